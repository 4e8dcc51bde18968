/*
 * Shows a selectable list of banks for one payment type. On view creation it logs a screen
 * analytics event, then reads the payment types already held by the activity-shared
 * BookingViewModel. It takes the details of the first type equal to BANK_TYPE and hands them to a
 * RecyclerView adapter together with the view model's payment type listener. When the adapter runs
 * the given lambda, the screen pops itself off the back stack. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentSelectOtherBankBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.OtherBanksItem
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.SelectOtherBanksAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
class ManageSelectOtherBankFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentSelectOtherBankBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so it shares its state with the other fragments of that activity.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    private val BANK_TYPE = "IBBank"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectOtherBankBinding.inflate(inflater, container, false)

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0)
        )

        val bankList = arrayListOf<OtherBanksItem>()
        var bankItem = OtherBanksItem(" Janata Sahakari Bank Pune ")
        var bankItem1 = OtherBanksItem(" Karnataka Bank ")
        var bankItem2 = OtherBanksItem(" Kotak Mahindra Bank ")
        var bankItem3 = OtherBanksItem(" Nainital Bank ")
        var bankItem4 = OtherBanksItem(" Punjab National Bank ")
        var bankItem5 = OtherBanksItem(" Dena Banka ")
        bankList.add(bankItem)
        bankList.add(bankItem1)
        bankList.add(bankItem2)
        bankList.add(bankItem3)
        bankList.add(bankItem4)
        bankList.add(bankItem5)

        bankList.add(bankItem)
        bankList.add(bankItem1)
        bankList.add(bankItem2)
        bankList.add(bankItem3)
        bankList.add(bankItem4)
        bankList.add(bankItem5)

        // This must run after the inflate above, because it writes into binding.
        prepareBankList()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy, and any later binding access throws.
        _binding = null
    }

    private fun prepareBankList() {
        // Reads a one-time snapshot rather than observing it, so later updates don't refresh this
        // list.
        val paymentResponses = bookingViewModel.paymentTypes.value
        // Only the first match counts: for types [A, IBBank, IBBank] the second entry's details
        // are used. A null value or no match leaves detailList null, and the list then shows no
        // rows.
        val detailList = paymentResponses?.data?.paymentTypes?.firstOrNull { paymentType -> paymentType.type == BANK_TYPE }?.details
        // The items go into a new ArrayList, so the adapter holds its own list object, while the
        // items themselves are shared.
        var bankList = arrayListOf<Detail>()

        detailList?.forEach { item -> bankList.add(item) }

        // The listener must be set on the view model before this screen opens, or this throws
        // NullPointerException.
        val paymentTypeListener = bookingViewModel.paymentTypeListener!!
        val otherBanksAdapter = SelectOtherBanksAdapter(bankList, paymentTypeListener) { -> clickItemListener() }
        val searchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.apply {
            recyclerOtherBanks.layoutManager = searchLayoutManager
            recyclerOtherBanks.adapter = otherBanksAdapter
        }
    }

    /**
     * Returns to the previous destination on the back stack.
     */
    private fun clickItemListener() {
        findNavController().popBackStack()
    }

}
