/*
 * Fills a RecyclerView of passenger rows in one of two modes, picked by the manage view model's
 * navIndicator. When it equals "FromManageBooking", rows come from the check-in view model's
 * looked-up booking. Otherwise the passenger counts in selectedPassengers decide the rows, and
 * each row's type label and number are rebuilt on bind by replaying getPasType over the passMap
 * counters. Booking-mode rows are filled from the booking view model's entries, from customer data
 * kept statically on BookingActivity, and from static flags on FlightSearchFragment and
 * PaymentSuccessFragment. Filled rows show name, gender, age and a loyalty tier icon loaded with
 * Coil. The edit and add buttons reset those static flags before calling detailsFormListener with
 * the row position.
 */
package com.drararex.AIX.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerPassengerItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.LoyaltyType
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.fragment.FlightSearchFragment
import com.drararex.AIX.view.fragment.PaymentSuccessFragment
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * The view models are read again on every bind and never copied, so a row shows their current
 * values only after the adapter rebinds it. Both listeners receive the adapter position that was
 * captured when the row was bound.
 */
class GuestDetailsAdapter(
    private val selectedPassengers: SelectedPassengers? = null,
    private val detailsFormListener: (position: Int) -> Unit,
    private val bookingViewModel: BookingViewModel,
    private val manageViewModel: ManageViewModel,
    private val checkInViewModel: CheckInViewModel,
    private val searchFlightViewModel: SearchFlightViewModel? = null,
    private val clearItemListener: (position: Int) -> Unit,
    private val cmsRepository: CmsRepository
) :
    RecyclerView.Adapter<GuestDetailsAdapter.ViewHolder>() {

    /**
     * Set only in onCreateViewHolder, so it stays null until the first holder is created; the
     * loyal-customer branch of onBindViewHolder dereferences it with !!.
     */
    var context: Context? = null
    /**
     * Running counters for getPasType. Each value is the last number handed out for that passenger
     * type, and clearPassMap zeroes them before every booking-mode bind.
     */
    var passMap: MutableMap<String, Int> = mutableMapOf(  "Adult" to 0,
        "Child" to 0,
        "Infant" to 0,
        "Senior Citizen" to 0,
        "Student" to 0,
        "Doctor & Nurses" to 0
    )

    inner class ViewHolder(val binding: RecyclerPassengerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A row label plus a number that starts at 1 within its type; the second adult, for example,
     * is Passenger("Adult", 2).
     */
    class Passenger(val type: String, val index: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecyclerPassengerItemBinding.inflate(inflater, parent, false)
        context = parent.context
        return ViewHolder(binding)
    }

    /**
     * In manage mode the count is the looked-up passengers whose type code is not XST, and the PNR
     * data must already be loaded because the !! throws when it is missing. In booking mode the
     * count includes infants and drops to 0 when no selection was passed in, which leaves the list
     * empty.
     */
    override fun getItemCount(): Int {
        return if(manageViewModel.navIndicator.value == "FromManageBooking"){
            // extra-seat entries (XST) are not listed
            checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter { it.passengerTypeCode!= "XST" }?.count()!!
        }else{
            selectedPassengers?.totalCountWithInfant ?: 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The add-infant flow uses a different edit icon, and every other flow uses the red
        // pencil.
        if (manageViewModel.flowNavIndicator.value == NavigationPath.ADD_INFANT) {
            holder.binding.imgEdit.setImageResource(R.drawable.ic_edit_menu)
        } else {
            holder.binding.imgEdit.setImageResource(R.drawable.ic_pencilred)
        }

        if(manageViewModel.navIndicator.value == "FromManageBooking"){
            // The position indexes check-in detailed passengers with extra seats removed, and it
            // is expected to line up with the count from getItemCount; a missing entry throws
            // through !!.
            val passengerData = checkInViewModel.detailedPassengers.value?.filter { it.passengerType != PassengerType.EXTRASEAT }?.getOrNull(position)!!
            val withPnr = checkInViewModel.withPnrData.value!!
            holder.binding.btnAddDetails.visibility = View.GONE
            holder.binding.editLayout.visibility = View.VISIBLE
            bookingViewModel.setTextAgeVisibility(true)

            if(!passengerData.loyaltySlabName.isNullOrEmpty()){
                holder.binding.loyaltyBenefitsLayout.visibility = View.VISIBLE
                // The slab is upper-cased for the tier-name checks in loadLoyaltyImageForManage,
                // while the CMS tier lookup on the next lines compares both sides in lower case.
                val slab  = passengerData.loyaltySlabName!!.toUpperCase()
                val loyaltyTypes = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.loyalty.loyaltyType
                val loyaltySelected = loyaltyTypes?.firstOrNull { it.tierType.toLowerCase() == passengerData.loyaltySlabName?.toLowerCase() }
                loadLoyaltyImageForManage(loyaltySelected, slab, passengerData, holder)

                // The unmatched warning can only appear inside the loyalty branch, so a passenger
                // with no slab name never shows it.
                if (passengerData.isValidatedPassenger){
                    holder.binding.unmatchedText.visibility = View.GONE
                }else{
                    holder.binding.unmatchedText.visibility = View.VISIBLE
                }
            }else{
                holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
            }

            loadFilledData(holder.binding, passengerData, position)
        }else{


            holder.binding.imgClear.visibility = View.VISIBLE
            // The counters in passMap are set back and run up to this row on every bind, so a row
            // bound again keeps its passenger type and number.
            clearPassMap()
            // The map is replayed from row 0 so that each row's label does not depend on bind
            // order. With 2 adults and 1 student, position 2 replays Adult 1, Adult 2 and Student
            // 1 and keeps Student 1. Each bind costs position + 1 calls.
            val passengers = (0..position).map { getPasType(it) }.last()
            // Null for rows whose details have not been entered yet, and every later branch has to
            // allow for that.
            val passengerDetail = bookingViewModel.detailedPassengers.value?.getOrNull(position)

            // Every booking-mode row starts as a blank row with its type and number, and the
            // branches below may then overwrite it with filled data.
            loadUnfilled(holder.binding, passengers, position)
            // Binding any row after the first, or any row while clearAdultData is set, discards
            // the cached customer data. A later rebind of row 0 then shows customer data only if
            // the view model entry has a first name.
            if(position > 0  || bookingViewModel.clearAdultData == true){
                BookingActivity.fetchCustomerData = null
            }

            if(position > 0  &&  FlightSearchFragment.clearData==true)
            {

                loadUnfilled(holder.binding, passengers, position)
            }

            // A row counts as filled when its view model entry has a first name, or when it is row
            // 0 and customer data is still cached.
            if (passengerDetail?.firstName != null ||
                (BookingActivity.fetchCustomerData != null && position == 0)) {
                holder.binding.btnAddDetails.visibility = View.GONE
                holder.binding.editLayout.visibility = View.VISIBLE
                bookingViewModel.setTextAgeVisibility(true)

               // With the payment-success clear flag set, the row is first shown blank. It is then
               // refilled from customer data or from the entry, and only while loginSignUp is
               // true.
               if(PaymentSuccessFragment.clearTextFlag){

                   holder.binding.textPas.text = passengers.type
                    holder.binding.btnAddDetails.visibility=View.VISIBLE
                    holder.binding.editLayout.visibility=View.GONE
                    bookingViewModel.setTextAgeVisibility(false)
                    if(FlightSearchFragment.loginSignUp == true && BookingActivity.fetchCustomerData != null) {

                        holder.binding.btnAddDetails.visibility=View.GONE
                        holder.binding.editLayout.visibility=View.VISIBLE
                        loadFilledData(holder.binding, BookingActivity.fetchCustomerData!!, position)
                    }


                   else if(FlightSearchFragment.loginSignUp  == true)
                    {
                        if(!passengerDetail?.firstName.isNullOrEmpty()) {
                            holder.binding.btnAddDetails.visibility = View.GONE
                            holder.binding.editLayout.visibility = View.VISIBLE

                            loadFilledData(holder.binding, passengerDetail!!, position)
                        }

                    }


                }

                else if (FlightSearchFragment.loginSignUp == true) {

                    // This is reached only when the cached customer data is null. The condition
                    // above then means passengerDetail's first name was non-null, so the !! holds
                    // here.
                    if(BookingActivity.fetchCustomerData == null){

                        loadFilledData(holder.binding, passengerDetail!!, position)

                    }
                else {

                    // The loyalty layout is shown only for a customer flagged "Y" with brand
                    // loyalty data. The CMS tier picked is the one whose tierType equals the slab
                    // stored under LOYAL_CUSTOMER_SLAB.
                    if (BookingActivity.fetchCustomerData?.data?.brandLoyal != null) {
                        if ( BookingActivity.fetchCustomerData?.data?.loyalCustomer=="Y") {
                            holder.binding.loyaltyBenefitsLayout.visibility = View.VISIBLE
                            val loyaltyTypes = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.loyalty.loyaltyType
                            val customerLoyalty = loyaltyTypes?.firstOrNull {
                                it.tierType == Utils.getString(
                                    context!!,
                                    AAIAppHelper.LOYAL_CUSTOMER_SLAB
                                )
                            }
                            loadLoyaltyTypeImage(customerLoyalty, holder)
                        } else {
                            holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
                        }
                    } else {
                        holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
                    }

                    loadFilledData(holder.binding,BookingActivity.fetchCustomerData!!, position)
                }

                }

                else {

                    // The age text checked here is what this recycled view held before, because
                    // loadUnfilled does not reset it. A non-empty age together with clearData
                    // turns the row back to blank.
                    if(FlightSearchFragment.clearData == true && holder.binding.txtAge.text.isNotEmpty()){
                        holder.binding.textPas.text = passengers.type
                        holder.binding.btnAddDetails.visibility=View.VISIBLE
                        holder.binding.editLayout.visibility=View.GONE
                        bookingViewModel.setTextAgeVisibility(false)
                    } else if (passengerDetail != null) {
                        loadFilledData(holder.binding,passengerDetail, position)
                    }

                }
            }
            // This loyalty step runs after the fill branches, so it can override the layout
            // visibility they set, including the customer-data icon.
            if(!passengerDetail?.loyaltySlabName.isNullOrEmpty()){
                holder.binding.loyaltyBenefitsLayout.visibility = View.VISIBLE
                if (passengerDetail != null) {
                    passengerDetail.loyaltySlabName?.toUpperCase()?.let { slab ->
                        val loyaltyTypes = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.loyalty.loyaltyType
                            ?: arrayListOf()
                        val loyaltySelected =
                            loyaltyTypes?.firstOrNull { it.tierType.toLowerCase() == passengerDetail.loyaltySlabName?.toLowerCase() }
                        loadLoyaltyImage(loyaltySelected, slab, passengerDetail, holder)
                    }
                }

                // This is reached only with a non-empty slab name, which implies passengerDetail
                // is non-null, so the !! holds.
                if (passengerDetail?.isValidatedPassenger!!){
                    holder.binding.unmatchedText.visibility = View.GONE
                }else{
                    holder.binding.unmatchedText.visibility = View.VISIBLE
                }
            }else{
                // While customer data is cached, the layout is left as the loyal-customer branch
                // set it.
                if(BookingActivity.fetchCustomerData == null ) {
                    holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
                }
            }
            holder.binding.imgClear.setOnClickListener {
                clearItemListener(position)
            }



           // This runs last and wins over everything above: for every row after the first,
           // clearData forces the blank add-details state.
           if(position != 0 && FlightSearchFragment.clearData==true){
               holder.binding.textPas.text = passengers.type
               holder.binding.btnAddDetails.visibility=View.VISIBLE
               holder.binding.editLayout.visibility=View.GONE
               bookingViewModel.setTextAgeVisibility(false)
           }
        }

    }

    /**
     * Changes nothing unless the logged-in customer has at least one points summary. Only the
     * first summary's currentSlab is checked, and it must contain one of four mixed-case tier
     * names. A loyal customer whose partner info has status "active" gets the tierIconNeuPassApp
     * path; anyone else gets tierIconApp. Both paths are appended to cmsBaseUrl. An empty slab, or
     * one matching no tier name, hides the layout.
     */
    private fun loadLoyaltyTypeImage(customerLoyalty: LoyaltyType?, holder: ViewHolder) {

        if ((BookingActivity.customerFetch?.data?.points_summaries?.size ?: 0) > 0) {

            val currentSlab =
                BookingActivity.customerFetch?.data?.points_summaries?.get(0)?.currentSlab
            if (currentSlab.isNullOrEmpty()) {
                holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
            } else {

                if (currentSlab.contains("Aviator") || currentSlab.contains("Explorer") || currentSlab.contains(
                        "Highflyer"
                    )
                    || currentSlab.contains("Jetsetter")
                ) {
                    /**
                     * NeuPass
                     */
                    val loyal_customer: String? = BookingActivity.fetchCustomerData?.data?.loyalCustomer
                    if (loyal_customer == "Y" && BookingActivity.fetchCustomerData?.data?.neuPassInfo != null && BookingActivity.fetchCustomerData?.data?.neuPassInfo?.status == "active"){
                        holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconNeuPassApp)
                    }else{
                        holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconApp)
                    }
                } else {
                    holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The caller passes the slab already upper-cased. If it contains none of the four tier names,
     * the layout is hidden. Otherwise the active-partner check on the cached customer data, and
     * then the passenger's slab name, decide between the tierIconNeuPassApp and tierIconApp CMS
     * paths.
     */
    private fun loadLoyaltyImage(
        customerLoyalty: LoyaltyType?,
        slab: String,
        passengerDetails: PassengerDetails,
        holder: ViewHolder
    ) {

        if(   slab.contains("AVIATOR") ||
            slab.contains("EXPLORER") ||
            slab.contains("HIGHFLYER") ||
            slab.contains("JETSETTER"))
        {
                if ( BookingActivity.fetchCustomerData?.data?.loyalCustomer == "Y" && BookingActivity.fetchCustomerData?.data?.neuPassInfo != null && BookingActivity.fetchCustomerData?.data?.neuPassInfo?.status == "active"){
                    holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconNeuPassApp)
                }else{
                    if(passengerDetails.loyaltySlabName != ""){
                        holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconNeuPassApp)
                    } else {
                        holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconApp)
                    }

            }
        } else {

            holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
        }
    }


    /**
     * Once a tier name matches, the passenger's check-in code picks the icon. An empty code hides
     * the layout, and TLN or TLP loads tierIconNeuPassApp. Any other code loads tierIconApp, and
     * so does a null code, because `when` does not match null against "".
     */
    private fun loadLoyaltyImageForManage(
        customerLoyalty: LoyaltyType?,
        slab: String,
        passengerDetails: PassengerDetails,
        holder: ViewHolder
    ) {

        if(   slab.contains("AVIATOR") ||
            slab.contains("EXPLORER") ||
            slab.contains("HIGHFLYER") ||
            slab.contains("JETSETTER"))
        {

            // TLN and TLP passengers get the NeuPass tier icon
            when(passengerDetails.checkInPassengerDetails?.code){
                "" ->{
                    holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
                }
                "TLN", "TLP" ->
                {
                    holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconNeuPassApp)
                }
                else -> {
                    holder.binding.imgEclipse.load(AAIAppHelper.cmsBaseUrl+customerLoyalty?.tierIconApp)
                }
            }
        } else {
            holder.binding.loyaltyBenefitsLayout.visibility = View.GONE
        }
    }

    /**
     * Hands out labels in a fixed order: Adult, Student, Doctor & Nurses, Senior Citizen, Child,
     * and then Infant. Each call raises one counter. Infant has no upper limit, so every call
     * after the other counts run out is labelled Infant. With 1 adult, 1 child and 1 infant, three
     * calls give Adult 1, Child 1 and Infant 1.
     */
    private fun getPasType(position: Int): Passenger {
        return if (passMap["Adult"]!! < (selectedPassengers?.adultCount ?: 0)) {
            passMap["Adult"] = passMap["Adult"]!! + 1
            Passenger("Adult", passMap["Adult"]!!)
        } else if (passMap["Student"]!! < (selectedPassengers?.studentCount ?: 0)) {
            passMap["Student"] = passMap["Student"]!! + 1
            Passenger("Student", passMap["Student"]!!)
        } else if (passMap["Doctor & Nurses"]!! < (selectedPassengers?.doctorNursesCount ?: 0)) {
            passMap["Doctor & Nurses"] = passMap["Doctor & Nurses"]!! + 1
            Passenger("Doctor & Nurses", passMap["Doctor & Nurses"]!!)
        } else if (passMap["Senior Citizen"]!! < (selectedPassengers?.seniorCount ?: 0)) {
            passMap["Senior Citizen"] = passMap["Senior Citizen"]!! + 1
            Passenger("Senior Citizen", passMap["Senior Citizen"]!!)
        } else if (passMap["Child"]!! < (selectedPassengers?.childCount ?: 0)) {
            passMap["Child"] = passMap["Child"]!! + 1
            Passenger("Child", passMap["Child"]!!)
        }
        else  {
            passMap["Infant"] = passMap["Infant"]!! + 1
            Passenger("Infant", passMap["Infant"]!!)
        }
    }

    /**
     * The add button clears both static fragment flags and sets the selected type to ADULT,
     * whatever this row's label is, before it opens the form for this position.
     */
    private fun loadUnfilled(binding: RecyclerPassengerItemBinding, passenger: Passenger, position: Int) {
        binding.textPas.text = passenger.type
        binding.textIndex.text = passenger.index.toString()
        binding.btnAddDetails.setOnClickListener {
            PaymentSuccessFragment.clearTextFlag = false
            FlightSearchFragment.clearData = false
            manageViewModel.setSelectedPassengerType(PassengerType.ADULT)
            detailsFormListener(position)
        }
    }


    /**
     * The name is shown when the entry has a first name or clearData is false. A middle name is
     * added unless it is null or the literal string "null". The age follows one rule: 0 is shown
     * as "0" only if some booking entry is an infant; otherwise a zero age, or any age while
     * clearData is not false, is left blank. An adult aged 30 with clearData true therefore gets a
     * blank age. The edit button also clears loginSignUp.
     */
    private fun loadFilledData(
        binding: RecyclerPassengerItemBinding,
        passengerDetail: PassengerDetails, position: Int
    ) {
        if (passengerDetail?.firstName != null || FlightSearchFragment.clearData == false) {
            if (passengerDetail?.middle != null && passengerDetail?.middle != "null"){
                binding.textPas.text = passengerDetail?.firstName + " " + passengerDetail?.middle + " " + passengerDetail?.lastName
            }else{
                binding.textPas.text = passengerDetail?.firstName + " " + passengerDetail?.lastName
            }
        }
        binding.textIndex.visibility = View.GONE
        binding.imgEdit.setOnClickListener {
            PaymentSuccessFragment.clearTextFlag = false
            FlightSearchFragment.clearData = false
            FlightSearchFragment.loginSignUp = false
            manageViewModel.setSelectedPassengerType(PassengerType.ADULT)
            detailsFormListener(position)
        }
        binding.txtGender.text = passengerDetail?.gender
        var foundInfant = false
        // This scans the booking view model list even in manage mode, so that list must be loaded,
        // or the !! throws.
        for (passenger in bookingViewModel.detailedPassengers.value?.indices!!) {
            if (bookingViewModel.detailedPassengers.value?.get(passenger)?.passengerType == PassengerType.INFANT) {
                foundInfant = true
            }
        }
        if (manageViewModel.flowNavIndicator.value != NavigationPath.UPDATE_GUEST) {
            if (passengerDetail.age == 0 || FlightSearchFragment.clearData != false) {
                if (passengerDetail.age == 0 && foundInfant) {
                    binding.txtAge.text = passengerDetail.age.toString()
                } else {
                    binding.txtAge.text = ""
                }
            } else {
                binding.txtAge.text = passengerDetail.age.toString()
            }
        }


        if (passengerDetail.age == 0 || FlightSearchFragment.clearData != false) {
            if (passengerDetail.age == 0 && foundInfant) {
                binding.txtAge.text = passengerDetail.age.toString()
            } else {
                binding.txtAge.text = ""
            }
        } else {
            binding.txtAge.text = passengerDetail.age.toString()
        }
         // The handicap icon stays INVISIBLE rather than GONE, so the row keeps its layout space.
         if (passengerDetail.isDisabled == true) {
            binding.imgHandicap.visibility = View.VISIBLE
        } else {
            binding.imgHandicap.visibility = View.INVISIBLE
        }

    }

    /**
     * Builds the name from whichever of the first, middle and last parts are present, and shows
     * nothing when the first name is null. Gender is shown as its first character only. Age is
     * measured from the birth date to the onward departure date. The handicap icon is hidden in
     * both age branches.
     */
    private fun loadFilledData(
        binding: RecyclerPassengerItemBinding,
        fetchCustomerData: Resource<FetchCustomerResponseV3>, position: Int
    ) {
        if (fetchCustomerData?.data?.nameDetails?.firstName != null) {
            if (fetchCustomerData?.data?.nameDetails?.middleName != null){
                if (fetchCustomerData?.data?.nameDetails?.lastName != null){
                    binding.textPas.text = fetchCustomerData?.data?.nameDetails?.firstName!! + " " + fetchCustomerData?.data?.nameDetails?.middleName!! + " " +  fetchCustomerData?.data?.nameDetails?.lastName!!
                }else{
                    binding.textPas.text = fetchCustomerData?.data?.nameDetails?.firstName!! + " " + fetchCustomerData?.data?.nameDetails?.middleName!!
                }

            }else{

                if (fetchCustomerData?.data?.nameDetails?.lastName != null){
                    binding.textPas.text = fetchCustomerData?.data?.nameDetails?.firstName!! + " " +  fetchCustomerData?.data?.nameDetails?.lastName!!
                }else{
                    binding.textPas.text = fetchCustomerData?.data?.nameDetails?.firstName!!
                }
            }
        }
        binding.textIndex.visibility = View.GONE
        binding.imgEdit.setOnClickListener {
            PaymentSuccessFragment.clearTextFlag = false
            FlightSearchFragment.clearData = false
            FlightSearchFragment.loginSignUp = false
            manageViewModel.setSelectedPassengerType(PassengerType.ADULT)
            detailsFormListener(position)
        }

        if (fetchCustomerData?.data?.gender != null) {
            binding.txtGender.text =
                fetchCustomerData?.data?.gender?.get(0).toString()
        }
        if (fetchCustomerData?.data?.dob != null) {
            val dob =
                Utils.formatToCalenderDate(fetchCustomerData?.data?.dob!!)
            // The departure date comes from the check-in onward journey in manage mode and from
            // the search view model's selected onward flight otherwise.
            val calDob = if(manageViewModel.navIndicator.value == "FromManageBooking"){
                val onwardDate = checkInViewModel.onwardJourney?.designator?.departure
                Utils.getCalDob(onwardDate?:"")
            }else{
                val onwardDate = searchFlightViewModel?.onwardSelectedFlight?.value?.flightData?.journey?.designator?.departure
                Utils.getCalDob(onwardDate.toString())
            }


            // Utils.calculateAge takes the formatted birth date and the departure-based date built
            // above.
            val age = Utils.calculateAge(dob, calDob)
            binding.txtAge.text = age.toString()
            binding.imgHandicap.visibility = View.INVISIBLE
        } else {
            binding.txtAge.text = ""
            binding.imgHandicap.visibility = View.INVISIBLE
        }
    }

    /**
     * Replaces the map with fresh zero counters. onBindViewHolder calls this before replaying
     * getPasType, and because the function is public, code outside this class can reset the
     * counters too.
     */
    fun clearPassMap(){
        passMap.clear()
         passMap = mutableMapOf(  "Adult" to 0,
             "Child" to 0,
             "Infant" to 0,
             "Senior Citizen" to 0,
             "Student" to 0,
             "Doctor & Nurses" to 0,
             "Extra Seat" to 0)
    }

}
