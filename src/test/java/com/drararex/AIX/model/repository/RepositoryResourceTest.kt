/*
 * A JDK HttpServer on a free loopback port answers each request path from the answers map and
 * records every path it serves in hits. Each test sets the body and code for a route, calls a
 * repository, and checks the Resource it gets back. network() points AAIAppHelper.baseUrl at this
 * server before it builds the NetworkService. The server starts when the test instance is created
 * and is stopped after each test.
 */
package com.drararex.AIX.model.repository

import android.app.Application
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Status
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * How the repositories turn HTTP answers into Resource: success keeps body and code, an error
 * keeps the server's JSON error text (or a fixed text when the body is not JSON) and the code,
 * and the station list is served from memory once fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryResourceTest {

    /**
     * Maps a path to a (status code, body) pair. A test may overwrite the entry between calls to
     * the same route.
     */
    private val answers = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Holds every request path in arrival order; the cache test counts the entries for one route.
     */
    private val hits = mutableListOf<String>()
    /**
     * Port 0 lets the OS choose a free port, which network() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            // Requests are recorded before the answer is chosen, so unknown routes are counted
            // too.
            hits += path
            // Any path with no entry gets a 404 with a small JSON error body.
            val (code, body) = answers[path] ?: (404 to """{"error":"no route"}""")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte count of the encoded body, so it matches what is
            // written even for multibyte text.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // JUnit makes a new instance for each test, so each test has its own server and an empty
        // answers map.
        start()
    }

    private fun network(): NetworkService {
        // The port differs from one test instance to the next, so the base URL is set again on
        // every call.
        AAIAppHelper.baseUrl = "http://127.0.0.1:${server.address.port}/"
        return NetworkService()
    }

    /**
     * stop(0) stops the server without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun successKeepsBodyAndCodeErrorsKeepServerTextOrFallback() = runBlocking {
        val repo = SearchFlightRepository(network())
        val gsts = "/b2c-account/v1/user/gsts"

        // An empty data list with an empty status object, answered with 200.
        answers[gsts] = 200 to """{"data":[],"status":{}}"""
        val ok = repo.getGstModule()
        assertEquals(Status.SUCCESS to 200, ok.status to ok.code)
        // The body was parsed: its data list holds the zero entries it was sent.
        assertEquals(0, ok.data!!.data.size)

        answers[gsts] = 400 to """{"message":"bad gst"}"""
        val bad = repo.getGstModule()
        // On a JSON error body the message is the raw body text, and data stays null.
        assertEquals(Triple(Status.ERROR, 400, """{"message":"bad gst"}"""), Triple(bad.status, bad.code, bad.message))
        assertNull(bad.data)

        // The 503 body is not JSON, so the message falls back to the fixed text.
        answers[gsts] = 503 to "down"
        val down = repo.getGstModule()
        assertEquals(Triple(Status.ERROR, 503, "Sorry, unexpected error occured!"), Triple(down.status, down.code, down.message))
    }

    @Test
    fun sourceStationsAreFetchedOnceThenServedFromMemory() = runBlocking {
        val sources = "/b2c-flightsearch/v1/station/sources"
        // A single BLR station entry in the field names the station model reads.
        answers[sources] = 200 to """[{"AABFlight":false,"AAIFlight":true,"AirportName":"Kempegowda","CountryCode":"IN",
            "CountryName":"India","StationCode":"BLR","StationName":"Bengaluru"}]"""
        val repo = StationRepository(network())

        val first = repo.getSourceStationList()
        val second = repo.getSourceStationList()
        // The second result carries code 0 because no HTTP answer lies behind it.
        assertEquals(listOf(200, 0), listOf(first.code, second.code))
        assertEquals("Bengaluru", second.data!![0].stationName)
        // Exactly one request reached the sources route across both calls.
        assertEquals(1, hits.count { it == sources })
    }
}
