/*
 * Looks up CmsRepository in Koin's root scope when invoked, reaching Koin through the component
 * callbacks and forwarding the optional qualifier and parameter supplier; the file-level opt-in is
 * required because scopeRegistry is Koin-internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<CmsRepository>(0), Function0<CmsRepository> {
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
