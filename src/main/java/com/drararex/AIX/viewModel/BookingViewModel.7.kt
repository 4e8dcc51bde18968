package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.addons.AddBundleRequestWrapper
import com.drararex.AIX.model.entity.addons.AddBundleResponse
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookingViewModel(internal val bookingRepository: BookingRepository) :
    ViewModel() {


    private val voucherPayResponse = MutableLiveData<Resource<String>>()
    private val voucherPayZeroPriceResponse = MutableLiveData<Resource<String>>()
    private val voucherInfo = MutableLiveData<VoucherInfo>()

    private val fareRuleApiResponse = MutableLiveData<Resource<FareRuleResponse>>()
    private val addBundle  = MutableLiveData<Resource<AddBundleResponse>>()

    internal val emailItinerary = MutableLiveData<Resource<String>>()

    /**
     * Returns the Deferred without awaiting it, so the caller must await to get the result; the
     * addBundle LiveData is never set here.
     */
    suspend fun addBundle(addBundleRequestWrapper: AddBundleRequestWrapper): Deferred<Resource<AddBundleResponse>> = viewModelScope.async {
            return@async  bookingRepository.addBundle(addBundleRequestWrapper)
    }


    // delete SSR data
    fun deleteSSR(deleteSSRRequest: DeleteSSRRequest) {
        viewModelScope.launch {
            // The result is only printed, so no observer learns whether the delete worked.
            println(bookingRepository.deleteSSR(deleteSSRRequest).data)
        }
    }

    // Exposes the fetched fare rule details
    val fareRuleData: LiveData<Resource<FareRuleResponse>>
        get()  = fareRuleApiResponse

    fun fareRuleDataViewModel(fareRuleRequestWrapper: FareRuleRequestWrapper) {
        viewModelScope.launch {
            try {
                val fareRuleResponse= bookingRepository.fareRuleRepo(fareRuleRequestWrapper)
                // setValue needs the main thread, which viewModelScope.launch uses by default.
                fareRuleApiResponse.setValue(fareRuleResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val validateVoucherResponse = MutableLiveData<Resource<ValidateVoucherResponse>>()

    val voucherValidationStatus: LiveData<Resource<ValidateVoucherResponse>> get() = validateVoucherResponse

    fun validateVoucher(validateVoucherReqWrapper: ValidateVoucherReqWrapper)
    {
        viewModelScope.launch {
            try {
                val voucherResponse=bookingRepository.validateVoucher(validateVoucherReqWrapper)
                validateVoucherResponse.setValue(voucherResponse)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }


    }

    fun getVoucherInfo(): LiveData<VoucherInfo> {
        return voucherInfo
    }

    fun setVoucherInfo(voucherInfo: VoucherInfo) {
        this.voucherInfo.value = voucherInfo
    }

    fun clearVoucherInfo() {
        // Observers receive null, so they must treat a null VoucherInfo as cleared.
        this.voucherInfo.value = null
    }

    fun voucherRedemptionStatus(): LiveData<Resource<String>> {
        return voucherPayResponse
    }
    fun resendEmailStatus(): LiveData<Resource<String>> {
        return emailItinerary
    }
    fun redeemVoucher(redeemVoucherReqWrapper: RedeemVoucherReqWrapper) {
        viewModelScope.launch {

            try {
                val voucherResponse=bookingRepository.redeemVoucher(redeemVoucherReqWrapper)
                voucherPayResponse.setValue(voucherResponse)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }

    }

    /**
     * Runs in viewModelScope and is awaited at once, so the caller suspends until the repository
     * answers; the result is also posted to a LiveData nothing here exposes.
     */
    suspend fun redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper: RedeemVoucherZeroPriceReqWrapper): Boolean  = viewModelScope.async{
        val success =  bookingRepository.redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper)
        if(success.status== Status.SUCCESS)
        {
            // postValue is used because the async block may not be on the main thread; the success
            // carries no data.
            voucherPayZeroPriceResponse.postValue(Resource.success(null, 0))
            return@async true
        }else{
            // A null message becomes an empty string so Resource.error always gets non-null text;
            // the data is null and the trailing number is 0 in both branches.
            voucherPayZeroPriceResponse.postValue(Resource.error(success.message ?: "", null, 0))
            return@async false
        }
    }.await()



}
