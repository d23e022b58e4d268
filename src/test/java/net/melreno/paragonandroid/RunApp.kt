package net.melreno.paragonandroid

import android.app.Activity
import android.app.Application
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.PrintStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Not a test: the app's start command. Surefire's default includes skip it (no *Test name); run it with
 *   mvn -q test -Dtest=RunApp -Dtests.quiet=false
 * It starts the launcher activity (SplashScreen) in Robolectric through the application class and the
 * manifest, prints the screen's text, clicks Start to reach the main menu, and writes PNG screenshots
 * and logcat.txt to target/run/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    private val out = "target/run"

    private fun dump(v: View, depth: Int = 0) {
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        if (v.visibility == View.VISIBLE && (text.isNotEmpty() || id.isNotEmpty())) println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun show(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        println("== screen: ${activity.javaClass.simpleName}")
        dump(activity.window.decorView)
        Shots.capture(activity, out, name)
    }

    @Test
    fun run() {
        File(out).mkdirs()
        // the device's installation id, which a real device has and Robolectric leaves unset
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        println("== 1. start the launcher activity")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        show(splash, "01-splash")

        println("== 2. click Start")
        splash.findViewById<View>(R.id.start).performClick()
        var next = shadowOf(app).nextStartedActivity
        for (i in 0 until 50) {
            if (next != null) break
            Thread.sleep(100); ShadowLooper.idleMainLooper(); next = shadowOf(app).nextStartedActivity
        }
        println("started: $next")
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            show(Robolectric.buildActivity(cls, next).setup().get(), "02-main-menu")
        }

        PrintStream(File(out, "logcat.txt")).use { p ->
            ShadowLog.getLogs().forEach { p.println("${it.timeString} ${it.type} ${it.tag}: ${it.msg}") }
        }
        println("== done: screenshots and logcat.txt in " + File(out).absolutePath)
    }
}
