package com.pd.thirtysixth_typesafenavigation_pl.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import net.melreno.paragonandroid.mvvmsugarorm.internal.application.paragonandroidapplication.ParagonAndroidApplication

/**
 * Private constructor, so getInstance() is the only way to get a helper and every caller shares
 * one instance for this database file.
 */
class DatabaseHelper private constructor(context: Context): SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION){

    companion object {
        // Database version
        private const val DB_VERSION = 46
        // Database name
        private const val DB_NAME = "paragonHH.db"

        // Single shared instance, created lazily by getInstance()
        @Volatile  private var instance: DatabaseHelper? = null

        /**
         * Double-checked locking: the lock is taken only while instance is still null.
         */
        fun getInstance():  DatabaseHelper {
            // If this public object is already created, then return the object
            if (instance != null)
                // Volatile makes a helper published by another thread fully visible here without
                // locking.
                return instance!!
            else {
                // Kotlin does not have a Synchronized keyword
                return synchronized(this) {
                    // if another thread allocates the object in bewteen the time of test for null
                    // and enterance into method return the second object instance
                    if (instance != null)
                        // Checked again under the lock so two threads that both saw null create
                        // only one helper.
                        instance!!
                    else {
                        // Create the instance of this object
                        // Need to reference an existing new instance of the application context
                        val context = ParagonAndroidApplication.getInstance().applicationContext
                        // Built from the application context, so the long-lived singleton keeps no
                        // Activity alive.
                        instance = DatabaseHelper(context)
                        // return the instance object
                        instance!!
                    } 

                }
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {

    }

    /**
     * SQLiteOpenHelper calls this on open when the stored version is below DB_VERSION.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }


}
