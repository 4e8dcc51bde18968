/*
 * Fetches the landing screen's content and configuration at the same time and goes to the main
 * screen once the fetches have finished. The entry coroutine runs the work inside a
 * supervisorScope, so a failed fetch does not cancel the others. Its exception is held in that
 * fetch's Deferred and is only rethrown when the Deferred is awaited. Each await is wrapped in its
 * own catch, so one failure only prints a log. The origin station is set and navigation runs only
 * after the listed fetches are complete.
 */
package com.drararex.AIX.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * The coroutine LandingPageActivity.loadDependencies starts. A failing child coroutine does not
 * cancel its siblings; returns once all children finish.
 */
internal suspend fun loadDependenciesCoroutine(activity: LandingPageActivity): Unit =
    supervisorScope { activity.loadDependenciesAsync(this) }

/**
 * Starts twelve async jobs in scope before awaiting any of them, so they all run concurrently and
 * the total wait is about as long as the slowest one. The scope should be a supervisor scope; in a
 * plain coroutineScope, one failed child would cancel the rest.
 */
suspend fun LandingPageActivity.loadDependenciesAsync(scope: CoroutineScope) {
    try {
        val sourceListDeferred = scope.async {
            getSourceList()
        }
        val aemDeferred = scope.async {
            getAemHomeModel()
        }
        val aemPassengerInfoDeferred = scope.async {
            getAemPassengerInfoModel()
        }
        val bookingConfDeferred = scope.async {
            cmsRepository.fetchBookingConfModel()
        }
        val aemCheckInHomeDeferred = scope.async {
            cmsRepository.fetchAemCheckInHomeModel()
        }
        val aemCheckInDeferred = scope.async {
            cmsRepository.fetchAemCheckInModel()
        }
        val aemCheckInConfDeferred = scope.async {
            cmsRepository.fetchAemCheckInConfModel()
        }
        val aemRetroClaimDeferred = scope.async {
            cmsRepository.getRetroClaimModel()
        }
        val aemOffersDeferred = scope.async {
            // offerValues is read when this block runs, not when loadDependenciesAsync is entered.
            cmsRepository.fetchAemOffers(offerValues)
        }
        val aemMyAccountDeferred = scope.async {
            cmsRepository.fetchMyAccountModel()
        }
        val aemLoyaltyBenefitsDeferred = scope.async {
            cmsRepository.getLoyaltyBenefits()
        }
        val aemCountryCodeDeferred = scope.async {
            cmsRepository.getAemCountryCodeModel()
        }
        try {
            // The order of the awaits does not change timing, because every job is already
            // running; an exception here only skips this job's result.
            aemOffersDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemOffersDeferred")
            ex.printStackTrace()
        }

        try {
            sourceListDeferred.await()

        } catch (ex: Exception) {
            println("EXCEPTION THROWN sourceListDeferred")
            ex.printStackTrace()
        }
        try {
            aemDeferred.await()

        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemDeferred")
            ex.printStackTrace()
        }
        try {
            aemPassengerInfoDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemPassengerInfoDeferred")
            ex.printStackTrace()
        }
        try {
            bookingConfDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN bookingConfDeferred")
            ex.printStackTrace()
        }
        try {
            aemCheckInDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemCheckInDeferred")
            ex.printStackTrace()
        }
        try {
            aemCheckInConfDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemCheckInConfDeferred")
            ex.printStackTrace()
        }

        try {
            aemRetroClaimDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemRetroClaimDeferred")
            ex.printStackTrace()
        }
        try {
            aemMyAccountDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemMyAccountDeferred")
            ex.printStackTrace()
        }
        try {
            aemLoyaltyBenefitsDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemLoyaltyBenefitsDeferred")
            ex.printStackTrace()
        }
        try {
            aemCountryCodeDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemCountryCode")
            ex.printStackTrace()
        }

        try {
            aemCheckInHomeDeferred.await()
        } catch (ex: Exception) {
            println("EXCEPTION THROWN aemCheckInHomeDeferred")
            ex.printStackTrace()
        }

        // By this point every awaited Deferred has finished, either normally or with an exception,
        // and isCompleted is true in both cases. The gate checks nine of the twelve jobs; the
        // source list, my-account and loyalty-benefit fetches are not part of it.
        if (aemDeferred.isCompleted &&
            aemPassengerInfoDeferred.isCompleted &&
            bookingConfDeferred.isCompleted &&
            aemCheckInDeferred.isCompleted &&
            aemCheckInConfDeferred.isCompleted &&
            aemOffersDeferred.isCompleted &&
            aemRetroClaimDeferred.isCompleted &&
            aemCheckInHomeDeferred.isCompleted &&
            aemCountryCodeDeferred.isCompleted
        ) {
            // Picks the first station whose stationName contains the city text. The match is
            // case-sensitive, so "pune" does not match "Pune Airport". If no station matches,
            // firstOrNull passes null to setOriginStation.
            if (cityName != null) {
                searchFlightRepo.setOriginStation(
                    stationRepository.sourceStationList
                        .firstOrNull { it.stationName.contains(cityName.toString()) }
                )
            }
            // Navigation touches views, and this code may be running off the main thread, so it is
            // posted to the UI thread.
            this@loadDependenciesAsync.runOnUiThread {
                navigateToMain()
            }
        }
    } catch (ex: Exception) {
        println("EXCEPTION THROWN")
        ex.printStackTrace()
    }
}
