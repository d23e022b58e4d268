package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Static helpers for power, screen and display state. Every method catches its own exceptions and
 * returns a fixed fallback value instead of throwing.
 */
public class ConstantAppPowerMode {

    // variable
    private static final String TAG = "ConstantAppPowerMode";
    /**
     * These are weak references, so the statics never keep an activity or context alive. Each
     * static method overwrites them from its own argument before using them, so the most recent
     * caller wins.
     */
    private static WeakReference<Activity> m_activity;
    private static WeakReference<Context> m_context;

    // constructor
    public ConstantAppPowerMode(Activity activity_input, Context context_input){

        Timber.d("ConstantAppPowerMode-> constructor ");

        // assign the context
        m_context = new WeakReference<>(context_input);

        // assign the activity
        m_activity = new WeakReference<>(activity_input);
    }

    // this method checks if the device is in interactive mode or not
    public static boolean isDeviceInteractive(Context context_input){

        // Defaults to true, so a null context, a missing PowerManager or an exception all report
        // the device as interactive.
        boolean result_out = true;
        Timber.d("isDeviceInteractive");

        // check the input vale
        if(context_input != null){

            // assign the context
            m_context = new WeakReference<>(context_input);

            try {

                // get the interface to manage the power of the device
                PowerManager power_manager = (PowerManager) m_context.get().getSystemService(Context.POWER_SERVICE);

                // check the interface value
                if (power_manager != null) {
                    result_out = power_manager.isInteractive();
                }
            }
            catch (Exception ex) {
                Timber.e("isDeviceInteractive-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        Timber.d("isDeviceInteractive-> %s", result_out);

        // return the result
        return result_out;
    }

    // this method checks if the device is in idle mode or not
    public static boolean isDeviceInIdleMode(Context context_input){

        // Defaults to false: a null context, a missing service, an exception or an API level below
        // 23 all report the device as not idle.
        boolean result_out = false;
        Timber.d("isDeviceInIdleMode");

        // check the input vale
        if(context_input != null){

            // assign the context
            m_context = new WeakReference<>(context_input);

            try {

                // get the interface to manage the power of the device
                PowerManager power_manager = (PowerManager) m_context.get().getSystemService(Context.POWER_SERVICE);

                // check the interface value
                if (power_manager != null) {
                    // PowerManager.isDeviceIdleMode exists only from API 23 (M). Below that level
                    // the default of false stands.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        result_out = power_manager.isDeviceIdleMode();
                    }
                }
            }
            catch (Exception ex) {
                Timber.e("isDeviceInIdleMode-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        Timber.d("isDeviceInIdleMode-> %s", result_out);

        // return the result
        return result_out;
    }

    // this method checks if the device screen is on or not
    public static boolean isDeviceScreenOn(Context context_input){

        // Defaults to true. Only a display reporting STATE_OFF turns the result false.
        boolean result_out = true;
        Timber.d("isDeviceScreenOn");

        // check the input vale
        if(context_input != null){

            // assign the context
            m_context = new WeakReference<>(context_input);

            try {

                // casting to interface variable
                DisplayManager display_manager = (DisplayManager) m_context.get().getSystemService(Context.DISPLAY_SERVICE);
                PowerManager power_manager = (PowerManager) m_context.get().getSystemService(Context.POWER_SERVICE);

                // check the interface value
                if (display_manager != null) {

                    // go through all the displays
                    for (Display display : display_manager.getDisplays()) {

                        // check the screen state
                        if (display.getState() == Display.STATE_OFF) {
                            // The first display found off ends the check at once. With several
                            // displays, any one being off gives false. An empty display list
                            // leaves the result true.
                            Timber.d("isDeviceScreenOn-> %s", false);
                            return false;
                        }
                    }
                }
                else{
                    // The older PowerManager.isScreenOn is consulted only when no DisplayManager
                    // is available.
                    if (power_manager != null) {
                        Timber.d("isDeviceScreenOn-> %s", true);
                        result_out = power_manager.isScreenOn();
                    }
                }
            }
            catch (Exception ex) {
                Timber.e("isDeviceScreenOn-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        Timber.d("isDeviceScreenOn-> %s", result_out);

        // return the result
        return result_out;
    }



    // this method request a partial wake lock
    public static void requestPartialWakeLock(PowerManager.WakeLock wake_lock_input,
                                              Context context_input, String message_input){

        Timber.d("requestPartialWakeLock");

        // Nothing is requested unless the wake lock, context and message are all non-null and the
        // message is non-empty.
        if((wake_lock_input != null) && (context_input != null) && (message_input != null) && (!message_input.isEmpty())) {

            // assign the context
            m_context = new WeakReference<>(context_input);

            // The caller's lock is acquired with a 600000 ms timeout, which is 10 minutes, after
            // which the system releases it. The caller can release it earlier.
            try {

                // get the interface to manage the power of the device
                PowerManager power_manager = (PowerManager) m_context.get().getSystemService(Context.POWER_SERVICE);

                // check the interface value
                if (power_manager != null) {

                    // set the wake lock
                    wake_lock_input.acquire(600000);
                }
            }
            catch (Exception ex) {
                Timber.e("requestPartialWakeLock-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
    }

    // this method request keeping the screen on all the time
    public static void requestKeepScreenOn(Activity activity_input){

        // The flag is added only to an activity that is neither finishing nor destroyed. It
        // applies to that window, and nothing in this class clears it.
        Timber.d("requestKeepScreenOn");

        // check the value of the activity
        if(activity_input != null){

            // check the state of the activity
            if((!activity_input.isDestroyed()) && (!activity_input.isFinishing())){

                try {

                    // assign the activity to the class field
                    m_activity = new WeakReference<>(activity_input);

                    // keeping the screen on all the time
                    m_activity.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }
                catch (Exception ex) {
                    Timber.e("requestKeepScreenOn-> keep screen on, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }
    }

    // this method specify a particular screen orientation
    public static void requestDeviceOrientation(Activity activity_input, int orientation_input){

        // An orientation of -1 means none was given, and the current orientation is left as it is.
        Timber.d("setDeviceOrientation");

        // check values of the activity and orientation
        if((activity_input != null) && (orientation_input != -1)){

            // check the state of the activity
            if((!activity_input.isDestroyed()) && (!activity_input.isFinishing())){

                try {

                    // assign the activity to the class field
                    m_activity = new WeakReference<>(activity_input);

                    // switching within the orientations
                    switch (orientation_input){

                        // The input uses Configuration.ORIENTATION_* values. Each is mapped to the
                        // matching ActivityInfo.SCREEN_ORIENTATION_* request, since the two sets
                        // of constants differ.
                        case Configuration.ORIENTATION_PORTRAIT:

                            m_activity.get().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                            break;

                        case Configuration.ORIENTATION_LANDSCAPE:

                            m_activity.get().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                            break;

                        // Any other value, including ORIENTATION_UNDEFINED, falls back to a
                        // portrait request.
                        default:

                            m_activity.get().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                catch (Exception ex) {
                    Timber.e("setDeviceOrientation-> set device orientation, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }
    }

    // this method returns the device screen height and width
    public static int getDeviceScreenHighAndWidth(Activity activity_input, int screen_orientation_input){

        // Returns -1 when the activity is null, finishing or destroyed, when the orientation is
        // -1, or on an exception. Otherwise it returns a single dimension in pixels, not both.
        int result_out = -1;
        Timber.d("getScreenHighAndWidth");

        // check values of the activity and orientation
        if((activity_input != null) && (screen_orientation_input != -1)){

            // check the state of the activity
            if((!activity_input.isDestroyed()) && (!activity_input.isFinishing())){

                try {

                    // assign the activity to the class field
                    m_activity = new WeakReference<>(activity_input);

                    // define and object variable
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    // get the devise metric in the screen
                    m_activity.get().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // getting the height and width of the device screen
                    int height_display = displayMetrics.heightPixels;
                    int width_display = displayMetrics.widthPixels;

                    // get the screen height and width based on device screen  orientation
                    switch (screen_orientation_input){

                        // Portrait returns the height and landscape the width. When the argument
                        // matches the real orientation, both give the long side. For example, 1080
                        // wide by 2340 high in portrait gives 2340, and 2340 by 1080 in landscape
                        // also gives 2340.
                        case Configuration.ORIENTATION_PORTRAIT:

                            result_out = height_display;

                            break;

                        case Configuration.ORIENTATION_LANDSCAPE:

                            result_out = width_display;

                            break;

                        // Any other orientation value is treated as portrait and returns the
                        // height.
                        default:

                            result_out = height_display;
                    }

                    Timber.d("getScreenHighAndWidth-> the device screen height is: " + height_display + " and width:  " + width_display);
                }
                catch (Exception ex) {
                    Timber.e("getScreenHighAndWidth-> screen height etc, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }

        // return the result
        return result_out;
    }

    // this method returns the device screen size
    public static double getDeviceScreenSize(Activity activity_input){

        // -1 is returned for a null, finishing or destroyed activity, and whenever an exception is
        // caught.
        double result_out = -1;
        Timber.d("getScreenSize");

        // check value of the activity
        if(activity_input != null){

            // check the state of the activity
            if((!activity_input.isDestroyed()) && (!activity_input.isFinishing())){

                try {

                    // assign the activity to the class field
                    m_activity = new WeakReference<>(activity_input);

                    // define and object variable
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    // get the devise metric in the screen
                    m_activity.get().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // getting the device screen size
                    double size_display = -1;
                    double size_x = displayMetrics.widthPixels / displayMetrics.xdpi;
                    double size_y = displayMetrics.heightPixels / displayMetrics.ydpi;
                    size_display = Math.sqrt(Math.pow(size_x, 2) + Math.pow(size_y, 2));

                    result_out = size_display;

                    Timber.d("getScreenSize-> the device screen size is: " + size_display);
                }
                catch (Exception ex) {
                    Timber.e("getScreenSize-> screen size, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }

        // return the result
        return result_out;
    }

    // this method checks if the device is tablet or mobile
    public static boolean isDeviceTablet(Resources resources_input){

        // Defaults to false for null resources or an exception.
        boolean result_out = false;
        Timber.d("isDeviceTablet");

        // check value of the resource
        if(resources_input != null) {

            try {

                // apply the method
                int screen_layout = resources_input.getConfiguration().screenLayout;
                // screenLayout packs several fields. The mask keeps only the size class so it can
                // be compared with the SIZE_* constants. Only LARGE and XLARGE count as a tablet,
                // so SMALL and NORMAL give false.
                screen_layout = screen_layout & Configuration.SCREENLAYOUT_SIZE_MASK;

                // large screen devices
                boolean is_large_screen = (screen_layout == Configuration.SCREENLAYOUT_SIZE_LARGE);

                // extra large screen devices
                boolean is_xlarge_screen = (screen_layout == Configuration.SCREENLAYOUT_SIZE_XLARGE);


                // check if is large OR is extra large
                result_out = is_large_screen || is_xlarge_screen;
            }
            catch (Exception ex) {
                Timber.e("isDeviceTablet-> is it tablet, Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        // return the result
        Timber.d("isDeviceTablet-> is it device tablet: %s", result_out);
        return result_out;
    }



}
