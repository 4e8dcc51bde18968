/*
 * Declares two file-private argument key strings, visible only within this file.
 */
package com.drararex.AIX.view.fragment.account

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
