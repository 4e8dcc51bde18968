/*
 * Declares two argument-key strings that are private to this file.
 */
package com.drararex.AIX.view.fragment.farebreakup

private const val ARG_PARAM1: String = "param1"
private const val ARG_PARAM2: String = "param2"
