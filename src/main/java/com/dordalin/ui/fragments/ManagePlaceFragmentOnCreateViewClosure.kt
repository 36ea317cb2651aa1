package com.dordalin.ui.fragments

import com.dordalin.databinding.FragmentManagePlaceBinding
import kotlin.reflect.KMutableProperty0

// Bound reference to the fragment's binding property
internal class ManagePlaceFragmentOnCreateViewClosure(
	fragment: ManagePlaceFragment,
) : KMutableProperty0<FragmentManagePlaceBinding> by fragment::binding
