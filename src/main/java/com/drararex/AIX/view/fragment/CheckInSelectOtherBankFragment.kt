/*
 * Shows a vertical list of the internet-banking options held by the activity-shared
 * CheckInViewModel, and goes back to the previous screen when one is picked. onCreateView inflates
 * the binding, sets the toolbar title, logs a screen view and then calls prepareBankList.
 * prepareBankList reads the already-loaded payment types and takes the one whose type is
 * InternetBanking. It hands that entry's details to SelectOtherBanksAdapter, together with the
 * view model's payment listener and clickItemListener. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment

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
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.SelectOtherBanksAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CheckInSelectOtherBankFragment : Fragment() {
    /* Fields */
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentSelectOtherBankBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * prepareBankList compares this with each payment type's type field, and only the entry with
     * this exact, case-sensitive value supplies the bank list.
     */
    private val BANK_TYPE = "InternetBanking"

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so paymentTypes and
     * paymentTypeListener have to be set by an earlier screen in the same activity.
     */
    private val checkInViewModel : CheckInViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInSelectOtherBankFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectOtherBankBinding.inflate(inflater, container, false)

        (activity as? MainActivity)?.getToolBar("Select other Banks")

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass,
                2))

        val list = ArrayList<OtherBanksItem>()     // Dummy Code
         list.add(OtherBanksItem(" Janata Sahakari Bank Pune "))
        list.add(OtherBanksItem(" Karnataka Bank "))
        list.add(OtherBanksItem(" Kotak Mahindra Bank "))
        list.add(OtherBanksItem(" Nainital Bank "))
        list.add(OtherBanksItem(" Punjab National Bank "))
        list.add(OtherBanksItem(" Dena Banka "))

        list.add(OtherBanksItem(" Janata Sahakari Bank Pune "))
        list.add(OtherBanksItem(" Karnataka Bank "))
        list.add(OtherBanksItem(" Kotak Mahindra Bank "))
        list.add(OtherBanksItem(" Nainital Bank "))
        list.add(OtherBanksItem(" Punjab National Bank "))
        list.add(OtherBanksItem(" Dena Banka "))

        // This must run after inflate, because prepareBankList writes to
        // binding.recyclerOtherBanks.
        prepareBankList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        _binding = null
    }

    private fun prepareBankList() {
        var paymentDetailList : List<Detail>? = null
        // run is called on the nullable find result: if any link in the chain is null or no type
        // matches, this is null and paymentDetailList stays null.
        checkInViewModel.paymentTypes.value?.data?.paymentTypes?.find { it.type == BANK_TYPE }.run {
            paymentDetailList = this?.details
        }
        // Copying into a new ArrayList gives the adapter an empty list instead of null, so a
        // missing InternetBanking entry yields zero rows.
        val detailList = ArrayList<Detail>()
        paymentDetailList?.forEach {
            detailList.add(it)
        }
        // The !! throws a NullPointerException if the shared view model has no paymentTypeListener
        // yet.
        val checkInSelectOtherBankAdapter = SelectOtherBanksAdapter(detailList, checkInViewModel.paymentTypeListener!!,::clickItemListener)

        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerOtherBanks.apply {
            layoutManager = linearLayoutManager
            adapter = checkInSelectOtherBankAdapter
        }
    }

    private fun clickItemListener(){
       // Passed to the adapter as a function reference; popping the back stack returns to the
       // screen that opened this one.
       findNavController().popBackStack()
    }
}
