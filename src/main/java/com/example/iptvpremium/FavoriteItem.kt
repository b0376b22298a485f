package com.example.iptvpremium

import androidx.room.Entity
import androidx.room.PrimaryKey

// Un favori stocké par Room : type vaut "movie", "series" ou "live".
@Entity(tableName = "favorites")
data class FavoriteItem(
    @PrimaryKey val streamId: Long,
    val name: String,
    val icon: String,
    val type: String
)
