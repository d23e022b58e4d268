package net.melreno.paragonandroid;

import android.content.Intent;

import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.mvvmsugarorm.internal.application.paragonandroidapplication.ParagonAndroidApplication;

import java.lang.reflect.Field;

import org.robolectric.Shadows;

import timber.log.Timber;

/**
 * The app's application class as the tests run it (robolectric.properties). Robolectric keeps static
 * fields from one test to the next in one JVM, while each test gets a new application and data folder:
 * the ResourceHelper holder (the first init wins) and Timber's trees are cleared, then the app's own
 * onCreate runs. The service that it starts is taken off Robolectric's started-services queue into
 * watcherStarted, so that the tests which run the services a screen starts see only those.
 */
public class TestParagonAndroidApplication extends ParagonAndroidApplication {
    public static Intent watcherStarted;

    @Override
    public void onCreate() {
        try {
            Field instance = ResourceHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Timber.uprootAll();
        super.onCreate();
        watcherStarted = Shadows.shadowOf(this).getNextStartedService();
    }
}
