package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AbandonedCartViewModel(
    application: Application,
    private val cartRepository: AbandonedCartRepository
) : AndroidViewModel(application) {

    /**
     * These are replaced, not refilled, on each fetch.
     */
    var abandonedCartSSrs: ArrayList<AbandonedSSrsTable> = ArrayList()
    var abandonedCartUpgradeSSrs: ArrayList<AbandonedUpgradeTable> = ArrayList()

    fun insertSSrsDetails(abandonedSSrsTable: AbandonedSSrsTable) = viewModelScope.launch {
        try {
            cartRepository.insertSSrs(abandonedSSrsTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteSSrsDetails(abandonedSSrsTable: AbandonedSSrsTable) = viewModelScope.launch {
        // Unlike insert and bulk delete, a failure here is not caught and goes to viewModelScope's
        // exception handling.
        cartRepository.deleteSSrs(abandonedSSrsTable)
    }

    fun deleteSSrs() = viewModelScope.launch {
        try {
            cartRepository.deleteSSr()
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This runs in viewModelScope, so once the ViewModel is cleared the await throws
     * CancellationException instead of returning rows.
     */
    suspend fun getSSrs():List<AbandonedSSrsTable> {
        return viewModelScope.async {
            val orders = cartRepository.getSSr()
            // This empties the list object held before the swap, so anyone still holding that old
            // reference sees it become empty.
            abandonedCartSSrs.clear()
            // The cast needs the repository to return an ArrayList; any other List type throws
            // ClassCastException to the caller of getSSrs.
            abandonedCartSSrs = orders as ArrayList<AbandonedSSrsTable>
            orders
        }.await()
    }


    fun insertUpgradeSSrsDetails(abandonedUpgradeTable: AbandonedUpgradeTable) = viewModelScope.launch {
        try {
            cartRepository.insertUpgradeSSrs(abandonedUpgradeTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteUpgradeSSrsDetails(abandonedUpgradeTable: AbandonedUpgradeTable) = viewModelScope.launch {
        cartRepository.deleteUpgradeSSrs(abandonedUpgradeTable)
    }

    fun deleteUpgradeSSrs() = viewModelScope.launch {
        try {
            cartRepository.deleteUpgradeSSr()
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getUpgradeSSrs():List<AbandonedUpgradeTable> {
        return viewModelScope.async {
            val orders = cartRepository.getUpgradeSSr()
            abandonedCartUpgradeSSrs.clear()
            // Same rule as getSSrs: a non-ArrayList result throws, and the old list is emptied
            // first.
            abandonedCartUpgradeSSrs = orders as ArrayList<AbandonedUpgradeTable>
            orders
        }.await()
    }


}
