@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.activity

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/** Resolves the repository from Koin's root scope. */
internal val cmsRepositoryProvider =
        { callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: Function0<DefinitionParameters>? ->
            callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(CmsRepository::class, qualifier, parameters)
        }
