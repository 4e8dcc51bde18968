/*
 * Declares file-private argument keys "param1" and "param2" as constants.
 */
package com.drararex.AIX.view.fragment.addons

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
