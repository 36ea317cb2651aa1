/*
 * Keeps login rows, with inserts that replace on key conflict. selectAll is a Flow that re-emits
 * whenever logins changes, and rows can be cleared entirely or by type.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordalin.datalayer.database.model.LoginEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LoginDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg loginEntity: LoginEntity)

    @Query("DELETE FROM logins")
    fun deleteAll()

    @Query("SELECT * FROM logins")
    fun selectAll(): Flow<List<LoginEntity>>

    @Query("DELETE FROM logins WHERE type = :type")
    fun deleteByType(type: String)
}
