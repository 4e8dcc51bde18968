/*
 * Holds station search state for a source and a destination. getSourceList asks StationRepository
 * for the source stations asynchronously and posts the Resource result to a LiveData.
 * populateSourceList and populateDestinationList filter the repository's cached lists by a query
 * and publish the matches to observable lists. Chosen stations go into two plain lists of at most
 * three recent entries, and these lists notify no observers. A search publishes nothing until the
 * repository's cached list holds entries.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.StationList
import com.drararex.AIX.model.entity.notification.NotificationResponse
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.Resource

import kotlinx.coroutines.launch

class SearchViewModel(
    val stationRepo: StationRepository,
    val searchFlightRepo: SearchFlightRepository
) :
    ViewModel() {

    /**
     * Written only by getSourceList, and exposed read-only through getSourceStationListResource.
     */
    private val sourceList = MutableLiveData<Resource<List<SourceResponse>>>()
    @JvmField val searchedSourceList = MutableLiveData<List<SourceResponse>>()
    val recentList = MutableLiveData<List<SourceResponse>>()
    val popularList = MutableLiveData<List<SourceResponse>>()
    /**
     * loadRecent changes this list in place, and getRecentList_2 hands out this same instance, so
     * changes made by callers show up here too.
     */
    val recentStationList = mutableListOf<SourceResponse>()
    private val notificationData = MutableLiveData<Resource<NotificationResponse>>()

    private val destinationList = MutableLiveData<Resource<List<DestinationResponse>>>()
    @JvmField val searchedDestinationList = MutableLiveData<List<DestinationResponse>>()
    val recentDestinationList = MutableLiveData<List<DestinationResponse>>()
    val popularDestinationList = MutableLiveData<List<DestinationResponse>>()
    val recentDestinationStationList = mutableListOf<DestinationResponse>()



    fun getSourceStationListResource(): LiveData<Resource<List<SourceResponse>>> {
        return sourceList
    }

    fun getSourceList() {
        // viewModelScope cancels the call when the ViewModel is cleared and resumes on the main
        // thread, so value can be set directly; on an exception the old value stays.
        viewModelScope.launch {
            try {
                val operation = stationRepo.getSourceStationList()
                sourceList.value = operation
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Stations whose name contains "ada" fill both the recent and the popular list
    fun loadRecentAndPopular() {
        val temp = mutableListOf<SourceResponse>()
        for (item in StationList.sourceList) {
            if (item.stationName?.contains("ada", true) == true) {
                temp.add(item)
            }
        }
        recentList.value = temp
        popularList.value = temp
    }

    fun loadRecent(stationDetails: SourceResponse) {
        // Duplicates are found with equals and ignored. Past three entries the oldest, at index 0,
        // is dropped: with A, B, C held, adding D gives B, C, D.
        if (!recentStationList.contains(stationDetails)) {
            if (recentStationList.size < 3) {
                recentStationList.add(stationDetails)
            } else {
                recentStationList.removeAt(0)
                recentStationList.add(stationDetails)
            }
        }
    }

    fun destinationRecent(stationDetails: DestinationResponse) {
        // Follows the same three-entry, no-duplicate rule as loadRecent, applied to destination
        // picks.
        if (!recentDestinationStationList.contains(stationDetails)) {
            if (recentDestinationStationList.size < 3) {
                recentDestinationStationList.add(stationDetails)
            } else {
                recentDestinationStationList.removeAt(0)
                recentDestinationStationList.add(stationDetails)
            }
        }
    }


    fun getRecentList_2(): MutableList<SourceResponse> {
        return recentStationList
    }

    fun populateSourceList(searchString: String) {
        val tempArray = mutableListOf<SourceResponse>()
        // A blank query such as "  " clears the results by posting an empty list instead of
        // matching every station.
        if (searchString.isBlank()) {
            searchedSourceList.value = tempArray
            return
        }
        try {
            // When the cached list is empty, the previous results stay as they are. A query of
            // "del" posts every station whose name, code, old name or airport name contains "del"
            // in any letter case.
            if (stationRepo.sourceStationList.isNotEmpty()) {
                for (item in stationRepo.sourceStationList) {
                    if (item.stationName.contains(searchString, true) ||
                        item.stationCode.contains(searchString, true) ||
                        item.stationOldName.contains(searchString, true) ||
                        item.airportName.contains(searchString, true)
                    ) {
                        tempArray.add(item)
                    }
                }
                searchedSourceList.value = tempArray
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun populateDestinationList(searchString: String) {

        val tempArray = mutableListOf<DestinationResponse>()
        if (searchString.isBlank()) {
            searchedDestinationList.value = tempArray
            return
        }
        try {
            // Matches on the location, its code, its old name and its airport name, ignoring case,
            // under the same blank-query and empty-list rules as the source search.
            if (stationRepo.destinationStationList.isNotEmpty()) {
                for (item in stationRepo.destinationStationList) {
                    if (item.travelLocation.contains(searchString, true) ||
                        item.travelLocationCode.contains(searchString, true) ||
                        item.travelLocationOldName.contains(searchString, true) ||
                        item.travelLocationAirportName.contains(searchString, true)

                    ) {
                        tempArray.add(item)
                    }
                }
                searchedDestinationList.value = tempArray
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    // Property and accessor forms in which the screens read and set the members above.
    @JvmName("getSearchedDestinationListValue")
    fun getSearchedDestinationList() = searchedDestinationList

    /**
     * Java sees this as getSearchedSourceListValue and gets the same object as the
     * searchedSourceList field.
     */
    @JvmName("getSearchedSourceListValue")
    fun getSearchedSourceList() = searchedSourceList
}
