/*
 * Gives read and write access to DriveFragment's binding by delegating to fragment::binding.
 */
package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentDriveBinding

import kotlin.reflect.KMutableProperty0

internal class DriveFragmentOnCreateViewClosure(fragment: DriveFragment) :
    KMutableProperty0<FragmentDriveBinding> by fragment::binding
