/*
 * Reads and writes the users table with replace-style inserts, a transactional wipe-and-refill,
 * and whole-row updates by primary key. It also provides single-column updates for geo state,
 * drive protection and emergency flags, plus Flow views.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dordalin.datalayer.database.model.UserEntity
import com.dordalin.datalayer.database.model.UserUpdateLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: UserEntity)

    /**
     * This overload and insertAll perform the same REPLACE insert for a list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: List<UserEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<UserEntity>)

    @Query("SELECT * FROM users WHERE userId = :id")
    fun select(id: Int): UserEntity?

    @Query("SELECT * FROM users")
    fun selectAll(): List<UserEntity>

    @Update
    fun update(vararg user: UserEntity)

    /**
     * Room matches the row by the primary key in UserUpdateLocationEntity and writes only the
     * columns that class declares. The rest of the user row stays as it is.
     */
    @Update(entity = UserEntity::class)
    fun updateUserLocation(userUpdate: UserUpdateLocationEntity)

    @Transaction
    fun updateAll(users: List<UserEntity>) {
        deleteAll()
        insertAll(users)
    }

    @Query("UPDATE users SET geoState = :geoState WHERE userId = :id")
    fun updateGeoState(id: Int, geoState: Int)

    @Query("UPDATE users SET isDriveProtectionEnabled = :enabled, driveProtectionToken = :token WHERE userId = :id")
    fun updateDriveProtection(id: Int, enabled: Boolean, token: String?)

    @Query("DELETE FROM users")
    fun deleteAll()

    /**
     * Emits null while no user has this id, and a new value after each change to users.
     */
    @Query("SELECT * FROM users WHERE userId = :id")
    fun selectAsFlow(id: Int): Flow<UserEntity?>

    @Query("SELECT * FROM users")
    fun selectAllAsFlow(): Flow<List<UserEntity>>

    @Query("DELETE FROM users WHERE userId = :id")
    fun deleteById(id: Int)

    @Query("UPDATE users SET inEmergency = :inEmergency WHERE userId = :userId")
    fun updateUserInEmergency(userId: Int, inEmergency: Boolean)
}
