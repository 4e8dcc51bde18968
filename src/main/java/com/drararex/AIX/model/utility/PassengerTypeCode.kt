/*
 * Seven three-letter passenger type codes as enum constants.
 */
package com.drararex.AIX.model.utility

enum class PassengerTypeCode {
    ADT,
    CHD,
    INF,
    SCP,
    STU,
    DNR,
    XST
}
