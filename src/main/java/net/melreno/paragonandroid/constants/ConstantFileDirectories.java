package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.lang.ref.WeakReference;

import timber.log.Timber;

// host all the application file directories paths
public class ConstantFileDirectories {

    // variable
    private static final String TAG = "ConstantFileDirectories";
    /**
     * Weak references, so the statics never hold the activity or context alive. Each method
     * overwrites m_context from its own argument.
     */
    private static WeakReference<Activity> m_activity;
    private static WeakReference<Context> m_context;

    // constants for the public and private directories and files
    private static final String PUBLIC_DIRECTORY_BACKUPS = "MelreNoParagonAndroid/Backups";
    /**
     * These keep their leading and trailing slashes. As the child argument of new File(parent,
     * child), duplicate and trailing separators are normalised, so the files directory plus
     * "/dailybackup/" gives ".../files/dailybackup".
     */
    public static final String PACKAGE_DIRECTORY_DAILY_BACKUP = "/dailybackup/";
    public static final String PACKAGE_DIRECTORY_END_SESSION_BACKUP = "/endsessionbackup/";

    // constructor
    public ConstantFileDirectories(Activity activity_input, Context context_input){

        Timber.d(" BackupRestoreHelper -> constructor ");

        // assign the activity and context
        m_context = new WeakReference<>(context_input);
        m_activity = new WeakReference<>(activity_input);
    }

    // this method returns the internal memory file directory path
    public static File getInternalMemoryPath(Context context_input) {

        Timber.d(" getInternalMemoryPath ");

        // Stays null when the context is null or getFilesDir throws. Only the path is returned;
        // nothing is created.
        File result_out = null;

        // check the value of the context
        if(context_input != null){

            try {

                // assign the context to the class field
                m_context = new WeakReference<>(context_input);

                // assign the file object
                result_out = m_context.get().getFilesDir();

                Timber.d(" getInternalMemoryPath -> file assign");

            }
            catch (Exception ex){
                Timber.e(" getInternalMemoryPath -> Exception: \n"+ ex.getLocalizedMessage());
            }
        }

        // return the result
        return result_out;
    }

    // this method returns the daily backup internal memory file directory path
    public static File getInternalMemoryFilePathDailyBackup(Context context_input) {

        Timber.d(" getInternalMemoryPathDailyBackup ");

        File result_out = null;

        // check the value of the context
        if(context_input != null){

            try {

                // assign the context to the class field
                m_context = new WeakReference<>(context_input);

                // getInternalMemoryPath is called twice, once to test for null and once to build
                // the path, and each call resets m_context. The result is null if the files
                // directory is unavailable. The backup directory itself is not created here.
                if(getInternalMemoryPath(m_context.get()) != null) {

                    // assign the file object
                    result_out = new File(getInternalMemoryPath(m_context.get()).toString(), PACKAGE_DIRECTORY_DAILY_BACKUP);

                    Timber.d(" getInternalMemoryPathDailyBackup -> file assign");
                }
            }
            catch (Exception ex){
                Timber.e(" getInternalMemoryPathDailyBackup -> Exception: \n"+ ex.getLocalizedMessage());
            }
        }

        // return the result
        return result_out;
    }

    // this method returns the end session backup internal memory file directory path
    public static File getInternalMemoryFilePathEndSessionBackup(Context context_input) {

        Timber.d(" getInternalMemoryPathEndSessionBackup ");

        File result_out = null;

        // check the value of the context
        if(context_input != null){

            try {

                // assign the context to the class field
                m_context = new WeakReference<>(context_input);

                // Same pattern as the daily backup path, with the end-session folder name as the
                // child.
                if(getInternalMemoryPath(m_context.get()) != null) {

                    // assign the file object
                    result_out = new File(getInternalMemoryPath(m_context.get()).toString(), PACKAGE_DIRECTORY_END_SESSION_BACKUP);

                    Timber.d(" getInternalMemoryPathEndSessionBackup -> file assign");
                }
            }
            catch (Exception ex){
                Timber.e(" getInternalMemoryPathEndSessionBackup -> Exception: \n"+ ex.getLocalizedMessage());
            }
        }

        // return the result
        return result_out;
    }

    // this method returns the file directory path to Download/MelreNoParagonAndroid/Backups
    public static File getPublicDirectoryPathForBackups() {

        Timber.d(" getPublicDirectoryPathForBackups ");

        File result_out = null;

        // Builds Downloads plus "MelreNoParagonAndroid/Backups". The path is not created or
        // checked for existence.
        try {

            // assign the file object
            result_out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    PUBLIC_DIRECTORY_BACKUPS);

            Timber.d(" getPublicDirectoryPathForBackups -> file assign");
        }
        catch (Exception ex){
            Timber.e(" getPublicDirectoryPathForBackups -> Exception: \n"+ ex.getLocalizedMessage());
        }

        // return the result
        return result_out;
    }

    // this method returns the daily backup file directory path to Download/MelreNoParagonAndroid/Backups/dailybackup
    public static File getPublicDirectoryFilePathDailyBackup() {

        Timber.d(" getPublicDirectoryFilePathDailyBackup ");

        File result_out = null;

        try {

            // The base path is built twice here as well. The result is null only if the base is
            // null or building the path throws.
            if(getPublicDirectoryPathForBackups() != null) {

                // assign the file object
                result_out = new File(getPublicDirectoryPathForBackups().toString(),
                        PACKAGE_DIRECTORY_DAILY_BACKUP);

                Timber.d(" getPublicDirectoryFilePathDailyBackup -> file assign");
            }
        }
        catch (Exception ex){
            Timber.e(" getPublicDirectoryFilePathDailyBackup -> Exception: \n"+ ex.getLocalizedMessage());
        }

        // return the result
        return result_out;
    }

    // this method returns the end session backup file directory path to Download/MelreNoParagonAndroid/Backups/endsessionbackup
    public static File getPublicDirectoryFilePathEndSessionBackup() {

        Timber.d(" getPublicDirectoryFilePathEndSessionBackup ");

        File result_out = null;

        try {

            // Same as the daily backup variant, with "/endsessionbackup/" as the child.
            if(getPublicDirectoryPathForBackups() != null) {

                // assign the file object
                result_out = new File(getPublicDirectoryPathForBackups().toString(),
                        PACKAGE_DIRECTORY_END_SESSION_BACKUP);

                Timber.d(" getPublicDirectoryFilePathEndSessionBackup -> file assign");
            }
        }
        catch (Exception ex){
            Timber.e(" getPublicDirectoryFilePathEndSessionBackup -> Exception: \n"+ ex.getLocalizedMessage());
        }

        // return the result
        return result_out;
    }
}
