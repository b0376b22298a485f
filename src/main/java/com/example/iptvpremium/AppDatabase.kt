/*
 * Defines the Room database with a single FavoriteItem table and provides it through one lazily
 * built instance shared across the process.
 */
package com.example.iptvpremium

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FavoriteItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    // On déclare l'accès au DAO
    abstract fun favoriteDao(): FavoriteDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The first call builds the database while holding the companion's lock and stores it in
         * the volatile INSTANCE, so later calls on any thread return it directly;
         * applicationContext keeps the instance from holding a reference to the calling activity.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "iptv_premium_db" // C'est le nom physique de ton fichier de base de données
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
