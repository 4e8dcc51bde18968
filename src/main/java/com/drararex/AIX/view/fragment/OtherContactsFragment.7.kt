/*
 * Collects primary, emergency and company contact details for a booking and shows the traveller
 * counts and fare total held by an activity-scoped BookingViewModel. onCreateView inflates the
 * binding first and then runs the setup steps and observers, all of which read it. Three header
 * rows act as an accordion over layout1, layout2 and layout3. Two country-code lists share one
 * adapter, and its clicks go to the primary or emergency field depending on contactType. When the
 * host activity reports its add-ons tab as visible, the form texts are packed into contact
 * entities, stored in the view model, and the activity moves on to add-ons.
 */
package com.drararex.AIX.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentOtherContactsBinding
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.viewModel.BookingViewModel
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtherContactsFragment : Fragment() {
    /**
     * Declared in the class, so each instance of this fragment has its own binding, and each
     * onCreateView replaces it with the newest inflated layout.
     */
    lateinit var binding: FragmentOtherContactsBinding
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity rather than to
     * this fragment and outlives this fragment's view.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private lateinit var recyclerViewPassengerDetails: RecyclerView
    private var addaonsSelectedPosition : Int? = 0
    private var previousSelectedPosition:Int = -1
    private var WheelCountryEmergency:Int?=null
    private var formattedDate: String? = null

    /**
     * Holds the latest value from totalFlightPriceFloat as a Double. It stays 0.0 until that
     * LiveData emits, and it is the amount the wallet button sends.
     */
    private var totalFlightPrice: Double = 0.0
    private var loginResponse: LoginResponse? = null
    private var primaryContactDetails: PrimaryContactDetails? = null
    private var emergencyContactsDetails: EmergencyContactsDetails? = null
    private var companyDetails: CompanyDetails? = null

    /**
     * Holds the position last tapped in either country-code list; primary and emergency picks both
     * write it.
     */
    private var bagCountryPrimary: Int? = null
    private var bagCountryPrimaryEmergency: Int? = null
    private var passportCountrySpinerClicked: String? = null
    private var addWheelchair:String?=null



    private lateinit var passengerInfo: ArrayList<PassengerDetails>
    private val args:OtherContactsFragmentArgs by navArgs()
    private lateinit var sharedPrefManager: SharedPrefManager
    private lateinit var hashMapArray: HashMap<String, String>
    /**
     * Set to "primary" or "emergency" when a country list is opened, and read by the shared
     * adapter's click handler when an item is tapped. While it is null, a pick fills neither code
     * field.
     */
    private var contactType: String? = null




    private lateinit var airportRepository: AirportRepository
    private lateinit var passengers: ArrayList<SelectGuest?>
    private lateinit var adapter :AutocompleteArrayAdapter
    private lateinit var airportViewModel: AirportViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    companion object {
        /**
         * Builds a new fragment that carries the two strings in its arguments bundle under the
         * keys "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OtherContactsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, so binding.root is returned for the
        // fragment to add. Every step below reads binding, so this must run first.
        binding = FragmentOtherContactsBinding.inflate(inflater, container, false)
        val application = requireNotNull(this.activity).application
        // Builds a component from the context and installs it on the application on every view
        // creation, before the setup below runs. The cast requires the application to be an
        // AIXApplication.
        val injectSingletonsIntoWorker = InjectSingletonsIntoWorker(requireContext())
        (application as AIXApplication).setAppComponent(injectSingletonsIntoWorker.appComponent)
        init()
        initListeners()
        // setupLogic runs after the listeners are attached. This works because the checkbox
        // listener reads sharedPrefManager only when it is toggled, which is after onCreateView
        // has returned.
        setupLogic()
        observeSelectGuest()
        setupObservers()
        setupActivityFun()
        return binding.root
    }


    /**
     * Hides the host's bottom navigation. The cast requires the host to be a
     * ContainerMainActivity, and a null navigation view leaves nothing to hide.
     */
    private fun setupActivityFun() {
        (requireActivity() as ContainerMainActivity).getBottomNavigationView()?.isVisible = false
    }


    private fun init() {
        airportRepository = AirportRepository(requireContext())
        // The last-name field is an autocomplete view whose suggestions come from an adapter
        // backed by AirportRepository, each shown with the platform's one-line list item layout.
        adapter = AutocompleteArrayAdapter(requireContext(),android.R.layout.simple_list_item_1, airportRepository)
        binding.editTextLastNameOthers.setAdapter(adapter)
        airportViewModel = getViewModel()
        recyclerViewPassengerDetails = binding.recyclerGuestDetails
        recyclerViewPassengerDetails.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewPassengerDetails.isNestedScrollingEnabled = false
        binding.moreInfoLayout.setOnClickListener {
            // The if expression swaps the label and arrow and also yields the new visibility. GONE
            // becomes VISIBLE with less_information and an up arrow. Anything else, VISIBLE or
            // INVISIBLE, becomes GONE with more_information and a down arrow.
            binding.layoutMoreInfo.visibility = if (binding.layoutMoreInfo.visibility == GONE) {
                binding.textMoreInfo.text = getString(R.string.less_information)
                binding.textViewMore.setCompoundDrawablesWithIntrinsicBounds(null, null, requireContext().resources.getDrawable(com.drararex.AIX.R.drawable.ic_arrow_up,null),null)
                VISIBLE
            } else {
                binding.textMoreInfo.text =getString(R.string.more_information)
                binding.textViewMore.setCompoundDrawablesWithIntrinsicBounds(null, null, requireContext().resources.getDrawable(com.drararex.AIX.R.drawable.ic_arrow_down,null),null)
                GONE
            }
        }
    }

    private fun observeSelectGuest() {
        // Each selectGuest emission only triggers a refresh. The counts are read from the view
        // model's count LiveData, not from the emitted guest.
        bookingViewModel.selectGuest.observe(viewLifecycleOwner) {
            setupTravellersData()
        }
    }

    private fun setupObservers() {
        bookingViewModel.totalFlightPrice.observe(viewLifecycleOwner) {
            val currency = bookingViewModel.currency
            // Shows the currency and the emitted total separated by a space; for example, currency
            // INR and 5000 give "INR 5000".
            binding.bottomFixedBar.txtboft.text = "$currency $it"

            // The Double copy is observed only from inside this callback. So totalFlightPrice
            // stays 0.0 until the price LiveData has emitted and totalFlightPriceFloat has a
            // value.
            bookingViewModel.totalFlightPriceFloat.observe(viewLifecycleOwner) {
                val floatCurrency = it
                totalFlightPrice = floatCurrency.toDouble()
            }
        }
    }


        fun setupTravellersData(){

            // A count LiveData with no value yet gives null, and toString shows it as "null" in
            // the toolbar.
            val adultCount = bookingViewModel.adultCount.value
            val childCount = bookingViewModel.childCount.value
            val infantCount = bookingViewModel.infantCount.value
            binding.toolbar.tvAdultValue.text = adultCount.toString()
            binding.toolbar.tvChildValue.text = childCount.toString()
            binding.toolbar.tvInfantValue.text = infantCount.toString()

        }

        fun setupLogic() {
            sharedPrefManager = SharedPrefManager(requireContext())
        }



    private fun initListeners() {
        setupListeners()
    }




    private fun setupListeners() {

        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            // Sends the stored total as text, for example 5000.0 becomes "5000.0", together with
            // this screen's title as the wallet screen's arguments.
            val bundle = bundleOf(
                "amount" to totalFlightPrice.toString(),
                "title" to getString(R.string.other_contact_fragment)
            )
            findNavController().navigate(com.drararex.AIX.R.id.guestWalletFragment,bundle)
        }


        binding.addFavGuests.setOnClickListener {
            FlightSearchFragment.setClearData(false)
            // Collects passengers still missing a first name. If two passengers are both named,
            // the list is empty and the add-guests dialog opens with the "OtherContactsFragScreen"
            // tag. One unnamed passenger opens the favourite-guests screen instead. So does a null
            // passenger list, because the null size never equals 0.
            val filteredArray = bookingViewModel.detailedPassengers.value?.filter { it.firstName == null }
            if (filteredArray?.size == 0) {
                val directions =
                    OtherContactsFragmentDirections.actionOtherContactsFragmentToAddGuestsAlertDialog("OtherContactsFragScreen")
                findNavController().navigate(directions)
            } else {
                findNavController().navigate(com.drararex.AIX.R.id.addFavGuestsFragment)
            }
        }



        binding.viewGuestDetails.setOnClickListener {
            // Sets the toolbar title through the host BookingActivity; a null activity skips the
            // title update.
            val activity = (activity as BookingActivity?)
            activity?.getToolBar(getString(R.string.guest_details))
            // The up arrow is set before the branch and kept when the section opens. The closing
            // branch overwrites it with the down arrow, so each end state shows the matching
            // arrow.
            binding.imageView18.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
            if (binding.recyclerGuestDetails.visibility == GONE) {
                binding.recyclerGuestDetails.visibility = VISIBLE
                binding.addFavGuests.visibility = VISIBLE
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
            } else {
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imageView18.setImageResource(R.drawable.ic_arrow_down)
                binding.recyclerGuestDetails.visibility = GONE
                binding.addFavGuests.visibility = GONE
                it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }

        }

        binding.primaryLayout.setOnClickListener {
            // contains is a substring test on the spinner text. Any text holding "null" resets the
            // selected guest to a placeholder whose first name is "Others" before the section
            // toggles.
            var result = binding.guestSpinner.text.contains("null")
            if (result){
                val selectGuest = SelectGuest(
                    "",
                    "Others",
                    "",
                    ""
                )
                bookingViewModel.setSelectGuest(selectGuest)
            }
            // Opening a header shows its layout, hides the other two layouts, sets their arrows to
            // down and their backgrounds to flightSearchbackground, and highlights itself. Closing
            // changes only its own layout, arrow, text style and background, and puts the
            // guest_details title back.
            if (binding.layout1.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.primary_contacts))
                binding.imgOne.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout1.visibility = VISIBLE
                binding.layout2.visibility = GONE
                binding.layout3.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            } else {
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.layout1.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }


        // Opening either list rebuilds the shared adapter and then records which field the pick
        // belongs to. The order does not matter, because contactType is read only when an item is
        // tapped. Closing a list leaves contactType unchanged.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
                contactType = "primary"
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        binding.countryCodeOne.setOnClickListener {
            if (binding.emergencyRecyclerCountryCode.visibility == View.GONE) {
                binding.emergencyRecyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
                contactType = "emergency"

            } else {
                binding.emergencyRecyclerCountryCode.visibility = View.GONE
            }
        }
        // Same accordion rule as the primary header, with layout2 opened and layout1 and layout3
        // hidden.
        binding.emergencyLayout.setOnClickListener {
            if (binding.layout2.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.emergency_contacts))
                binding.imgTwo.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout2.visibility = VISIBLE
                binding.layout1.visibility = GONE
                binding.layout3.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            } else {
                binding.layout2.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }
        // Same accordion rule again, with layout3 opened and layout1 and layout2 hidden.
        binding.companyDetailsLayout.setOnClickListener {
            if (binding.layout3.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.company_details))
                binding.imgThree.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout3.visibility = VISIBLE
                binding.layout1.visibility = GONE
                binding.layout2.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
            } else {
                binding.layout3.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }

        // This row and the next two edit nothing here; each opens a separate selection screen
        // through a navigation action.
        binding.spinnerLayout.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectPrimaryPassengerFragment)
        }
        binding.spinnerLayout1.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectEmergencyPassengerFragment)
        }

        binding.relationshipSpinner.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectRelationshipFragment)

        }

        // Continue goes straight to add-ons without building and storing the contact entities that
        // the add-ons tab callback stores.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
            (context as BookingActivity).navigateToAddOns()
        }


        // When the add-ons tab is picked, the contact forms are stored in the view model before navigating
        (context as BookingActivity).clickAddonsTabFlag = { visible ->
            if (visible){
                addWheelchair


            (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                val primaryContactEmail = binding.editTextEmail.text.toString()
                val countryCodePhone1 = binding.txtCountryCode.text.toString()
                // Phone values are joined as code, dash, number: "+91" and "12345" give
                // "+91-12345". Two empty fields still give a lone "-".
                val countryPhoneCode = countryCodePhone1 + "-" + binding.editTextPhone.text.toString()
                    // The customer number comes from the first detailed passenger. A null list
                    // gives null, while an empty list makes get(0) throw.
                    val customerNumber = bookingViewModel.detailedPassengers.value?.get(0)?.customerNumber

                val emergencyContactFN = binding.editTextName.text.toString()
                val emergencyContactLN = binding.editTextSurname.text.toString()
                val emergencyContactEmail = binding.editTextEmailOne.text.toString()
                val countryCodePhone2 = binding.txtCountryCodeOne.text.toString()
                val countryPhoneCode2 = countryCodePhone2 + "-" + binding.editTextPhoneOne.text.toString()
                // The title2 spinner text becomes the first CompanyDetails value. The emergency
                // relationship is passed as the relationship spinner's position, not its text.
                val relationshipType = binding.title2.selectedItem.toString()

                val companyFN = binding.editTextName1.text.toString()
                val companyLN = binding.editTextSurname1.text.toString()
                val companyName = binding.editCompanyOne.text.toString()
                val companyEmail = binding.editTextEmailTwo.text.toString()

                val gstNumber = binding.gstInput.text.toString()
                val firstName = binding.editTextNameOthers.text.toString()
                val lastName = binding.editTextLastNameOthers.text.toString()
                 val name = binding.titleView.selectedItem.toString()

                // Built from the title spinner text, the first name, an empty third value and the
                // last name, in the same argument order as the placeholder guest.
                val selectGuest = SelectGuest(
                    name,
                    firstName,
                    "",
                    lastName
                )
                bookingViewModel.setSelectGuest(selectGuest)
                // Takes the guest back out of selectGuest.value instead of using the local object,
                // so it must follow setSelectGuest and carries whatever the view model holds at
                // that moment. That update also fires the selectGuest observer, which refreshes
                // the toolbar counts.
                primaryContactDetails = PrimaryContactDetails(
                    bookingViewModel.selectGuest.value,
                    primaryContactEmail,
                    countryPhoneCode,
                    customerNumber
                )
                bookingViewModel.setPrimaryContact(primaryContactDetails)
                // The emergency title is always "Mr"; the other values are the texts read above
                // and the relationship spinner's index.
                emergencyContactsDetails = EmergencyContactsDetails(
                    "Mr",
                    emergencyContactFN,
                    emergencyContactLN,
                    emergencyContactEmail,
                    countryPhoneCode2,
                    binding.relationship.selectedItemPosition
                )
                bookingViewModel.setEmergencyContact(emergencyContactsDetails)

                // The sixth CompanyDetails value is always an empty string.
                companyDetails = CompanyDetails(
                    relationshipType,
                    companyFN,
                    companyLN,
                    companyName,
                    companyEmail,
                    "",
                    gstNumber
                )
                bookingViewModel.setCompanyDetails(companyDetails)
                savePassengerDetails()
                (context as BookingActivity).navigateToAddOns()

            }
        }


        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            // Navigates only when the quote resource has non-null breakups. A missing resource,
            // data or breakups list shows the loading snackbar, while an empty breakups list still
            // navigates.
            val quoteResource: Resource<QuoteResponse>? = bookingViewModel.quoteData.value
            val breakUpsData: List<Breakup>? = quoteResource?.data?.breakups
            if (breakUpsData != null){
                findNavController().navigate(com.drararex.AIX.R.id.baseFareBreakupFragment2)
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.loading))
            }
        }
        // Copies the current field texts into preferences once, at the moment the box is ticked;
        // later edits are not saved unless it is ticked again. Unticking writes empty strings to
        // the same twelve keys. nationalityOne and countryCharCodeOne both receive the emergency
        // code text.
        binding.checkSaveEmergencyContact.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sharedPrefManager.emailIdActive = binding.editTextEmail.text.toString()
                sharedPrefManager.phoneIdActive = binding.editTextPhone.text.toString()
                sharedPrefManager.nameIdActive = binding.editTextName.text.toString()
                sharedPrefManager.lastNameIdActive = binding.editTextSurname.text.toString()
                sharedPrefManager.emailOneIdActive = binding.editTextEmailOne.text.toString()
                sharedPrefManager.phoneOneIdActive = binding.editTextPhoneOne.text.toString()
                sharedPrefManager.nameOneIdActive = binding.editTextName1.text.toString()
                sharedPrefManager.lastNameOneIdActive = binding.editTextSurname1.text.toString()
                sharedPrefManager.emailTwoIdActive = binding.editTextEmailTwo.text.toString()
                sharedPrefManager.nationalityOne = binding.txtCountryCodeOne.text.toString()
                sharedPrefManager.countryCharCodeOne = binding.txtCountryCodeOne.text.toString()
                sharedPrefManager.customerCode = binding.txtCountryCode.text.toString()
            } else {
                sharedPrefManager.emailIdActive = ""
                sharedPrefManager.phoneIdActive = ""
                sharedPrefManager.nameIdActive = ""
                sharedPrefManager.lastNameIdActive = ""
                sharedPrefManager.emailOneIdActive = ""
                sharedPrefManager.phoneOneIdActive = ""
                sharedPrefManager.nameOneIdActive = ""
                sharedPrefManager.lastNameOneIdActive = ""
                sharedPrefManager.emailTwoIdActive = ""
                sharedPrefManager.nationalityOne = ""
                sharedPrefManager.countryCharCodeOne = ""
                sharedPrefManager.customerCode = ""
            }
        }

        // These two handlers only hide primaryEDLayout and emergencyEDLayout; no field values are
        // cleared.
        binding.cancelImage.setOnClickListener {
            binding.primaryEDLayout.visibility = GONE
        }
        binding.cancelImg.setOnClickListener {
            binding.emergencyEDLayout.visibility = GONE
        }

        binding.npsFeedbackButton.setOnClickListener {
            val intent = Intent(context, NpsActivity::class.java)
            // The transition is applied just after the NPS activity is launched for a result.
            startForResult.launch(intent)
            requireActivity().overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left)

        }


    }

    private fun setupAdapter() {
        baggaRecyclerPrimary()
    }

    private fun baggaRecyclerPrimary() {
        // Runs every time a country list is opened, but the divider decoration is added to
        // recyclerCountryCode only once.
        if (binding.recyclerCountryCode.itemDecorationCount == 0) {
            binding.recyclerCountryCode.addItemDecoration(
                DividerItemDecorator(ResourcesCompat.getDrawable(resources, R.drawable.divider, null))
            )
        }
        // content, codes and dialCodes are parallel arrays: index i names one country in all
        // three, so they must stay the same length. Position 0 pre-selects "India".
        val content = arrayOf("India", "US")
        val codes = arrayOf("IN", "US")
        val dialCodes = arrayOf("+91", "+1")
        var selectedPosition = 0
        commonRecycler(content, codes, dialCodes, selectedPosition)
    }


    private fun commonRecycler(
        content: Array<String>,
        codes: Array<String>,
        dialCodes: Array<String>,
        initialSelectedPosition: Int
    ) {
        // One adapter instance serves both recyclers, and onItemClick tells the two lists apart
        // only through contactType.
        val adapter = EmergencyCountryAdapter(
            requireContext(),
            listOf(""),
            content,
            codes,
            dialCodes,
            initialSelectedPosition,
            object : EmergencyCountryAdapter.OnItemClickListener {
                // A pick writes charCode into the field chosen by contactType, closes both lists
                // and stores the position. countryTitle gets codes[position], so tapping the
                // second row shows "US" whichever list was open.
                override fun onItemClick(charCode: String?, position: Int) {
                    if (contactType == "primary") {
                        binding.txtCountryCode.text = charCode
                    } else if (contactType == "emergency") {
                        binding.txtCountryCodeOne.text = charCode
                    }
                    binding.recyclerCountryCode.visibility = View.GONE
                    binding.emergencyRecyclerCountryCode.visibility = View.GONE
                    bagCountryPrimary = position
                    binding.countryTitle.text = codes[position]
                }
            }
        )
        binding.recyclerCountryCode.adapter = adapter
        binding.emergencyRecyclerCountryCode.adapter = adapter
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires before the fragment is created. The
     * callback does nothing with the returned result.
     */
    private val startForResult =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
        }

}
