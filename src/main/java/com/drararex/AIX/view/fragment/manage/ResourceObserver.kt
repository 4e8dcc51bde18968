/*
 * Drives the flight list and progress bar from the status of a search response. Success hands the
 * data to prepareFlightSearchData and hides the bar. Loading clears the adapter and shows the bar.
 * Any unlisted status clears the list.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel

class ResourceObserver<T>(
        val viewModel: SearchFlightViewModel,
        private val fragment: ChangeFlightFragment
) : Observer<Resource<SimpleAvailResponseEntity>> {


    override fun onChanged(it: Resource<SimpleAvailResponseEntity>) {
        // Both fares are zeroed before the status is examined, so after every emission they read
        // 0.00, loading included.
        viewModel.setReturnFare(0.00)
        viewModel.setOnwardFare(0.00)
        when (it.status) {
            Status.SUCCESS -> {
                // The data is asserted non-null, so a SUCCESS carrying null data throws
                // NullPointerException.
                fragment.prepareFlightSearchData(it.data!!)
                fragment.binding.progressBar.visibility = View.GONE
            }

            Status.LOADING -> {
                fragment.flightSearchAdapter.clearData()
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
            // The progress bar is hidden; only a 401 code opens the session timeout dialog, other
            // errors leave the list unchanged.
            Status.ERROR -> {
                fragment.binding.progressBar.visibility = View.GONE
                if (it.code == 401){
                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                }
            }
            // Unlike ERROR, this case leaves the progress bar as it was and opens the timeout
            // dialog only for code 401.
            Status.CODE -> {
               if(it.code == 401){
                   Utils.sessionTimeOutDialog(fragment.requireActivity())
               }
            }
            else -> {
                fragment.flightSearchAdapter.clearData()
            }
        }
    }

}
