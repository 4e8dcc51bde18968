/*
 * Holds one process-wide SourceResponse list that init replaces whole and printAll writes to the
 * log.
 */
package com.drararex.AIX.model.entity

import android.util.Log

object StationList {

    /**
     * The list is empty until init runs, and only this object can assign it.
     */
    var sourceList: List<SourceResponse> = emptyList()
        private set

    fun init(sourceList: List<SourceResponse>) {
        this.sourceList = sourceList
    }

    fun printAll() {
        Log.i("LOG", "Printing source")
        sourceList.forEach{Log.i("LOG",it.toString())}

    }
}
