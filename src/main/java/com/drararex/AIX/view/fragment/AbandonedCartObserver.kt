/*
 * Turns abandoned-cart results into loader, cart-icon and dialog updates on the home screen.
 * Loading shows the loader, and an error hides it and refreshes the cart icon. On success before
 * the cart was entered, the result sets the journey type and navigation token in the view models
 * and rebuilds the dialog with its listeners. The dialog is shown only to logged-in users. Once
 * LetsGoClickListener has set initiateCartClicked, later successes only refresh the cart icon when
 * the journey list is empty.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity

class AbandonedCartObserver(
    private val fragment: HomeFragment,
    private val dialog: Dialog
) : Observer<Resource<AbandonedCartResponse>> {

    @SuppressLint("SetTextI18n")
    override fun onChanged(it: Resource<AbandonedCartResponse>) {
        if (it.status == Status.LOADING) {
            Utils.showLoader(fragment.requireActivity())
        } else if (it.status == Status.ERROR) {
            Utils.hideLoader(fragment.requireActivity())
            (fragment.activity as MainActivity?)?.updateCartIcon()
        } else if (it.status == Status.SUCCESS) {
            Utils.hideLoader(fragment.requireActivity())
            // initiateCartClicked is set to true by LetsGoClickListener, so this branch runs only
            // until the user has opened the cart from the dialog.
            if (fragment.searchFlightViewModel.initiateCartClicked.not()) {
                // Two journeys give ROUND_TRIP, while one journey, none or missing data gives
                // ONE_WAY.
                if ((it.data?.statedata?.data?.journeys?.size ?: 0) > 1) {
                    fragment.searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
                } else {
                    fragment.searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
                }
                fragment.searchFlightViewModel.setNavToken(it.data?.navToken?.token)

                // A missing token is stored here as an empty string but passed as null to
                // searchFlightViewModel.
                fragment.addOnsViewModel.navToken = it.data?.navToken?.token ?: ""
                Utils.hideLoader(fragment.requireActivity())
                // A dialog still showing from an earlier emission is closed before its content is
                // replaced.
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                    dialog?.cancel()
                }
                val window = dialog?.window
                window?.setGravity(Gravity.TOP)
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog?.setTitle(null)
                // The layout must be set before the findViewById lookups below, which all read
                // views from it.
                dialog?.setContentView(R.layout.dialog_lets_go)
                // With no journeys or missing data, the headline keeps the layout's own text.
                if ((it.data?.statedata?.data?.journeys?.size ?: 0) >= 1) {
                    if ((it.data?.statedata?.data?.journeys?.size
                            ?: 0) < (it.data?.statedata?.data?.journeys?.size ?: 0)
                    ) {
                        dialog!!.findViewById<TextView>(R.id.txtAbandonedCartFlight).text =
                            it.data?.statedata?.data?.journeys?.let { journeys -> journeys[journeys.size] }?.designator?.origin + " is just \na step away!"
                    } else {
                        // For example, a first journey with destination X shows "X is just", a
                        // line break, then "a step away!".
                        dialog!!.findViewById<TextView>(R.id.txtAbandonedCartFlight).text =
                            it.data?.statedata?.data?.journeys?.get(0)?.designator?.destination + " is just \na step away!"
                    }
                }
                val btnLetsDo = dialog?.findViewById<Button>(R.id.btnLetsDo)
                // Both listeners get this same dialog instance, so either click closes the dialog
                // that was shown.
                btnLetsDo?.setOnClickListener(LetsGoClickListener(fragment, dialog))
                val imgCross = dialog?.findViewById<ImageView>(R.id.imgCross)
                imgCross?.setOnClickListener(CloseClickListener(dialog))
                // The dialog is built for every user, but only a logged-in user sees it.
                if (Utils.isUserLoggedIn(fragment.requireActivity())) {
                    dialog?.show()
                }

            } else if (fragment.searchFlightViewModel.initiateCartClicked) {
                // A null journey list does not equal 0, so only an explicitly empty list refreshes
                // the icon.
                if (it.data?.statedata?.data?.journeys?.size == 0) {
                    (fragment.activity as MainActivity?)?.updateCartIcon()
                }
            }
        }
    }
}
