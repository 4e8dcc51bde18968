package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.ImageData
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.loginSignup.CheckEmailNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificateWrapper
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailResponse
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel(val checkInRepository: CheckInRepository) : ViewModel() {
    /**
     * Built on first access and then reused for the life of the ViewModel. filterNotNull turns the
     * nullable working list into the List<MealsCard> that getTemptingMealsItems returns.
     */
    private val temptingMealsItems by lazy {
        val list: MutableList<MealsCard?> = mutableListOf()

        list.add(
            MealsCard(
                ImageData(R.drawable._tinypic14597524_modified, ""),
                "Breakfast",
                "Tiffin Box",
                "Filling meal to get the morning starting."
            )
        )
        list.add(
            MealsCard(
                ImageData(R.drawable.lunch, ""),
                "Lunch",
                "Classic Sandwiches",
                "Freshly made with fillings of your choice."
            )
        )
        list.add(
            MealsCard(
                ImageData(R.drawable.dosa, ""),
                "Dinner",
                "Mini Dosa",
                "Filling meal to get the morning starting."
            )
        )
        list.add(
            MealsCard(
                ImageData(R.drawable.cake, ""),
                "Dinner",
                "Nuce Bun Cake",
                "Chocolate or vanilla, the choice is yours."
            )
        )
        list.filterNotNull()
    }

    private val checkEmailData = MutableLiveData<Event<Resource<CheckEmailResponse>>>()
    private val checkPhoneData = MutableLiveData<Event<Resource<CheckPhoneResponse>>>()
    private val verifyPhoneData = MutableLiveData<Event<Resource<VerifyPhoneResponse>>>()
    private val updateProfileData = MutableLiveData<Resource<UpdateProfileResponse>>()
    private val validateProfileResponse = MutableLiveData<Resource<ValidateProfileResponse>>()
    /**
     * This field is public and mutable, unlike the others. getTravelCertificateEmailViewModel
     * exposes it as read-only LiveData.
     */
    val travelCertificateEmailResponse = MutableLiveData<Resource<TravelCertificateEmailResponse>>()
    private val downloadTravelCertificatePassResponse =
        MutableLiveData<Event<DownloadTravelCertificatePassResponse>>()

    fun validateProfileDetailsAsync(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Deferred<Resource<ValidateProfileResponse>> {
        // The caller gets the same Resource that is posted to validateProfileResponse. Failures
        // from the repository are not caught here; they surface at await().
        return viewModelScope.async {
            val response =
                checkInRepository!!.validateProfile(validateProfileRequestWrapper)
            // Assigning .value must run on the main thread, which holds here because
            // viewModelScope dispatches on the main thread.
            validateProfileResponse.value = response
            response
        }
    }

    fun getTravelCertificateEmailViewModel(): LiveData<Resource<TravelCertificateEmailResponse>> {
        return travelCertificateEmailResponse
    }

    fun getTravelCertificateDownloadViewModel(): LiveData<Event<DownloadTravelCertificatePassResponse>> {
        return downloadTravelCertificatePassResponse
    }

    fun travelCertificateDownloadViewModel(downloadTravelCertificateWrapper: DownloadTravelCertificateWrapper) {
        // Any exception from the download is caught and only printed, so the observer gets no
        // event on failure.
        viewModelScope.launch {
            try {
                val response =
                    checkInRepository!!.travelCertificateDownload(
                        downloadTravelCertificateWrapper
                    )

                // Wrapped in Event so that the observer can consume the download result once, for
                // example when the view is recreated after a configuration change.
                downloadTravelCertificatePassResponse.value = Event(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Luhn checksum over the digits of the card number
    fun checkNumber(ccNumber: String): Boolean {
        var sum = 0
        var alternate = false
        // Walks from the rightmost digit so that the check digit is never doubled, whatever the
        // length. For "79927398713" the doubled digits 1,8,3,2,9 give 2,7,6,4,9, and the total of
        // 70 passes.
        for (i in ccNumber.length - 1 downTo 0) {

            // Each character is read as one decimal digit, so spaces or dashes in the card number
            // throw NumberFormatException. An empty string skips the loop and returns true,
            // because a sum of 0 passes.
            var n = Integer.parseInt(ccNumber.substring(i, i + 1))
            if (alternate) {
                n *= 2
                if (n > 9) {
                    // For a doubled digit (10 to 18) this equals its digit sum. For example,
                    // 7*2=14 becomes 4+1=5.
                    n = n % 10 + 1
                }
            }
            sum += n
            alternate = !alternate
        }
        return sum % 10 == 0
    }

    // Compares a two-digit year against the current year's last two digits
    fun checkYear(year: String): Boolean {
        val rightNow = Calendar.getInstance()
        val currentYear = rightNow.get(Calendar.YEAR)

        // Not range-checked: "26" passes in the year 2026, and the expiry month is never looked
        // at. parseInt throws NumberFormatException on an empty or non-numeric string.
        return ((Integer.parseInt(year)) >= currentYear % 100)

    }

    suspend fun checkPhoneUser(checkPhoneNeuPassRequest: CheckPhoneNeuPassRequest):
            Resource<CheckPhoneResponse> {
        // Launched in viewModelScope rather than the caller's scope, so clearing the ViewModel
        // cancels the call and await() then throws CancellationException. The LiveData is set
        // inside the block, before the caller resumes.
        val phoneData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassPhone(checkPhoneNeuPassRequest)
            checkPhoneData.value = Event(response)
            response
        }
        return phoneData.await()
    }

    suspend fun checkEmailUser(checkEmailNeuPassRequest: CheckEmailNeuPassRequest):
            Resource<CheckEmailResponse> {
        val emailData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassEmail(checkEmailNeuPassRequest)
            checkEmailData.value = Event(response)
            response
        }
        return emailData.await()
    }

    suspend fun verifyPhoneUser(verifyPhoneRequest: VerifyPhoneRequest):
            Resource<VerifyPhoneResponse> {
        val veriPhoneData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassVerifyPhone(verifyPhoneRequest)
            verifyPhoneData.value = Event(response)
            response
        }
        return veriPhoneData.await()
    }

    suspend fun updateUserProfile(updateNeuPassProfileRequestWrapper: UpdateNeuPassProfileRequestWrapper):
            Resource<UpdateProfileResponse> {
        // This local hides the updateProfileData field, so the field has to be reached through
        // this@CheckInViewModel.
        val updateProfileData = viewModelScope.async {
            val response = checkInRepository!!.updateProfile(updateNeuPassProfileRequestWrapper)
            this@CheckInViewModel.updateProfileData.value = response
            response
        }
        return updateProfileData.await()
    }

    fun getTemptingMealsItems(): List<MealsCard> {
        return temptingMealsItems
    }

}
