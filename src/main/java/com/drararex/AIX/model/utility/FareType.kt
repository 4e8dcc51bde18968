/*
 * Enumerates six fare type constants, from ECONOMY through VISTA_VIP.
 */
package com.drararex.AIX.model.utility

enum class FareType {
    ECONOMY,
    ECOLITE,
    ECOFLEX,
    SME,
    PREMIUM,
    VISTA_VIP
}
