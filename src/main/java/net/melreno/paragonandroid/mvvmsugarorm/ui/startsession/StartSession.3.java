package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityStartSessionBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginDriverDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginRoundDataClass;

import timber.log.Timber;

/**
 * Start-session screen: it fills the round and driver dropdowns and drives up to eight progress
 * bars and a ViewFlipper through the view binding. Every view access goes through the binding
 * field, so it must be set before any of these helpers run. Helpers that catch exceptions log and
 * carry on.
 */
public class StartSession extends AppCompatActivity
        implements OnRecyclerViewListener
                ,OnAlertDialogFragmentListener
{
    // OnRecyclerViewListener
    @Override
    public void onRecyclerClick(int position) {
        // Only logs; the clicked position is not used.
        Timber.d("\nonRecyclerClick");
    }

    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Global variables and constants
    ActivityStartSessionBinding binding;




    /**
     * Unlike setProgressForProgressBarSeven, this also makes bar 7 and its texts visible, sets the
     * title and drawable, and tags each view. It must run before the progress-only setter can show
     * anything. Any exception is logged and swallowed, so a failure partway leaves the earlier
     * changes applied.
     */
    private void initProgressBarSeven(String string, int i_total, int i_done){
        Timber.d("\ninitProgressBarSeven");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        // Float division, so the step is a float: with i_total 8 and i_done 3, 100F / 8 = 12.5 and
        // 12.5 * 3 = 37.5, which the cast truncates to 37. An i_total of 0 throws nothing. It
        // gives infinity, which casts to Integer.MAX_VALUE for a positive i_done, or NaN for an
        // i_done of 0, which casts to 0.
        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            // Shows the raw counts, so with i_done 3 and i_total 8 this reads "3 of 8". Counts are
            // never clamped, even when the bar is.
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.clRootProgressBar.setVisibility(View.VISIBLE);
            // Each view gets a fixed tag string, and the same strings are set again on every call.
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.clRootProgressBar.setTag("incProgressBar7Tag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setText(string);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setTag("incProgressBar7TitleTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setVisibility(View.VISIBLE);
            // A fresh drawable is loaded on every call. With a null theme, theme attributes in the
            // drawable are not resolved.
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_blue_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgressDrawable(d);
            // ProgressBar clamps the value to its range. When i_done exceeds i_total, the bar
            // stops at its maximum, but the percentage text still shows the unclamped number.
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setTag("incProgressBar7pbTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setTag("incProgressBar7PercentageTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setText(s_progressCount);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setTag("incProgressBar7DoneTag");
        }
        catch (Exception e){
            Timber.e("\ninitProgressBarSeven\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Same as initProgressBarSeven but for bar 8 with the green drawable. It must run before
     * setProgressForProgressBarEight for the bar to be visible.
     */
    private void initProgressBarEight(String string, int i_total, int i_done){
        Timber.d("\ninitProgressBarEight");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        // Same percentage formula as initProgressBarSeven, with the same results for an i_total of
        // 0.
        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.clRootProgressBar.setTag("incProgressBar8Tag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setText(string);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setTag("incProgressBar8TitleTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setVisibility(View.VISIBLE);
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_green_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgressDrawable(d);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setTag("incProgressBar8pbTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setTag("incProgressBar8PercentageTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setText(s_progressCount);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setTag("incProgressBar8DoneTag");
        }
        catch (Exception e){
            Timber.e("\ninitProgressBarEight\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void initRoundExposedDropdown(List<StartSessionApiResponseLoginRoundDataClass> roundDcArrList){
        Timber.d("\ninitRoundExposedDropdown");
        List<String> roundNamesList = new ArrayList<>();
        for (int index = 0; index < roundDcArrList.size(); index++){
            // Names are added in list order, so an adapter position is also the index of the
            // matching entry in roundDcArrList.
            roundNamesList.add(roundDcArrList.get(index).getRoundName());
        }
        ArrayAdapter<String> roundNamesAdapter = new ArrayAdapter<>(this, R.layout.exposed_dropdown_item, roundNamesList);
        binding.clRootSelectRoundAndDriver.actvRoundSelectRoundAndDriver.setAdapter(roundNamesAdapter);
        // The list must have at least one entry. getItem(0) on an empty adapter throws, and a null
        // first name makes toString throw, and nothing here catches either. Passing false to
        // setText fills the field without filtering or opening the dropdown.
        binding.clRootSelectRoundAndDriver.actvRoundSelectRoundAndDriver.setText(roundNamesAdapter.getItem(0).toString(), false);
    }

    private void initDriverExposedDropdown(List<StartSessionApiResponseLoginDriverDataClass> driverDcArrList){
        Timber.d("\ninitDriverExposedDropdown");
        List<String> driverNamesList = new ArrayList<>();
        for (int index = 0; index < driverDcArrList.size(); index++){
            // Names are added in list order, so an adapter position is also the index of the
            // matching entry in driverDcArrList.
            driverNamesList.add(driverDcArrList.get(index).getDriverName());
        }
        ArrayAdapter<String> driverNamesAdapter = new ArrayAdapter<>(this, R.layout.exposed_dropdown_item, driverNamesList);
        binding.clRootSelectRoundAndDriver.actvDriverSelectRoundAndDriver.setAdapter(driverNamesAdapter);
        // Same rule as the round dropdown: an empty list or a null first name throws here. The
        // false flag keeps the dropdown from filtering or popping up.
        binding.clRootSelectRoundAndDriver.actvDriverSelectRoundAndDriver.setText(driverNamesAdapter.getItem(0).toString(), false);
    }

    // Processes a bundle
// If appropriate, then logs the bundle data
// Returns with true or false
    private boolean readBundle() {
        Timber.d("\nreadBundle");
        String fromScreen;

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // This repeats the check above on a second getExtras call. Either null check failing
            // returns false.
            if (extras != null) {
                if (extras.containsKey("FROM_SCREEN_1")) {
                    fromScreen = extras.getString("FROM_SCREEN_1");
                    Timber.d("\nreadBundle\nfrom screen: %s", fromScreen);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 1 methods

    private void setProgressForProgressBarOne(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarOne");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                                        + i_progressInt
                                        + "%"
            ;
            s_progressCount = ""
                                + i_done
                                + " of "
                                + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleOne(String string){
        Timber.d("\nsetProgressBarTitleOne");
        // A null title is ignored and the previous text stays. A non-null empty string clears it.
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 2 methods

    private void setProgressForProgressBarTwo(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarTwo");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                                        + i_progressInt
                                        + "%"
            ;
            s_progressCount = ""
                                + i_done
                                + " of "
                                + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleTwo(String string){
        Timber.d("\nsetProgressBarTitleTwo");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleTwo\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 3 methods

    private void setProgressForProgressBarThree(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarThree");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleThree(String string){
        Timber.d("\nsetProgressBarTitleThree");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleThree\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 4 methods

    private void setProgressForProgressBarFour(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarFour");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarFour\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleFour(String string){
        Timber.d("\nsetProgressBarTitleFour");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleFour\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 5 methods

    private void setProgressForProgressBarFive(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarFive");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarFive\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleFive(String string){
        Timber.d("\nsetProgressBarTitleFive");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleFive\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 6 methods

    private void setProgressForProgressBarSix(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarSix");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarSix\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleSix(String string){
        Timber.d("\nsetProgressBarTitleSix");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleSix\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 7 methods

    private void setProgressForProgressBarSeven(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarSeven");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarSeven\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleSeven(String string){
        Timber.d("\nsetProgressBarTitleSeven");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleSeven\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 8 methods

    private void setProgressForProgressBarEight(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarEight");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarEight\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleEight(String string){
        Timber.d("\nsetProgressBarTitleEight");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleEight\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar general methods

    private void setProgressBarMessage(String string){
        Timber.d("\nsetProgressBarMessage");
        try {
            // Unlike the per-bar title setters, this passes null through. TextView shows null as
            // empty text.
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setText(string);
        }
        catch (Exception e){
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setViewFlipperDisplay(int viewFlipperDisplayedChild){
        Timber.d("\nsetViewFlipperDisplay");
        try {
            // ViewGroup.getChildAt returns null for an index outside the children. Without this
            // check, ViewAnimator.setDisplayedChild would wrap an out-of-range index to the first
            // or last child. With it, a bad index leaves the current child showing.
            if (binding.viewFlipper.getChildAt(viewFlipperDisplayedChild) != null){
                binding.viewFlipper.setDisplayedChild(viewFlipperDisplayedChild);
            }
        }
        catch (Exception e){
            Timber.e("\nsetViewFlipperDisplay\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation(){
        Timber.d("\nsetViewFlipperAnimation");
        try{
            // These animations apply only to later child changes. Call this before
            // setViewFlipperDisplay, or the switch happens without a transition.
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        }
        catch (Exception e){
            Timber.e("\nsetViewFlipperAnimation\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void hideProgressBar(){
        Timber.d("\nhideProgressBar");
        try {
            // GONE hides the whole progress area and frees its layout space. The visibility of
            // each inner bar is not changed, so showing clRoot again brings the bars back as they
            // were left.
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.GONE);
        }
        catch (Exception e){
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    // endregion ---------------------------------------------------- Progress bar methods ----------------------------------------------------

}
