package net.melreno.paragonandroid.Helpers;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Lists the backup files of a directory for the restore dialogs and finds the picked one again. Each
 * entry is the file's last-modified time in milliseconds followed by " (dd/MM/yyyy HH:mm:ss)", the 22
 * characters the callers drop to get the number back.
 */
public class BackupRestoreHelper {

    /** Adds the directory's files that pass the filter, newest first, to the list and returns it. */
    public static ArrayList<String> getListOfFilesFromDirectoryWithLastModified(ArrayList<String> list, File directory, FileFilter fileFilter) {
        Timber.d(" getListOfFilesFromDirectoryWithLastModified ");
        File[] files = directory != null ? directory.listFiles(fileFilter) : null;
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK);
            for (File file : files) {
                list.add(file.lastModified() + " (" + dateFormat.format(new Date(file.lastModified())) + ")");
            }
        }
        return list;
    }

    /** The path of the directory's file that passes the filter and was last modified at that time, or null. */
    public static String getSelectedFileStringPathName(long lastModified, File directory, FileFilter fileFilter) {
        Timber.d(" getSelectedFileStringPathName ");
        File[] files = directory != null ? directory.listFiles(fileFilter) : null;
        for (File file : files != null ? Arrays.asList(files) : Collections.<File>emptyList()) {
            if (file.lastModified() == lastModified) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
