package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManagePaymentOptionFragment : Fragment() {

    internal val checkInViewModel: CheckInViewModel by activityViewModels()
    internal val bookingViewModel: BookingViewModel by activityViewModels()
    private val cmsRepository: CmsRepository by activityViewModels()

    internal val loginSignupViewModel: LoginSignupViewModel by activityViewModels()




    internal suspend fun processPaymentUrl(paymentUrlResp : PaymentUrlResponse) {
        val deciphered =  paymentUrlResp.recordLocator
        println(deciphered)

        // This suspend function may resume off the main thread, so the loader is hidden on Main.
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }

        // Chooses the destination by visibility. When this fragment is hidden, the route from
        // SelectOtherBankFragment is used instead. Both routes pass the first attachment of the
        // first payment, so an empty payments or attachments list throws here.
        val direction = if (this.isVisible) {
            ManagePaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrlResp.payments.get(0).attachments.get(0).attachment)
        } else {
            SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(paymentUrlResp.payments.get(0).attachments.get(0).attachment)
        }


        // Navigation has to run on the main thread.
        withContext(Dispatchers.Main) {
            findNavController().navigate(direction)
        }
    }


    override fun onPause() {
        super.onPause()
        // Resets the payment URL counter whenever the screen leaves the foreground, so the count
        // starts again at zero on return.
        checkInViewModel.paymentUrlCount = 0
    }

    /**
     * Each pattern is anchored with ^ and $, so it must match the whole input. For example, "45"
     * matches "^4[0-9]$" but "451" does not.
     */
    private fun listOfPattern(): ArrayList<String> {
        var ptrList: ArrayList<String> = ArrayList<String>()

        ptrList.add("^6[0:26]$")
        ptrList.add("^6[5]$") //Discover
        ptrList.add("^5[1-5]$") //Mastercard
        ptrList.add("^4[0-9]$") //VISA
        ptrList.add("^3[47]$") //AMERICAN_EXPRESS
        ptrList.add("^3[6]$") //DINERS CLUB
        ptrList.add("^6[0:011]$")
        ptrList.add("^5[0]$") //Maestro
        ptrList.add("^6[2]$") //Union Pay


        return ptrList
    }



    internal fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back and outside taps are ignored and only OK closes
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)
        val okButton: Button = dialog.findViewById(R.id.button_ok) as Button
        val labelTextView: TextView = dialog.findViewById(R.id.textView11) as TextView
        labelTextView.text = "Sorry, Selected payment mode is not present."
        okButton.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * This must be assigned before setupCountryCodeAdapter or selectItemListener runs, or access
     * throws.
     */
    private lateinit var countryItemList: List<Countryx>

    private fun setupCountryCodeAdapter() {
        val items = arrayListOf<CountryCodeItems>()
        countryItemList.forEach{
            val countryItem = CountryCodeItems(it.countryFlag, it.countryCode, it.countryName, it.maxLength.toInt(), it.minLength.toInt())
            items.add(countryItem)
        }
        val adapter = CountryCodeAdapter(cmsRepository.getAemCountryCode().damPath, items, loginSignupViewModel, ::selectItemListener)

        with(binding) {
            countryCodeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            countryCodeRecyclerView.adapter = adapter
        }
    }

    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0


    private fun selectItemListener(position: Int) {
        binding.countryCodeRecyclerView.visibility = View.GONE
        binding.txtCountryCode.text = countryItemList[position].countryCode
        // Both limits come from the first entry with the same country code. If codes repeat, that
        // entry may differ from the tapped row. A match always exists because the tapped row
        // itself qualifies.
        maxLengthItem = countryItemList.firstOrNull { it.countryCode == countryItemList[position].countryCode}?.maxLength!!.toInt()
        minLengthItem = countryItemList.firstOrNull { it.countryCode == countryItemList[position].countryCode}?.minLength!!.toInt()
        // The field is cleared before the new length filter is set, so a number typed for another
        // country does not stay behind at the old length.
        binding.mobileNumberEditText.text.clear()
        binding.mobileNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }




    private lateinit var searchListAdapter: SearchListAdapter

    private fun setCountryListAdapter() {
        // This throws if the country list has not been loaded into bookingViewModel yet.
        val countryList = bookingViewModel.countryList.value?.data ?: throw NullPointerException()
        searchListAdapter = SearchListAdapter(countryList, ::selectionListener)
        with(binding) {
            countryListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            countryListRecyclerView.adapter = searchListAdapter
        }
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        binding.countryListRecyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
    }

}
