package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.SearchType
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    private lateinit var navToken: String
    private val checkInRepository: CheckInRepository = CheckInRepository()

    private val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>> = MutableLiveData()
    /**
     * Runs the payment call in viewModelScope and suspends the caller until it finishes. The
     * result goes to paymentResponse, not to paymentUrlResponse, which is left holding the loading
     * value posted here.
     */
    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper) : Boolean{
        paymentUrlResponse.postValue(Resource.loading(null, 0))

        // The async block is tied to the ViewModel's lifetime: if the ViewModel is cleared while
        // this waits, the await throws CancellationException instead of returning false.
        return viewModelScope.async {

            val response = checkInRepository.initiatePayments(paymentsRequestWrapper)

            if (response.status == Status.SUCCESS) {
                paymentResponse.postValue(Resource.success(null, 0))
                true
            } else {
                paymentResponse.postValue(
                    Resource.error(
                        response.message ?: "", null, 0
                    )
                )
                false
            }
        }.await()
    }


    private val paymentResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    private val commitbookingpay: MutableLiveData<Resource<String>> = MutableLiveData()

    fun getCountries(){
        viewModelScope.launch {
            try {
                val response = checkInRepository.getCountries()
                // Set with value rather than postValue, because launch without a dispatcher runs
                // on the main thread. Failures are only printed, so the LiveData keeps its
                // previous value.
                countriesResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun getStates(countryCode: String){
        viewModelScope.launch {

            try {
                val response = checkInRepository.getStates(countryCode)
                statesResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val searchedItems: MutableLiveData<List<CountryAndStateResponseItem>> = MutableLiveData()
    private val countriesResponse: MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()
    private val statesResponse : MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()

    fun getCountriesResp(): LiveData<Resource<CountryAndStateResponse>> {
        return countriesResponse
    }

    fun getStatesResp(): LiveData<Resource<CountryAndStateResponse>> {
        return statesResponse
    }

    // Filters the loaded countries or states by name; a blank search shows the full list.
    fun populateList(searchString : String, searchType : SearchType){
        val searchedCountries = ArrayList<CountryAndStateResponseItem>();
        val allData : CountryAndStateResponse? = when(searchType){
            SearchType.NATIONALITY ->
                getCountriesResp().value?.data
            SearchType.STATE ->
                getStatesResp().value?.data
        }
        // A blank search, including one that is only whitespace, shows the whole list. If nothing
        // is loaded yet, this posts null.
        if(searchString.isBlank()){
            searchedItems.value = allData
            return;
        }

        try {
            // When no data is loaded, searchedItems is left unchanged, so the previous results
            // stay on screen.
            if (allData != null && !allData.isEmpty()) {
                for (data in allData) {
                    // Matching is a case-insensitive substring test, so "ind" matches "India".
                    if (data.name.contains(searchString, true)) {
                        searchedCountries.add(
                            data
                        )
                    }
                }
                searchedItems.value = searchedCountries;
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    /**
     * This overload only reports success as a boolean. It posts loading to paymentUrlResponse,
     * which is never updated again here.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))

        return viewModelScope.async {
            val res = checkInRepository.initiatePayments(tpmPaymentRequestWrapper)
            res.status == Status.SUCCESS
        }.await()
    }

    /**
     * The parameter shadows the navToken property, which is never read here.
     */
    suspend fun commitBooking(navToken: String): Boolean {
        return viewModelScope.async {
            val res = checkInRepository.commitBooking(navToken)
            res.status == Status.SUCCESS
        }.await()
    }

    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Boolean {
        commitbookingpay.postValue(Resource.loading(null, 0))

        return viewModelScope.async {
            val res = checkInRepository.commitBookingPutRequest(commitBookingPaymentReqWrapper)
            res.status == Status.SUCCESS
        }.await()
    }

}
