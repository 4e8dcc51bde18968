package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Loads, saves and deletes the passenger address, base and name records kept for an abandoned cart.
 */
class AbandonedCartViewModel(
    application: Application,
    private val cartRepository: AbandonedCartRepository
) : AndroidViewModel(application) {

    private var abandonedCartPassengerBase = ArrayList<AbandonedPassengerBaseTable>()
    private var abandonedCartPassengerAddress = ArrayList<AbandonedPassengerAddressTable>()

    /**
     * The load runs in viewModelScope and the caller waits for it, so clearing the ViewModel
     * cancels the load and the await throws CancellationException.
     */
    suspend fun getAddressDetail() : List<AbandonedPassengerAddressTable> {
        return viewModelScope.async {
            val data =   cartRepository.getPassengerAddresses()
            // The old cached list is cleared before the fresh one is stored, so nothing still
            // holding the old list sees stale rows.
            getAbandonedCartPassengerAddress()?.clear()
            setAbandonedCartPassengerAddress(data as ArrayList<AbandonedPassengerAddressTable>)
            return@async data
        }.await()
    }

    /**
     * The returned Job lets callers join() before reading rows back. Failures are printed and
     * swallowed, so the Job still completes normally.
     */
    fun insertPassengerBaseDetails(abandonedPassengerBaseTable : AbandonedPassengerBaseTable): Job {
        return viewModelScope.launch {
            try {
                cartRepository.insertPassengerBase(abandonedPassengerBaseTable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
    /**
     * No try/catch here, so a repository failure goes uncaught in viewModelScope instead of being
     * printed like the inserts.
     */
    fun deletePassengerBaseDetails(abandonedPassengerBaseTable : AbandonedPassengerBaseTable): Job {
        return viewModelScope.launch {
            cartRepository.deletePassengerBase(abandonedPassengerBaseTable)
        }
    }

    /**
     * Removes every base record at once, unlike deletePassengerBaseDetails, which removes only the
     * given one.
     */
    fun deletePassengerBaseDetail(): Job {
        return viewModelScope.launch {
            try {
                cartRepository.deletePassengerBases()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Same load-clear-cache order as getAddressDetail, applied to the base records.
     */
    suspend fun getPassengerBaseDetail() : List<AbandonedPassengerBaseTable> {
        return viewModelScope.async {
            val data =   cartRepository.getPassengerBase()
            getAbandonedCartPassengerBase()?.clear()
            setAbandonedCartPassengerBase(data as ArrayList<AbandonedPassengerBaseTable>)
            return@async data
        }.await()
    }

    fun insertPassengerNames(abandonedNameTable : AbandonedNameTable): Job {
        return viewModelScope.launch {
            try {
                cartRepository.insertPassengerNames(abandonedNameTable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    fun deletePassengerNames(abandonedNameTable : AbandonedNameTable): Job {
        return viewModelScope.launch {
            cartRepository.deletePassengerNames(abandonedNameTable)
        }
    }
}
