package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * Screen that lists delivery rows and routes short and long taps on them by row type. Each tap
 * calls the view model first and then this activity's handler of the same name.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
        RvOnItemClickListener{

    private static final String TAG;

    private ViewDeliveriesViewModel viewModel;

    /**
     * Stays -1 until the first tap on a row. Both tap handlers overwrite it before branching.
     */
    int clickedViewPosition = -1;
    /**
     * Holds the row from the most recent short or long tap. Stays null until then.
     */
    ScreenLine clickedViewObject = null;

    /**
     * Short-tap state. The value 0 with position 0 means idle, and 1 means a first tap is waiting
     * at positionRvOnTextClick. Both fields are always reset together, so the idle branch is
     * reached again.
     */
    private int clickedRvOnTextClick = 0;
    private int positionRvOnTextClick = 0;
    /**
     * Long-tap state, kept apart from the short-tap state with the same 0/1 and position rules.
     */
    private int clickedRvOnTextLongClick = 0;
    private int positionRvOnTextLongClick = 0;

    private boolean promptedForAccount = false;


    /**
     * Launching Waze navigation, or the Waze store page when Waze is not installed
     *
     * @param clickedViewObjectUrn -
     */
    private void openWazeDirectionsIntent(String clickedViewObjectUrn) {
        // A null or empty URN does nothing. No intent is started and no store page is opened.
        Timber.d("-> urn: %s", clickedViewObjectUrn);
        if (clickedViewObjectUrn != null && !clickedViewObjectUrn.isEmpty()) {
            try {
                String mapUrlFormattedVD = viewModel.getMapUrlFormattedVD(clickedViewObjectUrn, 2, true);
                // Used when the view model returns no partial URL, so navigation still opens with
                // a fixed query.
                String wazeUrl = "https://waze.com/ul?q=glasgow-scotland-gb&navigate=yes&zoom=17";
                if (mapUrlFormattedVD != null && !mapUrlFormattedVD.isEmpty()) {
                    // The partial URL is appended after the host and must already hold its own
                    // query string, because only "&" parameters follow it.
                    wazeUrl = "https://waze.com/" + mapUrlFormattedVD + "&navigate=yes&zoom=17";
                    Timber.d("-> \nPartial Url:" + mapUrlFormattedVD + "\nFull Url: " + wazeUrl);
                }
                startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse(wazeUrl)));
            } catch (ActivityNotFoundException e) {
                // Waze is not installed, open its store page
                startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.waze")));
            } catch (Exception e) {
                // Other failures, including any thrown by the view model, are only logged and no
                // intent is started.
                Timber.e("-> Exception:%s\n", e.getLocalizedMessage());
            }
        }
    }


    /**
     * Open the map, directions or geo location when the accounts permission is granted,
     * otherwise request it with the map type as request code
     *
     * @param mapType              - 4 map, 5 directions, 6 geo location
     * @param clickedViewObjectUrn -
     */
    private void getAccountPermission(int mapType, String clickedViewObjectUrn) {
        Timber.d(" getAccountPermission map or direction: " + mapType
                + " _clickedViewObjectUrn: " + clickedViewObjectUrn);
        // The value 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS") == 0) {
            Timber.d(" getAccountPermission -> permission granted ");
            ((AccountManager) getSystemService(Context.ACCOUNT_SERVICE)).getAccounts();
            Timber.d(" getAccountPermission -> permission granted,  account manager and accounts set");
            // Only 4, 5 and 6 do anything. Any other map type is silently ignored whether or not
            // the permission is held.
            if (mapType == 4) {
                Timber.d(" getAccountPermission -  open map - _clickedViewObjectUrn " + clickedViewObjectUrn);
                openGoogleMapIntent(clickedViewObjectUrn);
            } else if (mapType == 5) {
                Timber.d(" getAccountPermission -  open delivery geo location - _clickedViewObjectUrn "
                        + clickedViewObjectUrn);
                openGoogleDirectionsIntent(clickedViewObjectUrn);
            } else if (mapType == 6) {
                Timber.d(" getAccountPermission ->  open delivery geo location - _clickedViewObjectUrn: "
                        + clickedViewObjectUrn);
                openDeliveryGeoLocationIntent(clickedViewObjectUrn);
            }
        } else {
            Timber.d(" getAccountPermission -> permission not granted ");
            // The map type is also the request code. The permission result can then be matched
            // back to map (4), directions (5) or geo location (6) without storing it elsewhere.
            if (mapType == 4) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for map (1)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, 4);
            } else if (mapType == 5) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for navigation (2)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, 5);
            } else if (mapType == 6) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for geo location (3)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, 6);
            }
        }
    }


    /**
     * Ask the user to grant the permission manually through the app settings screen
     */
    private void displayNeverAskAgainDialog() {
        Timber.d(" displayNeverAskAgainDialog ");
        // Not cancelable, so the user must choose a button. Cancel has no listener and only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to have access to the contacts. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openAppSettingsScreenByIntent();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }


    /**
     * Returns true when the device has at least one account of any type. Only the first account is
     * inspected, and its "com.google" type check only affects logging. A SecurityException from a
     * missing accounts permission returns false.
     */
    private boolean checkGoogleAccount() {
        Timber.d(" checkGoogleAccount ");
        try {
            AccountManager accountManager = (AccountManager)
                    getSystemService(Context.ACCOUNT_SERVICE);
            Timber.d(" checkGoogleAccount -> Account manager: " + accountManager);
            Account[] accounts = accountManager.getAccounts();
            Timber.d(" checkGoogleAccount -> Account list: " + accounts);

            if (accounts.length > 0) {
                Account account = accounts[0];
                if (account != null && account.type != null) {
                    Timber.d(" checkGoogleAccount -> account: " + account.type.toString());
                }
                if (account.type.equalsIgnoreCase("com.google")) {
                    Timber.d(" checkGoogleAccount -> account is com.google: ");
                }
                return true;
            }
            Timber.d(" checkGoogleAccount -> account is not com.google: ");
        } catch (SecurityException e) {
        }
        return false;
    }


    // Open the account chooser for the given map type
    private void pickGoogleAccount(int mapType) {
        Timber.d(" pickGoogleAccount map type: "+mapType + " prompted for account: "+ promptedForAccount);
        // The map type is passed on so the chooser result can be tied to the map action that asked
        // for it.
        openChooseAccountScreenByIntentForResult(mapType);
    }

    // Check if String contains substring ignoring the cases
    private boolean containsIgnoreCase(String str, String subString) {
        // A null str or subString throws NullPointerException. Both sides use the default locale's
        // lowercasing.
        return str.toLowerCase().contains(subString.toLowerCase());
    }


    //-------- Update local DB --------

    private void setDriverMessageIsApproved(Long itemId) {
        Timber.d(" setDriverMessageIsApproved ");
        // A null or -1 id is ignored with no toast.
        if (itemId != null && itemId != -1) {
            try {
                DriverMessage driverMessage = DriverMessage
                        .findById(DriverMessage.class, itemId);
                // Update DriverMessage
                driverMessage.setAlreadyApproved("Yes");
                // The Sugar ORM record is saved first and the same "Yes" is then mirrored into the
                // Room table through the bridge. Both stores hold the same approval.
                driverMessage.save();

                new DriverMessageBridge();
                DriverMessageBridgeKt
                        .updateDriverMessageTableDataMatchingSevenInputsWidthAlreadyApproved(
                        driverMessage.getURN(),
                        driverMessage.getDisplayFrom(),
                        driverMessage.getDisplayTo(),
                        driverMessage.getDeliveryOrderNo(),
                        driverMessage.getTypeId(),
                        driverMessage.getRecordId(),
                        driverMessage.getNeedsAcknowledgement(),
                        "Yes",
                        1);
                // Shown only after both writes succeed. Any exception skips it and is only logged.
                toastBlue("Message confirmed");
                Timber.d(" setDriverMessageIsApproved  -> set to Yes");
            } catch (Exception e) {
                Timber.e(" setDriverMessageIsApproved -> Exception: \n"
                        + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Does nothing unless the TRANSACTIONLOG preference is "YES", compared ignoring case. A
     * missing preference also skips logging.
     */
    public void insertTransactionLOG(
            String clickedViewObjectType,
            String clickedViewObjectId,
            String clickedViewObjectObject,
            String clickedViewObject) {

        Timber.d("insertTransactionLOG");

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.contains("TRANSACTIONLOG") &&
                preferences.getString("TRANSACTIONLOG", "")
                        .equalsIgnoreCase("YES")) {
            // Create transactionLog
            Integer maxTranId = HHTransaction.getMaxTranId();
            // Every log entry from this screen uses transaction type 36. The same maxTranId is
            // written to both the Sugar ORM table and the Room table, so the two rows share one
            // transaction id.
            HHTransaction hhTransaction = new HHTransaction(
                    maxTranId,
                    36,
                    clickedViewObjectType,
                    clickedViewObjectId,
                    clickedViewObjectObject,
                    clickedViewObject);
            Timber.d(hhTransaction.toString());
            // Must run before triggeredTransactionNow, because the record id passed to it is only
            // assigned when the record is saved.
            hhTransaction.save();

            // Only the arguments this screen fills are passed. The other bridge inputs are null.
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                    maxTranId,
                    36,
                    clickedViewObjectType,
                    clickedViewObjectId,
                    null,
                    null,
                    null,
                    clickedViewObjectObject,
                    null,
                    clickedViewObject,
                    null,
                    1);
            // Send HHTransactionLog now
            HHTransaction
                    .triggeredTransactionNow(36,
                            hhTransaction.getId());
            // Increment maxTranId
            HHTransaction.setMaxTranId(maxTranId + 1);
        }
    }


    /**
     * Long custom toast with a red background and error icon. It is built the same way as
     * toastYellow and toastBlue, which differ only in background and icon.
     */
    private void toastRed(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_red);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }


    private void toastYellow(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_yellow);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }

    /**
     * Blue toast with a check icon, used to confirm an action succeeded.
     */
    private void toastBlue(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_blue);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }

    //-------- Final two customized methods for RvOnItemClickListener --------
    @Override
    public void rvOnTextClick(ScreenLine clickedViewObject, int clickedViewPosition){
        // Stored before branching so later handlers see the row from this tap.
        Timber.d("rvOnTextClick");
        this.clickedViewPosition = clickedViewPosition;
        this.clickedViewObject = clickedViewObject;
        // Second tap on a different row. The state stays armed at the new position, and the tap
        // acts as a first tap on that row.
        if (clickedRvOnTextClick == 1 && positionRvOnTextClick != clickedViewPosition) {
            clickedRvOnTextClick=1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextClick=clickedViewPosition;
            Timber.d("rvOnTextClick-> Clicked second time on the different row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            // Row types 16, 5, 15, 2 and 8 go to the DMSGEXC, DMSG, DEXC, CUST and WKLYORD
            // handlers. Other types only update the tap state.
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.firstClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    firstClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextClick == 1 && positionRvOnTextClick == clickedViewPosition) {
            clickedRvOnTextClick=0;
            positionRvOnTextClick=0;
            Timber.d("rvOnTextClick-> Clicked second time on the same row type: "
                    + clickedViewObject.getType()  + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.secondClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    // Only types 16, 5 and 15 check user click info after a second tap, and only
                    // when the row has a non-empty URN.
                    String uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 5:
                    viewModel.secondClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDMSG(clickedViewObject, clickedViewPosition);
                    uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 15:
                    viewModel.secondClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDEXC(clickedViewObject, clickedViewPosition);
                    uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 2:
                    viewModel.secondClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    secondClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.secondClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    secondClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextClick == 0 && positionRvOnTextClick == 0) {
            clickedRvOnTextClick = 1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextClick = clickedViewPosition;
            Timber.d("rvOnTextClick-> Clicked first time on the row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.firstClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    firstClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void rvOnTextLongClick(ScreenLine clickedViewObject, int clickedViewPosition) {
        Timber.d("rvOnTextLongClick");
        this.clickedViewPosition = clickedViewPosition;
        this.clickedViewObject = clickedViewObject;
        // Second long tap on a different row. It re-arms at the new position and runs the
        // first-long-tap handler for types 16, 5, 15 and 2. Type 8 has no long-tap handling.
        if (clickedRvOnTextLongClick == 1 && positionRvOnTextLongClick != clickedViewPosition) {
            clickedRvOnTextLongClick=1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextLongClick=clickedViewPosition;
            Timber.d("rvOnTextLongClick-> Clicked second time on the different row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstLongClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstLongClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstLongClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstLongClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextLongClick == 1 && positionRvOnTextLongClick == clickedViewPosition) {
            clickedRvOnTextLongClick=0;
            positionRvOnTextLongClick=0;
            Timber.d("rvOnTextLongClick-> Clicked second time on the same row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
        } else if (clickedRvOnTextLongClick == 0 && positionRvOnTextLongClick == 0) {
            clickedRvOnTextLongClick = 1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextLongClick = clickedViewPosition;
            Timber.d("rvOnTextLongClick-> Clicked first time on the row type: "
                    + clickedViewObject.getType()  + " nposition: " + clickedViewPosition);
            if (clickedViewObject.getType() == 2) {
                viewModel.firstLongClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                firstLongClickOnCUST(clickedViewObject, clickedViewPosition);
            }
        }
    }
}
