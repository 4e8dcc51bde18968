package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.async

class CheckInViewModel(
    private val checkInRepository: CheckInRepository
) : ViewModel() {

    /**
     * Must be assigned before fetchPaymentUrlRazorPay is called without an argument; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var navToken: String

    private var paymentUrlCount: Int = 0

    val withPnrCheckInData = MutableLiveData<Resource<RecordLocatorResponse>>()

    val paymentUrlResponse = MutableLiveData<Resource<PaymentUrlResponse>>()

    val checkInReqData = MutableLiveData<Resource<CheckinRequirementsResponse>>()

    suspend fun fetchPaymentUrl(navToken: String): PaymentUrlResponse? {
        // Running in viewModelScope ties the request to this ViewModel, so it is cancelled when
        // the ViewModel is cleared.
        val responseViewModelScope = viewModelScope.async {
            checkInRepository.getPaymentUrl(navToken).data
        }
        val response = responseViewModelScope.await()
        // postValue allows calling from any thread; the result is marked success with code 0 even
        // when the data is null.
        paymentUrlResponse.postValue(Resource.success(response, 0))
        setPaymentUrlCount(paymentUrlCount)
        return response
    }

    suspend fun fetchPaymentUrlRazorPay(navToken: String = this.navToken): PaymentUrlResponse? {
        val responseViewModelScope = viewModelScope.async {
            checkInRepository.getPaymentUrlRazorPay(navToken).data
        }
        val response = responseViewModelScope.await()
        paymentUrlResponse.postValue(Resource.success(response, 0))
        return response

    }

    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        val deferredApiResponse = viewModelScope.async {
            checkInRepository.addSSRs(addSSRsRequestWrapper)
        }.await()
        return deferredApiResponse
    }

    // The last segment of the first journey with a known lift status decides the result.
    fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {
        var liftStatus: Int?
        var liftStas = false
        // Throws NullPointerException if record locator data has not been loaded yet.
        withPnrCheckInData.value?.data!!.let {
            if (it.data.journeys.size > 0) {
                val segList = it.data.journeys.get(0).segments
                segList.forEach { seg ->
                    liftStatus = seg.passengerSegment.get(pasKey)?.liftStatus

                    // A null or any other status leaves the previous segment's result in place.
                    if (liftStatus == 0) {
                        liftStas = false
                    }

                    if (liftStatus == 1) {
                        liftStas = true
                    }
                }
            }
        }

        return liftStas
    }

    fun isDisabled(pasKey: String): Boolean {
        var isWCHA = true
        withPnrCheckInData.value?.data!!.let {
            val passData = it.data.passengers.firstOrNull { it.passengerKey == pasKey }
            // An unknown passenger key or null fees gives false.
            val fees = passData?.fees ?: return false
            if (fees.isNotEmpty()) {
                // Only the first fee is checked; a null ssrCode becomes the text "null" and does
                // not match.
                isWCHA = fees.get(0).ssrCode?.toString().equals("WCHA")
            } else {
                isWCHA = false
            }
        }
        return isWCHA
    }

    // The last segment of the return journey with a known lift status decides the result.
    fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {
        var liftStatus: Int?
        var liftSt = false
        withPnrCheckInData.value?.data!!.let {
            // With no second journey the result stays false.
            val segList = it.data.journeys.getOrNull(1)?.segments
            segList?.forEach { seg ->
                liftStatus = seg.passengerSegment.get(pasKey)?.liftStatus

                if (liftStatus == 0) {
                    liftSt = false
                }

                if (liftStatus == 1) {
                    liftSt = true
                }
            }
        }

        return liftSt
    }

    fun getPassengerRestriction(pasKey: String): Boolean {
        var restrictions = false
        // Returns false while requirements data is absent or the passenger key is not found.
        checkInReqData.value?.data?.data?.let {
            val passData = it.passengers?.get(pasKey)
            val restr = passData?.restrictions?.filter {
                it.restriction == 12 || it.restriction == 2
            }
            if (restr?.isEmpty() == false)
                restrictions = true
        }
        return restrictions
    }

    fun getPNRRestriction(): Boolean {
        var restr = false
        checkInReqData.value?.data?.data?.let { it ->
            if (it.restrictions?.filter { it != 4 }?.filter { it != 5 }?.isEmpty() == false)
                restr = true
        }
        return restr
    }
}
