/*
 * Keeps saved shopping-cart data by passing each call straight through to one of sixteen injected
 * stores, one per kind of cart row: fares, passenger types, company details, contacts, addresses,
 * names, passengers, special service requests, upgrades, bundles and seats. Each store gets the
 * same four suspend calls: insert a row, delete one given row, clear all rows, and read rows back.
 * No call touches more than one store, so clearing a whole saved cart means calling every
 * clear-all function; nothing here groups them into one transaction.
 */
package com.drararex.AIX.model.repository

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
import com.drararex.AIX.roomdb.BundleInfo
import com.drararex.AIX.roomdb.CompanyDetails
import com.drararex.AIX.roomdb.EContactDetails
import com.drararex.AIX.roomdb.PassengerAddress
import com.drararex.AIX.roomdb.PassengerBase
import com.drararex.AIX.roomdb.PassengerENameContact
import com.drararex.AIX.roomdb.PassengerInfo
import com.drararex.AIX.roomdb.PassengerName
import com.drararex.AIX.roomdb.PassengerPNameContact
import com.drararex.AIX.roomdb.PassengerTypes
import com.drararex.AIX.roomdb.Passengers
import com.drararex.AIX.roomdb.PrimaryContact
import com.drararex.AIX.roomdb.SSrsInfo
import com.drararex.AIX.roomdb.SeatsInfo
import com.drararex.AIX.roomdb.TripSellDao
import com.drararex.AIX.roomdb.UpgradableSSrsInfo

/**
 * Holds no cart logic of its own; any validation, ordering or cross-table consistency has to live
 * in the injected stores or in the callers.
 */
class AbandonedCartRepository
    /**
     * Every store is required and kept private, so callers must build all sixteen before the
     * repository exists and can reach the stores only through the functions below.
     */
    constructor(
        private val tripSellDao: TripSellDao,
        private val passengerTypes: PassengerTypes,
        private val companyDetail: CompanyDetails,
        private val eContactDetails: EContactDetails,
        private val passengerENameContact: PassengerENameContact,
        private val passengerAddress: PassengerAddress,
        private val passengerBase: PassengerBase,
        private val passengerName: PassengerName,
        private val passengerInfo: PassengerInfo,
        private val passengerPrimaryContact: PrimaryContact,
        private val passengerPNameContact: PassengerPNameContact,
        private val passengers: Passengers,
        private val ssrs: SSrsInfo,
        private val upgradeTable: UpgradableSSrsInfo,
        private val bundlesTable: BundleInfo,
        private val seatTable: SeatsInfo
    ) {


    // Starts as an empty list but is a public nullable var, so any caller may replace it or set it
    // to null; readers need a null check, and nothing in this class fills or reads it.
    var getAbandonedFares: MutableList<AbandonedFaresTable>? = mutableListOf()

    // Expression bodies take their return type from the store call, so a change to a store
    // method's signature changes the type callers get here with no edit in this file.
    suspend fun insertTripSell(tripAbandonedFaresEntity: AbandonedFaresTable) =
        tripSellDao.insertTripSell(tripAbandonedFaresEntity)

    suspend fun deleteTripSell(tripAbandonedFaresEntity: AbandonedFaresTable) =
        tripSellDao.deleteTripSell(tripAbandonedFaresEntity)

    // Clears every fare row; with a block body and no declared type this returns Unit, so any
    // result the store's deleteFares gives back is dropped.
    suspend fun deleteFares() {
        tripSellDao.deleteFares()
    }

    // Must be called from a coroutine like every function here; whatever the store returns reaches
    // the caller as is.
    suspend fun getTripSell() = tripSellDao.getTripSell()

    //PassengerTypes
    suspend fun insertPassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable) =
        passengerTypes.insertPassengerTypes(abandonedPassengerTypeTable)

    // Which stored row counts as a match for the given entity is decided by passengerTypes, not by
    // this repository.
    suspend fun deletePassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable) =
        passengerTypes.deletePassengerTypes(abandonedPassengerTypeTable)

    // Shares its name with the one-argument overload above; the argument alone decides between
    // removing one row and clearing the whole table.
    suspend fun deletePassengerTypes() {
        passengerTypes.delete()
    }

    suspend fun getPassengerTypes() = passengerTypes.getPassengerTypes()



    //CompanyDetails
    suspend fun insertCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) =
        companyDetail.insertCompanyDetail(abandonedCompanyTable)

    // Removes one company row, while deleteCompanyDetail below, with no argument, clears them all.
    suspend fun deleteCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) =
        companyDetail.deleteCompanyDetail(abandonedCompanyTable)

    suspend fun deleteCompanyDetail() {
        companyDetail.delete()
    }

    suspend fun getCompanyDetail() = companyDetail.getCompanyDetail()


    //EContactDetails
    suspend fun insertEContactDetails(abandonedEContactTable: AbandonedEContactTable) =
        eContactDetails.insertEContactDetails(abandonedEContactTable)

    suspend fun deleteEContactDetails(abandonedEContactTable: AbandonedEContactTable) =
        eContactDetails.deleteEContactDetails(abandonedEContactTable)

    suspend fun deleteEContactDetail() {
        eContactDetails.delete()
    }

    suspend fun getEContactDetails() = eContactDetails.getEContactDetails()


    //EContactName
    suspend fun insertPassengerEContactName(abandonedENameContactTable: AbandonedENameContactTable) =
        passengerENameContact.insertENameContacts(abandonedENameContactTable)

    // Removes one emergency-name row; deletePassengerEContactNames clears the table.
    suspend fun deletePassengerEContactName(abandonedENameContactTable: AbandonedENameContactTable) =
        passengerENameContact.deleteENameContacts(abandonedENameContactTable)

    suspend fun deletePassengerEContactNames() {
        passengerENameContact.delete()
    }

    suspend fun getEContactNames() = passengerENameContact.getENameContacts()


    //PassengerAddress
    suspend fun insertPassengerAddress(abandonedPassengerAddressTable: AbandonedPassengerAddressTable) =
        passengerAddress.insertPassengerAddress(abandonedPassengerAddressTable)


    // Removes only the given address; use deletePassengerAddresses to clear every address.
    suspend fun deletePassengerAddress(abandonedPassengerAddressTable: AbandonedPassengerAddressTable) =
        passengerAddress.deletePassengerAddress(abandonedPassengerAddressTable)

    suspend fun deletePassengerAddresses() {
        passengerAddress.delete()
    }

    suspend fun getPassengerAddresses() = passengerAddress.getPassengerAddress()

    //PassengerBase
    suspend fun insertPassengerBase(abandonedPassengerBaseTable: AbandonedPassengerBaseTable) =
        passengerBase.insertPassengerBase(abandonedPassengerBaseTable)

    suspend fun deletePassengerBase(abandonedPassengerBaseTable: AbandonedPassengerBaseTable) =
        passengerBase.deletePassengerBase(abandonedPassengerBaseTable)

    suspend fun deletePassengerBases() {
        passengerBase.delete()
    }

    suspend fun getPassengerBase() = passengerBase.getPassengerBase()

    //PassengerName
    suspend fun insertPassengerNames(abandonedNameTable: AbandonedNameTable) =
        passengerName.insertPassengerName(abandonedNameTable)

    // Takes a row and removes just that row; here the plural name is the single delete and the
    // singular deletePassengerName below clears all, the reverse of the address and base pairs
    // above.
    suspend fun deletePassengerNames(abandonedNameTable: AbandonedNameTable) =
        passengerName.deletePassengerName(abandonedNameTable)

    // Clears every passenger-name row despite the singular name.
    suspend fun deletePassengerName() {
        passengerName.delete()
    }

    suspend fun getPassengerName() = passengerName.getPassengerName()

    //PassengerInfo
    suspend fun insertPassengerInfo(abandonedInfoTable: AbandonedInfoTable) =
        passengerInfo.insertPassengerInfo(abandonedInfoTable)

    suspend fun deletePassengerInfo(abandonedInfoTable: AbandonedInfoTable) =
        passengerInfo.deletePassengerInfo(abandonedInfoTable)

    suspend fun deletePassengerInfos() {
        passengerInfo.delete()
    }

    suspend fun getPassengerInfo() = passengerInfo.getPassengerInfo()

    //PrimaryContact
    suspend fun insertPrimaryContact(abandonedPrimaryContactTable: AbandonedPrimaryContactTable) =
        passengerPrimaryContact.insertPrimaryContact(abandonedPrimaryContactTable)

    // Removes one contact row, while deletePrimaryContacts clears them all.
    suspend fun deletePrimaryContact(abandonedPrimaryContactTable: AbandonedPrimaryContactTable) =
        passengerPrimaryContact.deletePrimaryContact(abandonedPrimaryContactTable)

    suspend fun deletePrimaryContacts() {
        passengerPrimaryContact.delete()
    }

    suspend fun getPrimaryContacts() = passengerPrimaryContact.getPrimaryContact()


    //PNameContact
    suspend fun insertPNameContact(abandonedNameContactTable: AbandonedNameContactTable) =
        passengerPNameContact.insertPNameContacts(abandonedNameContactTable)

    // Removes the given name-contact row; deletePNameContacts clears the table.
    suspend fun deletePNameContact(abandonedNameContactTable: AbandonedNameContactTable) =
        passengerPNameContact.deletePNameContacts(abandonedNameContactTable)

    suspend fun deletePNameContacts() {
        passengerPNameContact.delete()
    }

    suspend fun getPNameContacts() = passengerPNameContact.getPNameContacts()


    //Passengers
    suspend fun insertPassengers(abandonedPassengerTable: AbandonedPassengerTable) =
        passengers.insertPassengers(abandonedPassengerTable)

    // Same reversed naming as the name pair: deletePassengers takes a row, deletePassenger with no
    // argument clears all passengers.
    suspend fun deletePassengers(abandonedPassengerTable: AbandonedPassengerTable) =
        passengers.deletePassengers(abandonedPassengerTable)

    suspend fun deletePassenger() {
        passengers.delete()
    }

    suspend fun getPassenger() = passengers.getPassengers()

    //SSrs
    suspend fun insertSSrs(abandonedSSrsTable: AbandonedSSrsTable) =
        ssrs.insertSSrsInfo(abandonedSSrsTable)

    // Removes one special-service row; deleteSSr below clears all of them, again plural for one
    // and singular for all.
    suspend fun deleteSSrs(abandonedSSrsTable: AbandonedSSrsTable) =
        ssrs.deleteSSrsInfo(abandonedSSrsTable)

    suspend fun deleteSSr() {
        ssrs.delete()
    }

    suspend fun getSSr() = ssrs.getSSrsInfo()


    //UpgradeSSrs
    suspend fun insertUpgradeSSrs(abandonedUpgradeSSrsTable: AbandonedUpgradeTable) =
        upgradeTable.insertUpgradableSSrsInfo(abandonedUpgradeSSrsTable)

    // Removes one upgrade row; the no-argument deleteUpgradeSSr clears the whole upgrade table.
    suspend fun deleteUpgradeSSrs(abandonedUpgradeSSrsTable: AbandonedUpgradeTable) =
        upgradeTable.deleteUpgradableSSrsInfo(abandonedUpgradeSSrsTable)

    suspend fun deleteUpgradeSSr() {
        upgradeTable.delete()
    }

    suspend fun getUpgradeSSr() = upgradeTable.getUpgradableSSrsInfo()


    //Bundles
    suspend fun insertBundle(abandonedBundleTable: AbandonedBundlesTable) =
        bundlesTable.insertBundles(abandonedBundleTable)

    // Removes the given bundle, while deleteBundles clears them all, so this pair follows the
    // plural-for-all pattern.
    suspend fun deleteBundle(abandonedBundleTable: AbandonedBundlesTable) =
        bundlesTable.deleteBundles(abandonedBundleTable)

    suspend fun deleteBundles() {
        bundlesTable.delete()
    }

    suspend fun getBundle() = bundlesTable.getBundles()


    //Seats
    suspend fun insertSeats(abandonedSeatTable: AbandonedSeatTable) =
        seatTable.insertSeats(abandonedSeatTable)

    // Removes one seat row; the singular deleteSeat below is the clear-all, matching the reversed
    // pairs rather than the bundle pair.
    suspend fun deleteSeats(abandonedSeatTable: AbandonedSeatTable) =
        seatTable.deleteSeats(abandonedSeatTable)

    // Returns Unit like the other block-bodied clear-all functions, whatever seatTable.delete
    // returns.
    suspend fun deleteSeat() {
        seatTable.delete()
    }

    // Reads the stored seat rows; as with every getter here, the result type and any empty or null
    // outcome come from seatTable.getSeats.
    suspend fun getSeat() = seatTable.getSeats()




}
