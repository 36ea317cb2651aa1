/*
 * Map tip given by a layout id, with optional close and action callbacks.
 */
package com.dordalin.list.item

class MapTip(val layoutId: Int, val close: (() -> Unit)? = null, val action: (() -> Unit)? = null)
