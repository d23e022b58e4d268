package net.melreno.paragonandroid;

import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.mvvmsugarorm.internal.application.paragonandroidapplication.ParagonAndroidApplication;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * The app's application class as the tests run it (robolectric.properties). Robolectric keeps static
 * fields from one test to the next in one JVM, while each test gets a new application and data folder:
 * the ResourceHelper holder (the first init wins) and Timber's trees are cleared, then the app's own
 * onCreate runs.
 */
public class TestParagonAndroidApplication extends ParagonAndroidApplication {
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
    }
}
