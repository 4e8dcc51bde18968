/*
 * Contains just two private argument key constants for this file.
 */
package com.drararex.AIX.view.fragment.account

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
