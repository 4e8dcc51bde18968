package com.drararex.AIX.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable
import com.drararex.AIX.model.repository.AbandonedCartRepository
import com.drararex.AIX.roomdb.RoomDataBase

import kotlinx.coroutines.launch

/**
 * Holds one in-memory list per abandoned-cart table and writes through AbandonedCartRepository;
 * every write runs in viewModelScope, so pending writes are cancelled once the ViewModel is
 * cleared.
 */
class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {
    var abandonedCartFares = arrayListOf<AbandonedFaresTable>()

    var abandonedCartPassengerTypes = arrayListOf<AbandonedPassengerTypeTable>()

    var abandonedCartCompanyDetails = arrayListOf<AbandonedCompanyTable>()

    var abandonedCartEContactDetails = arrayListOf<AbandonedEContactTable>()

    var abandonedCartENameContact = arrayListOf<AbandonedENameContactTable>()

    var abandonedCartPassengerAddress = arrayListOf<AbandonedPassengerAddressTable>()

    var abandonedCartPassengerBase = arrayListOf<AbandonedPassengerBaseTable>()

    var abandonedCartPassengerName = arrayListOf<AbandonedNameTable>()

    var abandonedCartPassengerInfo = arrayListOf<AbandonedInfoTable>()

    var abandonedCartNameContact = arrayListOf<AbandonedNameContactTable>()

    var abandonedCartPrimaryContact = arrayListOf<AbandonedPrimaryContactTable>()

    var abandonedCartPassengers = arrayListOf<AbandonedPassengerTable>()

    var abandonedCartSSrs = arrayListOf<AbandonedSSrsTable>()

    var abandonedCartUpgradeSSrs = arrayListOf<AbandonedUpgradeTable>()

    var abandonedCartBundles = arrayListOf<AbandonedBundlesTable>()

    var abandonedCartSeats = arrayListOf<AbandonedSeatTable>()

    /**
     * getDatabase is called once per DAO; each DAO handed to the repository comes from whatever
     * instance getDatabase returns for this application.
     */
    private val cartRepository = AbandonedCartRepository(
        RoomDataBase.getDatabase(application).tripSell,
        RoomDataBase.getDatabase(application).passengerTypes,
        RoomDataBase.getDatabase(application).companyDetails,
        RoomDataBase.getDatabase(application).eContactDetails,
        RoomDataBase.getDatabase(application).eNameContact,
        RoomDataBase.getDatabase(application).passengerAddress,
        RoomDataBase.getDatabase(application).passengerBase,
        RoomDataBase.getDatabase(application).passengerName,
        RoomDataBase.getDatabase(application).passengerInfo,
        RoomDataBase.getDatabase(application).primaryContact,
        RoomDataBase.getDatabase(application).pNameContact,
        RoomDataBase.getDatabase(application).passengers,
        RoomDataBase.getDatabase(application).ssrs,
        RoomDataBase.getDatabase(application).upgradableSsrs,
        RoomDataBase.getDatabase(application).bundles,
        RoomDataBase.getDatabase(application).seats
    )

    /**
     * Returns the launched Job, so a caller can join it before reading back; the insert finishes
     * asynchronously after this returns.
     */
    fun insertTripSell(abandonedFaresEntity: AbandonedFaresTable) = viewModelScope.launch {
        try {
            // The parameter type is non-null, so let always runs; the safe call never skips the
            // insert.
            abandonedFaresEntity?.let { cartRepository.insertTripSell(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same rules as insertTripSell: returns the Job, never skips the call, and failures are only
     * printed.
     */
    fun deleteTripSell(abandonedFaresEntity: AbandonedFaresTable) = viewModelScope.launch {
        try {
            abandonedFaresEntity?.let { cartRepository.deleteTripSell(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears stored fares through the repository; like the other writes it is asynchronous,
     * swallows exceptions, and leaves the in-memory lists above untouched.
     */
    fun deleteFares() = viewModelScope.launch {
        try {
            cartRepository.deleteFares()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
