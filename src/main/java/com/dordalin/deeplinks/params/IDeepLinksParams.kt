/*
 * Contract for deep link parameters: each flattens into string key/value metadata.
 */
package com.dordalin.deeplinks.params

interface IDeepLinksParams {
    fun createMetadata(): Map<String, String>
}
