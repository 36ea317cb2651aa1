/*
 * Manages user_circle, the link table between users and circles. It inserts links and looks them
 * up or removes them by circle or by user-and-circle pair.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordalin.datalayer.database.model.UserCircleEntity

@Dao
interface UserCircleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userCircle: UserCircleEntity)

    @Query("SELECT * FROM user_circle WHERE circleId = :circleId")
    fun selectByCircle(circleId: Int): List<UserCircleEntity>

    @Query("DELETE FROM user_circle WHERE circleId = :circleId AND userId = :userId")
    fun delete(userId: Int, circleId: Int)

    @Query("DELETE FROM user_circle WHERE circleId = :circleId")
    fun deleteByCircle(circleId: Int)

    /**
     * Runs the same delete as delete but takes circleId first. Both bind by name, so callers must
     * follow each signature's order.
     */
    @Query("DELETE FROM user_circle WHERE circleId = :circleId AND userId = :userId")
    fun deleteUserFromCircle(circleId: Int, userId: Int)
}
