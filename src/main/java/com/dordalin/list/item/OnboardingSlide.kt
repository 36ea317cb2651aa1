/*
 * Onboarding slide held as resource ids: image and description are required, while title and
 * titleImage default to null.
 */
package com.dordalin.list.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dordalin.list.abstraction.IOnboardingSlide

class OnboardingSlide(
    @DrawableRes
    override val image: Int,
    @StringRes
    override val description: Int,
    @StringRes
    override val title: Int? = null,
    @DrawableRes
    override val titleImage: Int? = null,
) : IOnboardingSlide
