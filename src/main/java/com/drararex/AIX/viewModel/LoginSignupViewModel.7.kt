package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.CountryCodeResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.SetPasswordResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Calls that set a password, fetch a customer and load country codes; each runs on the view
// model scope and sets its result on the matching live data.
class LoginSignupViewModel() : ViewModel() {

    private val passwordData = MutableLiveData<Resource<SetPasswordResponse>>()
    private val fetchCustomerData = MutableLiveData<Resource<FetchCustomerResponse>>()
    private val fetchCustomerDataV3 = MutableLiveData<Resource<FetchCustomerResponseV3>>()

    private val customerFetch = MutableLiveData<Resource<CustomerFetchResponse>>()
    private val countryCodes = MutableLiveData<Resource<CountryCodeResponse>>()

    private val tcpLoginRepository: TcpLoginRepository = TcpLoginRepository()


    fun setPassword(setPasswordRequestWrapper: SetPasswordRequestWrapper) {
        // Loading is set at once, before the coroutine starts, so observers see it straight away.
        // If the call throws, the exception is only printed and this value stays as it is.
        passwordData.value = Resource.loading()
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.setPassword(setPasswordRequestWrapper)
                // Setting value needs the main thread. viewModelScope runs on the main dispatcher,
                // so after the suspending call it resumes there.
                passwordData.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Runs on the view model scope, not the caller's, and waits for the result. Any exception from
     * the repository is not caught and reaches the caller at await. If the view model is cleared
     * first, await throws a cancellation exception.
     */
    suspend fun fetchCustomerUser(authorization: String): Resource<FetchCustomerResponseV3> {
        return viewModelScope.async {
            val response = tcpLoginRepository.fetchCustomerV3(authorization)
            // Observers of the V3 live data get the same result that is returned.
            fetchCustomerDataV3.value = response
            return@async response
        }.await()
    }

    /**
     * Unlike setPassword and customerFetch, no loading state is posted first.
     */
    fun fetchCustomer(authorization: String) {
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.fetchCustomer(authorization)
                fetchCustomerData.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun fetchCustomerV3(authorization: String) {
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.fetchCustomerV3(authorization)
                fetchCustomerDataV3.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /**
     * Same pattern as fetchCustomerUser: failures reach the caller, and the result is also set on
     * the customerFetch live data.
     */
    suspend fun customerFetchUser(authorization: String): Resource<CustomerFetchResponse> {
        return viewModelScope.async {
            val response = tcpLoginRepository.customerFetch(authorization)
            customerFetch.value = response
            return@async response
        }.await()
    }

    fun customerFetch(authorization: String) {
        // A later customerFetchUser call writes to the same live data, so the last one to finish
        // wins.
        customerFetch.value = Resource.loading()
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.customerFetch(authorization)
                customerFetch.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun getCountryCodes() {
        countryCodes.value = Resource.loading()
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.getCountryCodes()
                countryCodes.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
