package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * This class allows you to work with files.
 *
 */

public class FileHelper {

    private final static String TAG = FileHelper.class.getSimpleName();

    private final static String DATABASE_NAME   = "paragonHH";
    private final static String DATABASE_EXT    = ".db";
    private final static String MAC_EXT         = ".mac";
    private final static String JPG_EXT         = ".jpg";
    private final static String ZIP_EXT         = ".zip";

    /**
     * Baseline for deleteYoungerFileThanTimeBetween. It lives on between calls, but the first file
     * of each call overwrites it.
     */
    private Date date_prevFileDateTime;

    /**
     * This is FileFilter instance class to get the db files list and use them.
     */
    public FileFilter dbFileFilter = new FileFilter() {

        @Override
        public boolean accept(File file) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
            String time = sdf.format(new Date());


            Timber.d(" dbFileFilter "+ date_prevFileDateTime);
            // The match is case-sensitive. "paragonHH.db" and "paragonHH_1.db" match, but
            // "paragonHH.db-journal" does not.
            return (file.getName().startsWith(DATABASE_NAME) && file.getName().endsWith(DATABASE_EXT));
        }
    };

    /**
     * This is FileFilter instance class to get the mac files list and use them.
     */
    public FileFilter macFileFilter = new FileFilter() {

        @Override
        public boolean accept(File file) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
            String time = sdf.format(new Date());

            Timber.d(" macFileFilter "+ time);
            return (file.getName().startsWith(DATABASE_NAME) && file.getName().endsWith(MAC_EXT));
        }
    };

    /**
     * This is FileFilter instance class to get the jpg files list and use them.
     */
    public FileFilter jpgFileFilter = new FileFilter() {

        @Override
        public boolean accept(File file) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
            String time = sdf.format(new Date());

            Timber.d(" jpgFileFilter "+ time);
            // The match is case-sensitive, so ".JPG" names are not matched. No name prefix is
            // required.
            return (file.getName().endsWith(JPG_EXT));
        }
    };

    /**
     * This is FileFilter instance class to get all files list and use them.
     */
    public FileFilter anyFileFileFilter = new FileFilter() {

        @Override
        public boolean accept(File file) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
            String time = sdf.format(new Date());

            Timber.d(" anyFileFilter "+ time);
            // Directories are accepted too, and File.delete removes a directory only when it is
            // empty.
            return (true);
        }
    };

    /**
     * This method copy file (file source) to the specified file (file destination).
     *
     * @param sourceLocation            File: source location
     * @param destinationLocation       File: destination location
     */
    public void copyFile(File sourceLocation, File destinationLocation) {

        Timber.d( " copyFile ");

        try {

            // A missing source returns without touching the destination. Every exception is
            // logged, so the method never throws.
            if (sourceLocation.exists()) {

                Timber.d( " copyFile -> file src and dst exists");

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
                String time = sdf.format(new Date());

                Timber.d( " copyFile -> today date and time:"+time);


                FileChannel inChannel = null;
                try {
                    inChannel = new FileInputStream(sourceLocation).getChannel();
                } catch (FileNotFoundException e2) {

                    Timber.e(" copyFile -> inChannel,FileNotFoundException: \n" + e2.getLocalizedMessage());
                }

                Timber.d( " copyFile -> inChannel ");


                FileChannel outChannel = null;
                try {
                    // Opening the output stream truncates an existing destination before any data
                    // is read.
                    outChannel = new FileOutputStream(destinationLocation).getChannel();
                } catch (FileNotFoundException e2) {

                    Timber.e(" copyFile -> outChannel,FileNotFoundException: \n" + e2.getLocalizedMessage());
                }

                Timber.d( " copyFile -> outChannel");

                // If an open failed, that channel is null and transferTo throws. The finally block
                // still closes whichever channel did open, and the outer catch logs the exception.
                try {
                    try {
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    } catch (IOException e1) {

                        Timber.e(" copyFile -> transfer to,IOException: \n" + e1.getLocalizedMessage());
                    }
                    Timber.d( " copyFile -> try transfer channel ");
                } finally {
                    if (inChannel != null)
                        try {
                            inChannel.close();
                        } catch (IOException e) {

                            Timber.e(" copyFile -> inChannel,IOException: \n" + e.getLocalizedMessage());
                        }
                    Timber.d( " copyFile -> close inChannel ");

                    if (outChannel != null)
                        try {
                            outChannel.close();
                        } catch (IOException e) {

                            Timber.e(" copyFile -> outChannel,IOException: \n" + e.getLocalizedMessage());
                        }
                    Timber.d( " copyFile -> close outChannel ");

                }
            }
        } catch (Exception e) {

            Timber.e(" copyFile -> main exception,Exception: \n" + e.getLocalizedMessage());

        }
    }


    /**
     * This method is used to check data folder, if any files must be deleted
     *
     * @param directoryForFiles     File:       directory for check and delete files
     * @param delete_Time           int:        delete time
     * @param delete_Unit           String:     unit for delete time
     * @param fileFilter            FileFilter: filters file for deleting
     */
    public void deleteYoungerFileThanTimeBetween(File directoryForFiles, int delete_Time, String delete_Unit, FileFilter fileFilter) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());
        Timber.d(" deleteYoungerFileThanTimeBetween with file filter  " + fileFilter.toString() + " " + time);

        // listFiles returns null for a path that is not a readable directory, so a missing
        // directory lands in the else branch.
        if (directoryForFiles.listFiles(fileFilter) != null && directoryForFiles.listFiles(fileFilter).length != 0) {

            int item = 1;

            // listFiles returns the files in no set order, so they are sorted oldest first.
            File[] files_toDeleteOrNot = directoryForFiles.listFiles(fileFilter);
            Arrays.sort(files_toDeleteOrNot, (file_one, file_two) -> Long.compare(file_one.lastModified(), file_two.lastModified()));
            for (File file_toDeleteOrNot : files_toDeleteOrNot) {

                Timber.d(  " deleteYoungerFileThanTimeBetween - file last modified file name and place: " + file_toDeleteOrNot.toString());
                Timber.d(  " deleteYoungerFileThanTimeBetween - sequence before - item count: " + item);


                Date date_CurrentFileDateTime = new Date(file_toDeleteOrNot.lastModified());
                Timber.d(  " deleteYoungerFileThanTimeBetween - previous file date and time: " + date_prevFileDateTime);
                Timber.d(  " deleteYoungerFileThanTimeBetween - current file date and time: " + date_CurrentFileDateTime);

                // The oldest file only sets the baseline. Each later file is kept when it was
                // modified more than the delete time after the last kept file, and deleted
                // otherwise. With 2 "hours" and files at 10:00, 11:00 and 12:30, 11:00 is deleted
                // and 12:30 is kept.
                if (date_prevFileDateTime != null && !date_prevFileDateTime.toString().isEmpty() && (item != 1)) {

                    Timber.d(  " deleteYoungerFileThanTimeBetween - previous date is not empty or null ");

                    Date date_PrevMaxFileModYearDate = addExtraToDate( date_prevFileDateTime, delete_Time, delete_Unit);

                    Timber.d(  " deleteYoungerFileThanTimeBetween -" +
                            "\nBeforeExtra: " + date_prevFileDateTime +
                            "\n Date extra: " + date_PrevMaxFileModYearDate +
                            " \nCurrent After Extra - else " +
                            "\nCurrent:     " + date_CurrentFileDateTime);
                    if (date_CurrentFileDateTime.after(date_PrevMaxFileModYearDate)) {

                        Timber.d(  " deleteYoungerFileThanTimeBetween - not deleting file: " + file_toDeleteOrNot.toString());

                        date_prevFileDateTime = date_CurrentFileDateTime;

                    } else {

                        Timber.d(" deleteYoungerFileThanTimeBetween - deleting file: " + file_toDeleteOrNot.toString());

                        // Subtracting the extra again gives back the previous baseline, so a
                        // deleted file never moves it.
                        date_prevFileDateTime = addExtraToDate( date_PrevMaxFileModYearDate, -delete_Time, delete_Unit);

                        Timber.d(  " deleteYoungerFileThanTimeBetween - added old file date to prevFileDate: " + date_prevFileDateTime);

                        file_toDeleteOrNot.delete();

                    }
                } else {

                    Timber.d(  " deleteYoungerFileThanTimeBetween - previous date for file do not exist ");

                    date_prevFileDateTime = date_CurrentFileDateTime;

                    Timber.d(  " deleteYoungerFileThanTimeBetween - added old file date to current: " + date_prevFileDateTime);

                }

                item++;
                Timber.d(  " deleteYoungerFileThanTimeBetween - sequence after - item count: " + item);
            }

        } else {

            Timber.d("deleteYoungerFileThanTimeBetween - the directory is empty for delete files: ");

        }
    }

    /**
     * This method is used to check data folder, if any file must be deleted
     * This is mean delete all old files from specific delete time to now
     *
     * @param directoryForFiles     File:       directory for check and delete files
     * @param delete_Time           int:        delete time
     * @param delete_Unit           String:     unit for delete time
     * @param fileFilter            FileFilter: filters file for deleting
     */
    public void deleteOldFileFromNow (File directoryForFiles, int delete_Time, String delete_Unit, FileFilter fileFilter){

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());

        // Now is taken once, so every file is compared against the same instant.
        Date date = new Date();

        Timber.d(" deleteOldFileFromNow with file filter  " + fileFilter.toString() +" "+ time );


        if (directoryForFiles.listFiles(fileFilter) != null && directoryForFiles.listFiles(fileFilter).length != 0) {

            for (File file_toDeleteOrNot : directoryForFiles.listFiles(fileFilter)) {

                Timber.d(  " deleteOldFileFromNow - file last modified file name and place: " + file_toDeleteOrNot.toString());


                Date date_CurrentFileDateTime = new Date(file_toDeleteOrNot.lastModified());
                Timber.d(  " deleteOldFileFromNow - current file date and time: " + date_CurrentFileDateTime);

                // With 3 "days", a file modified 3 days and 1 minute ago is deleted and one
                // modified 2 days ago is kept.
                Date date_CurrentMaxFileModYearDate = addExtraToDate(date_CurrentFileDateTime, delete_Time, delete_Unit);

                Timber.d(  " deleteOldFileFromNow -" +
                        "\nBeforeExtra: " + date_CurrentFileDateTime +
                        "\n Date extra: " + date_CurrentMaxFileModYearDate +
                        " \nCurrent After Extra - else " +
                        "\nCurrent:     " + date_CurrentFileDateTime);

                // the file is old when now is past its modification date plus the delete time
                if (date.after(date_CurrentMaxFileModYearDate)) {

                    Timber.d(  " deleteOldFileFromNow - deleting file: " + file_toDeleteOrNot.toString());
                    file_toDeleteOrNot.delete();

                } else {

                    Timber.d(  " deleteOldFileFromNow - not deleting file: " + file_toDeleteOrNot.toString());

                }
            }


        } else {

            Timber.d("deleteOldFileFromNow - the directory is empty for delete files: ");

        }
    }

    /**
     * This method is used to check data folder, if any file must be deleted
     * This is mean delete all files last modified longer ago than the delete time
     *
     * @param directoryForFiles     File:       directory for check and delete files
     * @param delete_Time           long:       delete time in milliseconds
     * @param fileFilter            FileFilter: filters file for deleting
     */
    public void deleteOldFile(File directoryForFiles, long delete_Time, FileFilter fileFilter) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());

        Timber.d(" deleteOldFile with file filter  " + fileFilter.toString() +"  "+ time );

        if (directoryForFiles.listFiles(fileFilter) != null && directoryForFiles.listFiles(fileFilter).length != 0) {

            for (File file_toDeleteOrNot : directoryForFiles.listFiles(fileFilter)) {

                Timber.d(  " deleteOldDbFile - file last modified file name and place: " + file_toDeleteOrNot.toString());

                Long lastModified = file_toDeleteOrNot.lastModified();
                Timber.d(  " deleteOldDbFile - system current time in milliseconds: " + System.currentTimeMillis());

                // Only files strictly older than delete_Time milliseconds are deleted; 7 days is
                // 604800000.
                if (lastModified + delete_Time < System.currentTimeMillis()) {

                    Timber.d(  " deleteOldDbFile - deleted file: " + file_toDeleteOrNot.toString());

                    file_toDeleteOrNot.delete();
                }

            }
        } else {

            Timber.d("deleteOldDbFile - the directory is empty for delete files: ");
        }
    }

    /**
     * This method is used to add extra minutes, hours or days to a date
     *
     * @param toModyfy_Date     Date:   date to modify
     * @param extra_Time        int:    extra
     * @param extra_Unit        String: unit of the extra ("minutes", "hours" or "days")
     * @return Date
     */
    private Date addExtraToDate( Date toModyfy_Date, int extra_Time, String extra_Unit) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());
        Timber.d(" addExtraToDay: "+ time);

        Timber.d(" addExtraToDay - date_From " + toModyfy_Date + " added: " + extra_Time + " added where: " + extra_Unit);

        Calendar c = Calendar.getInstance();
        c.setTime(toModyfy_Date);

        // Units match ignoring case. Any other unit leaves the date unchanged, which gives the
        // delete methods a zero delete time. A negative extra moves the date back.
        if (extra_Unit.equalsIgnoreCase("minutes")) {
            c.add(Calendar.MINUTE, extra_Time);
            Timber.d( " addExtraToDay: " + extra_Unit);
        } else if (extra_Unit.equalsIgnoreCase("hours")) {
            c.add(Calendar.HOUR_OF_DAY, extra_Time);
            Timber.d( " addExtraToDay: " + extra_Unit);
        } else if (extra_Unit.equalsIgnoreCase("days")) {
            // Adding to DAY_OF_WEEK moves whole calendar days and rolls month and year. Across a
            // daylight-saving change a day can be 23 or 25 hours, while minutes and hours are
            // fixed lengths.
            c.add(Calendar.DAY_OF_WEEK, extra_Time);
            Timber.d( " addExtraToDay: " + extra_Unit);
        }

        Date date_modifyDate = c.getTime();
        Timber.d( " addExtraToDay - date_modifyDate " + date_modifyDate);

        return date_modifyDate;
    }

    /**
     * This method is used to change file extension
     *
     * @param fileName          File:        file to change extension
     * @param newFileExtension  String:      new file extension
     * @return File
     */
    public File changeFileExtension(File fileName, String newFileExtension) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());
        Timber.d(" changeFileExtension: "+ time);

        int position = 0;
        String extension = fileName.getName();
        String newName = extension;
        // strip the old extension if the file has one
        if (extension.contains(".")) {
            // 46 is the character code of '.', so only the last extension is replaced. With "zip",
            // "a.tar.gz" gives "a.tar.zip", "data" gives "data.zip" and ".profile" gives ".zip".
            position = extension.lastIndexOf(46);
            newName = extension.substring(0, position);
        }
        newName = newName + "." + newFileExtension;

        File newFile2 = new File(fileName.getParentFile(),newName);
        // After a successful rename the file is at parent/newName, which is returned; otherwise
        // the old path is returned.
        if (fileName.renameTo(newFile2)) {
            return newFile2;
        }

        return fileName;
    }

    /**
     * Returns the file name without its extension, or an empty string if the file is null or does not exist.
     *
     * @param originalFile  File:  original file
     * @return String
     */
    private static String getFileNameWithoutExtension(File originalFile) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.UK);
        String time = sdf.format(new Date());
        Timber.d(" getFileNameWithoutExtension: " + time);

        String name = "";
        try {

            if (originalFile != null) {
                if (originalFile.exists()) {
                    // Strips the last dot and what follows only when at least one non-dot
                    // character follows. "a.tar.gz" gives "a.tar", "name." stays "name." and
                    // ".bashrc" gives "".
                    name = originalFile.getName().replaceFirst("[.][^.]+$", "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * This method check for directory if exists
     *
     * @param path  String:     directory path
     * @return boolean
     */
    public boolean dir_exists(String path) {

        boolean exists = false;
        File fileOrDirectory = new File(path);

        if (fileOrDirectory.exists()&& fileOrDirectory.isDirectory()) {

            exists = true;
        }
        return exists;
    }

    /**
     * This method deletes the file at the path
     *
     * @param file_name  String:  file name with path
     * @return boolean   true when the file was deleted
     */
    public boolean delete_file(String file_name) {
        Timber.d(" delete_file ");
        return file_name != null && new File(file_name).delete();
    }

    /**
     * This method check for file if exists
     *
     * @param file_name  String:  file name with path
     * @return boolean
     */
    public static boolean file_exists(String file_name) {

        Timber.d(" file_exists ");
        boolean isFileExist = false;

        if(file_name != null){

            try {

                Timber.d(" file_exists -> file path and name exist ");

                File extStore = new File(file_name);

                // A path naming a directory returns false here.
                if (extStore.exists() && extStore.isFile()) {

                    Timber.d(" file_exists -> file exist and it is file ");

                    isFileExist = true;
                }

            } catch (Exception e) {
                Timber.e(" file_exists -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return isFileExist;
    }

    /**
     * This method read the file and return file size in kilobytes, megabytes and byte
     *
     * @param file_name      String:  file name with path
     * @param size_scale     String:  scale
     * @return  long
     */
    public long file_size(String file_name, String size_scale){

        Timber.d(" file_size ");
        long file_size = 0;

        if(file_name != null && size_scale != null){

            try {

                if (file_exists(file_name)) {
                    Timber.d(" file_size -> file name with path exist and file exist ");

                    File extStore = new File(file_name);

                    // Scale names match exactly and case-sensitively; any other value returns
                    // bytes. A missing file or a null argument returns 0.
                    switch (size_scale){

                        case "kilobytes":

                            // Integer division truncates. 1536 bytes give 1 kilobyte, and anything
                            // under 1048576 bytes gives 0 megabytes.
                            file_size = extStore.length() / 1024;
                            Timber.d(" file_size -> file size in kilobytes:  " + file_size);
                            break;

                        case "megabytes":

                            file_size = extStore.length() / 1024 / 1024;
                            Timber.d(" file_size -> file size in megabytes:  " + file_size);
                            break;

                        default:

                            file_size = extStore.length();
                            Timber.d(" file_size -> file size in bytes:  " + file_size);
                            break;
                    }


                }

            } catch (Exception e) {
                Timber.e(" file_size -> Exception: \n" + e.getLocalizedMessage());
            }
        }

        return file_size;
    }

    /**
     * Method for checking full database name with path
     *
     * @return String
     */
    public static String getFullDatabasePathWithName() {

        Timber.d( "getFullDatabasePathWithName ");

        Context context = ResourceHelper.getInstance().getContext();
        if(context != null){

            return context.getDatabasePath(DATABASE_NAME + DATABASE_EXT).getAbsolutePath();
        }

        // Null when no context is available, so callers must check it before building a File from
        // it.
        return null;
    }

    /**
     * Method for checking internal memory path
     *
     * @param context Context:  context
     * @return File
     */
    public File getInternalMemoryPath (Context context){

        Timber.d( " getInternalMemoryPath -> file ");

        File internalMemoryPath = null;

        if (context != null) {

            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            internalMemoryPath = contextWeakReference.get().getFilesDir();

            Timber.d( " getInternalMemoryPath -> path: " + internalMemoryPath.toString());

        }


        return internalMemoryPath;

    }

    /**
     * Method for checking internal memory space
     *
     * @param internalMemoryPath File:  internal memory path
     * @return Long
     */
    public Long getInternalMemoryFreeSpace (File internalMemoryPath){

        Timber.d( " getInternalMemoryFreeSpace ");

        if (internalMemoryPath != null) {

            return internalMemoryPath.getFreeSpace();
        }

        // Null for a null path, and unboxing it into a long throws NullPointerException. A path
        // that names no partition gives 0 from getFreeSpace.
        return null;
    }

    /**
     * Method for checking start logo file
     *
     * @param startMenuLogoFile File:  start menu logo file
     * @return boolean
     */
    public boolean isFileExistInStorage (File startMenuLogoFile){

        Timber.d( " isFileExistInStorage ");

        // Only existence is checked, so a directory also counts. file_exists differs and requires
        // a regular file.
        if (startMenuLogoFile == null) {

            Timber.e( " isFileExistInStorage -> input file is null ");
            return false;

        }else if (!startMenuLogoFile.exists()) {

            Timber.e( " isFileExistInStorage -> input file do not exist ");
            return false;
        }else {

            Timber.e( " isFileExistInStorage -> input file exist");
            return true;

        }
    }


    /**
     * Method for getting latest file image according download
     *
     * @param startMenuLogoFile File:  start menu logo file
     * @return Bitmap
     */
    public Bitmap getLatestBitmapFromFile (File startMenuLogoFile){

        Timber.d( " getLatestBitmapFromFile ");

        if (startMenuLogoFile != null) {

            try {
                // decodeStream returns null when the content cannot be decoded. A null result
                // therefore also means an unreadable image, not only a missing file.
                return BitmapFactory.decodeStream(new FileInputStream(startMenuLogoFile));

            } catch (FileNotFoundException e) {

                Timber.d( " getLatestBitmapFromFile -> FileNotFoundException \n" + e.getLocalizedMessage());

            }
        }

        return null;

    }

    /**
     * Method for checking if logo directory has been created
     *
     * @param logoDir   String
     * @param context   Context
     * @return boolean
     */
    public boolean createDirectoryInInternalStorage (String logoDir, Context context){

        Timber.d( " isDirectoryInInternalStorageCreated ");

        boolean createdDir = false;

        if (logoDir != null && context != null) {

            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            File path = getInternalMemoryPath (contextWeakReference.get());

            if (!path.exists()){

                Timber.e( " isDirectoryInInternalStorageCreated -> internal memory path do not exist: " + path.toString());

                path.mkdirs();

                Timber.e( " isDirectoryInInternalStorageCreated -> internal memory path was created: " + path.toString());

            }

            File startMenuLogoDir = new File(path.toString(), logoDir);

            // Returns true only when the logo directory was missing on entry, whatever mkdirs
            // reports. An existing directory gives false, so false does not mean it is absent.
            if (!startMenuLogoDir.exists()){

                Timber.e( " isDirectoryInInternalStorageCreated -> internal memory path with logo directory do not exist: " + startMenuLogoDir.toString());

                startMenuLogoDir.mkdirs();

                createdDir = true;

                Timber.e( " isDirectoryInInternalStorageCreated-> internal memory path with logo directory was created ");

            }
        }else {

            Timber.e( " isDirectoryInInternalStorageCreated -> the logo directory or context do not exist");
        }

        return createdDir;

    }

    /**
     * Method for getting the most recently modified file in a directory that matches the filter,
     * creating the directory if it does not exist
     *
     * @param path_to_files             File    :       path to files
     * @param fileFilter                FileFilter:     file filter
     * @param create_specific_directory String  :       specific directory
     * @return File
     */
    public File getNewestFileWithFilter (File path_to_files, FileFilter fileFilter, String create_specific_directory){

        Timber.d( " getTheNewestFileWithFilter ");

        File chosenFile = null;

        if ( path_to_files != null && fileFilter != null && create_specific_directory != null) {

            File path_and_directory = new File(path_to_files.toString(), create_specific_directory);

            // When the directory has to be created, the method returns null even though the
            // directory now exists.
            if (!path_and_directory.exists()){

                Timber.e( " getTheNewestFileWithFilter -> directory do not exist, create one ");

                path_and_directory.mkdirs();

            }else{


                for (File file : path_and_directory.listFiles(fileFilter)) {

                    Long lastModified = file.lastModified();

                    Timber.d( " getTheNewestFileWithFilter -> old file name: " + file.getName().toString() + " last modified: " + lastModified);

                    Date date_CurrentFileDateTime = new Date(file.lastModified());

                    Timber.d( " getTheNewestFileWithFilter -> last modified Date: " + date_CurrentFileDateTime);

                    // This formatting only feeds the log.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK);

                    String dateString = formatter.format(date_CurrentFileDateTime);

                    Timber.d( " getTheNewestFileWithFilter -> last modified Formatted Date: " + dateString);

                    if (chosenFile == null){
                        Timber.d( " getTheNewestFileWithFilter -> newest file do not exist - replace by old file ");

                        chosenFile = file;

                    } else if (lastModified > chosenFile.lastModified()) {

                        Timber.d( " getTheNewestFileWithFilter -> newest file exist - replaced by old file now ");

                        chosenFile = file;
                    }
                }

            }

        }else{

            Timber.e( " getTheNewestFileWithFilter -> the memory path, file filter or specific directory is empty");

        }

        return chosenFile;
    }


}
