package com.drararex.AIX.view.fragment

import android.app.Activity

/**
 * Holds an activity at file level, outliving any one fragment instance.
 */
internal var currentActivity: Activity? = null

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
