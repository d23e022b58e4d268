/*
 * Shows a spinner of round names passed in through the launching intent's ROUNDS extra, with a
 * cancel entry added at the end, and hands the chosen round name to DownloadService before
 * closing. The userSelect flag, set only by a touch on the spinner, separates real picks from the
 * selection callback the spinner fires by itself after setup, and onPause uses the same flag to
 * cancel the download when the screen finishes without a pick. Leaving by Back or Home writes a
 * transaction log row when logging is enabled, clears download data and sends a local
 * CANCELDOWNLOAD broadcast before finishing.
 */
package net.melreno.paragonandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Screens.ViewStartSession;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

/**
 * Activity that lets the user pick the round to download.
 */
public class PromptActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

	private static final String TAG = "PromptActivity";


	// Touch listener that only logs the touched view and the event.
	private final View.OnTouchListener mOnTouchListener =
			new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Timber.d("View.OnTouchListener -> onTouch, view.getId(): %s", v.getId());
					Timber.d("View.OnTouchListener -> onTouch, event: %s", event.toString());

					// Returning false leaves the event unconsumed, so the view still handles the
					// touch normally.
					return false;
				}
			};

	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Stays false until onTouch runs; while false, onItemSelected ignores selections and onPause
	 * treats finishing as a cancel.
	 */
	private boolean userSelect = false;
	/**
	 * Only used to time onCreate for the debug log.
	 */
	private long lngStartTimeBuildingOnCreateInMillis = 0L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d(" onCreate " );
		Timber.d("onCreate -> Rounds: %s", getIntent().getStringArrayListExtra("ROUNDS"));
		setContentView(R.layout.activity_prompt);

		// Mark start time when onCreate is called
		lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

		try {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception ex) {
			Timber.d("onCreate -> portrait mode, Exception:\n %s", ex.getLocalizedMessage());
		}

		try{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}catch (Exception ex) {
			Timber.d("onCreate -> keep screen on, Exception: " + ex.getLocalizedMessage());
		}
		
		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		spinner.setEnabled(true);

		// The intent's round list backs the adapter, so the cancel entry added next is always the
		// last item.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getIntent().getStringArrayListExtra("ROUNDS"));
		spinnerArrayAdapter.add(getResources().getString(R.string.cancel) + " " + getResources().getString(R.string.download));

		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);

		// Registering this activity as touch listener is what flips userSelect before any
		// user-driven selection arrives.
		spinner.setOnTouchListener(this);
		spinner.setOnItemSelectedListener(this);

		// To determine how much time building
		String strTimeTakesSeconds = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
		// The elapsed milliseconds are scaled by 0.001, so for example 250 ms is logged as 0.25
		// seconds.
		Timber.d("onCreate-> takes: " + strTimeTakesSeconds + " seconds");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Timber.d("onResume "  );
	}


	@Override
	public void onPause() {
		super.onPause();
		Timber.d("onPause " + isFinishing() +" userSelect "+userSelect);
		// A finish with no spinner touch means no round was picked, so the pending download is
		// cancelled; a finish after a pick is left alone.
		if (isFinishing() && userSelect==false) {
			Timber.d("onPause " + isFinishing() +" userSelect "+userSelect+ " Download service - cancel download ");
			DownloadService.cancelDownloadRound(getApplicationContext());
			finish();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
		Timber.d(" onItemSelected -> User select "+userSelect+" position:"+position  );
		// Only touch-driven picks past the first entry start a download; the spinner's automatic
		// first selection at position 0 is skipped.
		if (userSelect && position > 0) {
			String s = parent.getItemAtPosition(position).toString();
			// The separator is a string resource used by String.split as a regular expression, and
			// only the text before its first match is used as the round name.
			String[] splitText = s.split(getResources().getString(R.string.colon));

			// Compared without case against the same cancel text that onCreate appended, so the
			// two must be built identically.
			if (splitText[0].equalsIgnoreCase(getResources().getString(R.string.cancel) + " " + getResources().getString(R.string.download))) {
				Timber.d(" onItemSelected -> User select Cancel "+userSelect+" \nposition:"+position + " \nName "+splitText.toString() );
				addInformationsToSharedPreferences(getResources().getString(R.string.sp_select_round_canceled), getResources().getString(R.string.yes));
				Timber.d(" onItemSelected -> User select Cancel "+userSelect+"\n position:"+position + "\nName "+splitText.toString() + "\n Download Service start download round");

				// Cancel is recorded in the preferences, then the download service is still started
				DownloadService.startDownloadRound(getApplicationContext(),
						getIntent().getStringExtra("TransferProtocolPrefix"),
						getIntent().getStringExtra("URL"), getIntent().getStringExtra("ADDRESS"),
						splitText[0], getIntent().getIntExtra("DRIVERID", 0));

				// Finishing right after handing off the download ends the prompt; onPause then
				// skips the cancel because userSelect is true.
				finish();
			} else {
				Timber.d(" onItemSelected -> User select Round "+userSelect+" \nposition:"+position + " \nName "+splitText.toString() );
				// TransferProtocolPrefix, URL and ADDRESS come unchanged from the launching
				// intent, and DRIVERID falls back to 0 when absent.
				DownloadService.startDownloadRound(getApplicationContext(),
						getIntent().getStringExtra("TransferProtocolPrefix"),
						getIntent().getStringExtra("URL"), getIntent().getStringExtra("ADDRESS"),
						splitText[0], getIntent().getIntExtra("DRIVERID", 0));

				finish();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		Timber.d(" onNothingSelected -> Download Service.cancelDownloadRound " );
		// With no selection left, the pending round download is cancelled and the prompt closes.
		DownloadService.cancelDownloadRound(getApplicationContext());
		finish();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Timber.d(" onTouch -> user select is true " );
		// Returning false lets the spinner still open its drop-down after the flag is set.
		userSelect = true;
		return false;
	}

	private void insertTransactionLOG(String passValueRound, String passValueStop, String passValueItem, String passValueAction) {
		Timber.d(" insertTransactionLOG " );
		Timber.d(" insertTransactionLOG -> isVirtue272 true");

		SharedPreferences OP = PreferenceManager.getDefaultSharedPreferences(this);

		// Writes happen only when the transaction log preference exists and equals the yes string,
		// ignoring case; otherwise the method does nothing.
		if (OP.contains(getResources().getString(R.string.shared_preference_transaction_log)) && OP.getString(getResources().getString(R.string.shared_preference_transaction_log), "").equalsIgnoreCase(getResources().getString(R.string.yes))) {

			int treeISVIRTUE272 = 36;

			// The current maximum is taken as this row's id and raised by one only after both
			// stores are written, so a stored maximum of 41 gives this row 41 and leaves 42 for
			// the next one.
			String strPassTranID = HHTransaction.getMaxTranId().toString();
			String strPassProgramID = String.valueOf(treeISVIRTUE272);

			HHTransaction transactionTable = new HHTransaction(
					Integer.parseInt(strPassTranID), Integer.parseInt(strPassProgramID), passValueRound,
					passValueStop, passValueItem, passValueAction);

			Timber.d(transactionTable.toString());
			transactionTable.save();

			// Store data to Room
			new HHTransactionBridge();
			// The same values go to Room, with null for the fields this log does not use, and 1 as
			// the last argument.
			HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(Integer.parseInt(strPassTranID), treeISVIRTUE272, passValueRound, passValueStop, null, null, null, passValueItem, null, passValueAction, null, 1);

			// Set triggered transaction now for this tree ID
			HHTransaction.triggeredTransactionNow(Integer.parseInt(strPassProgramID), transactionTable.getId());

			HHTransaction.setMaxTranId(Integer.parseInt(strPassTranID) + 1);

			Timber.d(" insertTransactionLOG -> isVirtue272 true, add transaction log");
		}
	}

	private void addInformationsToSharedPreferences(String stringKey, String result) {
		Timber.d(" addInformationsToSharedPreferences " );
		// Use SharedPreferences to remember user selection
		SharedPreferences OP = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = OP.edit();

		// If the object doesn't exist
		if (!OP.contains(stringKey)){
			// Set the flag the key exists and set the value
			editor.putBoolean(stringKey, true);
			editor.putString(stringKey, String.valueOf(result));
			editor.commit();
		}else{
			editor.putString(stringKey, String.valueOf(result));
			editor.commit();
		}
		PreferenceManager.getDefaultSharedPreferences(this).getString(stringKey, "");

		Timber.d("Value stored in shared preferences: " + result);
	}

	@Override
	public void onBackPressed() {
		Timber.d("onBackPressed in PromptActivity");
		// The three name_null arguments fill round, stop and item, and the action text records
		// where the user left from.
		insertTransactionLOG(getResources().getString(R.string.name_null), getResources().getString(R.string.name_null), getResources().getString(R.string.name_null), getResources().getString(R.string.capital_log) + " Prompt Activity onBackPressed. Back to the previous screen View Start Session");

		Timber.d("onBackPressed -> Cancel Download");
		// Download data is cleared before the cancel broadcast is sent, so a receiver reacting to
		// it sees the cleared state.
		DownloadService.startClearData(this);

		// Use broadcast manager to communicate with receiver in View start session activity
		Intent intent = new Intent(PromptActivity.this, ViewStartSession.class);
		intent.setAction(DownloadService.CANCELDOWNLOAD);
		// Pass anything required for new broadcast manager
		intent.putExtra("STATUS", "Download failed during onBackPressed in PromptActivity");
		// Delivered in-process through LocalBroadcastManager to receivers registered for the
		// CANCELDOWNLOAD action, carrying the reason in STATUS.
		LocalBroadcastManager.getInstance(PromptActivity.this).sendBroadcast(intent);
		// The activity finishes itself here instead of calling the superclass Back handling.
		finish();
	}

	// React to home navigation
	@Override
	protected void onUserLeaveHint() {
		// The system calls this when the user leaves for another task, such as pressing Home, and
		// not when the activity finishes by itself.
		Timber.d("onUserLeaveHint - Home button pressed");
		insertTransactionLOG(getResources().getString(R.string.name_null), getResources().getString(R.string.name_null), getResources().getString(R.string.name_null), getResources().getString(R.string.capital_log) + " View Start Session onUserLeaveHint. Home button pressed");
		Timber.d("onUserLeaveHint -> Cancel Download");
		DownloadService.startClearData(this);

		// Use broadcast manager to communicate with receiver in View start session activity
		Intent intent = new Intent(PromptActivity.this, ViewStartSession.class);
		intent.setAction(DownloadService.CANCELDOWNLOAD);
		// Pass anything required for new broadcast manager
		intent.putExtra("STATUS", "Download failed during onUserLeaveHint in PromptActivity");
		LocalBroadcastManager.getInstance(PromptActivity.this).sendBroadcast(intent);
		finish();
		super.onUserLeaveHint();
	}
}
