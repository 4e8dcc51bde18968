package com.drararex.AIX.viewModel

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequestWrapper
import com.drararex.AIX.model.entity.checkIn.AddDeclarationResponse
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReqWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInBoardingPassResponse
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

@HiltViewModel
class CheckInViewModel  @Inject constructor(private val checkInRepository: CheckInRepository) : ViewModel() {



    private val emailBoardingPassResponse:MutableLiveData<Resource<CheckInBoardingPassResponse>> = MutableLiveData()

    val passDetailsResponse:LiveData<Resource<CheckInPassDetailsResponse>>get() = passDetails
    val boardingPassImageUrl:LiveData<Event<Resource<String>>>get() = boardingPassUrl
    val downloadBoardingPassResponse:LiveData<Event<Resource<ResponseBody>>>get() = DownloadBoardingPassResponse
    private val passDetails: MutableLiveData<Resource<CheckInPassDetailsResponse>> = MutableLiveData()
    private val addDeclaration: MutableLiveData<Resource<AddDeclarationResponse>> = MutableLiveData()

    private val checkInReqData=MutableLiveData<Resource<CheckinRequirementsResponse>>()

    private val DownloadBoardingPassResponse: MutableLiveData<Event<Resource<ResponseBody>>> = MutableLiveData()
    private val boardingPassUrl: MutableLiveData<Event<Resource<String>>> = MutableLiveData()



    fun postDomesticCheckInDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper) {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // response arrives; if the call throws, the state stays at loading.
        passDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response = checkInRepository.postDomesticCheckInDetails(checkInPasDetailsRequestWrapper = checkInPasDetailsRequestWrapper)
                passDetails.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }





    fun addCheckInDeclaration(addDeclarationRequestWrapper: AddDeclarationRequestWrapper) {
        addDeclaration.value=Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response = checkInRepository.addDeclaration(addDeclarationRequestWrapper = addDeclarationRequestWrapper)
                addDeclaration.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }





    fun getCheckInRequirements(CheckInRequirementsReq: CheckInRequirementsRequest) {
        checkInReqData.value= Resource.loading(null, 0)
        // The Deferred from async is never awaited, so the returned response is unused and only
        // the LiveData update matters.
        viewModelScope.async {
            try {
                val response = checkInRepository.getCheckInRequirements(CheckInRequirementsReq)
                checkInReqData.value = response
                response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }






    /**
     * Runs on Dispatchers.IO so the file write stays off the main thread; for that reason every
     * update here uses postValue, since setting value directly is only allowed on the main thread.
     */
    fun downloadBoardingPass(downloadBoardingPassRequestWrapper: DownloadBoardingPassRequestWrapper) = viewModelScope.launch(Dispatchers.IO){
        try {

            DownloadBoardingPassResponse.postValue(Event(Resource.loading(null, 0)))
            val response = checkInRepository.downloadBoardingPass(downloadBoardingPassRequestWrapper)

            // The success event is posted before the file is written, so observers may see success
            // even when the write later fails and the path comes back empty.
            DownloadBoardingPassResponse.postValue(Event(Resource.success(response, 0)))

            // An IOException during the write is caught inside writeResponseBodyToDisk, which
            // returns "" instead, so the catch below never sees it; the URL event then carries
            // success with an empty path.
            var baordingPaassImgUrl = writeResponseBodyToDisk(response)

            boardingPassUrl.postValue(Event(Resource.success(baordingPaassImgUrl, 0)))

        }catch (e:Exception){
            e.printStackTrace()
            // Reached when the repository call throws; an error after success was posted replaces
            // it as the latest event.
            DownloadBoardingPassResponse.postValue(Event(Resource.error("Unable to download!",null, 0)))
        }
    }

    // Saves the body as a PDF in the public Downloads folder; returns its path, or "" on a read/write error
    @Throws(IOException::class)
    fun writeResponseBodyToDisk(body: ResponseBody): String {
        // The millisecond timestamp keeps repeated downloads from overwriting each other, except
        // when two happen in the same millisecond.
        val name = "Boardingpass" + System.currentTimeMillis() + ".pdf"
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + name
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            val fileReader = ByteArray(4096)

            // The result is discarded, so this call has no effect on the copy.
            body.contentLength()

            inputStream = body.byteStream()
            outputStream = FileOutputStream(path)

            // Copies in 4096-byte chunks so the whole PDF never has to be held in memory; read
            // returns -1 only at end of stream.
            while (true) {
                val read = inputStream!!.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream!!.flush()

            return path
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            if (inputStream != null) {
                inputStream.close()
            }

            if (outputStream != null) {
                outputStream.close()
            }
        }

    }
    /**
     * No loading state is set and the result goes to a private LiveData with no public getter.
     */
    fun emailBoardingPass(checkInBoardPassEmailReqWrapper: CheckInBoardPassEmailReqWrapper) {
        viewModelScope.launch {
            try {
                val response = checkInRepository.emailBoardingPass(checkInBoardPassEmailReqWrapper)
                emailBoardingPassResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
