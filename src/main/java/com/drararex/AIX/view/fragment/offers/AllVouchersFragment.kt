/*
 * Shows the guest's vouchers in a vertical list. In onCreateView the fragment subscribes to the
 * shared booking model's voucher LiveData for the life of its view, and each result either
 * installs a fresh VoucherListAdapter or shows the no-voucher text. The adapter also gets the
 * voucher codes read from the CMS content model, which fall back to an empty list when that lookup
 * fails.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentAllVouchersBinding
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.offers.VoucherListAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * "All vouchers" tab of the offers screen (ExploreAllFragment adds it when the guest has vouchers):
 * lists the vouchers ExploreAllFragment fetched through BookingViewModel.getVoucherList.
 */
class AllVouchersFragment : Fragment(), VoucherListAdapter.OnItemClickListeners {
    private var _binding: FragmentAllVouchersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAllVouchersBinding.inflate(inflater, container, false)
        binding.recyclerVoucherList.layoutManager = LinearLayoutManager(requireContext())
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; every successful
        // emission builds a new adapter.
        bookingViewModel.getVoucherList().observe(viewLifecycleOwner) {
            val vouchers = it.data
            // A success with null or empty data counts as no vouchers. A LOADING result changes
            // nothing, so the previous list or message stays on screen.
            if (it.status == Status.SUCCESS && vouchers != null && vouchers.isNotEmpty()) {
                binding.txtNoVoucher.visibility = View.GONE
                binding.recyclerVoucherList.adapter = VoucherListAdapter(
                    this, vouchers, aemVoucherCodes(), bookingViewModel, requireContext()
                )
            } else if (it.status != Status.LOADING) {
                binding.txtNoVoucher.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    /** Voucher types configured in the guest-information content model, for the type icons. */
    private fun aemVoucherCodes() = runCatching {
        // Any exception thrown while walking this chain is caught, and the result becomes an empty
        // list.
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.vouchers.voucherCodes
    }.getOrNull() ?: emptyList()

    // Nothing to close: the list is a tab, not a dialog.
    override fun dismissDialog() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
