package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.SetPasswordResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateProfilePassportRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginSignupViewModel : ViewModel() {


    /**
     * Refers to a single shared object, so every instance of this ViewModel uses the same
     * repository.
     */
    private val tcpLoginRepository = TcpLoginRepository

    private val updateProfileData = MutableLiveData<Resource<UpdateProfileResponse>>()
    private val addUpdateFamilyDetailsData = MutableLiveData<Resource<AddUpdateFamilyDetailsResponse>>()
    private val passwordData = MutableLiveData<Resource<SetPasswordResponse>>()

    fun updateProfile(updateProfileRequestWrapper: UpdateProfileRequestWrapper) {

        Utils.write("updateProfile Request" + Gson().toJson(updateProfileRequestWrapper, UpdateProfileRequestWrapper::class.java))

        // Loading is published before the coroutine starts, so observers always see it before the
        // result.
        updateProfileData.value = Resource.loading(null, 0)

        // Runs on the main dispatcher, so the later assignment to value happens on the main
        // thread.
        viewModelScope.launch {
            try {
                val resource = tcpLoginRepository.updateProfile(updateProfileRequestWrapper)
                updateProfileData.value = resource
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun updateUserProfile(updateProfileRequestWrapper: UpdateProfileRequestWrapper): Resource<UpdateProfileResponse> {
        // The request runs in viewModelScope, not the caller's scope, so cancelling the caller
        // only stops the wait, and the request still finishes and updates the LiveData. Exceptions
        // reach the caller through await().
        return viewModelScope.async {
            val resource = tcpLoginRepository.updateProfile(updateProfileRequestWrapper)
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            updateProfileData.value = resource
            resource
        }.await()
    }

    /**
     * Same pattern as updateUserProfile; passport updates publish to the same updateProfileData as
     * plain profile updates, so its observers see both.
     */
    suspend fun updateUserPassportProfile(updateProfileRequestWrapper: UpdateProfilePassportRequestWrapper): Resource<UpdateProfileResponse> {
        return viewModelScope.async {
            val resource = tcpLoginRepository.updatePassportProfile(updateProfileRequestWrapper)
            updateProfileData.value = resource
            resource
        }.await()
    }

    /********
     * add Update Family details
     */
    fun addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper: AddUpdateFamilyDetailsRequestWrapper) {

        Utils.write("addUpdateProfile Request" + Gson().toJson(addUpdateFamilyDetailsRequestWrapper, AddUpdateFamilyDetailsRequestWrapper::class.java))

        addUpdateFamilyDetailsData.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val resource = tcpLoginRepository.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper)
                addUpdateFamilyDetailsData.value = resource
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun addUpdateFamilyDetailsAsync(addUpdateFamilyDetailsRequestWrapper: AddUpdateFamilyDetailsRequestWrapper): Resource<AddUpdateFamilyDetailsResponse> {
        return viewModelScope.async {

            val resource = tcpLoginRepository.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper)
            addUpdateFamilyDetailsData.value = resource
            resource

        }.await()
    }

    /**
     * passwordData is updated with the result as well as returned to the caller.
     */
    suspend fun setPasswordUser(setPasswordRequestWrapper: SetPasswordRequestWrapper): Resource<SetPasswordResponse> {
        return viewModelScope.async {
            val resource = tcpLoginRepository.setPassword(setPasswordRequestWrapper)
            passwordData.value = resource
            resource
        }.await()
    }


}
