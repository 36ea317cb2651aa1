package com.dordalin.list.abstraction

internal interface IOnboardingSlide {
    val image: Int
    val title: Int?
    val titleImage: Int?
    val description: Int
}
