/*
 * Holds two file-private string constants that nothing outside this file can reach.
 */
package com.drararex.AIX.view.fragment.manage

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
