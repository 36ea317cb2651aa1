package com.dordalin.location

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dordalin.domain.usecase.ProcessUnsentLocationUseCase
import kotlinx.coroutines.coroutineScope
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProcessUnsentLocationWorker(context: Context, data: WorkerParameters) :
    CoroutineWorker(context, data), KoinComponent {

    private val useCase by inject<ProcessUnsentLocationUseCase>()

    override suspend fun doWork(): Result = coroutineScope {
        useCase.execute()

        Result.success()
    }
}
