/*
 * Declares only two file-private argument key constants, param1 and param2.
 */
@file:JvmName("DangerousGoodsNoticeFragmentKt")

package com.drararex.AIX.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
