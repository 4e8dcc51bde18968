/*
 * Declares two private top-level string constants named as argument keys.
 */
package com.drararex.AIX.view.fragment.checkinAddons

private val ARG_PARAM1: String = "param1"

private val ARG_PARAM2: String = "param2"
