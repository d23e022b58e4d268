package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import net.melreno.paragonandroid.Helpers.SystemParameterHelper

import timber.log.Timber

// ----------------------------------------------------------------------------
// hasPermission
// ----------------------------------------------------------------------------


fun hasExternalStoragePermission(_context:Context):Int{
    Timber.d("->")
    // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED rather than a Boolean, so
    // callers compare against PERMISSION_GRANTED.
    return ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun hasReadMediaImagesPermission(_context:Context):Int{
    Timber.d("->")
    // READ_MEDIA_IMAGES is only queried by the list builder at API 33 (TIRAMISU) or above.
    return ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_MEDIA_IMAGES)
}

fun hasPreciseLocationPermission(_context:Context):Int{
    Timber.d("->")
    // Checks fine location only, so a coarse-only grant still counts as not granted here.
    return ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION)
}

fun hasCameraPermission(_context:Context): Int{
    Timber.d("->")
    return ContextCompat.checkSelfPermission(_context, Manifest.permission.CAMERA)
}


// ----------------------------------------------------------------------------
// isAlreadyAskFor
// ----------------------------------------------------------------------------


fun isAlreadyAskForExternalStoragePermission(_context: Context):Boolean{
    // Key must match the one written by saveAlreadyAskForExternalStoragePermission, or this flag
    // never reads true.
    return SystemParameterHelper.getSharedReferenceValueBoolean("UserAskedExternalStoragePermissionBefore", _context)
}

fun isAlreadyAskForReadMediaImagesPermission(_context: Context):Boolean{
    return SystemParameterHelper.getSharedReferenceValueBoolean("UserAskedReadMediaImagesPermissionBefore", _context)
}

fun isAlreadyAskForPreciseLocationPermission(_context: Context):Boolean{
    // The precise location key is spelled "UserAskedLocationPermissionBefore"; its saver uses the
    // same spelling, so rename both or neither.
    return SystemParameterHelper.getSharedReferenceValueBoolean("UserAskedLocationPermissionBefore", _context)
}

fun isAlreadyAskForCameraPermission(_context: Context):Boolean{
    return SystemParameterHelper.getSharedReferenceValueBoolean("UserAskedCameraPermissionBefore", _context)
}


// ----------------------------------------------------------------------------
// getCountAlreadyAskFor
// ----------------------------------------------------------------------------


fun getCountAlreadyAskForExternalStoragePermission(_context: Context):Int{
    // This counter uses its own key, separate from the boolean asked flag, so callers must update
    // the two independently.
    return SystemParameterHelper.getSharedReferenceValueInt("CountUserAskedExternalStoragePermissionBefore", _context)
}

fun getCountAlreadyAskForReadMediaImagesPermission(_context: Context):Int{
    return SystemParameterHelper.getSharedReferenceValueInt("CountUserAskedReadMediaImagesPermissionBefore", _context)
}

fun getCountAlreadyAskForPreciseLocationPermission(_context: Context):Int{
    return SystemParameterHelper.getSharedReferenceValueInt("CountUserAskedLocationPermissionBefore", _context)
}

fun getCountAlreadyAskForCameraPermission(_context: Context):Int{
    return SystemParameterHelper.getSharedReferenceValueInt("CountUserAskedCameraPermissionBefore", _context)
}

// ----------------------------------------------------------------------------
// saveAlreadyAskFor
// ----------------------------------------------------------------------------

fun saveAlreadyAskForExternalStoragePermission(_context: Context){
    // Only ever writes true; nothing in this file sets the flag back to false.
    SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedExternalStoragePermissionBefore", true, _context)
}

fun saveAlreadyAskForReadMediaImagesPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedReadMediaImagesPermissionBefore", true, _context)
}

fun saveAlreadyAskForPreciseLocationPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedLocationPermissionBefore", true, _context)
}

fun saveAlreadyAskForCameraPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedCameraPermissionBefore", true, _context)
}

// ----------------------------------------------------------------------------
// saveCountValueAlreadyAskFor
// ----------------------------------------------------------------------------

fun saveCountValueAlreadyAskForExternalStoragePermission(_context: Context, _intNewValue:Int){
    // Overwrites the stored count with the given value, for example 0 to reset it.
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedExternalStoragePermissionBefore", _intNewValue, _context)
}

fun saveCountValueAlreadyAskForReadMediaImagesPermission(_context: Context, _intNewValue:Int){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedReadMediaImagesPermissionBefore", _intNewValue, _context)
}

fun saveCountValueAlreadyAskForPreciseLocationPermission(_context: Context, _intNewValue:Int){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedLocationPermissionBefore", _intNewValue, _context)
}

fun saveCountValueAlreadyAskForCameraPermission(_context: Context, _intNewValue:Int){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedCameraPermissionBefore", _intNewValue, _context)
}

// ----------------------------------------------------------------------------
// saveIncreasedCountValueAlreadyAskFor
// ----------------------------------------------------------------------------

fun saveIncreasedCountValueAlreadyAskForExternalStoragePermission(_context: Context){
    // Reads the stored count and writes it back plus one. For example, 1 becomes 2, the value at
    // which the list builder starts treating the permission as denied.
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedExternalStoragePermissionBefore", getCountAlreadyAskForExternalStoragePermission(_context)+1, _context)
}

fun saveIncreasedCountValueAlreadyAskForReadMediaImagesPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedReadMediaImagesPermissionBefore", getCountAlreadyAskForReadMediaImagesPermission(_context)+1, _context)
}

fun saveIncreasedCountValueAlreadyAskForPreciseLocationPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedLocationPermissionBefore", getCountAlreadyAskForPreciseLocationPermission(_context)+1, _context)
}

fun saveIncreasedCountValueAlreadyAskForCameraPermission(_context: Context){
    SystemParameterHelper.addInformationToSharedPreferencesInt("CountUserAskedCameraPermissionBefore", getCountAlreadyAskForCameraPermission(_context)+1, _context)
}

// ----------------------------------------------------------------------------
// rationalPermission
// ----------------------------------------------------------------------------


/*
Return
True if a rationale should be shown before requesting the permission, false otherwise.
*/
fun rationalFlagExternalStorage(activity: Activity): Boolean{
    // False both before any request and after a permanent denial, so the list builder pairs it
    // with the stored count to tell those two cases apart.
    return ActivityCompat.shouldShowRequestPermissionRationale(activity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}

/*
Return
True if a rationale should be shown before requesting the permission, false otherwise.
*/
fun rationalFlagReadMediaImages(activity: Activity): Boolean{
    return ActivityCompat.shouldShowRequestPermissionRationale(activity,
        Manifest.permission.READ_MEDIA_IMAGES
    )
}

/*
Return
True if a rationale should be shown before requesting the permission, false otherwise.
*/
fun rationalFlagLocation(_activity: Activity): Boolean{
    return ActivityCompat.shouldShowRequestPermissionRationale(_activity,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

/*
Return
True if a rationale should be shown before requesting the permission, false otherwise.
*/
fun rationalFlagCamera(_activity: Activity): Boolean{
    return ActivityCompat.shouldShowRequestPermissionRationale(_activity,
        Manifest.permission.CAMERA
    )
}





/**
 * Builds two rows of permission names, and only permissions that are not granted appear. Row index
 * 0 holds those that may still be requested and index 1 those treated as permanently denied. Both
 * rows are always present, so the result is [[], []] when everything is granted. _context is used
 * for grant checks and stored counters; _activity is used only for the rationale flag.
 */
fun getExternalStorageLocationCameraPermissionAndRationalFlagList(_activity: Activity, _context: Context): MutableList<MutableList<String>> {
    // row 1 : permission that can be request again, so this permission is placed into this row, even the user has selected 'Don't Show Again' but this select is risky(the app can be request it again)
    // row 2 : permission with status permanently denied(the app can't request this permission again)
    val result : MutableList<MutableList<String>> = mutableListOf()
    val resultAlwaysAccept : MutableList<String> = mutableListOf()
    val resultAlwaysDeny : MutableList<String> = mutableListOf()


// ----------------------------------------------------------------------------
// 1              Storage Permission
// ----------------------------------------------------------------------------



    if (Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU) {
        // Runs only below API 33. From API 33 the Read Media Images block runs instead, so at most
        // one of the two storage permissions can be in the result.
        if (hasExternalStoragePermission(_context)!=PackageManager.PERMISSION_GRANTED) {

            // Read only after the grant check, so a granted permission never reaches these
            // branches.
            val rationalFlag = rationalFlagExternalStorage(_activity)
            Timber.d("->rationalFlagExternalStorage: %s", rationalFlag)

            if (rationalFlag) {
                Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true")

                // check if the user was already asked for this permission
                if (isAlreadyAskForExternalStoragePermission(_context)) {
                    // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                    if (getCountAlreadyAskForExternalStoragePermission(_context)>=2) {
                        // Status : DENIED(>= 2times), May Be This One
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                            Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times \n Android Version >= 11 \nIs Always because - Means DENY >= 2 times ")
                            // Rationale is still true but the count is 2 or more. On API 30+ this
                            // goes to the deny row, so the app stops asking even though the system
                            // would still show the dialog.
                            resultAlwaysDeny.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
                        // Status : DENIED(>= 2times), May Be This One
                        else {
                            Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times\n Android Version < 11 \nIs Always because - Means DENY >= 2 times ")
                            // Below API 30 the same count keeps the permission in the
                            // request-again row; for example, count 3 on API 29 lands here.
                            resultAlwaysAccept.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    } else {
                        // Status : DENIED(<2 times), May Be This One
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                            Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times \n Android Version >= 11 ")
                            // Count below 2 keeps it requestable on every API level; the API split
                            // only matters once the count reaches 2.
                            resultAlwaysAccept.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
                        // Status : DENIED(<2 times), May Be This One
                        else {
                            Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times\n Android Version < 11\nIs Always because - Means DENY < 2 times ")
                            resultAlwaysAccept.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                }
                else {
                    // Status : Ask First Time or DENIED(<2 times), May Be This One
                    Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission 0 times \n Android Version = Any ")
                    // The asked flag is not set, so the count is not consulted and the permission
                    // stays requestable.
                    resultAlwaysAccept.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            else {
                // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                if (getCountAlreadyAskForExternalStoragePermission(_context)>=2) {
                    // Status : DENIED(Don't Show Again), May Be This One
                    Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission >=2 times \nAndroid Version = Any \nIs Always because - Means 'Don't Show Again' was used ")
                    // A false rationale with a count of 2 or more is read as a permanent denial on
                    // any API level.
                    resultAlwaysDeny.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)}
                else {
                    // Status : Ask First Time or DENIED(<2 times), May Be This One
                    Timber.d("->Storage Permission is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission <2 times \n Android Version = Any \nIs Always because - Means Ask First Time ")
                    // A false rationale with a count of 0 or 1 is read as not yet asked, because
                    // the rationale flag is also false before the first request.
                    resultAlwaysAccept.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }



// ----------------------------------------------------------------------------
// 2              Read Media Images Permission
// ----------------------------------------------------------------------------



    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
        // Runs only at API 33 or above, in place of the storage check above.
        if (hasReadMediaImagesPermission(_context)!=PackageManager.PERMISSION_GRANTED) {

            val rationalFlag = rationalFlagReadMediaImages(_activity)
            Timber.d("->rationalFlagReadMediaImages: %s", rationalFlag)

            if (rationalFlag) {
                Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is true")

                // check if the user was already asked for this permission
                if (isAlreadyAskForReadMediaImagesPermission(_context)) {
                    // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                    if (getCountAlreadyAskForReadMediaImagesPermission(_context)>=2) {
                        // Status : DENIED(>= 2times), May Be This One
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                            Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times \n Android Version >= 11 \nIs Always because - Means DENY >= 2 times ")
                            // Inside this block SDK_INT is at least 33, so the R (API 30) checks
                            // below always pass and no pre-API-30 branch is needed.
                            resultAlwaysDeny.add(Manifest.permission.READ_MEDIA_IMAGES) }
                    } else {
                        // Status : DENIED(<2 times), May Be This One
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                            Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times \n Android Version >= 11 ")
                            resultAlwaysAccept.add(Manifest.permission.READ_MEDIA_IMAGES) }
                    }
                }
                else {
                    // Status : Ask First Time or DENIED(<2 times), May Be This One
                    Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission 0 times \n Android Version = Any ")
                    // Without the asked flag the permission is always requestable, whatever the
                    // count.
                    resultAlwaysAccept.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            else {
                // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                if (getCountAlreadyAskForReadMediaImagesPermission(_context)>=2) {
                    // Status : DENIED(Don't Show Again), May Be This One
                    Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission >=2 times \nAndroid Version = Any \nIs Always because - Means 'Don't Show Again' was used ")
                    // Same threshold as storage: a false rationale and count 2 or more put it in
                    // the deny row.
                    resultAlwaysDeny.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                else {
                    // Status : Ask First Time or DENIED(<2 times), May Be This One
                    Timber.d("->Read Media Images is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission <2 times \n Android Version = Any \nIs Always because - Means Ask First Time ")
                    resultAlwaysAccept.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
        }
    }


// ----------------------------------------------------------------------------
// 3              Location Permission
// ----------------------------------------------------------------------------



    if (hasPreciseLocationPermission(_context)!=PackageManager.PERMISSION_GRANTED) {

        // Checked on every API level, with the same decision tree as storage, including the API 30
        // split at count 2 or more.
        val rationalFlag = rationalFlagLocation(_activity)
        Timber.d("->rationalFlagAccessFineLocation: %s", rationalFlag)

        if (rationalFlag) {
            Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true")

            // check if the user was already asked for this permission
            if (isAlreadyAskForPreciseLocationPermission(_context)) {
                // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                if (getCountAlreadyAskForPreciseLocationPermission(_context)>=2) {
                    // Status : DENIED(>= 2times), May Be This One
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                        Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times \n Android Version >= 11 \nIs Always because - Means DENY >= 2 times ")
                        // On API 30+, a true rationale with count 2 or more puts it in the deny
                        // row.
                        resultAlwaysDeny.add(Manifest.permission.ACCESS_FINE_LOCATION) }
                    // Status : DENIED(>= 2times), May Be This One
                    else {
                        Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times\n Android Version < 11 \nIs Always because - Means DENY >= 2 times ")
                        // Below API 30 the same count leaves it requestable.
                        resultAlwaysAccept.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                } else {
                    // Status : DENIED(<2 times), May Be This One
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                        Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times \n Android Version >= 11 ")
                        resultAlwaysAccept.add(Manifest.permission.ACCESS_FINE_LOCATION) }
                    // Status : DENIED(<2 times), May Be This One
                    else {
                        Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times\n Android Version < 11\nIs Always because - Means DENY < 2 times ")
                        resultAlwaysAccept.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
            }
            else {
                // Status : Ask First Time or DENIED(<2 times), May Be This One
                Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission 0 times \n Android Version = Any ")
                resultAlwaysAccept.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        else {
            // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
            if (getCountAlreadyAskForPreciseLocationPermission(_context)>=2) {
                // Status : DENIED(Don't Show Again), May Be This One
                Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission >=2 times \nAndroid Version = Any \nIs Always because - Means 'Don't Show Again' was used ")
                // Deny row, so the app will not ask again; only a settings screen can change it
                // from here.
                resultAlwaysDeny.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            else {
                // Status : Ask First Time or DENIED(<2 times), May Be This One
                Timber.d("->Precise Location is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission <2 times \n Android Version = Any \nIs Always because - Means Ask First Time ")
                resultAlwaysAccept.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

    }



// ----------------------------------------------------------------------------
// 4              Camera Permission
// ----------------------------------------------------------------------------



    if (hasCameraPermission(_context)!=PackageManager.PERMISSION_GRANTED) {

        // Checked on every API level, with the same decision tree as location.
        val rationalFlag = rationalFlagCamera(_activity)
        Timber.d("->rationalFlagCamera: %s", rationalFlag)

        if (rationalFlag) {
            Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true")

            // check if the user was already asked for this permission
            if (isAlreadyAskForCameraPermission(_context)) {
                // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
                if (getCountAlreadyAskForCameraPermission(_context)>=2) {
                    // Status : DENIED(>= 2times), May Be This One
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                        Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times \n Android Version >= 11 \nIs Always because - Means DENY >= 2 times ")
                        // On API 30+, a true rationale with count 2 or more puts it in the deny
                        // row.
                        resultAlwaysDeny.add(Manifest.permission.CAMERA) }
                    // Status : DENIED(>= 2times), May Be This One
                    else {
                        Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission >=2 times\n Android Version < 11 \nIs Always because - Means DENY >= 2 times ")
                        // Below API 30 the same count leaves it requestable.
                        resultAlwaysAccept.add(Manifest.permission.CAMERA)
                    }
                } else {
                    // Status : DENIED(<2 times), May Be This One
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                        Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times \n Android Version >= 11 ")
                        resultAlwaysAccept.add(Manifest.permission.CAMERA) }
                    // Status : DENIED(<2 times), May Be This One
                    else {
                        Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission < 2 times\n Android Version < 11\nIs Always because - Means DENY < 2 times ")
                        resultAlwaysAccept.add(Manifest.permission.CAMERA)
                    }
                }
            }
            else {
                // Status : Ask First Time or DENIED(<2 times), May Be This One
                Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is true \nAlready ask for permission 0 times \n Android Version = Any ")
                resultAlwaysAccept.add(Manifest.permission.CAMERA)
            }
        }
        else {
            // check if user click deny for 2 times or more, if yes --> add to resultAlwaysDeny, if no --> add to resultAlwaysAccept list
            if (getCountAlreadyAskForCameraPermission(_context)>=2) {
                // Status : DENIED(Don't Show Again), May Be This One
                Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission >=2 times \nAndroid Version = Any \nIs Always because - Means 'Don't Show Again' was used ")
                // A false rationale with count 2 or more is treated as permanently denied.
                resultAlwaysDeny.add(Manifest.permission.CAMERA)
            }
            else {
                // Status : Ask First Time or DENIED(<2 times), May Be This One
                Timber.d("->Camera is NOT GRANTED or DENIED previously, \nRationalFlag is false \nAlready ask for permission <2 times \n Android Version = Any \nIs Always because - Means Ask First Time ")
                resultAlwaysAccept.add(Manifest.permission.CAMERA)
            }
        }

    }








    // Row order is fixed and callers read the rows by position, so swapping these two lines swaps
    // the meaning of the result.
    result.add(resultAlwaysAccept)
    result.add(resultAlwaysDeny)
    return result
}







/**
 * Does nothing below API 30 and returns no value, so callers cannot tell whether the screen was
 * opened.
 */
fun openAppSettingsManageAppAllFilesByIntent(_activity: Activity, _context: Context) {
    // Note : "Manage all files" permission is only available in Android 11(30) or above
    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) { // if Android version is 11 (Build.VERSION_CODES.R) or above only!
        // The action is given as a raw string, so a typo would not be caught at compile time.
        val intent =  Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The "package:<packageName>" data limits the screen to this app rather than the full
        // list.
        val uri = Uri.parse(String.format("package:%s", _context.packageName))
        intent.data = uri
        // startActivity throws ActivityNotFoundException if no activity handles this action; it is
        // not caught here.
        _activity.startActivity(intent)
    }

}


/**
 * Opens this app's details screen in system settings, on any API level.
 */
fun openAppInfoByIntent(_activity: Activity, _context: Context){
    val intent = Intent()
    intent.action =
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri =
        Uri.fromParts("package", _context.packageName, null)
    intent.data = uri
    // Like the call above, an unhandled intent throws ActivityNotFoundException here.
    _activity.startActivity(intent)

}
