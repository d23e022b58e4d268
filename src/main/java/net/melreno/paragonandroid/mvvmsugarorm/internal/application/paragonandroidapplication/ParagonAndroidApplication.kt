package net.melreno.paragonandroid.mvvmsugarorm.internal.application.paragonandroidapplication

import android.app.Application
import android.content.Intent
import com.orm.SugarContext
import net.melreno.paragonandroid.Helpers.ResourceHelper
import net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.GlobalScreenshotDetectionService
import timber.log.Timber

/**
 * The application class named in the manifest. It opens Sugar ORM (SugarContext, whose database
 * Helpers/SugarDBHelper reaches) and plants Timber's DebugTree before any screen starts, and keeps
 * itself for the callers that have no Context of their own (DatabaseHelper.getInstance()). It starts
 * GlobalScreenshotDetectionService, which watches for screenshots while the app runs.
 */
open class ParagonAndroidApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        SugarContext.init(this)
        ResourceHelper.init(this)
        startService(Intent(this, GlobalScreenshotDetectionService::class.java))
    }

    override fun onTerminate() {
        SugarContext.terminate()
        super.onTerminate()
    }

    companion object {
        private lateinit var instance: ParagonAndroidApplication

        @JvmStatic
        fun getInstance(): ParagonAndroidApplication = instance
    }
}
