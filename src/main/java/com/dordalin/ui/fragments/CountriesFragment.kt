/*
 * Shows a searchable list of countries and, when one is tapped, navigates to the phone-entry
 * screen with that country's flag and dial code. onCreateView inflates the layout, keeps its root
 * in v and sets the action bar title, so it must run before onViewCreated, which reads v.
 * onViewCreated builds the adapter, attaches it to the RecyclerView and tints the SearchView's
 * icons and text white. Each change to the search text is passed to the adapter's filter.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.navigateSafe
import com.dordalin.list.adapter.CountryRecyclerViewAdapter
import com.dordalin.ui.abstraction.AbstractFragment
import com.dordalin.ui.fragments.dummy.CountryContent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class CountriesFragment : AbstractFragment() {

    override val isToolbarVisible = true
    override val isFullScreen = false
    override val toolbarTitle by lazy {
        getString(R.string.select_your_country)
    }
    private lateinit var v: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_countries_list, container, false)
        (activity as AppCompatActivity).supportActionBar!!.title = getString(R.string.select_your_country)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = v.findViewById<RecyclerView>(R.id.countriesList)
        val search = v.findViewById<SearchView>(R.id.country_search)
        val searchMagIcon = search.findViewById<ImageView>(R.id.search_mag_icon)
        val searchCloseIcon = search.findViewById<ImageView>(R.id.search_close_btn)
        val searchPlate = search.findViewById<TextView>(R.id.search_src_text)
        // The country list is rebuilt from a new PhoneNumberUtil instance each time the view is
        // created.
        val adapter = CountryRecyclerViewAdapter(CountryContent.getCountries(PhoneNumberUtil.createInstance(requireActivity())))
        adapter.setOnItemClick { country ->
            val bundle = bundleOf("countryFlag" to country.flag, "countryDialCode" to country.dialCode)
            view.findNavController().navigateSafe(
                R.id.action_countriesFragment_to_enterPhoneFragment,
                bundle
            )
        }

        with(recycler) {
            layoutManager = LinearLayoutManager(context)
            // Inside with(recycler), a bare adapter would resolve to the local val, so
            // this.adapter is needed to target the RecyclerView property.
            this.adapter = adapter
        }

        // The icon and text views are looked up by id inside the SearchView's own layout.
        searchMagIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white))
        searchCloseIcon.setColorFilter(ContextCompat.getColor(requireActivity(),R.color.white))
        searchPlate.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        search.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                (recycler.adapter as CountryRecyclerViewAdapter).filter.filter(newText)
                return false
            }
        })
    }
}
