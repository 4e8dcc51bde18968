package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckInViewModel.proceedToPayWork(passengerRequestWrapper: ProceedToPayModelWrapper) {
        try {
            val proceedToPayResponseData =
                checkInRepository.proceedToPayRepo(passengerRequestWrapper)
            // Every status is published as it came, so observers of proceedToPayReponse see a
            // failure too; an exception is published as an error.
            // The assignment runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                proceedToPayReponse.value = proceedToPayResponseData

            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                proceedToPayReponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }
