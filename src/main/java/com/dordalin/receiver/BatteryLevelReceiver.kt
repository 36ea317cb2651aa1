package com.dordalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.usecase.UpdateUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.KoinComponent
import org.koin.core.inject

class BatteryLevelReceiver : BroadcastReceiver(), KoinComponent {
    private val useCase by inject<UpdateUserUseCase>()
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onReceive(context: Context, intent: Intent?) {
        coroutineScope.launch {
            // Serializes updates so the last reported level stays consistent
            mutex.withLock {
                if (intent?.action != Intent.ACTION_BATTERY_CHANGED || intent == null) return@withLock
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).let {
                    if (it == -1) return@withLock
                    it
                }
                if (level == lastLevel) return@withLock
                val result = useCase.execute(UpdateUser(batteryLevel = level))
                if (result is RequestResult.Success) {
                    lastLevel = level
                }
            }
        }
    }

    companion object {
        private var lastLevel: Int = -1
        private val mutex = Mutex()
    }
}
