/*
 * Runs a chain of dialogs that gates a round download: pick a round, pick a driver, then enter
 * that driver's PIN. It then either starts the download through DownloadService or cancels it.
 * onCreate reads the launching intent's extras and opens the first dialog chosen by the ACTION
 * extra. Each dialog reports back through sendInput, and its tag routes the answer to a setter
 * that stores the choice in a field and opens the next dialog. The chosen round, driver id, driver
 * name and typed PIN live in fields between dialogs, so each step depends on the earlier ones
 * having run. Back, Home, or a "Cancel Download" choice cancels the download; the flag it sets
 * also lets onPause cancel the running download when the activity finishes.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.ViewStartSession;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class DownloadPromptActivity extends AppCompatActivity implements OnAlertDialogFragmentListener {



    private static final String TAG = DownloadPromptActivity.class.getSimpleName();

    //Bundle
    private static final String ACTION = "ACTION";
    /**
     * Extra keys read from the launching intent; STATUS is the key used on the broadcast that
     * cancelDownload sends.
     */
    private static final String URL = "URL";
    private static final String ADDRESS = "ADDRESS";
    private static final String ROUNDS = "ROUNDS";
    private static final String DRIVERS = "DRIVERS";
    private static final String DRIVERSPINS = "DRIVERSPINS";
    private static final String STATUS = "STATUS";

    //bundle values
    private String title = null;
    private String message = null;
    private String action = null;
    private String url = null;
    private String handheldId = null;
    /**
     * Set only by cancelDownload; onPause reads it to decide whether to call
     * DownloadService.cancelDownloadRound.
     */
    private boolean isDownloadCancelled = false;
    /**
     * drivers and driversPins are parallel lists: setOriginalDriverPin finds a driver's position
     * in drivers and reads the PIN at that same position in driversPins.
     */
    private ArrayList<String> rounds = null;
    private ArrayList<String> drivers = null;
    private ArrayList<String> driversPins = null;

    //Other
    private String selectedRound = null;
    private String insertedDriverPin = null;
    private String selectedDriverName = null;
    /**
     * Stays 0 until setSelectedDriverId parses a numeric id from the chosen driver entry.
     */
    private int selectedDriverId = 0;


    /**
     * The stored PIN found for the chosen driver; compareEncryptedPins checks it against a digest
     * of the typed PIN.
     */
    private String originalDriverPin = null;








    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");



        Timber.d(" onCreate -> read bundle ");
        // The bundle must be read first, because selectDialog checks the lists that readBundle
        // fills.
        readBundle(); //from Screen Intent Bundle



        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception exception) {
            Timber.d("onCreate -> keep screen on, Exception: " + exception.getLocalizedMessage());
        }


        // With no ACTION extra, no dialog is shown and the activity stays open with no way forward
        // except Back or Home.
        if(action != null) {
            Timber.d(" onCreate -> select Dialog ");
            selectDialog(action);
        } else {
            Log.w(TAG, " onCreate -> select Dialog -> action is null!! ");
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Timber.d(" onBackPressed ");

        cancelDownload("Download failed during Back Button clicked");
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Timber.d(" onUserLeaveHint ");

        // Cancelling first sets the flag and sends the cancel broadcast before the app restarts.
        cancelDownload("Download failed during Home Button clicked");

        SystemParameterHelper.restartApp(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
        Timber.d(" onPause ");

        // Both conditions are needed, so an ordinary pause (for example, while a dialog is shown)
        // leaves the download running. Only a pause on the way out after a cancel stops it.
        if(isFinishing() && isDownloadCancelled) {

            Timber.d("onPause -> isFinishing: " + isFinishing() + " \nuser cancel download: " + isDownloadCancelled);

            DownloadService.cancelDownloadRound(getApplicationContext());

            finish();
        }
    }


    private void readBundle(){
        Timber.d(" readBundle ");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey(ACTION)) {
                action = bundle.getString(ACTION, null);
                Timber.d(" readBundle -> action: " + action);
            }


            if (bundle.containsKey(URL)) {
                url = bundle.getString(URL, null);
                Timber.d(" readBundle -> url: " + url);
            }

            if (bundle.containsKey(ADDRESS)) {
                handheldId = bundle.getString(ADDRESS, null);
                Timber.d(" readBundle -> address: " + handheldId);
            }



            if (bundle.containsKey(ROUNDS)) {

                // A leading "Tap a button below to select" entry is removed so that only round
                // entries reach the selection list. The size and null checks keep an empty or null
                // list from throwing.
                if (bundle.getStringArrayList(ROUNDS) != null && !bundle.getStringArrayList(ROUNDS).isEmpty() && bundle.getStringArrayList(ROUNDS).get(0) != null && bundle.getStringArrayList(ROUNDS).get(0).equalsIgnoreCase("Tap a button below to select")) {
                    Objects.requireNonNull(bundle.getStringArrayList(ROUNDS)).remove(0);
                }

                rounds = bundle.getStringArrayList(ROUNDS);

                Timber.d(" readBundle -> rounds: " + rounds);
            }
            if (bundle.containsKey(DRIVERS)) {
                drivers = bundle.getStringArrayList(DRIVERS);
                Timber.d(" readBundle -> drivers: " + drivers);
            }
            if (bundle.containsKey(DRIVERSPINS)) {
                driversPins = bundle.getStringArrayList(DRIVERSPINS);
                Timber.d(" readBundle -> drivers pins: " + driversPins);
            }
        }
    }

    /**
     * Each action shows its dialog only if the lists it needs are present; otherwise nothing is
     * shown. An unknown action also shows nothing.
     */
    private void selectDialog(String action) {
        Timber.d(" selectDialog ");

        if(action != null) {
            switch (action) {
                case "selectfrommenu":

                    title = "Select Round";
                    message = "Tap on Round Name below to select the Round, then click on the Confirm button.";


                    Timber.d(" selectDialog -> dialog: " + action);

                    // The round step checks all three lists, because the later driver and PIN
                    // steps need them; any one missing stops the flow here.
                    if (rounds != null && drivers != null && driversPins != null) {
                        Timber.d(" selectDialog -> dialog, \ntitle: " + title + " \nmessage: " + message + " \nrounds: " + rounds);
                        selectAlertDialog(title, message, rounds, "selectRoundAlertDialog");
                    }

                    break;
                case "insertdriverpin":
                    Timber.d(" selectDialog -> dialog: " + action);

                    title = "Insert Driver Pin";
                    message = "";

                    if (driversPins != null) {
                        Timber.d(" selectDialog -> dialog, \ntitle: " + title + " \nmessage: " + message);
                        insertDataDialog(title, message, "insertDriverPinAlertDialog");
                    }

                    break;
                case "selectdriver":

                    Timber.d(" selectDialog -> dialog: " + action);

                    title = "Select Driver";
                    message = "Tap on Driver Name below to select the Driver, then click on the Confirm button.";

                    if (drivers != null) {
                        Timber.d(" selectDialog -> dialog, \ntitle: " + title + " \nmessage: " + message + " \ndrivers: " + drivers);
                        selectAlertDialog(title, message, drivers, "selectDriverAlertDialog");
                    }


                    break;
            }
        }
    }

    /**
     * Does nothing if any argument is null. The dialog's answer comes back in sendInput with the
     * given tag as its from argument.
     */
    private void selectAlertDialog(String title, String message, ArrayList<String> alData, String tag) {
        Timber.d(" selectAlertDialog");

        ArrayList<Object> objectList = new ArrayList<>();


        if (title != null && message != null && alData != null && tag != null) {

            // A copy is extended so the field lists are never changed. This keeps drivers aligned
            // with driversPins, and showing a dialog again does not add a second "Cancel Download"
            // entry.
            alData = new ArrayList<>(alData);
            // Adds "Cancel Download" as a last list item; sendInput treats choosing it with
            // Confirm as a cancel.
            alData.add("Cancel Download");


            Timber.d(" selectAlertDialog ArrayList<String>: \n" + alData);

            Timber.d(" selectAlertDialog ");

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            DialogFragment dialog = AlertDialogFragment.newInstance("singleChoiceItems", title, message, null, "Confirm", null, null, "warning", tag, alData, null, null, null, null, -1, null);

            // A dialog left over under the same tag is removed in the same transaction that shows
            // the new one. So when a wrong PIN prompts again, the old dialog is replaced instead
            // of stacked.
            Fragment existingDialog = getSupportFragmentManager().findFragmentByTag(tag);
            if (existingDialog != null) {
                ft.remove(existingDialog);
            }

            dialog.show(ft, tag);
        }
    }

    private void insertDataDialog(String title, String message, String tag) {
        Timber.d(" insertDataDialog ");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // This text-entry dialog has a negative button; sendInput matches its label "Cancel
        // Download" directly as a button value.
        DialogFragment dialog = AlertDialogFragment.newInstance("text", title, message, null, "Confirm", "Cancel Download", null, "warning", tag, null, null, null, null, null, -1, null);

        Fragment existingDialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (existingDialog != null) {
            ft.remove(existingDialog);
        }

        dialog.show(ft, tag);

    }



    /**
     * A spinner variant of the round picker with a fixed tag. Unlike selectAlertDialog, it appends
     * "Cancel Download" to the list passed in, not to a copy.
     */
    private void selectRoundAlertDialogSpinner(String title, String message, ArrayList<String> alData) {
        Timber.d(" selectRoundAlertDialog");

        ArrayList<Object> objectList = new ArrayList<>();


        if (title != null && message != null && alData != null ) {

            alData.add("Cancel Download");


            Timber.d(" selectRoundAlertDialog ArrayList<String>: \n" + alData);

            Timber.d(" selectRoundAlertDialog ");

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            DialogFragment dialog = AlertDialogFragment.newInstance("spinner", title, message, null, "Confirm", null, null, "warning", "selectRoundAlertDialog", null, alData, null, null, null, -1, null);

            Fragment existingDialog = getSupportFragmentManager().findFragmentByTag("selectRoundAlertDialog");
            if (existingDialog != null) {
                ft.remove(existingDialog);
            }

            dialog.show(ft, "selectRoundAlertDialog");

        }
    }



    /**
     * A null status does nothing. Otherwise, setting the flag before finish() lets onPause, which
     * runs as the activity finishes, also call DownloadService.cancelDownloadRound.
     */
    private void cancelDownload(String status) {
        Timber.d(" cancelDownload ");

        if(status != null) {


            isDownloadCancelled = true;

            DownloadService.startClearData(this);

            Intent returnIntent = new Intent(this, ViewStartSession.class);
            returnIntent.setAction(DownloadService.CANCELDOWNLOAD);
            returnIntent.putExtra(STATUS, status);
            // A local broadcast carrying the CANCELDOWNLOAD action and the STATUS text tells the
            // start-session screen why the download stopped.
            LocalBroadcastManager.getInstance(this).sendBroadcast(returnIntent);


            finish();
        }

    }


    private void continueDownload(String url, String handheldId, String selectedRound, String insertedDriverPin, int selectedDriverId) {
        Timber.d(" continueDownload  ");
        // All four values must be set or nothing happens and the activity stays open. The PIN is
        // checked here but is not passed to the service; only the driver id is.
        if(handheldId != null && selectedRound != null && insertedDriverPin != null && url != null ) {
            // The transfer protocol prefix comes straight from the launching intent's
            // "TransferProtocolPrefix" extra and is not read in readBundle.
            DownloadService.startDownloadRound(getApplicationContext(), getIntent().getStringExtra("TransferProtocolPrefix"), url, handheldId, selectedRound, selectedDriverId);
            finish();
        }
    }

    private void setRoundId(String selectedValue) {
        Timber.d(" setRoundId ");
        if (selectedValue != null) {
            // The round id is the part of the entry before the first separator from
            // R.string.colon. For example, an entry "12<sep>North" gives selectedRound "12", and
            // the driver list opens next.
            String[] dr = selectedValue.split(getResources().getString(R.string.colon));
            if (dr.length > 0) {
                Timber.d(" setRoundId -> round: " + dr[0]);
                selectedRound = dr[0];

                Timber.d(" setRoundId -> select dialog selectdriver ");
                selectDialog("selectdriver");
            }
        }
    }

    private void setSelectedDriverId(String selectedValue) {
        Timber.d(" setDriverId ");
        if (selectedValue != null) {
            String[] driverA = selectedValue.split(getResources().getString(R.string.colon));
            Timber.d(" setDriverId -> driverA: " + driverA.toString());
            if (driverA.length > 0) {
                Timber.d(" setDriverId -> driverA[0]: " + driverA[0]);
                // Only a numeric first part opens the PIN dialog. A non-numeric one leaves
                // selectedDriverId unchanged, and no further dialog appears.
                if (NumberHelper.inputStringIsInteger(driverA[0])) {
                    selectedDriverId = NumberHelper.strToInteger(driverA[0]);
                    Timber.d(" setDriverId -> select dialog insertDriverId ");
                    selectDialog("insertdriverpin");
                }
            }
        }
    }

    /**
     * sendInput calls this right after setSelectedDriverId, so the name is stored once the PIN
     * dialog is shown and before its answer arrives.
     */
    private void setSelectedDriverName(String selectedValue) {
        Timber.d(" setDriverName ");
        if (selectedValue != null) {
            String[] driverA = selectedValue.split(getResources().getString(R.string.colon));
            Timber.d(" setDriverName -> driverA id: " + driverA.toString());
            // The entry needs a part after the separator; an entry with no second part leaves
            // selectedDriverName null, and the PIN check later does nothing.
            if (driverA.length > 1) {
                Timber.d(" setDriverId -> driverA[1]: " + driverA[1]);
                selectedDriverName = driverA[1];
            }
        }
    }

    private void setInsertedDriverPin(String selectedDriverPin) {
        Timber.d(" setDriverPin ");
        if (selectedDriverPin != null) {
            insertedDriverPin = selectedDriverPin;
            Timber.d(" setDriverPin -> insert dialog insertDriverPin ");
        }
    }


    /**
     * Rebuilds the driver entry with a literal ":" and looks it up in drivers. For example, id 7
     * and name "DriverA" give "7:DriverA" at index 3, so the stored PIN is driversPins.get(3).
     */
    private void setOriginalDriverPin(ArrayList<String> driversAl, ArrayList<String> driversPinsAl, String driverName, int driverId) {
        Timber.d(" setOriginalDriverPin ");
        if(driversAl != null && driversPinsAl != null && driverName != null){

            try{
                int index = driversAl.indexOf(String.valueOf(driverId) + ":" + driverName);
                // A driver not found (index -1) ends the flow silently, with no new dialog.
                if(index != -1){
                    originalDriverPin = driversPinsAl.get(index);
                    Timber.d(" setOriginalDriverPin ");
                    boolean isMatched = compareEncryptedPins(originalDriverPin, insertedDriverPin, "SHA-256");
                    if(isMatched) {
                        Timber.d(" setOriginalDriverPin -> pins are the same");
                        // On a match the download starts and the activity finishes. On a mismatch
                        // the PIN dialog is shown again under the same tag.
                        continueDownload(url, handheldId, selectedRound, insertedDriverPin, selectedDriverId);
                    }else {
                        Timber.d(" setOriginalDriverPin -> pins are not the same");
                        selectDialog("insertdriverpin");
                    }
                }
            }catch (Exception e) {
                Timber.e(" setOriginalDriverPin -> Exception: " + "\n" + e.getLocalizedMessage() );
            }
        }
    }

    private boolean compareEncryptedPins(String one, String TWO, String algorithm) {
        Timber.d(" comparePins ");
        // The typed PIN (TWO) is hashed with the given algorithm, and
        // CryptographyHelper.compareAlgorithm checks that digest against the stored value. Any
        // null argument gives false without hashing.
        boolean isMatched = (one != null && TWO != null && algorithm != null) && (CryptographyHelper.compareAlgorithm(CryptographyHelper.getMessageDigest(TWO, algorithm), algorithm, one));
        return isMatched;
    }

    @Override
    public void sendInput(String typed,String  from, String button, Date startDate, Date endDate, ArrayList<ScreenLine> selectedScreenLines) {

        Timber.d(" sendInput - getting information from alert dialog " + " button: " + button);
        Timber.d(" sendInput - getting information from alert dialog method: " + from );
        // the driver pin is not written to the log
        Timber.d(" sendInput - getting information from alert dialog input: " + ("insertDriverPinAlertDialog".equals(from) ? "****" : typed) );



        // Routes on the button label first, then on the dialog tag in from. Unknown labels or tags
        // do nothing.
        switch (button) {
            case "Confirm":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");

                switch (from) {
                    case "selectDriverAlertDialog":
                        Timber.d(" sendInput - getting information from alert dialog " + "\nbutton Confirm, " + "\nmethod selectDriverAlertDialog, " + "\ninput:" + typed);
                        // This matches the extra list item that selectAlertDialog appends, not a
                        // dialog button.
                        if (typed.equalsIgnoreCase("Cancel Download")) {
                            Log.w(TAG, " sendInput -> cancel download");
                            cancelDownload("Download failed by selecting Cancel Download");
                        } else {
                            Timber.d(" sendInput -> set driver id");
                            // The id setter runs first and opens the PIN dialog; the name setter
                            // then fills selectedDriverName, which the PIN check needs.
                            setSelectedDriverId(typed);
                            setSelectedDriverName(typed);
                        }

                        break;
                    case "selectRoundAlertDialog":
                        Timber.d(" sendInput - getting information from alert dialog " + "\nbutton Confirm, " + "\nmethod selectRoundAlertDialog, " + "\ninput:" + typed);
                        if (typed.equalsIgnoreCase("Cancel Download")) {
                            Log.w(TAG, " sendInput -> cancel download");
                            cancelDownload("Download failed by selecting Cancel Download");
                        } else {
                            Timber.d(" sendInput -> set round id");
                            setRoundId(typed);
                        }

                        break;
                    case "insertDriverPinAlertDialog":
                        Timber.d(" sendInput - getting information from alert dialog " + "\nbutton Confirm, " + "\nmethod insertDriverPinAlertDialog, " + "\ninput:" + "****");
                        Timber.d(" sendInput -> set driver id");
                        setInsertedDriverPin(typed);
                        // The PIN must be stored before this call, because the comparison reads
                        // the insertedDriverPin field rather than a parameter.
                        setOriginalDriverPin(drivers, driversPins, selectedDriverName, selectedDriverId);

                        break;
                }
                break;
            case "Cancel Download":
                Timber.d(" sendInput - getting information from alert dialog button Cancel Download");
                cancelDownload("Download failed by selecting Cancel Download");
                break;
        }

    }

}
