package com.drararex.AIX.app

/**
 * Kind of session the app user has: not signed in, signed in without or with loyalty.
 */
enum class SessionTypes {
    MobileAnonUser,
    MobileNonLoyalUser,
    MobileLoyalUser
}
