package com.dordalin.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalin.domain.gateway.IDrivingGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Counts
import com.dordalin.domain.model.response.DrivingResult
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.viewmodel.abstraction.IViewModel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Drive-protection statistics of one selected user over a chosen interval, shared by the drive screen
 * and its short/detailed report fragments.
 */
class DriveViewModel(
    usersGateway: IUsersGateway,
    private val drivingGateway: IDrivingGateway,
    val settings: IUserSettings,
    currentUserData: ICurrentUserData
) : ViewModel(), IViewModel {

    data class DetailedStats(val date: Date, val counts: Counts)

    override val dialogVisibility = MutableLiveData<Boolean>()
    override val error = MutableLiveData<String>()
    override val paywallVisibility = MutableLiveData<Boolean>()

    val users: Flow<List<User>> = usersGateway.getUsersFromDb()
    val currentUserId: Int? = currentUserData.id

    var selectedUser: User? = null
        private set
    var selectedTab: Int = 0

    /** Start and end of the interval, in milliseconds; the last week by default. */
    var selectedInterval: Pair<Long, Long> = System.currentTimeMillis().let {
        Pair(it - TimeUnit.DAYS.toMillis(DEFAULT_INTERVAL_DAYS), it)
    }
        private set

    private val stats = MutableLiveData<List<DrivingResult>>()
    private val counts = MutableLiveData<Counts>()
    private val detailedStats = MutableLiveData<List<DetailedStats>>()

    fun stats(): LiveData<List<DrivingResult>> = stats
    fun counts(): LiveData<Counts> = counts
    fun detailedStats(): LiveData<List<DetailedStats>> = detailedStats

    fun isUserSelected(): Boolean = selectedUser != null

    /** Selects the user whose statistics are shown; null for a user without drive protection. */
    fun userSelected(user: User?) {
        selectedUser = user
        requestStats()
    }

    fun dateSelected(start: Long, end: Long) {
        selectedInterval = Pair(start, end)
        requestStats()
    }

    private fun requestStats() {
        val userId = selectedUser?.id ?: return
        val (start, end) = selectedInterval.first to selectedInterval.second
        viewModelScope.launch {
            dialogVisibility.value = true
            when (val result = drivingGateway.getDrivingStats(userId, start, end)) {
                is RequestResult.Success -> {
                    val list = result.data ?: emptyList()
                    counts.value = list.map { it.counts }.fold(EMPTY_COUNTS, Counts::plus)
                    detailedStats.value = perDay(list)
                    stats.value = list
                }
                is RequestResult.Failure -> error.value = result.message
                is RequestResult.Forbidden ->
                    if (result.becauseSubscription()) paywallVisibility.value = true
                    else error.value = result.message
            }
        }.invokeOnCompletion { dialogVisibility.value = false }
    }

    /** Sums the drives' counts per day they started on, oldest day first. */
    private fun perDay(list: List<DrivingResult>): List<DetailedStats> {
        val calendar = Calendar.getInstance()
        return list.groupBy {
            calendar.timeInMillis = TimeUnit.SECONDS.toMillis(it.startedAt.toLong())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        }.toSortedMap().map { (day, drives) ->
            DetailedStats(Date(day), drives.map { it.counts }.reduce(Counts::plus))
        }
    }

    companion object {
        private const val DEFAULT_INTERVAL_DAYS = 6L
        private val EMPTY_COUNTS = Counts(0, 0, 0, 0, 0)
    }
}
