package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckInViewModel.travelCertificateEmailWork(travelCertificateEmailWrapper: TravelCertificateEmailWrapper) {
        try {
            val travelCertificateResponseData =
                checkInRepository.travelCertificateTriggerEmail(travelCertificateEmailWrapper)
            // Every status is published as it came, so observers see a failure too.
            withContext(Dispatchers.Main) {
                travelCertificateEmailResponse.value = travelCertificateResponseData

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception clears the response to null, so observers must treat null as failure; a
            // non-success status is published as it came.
            travelCertificateEmailResponse.value = null

        }
    }
