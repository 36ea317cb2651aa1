/*
 * Onboarding slide described by integer ids; title and titleImage may be null.
 */
package com.dordalin.list.abstraction

interface IOnboardingSlide {
    val image: Int
    val title: Int?
    val titleImage: Int?
    val description: Int
}
