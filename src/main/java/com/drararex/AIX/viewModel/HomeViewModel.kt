/*
 * Keeps the state that the home screens share: trip endpoints, passenger counts, navigation and
 * title values, PNR details, web view settings and the results of network calls, each held in its
 * own LiveData. Request methods for GST invoices, nearest airport and notifications set a loading
 * Resource on the caller's thread, then start a coroutine in viewModelScope that replaces it with
 * the repository's Resource or, where caught, a local error. The two retro-claim methods instead
 * suspend the caller, post the result to their LiveData and return whether it succeeded. The
 * origin station is written back to the repository so that a new instance starts from it, and a
 * downloaded invoice body is saved by a separate call to writeResponseBodyToDisk.
 */
package com.drararex.AIX.viewModel

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DownloadGSTInvoiceRequest
import com.drararex.AIX.model.entity.GSTInvoiceRequest
import com.drararex.AIX.model.entity.GSTInvoiceResponse
import com.drararex.AIX.model.entity.NearestAirportReqWrapper
import com.drararex.AIX.model.entity.NearestAirportResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.checkIn.RetroClaimRequest
import com.drararex.AIX.model.entity.checkIn.RetroClaimResponse
import com.drararex.AIX.model.entity.notification.NotificationRequest
import com.drararex.AIX.model.entity.notification.NotificationResponse
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimEntityWrapper
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimResponse
import com.drararex.AIX.model.repository.HomeRepository
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.google.gson.Gson
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * The repository is the only source of remote data and of the initial origin station.
 */
class HomeViewModel(private val homeRepository: HomeRepository) : ViewModel() {

    /**
     * Starts false, so observers see a denied state until a screen sets it.
     */
    val isLocationPermissionGranted = MutableLiveData(false)

    // Trip details
    val fromDestination = MutableLiveData<SourceResponse>()
    /**
     * Neither endpoint has an initial value, so observers receive nothing until a screen assigns
     * one.
     */
    val toDestination = MutableLiveData<SourceResponse>()

    // Passenger Count
    val totalCount = MutableLiveData<String>()
    /**
     * Counts are held as text, so any arithmetic on them needs parsing first.
     */
    val adultCount = MutableLiveData<String>()
    val childCount = MutableLiveData<String>()
    val infantCount = MutableLiveData<String>()

    /**
     * Assigned only through setNavIndicator, which uses setValue and so must run on the main
     * thread.
     */
    private val _navIndicator = MutableLiveData<String>()

    private val _screenTitle = MutableLiveData<String>()

    //First : Pnr data
    //Second : Pnr No
    //Third : Pnr email
    //Fourth : Source screen
    private val _pnrData = MutableLiveData<List<String>>()

    //gst data
    private val _gstInvoiceResponse = MutableLiveData<Resource<GSTInvoiceResponse>>()

    /**
     * Holds only a raw body, with no loading or error state; a failed download leaves the previous
     * body in place.
     */
    private val downloadGstInvoiceResponse = MutableLiveData<ResponseBody>()

    // Multi-Card WebView
    private val _multiCardWebUrl = MutableLiveData<String>()
    /**
     * Paired with the URL above; setting one does not reset the other.
     */
    private val _multiCardWebViewTitle = MutableLiveData<String>()

    //Location
    private val _fromDestinationData = MutableLiveData<SourceResponse>(homeRepository.originStation)

    // ex: bpl
    private val originStationCode = MutableLiveData<String>()

    // Notification update result
    private val notificationData = MutableLiveData<Resource<NotificationResponse>>()

    //RetroClaim response
    private val _retroClaimResponse =
        MutableLiveData<Resource<RetroClaimResponse>>()

    //ProcessRetroClaim response
    private val _processClaimResponse =
        MutableLiveData<Resource<ProcessRetroClaimResponse>>()

    //Nearest airport response
    private val _nearestAirportResults =
        MutableLiveData<Resource<NearestAirportResponse>>()

    /**
     * The returned LiveData was seeded from the repository's origin when this instance was built,
     * so observers see the last stored origin at once.
     */
    fun getOrigin(): LiveData<SourceResponse> {
        return _fromDestinationData
    }

    /**
     * All three writes are needed: the first feeds observers, the second keeps the station code in
     * step, and the third lets later instances start from this origin.
     */
    fun setOrigin(originStation: SourceResponse) {
        _fromDestinationData.value = originStation
        originStationCode.value = originStation.stationCode
        homeRepository.originStation = originStation
    }

    fun getWebUrl(): LiveData<String> {
        return _multiCardWebUrl
    }

    fun setWebUrl(multiCardWebUrl: String) {
        _multiCardWebUrl.value = multiCardWebUrl
    }

    fun getWebViewTitle(): LiveData<String> {
        return _multiCardWebViewTitle
    }

    fun setWebViewTitle(multiCardWebViewTitle: String) {
        _multiCardWebViewTitle.value = multiCardWebViewTitle
    }

    fun getNavIndicator(): LiveData<String> {
        return _navIndicator
    }

    fun setNavIndicator(navIndicator: String) {
        _navIndicator.value = navIndicator
    }

    fun getScreenTitle(): LiveData<String> {
        return _screenTitle
    }

    fun setScreenTitle(screenTitle: String) {
        _screenTitle.value = screenTitle
    }

    fun getPnrData(): LiveData<List<String>> {
        return _pnrData
    }

    /**
     * Consumers read the list by position: index 0 data, 1 number, 2 email, 3 source screen, so
     * the argument order must match.
     */
    fun setPnrData(pnrData: String, pnrNumber: String, pnrEmail: String, fromScreen: String) {
        _pnrData.value = listOf(pnrData, pnrNumber, pnrEmail, fromScreen)
    }

    /**
     * Observers then receive null and must accept it as a "no result" state before the next
     * request.
     */
    fun resetGstInvoiceDetails() {
        _gstInvoiceResponse.value = null
    }

    fun fetchGstInvoice(): LiveData<Resource<GSTInvoiceResponse>> {
        return _gstInvoiceResponse
    }

    /**
     * Loading is set before the coroutine starts, so the screen can show progress at once. Any
     * exception becomes a generic error with code 0, which observers cannot tell apart from a
     * server code.
     */
    fun postGstInvoice(gstInvoiceRequest: GSTInvoiceRequest) {
        _gstInvoiceResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                _gstInvoiceResponse.value = homeRepository.postGstInvoice(gstInvoiceRequest)
            } catch (ex: Exception) {
                ex.printStackTrace()
                _gstInvoiceResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    /**
     * Writes to the same LiveData as postGstInvoice, so if both run, whichever result arrives last
     * is what observers see.
     */
    fun postGstInvoiceIX(gstInvoiceRequest: GSTInvoiceRequest) {
        _gstInvoiceResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                _gstInvoiceResponse.value = homeRepository.postGstInvoiceIX(gstInvoiceRequest)
            } catch (ex: Exception) {
                ex.printStackTrace()
                _gstInvoiceResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getGstInvoicePdf(): LiveData<ResponseBody> {
        return downloadGstInvoiceResponse
    }

    /**
     * No loading value is set, and a thrown exception is only printed, so observers get nothing on
     * failure.
     */
    fun downloadGstInvoice(downloadGSTInvoiceRequest: DownloadGSTInvoiceRequest) {
        viewModelScope.launch {
            try {
                downloadGstInvoiceResponse.value =
                    homeRepository.downloadGstInvoice(downloadGSTInvoiceRequest)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Runs blocking I/O on the calling thread and returns true only after every byte is written
     * and flushed. The timestamp in the name keeps repeated downloads from overwriting one
     * another.
     */
    fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        val fileName = "GSTInvoice" + System.currentTimeMillis() + ".pdf"
        val fileDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()

        val fileDest = fileDirectory + "/" + fileName

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            // Copies in 4096-byte chunks, so a 10,000-byte body is usually read as 4096, 4096 and
            // 1808 bytes before read returns -1.
            val fileReader = ByteArray(4096)
            // Used only in the progress log; OkHttp reports -1 when the length is unknown.
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()

            outputStream = FileOutputStream(fileDest)

            while (true) {
                val read: Int = inputStream.read(fileReader)
                // A read of -1 marks the end of the stream; a read of 0 bytes still loops.
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
                fileSizeDownloaded += read.toLong()
                Utils.write("file download: $fileSizeDownloaded of $fileSize")
            }
            outputStream.flush()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            // Both streams are closed on success and on failure; either may be null if opening
            // failed.
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * The full request is logged as JSON before sending. On an exception only the stack trace is
     * printed, so the loading value set next stays in place.
     */
    fun updateNotification(notificationRequest: NotificationRequest) {
        Utils.write("notification Request" + Gson().toJson(notificationRequest, NotificationRequest::class.java))
        notificationData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                notificationData.value = homeRepository.updateNotification(notificationRequest)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getRetroClaimResponse(): LiveData<Resource<RetroClaimResponse>> {
        return _retroClaimResponse
    }

    //Retrieving data for API request Retro Claim
    /**
     * The flown trip's times and fares as the retro-claim lookup by record locator gives them
     * (past trips in My trips read them before their details open).
     */
    suspend fun getTripTimeDetails(recordLocator: String): Resource<RetroClaimResponse> =
        homeRepository.retrieveRetroClaim(RetroClaimRequest(recordLocator, "", ""))

    /**
     * The async block runs in viewModelScope and is awaited at once, so the caller suspends until
     * the repository answers. The result is posted with postValue, so observers may see it after
     * the caller resumes. Only SUCCESS returns true. An ERROR resource must carry a message, since
     * it is asserted non-null.
     */
    suspend fun retrieveRetroClaim(retroClaimRequest: RetroClaimRequest): Boolean {
        val claimRetrievalState = viewModelScope.async {
            val response = homeRepository.retrieveRetroClaim(retroClaimRequest)
            when (response.status) {
                Status.SUCCESS -> {
                    // The response is rewrapped rather than posted as is, keeping only its data
                    // and code.
                    _retroClaimResponse.postValue(Resource.success(response.data, response.code))
                    return@async true
                }
                Status.LOADING -> {
                    _retroClaimResponse.postValue(Resource.loading(response.data, response.code))
                    return@async false
                }
                Status.ERROR -> {
                    _retroClaimResponse.postValue(
                        Resource.error(
                            response.message!!,
                            response.data,
                            response.code
                        )
                    )
                    return@async false
                }
                else -> {
                    return@async false
                }
            }
        }
        // Waiting here turns the posted state into a plain Boolean that the caller can branch on.
        return claimRetrievalState.await()
    }

    fun getProcessClaimResponse(): LiveData<Resource<ProcessRetroClaimResponse>> {
        return _processClaimResponse
    }

    //Retrieving data for API request Process Claim
    suspend fun processCustomerRetro(
        processRetroClaimEntityWrapper: ProcessRetroClaimEntityWrapper
    ): Boolean {
        // Works like retrieveRetroClaim: it suspends until the repository answers, posts the
        // rewrapped Resource, and returns true only for SUCCESS.
        val processClaimState = viewModelScope.async {
            val response = homeRepository.processCustomerRetro(processRetroClaimEntityWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    _processClaimResponse.postValue(
                        Resource.success(
                            response.data,
                            response.code
                        )
                    )
                    return@async true
                }
                Status.LOADING -> {
                    _processClaimResponse.postValue(
                        Resource.loading(
                            response.data,
                            response.code
                        )
                    )
                    return@async false
                }
                Status.ERROR -> {
                    _processClaimResponse.postValue(
                        Resource.error(
                            response.message!!,
                            response.data,
                            response.code
                        )
                    )
                    return@async false
                }
                else -> {
                    return@async false
                }
            }
        }
        // Returns after the value is posted but possibly before observers receive it.
        return processClaimState.await()
    }

    fun getNearestAirport(): LiveData<Resource<NearestAirportResponse>> {
        return _nearestAirportResults
    }

    /**
     * Loading is shown at once. A thrown exception becomes an error with code 0 and a fixed
     * message, so observers always leave the loading state.
     */
    fun fetchNearestAirport(nearestAirportReqWrapper: NearestAirportReqWrapper) {
        _nearestAirportResults.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                _nearestAirportResults.value =
                    homeRepository.getNearestAirport(nearestAirportReqWrapper)
            } catch (ex: Exception) {
                ex.printStackTrace()
                _nearestAirportResults.value =
                    Resource.error("Nearest airport api request failed", null, 0)
            }
        }
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("gstInvoicePdf")
    val gstInvoicePdf get() = getGstInvoicePdf()

    /**
     * The JvmName keeps the property's getter from clashing with the getNearestAirport() function
     * on the JVM, where both would otherwise compile to getNearestAirport(). The other properties
     * here use it for the same reason.
     */
    @get:JvmName("nearestAirport")
    val nearestAirport get() = getNearestAirport()

    @get:JvmName("pnrData")
    val pnrData get() = getPnrData()

    @get:JvmName("processClaimResponse")
    val processClaimResponse get() = getProcessClaimResponse()

    @get:JvmName("retroClaimResponse")
    val retroClaimResponse get() = getRetroClaimResponse()

    @get:JvmName("screenTitle")
    val screenTitle get() = getScreenTitle()

    /**
     * Reading gives null until a URL is set. The setter requires a non-null value, since it
     * asserts one and passes it to setWebUrl on the main thread.
     */
    @get:JvmName("webUrl")
    @set:JvmName("webUrl")
    var webUrl: String?
        get() = getWebUrl().value
        set(value) {
            setWebUrl(value!!)
        }

    @get:JvmName("webViewTitle")
    @set:JvmName("webViewTitle")
    var webViewTitle: String?
        get() = getWebViewTitle().value
        set(value) {
            // A null title throws here before setWebViewTitle is reached.
            setWebViewTitle(value!!)
        }

    /** Opens the Litmus NPS form prefilled with the stored user, titled with the current screen. */
    fun showNpsFeedback(activity: android.app.Activity) {
        // The title falls back to an empty string when none is set, and the name is first and last
        // name joined with no separator. The four boolean flags are passed through unchanged.
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            activity, AAIAppHelper.feedbackNpsid,
            Utils.getString(activity, AAIAppHelper.USER_ID).toString(),
            true, false, false, true, screenTitle.value ?: "",
            Utils.getDecryptedString(activity, AAIAppHelper.USER_FIRST_NAME).toString() +
                Utils.getDecryptedString(activity, AAIAppHelper.USER_LAST_NAME).toString(),
            Utils.getDecryptedString(activity, AAIAppHelper.USER_EMAIL).toString()
        )
    }
}
