/*
 * Shows stored loyalty points being redeemed against an order total passed in the "amount"
 * argument, and displays the remaining points and the payable fare. onCreateView inflates the
 * binding first. Then initializations parses the total and fills in the points, a prefilled
 * redemption and the fare. Only after that does handleListeners attach the text watcher, so the
 * prefill does not fire it. Any edit to the redemption field resets the display, and tapping the
 * tick runs validateUI, which checks the entry and shows the reduced points and fare.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentWalletBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils

class WalletFragment : Fragment() {

    /**
     * Kept as text and parsed with toInt at each use, so it must hold a whole number.
     */
    private var loyaltyPoints : String? = ""
    /**
     * Nullable, but initializations assigns it before any listener reads it with !!.
     */
    private  var totalAmount : Double ?= 0.0
    private lateinit var bindView : FragmentWalletBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       bindView = FragmentWalletBinding.inflate(inflater, container, false)
        initializations()
        handleListeners()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1))
             return  bindView.root
    }

    private fun initializations() {

        // If the argument is missing, Kotlin's toString on null passes the text "null" to
        // Utils.removeCurrencyCode.
        totalAmount = Utils.removeCurrencyCode(requireContext(), arguments?.getString("amount").toString()).trim().toDouble()
        bindView.bottomFixedBar.textTotalFare.text = Utils.formatPriceTwoDigitPostDecimal(totalAmount!!)
        bindView.bottomFixedBar.imgFareDropDownWallet.setBackgroundResource(R.drawable.ic_navigation_down)
        loyaltyPoints = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)
        if (loyaltyPoints == ""){
            bindView.availableLoyaltyPoints.text = Utils.fareStringCreation(requireContext(), 0.0)
            bindView.bottomFixedBar.textTotalFareWallet.text = "0"
            // No stored points: treat them as zero for the calculations below
            loyaltyPoints = "0"
        }else{
            bindView.availableLoyaltyPoints.text = Utils.formatPrice(loyaltyPoints!!.toInt())
            bindView.bottomFixedBar.textTotalFareWallet.text = Utils.formatPrice(loyaltyPoints!!.toInt())
        }

        // Prefills the redemption with the smaller of the points and the total. With total 1500
        // and 400 points the fare becomes 1100 and the field reads -400. With total 300 and 400
        // points the fare becomes 0 and the field reads -300.
        if (totalAmount!! >= loyaltyPoints!!.toDouble()){
            val fare = totalAmount!! - loyaltyPoints!!.toInt()
            bindView.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), fare)
            bindView.redeemBalanceLoyaltyPoints.text = "-"+Utils.formatPrice(loyaltyPoints!!.toInt())
        }else{
            val fare = loyaltyPoints!!.toInt() - totalAmount!!
            bindView.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
            bindView.redeemBalanceLoyaltyPoints.text = "-"+Utils.formatPrice(totalAmount!!.toInt())
        }
        // Overwrites the text set above, so the no-points case also ends up showing
        // Utils.formatPrice(0).
        bindView.availableLoyaltyPoints.text = Utils.formatPrice(loyaltyPoints!!.toInt())
    }

    private fun handleListeners() {
        bindView.imgCorrectLP.setOnClickListener {
            validateUI()
        }
        bindView.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            // Only pops the back stack, and the continue button below does the same.
            findNavController().popBackStack()
        }
        bindView.bottomFixedBar.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }

        bindView.redeemBalanceLoyaltyPoints.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit, including typing a new amount, undoes an earlier confirmation. The
                // tick turns red and the points and fare return to their unredeemed values. Here
                // the total is cut to a whole number by toInt.
                bindView.imgCorrectLP.setImageDrawable(resources.getDrawable(R.drawable.red_correnct))
                bindView.availableLoyaltyPoints.text = Utils.formatPrice(loyaltyPoints!!.toInt())
                bindView.bottomFixedBar.textTotalFareWallet.text = Utils.formatPrice(loyaltyPoints!!.toInt())
                bindView.bottomFixedBar.textTotalFare.text = Utils.formatPrice(totalAmount!!.toInt())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        } )
    }

    @SuppressLint("SetTextI18n")
    private fun validateUI() {


        if (bindView.redeemBalanceLoyaltyPoints.text.isNullOrEmpty()) {
            bindView.redeemBalanceLoyaltyPoints.error = "Please enter points."
            return
        }
        // Only reached with non-empty text; the sign and separators of the prefilled amount are
        // dropped, and toInt throws only if no digit is left.
        val loyal_point  =bindView.redeemBalanceLoyaltyPoints.text.toString().filter { it.isDigit() }.toInt()
        val availablePoints = loyaltyPoints?.toDouble()
         // Confirms only when the entry does not exceed the available points or the total. With 400 points and
         // total 1500, entering 150 shows 250.00 remaining and a fare of 1350.00.
         if ( loyal_point > availablePoints!! || loyal_point > totalAmount!!){
            bindView.redeemBalanceLoyaltyPoints.error = "you can not enter more than points"
        }else {
             bindView.imgCorrectLP.setImageDrawable(resources.getDrawable(R.drawable.green_correct))
             // Both results are computed from the original points and total, not from earlier
             // confirmations, so tapping the tick again with the same entry gives the same
             // numbers.
             val cal = availablePoints - loyal_point
             bindView.availableLoyaltyPoints.text = Utils.formatPriceTwoDigitPostDecimal(cal)
             bindView.bottomFixedBar.textTotalFareWallet.text = Utils.formatPriceTwoDigitPostDecimal(cal)
             // The range check above guarantees the entry is at most the total, so the fare shown
             // is never negative.
             val totalFare = totalAmount?.minus(loyal_point)
             bindView.bottomFixedBar.textTotalFare.text = Utils.formatPriceTwoDigitPostDecimal(totalFare!!)
         }
    }

}
