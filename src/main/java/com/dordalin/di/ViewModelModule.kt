package com.dordalin.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Moduł Koin z definicjami ViewModeli.
 */
val viewModelModule: Module = module(moduleDeclaration = ViewModelModuleViewModelModuleClosure)

/**
 * Tworzy obiekt [ViewModelProvider.Factory] pobierający ViewModele z Koin.
 *
 * @param scope Zasięg (Scope) Koin, z którego ma zostać pobrana instancja [ViewModel].
 * @return Fabryka [ViewModelProvider.Factory], która tworzy [ViewModel]
 *         wykorzystując Koin do wstrzykiwania zależności.
 */
fun provideFactory(scope: Scope): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        // Resolution relies only on the Koin scope, so a class with no definition there makes
        // create throw instead of building the ViewModel some other way.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Pobieramy instancję ViewModel z zasięgu Koin.
            return scope.get(modelClass)
        }
    }
