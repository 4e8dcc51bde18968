package com.drararex.AIX.view.fragment

import com.drararex.AIX.StartApp
import com.drararex.AIX.stubserver.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Test data for the travel-service jobs: a one-guest booking (Asha Rao, asha@example.com,
 * 91-9876543210) on yesterday's first DEL-BOM flight, made through the stand-in's booking
 * endpoints as the booking screens leave it; [book] pays it unless told not to (the stand-in
 * then approves the booking's later payments at once, with no gateway page). A [returning] booking
 * flies back on tomorrow's first BOM-DEL flight.
 */
object PastFlight {
    /** Books it and answers the PNR. */
    fun book(paid: Boolean = true, returning: Boolean = false): String {
        val http = OkHttpClient()
        fun call(method: String, path: String, token: String, body: String): String =
            http.newCall(Request.Builder().url(StartApp.server() + "api/" + path).header("Authorization", token)
                .method(method, body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        val token = JSONObject(call("POST", "b2c-flightsearch/v1/search-availability", "", """{"origin":"DEL","destination":"BOM",
            "beginDate":"${LocalDate.now().plusDays(1)}","selectedTrip":"OneWay","passengers":{"totalCount":1,"types":[{"type":"ADT","count":1}]}}"""))
            .getJSONObject("navToken").getString("token")
        val key = "I5-1101-DEL-BOM-" + LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val back = "I5-1102-BOM-DEL-" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val keys = (if (returning) listOf(key, back) else listOf(key)).joinToString(",") { """{"journeyKey":"$it","fareAvailabilityKey":"$it-EC"}""" }
        val pax = JSONArray(call("POST", "b2c-passengerinfo/v1/trip/sell", token,
            """{"keys":[$keys],"passengers":{"types":[{"type":"ADT","count":1}]}}"""))
        call("POST", "b2c-passengerinfo/v3/passengers", token, """{"passengers":[{"passengerKey":"${pax.getJSONObject(0).getString("passengerKey")}",
            "passengerBase":{"name":{"first":"Asha","last":"Rao","title":"MS"},"info":{"dateOfBirth":"1990-01-01","gender":"Female"}},
            "passengerAddress":{"emailAddress":"asha@example.com","phone":"91-9876543210"}}],
            "prContact":{"emailAddress":"asha@example.com","phoneNumber":"919876543210","name":{"first":"Asha","last":"Rao"}}}""")
        val answer = call("PUT", "b2c-booking/v1/commit-booking", token, "{}")
        return JSONObject(if (answer.startsWith("\"")) JSONArray("[$answer]").getString(0) else answer).getString("recordLocator")
            .also { if (paid) StubServer.setPaid(it) }
    }
}
