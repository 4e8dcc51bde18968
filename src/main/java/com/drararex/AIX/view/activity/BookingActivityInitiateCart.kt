package com.drararex.AIX.view.activity

import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

// Stores the initiated cart and, once a nav token is present, opens the shopping cart screen
internal fun BookingActivity.handleInitiateCart(resource: Resource<*>) {
    Utils.hideLoader(this)
    // The cart is stored even when it is null or has no nav token, so a failed or tokenless
    // response still replaces the previous cart.
    bookingViewModel.initiateCart = MutableLiveData(resource.data as AbandonedCartResponse?)
    // Navigation only happens with a non-null token; otherwise the loader is hidden and the screen
    // stays put.
    if ((resource.data as AbandonedCartResponse?)?.navToken?.token != null) {
        searchFlightViewModel.navToken =
            (resource.data as AbandonedCartResponse).navToken.token ?: ""
        addOnsViewModel.navToken = (resource.data as AbandonedCartResponse).navToken.token ?: ""
        findNavController(R.id.bookingFragmentContainer).navigate(
            R.id.shoppingCartFlightFragment
        )
    }
}
