package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;

import java.lang.ref.WeakReference;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport.DeliveryExceptionReport;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;

import timber.log.Timber;

/**
 * Activity for viewReports
 */

public class ViewReports extends MainActivity implements AsyncTaskReturnInterface {

    /**
     * Menu of report screens. Each button shows the progress dialog and then starts its screen;
     * onStop dismisses the dialog once the new screen covers this one.
     */
    private static final String TAG = "ViewReports";
    private ProgressDialog progressDialogViesReports = null;

    // Prevent double clicking in multiple screen button press
    private long mLastClickTime = 0;
    /**
     * Static, so it points at whichever ViewReports last ran onCreate. Every ViewReportsAsyncTask
     * reports there, not necessarily to the instance that started it.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * define store activity on create start time
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_view_reports);

        //onCreateBuilding time:
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // text view, set the view title
        final ConstraintLayout title = findViewById(R.id.cl_reports);
        TextView tvTitle = title.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.reports));

        // first check the Parameter file,
        // if the parameter hh Payments is "No"
        // then hide the View Money Collected Button
        this.moneyCollectedButtonHHPayments();
        Timber.d("onCreate-> hide money collected button depends on hh payments (NO)");

        //progress dialog on create
        try {
            // The dialog is built here. dismissProgressDialog discards it, and onResume builds it
            // again so the buttons keep showing it.
            this.setProgressDialog(this);
            Timber.d("onCreate -> set the progress dialog");
        } catch (Exception ex) {
            Timber.e("onCreate -> progress dialog, Exception:\n %s", ex.getLocalizedMessage());
        }

        //AsyncTaskInterface
        mAsyncTaskReturnInterface = this;

        // set the delivery exception report button visibility Visible
        Button btnDeliveryExceptionReport = findViewById(R.id.btnDeliveryExceptionReport);
        btnDeliveryExceptionReport.setVisibility(View.VISIBLE);

        //onCreateBuilding time took:
        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        long lngTimeBuildingOnCreateInMillis = lngEndTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis;
        String bc = (lngTimeBuildingOnCreateInMillis * 0.001) + "";
        Timber.d("onCreate-> takes: " + bc + " seconds");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");
        // Dismissal is skipped once destroyed; the isFinishing check only logs.
        if (!((Activity)this).isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");
            if (!((Activity)this).isFinishing()) {
                Timber.d("onStop -> the activity view is not finishing");
            }
            //dismiss progress dialog on stop or destroy screen
            try {
                // Without this the non-cancelable dialog would still cover the screen when the
                // user comes back.
                dismissProgressDialog();
                Timber.d("onStop -> progress dialog is dismiss");
            } catch (Exception ex) {
                Timber.e("onStop -> progress dialog, Exception: \n" + ex.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        Timber.d("\nonDestroy");
        super.onDestroy();
        // Hides the indicator that onBackPressed shows.
        hideMaterialComponentCircularProgressIndicator();
    }

    @Override
    public void onBackPressed() {
        // hand the back button to the system
        super.onBackPressed();
        Timber.d("onBackPressed");
        // Runs after super, so the indicator appears while the activity is already finishing.
        showMaterialComponentCircularProgressIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
        // rebuild the progress dialog discarded on stop
        if (progressDialogViesReports == null) {
            this.setProgressDialog(this);
        }
        // set FirebaseAnalytics
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            //setScreenName
            String screenName = "Reports";
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, screenName);
        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }

    }

    /**
     * open screen ViewMoneyCollected
     *
     * @param view the view
     */
    public void viewMoneyCollected(View view) {
        Timber.d(" viewMoneyCollected ");
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        //Performance Monitoring
        Trace firebasePerformance_MoneyCollected = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering R_MC");
        Timber.d(" viewMoneyCollected -> Trace start " );
        firebasePerformance_MoneyCollected.start();

        // showProgressDialog also returns early by itself when the activity is destroyed or the
        // dialog is null.
        if (!((Activity)this).isDestroyed()) {
            Timber.d("viewMoneyCollected -> the activity view is not yet destroyed");
            // show progress dialog (while in progress)
            try {
                showProgressDialog();
                Timber.d("viewMoneyCollected -> show progress dialog");
            } catch (Exception ex) {
                Timber.e("viewMoneyCollected -> progress dialog, Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        Intent intent = new Intent(ViewReports.this, ViewMoneyCollected.class);
        startActivity(intent);

        firebasePerformance_MoneyCollected.stop();
        Timber.d(" viewMoneyCollected -> Trace stop");
    }

    /**
     * open screen ViewLoadingSchedule
     * @param view - the view
     */
    public void viewLoadingSchedule(View view){
        Timber.d(" viewLoadingSchedule ");
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        //Performance Monitoring
        Trace firebasePerformance_MoneyCollected = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering R_LS");
        Timber.d(" viewLoadingSchedule -> Trace start " );
        firebasePerformance_MoneyCollected.start();

        if (!((Activity)this).isDestroyed()) {
            Timber.d("viewLoadingSchedule -> the activity view is not yet destroyed");
            // show progress dialog (while in progress)
            try {
                showProgressDialog();
                Timber.d("viewLoadingSchedule -> show progress dialog");
            } catch (Exception ex) {
                Timber.e("viewLoadingSchedule -> progress dialog, Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        Intent intent = new Intent(ViewReports.this, ViewLoadingSchedule.class);
        startActivity(intent);

        firebasePerformance_MoneyCollected.stop();
        Timber.d(" viewMoneyCollected -> Trace stop");

    }

    /**
     * open screen ViewDeliveryExceptionReport
     * @param view - the view
     */
    public void viewDeliveryExceptionReport(View view){
        Timber.d("\nviewDeliveryExceptionReport");
        // Preventing multiple clicks, using threshold of 3 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000){
            return;
        }
        // Any button's tap is measured against this button's 3000 ms threshold, and a tap here
        // also resets the 1000 ms window of the other two.
        mLastClickTime = SystemClock.elapsedRealtime();

        //Performance Monitoring
        Trace firebasePerformance_MoneyCollected = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DeliveryExceptionReport");
        Timber.d("\nviewDeliveryExceptionReport\nDeliveryExceptionReport\nTrace start " );
        firebasePerformance_MoneyCollected.start();

        if (!((Activity)this).isDestroyed()) {
            Timber.d("\nviewDeliveryExceptionReport\nthe activity view is not yet destroyed");
            // show progress dialog (while in progress)
            try {
                showProgressDialog();
                Timber.d("\nviewDeliveryExceptionReport\nshow progress dialog");
            } catch (Exception ex) {
                Timber.e("\nviewDeliveryExceptionReport\nprogress dialog, Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        openDeliveryExceptionReportScreenByIntent();

        firebasePerformance_MoneyCollected.stop();
        Timber.d("\nviewDeliveryExceptionReport\nDeliveryExceptionReport\nTrace stop");
    }

    /**
     * in case of HHPayments Parameter file is "No" hide button View money Collected
     */
    private void moneyCollectedButtonHHPayments(){
        Timber.d(" moneyCollectedButton ");
        Button btnViewMoneyCollected = findViewById(R.id.view_money_collected);
        // Layouts without this button are left alone.
        if (btnViewMoneyCollected != null) {
            String systemRecordHHPayments = getString(R.string.system_parameter_capital_hh_payments);
            String yes = "Yes";
            String no = "No";
            // Hidden and disabled only when the helper returns true; otherwise the button keeps
            // its layout state.
            boolean hhPaymentsIsNo = SystemParameterHelper.systemParameterExist(systemRecordHHPayments,no, yes);
            if(hhPaymentsIsNo) {
                Timber.d(" moneyCollectedButtonHHPayments -> hh payments is NO, hide button");
                btnViewMoneyCollected.setEnabled(false);
                btnViewMoneyCollected.setVisibility(View.GONE);
            }else {
                Timber.d(" moneyCollectedButtonHHPayments -> hh payments is not NO");
            }
        }
    }

    /**
     * set progress Dialog Get Money Collected Report Data in Activity On Create
     * @param context - the context from preview activity
     */
    private void setProgressDialog(Context context){
        Timber.d("setProgressDialog ");
        // Only context has to be non-null; the destroyed check is on this activity itself.
        if ((context == null) || ((Activity)this).isDestroyed()) {
            //if the activity is destroyed, don't set the progress dialog
            return;
        }
        Timber.d("setProgressDialog -> activity is not destroyed ");
        try {
            //if the activity isn't destroyed, continue to set the progress dialog
            if (progressDialogViesReports != null) {
                if(progressDialogViesReports.isShowing()) {
                    progressDialogViesReports.dismiss();
                }
            }
            if (progressDialogViesReports != null) {
                progressDialogViesReports = null;
            }
            progressDialogViesReports = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);
            progressDialogViesReports.setTitle(getString(R.string.in_progress));
            progressDialogViesReports.setMessage(getString(R.string.getting_data));
            progressDialogViesReports.setIndeterminate(false);
            progressDialogViesReports.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable: back cannot close it, only dismissProgressDialog does.
            progressDialogViesReports.setCancelable(false);
            Timber.d("setProgressDialog -> activity is not destroyed, progress dialog was set ");
        } catch (Exception ex) {
            Timber.e("setProgressDialog -> Exception: /n" + ex.getLocalizedMessage());
        }
    }

    /**
     * show progress Dialog Get Money Collected Report Data
     */
    private void showProgressDialog(){
        Timber.d("showProgressDialog ");
        if((progressDialogViesReports == null) || ((Activity)this).isDestroyed()) {
            //if the activity is destroyed, don't show the progress dialog
            return;
        }
        // A dialog that is already showing is not shown again.
        if (!progressDialogViesReports.isShowing()) {
            //if the activity isn't destroyed, and the progress dialog is not showing, show progress dialog
            Timber.d("showProgressDialog -> activity is not destroyed ");
            try {
                //show progress dialog:
                progressDialogViesReports.show();
                Timber.d("showProgressDialog -> activity is not destroyed, progress dialog show ");
            } catch (Exception ex) {
                Timber.e("showProgressDialog -> Exception: /n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * dismiss progress Dialog Get Money Collected Report Data
     */
    private void dismissProgressDialog(){
        Timber.d("dismissProgressDialog ");
        if((progressDialogViesReports == null) || ((Activity)this).isDestroyed()) {
            //if the activity is destroyed, don't dismiss the progress dialog
            return;
        }
        // Only a showing dialog is dismissed and discarded; one that is built but hidden is kept.
        if (progressDialogViesReports.isShowing()) {
            //if the activity isn't destroyed, and the progress dialog is showing, dismiss the progress dialog
            Timber.d("dismissProgressDialog -> activity is not destroyed ");
            try {
                //dismiss progress dialog:
                progressDialogViesReports.dismiss();
                progressDialogViesReports = null;
                Timber.d("dismissProgressDialog -> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception ex) {
                Timber.e("dismissProgressDialog -> Exception: /n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * show MaterialComponentCircularProgressIndicator
     */
    private void showMaterialComponentCircularProgressIndicator(){
        try {
            CircularProgressIndicator cpiViewReports = findViewById(R.id.cpiViewReports);
            if(cpiViewReports != null){
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                cpiViewReports.show();
            }
        } catch (Exception ex) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + ex.getLocalizedMessage());
        }
    }

    /**
     * hide MaterialComponentCircularProgressIndicator
     */
    private void hideMaterialComponentCircularProgressIndicator(){
        try {
            CircularProgressIndicator cpiViewReports = findViewById(R.id.cpiViewReports);
            if(cpiViewReports != null){
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                cpiViewReports.hide();
            }
        } catch (Exception ex) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + ex.getLocalizedMessage());
        }
    }

    private void runAsyncTaskToGetDBDataForStockControlIssued(){
        Timber.d("runAsyncTaskToGetDBDataForStockControlIssued");
        String getDBDataForStockControlIssued = "getDBDataForStockControlIssued";
        // use AsyncTask to get DB data in background
        runViewReportsAsyncTask(getDBDataForStockControlIssued);
    }

    /**
     * run the ViewReportsAsyncTask for the given test case
     *
     * @param testCase the view testCase
     */
    private void runViewReportsAsyncTask(String testCase) {
        // A new task is created on each call because an AsyncTask instance can execute only once.
        // The result arrives in onTaskCompleted through onPostExecute.
        new ViewReportsAsyncTask(ViewReports.this).execute(testCase);
        // call onTaskCompleted on onPostExecute
    }

    /**
     * Static nested class, so the task holds no implicit reference to the activity.
     */
    static class ViewReportsAsyncTask  extends AsyncTask<String, Integer, String> {
        // Weak references will still allow the Activity to be garbage-collected
        private final WeakReference<Context> m_context;

        ViewReportsAsyncTask(Context context){
            m_context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns "" for "getDBDataForStockControlIssued" and for any unknown case, and
         * "testCaseDone" for "testCase". A null parameter makes the switch throw.
         */
        @Override
        protected String doInBackground(String... params) {
            // get doInBackground parameter:
            String testCase = params[0];
            // return value init
            String result = "";
            // switch case by testCase to do specific code
            switch (testCase){
                case "getDBDataForStockControlIssued":
                   break;
                case "testCase":
                    result = "testCaseDone";
                    break;
            }
            // return the result to onPostExecute
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; the callback goes through the static field, so it reaches
            // the most recently created ViewReports.
            super.onPostExecute(result);
            // pass the result to the onTaskCompleted interface in onPostExecute
            mAsyncTaskReturnInterface.onTaskCompleted(result);
        }
    }

    /**
     * Implement onTaskCompleted -> AsyncTaskReturnInterface on end of AsyncTask
     * @param result from AsyncTask
     */
    @Override
    public void onTaskCompleted(String result) {
        // Results other than the listed case are only logged; a null result would make the switch
        // throw.
        Timber.d("onTaskCompleted-> response from Interface: %s", result);
        // switch case by result to do specific code
        switch (result){
            case "getDBDataForStockControlIssuedDone":
                Timber.d("getDBDataForStockControlIssuedDone");
                Timber.d("getDBDataFor Stock Control Issued Done");
                break;
        }
    }

    /**
     * open the DeliveryExceptionReport screen by Intent
     */
    private void openDeliveryExceptionReportScreenByIntent(){
        Timber.d("\nopenDeliveryExceptionReportScreenByIntent");
        Intent openDeliveryExceptionReportScreen = new Intent(
                ViewReports.this, DeliveryExceptionReport.class);
        startActivity(openDeliveryExceptionReportScreen);
    }

}
