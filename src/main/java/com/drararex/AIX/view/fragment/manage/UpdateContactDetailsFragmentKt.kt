/*
 * Declares two private argument key constants visible only within this file.
 */
package com.drararex.AIX.view.fragment.manage

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
