/*
 * Builds a booking screen's smart-alerts panel and related helpers. The panel shows the route from
 * searchFlightViewModel's origin and destination and links two tab bars to two view pagers
 * (departure and return). A tab change clears particular date filters in searchFlightViewModel and
 * then calls setDepData. Other members turn the tail of a success message into a link to the
 * subscription-management URL, call bookingViewModel.refreshCache on restart, register broadcast
 * receivers, and launch coroutines on a main-thread scope to fill in contacts and company details.
 */
package com.drararex.AIX.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.drararex.AIX.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BookingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBookingBinding
    /**
     * Registered for connectivity broadcasts in registerNetworkBroadcastForNougat.
     */
    private var mNetworkReceiver: BroadcastReceiver? = null

    /**
     * Departure pager adapter, created in setupAlertsViews and null until that runs.
     */
    var adapter: DepartAlertsTabAdapter? = null
    private var returnAdapter: ReturnAlertsTabAdapter? = null

    /**
     * Needs binding and searchFlightViewModel to be set first, since the view model is read with
     * !! at once and again in every tab callback.
     */
    private fun setupAlertsViews() {
        var strungOrigin = ""
        var strungDestination = ""
        var originName = ""
        var destinationName = ""
        val origin: SourceResponse? =
            searchFlightViewModel!!.origin.value
        strungOrigin = origin?.stationCode ?: ""
        originName = origin?.stationName ?: ""
        val destination: DestinationResponse? =
            searchFlightViewModel!!.destination.value
        strungDestination = destination?.travelLocationCode ?: ""
        destinationName = destination?.travelLocation ?: ""
        // A missing origin or destination leaves its name and code blank, so with no origin the
        // text starts " () - ".
        binding.notiflyLayout.sourceName.setText("$originName ($strungOrigin) - $destinationName ($strungDestination)")
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.withinDateRange)))
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.withinMonth)))
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.anytime)))

        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.tripLength)))
        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.withinDateRange)))
        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.oneWay)))

        // Both adapters share supportFragmentManager and are attached before setupWithViewPager,
        // which links each tab bar to a pager that already has an adapter.
        adapter = DepartAlertsTabAdapter(supportFragmentManager)
        returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
        binding.notiflyLayout.viewPager.adapter = adapter
        binding.notiflyLayout.viewPager1.adapter = returnAdapter

        setUpDepartViewPager(binding.notiflyLayout.viewPager)
        setUpReturnViewPager(binding.notiflyLayout.viewPager1)

        binding.notiflyLayout.tabLayout.setupWithViewPager(binding.notiflyLayout.viewPager)
        binding.notiflyLayout.tabLayout1.setupWithViewPager(binding.notiflyLayout.viewPager1)

        binding.notiflyLayout.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Departure tabs: 0 clears the month filter, 1 clears both onward date ranges, and
                // 2 clears all three, so each choice drops the filters of the other modes.
                // Positions past 2 do nothing.
                when (tab.position) {
                    0 -> {
                        searchFlightViewModel!!.setMonthYear(null)
                        setDepData()
                    }
                    1 -> {
                        searchFlightViewModel!!.setOnwardDateRange(null)
                        searchFlightViewModel!!.setOnwardSecondDateRanges(null)
                        setDepData()
                    }
                    2 -> {
                        searchFlightViewModel!!.setMonthYear(null)
                        searchFlightViewModel!!.setOnwardDateRange(null)
                        searchFlightViewModel!!.setOnwardSecondDateRanges(null)
                        setDepData()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.notiflyLayout.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Return tabs: 0 and 2 clear both return date ranges, and 1 keeps them. Every case
                // ends in setDepData, as on the departure bar.
                when (tab.position) {
                    0 -> {
                        searchFlightViewModel!!.setReturnDateRange(null)
                        searchFlightViewModel!!.setReturnSecondDateRanges(null)
                        setDepData()
                    }
                    1 -> {
                        setDepData()
                    }
                    2 -> {
                        searchFlightViewModel!!.setReturnDateRange(null)
                        searchFlightViewModel!!.setReturnSecondDateRanges(null)
                        setDepData()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * The span is built from the message text as it is when this runs, so later changes to that
     * text drop the link.
     */
    private fun handleEditAllAlertsNavigation() {
        val text = binding.notiflyLayout.txtSuccessMessage.text

        val spannableString = SpannableString(text)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is read at tap time, so the latest createSubscriptionResponse value is
                // used, not the one present when the span was set.
                val uri: String? = searchFlightViewModel!!.createSubscriptionResponse.value?.data?.manage_subscriptions_url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            }
        }

        // A transparent highlight stops the tapped link from being tinted. setSpan below needs the
        // message to be at least 36 characters long, or the start index goes negative and setSpan
        // throws. For example, a 50-character message links characters 14 to 50.
        binding.notiflyLayout.txtSuccessMessage.highlightColor = Color.TRANSPARENT
        // The last 36 characters of the message act as the link
        spannableString.setSpan(
            clickableSpan,
            spannableString.length - 36,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.notiflyLayout.txtSuccessMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.notiflyLayout.txtSuccessMessage.text = spannableString

    }

    /**
     * Runs when the activity comes back from being stopped, so the booking cache is reloaded each
     * time the user returns.
     */
    override fun onRestart() {
        super.onRestart()
        bookingViewModel!!.refreshCache()
    }

    /**
     * Below API level M no connectivity receiver is registered. The close-action receiver below is
     * registered on every version.
     */
    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.package.ACTION_CLOSE")
        // Opens the system settings when the close action is broadcast
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                // Each receipt of the close action opens the system settings screen from this
                // activity.
                startActivityForResult(settingsIntent, 9003)

            }
        }, intentFilter)
    }

    private fun setPrimaryContacts() {
        // MainScope runs on the main dispatcher, so setPrimaryContactsLambda resumes on the UI
        // thread. Each call makes a new scope.
        MainScope().launch {
            setPrimaryContactsLambda(this@BookingActivity)
        }
    }
    private fun setEmergencyContacts() {
        MainScope().launch {
            setEmergencyContactsLambda(this@BookingActivity)
        }
    }
    private fun setCompanyDetails() {
        MainScope().launch {
          // A null abandonedCartViewModel or an empty list counts as size 0, so company details
          // are left unchanged.
          val list =   abandonedCartViewModel?.getCompanyDetail()
            if((list?.size ?: 0) >0) {
                // Only the first entry is used. Its name fills both name slots, and the title is
                // always "Mr".
                val companyDetails = list?.get(0)
                bookingViewModel!!.setCompanyDetails(
                    CompanyDetails(
                        "Mr",
                        companyDetails?.name,
                        companyDetails?.name,
                        companyDetails?.companyName, companyDetails?.email,
                        companyDetails?.phoneNumber, companyDetails?.gstNumber
                    )
                )
            }
        }
    }

}
