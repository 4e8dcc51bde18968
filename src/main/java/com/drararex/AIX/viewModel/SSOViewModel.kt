/*
 * Sends an SSO request through the repository and publishes the result on ssoResponse, so
 * observers receive a Resource for both success and failure.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.SSORequest
import com.drararex.AIX.model.entity.SSOResponse
import com.drararex.AIX.model.repository.SSOResponseRepository
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.launch

class SSOViewModel(val ssoResponseRepository: SSOResponseRepository) : ViewModel() {

    val ssoResponse = MutableLiveData<Resource<SSOResponse>>()

    fun getSSOResponse(ssoRequest: SSORequest){
        viewModelScope.launch {
            try {
                val response = ssoResponseRepository.getSSOResponse(ssoRequest);
                // Setting value directly is allowed here because viewModelScope runs on the main
                // dispatcher.
                ssoResponse.value = response
            }catch(exception : Exception){
                // Any exception becomes an error Resource with no data, so observers are not left
                // waiting.
                ssoResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }
}
