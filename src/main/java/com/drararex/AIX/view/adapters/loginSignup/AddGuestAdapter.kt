/*
 * Lists the customer's saved family members as guest rows, taken from the fetched customer profile
 * when the adapter is built. In the BOOKING and SHOPPING_CART flows, each bind works out the
 * guest's passenger type from their age on the departure date. It then shows an add or remove
 * button depending on whether the guest's id is in bookingViewModel.selectedGuestsFromFav. In
 * other flows a row only offers an edit button, which calls detailsFormListener. Add taps check
 * the count of unfilled passenger slots of the guest's type before handing off to
 * addGuestListener. Remove taps take the guest out of the favourites selection and blank the
 * matching passenger entries.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.RecyclerAddGuestListBinding
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar

class AddGuestAdapter(
    private val activity: Activity,
    private val detailsFormListener: (Int) -> Unit,
    private val loginSignupViewModel: LoginSignupViewModel,
    private val bookingViewModel: BookingViewModel,
    private val searchFlightViewModel: SearchFlightViewModel,
    private val addGuestListener : (ViewHolder, Int) -> Unit

) : RecyclerView.Adapter<AddGuestAdapter.ViewHolder>()   {
    /**
     * Read once as a property initializer, so the list reflects the customer response as it was
     * when the adapter was created. A null anywhere in the chain makes both lists null.
     */
    private val familyDetails = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
    /**
     * In the booking and cart flows, members whose dob is null, empty or has no "-" are dropped,
     * because binding in those flows parses dob with !!. Other flows keep every member. The
     * filtered list holds the same member objects, so writes to passengerType change familyDetails
     * entries too.
     */
    private val guestList = if(AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.SHOPPING_CART){
        familyDetails?.filter {
            !it.dob.isNullOrEmpty() && it.dob!!.contains("-")
        }
    }else familyDetails


    inner class ViewHolder(val binding: RecyclerAddGuestListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            RecyclerAddGuestListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null guest list gives an empty adapter rather than failing.
        return guestList?.size ?: 0
    }

     /**
      * Any exception thrown while binding, such as a missing departure or an empty journeys list,
      * is caught at the end and leaves a blanked row.
      */
     override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.SHOPPING_CART) {
                val dob = Utils.formatToCalenderDate(guestList!![position].dob!!)
                // The cart flow always takes the first journey's departure from initiateCart and
                // passes only the text before the first ".". The booking flow prefers the onward
                // selected flight's departure, passed unsplit, and falls back to initiateCart the
                // same way.
                val calDob : Calendar = if(AppState.navFlow == NavigationFlow.SHOPPING_CART){
                    val initiateCart = bookingViewModel.initiateCart.value
                    var currentDate = initiateCart
                        ?.statedata?.data?.journeys?.get(0)?.designator?.departure
                    Utils.getCalDob(currentDate!!.split(".")[0])
                }else{
                    var selectedFlight = searchFlightViewModel.onwardSelectedFlight.value
                    var currentDate = selectedFlight?.flightData?.journey?.designator?.departure
                    if (currentDate != null) {
                        Utils.getCalDob(currentDate)
                    } else {
                        val initiateCart = bookingViewModel.initiateCart.value
                        currentDate = initiateCart
                            ?.statedata?.data?.journeys?.get(0)?.designator?.departure
                        Utils.getCalDob(currentDate!!.split(".")[0])
                    }
                }
                // Passenger type follows the guest's age on the departure date
                val age = Utils.calculateAge(dob, calDob)
                // Ages map as follows: 60 or more is SENIORCITIZEN, 12 to 59 is ADULT, 2 to 11 is
                // CHILD, and 1 or less is INFANT. For example, age 1 becomes INFANT and age 11
                // becomes CHILD. The type is reassigned on every bind and is later read by the add
                // and remove handlers.
                if (age < 12 || age > 59) {
                    if (age >= 60) {
                        guestList[position].passengerType = PassengerType.SENIORCITIZEN
                    } else if (age <= 1) {
                        guestList[position].passengerType = PassengerType.INFANT
                    } else {
                        guestList[position].passengerType = PassengerType.CHILD
                    }
                } else {
                    guestList[position].passengerType = PassengerType.ADULT
                }

                holder.binding.imgEdit.visibility = View.GONE

                // Selection state is recomputed from the id match on each bind, so a recycled row
                // never keeps another guest's add or remove state.
                val fetchedSelectedGuests = bookingViewModel.selectedGuestsFromFav
                if (fetchedSelectedGuests.isNullOrEmpty()) {

                    markUiSelection(holder, false)


                } else {
                    val matchedBooking =
                        fetchedSelectedGuests.firstOrNull { it.id == guestList[position].id }

                    if (matchedBooking != null) {
                        markUiSelection(holder, true)
                    } else {
                        markUiSelection(holder, false)
                    }
                }
            } else {
                // Outside booking and cart, guests can only be edited, and passengerType is left
                // as stored.
                holder.binding.imgEdit.visibility = View.VISIBLE
                holder.binding.imgAdder.visibility = View.GONE
                holder.binding.imgRemover.visibility = View.GONE
            }

            guestList?.let {
                holder.binding.apply {
                    txtSerialNo.text = (position + 1).toString()
                    txtGuestName.text = " ${guestList[position].givenName}" + " ${guestList[position].familyName}"
                    // Each listener captures the position given at bind time, not the holder's
                    // current adapter position.
                    imgEdit.setOnClickListener {
                        detailsFormListener(position)
                    }

                    imgAdder.setOnClickListener {
                        // Slots whose firstName is null count as unfilled. If detailedPassengers
                        // has no value, the tap does nothing.
                        val passengerList = bookingViewModel.detailedPassengers.value?.filter {
                            it.firstName == null
                        } ?: return@setOnClickListener
                        val passengerType = guestList[position].passengerType
                            // When the number of unfilled slots equals the number of guests
                            // already picked from favourites, the details form is opened for this
                            // guest instead of adding them.
                            if (passengerList != null && passengerList.size == bookingViewModel.selectedGuestsFromFav.size) {
                                detailsFormListener(position)
                            } else {
                                // STUDENT and DOCTORNURSES slots count toward the adult total. For
                                // example, 1 empty ADULT plus 1 empty STUDENT slot gives 2. If
                                // getPassTypeCount(ADULT) is also 2, an adult guest is refused
                                // with the adult snackbar.
                                val adultCount = (passengerList!!
                                    .filter { it.passengerType == PassengerType.ADULT }.size +
                                        passengerList.filter { it.passengerType == PassengerType.STUDENT }.size +
                                        passengerList.filter { it.passengerType == PassengerType.DOCTORNURSES }.size)
                                if (passengerType == PassengerType.ADULT &&
                                    adultCount == bookingViewModel.getPassTypeCount(passengerType)
                                ) {
                                    val message = activity.resources.getString(R.string.adultRestriction)
                                    Utils.showSnackbar(activity, message)
                                } else if (passengerType == PassengerType.SENIORCITIZEN &&
                                    (passengerList.filter {
                                        it.passengerType == PassengerType.SENIORCITIZEN
                                    }.size ==
                                            bookingViewModel.getPassTypeCount(passengerType))
                                ) {
                                    val message = activity.resources.getString(R.string.seniorRestriction)
                                    Utils.showSnackbar(activity, message)
                                } else if (passengerType == PassengerType.CHILD
                                    &&
                                    (passengerList.filter {
                                        it.passengerType == PassengerType.CHILD
                                    }.size ==
                                            bookingViewModel.getPassTypeCount(passengerType))
                                  ) {
                                    val message = activity.resources.getString(R.string.childRestriction)
                                    Utils.showSnackbar(activity, message)
                                } else if (passengerType == PassengerType.INFANT
                                    &&
                                        (passengerList.filter {
                                            it.passengerType == PassengerType.INFANT
                                        }.size ==
                                                bookingViewModel.getPassTypeCount(passengerType))
                                    ) {
                                    val message = activity.resources.getString(R.string.infantRestriction)
                                    Utils.showSnackbar(activity, message)
                                } else {
                                    // The adapter does not change the selection UI here. That is
                                    // left to the caller, which receives the holder and position.
                                    addGuestListener(holder,position)
                                }
                            }
                    }
                    imgRemover.setOnClickListener {
                        // The favourite is removed first. Passenger entries are then matched on
                        // name, formatted dob, the guest's derived passengerType, phone and
                        // gender.
                        bookingViewModel.removeGuestFromFav(guestList[position])
                        val passengerList = bookingViewModel.detailedPassengers.value?.filter {
                            it.firstName == guestList[position].givenName &&
                                    it.lastName == guestList[position].familyName &&
                                    it.dateOfBirth == Utils.formatToCalenderDate(guestList[position].dob) &&
                                    it.passengerType == guestList[position].passengerType &&
                                    it.phone == guestList[position].phoneNumber &&
                                    it.gender == guestList[position].gender
                        }
                        // Every matching entry is cleared, including duplicates. Clearing
                        // firstName makes the slot count as unfilled again for the add handler.
                        passengerList?.forEach {passenger ->
                            if (passengerList.isNotEmpty()){
                                passenger.apply {
                                    title = null
                                    firstName = null
                                    lastName = null
                                    gender = null
                                    dateOfBirth = null
                                    email = null
                                    phone = null
                                    age = 0
                                    associatedInfant = null
                                    associatedAdult = null
                                    // These loyalty and customer fields are reset to empty strings
                                    // rather than null.
                                    customerNumber = ""
                                    customerSlab = ""
                                    loyaltySlabName = ""
                                    loyaltyTierSNo = ""
                                }
                            }

                        }
                        // The row is flipped to unselected directly, without notifying the
                        // adapter.
                        markUiSelection(holder, false)
                    }
                }
            }
        } catch (e: Exception) {
            // Removing the listeners stops a recycled row's old click handlers from acting on a
            // different guest. Button visibility keeps whatever state was set before the failure.
            e.printStackTrace()
            holder.binding.txtGuestName.text = ""
            holder.binding.imgEdit.setOnClickListener(null)
            holder.binding.imgAdder.setOnClickListener(null)
            holder.binding.imgRemover.setOnClickListener(null)
        }
    }

    /**
     * When selected, only the remove button shows and the row gets the add_ons_selector
     * background; when unselected, the add button shows instead with rounded_light. It is public
     * and takes a ViewHolder, the same type addGuestListener receives.
     */
    fun markUiSelection(holder: ViewHolder, selected: Boolean) {
        if (selected) {
            holder.binding.imgAdder.visibility = View.GONE
            holder.binding.imgRemover.visibility = View.VISIBLE
            holder.binding.guestView.setBackgroundResource(R.drawable.add_ons_selector)
        } else {
            holder.binding.imgAdder.visibility = View.VISIBLE
            holder.binding.imgRemover.visibility = View.GONE
            holder.binding.guestView.setBackgroundResource(R.drawable.rounded_light)
        }
    }
}
