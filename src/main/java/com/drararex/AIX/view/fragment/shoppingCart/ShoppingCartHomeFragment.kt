/*
 * Displays the one saved cart held in the search model's initiateCart LiveData and drives its
 * resumption. showCart draws either the first journey or an empty state, and only a successful,
 * non-empty cart gets the edit icon wired to resumeCart. resumeCart pushes the cart's token and
 * the cart itself into the shared view models, then branches on sign-in. Signed-out users get
 * their guests rebuilt by setDetailedPassengers and go straight to the booking activity. Signed-in
 * users go through setLoginPassengers1, and loginPassengersOnMain relaunches
 * setLoginPassengerDetails on the fragment's scope.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentShoppingCartBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.entity.shoppingCart.Infant
import com.drararex.AIX.model.entity.shoppingCart.NameXXXX
import com.drararex.AIX.model.entity.shoppingCart.ShoppingCartPassenger
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The saved (abandoned) cart, reached from the toolbar's cart icon or the home screen's "let's go"
 * dialog: shows the cart that HomeFragment.initiateCart rebuilt from the Room tables (route, date,
 * total) and, on the edit icon, resumes it in BookingActivity at the guest step with the cart's
 * guests filled in (the signed-in user's profile on the first guest).
 */
class ShoppingCartHomeFragment : Fragment() {

    private var _binding: FragmentShoppingCartBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * These view models are internal so that code in the same module outside this class can reach
     * them.
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShoppingCartBinding.inflate(inflater, container, false)
        (activity as? MainActivity)?.getToolBar(getString(R.string.shopping_cart))
        // This runs on every view creation, so coming back to this screen sets the shopping-cart
        // flow again.
        AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData also hands the latest value to a new observer, so a cart loaded earlier is
        // drawn as soon as the view is created.
        searchFlightViewModel.initiateCart.observe(viewLifecycleOwner, Observer { showCart(it) })
    }

    private fun showCart(resource: Resource<AbandonedCartResponse>?) {
        val cart = resource?.data
        // A null at any level of this chain yields an empty list, which leads to the empty state.
        val journeys = cart?.statedata?.data?.journeys.orEmpty()
        // No cart, or a cart whose journeys are gone, shows the empty state and cannot be resumed.
        if (resource?.status != Status.SUCCESS || journeys.isEmpty()) {
            binding.txtOrigin.text = getString(R.string.shopping_cart_empty)
            binding.txtDestination.text = ""
            binding.txtStartDate.text = ""
            binding.totalFare.text = ""
            binding.imgShoppingEdit.visibility = View.GONE
            return
        }
        // Only the first journey is shown: its origin, its destination and its departure date.
        binding.txtOrigin.text = journeys[0].designator.origin
        binding.txtDestination.text = journeys[0].designator.destination
        binding.txtStartDate.text = Utils.formatViewableDateFromString(journeys[0].designator.departure)
        // The cart cannot be null here, because the journeys came from it and are not empty.
        binding.totalFare.text = Utils.fareStringCreation(
            requireContext(), cart!!.statedata.data.breakdown.totalAmount)
        binding.imgShoppingEdit.visibility = View.VISIBLE
        // Each new emission replaces this listener, so the edit icon always resumes the cart drawn
        // last.
        binding.imgShoppingEdit.setOnClickListener { resumeCart(cart) }
    }

    /**
     * Hands the cart's token to the search and add-on models (the booking model reads the cart
     * from the search repository), then fills the guests: from the signed-in customer's profile
     * when a session exists, else from the cart alone.
     */
    private fun resumeCart(cart: AbandonedCartResponse) {
        searchFlightViewModel.setNavToken(cart.navToken.token)
        addOnsViewModel.navToken = cart.navToken.token
        // The cart and its token are set before any navigation, so the booking flow finds them on
        // arrival.
        bookingViewModel.initiateCart.value = cart
        Utils.showLoader(requireActivity())
        // The work runs on lifecycleScope, so it is cancelled if the fragment is destroyed
        // part-way through.
        lifecycleScope.launch {
            if (Utils.isUserLoggedIn(requireContext())) {
                setLoginPassengers1(cart)
            } else {
                setDetailedPassengers(cart)
                // The loader shown above is hidden here only on the signed-out branch.
                Utils.hideLoader(requireActivity())
                findNavController().navigate(
                    ShoppingCartHomeFragmentDirections.actionShoppingCartHomeFragmentToBookingActivity(
                        shoppingCartContacts = true))
            }
        }
    }

    /** Continues the signed-in resume on the main thread once the customer has been fetched. */
    internal fun loginPassengersOnMain(abandonedCartResponse: AbandonedCartResponse) {
        // lifecycleScope dispatches on the main thread, so the details are set there even when
        // this is called from another thread.
        lifecycleScope.launch { setLoginPassengerDetails(abandonedCartResponse) }
    }

    /**
     * Rebuilds the booking's guests and the passenger counts from the cart's passengers, then
     * looks up the NeuPass status of each guest the cart names with a contact.
     */
    internal suspend fun setDetailedPassengers(abandonedCartResponse: Any) {
        // Any other type throws ClassCastException here.
        val cart = abandonedCartResponse as AbandonedCartResponse
        // There is one counter per PassengerType, indexed by ordinal. For example, two adults and
        // one child give counts[ADULT.ordinal] = 2 and counts[CHILD.ordinal] = 1.
        val counts = IntArray(PassengerType.values().size)
        val passengerList = ArrayList<PassengerDetails>()
        cart.statedata.data.passengers.values.forEach { value ->
            val passengerType = Utils.getPassengerTypeFromCode(value.passengerTypeCode)
            counts[passengerType.ordinal]++
            var age = 0
            // Without a date of birth, the age stays 0 and the birth date stays at today.
            var dobCal = Calendar.getInstance()
            if (value.info.dateOfBirth != null) {
                dobCal = Utils.formatToCalenderDate(value.info.dateOfBirth)
                age = Utils.calculateAge(dobCal, Calendar.getInstance())
            }
            // Only the first address is used; a passenger with no address gets an empty email and
            // phone.
            val email = if (value.addresses.isEmpty()) "" else value.addresses[0].emailAddress
            val mobile = if (value.addresses.isEmpty()) "" else value.addresses[0].phone
            // Every "T" is removed, not only a leading one, so "T 12345" becomes "12345". A null
            // code gives "".
            val loyaltyNumber = value.discountCode?.replace("T", "")?.trim() ?: ""
            // The level is looked up only when a code exists, even if stripping it left an empty
            // number.
            val loyaltyLevel = if (value.discountCode != null) Utils.getLoyaltySlabName(loyaltyNumber) else ""
            // An infant travels on an adult's lap and is kept on that adult's entry.
            val infant = value.infant?.takeIf { it.dateOfBirth != null }?.let {
                Infant(
                    dateOfBirth = Utils.formatViewableRequestDateFromString(it.dateOfBirth),
                    fees = it.fees, gender = it.gender,
                    name = NameXXXX(first = it.name.first, last = it.name.last,
                        middle = it.name.middle ?: "", suffix = it.name.suffix ?: "", title = it.name.title),
                    nationality = it.nationality ?: "", residentCountry = it.residentCountry ?: "",
                    travelDocuments = it.travelDocuments ?: ""
                )
            }
            // The arguments are positional. The entry's own key is repeated in the infant-link
            // slot only when an infant is attached.
            passengerList.add(
                PassengerDetails(
                    passengerType, value.passengerKey, value.name?.title ?: "", value.name?.first ?: "",
                    "", value.name?.last ?: "", value.info.gender, dobCal, age, email, mobile, false,
                    mutableListOf(), mutableListOf(), "", SelectedAddons(), CheckInPassengerDetails(),
                    null, 0, "", false, false, false, false, false, mutableListOf(), SelectedAddons(),
                    SelectedAddons(), if (infant != null) value.passengerKey else "", value.customerNumber,
                    loyaltyLevel, loyaltyNumber, loyaltyLevel, true, false, infant, "", "", "", "", value.program.code,
                    value.program.levelCode, "", "", "", "", ""
                )
            )
        }
        // Every extra argument after the counts is false.
        searchFlightViewModel.setSelectedPassengers(
            SelectedPassengers(
                counts[PassengerType.ADULT.ordinal], counts[PassengerType.INFANT.ordinal],
                counts[PassengerType.CHILD.ordinal], counts[PassengerType.SENIORCITIZEN.ordinal],
                counts[PassengerType.STUDENT.ordinal], counts[PassengerType.DOCTORNURSES.ordinal],
                false, extraSeat = counts[PassengerType.EXTRASEAT.ordinal]
            )
        )
        // The full list is published before the profile lookups below run.
        bookingViewModel.setDetailedPassengers(passengerList)

        // Cart passengers by position, as setDetailedPassengerDetails matches them by key.
        val byPosition: Map<Int, ShoppingCartPassenger?> =
            cart.statedata.data.passengers.values.withIndex().associate { it.index to it.value }
        // Every passenger is visited, but a lookup request is built only for those that survive
        // the checks below.
        for (entry in byPosition.entries) {
            // A null entry, a passenger without an address, or one missing a name or a date of
            // birth is skipped.
            val passenger = entry.value ?: continue
            val address = passenger.addresses.firstOrNull() ?: continue
            if (passenger.name == null || passenger.info.dateOfBirth == null) continue
            // The cart keeps the phone as "<country code>-<number>".
            val phone = address.phone.split("-")
            // "+44-12345" yields country code "44" and number "12345". A phone with no "-" gets an
            // empty number, and the whole string is used as the code.
            val request = ValidateProfileRequest(
                PassengerAddress(phone[0].replace("+", "").trim(), address.emailAddress,
                    phone.getOrElse(1) { "" }.trim()),
                PassengerBase(
                    Info(passenger.info.dateOfBirth),
                    ProfileName(passenger.name.first, passenger.name.middle ?: "",
                        passenger.name.last, passenger.name.title)
                )
            )
            // The Ref holders are new on each call, and nothing here reads them back afterwards.
            setDetailedPassengerDetails(
                request, entry, Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), Ref.IntRef(),
                Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef(), Ref.BooleanRef(),
                passengerList
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding so the destroyed view hierarchy can be garbage-collected while
        // the fragment lives on.
        _binding = null
    }
}
