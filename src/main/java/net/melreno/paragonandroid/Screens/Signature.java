/*
 * Screen that collects a handwritten signature and the signer's name, then hands both back to its
 * caller. The result goes through the Intent that started it, under the "SIGN" and "SIGNBY"
 * extras, always with RESULT_OK. Cancel and back return empty strings, while Save returns the
 * stroke string from the custom canvas and the name stripped to letters. The Clear, Cancel and
 * Save handlers share one timestamp, so a tap within a second of any earlier one is ignored. Each
 * handler that leaves the screen clears the canvas and the name field before finishing.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class Signature extends Activity {

  private static final String TAG = "Signature";
  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Start time of onCreate in wall-clock milliseconds, used only to log how long screen setup
   * took.
   */
  private long lngStartTimeBuildingOnCreateInMillis;

  EditText signedBy;

  private ViewSignature viewSignatureCustomCanvas;

  /**
   * Last click time in milliseconds
   */
  private long mLastClickTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("onCreate");
    setContentView(R.layout.activity_signature);
    lngStartTimeBuildingOnCreateInMillis = 0;
    lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
    // Keeps the display awake while this window is visible, so it does not dim during signing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    viewSignatureCustomCanvas = (ViewSignature) findViewById(R.id.signature_canvas);

    ConstraintLayout clHeader = (ConstraintLayout) findViewById(R.id.clRootSignature);
    TextView tvHeaderTitle = (TextView) clHeader.findViewById(R.id.tv_title);
    tvHeaderTitle.setText(getString(R.string.title_signature));
    String strTotalLoadingTimeInSeconds = "";
    // The elapsed milliseconds are scaled to seconds and appended to an empty string, so 250 ms is
    // logged as about "0.25".
    strTotalLoadingTimeInSeconds += (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001; // in seconds
    Timber.d("onCreate-> takes: " +strTotalLoadingTimeInSeconds+" seconds");
  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.d("onResume ");
    try {
      // Analytics setup is wrapped so that any failure is only logged and never stops the screen
      // from resuming.
      mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
      FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, TAG);
    } catch (Exception Ex) {
      Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", Ex.getLocalizedMessage());
    }
  }

  @Override
  protected void onStop(){
    super.onStop();
    Timber.d("onStop");
  }

  @Override
  protected void onDestroy() {
    Timber.d("\nonDestroy");
    super.onDestroy();
    // Hides the indicator that onBackPressed may have shown.
    hideMaterialComponentCircularProgressIndicator();
  }

  @Override
  public void onBackPressed() {
    Timber.d("onBackPressed");
    // Unlike the Cancel button, this path has no debounce check. Otherwise it does the same work
    // and also returns empty extras.
    showMaterialComponentCircularProgressIndicator();
    viewSignatureCustomCanvas.clearCanvas();
    signedBy = (EditText) findViewById(R.id.etSignedBy);
    signedBy.setText("");

    // The launching Intent is reused as the result. Its extras are overwritten with empty strings
    // so the caller can tell that nothing was signed.
    Intent intent = getIntent();
    intent.putExtra("SIGN", "");
    intent.putExtra("SIGNBY", "");
    setResult(RESULT_OK, intent);
    finish();
    toastYellow("Signature canceled");
  }

  /** Method for 'Clear' Button */
  public void clearCanvas(View v) {
    Timber.d("clearCanvas");
    // The timestamp is shared by Clear, Cancel and Save. A tap at 5,600 ms after an accepted tap
    // at 5,000 ms gives 600 < 1000 and is dropped. The first tap passes, because the timestamp
    // starts at 0 and elapsed time since boot is far larger.
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
    mLastClickTime = SystemClock.elapsedRealtime();

    viewSignatureCustomCanvas.clearCanvas();
  }

  /** Method for 'Cancel' Button */
  public void cancelSignature(View v) {
    Timber.d("cancelSignature");
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
    mLastClickTime = SystemClock.elapsedRealtime();

    viewSignatureCustomCanvas.clearCanvas();
    signedBy = (EditText) findViewById(R.id.etSignedBy);
    signedBy.setText("");

    Intent intent = getIntent();
    intent.putExtra("SIGN", "");
    intent.putExtra("SIGNBY", "");
    setResult(RESULT_OK, intent);
    finish();
    toastYellow("Signature canceled");
  }

  /** Method for 'Save' Button */
  public void saveSignature(View v) {
    String aSignedBy;
    String aSignedByWithoutSpecialCharacters;
    Timber.d("saveSignature");
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
    mLastClickTime = SystemClock.elapsedRealtime();

    signedBy = (EditText) findViewById(R.id.etSignedBy);
    aSignedBy = signedBy.getText().toString();
    Timber.d("saveSignature-> Sign By: %s", aSignedBy);

    // A name is required before the canvas is read. Without one, the red toast is shown and the
    // screen stays open.
    if(aSignedBy != null && !aSignedBy.isEmpty()) {
      // remove special characters
      aSignedByWithoutSpecialCharacters = aSignedBy.replaceAll("[^a-zA-Z]", "");
      Timber.d("saveSignature-> sign by after replace special characters: %s", aSignedByWithoutSpecialCharacters);
      // saveSignature is called on the canvas first, and only then is its point string read. The
      // order matters: the value returned below is what the caller receives as "SIGN".
      viewSignatureCustomCanvas.saveSignature();
      String aStrSign = viewSignatureCustomCanvas.getStringPointsFromBuilder();

      // The screen finishes only when both the name and the stroke string are non-empty.
      if(aStrSign != null && !aStrSign.isEmpty()) {
        Timber.d("saveSignature->  Signature is saved: %s", aStrSign);
        Intent intent = getIntent();
        intent.putExtra("SIGN", aStrSign);
        intent.putExtra("SIGNBY", aSignedByWithoutSpecialCharacters);
        setResult(RESULT_OK, intent);
        signedBy.setText("");
        toastBlue("Signature saved");
        finish();
      } else {
        toastRed("Missing Signature");
      }
    } else {
      toastRed("Missing Signed by");
    }
    // This runs on every path past the debounce check, so a rejected save also wipes the drawing
    // and the user must sign again.
    viewSignatureCustomCanvas.clearCanvas();
  }

  /**
   * <b>showMaterialComponentCircularProgressIndicator</b><br>
   * Shows material component circular progress indicator
   */
  private void showMaterialComponentCircularProgressIndicator() {
    try {
      CircularProgressIndicator cpiSignature = (CircularProgressIndicator) findViewById(R.id.cpiSignature);
      // A layout without this indicator is handled here: nothing is shown, and any other error is
      // only logged.
      if (cpiSignature != null) {
        Timber.d("\nshowMaterialComponentCircularProgressIndicator");
        cpiSignature.show();
      }
    } catch (Exception e) {
      Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
    }
  }

  /**
   * <b>hideMaterialComponentCircularProgressIndicator</b><br>
   * Hide material component circular progress indicator
   */
  private void hideMaterialComponentCircularProgressIndicator() {
    try {
      CircularProgressIndicator cpiSignature = (CircularProgressIndicator) findViewById(R.id.cpiSignature);
      if (cpiSignature != null) {
        Timber.d("\nhideMaterialComponentCircularProgressIndicator");
        cpiSignature.hide();
      }
    } catch (Exception e) {
      Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
    }
  }

  /**
   * The three toast helpers share the same custom layout and long duration. They differ only in
   * the background shape and the icon. Yellow, with the error icon, is used for cancellation.
   */
  private void toastYellow (final String toastMsg){
    LayoutInflater inflater = getLayoutInflater();
    View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

    // get and set the text in custom toast widget
    TextView tvToastTxt = (TextView) layout.findViewById(R.id.tv_toast_text);
    tvToastTxt.setText(toastMsg);

    // Background for custom toast
    layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);
    // Image in custom toast
    layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

    Toast toast = new Toast(getBaseContext());
    toast.setView(layout);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  /**
   * Blue, with the check-mark icon, is used only for a successful save.
   */
  private void toastBlue (final String toastMsg){
    LayoutInflater inflater = getLayoutInflater();
    View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

    // get and set the text in custom toast widget
    TextView tvToastTxt = (TextView) layout.findViewById(R.id.tv_toast_text);
    tvToastTxt.setText(toastMsg);

    // Background for custom toast
    layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);
    // Image in custom toast
    layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

    Toast toast = new Toast(getBaseContext());
    toast.setView(layout);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  /**
   * Red, with the error icon, reports a missing name or a missing signature during save.
   */
  private void toastRed (final String toastMsg){
    LayoutInflater inflater = getLayoutInflater();
    View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

    // get and set the text in custom toast widget
    TextView tvToastTxt = (TextView) layout.findViewById(R.id.tv_toast_text);
    tvToastTxt.setText(toastMsg);

    // Background for custom toast
    layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
    // Image in custom toast
    layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

    // The custom view replaces the default toast text, so the message must be set on the inflated
    // layout before show is called.
    Toast toast = new Toast(getBaseContext());
    toast.setView(layout);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }
}
