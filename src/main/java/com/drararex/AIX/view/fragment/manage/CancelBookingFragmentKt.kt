/*
 * Declares two file-private string keys, "param1" and "param2", for this file.
 */
package com.drararex.AIX.view.fragment.manage

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
