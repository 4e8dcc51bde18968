/*
 * Declares two private string constants, visible only within this source file.
 */
package com.drararex.AIX.view.fragment.farebreakup

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
