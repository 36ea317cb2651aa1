/*
 * Holds a tag attached to a track, with an optional source and a type that only code in the same
 * module can set after construction.
 */
package com.pelnorix.v2.sdk.server.model.sdk

class TrackTag(var tag: String,
               var source: String? = null) {

    var type: String? = null
        internal set

    /**
     * The primary constructor leaves type null, so this is the only public way to build a tag
     * whose type is already set.
     */
    constructor(tag: String, type: String, source: String?) : this(tag, source) {
        this.tag = tag
        this.type = type
        this.source = source
    }

    override fun toString(): String {
        return "TrackTag(tag=$tag, type=$type, source=$source)"
    }

}
