package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightStatus.Flight
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusReqWrapper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusToday
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.entity.flightStatus.FlightStatusYesterday
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.repository.FlightStatusRepository
import com.drararex.AIX.model.utility.Resource

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

/**
 * ViewModel class for Flight Status
 *
 **/

class FlightStatusViewModel(internal val flightStatusRepo: FlightStatusRepository) : ViewModel() {

	@JvmField val todayFlightStatus = MutableLiveData<Resource<FlightStatusToday>>()

	/******* IX Start ****************/

	internal val flightStatusTodayIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()
	internal val flightStatusByRouteTodayIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()
	internal val flightStatusByRouteTomorrowIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()
	internal val flightStatusByRouteYesterdayIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()
	internal val flightStatusTomorrowIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()
	internal val flightStatusYesterdayIX: MutableLiveData<Resource<FlightStatusTripInfoResponse>> =
		MutableLiveData()

	/**
	 * These lists are declared but no method here reads or fills them.
	 */
	internal var flightStatusTodayIXArrayList: ArrayList<FlightStatusIXResponse> = arrayListOf()
	internal var flightStatusByRouteTodayIXArrayList: ArrayList<FlightStatusIXResponse> =
		arrayListOf()
	internal var flightStatusByRouteTomorrowIXArrayList: ArrayList<FlightStatusIXResponse> =
		arrayListOf()
	internal var flightStatusByRouteYesterdayIXArrayList: ArrayList<FlightStatusIXResponse> =
		arrayListOf()
	internal var flightStatusTomorrowIXArrayList: ArrayList<FlightStatusIXResponse> = arrayListOf()
	internal var flightStatusYesterdayIXArrayList: ArrayList<FlightStatusIXResponse> = arrayListOf()

	internal val flightStatusTodayIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()
	internal val flightStatusTomorrowIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()
	internal val flightStatusYesterdayIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()

	internal val flightStatusByRouteTodayIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()
	internal val flightStatusByRouteTomorrowIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()
	internal val flightStatusByRouteYesterdayIXResource =
		MutableLiveData<Resource<ArrayList<FlightStatusIXResponse>>>()

	/******* IX End ****************/

	@JvmField val tomorrowFlightStatus = MutableLiveData<Resource<FlightStatusTomorrow>>()

	@JvmField val yesterdayFlightStatus = MutableLiveData<Resource<FlightStatusYesterday>>()

	// LiveData wrapper for FlightStatusRequest
	private val flightStatusReqData = MutableLiveData<FlightStatusRequest>()

	// LiveData wrapper for FlightStatusIXRequest
	private val flightStatusIXReqData = MutableLiveData<FlightStatusIXRequest>()

	@JvmField val flightType = MutableLiveData<String>()

	/**
	 * Returned as MutableLiveData, so callers can also write the flight type directly, bypassing
	 * setFlightType.
	 */
	fun getFlightType(): MutableLiveData<String> {
		return flightType
	}

	/**
	 * Seeded from the repository so a recreated ViewModel starts with the last stored origin;
	 * setOrigin writes back to the repository to keep the two in step.
	 */
	private val fromDestination: MutableLiveData<SourceResponse?> =
		MutableLiveData(flightStatusRepo.originStation)
	private val toDestination: MutableLiveData<DestinationResponse?> =
		MutableLiveData(flightStatusRepo.destStation)

	// LiveData wrapper for the origin station code
	private val originStationCode = MutableLiveData<String>()

	private val destinationStationCode = MutableLiveData<String>()

	// Day of month at creation, used to pick the flight of the requested day
	private val time: Date = Calendar.getInstance().time
	/**
	 * Pattern "dd" yields a two-digit day such as "07", which toInt() turns into 7 for comparison
	 * with flightDD.
	 */
	private val formatter = SimpleDateFormat("dd")
	private val current = formatter.format(time).toInt()

	fun getTime(): Date {
		return time
	}

	fun getFormatter(): SimpleDateFormat {
		return formatter
	}

	fun getCurrent(): Int {
		return current
	}


	/**
	 * Returns the origin station
	 */
	fun getOrigin(): LiveData<SourceResponse?> = fromDestination

	/**
	 * Set origin for the flight status request
	 * @param originStation the origin station (entire model)
	 */
	fun setOrigin(originStation: SourceResponse) {
		// The model, its code and the repository copy are set together; callers should not set
		// only one of them.
		fromDestination.value = originStation
		originStationCode.value = originStation.stationCode
		flightStatusRepo.originStation = originStation
	}

	/**
	 * Clears origin/destination
	 */
	fun clearStations() {
		// Only the LiveData is cleared: the repository copy and the station codes keep their
		// values, so a new ViewModel will again start from the stored stations.
		fromDestination.value = null
		toDestination.value = null

	}

	/**
	 * Returns the destination station
	 */
	fun getDestination(): LiveData<DestinationResponse?> = toDestination

	/**
	 * Set destination for the flight status request
	 * @param destStation the destination station (entire model)
	 */
	fun setDestination(destStation: DestinationResponse) {
		toDestination.value = destStation
		// The destination code comes from travelLocationCode, while the origin code comes from
		// stationCode.
		destinationStationCode.value = destStation.travelLocationCode
		flightStatusRepo.destStation = destStation
	}

	/**
	 * Returns flight status request data
	 */
	fun getFlightStatus(): LiveData<FlightStatusRequest> = flightStatusReqData

	/**
	 * Set flight status object
	 * @param flightStatusReqData the flight status request object
	 */
	fun setFlightStatus(flightStatusReqData: FlightStatusRequest) {
		// Kept both in LiveData for observers and in the repository so later requests can read it.
		this.flightStatusReqData.value = flightStatusReqData
		flightStatusRepo.flightStatusReqData = flightStatusReqData

	}

	/**
	 * Set flight status IX object
	 * @param flightStatusIXRequest the flight status request object
	 */
	fun setFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest) {
		this.flightStatusIXReqData.value = flightStatusIXRequest
		flightStatusRepo.flightStatusIXReqData = flightStatusIXRequest

	}

	fun setFlightType(flightType: String) {
		this.flightType.value = flightType
	}

	fun getTodayFlightStatus(): LiveData<Resource<FlightStatusToday>> {
		return todayFlightStatus
	}

	/**
	 * Perform flight status request for today
	 * @param flightStatusReqWrapper type: FlightStatusReqWrapper containing the flight status request
	 */
	fun fetchTodayFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper) {
		// Loading is posted synchronously before the coroutine starts, so an observer sees loading
		// before any result or error. A second call while one is running launches another
		// coroutine; whichever finishes last sets the value.
		todayFlightStatus.value = Resource.loading(null, 0)
		viewModelScope.launch {
			try {
				val response = flightStatusRepo.getTodayFlightStatus(flightStatusReqWrapper)

				// Only the last flight of the matching day is kept
				val responseFilteredList: List<Flight> = response.data?.flightList?.filter { list ->
					list.flightDD.toInt() == getCurrent()
				}?.takeLast(1) ?: throw NullPointerException()

				// The filtered list replaces the server list in place on the response object
				// before it is posted, so observers only ever see at most one flight, and the
				// count the lists read goes with it.
				response.data?.flightList = responseFilteredList
				response.data?.flightCount = responseFilteredList.size

				todayFlightStatus.value = response
			} catch (e: Exception) {
				e.printStackTrace()
				// The error carries no data, so any earlier successful flight list is replaced and
				// observers must handle a null payload.
				todayFlightStatus.value = Resource.error(" Today Flight Status Request Failed", null, 0)
			}
		}
	}

	fun getTomorrowFlightStatus(): LiveData<Resource<FlightStatusTomorrow>> {
		return tomorrowFlightStatus
	}

	/**
	 * Perform flight status request for tomorrow
	 * @param flightStatusReqWrapper type: FlightStatusReqWrapper containing the flight status request
	 */
	fun fetchTomorrowFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper) {
		tomorrowFlightStatus.value = Resource.loading(null, 0)
		viewModelScope.launch {
			try {
				val response = flightStatusRepo.getTomorrowFlightStatus(flightStatusReqWrapper)

				val tomorrow = Calendar.getInstance()
				tomorrow.time = getTime()
				tomorrow.add(Calendar.DATE, 1)

				// Only the last flight of the matching day is kept
				val responseFilteredList: List<Flight> = response.data?.flightList?.filter { list ->
					list.flightDD.toInt() == tomorrow.get(Calendar.DAY_OF_MONTH)
				}?.takeLast(1) ?: throw NullPointerException()

				response.data?.flightList = responseFilteredList
				response.data?.flightCount = responseFilteredList.size
				tomorrowFlightStatus.value = response
			} catch (e: Exception) {
				e.printStackTrace()
				tomorrowFlightStatus.value = Resource.error("Tomorrow Flight Status Request Failed", null, 0)
			}
		}
	}

	fun getYesterdayFlightStatus(): LiveData<Resource<FlightStatusYesterday>> {
		return yesterdayFlightStatus
	}

	/**
	 * Perform flight status request for yesterday
	 * @param flightStatusReqWrapper type: FlightStatusReqWrapper containing the flight status request
	 */
	fun fetchYesterdayFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper) {
		yesterdayFlightStatus.value = Resource.loading(null, 0)
		viewModelScope.launch {
			try {
				val response = flightStatusRepo.getYesterdayFlightStatus(flightStatusReqWrapper)

				val yesterday = Calendar.getInstance()
				yesterday.time = getTime()
				yesterday.add(Calendar.DATE, -1)

				// Only the last flight of the matching day is kept
				val responseFilteredList: List<Flight> = response.data?.flightList?.filter { list ->
					list.flightDD.toInt() == yesterday.get(Calendar.DAY_OF_MONTH)
				}?.takeLast(1) ?: throw NullPointerException()

				response.data?.flightList = responseFilteredList
				response.data?.flightCount = responseFilteredList.size
				yesterdayFlightStatus.value = response
			} catch (e: Exception) {
				e.printStackTrace()
				yesterdayFlightStatus.value = Resource.error("Yesterday Flight Status Request Failed", null, 0)
			}
		}
	}

	/**
	 * Getter for IX Flight status today
	 */
	fun getTodayFlightStatusIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusTodayIXResource
	}

	/**
	 * Perform IX flight status IX request for today
	 * @param flightStatusIXRequest type:FlightStatusIXRequest containing the flight status IX request
	 */
	fun fetchTodayFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest) {
		// flightStatusTodayIX is only ever set to loading here; observers of the IX result must
		// use flightStatusTodayIXResource, which the getter returns.
		flightStatusTodayIX.value = Resource.loading(null, 0)
		flightStatusTodayIXResource.value = Resource.loading(null, 0)

		viewModelScope.launch {
			try {
				// The repository result is posted as is, with no day filtering, unlike the non-IX
				// fetches.
				fetchTodayFlightStatusIX(this@FlightStatusViewModel, flightStatusIXRequest)
			} catch (e: Exception) {
				e.printStackTrace()
				flightStatusTodayIXResource.value =
					Resource.error("Today Flight Status IX Request Failed", null, 0)
			}
		}
	}

	/**
	 * Getter for IX Flight status yesterday
	 */
	fun getYesterdayFlightStatusIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusYesterdayIXResource
	}

	fun fetchYesterdayFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest) {
		// As with today, only the Resource LiveData receives the result or error.
		flightStatusYesterdayIX.value = Resource.loading(null, 0)

		flightStatusYesterdayIXResource.value = Resource.loading(null, 0)

		viewModelScope.launch {
			try {
				fetchYesterdayFlightStatusIXTask(this@FlightStatusViewModel, flightStatusIXRequest)
			} catch (e: Exception) {
				e.printStackTrace()
				flightStatusYesterdayIXResource.value =
					Resource.error("Yesterday Flight Status IX Request Failed", null, 0)
			}
		}
	}

	fun getTomorrowFlightStatusIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusTomorrowIXResource
	}


	/**
	 * Getter for IX Flight status by route today
	 */
	fun getTodayFlightStatusByRouteIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusByRouteTodayIXResource
	}

	/**
	 * Perform IX flight status by route request for today
	 * @param flightStatusIXRequest type:FlightStatusIXRequest containing the flight status IX request
	 */
	fun fetchTodayFlightStatusByRouteIX(flightStatusIXRequest: FlightStatusIXRequest) {

		// The by-route LiveData is separate from the by-flight one, so a route search and a flight
		// search can each hold their own result.
		flightStatusByRouteTodayIX.value = Resource.loading(null, 0)

		flightStatusByRouteTodayIXResource.value = Resource.loading(null, 0)

		viewModelScope.launch {
			try {
				with(FetchTodayFlightStatusByRouteIXJob(this@FlightStatusViewModel, flightStatusIXRequest)) { fetch() }
			} catch (e: Exception) {
				e.printStackTrace()
				flightStatusByRouteTodayIXResource.value =
					Resource.error("Today Flight Status By Route IX Request Failed", null, 0)
			}
		}
	}

	/**
	 * Getter for IX Flight status by route tomorrow
	 */
	fun getTomorrowFlightStatusByRouteIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusByRouteTomorrowIXResource
	}

	/**
	 * Perform IX flight status by route request for tomorrow
	 * @param flightStatusIXRequest type:FlightStatusIXRequest containing the flight status IX request
	 */
	fun fetchTomorrowFlightStatusByRouteIX(flightStatusIXRequest: FlightStatusIXRequest) {
		flightStatusByRouteTomorrowIX.value = Resource.loading(null, 0)
		flightStatusByRouteTomorrowIXResource.value = Resource.loading(null, 0)
		viewModelScope.launch {
			try {
				fetchTomorrowFlightStatusByRouteIX(this@FlightStatusViewModel, flightStatusIXRequest)
			} catch (e: Exception) {
				e.printStackTrace()
				flightStatusByRouteTomorrowIXResource.value =
					Resource.error("Tomorrow Flight Status By Route IX Request Failed", null, 0)
			}
		}
	}

	/**
	 * Getter for IX Flight status by route yesterday
	 */
	fun getYesterdayFlightStatusByRouteIX(): LiveData<Resource<ArrayList<FlightStatusIXResponse>>> {
		return flightStatusByRouteYesterdayIXResource
	}

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("destination")
    val destination get() = getDestination()

    @get:JvmName("flightStatus")
    val flightStatus get() = getFlightStatus()

    @get:JvmName("origin")
    val origin get() = getOrigin()

    @get:JvmName("todayFlightStatusByRouteIX")
    val todayFlightStatusByRouteIX get() = getTodayFlightStatusByRouteIX()

    @get:JvmName("todayFlightStatusIX")
    val todayFlightStatusIX get() = getTodayFlightStatusIX()

    @get:JvmName("tomorrowFlightStatusByRouteIX")
    val tomorrowFlightStatusByRouteIX get() = getTomorrowFlightStatusByRouteIX()

    @get:JvmName("tomorrowFlightStatusIX")
    val tomorrowFlightStatusIX get() = getTomorrowFlightStatusIX()

    @get:JvmName("yesterdayFlightStatusByRouteIX")
    val yesterdayFlightStatusByRouteIX get() = getYesterdayFlightStatusByRouteIX()

    @get:JvmName("yesterdayFlightStatusIX")
    val yesterdayFlightStatusIX get() = getYesterdayFlightStatusIX()
}
