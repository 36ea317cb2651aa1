/*
 * Replaces the locally stored users, groups, places and logins with a freshly supplied set, all
 * inside one database transaction. Stored rows missing from the new data are deleted first. The
 * new data is then inserted, together with link rows for group membership and for place-to-group
 * assignment. While it checks users, it sets an emergency flag for each surviving user and carries
 * the current user's stored geoState and position into the new row.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.toEntity
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.CircleDao
import com.dordalin.datalayer.database.dao.CirclePlaceDao
import com.dordalin.datalayer.database.dao.LoginDao
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.datalayer.database.dao.UserCircleDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.database.model.CirclePlaceEntity
import com.dordalin.datalayer.database.model.UserCircleEntity
import com.dordalin.datalayer.database.model.UserEntity
import com.dordalin.domain.gateway.ISaveAllDataGateway
import com.dordalin.domain.model.response.Group
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.storage.IUsersEmergencyFlags

class SaveAllDataGateway(
    private val appDatabase: AppDatabase,
    private val usersDao: UserDao,
    private val groupDao: CircleDao,
    private val usersCircleDao: UserCircleDao,
    private val placeDao: PlaceDao,
    private val circlePlaceDao: CirclePlaceDao,
    private val emergencyFlags: IUsersEmergencyFlags,
    private val loginDao: LoginDao,
    private val logger: ILogger
) : ISaveAllDataGateway {

    override fun save(
        currentUser: User,
        users: List<User>,
        groups: List<Group>,
        places: List<Place>
    ) {
        // Running every delete and insert in one Room transaction means an exception part way
        // through rolls all of it back, so the old snapshot stays intact.
        appDatabase.runInTransaction {
            var currentUserDb: UserEntity? = null
            logger.log(TAG, "current user - ${currentUser.id}")
            logger.log(TAG, "users - ${users.joinToString { it.id.toString() }}")
            logger.log(TAG, "groups - ${groups.joinToString { it.id.toString() }}")
            logger.log(TAG, "places - ${places.joinToString { it.id.toString() }}")

            val usersDb = usersDao.selectAll()
            logger.log(TAG, "users from db - ${usersDb.joinToString { it.userId.toString() }}")
            // A stored user survives if its id is in users or equals the current user's id. Any
            // other stored user is deleted.
            usersDb.forEach {
                var consumerUpdate = users.find { user -> user.id == it.userId }
                // The current user may be absent from users, so it is matched on its own to keep
                // its row from being deleted.
                if (consumerUpdate == null && currentUser.id == it.userId) {
                    consumerUpdate = currentUser
                }
                val userId = it.userId
                // A stored row with a null userId is neither deleted nor flagged.
                if (userId != null) {
                    if (consumerUpdate == null) {
                        usersDao.deleteById(userId)
                    } else {
                        // flag only users that have just entered an emergency
                        emergencyFlags.set(userId, it.inEmergency != true && consumerUpdate.inEmergency == true)
                    }
                }
                // The stored row is captured here because the insert below replaces it, and its
                // geoState and position would be lost otherwise.
                if (it.userId == currentUser.id) {
                    currentUserDb = it
                }
            }

            // A null logins list leaves the stored logins untouched. An empty list clears them.
            currentUser.logins?.also {
                loginDao.deleteAll()
                it.forEach { login ->
                    loginDao.insert(login.toEntity())
                }
            }

            val groupsDb = groupDao.selectAll()
            logger.log(TAG, "groups from db - ${groupsDb.joinToString { it.circleId.toString() }}")
            groupsDb.forEach {
                // A stored group is deleted only when no incoming group has the same id. Places
                // below follow the same rule.
                if (!groups.any { subscription -> subscription.id == it.circleId }) {
                    groupDao.deleteById(it.circleId)
                }
            }
            val placesDb = placeDao.selectAll()
            logger.log(TAG, "places from db - ${placesDb.joinToString { it.placeId.toString() }}")
            placesDb.forEach {
                if (!places.any { subscription -> subscription.id == it.placeId }) {
                    placeDao.deleteById(it.placeId)
                }
            }

            // geoState and position come from the stored row, not from currentUser. If the current
            // user had no stored row, both become null.
            usersDao.insert(
                currentUser.toEntity().copy(
                    geoState = currentUserDb?.geoState,
                    position = currentUserDb?.position,
                )
            )
            usersDao.insert(users.map { it.toEntity() })

            groupDao.insertAll(groups.map { it.toEntity() })
            // For every member of every group, one membership row is written.
            groups.forEach { group ->
                val groupUsers = group.users.map {
                    // Each member id is converted to Int for the link row.
                    val userId = it.toInt()
                    UserCircleEntity(
                        userId = userId,
                        circleId = group.id
                    )
                }
                groupUsers.forEach {
                    usersCircleDao.insert(it)
                }
            }

            placeDao.insertAll(places.map { it.toEntity() })
            places.forEach { place ->
                val placeCircles = place.circles?.map {
                    val circleId = it.toInt()
                    CirclePlaceEntity(
                        circleId = circleId,
                        placeId = place.id
                    )
                }
                placeCircles?.forEach {
                    circlePlaceDao.insert(it)
                }
            }

        }
    }
}
