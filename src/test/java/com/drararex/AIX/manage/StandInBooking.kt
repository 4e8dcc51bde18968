package com.drararex.AIX.manage

import com.drararex.AIX.stubserver.StubServer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.LocalDate

/**
 * Test data for the manage jobs: a trip booked on the stand-in through its own endpoints (search,
 * sell, guests, commit), as the booking screens leave it. Guests are "Guest1 Rao"... with the
 * contact email rao@example.in; the contact's (and Guest1's) phone is 91-[phone].
 */
object StandInBooking {
    private val http = OkHttpClient()

    private fun call(method: String, path: String, token: String, body: String): JsonElement {
        val request = Request.Builder().url(StubServer.baseUrl() + "api/" + path)
            .header("Authorization", token)
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code}" }
            // answers typed String come as one JSON string holding the JSON text
            val answer = JsonParser.parseString(it.body!!.string())
            return if (answer.isJsonPrimitive) JsonParser.parseString(answer.asString) else answer
        }
    }

    /**
     * Books DEL-BOM ten days ahead (and back three days later); answers the record locator. A [paid] booking is paid in
     * full. A [checkedIn] booking is tomorrow's, paid, with every guest checked in on every journey through the
     * stand-in's check-in call.
     */
    fun book(adults: Int = 2, children: Int = 0, infants: Int = 0, roundTrip: Boolean = false, phone: String = "9876543211",
             checkedIn: Boolean = false, paid: Boolean = checkedIn): String {
        val day = LocalDate.now().plusDays(if (checkedIn) 1 else 10)
        val types = listOf("ADT" to adults, "CHD" to children, "INF" to infants).filter { it.second > 0 }
            .joinToString(",") { """{"type":"${it.first}","count":${it.second}}""" }
        val search = call("POST", "b2c-flightsearch/v1/search-availability", "", """{"origin":"DEL","destination":"BOM",
            "beginDate":"$day","endDate":"${if (roundTrip) day.plusDays(3) else day}","selectedTrip":"${if (roundTrip) "RoundTrip" else "OneWay"}",
            "passengers":{"totalCount":${adults + children},"types":[$types]}}""").asJsonObject
        val token = search.getAsJsonObject("navToken")["token"].asString
        val journeys = search.getAsJsonObject("data").getAsJsonArray("results").map { result ->
            result.asJsonObject.getAsJsonArray("trips")[0].asJsonObject.getAsJsonObject("journeysAvailableByMarket")
                .entrySet().first().value.asJsonArray[0].asJsonObject
        }
        val keys = journeys.joinToString(",") { journey ->
            """{"journeyKey":"${journey["journeyKey"].asString}","fareAvailabilityKey":"${journey.getAsJsonArray("fares")[0].asJsonObject["fareAvailabilityKey"].asString}"}"""
        }
        val sold = call("POST", "b2c-passengerinfo/v1/trip/sell", token, """{"keys":[$keys],"passengers":{"types":[$types]}}""")
        val guests = (1..adults + children).joinToString(",") { i ->
            """{"passengerBase":{"name":{"first":"Guest$i","last":"Rao","title":"MR"},"info":{"dateOfBirth":"${if (i > adults) "2016" else "1990"}-01-0$i","gender":"Male"}},
               "passengerAddress":{"emailAddress":"rao@example.in","phone":"91-${if (i == 1) phone else "987654321$i"}"}${if (i <= infants) ""","infant":{"name":{"first":"Baby$i","last":"Rao"},"dateOfBirth":"${day.minusMonths(8)}","gender":2}""" else ""}}"""
        }
        call("POST", "b2c-passengerinfo/v3/passengers", token, """{"passengers":[$guests],
            "prContact":{"email":"rao@example.in","phoneNumber":"91-$phone","name":{"first":"Guest1","last":"Rao"}}}""")
        val pnr = call("PUT", "b2c-booking/v1/commit-booking", token, "{}").asJsonObject["recordLocator"].asString
        if (paid) {
            StubServer.setPaid(pnr)
        }
        if (checkedIn) {
            val pax = sold.asJsonArray.joinToString(",") { """{"passengerKey":"${it.asJsonObject["passengerKey"].asString}"}""" }
            journeys.forEach { call("POST", "b2c-CheckIn/v2/mobile/journey/${it["journeyKey"].asString}", token, """{"passengers":[$pax],"seatsRequired":false}""") }
        }
        return pnr
    }

    /** The booking as the stand-in's booking lookup answers it, as JSON text. */
    fun booking(pnr: String) =
        call("POST", "b2c-CheckIn/v1/mobile/my-account/retrieve/byRecordLocator", "", """{"recordLocator":"$pnr"}""").toString()

    /** Whether a guest of the booking is checked in, by the stand-in's booking lookup. */
    fun checkedIn(pnr: String) = "\"liftStatus\":1" in booking(pnr)
}
