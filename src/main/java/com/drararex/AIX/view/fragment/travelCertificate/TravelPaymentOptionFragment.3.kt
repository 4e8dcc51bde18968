package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.Utils

class TravelPaymentOptionFragment : Fragment() {

    // Updates the payment option radio buttons, their expandable panels and the bank tile
    // backgrounds so that only the selected option is shown.
    private fun setViewVisibility() {
        // Setting isChecked to true on an already checked button is a no-op kept for symmetry.
        // Only the false assignments to the other buttons change any state.
        if (binding.radioBtnTP.isChecked) {
            binding.radioBtnTP.apply {
                isChecked = true
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.apply {
                netBankingExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                creditExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.VISIBLE
                addressCLayout.visibility = View.GONE

            }

            // The selected option gets the black size-12 style and the rest get the grey size-14
            // style. Every branch repeats this same pairing for its own button.
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)

        }

        // The branches are independent ifs, not else-ifs, so they run in this order and each one
        // unchecks the others; once a branch runs, later checks see false. If several buttons
        // start checked, the first branch in order (TP, card, net banking, wallet, UPI) wins.
        if (binding.radioBtnCreditAndDebit.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = true
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnTP.apply {
                isChecked = false
            }

            binding.apply {
                netBankingExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                creditExpandableLayout.visibility = View.VISIBLE
                tpExpandableLayout.visibility = View.GONE
                // The address panel is only shown for card payments when the stored "FlightType"
                // is "IX". Otherwise this branch leaves addressCLayout at whatever visibility it
                // already had rather than hiding it.
                if (Utils.getString(requireContext(), "FlightType") == "IX")
                    addressCLayout.visibility = View.VISIBLE

            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        // This branch never sets radioBtnTP unchecked or hides tpExpandableLayout's button state,
        // so a checked TP button could coexist here only if the TP branch above had not already
        // cleared it.
        if (binding.radioBtnNetBanking.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = true

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.VISIBLE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)

            // The bank tile click listeners are set each time this branch runs. Setting a listener
            // replaces the earlier one, so repeated calls do not stack handlers.
            binding.llICICI.setOnClickListener {

                // Each tile builds a fixed Detail with an empty currencyCode, description,
                // paymentType and shortName and a null info. Anything that reads those fields from
                // the listener's argument gets empty values for net banking.
                val paymentTypeDetail = Detail(
                    bankGroupCode = "ICICI",
                    bankCode = "ICIB",
                    cashPaymentAllowed = true,
                    currencyCode = "",
                    description = "",
                    fullName = "ICICI",
                    info = null,
                    paymentType = "",
                    shortName = ""
                )
                // The listener is called before the tile colours change, so the selection is
                // reported even if the view update that follows fails.
                paymentMethodListener(paymentTypeDetail)
                // The chosen tile turns lightGrey and the other three turn white, so only one tile
                // looks selected at a time. Any new bank tile must be reset in all four handlers.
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            // bankGroupCode and fullName are both "Axis NB" here, while bankCode is the short code
            // that differs per bank.
            binding.llAxis.setOnClickListener {

                val paymentTypeDetail = Detail(
                    bankGroupCode = "Axis NB",
                    bankCode = "AXIB",
                    cashPaymentAllowed = true,
                    currencyCode = "",
                    description = "",
                    fullName = "Axis NB",
                    info = null,
                    paymentType = "",
                    shortName = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            binding.llhdfc.setOnClickListener {
                val paymentTypeDetail = Detail(
                    bankGroupCode = "HDFC",
                    bankCode = "HDFB",
                    cashPaymentAllowed = true,
                    currencyCode = "",
                    description = "",
                    fullName = "HDFC",
                    info = null,
                    paymentType = "",
                    shortName = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            // Same pattern as the other tiles: report the Detail first, then highlight this tile
            // and reset the rest to white.
            binding.llSB.setOnClickListener {
                val paymentTypeDetail = Detail(
                    bankGroupCode = "SBI NB",
                    bankCode = "SBIB",
                    cashPaymentAllowed = true,
                    currencyCode = "",
                    description = "",
                    fullName = "SBI NB",
                    info = null,
                    paymentType = "",
                    shortName = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
            }
        }

        // The wallet branch does not uncheck radioBtnTP. It relies on the earlier branches having
        // already cleared the other buttons when they ran.
        if (binding.radioBtnWallet.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = true
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.VISIBLE
                upiExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.GONE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        // UPI is checked last, so if it is still checked here, every other button has been
        // unchecked and every other panel hidden by this block.
        if (binding.radioBtnUPIPayment.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = true

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnTP.apply {
                isChecked = false
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.VISIBLE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.GONE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        }
    }


}
