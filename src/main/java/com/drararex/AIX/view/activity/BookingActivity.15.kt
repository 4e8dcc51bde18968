/*
 * Hosts the flight booking flow: it restyles the trip tab header to highlight the return leg,
 * saves the chosen fares and passenger counts as an abandoned-cart record, and sends a trip-sell
 * request. The fare and passenger choices come from searchFlightViewModel, and the keys come from
 * bookingViewModel. registerTrip clears the old cart rows, writes the new ones, then builds the
 * request from the same state and hands it to bookingViewModel. onBackPressed reads the booking
 * nav graph to reset add-on flags or to block leaving the payment screens.
 */
package com.drararex.AIX.view.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengersInfo
import com.drararex.AIX.model.entity.TripSellKey
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The view models are created with viewModels(), so they are scoped to this activity and survive
 * configuration changes.
 */
@AndroidEntryPoint
class BookingActivity: AppCompatActivity() {
    /**
     * Must be assigned before highlightReturn or onBackPressed reads it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBookingBinding
    val bookingViewModel: BookingViewModel by viewModels()
    val searchFlightViewModel by viewModels<SearchFlightViewModel>()
    val addOnsViewModel by viewModels<AddOnsViewModel>()

    val abandonedCartViewModel by viewModels<AbandonedCartViewModel>()
    private val loginSignupViewModel by viewModels<LoginSignupViewModel>()
    private val manageViewModel by viewModels<ManageViewModel>()
    private val checkInViewModel by viewModels<CheckInViewModel>()
    /**
     * Within this class, the four private view models above are read only by analyticsSetup.
     */
    private val homeViewModel by viewModels<HomeViewModel>()

    /**
     * Marks the return leg as active: return labels go bold black, return icons use the active
     * drawables and the onward icons the inactive ones, and txtOne to txtThree fade to medium
     * grey. The one-way from/to labels still stay bold.
     */
    fun highlightReturn()
    {
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)

        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_inactive)

        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_inactive)

        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)

        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)

        // The onward indicator is tinted grey while the return indicator gets light blue, so the
        // colour shows which leg is selected.
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            this,
            R.color.grey_6D6E71
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            this,
            R.color.light_blue_00C1D4
        )
    }


    /**
     * Empties both abandoned-cart stores so that registerTrip writes a fresh cart instead of
     * adding to rows from an earlier search.
     */
    private fun clearData(){
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
    }

    /**
     * Builds the discount code, stores the cart through insertPassengerTypes and insertTripSell,
     * and then sends a TripSellRequest whose keys and passengers come from the same view model
     * state.
     */
    private fun registerTrip(){
        clearData()
        val accountNumber = Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER)
        val slabNumber = Utils.getString(this, AAIAppHelper.LOYAL_SLAB_NUMBER)
        // The prefix is "T" only when login is enabled and the stored LOYAL_CUSTOMER value is
        // exactly "Y"; otherwise it is empty.
        val  discountCodeBookTrip= if(AAIAppHelper.isLoggedInEnabled&&  accountNumber=="Y"){
            "T"
        }else{
            ""
        }
        var discountCode=""
        // With a slab of "2", a loyal logged-in user gets "T2" and any other user gets "2". A null
        // or empty slab gives "" even for loyal users.
        if (!slabNumber.isNullOrEmpty()){
            discountCode= discountCodeBookTrip+slabNumber
        }else{
            discountCode= ""
        }
        searchFlightViewModel.firstAdult=true
        // The journey type is compared by its enum name string, so a null value becomes "null" and
        // matches neither branch. In that case no cart rows are written, but the request below is
        // still built.
        if(searchFlightViewModel.journeyType.value.toString() == JourneyType.ONE_WAY.name){
            // A one-way cart row leaves the return journey key and return fare key as empty
            // strings.
            val tripSell =  AbandonedFaresTable(
                bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                "",
                "",
                "",
                discountCode,
                Utils.getString(this, "CurrencyCode").toString(),
                AAIAppHelper.OFFER_STATIC_CODE
            )
            // Passenger rows are inserted before the fare row, and both use the same discountCode.
            insertPassengerTypes(discountCode)
            abandonedCartViewModel.insertTripSell(tripSell)

        }else if(searchFlightViewModel.journeyType.value.toString() == JourneyType.ROUND_TRIP.name){
            val tripSell =  AbandonedFaresTable(
                bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN),
                "",
                discountCode,
                Utils.getString(this, "CurrencyCode").toString(),
                AAIAppHelper.OFFER_STATIC_CODE
            )
            insertPassengerTypes(discountCode)
            abandonedCartViewModel.insertTripSell(tripSell)
        }

        // The key list comes from getTripSellKeys, whose else branch treats any type that is not
        // ONE_WAY, including null, as a round trip. If the stored currency is null, toString()
        // sends the text "null".
        val tripSellRequest = TripSellRequest(
            currencyCode = Utils.getString(this, "CurrencyCode").toString(),
            getTripSellKeys(),
            passengers = PassengersInfo(searchFlightViewModel.computeFlightPassengerTypes(discountCode)),
            searchOfferUrl = AAIAppHelper.OFFER_STATIC_CODE,
            ssrSells = listOf(),
        )
        // A missing nav token is sent as an empty string.
        val tripSellRequestWrapper = TripSellRequestWrapper(
            tripSellRequest,
            searchFlightViewModel.navToken.value ?: ""
        )
        bookingViewModel.getPassengerKey(tripSellRequestWrapper)
    }

    /**
     * Writes one cart row for each passenger category with a positive count, storing the count as
     * text plus a type code. Only the adult row carries the discount code. Example: 2 adults and 1
     * child give ("2", code, "ADT") and ("1", "", "CHD"). Nothing is written when
     * selectedPassengers is null.
     */
    private fun insertPassengerTypes( discountCode:String) {

        val selectedPassengers = searchFlightViewModel.selectedPassengers.value
        if(selectedPassengers!= null){

        if(selectedPassengers.adultCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.adultCount.toString(),
                discountCode,"ADT")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.studentCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.studentCount.toString(),
                "" ,"STU")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }

        if(selectedPassengers.doctorNursesCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.doctorNursesCount.toString(),
                "" ,"DNR")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }

        if(selectedPassengers.seniorCount>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.seniorCount.toString(),
                "" ,"SCP")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.childCount>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.childCount.toString(),
                "" ,"CHD")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.extraSeat>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.extraSeat.toString(),
                "" ,"XST")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }


        }

    }


    /**
     * Each TripSellKey takes the fare availability key first and the journey key second. This is
     * the reverse of the AbandonedFaresTable argument order.
     */
    private fun getTripSellKeys(): List<TripSellKey> {


        // ONE_WAY yields one onward key. Every other value yields two keys, onward then return.
        return when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> listOf(

                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                )
            )

            else -> listOf(
                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                ),
                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
                )
            )
        }
    }

    /**
     * NEW_TASK combined with CLEAR_TASK empties the current task, so MainActivity starts as the
     * only activity and pressing back cannot return to the booking screens.
     */
    fun backToHomeScreen()
    {
        val intent= Intent(this, MainActivity::class.java)
        intent.flags=(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Places these view model references in AnalyticsUtils' shared fields so that the analytics
     * helpers can read booking, search, check-in, manage, login and home state.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils. searchFlightViewModel= searchFlightViewModel
        AnalyticsUtils.checkInViewModel=checkInViewModel
        AnalyticsUtils. manageViewModel= manageViewModel
        AnalyticsUtils.loginSignupViewModel=loginSignupViewModel
        AnalyticsUtils.homeViewModel=homeViewModel
    }

    /**
     * Decides back handling from the label of the previous back stack entry and the current
     * destination. Returning to add-ons, seat or ancillary add-on screens resets the
     * shopping-cart-clicked and avail-add-ons flags first. Payment screens and a visible notifly
     * layout consume the press.
     */
    override fun onBackPressed() {

        //shopping cart conditions
        val navHostFragment = supportFragmentManager.findFragmentByTag("fragment_book") as NavHostFragment
        val newNavController = navHostFragment.navController
        val backStateName = newNavController.previousBackStackEntry?.destination
        val currentLabel = backStateName?.label
        // Labels are compared as destination label text, so renaming a label in the nav graph
        // changes which branch runs.
        if (backStateName != null && currentLabel != null && currentLabel == "fragment_shopping_cart_flight_search") {
            super.onBackPressed()
        }
        else if (backStateName != null && currentLabel != null && currentLabel == "fragment_add_ons") {
            bookingViewModel.setShoppingCartClicked(false)
            addOnsViewModel.setAvailAddOns(false)
        }  else if(backStateName != null && currentLabel != null && currentLabel == "fragment_seat") {
            bookingViewModel.setShoppingCartClicked(false)
            addOnsViewModel.setAvailAddOns(false)
        }
        else if (backStateName != null) {
            if (backStateName.label == "fragment_add_ons_ancillary") {
                bookingViewModel.setShoppingCartClicked(false)
                addOnsViewModel.setAvailAddOns(false)
            }
        }
        val navController = findNavController(R.id.bookingFragmentContainer)
        // On either payment screen the data-loss message dialog is shown and the method returns
        // without popping, so the user must confirm through the dialog.
        if (navController.currentDestination?.id == R.id.paymentWebviewFragment) {

            val msg = getString(R.string.data_lost_message)
            checkinUserStatusDailog(msg=msg)
            return
        }
        val navControllerPayment = findNavController(R.id.bookingFragmentContainer)
        if (navControllerPayment.currentDestination?.id == R.id.paymentOptionFragment) {

            val msg = getString(R.string.data_lost_message)
            checkinUserStatusDailog(msg=msg)
            return
        }

        // While the notifly layout is visible, back is ignored entirely.
        if (binding.notiflyLayout.root.visibility == View.VISIBLE) return
        super.onBackPressed()

    }


}
