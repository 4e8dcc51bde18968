package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {

    /** The repository. */
    private lateinit var cartRepository: AbandonedCartRepository

    private var abandonedCartNameContact = ArrayList<AbandonedNameContactTable>()
    /**
     * Delete the given abandoned PNameContact from db.
     *
     * @param abandonedPassengerPNameContactsTable        passenger name contact to delete
     * @return the launched job
     */
    fun deletePassengerPNameContacts(abandonedPassengerPNameContactsTable: AbandonedNameContactTable):Job {
        // Unlike the bulk delete, a failure here is not caught inside the job.
        return viewModelScope.launch {
            cartRepository.deletePNameContact(abandonedPassengerPNameContactsTable)
        }
    }

    /**
     * Delete all abandoned PNameContacts in db.
     *
     * @return the launched job
     */
    fun deletePassengerPNameContact():Job {
        return viewModelScope.launch {
            try {
                // Errors are only printed; the returned job still completes normally.
                cartRepository.deletePNameContacts()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Load all stored abandoned Passenger Name Contacts from db and keep them in the view model.
     *
     * @return all the abandoned Passenger Name Contact present in cart
     */
    suspend fun getPassengerPNameContact():List<AbandonedNameContactTable> {
        // Runs in viewModelScope, so the load is cancelled with the view model and await then
        // throws CancellationException to the caller.
        return viewModelScope.async {
            val list = cartRepository.getPNameContacts()
            // The previous list is emptied before it is replaced, so callers still holding the old
            // reference see it become empty.
            getAbandonedCartNameContact().clear()
            // The repository result must be an ArrayList at runtime; any other List type makes
            // this cast throw, and nothing here catches it.
            setAbandonedCartNameContact(list as ArrayList<AbandonedNameContactTable>)
            list
        }.await()
    }

    /**
     * Returns the live list, not a copy; changes made by callers change the cached contacts.
     */
    fun getAbandonedCartNameContact(): ArrayList<AbandonedNameContactTable> {
        return abandonedCartNameContact
    }

    fun setAbandonedCartNameContact(abandonedCartNameContact: ArrayList<AbandonedNameContactTable>) {
        this.abandonedCartNameContact = abandonedCartNameContact
    }


    private var abandonedCartPrimaryContact = ArrayList<AbandonedPrimaryContactTable>()
    /**
     * The insert runs asynchronously; join the returned job before reading contacts back to see
     * it.
     */
    fun insertPrimaryContacts(abandonedPrimaryContactTable: AbandonedPrimaryContactTable):Job {
        return viewModelScope.launch {
            try {
                if (abandonedPrimaryContactTable != null) {
                    cartRepository.insertPrimaryContact(abandonedPrimaryContactTable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun deletePrimaryContacts(abandonedPrimaryContactTable: AbandonedPrimaryContactTable):Job {
        return viewModelScope.launch {
            cartRepository.deletePrimaryContact(abandonedPrimaryContactTable)
        }
    }


    fun deletePrimaryContact():Job {
        return viewModelScope.launch {
            try {
                cartRepository.deletePrimaryContacts()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same load-and-replace steps as getPassengerPNameContact, for primary contacts.
     */
    suspend fun getPrimaryContact():List<AbandonedPrimaryContactTable> {
        return viewModelScope.async {
            val list = cartRepository.getPrimaryContacts()
                getAbandonedCartPrimaryContact().clear()
            // The returned list itself becomes the cache, so the caller and this view model share
            // one instance.
            setAbandonedCartPrimaryContact(list as ArrayList<AbandonedPrimaryContactTable>)
            list
        }.await()
    }


    fun getAbandonedCartPrimaryContact(): ArrayList<AbandonedPrimaryContactTable> {
        return abandonedCartPrimaryContact
    }

    fun setAbandonedCartPrimaryContact(abandonedCartPrimaryContact: ArrayList<AbandonedPrimaryContactTable>) {
        this.abandonedCartPrimaryContact = abandonedCartPrimaryContact
    }



}
