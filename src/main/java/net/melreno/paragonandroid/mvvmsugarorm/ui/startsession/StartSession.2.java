package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextViewString;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityStartSessionBinding;

import timber.log.Timber;

/*
 * StartSession subclasses AppCompatActivity.
 * */

public class StartSession
        extends
        AppCompatActivity
        implements
        OnRecyclerViewListener,
        OnAlertDialogFragmentListener {

    ActivityStartSessionBinding binding;

    /*
     * ViewModel variables
     * */
    private StartSessionViewModel viewModel;

    //boolean flags
    private boolean downloadSessionFinished = false;

    /*
     * savedInstanceState helper variables
     * */
    private boolean backButtonWasConfirmed = false;

    /*
     * RecyclerView adapter
     * */
    private RecyclerViewAdapterOneTextViewString recyclerViewAdapterOneTextViewString;

    private void restoreInstanceStateForProgressBar(@NonNull Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForProgressBar");
        /*
         * restore information to progress bar that was saved before rotation
         * */
        try {
            /*
             * First set visibility on root of progress to visible
             * */
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.VISIBLE);

            /*
             * Restore Root views tvRootTitle and tvRootMessage
             * */
            final ConstraintLayout clRoot = findViewById(
                    R.id.includeProgressBar);
            if (clRoot != null) {
                final int rootViewCount = clRoot.getChildCount();
                if (clRoot.getChildAt(0) instanceof TextView) {
                    TextView tvRootTitle = (TextView) clRoot.getChildAt(0);
                    String rootTitle = savedInstanceState.getString("rootTitle");
                    tvRootTitle.setText(rootTitle);
                }
                if (clRoot.getChildAt(1) instanceof TextView) {
                    TextView tvRootMessage = (TextView) clRoot.getChildAt(1);
                    String rootMessage = savedInstanceState.getString("rootMessage");
                    tvRootMessage.setText(rootMessage);
                }
            }

            /*
             * restore information to ProgressBar
             * */
            final ConstraintLayout clRootPb = findViewById(
                    R.id.clRootPb);
            if (clRootPb != null) {
                try {
                    final int pbIncludeCount = clRootPb.getChildCount();
                    //Bundle data variables
                    final HashMap<Integer, String> hmPbTag = new HashMap<>();
                    final HashMap<Integer, String> hmPbTitleText = new HashMap<>();
                    final HashMap<String, Integer> hmProgressInt = new HashMap<>();
                    final HashMap<String, String> hmPbPercentageText = new HashMap<>();
                    final HashMap<String, String> hmPbDoneText = new HashMap<>();

                    //get data from savedInstanceState
                    if (savedInstanceState.keySet().contains("hmPbTag")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbTag") !=null) {
                            hmPbTag.putAll(
                                    (HashMap<Integer, String>)
                                            savedInstanceState.getSerializable("hmPbTag"));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbTitleText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbTitleText") !=null) {
                            hmPbTitleText.putAll(
                                    (HashMap<Integer, String>)
                                            savedInstanceState.getSerializable("hmPbTitleText"));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmProgressInt")) {
                        if ((HashMap<String, Integer>)
                                savedInstanceState.getSerializable("hmProgressInt") != null) {
                            hmProgressInt.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, Integer>)
                                                    savedInstanceState.getSerializable("hmProgressInt")));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbPercentageText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbPercentageText") !=null) {
                            hmPbPercentageText.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, String>)
                                                    savedInstanceState.getSerializable("hmPbPercentageText")));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbDoneText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbDoneText") !=null) {
                            hmPbDoneText.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, String>)
                                                    savedInstanceState.getSerializable("hmPbDoneText")));
                        }
                    }

                    if (!hmPbTag.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTag is not empty" + "\n"
                                + hmPbTag);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTag is empty");
                    }
                    if (!hmPbTitleText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTitleText is not empty" + "\n"
                                + hmPbTitleText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTitleText is empty");
                    }
                    if (!hmProgressInt.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmProgressInt is not empty" + "\n"
                                + hmProgressInt);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmProgressInt is empty");
                    }
                    if (!hmPbPercentageText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbPercentageText is not empty" + "\n"
                                + hmPbPercentageText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbPercentageText is empty");
                    }
                    if (!hmPbDoneText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbDoneText is not empty" + "\n"
                                + hmPbDoneText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbDoneText is empty");
                    }

                    // loop through all the include layouts in the ProgressBar
                    for (int i = 0; i < pbIncludeCount; i++) {
                        /*
                         * get values and set them into ProgressBar
                         * */
                        String incProgressBarTag = "";
                        String progressBarKey;

                        if (clRootPb.getChildAt(i) instanceof ConstraintLayout) {
                            final ConstraintLayout incProgressBarView
                                    = (ConstraintLayout) clRootPb.getChildAt(i);
                            //tag
                            if (hmPbTag.containsKey(i)) {
                                incProgressBarView.setTag(hmPbTag.get(i));
                            }
                            if (incProgressBarView.getTag() != null) {
                                incProgressBarTag = incProgressBarView.getTag().toString();
                                incProgressBarView.setVisibility(View.VISIBLE);

                                if (incProgressBarView.getChildAt(0) instanceof TextView) {
                                    // tvPbTitle
                                    final TextView tvPbTitle = (TextView) incProgressBarView.getChildAt(0);
                                    if(!hmPbTitleText.isEmpty()){
                                        if(hmPbTitleText.get(incProgressBarTag) !=null){
                                            progressBarKey = hmPbTitleText.get(incProgressBarTag);
                                            tvPbTitle.setText(progressBarKey);
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbTitle: " + tvPbTitle.getText().toString());
                                        }
                                    }
                                }

                                if (incProgressBarView.getChildAt(1) instanceof ProgressBar) {
                                    // pb
                                    final ProgressBar pb = (ProgressBar) incProgressBarView.getChildAt(1);
                                    if(!hmProgressInt.isEmpty()){
                                        if(hmProgressInt.get(incProgressBarTag) !=null) {
                                            int progress = 0;
                                            progressBarKey = incProgressBarTag;
                                            progress = hmProgressInt.get(progressBarKey);
                                            pb.setProgress(progress);
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\nmax: " + pb.getMax()
                                                            + "\nget current progress: " + pb.getProgress()
                                                            + "\nis indeterminate: " + pb.isIndeterminate()
                                                            + "\nis visible: " + pb.getVisibility());
                                        }
                                    }
                                    pb.setVisibility(View.GONE);
                                }

                                if (incProgressBarView.getChildAt(2) instanceof TextView) {
                                    // tvPbPercentage
                                    final TextView tvPbPercentage = (TextView) incProgressBarView.getChildAt(2);
                                    if(!hmPbPercentageText.isEmpty()){
                                        if(hmPbPercentageText.get(incProgressBarTag) !=null) {
                                            progressBarKey =  incProgressBarTag;
                                            tvPbPercentage.setText(hmPbPercentageText.get(progressBarKey));
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbPercentage: "
                                                            + tvPbPercentage.getText().toString());
                                        }
                                    }
                                }

                                if (incProgressBarView.getChildAt(3) instanceof TextView) {
                                    //tvPbDone
                                    final TextView tvPbDone = (TextView) incProgressBarView.getChildAt(3);
                                    if(!hmPbDoneText.isEmpty()) {
                                        if (hmPbDoneText.get(incProgressBarTag) != null) {
                                            progressBarKey = incProgressBarTag;
                                            tvPbDone.setText(hmPbDoneText.get(progressBarKey));
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbDone: "
                                                            + tvPbDone.getText().toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    Timber.e("\nrestoreInstanceStateForProgressBar"
                            + "\nException: \n" + exception.getLocalizedMessage());
                }
            }
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForProgressBar"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    private void restoreInstanceStateForDownloadSessionFinished(@NonNull Bundle savedInstanceState){
        Timber.d("\nrestoreInstanceStateForDownloadSessionFinished");
        try {
            // restore downloadSessionFinished where the value was persisted
            downloadSessionFinished =
                    savedInstanceState.getBoolean("downloadSessionFinished");
            Timber.d(
                    "\nrestoreInstanceStateForDownloadSessionFinished"
                            + "\nset value from saved instance state"
                            + " to downloadSessionFinished"
                            + "\ndownloadSessionFinished value: "
                            + downloadSessionFinished);
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForDownloadSessionFinished"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    private void restoreInstanceStateForBackButtonWasConfirmed(@NonNull Bundle savedInstanceState){
        Timber.d("\nrestoreInstanceStateForBackButtonWasConfirmed");
        try {
            // restore backButtonWasConfirmed where the value was persisted
            backButtonWasConfirmed =
                    savedInstanceState.getBoolean("backButtonWasConfirmed");
            Timber.d(
                    "\nrestoreInstanceStateForBackButtonWasConfirmed"
                            + "\nset value from saved instance state"
                            + " to backButtonWasConfirmed"
                            + "\nbackButtonWasConfirmed value: "
                            + backButtonWasConfirmed);
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForBackButtonWasConfirmed"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    /*
     * ViewModel methods
     * */

    //create viewmodel
    private void initViewModel() {

        Timber.d("\ninitViewModel");

        Context mContext = this.getApplicationContext();

        //declare and instantiate variables for ViewModelFactory
        StartSessionViewModelFactory startSessionViewModelFactory
                = new StartSessionViewModelFactory(mContext);

        // This is where the viewmodel is made.
        viewModel = new ViewModelProvider(
                this, startSessionViewModelFactory)
                .get(StartSessionViewModel.class);

    }

    /**
     * initScreenTitle - initialize toolbar title
     */
    private void initScreenTitle() {
        Timber.d("\ninitScreenTitle");
        binding.clRootStartSessionMainLayout.incTitle
                .tvTitle.setText(getResources()
                        .getString(R.string.downloadData));
    }

    /**
     * initRecyclerView - attach Adapter to RecyclerView
     * @param listTitle - list of titles to display in recyclerview
     */
    private void initRecyclerView(ArrayList<String> listTitle) {
        Timber.d("\ninitRecyclerView");
        recyclerViewAdapterOneTextViewString
                = new RecyclerViewAdapterOneTextViewString(
                listTitle, this, "StartSession", this);
        binding.clRootStartSessionMainLayout.rv
                .setAdapter(recyclerViewAdapterOneTextViewString);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        binding.clRootStartSessionMainLayout.rv
                .setLayoutManager(layoutManager);
        binding.clRootStartSessionMainLayout.rv
                .setHasFixedSize(true);
        binding.clRootStartSessionMainLayout.rv.setItemAnimator(null);

    }

    /**
     * initProgressBarForEndSession - initialize progress bars
     * for EndSession
     * @param rootTitle - Title of progress bars
     * @param rootMessage - progress bar message
     * @param isDone - is download done
     * @param objXValuesOfTimeConfirmationsDownloadedTotal
     * @param objXValuesOfTimeConfirmationsDownloadedInt
     * @param objXProgressBarTitle
     * @param objYProgressBarTitle
     * @param objYValuesOfTimeConfirmationsDownloadedTotal
     * @param objYValuesOfTimeConfirmationsDownloadedInt
     * @param mCurrentDailyDatumDetailsDownloadedTitleText
     * @param mCurrentDailyDatumDetailsDownloadedTotal
     * @param mCurrentDailyDatumDetailsDownloadedInt
     * @param mCurrentRemindersSolutionsDownloadedTitleText
     * @param mCurrentRemindersSolutionsDownloadedTotal
     * @param mCurrentRemindersSolutionsDownloadedInt
     * @param allOtherDataDownloadedTitleText
     * @param allOtherDataDownloadedTotal
     * @param allOtherDataDownloadedInt
     * @param timeConfirmationsDownloadedTitleText
     * @param timeConfirmationsDownloadedTotal
     * @param timeConfirmationsDownloadedInt
     */
    private void initProgressBarForEndSession(
            final String rootTitle,
            final String rootMessage,
            final boolean isDone,
            final int objXValuesOfTimeConfirmationsDownloadedTotal,
            int objXValuesOfTimeConfirmationsDownloadedInt,
            final String objXProgressBarTitle,
            final String objYProgressBarTitle,
            final int objYValuesOfTimeConfirmationsDownloadedTotal,
            int objYValuesOfTimeConfirmationsDownloadedInt,
            final String mCurrentDailyDatumDetailsDownloadedTitleText,
            final int mCurrentDailyDatumDetailsDownloadedTotal,
            int mCurrentDailyDatumDetailsDownloadedInt,
            final String mCurrentRemindersSolutionsDownloadedTitleText,
            final int mCurrentRemindersSolutionsDownloadedTotal,
            int mCurrentRemindersSolutionsDownloadedInt,
            final String allOtherDataDownloadedTitleText,
            final int allOtherDataDownloadedTotal,
            int allOtherDataDownloadedInt,
            final String timeConfirmationsDownloadedTitleText,
            final int timeConfirmationsDownloadedTotal,
            int timeConfirmationsDownloadedInt)
    {
        Timber.d("\ninitProgressBarForEndSession");
        // progress bar local variables
        //percentage
        int percent1 = (int)
                (((float)100 / objXValuesOfTimeConfirmationsDownloadedTotal)
                        * objXValuesOfTimeConfirmationsDownloadedInt);
        try {
            String progressPercentage1 = percent1 + "%";
            //done
            String progressDone1 =
                    objXValuesOfTimeConfirmationsDownloadedInt
                            + " of " + objXValuesOfTimeConfirmationsDownloadedTotal;
            //percentage
            int percent2 = (int)
                    (((float)100 / objYValuesOfTimeConfirmationsDownloadedTotal)
                            * objYValuesOfTimeConfirmationsDownloadedInt);

            String progressPercentage2 = percent2 + "%";
            //done
            String progressDone2 =
                    objYValuesOfTimeConfirmationsDownloadedInt + " of " + objYValuesOfTimeConfirmationsDownloadedTotal;

            //percentage
            int percent3 = (int)
                    (((float)100 / mCurrentDailyDatumDetailsDownloadedTotal)
                            * mCurrentDailyDatumDetailsDownloadedInt);

            String progressPercentage3 = percent3 + "%";
            //done
            String progressDone3 =
                    mCurrentDailyDatumDetailsDownloadedInt + " of " + mCurrentDailyDatumDetailsDownloadedTotal;
            //percentage
            int percent4 = (int)
                    (((float)100 / mCurrentRemindersSolutionsDownloadedTotal)
                            * mCurrentRemindersSolutionsDownloadedInt);

            String progressPercentage4 = percent4 + "%";
            //done
            String progressDone4 =
                    mCurrentRemindersSolutionsDownloadedInt + " of " + mCurrentRemindersSolutionsDownloadedTotal;
            //percentage
            int percent5 = (int)
                    (((float)100 / allOtherDataDownloadedTotal)
                            * allOtherDataDownloadedInt);

            String progressPercentage5 = percent5 + "%";
            //done
            String progressDone5 =
                    allOtherDataDownloadedInt + " of " + allOtherDataDownloadedTotal;
            //percentage
            int percent6 = (int)
                    (((float)100 / timeConfirmationsDownloadedTotal)
                            * timeConfirmationsDownloadedInt);

            String progressPercentage6 = percent6 + "%";
            //done
            String progressDone6 =
                    timeConfirmationsDownloadedInt + " of " + timeConfirmationsDownloadedTotal;


            /*
             * initialize progress bars
             * */
            //root
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootTitle.setText(rootTitle);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setText(rootMessage);

            //scrollview
            binding.
                    clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);

            //root layout of progress bars
            binding.
                    clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            //progress bar 1
            binding.
                    clRootStartSessionMainLayout.
                                     includeProgressBar.
                    incProgressBarsWithScroll.
                            incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(objXProgressBarTitle);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            // load progress bar drawable (not applied to this bar)
           Drawable objXDrawableGreen = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percent1);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(progressPercentage1);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDone1);


            //progress bar 2
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(objYProgressBarTitle);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to orange/orange border
            Drawable objYDrawableGreen = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(objYDrawableGreen);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setProgress(percent2);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(progressPercentage2);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(progressDone2);



            //progress bar 3
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(mCurrentDailyDatumDetailsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);

            // change progress bar drawable to red/orange border
            Drawable drawableRedOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_red_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setProgressDrawable(drawableRedOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setProgress(percent3);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(progressPercentage3);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(progressDone3);


            //progress bar 4
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(mCurrentRemindersSolutionsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to green/orange border
            Drawable drawableGreenOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_green_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setProgressDrawable(drawableGreenOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setProgress(percent4);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(progressPercentage4);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(progressDone4);



            //progress bar 5
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(allOtherDataDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to yellow/orange border
            Drawable drawableYellowOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_yellow_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setProgressDrawable(drawableYellowOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setProgress(percent5);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(progressPercentage5);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(progressDone5);


            //progress bar 6
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setText(timeConfirmationsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to light red/orange border
            Drawable drawableLightRedOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_lightred_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setProgressDrawable(drawableLightRedOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setProgress(percent6);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setText(progressPercentage6);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbDone.setText(progressDone6);
        }catch (Exception exception) {
            Timber.e(
                    "\ninitProgressBarForEndSession\n" +
                            "Exception:\n \n%s",
                    exception.getLocalizedMessage());
        }
    }

}
