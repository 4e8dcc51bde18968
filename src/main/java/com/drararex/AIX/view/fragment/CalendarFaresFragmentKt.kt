/*
 * Declares two private argument key strings, visible only inside this file.
 */
@file:JvmName("CalendarFaresFragmentKt")

package com.drararex.AIX.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
