/*
 * Acts as a bound, mutable reference to one DriveHistoryFragment's binding property: get and set
 * read and write the receiver's binding, casting the value to FragmentDriveHistoryBinding, and the
 * reference reports the name, owner class and getter signature.
 */
package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentDriveHistoryBinding
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to DriveHistoryFragment.binding
internal class DriveHistoryFragmentOnCreateViewClosure(fragment: DriveHistoryFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as DriveHistoryFragment).binding

    override fun set(value: Any?) {
        (receiver as DriveHistoryFragment).binding = value as FragmentDriveHistoryBinding
    }

    override val name: String
        get() = "binding"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(DriveHistoryFragment::class.java)

    /**
     * This follows JVM descriptor form: no arguments, returning FragmentDriveHistoryBinding.
     */
    override fun getSignature(): String =
        "getBinding()Lcom/dordalin/databinding/FragmentDriveHistoryBinding;"
}
