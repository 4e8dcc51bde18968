/*
 * Fetches the customer through the login view model and, on success, does four things: it caches
 * the result on BookingActivity, saves loyalty points and slab data to preferences, shows the
 * points in the drawer header and user block for loyal customers, and finishes a pending
 * account-flow navigation. An error in either this fetch or the passed flight-details resource
 * only hides the loader. Any other status leaves the screen as it is.
 */
package com.drararex.AIX.view.activity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

suspend fun SetupViewModelCallback.fetchCustomer(
    request: String, customerFlightDetailsResponse: Resource<*>
) {
    // Only this call's status decides success; the ERROR branch below also looks at
    // customerFlightDetailsResponse.
    val resource = activity.loginSignupViewModel.customerFetchUser(request)
    if (resource.status == Status.SUCCESS) {
        // Clears the activate-now flag that NeuPassActivateListener sets to true after activation.
        activity.loginSignupViewModel.setActivateNowNavigationFlag(false)
        Utils.hideLoader(activity)
        activity.apply {
            BookingActivity.customerFetch = resource
            // No group points summary (or no points in it) counts as 0 points.
            val loyaltyPointsLocal =
                resource.data?.group_points_summaries?.getOrNull(0)?.loyalty_points ?: 0.0
            // Saved as the Double's text, so 1234.7 becomes "1234.7" and the default 0 becomes
            // "0.0".
            Utils.putString(activity, AAIAppHelper.LOYALTY_POINTS, loyaltyPointsLocal.toString())
            if (Utils.getString(activity, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                binding.navView.getHeaderView(0).apply {
                    findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                    binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                    // The value is read back from preferences and truncated: "1234.7" gives
                    // 1234.7, then 1234, then "1234", which formatPrice receives as 1234.
                    val pointsCount =
                        Utils.getString(activity, AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt().toString()
                    findViewById<TextView>(R.id.txtPointsCount).text =
                        Utils.formatPrice(pointsCount.toInt())
                    binding.userBlock.txtPointsCount.text =
                        Utils.formatPrice(pointsCount.toInt())
                }
            }
            //Loyalty slab starts here
            resource.data?.points_summaries?.getOrNull(0)?.currentSlab?.let { it ->
                Utils.putString(
                    activity,
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB,
                    it
                )
                // Index 0 exists here because getOrNull(0) just yielded a slab. A null or empty
                // slab number still writes an empty value, so an earlier stored number is
                // overwritten.
                resource.data?.points_summaries?.get(0)?.slabSNo.let { it1 ->
                    if (!it1.isNullOrEmpty()) {
                        Utils.putString(
                            activity,
                            AAIAppHelper.LOYAL_SLAB_NUMBER,
                            it1.toString()
                        )
                    } else {
                        Utils.putString(activity, AAIAppHelper.LOYAL_SLAB_NUMBER, "")
                    }
                }
            }
            //ends here
            if (activity.loginSignupViewModel.navFlow == "AccountFlow") {
                activity.findNavController(R.id.fragment_nav_host).navigate(R.id.loyaltyFragment)
                // Reset so that a later successful fetch does not navigate to the loyalty screen
                // again.
                activity.loginSignupViewModel.navFlow = ""
            }
        }
    } else if (resource.status == Status.ERROR || customerFlightDetailsResponse.status == Status.ERROR) {
        Utils.hideLoader(activity)
    }
}
