/*
 * Contract for building a deep link from typed parameters and handing the resulting Uri, or null,
 * to a callback.
 */
package com.dordalin.deeplinks.helpers

import android.net.Uri
import com.dordalin.deeplinks.params.IDeepLinksParams

interface IDeepLinkHelper<T: IDeepLinksParams> {

    fun createLink(params: T, onComplete: (Uri?) -> Unit)
}
