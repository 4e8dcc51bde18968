package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.Utils

class ManagePaymentOptionFragment : Fragment() {

    // Sets which payment option radio button is selected, shows or hides the matching
    // expandable layout, restyles the option labels, and wires the bank tile click listeners.
    private fun setViewVisibility() {
        // The option checks run in a fixed order, and each block unchecks the options tested after
        // it. So if several radio buttons start checked, the earliest one in the order TP,
        // credit/debit, net banking, wallet, UPI wins, and the later blocks see false.
        if (binding.radioBtnTP.isChecked)
        {
            binding.radioBtnTP.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            // The selected option gets the black size-12 style. Every other option gets the grey
            // size-14 style, so exactly one label stands out.
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        // If TP was checked, the TP block above has already unchecked this button, so this block
        // is skipped.
        if (binding.radioBtnCreditAndDebit.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.VISIBLE
            // The billing address section appears only when the stored "FlightType" string equals
            // "IX". Any other value, or no stored value, leaves its visibility as it was before
            // this call.
            if (Utils.getString(requireContext(), "FlightType") == "IX")
            binding.addressCLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        // Besides showing the net banking layout, this block also hides the address section, which
        // the credit/debit block may have made visible.
        if (binding.radioBtnNetBanking.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = true
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            // These bank tile listeners are attached only while net banking is the active option.
            // setOnClickListener replaces any previous listener on the same view, so calling this
            // method again does not stack duplicate handlers.
            binding.llICICI.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("ICICI",  "ICIB",true, "","", "ICICI", null, "","")
                // The chosen bank is reported before the tiles are restyled. Any work the listener
                // does runs before the highlight changes.
                paymentMethodListener(detail)
                // Only the tapped tile is grey; the other three are reset to white, so at most one
                // bank looks selected at a time.
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            })

            binding.llAxis.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("Axis NB",  "AXIB",true, "","", "Axis NB", null, "","")
                paymentMethodListener(detail)
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

            })
            binding.llhdfc.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("HDFC",  "HDFB",true, "","", "HDFC", null, "","")
                paymentMethodListener(detail)
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

            })

            // This tile follows the same pattern as the others. Adding a bank means giving each
            // existing listener a white reset for the new tile, and giving the new tile resets for
            // all existing ones.
            binding.llSB.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("SBI NB",  "SBIB",true, "","", "SBI NB", null, "","")
                paymentMethodListener(detail)
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )

            })
        }
        // Only the wallet layout is shown; the rest of the wallet selection is handled outside
        // this method.
        if (binding.radioBtnWallet.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        // UPI is the last check, so it takes effect only when no earlier option is checked.
        if (binding.radioBtnUPIPayment.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = true
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.VISIBLE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        }
    }
}
