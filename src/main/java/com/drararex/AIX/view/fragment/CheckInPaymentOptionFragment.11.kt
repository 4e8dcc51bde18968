/*
 * Drives the check-in payment-option screen: it moves the user on to the payment web page once a
 * payment URL response arrives, and shows a dialog for a payment mode that is not available. It
 * also fills two pickers, one for the phone country code and one for the country. Each picker
 * hides itself once a choice is made. Choosing a country code limits the mobile number field to
 * that country's maximum length. Leaving the screen resets the payment URL count kept in the
 * check-in view model.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class CheckInPaymentOptionFragment : Fragment() {
    val checkInViewModel : CheckInViewModel by viewModels()
    val bookingViewModel : BookingViewModel by viewModels()
    val loginSignupViewModel : LoginSignupViewModel by viewModels()
    private val cmsRepository: CmsRepository by inject()
    private lateinit var countryItemList : MutableList<Countryx>
    private lateinit var searchListAdapter: SearchListAdapter
    /**
     * Both limits stay at 10 until a country code is picked in selectItemListener.
     */
    private var maxLengthItem : Int = 10
    private var minLengthItem : Int = 10


    /**
     * Runs from a coroutine and switches to Dispatchers.Main only for the UI work: hiding the
     * loader and navigating.
     */
    suspend fun processPaymentUrl(paymentUrlResp: PaymentUrlResponse){
        val recordLocator = paymentUrlResp.recordLocator
        println(recordLocator)
        withContext(Dispatchers.Main){
            Utils.hideLoader(requireActivity())
        }

        // If this fragment is on screen, its own action is used; otherwise the same target is
        // reached through the select-other-bank fragment's action. Either way, payments and its
        // first attachments must be non-empty, or the indexing throws.
        var action = if (isVisible){
            CheckInPaymentOptionFragmentDirections.actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(paymentUrlResp.payments[0].attachments[0].attachment)
        }else{
            CheckInSelectOtherBankFragmentDirections.actionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(paymentUrlResp.payments[0].attachments[0].attachment)
        }
        withContext(Dispatchers.Main){
            findNavController().navigate(action)
        }

    }

    override fun onPause() {
        super.onPause()
        // Sets the count back to 0 each time the fragment pauses.
        checkInViewModel.setPaymentUrlCount(0)
    }

    /**
     * Returns the nine patterns in a fixed order. Each is anchored at both ends, so it matches
     * only a whole two-character string: a leading digit plus one allowed second character.
     */
    private fun listOfPattern(): ArrayList<String> {
        val ptVisa = "^6[0:26]$"
        val ptVisa1 = "^6[5]$"
        val ptMasterCard = "^5[1-5]$"
        val ptMasterCard1 = "^4[0-9]$"
        val ptDinnerClub = "^3[47]$"
        val ptDinnerClub1 = "^3[6]$"
        val ptDiscover = "^6[0:011]$"
        val ptDiscover1 = "^5[0]$"
        val ptUPI = "^6[2]$"

        val listOfPattern = ArrayList<String>()
        listOfPattern.add(ptVisa)
        listOfPattern.add(ptVisa1)
        listOfPattern.add(ptMasterCard)
        listOfPattern.add(ptMasterCard1)
        listOfPattern.add(ptDinnerClub)
        listOfPattern.add(ptDinnerClub1)
        listOfPattern.add(ptDiscover)
        listOfPattern.add(ptDiscover1)
        listOfPattern.add(ptUPI)
        return listOfPattern
    }
    // Function to show the dialog
    fun showDialog() {
        val dialog =Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Since the dialog cannot be cancelled, the back key and outside taps leave it open; only
        // the OK button closes it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)

        // Get references to the OK button and TextView
        val btnOk: Button = dialog.findViewById(R.id.button_ok)
        val tvMessage: TextView = dialog.findViewById(R.id.textView11)

        // Set custom message
        tvMessage.text = "Sorry, Selected payment mode is not present."

        // Add functionality to the OK button
        btnOk.setOnClickListener { dialog.dismiss() }

        // Show the dialog
        dialog.show()
    }
    // Function to setup Recyclerview for Country code list
    private fun setupCountryCodeAdapter() {
        // countryItemList must already be assigned before this runs. The toInt calls throw if a
        // length value is not numeric.
        val countryCodeItemsList = mutableListOf<CountryCodeItems>()
        countryItemList.forEach {
            countryCodeItemsList.add(
                CountryCodeItems(it.countryFlag,it.countryCode,it.countryName,
                    it.maxLength.toInt(),it.minLength.toInt())
            )
        }
        // The click callback gets the tapped position, which selectItemListener uses as an index
        // into countryItemList.
        val countryCodeAdapter = CountryCodeAdapter(cmsRepository.getAemCountryCode().damPath,countryCodeItemsList,loginSignupViewModel,::selectItemListener)
        binding.countryCodeRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter= countryCodeAdapter
        }
    }
    // Function for setting the country code and adjust limit of mobile number
    private fun selectItemListener(postion : Int){
        binding.countryCodeRecyclerView.visibility= View.GONE
        binding.txtCountryCode.text = countryItemList[postion].countryCode
        // find returns the first entry with the same code, and that entry may sit before the
        // selected one. For example, if positions 2 and 5 share a code, picking 5 takes the
        // lengths from 2. The selected entry always matches, so the throw branch is never taken.
        maxLengthItem    = Integer.parseInt(countryItemList.find {
            it.countryCode == countryItemList[postion].countryCode
        }?.maxLength ?:  throw NullPointerException())
        minLengthItem    =   Integer.parseInt(countryItemList.find {
            it.countryCode == countryItemList[postion].countryCode
        }?.minLength ?: throw NullPointerException())

        // The old number is cleared first, so digits typed for the previous country never stay
        // past the new limit.
        binding.mobileNumberEditText.text.clear()
        binding.mobileNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }
    // Function for setting the recyclerview for state and country
    private fun setCountryListAdapter() {
        // Requires both the LiveData value and its data to be non-null, or the !! throws. The cast
        // to List<CountryAndStateResponseItem> is not checked on its elements.
        val countryList = bookingViewModel.countryList.value?.data!! as List<CountryAndStateResponseItem>
        searchListAdapter = SearchListAdapter(countryList,::selectionListener)
        binding.countryListRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter= searchListAdapter
        }
    }
    // Function for hiding the country list and showing the selected country name
    private fun selectionListener(selectedItem : CountryAndStateResponseItem){
        // Only the displayed name is kept; the chosen item is not stored in any field.
        binding.countryListRecyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
    }
}
