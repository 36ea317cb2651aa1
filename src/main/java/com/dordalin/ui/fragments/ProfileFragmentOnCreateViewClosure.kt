/*
 * Lets callers read and replace the fragment's binding through a reflection-style property object,
 * with both accessors casting the stored receiver to ProfileFragment.
 */
package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentProfileBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to ProfileFragment.binding.
internal class ProfileFragmentOnCreateViewClosure(fragment: ProfileFragment) :
    MutablePropertyReference0Impl(
        fragment,
        ProfileFragment::class.java,
        "binding",
        "getBinding()Lcom/dordalin/databinding/FragmentProfileBinding;",
        0,
    ) {
    override fun get(): Any? = (receiver as ProfileFragment).binding
    /**
     * The cast fails for any value that is not a FragmentProfileBinding, so only a real binding
     * can be assigned.
     */
    override fun set(value: Any?) {
        (receiver as ProfileFragment).binding = value as FragmentProfileBinding
    }
}
