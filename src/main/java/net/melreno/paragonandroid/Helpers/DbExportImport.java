/*
 * Backs up the app's SQLite database into zipped .mac files and restores it from one.
 * backupDatabaseIntExt first checks that at least one customer row exists. It then picks a target
 * root: the app's files directory, non-emulated external storage, or a folder under public
 * Downloads. It checks free space there and calls exportDb. exportDb chooses a daily or
 * end-session subfolder, prunes old .db and .mac files from it, checkpoints the write-ahead log,
 * and zips the live database through exportDb_partCreatingZipFile. restoreDb checkpoints, removes
 * the current .db with its -shm and -wal files when both companions exist, and unzips the archive
 * into the database directory.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;

import timber.log.Timber;

/**
 * This class is responsible for backing up the database
 */
public class DbExportImport {
    /**
     * Used only for the Log.w warnings; all other logging goes through Timber.
     */
    private static final String TAG = "DbExportImport";

    /**
     * Produces an underscore, eight date digits, an underscore and six time digits. It is used
     * only for the intermediate backupFileDatabase name, and of that name only the parent
     * directory reaches the .mac path. restoreDb declares a local sdf that shadows this one.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.UK);

    /**
     * Shared helper instances; some FileHelper methods are called statically and others through
     * this instance.
     */
    private static final FileHelper mFileHelper = new FileHelper();
    private static final FileZipHelper mFileZipHelper = new FileZipHelper();

    // location of original database
    private static final File DATA_DIRECTORY_DATABASE =
            new File(Environment.getDataDirectory() +"/data/net.melreno.paragonandroid/databases/paragonHH.db");

    private static final String PACKAGE_NAME = "net.melreno.paragonandroid";

    private static final String PACKAGE_DIRECTORY = "/files/";
    /**
     * Subfolders appended to the chosen target root in exportDb; each is pruned with its own
     * maximum age.
     */
    private static final String PACKAGE_DIRECTORY_DAILY_BACKUP = "/dailybackup/";
    private static final String PACKAGE_DIRECTORY_END_SESSION_BACKUP = "/endsessionbackup/";
    /**
     * Relative to the public Downloads directory; used only when memoryType is 3.
     */
    private static final String PUBLIC_DIRECTORY_BACKUPS = "MelreNoParagonAndroid/Backups";

    /**
     * Joined with DATABASE_EXT to form "paragonHH.db", which restoreDb strips from the full path
     * to get the database directory.
     */
    private static final String DATABASE_NAME = "paragonHH";
    private static final String DATABASE_EXT = ".db";

    private static final int MINIMUMFILETIMEGAP = 15;

    /**
     * Seven days in milliseconds: 7*24*60*60 = 604800 as an int, then *1000L promotes to long,
     * giving 604,800,000.
     */
    private static final long MAXSCHEDULESESSIONBACKUPAGE = 7 * 24 * 60 * 60 * 1000L;
    /**
     * Four days in milliseconds: 345,600 * 1000L = 345,600,000.
     */
    private static final long MAXMANUALSESSIONBACKUPAGE = 4 * 24 * 60 * 60 * 1000L;

    /**
     * Zips the source database file into the destination .mac file.
     *
     * @param source Source file and directory for the file that have to be put to the mac file
     * @param destination Destination file and directory where have to be the mac file.
     */
    public static void exportDb_partCreatingZipFile(String source, String destination){
        Timber.d(" exportDb_creatingZipFilePart ");
        String sourceDbFile = source;
        String destinationMacFile = destination;
        // When either path is null or the source is missing, nothing is written and nothing is
        // reported; exportDb detects that by checking afterwards whether the .mac file exists.
        if (sourceDbFile != null && destinationMacFile != null){
            Timber.d(" exportDb_creatingZipFilePart -> the source name: " + sourceDbFile + " exist \n also destination name: " + destinationMacFile + " exist ");
            if (FileHelper.file_exists(sourceDbFile)) {
                Timber.d(" exportDb_creatingZipFilePart -> source file exist");
                mFileZipHelper.createZipFileWithFileInIt(sourceDbFile, destinationMacFile);
                Timber.d(" exportDb_creatingZipFilePart -> source *.db file added to zip file: " + sourceDbFile );
                Timber.d(" exportDb_creatingZipFilePart -> source file exist, createZipFileWithFileInIt");
            }
        }

    }



    /**
     * Restore the database from an exported .mac backup file
     *
     * @param importFileWithDirectory Path and name of the .mac backup file.
     * @return boolean True for a success, false for a fail
     */
    public static boolean restoreDb(String importFileWithDirectory) {
        Timber.d(" restoreDb ");
        // Local formatter that shadows the class-level sdf; it only timestamps the log lines.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        Date today = new Date();
        String todaysDate = sdf.format(today);

        boolean resultOfRestoring = false;
        Timber.d(" restoreDb - Restore data from mac with the backup directory and file name " + importFileWithDirectory  + " today: " + todaysDate);
        File tempOldBackupFile = new File (importFileWithDirectory);
        Timber.d(" restoreDb - import file to check was created " + tempOldBackupFile.toString() + " today: " + todaysDate);
        String fullFileNameAndPath = FileHelper.getFullDatabasePathWithName();
        Timber.d(" restoreDb -> file name and path to file that will be restored: " + fullFileNameAndPath);
        // Strips every occurrence of "paragonHH.db", so ".../databases/paragonHH.db" becomes
        // ".../databases/", the folder the archive is extracted into.
        String saveToDirectory = fullFileNameAndPath.replace(DATABASE_NAME + DATABASE_EXT, "");
        Timber.d(" restoreDb -> directory to file that will be restored: " + saveToDirectory);
        // SQLite in WAL mode keeps companion files named by appending -shm and -wal to the
        // database path.
        String shmFileName = fullFileNameAndPath + "-shm";
        String walFileName = fullFileNameAndPath + "-wal";

        //check  is existing the file and directory of the backup and destination backup.
        if ((tempOldBackupFile.exists() == true) && (mFileHelper.dir_exists(saveToDirectory) == true)) {
            // The next call merges pending log content into the .db before any file is deleted, so
            // no committed data is stranded only in the -wal file.
            Timber.d(" restoreDb -> the mac file exist and the destination as well  today: " + todaysDate);

            //save data into *.db from pending transaction.
            savePendingTransactionIntoDB();

            Timber.d(" restoreDb -> save all pending DB transaction into the *.db ");

            //delete shm and wal file to complete the saving process to the *.db file
            if (mFileHelper.file_exists(shmFileName) && mFileHelper.file_exists(walFileName)){
                Timber.d(" restoreDb -> the shm and wal file exists ");
                // delete .db, .wal and shm files from database directory
                mFileHelper.delete_file(fullFileNameAndPath);
                Timber.d(" restoreDb -> the *.db file was deleted ");
                mFileHelper.delete_file(shmFileName);
                Timber.d(" restoreDb -> the shm file was deleted ");
                mFileHelper.delete_file(walFileName);
                Timber.d(" restoreDb -> the wal file was deleted ");
            }

            //uncompress .mac file to .db file by putting it to the database directory.
            Timber.d(" restoreDb - the zip file  before uncompressed  today: " + todaysDate);
            // The target is the directory without a file name; the database file name comes from
            // the archive's contents.
            mFileZipHelper.unCompressPasswordProtectedFiles(importFileWithDirectory,( saveToDirectory ));
            Timber.d(" restoreDb - the zip file  after uncompressed  today: " + todaysDate);

            // True here means the preconditions held and every step ran. The outcome of the
            // extraction call does not change this value.
            resultOfRestoring = true;

            return resultOfRestoring;

        } else {
            resultOfRestoring = false;

            return resultOfRestoring;
        }
    }


    /**
     * Backup the current database to internal storage, external storage, or the public downloads directory
     *
     * @param typeOfBackup type of backup: 1 daily backup, 2 end session backup
     * @param memoryType where the backup goes: 1 internal memory (Context.getFilesDir),
     *                   2 external storage, 3 public downloads directory
     * @param context
     * @return boolean Success or failure of backup
     */
    public static boolean backupDatabaseIntExt(int typeOfBackup, int memoryType, Context context) {
        // The weak reference is dereferenced directly for memory type 1 with no null check.
        WeakReference<Context> contextWeakReference =  new WeakReference<Context>(context);
        // One flag per target. A target that was not selected is set to true, so the final AND
        // reflects only the chosen one.
        boolean result = false;
        boolean result1 = false;
        boolean result2 = false;
        boolean result3 = false;
        // if there is not a single customer record in the database we do not want to backup
        List<Customer> customerList = Customer.find(Customer.class, null, null, "id", "id desc", "1");
        if (!customerList.isEmpty()) {
            Timber.d("Backup - the customer data exist");
            Date date = new Date();
            if (memoryType == 1) {
                // backup to internal memory
                Timber.d("Backup - Internal storage - memory type 1 ");
                // Get the app's private files directory.
                File file = contextWeakReference.get().getFilesDir();
                Timber.d("Backup - Internal storage exist and the path is: " + file);
                Long FreeSpace = file.getFreeSpace();
                Timber.d("Backup - Internal storage exist and free space is: " + FreeSpace.toString());
                // The same threshold is used for all three targets: 3200 * 1024 = 3,276,800 bytes.
                if (FreeSpace > (3200 * 1024)) {
                    if (!exportDb(file.toString(), typeOfBackup, memoryType)) {
                        Timber.d("Backup - Database backup failed to internal storage at: " + date);
                        result1 = false;
                    } else {
                        Timber.d("Backup -  Database backup to internal storage  successful at " + date + " to " + file.toString());
                        result1 = true;
                    }
                } else {
                    Timber.d("Backup - Database backup failed to internal storage because it is no space there at: " + date);
                    result1 = false;
                }
            } else {
                // Internal storage was not requested, so it must not fail the combined result.
                result1 = true;
            }

            if (memoryType == 2) {
                // backup to external memory
                Timber.d("Backup - External storage - memory type 2 ");
                // External backup runs only when primary external storage is not emulated. On
                // emulated devices result2 stays false and the whole call returns false for
                // memoryType 2.
                if (!Environment.isExternalStorageEmulated()) {
                    Timber.d("Backup - External storage exist. The path is: " + Environment.getExternalStorageDirectory());

                    String sdCardPath = Environment.getExternalStorageDirectory().toString();

                    File sdCard = new File(sdCardPath);

                    // If the root is missing or not writable, result2 keeps its initial false and
                    // nothing is logged.
                    if (sdCard.exists() && sdCard.canWrite()) {
                        Timber.d("Backup - External storage exist and free space is: " + Long.valueOf(sdCard.getFreeSpace()).toString());
                        if (sdCard.getFreeSpace() > (3200 * 1024)) {
                            String destpath = sdCard.toString();
                            Timber.d("Backup -  External storage exist and the path is:" + sdCard);

                            if (!exportDb(destpath, typeOfBackup, memoryType)) {
                                Timber.d("Backup - Database backup to external storage failed at: " + date);
                                result2 = false;
                            } else {
                                Timber.d("Backup - Database backup to external storage successful at " + date + " to  "
                                        + sdCard);

                                result2 = true;

                            }
                        } else {
                            // result2 is not assigned here and keeps its initial false.
                            Timber.d("Backup - Database backup to external storage failed because it is no space there at: " + date);
                        }
                    }
                } else {
                    Timber.d("Backup - Database backup to external storage (ext storage do not exist) failed at: " + date);
                }
            } else {
                result2 = true;
            }
            if (memoryType == 3) {
                // backup to Downloads/MelreNoParagonAndroid/Backups directory
                Timber.d("Backup - Public Directory - memory type 3 ");
                // The folder is created when absent and the mkdirs result is not checked; a
                // failure shows up through exportDb's final file check.
                File docDirectory =
                        new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                PUBLIC_DIRECTORY_BACKUPS);

                if (!docDirectory.exists()) {
                    docDirectory.mkdirs();
                }
                Timber.d("Backup - Public Directory - Downloads storage exist and the path is: " + docDirectory);
                Long FreeSpace = docDirectory.getFreeSpace();
                Timber.d("Backup - Public Directory - Downloads storage exist and free space is: " + FreeSpace.toString());
                if (FreeSpace > (3200 * 1024)) {
                    if (!exportDb(docDirectory.toString(), typeOfBackup, memoryType)) {
                        Timber.d("Backup - Public Directory - Documents Database backup failed to internal storage at: " + date);
                        result3 = false;
                    } else {
                        Timber.d("Backup - Public Directory - Documents Database backup to internal storage  successful at " + date + " to " + docDirectory.toString());
                        result3 = true;
                    }
                } else {
                    Timber.d("Backup - Public Directory - Documents Database backup failed to internal storage because it is no space there at: " + date);
                    result3 = false;
                }
            } else {
                result3 = true;
            }

            // succeed only if the selected backup succeeded
            if (result1 == true && result2 == true  && result3 == true) {
                result = true;
            } else {
                result = false;
            }


        } else {
            Timber.d("Backup - the customer data do not exist. No data were backup! ");
            // An empty customer table counts as success, so callers don't treat a fresh database
            // as a failed backup.
            result = true;
        }


        return result;
    }

    /**
     * Checks for removable storage and that can be written to.
     *
     * @param fileOrDirectory The file or the directory that has to be checked in the device
     * @return boolean True if the sdcard is present
     */
    public static boolean SdIsPresent(String fileOrDirectory) {
        // Works for any path, not only removable storage. It returns true only when the path
        // exists, is a directory and is writable, so an ordinary file returns false.
        File sdCard = new File(fileOrDirectory);
        Timber.d(fileOrDirectory + " exists " + sdCard.exists() + " isDir " + sdCard.isDirectory() + " writable " + sdCard.canWrite());

        if (sdCard.exists() == true && sdCard.isDirectory() && sdCard.canWrite()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checkpoints pending WAL transactions into the database file
     */
    private static void savePendingTransactionIntoDB(){
        Timber.d(" savePendingTransactionIntoDB ");

        //get context
        Context context;
        // Takes the context from the ResourceHelper singleton, so static callers such as restoreDb
        // need no Context parameter.
        ResourceHelper mResourceHelper = ResourceHelper.getInstance();
        context =mResourceHelper.getContext();
        Timber.d(" savePendingTransactionIntoDB -> get context ");

        Timber.d(" savePendingTransactionIntoDB -> create a new Sugar DB Helper ");

        // Must run before the .db is zipped or deleted so that committed rows still held in the
        // write-ahead log are in the main file.
        SugarDBHelper.checkpointIfWALEnabled(context);
        Timber.d(" savePendingTransactionIntoDB -> checkpoint db ");

    }
    
    /**
     * Export the deployed database as a .mac file
     *
     * @param directory This is the directory to export to. If this is external this will be the sdcard.
     * @param typeOfBackup 1 for daily backup, 2 for end session backup
     * @param typeOfMemory 1 for internal, 2 for external, 3 for public directory
     * @return boolean True for a success, false for a fail
     */
    public static boolean exportDb(String directory, int typeOfBackup, int typeOfMemory) {
        Timber.d("exportDb");
        boolean healthyMacFile = false;

        File resourceFile = DATA_DIRECTORY_DATABASE;

        Long lastMod = Long.valueOf(resourceFile.lastModified());
        Date lmDate = new Date(resourceFile.lastModified());

        Timber.d("exportDb - resource file: " + resourceFile);
        // Suffix from the shared class-level formatter; see sdf.
        String todaysDate = sdf.format(new Date());

        // Both candidate folders are built up front; the switch below only creates the one for the
        // chosen backup type.
        File backupFileDirectoryDaily = new File(directory, PACKAGE_DIRECTORY_DAILY_BACKUP);
        File backupFileDirectoryEndSession = new File(directory, PACKAGE_DIRECTORY_END_SESSION_BACKUP);
        File backupFileDatabase;

            // All three cases do the same thing; the memory type affects the location only through
            // the directory argument. Any other value creates no folder.
            switch (typeOfMemory) {// memoryType means where the backup is going  1 for internal, 2 for Ext, 3 for public

                case 1:
                    Timber.d("exportDb memory type 1");
                    {
                        if (typeOfBackup == 1) {
                            backupFileDirectoryDaily = new File(directory, PACKAGE_DIRECTORY_DAILY_BACKUP);
                            if (!backupFileDirectoryDaily.exists()) {
                                backupFileDirectoryDaily.mkdirs();
                            }
                        }
                        if (typeOfBackup == 2) {
                            backupFileDirectoryEndSession = new File(directory, PACKAGE_DIRECTORY_END_SESSION_BACKUP);
                            if (!backupFileDirectoryEndSession.exists()) {
                                backupFileDirectoryEndSession.mkdirs();
                            }
                        }
                    }
                    break;

                case 2:
                    Timber.d("exportDb memory type 2");
                    if (typeOfBackup == 1) {
                        backupFileDirectoryDaily = new File(directory, PACKAGE_DIRECTORY_DAILY_BACKUP);
                        if (!backupFileDirectoryDaily.exists()) {
                            backupFileDirectoryDaily.mkdirs();
                        }
                    }
                    if (typeOfBackup == 2) {
                        backupFileDirectoryEndSession = new File(directory, PACKAGE_DIRECTORY_END_SESSION_BACKUP);
                        if (!backupFileDirectoryEndSession.exists()) {
                            backupFileDirectoryEndSession.mkdirs();
                        }
                    }
                    break;
                case 3:
                    Timber.d("exportDb memory type 3");
                    if (typeOfBackup == 1) {
                        Timber.d("exportDb memory type 3, keep type 1 - daily backup");
                        backupFileDirectoryDaily = new File(directory, PACKAGE_DIRECTORY_DAILY_BACKUP);
                        if (!backupFileDirectoryDaily.exists()) {
                            backupFileDirectoryDaily.mkdirs();
                        }
                    }
                    if (typeOfBackup == 2) {
                        Timber.d("exportDb memory type 3, keep type 2 - end session backup");
                        backupFileDirectoryEndSession = new File(directory, PACKAGE_DIRECTORY_END_SESSION_BACKUP);
                        if (!backupFileDirectoryEndSession.exists()) {
                            backupFileDirectoryEndSession.mkdirs();
                        }
                    }
                    break;
            }

            // Defaults to the daily folder. A typeOfBackup other than 1 or 2 therefore targets
            // dailybackup with no pruning and no folder creation, and the final existence check
            // decides the result.
            backupFileDatabase = new File(backupFileDirectoryDaily, DATABASE_NAME + todaysDate + DATABASE_EXT);

        if (typeOfBackup == 1) {
            // if a daily backup delete any old files in the daily backup directory
            Timber.d("exportDb keep type 1 - daily backup");
            backupFileDatabase = new File(backupFileDirectoryDaily, DATABASE_NAME + todaysDate + DATABASE_EXT);
            Timber.d("exportDb keep type 1 - file to backup: " + backupFileDatabase + " in DBExportImport");
            //scheduled session- 7 days
            mFileHelper.deleteOldFile(backupFileDirectoryDaily, MAXSCHEDULESESSIONBACKUPAGE, mFileHelper.dbFileFilter);
            mFileHelper.deleteOldFile(backupFileDirectoryDaily, MAXSCHEDULESESSIONBACKUPAGE, mFileZipHelper.macFileFilter);
        }
        if (typeOfBackup == 2){
            Timber.d("exportDb keep type 2 - end session backup");
            backupFileDatabase = new File(backupFileDirectoryEndSession, DATABASE_NAME + todaysDate + DATABASE_EXT);
            Timber.d("exportDb keep type 2 - file to backup: " + backupFileDatabase + " in DBExportImport");
            //manual session - 4 days
            mFileHelper.deleteOldFile(backupFileDirectoryEndSession, MAXMANUALSESSIONBACKUPAGE, mFileHelper.dbFileFilter);
            mFileHelper.deleteOldFile(backupFileDirectoryEndSession, MAXMANUALSESSIONBACKUPAGE, mFileZipHelper.macFileFilter);
        }

        // Only the parent folder is kept. For directory "/x" and a daily backup this is
        // "/x/dailybackup/".
        String destinationMacFilePathAndName = backupFileDatabase.getParent() + "/";

        // Gives "paragonHH", eight date digits, an underscore and nine time digits including
        // milliseconds, so two exports within the same second get distinct names.
        String nameWithDate = "paragonHH" + new SimpleDateFormat("ddMMyyyy_HHmmssSSS",Locale.UK).format(new Date());

        destinationMacFilePathAndName = destinationMacFilePathAndName + nameWithDate + ".mac";
        Timber.d("exportDb -> destination path with name for .mac: " + destinationMacFilePathAndName);
        //getting DATABASE_NAME with path
        String sourceFileNameAndPath = FileHelper.getFullDatabasePathWithName();
        Timber.d("exportDb -> source path with name for .mac: " + sourceFileNameAndPath);
        // The source path comes from FileHelper, not from DATA_DIRECTORY_DATABASE, which is only
        // logged above.
        if (sourceFileNameAndPath != null && FileHelper.file_exists(sourceFileNameAndPath)) {
            // Reads the whole transaction table purely for logging before the archive is made.
            showAllHHTransactions();
            Timber.d("exportDb -> show all HH transactions ");
            //checkpoint pending transactions into the *.db file before zipping it.
            savePendingTransactionIntoDB();
            Timber.d("exportDb -> save all pending DB transaction into the *.db ");

            // The checkpoint just above must come first so that the zipped .db holds all committed
            // data.
            exportDb_partCreatingZipFile(sourceFileNameAndPath,  destinationMacFilePathAndName);

            healthyMacFile = true;

        }else {
            Log.w(TAG, "exportDb -> the source db file for .mac do not exist ");
            healthyMacFile = false;
        }

        // Success needs both the source database and the .mac on disk; only the file's presence is
        // checked, not its contents.
        if (FileHelper.file_exists(destinationMacFilePathAndName) == false) {
            healthyMacFile = false;
            Log.w(TAG, "exportDb -> the mac file was not created ");
        }

        return healthyMacFile;
    }


    /**
     * Logs all HH transactions stored in the database
     */
    private static void showAllHHTransactions() {
        Timber.d(" showAllHHTransactions ");

        // Sugar ORM listAll loads every HHTransaction row into memory only to log the count and
        // the toString of each row.
        List<HHTransaction> contacts = HHTransaction.listAll(HHTransaction.class);
        Timber.d(" showAllHHTransactions -> add HH transactions to the list");
        if (contacts.isEmpty()){

            Log.w(TAG, " showAllHHTransactions -> list with HH transactions is empty");

        }else {
            Timber.d(" showAllHHTransactions -> list with HH transactions is not empty, \n" +
                    "HH transaction list size: " + contacts.size() + " \n" +
                    "HH transaction list items: " + contacts.toString());
        }
    }




}
