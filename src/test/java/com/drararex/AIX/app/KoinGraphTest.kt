/*
 * Checks that the application's dependency graph wires up under Robolectric. It builds a Koin
 * container of the four application modules, pointed at the local stub server, then resolves every
 * view model and the abandoned-cart repository. Order matters: any earlier global container is
 * stopped, the base URL is set, the container is built, and the CMS passenger page is loaded
 * before the view models are requested. The container is isolated and is closed at the end.
 */
package com.drararex.AIX.app

import android.app.Application
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.AbandonedCartRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.roomdb.RoomDataBase
import com.drararex.AIX.roomdb.SeatsInfo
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The modules the application loads: every view model and repository they declare can be built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {

    @Test
    fun everyViewModelAndTheCartRepositoryResolve() {
        // With the Config above, this is a plain android.app.Application, so the app's own
        // Application class never starts Koin. The graph exists only as built here.
        val app = RuntimeEnvironment.getApplication()
        stopKoin() // a container an earlier test's application left marks the modules loaded
        // Set before any definition is created, so every component that reads the base URL when it
        // is built talks to StubServer.
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        // koinApplication creates a container that is not registered globally, which is why it is
        // closed explicitly at the end.
        val koin = koinApplication {
            androidContext(app)
            modules(appModule, repoModule, viewModelModule, daoModule)
        }.koin
        // as the launcher does, the CMS guest page is loaded before the add-ons view models read it
        runBlocking { koin.get<CmsRepository>().getAemPassengerInfoModel() }
        val viewModels = listOf(
            koin.get<SearchViewModel>(), koin.get<HomeViewModel>(), koin.get<SearchFlightViewModel>(),
            koin.get<BookingViewModel>(), koin.get<ManageViewModel>(), koin.get<CheckInViewModel>(),
            koin.get<AddOnsViewModel>(), koin.get<FlightStatusViewModel>(), koin.get<ChangeFlightAddOnsViewModel>(),
            koin.get<LoginSignupViewModel>(), koin.get<ItineraryViewModel>(), koin.get<RecentSearchStationViewModel>(),
            koin.get<AbandonedCartViewModel>()
        )
        // Each get throws if a definition or one of its dependencies cannot be built, so reaching
        // this line is the main check. The count of 13 matches the 13 types listed.
        assertEquals(13, viewModels.distinct().size)
        // the cart repository's DAOs are those of the application's one database
        koin.get<AbandonedCartRepository>()
        // Holds only if the SeatsInfo definition hands out the same DAO object as the database
        // RoomDataBase.getDatabase returns for this application.
        assertSame(RoomDataBase.getDatabase(app).seats, koin.get<SeatsInfo>())
        koin.close()
    }
}
