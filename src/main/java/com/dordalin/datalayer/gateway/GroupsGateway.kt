/*
 * Connects the domain's group gateway interfaces to a remote groups API and a local circle
 * database. Each network operation (fetch, join, create, update, delete, remove member) goes
 * through the middleware's requestAsync and returns a RequestResult. Separate methods apply the
 * matching change to the local tables through circleDao and userCircleDao. Reads return either
 * flows, moved to Dispatchers.IO by flowOn, or one-shot lists, with entities converted to domain
 * models by fromEntity.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.toEntity
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.CircleDao
import com.dordalin.datalayer.database.dao.UserCircleDao
import com.dordalin.datalayer.database.model.UserCircleEntity
import com.dordalin.datalayer.network.api.GroupsApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.ICreateGroupGateway
import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.gateway.IDeleteGroupGateway
import com.dordalin.domain.gateway.IDeleteUserFromCircleGateway
import com.dordalin.domain.gateway.IJoinToGroupGateway
import com.dordalin.domain.gateway.IUpdateGroupGateway
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Group
import com.dordalin.domain.storage.ILogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The middleware is handed to BaseGateway, which provides the middleware property that every API
 * method below calls.
 */
class GroupsGateway(
    private val circleDao: CircleDao,
    private val userCircleDao: UserCircleDao,
    private val api: GroupsApi,
    private val logger: ILogger,
    private val appDatabase: AppDatabase,
    middleware: IMiddleware
) : BaseGateway(middleware),
    ICurrentUserGroupsGateway,
    IJoinToGroupGateway,
    ICreateGroupGateway,
    IUpdateGroupGateway,
    IDeleteGroupGateway,
    IDeleteUserFromCircleGateway {

    override suspend fun getCurrentUserGroupsFromApi(): RequestResult<List<Group>> =
        middleware.requestAsync { api.getCurrentUserGroupsAsync() }

    /**
     * The closure class collects the DAO flow and maps each emitted list with fromEntity. flowOn
     * then runs both the query and that mapping on the IO dispatcher.
     */
    override suspend fun getCurrentUserGroupsWithUsersFromDb(): Flow<List<GroupWithUsers>> =
        GroupsGatewayGetCurrentUserGroupsWithUsersFromDbInlinedMapClosure(circleDao.selectAllWithUsersAsFlow())
            .flowOn(Dispatchers.IO)

    override suspend fun getCurrentUserGroupsWithUsersAndPlacesFromDb(): Flow<List<GroupWithUsersAndPlaces>> =
        circleDao.selectAllWithUsersAndPlaces()
            .map { circles -> circles.map { it.fromEntity() } }
            .flowOn(Dispatchers.IO)

    override fun saveGroup(group: Group) {
        // The transaction writes the circle row and its membership rows together. If any insert
        // throws, none of them persist.
        appDatabase.runInTransaction {
            circleDao.insert(group.toEntity())
            updateUserCircleRelation(group)
        }
    }

    /**
     * This method does not switch dispatcher, unlike the method below it, so the query runs in the
     * caller's coroutine context.
     */
    override suspend fun getCurrentUserGroups(): List<Group> =
        circleDao.selectAll().map { it.fromEntity() }

    override suspend fun getCurrentUserGroupsWithUsers(): List<GroupWithUsers> =
        withContext(Dispatchers.IO) {
            circleDao.selectAllWithUsers().map { it.fromEntity() }
        }

    override suspend fun joinToGroup(joinCode: Int): RequestResult<Group> =
        middleware.requestAsync { api.joinToGroupAsync(joinCode) }

    /**
     * Writes one UserCircleEntity for each entry in users, pairing the converted user id with the
     * circle id. An empty users list writes no membership rows.
     */
    private fun updateUserCircleRelation(circle: Group) {
        circle.users.forEach {
            val relation = UserCircleEntity(it.toInt(), circle.id)
            userCircleDao.insert(relation)
        }
    }

    override suspend fun createGroup(group: com.dordalin.domain.model.request.Group): RequestResult<Group> =
        middleware.requestAsync { api.createGroupAsync(group) }

    override suspend fun update(
        circleId: Int,
        group: com.dordalin.domain.model.request.Group
    ): RequestResult<Void> =
        middleware.requestAsync { api.updateGroupAsync(circleId, group) }

    override fun updateInDb(
        circleId: Int,
        group: com.dordalin.domain.model.request.Group
    ) {
        // Only name and color are copied from the request model. All other columns of the stored
        // circle stay unchanged.
        circleDao.updateCircle(group.name, group.color, circleId)
    }

    override suspend fun deleteUserFromCircle(circleId: Int, userId: Int): RequestResult<Void> =
        middleware.requestAsync { api.deleteUserFromGroupAsync(circleId, userId) }

    override fun deleteUserFromCircleFromDb(circleId: Int, userId: Int) {
        userCircleDao.deleteUserFromCircle(circleId, userId)
    }

    /**
     * Returns null when no circle has this id, because the safe call skips the conversion.
     */
    override fun getCircleById(id: Int): GroupWithUsersAndPlaces? =
        circleDao.selectCircleWithUsersAndPlacesById(id)?.fromEntity()

    override suspend fun delete(groupId: Int): RequestResult<Void> =
        middleware.requestAsync { api.deleteGroupAsync(groupId) }

    override fun deleteFromDb(groupId: Int) {
        circleDao.deleteById(groupId)
    }
}
