/*
 * Room queries on the favorites table, keyed by streamId. Insert with REPLACE overwrites a row
 * with the same id, so a stream id is stored at most once across all types.
 */
package com.example.iptvpremium

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorites WHERE type = :type")
    fun getFavoritesByType(type: String): List<FavoriteItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: FavoriteItem)

    @Delete
    fun delete(item: FavoriteItem)

    @Query("DELETE FROM favorites WHERE streamId = :id")
    fun deleteByStreamId(id: Long)

    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE streamId = :id)")
    fun isFavorite(id: Long): Boolean
}
