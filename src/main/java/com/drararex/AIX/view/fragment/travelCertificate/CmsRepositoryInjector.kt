/*
 * Lazily resolves a CmsRepository from the Koin container reached through the given component
 * callbacks.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CmsRepositoryInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<CmsRepository> {
    /**
     * Each call asks Koin again, passing the qualifier and parameters through as given, so either
     * may be null.
     */
    override fun invoke(): CmsRepository = (callbacks.getKoin()
        .get<CmsRepository>(CmsRepository::class, qualifier, parameters))
}
