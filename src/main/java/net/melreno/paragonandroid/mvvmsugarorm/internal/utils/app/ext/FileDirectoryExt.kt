package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.content.Context
import android.os.Environment

import java.io.File

import timber.log.Timber

/**
 * Both sub folders sit under Downloads. DIRECTORY_APPS + PACKAGE_DIRECTORY_INTERNAL gives
 * "MelreNoParagonAndroid/Apps/internal/", so with Downloads at /storage/emulated/0/Download the
 * folder is /storage/emulated/0/Download/MelreNoParagonAndroid/Apps/internal. File drops the
 * trailing slash from the path.
 */
private const val DIRECTORY_APPS = "MelreNoParagonAndroid/Apps"
private const val PACKAGE_DIRECTORY_INTERNAL = "/internal/"
private const val PACKAGE_DIRECTORY_EXTERNAL = "/external/"

/**
 * Has no members; the helpers in this file are top-level functions.
 */
class FileDirectoryExt

/** Returned value: public Downloads directory, or null when it is not available */
fun getMainPublicDirectoryDownloadsFile(): File? {
    Timber.d("\ngetMainPublicDirectoryDownloadsFile")
    // Any exception is logged and turned into null, so callers only need to check for null.
    return try {
        val MainPublicDirectoryDownloadsFile: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (MainPublicDirectoryDownloadsFile!=null) {
            MainPublicDirectoryDownloadsFile
        } else {
            null
        }
    } catch (_exception: Exception) {
        Timber.e("\ngetMainPublicDirectoryDownloadsFile\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: free space in bytes of the public Downloads directory; -1 when the directory is not available */
fun getMainPublicDirectoryDownloadsFreeSpace(): Long {
    Timber.d("\ngetMainPublicDirectoryDownloadsFreeSpace")
    return try {
        val MainPublicDirectoryDownloadsFile: File? = getMainPublicDirectoryDownloadsFile()
        // File.freeSpace is measured for the partition holding the path and is 0 when the path
        // names no partition. So -1 only marks a missing Downloads directory, and 0 can still mean
        // it is unusable.
        val MainPublicDirectoryDownloadsFreeSpace: Long? = MainPublicDirectoryDownloadsFile?.freeSpace
        if (MainPublicDirectoryDownloadsFreeSpace!=null) {
            MainPublicDirectoryDownloadsFreeSpace
        } else {
            -1
        }
    } catch (_exception: Exception) {
        Timber.e("\ngetMainPublicDirectoryDownloadsFreeSpace\nException:\n${_exception.localizedMessage} ")
        -1
    }
}

/** Returned value: true when path created or already exist */
fun createMainPublicDirectoryDownloadsAppsInternal(): Boolean {
    Timber.d("\ncreateMainPublicDirectoryDownloadsAppsInternal")
    return try {
        // Without a Downloads directory nothing is created and false is returned.
        if (getMainPublicDirectoryDownloadsFile()!=null) {
            val MainPublicDirectoryDownloadsAppsInternalFile
                    = File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_INTERNAL)
            if (!MainPublicDirectoryDownloadsAppsInternalFile.exists() || !MainPublicDirectoryDownloadsAppsInternalFile.isDirectory) {
                // mkdirs also creates the missing MelreNoParagonAndroid and Apps parent folders
                // in one call.
                MainPublicDirectoryDownloadsAppsInternalFile.mkdirs()
            }
            MainPublicDirectoryDownloadsAppsInternalFile.isDirectory
        } else false
    } catch (_exception: Exception) {
        Timber.e("\ncreateMainPublicDirectoryDownloadsAppsInternal\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: true when path created or already exist */
fun createMainPublicDirectoryDownloadsAppsExternal(): Boolean {
    Timber.d("\ncreateMainPublicDirectoryDownloadsAppsExternal")
    return try {
        if (getMainPublicDirectoryDownloadsFile()==null) return false
        val MainPublicDirectoryDownloadsAppsExternalFile
                = File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_EXTERNAL)
        if (!MainPublicDirectoryDownloadsAppsExternalFile.exists() || !MainPublicDirectoryDownloadsAppsExternalFile.isDirectory) {
            // mkdirs also creates any missing parent folders of the external path.
            MainPublicDirectoryDownloadsAppsExternalFile.mkdirs()
        }
        MainPublicDirectoryDownloadsAppsExternalFile.isDirectory
    } catch (_exception: Exception) {
        Timber.e("\ncreateMainPublicDirectoryDownloadsAppsExternal\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: true when directory specified exists and is a directory */
fun isDirectoryMainPublicDirectoryDownloadsAppsInternalDirectoryExist(): Boolean {
    Timber.d("\nisDirectoryMainPublicDirectoryDownloadsAppsInternalDirectoryExist")
    return try {
        // Getting the path creates the internal directory when it is missing, so this check can
        // create it and then report true. It is false when Downloads is unavailable or the
        // directory still does not exist afterwards.
        val MainPublicDirectoryDownloadsAppsInternalDirectoryPath: String? = getMainPublicDirectoryDownloadsAppsInternalDirectoryPath()
        if (MainPublicDirectoryDownloadsAppsInternalDirectoryPath!=null && MainPublicDirectoryDownloadsAppsInternalDirectoryPath.length>0) {
            val MainPublicDirectoryDownloadsAppsInternalFile: File = File(MainPublicDirectoryDownloadsAppsInternalDirectoryPath)
            if (MainPublicDirectoryDownloadsAppsInternalFile.exists() && MainPublicDirectoryDownloadsAppsInternalFile.isDirectory) {
                true
            } else false
        } else false
    } catch (_exception: Exception) {
        Timber.e("\nisDirectoryMainPublicDirectoryDownloadsAppsInternalDirectoryExist\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: true when directory specified exists and is a directory */
fun isDirectoryMainPublicDirectoryDownloadsAppsExternalDirectoryExist(): Boolean {
    Timber.d("\nisDirectoryMainPublicDirectoryDownloadsAppsExternalDirectoryExist")
    return try {
        // As with the internal check, asking for the path can create the external directory before
        // existence is tested.
        val MainPublicDirectoryDownloadsAppsExternalDirectoryPath: String? = getMainPublicDirectoryDownloadsAppsExternalDirectoryPath()
        if (MainPublicDirectoryDownloadsAppsExternalDirectoryPath!=null && MainPublicDirectoryDownloadsAppsExternalDirectoryPath.length>0) {
            val MainPublicDirectoryDownloadsAppsExternalFile: File = File(MainPublicDirectoryDownloadsAppsExternalDirectoryPath)
            if (MainPublicDirectoryDownloadsAppsExternalFile.exists() && MainPublicDirectoryDownloadsAppsExternalFile.isDirectory) {
                true
            } else false
        } else false
    } catch (_exception: Exception) {
        Timber.e("\nisDirectoryMainPublicDirectoryDownloadsAppsExternalDirectoryExist\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: absolute path to app specific folder inside specified main public directory (created when missing), or null when it is not available */
fun getMainPublicDirectoryDownloadsAppsInternalDirectoryPath(): String? {
    Timber.d("\ngetMainPublicDirectoryDownloadsAppsInternalDirectoryPath")
    return try {
        if (getMainPublicDirectoryDownloadsFile()!=null) {
            val MainPublicDirectoryDownloadsAppsInternalFile
                    = File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_INTERNAL)
            // An existing directory is returned as it is. Otherwise it is created first, and its
            // path is built again from Downloads.
            if (MainPublicDirectoryDownloadsAppsInternalFile.exists() && MainPublicDirectoryDownloadsAppsInternalFile.isDirectory) {
                MainPublicDirectoryDownloadsAppsInternalFile.absolutePath
            } else {
                if (createMainPublicDirectoryDownloadsAppsInternal()) {
                    File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_INTERNAL).absolutePath
                } else {
                    null
                }
            }
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetMainPublicDirectoryDownloadsAppsInternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: absolute path to app specific folder inside specified main public directory (created when missing), or null when it is not available */
fun getMainPublicDirectoryDownloadsAppsExternalDirectoryPath(): String? {
    Timber.d("\ngetMainPublicDirectoryDownloadsAppsExternalDirectoryPath")
    return try {
        if (getMainPublicDirectoryDownloadsFile()!=null) {
            val MainPublicDirectoryDownloadsAppsExternalFile
                    = File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_EXTERNAL)
            // The directory is created when missing, then its path is rebuilt from Downloads.
            if (MainPublicDirectoryDownloadsAppsExternalFile.exists() && MainPublicDirectoryDownloadsAppsExternalFile.isDirectory) {
                MainPublicDirectoryDownloadsAppsExternalFile.absolutePath
            } else {
                if (createMainPublicDirectoryDownloadsAppsExternal()) {
                    File(getMainPublicDirectoryDownloadsFile().toString(), DIRECTORY_APPS + PACKAGE_DIRECTORY_EXTERNAL).absolutePath
                } else {
                    null
                }
            }
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetMainPublicDirectoryDownloadsAppsExternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: true when file exist inside app specific folder in specified main public directory */
fun isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName: String?): Boolean {
    Timber.d("\nisFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath")
    return try {
        // Null or empty names return false before any path is built.
        if (_fileName!=null && _fileName.length>0) {
            val FileExistInMainPublicDirectoryDownloadsAppsInternalFile
                    = File(getMainPublicDirectoryDownloadsAppsInternalDirectoryPath(), _fileName)
            FileExistInMainPublicDirectoryDownloadsAppsInternalFile.exists() && FileExistInMainPublicDirectoryDownloadsAppsInternalFile.isFile
        } else false
    } catch (_exception: Exception) {
        Timber.e("\nisFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: true when file exist inside app specific folder in specified main public directory */
fun isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName: String?): Boolean {
    Timber.d("\nisFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath")
    return try {
        // Null or empty names return false before the directory path is requested.
        if (_fileName!=null && _fileName.length>0) {
            val FileExistInMainPublicDirectoryDownloadsAppsExternalFile
                    = File(getMainPublicDirectoryDownloadsAppsExternalDirectoryPath(), _fileName)
            FileExistInMainPublicDirectoryDownloadsAppsExternalFile.exists() && FileExistInMainPublicDirectoryDownloadsAppsExternalFile.isFile
        } else false
    } catch (_exception: Exception) {
        Timber.e("\nisFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: get file app specific folder in specified main public directory */
fun getFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName: String?): File? {
    //Returned value: get file app specific folder in specified main public directory
    Timber.d("\ngetFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath")
    return try {
        if (_fileName!=null && _fileName.length>0) {
            // The existence check comes first, so a missing file yields null rather than a File
            // for a path that is not there.
            if (isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName)) {
                File(getMainPublicDirectoryDownloadsAppsInternalDirectoryPath(), _fileName)
            } else null
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: get file app specific folder in specified main public directory */
fun getFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName: String?): File? {
    //Returned value: get file app specific folder in specified main public directory
    Timber.d("\ngetFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath")
    return try {
        if (_fileName!=null && _fileName.length>0) {
            // Null is returned for a missing file, the same as for an empty name.
            if (isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName)) {
                File(getMainPublicDirectoryDownloadsAppsExternalDirectoryPath(), _fileName)
            } else null
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: true when file deleted from app specific folder in specified main public directory */
fun deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName: String?): Boolean {
    Timber.d("\ndeleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath")
    return try {
        if (_fileName!=null && _fileName.length>0) {
            // Deleting runs only when the name resolves to an existing regular file. A directory
            // with that name is never deleted here.
            if (isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName)) {
                val FileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath:File? = getFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName)
                if (FileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath!=null) {
                    FileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath.delete()
                } else false
            } else false
        } else false
    } catch (_exception: Exception) {
        Timber.e("\ndeleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: true when file deleted from app specific folder in specified main public directory */
fun deleteFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName: String?): Boolean {
    Timber.d("\nisFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath")
    return try {
        if (_fileName!=null && _fileName.length>0) {
            // Same rule for the external folder: only an existing regular file is deleted.
            if (isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName)) {
                val FileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath:File? = getFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath(_fileName)
                if (FileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath!=null) {
                    FileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath.delete()
                } else false
            } else false
        } else false
    } catch (_exception: Exception) {
        Timber.e("\nisFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath\nException:\n${_exception.localizedMessage} ")
        false
    }
}

/** Returned value: internal app specific storage. Each application has its space reserved specifically for storing files ~ App Specific Storage. Applications storage will be deleted after apk is uninstalled.
 * Files stored in this area will not be accessible by other applications on the device. */
fun getInternalAppSpecificStorageDirectoryFile(applicationContext: Context?): File? {
    Timber.d("\ngetInternalAppSpecificStorageDirectoryFile")
    return try {
        if (applicationContext!=null) {
            // filesDir is private to the app, so no storage permission is involved in reading it.
            applicationContext.filesDir
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetInternalAppSpecificStorageDirectoryFile\nException:\n${_exception.localizedMessage} ")
        null
    }
}

/** Returned value: free space in bytes on the partition of the internal app specific storage directory.
 * When no context is given or the directory is not available : -1 */
fun getInternalAppSpecificStorageDirectoryFileFreeSpace(applicationContext: Context?): Long {
    Timber.d("\ngetInternalAppSpecificStorageDirectoryFileFreeSpace")
    return try {
        if (applicationContext!=null) {
            val InternalAppSpecificStorageDirectoryFile:File? = getInternalAppSpecificStorageDirectoryFile(applicationContext)
            // A null directory gives -1, which keeps "no directory" apart from a partition with 0
            // bytes free.
            val InternalAppSpecificStorageDirectoryFileFreeSpace:Long? = InternalAppSpecificStorageDirectoryFile?.freeSpace
            if (InternalAppSpecificStorageDirectoryFileFreeSpace!=null) {
                InternalAppSpecificStorageDirectoryFileFreeSpace
            } else -1
        } else -1
    } catch (_exception: Exception) {
        Timber.e("\ngetInternalAppSpecificStorageDirectoryFileFreeSpace\nException:\n${_exception.localizedMessage} ")
        -1
    }
}



/** Returned value: external storage directory when it is not emulated, exists, is a directory and is writable; otherwise null */
fun getExternalAppSpecificStorageDirectoryFile(applicationContext: Context?): File? {
    Timber.d("\ngetExternalAppSpecificStorageDirectoryFile")
    return try {
        if (applicationContext!=null) {
            //Only non-emulated external storage is used
            if (!Environment.isExternalStorageEmulated()) {
                // The returned File is the external storage root itself, rebuilt from its path
                // string.
                val externalAppSpecificStorageDirectoryFile: File? = File(Environment.getExternalStorageDirectory().toString())
                // All four checks must pass. A missing, non-directory or read-only location gives
                // null instead of a File that cannot be written to.
                if (externalAppSpecificStorageDirectoryFile!=null && externalAppSpecificStorageDirectoryFile.exists() && externalAppSpecificStorageDirectoryFile.isDirectory && externalAppSpecificStorageDirectoryFile.canWrite()) {
                    externalAppSpecificStorageDirectoryFile
                } else null
            } else null
        } else null
    } catch (_exception: Exception) {
        Timber.e("\ngetExternalAppSpecificStorageDirectoryFile\nException:\n${_exception.localizedMessage} ")
        null
    }
}
