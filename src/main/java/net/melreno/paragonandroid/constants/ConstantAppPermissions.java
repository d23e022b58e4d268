/*
 * Checks, explains and requests Android runtime permissions grouped into categories: external
 * storage, all-files access, accounts, location, camera and Bluetooth devices. Callers name a
 * category with one of the string flags for checkPermission and
 * isPermissionDialogNeverAskAgainWasUsed, and with an int code for requestPermission. The verify
 * methods chain these in a fixed order: check the grant, then decide between the system dialog and
 * the app details settings screen, then request. Each static method that takes a Context stores it
 * in the shared static m_context after its null check and reads it back from there for the rest of
 * the call. Requests cast that context to Activity, so a non-Activity context makes a request log
 * an exception and ask for nothing.
 */
package net.melreno.paragonandroid.constants;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import net.melreno.paragonandroid.Helpers.SystemParameterHelper;

import timber.log.Timber;

/**
 * This class static for permissions to read/write files, phone accounts, shared flags and other.
 */

public class ConstantAppPermissions {
    //region Constants
    private static final String TAG = "ConstantAppPermissions";

    //flags
    public final static String READ_WRITE_EXTERNAL_STORAGE_PERMISSION =
            "readWriteExternalStoragePermission";
    /**
     * Category name accepted by checkPermission, which answers it with
     * Environment.isExternalStorageManager on Android 11 and later;
     * isPermissionDialogNeverAskAgainWasUsed has no case for it and returns false.
     */
    public final static String MANAGE_EXTERNAL_STORAGE_PERMISSION =
            "manageExternalStoragePermission";
    /**
     * Category for the single GET_ACCOUNTS permission in ACCOUNTS_ACCESS_ARRAY.
     */
    public final static String ACCOUNTS_ACCESS_PERMISSION = "accountsAccessPermission";
    /**
     * Category covering fine and coarse location together; checkPermission reports it granted only
     * when both are granted.
     */
    public final static String ACCESS_LOCATION_PERMISSION = "accessLocationPermission";
    /**
     * Category for the CAMERA permission alone.
     */
    public final static String ACCESS_CAMERA_PERMISSION = "accessCameraPermission";
    /**
     * Category for the three Android 12 Bluetooth permissions; on older versions every method here
     * treats it as not granted and requests nothing.
     */
    public final static String ACCESS_BLUETOOTH_DEVICES_PERMISSION =
            "accessBluetoothDevicesPermission";

    /**
     * Shared-preference keys that isPermissionDialogNeverAskAgainWasUsed reads through
     * SystemParameterHelper.getSharedReferenceValueBoolean. In that method, a true value combined
     * with a permission that shows no rationale is read as "never ask again".
     */
    public static final String USER_ASKED_READ_WRITE_EXTERNAL_STORAGE_PERMISSION_BEFORE =
            "UserAskedReadWriteExternalStoragePermissionBefore";
    public static final String USER_ASKED_MANAGE_EXTERNAL_STORAGE_PERMISSION_BEFORE =
            "UserAskedManageExternalStoragePermissionBefore";
    public static final String USER_ASKED_ACCESS_CAMERA_PERMISSION_BEFORE =
            "UserAskedAccessCameraPermissionBefore";
    public static final String USER_ASKED_ACCESS_ACCOUNTS_PERMISSION_BEFORE =
            "UserAskedAccessAccountsPermissionBefore";
    public static final String USER_ASKED_ACCESS_LOCATION_PERMISSION_BEFORE =
            "UserAskedAccessLocationPermissionBefore";
    public static final String USER_ASKED_ACCESS_BLUETOOTH_DEVICES_PERMISSION_BEFORE =
            "UserAskedAccessBluetoothDevicesPermissionBefore";

    //requests
    public static final int READ_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1;
    /**
     * Only picks a branch in requestPermission; that branch opens the screen with startActivity
     * rather than a result-returning call, so this number is not delivered back to the activity.
     */
    public static final int OPEN_APP_ALL_FILES_ACCESS_SCREEN_CODE = 61;
    /**
     * Selects the branch that opens this app's system details page, where the user can toggle
     * permissions after blocking the dialog; it is also started with plain startActivity.
     */
    public static final int OPEN_APP_INFO_SCREEN_CODE = 62;
    /**
     * requestPermission has no case for this value, so passing it there does nothing.
     */
    public static final int WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA = 15;
    /**
     * These codes are handed to ActivityCompat.requestPermissions and come back in the activity's
     * onRequestPermissionsResult, so each value must stay distinct from every other request code
     * that activity handles.
     */
    public static final int ACCESS_LOCATION_PERMISSION_CODE = 31;
    public static final int ACCESS_CAMERA_PERMISSION_CODE = 33;
    public static final int ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE = 46;
    /**
     * requestPermission has no case for this value either; a request with it falls through the
     * switch without asking anything.
     */
    public static final int STORAGE_LOCATION_CAMERA_MULTIPLE_PERMISSION_CODE = 77;

    /**
     * Of this group, only ACCOUNTS_ACCESS_PERMISSION_CODE has a case in requestPermission; the
     * map, navigation and geo-location codes reach no branch there.
     */
    public static final int ACCOUNTS_ACCESS_PERMISSION_CODE = 16;
    public static final int ACCOUNTS_MAP_PERMISSION_CODE = 17;
    public static final int ACCOUNTS_NAVIGATION_PERMISSION_CODE = 18;
    public static final int ACCOUNTS_GEO_LOCATION_PERMISSION_CODE = 19;
    //endregion Constants

    //region ===== Members =====
    private static WeakReference<Context> m_context;
    /**
     * Held weakly, like m_context, so this helper does not keep a finished activity in memory;
     * only the constructor assigns it.
     */
    private static WeakReference<Activity> m_activity;
    /**
     * isPermissionDialogNeverAskAgainWasUsed reads index 0 and 1 of this array with a fixed bound
     * of 2, so it must keep at least two entries.
     */
    private static final String[] READ_WRITE_EXTERNAL_STORAGE_ARRAY = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The never-ask-again loop for accounts uses a fixed bound of 1, so this array must keep at
     * least one entry.
     */
    private static final String[] ACCOUNTS_ACCESS_ARRAY = {
            Manifest.permission.GET_ACCOUNTS
    };
    /**
     * Both entries are checked and requested together; checkPermission needs every entry granted
     * before it returns true.
     */
    private static final String[] ACCESS_FINE_COARSE_LOCATION_ARRAY = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Checked entry by entry in checkPermission, which returns false at the first denied one.
     */
    private static final String[] ACCESS_CAMERA_ARRAY = {
            Manifest.permission.CAMERA
    };
    private static final String[] ACCESS_BACKGROUND_LOCATION_ARRAY = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    /**
     * These permissions exist only from Android 12 (API 31), which is why every use of this array
     * sits behind a Build.VERSION_CODES.S check.
     */
    private static final String[] ACCESS_BLUETOOTH_DEVICES_ARRAY = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
    };
    //endregion Members

    //region ===== constructor =====
    /**
     * Create object and set app context.
     */
    public ConstantAppPermissions(Activity activity, Context context)
    {
        String method_name = "-> constructor ";
        Timber.d(method_name);

        // No null check here, unlike the static methods; every static method that takes a Context
        // overwrites m_context with its own argument anyway, so this value only lasts until the
        // next such call.
        m_context = new WeakReference<>(context);
        m_activity = new WeakReference<>(activity);
    }
    //endregion constructor

    //region ===== Request methods =====
    /**
     * Request permissions by category.
     * @param context - given context from activity.
     * @param permissionCode - permission id code
     */
    public static void requestPermission(Context context, int permissionCode)
    {
        String method_name = "->";
        Timber.d(method_name);

        // A null context returns before m_context is touched, so the previously stored context is
        // left as it was.
        if (context == null)
        {
            return;
        }

        // Catches a ClassCastException when the stored context is not an Activity, and anything
        // thrown by the platform calls, logging it and returning normally instead of crashing the
        // caller.
        try
        {
            m_context = new WeakReference<>(context);

            // Codes without a case here (such as 15, 17 or 77) match no branch, so the method
            // returns having requested nothing.
            switch (permissionCode)
            {
                case OPEN_APP_INFO_SCREEN_CODE:
                    method_name = "-> OPEN APP INFO SCREEN";
                    Timber.d(method_name);
                    try {
                        // Builds an intent for the app details settings page, the only place a
                        // permission can still be granted once the user has blocked the system
                        // dialog.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this app's package name points the settings
                        // page at this app rather than a list of all apps.
                        Uri uri = Uri.fromParts("package", m_context.get().getPackageName(), null);
                        intent.setData(uri);
                        ((Activity) m_context.get()).startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        String exceptionString = ex.getLocalizedMessage();
                        Timber.e("%s, Exception:\n %s", method_name, exceptionString);
                    }
                    break;
                case READ_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    method_name = "-> READ/WRITE_EXTERNAL_STORAGE";
                    Timber.d(method_name);
                    // Shows the system dialog asynchronously and returns at once; the user's
                    // answer arrives later in the activity's onRequestPermissionsResult together
                    // with permissionCode.
                    ActivityCompat.requestPermissions((Activity) m_context.get(),
                            READ_WRITE_EXTERNAL_STORAGE_ARRAY,
                            permissionCode);
                    break;
                case OPEN_APP_ALL_FILES_ACCESS_SCREEN_CODE:
                    method_name = "-> MANAGE_EXTERNAL_STORAGE";
                    Timber.d(method_name);
                    // Below Android 11 there is no all-files access screen, so this case does
                    // nothing; verifyStoragePermissions uses the read/write request on those
                    // versions instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  // Android 11+ (SDK 30+)
                    {
                        try
                        {
                            // Opens this app's "All files access" toggle; whether the user
                            // switched it on can only be seen afterwards through checkPermission,
                            // which calls Environment.isExternalStorageManager.
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(String.format("package:%s", m_context.get().getPackageName())));
                            ((Activity) m_context.get()).startActivity(intent);
                        }
                        catch (Exception ex)
                        {
                            String exceptionString = ex.getLocalizedMessage();
                            Timber.e("%s, Exception:\n %s", method_name, exceptionString);
                        }
                    }
                    break;
                case ACCOUNTS_ACCESS_PERMISSION_CODE:
                    method_name = "-> ACCOUNTS_ACCESS_PERMISSION_CODE ";
                    Timber.d(method_name);
                    // Requests GET_ACCOUNTS; the result comes back under
                    // ACCOUNTS_ACCESS_PERMISSION_CODE.
                    ActivityCompat.requestPermissions((Activity) m_context.get(),
                            ACCOUNTS_ACCESS_ARRAY,
                            permissionCode);
                    break;
                case ACCESS_LOCATION_PERMISSION_CODE:
                    method_name = "-> ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION";
                    Timber.d(method_name);
                    // Fine and coarse location are requested in one dialog, matching the pair
                    // checkPermission tests.
                    ActivityCompat.requestPermissions((Activity) m_context.get(),
                            ACCESS_FINE_COARSE_LOCATION_ARRAY,
                            permissionCode);
                    break;
                case ACCESS_CAMERA_PERMISSION_CODE:
                    method_name = "-> ACCESS_CAMERA";
                    Timber.d(method_name);
                    ActivityCompat.requestPermissions((Activity) m_context.get(),
                            ACCESS_CAMERA_ARRAY,
                            permissionCode);
                    break;
                case ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE:
                    method_name = "-> ACCESS_BLUETOOTH_DEVICES";
                    // Below Android 12 these permissions cannot be requested at runtime, so the
                    // case is skipped without any log line or request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        Timber.d("%s, sdk >= 31 ", method_name);
                        ActivityCompat.requestPermissions((Activity) m_context.get(),
                                ACCESS_BLUETOOTH_DEVICES_ARRAY,
                                permissionCode);
                    }
                    break;
            }
        }
        catch (Exception ex)
        {
            // Reached mostly when the context is not an Activity; the request is dropped and only
            // logged.
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("-> Exception:\n %s", exceptionString);
        }
    }
    //endregion Request methods

    //region ===== Check methods =====
    /**
     * Universal method to check permission by category.
     * @param context - controller context
     * @param permissionName - permission category
     * @return Returns true if permission for category is granted
     */
    public static boolean checkPermission(Context context, String permissionName)
    {
        String method_name = "\ncheckPermission";
        // Starts false, so every path that does not prove a grant ends by reporting "not granted".
        boolean permission_flag = false;

        // A switch on a null String throws a NullPointerException, so null and empty names are
        // rejected before the switch below.
        if (context == null ||
            permissionName == null || permissionName.isEmpty())
        {
            Timber.d("%s\npermission is not granted", method_name);
            return permission_flag;
        }

        try
        {
            Timber.d("%s", method_name);

            m_context = new WeakReference<>(context);

            // Two steps: the category name is first mapped to a local id, then the id picks the
            // check. An unknown name leaves the id at -1, matches no case and reaches the final
            // return false. These ids are local to this method and differ from those in
            // isPermissionDialogNeverAskAgainWasUsed.
            int permissionId = -1;
            switch (permissionName)
            {
                case READ_WRITE_EXTERNAL_STORAGE_PERMISSION:
                    permissionId = 0;
                    break;
                case MANAGE_EXTERNAL_STORAGE_PERMISSION:
                    permissionId = 1;
                    break;
                case ACCOUNTS_ACCESS_PERMISSION:
                    permissionId = 2;
                    break;
                case ACCESS_LOCATION_PERMISSION:
                    permissionId = 3;
                    break;
                case ACCESS_CAMERA_PERMISSION:
                    permissionId = 4;
                    break;
                case ACCESS_BLUETOOTH_DEVICES_PERMISSION:
                    permissionId = 5;
                    break;
            }
            switch (permissionId)
            {
                case 0:
                    method_name = "-> READ/WRITE_EXTERNAL_STORAGE";
                    Timber.d(method_name);
                    // grantFlag records any denial because permission_flag only holds the result
                    // for the last array entry. Example: READ denied and WRITE granted leaves
                    // permission_flag true but grantFlag at -1, so the method falls through and
                    // returns false.
                    int grantFlag = 0;
                    for (int i = 0; i < (READ_WRITE_EXTERNAL_STORAGE_ARRAY).length; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permission_flag = ContextCompat.checkSelfPermission(m_context.get(),
                                READ_WRITE_EXTERNAL_STORAGE_ARRAY[i]) ==
                                PackageManager.PERMISSION_GRANTED;
                        Timber.d("%s, for loop: %s", method_name, i);
                        if (!permission_flag)
                        {
                            Timber.d("%s, for loop, permission DENIED ", method_name);
                            grantFlag = -1;
                        }
                    }
                    // Only a loop where no entry was denied returns true; otherwise the break
                    // leads to the common false return.
                    if (grantFlag == 0)
                    {
                        Timber.d("%s, permission GRANTED", method_name);
                        return true;
                    }
                    break;
                case 1:
                    method_name = "-> MANAGE_EXTERNAL_STORAGE";
                    Timber.d(method_name);
                    // Environment.isExternalStorageManager exists only from Android 11, so older
                    // versions break out and report not granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  // Android 11+ (SDK 30+)
                    {
                        try
                        {
                            // The all-files grant is a single settings toggle, so its value is
                            // returned directly without looping over permissions.
                            permission_flag = Environment.isExternalStorageManager();
                            Timber.d("%s: %s", method_name, permission_flag);
                            return permission_flag;
                        }
                        catch (Exception ex)
                        {
                            String exceptionString = ex.getLocalizedMessage();
                            Timber.e("%s, Exception:\n %s", method_name, exceptionString);
                        }
                    }
                    break;
                case 2:
                    method_name = "-> ACCOUNTS_ACCESS_PERMISSION";
                    Timber.d("%s ", method_name);
                    // grantFlag was declared in case 0 and is shared across the switch, so it must
                    // be reset here before it is reused.
                    grantFlag = 0;
                    for (int i = 0; i < (ACCOUNTS_ACCESS_ARRAY).length; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permission_flag = ContextCompat.checkSelfPermission(m_context.get(),
                                ACCOUNTS_ACCESS_ARRAY[i]) ==
                                PackageManager.PERMISSION_GRANTED;
                        Timber.d("%s, for loop: %s", method_name, i);
                        if (!permission_flag)
                        {
                            Timber.d("%s, for loop, permission DENIED ", method_name);
                            grantFlag = -1;
                        }
                    }
                    if (grantFlag == 0)
                    {
                        Timber.d("%s , permission GRANTED", method_name);
                        return true;
                    }
                    break;
                case 3:
                    method_name = "-> ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION";
                    Timber.d("%s ", method_name);
                    // Same all-entries rule: with fine granted and coarse denied, grantFlag
                    // becomes -1 and the category counts as not granted.
                    grantFlag = 0;
                    for (int i = 0; i < (ACCESS_FINE_COARSE_LOCATION_ARRAY).length; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permission_flag = ContextCompat.checkSelfPermission(m_context.get(),
                                ACCESS_FINE_COARSE_LOCATION_ARRAY[i]) ==
                                PackageManager.PERMISSION_GRANTED;
                        Timber.d("%s, for loop: %s", method_name, i);
                        if (!permission_flag)
                        {
                            Timber.d("%s, for loop, permission denied ", method_name);
                            grantFlag = -1;
                        }
                    }
                    if (grantFlag == 0)
                    {
                        Timber.d("%s , permission GRANTED", method_name);
                        return true;
                    }
                    break;
                case 4:
                    method_name = "\ncheckPermission\nACCESS_CAMERA";
                    Timber.d("%s", method_name);
                    // The camera loop returns false at the first denial instead of using
                    // grantFlag; with one entry the result is the same.
                    for (int i = 0; i < (ACCESS_CAMERA_ARRAY).length; i++)
                    {
                        permission_flag = ContextCompat.checkSelfPermission(m_context.get(),
                                ACCESS_CAMERA_ARRAY[i]) ==
                                PackageManager.PERMISSION_GRANTED;
                        Timber.d("%s\nfor loop: %s", method_name, i);
                        if (!permission_flag)
                        {
                            Timber.d("\ncheckPermission\nACCESS_CAMERA_ARRAY\nfor loop\npermission DENIED ");
                            return false;
                        }
                    }
                    method_name = "\ncheckPermission\nACCESS_CAMERA_ARRAY";
                    Timber.d("%s\npermission GRANTED", method_name);
                    return true;
                case 5:
                    method_name = "-> ACCESS_BLUETOOTH_DEVICES";
                    Timber.d(method_name);
                    // Below Android 12 this breaks out, so the Bluetooth category always reports
                    // not granted on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        Timber.d("%s, sdk >= 31 ", method_name);
                        // grantFlag is reset here because the switch-scoped variable may hold a
                        // value from an earlier case declaration path.
                        grantFlag = 0;
                        for (int i = 0; i < (ACCESS_BLUETOOTH_DEVICES_ARRAY).length; i++) {
                            Timber.d("%s, sdk >= 31, for loop ", method_name);
                            permission_flag = ContextCompat.checkSelfPermission(m_context.get(),
                                    ACCESS_BLUETOOTH_DEVICES_ARRAY[i]) ==
                                    PackageManager.PERMISSION_GRANTED;
                            Timber.d("%s, sdk >= 31, for loop: %s", method_name, i);
                            if (!permission_flag) {
                                Timber.d("%s, sdk >= 31, for loop, permission DENIED ", method_name);
                                grantFlag = -1;
                            }
                        }
                        if (grantFlag == 0)
                        {
                            Timber.d("%s, sdk >= 31, permission GRANTED", method_name);
                            return true;
                        }
                    }
                    break;
            }
        }
        catch (Exception ex)
        {
            // Any failure, for example a cleared weak reference giving a null context, is reported
            // as not granted.
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("-> Exception:\n %s", exceptionString);
            Timber.e("-> permission is not granted");
            return false;
        }
        // Reached by unknown category names, denied permissions, and the version-skipped storage
        // and Bluetooth cases.
        permission_flag = false;
        Timber.d("\ncheckPermission\npermission is not granted");
        return permission_flag;
    }

    /**
     * Check if required permissions for category is dialog with 'never ask again' option.
     * @param context - controller context.
     * @param permissionName - permission category.
     * @return Returns true if 'never ask again' option was used.
     */
    public static boolean isPermissionDialogNeverAskAgainWasUsed(Context context,
                                                                 String permissionName)
    {
        String method_name = "\nisPermissionDialogNeverAskAgainWasUsed";
        Timber.d("%s", method_name);
        // permissionAlwaysDeniedFlag is the answer being built; permissionDeniedNowFlag holds the
        // rationale result for one permission at a time.
        boolean permissionAlwaysDeniedFlag = false;
        boolean permissionDeniedNowFlag = false;
        // Null or empty input answers false, which the verify methods read as "show the system
        // dialog".
        if (context == null ||
            permissionName == null || permissionName.isEmpty())
        {
            Timber.d("-> end");
            return permissionDeniedNowFlag;
        }

        try
        {
            m_context = new WeakReference<>(context);

            // Unlike checkPermission there is no manage-storage case, so that name, like any
            // unknown one, stays -1 and returns false.
            int permissionId = -1;
            switch (permissionName)
            {
                case READ_WRITE_EXTERNAL_STORAGE_PERMISSION:
                    permissionId = 0;
                    break;
                case ACCOUNTS_ACCESS_PERMISSION:
                    permissionId = 1;
                    break;
                case ACCESS_LOCATION_PERMISSION:
                    permissionId = 2;
                    break;
                case ACCESS_CAMERA_PERMISSION:
                    permissionId = 3;
                    break;
                case ACCESS_BLUETOOTH_DEVICES_PERMISSION:
                    permissionId = 4;
                    break;
            }
            switch (permissionId)
            {
                case 0:
                    method_name = "-> READ/WRITE_EXTERNAL_STORAGE";
                    Timber.d(method_name);
                    // Starts true and is cleared if any permission has no rationale to show.
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after "don't ask again", so the stored asked-before flag is needed to
                    // tell these apart.
                    permissionAlwaysDeniedFlag = true;
                    // Fixed bound of 2 matches READ_WRITE_EXTERNAL_STORAGE_ARRAY's length;
                    // shortening that array would throw here and, through the catch, return true.
                    for (int i = 0; i < 2; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permissionDeniedNowFlag = ActivityCompat.shouldShowRequestPermissionRationale((Activity) m_context.get(),
                                READ_WRITE_EXTERNAL_STORAGE_ARRAY[i]);
                        Timber.d("%s, for loop: " + i, method_name);
                        if (!permissionDeniedNowFlag)
                        {
                            Timber.d("%s, for loop, inside rational flag is false ", method_name);
                            permissionAlwaysDeniedFlag = false;
                        }
                    }
                    // At least one permission shows no rationale, so the stored flag decides.
                    // Example: never asked, so the flag is false and the result is false, which
                    // leads to the dialog. Asked and then blocked, so the flag is true and the
                    // result is true, which leads to app settings.
                    if (!permissionAlwaysDeniedFlag)
                    {
                        permissionAlwaysDeniedFlag =
                                SystemParameterHelper.getSharedReferenceValueBoolean(USER_ASKED_READ_WRITE_EXTERNAL_STORAGE_PERMISSION_BEFORE,
                                        m_context.get());
                        method_name = "-> READ/WRITE_EXTERNAL_STORAGE";
                        Timber.d(method_name);
                        if (permissionAlwaysDeniedFlag)
                        {
                            Timber.d("%s, User select: never ask again", method_name);
                        }
                    }
                    else
                    {
                        // Every permission still shows a rationale, meaning the user denied it but
                        // can be asked again, so the result is false.
                        permissionAlwaysDeniedFlag = false;
                    }
                    break;
                case 1:
                    method_name = "-> ACCOUNTS_ACCESS_PERMISSION";
                    Timber.d("%s ", method_name);
                    permissionAlwaysDeniedFlag = true;
                    // Fixed bound of 1 matches ACCOUNTS_ACCESS_ARRAY's single GET_ACCOUNTS entry.
                    for (int i = 0; i < 1; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permissionDeniedNowFlag = ActivityCompat.shouldShowRequestPermissionRationale((Activity) m_context.get(),
                                ACCOUNTS_ACCESS_ARRAY[i]);
                        Timber.d("%s, for loop: %s", method_name, i);
                        if (!permissionDeniedNowFlag)
                        {
                            Timber.d("%s, for loop, inside rational flag is false ", method_name);
                            permissionAlwaysDeniedFlag = false;
                        }
                    }
                    if (!permissionAlwaysDeniedFlag)
                    {
                        // Reads the accounts-specific asked-before key; the same rule as storage
                        // applies to decide between dialog and settings.
                        permissionAlwaysDeniedFlag =
                                SystemParameterHelper.getSharedReferenceValueBoolean(USER_ASKED_ACCESS_ACCOUNTS_PERMISSION_BEFORE,
                                        m_context.get());
                        method_name = "-> ACCOUNTS_ACCESS_PERMISSION";
                        Timber.d(method_name);
                        if (permissionAlwaysDeniedFlag) {
                            Timber.d("%s, User select: ever ask again", method_name);
                        }
                    }
                    else
                    {
                        permissionAlwaysDeniedFlag = false;
                    }
                    break;
                case 2:
                    method_name = "-> ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION";
                    Timber.d(method_name);
                    // Same rule over both location permissions: fine with a rationale but coarse
                    // without one still clears the flag and consults the stored key.
                    permissionAlwaysDeniedFlag = true;
                    for (int i = 0; i < (ACCESS_FINE_COARSE_LOCATION_ARRAY).length; i++)
                    {
                        Timber.d("%s, for loop ", method_name);
                        permissionDeniedNowFlag = ActivityCompat.shouldShowRequestPermissionRationale((Activity) m_context.get(),
                                ACCESS_FINE_COARSE_LOCATION_ARRAY[i]);
                        Timber.d("%s, for loop: %s", method_name, i);
                        if (!permissionDeniedNowFlag)
                        {
                            Timber.d("%s, for loop, inside rational flag is false ", method_name);
                            permissionAlwaysDeniedFlag = false;
                        }
                    }
                    if (!permissionAlwaysDeniedFlag)
                    {
                        permissionAlwaysDeniedFlag =
                                SystemParameterHelper.getSharedReferenceValueBoolean(USER_ASKED_ACCESS_LOCATION_PERMISSION_BEFORE,
                                        m_context.get());
                        method_name = "-> ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION";
                        Timber.d(method_name);
                        if (permissionAlwaysDeniedFlag)
                        {
                            Timber.d("%s, User select: never ask again", method_name);
                        }
                    }
                    else
                    {
                        permissionAlwaysDeniedFlag = false;
                    }
                    break;
                case 3:
                    method_name = "\nisPermissionDialogNeverAskAgainWasUsed\nACCESS_CAMERA";
                    Timber.d("%s", method_name);
                    // Same rule for the single CAMERA permission; the result depends only on its
                    // rationale and the camera key.
                    permissionAlwaysDeniedFlag = true;
                    for (int i = 0; i < (ACCESS_CAMERA_ARRAY).length; i++)
                    {
                        permissionDeniedNowFlag = ActivityCompat.shouldShowRequestPermissionRationale((Activity) m_context.get(),
                                ACCESS_CAMERA_ARRAY[i]);
                        Timber.d("%s\nfor loop: %s", method_name, i);
                        if (!permissionDeniedNowFlag)
                        {
                            Timber.d("%s\nfor loop\ninside rational flag is false ", method_name);
                            permissionAlwaysDeniedFlag = false;
                        }
                    }
                    if (!permissionAlwaysDeniedFlag)
                    {
                        permissionAlwaysDeniedFlag =
                                SystemParameterHelper.getSharedReferenceValueBoolean(USER_ASKED_ACCESS_CAMERA_PERMISSION_BEFORE,
                                        m_context.get());
                        if (permissionAlwaysDeniedFlag)
                        {
                            Timber.d("%s\nUser select: never ask again", method_name);
                        }
                    }
                    else
                    {
                        permissionAlwaysDeniedFlag = false;
                    }
                    break;
                case 4:
                    method_name = "-> ACCESS_BLUETOOTH_DEVICES";
                    Timber.d(method_name);
                    // Below Android 12 the loop is skipped, the flag stays true, and the else
                    // branch turns it into false, so no "never ask again" is reported.
                    permissionAlwaysDeniedFlag = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Timber.d("%s, sdk >= 31 ", method_name);
                        for (int i = 0; i < (ACCESS_BLUETOOTH_DEVICES_ARRAY).length; i++)
                        {
                            Timber.d("%s, sdk >= 31, for loop ", method_name);
                            permissionDeniedNowFlag = ActivityCompat.shouldShowRequestPermissionRationale((Activity) m_context.get(),
                                    ACCESS_BLUETOOTH_DEVICES_ARRAY[i]);
                            Timber.d("%s, sdk >= 31, for loop: %s", method_name, i);
                            if (!permissionDeniedNowFlag)
                            {
                                Timber.d("%s, sdk >= 31, for loop, , inside rational flag is false ", method_name);
                                permissionAlwaysDeniedFlag = false;
                            }
                        }
                    }
                    // On Android 12 and later, any Bluetooth permission without a rationale makes
                    // the stored Bluetooth key decide the answer.
                    if (!permissionAlwaysDeniedFlag)
                    {
                        permissionAlwaysDeniedFlag =
                                SystemParameterHelper.getSharedReferenceValueBoolean(USER_ASKED_ACCESS_BLUETOOTH_DEVICES_PERMISSION_BEFORE,
                                        m_context.get());
                        Timber.d("%s, sdk >= 31", method_name);
                        if (permissionAlwaysDeniedFlag)
                        {
                            Timber.d("%s, sdk >= 31, User select: never ask again", method_name);
                        }
                    }
                    else
                    {
                        permissionAlwaysDeniedFlag = false;
                    }
                    break;
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("-> Exception:\n %s", exceptionString);
            // Unlike checkPermission, a failure answers true, so the verify methods send the user
            // to the app settings page rather than the dialog.
            return true;
        }
        Timber.d("-> end");

        // Also reached with false for unmapped names, since the flag keeps its initial value when
        // no case runs.
        return permissionAlwaysDeniedFlag;
    }
    //endregion Check methods

    //region ===== Storage methods =====
    /**
     * Check if user granted permissions prev.
     * @param context - controller context
     */
    public static boolean isStoragePermissionVerified(Context context)
    {
        String methodName = "->";
        // result is never reassigned, so the method gives false unless one of the checks below
        // returns true.
        boolean result = false;
        Timber.d("%s", methodName);
        try
        {
            if (context == null)
            {
                return false;
            }

            m_context = new WeakReference<>(context);
            // From Android 11 only the all-files access toggle counts; the read/write grant is not
            // consulted on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  // Android 11+ (SDK 30+)
            {
                if (checkPermission(m_context.get(), MANAGE_EXTERNAL_STORAGE_PERMISSION))
                {
                    return true;
                }
            }
            else
            {
                // Check if READ/WRITE_EXTERNAL_STORAGE permission is granted prev
                if (checkPermission(m_context.get(), READ_WRITE_EXTERNAL_STORAGE_PERMISSION))
                {
                    //permission granted, return true.
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", methodName, exceptionString);
        }

        return result;
    }

    /**
     * Check if user granted permissions prev.
     * Ask user to grant needed permissions.
     * @param context - controller context
     */
    public static void verifyStoragePermissions(Context context)
    {
        String method_name = "->";
        Timber.d("%s", method_name);

        try
        {
            if (context == null)
            {
                return;
            }

            m_context = new WeakReference<>(context);
            // The version split mirrors isStoragePermissionVerified, so after a successful verify
            // the matching is-verified call reports true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  // Android 11+ (SDK 30+)
            {
                // On Android 11 and later the all-files screen opens whenever access is missing;
                // no never-ask-again test is made because that grant is a settings toggle and has
                // no case in isPermissionDialogNeverAskAgainWasUsed.
                if (checkPermission(m_context.get(), MANAGE_EXTERNAL_STORAGE_PERMISSION) == false)
                {
                    requestPermission(m_context.get(), OPEN_APP_ALL_FILES_ACCESS_SCREEN_CODE);
                }
            }
            else
            {
                // Check if READ/WRITE_EXTERNAL_STORAGE permission is granted prev
                if (checkPermission(m_context.get(), READ_WRITE_EXTERNAL_STORAGE_PERMISSION) == false)
                {
                    // Order matters: only after the check fails is the blocked state tested,
                    // because a granted permission also shows no rationale and must not send the
                    // user to settings.
                    if (isPermissionDialogNeverAskAgainWasUsed(
                            m_context.get(), READ_WRITE_EXTERNAL_STORAGE_PERMISSION))
                    {
                        requestPermission(m_context.get(), OPEN_APP_INFO_SCREEN_CODE);
                    }
                    else
                    {
                        // Not blocked, so the system dialog is shown; its result arrives in the
                        // activity's onRequestPermissionsResult under code 1.
                        requestPermission(m_context.get(), READ_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", method_name, exceptionString);
        }
    }

    /**
     * Check if user granted permissions prev for location access.
     * @param context - controller context
     *
     */
    public static boolean isPreciseLocationPermissionVerified(Context context)
    {
        String methodName = "->";
        boolean result = false;
        Timber.d("%s", methodName);
        try
        {
            if (context == null)
            {
                return result;
            }

            m_context = new WeakReference<>(context);

            // True only when both fine and coarse location are granted, because checkPermission
            // requires every entry of the location array.
            result = checkPermission(m_context.get(), ConstantAppPermissions.ACCESS_LOCATION_PERMISSION);
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", methodName, exceptionString);
        }

        return result;
    }

    /**
     * Check if user granted permissions prev.
     * Ask user to grant needed permissions for location access.
     * @param context - controller context
     *
     */
    public static void verifyPreciseLocationPermissions(Context context)
    {
        String methodName = "->";
        Timber.d("%s", methodName);

        try
        {
            if (context == null)
            {
                return;
            }

            m_context = new WeakReference<>(context);

            // Same check, blocked test and request sequence as the storage path, without any
            // version split.
            if (checkPermission(m_context.get(), ConstantAppPermissions.ACCESS_LOCATION_PERMISSION) == false)
            {
                if (isPermissionDialogNeverAskAgainWasUsed(
                        m_context.get(),ConstantAppPermissions.ACCESS_LOCATION_PERMISSION))
                {
                    requestPermission(m_context.get(), ConstantAppPermissions.OPEN_APP_INFO_SCREEN_CODE);
                }
                else
                {
                    // The dialog asks for fine and coarse together; the answer returns under
                    // ACCESS_LOCATION_PERMISSION_CODE.
                    requestPermission(m_context.get(),ConstantAppPermissions.ACCESS_LOCATION_PERMISSION_CODE);
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", methodName, exceptionString);
        }
    }
    //endregion Storage methods

    //region ===== Camera methods =====
    /**
     * Check if user granted permissions prev for camera access.
     * @param context - controller context
     *
     */
    public static boolean isCameraPermissionVerified(Context context)
    {
        boolean result = false;
        
        // The null test sits outside the try here, but gives the same false as the other
        // is-verified methods.
        if (context == null)
        {
            return result;
        }
        
        try
        {
            String methodName = "\nisCameraPermissionVerified";
            Timber.d("%s", methodName);

            m_context = new WeakReference<>(context);

            // Any exception inside checkPermission is already turned into false there, so this
            // catch mainly covers the logging and reference setup.
            result = checkPermission(m_context.get(), ConstantAppPermissions.ACCESS_CAMERA_PERMISSION);
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            String methodName = "\nisCameraPermissionVerified";
            String tmp = String.format("%s\nException:\n %s", methodName, exceptionString);
            Timber.e("%s", tmp);
        }
        
        return result;
    }

    /**
     * Check if user granted permissions prev.
     * Ask user to grant needed permissions for camera access.
     * @param context - controller context
     *
     */
    public static void verifyCameraPermissions(Context context)
    {
        if (context == null)
        {
            return;
        }

        try
        {
            String methodName = "\nverifyCameraPermissions";
            Timber.d("%s", methodName);

            m_context = new WeakReference<>(context);

            // Runs only when the camera is not granted; a granted camera leaves the method without
            // any request or screen.
            if (checkPermission(m_context.get(), ConstantAppPermissions.ACCESS_CAMERA_PERMISSION) == false)
            {
                if (isPermissionDialogNeverAskAgainWasUsed(
                        m_context.get(), ConstantAppPermissions.ACCESS_CAMERA_PERMISSION))
                {
                    // Blocked camera permission, or a failure in the blocked test, opens the app
                    // details page where the user can enable it.
                    requestPermission(m_context.get(), ConstantAppPermissions.OPEN_APP_INFO_SCREEN_CODE);
                }
                else
                {
                    requestPermission(m_context.get(), ConstantAppPermissions.ACCESS_CAMERA_PERMISSION_CODE);
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            String methodName = "->";
            String tmp = String.format("%s Exception:\n %s", methodName, exceptionString);
            Timber.e("%s", tmp);
        }
    }
    //endregion Camera methods

    //region ===== Log test methods =====
    /**
     * Test log method
     * @param tag - tag Name
     * @param methodName - method Name
     * @param message - message String
     *
     */
    public static void testLog(String tag, String methodName, String message)
    {
        // Any null or empty argument drops the message silently instead of logging a partial line.
        if (tag == null || tag.isEmpty()  ||
            methodName == null || methodName.isEmpty() ||
            message == null || message.isEmpty())
        {
            return;
        }

        // Puts each part on its own line: methodName "load" and message "done" become
        // "\nload\ndone". It goes through android.util.Log directly, so it is written even when no
        // Timber tree is planted.
        message = String.format("\n%s\n%s", methodName, message);
        Log.d(tag, message);
    }
    //endregion Log  test methods

    //region ===== bluetooth methods =====
    /**
     * Check if user granted permissions prev for BLE access.
     * @param context - controller context
     *
     */
    public static boolean isBluetoothDevicesPermissionsVerified(Context context)
    {
        String methodName = "->";
        boolean result = false;
        Timber.d("%s", methodName);
        try
        {
            if (context == null)
            {
                return false;
            }

            m_context = new WeakReference<>(context);
            // Below Android 12 the method falls through to result and answers false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkPermission(m_context.get(),
                        ConstantAppPermissions.ACCESS_BLUETOOTH_DEVICES_PERMISSION)) {
                    // True only when all three Bluetooth permissions are granted, as
                    // checkPermission requires each entry of the array.
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", methodName, exceptionString);
        }

        return result;
    }

    /**
     * Check if user granted permissions prev.
     * Ask user to grant needed permissions for access to bluetooth devices.
     * @param context - controller context
     *
     */
    public static void verifyBluetoothDevicePermissions(Context context)
    {
        String methodName = "->";
        Timber.d("%s", methodName);

        try
        {
            if (context == null)
            {
                return;
            }

            m_context = new WeakReference<>(context);
            // Below Android 12 nothing is checked or requested, so callers get no dialog on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkPermission(m_context.get(),
                        ConstantAppPermissions.ACCESS_BLUETOOTH_DEVICES_PERMISSION) == false) {
                    // A blocked Bluetooth permission, or a failure while testing it, opens app
                    // settings; otherwise the dialog for all three permissions is shown.
                    if (isPermissionDialogNeverAskAgainWasUsed(
                            m_context.get(), ACCESS_BLUETOOTH_DEVICES_PERMISSION)) {
                        requestPermission(m_context.get(),
                                ConstantAppPermissions.OPEN_APP_INFO_SCREEN_CODE);
                    } else {
                        requestPermission(m_context.get(),
                                ConstantAppPermissions.ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            String exceptionString = ex.getLocalizedMessage();
            Timber.e("%s Exception:\n %s", methodName, exceptionString);
        }
    }
    //endregion bluetooth methods
}
