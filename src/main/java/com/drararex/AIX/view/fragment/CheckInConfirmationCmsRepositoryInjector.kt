/*
 * Resolves CmsRepository from Koin lazily, so a lazy property can use it as its initializer.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CheckInConfirmationCmsRepositoryInjector(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: ParametersDefinition?
) : Function0<CmsRepository> {
   /**
    * The lookup always goes to the root scope and ignores any fragment scope, so only root-scope
    * definitions are found; qualifier and parameters may be null.
    */
   override fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(
            CmsRepository::class, this.qualifier, this.parameters)
}
