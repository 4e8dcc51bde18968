package com.drararex.AIX.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// This file shows part of the class AbandonedCartViewModel. This part holds the coroutine-based
// operations that insert, delete and load abandoned cart bundles and seats through the repository.
// Members used here but declared in other parts:
//   fun getAbandonedCartBundles(): ArrayList<AbandonedBundlesTable>
//   fun setAbandonedCartBundles(abandonedCartBundles: ArrayList<AbandonedBundlesTable>)
//   fun getAbandonedCartSeats(): ArrayList<AbandonedSeatTable>
//   fun setAbandonedCartSeats(abandonedCartSeats: ArrayList<AbandonedSeatTable>)
class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {
    private var abandonedCartBundles = ArrayList<AbandonedBundlesTable>()
    private var abandonedCartSeats = ArrayList<AbandonedSeatTable>()
    // Initialized in another part of the class.
    private val cartRepository: AbandonedCartRepository

    fun insertBundle(abandonedBundlesTable: AbandonedBundlesTable) = viewModelScope.launch {
        try {
            // The parameter type is non-null, so this check always passes; only repository
            // exceptions are caught, logged and dropped.
            if (abandonedBundlesTable != null) {
              cartRepository.insertBundle(abandonedBundlesTable)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
   /**
    * Unlike the insert and bulk delete, this has no try/catch, so a repository failure fails the
    * launched Job and goes to the scope's exception handling.
    */
   fun deleteBundle(abandonedBundlesTable: AbandonedBundlesTable) = viewModelScope.launch {
            cartRepository.deleteBundle(abandonedBundlesTable)
    }

    fun deleteBundles() = viewModelScope.launch {
        try {
            cartRepository.deleteBundles()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
   suspend fun getBundle(): List<AbandonedBundlesTable>?{
       // Running in viewModelScope ties the load to the ViewModel: if it is cleared, the async is
       // cancelled and await throws CancellationException in the caller.
       return viewModelScope.async {
           val listTemp = cartRepository.getBundle()
           // Clearing before the set empties the list that earlier getAbandonedCartBundles callers
           // hold, if the setter replaces the reference.
           getAbandonedCartBundles()?.clear()
           // The cast throws ClassCastException unless the repository returns an ArrayList; there
           // is no try here, so the exception reaches the caller through await.
           setAbandonedCartBundles(listTemp as ArrayList<AbandonedBundlesTable>)
           return@async listTemp
       }.await()
   }


    fun insertSeats(abandonedSeatTable: AbandonedSeatTable) = viewModelScope.launch {
        try {
            if (abandonedSeatTable != null) {
                cartRepository.insertSeats(abandonedSeatTable)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

   /**
    * No try/catch, unlike insertSeats and deleteSeat.
    */
   fun deleteSeats(abandonedSeatTable: AbandonedSeatTable) = viewModelScope.launch {
            cartRepository.deleteSeats(abandonedSeatTable)

   }

    fun deleteSeat() = viewModelScope.launch {
        try {
            cartRepository.deleteSeat()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

     suspend fun getSeat(): List<AbandonedSeatTable>?{
         return viewModelScope.async {
             val listTemp = cartRepository.getSeat()
             getAbandonedCartSeats()?.clear()
             // Same ArrayList cast as getBundle; a different list type throws here.
             setAbandonedCartSeats(listTemp as ArrayList<AbandonedSeatTable>)
             return@async listTemp
         }.await()
    }

}
