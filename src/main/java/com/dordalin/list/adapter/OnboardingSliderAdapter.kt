/*
 * Feeds a ViewPager with one page per onboarding slide. Each page inflates the same layout and
 * fills in its image and description. It also sets the title text and title image when the slide
 * provides them, then adds itself to the container. The inflated view is returned as the page key,
 * so isViewFromObject and destroyItem compare and remove it directly.
 */
package com.dordalin.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dordalin.R
import com.dordalin.list.abstraction.IOnboardingSlide

class OnboardingSliderAdapter(
    private val context: Context,
    private val sliders: List<IOnboardingSlide>
): PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This cast and the one in destroyItem both require the layout's root to be a
        // RelativeLayout, and any other root throws ClassCastException.
        return view == `object` as RelativeLayout
    }

    override fun getCount() = sliders.size

    lateinit var inflater: LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.viewpager_item_onboarding, container, false)
        val slider = sliders[position]

        val image = view.findViewById<ImageView>(R.id.onboardingImage)
        val title = view.findViewById<TextView>(R.id.onboardingTitle)
        val titleImage = view.findViewById<ImageView>(R.id.onboardingTitleImage)
        val description = view.findViewById<TextView>(R.id.onboardingDescription)

        image.setImageResource(slider.image)
        description.setText(slider.description)
        slider.title?.let { title.setText(it) }
        slider.titleImage?.let { titleImage.setBackgroundResource(it) }
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as RelativeLayout)
    }
}
