/*
 * Shows one place's details: newInstance stores a Place in the arguments, onViewCreated reads it
 * back and passes it to setupPlace, and setupPlace fills the icon, address and title and wires the
 * buttons. A swipe down on the root view and the close button both call the activity's back
 * handling. The edit button appears only when the place's userId equals the current user's id.
 * setupPlace reads the binding, so it can only run after onCreateView has inflated it.
 */
package com.dordalin.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentPlaceBinding
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.map.PlacesMap
import com.dordalin.navigateSafe
import com.dordalin.ui.elements.SwipeDownListener
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject

class PlaceFragment : Fragment() {
    private lateinit var binding: FragmentPlaceBinding

    private val currentUserData: ICurrentUserData by inject()

    /**
     * Built lazily, so requireActivity and requireContext run only on the first touch, when the
     * fragment is attached.
     */
    private val gestureDetector: GestureDetector by lazy {
        val swipeDownListener = SwipeDownListener(requireActivity()::onBackPressed)
        GestureDetector(requireContext(), swipeDownListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_place, container, false)
        return binding.root
    }

    /**
     * The touch listener is installed before the arguments are read. If ARG_PLACE is missing or
     * holds another type, setupPlace is skipped and the views keep their layout defaults.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning true consumes every touch on the root, so the detector receives the whole
        // gesture sequence and the touch is not passed on.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        (arguments?.getSerializable(ARG_PLACE) as? Place)?.let { place ->
            setupPlace(place)
        }
    }

    fun setupPlace(place: Place) {
        binding.imageView.setImageResource(PlacesMap.getPlaceResIdByIconId(place.iconId))

        binding.address.text = place.address
        binding.placeTitle.text = place.name
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Show edit button only for user's own places
        val currentUserId = currentUserData.id!!
        val placeUserId = place.userId
        // A null place userId always hides the edit button, even if the current id were null too.
        if (placeUserId != null && currentUserId == placeUserId) {
            binding.editPlaceButton.visibility = View.VISIBLE
            // The bundle keys must match what the manage-place destination reads. The icon item is
            // looked up from place.iconId.
            binding.editPlaceButton.setOnClickListener {
                // Navigate to manage place fragment with place details
                it.findNavController().navigateSafe(
                    R.id.action_mapFragment_to_managePlaceFragment,
                    bundleOf(
                        "id" to place.id,
                        "name" to place.name,
                        "radius" to place.radius,
                        "address" to place.address,
                        "location" to LatLng(place.lat!!, place.lon!!),
                        "icon" to PlacesMap.getItemByIconId(place.iconId)
                    )
                )
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.editPlaceButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Removes every child of this view's parent, not just this view, before the base teardown.
     */
    override fun onDestroyView() {
        (view?.parent as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PLACE       = "arg_place"

        /**
         * The Place is stored under ARG_PLACE and read back with getSerializable, so only a
         * Serializable value survives the cast in onViewCreated.
         */
        fun newInstance(place: Place): PlaceFragment {
            val fragment = PlaceFragment()
            fragment.arguments = bundleOf(ARG_PLACE to place)
            return fragment
        }
    }
}
