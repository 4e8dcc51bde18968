/*
 * A dialog that observes the shared BookingViewModel's voucher list and either fills the recycler
 * or shows the no-voucher text. Each adapter also receives voucher type codes read from the CMS
 * repository. The adapter holds this fragment as its listener, which is how dismissDialog closes
 * the list.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentVoucherListDialogBinding
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.VoucherListPaymentAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists the signed-in guest's vouchers that the payment screen asked for (BookingViewModel
 * getVoucherList); picking one sets BookingViewModel.voucherCode, which fills the voucher field,
 * and closes the list.
 */
class VoucherListDialogFragment : DialogFragment(), VoucherListPaymentAdapter.OnItemClickListeners {
    private var _binding: FragmentVoucherListDialogBinding? = null
    private val binding get() = _binding!!
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoucherListDialogBinding.inflate(inflater, container, false)
        binding.recyclerVoucherList.layoutManager = LinearLayoutManager(requireContext())
        // Observed with the view lifecycle owner, so emissions stop once the view is destroyed and
        // the binding is nulled.
        bookingViewModel.getVoucherList().observe(viewLifecycleOwner) {
            val vouchers = it.data
            // Only a successful, non-empty list fills the recycler. ERROR, or a success carrying a
            // null or empty list, shows txtNoVoucher. LOADING leaves the screen as it is.
            if (it.status == Status.SUCCESS && vouchers != null && vouchers.isNotEmpty()) {
                binding.txtNoVoucher.visibility = View.GONE
                // A new adapter is built on every qualifying emission rather than the old one
                // being updated.
                binding.recyclerVoucherList.adapter = VoucherListPaymentAdapter(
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
        // Any exception thrown while walking this content chain becomes null, and the elvis turns
        // that into an empty list, so the vouchers still list without type codes.
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.vouchers.voucherCodes
    }.getOrNull() ?: emptyList()

    override fun dismissDialog() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
