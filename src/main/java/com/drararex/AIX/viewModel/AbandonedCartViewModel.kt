/*
 * Keeps an unfinished shopping cart in a Room database and holds an in-memory copy of each part of
 * it for the UI layer. A single AbandonedCartRepository, built from the DAOs of RoomDataBase, does
 * all the storage, and this view model only schedules its calls on viewModelScope. Each cart part
 * gets the same set of calls. An insert, a single-row delete and a delete-all each launch a
 * coroutine and return its Job at once. A suspend getter reads the whole table, empties the cached
 * list, stores the freshly read list in its field and returns that same list. The cached fields
 * therefore reflect only the last getter call, not writes made after it.
 */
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class AbandonedCartViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Fares from the last getTripSell call. The list is empty until that call, then replaced by
     * the repository's list on each read. Public var, so callers can also swap it.
     */
    var abandonedCartFares = arrayListOf<AbandonedFaresTable>()

    var abandonedCartPassengerTypes = arrayListOf<AbandonedPassengerTypeTable>()

    var abandonedCartCompanyDetails = arrayListOf<AbandonedCompanyTable>()

    var abandonedCartEContactDetails = arrayListOf<AbandonedEContactTable>()

    var abandonedCartENameContact = arrayListOf<AbandonedENameContactTable>()

    /**
     * The private caches from here on are reached only through the get/set accessors further down.
     * Their getters rely on those accessors too.
     */
    private var abandonedCartPassengerAddress = arrayListOf<AbandonedPassengerAddressTable>()

    private var abandonedCartPassengerBase = arrayListOf<AbandonedPassengerBaseTable>()

    private var abandonedCartPassengerName = arrayListOf<AbandonedNameTable>()

    private var abandonedCartPassengerInfo = arrayListOf<AbandonedInfoTable>()

    private var abandonedCartNameContact = arrayListOf<AbandonedNameContactTable>()

    private var abandonedCartPrimaryContact = arrayListOf<AbandonedPrimaryContactTable>()

    var abandonedCartPassengers = arrayListOf<AbandonedPassengerTable>()

    var abandonedCartSSrs = arrayListOf<AbandonedSSrsTable>()

    var abandonedCartUpgradeSSrs = arrayListOf<AbandonedUpgradeTable>()

    private var abandonedCartBundles = arrayListOf<AbandonedBundlesTable>()

    private var abandonedCartSeats = arrayListOf<AbandonedSeatTable>()

    /**
     * Every table-specific DAO is taken from RoomDataBase.getDatabase(application), so every read
     * and write below goes to that one database through this repository.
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

    fun insertTripSell(abandonedFaresEntity: AbandonedFaresTable) = viewModelScope.launch {
        // A failure in the insert is printed and swallowed, so the returned Job still completes
        // normally and the caller cannot tell a failed insert from a successful one.
        try {
            // The parameter type is non-null, so the let block always runs and the safe call never
            // skips the insert.
            abandonedFaresEntity?.let { cartRepository.insertTripSell(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes one fares row through the repository, with the same print-and-swallow handling as
     * the insert.
     */
    fun deleteTripSell(abandonedFaresEntity: AbandonedFaresTable) = viewModelScope.launch {
        try {
            abandonedFaresEntity?.let { cartRepository.deleteTripSell(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the whole fares table. Cached abandonedCartFares is left as it was until the next
     * getTripSell.
     */
    fun deleteFares() = viewModelScope.launch {
        try {
            cartRepository.deleteFares()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the read as an async child of viewModelScope and suspends until it finishes. If the
     * view model is cleared first, the scope is cancelled and await throws CancellationException
     * to the caller. Neither the read nor the cast is wrapped in try/catch, so their errors reach
     * the caller.
     */
    suspend fun getTripSell(): List<AbandonedFaresTable> {

        return viewModelScope.async {
            val data = cartRepository.getTripSell()

            // Clearing before reassigning empties the old list object. A list returned by an
            // earlier call is that same object. So if the field held 3 fares from an earlier read
            // and the table now has 2, the caller's old 3-item list becomes empty, the field
            // points at the new 2-item list, and the caller gets that same 2-item object back.
            abandonedCartFares.clear()
            // The cast succeeds only when the repository returns an ArrayList. Any other List
            // implementation throws ClassCastException out of await.
            abandonedCartFares = data as ArrayList<AbandonedFaresTable>
            data
        }.await()


    }

    /**
     * Stores one passenger-type row. Errors are printed and swallowed, and the Job is returned so
     * a caller can join it before reading back with getPassengerTypes.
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
     * Unlike the insert, this launch has no try/catch, so a repository failure is not printed
     * here. It goes to viewModelScope's coroutine exception handling instead. The other single-row
     * deletes below behave the same way.
     */
    fun deletePassengerTypes(abandonedPassengerTypeTable: AbandonedPassengerTypeTable) =
            viewModelScope.launch {
                cartRepository.deletePassengerTypes(abandonedPassengerTypeTable)
            }

    /**
     * Despite the generic name, this only empties the passenger-type table through the no-argument
     * deletePassengerTypes. No other cart table is touched.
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
     * Same read-clear-replace pattern as getTripSell, applied to abandonedCartPassengerTypes.
     */
    suspend fun getPassengerTypes(): List<AbandonedPassengerTypeTable> {
        return viewModelScope.async {
            val data = cartRepository.getPassengerTypes()
            abandonedCartPassengerTypes.clear()
            abandonedCartPassengerTypes = data as ArrayList<AbandonedPassengerTypeTable>

            data
        }.await()
    }

    /**
     * Stores one company-details row, printing and swallowing any exception.
     */
    fun insertCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) = viewModelScope.launch {
        try {
            abandonedCompanyTable.let { cartRepository.insertCompanyDetails(it) }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Deletes one company-details row without catching repository errors.
     */
    fun deleteCompanyDetails(abandonedCompanyTable: AbandonedCompanyTable) =
            viewModelScope.launch {
                cartRepository.deleteCompanyDetails(abandonedCompanyTable)
            }

    /**
     * Empties the company-details table. The cached list keeps its old rows until getCompanyDetail
     * runs again.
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


    /**
     * Reads all company rows into abandonedCartCompanyDetails and returns that same list. It needs
     * an ArrayList back from the repository, or the cast throws.
     */
    suspend fun getCompanyDetail(): List<AbandonedCompanyTable> {
        return viewModelScope.async {
            val companyDetails = cartRepository.getCompanyDetail()
            abandonedCartCompanyDetails.clear()
            abandonedCartCompanyDetails = companyDetails as ArrayList<AbandonedCompanyTable>
            companyDetails
        }.await()
    }

    /**
     * Written with an explicit Job return type, but it behaves like the expression-bodied inserts.
     * The write happens later, inside the launched coroutine.
     */
    fun insertEContactDetails(abandonedEContactTable: AbandonedEContactTable): Job {
        return viewModelScope.launch {
            try {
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

    /**
     * Deletes one emergency-contact row, with no try/catch around the repository call.
     */
    fun deleteEContactDetails(abandonedEContactTable: AbandonedEContactTable): Job {
        return viewModelScope.launch {
            cartRepository.deleteEContactDetails(abandonedEContactTable)
        }
    }

    /**
     * Empties the emergency-contact table and prints any failure.
     */
    fun deleteEContactDetail():Job{
        return  viewModelScope.launch {
            try {
                cartRepository.deleteEContactDetail()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refreshes abandonedCartEContactDetails from the table and hands the same list object to the
     * caller.
     */
    suspend fun getEContactDetail(): List<AbandonedEContactTable>{
        return viewModelScope.async {
            val eContactDetails = cartRepository.getEContactDetails()
            abandonedCartEContactDetails.clear()
            abandonedCartEContactDetails = eContactDetails as ArrayList<AbandonedEContactTable>
            eContactDetails
        }.await()
    }

    /**
     * Stores one passenger address. The safe call on the non-null parameter always runs.
     */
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

    /**
     * Deletes one address row without catching errors.
     */
    fun deleteAddressDetails(abandonedPassengerAddressTable: AbandonedPassengerAddressTable):Job{
        return viewModelScope.launch {
            cartRepository.deletePassengerAddress(abandonedPassengerAddressTable)
        }
    }

    /**
     * Empties the address table. The private address cache is untouched until getAddressDetail.
     */
    fun deleteAddressDetail():Job{
        return  viewModelScope.launch {
            try {
                cartRepository.deletePassengerAddresses()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Works through the accessors because the address cache is private. The safe call on the
     * getter result never skips, since the getter returns a non-null list.
     */
    suspend fun getAddressDetail() : List<AbandonedPassengerAddressTable> {
        return viewModelScope.async {
            val data =   cartRepository.getPassengerAddresses()
            getAbandonedCartPassengerAddress()?.clear()
            setAbandonedCartPassengerAddress(data as ArrayList<AbandonedPassengerAddressTable>)
            return@async data
        }.await()
    }

    /**
     * Stores one passenger-base row and prints any exception.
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
     * Deletes one passenger-base row, with repository errors left uncaught here.
     */
    fun deletePassengerBaseDetails(abandonedPassengerBaseTable : AbandonedPassengerBaseTable): Job {
        return viewModelScope.launch {
            cartRepository.deletePassengerBase(abandonedPassengerBaseTable)
        }
    }

    /**
     * Empties the passenger-base table and prints any failure.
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
     * Same pattern as getAddressDetail, for the private passenger-base cache.
     */
    suspend fun getPassengerBaseDetail() : List<AbandonedPassengerBaseTable> {
        return viewModelScope.async {
            val data =   cartRepository.getPassengerBase()
            getAbandonedCartPassengerBase()?.clear()
            setAbandonedCartPassengerBase(data as ArrayList<AbandonedPassengerBaseTable>)
            return@async data
        }.await()
    }

    /**
     * Stores one passenger-name row and prints any exception.
     */
    fun insertPassengerNames(abandonedNameTable : AbandonedNameTable): Job {
        return viewModelScope.launch {
            try {
                cartRepository.insertPassengerNames(abandonedNameTable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Deletes one passenger-name row. The no-argument overload further down deletes them all.
     */
    fun deletePassengerNames(abandonedNameTable : AbandonedNameTable): Job {
        return viewModelScope.launch {
            cartRepository.deletePassengerNames(abandonedNameTable)
        }
    }


    /**
     * Returns the live cached list, not a copy. A later getPassengerName clears this very object.
     */
    fun getAbandonedCartPassengerName(): java.util.ArrayList<AbandonedNameTable> {
        return abandonedCartPassengerName
    }

    /**
     * Replaces the cache reference only. The previous list is left intact unless a getter cleared
     * it first.
     */
    fun setAbandonedCartPassengerName(abandonedCartPassengerName: java.util.ArrayList<AbandonedNameTable>) {
        this.abandonedCartPassengerName = abandonedCartPassengerName
    }

    /**
     * Returns the live passenger-info cache, which getPassengerInfo clears before replacing.
     */
    fun getAbandonedCartPassengerInfo(): java.util.ArrayList<AbandonedInfoTable> {
        return abandonedCartPassengerInfo
    }

    fun setAbandonedCartPassengerInfo(abandonedCartPassengerInfo: java.util.ArrayList<AbandonedInfoTable>) {
        this.abandonedCartPassengerInfo = abandonedCartPassengerInfo
    }

    /**
     * Overload with no argument that empties the whole passenger-name table.
     */
    fun deletePassengerNames() = viewModelScope.launch{
        try {
            cartRepository.deletePassengerName()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * also runs the cache update as a side effect, then yields the repository list unchanged as
     * the async result, so the caller and the cache share one object.
     */
    suspend fun getPassengerName(): List<AbandonedNameTable> = viewModelScope.async {
        cartRepository.getPassengerName().also {
            abandonedCartPassengerName.clear()
            setAbandonedCartPassengerName(it as java.util.ArrayList<AbandonedNameTable>)
        }
    }.await()

    /**
     * Stores one passenger-info row and prints any exception.
     */
    fun insertPassengerInfoDetails(abandonedInfoTable: AbandonedInfoTable) =
        viewModelScope.launch {
            try {
                cartRepository.insertPassengerInfo(abandonedInfoTable)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

    /**
     * Deletes one passenger-info row without a try/catch.
     */
    fun deletePassengerInfoDetails(abandonedInfoTable: AbandonedInfoTable) =
        viewModelScope.launch {
            cartRepository.deletePassengerInfo(abandonedInfoTable)
        }

    /**
     * Empties the passenger-info table. The cache stays until getPassengerInfo runs.
     */
    fun deletePassengerInfo() = viewModelScope.launch{
        try {
            cartRepository.deletePassengerInfos()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the private passenger-info cache through its setter and returns the same list.
     */
    suspend fun getPassengerInfo(): List<AbandonedInfoTable> = viewModelScope.async {
        cartRepository.getPassengerInfo().also {
            abandonedCartPassengerInfo.clear()
            setAbandonedCartPassengerInfo(it as java.util.ArrayList<AbandonedInfoTable>)
        }
    }.await()

    /**
     * Stores one name-contact row and prints any exception.
     */
    fun insertPassengerPNameContacts(abandonedPassengerPNameContactsTable:AbandonedNameContactTable) = viewModelScope.launch {
        try {
            cartRepository.insertPNameContact(abandonedPassengerPNameContactsTable)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


    /**
     * Delete the given abandoned PNameContact from db.
     *
     * @param abandonedPassengerPNameContactsTable        passenger name contact to delete
     * @return the launched job
     */
    fun deletePassengerPNameContacts(abandonedPassengerPNameContactsTable: AbandonedNameContactTable):Job {
        return viewModelScope.launch {
            // No try/catch, so a repository failure surfaces through viewModelScope rather than
            // being printed.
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
        // The repository list must be an ArrayList for the cast to succeed. The getter returns the
        // current cache, so clear empties the list a previous call returned.
        return viewModelScope.async {
            val list = cartRepository.getPNameContacts()
            getAbandonedCartNameContact().clear()
            setAbandonedCartNameContact(list as ArrayList<AbandonedNameContactTable>)
            list
        }.await()
    }

    /**
     * Exposes the live name-contact cache used by getPassengerPNameContact.
     */
    fun getAbandonedCartNameContact(): ArrayList<AbandonedNameContactTable> {
        return abandonedCartNameContact
    }

    fun setAbandonedCartNameContact(abandonedCartNameContact: ArrayList<AbandonedNameContactTable>) {
        this.abandonedCartNameContact = abandonedCartNameContact
    }

    /**
     * Stores one primary-contact row. The null check is always true for this non-null parameter.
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

    /**
     * Deletes one primary-contact row, with errors left uncaught here.
     */
    fun deletePrimaryContacts(abandonedPrimaryContactTable: AbandonedPrimaryContactTable):Job {
        return viewModelScope.launch {
            cartRepository.deletePrimaryContact(abandonedPrimaryContactTable)
        }
    }

    /**
     * Empties the primary-contact table and prints any failure.
     */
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
     * Clears the current primary-contact cache, stores the new list in it, and returns that list.
     */
    suspend fun getPrimaryContact():List<AbandonedPrimaryContactTable> {
        return viewModelScope.async {
            val list = cartRepository.getPrimaryContacts()
                getAbandonedCartPrimaryContact().clear()
            setAbandonedCartPrimaryContact(list as ArrayList<AbandonedPrimaryContactTable>)
            list
        }.await()
    }

    /**
     * Returns the live primary-contact list, not a copy.
     */
    fun getAbandonedCartPrimaryContact(): ArrayList<AbandonedPrimaryContactTable> {
        return abandonedCartPrimaryContact
    }

    fun setAbandonedCartPrimaryContact(abandonedCartPrimaryContact: ArrayList<AbandonedPrimaryContactTable>) {
        this.abandonedCartPrimaryContact = abandonedCartPrimaryContact
    }


    /**
     * Stores one emergency name-contact row. The null check always passes for a non-null
     * parameter.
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
     * Deletes one emergency name-contact row, without catching errors.
     */
    fun deletePassengerENameContacts(abandonedPassengerENameContactsTable: AbandonedENameContactTable) = viewModelScope.launch {
        cartRepository.deletePassengerEContactName(abandonedPassengerENameContactsTable)
    }

    /**
     * The safe call before clear never skips, because the field is non-null.
     */
    suspend fun getENameContact(): List<AbandonedENameContactTable> {
        return viewModelScope.async {
            val listOfENameContact = cartRepository.getEContactNames()
            abandonedCartENameContact?.clear()
            // The label makes clear that the view model's field is assigned, not something of the
            // async block.
            this@AbandonedCartViewModel.abandonedCartENameContact = listOfENameContact as ArrayList<AbandonedENameContactTable>
            listOfENameContact
        }.await()
    }

    /**
     * Empties the emergency name-contact table and prints any failure.
     */
    fun deletePassengerENameContact() = viewModelScope.launch {
        try {
            cartRepository.deletePassengerEContactNames()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores one passenger row, printing and swallowing any exception.
     */
    fun insertPassengerDetails(abandonedPassengerTable: AbandonedPassengerTable) = viewModelScope.launch {
        try {
            if (abandonedPassengerTable != null) {
                cartRepository.insertPassengers(abandonedPassengerTable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes one passenger row, with no try/catch.
     */
    fun deletePassengerDetails(abandonedPassengerTable: AbandonedPassengerTable) = viewModelScope.launch {
        cartRepository.deletePassengers(abandonedPassengerTable)
    }

    /**
     * Empties the passenger table. abandonedCartPassengers keeps its rows until getPassengers.
     */
    fun deletePassengers() = viewModelScope.launch {
        try {
            cartRepository.deletePassenger()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes abandonedCartPassengers and returns the same list object.
     */
    suspend fun getPassengers(): List<AbandonedPassengerTable> {
        return viewModelScope.async {
            val passengers = cartRepository.getPassenger()
            abandonedCartPassengers?.clear()
            this@AbandonedCartViewModel.abandonedCartPassengers = passengers as ArrayList<AbandonedPassengerTable>
            passengers
        }.await()
    }


    /**
     * Stores one special-service row and prints any exception.
     */
    fun insertSSrsDetails(abandonedSSrsTable: AbandonedSSrsTable) = viewModelScope.launch {
        try {
            cartRepository.insertSSrs(abandonedSSrsTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes one special-service row without catching errors.
     */
    fun deleteSSrsDetails(abandonedSSrsTable: AbandonedSSrsTable) = viewModelScope.launch {
        cartRepository.deleteSSrs(abandonedSSrsTable)
    }

    /**
     * Empties the special-service table.
     */
    fun deleteSSrs() = viewModelScope.launch {
        try {
            cartRepository.deleteSSr()
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces abandonedCartSSrs with the freshly read list after clearing the old one.
     */
    suspend fun getSSrs():List<AbandonedSSrsTable> {
        return viewModelScope.async {
            val orders = cartRepository.getSSr()
            abandonedCartSSrs.clear()
            abandonedCartSSrs = orders as ArrayList<AbandonedSSrsTable>
            orders
        }.await()
    }

    /**
     * Stores one upgrade row and prints any exception.
     */
    fun insertUpgradeSSrsDetails(abandonedUpgradeTable: AbandonedUpgradeTable) = viewModelScope.launch {
        try {
            cartRepository.insertUpgradeSSrs(abandonedUpgradeTable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes one upgrade row, with no try/catch.
     */
    fun deleteUpgradeSSrsDetails(abandonedUpgradeTable: AbandonedUpgradeTable) = viewModelScope.launch {
        cartRepository.deleteUpgradeSSrs(abandonedUpgradeTable)
    }

    /**
     * Empties the upgrade table.
     */
    fun deleteUpgradeSSrs() = viewModelScope.launch {
        try {
            cartRepository.deleteUpgradeSSr()
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same clear-then-replace read as getSSrs, for abandonedCartUpgradeSSrs.
     */
    suspend fun getUpgradeSSrs():List<AbandonedUpgradeTable> {
        return viewModelScope.async {
            val orders = cartRepository.getUpgradeSSr()
            abandonedCartUpgradeSSrs.clear()
            abandonedCartUpgradeSSrs = orders as ArrayList<AbandonedUpgradeTable>
            orders
        }.await()
    }


    /**
     * Stores one bundle row. The null check always passes.
     */
    fun insertBundle(abandonedBundlesTable: AbandonedBundlesTable) = viewModelScope.launch {
        try {
            if (abandonedBundlesTable != null) {
              cartRepository.insertBundle(abandonedBundlesTable)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

   /**
    * Deletes one bundle row without catching errors.
    */
   fun deleteBundle(abandonedBundlesTable: AbandonedBundlesTable) = viewModelScope.launch {
            cartRepository.deleteBundle(abandonedBundlesTable)
    }

    /**
     * Empties the bundle table and prints any failure.
     */
    fun deleteBundles() = viewModelScope.launch {
        try {
            cartRepository.deleteBundles()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

   /**
    * The return type allows null, but a null from the repository would make the cast throw first,
    * so this returns a list whenever it returns at all.
    */
   suspend fun getBundle(): List<AbandonedBundlesTable>?{
       return viewModelScope.async {
           val listTemp = cartRepository.getBundle()
           getAbandonedCartBundles()?.clear()
           setAbandonedCartBundles(listTemp as ArrayList<AbandonedBundlesTable>)
           return@async listTemp
       }.await()
   }

    /**
     * Stores one seat row. The null check always passes.
     */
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
    * Deletes one seat row, with repository errors left uncaught.
    */
   fun deleteSeats(abandonedSeatTable: AbandonedSeatTable) = viewModelScope.launch {
            cartRepository.deleteSeats(abandonedSeatTable)

   }

    /**
     * Empties the seat table. The seat cache stays until getSeat.
     */
    fun deleteSeat() = viewModelScope.launch {
        try {
            cartRepository.deleteSeat()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

     /**
      * As with getBundle, the nullable result is never null when this returns, because the cast
      * throws on null.
      */
     suspend fun getSeat(): List<AbandonedSeatTable>?{
         return viewModelScope.async {
             val listTemp = cartRepository.getSeat()
             getAbandonedCartSeats()?.clear()
             setAbandonedCartSeats(listTemp as ArrayList<AbandonedSeatTable>)
             return@async listTemp
         }.await()
    }

    /**
     * Exposes the live address cache that getAddressDetail clears and replaces.
     */
    fun getAbandonedCartPassengerAddress(): ArrayList<AbandonedPassengerAddressTable> {
        return abandonedCartPassengerAddress
    }

    fun setAbandonedCartPassengerAddress(abandonedCartPassengerAddress: ArrayList<AbandonedPassengerAddressTable>) {
        this.abandonedCartPassengerAddress = abandonedCartPassengerAddress
    }

    /**
     * Exposes the live passenger-base cache that getPassengerBaseDetail clears and replaces.
     */
    fun getAbandonedCartPassengerBase(): ArrayList<AbandonedPassengerBaseTable> {
        return abandonedCartPassengerBase
    }

    fun setAbandonedCartPassengerBase(abandonedCartPassengerBase: ArrayList<AbandonedPassengerBaseTable>) {
        this.abandonedCartPassengerBase = abandonedCartPassengerBase
    }

    /**
     * Exposes the live bundle cache that getBundle clears and replaces.
     */
    fun getAbandonedCartBundles(): ArrayList<AbandonedBundlesTable> {
        return abandonedCartBundles
    }

    fun setAbandonedCartBundles(abandonedCartBundles: ArrayList<AbandonedBundlesTable>) {
        this.abandonedCartBundles = abandonedCartBundles
    }

    /**
     * Exposes the live seat cache that getSeat clears and replaces.
     */
    fun getAbandonedCartSeats(): ArrayList<AbandonedSeatTable> {
        return abandonedCartSeats
    }

    fun setAbandonedCartSeats(abandonedCartSeats: ArrayList<AbandonedSeatTable>) {
        this.abandonedCartSeats = abandonedCartSeats
    }
}
