package com.drararex.AIX.app

/**
 * Process-wide state of the current flow, shared by the screens the flows have in common.
 */
object AppState {
    @JvmField
    var navFlow: NavigationFlow = NavigationFlow.HOME

    fun setNavFlow(flow: NavigationFlow) {
        navFlow = flow
    }

    @JvmField
    var analyticsNavFlow: AnalyticsNavFlow = AnalyticsNavFlow.Home

    fun setAnalyticsNavFlow(flow: AnalyticsNavFlow) {
        analyticsNavFlow = flow
    }

    /**
     * Whether in-app payments are open ("true") or down for maintenance; payment screens show the
     * downtime dialog otherwise. Read from the system property aix.appPayment, default "true".
     */
    fun getAppPayment(): String = System.getProperty("aix.appPayment") ?: "true"
}
