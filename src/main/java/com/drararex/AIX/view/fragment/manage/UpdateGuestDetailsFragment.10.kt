package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.text.InputFilter
import android.util.Patterns
import android.view.View.GONE
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class UpdateGuestDetailsFragment() : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val argsDelegate: NavArgsLazy<UpdateGuestDetailsFragmentArgs>
    private val manageViewModelDelegate:Lazy<ManageViewModel>
    private val checkInViewModelDelegate:Lazy<CheckInViewModel>
    private val bookingViewModelDelegate:Lazy<BookingViewModel>
    private val loginSignupViewModelDelegate:Lazy<LoginSignupViewModel>
    private val searchFlightViewModelDelegate =  this.instanceOf<SearchFlightViewModel>()
    private val cmsRepositoryDelegate = this.instanceOf<CmsRepository>()
    private val homeViewModelDelegate = this.instanceOf<HomeViewModel>()
    internal val bookingViewModel get() = bookingViewModelDelegate.value
    internal val checkInViewModel get() = checkInViewModelDelegate.value
    private val cmsRepository get() = cmsRepositoryDelegate.value
    internal val args: UpdateGuestDetailsFragmentArgs get() = argsDelegate.value
    private val manageViewModel get() = manageViewModelDelegate.value
    private val loginSignupViewModel get() = loginSignupViewModelDelegate.value
    private val searchFlightViewModel get() = searchFlightViewModelDelegate.value
    internal val homeViewModel get() = homeViewModelDelegate.value

    private lateinit var countryItemList:List<Countryx>
    private var maxLengthItem:Int = 0
    private var minLengthItem:Int = 0
    internal lateinit var passenger: PassengerDetails

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateGuestDetailsFragment().apply {
                // These values are stored under the keys "param1" and "param2"; the fields above
                // are not filled from them in this class.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }


    private fun setupAdapter() {
        countryItemList = cmsRepository.aemCountryCode.countries
        val itemList = mutableListOf<CountryCodeItems>()

        // Until a row is tapped, the view model holds code "91" with a fixed length of 10 digits
        // for both limits.
        checkInViewModel.setCountryCode(CountryCode("","91", maxLengthItem = 10, minLengthItem = 10))

        // Each CMS country's maxLength and minLength are parsed with toInt(), which throws if
        // either is not a whole number.
        countryItemList.forEach { item ->
            itemList.add(
                CountryCodeItems(
                    item.countryFlag,
                    item.countryCode,
                    item.countryName,
                    item.maxLength.toInt(),
                    item.minLength.toInt()
            )
            )
        }


        val adapter  =
            CheckinCountryCodeAdapter(
                cmsRepository.aemCountryCode.damPath,
                itemList, checkInViewModel,::selectItemListener)
        binding.recyclerCountryCode.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter =adapter
        }

    }
    private fun selectItemListener(position : Int) {
        binding.recyclerCountryCode.visibility = GONE
        // Clearing here and again below leaves the number empty whenever the country changes.
        binding.editTextMobileNumber.text.clear()
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItemList[position].countryFlag)
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // Looks up the entry whose countryCode equals the tapped row's code, so with duplicate
        // codes the first match wins; the !! throws if that entry is absent.
        this.maxLengthItem = this.countryItemList.firstOrNull { it.countryCode == this.countryItemList[position].countryCode}?.maxLength!!.toInt()
        this.minLengthItem = this.countryItemList.firstOrNull { it.countryCode == this.countryItemList[position].countryCode}?.maxLength!!.toInt()

        binding.editTextMobileNumber.text.clear()
        // The length filter caps typed digits at the selected country's maxLength; the field was
        // cleared first so an existing longer number is not left over the new limit.
        binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }
    private fun validateUpdation(): Boolean {
        // A changed name is accepted only if it grows by fewer than three characters
        val validateUpdationFn : (String, String) -> Boolean = {new, original ->
            var flag = true
            val gap = new.length - original.length
            if(original.length != new.length)
            {
                // The gap is new length minus original length, so a name that shrinks by any
                // amount passes; only growth of three or more fails. Example: "Ann" to "Annabel"
                // gives a gap of 4 and fails, "Ann" to "Anna" gives 1 and passes.
                if(gap >= 3)
                {
                   flag = false
                }
                else
                    flag = true
            }
            else
            {
                flag = true
            }

            flag
        }
        var len  = binding.editTextFirstName.text.toString().trim()
        // An unchanged name skips the check; a changed one needs the stored name, and the !!
        // throws if it is null.
        if(len != passenger.firstName)
        {
           val validate =  validateUpdationFn(len,passenger.firstName!!)
            if(!validate)
            {
                Utils.showSnackbar(requireActivity(),"Change upto three characters allowed for First Name")
                // The first failing field stops validation, so only one snackbar message is shown
                // at a time.
                return validate
            }
        }
        len  = binding.editTextLastName.text.toString().trim()
        if(len != passenger.lastName)
        {
            val validate =  validateUpdationFn(len,passenger.lastName!!)
            if(!validate)
            {
                Utils.showSnackbar(requireActivity(),"Change upto three characters allowed for Last Name")
                return false
            }
        }

        // Passport number and expiry date are required only while the passport switch is on; the
        // number is checked first.
        if(binding.switchPassportDetails.isChecked) {
            if(binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if(binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }

        return true
    }


    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    private fun isNumberValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    fun setSelectedTitleToField(title: String) {
        // Matching ignores case, and any unknown title falls back to the same entry as "mr".
        when (title.lowercase()) {
            "mr" -> {
                // Spinner positions 1 to 3 map to Mr, Ms and Mx, which suggests position 0 is a
                // placeholder entry.
                binding.title.setSelection(1)
            }
            "ms" -> {
                binding.title.setSelection(2)
            }
            "mx" -> {
                binding.title.setSelection(3)
            }
            else -> binding.title.setSelection(1)
        }

    }

    internal fun getDepartureDate(): String = when {
        // A return journey takes priority over the onward one; if neither has a departure, the
        // result is an empty string.
        checkInViewModel.returnJourney != null -> checkInViewModel?.returnJourney?.designator?.departure ?: ""
        checkInViewModel.onwardJourney != null -> checkInViewModel?.onwardJourney?.designator?.departure ?: ""
        else -> ""
    }
}
