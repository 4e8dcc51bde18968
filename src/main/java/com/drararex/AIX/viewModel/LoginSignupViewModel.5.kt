package com.drararex.AIX.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PersonResponse
import com.drararex.AIX.model.entity.loginSignup.UserRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UserResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

// Membership, access token and user/person calls that go through the login
// repository and publish their results to live data.
class LoginSignupViewModel : ViewModel() {

    private val tcpLoginRepository: TcpLoginRepository
    private val accessTokenData: MutableLiveData<Resource<AccessTokenResponse>>
    private val userData: MutableLiveData<Resource<UserResponse>>
    private val personData: MutableLiveData<Resource<PersonResponse>>
    private val addMemberShipData: MutableLiveData<Resource<AddMemberShipResponse>>
    private val addMemberShipNeuPassData: MutableLiveData<Resource<AddMemberShipResponse>>
    private val accessToken: MutableLiveData<String>

    fun addMembership(addMemberShipRequestWrapper: AddMemberShipRequestWrapper) {
        viewModelScope.launch {
            try {
                addMemberShipData.value = tcpLoginRepository.addMembership(addMemberShipRequestWrapper)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    suspend fun addMembershipNeuPass(addMemberShipRequestWrapper: AddMemberShipRequestWrapper): Resource<AddMemberShipResponse> {
        return viewModelScope.async {
            val data = tcpLoginRepository.addMembership(addMemberShipRequestWrapper)
            // The raw response is published even when the returned Resource is rebuilt as an
            // error.
            addMemberShipNeuPassData.value = data
            // Only code 200 counts as success; any other code, including other 2xx codes, is
            // returned as an error carrying the same code.
            if (data.code == 200) {
                Utils.write("Successful-${data.data}")
                return@async Resource.success(data.data, data.code)
            } else {
                // A null message becomes an empty string, and JSONObject throws JSONException on
                // text that is not a JSON object; nothing here catches it, so it reaches the
                // caller of addMembershipNeuPass.
                return@async Resource.error(JSONObject(data.message ?: "").toString(), null, data.code)
            }
        }.await()
    }

    fun accessToken(context: Context, accessTokenRequestWrapper: AccessTokenRequestWrapper) {
        viewModelScope.launch {
            try {
                val data = tcpLoginRepository.accessToken(accessTokenRequestWrapper)
                // Live data is set before the token is stored, so observers may run while the old
                // token is still in effect.
                accessTokenData.setValue(data)
                // The token may be null when the response has no data; both setters receive it as
                // is.
                setAuthToken(data.data?.accessToken)
                setUpAuthToken(context, data.data?.accessToken)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    suspend fun accessTokenCheck(context: Context, accessTokenRequestWrapper: AccessTokenRequestWrapper): Boolean {
        return viewModelScope.async {
            val data = tcpLoginRepository.accessToken(accessTokenRequestWrapper)
            // Live data and the stored token change only on SUCCESS, so a failed check leaves the
            // previous token in place.
            if (data.status == Status.SUCCESS) {
                accessTokenData.value = data
                setAuthToken(data.data?.accessToken)
                setUpAuthToken(context, data.data?.accessToken)
                return@async true
            } else {
                return@async false
            }
        }.await()
    }

    suspend fun postUserData(userRequestWrapper: UserRequestWrapper): Resource<UserResponse> {
        // Running in viewModelScope ties the request to the view model, so clearing it cancels the
        // call even if the caller's own scope is still active.
        return viewModelScope.async {
            val data = tcpLoginRepository.user(userRequestWrapper)
            userData.value = data
            return@async data
        }.await()
    }

    suspend fun postPerson(personRequestWrapper: PersonRequestWrapper): Resource<PersonResponse> {
        return viewModelScope.async {
            val data = tcpLoginRepository.person(personRequestWrapper)
            personData.value = data
            return@async data
        }.await()
    }
}
