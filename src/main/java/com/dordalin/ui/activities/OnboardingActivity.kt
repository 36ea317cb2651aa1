/*
 * Shows a three-slide onboarding pager with dot indicators. start moves forward one slide at a
 * time. On the last slide it marks onboarding as done, logs the get-started event and opens
 * AuthActivity, passing along the data of the intent that launched this screen.
 */
package com.dordalin.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.viewpagerdots.DotsIndicator
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.list.abstraction.IOnboardingSlide
import com.dordalin.list.adapter.OnboardingSliderAdapter
import com.dordalin.list.item.OnboardingSlide
import org.koin.android.ext.android.inject

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class OnboardingActivity : TransparentBarsActivity() {
    private val uiData: IUiData by inject()
    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Only the first slide carries the app name and an icon; the other two have just a background
     * and a title.
     */
    private var sliders: List<IOnboardingSlide> = listOf(
        OnboardingSlide(R.drawable.onboarding_background_1, R.string.intro_title_1, R.string.app_name, R.drawable.onboarding_icon),
        OnboardingSlide(R.drawable.onboarding_background_2, R.string.intro_title_2),
        OnboardingSlide(R.drawable.onboarding_background_3, R.string.intro_title_3)
    )

    /**
     * Built when the activity is constructed. Its count decides where start stops paging and ends
     * onboarding.
     */
    private var adapter: PagerAdapter = OnboardingSliderAdapter(this, sliders)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val pager: ViewPager = findViewById(R.id.onboardingViewPager)
        pager.adapter = adapter

        val dotsIndicator: DotsIndicator = findViewById(R.id.sliderDots)
        dotsIndicator.attachViewPager(findViewById<ViewPager>(R.id.onboardingViewPager))
    }

    fun start(@Suppress("UNUSED_PARAMETER") view: View) {
        val pager: ViewPager = findViewById(R.id.onboardingViewPager)

        // With three slides, taps on items 0 and 1 move forward, and a tap on item 2 (count - 1)
        // takes the else branch.
        if (pager.currentItem < adapter.count - 1) {
            pager.currentItem = pager.currentItem + 1

        } else {
            // Once this flag is set, SplashActivity sends later launches without a user id to
            // AuthActivity instead of back to onboarding.
            uiData.onBoarding = true
            analyticsLogger.logEvent(FirebaseEvents.GetStarted)

            val intent = Intent(this, AuthActivity::class.java)
            intent.data = this.intent.data
            //We invoke data from original intent
            startActivity(intent)

            // Finishing removes onboarding from the back stack, so Back from AuthActivity does not
            // return here.
            finish()
        }
    }
}
