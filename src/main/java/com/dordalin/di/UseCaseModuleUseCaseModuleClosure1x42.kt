/*
 * Builds a SendPlayStoreReceiptUseCase from a billing gateway and a logger taken from the scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IBillingGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.SendPlayStoreReceiptUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x42 : Function2<Scope, DefinitionParameters, SendPlayStoreReceiptUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendPlayStoreReceiptUseCase =
        SendPlayStoreReceiptUseCase(scope.get<IBillingGateway>(), scope.get<ILogger>())
}
