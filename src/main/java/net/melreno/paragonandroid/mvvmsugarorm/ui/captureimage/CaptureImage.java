/*
 * Lets the user take a photo with the device camera app, preview it, and upload it through the
 * view model together with values from the launching intent and the latest known coordinates.
 * onCreate first checks the intent extras. Only when "URN" and "CURDATE" are both present and
 * non-empty does it create the view models, start location tracking, attach the button listeners
 * and register two LiveData observers; otherwise it shows a snackbar and finishes. The captured
 * bitmap is held only by the ImageView, and the upload handler reads it back from there. Progress
 * and result states come back through view model LiveData: progress moves the progress bar, and
 * result states open a MultipurposeDialogFragment whose cancel button closes the activity.
 * latitude, longitude and the two progress fields are shared between the observers and the upload
 * handler.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityCaptureImageBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

public class CaptureImage extends AppCompatActivity {
    /**
     * Inflated in onCreate before any other view access, so every method that touches a view must
     * run after setContentView.
     */
    ActivityCaptureImageBinding binding;
    /**
     * Created only on the valid-bundle path in onCreate; the observers and the upload handler
     * dereference it without a null check.
     */
    private CaptureImageViewModel viewModel;
    /**
     * Handed straight to each status dialog through newInstance, so a cancel click inside the
     * dialog reaches the observer registered in
     * onCancelButtonClickedMultipurposeDialogFragmentObserver.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private LocationViewModel locationViewModel;

    /**
     * Start empty and are overwritten only by the one-time location observer, and only when it
     * delivers non-null details. If no fix has arrived before upload, empty strings are sent.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * elapsedRealtime timestamp of the last accepted back press. Starting at 0 means the first
     * press is accepted as long as the device has been up for more than three seconds.
     */
    private long lastClickTime = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    // progress bar state
    private int firstProgressBarMax = 0;
    /**
     * Max and current step of the first progress bar. The upload handler sets them to 24 and 0,
     * and the progress observer then overwrites the step. Max is the divisor of every percentage
     * shown.
     */
    private int firstProgressBarProgress = 0;

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED, which registerForActivityResult requires. The
     * callback runs when the camera app returns.
     */
    private final ActivityResultLauncher<Intent> takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a successful result that carries a data intent is used; a cancelled capture
                // or a missing intent falls to the else branch and is only logged.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Bundle extras = result.getData().getExtras();
                    // Without EXTRA_OUTPUT on the capture intent, ACTION_IMAGE_CAPTURE returns a
                    // small preview Bitmap in the "data" extra, and that preview is what gets
                    // shown and later uploaded.
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (bitmap != null) {
                        Timber.d("\ntakePictureLauncher\nbitmap exist");
                        // From here on, the ImageView is the only holder of the captured picture;
                        // a retake simply replaces it.
                        setImageViewBitmap(bitmap);
                    }
                } else {
                    Timber.e("\ntakePictureLauncher\nwrong response");
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = 0;

        try {
            // Start of the timing that is logged at the end of onCreate; both timing blocks sit in
            // their own try so that logging can never abort setup.
            startTime = System.currentTimeMillis();

            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {

            Timber.e("\nonCreate\nstart time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }

        // super.onCreate must run before the binding is inflated and set as the content view.
        super.onCreate(savedInstanceState);
        this.binding = ActivityCaptureImageBinding.inflate(getLayoutInflater());
        final View view = this.binding.getRoot();
        setContentView(view);

        // Gate for the whole screen: without both extras, no view model, listener or observer is
        // created and the activity finishes.
        if (isItUrnDeliveryDayExistInBundle()) {
            initTitle(getString(R.string.capture_and_upload_proof_of_delivery));
            // Order matters here. The view models must exist before initDataBinding, which binds
            // only a non-null viewModel, and before the observers registered further down.
            initViewModels();
            initLocationViewModel();
            initDataBinding();

            try {
                // Updates are started before the one-time observer is attached so the location
                // LiveData has a source. Failures are caught so that a location problem leaves the
                // rest of onCreate running.
                requestLocationUpdates();
                getLatestPositionByOneTimeObserver();
                Timber.d("\nonCreate\nset latest location");
            } catch (Exception e) {
                Timber.e("\nonCreate\nset latest location \nException:\n %s", e.getLocalizedMessage());
            }

            // Initial label; the click listener switches it to the retake text on the first press.
            setCapturePhotoButtonText(getString(R.string.capture_photo));

            // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button press
                    Timber.d("\nhandleOnBackPressed");

                    // Debounce example: presses at 10000 ms and 11500 ms differ by 1500, which is
                    // below 3000, so the second is ignored. A press at 13100 ms differs by 3100
                    // and is accepted, because lastClickTime changes only on accepted presses.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return; // To prevent accidental multiple click
                    }

                    lastClickTime = SystemClock.elapsedRealtime();
                    onBackPressedMethod();
                }
            });

            // Listeners are attached here, after the view models exist, because the upload click
            // handler uses viewModel.
            cancelButtonPressed();
            capturePhotoButtonPressed();
            uploadButtonPressed();
            onCancelButtonClickedMultipurposeDialogFragmentObserver();

            // Both upload observers are registered before any upload can start, so no progress or
            // result state posted after a click is missed while the activity is active.
            progressIncrementOfDslWebApiBase64EncodedFileUploadCaptureImageStatusByObserver();

            manageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver();
        } else {
            handleUrnNotExistInBundle();
        }

        try {
            long endTime = System.currentTimeMillis();
            // Converts milliseconds to seconds, for example 250 ms gives 0.25.
            double totalTime = (endTime - startTime) * 0.001;

            Timber.d("\nonCreate\nend time to execute the method takes: " + totalTime + " seconds");
        } catch (Exception e) {

            Timber.e("\nonCreate\nend time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Puts the captured bitmap on screen and shows a seven-second snackbar with its size. A null
     * bitmap only shows an orange "Capture image missing" snackbar. Any exception is logged and
     * swallowed.
     */
    private void setImageViewBitmap(Bitmap bitmap) {
        try {
            Timber.d("\nsetImageViewBitmap");

            if (bitmap != null) {
                binding.captureImageView.setImageBitmap(bitmap);

                // For example, this gives "Ready\nSize: 0.07 MB" for a small camera preview.
                String message = "Ready" + "\n" + getBitmapInfo(this, bitmap);

                SnackBarUtils.INSTANCE.showSnackBar(
                        findViewById(android.R.id.content),
                        message,
                        7000,
                        "blue",
                        "black",
                        "medium",
                        this
                );
            } else {
                SnackBarUtils.INSTANCE.showSnackBar(
                        findViewById(android.R.id.content),
                        "Capture image missing",
                        5000,
                        "orange",
                        "black",
                        "medium",
                        this
                );
            }
        } catch (Exception e) {
            Timber.e("\nsetImageViewBitmap\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * True only when the ImageView currently holds a BitmapDrawable; a null drawable or any other
     * drawable type gives false. The upload handler uses it as the "photo was captured" check.
     */
    private boolean isBitmapSetToImageView(ImageView imageView) {
        boolean result = false;

        try {
            Timber.d("\nisBitmapSetToImageView");

            Drawable drawable = imageView.getDrawable();

            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Timber.e("\nisBitmapSetToImageView\nException:\n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Returns the Bitmap behind a BitmapDrawable, or null for any other drawable or on an
     * exception.
     */
    private Bitmap getBitmapFromImageView(ImageView imageView) {
        Bitmap result = null;

        try {
            Timber.d("\ngetBitmapFromImageView");

            Drawable drawable = imageView.getDrawable();

            if (drawable instanceof BitmapDrawable) {
                result = ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception e) {
            Timber.e("\ngetBitmapFromImageView\nException:\n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Only the memory size goes into the returned text. getByteCount is row bytes times height, so
     * a 160x120 ARGB_8888 bitmap is 76800 bytes, 76800 / 1048576 ≈ 0.073, shown as "Size: 0.07
     * MB". String.format uses the default locale, so the decimal separator can be a comma.
     */
    private String getBitmapInfo(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "Bitmap is null";
        }

        int byteCount = bitmap.getByteCount();
        double sizeInMegabytes = byteCount / (1024.0 * 1024.0);  // Convert bytes to MB

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dpi = displayMetrics.densityDpi;

        return String.format("Size: %.2f MB", sizeInMegabytes);
    }

    /**
     * Both keys must exist and both values must be non-empty. Bundle.getString with a default
     * returns that default when the mapped value is null, so a null value becomes "" and fails the
     * isEmpty test. Any exception yields false.
     */
    private boolean isItUrnDeliveryDayExistInBundle() {
        Timber.d("\nisItUrnDeliveryDayExistInBundle");

        try {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("URN") && bundle.containsKey("CURDATE")) {
                String urn = bundle.getString("URN", "");
                String deliveryDay = bundle.getString("CURDATE", "");

                if (urn != null && !urn.isEmpty() && deliveryDay != null && !deliveryDay.isEmpty()) {
                    Timber.d("\nisItUrnDeliveryDayExistInBundle\n urn: " + urn + "\ndelivery day: " + deliveryDay + "\nexist");

                    return true;
                } else {
                    Timber.e("\nisItUrnDeliveryDayExistInBundle\n urn or delivery day is empty or null");
                }
            } else {
                Timber.e("\nisItUrnDeliveryDayExistInBundle\n urn key or delivery day key not found in bundle");
            }
        } catch (Exception e) {
            Timber.e("\nisItUrnDeliveryDayExistInBundle\nException:\n" + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Returns the "URN" extra, or "" when the bundle, key or value is missing or empty, or when an
     * exception occurs.
     */
    private String getUrnFromBundle() {
        String result = "";

        try {
            Timber.d("\ngetUrnFromBundle");

            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("URN")) {
                String urn = bundle.getString("URN", "");

                if (urn != null && !urn.isEmpty()) {
                    Timber.d("\ngetUrnFromBundle\n urn exist: " + urn);

                    return urn;
                } else {
                    Timber.e("\ngetUrnFromBundle\n urn is empty or null");
                }
            } else {
                Timber.e("\ngetUrnFromBundle\n urn key not found in bundle");
            }
        } catch (Exception e) {
            Timber.e("\ngetUrnFromBundle\nException:\n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * "DELIVERY_NOTE_NUMBER" is not part of the onCreate gate or the upload check, so this may
     * return "" and that empty value is still passed to the upload.
     */
    private String getDeliveryNoteNumberFromBundle() {
        String result = "";

        try {
            Timber.d("\ngetDeliveryNoteNumberFromBundle");

            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("DELIVERY_NOTE_NUMBER")) {
                String deliveryNoteNumber = bundle.getString("DELIVERY_NOTE_NUMBER", "");

                if (deliveryNoteNumber != null && !deliveryNoteNumber.isEmpty()) {
                    Timber.d("\ngetDeliveryNoteNumberFromBundle\n deliveryNoteNumber exist: " + deliveryNoteNumber);

                    return deliveryNoteNumber;
                } else {
                    Timber.e("\ngetDeliveryNoteNumberFromBundle\n Delivery Note Number is empty or null");
                }
            } else {
                Timber.e("\ngetDeliveryNoteNumberFromBundle\n Delivery Note Number key not found in bundle");
            }
        } catch (Exception e) {
            Timber.e("\ngetDeliveryNoteNumberFromBundle\nException:\n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Same lookup as getUrnFromBundle, for the "CURDATE" extra; empty or missing gives "".
     */
    private String getDeliveryDayFromBundle() {
        String result = "";

        try {
            Timber.d("\ngetDeliveryDayFromBundle");

            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.containsKey("CURDATE")) {
                String deliveryDay = bundle.getString("CURDATE", "");

                if (deliveryDay != null && !deliveryDay.isEmpty()) {
                    Timber.d("\ngetDeliveryDayFromBundle\n deliveryDay exist: " + deliveryDay);

                    return deliveryDay;
                } else {
                    Timber.e("\ngetDeliveryDayFromBundle\n Delivery Day is empty or null");
                }
            } else {
                Timber.e("\ngetDeliveryDayFromBundle\n Delivery Day key not found in bundle");
            }
        } catch (Exception e) {
            Timber.e("\ngetDeliveryDayFromBundle\nException:\n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Runs when either required extra is missing, not only the URN. It shows the snackbar and
     * finishes right away.
     */
    private void handleUrnNotExistInBundle() {
        Timber.d("\nhandleUrnNotExistInBundle");

        try {
            Timber.e("\nhandleUrnNotExistInBundle\n Urn do not exist in bundle - finish()");

            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Urn missing",
                    5000,
                    "orange",
                    "black",
                    "medium",
                    this
            );

            finish();
        } catch (Exception e) {
            Timber.e("\nhandleUrnNotExistInBundle\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * A null or empty title leaves whatever text the layout already has.
     */
    private void initTitle(String title) {
        Timber.d("\ninitTitle");

        if (title != null && !title.isEmpty()) {
            binding.incTitleCaptureImage.tvTitle.setText(title);
        }
    }

    /**
     * Both view models are scoped to this activity through ViewModelProvider(this, ...), so they
     * survive configuration changes for as long as the activity does.
     */
    private void initViewModels() {
        Timber.d("\ninitViewModel");

        Context context = getApplicationContext();

        viewModel = new ViewModelProvider(this, new CaptureImageViewModelFactory(context)).get(CaptureImageViewModel.class);
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, new CaptureImageViewModelFactory(context)).get(MultipurposeDialogFragmentViewModel.class);
    }

    private void initLocationViewModel() {
        Timber.d("\ninitLocationViewModel");

        Context context = getApplicationContext();

        locationViewModel = new ViewModelProvider(this, new LocationViewModelFactory(context)).get(LocationViewModel.class);
    }

    /**
     * Gives layout expressions access to viewModel; skipped if initViewModels did not produce one.
     */
    private void initDataBinding() {
        Timber.d("\ninitDataBinding");

        if (viewModel != null) {
            binding.setViewModel(viewModel);
        }
    }

    /**
     * Null or empty text leaves the current label untouched.
     */
    private void setCapturePhotoButtonText(String text) {
        Timber.d("\nsetCapturePhotoButtonText");

        if (text != null && !text.isEmpty()) {
            binding.btnCapturePhotoCaptureImage.setText(text);
        }
    }

    /**
     * The boxed Boolean is unboxed in the if; a null argument throws there, and the catch logs it,
     * leaving visibility unchanged.
     */
    private void setCancelButtonVisibility(Boolean isVisible) {
        Timber.d("\nsetCancelButtonVisibility");

        try {
            if (isVisible) {
                binding.btnCancelCaptureImage.setVisibility(View.VISIBLE);
            } else {
                binding.btnCancelCaptureImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("\nsetCancelButtonVisibility\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void setCapturePhotoButtonVisibility(Boolean isVisible) {
        Timber.d("\nsetCapturePhotoButtonVisibility");

        try {
            if (isVisible) {
                binding.btnCapturePhotoCaptureImage.setVisibility(View.VISIBLE);
            } else {
                binding.btnCapturePhotoCaptureImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("\nsetCapturePhotoButtonVisibility\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void setUploadButtonVisibility(Boolean isVisible) {
        Timber.d("\nsetUploadButtonVisibility");

        try {
            if (isVisible) {
                binding.btnUploadCaptureImage.setVisibility(View.VISIBLE);
            } else {
                binding.btnUploadCaptureImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e("\nsetUploadButtonVisibility\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Called only from the debounced back callback; finishing is the entire back behaviour.
     */
    private void onBackPressedMethod() {
        Timber.d("\nonBackPressedMethod\nBack button pressed");

        try {
            finish();
        } catch (Exception e) {
            Timber.e("\nonBackPressedMethod\nBack button pressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * The cancel button finishes the activity directly, without any state check.
     */
    private void cancelButtonPressed() {
        Timber.d("\nhandleCancelButton");

        try {
            binding.btnCancelCaptureImage.setOnClickListener(v -> finish());
        } catch (Exception e) {
            Timber.e("\nhandleCancelButton\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * The label is switched to the retake text before the camera is launched, so it changes on the
     * first press even if no camera app resolves.
     */
    private void capturePhotoButtonPressed() {
        try {
            Timber.d("\ncapturePhotoButtonPressed");

            binding.btnCapturePhotoCaptureImage.setOnClickListener(v -> {
                // Compared case-insensitively against the resource string so that repeated presses
                // do not set the same text again.
                if (!binding.btnCapturePhotoCaptureImage.getText().toString().equalsIgnoreCase(getString(R.string.retake_photo))) {
                    setCapturePhotoButtonText(getString(R.string.retake_photo));
                }

                handleCapturePhotoButtonPressed();
            });
        } catch (Exception e) {
            Timber.e("\ncapturePhotoButtonPressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * The listener delegates all validation to handleUploadButtonPressed.
     */
    private void uploadButtonPressed() {
        Timber.d("\nuploadButtonPressed");

        try {
            binding.btnUploadCaptureImage.setOnClickListener(v -> handleUploadButtonPressed());
        } catch (Exception e) {
            Timber.e("\nuploadButtonPressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * The extra try keeps any exception from dispatchTakePictureIntent out of the click listener.
     */
    private void handleCapturePhotoButtonPressed() {
        try {
            Timber.d("\nhandleCapturePhotoButtonPressed");

            dispatchTakePictureIntent();
        } catch (Exception e) {
            Timber.e("\nhandleCapturePhotoButtonPressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Reads the extras and the displayed bitmap. If all required values are present, it hides the
     * action buttons, shows the progress bar at 0 of 24 and starts the upload in the view model.
     * The result comes back only through the two LiveData observers.
     */
    private void handleUploadButtonPressed() {
        Timber.d("\nhandleUploadButtonPressed");

        try {
            String urn = getUrnFromBundle();
            String deliveryNoteNumber = getDeliveryNoteNumberFromBundle();
            String deliveryDay = getDeliveryDayFromBundle();

            Timber.d("\nhandleUploadButtonPressed\nTEST");
            // A bitmap must be both displayed and readable; otherwise the user gets "Capture Photo
            // first".
            if (isBitmapSetToImageView(binding.captureImageView) && getBitmapFromImageView(binding.captureImageView) != null) {
                Bitmap bitmap = getBitmapFromImageView(binding.captureImageView);

                // Only URN, bitmap and delivery day are required; the delivery note number may be
                // empty.
                if (urn != null && !urn.isEmpty() && bitmap != null && deliveryDay != null && !deliveryDay.isEmpty()) {
                    // capture latest latitude and longitude before making the api call
                    requestLocationUpdates();
                    // If the location LiveData already holds a value, observing from a resumed
                    // activity delivers it at once, so the fields are refreshed before the upload
                    // call. Otherwise the coordinates from an earlier fix, or empty strings, are
                    // sent.
                    getLatestPositionByOneTimeObserver();

                    // Hiding both buttons keeps the user from starting a second capture or upload
                    // while this one runs.
                    setCapturePhotoButtonVisibility(false);
                    setUploadButtonVisibility(false);

                    // Twenty-four steps: the progress observer converts each step to a whole
                    // percentage, for example step 5 gives 100/24 × 5 ≈ 20.8, truncated to 20%,
                    // and step 23 gives 95%.
                    firstProgressBarMax = 24;
                    firstProgressBarProgress = 0;

                    initProgressBarForDslWebApiBase64EncodedFileUploadingCapturePhotoData(
                            getString(R.string.in_progress),
                            getString(R.string.uploading_data) + "...",
                            true,
                            firstProgressBarMax,
                            firstProgressBarProgress,
                            getString(R.string.uploading_data)
                    );

                    // Starts the upload; this method returns at once, and progress and outcome
                    // arrive through the observers registered in onCreate.
                    viewModel.manageDslWebApiBase64EncodedFileCaptureImageUploadCI(
                            urn,
                            deliveryNoteNumber,
                            latitude,
                            longitude,
                            bitmap,
                            deliveryDay
                    );
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Urn or Delivery Day missing",
                            5000,
                            "orange",
                            "black",
                            "medium",
                            this
                    );

                    Timber.e("\nhandleUploadButtonPressed\nUrn missing");
                }
            } else {
                SnackBarUtils.INSTANCE.showSnackBar(
                        findViewById(android.R.id.content),
                        "Capture Photo first",
                        5000,
                        "orange",
                        "black",
                        "medium",
                        this
                );

                Timber.e("\nhandleUploadButtonPressed\nCapture Photo is not set");
            }
        } catch (Exception e) {
            Timber.e("\nhandleUploadButtonPressed\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Launches the camera app through takePictureLauncher. When no activity resolves the intent,
     * nothing happens and the user gets no message.
     */
    private void dispatchTakePictureIntent() {
        try {
            Timber.d("\ndispatchTakePictureIntent");

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                takePictureLauncher.launch(takePictureIntent);
            }
        } catch (Exception e) {
            String errorMessage = e.getLocalizedMessage().toString();

            // A message containing "Permission Denial" is replaced by a request to grant camera
            // access; any other message is shown as-is in a red snackbar.
            if (e.getLocalizedMessage().contains("Permission Denial")) {
                errorMessage = "Camera Access Required: Please grant permission to access the camera to proceed.";
            }

            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    errorMessage,
                    7000,
                    "red",
                    "white",
                    "medium",
                    this
            );

            Timber.e("\ndispatchTakePictureIntent\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * locationViewModel must already exist, so this is only valid after initLocationViewModel.
     */
    private void requestLocationUpdates() {
        Timber.d("\nrequestLocationUpdates");

        locationViewModel.startLocationUpdates();
    }

    /**
     * Attaches an observer that copies one delivered fix into latitude and longitude and then
     * detaches itself. Each call adds a fresh observer, which is why the upload handler calls this
     * again to pick up a newer fix.
     */
    private void getLatestPositionByOneTimeObserver() {
        Timber.d("getLatestPositionByOneTimeObserver");

        LiveData<LocationDetails> mLocationDetailsObservable = locationViewModel.getLocationLiveData();

        mLocationDetailsObservable.observe(this, new Observer<LocationDetails>() {
            @Override
            public void onChanged(LocationDetails locationDetails) {
                // A null delivery leaves the previous coordinates in place but still removes the
                // observer.
                if (locationDetails != null) {
                    latitude = locationDetails.getLatitude();
                    longitude = locationDetails.getLongitude();
                }

                // Removing itself inside onChanged stops further updates. Without it, every call
                // would leave another observer overwriting the fields for the life of the
                // activity.
                mLocationDetailsObservable.removeObserver(this);
            }
        });
    }

    /**
     * Builds "latitude,longitude" from two numeric strings, each passed through
     * NumberHelper.formatNumberStringResult with false and 6. It returns null when either input is
     * null, empty or not numeric, when either formatted value is empty, or when formatting throws.
     */
    public static String getFormattedAdditionalWithLatitudeAndLongitude(String latitude, String longitude) {
        Timber.d("\ngetFormattedAdditionalWithLatitudeAndLongitude");

        String additionalOne = null;

        if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
            try {
                String latitudeFormatted = null;
                String longitudeFormatted = null;

                if (NumberHelper.isStringNumeric(latitude) && NumberHelper.isStringNumeric(longitude)) {
                    latitudeFormatted = NumberHelper.formatNumberStringResult(false, 6, latitude);
                    longitudeFormatted = NumberHelper.formatNumberStringResult(false, 6, longitude);

                }

                if (latitudeFormatted != null && !latitudeFormatted.isEmpty() && longitudeFormatted != null && !longitudeFormatted.isEmpty()) {
                    additionalOne = latitudeFormatted + "," + longitudeFormatted;
                }
            } catch (Exception e) {
                Timber.e("getFormattedAdditionalWithLatitudeAndLongitude-> Exception:\n %s", e.getLocalizedMessage());
            }
        }

        return additionalOne;
    }

    /**
     * Makes the progress overlay, its title and message, and the first progress bar visible, then
     * fills in the title, percentage and "x of y" texts. Called once per upload; later steps go
     * through setProgressForProgressBarOne.
     */
    private void initProgressBarForDslWebApiBase64EncodedFileUploadingCapturePhotoData(
            String title,
            String message,
            boolean isHorizontal,
            int progressBarProgressMax,
            int progressBarProgressProgress,
            String progressBarProgressTitle
    ) {
        Timber.d("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingCapturePhotoData");

        // Computed outside the try, which is fine because float division by zero does not throw.
        // With max 0, a progress of 0 gives NaN, which casts to 0, and a positive progress gives
        // Infinity, which casts to Integer.MAX_VALUE.
        int progress = (int) ((100.0f / progressBarProgressMax) * progressBarProgressProgress);

        try {
            String percentageText = "" + progress + "%";
            String progressText = "" + progressBarProgressProgress + " of " + progressBarProgressMax;

            binding.includeProgressBarCaptureImage.clRoot.setVisibility(View.VISIBLE);

            binding.includeProgressBarCaptureImage.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.tvRootMessage.setVisibility(View.VISIBLE);

            binding.includeProgressBarCaptureImage.tvRootTitle.setText(title);
            binding.includeProgressBarCaptureImage.tvRootTitle.setTag("tvRootTitleTag");
            binding.includeProgressBarCaptureImage.tvRootMessage.setText(message);
            binding.includeProgressBarCaptureImage.tvRootMessage.setTag("tvRootMessageTag");

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressBarProgressTitle);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);

            Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border,
                    null
            );

            // The bar receives the percentage, not the raw step, so it relies on the ProgressBar
            // max staying at 100, the default, unless the layout changes it.
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progress);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressText);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");

        } catch (Exception e) {
            Timber.e("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingCapturePhotoData\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Same arithmetic as the initial setup: progress 5 with max 24 gives 20%, shown as "20%" and
     * "5 of 24". The cast truncates toward zero.
     */
    private void setProgressForProgressBarOne(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarOne");

        int progressPercentage = (int) ((100.0f / max) * progress);

        try {
            String percentageText = "" + progressPercentage + "%";
            String progressText = "" + progress + " of " + max;

            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progressPercentage);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * A null title is ignored, so the current title stays.
     */
    private void setProgressBarTitleOne(String title) {
        Timber.d("\nsetProgressBarTitleOne");

        if (title != null) {
            try {
                binding.includeProgressBarCaptureImage.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unlike setProgressBarTitleOne, a null message is passed straight to setText.
     */
    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");

        try {
            binding.includeProgressBarCaptureImage.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Hides the whole overlay by its root, so the inner views keep their visibility and texts for
     * the next time it is shown.
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");

        try {
            binding.includeProgressBarCaptureImage.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Progress values of 0 or below are ignored, so a reset to 0 never moves the bar back. The
     * percentage uses firstProgressBarMax, which the upload handler sets before starting, and a
     * value above max shows more than 100%, for example "30 of 24".
     */
    private void progressIncrementOfDslWebApiBase64EncodedFileUploadCaptureImageStatusByObserver() {
        Timber.d("\n");

        viewModel.getProgressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus().observe(this, progress -> {
            if (progress > 0) {
                firstProgressBarProgress = progress;

                setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
            }
        });
    }

    /**
     * Every branch sets up to two things: entries in listOfStrings and a status. A dialog opens
     * only when status is non-null and the joined message is non-empty. The FAIL, ERROR and
     * EXCEPTION branches add no entry, so they never open a dialog themselves; they hand the text
     * to the view model's internet check instead.
     */
    private void manageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver() {
        viewModel.getManageDslWebApiBase64EncodedFileCaptureImageUploadState().observe(this, state -> {
            ArrayList<String> listOfStrings = new ArrayList<>();

            String message = "";
            String status = null;

            // The loading state adds "Status: true" or "Status: false" but leaves status null, so
            // no dialog appears while loading.
            if (state instanceof DslWebApiStatus.LOADING_PENTA) {
                DslWebApiStatus.LOADING_PENTA loadingState = (DslWebApiStatus.LOADING_PENTA) state;

                String state_ = loadingState.getType().name();
                Boolean isLoading = loadingState.getLoadingBoolean();

                Penta penta = loadingState.getPenta();

                // The Penta's second element is read in every branch as the file name; the success
                // and string branches use it to update the matching stored record.
                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                listOfStrings.add("Status: " + isLoading);
            } else if (state instanceof DslWebApiStatus.SUCCESS_PENTA) {
                DslWebApiStatus.SUCCESS_PENTA successState = (DslWebApiStatus.SUCCESS_PENTA) state;

                String state_ = successState.getType().name();
                DslWebApiMainResponseDataClass result = successState.getSuccessBodyDslWebApiMainDataClass();

                Penta penta = successState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                // Builds the dialog text from the response code and the response's message body.
                String output = "Response Code: " + result.getResponseCode() + "\nResponse Message: " + result.getResponseResult().getResponse();

                listOfStrings.add(output);

                Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver\nonChanged\nDslWebApiStatus.SUCCESS_PENTA\n" +
                        "penta elapsed time: " + pentaElapsedTime + "\n" +
                        "penta file name: " + pentaFileName + "\n" +
                        "output: " + output);

                // Passes 1 and an empty string for this file name; the string branches pass 0 and
                // the result text instead.
                viewModel.updateProofOfDeliveryCaptureRecordIsSendByFileNameCI(pentaFileName, 1, "");

                status = "Status: SUCCESS";
            } else if (state instanceof DslWebApiStatus.FAIL_PENTA) {
                DslWebApiStatus.FAIL_PENTA failState = (DslWebApiStatus.FAIL_PENTA) state;

                String state_ = failState.getType().name();
                DslWebApiMainResponseDataClass result = failState.getFailBodyDslWebApiMainDataClass();

                Penta penta = failState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                String output = "Response Code: " + result.getResponseCode() + "\nMessage: \n" + result.getResponseError().getMessage();

                // passed on to the internet check only, the dialog is not shown for this state
                String failMessage = "\nStatus: FAIL\n" + output;

                // The failure text and Penta go to the internet check; any dialog must come from a
                // later state the view model posts.
                viewModel.checkInternetConnectionTestBase64EncodedFileUploadCaptureImageCI(failMessage, penta);

                status = "Status: FAIL";
            } else if (state instanceof DslWebApiStatus.ERROR_PENTA) {
                DslWebApiStatus.ERROR_PENTA errorPentaState = (DslWebApiStatus.ERROR_PENTA) state;

                String state_ = errorPentaState.getType().name();
                String result = errorPentaState.getErrorString();

                Penta penta = errorPentaState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                String errorMessage = "\nStatus: ERROR\n" + result;

                // Same hand-off as FAIL, with the raw error string.
                viewModel.checkInternetConnectionTestBase64EncodedFileUploadCaptureImageCI(errorMessage, penta);

                status = "Status: ERROR";
            } else if (state instanceof DslWebApiStatus.EXCEPTION_PENTA) {
                DslWebApiStatus.EXCEPTION_PENTA exceptionPentaState = (DslWebApiStatus.EXCEPTION_PENTA) state;

                String state_ = exceptionPentaState.getType().name();
                String result = exceptionPentaState.getExceptionString();

                Penta penta = exceptionPentaState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                // A host-resolution failure leaves status null. This makes no visible difference
                // here, because the list stays empty and no dialog opens either way.
                if (!result.contains("Unable to resolve host")) {
                    status = "Status: EXCEPTION";
                }

                String exceptionMessage = "\nStatus: EXCEPTION\n" + result;

                viewModel.checkInternetConnectionTestBase64EncodedFileUploadCaptureImageCI(exceptionMessage, penta);
            } else if (state instanceof DslWebApiStatus.SUCCESS_STRING_PENTA) {
                DslWebApiStatus.SUCCESS_STRING_PENTA successStringPentaState = (DslWebApiStatus.SUCCESS_STRING_PENTA) state;

                String state_ = successStringPentaState.getType().name();
                String result = successStringPentaState.getSuccessString();

                Penta penta = successStringPentaState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                // Both switch cases only log, so INTERNET_CHECK and any other type name are
                // handled the same way.
                switch (state_) {
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver, onChanged,\nSUCCESS_STRING, INTERNET_CHECK");

                        break;
                    default:
                        Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver, onChanged,\nSUCCESS_STRING, default ");

                        break;
                }

                listOfStrings.add(result);

                Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver\nonChanged\nDslWebApiStatus.SUCCESS_STRING_PENTA\npenta elapsed time: " + pentaElapsedTime + "\npenta file name: " + pentaFileName + "\noutput: " + result);

                // Records the result text against the file name with 0, then adds a log entry
                // through manageAddLog36CI; the result text is also shown in the dialog.
                viewModel.updateProofOfDeliveryCaptureRecordIsSendByFileNameCI(pentaFileName, 0, result);

                String logMessage = "LOG, Capture Image send Fail\n" + result;

                viewModel.manageAddLog36CI(logMessage);

                status = "Status: SUCCESS";
            } else if (state instanceof DslWebApiStatus.FAIL_STRING_PENTA) {
                DslWebApiStatus.FAIL_STRING_PENTA failStringPentaState = (DslWebApiStatus.FAIL_STRING_PENTA) state;

                String state_ = failStringPentaState.getType().name();
                String result = failStringPentaState.getFailString();

                Penta penta = failStringPentaState.getPenta();

                String pentaElapsedTime = "" + penta.getFirst().toString();
                String pentaFileName = "" + penta.getSecond().toString();

                switch (state_) {
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver, onChanged,\nFAIL_STRING, INTERNET_CHECK");

                        break;
                    default:
                        Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver, onChanged,\nFAIL_STRING, default ");

                        break;
                }

                listOfStrings.add(result);

                Timber.d("\nmanageDslWebApiBase64EncodedFileUploadCaptureImageStateByObserver\nonChanged\nDslWebApiStatus.FAIL_STRING_PENTA\npenta elapsed time: " + pentaElapsedTime + "\npenta file name: " + pentaFileName + "\noutput: " + result);

                // Same record update and log call as the SUCCESS_STRING branch; only the status
                // label and logs differ.
                viewModel.updateProofOfDeliveryCaptureRecordIsSendByFileNameCI(pentaFileName, 0, result);

                String logMessage = "LOG, Capture Image send Fail\n" + result;

                viewModel.manageAddLog36CI(logMessage);

                status = "Status: FAIL";
            } else {
                // Any other state type opens the dialog with a fixed text, so unexpected states
                // remain visible.
                listOfStrings.add("SOMETHING ELSE");

                status = "Status: SOMETHING ELSE";
            }

            if (status != null) {
                if (!listOfStrings.isEmpty()) {
                    StringBuilder messageBuilder = new StringBuilder();

                    for (String string : listOfStrings) {
                        // Entries are joined with spaces; for example ["a", "b"] becomes "a b "
                        // and the trim then gives "a b". Each branch adds at most one entry.
                        messageBuilder.append(string).append(" "); // Append each string followed by a space
                    }

                    message = messageBuilder.toString().trim(); // Trim to remove the trailing space
                }

                if (message != null && !message.isEmpty()) {
                    // This literal must match the case label in
                    // onCancelButtonClickedMultipurposeDialogFragmentObserver, or cancel clicks on
                    // this dialog will be ignored.
                    String instanceTag = "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus";

                    ArrayList<String> arrayList = provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadCaptureImageStatus(
                            instanceTag,
                            message
                    );

                    multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadCaptureImageStatus(
                            multipurposeDialogFragmentViewModel,
                            instanceTag,
                            arrayList
                    );
                }
            }
        });
    }

    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        // Acts only on a true value, then dispatches on the dialog view model's root tag as read
        // at the moment of the click.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, isCancelButtonClicked -> {
            if (isCancelButtonClicked) {
                Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\nclicked");

                String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                if (rootTag != null && !rootTag.isEmpty()) {
                    // Only the upload-status tag is handled; any other tag is ignored.
                    switch (rootTag) {
                        case "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus":
                            handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus(rootTag);

                            break;
                    }
                }
            }
        });
    }

    /**
     * Removes the status dialog, tells the user the transaction was cancelled and closes the
     * activity.
     */
    private void handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus(String rootTag) {
        Timber.d("handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus");

        if (rootTag != null && !rootTag.isEmpty()) {
            removeFragmentByTag(rootTag);

            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Transaction cancelled",
                    5000,
                    "orange",
                    "black",
                    "medium",
                    this
            );

            finish();
        }
    }

    /**
     * Produces "key:value" strings for the dialog, for example "rootTag:<tag>", "icon:info",
     * "buttonCancel:Cancel", a title and "message:<text>". The rootTag entry is added only when
     * both the tag and the message are non-empty; the other four entries are always added.
     */
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadCaptureImageStatus(String rootTag, String message) {
        ArrayList<String> arrayList = new ArrayList<>();

        if (rootTag != null && !rootTag.isEmpty() && message != null && !message.isEmpty()) {
            arrayList.add("rootTag:" + rootTag);
        }

        arrayList.add("icon:info");
        arrayList.add("buttonCancel:Cancel");
        arrayList.add("title:Capture Image Upload via Web API status");
        arrayList.add("message:" + message);

        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadCaptureImageStatus\nprovided");

        return arrayList;
    }

    private void multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadCaptureImageStatus(MultipurposeDialogFragmentViewModel viewModel, String tag, ArrayList<String> arrayList) {
        // All arguments must be present and the list non-empty; otherwise no dialog is shown.
        if (viewModel != null && tag != null && !tag.isEmpty() && arrayList != null && !arrayList.isEmpty()) {
            Timber.d("\nmultipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadCaptureImageStatus\nprovided");

            // Any dialog already showing under this tag is removed first, so a new status replaces
            // the old dialog instead of stacking on top of it.
            removeFragmentByTag(tag);

            MultipurposeDialogFragment newFragment = MultipurposeDialogFragment.newInstance(
                    viewModel,
                    arrayList,
                    null,
                    null,
                    null,
                    ""
            );

            // The tag given here is what removeFragmentByTag later looks up to remove this dialog.
            newFragment.show(getSupportFragmentManager(), tag);
        }
    }

    // Method to remove a Fragment using its tag
    private void removeFragmentByTag(String tag) {
        // Does nothing for an empty tag or when no fragment has that tag. commit() only schedules
        // the removal, so it takes effect later on the main thread, queued ahead of any show()
        // that follows.
        if (tag != null && !tag.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Find the Fragment using its tag
            Fragment fragmentToRemove = fragmentManager.findFragmentByTag(tag);

            if (fragmentToRemove != null) {
                // Start a Fragment transaction to remove the Fragment
                fragmentManager.beginTransaction()
                        .remove(fragmentToRemove)
                        .commit();

                Timber.d("\nremoveFragment\nfragment " + tag + " removed");
            }
        }
    }
}
