/*
 * Lists GST invoices from the shared HomeViewModel and saves a chosen invoice as a PDF.
 * onCreateView inflates the binding, sets the toolbar title and registers an observer on the
 * invoice fetch. That observer drives the loader, builds the adapter once data arrives, and leaves
 * the screen on error. The adapter calls back into onBPDownloadClick with a position, which reads
 * the fetched list, sends a download request and observes gstInvoicePdf to write the body to disk.
 */
package com.drararex.AIX.view.fragment.gstInvoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGstInvoiceListBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DownloadGSTInvoiceRequest
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GstInvoiceAdapter
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GstInvoiceFragmentList: Fragment(), GstInvoiceAdapter.OnItemClickListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView; the binding getter's !! throws if it is read before then.
     */
    private var _binding: FragmentGstInvoiceListBinding? = null
    private val binding get() = _binding!!
    private lateinit var gstInvoiceAdapter: GstInvoiceAdapter
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so its LiveData outlives this
     * fragment's views.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGstInvoiceListBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.gst_invoice))
        setupViewModel()
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // Logs a screen view for this class on every start, not only the first.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0))
        // Set in onStart, so each start replaces the previous listener.
        binding.npsFeedbackButton.setOnClickListener{
            lifecycleScope.launch {
                withContext(Dispatchers.Main){
                    // The user name joins first and last name with no space between them; the
                    // screen name is the current screen title or an empty string.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(context = requireActivity(), strAppId = AAIAppHelper.feedbackNpsid, userId = Utils.getString(requireActivity(),  AAIAppHelper.USER_ID).toString(),
                        showInDialog = true,
                        isCopyAllowed = false,
                        isShareAllowed = false,
                        isMoreImageBlackElseWhite = true,
                        screenName = homeViewModel.screenTitle.value ?: "",
                        userName = "${Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()}${Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME)}",
                        userEmail = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString())
                }
            }
        }
    }

    private fun setupAdapter() {
        // The adapter is given the view model and this fragment as listener, and it is rebuilt on
        // every SUCCESS emission.
        gstInvoiceAdapter = GstInvoiceAdapter(homeViewModel, this)
        binding.recyclerGstList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gstInvoiceAdapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GstInvoiceFragmentList().apply {
                // Both values are stored as strings; onCreate reads them back only if arguments
                // exist.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
    private fun setupViewModel() {
        try {
            // Runs from onCreateView, so each view registers one observer, tied to
            // viewLifecycleOwner and removed when the view is destroyed.
            homeViewModel.fetchGstInvoice().observe(viewLifecycleOwner, Observer {
                // Only SUCCESS is handled here; the loader and errors are handled in the next
                // block.
                when (it.status) {
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        setupAdapter()
                    }
                    else -> {}
                }
                // A 401 code ends the session whatever the status
                when {
                    (it.status == Status.LOADING) -> Utils.showLoader(requireActivity())
                    (it.code == 401) -> Utils.sessionTimeOutDialog(requireActivity())
                    (it.status == Status.ERROR) -> {
                        if(it.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                        // A non-401 error hides the loader and pops this screen off the back
                        // stack.
                        Utils.hideLoader(requireActivity())
                        findNavController().popBackStack()
                    }
                }
            })
        } catch (e: IllegalArgumentException){
            // Only exceptions thrown while registering are caught here; ones raised inside the
            // observer run later, outside this try.
            e.printStackTrace()
        }
    }

    override fun onBPDownloadClick(position: Int) {
        // The current value of the fetch LiveData, or null if no list has been loaded.
        val gstResponse = homeViewModel.fetchGstInvoice().value?.data
        // With no list fetched or no invoice number at this position, the click is ignored.
        val invoiceNum = gstResponse?.data?.Invoices?.get(position)?.invoiceNumber ?: return
        // Reached only once the invoice number was found, so each link on this path was non-null
        // there.
        val type = gstResponse!!.data!!.Invoices!![position]!!.type
        // The PDF of an earlier click, already written: its body is read through.
        val written = homeViewModel.gstInvoicePdf.value
        // The request carries the invoice number and type of the clicked row.
        homeViewModel.downloadGstInvoice(DownloadGSTInvoiceRequest(invoiceNum, type))
        // Each click's observer takes the place of the last one. LiveData hands a new observer
        // the value it already holds, which is the earlier PDF and is passed over.
        homeViewModel.gstInvoicePdf.removeObservers(viewLifecycleOwner)
        homeViewModel.gstInvoicePdf.observe(viewLifecycleOwner, Observer {
            // A null value means no PDF yet, so nothing is written.
            it ?: return@Observer
            if (it === written) return@Observer
            // writeResponseBodyToDisk reports whether the write succeeded: true logs the body and
            // confirms the download, false shows a service error.
            if(homeViewModel.writeResponseBodyToDisk(it)){
                Utils.write("DownloadGSTInvoice: $it ")
                Utils.showSnackbar(requireActivity(), "GST Invoice Downloaded")
            } else {
                Utils.showSnackbar(requireActivity(), "Service Error")
            }
        })
    }
}
