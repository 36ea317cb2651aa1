/*
 * Shows the detail screen for one route taken from the fragment arguments, which createArgs
 * builds. The layout holds a map, a time range and an address line. Start and finish times arrive
 * in seconds and are converted to milliseconds before formatting. The code then branches on the
 * route's concrete type: paths draw on the map and resolve both end addresses in a coroutine tied
 * to the fragment lifecycle, while stops and logouts pass their setup to separate coroutine
 * blocks. The map view gets onCreate here, has low-memory and save-state callbacks forwarded, and
 * is handed to MapLifecycleObserver with the fragment lifecycle.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dordalin.R
import com.dordalin.databinding.FragmentDetalizationBinding
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.domain.model.response.routes.Path
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.MapModeHelper
import com.dordalin.helpers.MarkerHelper
import com.dordalin.helpers.RoutesHelper
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.ui.abstraction.AbstractFragment
import com.dordalin.ui.lifecycle.MapLifecycleObserver
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class DetalizationFragment : AbstractFragment() {


  override val statusBarColor = android.R.color.transparent

  /**
   * Assigned in onCreateView, so any access before that throws.
   */
  internal lateinit var binding: FragmentDetalizationBinding
  private val routesHelper: RoutesHelper by inject()
  internal val markerHelper: MarkerHelper by inject()
  internal val addressHelper: AddressHelper by inject()
  internal val currentUserSettings: IUserSettings by inject()
  internal val modeHelper: MapModeHelper by inject()
  internal val dao: PlaceDao by inject()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detalization, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The non-null cast throws if the arguments or the EXTRA_ROUTE entry are missing, so the
    // fragment must be created with createArgs.
    val route = arguments?.getSerializable(EXTRA_ROUTE) as AbstractRoute
    binding.mapView.apply {
      // The MapView needs onCreate with the saved state before getMapAsync is requested.
      onCreate(savedInstanceState)
      getMapAsync(DetalizationFragmentOnViewCreatedClosure(this@DetalizationFragment))
    }
    MapLifecycleObserver(lifecycle, binding.mapView)
    binding.closeButton.setOnClickListener { activity?.onBackPressed() }

    // For example, startedAt 1000 becomes 1,000,000 ms.
    val startTime = TimeUnit.SECONDS.toMillis(route.startedAt)
    val endTime = TimeUnit.SECONDS.toMillis(route.finishedAt)
    val timeString = formatDatePeriodWithDuration(requireContext(), startTime, endTime)
    binding.updateTime.text = timeString;
    // A route of any other subtype shows only the time range.
    when (route) {
      is Stop -> setupStop(route)
      is Logout -> setUpLogout(route)
      is Path -> setupPath(route)
    }
  }

  private fun setupPath(path: Path) {
    // This is a second getMapAsync request; it runs separately from the one registered in
    // onViewCreated.
    binding.mapView.getMapAsync { map -> routesHelper.drawRoute(map, path) }
    binding.roadTitle.text = getString(R.string.road)
    binding.cardRoot.setBackgroundResource(R.color.orange)
    binding.imageView.apply {
      setImageResource(R.drawable.ic_road)
      setColorFilter(requireContext().getColor(R.color.orange))
    }
    lifecycleScope.launch {
      // first() and last() throw on an empty points list; with a single point, both addresses come
      // from the same spot.
      val startSpot = path.points.first()
      val startAddress = startSpot.let { spot ->
        val place = spot.metadata?.places?.firstOrNull()
        // The first place's address is preferred. If it is null or there is no place, a coordinate
        // lookup is used, and the unknown-address string is used only when both give null.
        place?.let { addressHelper.getAddressOfPlace(it) } ?:
        addressHelper.getAddress(spot.lat, spot.lon)
      } ?: getString(R.string.unknown_address)
      val finishSpot = path.points.last()
      val endAddress = finishSpot.let { spot ->
        val place = spot.metadata?.places?.firstOrNull()
        place?.let { addressHelper.getAddressOfPlace(it) } ?:
        addressHelper.getAddress(spot.lat, spot.lon)
      } ?: getString(R.string.unknown_address)
      // For example, it shows "A - B" with the two resolved addresses.
      binding.address.text = "$startAddress - $endAddress"
    }
  }

  private fun setupStop(stop: Stop) {
    lifecycleScope.launch(block = DetalizationFragmentSetupStopClosure(this, stop))
  }

  private fun setUpLogout(logout: Logout) {
    lifecycleScope.launch(block = DetalizationFragmentSetUpLogoutClosure(this, logout))
  }

  override fun onLowMemory() {
    super.onLowMemory()
    // The MapView does not get this callback by itself, so the fragment forwards it.
    binding.mapView.onLowMemory()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Lets the MapView store its own state in the same bundle it later receives in onCreate.
    binding.mapView.onSaveInstanceState(outState)
  }

  companion object {

    private const val EXTRA_ROUTE = "extra_route"

    private const val ZOOM = 15f




    /**
     * Builds the bundle that onViewCreated reads back under EXTRA_ROUTE.
     */
    fun createArgs(route: AbstractRoute) = bundleOf(
      EXTRA_ROUTE to route
    )
  }
}
