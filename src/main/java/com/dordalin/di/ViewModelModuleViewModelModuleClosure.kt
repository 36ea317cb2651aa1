package com.dordalin.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Registers every view model (and the Koin-backed ViewModelProvider.Factory) of viewModelModule.
internal object ViewModelModuleViewModelModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x1)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x2)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x3)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x4)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x5)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x6)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x7)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x8)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x9)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x10)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x11)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x12)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x13)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x14)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x15)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x16)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x17)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x18)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x19)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x20)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x21)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x22)
        module.viewModel(definition = ViewModelModuleViewModelModuleClosure1x23)
        module.factory(definition = ViewModelModuleViewModelModuleClosure1x24)
    }
}
