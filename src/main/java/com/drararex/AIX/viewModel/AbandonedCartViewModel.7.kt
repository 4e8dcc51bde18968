package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds cached copies of the abandoned-cart contact and passenger rows. Each getter refreshes its
 * cache on every call.
 */
class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var cartRepository: AbandonedCartRepository
    var abandonedCartENameContact = ArrayList<AbandonedENameContactTable>()
    var abandonedCartPassengers = ArrayList<AbandonedPassengerTable>()

    /**
     * Returns the launched Job. A caller must join it before reading if it needs the insert to be
     * finished.
     */
    fun insertPassengerENameContacts(abandonedPassengerENameContactsTable: AbandonedENameContactTable) = viewModelScope.launch {
        try {
            if (abandonedPassengerENameContactsTable != null) {
                cartRepository.insertPassengerEContactName(abandonedPassengerENameContactsTable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the bulk delete, an exception here is not caught and escapes the launched coroutine.
     */
    fun deletePassengerENameContacts(abandonedPassengerENameContactsTable: AbandonedENameContactTable) = viewModelScope.launch {
        cartRepository.deletePassengerEContactName(abandonedPassengerENameContactsTable)
    }

    suspend fun getENameContact(): List<AbandonedENameContactTable> {
        // Runs in viewModelScope, so if the ViewModel is cleared while waiting, await throws
        // CancellationException.
        return viewModelScope.async {
            val listOfENameContact = cartRepository.getEContactNames()
            // Clearing before reassigning also empties the old list for anyone still holding a
            // reference to it.
            abandonedCartENameContact?.clear()
            // The cast succeeds only when the repository returns an ArrayList. Otherwise await
            // rethrows the ClassCastException.
            this@AbandonedCartViewModel.abandonedCartENameContact = listOfENameContact as ArrayList<AbandonedENameContactTable>
            listOfENameContact
        }.await()
    }

    fun deletePassengerENameContact() = viewModelScope.launch {
        try {
            cartRepository.deletePassengerEContactNames()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun insertPassengerDetails(abandonedPassengerTable: AbandonedPassengerTable) = viewModelScope.launch {
        try {
            if (abandonedPassengerTable != null) {
                cartRepository.insertPassengers(abandonedPassengerTable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deletePassengerDetails(abandonedPassengerTable: AbandonedPassengerTable) = viewModelScope.launch {
        cartRepository.deletePassengers(abandonedPassengerTable)
    }

    fun deletePassengers() = viewModelScope.launch {
        try {
            cartRepository.deletePassenger()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    suspend fun getPassengers(): List<AbandonedPassengerTable> {
        return viewModelScope.async {
            val passengers = cartRepository.getPassenger()
            abandonedCartPassengers?.clear()
            // Same cast rule as the contact cache: the result must be an ArrayList.
            this@AbandonedCartViewModel.abandonedCartPassengers = passengers as ArrayList<AbandonedPassengerTable>
            passengers
        }.await()
    }


}
