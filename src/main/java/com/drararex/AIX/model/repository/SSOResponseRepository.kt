package com.drararex.AIX.model.repository

import com.drararex.AIX.model.entity.SSORequest
import com.drararex.AIX.model.entity.SSOResponse
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource

import retrofit2.Response

class SSOResponseRepository(private val networkService: NetworkService) {

    /**
     * Non-2xx responses become an error Resource that carries the status code instead of throwing.
     * Network failures still throw.
     */
    suspend fun getSSOResponse(ssoRequest: SSORequest?): Resource<SSOResponse> {
        val service = networkService.ssoService
        val serviceResponse: Response<SSOResponse> = service.getSsoResponse(ssoRequest = ssoRequest)
        return if (serviceResponse.isSuccessful()) {
            Resource.success(serviceResponse.body(),serviceResponse.code())
        } else {
            // The server's error text is read from the error body; without a body the HTTP
            // status message is used.
            Resource.error(serviceResponse.errorBody()?.string() ?: serviceResponse.message(),null,serviceResponse.code())
        }
    }
}
