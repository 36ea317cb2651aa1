package com.dordalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.GetUserRoutesUseCase
import com.dordalin.list.adapter.RoutesAdapter
import com.dordalin.list.source.RoutesPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** A user's route history, paged back in time; without a subscription only the first page. */
class ProfileViewModel(
    private val getUserRoutesUseCase: GetUserRoutesUseCase,
    private val userDao: UserDao,
    private val currentUserData: ICurrentUserData
) : ViewModel() {

    fun getCurrentUserData(): ICurrentUserData = currentUserData

    fun loadRoutes(userId: Int): Flow<PagingData<RoutesAdapter.Item>> = flow {
        val isSubscribed = withContext(Dispatchers.IO) {
            currentUserData.id?.let { userDao.select(it) }?.isSubscriptionActive == true
        }
        emitAll(Pager(PagingConfig(PAGE_SIZE)) { RoutesPagingSource(getUserRoutesUseCase, userId, isSubscribed) }.flow)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
