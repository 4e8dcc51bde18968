package com.drararex.AIX.model.repository

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the last fetched station lists in memory for as long as this instance lives, so one shared
 * instance serves every caller.
 */
class StationRepository(private val networkService: NetworkService) {
    var sourceStationList: MutableList<SourceResponse> = ArrayList()
    var destinationStationList: MutableList<DestinationResponse> = ArrayList()


    suspend fun getSourceStationList(): Resource<List<SourceResponse>> {
        return withContext(Dispatchers.IO) {
            // Cached list is served without hitting the network
            return@withContext if (sourceStationList.isNotEmpty()) {
                // Code 0 marks a result taken from the cache, since no HTTP call was made.
                Resource.success(sourceStationList, 0)
            } else {
                val response = networkService.apiService.getAllSource()
                return@withContext if (response.isSuccessful) {
                    // The !! throws if a successful response has no body, so an empty 2xx reply
                    // fails here instead of caching null.
                    sourceStationList = response.body()!!.toMutableList()
                    Utils.write("Successful-SourceList" + response.body())

                    Resource.success(response.body(), response.code())

                } else {
                    // On failure the list passed along is the cached one, which is empty here
                    // because only an empty cache reaches the network.
                    Resource.error(response.errorBody().toString(), sourceStationList, response.code())

                }
            }
        }
    }

    /**
     * Unlike sources, destinations are fetched on every call, because the list depends on the
     * origin code.
     */
    suspend fun getDestinationStationList(sourceCode: String): Resource<List<DestinationResponse>> {
        return withContext(Dispatchers.IO) {

            val response = networkService.apiService.getAllDestination(sourceCode = sourceCode)
            return@withContext if (response.isSuccessful) {
                destinationStationList = response.body()!!.toMutableList()
                Utils.write("Successful-DestinationList" + response.body())
                Resource.success(response.body(), response.code())

            } else {
                // On failure the kept list is emptied, so no destinations of an earlier origin are
                // handed back for this source code.
                destinationStationList = ArrayList()
                Resource.error(response.errorBody().toString(), destinationStationList, response.code())

            }
        }
    }

    /** The source stations (the station search's list), loaded once and then served from memory. */
    suspend fun fetchFromRecentSourceStations(): List<SourceResponse> =
        if (sourceStationList.isNotEmpty()) sourceStationList else getSourceStationList().data ?: listOf()

    /** The destinations of the chosen origin (AAIAppHelper.SOURCE), kept in destinationStationList. */
    suspend fun fetchRecentDestination(): List<DestinationResponse> =
        getDestinationStationList(AAIAppHelper.SOURCE).data ?: listOf()
}
