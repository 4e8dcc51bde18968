/*
 * Handles a travel-certificate pass download response by hiding the loader and, on success,
 * downloading the file at the response URL on an IO coroutine in the fragment's lifecycle scope.
 * The fragment's isClicked flag stops a second download from starting while it is set, and the
 * fragment's changeClickedStatus is called once a download finishes.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.utility.DownloadDocument
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadPdfObserver(private val fragment: TravelCertificateDetailFragment) :
    Observer<Event<DownloadTravelCertificatePassResponse>> {
    override fun onChanged(downloadTravelCertificatePassResponse: Event<DownloadTravelCertificatePassResponse>) {
        // Nothing runs when getContentIfNotHandled returns null.
        downloadTravelCertificatePassResponse.getContentIfNotHandled()?.let {
            Utils.hideLoader(fragment.requireActivity())
            // Success is decided by comparing the response status string with the text of
            // Status.SUCCESS.
            if (it.status == Status.SUCCESS.toString()) {
                val document = DownloadDocument()
                fragment.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    if (!fragment.isClicked) {
                        fragment.isClicked = true
                        document.downloadFile(
                            fragment.requireActivity(),
                            it.social.url
                        )
                        // Runs on the IO dispatcher after downloadFile returns.
                        fragment.changeClickedStatus()
                    }
                }
            } else {
                Utils.hideLoader(fragment.requireActivity())
            }
        }
    }
}
