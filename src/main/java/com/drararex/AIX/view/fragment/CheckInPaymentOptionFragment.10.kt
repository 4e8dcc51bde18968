package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.Utils

/**
 * Hosts the payment option choices for check-in. Each radio button has one expandable section, and
 * only the checked option's section is shown.
 */
class CheckInPaymentOptionFragment : Fragment() {

    // Shows the payment section matching the selected radio button, updates the text style of
    // each option, and sets the click listeners for the net banking bank choices.
    private fun setViewVisibility() {
        // These checks are separate ifs, not else-ifs, and each branch unchecks the other buttons.
        // So the first checked button in the order TP, credit/debit, net banking, wallet, UPI
        // wins, and the later branches then see their buttons unchecked and skip. If two buttons
        // are checked, TP first keeps TP. If none is checked, no visibility or style changes at
        // all.
        if (binding.radioBtnTP.isChecked) {
            // This re-set is redundant inside its own branch. It is kept so every branch lists the
            // full checked state of all five buttons.
            binding.radioBtnTP.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            // The address block is hidden for every option except credit/debit.
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            // The selected option uses the black 16 size style and the others use the grey 14 size
            // style. Each branch must restyle all five buttons so a previous highlight does not
            // linger.
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }
        // Reached with TP unchecked whenever TP was checked on entry, because the TP branch above
        // clears this button.
        if (binding.radioBtnCreditAndDebit.isChecked) {
            //Credit And Debit Card Payment
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE;
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.VISIBLE
            // The address block is shown only when the stored "FlightType" equals "IX". For any
            // other value, or no stored value, this branch leaves its visibility unchanged.
            if (Utils.getString(requireContext(), "FlightType") == "IX") {
                binding.addressCLayout.visibility = View.VISIBLE
            }
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }
        // This branch does not touch radioBtnTP. The earlier branches already unchecked this
        // button whenever TP or credit/debit was checked, so TP cannot reach here still set from
        // them.
        if (binding.radioBtnNetBanking.isChecked) {
            //Net Banking Payment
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
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            // The four bank click listeners are assigned each time net banking is shown.
            // setOnClickListener replaces the previous listener, so repeated calls do not stack
            // handlers. Until this branch has run once, the bank tiles have no listeners from this
            // method.
            binding.llICICI.setOnClickListener {
                // The bank choice is passed on as a fixed Detail literal. Only the two name fields
                // and the code field differ between the four banks.
                paymentMethodListener(Detail("ICICI", "ICIB", true, "", "", "ICICI", null, "", ""))
                // Exactly one bank tile is light grey at a time: the tapped one is greyed and the
                // other three are reset to white. A new tile added here must also be reset in
                // every other listener.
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
            binding.llAxis.setOnClickListener {
                paymentMethodListener(Detail("Axis NB", "AXIB", true, "", "", "Axis NB", null, "", ""))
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
                paymentMethodListener(Detail("HDFC", "HDFB", true, "", "", "HDFC", null, "", ""))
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
            binding.llSB.setOnClickListener {
                paymentMethodListener(Detail("SBI NB", "SBIB", true, "", "", "SBI NB", null, "", ""))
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
        // Like the net banking branch, this branch leaves radioBtnTP as it is, relying on the
        // earlier branches having cleared this button.
        if (binding.radioBtnWallet.isChecked) {
            //Wallet Payment
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }

        // This branch runs last, so it is reached with its button still checked only if none of
        // the four earlier options was checked.
        if (binding.radioBtnUPIPayment.isChecked) {
            //UPI Payment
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
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size16);
        }
    }
}
