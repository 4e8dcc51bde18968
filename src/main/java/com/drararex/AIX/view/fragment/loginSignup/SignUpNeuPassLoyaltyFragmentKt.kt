/*
 * Holds two string keys that only code in this file can read.
 */
package com.drararex.AIX.view.fragment.loginSignup

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
