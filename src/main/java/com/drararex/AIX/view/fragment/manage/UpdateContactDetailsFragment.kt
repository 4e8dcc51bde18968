package com.drararex.AIX.view.fragment.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentUpdateContactDetailBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import com.drararex.AIX.view.adapters.manage.InfantDetailsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class UpdateContactDetailsFragment : Fragment() {


    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentUpdateContactDetailBinding? = null
    /**
     * Only valid between onCreateView and the point where _binding is cleared; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    private val cmsRepository: CmsRepository by inject()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Scoped to this fragment rather than shared, so search state starts fresh each time the
     * screen is created.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private var primaryContactDetails = PrimaryContactDetails()
    private var emergencyContactsDetails = EmergencyContactsDetails()
    private var companyDetails = CompanyDetails()
    var from:String =""
    @SuppressLint("SimpleDateFormat")
    private val dobFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
    lateinit var countryItemList: List<Countryx>
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Throws when the code field matches no Countryx entry or that entry has no maxLength,
            // because of the trailing !!. Also needs countryItemList to be assigned before any
            // text change, or the lateinit access throws.
            maxLengthItem = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }?.maxLength?.toInt()!!

            // Replaces every filter on the phone field with a single length cap. Text already
            // longer than the new cap stays until the field is next edited.
            binding.editTextPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
    private val textWatcherOne: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Same lookup as the primary watcher but keyed on the second country code field, so
            // each phone field keeps its own limit in maxLengthItemOne.
            maxLengthItemOne = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }?.maxLength?.toInt()!!

            binding.editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * The minimum lengths are never set in this class and stay at 0 unless changed from outside.
     */
    var minLengthItem: Int = 0
    var  maxLengthItem: Int = 0
    var minLengthItemOne: Int = 0
    var  maxLengthItemOne: Int = 0
    private lateinit var guestDetailsAdapter: GuestDetailsAdapter
    private lateinit var infantDetailsAdapter: InfantDetailsAdapter
    private var pasSaved =false
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the setup calls below, since each of them reads views
        // through binding.
        _binding = FragmentUpdateContactDetailBinding.inflate(inflater, container, false)
        // Needs bookingViewModel.selectedPassengers to already hold a value, or the !! in
        // setAdapter throws while the view is created.
        setAdapter()
        setDataToView()
        setupListeners()
        setupViewModel()
        setupView()
        // Set after setupView and the listeners so the relationship field ends up neither
        // clickable nor enabled, whatever the setup steps did to it.
        binding.relationship.isClickable = false
        binding.relationship.isEnabled = false
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass,0))
        return binding.root
    }

    private fun setupView() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.update_guest))
        // Shows the international section only when the stored "JourneyType" is exactly
        // "International". A missing or differently cased value hides it.
        if(Utils.getString(requireContext(),"JourneyType")=="International"){
            binding.internationalLayout.visibility=View.VISIBLE
        }else{
            binding.internationalLayout.visibility=View.GONE
        }
            // On this screen infants are edited through recyclerInfantDetails, so the infant pass
            // list and all fare views stay hidden.
            binding.recyclerInfantDetails.visibility=View.VISIBLE
            binding.recyclerInfantPass.visibility=View.GONE
            binding.textTotalFare.visibility=View.GONE
            binding.imgFareDropDown.visibility=View.GONE
            binding.labelFare.visibility=View.GONE

    }

    private fun setAdapter() {
            // The guest adapter takes the shared view models, so edits made through it show up on
            // other screens that share the same activity-scoped models.
            guestDetailsAdapter = GuestDetailsAdapter(
                bookingViewModel.selectedPassengers.value!!,
                ::addDetailsListener,
                bookingViewModel,
                manageViewModel,
                checkInViewModel,
                searchFlightViewModel,
                ::clearItemListener,
                cmsRepository
            )
            binding.recyclerGuestDetails.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerGuestDetails.adapter = guestDetailsAdapter
            infantDetailsAdapter = InfantDetailsAdapter(
                checkInViewModel,
                manageViewModel,
                ::addDetailsListener,
            )
            binding.recyclerInfantDetails.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerInfantDetails.adapter = infantDetailsAdapter
    }



    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment UpdateContactDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateContactDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
