package com.drararex.AIX.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * The home screen's step on an initiate-cart answer (the saved cart that HomeFragment sends again
 * on start, HomeFragmentInitiateCart.kt): once the answer is in, the loader shown for the request
 * and the home screen's dialog go. The cart itself is kept by SearchFlightRepository.initiateCart.
 */
internal fun hideInitiateCartLoader(
    searchFlightViewModel: SearchFlightViewModel,
    homeViewModel: HomeViewModel,
    data: Resource<AbandonedCartResponse>,
    dialog: Dialog
) {
    if (data.status == Status.LOADING) return
    if (dialog.isShowing) dialog.dismiss()
    var context = dialog.context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    (context as? Activity)?.let { Utils.hideLoader(it) }
}
