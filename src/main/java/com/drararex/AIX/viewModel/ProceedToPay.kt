package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckInViewModel.proceedToPayWork(passengerRequestWrapper: ProceedToPayModelWrapper) {
        try {
            val proceedToPayResponseData =
                checkInRepository.proceedToPayRepo(passengerRequestWrapper)
            // Non-success statuses are dropped and exceptions are only printed, so observers of
            // proceedToPayReponse get no update when the call fails.
            if (proceedToPayResponseData.status == Status.SUCCESS) {

                // The assignment runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    proceedToPayReponse.value = proceedToPayResponseData

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
