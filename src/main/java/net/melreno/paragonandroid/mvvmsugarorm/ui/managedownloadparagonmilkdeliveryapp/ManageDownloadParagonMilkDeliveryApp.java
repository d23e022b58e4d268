/*
 * Runs a screen that lists downloadable builds of an Android app, downloads the build the user
 * picks and offers to install it. onCreate shows a two-bar progress overlay, asks the ViewModel
 * for the version listing and subscribes to two LiveData streams: one carries the listing as HTML,
 * the other carries download progress and the finished file name. Jsoup parses the listing into
 * dotted version strings for a single-choice dialog. Each dialog answers through sendInput, which
 * dispatches on the button label and on the action string that doubles as the fragment tag. After
 * a download the file's version is compared with the installed versionName and the local Customer
 * table is checked before an install prompt appears; failures hide the overlay and either show a
 * dialog or pass the message to the ViewModel's internet check.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.databinding.ActivityManageDownloadParagonMilkDeliveryAppBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExtKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

/**
 * Implements OnAlertDialogFragmentListener so that the AlertDialogFragment instances shown by
 * multipurposeDialogFragment report their button presses back through sendInput. The activity is
 * the lifecycle owner for both observers, so it receives status updates only while it is at least
 * started.
 */
public class ManageDownloadParagonMilkDeliveryApp extends AppCompatActivity implements OnAlertDialogFragmentListener {

    /**
     * Assigned in onCreate before any helper runs. Every progress and title helper reads its views
     * through this binding, so none of them may be called before setContentView has run.
     */
    ActivityManageDownloadParagonMilkDeliveryAppBinding binding;
    /**
     * Obtained through ViewModelProvider in initViewModel, so the same instance comes back after a
     * configuration change. It starts both the listing request and the download request, and it
     * owns the two LiveData streams that this activity observes.
     */
    private ManageDownloadParagonMilkDeliveryAppViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start of a wall-clock timing that is used only for the debug log written at the end of
        // onCreate. It is declared outside the try so that the closing block can read it.
        long startTimeMethod = 0;
        try {
            startTimeMethod = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
        // super.onCreate must run before the layout is inflated and set. The binding is created
        // from this activity's own inflater, so its views belong to this window.
        super.onCreate(savedInstanceState);
        binding = ActivityManageDownloadParagonMilkDeliveryAppBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Timber.d("\nonCreate");
        initScreenTitle(getResources().getString(R.string.manage_download_paragon_milk_delivery_app));

        // initViewModel has to run before the request on the following lines and before both
        // observer registrations. All of them dereference viewModel and would throw a
        // NullPointerException on a null field.
        initViewModel();
        // Shows the overlay before any request is sent, with bars one and two both at 0 of 100.
        // Bar one then tracks the version listing and bar two tracks the file download.
        initProgressBar(
                getString(R.string.in_progress),
                getString(R.string.download_paragon_milk_delivery_app) + "...",
                true, 100, 0,
                "Getting the app info",
                "Download selected app version"
        );
        // The request is started before the observers attach. LiveData hands a newly attached
        // observer its latest value, so a result that is already posted is still seen, but a value
        // replaced before attachment is not. onCreate runs again after a configuration change, so
        // the listing is requested again on the retained ViewModel.
        viewModel.manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryMDPMDA();
        manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver();
        manageDownloadingParagonMilkDeliveryAppFileStateByObserver();
        try {
            long endTimeMethod = System.currentTimeMillis();
            long totalTimeMethod = (endTimeMethod - startTimeMethod);
            // Multiplying the elapsed milliseconds by 0.001 gives seconds for the log; for
            // example, 250 ms becomes 0.25 seconds.
            double totalTimeMethodSeconds = totalTimeMethod * 0.001;
            String totalTimeMethodSecondsStr = "" + totalTimeMethodSeconds;
            Timber.d("\nonCreate\nend time to execute the method takes:" + totalTimeMethodSecondsStr + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the header text into the included title layout. A null title leaves the layout's
     * default text in place.
     */
    private void initScreenTitle(String screenTitle) {
        Timber.d("\ninitScreenTitle");
        if (screenTitle != null) {
            binding.incTitle.tvTitle.setText(screenTitle);
        }
    }

    /**
     * The factory receives the application context rather than this activity. The ViewModel
     * outlives the activity across rotations, and this way it keeps no reference to a destroyed
     * activity. When this activity already has a cached instance, ViewModelProvider returns that
     * instance instead of asking the factory.
     */
    private void initViewModel() {
        Timber.d("\ninitViewModel");
        Context context = getApplicationContext();
        ManageDownloadParagonMilkDeliveryAppViewModelFactory factory = new ManageDownloadParagonMilkDeliveryAppViewModelFactory(context);
        viewModel = new ViewModelProvider(this, factory).get(ManageDownloadParagonMilkDeliveryAppViewModel.class);
    }

    /**
     * Makes the overlay, its scrolling container and progress bars one and two visible, and gives
     * both bars the same starting progress. The max argument only feeds the "progress of max"
     * label; the bar widgets keep their own maximum. The percent label is simply progress followed
     * by a percent sign, so callers pass percentages. For example, progress 0 and max 100 give the
     * labels 0% and 0 of 100. Any exception, such as a view missing from an included layout, is
     * logged and skips the rest of the setup.
     */
    private void initProgressBar(
            String rootBarTitle,
            String rootBarMessage,
            boolean showPbOne,
            int max,
            int progress,
            String pbTitleOne,
            String pbTitleTwo
    ) {
        Timber.d("\ninitProgressBar");
        try {
            String progressPercentage = progress + "%";
            String progressDone = progress + " of " + max;
            binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setText(rootBarTitle);
            binding.includeProgressBar.tvRootMessage.setText(rootBarMessage);
            binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(pbTitleOne);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            Drawable pbDrawableOne = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDone);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(pbTitleTwo);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
            // Only bar two has its progress drawable replaced here. Bar one keeps whatever
            // drawable its layout defines.
            Drawable pbDrawableTwo = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border ,null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(pbDrawableTwo);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(progressDone);
        } catch (Exception e) {
            Timber.e("\ninitProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Reveals the third bar, which initProgressBar leaves untouched. It sets a brown-bordered
     * drawable and uses the same label formula: progress 40 with max 100 shows 40% and 40 of 100.
     */
    private void initProgressBarThree(int max, int progress, String pbTitleThree) {
        Timber.d("\ninitProgressBarThree");
        try {
            String progressPercentage = progress + "%";
            String progressDone = progress + " of " + max;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(pbTitleThree);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);
            Drawable pbDrawableThree = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_brown_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgressDrawable(pbDrawableThree);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(progressDone);
        } catch (Exception e) {
            Timber.e("\ninitProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Updates bar one and its two labels without touching visibility, so the change only shows
     * once initProgressBar has made the bar visible. As the listing moves from loading to parsed,
     * bar one is set to 20, 70 and then 100.
     */
    private void setProgressForProgressBarOne(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarOne");
        try {
            String progressPercentage = progress + "%";
            String progressDone = progress + " of " + max;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDone);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Bar two follows the file download. It is set to 10 when the download starts, then to
     * whatever percentage each DOWNLOADING status carries, always against a max of 100.
     */
    private void setProgressForProgressBarTwo(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarTwo");
        try {
            String progressPercentage = progress + "%";
            String progressDone = progress + " of " + max;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(progressDone);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Counterpart for the third bar. Here the size argument plays the part of max, and it is used
     * only in the "progress of size" label.
     */
    private void setProgressForProgressBarThree(int progress, int size) {
        Timber.d("\nsetProgressForProgressBarThree");
        try {
            String progressPercentage = progress + "%";
            String progressDone = progress + " of " + size;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(progress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(progressPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(progressDone);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the overlay's main message line. The FILE_SIZE status uses it to show the size of
     * the file being downloaded.
     */
    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");
        try {
            binding.includeProgressBar.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Hides the whole overlay with GONE, which covers all three bars and both root texts at once.
     * Only initProgressBar makes the overlay visible again.
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");
        try {
            binding.includeProgressBar.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Extracts version strings from an HTML listing. Each anchor that has an href is judged by its
     * visible text, not by the href itself. A link qualifies when its text starts with the fixed
     * app prefix, ends with .apk and does not contain "bug" in any letter case. Null or empty
     * input returns an empty list, and if parsing throws, whatever was already collected is
     * returned.
     */
    private ArrayList<String> getArrayListFromHtml(String htmlFile) {
        Timber.d("\ngetArrayListFromHtml");
        ArrayList<String> productionAppsMDPMDA = new ArrayList<>();
        try {
            if (htmlFile != null && !htmlFile.isEmpty()) {
                Document doc = Jsoup.parse(htmlFile);
                Elements links = doc.select("a[href]");
                for (Element link : links) {
                    String linkText = link.text();
                    // Example: a link text made of the prefix followed by 2.10.3.apk passes these
                    // tests. Removing the prefix and .apk leaves 2.10.3, and removing the dots as
                    // well leaves 2103, which is what the numeric check below receives.
                    if (linkText.startsWith("ParagonMilkDelivery") && linkText.endsWith(".apk") && !linkText.toLowerCase().contains("bug")) {
                        String fileName = linkText;
                        String replaceString = "ParagonMilkDelivery."; //The target string which needs to be replaced.
                        String replacement = ""; //The replacement string which is going to replace the target string.
                        // String.replace removes every occurrence, not only the leading one. The
                        // prefix ends with a dot, so the remainder starts directly with the
                        // version digits.
                        fileName = fileName.replace(replaceString, replacement);
                        String replaceString2 = ".apk";
                        String replacement2 = "";
                        fileName = fileName.replace(replaceString2, replacement2);
                        // fileName2 keeps the dotted form. That form is what the dialog lists, and
                        // sendInput later joins it back to the prefix to name the download. The
                        // dot-free form serves only the check below.
                        String fileName2 = fileName;
                        String replaceString3 = ".";
                        String replacement3 = "";
                        fileName = fileName.replace(replaceString3, replacement3);
                        String fileName3 = fileName;
                        // only keep versions made of digits and dots
                        if (NumberHelper.inputStringIsInteger(fileName3)) {
                            String item = fileName2;
                            productionAppsMDPMDA.add(item);
                        }
                    }
                }
                // Sorts in descending String order, character by character, not numerically. 2.9.0
                // is listed before 2.10.3 because the character 9 is greater than 1, and 3.0 comes
                // before both. Duplicate link texts are kept as separate entries.
                Collections.sort(productionAppsMDPMDA, Collections.reverseOrder());
                for(String item : productionAppsMDPMDA) {
                    Timber.d("\ngetArrayListFromHtml\nsorted array list that was added: " + item.toString());
                }
                // Marks bar one complete after any non-empty input has been parsed, even when no
                // link qualified. The observer sets it to 100 again after this method returns.
                setProgressForProgressBarOne(100, 100);
            }
        } catch (Exception e) {
            Timber.e("\ngetArrayListFromHtml\nException: \n" + e.getLocalizedMessage());
        }
        return productionAppsMDPMDA;
    }

    /**
     * Decides whether the downloaded file's version is higher than the installed versionName. The
     * name is stripped of the prefix and .apk to get a dotted version. Both that version and
     * versionName must pass the integer check once their dots are removed, and only then do the
     * dotted forms go to compareVersions. Null, empty or non-matching names return false, and so
     * does any exception, for example a failed package info lookup or a non-numeric part.
     */
    private boolean isDownloadedParagonMilkDeliveryAppNewerThanCurrent(String downloadedApp) {
        Timber.d("\nisDownloadedParagonMilkDeliveryAppNewerThanCurrent");
        boolean result = false;
        try {
            String fileName = "";
            if (downloadedApp != null && !downloadedApp.isEmpty()) {
                String replaceString = "ParagonMilkDelivery."; //The target string which needs to be replaced.
                String replacement = ""; //The replacement string which is going to replace the target string.
                fileName = downloadedApp.replace(replaceString, replacement);
                String replaceString2 = ".apk";
                String replacement2 = "";
                fileName = fileName.replace(replaceString2, replacement2);
                String downloadedVersion = fileName;
                String replaceString3 = ".";
                String replacement3 = "";
                fileName = fileName.replace(replaceString3, replacement3);

                Integer thisAppNameVersionNumber = 0;
                Integer appNameVersionNumber = 0;

                // version of the currently installed app
                String appNameVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                String replaceString4 = ".";
                String replacement4 = "";
                // The installed versionName is reduced to digits the same way as the file name, so
                // a versionName with letters or dashes fails the check and the result stays false.
                String appNameVersion2 = appNameVersion.replace(replaceString4, replacement4);
                // Both dot-free forms must pass before any comparison takes place.
                if (NumberHelper.inputStringIsInteger(fileName) && NumberHelper.inputStringIsInteger(appNameVersion2)) {
                    thisAppNameVersionNumber = NumberHelper.strToInteger(fileName);
                    appNameVersionNumber = NumberHelper.strToInteger(appNameVersion2);
                    // Example: a downloaded 2.10.3 against an installed 2.9.1 compares 2 with 2,
                    // then 10 with 9, returns 1 and sets result to true. An equal version returns
                    // 0 and leaves result false, so re-downloading the installed build never
                    // counts as newer.
                    if (compareVersions(downloadedVersion, appNameVersion) > 0) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nisDownloadedParagonMilkDeliveryAppNewerThanCurrent\nException: \n" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Compares dotted versions part by part as longs, left to right, and returns -1, 0 or 1 at the
     * first part that differs. A missing part counts as 0, so 1.2 and 1.2.0 are equal and 1.2.1 is
     * greater than 1.2. Each part goes through Long.parseLong, so an empty or non-numeric part, as
     * in 1..2 or 1.2a, throws NumberFormatException to the caller.
     */
    private int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // The loop runs to the longer length and pads with zeros, so trailing parts change the
        // result only when they are non-zero.
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            long firstPart = i < firstParts.length ? Long.parseLong(firstParts[i]) : 0;
            long secondPart = i < secondParts.length ? Long.parseLong(secondParts[i]) : 0;
            if (firstPart != secondPart) {
                return firstPart < secondPart ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reports whether the local database holds at least one Customer row. The query passes no
     * where clause, orders by id descending and limits the result to one row, so the work stays
     * small however many rows exist. The result starts as true and only an empty result turns it
     * false, so a query that throws counts as having data.
     */
    private boolean isCurrentParagonMilkDeliveryAppHasData() {
        Timber.d("\nisCurrentParagonMilkDeliveryAppHasData");
        boolean result = true;
        try {
            List<Customer> customers = Customer
                    .find(Customer.class, null, null, "id", "id desc", "1");
            if (customers.isEmpty()) {
                result = false;
            }
        } catch (Exception e) {
            Timber.e("\nisCurrentParagonMilkDeliveryAppHasData\nException: \n" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Opens the system package installer for a downloaded file. It does nothing when the context
     * or name is missing, when FileDirectoryExtKt does not find the name in the app's downloads
     * directory, or when the name resolves to something other than a regular file. The MIME type
     * is joined from two string resources. Any exception, including the absence of an activity
     * that can handle the intent, is logged and swallowed.
     */
    private void manageInstallingParagonMilkDeliveryAppFile(
            Context context,
            String fullFileName
    ) {
        Timber.d("\nmanageInstallingParagonMilkDeliveryAppFile");
        try {
            if (context != null && fullFileName != null && !fullFileName.isEmpty()) {
                new FileDirectoryExt();
                boolean fileExist = FileDirectoryExtKt.isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(fullFileName);
                if (fileExist) {
                    File file = FileDirectoryExtKt.getFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(fullFileName);
                    if (file != null && file.isFile()) {
                        String type = getResources().getString(R.string.application_vnd_android) + getResources().getString(R.string.dot_package_archive);
                        // The content Uri needs a FileProvider declared with the authority
                        // packageName plus .provider, and a path configuration that covers this
                        // file. Otherwise getUriForFile throws, and the catch below ends the
                        // attempt.
                        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From API level N, apps targeting it may not hand file Uris to other
                        // apps. So the content Uri is used, and read and write access is granted
                        // explicitly to every activity that resolves the intent, in addition to
                        // the grant flags on the intent itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setDataAndType(uri, type);
                            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            // setFlags overwrites any flags already on the intent, so this single
                            // call carries every flag needed for this branch.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            // Before API level N the installer is given a Uri built directly from
                            // the file path rather than the content Uri computed above.
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                            intent.setDataAndType(Uri.fromFile(file), type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nmanageInstallingParagonMilkDeliveryAppFile\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Builds and shows one AlertDialogFragment whose buttons, icon kind and list mode are chosen
     * by actionType. Nothing happens when title, text or action is null. The action string serves
     * both as the fragment tag and as the action value passed back to sendInput, so each dialog
     * purpose needs its own action name. For example, type 3 with a list of versions gives a
     * single-choice list with OK and Cancel. dialogButtonPosition and screenLineArrayList are
     * handed to the dialog unchanged.
     */
    private void multipurposeDialogFragment(
            String title,
            String text,
            String action,
            String info,
            ArrayList<String> arrayListInfo,
            int actionType,
            ArrayList<ScreenLine> screenLineArrayList,
            int dialogButtonPosition
    ) {
        Timber.d("\nmultipurposeDialogFragment");
        if (title != null && text != null && action != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment dialogFragment = null;
            // Types 3 and 4 need arrayListInfo and build nothing without it. An actionType outside
            // 1 to 12 also leaves dialogFragment null.
            switch (actionType) {
                case 1:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "OK", null, "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 2:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "OK", "Show Customers", "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 3:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    if (arrayListInfo != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, text, info, "OK", null, "Cancel", "warning", action, arrayListInfo, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    }
                    break;
                case 4:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    if (arrayListInfo != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, text, info, "OK", null, null, "info", action, arrayListInfo, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    }
                    break;
                case 5:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array list screen line\nextra array list with strings");
                    dialogFragment = AlertDialogFragment.newInstance("double", title, text, info, "Confirm", null, "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 6:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "Confirm", null, "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 7:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance("text", title, text, info, "Confirm", null, "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 8:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "Continue", "Show Customers", "Cancel", "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 9:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 9\n button: OK\ninfo\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "OK", null, null, "info", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 10:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 10\n button: OK\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "OK", null, null, "warning", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 11:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 11\n button: OK\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "OK", null, null, "dangerous", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                case 12:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 12\n buttons: Yes, No and Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, text, info, "Yes", "No", "Cancel", "info", action, null, null, null, null, null, dialogButtonPosition, screenLineArrayList);
                    break;
                default:
                    Timber.d("\nmultipurposeDialogFragment\nAction type default");
            }
            // Any dialog already showing under the same tag is removed in the same transaction, so
            // repeated events do not stack identical dialogs. The removal is committed only by
            // show, so when no dialog was built the transaction is never committed and the old
            // dialog stays.
            Fragment previousDialog = getSupportFragmentManager().findFragmentByTag(action);
            if (previousDialog != null) {
                fragmentTransaction.remove(previousDialog);
            }
            if (dialogFragment != null) {
                // show adds the fragment under the action tag and commits the transaction that
                // also holds the removal above.
                dialogFragment.show(fragmentTransaction, action);
            }
        }
    }

    /**
     * Observes the listing LiveData with this activity as lifecycle owner. Updates arrive on the
     * main thread only while the activity is at least started, and observation ends when the
     * activity is destroyed.
     */
    private void manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver() {
        viewModel.getManageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState().observe(this, new Observer<NewVersionCheckStatus>() {
            @Override
            public void onChanged(NewVersionCheckStatus newVersionCheckStatus) {
                // Branches on the concrete NewVersionCheckStatus subtype. A subtype not listed
                // here falls to the final else, which only hides the overlay.
                if (newVersionCheckStatus instanceof NewVersionCheckStatus.LOADINGWITHMESSAGE) {
                    NewVersionCheckStatus.LOADINGWITHMESSAGE customStatus = (NewVersionCheckStatus.LOADINGWITHMESSAGE) newVersionCheckStatus;
                    boolean statusLoading = customStatus.getLoadingBoolean();
                    String statusType = customStatus.getLoadingType();
                    String statusMessage = customStatus.getLoadingMessage();
                    if (statusLoading) {
                        // Only the GetProductionAppVersionsInfo loading type moves bar one, to 20
                        // percent. Other types are only logged, the message is not displayed, and
                        // a false loading flag changes nothing.
                        switch (statusType) {
                            case "GetProductionAppVersionsInfo":
                                Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nLOADINGWITHMESSAGE, GetProductionAppVersionsInfo");
                                setProgressForProgressBarOne(20, 100);
                                break;
                            default:
                                Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                        }
                    }
                } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) {
                    NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA customStatus = (NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) newVersionCheckStatus;
                    String successNewVersionCheckObserverApiData = customStatus.getSuccessNewVersionCheckObserverApiData();
                    // Bar one moves to 70 before parsing. getArrayListFromHtml then sets it to 100
                    // itself when the HTML was non-empty.
                    setProgressForProgressBarOne(70, 100);
                    ArrayList<String> arrayListInfo = new ArrayList<>(getArrayListFromHtml(successNewVersionCheckObserverApiData));
                    // With no qualifying version the dialog is skipped. The overlay then stays
                    // visible with bar one at 100, and nothing further starts from here.
                    if (!arrayListInfo.isEmpty()) {
                        String title = getResources().getString(R.string.paragon_milk_delivery_app);
                        String text = getResources().getString(R.string.select) + " " + getResources().getString(R.string.paragon_milk_delivery_app) + " version and press the OK button to start the download";
                        // Type 3 gives a single-choice list with OK and Cancel. The chosen version
                        // returns to sendInput as input under this action; an empty choice is
                        // treated there as a cancel.
                        multipurposeDialogFragment(
                                title,
                                text,
                                "ShowProductionAppVersionsDialogFragment",
                                null,
                                arrayListInfo,
                                3,
                                null,
                                -1
                        );
                    }
                    setProgressForProgressBarOne(100, 100);
                } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.ERROR) {
                    NewVersionCheckStatus.ERROR customStatus = (NewVersionCheckStatus.ERROR) newVersionCheckStatus;
                    String statusType = customStatus.getType().name();
                    String statusMessage = customStatus.getErrorString();
                    Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nERROR\nmessage : " + statusMessage);
                    // An error is not shown to the user directly. The overlay is hidden, and the
                    // message, prefixed with its status, goes to the ViewModel's internet check.
                    hideProgressBar();
                    String checkInternetInput = "\nStatus: ERROR\n" + statusMessage;
                    viewModel.checkInternetConnectionMDPMDA(checkInternetInput);
                } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.EXCEPTION) {
                    NewVersionCheckStatus.EXCEPTION customStatus = (NewVersionCheckStatus.EXCEPTION) newVersionCheckStatus;
                    String statusType = customStatus.getType().name();
                    String statusMessage = customStatus.getExceptionString();
                    hideProgressBar();
                    // Only an exception of type INTERNET_CHECK gets a dialog: type 10, OK only,
                    // warning. Any other exception type is forwarded to the internet check with
                    // its message.
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nEXCEPTION, INTERNET_CHECK\nmessage : " + statusMessage);
                            String title = getResources().getString(R.string.manage_download_paragon_milk_delivery_app);
                            String text = getResources().getString(R.string.failed) + "\n" + statusMessage;
                            multipurposeDialogFragment(
                                    title,
                                    text,
                                    "GetProductionAppVersionsInfoInternetCheckExceptionDialogFragment",
                                    null,
                                    null,
                                    10,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nEXCEPTION, default\nmessage : " + statusMessage);
                            String checkInternetInput = "\nStatus: EXCEPTION\n" + statusMessage;
                            viewModel.checkInternetConnectionMDPMDA(checkInternetInput);
                    }
                } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSSTRING) {
                    NewVersionCheckStatus.SUCCESSSTRING customStatus = (NewVersionCheckStatus.SUCCESSSTRING) newVersionCheckStatus;
                    String statusType = customStatus.getType().name();
                    String statusMessage = customStatus.getSuccessString();
                    hideProgressBar();
                    // A success string of type INTERNET_CHECK is shown in an OK-only warning
                    // dialog after the failed string resource. Other types are only logged, with
                    // the overlay already hidden.
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " + statusMessage);
                            String title = getResources().getString(R.string.manage_download_paragon_milk_delivery_app);
                            String text = getResources().getString(R.string.failed) + "\n" + statusMessage;
                            multipurposeDialogFragment(
                                    title,
                                    text,
                                    "GetProductionAppVersionsInfoInternetCheckSuccessStringDialogFragment",
                                    null,
                                    null,
                                    10,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : " + statusMessage);
                    }
                } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.FAILSTRING) {
                    NewVersionCheckStatus.FAILSTRING customStatus = (NewVersionCheckStatus.FAILSTRING) newVersionCheckStatus;
                    String statusType = customStatus.getType().name();
                    String statusMessage = customStatus.getFailString();
                    hideProgressBar();
                    // A fail string of type INTERNET_CHECK uses type 11, which gives a single OK
                    // button with the dangerous kind. Other types hide the overlay again and are
                    // logged.
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " + statusMessage);
                            String title = getResources().getString(R.string.manage_download_paragon_milk_delivery_app);
                            String text = getResources().getString(R.string.failed) + "\n" + statusMessage;
                            multipurposeDialogFragment(
                                    title,
                                    text,
                                    "GetProductionAppVersionsInfoInternetCheckFailStringDialogFragment",
                                    null,
                                    null,
                                    11,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nFAILSTRING, default\nmessage : " + statusMessage);
                            hideProgressBar();
                    }
                } else {
                    // Any unlisted status still removes the overlay, so the screen is not left
                    // blocked by progress bars.
                    Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nSOMETHING ELSE");
                    hideProgressBar();
                }
            }
        });
    }

    /**
     * Observes the download LiveData and maps each DownloadFileStatus subtype onto bar two, the
     * overlay message or a dialog. The finished status decides which prompt follows the download.
     */
    private void manageDownloadingParagonMilkDeliveryAppFileStateByObserver() {
        Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver");
        viewModel.getManageDownloadParagonMilkDeliveryAppFileState().observe(this, new Observer<DownloadFileStatus>() {
            @Override
            public void onChanged(DownloadFileStatus downloadFileStatus) {
                if (downloadFileStatus instanceof DownloadFileStatus.STARTED) {
                    DownloadFileStatus.STARTED customStatus = (DownloadFileStatus.STARTED) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    Boolean downloadingStarted = customStatus.isDownloadingStarted();
                    // STARTED puts bar two at 10 percent. The started flag is only logged.
                    setProgressForProgressBarTwo(10, 100);
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSTARTED\nisDownloadingStarted: " + downloadingStarted);
                } else if (downloadFileStatus instanceof DownloadFileStatus.DOWNLOADING) {
                    DownloadFileStatus.DOWNLOADING customStatus = (DownloadFileStatus.DOWNLOADING) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    Integer downloadingProgress = customStatus.getProgress();
                    // The progress value is used as a percentage of 100 for both the bar and its
                    // two labels.
                    setProgressForProgressBarTwo(downloadingProgress, 100);
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nDOWNLOADING\ndownloadingProgress: " + downloadingProgress);
                } else if (downloadFileStatus instanceof DownloadFileStatus.FILE_SIZE) {
                    DownloadFileStatus.FILE_SIZE customStatus = (DownloadFileStatus.FILE_SIZE) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    Long fileSize = customStatus.getFileSize();
                    // Bytes are divided by 1024 twice with integer division, so the shown size
                    // rounds down. For example, 5,500,000 bytes give 5371 KB and then 5 MB, and
                    // anything under 1,048,576 bytes shows as 0 MB.
                    Long fileSizeKB = fileSize / 1024;
                    Long fileSizeMB = fileSizeKB / 1024;
                    String textMessage = "Downloading " + fileSizeMB + " MB Paragon Milk Delivery App ...";
                    setProgressBarMessage(textMessage);
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFILE_SIZE\nfileSize: " + fileSize);
                } else if (downloadFileStatus instanceof DownloadFileStatus.FINISHEDEXTRA) {
                    DownloadFileStatus.FINISHEDEXTRA customStatus = (DownloadFileStatus.FINISHEDEXTRA) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    Boolean downloadingFinished = customStatus.isDownloadingFinished();
                    String fullFileName = customStatus.getFullFileName();
                    // The install prompt appears only when the downloaded version is newer and the
                    // Customer table is empty. In both other cases an OK-only info dialog reports
                    // success, and its OK closes the screen through sendInput. The overlay is not
                    // hidden on any of these paths, so the dialog appears over it.
                    if (isDownloadedParagonMilkDeliveryAppNewerThanCurrent(fullFileName)) {
                        // Any stored customer row, or a failed customer query, leads to the plain
                        // success dialog instead of the install prompt.
                        if (isCurrentParagonMilkDeliveryAppHasData()) {
                            String title = getResources().getString(R.string.download_paragon_milk_delivery_app);
                            String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.successful) + ". \n\n";
                            multipurposeDialogFragment(
                                    title,
                                    text,
                                    "DownloadedParagonMilkDeliveryAppIsOldestDialogFragment",
                                    null,
                                    null,
                                    9,
                                    null,
                                    -1
                            );
                        } else {
                            String title = getResources().getString(R.string.download_paragon_milk_delivery_app);
                            String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.successful) + ". \n\n"
                                    + getResources().getString(R.string.update) + " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app) + "?";
                            // The file name travels inside a ScreenLine so that sendInput receives
                            // it back with the Yes press and can pass it to the installer.
                            ScreenLine screenLine = new ScreenLine();
                            screenLine.setText(fullFileName);
                            ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();
                            screenLineArrayList.add(screenLine);
                            // Type 12 offers Yes, No and Cancel. Yes starts the install, No closes
                            // the screen, and Cancel closes it after a toast.
                            multipurposeDialogFragment(
                                    title,
                                    text,
                                    "DownloadedParagonMilkDeliveryAppIsNewestDialogFragment",
                                    null,
                                    null,
                                    12,
                                    screenLineArrayList,
                                    -1
                            );

                        }
                    } else {
                        String title = getResources().getString(R.string.download_paragon_milk_delivery_app);
                        String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.successful) + ". \n\n";
                        // Not newer, or not comparable: the same action name as the has-data case,
                        // so OK closes the screen either way.
                        multipurposeDialogFragment(
                                title,
                                text,
                                "DownloadedParagonMilkDeliveryAppIsOldestDialogFragment",
                                null,
                                null,
                                9,
                                null,
                                -1
                        );
                    }
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: " + downloadingFinished);
                } else if (downloadFileStatus instanceof DownloadFileStatus.FAIL) {
                    DownloadFileStatus.FAIL customStatus = (DownloadFileStatus.FAIL) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    String failString = customStatus.getFail();
                    // FAIL and ERROR are handled alike: the overlay is hidden and the message,
                    // prefixed with its status, goes to the ViewModel's internet check instead of
                    // a dialog.
                    hideProgressBar();
                    String checkInternetInput = "\nStatus: FAIL\n" + failString;
                    viewModel.checkInternetConnectionMDPMDA(checkInternetInput);
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAIL\nfailMessage: " + failString);
                } else if (downloadFileStatus instanceof DownloadFileStatus.ERROR) {
                    DownloadFileStatus.ERROR customStatus = (DownloadFileStatus.ERROR) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    String errorString = customStatus.getError();
                    hideProgressBar();
                    String checkInternetInput = "\nStatus: ERROR\n" + errorString;
                    viewModel.checkInternetConnectionMDPMDA(checkInternetInput);
                    Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nERROR\nerrorMessage: " + errorString);
                } else if (downloadFileStatus instanceof DownloadFileStatus.EXCEPTION) {
                    DownloadFileStatus.EXCEPTION customStatus = (DownloadFileStatus.EXCEPTION) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    String exceptionString = customStatus.getException();
                    hideProgressBar();
                    // Only an exception of type INTERNET_CHECK gets an OK-only warning dialog.
                    // Other exception types are forwarded to the internet check. The log line
                    // after the switch runs in both cases.
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver, onChanged\nEXCEPTION, INTERNET_CHECK\nmessage : " + exceptionString);
                            String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + exceptionString;
                            multipurposeDialogFragment(
                                    "Download Paragon Milk Delivery App",
                                    text,
                                    "DownloadParagonMilkDeliveryAppInternetCheckExceptionDialogFragment",
                                    null,
                                    null,
                                    10,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nEXCEPTION, default\nmessage : " + exceptionString);
                            String checkInternetInput = "\nStatus: EXCEPTION\n" + exceptionString;
                            viewModel.checkInternetConnectionMDPMDA(checkInternetInput);

                    }
                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nEXCEPTION\nexceptionMessage: " + exceptionString);
                } else if (downloadFileStatus instanceof DownloadFileStatus.SUCCESSSTRING) {
                    DownloadFileStatus.SUCCESSSTRING customStatus = (DownloadFileStatus.SUCCESSSTRING) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    String successString = customStatus.getSuccessString();
                    hideProgressBar();
                    // Success and fail strings of type INTERNET_CHECK are both shown as OK-only
                    // warnings after the failed string resource. Other types are only logged, with
                    // the overlay already hidden.
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " + successString);
                            String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + successString;
                            multipurposeDialogFragment(
                                    "Download Paragon Milk Delivery App",
                                    text,
                                    "DownloadParagonMilkDeliveryAppInternetCheckSuccessStringDialogFragment",
                                    null,
                                    null,
                                    10,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSUCCESSSTRING, default\nmessage : " + successString);
                    }
                } else if (downloadFileStatus instanceof DownloadFileStatus.FAILSTRING) {
                    DownloadFileStatus.FAILSTRING customStatus = (DownloadFileStatus.FAILSTRING) downloadFileStatus;
                    String statusType = customStatus.getType().name();
                    String failString = customStatus.getFailString();
                    hideProgressBar();
                    switch (statusType) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " + failString);
                            String text = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + failString;
                            multipurposeDialogFragment(
                                    "Download Paragon Milk Delivery App",
                                    text,
                                    "DownloadParagonMilkDeliveryAppInternetCheckFailStringDialogFragment",
                                    null,
                                    null,
                                    10,
                                    null,
                                    -1
                            );
                            break;
                        default:
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAILSTRING, default\nmessage : " + failString);
                    }
                }
            }
        });
    }

    /**
     * Callback from AlertDialogFragment, dispatched first on the button label and then on the
     * action tag. No and Cancel always close the activity whatever the action, and Cancel first
     * shows a yellow canceled toast. Labels with no case here, such as Confirm or Continue, do
     * nothing. A null clickedButton or a null action reaching its inner switch makes the String
     * switch throw NullPointerException.
     */
    @Override
    public void sendInput(String input, String action, String clickedButton, Date dateFrom, Date dateTo, ArrayList<ScreenLine> screenLineArrayList) {
        switch (clickedButton) {
            case "OK":
                switch (action) {
                    case "ShowProductionAppVersionsDialogFragment":
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: ShowProductionAppVersionsDialogFragment\ninput: " + input);
                        // input is the version picked in the list, for example 2.10.3. Joining it
                        // to the prefix gives the file name without its extension; the base
                        // location and the .apk extension are passed as separate arguments.
                        if (input != null && !input.isEmpty()) {
                            String productionAppVersion = input;
                            String fileFullName = "ParagonMilkDelivery." + productionAppVersion;
                            viewModel.manageDownloadSelectedAppVersionMDPMDA(
                                    "https://downloads.example/install/ParagonMilkDelivery/",
                                    "",
                                    fileFullName,
                                    ".apk",
                                    0
                            );
                        } else {
                            // An empty selection counts as a cancel: a yellow toast is shown and
                            // the screen closes without downloading.
                            String messageCanceled = getString(R.string.message_transaction_canceled);
                            toastYellow(messageCanceled);
                            finish();
                        }
                        break;
                    case "DownloadedParagonMilkDeliveryAppIsOldestDialogFragment":
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: DownloadedParagonMilkDeliveryAppIsOldestDialogFragment\ninput: " + input);
                        // Both OK-only success dialogs after a download share this action, so OK
                        // closes the screen whether or not the file was newer.
                        finish();
                        break;
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: Test\ninput: " + input);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: default\ninput: " + input);
                }
                break;
            case "Yes":
                switch (action) {
                    case "DownloadedParagonMilkDeliveryAppIsNewestDialogFragment":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Yes\naction method: DownloadedParagonMilkDeliveryAppIsNewestDialogFragment\ninput: " + input);
                        Context context = getApplicationContext();
                        String fullFileName = "";
                        // Keeps the last non-empty text among the lines. When there is none,
                        // fullFileName stays empty and the install call returns without doing
                        // anything.
                        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {
                            for (ScreenLine screenLine : screenLineArrayList) {
                                String rawFileName = screenLine.getText();
                                if (rawFileName != null && !rawFileName.isEmpty()) {
                                    fullFileName = rawFileName;
                                }
                            }
                        }
                        // The application context is passed, and it only resolves the package
                        // manager, the provider authority and the Uri grants; startActivity itself
                        // still runs on this activity.
                        manageInstallingParagonMilkDeliveryAppFile(context, fullFileName);
                        break;
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Yes\naction method: Test\ninput: " + input);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: Yes\naction method: default\ninput: " + input);
                }
                break;
            case "No":
                switch (action) {
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: No\naction method: Test\ninput: " + input);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: No\naction method: default\ninput: " + input);
                }
                // No closes the screen for every action, after the per-action log above.
                finish();
                break;
            case "Cancel":
                switch (action) {
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Cancel\naction method: Test\ninput: " + input);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: Cancel\naction method: default\ninput: " + input);
                }
                // Cancel always shows the yellow canceled toast and closes the screen, whatever
                // dialog it came from.
                String messageCanceled = getString(R.string.message_transaction_canceled);
                toastYellow(messageCanceled);
                finish();
        }
    }

    /**
     * Inflates the shared custom toast layout, fills in the text and sets a yellow background with
     * an error icon. The blue and red variants differ only in their drawables. The root passed to
     * inflate is looked up in this activity's layout; when it is absent, the lookup yields null
     * and inflate returns the new view unattached. The toast is built from the base context and
     * shows the custom view for the long duration.
     */
    private void toastYellow(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View customToastLayout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView toastText = customToastLayout.findViewById(R.id.tv_toast_text);
        toastText.setText(text);
        View root = customToastLayout.findViewById(R.id.llh_toast_custom_root);
        root.setBackgroundResource(R.drawable.toast_shape_yellow);
        View icon = customToastLayout.findViewById(R.id.iv_toast_image);
        icon.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(customToastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same steps as toastYellow, but with a blue background and a check-circle icon.
     */
    private void toastBlue(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View customToastLayout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView toastText = customToastLayout.findViewById(R.id.tv_toast_text);
        toastText.setText(text);
        View root = customToastLayout.findViewById(R.id.llh_toast_custom_root);
        root.setBackgroundResource(R.drawable.toast_shape_blue);
        View icon = customToastLayout.findViewById(R.id.iv_toast_image);
        icon.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(customToastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same steps as toastYellow, but with a red background and the same error icon.
     */
    private void toastRed(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View customToastLayout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView toastText = customToastLayout.findViewById(R.id.tv_toast_text);
        toastText.setText(text);
        View root = customToastLayout.findViewById(R.id.llh_toast_custom_root);
        root.setBackgroundResource(R.drawable.toast_shape_red);
        View icon = customToastLayout.findViewById(R.id.iv_toast_image);
        icon.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(customToastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
