/*
 * Downloads FirstInstall.apk with an HTTP GET from a base URL into the external Downloads
 * directory, on whichever thread runs it. The connection is wrapped for Firebase Performance
 * monitoring. The resulting File is left in mResult for the caller to read once run has finished.
 */
package net.melreno.paragonandroid.Helpers;

import android.os.Environment;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class DownloadAPKTask implements Runnable {
    private static final String TAG = "DownloadAPKTask";
    // Name of File to return
    private static final String APK_NAME = "FirstInstall.apk";
    // base URL with the file name appended.
    private String mURL;
    /**
     * Set to the saved file on success and to null on an I/O error. It is left unchanged if URL
     * creation or opening the connection throws, so it should be read only after run has
     * completed, for example after joining the thread.
     */
    public File mResult;

    /**
     * Constructor
     *
     * @param url base http path for the apk file
     */
    public DownloadAPKTask(String url) {
        mURL = url;
    }

    /**
     * Code for the new thread.
     * Downloads the apk file to the external storage Downloads directory.
     */
    @Override
    public void run() {
        try {
            // Plain string concatenation, so the base URL must already end with "/".
            URL url = new URL(mURL + APK_NAME);
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try{

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Content-Type", "application/vnd.android.package-archive");


                String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
                Timber.d(path + " " + APK_NAME);
                File style1 = new File(path);
                if(!style1.exists()) {
                    style1.mkdirs();
                }

                File file = new File(style1, APK_NAME);
                // Any existing FirstInstall.apk is overwritten.
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = null;
                try {
                    inputStream = urlConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, bufferLength );
                    }
                } finally {
                    // Nested finally blocks close the output first, then the input, even if
                    // closing the output throws.
                    try {
                        fileOutput.close();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }

                mResult = file;

            }catch (Exception e){
                Timber.e(e, "Error downloading " + APK_NAME);
                mResult = null;
            } finally {
                urlConnection.disconnect();
                Timber.d("Finished ");
            }
        } catch (Throwable t) {
            Timber.e("GsonObjectError " + t);

        }
    }
}
