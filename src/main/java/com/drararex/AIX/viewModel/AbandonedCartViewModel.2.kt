package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Keeps in-memory copies of the abandoned-cart fares and passenger types. All repository work runs
 * in viewModelScope, so it is cancelled once this ViewModel is cleared.
 */
class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var cartRepository: AbandonedCartRepository

    var abandonedCartFares: ArrayList<AbandonedFaresTable> = ArrayList()
    var abandonedCartPassengerTypes: ArrayList<AbandonedPassengerTypeTable> = ArrayList()

    /**
     * Suspends until the repository returns. If viewModelScope is cancelled first, await throws
     * CancellationException instead of returning.
     */
    suspend fun getTripSell(): List<AbandonedFaresTable> {

        return viewModelScope.async {
            val data = cartRepository.getTripSell()

            // clear() empties the previous list object, so any caller still holding that reference
            // sees it empty. The field then points at the list the repository returned.
            abandonedCartFares.clear()
            abandonedCartFares = data as ArrayList<AbandonedFaresTable>
            data
        }.await()


    }

    /**
     * Repository errors are only printed here, so the returned Job still completes normally.
     */
    fun insertPassengerTypeDetails(abandonedPassengerTypeTable: AbandonedPassengerTypeTable) =
            viewModelScope.launch {
                try{
                    abandonedPassengerTypeTable.let { cartRepository.insertPassengerTypes(it) }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }




    /**
     * Unlike the insert methods, exceptions here are not caught inside the coroutine.
     */
    fun deletePassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable) =
            viewModelScope.launch {
                cartRepository.deletePassengerTypes(abandonedPassengerTypeTable)
            }


    /**
     * Calls the no-argument deletePassengerTypes. Failures are only printed.
     */
    fun delete() =
            viewModelScope.launch {
                try {
                    cartRepository.deletePassengerTypes()
                } catch (
                        e: Exception
                ) {
                    e.printStackTrace()
                }


            }

    /**
     * Behaves like getTripSell: it suspends until the data arrives and replaces the cached list.
     */
    suspend fun getPassengerTypes(): List<AbandonedPassengerTypeTable> {
        return viewModelScope.async {
            val data = cartRepository.getPassengerTypes()
            abandonedCartPassengerTypes.clear()
            abandonedCartPassengerTypes = data as ArrayList<AbandonedPassengerTypeTable>

            data
        }.await()
    }

    fun insertCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) = viewModelScope.launch {
        try {
            abandonedCompanyTable.let { cartRepository.insertCompanyDetails(it) }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    fun deleteCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) =
            viewModelScope.launch {
                cartRepository.deleteCompanyDetails(abandonedCompanyTable)
            }

    /**
     * Calls the no-argument deleteCompanyDetail. Failures are only printed.
     */
    fun deleteCompanyDetail() = viewModelScope.launch {
        try {
            cartRepository.deleteCompanyDetail()
        } catch (
                e: Exception
        ) {
            e.printStackTrace()
        }
    }


}
