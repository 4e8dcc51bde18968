package com.drararex.AIX

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Lets the app's calls still in flight when a test ends (a sheet's commit, a token refresh) finish
 * before the next test makes its application: answered later, they would write the old test's
 * sign-in into the next test's preferences. Registered for every test class in pom.xml (surefire).
 */
class SettleListener : RunListener() {
    override fun testFinished(description: Description) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) {
            Thread.sleep(20)
        }
        Thread.sleep(100) // what the answers' coroutines do next
    }
}
