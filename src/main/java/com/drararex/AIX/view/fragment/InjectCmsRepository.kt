/*
 * Supplies CmsRepository lazily. Each invoke reaches the Koin instance behind the given component
 * callbacks and asks its root scope by class, qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import org.koin.android.ext.android.getKoin

// Resolves the CMS repository from the root Koin scope.
class InjectCmsRepository(private val callbacks: android.content.ComponentCallbacks, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<com.drararex.AIX.model.repository.CmsRepository> {
    /**
     * The file-level opt-in exists because scopeRegistry is marked Koin internal.
     */
    override fun invoke(): com.drararex.AIX.model.repository.CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(com.drararex.AIX.model.repository.CmsRepository::class, qualifier, parameters)
}
