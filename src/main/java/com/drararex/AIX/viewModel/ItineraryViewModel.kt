/*
 * Downloads an itinerary on the IO dispatcher and copies it into a timestamped PDF in the public
 * Downloads directory. Progress goes out through two Event-wrapped LiveData streams. The response
 * stream gets loading, then either success with the body or an error. The URL stream gets the
 * saved path only after the copy has ended.
 */
package com.drararex.AIX.viewModel

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.repository.ItineraryRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class ItineraryViewModel(private val itineraryRepository: ItineraryRepository): ViewModel()
{

     val itineraryStatus:LiveData<Event<Resource<ResponseBody>>>
       get() = ItineraryResponse
     private val ItineraryResponse = MutableLiveData<Event<Resource<ResponseBody>>>()

    private val itineraryPassUrl = MutableLiveData<Event<Resource<String>>>()

    val itineraryUrl:LiveData<Event<Resource<String>>>
        get() = itineraryPassUrl



    /**
     * postValue is used because the coroutine runs on Dispatchers.IO, off the main thread.
     */
    fun getItineraryAndSaveAsPDF(navToken: String?,version: String,bookingKey: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ItineraryResponse.postValue(Event(Resource.loading(null, 0)))
                val itineraryFile = itineraryRepository.getItineraryAndSaveAsPDF(navToken,version,bookingKey)
                // Success for the body is posted before the file is written, so it does not mean
                // the PDF exists yet; itineraryUrl signals that.
                ItineraryResponse.postValue(Event(Resource.success(itineraryFile, 0)))

                // A null body throws here and is reported as the download error.
                val filePath = writeResponseBodyToDisk(itineraryFile!!)
                itineraryPassUrl.postValue(Event(Resource.success(filePath, 0)))
            }catch (e:Exception){
                e.printStackTrace()
                ItineraryResponse.postValue(Event(Resource.error("Unable to download!", null, 0)))
            }
        }

    }




    @Throws(IOException::class)
    private fun writeResponseBodyToDisk(body: ResponseBody): String? {
        // The millisecond timestamp gives each call a distinct name, so repeated downloads do not
        // overwrite one another.
        val fileName = "AIEPNRItinerary" + System.currentTimeMillis() + ".pdf"
        var destinationFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" + fileName
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream, writing
            // only the number of bytes read from each chunk.
            val fileReader = ByteArray(4096)
            body.contentLength()
            inputStream = body.byteStream()
            outputStream = FileOutputStream(destinationFile)
            while (true) {
                val read = inputStream!!.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream!!.write(fileReader, 0, read)
            }
            outputStream!!.flush()
            return destinationFile
        } catch (e: IOException) {
            // On an IOException the path becomes an empty string and is returned instead of
            // thrown.
            destinationFile = ""
            e.printStackTrace()
        } finally {
            // Both streams are closed in finally, whether copying succeeded or not.
            if (inputStream != null) {
                inputStream!!.close()
            }
            if (outputStream != null) {
                outputStream!!.close()
            }
        }
        return destinationFile
    }
}
