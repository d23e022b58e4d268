package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.melreno.paragonandroid.Helpers.ScreenLine;

import timber.log.Timber;

// host all the application arrays, lists and maps parameters
public class ConstantJavaCollections {

    // variable
    private static final String TAG = "ConstantJavaCollections";
    /**
     * Weak references, so these statics never keep the activity or context alive.
     */
    private static WeakReference<Activity> m_activity;
    private static WeakReference<Context> m_context;

    // constants for the application arrays, lists and maps
    private static ArrayList<ScreenLine> arrayListScreenLine;

    // constructor
    public ConstantJavaCollections(Activity activity_input, Context context_input) {

        Timber.d(" ConstantJavaCollections -> constructor ");

        // assign the context
        m_context = new WeakReference<>(context_input);

        // assign the activity
        m_activity = new WeakReference<>(activity_input);
    }

    // this method returns the arrayListScreenLine
    public static ArrayList<ScreenLine> getArrayListScreenLine() {

        Timber.d(" getArrayListScreenLine ");

        // Returns the shared list itself, which is null until it is set. Any change a caller makes
        // to it is seen by every other caller.
        return arrayListScreenLine;
    }

    // this method sets the arrayListScreenLine value
    public static void setArrayListScreenLine(ArrayList<ScreenLine> arrayListScreenLine_input) {

        Timber.d(" setArrayListScreenLine ");

        // Stores the caller's list reference, not a copy, so later changes made through that
        // reference show through the getter. Passing null clears it.
        arrayListScreenLine = arrayListScreenLine_input;
    }
}
