/*
 * Forces a checkpoint of the app's SQLite database when it uses write-ahead logging. It opens the
 * database file by path, reads journal_mode, and only if that reads wal does it log the checkpoint
 * counters, run a TRUNCATE checkpoint and log the counters again. Cursor and database are shared
 * by try and finally, so whatever was opened gets closed on every exit path. Errors are logged and
 * not rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.sugar_orm

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import timber.log.Timber

/**
 *   Check the Write-Ahead Logging (WAL) mode in SugarOrm using the SQLiteDatabase API
 */
fun checkpointSugarOrmIfWALEnabled(context: Context) {
    // Nullable and declared outside try so that finally can see and close them.
    var cursor: Cursor? = null
    var database: SQLiteDatabase? = null

    try {
        Timber.d("checkpointSugarOrmIfWALEnabled")
        val dbPath = context.getDatabasePath("paragonHH.db").absolutePath
        // OPEN_READWRITE alone does not create the file, so a missing database throws and lands in
        // the catch.
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)

        Timber.d("checkpointSugarOrmIfWALEnabled-> set db")
        // Query the SQLite database for journal mode (to check if WAL is enabled)
        cursor = database.rawQuery("PRAGMA journal_mode", null)
        Timber.d("checkpointSugarOrmIfWALEnabled-> set cursor")

        if (cursor.moveToFirst()) {
            val journalMode = cursor.getString(0)
            Timber.d(
                "checkpointSugarOrmIfWALEnabled-> the journal_mode is: %s",
                journalMode
            )

            // Lowercased so that WAL in any case matches; other modes skip straight to closing.
            if (journalMode.lowercase(Locale.getDefault()) == "wal") {
                // If WAL is enabled, run PRAGMA wal_checkpoint(TRUNCATE)
                cursor.close()
                // A bare wal_checkpoint runs a passive checkpoint and returns busy, frames in the
                // log and frames checkpointed.
                cursor = database.rawQuery("PRAGMA wal_checkpoint", null)
                var busy = -99
                var walLog = -99
                var walCheckpoint = -99

                if (cursor.moveToFirst()) {
                    busy = cursor.getInt(0)
                    walLog = cursor.getInt(1)
                    walCheckpoint = cursor.getInt(2)
                }
                Timber.d(
                    "checkpointSugarOrmIfWALEnabled-> pre checkpoint, " +
                            "\nbusy: $busy " +
                            "\nwal log: $walLog " +
                            "\nwal checkpoint: $walCheckpoint"
                )

                cursor.close()
                cursor = database.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null)
                // rawQuery runs lazily; reading count forces the TRUNCATE checkpoint to execute.
                cursor.count

                cursor.close()
                cursor = database.rawQuery("PRAGMA wal_checkpoint", null)

                if (cursor.moveToFirst()) {
                    busy = cursor.getInt(0)
                    walLog = cursor.getInt(1)
                    walCheckpoint = cursor.getInt(2)
                }
                Timber.d(
                    "checkpointSugarOrmIfWALEnabled-> post checkpoint " +
                            "\nbusy: $busy  " +
                            "\nwal log: $walLog " +
                            "\nwal checkpoint: $walCheckpoint"
                )
            }
        }
        cursor.close()
        Timber.d("checkpointSugarOrmIfWALEnabled-> close cursor ")
        database.close()
        Timber.d("checkpointSugarOrmIfWALEnabled-> close db ")
    } catch (e: Exception) {
        // Every exception is swallowed here, so callers get no failure signal.
        Timber.e("checkpointSugarOrmIfWALEnabled-> Exception:\n${e.localizedMessage}")
    } finally {
        Timber.d("checkpointSugarOrmIfWALEnabled-> finally ")
        // Null only if the failure came before that resource was assigned.
        if (cursor != null) {
            cursor.close()
            Timber.d("checkpointSugarOrmIfWALEnabled-> finally, close cursor ")
        }
        if (database != null) {
            database.close()
            Timber.d("checkpointSugarOrmIfWALEnabled-> finally, close db ")
        }
    }
}
