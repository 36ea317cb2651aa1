/*
 * Koin factory that builds a NotificationMapper from a context and a resources repository, both
 * resolved by type, plus a default channel id.
 */
package com.dordalin.di

import com.dordalin.R
import com.dordalin.notification.NotificationMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x19 :
    Function2<Scope, DefinitionParameters, NotificationMapper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): NotificationMapper {
        // The channel id is read from a string resource through the Application on every
        // invocation, whereas context comes from a by-type lookup rather than androidContext().
        return NotificationMapper(
            context = scope.get(),
            defaultChannelId = scope.androidApplication().getString(R.string.push_notifications_channel),
            resourcesRepository = scope.get()
        )
    }

}
