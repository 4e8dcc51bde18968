package com.drararex.AIX.app

/**
 * Holds the current session type, set on sign-in/sign-out and sent with offer requests.
 */
object SetSessionType {
    @JvmField
    var sessionType: SessionTypes = SessionTypes.MobileAnonUser

    fun getSessionType(): SessionTypes = sessionType

    fun setSessionType(type: SessionTypes) {
        sessionType = type
    }
}
