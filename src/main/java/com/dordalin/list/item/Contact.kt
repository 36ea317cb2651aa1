/*
 * Phone contact; number required, name optional, image replaceable after creation.
 */
package com.dordalin.list.item

import android.graphics.Bitmap

class Contact(
    val phoneNumber: String,
    val name: String? = null,
    var image: Bitmap? = null,
)
