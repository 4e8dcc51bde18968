/*
 * Declares two private string key constants that are visible only inside this file.
 */
package com.drararex.AIX.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
