/*
 * Runs a database backup to up to three storage targets and reports whether any of them succeeded.
 * The constructor stores a context, an activity and a keep type. callEndSessionBackup and
 * callDailyBackup run the same sequence: memory type 3 only when the storage permission check
 * passes, then types 1 and 2, with a 100 ms pause before each. Every step goes through
 * backupDatabase, which hands the copy to DbExportImport.backupDatabaseIntExt. Both public methods
 * return true if at least one target reported success.
 */
package net.melreno.paragonandroid.Helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.lang.ref.WeakReference;
import java.util.Date;

import net.melreno.paragonandroid.constants.ConstantAppPermissions;

import timber.log.Timber;

public class CallToBackup {
    private static final String TAG = "CallToBackup";

    /**
     * Held weakly, so get() can return null once the context is collected. That value is passed
     * unchanged into the permission check and into DbExportImport.
     */
    private final WeakReference<Context> m_context;
    private final WeakReference<Activity> m_activity;
    /**
     * Passed unchanged as keepType to every backupDatabaseIntExt call; its meaning is defined
     * there.
     */
    private int mKeepType;


    public CallToBackup(Activity activity, Context context, int keepType) {
        Timber.d(" CallToBackup -> constructor ");
        this.m_context = new WeakReference<>(context);
        this.m_activity = new WeakReference<>(activity);
        this.mKeepType = keepType;

    }

    /**
     * call to Backup from any other wanted class
     *
     * @return - result in boolean
     */
    public boolean callEndSessionBackup() {
        // Steps run in a fixed order: 3, then 1, then 2. Example: with the permission denied, type
        // 3 stays false; if type 1 returns true and type 2 false, the method returns true.
        Timber.d(" callEndSessionBackup ");
        boolean result = false;
        boolean backUpMemory1, backUpMemory2, backUpMemory3;
        Date date = new Date();

        backUpMemory3 = false;
        if (ConstantAppPermissions.isStoragePermissionVerified(m_context.get())) {
            Timber.d(" callEndSessionBackup -> storage permission is verified for memory type 3");
            try {
                // An interrupt during the pause is printed and the backup goes on.
                Thread.sleep( 100 );
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // backupDatabase checks the permission again for type 3, so this outer check only
            // decides whether the call is made at all.
            backUpMemory3 = backupDatabase( mKeepType, 3);
            Timber.d(" callEndSessionBackup -> storage permission is verified for memory type 3 " +
                    "\n backup is done: "+ backUpMemory3 + "\n keep type: "+ mKeepType + " memory type 3 " );

        }

        Timber.d("callEndSessionBackup -> was run at: " + date);

        try {
            Thread.sleep( 100 );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Types 1 and 2 run whatever the permission result was.
        backUpMemory1 = backupDatabase(mKeepType, 1);
        Timber.d(" callEndSessionBackup -> backup is done: "+ backUpMemory1 + "\n keep type: "+ mKeepType + " memory type 1 " );

        try {
            Thread.sleep( 100 );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backUpMemory2 = backupDatabase(mKeepType, 2);
        Timber.d(" callEndSessionBackup -> backup is done: "+ backUpMemory2 + "\n keep type: "+ mKeepType + " memory type 2 " );


        // One success is enough, and the result does not say which target worked.
        if (backUpMemory3 || backUpMemory1 || backUpMemory2) {
            Timber.d(" callEndSessionBackup -> backup is done successfully for memory type 1 or 2 or 3 " );
            result = true;

        }

        return result;
    }

    /**
     * call daily backup from any other wanted class
     * @return result in boolean
     */
    public boolean callDailyBackup() {
        // Uses the same sequence and result rule as callEndSessionBackup, and only the log text
        // differs. Keep the two methods in step when changing either.
        Timber.d(" callDailyBackup ");
        boolean backUpMemory1, backUpMemory2, backUpMemory3;
        boolean result = false;

        Date date = new Date();
        backUpMemory3 = false;
        if (ConstantAppPermissions.isStoragePermissionVerified(m_context.get())) {
            Timber.d(" callDailyBackup -> storage permission is verified");
            try {
                Thread.sleep( 100 );
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            backUpMemory3 = backupDatabase(mKeepType, 3);
            Timber.d(" callDailyBackup -> storage permission is verified for memory type 3 " +
                    "\n backup is done: "+ backUpMemory3 + "\n keep type: "+ mKeepType + " memory type 3 " );

        }
        Timber.d("callDailyBackup -> was run at: " + date);

        try {
            Thread.sleep( 100 );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backUpMemory1 = backupDatabase(mKeepType, 1);
        Timber.d(" callDailyBackup -> backup is done: "+ backUpMemory1 + "\n keep type: "+ mKeepType + " memory type 1 " );

        try {
            Thread.sleep( 100 );
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backUpMemory2 = backupDatabase(mKeepType, 2);
        Timber.d(" callDailyBackup -> backup is done: "+ backUpMemory2 + "\n keep type: "+ mKeepType + " memory type 2 " );


        if (backUpMemory3 || backUpMemory1 || backUpMemory2) {
            Timber.d(" callDailyBackup -> backup is done successfully for memory type 1 or 2 or 3 " );
            result = true;
        }

        return result;
    }

    /**
     * Backs up the database for the given memory type.
     * Memory type 3 (public directory) is only backed up when the storage permission is verified.
     *
     * @param keepType   -> number - type of backups keep.
     * @param memoryType -> number - memory type of the backup (1, 2 or 3)
     * @return boolean
     */
    private boolean backupDatabase(int keepType, int memoryType) {

        Timber.d(" backupDatabase ");
        Date date = new Date();
        boolean exportInternal, exportExternal , exportExternalPubDir;
        boolean result = false;
        exportInternal = false;
        exportExternal = false;
        exportExternalPubDir = false;
        // Only 3 is handled specially. Every other value, including values outside 1 to 3, goes to
        // the else branch.
        Timber.d(" backupDatabase -> memory type: "+memoryType + " keep type: " + keepType );

        //backup DB file to Public directory
        if (memoryType == 3 ) {

            // Type 3 needs the storage permission. Without it no backup call is made and the
            // method returns false.
            if (ConstantAppPermissions.isStoragePermissionVerified(m_context.get())) {

                boolean backup;
                backup = DbExportImport.backupDatabaseIntExt(keepType, memoryType, m_context.get());
                if (backup) {
                    exportExternalPubDir = true;

                    Timber.d(" backupDatabase -> Database backup to public directory memory type 3 is successful at " + date);
                } else {
                    Timber.d(" backupDatabase -> Database backup failed to public directory memory type 3 at: " + date );

                }
            }

        } else {
            //backup DB file to de INTERNAL storage directory
            boolean backup = DbExportImport.backupDatabaseIntExt(keepType, memoryType, m_context.get());
            // For types other than 3, this first call decides the internal-storage flag.
            if (backup) {
                exportInternal = true;
                Timber.d(" backupDatabase -> Database backup to internal storage successful at " + date);
            } else {
                Timber.d(" backupDatabase -> Database backup failed at: " + date + " from the ViewStartSession ");
            }


            //backup DB file to EXTERNAL storage directory
            //call method form DbExportImport to backup database to EXTERNAL device storage
            if (!Environment.isExternalStorageEmulated()) {

                // Runs only when Environment reports external storage as not emulated, and repeats
                // the same backupDatabaseIntExt call with the same arguments. Example: on a device
                // with emulated storage, type 1 makes one call; on other devices it makes two, and
                // a success from either makes the method return true.
                backup = DbExportImport.backupDatabaseIntExt(keepType, memoryType, m_context.get());
                if (backup) {
                    exportExternal = true;
                    Timber.d(" backupDatabase -> Database backup to external storage successful at " + date);
                } else {
                    Timber.d(" backupDatabase -> Database backup to external storage (ext storage do not exist) failed at: " + date);

                }
            }

        }

        // The type-3 path can set only the public-directory flag. The other path can set up to two
        // flags.
        if (exportExternalPubDir || exportInternal || exportExternal) {
            Timber.d(" backupDatabase -> backup is done successfully for memory type 1 or 2 or 3 ");
            result = true;
        }

        return result;
    }
}
