package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckInViewModel.travelCertificateEmailWork(travelCertificateEmailWrapper: TravelCertificateEmailWrapper) {
        try {
            val travelCertificateResponseData =
                checkInRepository.travelCertificateTriggerEmail(travelCertificateEmailWrapper)
            // Only SUCCESS is published; any other status leaves the previous value in place.
            if (travelCertificateResponseData.status == Status.SUCCESS) {

                withContext(Dispatchers.Main) {
                    travelCertificateEmailResponse.value = travelCertificateResponseData

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception clears the response to null, so observers must treat null as failure; a
            // non-success status does not clear it.
            travelCertificateEmailResponse.value = null

        }
    }
