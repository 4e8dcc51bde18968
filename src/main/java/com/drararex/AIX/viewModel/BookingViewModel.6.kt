package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookingViewModel : ViewModel() {

    private val addWheelchair = MutableLiveData<Resource<WheelchairResponse>>()
    private val deleteWheelchair = MutableLiveData<Resource<WheelchairResponse>>()
    private val addSSRs = MutableLiveData<Resource<AddSSRsResponse>>()
    private val bundleCode = MutableLiveData<Resource<BundleAvailabilityResponse>>()

    /**
     * This is never assigned within this class; every method reads it and throws until it is set.
     */
    private lateinit var bookingRepository: BookingRepository

    fun addWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        // setValue needs the main thread, so these methods must be called from it. Observers see
        // the loading state before the request starts.
        addWheelchair.setValue(Resource.loading(null, 0))

        // viewModelScope launches on the main dispatcher, so setValue inside the coroutine is
        // legal. The repository call is expected to switch threads itself.
        viewModelScope.launch {
            try {
                val getSearchFareResp = bookingRepository.addWheelchair(wheelChairReqWrapper)
                addWheelchair.setValue(getSearchFareResp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    private val getVoucherResponse = MutableLiveData<Resource<GetVoucherResponse>>()
    fun getVoucherList(getVoucherRequest: GetVoucherRequest) {
        viewModelScope.launch {
            try {
                // There is no loading state here, so observers only ever get a final result or
                // nothing.
                getVoucherResponse.value = bookingRepository.getVoucherList(getVoucherRequest)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun deleteWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        deleteWheelchair.setValue(Resource.loading(null, 0))

        viewModelScope.launch {
            try {
                val getSearchFareResp = bookingRepository.deleteWheelchair(wheelChairReqWrapper)
                deleteWheelchair.setValue(getSearchFareResp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    //----------Add SSRs -----------
    private lateinit var addSsrsResp: Resource<AddSSRsResponse>
    /**
     * Returns the cached response once a call has succeeded, so repeat calls skip the network even
     * if the request differs. addSsrsResp is lateinit, and this read comes before any assignment,
     * so the first call throws UninitializedPropertyAccessException.
     */
    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        if (addSsrsResp.status == Status.SUCCESS) {
            return addSsrsResp
        } else {
            val addSsrsCall: Deferred<Resource<AddSSRsResponse>> = viewModelScope.async {
                bookingRepository.addSSRs(addSSRsRequestWrapper)
            }
            addSsrsResp = addSsrsCall.await()
            return addSsrsResp
        }
    }

    //----------Add Ons -----------
    suspend fun addOn(addOnRequestWrapper: AddOnRequestWrapper): Deferred<Resource<AddOnResponse>> {
        // Hands back the Deferred unawaited; the caller decides when to await. The job runs in
        // viewModelScope, so it is cancelled when the ViewModel is cleared.
        val addSsrsCall: Deferred<Resource<AddOnResponse>> = viewModelScope.async {
            bookingRepository.addOns(addOnRequestWrapper)
        }
        return addSsrsCall
    }

    fun getBundleCode(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper) {
        bundleCode.setValue(Resource.loading(null, 0))

        viewModelScope.launch {
            try {
                val bundleCodeResp =
                    bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
                bundleCode.setValue(bundleCodeResp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
