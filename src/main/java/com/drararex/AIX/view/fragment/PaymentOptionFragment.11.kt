package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment

/**
 * Fragment for picking a payment method. setViewVisibility keeps the open panel and the label
 * styles in step with whichever radio button is checked.
 */
class PaymentOptionFragment : BasePaymentFragment() {

    /*
     * Shows the panel of the checked payment method, hides the others and
     * highlights the label of the checked radio button.
     */
    internal fun setViewVisibility() {

        // The checks run in the order TP, card, net banking, wallet, UPI. Each branch unchecks the
        // buttons tested after it, so when several are checked the earliest one in this order wins
        // and the later branches are skipped. Reordering the blocks changes which method wins.
        if (binding.radioBtnTP.isChecked) {
            binding.radioBtnTP.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnCreditAndDebit.isChecked = false
            // Every branch hides all the other expandable panels, so at most one panel stays open
            // after this method returns.
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.VISIBLE
            // view3, txtLoyaltyPts and loyaltyPtsLayout are hidden by every branch, whichever
            // method is checked.
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            // The checked label takes the black size-16 style and the other four take the 6D6E71
            // size-14 style. A new method needs a line in every branch, or its label keeps an old
            // style.
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnCreditAndDebit.isChecked) {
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
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            // The address panel is shown only when the stored "FlightType" is "IX". This branch
            // never hides it otherwise, so its visibility is left as it was.
            if (Utils.getString(requireContext(), "FlightType") == "IX") {
                binding.addressCLayout.visibility = View.VISIBLE
            }

            // setTextAppearance with a single style argument is the overload added in API 23.
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnNetBanking.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = true
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.VISIBLE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)



            // These bank listeners are attached each time this branch runs. setOnClickListener
            // replaces the previous listener, so repeated calls leave one listener per tile rather
            // than stacking them.
            binding.llICICI.setOnClickListener() {
                // Each bank tile builds a fixed Detail with its own name and code and hands it to
                // paymentMethodListener. The remaining fields are fixed empty strings, true and
                // null.
                val paymentType = Detail(
                    "ICICI",
                    "ICIB",
                    true,
                    "",
                    "",
                    "ICICI",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                // The tapped tile turns lightGrey and the other three are reset to white, so only
                // one bank appears selected at a time. A new tile must be added to the reset list
                // in all four listeners.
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
            }

            // Same pattern as the ICICI tile, with the Axis NB name and code.
            binding.llAxis.setOnClickListener() {

                val paymentType = Detail(
                    "Axis NB",
                    "AXIB",
                    true,
                    "",
                    "",
                    "Axis NB",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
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
            }
            // Same pattern as the ICICI tile, with the HDFC name and code.
            binding.llhdfc.setOnClickListener() {

                val paymentType = Detail(
                    "HDFC",
                    "HDFB",
                    true,
                    "",
                    "",
                    "HDFC",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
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
            }

            // Same pattern as the ICICI tile, with the SBI NB name and code.
            binding.llSB.setOnClickListener() {
                val paymentType = Detail(
                    "SBI NB",
                    "SBIB",
                    true,
                    "",
                    "",
                    "SBI NB",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                // The SBI tile sets its own colour before resetting the others. Any order works,
                // because each of the four tiles gets exactly one colour.
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightGrey))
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
            }
        }
        // Wallet panel branch. It is reached only when none of the earlier buttons in the order
        // was checked, because their branches uncheck this one.
        if (binding.radioBtnWallet.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        // UPI is tested last, so it only takes effect when no earlier method was checked.
        if (binding.radioBtnUPIPayment.isChecked) {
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
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size16)
        }
    }

}
