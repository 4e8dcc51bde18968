package com.drararex.AIX.app

import android.app.Application
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts Koin with the app's modules, so that every `by inject()` and
 * `by viewModel()` finds its definition, and the default Firebase app, which analytics
 * (Firebase.analytics, FirebaseAnalytics.getInstance) and remote config read from the first screen
 * on. LandingPageActivity adds its own "FCM-MESSAGE" app for the push token.
 */
class AIXApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // A process has one container; a new application object in the same process (a test
        // host makes one per test) replaces the old one.
        if (GlobalContext.getOrNull() != null) stopKoin()
        // Likewise the statics start as in a new process: this application's preferences (the
        // first context Utils.getInstance is handed stays cached in Utils.sharedPreferences), no sign-in.
        Utils.sharedPreferences = getSharedPreferences(Utils.PREF_NAME, MODE_PRIVATE)
        AAIAppHelper.isLoggedInEnabled = false
        AAIAppHelper.ACCESS_TOKEN = ""
        SetSessionType.sessionType = SessionTypes.MobileAnonUser
        AppState.navFlow = NavigationFlow.HOME
        startKoin {
            androidContext(this@AIXApplication)
            modules(appModule, repoModule, viewModelModule, daoModule)
        }
        if (FirebaseApp.getApps(this).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(AAIAppHelper.applicationId)
                    .setProjectId(AAIAppHelper.projectId)
                    .setApiKey(AAIAppHelper.apiKey)
                    .build()
            )
        }
    }
}
