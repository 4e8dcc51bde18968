/*
 * Declares two file-private argument key strings, "param1" and "param2", for this package.
 */
package com.drararex.AIX.view.fragment.addFavGuest

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
