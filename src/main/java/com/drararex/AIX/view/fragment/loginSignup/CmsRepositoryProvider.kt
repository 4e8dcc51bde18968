/*
 * Lazily looks up CmsRepository in Koin's root scope through the component's Koin instance, doing
 * a fresh lookup on each invoke with the stored qualifier and optional parameter factory.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.content.ComponentCallbacks

import com.drararex.AIX.model.repository.CmsRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    /**
     * A null qualifier resolves the unqualified CmsRepository definition.
     */
    @OptIn(org.koin.core.component.KoinApiExtension::class)
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
