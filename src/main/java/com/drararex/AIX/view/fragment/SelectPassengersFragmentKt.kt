/*
 * Holds two argument key constants that are visible only within this file.
 */
package com.drararex.AIX.view.fragment

private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"
