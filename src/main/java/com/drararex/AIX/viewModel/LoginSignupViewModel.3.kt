package com.drararex.AIX.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.ContactDetails
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.loginSignup.DocumentDetails
import com.drararex.AIX.model.entity.loginSignup.EmergencyDetails
import com.drararex.AIX.model.entity.loginSignup.LoginAndSignUpData
import com.drararex.AIX.model.entity.loginSignup.NewGuestData
import com.drararex.AIX.model.entity.loginSignup.UserDetails
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginSignupViewModel(
    private val tcpLoginRepository: TcpLoginRepository
) : ViewModel() {

    private val checkPhoneData = MutableLiveData<Event<Resource<CheckPhoneResponse>>>()
    private var tripsLoadingStatus: MutableLiveData<Status> = MutableLiveData()
    private val contactDetails = MutableLiveData<ContactDetails>()
    private val emergencyDetails = MutableLiveData<EmergencyDetails>()
    private val documentDetails = MutableLiveData<DocumentDetails>()
    private val userDetails = MutableLiveData<UserDetails>()
    private val guestDetails = MutableLiveData<NewGuestData>()
    private val loginAndSignUpData = MutableLiveData<LoginAndSignUpData>()
    private val accessToken = MutableLiveData<String>()
    private val loyalCutomer = MutableLiveData<String>()
    private val navIndicator = MutableLiveData<String>()
    private val searchType = MutableLiveData<String>()

    private var recordLocator = ""

    private var upcomingTripsData = mutableListOf<CustomerNumberResponseItem>()
    private var pastTripsData = mutableListOf<CustomerNumberResponseItem>()
    private var upcomingTripsDataList: MutableLiveData<List<CustomerNumberResponseItem>> =
        MutableLiveData()
    private var pastTripsDataList: MutableLiveData<List<CustomerNumberResponseItem>> =
        MutableLiveData()

    private var searchWithPnrTripsData = mutableListOf<CustomerNumberResponseItem>()
    private var searchWithoutPnrTripsData = mutableListOf<CustomerNumberResponseItem>()

    /**
     * This uses the 12-hour hh with no AM/PM marker, so parsed hours of 12 and above are folded
     * into 0–11 and the calendar date can shift. It does not affect the dd MMM yy output for hours
     * 0–11. SimpleDateFormat is not thread-safe, so these formatters should only be used from one
     * thread.
     */
    private val outputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSZ", Locale.ENGLISH)
    private val inputDateFormat = SimpleDateFormat("dd MMM''yy", Locale.ENGLISH)

    private val listOfPassengers = MutableLiveData<ArrayList<PassengerDetails>>()

    fun getContactDetails(): LiveData<ContactDetails> {
        return contactDetails
    }

    fun setContactDetails(contactDetails: ContactDetails) {
        this.contactDetails.value = contactDetails
    }

    fun getEmergencyDetails(): LiveData<EmergencyDetails> {
        return emergencyDetails
    }

    fun setEmergencyDetails(emergencyDetails: EmergencyDetails) {
        this.emergencyDetails.value = emergencyDetails
    }

    fun getDocumentDetails(): LiveData<DocumentDetails> {
        return documentDetails
    }

    fun setDocumentDetails(documentDetails: DocumentDetails) {
        this.documentDetails.value = documentDetails
    }

    fun getGuestDetails(): LiveData<NewGuestData> {
        return guestDetails
    }

    fun setGuestDetails(guestData: NewGuestData) {
        guestDetails.value = guestData
    }

    fun getDetailedPassengers(): LiveData<ArrayList<PassengerDetails>>{
        return listOfPassengers
    }

    fun setDetailedPassengers(listOfPassengers: ArrayList<PassengerDetails>){
        this.listOfPassengers.value = listOfPassengers
    }

    fun getUserDetails(): LiveData<UserDetails> {
        return userDetails
    }

    fun setUserDetails(userDetails: UserDetails) {
        this.userDetails.value = userDetails
    }

    fun getLoginAndSignupDetails(): LiveData<LoginAndSignUpData> {
        return loginAndSignUpData
    }

    fun setLoginAndSignupDetails(loginAndSignUpData: LoginAndSignUpData) {
        this.loginAndSignUpData.value = loginAndSignUpData
    }

    fun getLoyalCustomer(): LiveData<String> {
        return loyalCutomer
    }

    fun setLoyalCustomer(loyalCutomer: String) {
        this.loyalCutomer.value = loyalCutomer
    }

    fun getAuthToken(): LiveData<String> {
        return accessToken
    }

    /**
     * The token is mirrored into the repository so that later requests use the same value the UI
     * observes. Passing null clears both.
     */
    fun setAuthToken(authToken: String?) {
        this.accessToken.value = authToken
        tcpLoginRepository.setAccessToken(authToken)
    }

    private fun setUpAuthToken(context: Context, authorization: String){
        Utils.putEncryptedString(context, AAIAppHelper.AUTH_TOKEN , authorization)
    }

    fun getNavIndicator(): LiveData<String>{
        return navIndicator
    }

    fun setNavIndicator(navIndicator: String){
        this.navIndicator.value = navIndicator
    }

    fun getSearchType(): LiveData<String>{
        return searchType
    }

    fun setSearchType(searchType: String){
        this.searchType.value = searchType
    }

    /**
     * Returns an empty list when no passengers have been set, otherwise one key per passenger in
     * list order.
     */
    fun computeAllPaskeys(): List<String>{
        val listOfPaxes = mutableListOf<String>()
        listOfPassengers.value?.let {
            for (pax in it) {
                listOfPaxes.add(pax.passengerKey)
            }
        }
       return listOfPaxes
    }

    fun segragateTripData(tripData : CustomerNumberResponse){
        // Both lists are cleared so repeated calls replace the previous split instead of appending
        // to it. Entries with a null or empty flightDate are skipped entirely.
        upcomingTripsData.clear()
        pastTripsData.clear()
        val cal = Calendar.getInstance()
        val today = cal.time

        for (i in 0 until tripData.size) {
            val flightDate = tripData[i].flightDate

            if(!flightDate.isNullOrEmpty()) {
                try {
                    val formattedDate = Utils.convertToDateFormat(flightDate)

                    // Dates on or after the current moment count as upcoming. Because today
                    // includes the time of day, a flight earlier today whose parsed date is
                    // midnight goes to the past list, and equals only matches an identical
                    // millisecond.
                    if(formattedDate!!.after(today) || formattedDate.equals(today)) {
                        upcomingTripsData.add(tripData[i])
                        // The list is re-sorted and re-posted after every add. postValue hands
                        // over the same mutable list, so an observer may see it mid-update.
                        // Upcoming trips are sorted ascending by the raw flightDate string, which
                        // orders correctly only when the string sorts lexically by time.
                        upcomingTripsData.sortBy { it.flightDate }
                        upcomingTripsDataList.postValue(upcomingTripsData)
                    }
                    else{
                        pastTripsData.add(tripData[i])
                        pastTripsData.sortByDescending { it.flightDate }
                        pastTripsDataList.postValue(pastTripsData)
                    }
                    // SUCCESS is posted only when the last element parses. If the last element has
                    // an empty date or throws, no status is posted even when earlier trips were
                    // placed.
                    if(i==tripData.size-1){
                        tripsLoadingStatus.postValue(Status.SUCCESS)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun searchTripsWithPnr(tripData: CustomerNumberResponse,searchedLastName:String,searchedPnr:String){

        searchWithPnrTripsData.clear()

        for(i in 0 until tripData.size) {

            // Only the first name entry of each trip is compared. A trip with an empty name list
            // throws here and ends the whole search.
            val customerLastName = tripData[i].name[0].last.toLowerCase()
            val customerFirstName = tripData[i].name[0].first.toLowerCase()
            val customerPnr = tripData[i].recordLocator.toLowerCase()
            val lastName = searchedLastName.toLowerCase()
            val pnr = searchedPnr.toLowerCase()

            if(pnr == customerPnr)
            {
                // The searched surname may match either the stored last or first name,
                // case-insensitively, but only after the record locator matches exactly.
                if(lastName == customerLastName || lastName == customerFirstName)
                {
                    searchWithPnrTripsData.add(tripData[i])
                    setWithPnrTripList(searchWithPnrTripsData)
                }
            }
        }
    }

    fun searchTripsWithoutPnr(tripData: CustomerNumberResponse ,searchDate:String, searchedLastName:String, searchedFrom:String, searchedTo:String){

        searchWithoutPnrTripsData.clear()

        for(i in 0 until tripData.size) {

            // Null last name, origin or destination become "" so that lowercasing cannot throw.
            // Such fields then match only an empty search value.
            val customerLastName = (tripData[i].name[0].last ?: "").toLowerCase()
            val customerOrigin = (tripData[i].origin ?: "").toLowerCase()
            val customerDestination = (tripData[i].destination ?: "").toLowerCase()
            val customerDate = formatDate(tripData[i].flightDate)
            val lastName = searchedLastName.toLowerCase()
            val searchedSrc = searchedFrom.toLowerCase()
            val searchedDest = searchedTo.toLowerCase()

            // searchDate must already be in the "dd MMM''yy" display form, for example 05 Mar'24,
            // because customerDate is produced by formatDate in that form. An unparseable flight
            // date yields "", which never matches a non-empty search.
            if(searchDate == customerDate) {
                if(lastName == customerLastName) {
                    if (searchedSrc==customerOrigin) {
                        if (searchedDest==customerDestination) {
                            searchWithoutPnrTripsData.add(tripData[i])
                            setWithoutPnrTripList(searchWithoutPnrTripsData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "" for null input, unparseable text or any parse error, so callers can compare the
     * result without null checks.
     */
    private fun formatDate(time: String?): String{
        return try {
            outputDateFormatter.parse(time)?.let {
                inputDateFormat.format(it)
            } ?: ""
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }

    fun checkPhone(checkPhoneRequest: CheckPhoneRequest){
        // Loading is published synchronously before the request starts. If the call throws, no
        // error Resource is posted, and observers stay in the loading state.
        checkPhoneData.value = Event(Resource.loading(null, 0))
        viewModelScope.launch {
            try {
                val networkResponse = tcpLoginRepository.checkPhone(checkPhoneRequest)
                checkPhoneData.value = Event(networkResponse)
            } catch (exceptionMessage: Exception) {
                exceptionMessage.printStackTrace()
            }
        }
    }

    /**
     * The response is published to checkPhoneData and also returned to the caller. Exceptions are
     * not caught here and propagate through await to the caller.
     */
    suspend fun checkPhoneUser(checkPhoneRequest: CheckPhoneRequest):Resource<CheckPhoneResponse>{
        return viewModelScope.async {
            val networkResponse = tcpLoginRepository.checkPhone(checkPhoneRequest)
            checkPhoneData.value = Event(networkResponse)
            networkResponse
        }.await()
    }
}
