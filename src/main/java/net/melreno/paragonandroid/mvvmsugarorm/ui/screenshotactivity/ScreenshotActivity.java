/*
 * Shows the latest screenshot bitmap from the view model, lets the user upload it through a web
 * API, and reports each phase in one progress overlay and a dialog. onCreate wires the binding,
 * both view models and the buttons, starts retrieval, then registers the LiveData observers that
 * drive the rest of the screen. Retrieval and upload share the firstProgressBarMax and
 * firstProgressBarProgress fields, at 6 and 24 steps. Final upload outcomes become one text shown
 * in a MultipurposeDialogFragment, whose cancel click comes back through a shared view model and
 * closes the activity.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityScreenshotBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

/**
 * All fields are read and written on the main thread, because LiveData observers, click listeners
 * and the back callback all run there.
 */
public class ScreenshotActivity extends AppCompatActivity {
    private static final String TAG = "ScreenshotActivity";
    /**
     * Time of the last accepted back press, in SystemClock.elapsedRealtime milliseconds. It starts
     * at 0, so the first press is accepted once the device has been up for more than the 3000 ms
     * window.
     */
    private long lastClickTime = 0L;
    ActivityScreenshotBinding binding;
    private ScreenshotActivityViewModel viewModel;
    /**
     * Step count of the phase now shown: 6 while retrieving, 24 while uploading, 0 after retrieval
     * ends. It is the divisor whenever a percentage is computed.
     */
    private int firstProgressBarMax = 0;
    /**
     * Last positive step reported by either progress observer. It is reset to 0 when an upload
     * starts and when retrieval ends.
     */
    private int firstProgressBarProgress = 0;
    /**
     * Comes from the same provider and factory as viewModel and is handed to each dialog instance.
     * Its cancel-click and root-tag LiveData are observed in
     * onCancelButtonClickedMultipurposeDialogFragmentObserver.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //region timber
        long beginning = 0;
        // Start of the timing block. Any failure is only logged, so timing never stops the
        // activity from being set up.
        try {
            beginning = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nException\n" + e.getLocalizedMessage());
        }
        //endregion
        super.onCreate(savedInstanceState);
        // Inflating and setting the content view must come first, because every later setup step
        // reaches its views through binding.
        binding = ActivityScreenshotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The calls below are ordered. initViewModel must run before initDataBinding, the upload
        // click handler and every observer, since all of them dereference viewModel.
        Timber.d("onCreate");

        //region initial setup block
        //region initTitle
        initTitle("Screen Capture Management");
        //endregion

        //region initViewModel
        initViewModel();
        //endregion

        //region initDataBinding
        initDataBinding();
        //endregion

        //region onCancelButtonClicked
        cancelButtonPressed();
        // The upload listener is registered now but acts only once a successful retrieval result
        // is stored in the view model's state.
        uploadButtonPressed();
        //endregion
        //endregion

        //region additional setup block
        setUploadButtonVisibility(false);
        // Retrieval starts before its observers exist. LiveData hands the latest value to an
        // observer when it becomes active, so a result posted in between is still seen.
        viewModel.manageRetrievingLatestScreenshotBitmapSA();
        // Retrieval counts as 6 steps, so the overlay opens at "0 of 6" and 0%, with progress
        // still at its initial 0.
        firstProgressBarMax = 6;
        //region initProgressBarForReceivingLatestScreenshotBitmap
        initProgressBarForReceivingLatestScreenshotBitmap(
                getString(R.string.in_progress),
                getString(R.string.getting_data) + "...",
                true,
                firstProgressBarMax,
                firstProgressBarProgress,
                getString(R.string.getting_data)
        );
        //endregion
        //endregion


        //region Observers
        progressIncrementOfReceivingLatestScreenshotBitmapByObserver();
        // This observer shows the bitmap or the error and hides the overlay. The next observer
        // reacts to upload outcomes, and the one after it moves the bar during upload.
        manageRetrievingLatestScreenshotBitmapByObserver();
        manageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver();
        progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatusByObserver();
        // Closes the activity when the status dialog's cancel button is reported through the
        // shared dialog view model.
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        //endregion

        //region onBackPressed-modern way
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");
                //avoid double click
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 3000) return;
                // A press within 3000 ms of the last accepted one returns early without updating
                // the timestamp. The window is therefore measured from the accepted press, not
                // from the latest tap.
                lastClickTime = SystemClock.elapsedRealtime();

                //do something to handle the back button
                onBackPressedMethod();
            }
        });
        //endregion

        //region timber2
        try {
            long ending = System.currentTimeMillis();
            double elapsed = ending - beginning;
            // Milliseconds times 0.001 gives seconds. For example, 250 ms is logged as "0.25".
            double elapsedInSeconds = elapsed * 0.001;
            String result = "" + elapsedInSeconds;
            Timber.d("\nonCreate\nend time to execute the method takes: " + result + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
        //endregion

    }

    //region Initial setup
    //region initTitle
    private void initTitle(String title) {
        Timber.d("\ninitTitle");
        // A null or empty title leaves whatever text the included title layout already holds.
        if (title != null && !title.isEmpty()) {
            binding.incTitleScreenshotActivity.tvTitle.setText(title);
        }
    }
    //endregion

    //region initViewModel
    private void initViewModel() {
        Timber.d("\ninitViewModel");
        // The factory gets the application context, which outlives this activity, rather than the
        // activity itself.
        Context context = getApplicationContext();
        ScreenshotActivityViewModelFactory screenshotActivityViewModelFactory =
                new ScreenshotActivityViewModelFactory(context);
        //here this activity is a lifecycle owner to make observation here
        viewModel = new ViewModelProvider(this, screenshotActivityViewModelFactory)
                .get(ScreenshotActivityViewModel.class);
        // Both view models are keyed to this activity through one factory. They survive
        // configuration changes, and the same MultipurposeDialogFragmentViewModel instance is
        // reused for every dialog.
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, screenshotActivityViewModelFactory)
                .get(MultipurposeDialogFragmentViewModel.class);
    }
    //endregion

    //region initDataBinding
    private void initDataBinding() {
        Timber.d("\ninitDataBinding");
        // Gives the layout's data-binding expressions access to the view model. The binding
        // variable stays unset if the view model is missing.
        if (viewModel != null) {
            binding.setViewModel(viewModel);
        }
    }
    //endregion

    //region initProgressBarForLoadingData
    private void initProgressBarForReceivingLatestScreenshotBitmap(String title, String message, boolean isIndeterminate, int max, int progress, String progressBarTitle) {
        Timber.d("\ninitProgressBarForLoadingData");

        try {
            // Float arithmetic and a truncating cast give the percent. For example, max 6 with
            // progress 0 gives 0, shown as "0%" and "0 of 6". With max 0 and progress 0, the
            // result is NaN, which the cast turns into 0.
            int percent = (int) ((100f / max) * progress);
            String percentage = percent + "%";
            String done = progress + " of " + max;

            // Makes the whole overlay visible. hideProgressBar later hides this same root, and
            // with it the title, the message and the bar.
            binding.includeProgressBarScreenshotActivity.clRoot.setVisibility(View.VISIBLE);

            binding.includeProgressBarScreenshotActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setVisibility(View.VISIBLE);

            binding.includeProgressBarScreenshotActivity.tvRootTitle.setText(title);
            binding.includeProgressBarScreenshotActivity.tvRootTitle.setTag("tvRootTitleTag");
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setText(message);
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setTag("tvRootMessageTag");


            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //region progress bar 1
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressBarTitle);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            // The bar is given the computed percentage rather than the raw step count.
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percent);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentage);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(done);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
            //endregion
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForEndSession\nException:\n \n%s", e.getLocalizedMessage());
        }
    }
    //endregion

    private void initProgressBarForDslWebApiBase64EncodedFileUploadingScreenshotData(String title, String message, boolean isIndeterminate, int max, int progress, String progressBarTitle) {
        // Same layout steps as the retrieval variant, run when an upload starts. Both fill the
        // single incProgressBar1, so whichever runs last sets its title and starting value.
        Timber.d("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingScreenshotData");

        try {
            // Called with progress 0 and max 24, this gives "0%" and "0 of 24".
            int percent = (int) ((100f / max) * progress);
            String percentage = percent + "%";
            String done = progress + " of " + max;

            binding.includeProgressBarScreenshotActivity.clRoot.setVisibility(View.VISIBLE);

            binding.includeProgressBarScreenshotActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setVisibility(View.VISIBLE);

            binding.includeProgressBarScreenshotActivity.tvRootTitle.setText(title);
            binding.includeProgressBarScreenshotActivity.tvRootTitle.setTag("tvRootTitleTag");
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setText(message);
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setTag("tvRootMessageTag");


            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //region progress bar 1
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressBarTitle);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percent);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentage);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(done);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
            //endregion
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingScreenshotData\nException:\n \n%s", e.getLocalizedMessage());
        }

    }

    //region setProgress
    private void setProgressForProgressBarOne(int progress, int max) {
        // Updates only the bar value and its percentage and step labels. Visibility and titles
        // stay as the init methods set them. The cast drops any fraction, so a value just below a
        // whole percent shows one less.
        Timber.d("\nsetProgressForProgressBarOne");
        //max is set and progress is increasing
        int percent = (int) ((100f / max) * progress);
        try {
            String percentage = percent + "%";
            String done = progress + " of " + max;
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percent);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentage);
            binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(done);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }
    //endregion

    //region setTitle
    private void setProgressBarTitleOne(String title) {
        Timber.d("\nsetProgressBarTitleOne");
        // A null title is ignored, while an empty string clears the label.
        if (title != null) {
            try {
                binding.includeProgressBarScreenshotActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    //endregion

    //region setMessage
    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");
        try {
            // Replaces the overlay message shown under its title. Unlike the title setter, it has
            // no null guard.
            binding.includeProgressBarScreenshotActivity.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    //region hideProgressBar
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");
        try {
            // GONE removes the overlay from the layout entirely, so the screenshot view and
            // buttons get its space back.
            binding.includeProgressBarScreenshotActivity.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    //region onBackPressedMethod
    private void onBackPressedMethod() {
        Timber.d("\nonBackPressedMethod\nBack button pressed");
        try {
            // Back navigation just finishes the activity. Any retrieval or upload still running in
            // the view model is not cancelled here.
            finish();
        } catch (Exception e) {
            Timber.e("\nonBackPressedMethod\nBack button pressed\nException:\n %s", e.getLocalizedMessage());
        }
    }
    //endregion

    // region handleCancelButton
    private void cancelButtonPressed() {
        Timber.d("\nhandleCancelButton");
        try {
            // The try covers only registering the listener. A click finishes the activity at once,
            // with no confirmation.
            binding.btnCancel.setOnClickListener(v -> {
                finish();
            });
        } catch (Exception e) {
            Timber.e("\nhandleCancelButton\nException:\n %s", e.getLocalizedMessage());
        }
    }
    // endregion
    //endregion

    //endregion

    //region uploadButton
    private void uploadButtonPressed() {
        Timber.d("\nuploadButtonPressed");
        try {
            binding.btnUpload.setOnClickListener(v -> {
                // The state is read on each click rather than cached, so the click uploads
                // whatever retrieval result the view model holds at that moment.
                AnyStatus<AnyTenFields, String> state = viewModel.getManageRetrievingLatestScreenshotBitmapState().getValue();
                // Uploads only after a Success with non-null data. An Error, a missing state or
                // empty data makes the click do nothing.
                if (state != null && state instanceof AnyStatus.Success) {
                    AnyTenFields anyTenFields = ((AnyStatus.Success<AnyTenFields>) state).getData();
                    if (anyTenFields != null) {
                        // Hiding the button at once stops a second tap from starting another
                        // upload while this one runs.
                        setUploadButtonVisibility(false);
                        // Upload counts as 24 steps from 0. The upload progress observer divides
                        // later increments by this max.
                        firstProgressBarMax = 24;
                        firstProgressBarProgress = 0;
                        //region initProgressBarForDslWebApiBase64EncodedFileUploadingScreenshotData
                        initProgressBarForDslWebApiBase64EncodedFileUploadingScreenshotData(
                                getString(R.string.in_progress),
                                getString(R.string.uploading_data) + "...",
                                true,
                                firstProgressBarMax,
                                firstProgressBarProgress,
                                getString(R.string.uploading_data)
                        );
                        //endregion
                        viewModel.manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotSA(anyTenFields);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("\nuploadButtonPressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void setUploadButtonVisibility(Boolean visibility) {
        Timber.d("\nsetUploadButtonVisibility");
        try {
            // The Boolean is unboxed inside the try, so a null argument throws, is caught and
            // logged, and leaves the button as it was.
            if (visibility) {
                binding.btnUpload.setVisibility(View.VISIBLE);
            } else {
                binding.btnUpload.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("\nsetUploadButtonVisibility\nException:\n %s", e.getLocalizedMessage());
        }

    }
    //endregion

    //region Observers


    //region progressIncrementOfReceivingLatestScreenshotBitmapByObserver
    private void progressIncrementOfReceivingLatestScreenshotBitmapByObserver() {
        Timber.d("\n");
        viewModel.getProgressIncrementOfReceivingLatestScreenshotBitmap().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only positive steps are applied. A 0 or negative value leaves the bar at its
                // last position.
                if (integer > 0) {
                    firstProgressBarProgress = integer;
                    setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
                }
            }
        });
    }
    //endregion

    //region manageRetrievingLatestScreenshotBitmapByObserver
    private void manageRetrievingLatestScreenshotBitmapByObserver() {
        // The activity is captured in a local because, inside the anonymous Observer, this refers
        // to the observer. The snackbar and the density lookup both need an activity context.
        Context context = this;
        viewModel.getManageRetrievingLatestScreenshotBitmapState().observe(this,
                new Observer<AnyStatus<AnyTenFields, String>>() {
                    @Override
                    public void onChanged(AnyStatus<AnyTenFields, String> anySixFieldsStringAnyStatus) {
                        //region manageRetrievingLatestScreenshotBitmapState
                        if (anySixFieldsStringAnyStatus != null) {

                            if (anySixFieldsStringAnyStatus instanceof AnyStatus.Success) {
                                AnyTenFields anyTenFields =
                                        ((AnyStatus.Success<AnyTenFields>) anySixFieldsStringAnyStatus).getData();
                                // field1 must hold a Uri and field2 a Bitmap. Any other type fails
                                // these casts.
                                Uri uri = (Uri) anyTenFields.getField1();
                                Bitmap bitmap = (Bitmap) anyTenFields.getField2();
                                // The info string is built before the null check. getBitmapInfo
                                // returns "Bitmap is null" for a missing bitmap instead of
                                // failing.
                                String bitmapInfo = getBitmapInfo(context, bitmap);
                                // If the Uri or the bitmap is null, nothing changes. The overlay
                                // stays visible and the upload button stays hidden.
                                if (uri != null && bitmap != null) {
                                    String message = "Ready\n" + bitmapInfo;
                                    // The snackbar stays for 5 * 1000 ms, which is 5 seconds. It
                                    // is anchored to the window's content view so that it is
                                    // independent of any particular child layout.
                                    SnackBarUtils.INSTANCE.showSnackBar(
                                            findViewById(android.R.id.content),
                                            message,
                                            5 * 1000,
                                            "blue",
                                            "black",
                                            "medium",
                                            context
                                    );
                                    binding.screenshotView.setImageBitmap(bitmap);
                                    // The upload button appears only here, after a bitmap is
                                    // actually on screen, because the upload click reads this same
                                    // success state.
                                    setUploadButtonVisibility(true);
                                    // The counters are zeroed for both outcomes, so the next phase
                                    // starts its count from scratch.
                                    firstProgressBarMax = 0;
                                    firstProgressBarProgress = 0;
                                    hideProgressBar();
                                }

                            } else if (anySixFieldsStringAnyStatus instanceof AnyStatus.Error) {
                                String errorString =
                                        ((AnyStatus.Error<String>) anySixFieldsStringAnyStatus).getErrorData();
                                // An Error with a null or empty text is ignored. The overlay then
                                // stays visible with its last progress.
                                if (errorString != null && !errorString.isEmpty()) {
                                    SnackBarUtils.INSTANCE.showSnackBar(
                                            findViewById(android.R.id.content),
                                            errorString,
                                            5 * 1000,
                                            "red",
                                            "white",
                                            "medium",
                                            context
                                    );
                                    firstProgressBarMax = 0;
                                    firstProgressBarProgress = 0;
                                    hideProgressBar();
                                }

                            }
                        }
                        //endregion
                    }
                });
    }
    //endregion

    //region manageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver

    private void manageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver() {
        viewModel.getManageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState().observe(this,
                new Observer<DslWebApiStatus>() {
                    @Override
                    public void onChanged(DslWebApiStatus dslWebApiStatus) {
                        // Each branch can add display text and set resultStatus. The dialog
                        // appears only when both are present, so a branch that sets neither shows
                        // nothing.
                        ArrayList<String> resultArrayList = new ArrayList<>();
                        String resultStatus = null;
                        // Loading adds its text but leaves resultStatus null, so no dialog is
                        // shown while the request runs.
                        if (dslWebApiStatus instanceof DslWebApiStatus.LOADING) {
                            String resultMessage;
                            DslWebApiStatus.LOADING loading = (DslWebApiStatus.LOADING) dslWebApiStatus;
                            String type = loading.getType().name();
                            resultMessage = "Status: " + loading.getLoadingBoolean();
                            resultArrayList.add(resultMessage);
                        } else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESS) {
                            String resultMessage;
                            DslWebApiStatus.SUCCESS success = (DslWebApiStatus.SUCCESS) dslWebApiStatus;
                            String type = success.getType().name();
                            DslWebApiMainResponseDataClass dslWebApiMainResponseDataClass =
                                    success.getSuccessBodyDslWebApiMainDataClass();
                            // The dialog text has two lines: the response code, then the response
                            // message from the success body.
                            resultMessage = "Response Code: " + dslWebApiMainResponseDataClass.getResponseCode() +
                                    "\n" +
                                    "Response " + "Message: " + dslWebApiMainResponseDataClass.getResponseResult().getResponse();
                            resultArrayList.add(resultMessage);
                            resultStatus = "Status: SUCCESS";
                        } else if (dslWebApiStatus instanceof DslWebApiStatus.FAIL) {
                            // FAIL adds nothing to the list, so it opens no dialog itself. Its
                            // code and error message go to the view model's connection check as a
                            // log text.
                            DslWebApiStatus.FAIL fail = (DslWebApiStatus.FAIL) dslWebApiStatus;
                            String type = fail.getType().name();
                            DslWebApiMainResponseDataClass failBodyDslWebApiMainDataClass =
                                    fail.getFailBodyDslWebApiMainDataClass();
                            String resultMessage =
                                    "Response Code: " + failBodyDslWebApiMainDataClass.getResponseCode() +
                                            "\n" +
                                            "Message: \n" + failBodyDslWebApiMainDataClass.getResponseError().getMessage();
                            String logMessage =
                                    "\nStatus: FAIL\n" +
                                            resultMessage;
                            viewModel.checkInternetConnectionTestBase64EncodedFileUploadScreenshotSA(logMessage);
                            resultStatus = "Status: FAIL";
                        } else if (dslWebApiStatus instanceof DslWebApiStatus.ERROR) {
                            DslWebApiStatus.ERROR error = (DslWebApiStatus.ERROR) dslWebApiStatus;
                            String type = error.getType().name();
                            String resultMessage =
                                    error.getErrorString();
                            String logMessage = "\nStatus: ERROR\n" + resultMessage;
                            // ERROR follows the same path as FAIL. It shows no dialog and passes
                            // "Status: ERROR" plus the error text to the connection check.
                            viewModel.checkInternetConnectionTestBase64EncodedFileUploadScreenshotSA(logMessage);
                            resultStatus = "Status: ERROR";
                        } else if (dslWebApiStatus instanceof DslWebApiStatus.EXCEPTION) {
                            DslWebApiStatus.EXCEPTION exception = (DslWebApiStatus.EXCEPTION) dslWebApiStatus;
                            String type = exception.getType().name();
                            String resultMessage =
                                    exception.getExceptionString();
                            // A host-resolution message keeps resultStatus null. Since EXCEPTION
                            // adds nothing to the list, no dialog is shown either way, and the
                            // text goes to the connection check.
                            if (!resultMessage.contains("Unable to resolve host")) {
                                resultStatus = "Status: EXCEPTION";
                            }
                            String logMessage = "\nStatus: EXCEPTION\n" + resultMessage;
                            viewModel.checkInternetConnectionTestBase64EncodedFileUploadScreenshotSA(logMessage);

                        } else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESSSTRING) {
                            DslWebApiStatus.SUCCESSSTRING successstring = (DslWebApiStatus.SUCCESSSTRING) dslWebApiStatus;
                            String type = successstring.getType().name();
                            String resultMessage = successstring.getSuccessString();
                            // The switch only logs. Whatever the type name, the code after it runs
                            // the same way.
                            switch (type) {
                                default:
                                    Timber.d("\nmanageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver, onChanged,\nSUCCESS_STRING, default ");
                                    break;
                                case "INTERNET_CHECK":
                                    Timber.d("\nmanageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver, onChanged,\nSUCCESS_STRING, INTERNET_CHECK");
                            }
                            resultArrayList.add(resultMessage);
                            String logMessage = "LOG, Screenshot Image send Fail\n" + resultMessage;
                            // The result text is passed to the view model's log method with a
                            // fixed prefix, and also shown in the dialog below.
                            viewModel.manageAddLog36SSA(logMessage);
                            resultStatus = "Status: SUCCESS";

                        } else if (dslWebApiStatus instanceof DslWebApiStatus.FAILSTRING) {
                            DslWebApiStatus.FAILSTRING failstring = (DslWebApiStatus.FAILSTRING) dslWebApiStatus;
                            String type = failstring.getType().name();
                            String resultMessage = failstring.getFailString();
                            switch (type) {
                                default:
                                    Timber.d("\nmanageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver, onChanged,\nFAIL_STRING, default ");
                                    break;
                                case "INTERNET_CHECK":
                                    Timber.d("\nmanageDslWebApiBase64EncodedFileUploadScreenshotStateByObserver, onChanged,\nFAIL_STRING, INTERNET_CHECK");
                            }
                            resultArrayList.add(resultMessage);
                            String logMessage = "LOG, Screenshot Image send Fail\n" + resultMessage;
                            viewModel.manageAddLog36SSA(logMessage);
                            resultStatus = "Status: FAIL";
                        } else {
                            // A null status also lands here, because instanceof is false for null.
                            // It opens a dialog reading "SOMETHING ELSE".
                            resultArrayList.add("SOMETHING ELSE");
                            resultStatus = "Status: SOMETHING ELSE";
                        }

                        String result = null;
                        //the dialog is shown only when an overall status is known (not while loading)
                        if (resultStatus != null) {
                            // The entries are joined with single spaces and the trailing one is
                            // trimmed. A single entry, such as "Response Code: 200\nResponse
                            // Message: ok", passes through unchanged.
                            if (!resultArrayList.isEmpty()) {
                                //make one string from all elements of result ArrayList
                                StringBuilder builder = new StringBuilder();

                                for (String details : resultArrayList) {
                                    // Append each element followed by a space
                                    builder.append(details).append(" ");
                                }
                                // Trim to remove the trailing space
                                result = builder.toString().trim();
                            }
                            if (result != null && !result.isEmpty()) {
                                // The same tag string serves as the fragment tag, as the rootTag
                                // argument, and as the case label in the cancel observer. All
                                // three must stay equal for cancel handling to find this dialog.
                                multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadScreenshotStatus(
                                        multipurposeDialogFragmentViewModel,
                                        "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileScreenshotUploadStatus",
                                        provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadScreenshotStatus(
                                                "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileScreenshotUploadStatus",
                                                result
                                        )
                                );
                            }
                        }
                    }
                });

    }
    //endregion

    //region progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatusByObserver
    private void progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatusByObserver() {
        Timber.d("\n");
        viewModel.getProgressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Same rule as the retrieval observer: only positive steps count. Here
                        // they are measured against the max of 24 set when the upload started.
                        if (integer > 0) {
                            firstProgressBarProgress = integer;
                            setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
                        }
                    }
                });
    }
    //endregion

    //region onCancelButtonClickedMultipurposeDialogFragmentObserver
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isClicked) {
                // Only a true value acts. A false value, or a root tag with no matching case, is
                // ignored.
                if (isClicked) {
                    Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\nclicked");
                    String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                    if (rootTag != null && !rootTag.isEmpty()) {
                        switch (rootTag) {
                            // Must match the tag given at showing time, or the cancel click would
                            // fall through the switch unhandled.
                            case "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileScreenshotUploadStatus":
                                handleCancelButtonFragmentTagDslWebApiBase64EncodedFileScreenshotUploadStatus(rootTag);
                                break;
                        }
                    }
                }
            }
        });
    }
    //endregion
    //region handleCancelButtonFragmentTagDslWebApiBase64EncodedFileScreenshotUploadStatus
    private void handleCancelButtonFragmentTagDslWebApiBase64EncodedFileScreenshotUploadStatus(String rootTag){
        Timber.d("handleCancelButtonFragmentTagDslWebApiBase64EncodedFileScreenshotUploadStatus");
        // The dialog is removed before the snackbar and finish, so the fragment transaction is
        // queued while the activity is still active.
        if (rootTag != null && !rootTag.isEmpty()) {
            removeFragmentByTag(rootTag);
            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Transaction cancelled",
                    5 * 1000,
                    "orange",
                    "black",
                    "medium",
                    this
            );
            // Cancelling the status dialog closes the whole screen, not just the dialog.
            finish();
        }
    }
    //endregion
    //endregion
    //endregion

    //region Utils
    //region removeFragmentByTag
    private void removeFragmentByTag(String rootTag) {
        // A null or empty tag, or a tag with no fragment attached, is a no-op. commit only
        // schedules the removal on the fragment manager.
        if (rootTag != null && !rootTag.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // below line used for find fragment with tag
            Fragment fragment = fragmentManager.findFragmentByTag(rootTag);
            // and if fragment not found, then probably was already removed
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment)
                        .commit();
                Timber.d("\nremoveFragment\nfragment " + rootTag + " removed");
            }
        }


    }
    //endregion
    //region provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadScreenshotStatus

    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadScreenshotStatus(
            String rootTag,
            String message
    ) {

        // Each entry is a "key:value" string for the dialog to read.
        ArrayList<String> arrayListArgumentsOnStart = new ArrayList<>();

        // The rootTag entry is added only when both the tag and the message are non-empty. The
        // icon, button, title and message entries are always added, so the list is never empty.
        if (rootTag != null && !rootTag.isEmpty() && message != null && !message.isEmpty()) {
            arrayListArgumentsOnStart.add("rootTag:" + rootTag);
        }
        arrayListArgumentsOnStart.add("icon:" + "info");
        arrayListArgumentsOnStart.add("buttonCancel:" + "Cancel");
        arrayListArgumentsOnStart.add("title:" + "Screen Capture Upload via Web API status");
        arrayListArgumentsOnStart.add("message:" + message);

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadScreenshotStatus\nprovided");
        return arrayListArgumentsOnStart;

    }


    //endregion


    private void multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadScreenshotStatus(
            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel,
            String rootTag,
            ArrayList<String> arrayListArgumentsOnStart) {
        // Nothing is shown unless the view model, the tag and the arguments are all present. Since
        // the argument builder always returns four or five entries, in practice only the view
        // model and the tag can block it.
        if (multipurposeDialogFragmentViewModel != null && rootTag != null && !rootTag.isEmpty() && arrayListArgumentsOnStart != null && !arrayListArgumentsOnStart.isEmpty()) {
            Timber.d("\n" + "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadScreenshotStatus\nprovided");
            // Any earlier dialog with the same tag is removed first, so repeated outcomes replace
            // one dialog instead of stacking copies.
            removeFragmentByTag(rootTag);

            MultipurposeDialogFragment multipurposeDialogFragmentInstance = MultipurposeDialogFragment.newInstance(
                    multipurposeDialogFragmentViewModel,
                    arrayListArgumentsOnStart,
                    null,
                    null,
                    null,
                    ""
            );
            // Showing under rootTag lets removeFragmentByTag and the cancel handler find this
            // instance later with findFragmentByTag.
            multipurposeDialogFragmentInstance.show(getSupportFragmentManager(), rootTag);
        }
    }


    //region getBitmapInfo

    private String getBitmapInfo(Context context, Bitmap bitmap) {
        // A null bitmap yields this fixed text, which then becomes part of the snackbar message.
        if (bitmap == null) {
            return "Bitmap is null";
        }
// Get bitmap size in bytes
        int byteCount = bitmap.getByteCount();
        // getByteCount depends on the pixel format. A 1080 by 1920 bitmap at 4 bytes per pixel
        // gives 8294400 bytes, which is 8294400 / 1048576, about 7.91 MB.
        double sizeInMb = byteCount / (1024.0 * 1024.0); // Convert to MB
// Get bitmap width and height in pixels
        int widthInPixels = bitmap.getWidth();
        int heightInPixels = bitmap.getHeight();
// Get screen density to calculate sizes in cm
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Pixels divided by dots per inch gives inches, and times 2.54 gives centimetres. For
        // example, 1080 pixels at 420 dpi is about 2.571 inches, or 6.53 cm. The float densityDpi
        // keeps the division from truncating.
        float widthInCm = (widthInPixels / densityDpi) * 2.54f;
        // String.format with no Locale uses the device's default locale, so the decimal separator
        // in the sizes can vary between devices.
        float heightInCm = (heightInPixels / densityDpi) * 2.54f;
// Build the info string
        return String.format("Size: %.2f MB\nWidth: %d pixels (%.2f cm)\nHeight: %d pixels (%.2f cm)",
                sizeInMb, widthInPixels, widthInCm, heightInPixels, heightInCm);
    }
    //endregion
    //endregion
}
