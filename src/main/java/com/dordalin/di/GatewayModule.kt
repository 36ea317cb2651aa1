package com.dordalin.di

import org.koin.core.module.Module
import org.koin.dsl.module

// Definitions are registered by GatewayModuleGatewayModuleClosure
val gatewayModule: Module = module(moduleDeclaration = GatewayModuleGatewayModuleClosure)
