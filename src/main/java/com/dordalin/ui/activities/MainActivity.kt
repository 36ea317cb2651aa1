/*
 * Hosts the app's main screen, which is a navigation host with a bottom bar and a toolbar, and
 * runs app-wide start-up work from onCreate. Creation inflates the layout and wires the
 * destination listener. When needed it swaps in a permissions start screen, then starts battery
 * reporting, token syncing, periodic location workers and a billing connection. A successful
 * billing connection triggers a check of subscription purchases. The destination listener toggles
 * the bottom bar and consumes a launch deep link once the map is reached, while the bar's
 * listeners drive the NavController. Back presses, including the toolbar's home button, are
 * offered to the current fragment first.
 */
package com.dordalin.ui.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.appsflyer.AppsFlyerLib
import com.dordalin.R
import com.dordalin.databinding.ActivityMainBinding
import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.location.LocationServiceRestartWorker
import com.dordalin.location.ProcessUnsentLocationWorker
import com.dordalin.receiver.BatteryLevelReceiver
import com.dordalin.ui.abstraction.IBackPressed
import com.dordalin.viewmodel.MainDataViewModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppUpdateActivity() {

    companion object {
        private const val SERVICE_RESTARTING_WORK = "service restarting work"
        private const val PROCESS_UNSENT_LOCATION_WORK = "process unsent location"

        private const val PROCESS_UNSENT_LOCATION_INTERVAL = 2L
        private const val PROCESS_UNSENT_LOCATION_FLEX_INTERVAL = 30L
        private const val SERVICE_RESTARTING_DELAY = 6L
        /**
         * Number of reselections of the settings tab, counted without a reset, that opens the
         * developer menu.
         */
        private const val COUNTER_MAX_VALUE = 10

        private val SERVICE_RESTARTING_TIME_UNIT = TimeUnit.HOURS
        /**
         * KEEP leaves an already enqueued restart job untouched, so each onCreate does not push
         * its next run back.
         */
        private val SERVICE_RESTARTING_EXISTING_POLICY = ExistingPeriodicWorkPolicy.KEEP
        private val PROCESS_UNSENT_LOCATION_TIME_UNIT = TimeUnit.HOURS
        private val PROCESS_UNSENT_LOCATION_FLEX_TIME_UNIT = TimeUnit.MINUTES
        /**
         * REPLACE cancels and re-enqueues the unsent-location job on every onCreate, which
         * restarts its two-hour period.
         */
        private val PROCESS_UNSENT_LOCATION_EXISTING_POLICY = ExistingPeriodicWorkPolicy.REPLACE
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    private val uiData: IUiData by inject()
    internal val logger: ILogger by inject()

    private val viewModel: MainDataViewModel by viewModel()

    private val batteryReceiver: BatteryLevelReceiver = BatteryLevelReceiver()

    internal val useCase: UpdateUserUseCase by inject()
    internal val currentUserData: ICurrentUserData by inject()

    internal val eventLogger: AppEventsLogger by inject()

    /**
     * This listener is registered before the graph is set in onCreate, so it also sees the first
     * destination.
     */
    private val navControllerListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.mapFragment) {
                // The launch intent's URI is followed only once the map is shown, then cleared so
                // that returning to the map does not replay it.
                intent?.data?.let {
                    deepLinkTransition(it)
                    intent?.data = null
                }
            }
            // Only these five top-level screens show the bottom bar; every other destination hides
            // it.
            when (destination.id) {
                R.id.mapFragment,
                R.id.driveFragment,
                R.id.groupsFragment,
                R.id.settingsFragment,
                R.id.placesFragment -> {
                    binding.bottomNavView.visibility = View.VISIBLE
                }
                else -> {
                    binding.bottomNavView.visibility = View.GONE
                }
            }
        }

    /**
     * The client is built on first use, which is the startConnection call in onCreate.
     */
    internal val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(MainActivityBillingClientClosure2x1)
            .build()
    }

    internal val sendPlayStoreReceiptUseCase: SendPlayStoreReceiptUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        navController = findNavController(R.id.nav_controller)
        navController.addOnDestinationChangedListener(navControllerListener)
        // When the permission request flag is false, the graph is reinflated with the permissions
        // screen as its start, replacing the layout's default start destination.
        if (!uiData.permissionRequest) {
            navController.graph = navController.navInflater
                .inflate(R.navigation.activity_main_navigation).apply {
                    setStartDestination(R.id.permissionsFragment)
                }
        }
        setupView()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, and this registration lasts until
        // onDestroy.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Reports the current capacity percentage right away instead of waiting for the receiver.
        viewModel.sendBatteryLevel(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
        setSupportActionBar(binding.toolbar)
        updateTokens()

        startPeriodicLocationWorkers()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Purchases are queried only after setup reports OK; other response codes and
                // disconnections do nothing here.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    handleUnacknowledgedPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

        // A missing user id is recorded as 0.
        FirebaseCrashlytics.getInstance().setCustomKey("user_id", currentUserData.id ?: 0)
    }

    private fun startPeriodicLocationWorkers() {
        val workerInstance = WorkManager.getInstance(this)
        // Runs every 6 hours, and an initial delay of the same length puts the first run 6 hours
        // out rather than running it at once.
        val locationServiceRestart = PeriodicWorkRequestBuilder<LocationServiceRestartWorker>(
            SERVICE_RESTARTING_DELAY, SERVICE_RESTARTING_TIME_UNIT
        ).setInitialDelay(SERVICE_RESTARTING_DELAY, SERVICE_RESTARTING_TIME_UNIT).build()

        workerInstance.enqueueUniquePeriodicWork(
            SERVICE_RESTARTING_WORK,
            SERVICE_RESTARTING_EXISTING_POLICY,
            locationServiceRestart
        )

        // Repeats every 2 hours, with a 30-minute flex window at the end of each period in which
        // WorkManager may run it.
        val unsentLocationWorker = PeriodicWorkRequestBuilder<ProcessUnsentLocationWorker>(
            PROCESS_UNSENT_LOCATION_INTERVAL,
            PROCESS_UNSENT_LOCATION_TIME_UNIT,
            PROCESS_UNSENT_LOCATION_FLEX_INTERVAL,
            PROCESS_UNSENT_LOCATION_FLEX_TIME_UNIT
        ).build()

        workerInstance.enqueueUniquePeriodicWork(
            PROCESS_UNSENT_LOCATION_WORK,
            PROCESS_UNSENT_LOCATION_EXISTING_POLICY,
            unsentLocationWorker
        )
    }

    private fun handleUnacknowledgedPurchases() {
        // Only subscription purchases are queried; a null list skips the coroutine.
        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        result.purchasesList?.let {
            // lifecycleScope cancels this work when the activity is destroyed.
            lifecycleScope.launch(
                block = MainActivityHandleUnacknowledgedPurchasesInlinedApplyLambda1(it, this)
            )
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; that case is only logged, so super.onDestroy still runs.
            unregisterReceiver(batteryReceiver)
        } catch (e: IllegalArgumentException) {
            logger.log(TAG, "Battery receiver is not register")
        }
        super.onDestroy()
    }

    private fun updateTokens() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(
                MainActivityUpdateTokensClosure(
                    this
                )
            )
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    logger.logE(
                        this@MainActivity.TAG,
                        "FirebaseInstanceId#getInstanceIdCallback: failure",
                        exception
                    )
                }
            })
        // The stored AppsFlyer id is updated only when it differs from the device's current one,
        // which includes when one of them is null and the other is not.
        val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this)

        if (currentUserData.appsflyerId != appsflyerId) {
            lifecycleScope.launch(block = MainActivityUpdateTokensInlinedLetLambda1(appsflyerId, this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button goes through onBackPressed so the current fragment can
            // handle it too.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Selecting the item programmatically goes through the listeners set in setupView rather than
     * navigating directly.
     */
    fun navigate(fragmentId: Int) {
        binding.bottomNavView.selectedItemId = fragmentId
    }

    private fun setupView() {
        binding.bottomNavView.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Pops the current top-level screen before navigating, so switching tabs replaces
                // it instead of growing the back stack.
                navController.popBackStack()
                navController.navigate(item.itemId)
                // Returning true lets the bar show the item as selected.
                return true
            }
        })

        // Repeatedly reselecting the settings tab opens the developer menu
        binding.bottomNavView.setOnNavigationItemReselectedListener(object :
            BottomNavigationView.OnNavigationItemReselectedListener {
            private var counter = 0

            override fun onNavigationItemReselected(item: MenuItem) {
                // Reselecting any other tab resets the count. Plainly switching to another tab
                // does not, because only reselections reach this listener. Example: nine settings
                // reselections, a switch to groups and back, then one more settings reselection
                // reaches 10 and opens the menu.
                counter = if (item.itemId == R.id.settingsFragment) {
                    ++counter
                } else {
                    0
                }

                if (counter == COUNTER_MAX_VALUE) {
                    navController.navigate(R.id.action_global_dev_menu)
                    // Reset so that another ten reselections are needed to open the menu again.
                    counter = 0
                }
            }
        })
    }

    private fun deepLinkTransition(deepLinkUri: Uri) {
        // Checks the groups tab directly on the menu item, which does not fire the selection
        // listener, so the bar matches the deep-link target without an extra navigation.
        binding.bottomNavView.menu.findItem(R.id.groupsFragment).isChecked = true
        navController.navigate(deepLinkUri)
    }

    override fun onBackPressed() {
        // The nav host's primary navigation fragment is the screen currently shown.
        supportFragmentManager.findFragmentById(R.id.nav_controller)?.let { navHost ->
            navHost.childFragmentManager.primaryNavigationFragment?.let {
                // The current fragment may consume the back press
                if ((it as? IBackPressed)?.onBackPressed() == true) {
                    return
                }
            }
        }
        // Reached when no fragment consumed the press, or when the host or the current fragment is
        // missing.
        super.onBackPressed()
    }
}
