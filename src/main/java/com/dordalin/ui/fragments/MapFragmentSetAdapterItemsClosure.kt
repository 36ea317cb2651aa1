/*
 * Gives reflective read and write access to the adapter property of one MapFragment, which is held
 * as the receiver and cast back on each get and set.
 */
package com.dordalin.ui.fragments

import com.dordalin.list.adapter.UsersInGroupRecyclerViewAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MapFragmentSetAdapterItemsClosure(fragment: MapFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "adapter"
    
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MapFragment::class.java)
    }
    
    override fun getSignature(): String {
        return "getAdapter()Lcom/dordalin/list/adapter/UsersInGroupRecyclerViewAdapter;"
    }
    
    override fun get(): Any? {
        return (this.receiver as MapFragment).adapter
    }
    
    /**
     * The cast fails and throws for null or for any value that is not a
     * UsersInGroupRecyclerViewAdapter.
     */
    override fun set(value: Any?) {
        (this.receiver as MapFragment).adapter = value as UsersInGroupRecyclerViewAdapter
        return
    }
}
