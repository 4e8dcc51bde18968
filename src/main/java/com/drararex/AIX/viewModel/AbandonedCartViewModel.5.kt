package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AbandonedCartViewModel(application: Application) :
    AndroidViewModel(application) {

    private val cartRepository: AbandonedCartRepository =
        AbandonedCartRepository(application)

    private var abandonedCartPassengerName= ArrayList<AbandonedNameTable>()

    private var abandonedCartPassengerInfo = ArrayList<AbandonedInfoTable>()

    /**
     * Returns the live list, not a copy; changes made by callers show up here.
     */
    fun getAbandonedCartPassengerName(): java.util.ArrayList<AbandonedNameTable> {
        return abandonedCartPassengerName
    }

    fun setAbandonedCartPassengerName(abandonedCartPassengerName: java.util.ArrayList<AbandonedNameTable>) {
        this.abandonedCartPassengerName = abandonedCartPassengerName
    }

    fun getAbandonedCartPassengerInfo(): java.util.ArrayList<AbandonedInfoTable> {
        return abandonedCartPassengerInfo
    }

    fun setAbandonedCartPassengerInfo(abandonedCartPassengerInfo: java.util.ArrayList<AbandonedInfoTable>) {
        this.abandonedCartPassengerInfo = abandonedCartPassengerInfo
    }


    /**
     * Returns the Job, so callers can join it to wait for the delete; failures are only printed.
     */
    fun deletePassengerNames() = viewModelScope.launch{
        try {
            cartRepository.deletePassengerName()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels it and the await then throws
     * CancellationException to the caller.
     */
    suspend fun getPassengerName(): List<AbandonedNameTable> = viewModelScope.async {
        cartRepository.getPassengerName().also {
            // Empties the list the getter handed out earlier, so callers still holding that
            // reference see it go empty before the new list replaces it.
            abandonedCartPassengerName.clear()
            // The repository result must be a java.util.ArrayList, or this cast throws
            // ClassCastException, which nothing here catches.
            setAbandonedCartPassengerName(it as java.util.ArrayList<AbandonedNameTable>)
        }
    }.await()

    fun insertPassengerInfoDetails(abandonedInfoTable: AbandonedInfoTable) =
        viewModelScope.launch {
            try {
                cartRepository.insertPassengerInfo(abandonedInfoTable)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

    /**
     * Unlike the sibling calls, a repository failure here is not caught inside the coroutine.
     */
    fun deletePassengerInfoDetails(abandonedInfoTable: AbandonedInfoTable) =
        viewModelScope.launch {
            cartRepository.deletePassengerInfo(abandonedInfoTable)
        }

    fun deletePassengerInfo() = viewModelScope.launch{
        try {
            cartRepository.deletePassengerInfos()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    suspend fun getPassengerInfo(): List<AbandonedInfoTable> = viewModelScope.async {
        cartRepository.getPassengerInfo().also {
            abandonedCartPassengerInfo.clear()
            // Same rule as for names: the old list is emptied in place and the result must be an
            // ArrayList.
            setAbandonedCartPassengerInfo(it as java.util.ArrayList<AbandonedInfoTable>)
        }
    }.await()

    fun insertPassengerPNameContacts(abandonedPassengerPNameContactsTable:AbandonedNameContactTable) = viewModelScope.launch {
        try {
            cartRepository.insertPNameContact(abandonedPassengerPNameContactsTable)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

}
