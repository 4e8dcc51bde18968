package com.drararex.AIX.view.fragment.manage

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter

class UpdateContactDetailsFragment : Fragment() {
    private var primaryContactDetails: PrimaryContactDetails? = null
    private var emergencyContactsDetails: EmergencyContactsDetails? = null
    private var companyDetails: CompanyDetails? = null
    private var from: String = ""
    fun setDataToViewModel() {
        val email = binding.editTextEmail.text.toString()
        val stdCode=  binding.txtCountryCode.text.toString()
        // Phone is stored as code, hyphen, number, e.g. 91 and 9876543210 give 91-9876543210; an
        // empty field still yields 91-.
        val phone=  stdCode+"-"+binding.editTextPhone.text.toString()

        val title = binding.titleView.selectedItemPosition
        val firstNameOthers = binding.editTextNameOthers.text.toString()
        val lastNameOthers = binding.editTextLastNameOthers.text.toString()

        val firstName = binding.editTextName.text.toString()
       val lastName=  binding.editTextSurname.text.toString()
        val emailOne = binding.editTextEmailOne.text.toString()
        val stdCodeOne=  binding.txtCountryCodeOne.text.toString()
        val emergencyPhone=stdCodeOne+"-"+binding.editTextPhoneOne.text.toString()
        val relation= binding.relationship.selectedItemPosition
        val titleOne= binding.title2.selectedItem.toString()
        val firstNameOne  = binding.editTextName1.text.toString()
        val lastNameOne  = binding.editTextSurname1.text.toString()
        val companyOne  = binding.editCompanyOne.text.toString()
        val emailTwo  = binding.editTextEmailTwo.text.toString()
        val gstNumber  = binding.gstInput.text.toString()
        // Title and relation are spinner positions, not labels, so reordering spinner entries
        // changes the saved values.
        primaryContactDetails=PrimaryContactDetails(bookingViewModel.selectGuest.value,email,phone,null,title,firstNameOthers,lastNameOthers)
        bookingViewModel.setPrimaryContact(primaryContactDetails)
        // The emergency contact title is always Mr, whatever the form shows.
        emergencyContactsDetails= EmergencyContactsDetails("Mr",firstName,lastName,emailOne,emergencyPhone,relation)
        bookingViewModel.setEmergencyContact(emergencyContactsDetails)
        companyDetails= CompanyDetails(titleOne,firstNameOne,lastNameOne,companyOne,emailTwo,"",gstNumber)
        bookingViewModel.setCompanyDetails(companyDetails)

    }
    lateinit var countryItemList:List<Countryx>
    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from guest details, so fare and state are
        // fetched again each time.
        bookingViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
    }

    private fun addDetailsListener(index: Int) {
        val action = UpdateContactDetailsFragmentDirections.actionUpdateContactDetailsFragmentToUpdateGuestDetailsFragment(index)
        findNavController().navigate(action)
    }
    private var maxLengthItem:Int=0
    private var maxLengthItemOne:Int=0
    private fun setupAdapter() {
       val listData= ArrayList<CountryCodeItems>()
        // Seeds the selector with code 91 and a length of 10 for both bounds before any country is
        // chosen.
        loginSignupViewModel.setCountryCode(CountryCode("","91",10,10))
        countryItemList.forEach {
            // maxLength and minLength are converted with toInt, so a non-numeric value throws here
            // and the adapter is never built.
            listData.add(CountryCodeItems(flag = it.countryFlag, code = it.countryCode, name = it.countryName, max = it.maxLength.toInt(), min = it.minLength.toInt()))
        }

        // The same adapter instance is attached to both recycler views; clicks are routed by the
        // from field, not by which list was tapped.
        val adapter=CountryCodeAdapter(cmsRepository.getAemCountryCode().damPath, list =listData, viewModel =loginSignupViewModel ) { position ->
            selectItemListener(position)
        }

        binding.recyclerCountryCode.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
        binding.recyclerCountryCodeOne.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
    }

    private fun selectItemListener(item: Int) {
        // One adapter feeds both lists, so this field decides which phone block a tap updates; any
        // other value ignores the selection.
        when (from) {
            "primaryLayer" -> {
                binding.recyclerCountryCode.visibility=View.GONE
                binding.editTextPhone.text.clear()
                binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${countryItemList[item].countryFlag}") {
                }
                binding.txtCountryCode. text=countryItemList[item].countryCode

                // The code is looked up again from the text just written, so with duplicate
                // country codes the first match wins, not necessarily the tapped row; no match or
                // a null maxLength throws.
                maxLengthItem= countryItemList.find { it.countryCode==binding.txtCountryCode.text.toString() }!!.maxLength?.toInt() ?: throw NullPointerException()
                // Replacing filters drops any other input filters on the phone field; the cleared
                // text above means no existing number can exceed the new length.
                binding.editTextPhone.filters= arrayOf(InputFilter.LengthFilter(maxLengthItem))
                return

            }
            "emergencyLayer" -> {
                binding.recyclerCountryCodeOne.visibility=View.GONE
                binding.editTextPhoneOne.text.clear()
                binding.countryIconOne.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${countryItemList[item].countryFlag}") {
                }
                binding.txtCountryCodeOne. text=countryItemList[item].countryCode
                maxLengthItemOne= countryItemList.find { it.countryCode==binding.txtCountryCodeOne.text.toString() }!!.maxLength?.toInt() ?: throw NullPointerException()
                binding.editTextPhoneOne.filters= arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
                return

            }
        }

    }    }
