/*
 * Runs a booking screen that shows three step tabs (guest, seat, add-ons), sets up smart-alert
 * pagers and sends alert subscriptions and add-on availability requests. signUp reads the selected
 * positions of two tab layouts, turns searchFlightViewModel fields into outbound and inbound date
 * objects, and passes them with origin, destination and AAIAppHelper settings to
 * createSubscriptions. The two pager setup methods each add three fragments, in the same order as
 * the position cases in signUp. The add-on methods first mark a loading status on addOnsViewModel,
 * then build a request from its passenger keys and navToken and hand it back to addOnsViewModel.
 * Each navigation method restyles the tab strip before navigating inside bookingFragmentContainer.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.smartAlerts.Address
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.InboundDates
import com.drararex.AIX.model.entity.smartAlerts.OutboundDates
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.drararex.AIX.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import com.drararex.AIX.view.fragment.smartAlerts.AnytimeTabFragment
import com.drararex.AIX.view.fragment.smartAlerts.OneWayTabFragment
import com.drararex.AIX.view.fragment.smartAlerts.TripLengthFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinDateRangeDepFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinDateRangeFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinMonthFragment

class BookingActivity : AppCompatActivity() {
    /**
     * Assigned after creation; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBookingBinding

    /**
     * Built by setUpDepartViewPager and replaced on each call.
     */
    private var adapter: DepartAlertsTabAdapter? = null

    /**
     * Built by setUpReturnViewPager and replaced on each call.
     */
    private var returnAdapter: ReturnAlertsTabAdapter? = null

    /**
     * If either tab layout reports a position outside 0 to 2, such as -1 with no tab selected,
     * outbound or inbound stays null and the !! in the request throws NullPointerException.
     */
    private fun signUp(email: String) {


        var outbound: OutboundDates? = null

        var inbound: InboundDates? = null
        // Positions 0, 1 and 2 match the depart pager's range, month and anytime fragments.
        when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
            0 -> {
                val range = searchFlightViewModel.onwardDateRange
                val secondRange = searchFlightViewModel.onwardSecondDateRanges

                // The second range is passed before the first range.
                outbound = OutboundDates(secondRange, range, "range", null)
            }
            // monthYear must be non-null. The converted month is raised by one before sending, so
            // a converted value of 4 goes out as 5.
            1 -> outbound = OutboundDates(
                null, null, "month", Utils.convertMonthStringToInt(
                    searchFlightViewModel.monthYear!!.month
                ) + 1
            )
            2 -> outbound = OutboundDates(
                null, null, "anytime", null
            )
        }



        // Positions 0, 1 and 2 match the return pager's trip length, date range and one-way
        // fragments.
        when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
            0 -> {
                // tripDuration fills two fields. A trailing "s" is cut from the length unit, so
                // "days" becomes "day". The last flag is true when tripDurationType contains
                // "about" in any letter case. If tripDurationType is null, the !! throws.
                inbound = InboundDates(
                    "trip_length", null, null, searchFlightViewModel.tripDuration?.toInt(),
                    searchFlightViewModel.tripDuration?.toInt(),
                    searchFlightViewModel.tripDurationLength?.removeSuffix("s"),
                    searchFlightViewModel.tripDurationType?.contains("about", true)!!
                )
            }
            1 -> {
                val range = searchFlightViewModel.returnDateRange
                val secondRange = searchFlightViewModel.returnSecondDateRanges

                inbound = InboundDates(
                    "range", secondRange, range, null, null, null, null
                )
            }
            // One-way sends only the type and leaves every other field null.
            2 -> inbound = InboundDates(
                "one_way", null, null, null, null, null, null
            )
        }

        // Origin and destination are read from the current values and cast; if either value or its
        // code is null, the !! throws before any request is made.
        searchFlightViewModel.createSubscriptions(
            CreateSubscriptionRequest(
                Address(AAIAppHelper.medium, email), AAIAppHelper.cabin,
                AAIAppHelper.cultureCode, (searchFlightViewModel.destination.value as DestinationResponse?)?.travelLocationCode!!, inbound!!,
                (searchFlightViewModel.origin.value as SourceResponse?)?.stationCode!!, outbound!!, AAIAppHelper.partnerId,
                AAIAppHelper.triggerLabel, AAIAppHelper.smartAlertsApiKey
            )
        )

    }

    /**
     * Tab's view page adapter and set up for depart alerts
     * */
    private fun setUpDepartViewPager(viewPager: ViewPager?) {
        // The order of addFragment calls sets each page's tab position, which signUp relies on.
        adapter = DepartAlertsTabAdapter(supportFragmentManager)
        adapter?.addFragment(WithinDateRangeFragment(), getString(R.string.withinDateRange))
        adapter?.addFragment(WithinMonthFragment(), getString(R.string.withinMonth))
        adapter?.addFragment(AnytimeTabFragment(), getString(R.string.anytime))
        // A null viewPager throws here after the adapter has already been stored in the field.
        viewPager!!.adapter = adapter


    }

    /**
     * Tab's view page adapter and set up for return alerts
     * */

    private fun setUpReturnViewPager(viewPager: ViewPager?) {
        // The order here must stay trip length, date range, one-way to match the inbound cases in
        // signUp.
        returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
        returnAdapter?.addFragment(TripLengthFragment(), getString(R.string.tripLength))
        returnAdapter?.addFragment(
            WithinDateRangeDepFragment(),
            getString(R.string.withinDateRange)
        )
        returnAdapter?.addFragment(OneWayTabFragment(), getString(R.string.oneWay))
        viewPager!!.adapter = returnAdapter
    }

    private fun getBundleAvailabilityOnward() {
        // The loading status is set before the request is built, under the "BUNDLE_AVAIL" label
        // shared with the return version.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)

        var journeyKey: String
        // An empty key is sent when no onward journey is selected.
        journeyKey = if (addOnsViewModel.onwardSelectedJourney) {
            addOnsViewModel.selectedOnwardJourney.journeyKey
        } else {
            ""
        }

        // Apart from the journey key, the fields match those in getBundleAvailabilityReturn: the
        // currency from Utils.getString, passenger keys from computeAllPaskeys, and "IN".
        val bundleRequest =
            BundleAvailabilityRequest(
                "", Utils.getString(this, "CurrencyCode").toString(),
                false, journeyKey, addOnsViewModel.computeAllPaskeys(), "IN", ""
            )

        Utils.write("bundle request = $bundleRequest")


        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleRequest, addOnsViewModel.navToken)

        // The wrapper pairs the request with the current navToken.
        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)

    }

    private fun getBundleAvailabilityReturn() {
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)


        // A null return journey or key falls back to an empty string, which matches the onward
        // case with no selection.
        val bundleRequest =
            BundleAvailabilityRequest(
                "", Utils.getString(this, "CurrencyCode").toString(),
                false, addOnsViewModel.selectedReturnJourney?.journeyKey ?: "",
                addOnsViewModel.computeAllPaskeys(), "IN", ""
            )

        Utils.write("bundle request = $bundleRequest")


        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)

    }

    private fun getSsrsAvailability() {
        // Marks "SSR_AVAIL" as loading so the add-on screen can follow this call apart from the
        // bundle calls.
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)


        // The request sends every passenger key and an empty second list.
        val ssrsRequest =
            SSRsAvailabilityRequest(
                addOnsViewModel.computeAllPaskeys(),
                emptyList()
            )

        Utils.write("pass key = $ssrsRequest")


        val ssrsAvailabilityRequestWrapper =
            SSRsAvailabilityRequestWrapper(ssrsRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchSsrsKeys(ssrsAvailabilityRequestWrapper)

    }

    private fun navigateToGuest() {
        // Styling comes first, so the tab strip changes even if the navigate call that follows
        // fails.
        highlightGuest()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.otherContactsFragment)
    }

    /**
     * The three highlight methods share one pattern: the chosen tab gets add_ons_selector, its
     * active icon and white text, while the other two get fare_rectangle, inactive icons and light
     * blue text.
     */
    private fun highlightGuest() {
        binding.guestTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.addOnsTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.seatTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_active)
        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_inactive)
        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_inactive)

        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )

    }

    /**
     * Restyles the strip for the seat step, then opens seatFragment.
     */
    private fun navigateToSeat() {
        highlightSeat()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.seatFragment)
    }

    /**
     * Sets all three tabs, so no earlier highlight carries over.
     */
    private fun highlightSeat() {
        binding.seatTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.guestTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.addOnsTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_active)
        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_inactive)
        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_inactive)

        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
    }

    /**
     * The only navigation method that is not private, so other classes can switch the flow to
     * add-ons.
     */
    fun navigateToAddOns() {
        highlightAddOns()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.addOnFragment)
    }

    /**
     * Same pattern as highlightGuest, with the add-ons tab as the active one.
     */
    private fun highlightAddOns() {
        binding.addOnsTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.guestTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.seatTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_active)
        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_inactive)
        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_inactive)

        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
    }

}
