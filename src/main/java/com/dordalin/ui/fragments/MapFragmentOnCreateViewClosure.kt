/*
 * Gives reflective read and write access to the binding property of one MapFragment, which is held
 * as the receiver and cast back on each get and set.
 */
package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentMapBinding
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MapFragmentOnCreateViewClosure(fragment: MapFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "binding"
    
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MapFragment::class.java)
    }
    
    override fun getSignature(): String {
        // Names the JVM getter together with its descriptor, which matches the property's
        // FragmentMapBinding type.
        return "getBinding()Lcom/dordalin/databinding/FragmentMapBinding;"
    }
    
    override fun get(): Any? {
        return (this.receiver as MapFragment).binding
    }
    
    /**
     * A null value, or one that is not a FragmentMapBinding, fails the cast and throws instead of
     * being stored.
     */
    override fun set(value: Any?) {
        (this.receiver as MapFragment).binding = value as FragmentMapBinding
        return
    }
}
