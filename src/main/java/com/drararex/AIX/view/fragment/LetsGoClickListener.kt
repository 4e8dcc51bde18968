/*
 * Moves from the abandoned-cart dialog into the shopping cart screen.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R

class LetsGoClickListener(private val fragment: HomeFragment, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.searchFlightViewModel.shoppingCartClicked = true
        // With this flag set, AbandonedCartObserver no longer rebuilds or shows the dialog on
        // later successful results.
        fragment.searchFlightViewModel.initiateCartClicked = true
        dialog.dismiss()
        dialog.cancel()
        fragment.findNavController().navigate(R.id.shoppingCartHomeFragment)
    }
}
