/*
 * Registers the app's object graph with Koin in three modules: shared singletons for networking
 * and some repositories, further singleton repositories, and ViewModel factories. Each dependency
 * is resolved by type when an instance is first requested. A get() in one module can therefore be
 * satisfied by a definition in another, provided all three modules are loaded into the same Koin
 * container.
 */
package com.drararex.AIX.app

import com.drararex.AIX.model.repository.AbandonedCartRepository
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.FlightStatusRepository
import com.drararex.AIX.model.repository.HomeRepository
import com.drararex.AIX.model.repository.ItineraryRepository
import com.drararex.AIX.model.repository.ManageRepository
import com.drararex.AIX.model.repository.RecentSearchStationRepository
import com.drararex.AIX.model.repository.SSOResponseRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.NetworkService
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
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.RecentSearchStationViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // One NetworkService is created lazily on first request and then shared by every definition
    // that resolves it.
    single { NetworkService() }
    single { StationRepository(get()) }
    single { CmsRepository(get()) }
    single { SSOResponseRepository(get()) }
}

/**
 * Each single here yields one instance per Koin container, and get() picks each dependency from
 * the constructor's parameter type, so changing a constructor parameter's type needs a matching
 * definition somewhere in the loaded modules.
 */
val repoModule =module{
    single { SearchFlightRepository(get()) }
    single { HomeRepository(get()) }
    single { FlightStatusRepository(get()) }
    single { BookingRepository(get()) }
    single { ManageRepository(get()) }
    single { CheckInRepository(get()) }
    single { TcpLoginRepository(get()) }
    single { ItineraryRepository(get()) }
    single { RecentSearchStationRepository(get()) }
    single {
        // Each of the sixteen get<T>() calls needs a definition for exactly that type in a loaded
        // module, or Koin throws when this repository is first requested; the explicit type
        // arguments let the compiler check each one against the constructor parameter at the same
        // position.
        AbandonedCartRepository(
            get<TripSellDao>(),
            get<PassengerTypes>(),
            get<CompanyDetails>(),
            get<EContactDetails>(),
            get<PassengerENameContact>(),
            get<PassengerAddress>(),
            get<PassengerBase>(),
            get<PassengerName>(),
            get<PassengerInfo>(),
            get<PrimaryContact>(),
            get<PassengerPNameContact>(),
            get<Passengers>(),
            get<SSrsInfo>(),
            get<UpgradableSSrsInfo>(),
            get<BundleInfo>(),
            get<SeatsInfo>()
        )
    }
}

/**
 * viewModel definitions create one instance per ViewModelStoreOwner and keep it across
 * configuration changes, unlike the app-wide singles above.
 */
val viewModelModule = module{
    viewModel {
        // The explicit get<SearchFlightRepository>() fixes the second argument's type, while the
        // first get() still resolves from the constructor's first parameter type.
        SearchViewModel(get() ,get<SearchFlightRepository>())
    }

    viewModel {
        HomeViewModel(get())
    }
    viewModel {
        // Same pattern as SearchViewModel, with the second argument pinned to HomeRepository.
        SearchFlightViewModel(get(),get<HomeRepository>())
    }
    viewModel {
        BookingViewModel(get(),get())
    }

    viewModel {
        ManageViewModel(get())
    }
    viewModel {
        // All three arguments are resolved from the constructor's parameter types, so all three
        // types must be registered.
        CheckInViewModel(get(),get(),get())
    }

    viewModel {
        AddOnsViewModel(get(),get())
    }

    viewModel {
        FlightStatusViewModel(get())
    }

    viewModel {
        ChangeFlightAddOnsViewModel(get(), get())
    }

    viewModel {
        LoginSignupViewModel(get())
    }

    viewModel {
        ItineraryViewModel(get())
    }

    viewModel {
        RecentSearchStationViewModel(get())
    }

   viewModel {
       AbandonedCartViewModel(get())
   }
}
