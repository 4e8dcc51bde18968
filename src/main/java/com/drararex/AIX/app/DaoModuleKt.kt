package com.drararex.AIX.app

import com.drararex.AIX.roomdb.RoomDataBase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Gives repoModule the DAOs it asks for by type: the sixteen that AbandonedCartRepository takes
 * and the one RecentSearchStationRepository takes, all from the one database that
 * RoomDataBase.getDatabase keeps for the application. Load it together with repoModule.
 */
val daoModule = module {
    single { RoomDataBase.getDatabase(androidContext()) }
    single { get<RoomDataBase>().tripSell }
    single { get<RoomDataBase>().passengerTypes }
    single { get<RoomDataBase>().companyDetails }
    single { get<RoomDataBase>().eContactDetails }
    single { get<RoomDataBase>().eNameContact }
    single { get<RoomDataBase>().passengerAddress }
    single { get<RoomDataBase>().passengerBase }
    single { get<RoomDataBase>().passengerName }
    single { get<RoomDataBase>().passengerInfo }
    single { get<RoomDataBase>().primaryContact }
    single { get<RoomDataBase>().pNameContact }
    single { get<RoomDataBase>().passengers }
    single { get<RoomDataBase>().ssrs }
    single { get<RoomDataBase>().upgradableSsrs }
    single { get<RoomDataBase>().bundles }
    single { get<RoomDataBase>().seats }
    single { get<RoomDataBase>().recentSearchStationDao }
}
