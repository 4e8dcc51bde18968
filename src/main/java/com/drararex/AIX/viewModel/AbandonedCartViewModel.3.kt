package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before any method runs; otherwise every call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cartRepository: AbandonedCartRepository

    var abandonedCartCompanyDetails: ArrayList<AbandonedCompanyTable> = ArrayList()
        get() = field
        set(value) {
            field = value
        }
    var abandonedCartEContactDetails: ArrayList<AbandonedEContactTable> = ArrayList()
        get() = field
        set(value) {
            field = value
        }
    suspend fun getCompanyDetail(): List<AbandonedCompanyTable> {
        // The work runs in viewModelScope and is awaited, so the caller suspends until it finishes
        // and gets cancelled if the ViewModel is cleared.
        return viewModelScope.async {
            val companyDetails = cartRepository.getCompanyDetail()
            abandonedCartCompanyDetails.clear()
            // The cast fails with ClassCastException if the repository returns a List that is not
            // an ArrayList; the cleared old list is replaced, not refilled, so earlier references
            // keep an empty list.
            abandonedCartCompanyDetails = companyDetails as ArrayList<AbandonedCompanyTable>
            companyDetails
        }.await()
    }

    fun insertEContactDetails(abandonedEContactTable: AbandonedEContactTable): Job {
        return viewModelScope.launch {
            try {
                // The parameter is non-null, so this let always runs.
                abandonedEContactTable?.let {
                    cartRepository.insertEContactDetails(
                        it
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun deleteEContactDetails(abandonedEContactTable: AbandonedEContactTable): Job {
        return viewModelScope.launch {
            // No try/catch here, unlike the insert, so a repository failure reaches the
            // coroutine's exception handling.
            cartRepository.deleteEContactDetails(abandonedEContactTable)
        }
    }

    fun deleteEContactDetail():Job{
        return  viewModelScope.launch {
            try {
                cartRepository.deleteEContactDetail()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun getEContactDetail(): List<AbandonedEContactTable>{
        return viewModelScope.async {
            val eContactDetails = cartRepository.getEContactDetails()
            abandonedCartEContactDetails.clear()
            // Same rule as the company list: a non-ArrayList result throws ClassCastException, and
            // the old list object is emptied before being swapped out.
            abandonedCartEContactDetails = eContactDetails as ArrayList<AbandonedEContactTable>
            eContactDetails
        }.await()
    }

    fun insertPassengerAddressDetails(abandonedPassengerAddressTable: AbandonedPassengerAddressTable): Job{
        return viewModelScope.launch {
            try {
                abandonedPassengerAddressTable?.let {
                    cartRepository.insertPassengerAddress(
                        it
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun deleteAddressDetails(abandonedPassengerAddressTable: AbandonedPassengerAddressTable):Job{
        return viewModelScope.launch {
            // Failures are not caught here, unlike deleteAddressDetail.
            cartRepository.deletePassengerAddress(abandonedPassengerAddressTable)
        }
    }

    fun deleteAddressDetail():Job{
        return  viewModelScope.launch {
            try {
                // Exceptions are printed and swallowed; the returned Job still completes normally.
                cartRepository.deletePassengerAddresses()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
