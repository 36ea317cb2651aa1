/*
 * Assembles an AccountViewModel from eighteen Koin-resolved dependencies plus the Android
 * Application. The dependencies cover reading the current user, streaming logins, adding and
 * removing Facebook, Google and phone logins, Facebook and Google authentication, clearing data,
 * deleting and updating the user and avatar, analytics, an OkHttpClient, logout and last-location
 * storage.
 */
package com.dordalin.di

import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.usecase.AddFacebookLoginUseCase
import com.dordalin.domain.usecase.AddGoogleLoginUseCase
import com.dordalin.domain.usecase.ClearAllDataUseCase
import com.dordalin.domain.usecase.DeleteFacebookLoginUseCase
import com.dordalin.domain.usecase.DeleteGoogleLoginUseCase
import com.dordalin.domain.usecase.DeletePhoneLoginUseCase
import com.dordalin.domain.usecase.DeleteUserUseCase
import com.dordalin.domain.usecase.FacebookAuthUseCase
import com.dordalin.domain.usecase.GetCurrentUserUseCase
import com.dordalin.domain.usecase.GoogleAuthUseCase
import com.dordalin.domain.usecase.LogoutUseCase
import com.dordalin.domain.usecase.StreamLoginsFromDbUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.domain.usecase.UpdateUserAvatarUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.viewmodel.AccountViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x13 : (Scope, DefinitionParameters) -> AccountViewModel {
    /**
     * Arguments are positional, so any new constructor parameter needs a matching lookup at the
     * same position here. Every one of these lookups runs when the view model is created, so a
     * single type without a Koin definition makes the whole construction fail at this call, not
     * when that dependency is first used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountViewModel =
        AccountViewModel(
            scope.get<GetCurrentUserUseCase>(),
            scope.get<StreamLoginsFromDbUseCase>(),
            scope.get<AddFacebookLoginUseCase>(),
            scope.get<AddGoogleLoginUseCase>(),
            scope.get<DeletePhoneLoginUseCase>(),
            scope.get<DeleteFacebookLoginUseCase>(),
            scope.get<DeleteGoogleLoginUseCase>(),
            scope.get<FacebookAuthUseCase>(),
            scope.get<GoogleAuthUseCase>(),
            scope.get<UpdateMainDataUseCase>(),
            scope.get<ClearAllDataUseCase>(),
            scope.get<DeleteUserUseCase>(),
            scope.get<UpdateUserUseCase>(),
            scope.get<UpdateUserAvatarUseCase>(),
            scope.get<AnalyticsLogger>(),
            scope.get<OkHttpClient>(),
            scope.get<LogoutUseCase>(),
            scope.get<ILastUserLocation>(),
            scope.androidApplication()
        )
}
