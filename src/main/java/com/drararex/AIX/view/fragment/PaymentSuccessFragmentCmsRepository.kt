/*
 * Gets CmsRepository from Koin's root scope on each invoke, with the stored qualifier and
 * parameters. The callbacks object only serves to reach the Koin instance, so the result is tied
 * to no fragment or ViewModel store.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks

import com.drararex.AIX.model.repository.CmsRepository


import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PaymentSuccessFragmentCmsRepository(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<CmsRepository> {
	override fun invoke(): CmsRepository = (callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(qualifier, parameters))
}
