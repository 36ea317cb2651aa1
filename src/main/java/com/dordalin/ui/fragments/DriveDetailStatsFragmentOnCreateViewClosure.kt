/*
 * Exposes DriveDetailStatsFragment's binding as a KMutableProperty0, delegating every get and set
 * to fragment::binding.
 */
package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentDetailDriveStatsBinding

import kotlin.reflect.KMutableProperty0

internal class DriveDetailStatsFragmentOnCreateViewClosure(fragment: DriveDetailStatsFragment) :
    KMutableProperty0<FragmentDetailDriveStatsBinding> by fragment::binding
