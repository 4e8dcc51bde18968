/*
 * Declares private argument keys under the JVM class name DocumentFragmentKt.
 */
@file:JvmName("DocumentFragmentKt")

package com.drararex.AIX.view.fragment.account

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
