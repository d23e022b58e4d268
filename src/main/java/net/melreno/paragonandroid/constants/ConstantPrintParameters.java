/*
 * Holds printer identifier strings, charset names and print size limits as public static
 * constants. The two constructors differ only in that the two-argument one logs and replaces the
 * shared static activity and context references.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

// host all the application printing parameters
public class ConstantPrintParameters {

    // variable
    private static final String TAG = "ConstantPrintParameters";
    private static WeakReference<Activity> m_activity;
    private static WeakReference<Context> m_context;

    // constants
    public static final String PRINTER_HONEYWELL = "RP4";
    public static final String PRINTER_UNITECH = "SP";
    public static final String PRINTER_WOOSIM = "WOOSIM";

    /**
     * These are standard charset names that java.nio.charset.Charset.forName accepts; ISO-8859-1
     * and US-ASCII must exist on every Java platform.
     */
    public static final String CHARSET_ISO8859_1 = "ISO-8859-1";
    public static final String CHARSET_US = "US-ASCII";
    public static final String CHARSET_WIN1252 = "Windows-1252";

    // for printing framework
    public static final int MAX_UNITECH_PRINT_CHARACTER_LENGTH = 62;
    public static final int MAX_UNITECH_PRINT_IMAGE_TEXT_SIZE = 30;
    public static final int MAX_UNITECH_PRINT_IMAGE_WIDTH = 800;

    // constructor
    public ConstantPrintParameters() {}

    // constructor
    public ConstantPrintParameters(Activity activity_input, Context context_input) {

        // The no-argument constructor above leaves the static references untouched.
        Timber.d(" ConstantPrintParameters -> constructor ");

        // assign the context
        m_context = new WeakReference<>(context_input);

        // assign the activity
        m_activity = new WeakReference<>(activity_input);
    }
}
