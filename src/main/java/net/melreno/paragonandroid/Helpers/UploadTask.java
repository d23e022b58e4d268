/*
 * Posts a request body to a URL over HTTP or HTTPS on whatever thread runs this Runnable, and
 * reports the outcome through the static fields mResult and mResultRespons. The constructor stores
 * the URL, body and context in static fields. run() picks the protocol from the URL prefix, calls
 * the matching send method, and then its finally block closes any streams and connection still
 * open. Each send method writes the body, and reads the response code and body only when the
 * stored virtueVersion parses to at least MINIMUMVIRTUEVERSIONUPLOAD. HTTPS connections use a
 * socket factory built over TrustAnyTrustManager, which records certificate dates and the subject
 * name in static fields before passing the trust decision to the platform's default trust manager.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class UploadTask implements Runnable {

    /**
     * Each send method compares the stored virtueVersion against this value. A value equal to or
     * above it makes the send method read the response code and body. A lower, missing or
     * non-numeric value leaves mResult as "ok" without reading anything back.
     */
    private static final long MINIMUMVIRTUEVERSIONUPLOAD = 2721108L;

    private static final String TAG = "UploadTask";

    private static final String newline = System.getProperty("line.separator");
    /**
     * Holds the response body with its lines joined by '\n', or the text of an exception. It is
     * not cleared at the start of run, so a run that reads no response leaves the previous run's
     * text here.
     */
    public static String mResultRespons;
    /**
     * 1 selects the HTTP path and 2 the HTTPS path. Because the field is static, a URL with
     * neither prefix keeps whatever type the previous run set; the field starts at 1.
     */
    private static int int_transferProtocolType = 1;
    /**
     * The connection and stream fields are static so that run()'s finally block can close whatever
     * a send method left open when it threw partway through. Each field is set back to null after
     * closing, so the later checks skip it.
     */
    private static HttpURLConnection mainHttpURLConnection = null;
    private static HttpsURLConnection mainHttpsURLConnection = null;
    private static OutputStream mainOutputStream = null;
    private static OutputStream mainOutputStreamHttps = null;
    private static OutputStreamWriter mainOutputStreamWriter = null;
    private static OutputStreamWriter mainOutputStreamWriterHttps = null;
    private static BufferedReader mainBufferedReader = null;

    private static BufferedReader mainBufferedReaderHttps = null;
    /**
     * Every instance shares this field, and each constructor call overwrites it. The builders read
     * it for the content length and the send methods read it to write the body, so it must be
     * non-null before run.
     */
    private static StringBuilder mPostData = null;
    private static String mURL;
    /**
     * Assigned only when getVirtueVersion completes without an exception, so a failed lookup
     * leaves the value from an earlier run.
     */
    private static String strVirtueVersion = null;
    /**
     * In the shown code these two flags are written only by checkCertificateDateValidity and read
     * only in log messages. isServerCertificateDateIsInValid starts true, becomes false when a
     * certificate is not yet valid, and is never set back to true here.
     */
    private static boolean isServerCertificateDateExpired = false;
    private static boolean isServerCertificateDateIsInValid = true;
    /**
     * Receives the subject name of each certificate in the chain in turn, so after a handshake it
     * holds the subject of the chain's last certificate.
     */
    private static String serverCertificateIssuerInformationDn = null;
    /**
     * Rebuilt by trustAllCertificatesHttpsWithThrows before every HTTPS connection, and attached
     * to that connection in setHttpsURLConnectionWithThrows.
     */
    private static SSLSocketFactory trustAnySocketFactory = null;
    /**
     * getAcceptedIssuers checks these two strings as substrings of the recorded subject name. Only
     * the log text depends on whether both are found.
     */
    private static final String SERVER_DN_INFO_COMPARE_1 = "CN=ParagonVirtue,C=UK,ST=Greater Manchester,L=Worsley";
    private static final String SERVER_DN_INFO_COMPARE_2 = "OU=Melreno,O=Delivery Software Ltd";
    private static final String OK = "ok";
    /**
     * A weak reference does not keep the context alive, so get() can return null once the context
     * is collected. getVirtueVersion passes that result on unchecked.
     */
    private static WeakReference<Context> m_context;
    /**
     * Set to "ok" once the body has been written. It becomes null when a read response code is not
     * 200 or when run catches an exception.
     */
    public static String mResult;

    /**
     * Only stores the arguments; nothing is sent until run is called. All three targets are
     * static, so creating a second UploadTask before the first one runs makes both send the second
     * URL and body.
     */
    public UploadTask(String url, StringBuilder data, Context context) {
        mURL = url;
        mPostData = data;
        m_context = new WeakReference<>(context);
    }

    /**
     * Reads "virtueVersion" from the values table first. A null, empty or "N/A" result, compared
     * without case, falls back to SystemParameterHelper with the stored context. Any exception is
     * logged and swallowed, and strVirtueVersion then keeps its earlier value.
     */
    private static void getVirtueVersion() {
        Timber.d("getVirtueVersion ");

        try {
            String check = ValuesTableHelper.getRecordFromValuesTable("virtueVersion");

            Timber.d("getVirtueVersion -> get vv from values table: " + check);

            if (check == null || check.isEmpty() || check.equalsIgnoreCase("N/A")) {
                check = SystemParameterHelper.getStoredReferenceValue("virtueVersion", m_context.get());
                Timber.d("getVirtueVersion -> get vv from shared preferences: " + check);

            }

            strVirtueVersion = check;

        } catch (Exception e) {
            Timber.e("getVirtueVersion -> Exception: \n" + e.getLocalizedMessage());

        }

    }

    private static void setTransferProtocolType(String url) {
        Timber.d("setTransferProtocolType ");

        if (url != null) {
            // The first test excludes "https" because any URL starting with "https" also starts
            // with "http".
            if (!url.startsWith("https") && url.startsWith("http")) {
                int_transferProtocolType = 1;

            }
            if (url.startsWith("https")) {
                int_transferProtocolType = 2;

            }
        }

    }

    /**
     * Configures the connection but does not open it; the connection opens when the caller first
     * asks for its output stream. A null URL returns null, and a malformed one makes new URL throw
     * MalformedURLException up to run.
     */
    private static HttpURLConnection setHttpURLConnectionWithThrows(String urlAsString) throws Exception {

        HttpURLConnection httpURLConnection = null;

        Timber.d("setHttpURLConnectionWithThrows");

        if (urlAsString != null) {
            URL url = new URL(urlAsString);
            Timber.d("setHttpURLConnectionWithThrows -> new URL: \n" + urlAsString);

            // The instrument call wraps the connection for Firebase Performance Monitoring. The
            // cast succeeds for http and https URLs.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection: \n" + httpURLConnection.toString());

            // Counts the bytes in UTF-8, the same charset the send method's writer uses. For
            // example, "a=é" has 3 characters but 4 bytes, and fixed-length mode needs exactly the
            // number of bytes that will be written.
            int contentLength = mPostData.toString().getBytes("UTF-8").length;
            Timber.d("setHttpURLConnectionWithThrows -> set bytes: \n" + contentLength);

            // Fixed-length mode streams the body instead of buffering it in memory. Writing a
            // different number of bytes than declared makes the connection throw.
            httpURLConnection.setFixedLengthStreamingMode(contentLength);
            Timber.d("setHttpURLConnectionWithThrows -> set fixed length streaming mode: \n" + contentLength);


            httpURLConnection.setDoInput(true);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do input, true ");

            httpURLConnection.setDoOutput(true);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do output, true ");

            httpURLConnection.setRequestMethod("POST");
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request method, post ");

            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request property, json ");

            // setRequestProperty replaces the value set just above, so the request is sent with
            // the form-urlencoded content type.
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request property, form ");


            // Both timeouts are in milliseconds, 200 seconds each. A timeout surfaces as an
            // exception that run catches, setting mResult to null.
            httpURLConnection.setReadTimeout(200000);
            httpURLConnection.setConnectTimeout(200000);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set timeout for reader and connection ");

            httpURLConnection.setUseCaches(false);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set use cache, false ");

            httpURLConnection.setAllowUserInteraction(false);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set allow user interaction, false ");

        }


        return httpURLConnection;


    }

    /**
     * Posts mPostData to the URL. A null or empty URL skips straight to the disconnect step.
     * Exceptions propagate to run, whose finally block closes whatever is still set.
     */
    private static void sendDataUsingPostWithHttpWithThrows(String urlAsString) throws Exception {


        Timber.d("readDataFromGetUsingHttpWithThrows");

        if (urlAsString != null && !urlAsString.isEmpty()) {

            mainHttpURLConnection = setHttpURLConnectionWithThrows(urlAsString);
            // 新建，需要关闭
            Timber.d("sendDataUsingPostWithHttpWithThrows -> httpURLConnection was set ");

            // 新建，需要关闭
            mainOutputStream = new BufferedOutputStream(mainHttpURLConnection.getOutputStream());
            Timber.d("sendDataUsingPostWithHttpWithThrows -> output stream was set ");

            // 新建，需要关闭
            mainOutputStreamWriter = new OutputStreamWriter(mainOutputStream, Charset.forName("UTF-8"));
            // The writer and the buffered stream hold bytes in memory. The flush and close calls
            // below push the whole fixed-length body out before the response is requested.
            mainOutputStreamWriter.write(mPostData.toString());
            Timber.d("sendDataUsingPostWithHttpWithThrows -> output stream writer was set ");

            if (mainOutputStreamWriter != null) {
                mainOutputStreamWriter.flush();
                Timber.d(" sendDataUsingPostWithHttpWithThrows -> OutputStreamWriter was flush");
            }

            if (mainOutputStreamWriter != null) {
                mainOutputStreamWriter.close();
                mainOutputStreamWriter = null;
                Timber.d(" sendDataUsingPostWithHttpWithThrows -> OutputStreamWriter was closed");
            }

            if (mainOutputStream != null) {
                mainOutputStream.close();
                mainOutputStream = null;
                Timber.d(" sendDataUsingPostWithHttpWithThrows -> OutputStream was closed");
            }


            mainHttpURLConnection.connect();
            Timber.d("sendDataUsingPostWithHttpWithThrows -> httpURLConnection was connected ");
            // Set before any response check, so a completed write counts as "ok" unless the
            // version gate below reads a response code other than 200.
            mResult = OK;
            Timber.d("sendDataUsingPostWithHttpWithThrows -> data was send to the Virtue from POST ");
            getVirtueVersion(); // get the virtue version and set to strVirtueVersion field
            Timber.d("sendDataUsingPostWithHttpWithThrows -> get the virtue version and set to strVirtueVersion: " + strVirtueVersion);
            // For example, "2721108" passes and equals the minimum, so the response is read, while
            // "2721107" skips reading. isNumber also accepts forms such as "2721108.5" that
            // createLong rejects with NumberFormatException; run catches that exception and sets
            // mResult to null.
            if (strVirtueVersion != null && (!strVirtueVersion.isEmpty()) && !strVirtueVersion.equalsIgnoreCase("N/A") && NumberUtils.isNumber(strVirtueVersion)) {// 2721108
                Timber.d("sendDataUsingPostWithHttpWithThrows -> virtue version exist and it is a number: " + strVirtueVersion);
                long currentVirtueVersionAsLong = NumberUtils.createLong(strVirtueVersion); // get the number
                Timber.d("sendDataUsingPostWithHttpWithThrows -> virtue version set as long: " + currentVirtueVersionAsLong);
                if (currentVirtueVersionAsLong >= MINIMUMVIRTUEVERSIONUPLOAD) {
                    Timber.d("Run -> virtue version: " + currentVirtueVersionAsLong + " >= " + MINIMUMVIRTUEVERSIONUPLOAD);
                    // getResponseCode waits for the server's reply. Any code other than 200, such
                    // as 201 or 500, clears mResult and leaves mResultRespons unchanged.
                    int int_responseCode = mainHttpURLConnection.getResponseCode();
                    Timber.d("sendDataUsingPostWithHttpWithThrows -> response code from connection: " + int_responseCode);
                    if (int_responseCode != HttpURLConnection.HTTP_OK) {
                        mResult = null;
                    }

                    if (int_responseCode == HttpURLConnection.HTTP_OK) {
                        Timber.d("sendDataUsingPostWithHttpWithThrows -> response code from connection is ok: " + int_responseCode);

                        // Without a named charset, InputStreamReader decodes the response with the
                        // platform default charset.
                        mainBufferedReader = new BufferedReader(new InputStreamReader(mainHttpURLConnection.getInputStream()));

                        // Every line, including the last, gets a trailing '\n'. For example, a
                        // body of "A\r\nB" becomes "A\nB\n".
                        StringBuilder StrLinesBuilder = new StringBuilder();

                        // Variable to hold each line from the response buffer.
                        String line;

                        // Reads from the buffer line at a time until it encounters a null, signaling the end of the response.
                        while ((line = mainBufferedReader.readLine()) != null) {
                            // Adds each line to the buffer with each new line being added on the next line.
                            StrLinesBuilder.append(line).append('\n');
                        }
                        Timber.d("sendDataUsingPostWithHttpWithThrows -> empty line was set ");

                        String addLineToStringBuilder;
                        while ((addLineToStringBuilder = mainBufferedReader.readLine()) != null) {
                            Timber.d(" sendDataUsingPostWithHttpWithThrows -> while loop, added line to string builder ");
                        }


                        if (mainBufferedReader != null) {
                            mainBufferedReader.close();
                            mainBufferedReader = null;
                            Timber.d(" sendDataUsingPostWithHttpWithThrows -> BufferReader was closed");
                        }

                        mResultRespons = StrLinesBuilder.toString();
                        Timber.d("sendDataUsingPostWithHttpWithThrows -> mResultRespons: " + mResultRespons);
                    }
                }
            }

        }

        // Runs even when the URL was empty. Nulling the field means run's finally block skips this
        // connection.
        if (mainHttpURLConnection != null) {
            mainHttpURLConnection.disconnect();
            mainHttpURLConnection = null;
            Timber.d(" sendDataUsingPostWithHttpWithThrows -> connection was disconnected ");
        }

    }

    /**
     * Builds a fresh TLS context on every call. If the TrustAnyTrustManager constructor cannot
     * obtain the default trust manager, its GeneralSecurityException propagates up through here to
     * run.
     */
    private static void trustAllCertificatesHttpsWithThrows() throws Exception {
        Timber.d("trustAllHostsHttpsWithThrows");


        SSLContext sslcontext = SSLContext.getInstance("TLS");
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, get instance");

        sslcontext.init(null, new TrustManager[]{new TrustAnyTrustManager()}, new SecureRandom());
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, init with new trust manager");

        trustAnySocketFactory = sslcontext.getSocketFactory();
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, set ssl socket factory ");

    }

    /**
     * Changes nothing unless the certificate and all three dates are non-null. checkValidity
     * compares against the device clock, while the comparison below uses the currentDate passed
     * in.
     */
    private static void checkCertificateDateValidity(X509Certificate cert, Date startDate, Date currentDate, Date endDate) {

        Timber.d("checkCertificateDateValidity");
        if (cert != null) {
            if (endDate != null) {

                if (currentDate != null) {

                    if (startDate != null) {

                        try {
                            cert.checkValidity();
                        } catch (CertificateExpiredException e) {
                            isServerCertificateDateExpired = true;
                            Timber.e("checkCertificateDateValidity -> CertificateExpiredException: \n" + e.getLocalizedMessage());
                        } catch (CertificateNotYetValidException e) {
                            // This is the only place the flag changes, and nothing in this class
                            // resets it.
                            isServerCertificateDateIsInValid = false;
                            Timber.e("checkCertificateDateValidity -> CertificateNotYetValidException: \n" + e.getLocalizedMessage());
                        }
                        // Multiplies the signs of the two comparisons, and the result overrides
                        // isServerCertificateDateExpired whatever the catch blocks set. With start
                        // in January, now in June and end in December, the product is 1*1 = 1, so
                        // the flag is false. Now before start gives 1*-1, now after end gives
                        // -1*1, and now equal to the end gives 0; each of these sets the flag to
                        // true.
                        int afterDate = endDate.compareTo(currentDate);
                        int beforeDate = currentDate.compareTo(startDate);
                        int checkDate = afterDate * beforeDate;
                        if (checkDate > 0) {
                            isServerCertificateDateExpired = false;
                            Timber.d("checkCertificateDateValidity -> 1, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
                        } else {
                            isServerCertificateDateExpired = true;
                            Timber.d("checkCertificateDateValidity -> 2, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same settings as the HTTP builder, plus the TLS socket factory and hostname verifier.
     * trustAllCertificatesHttpsWithThrows must run first so that trustAnySocketFactory is ready
     * when it is attached.
     */
    private static HttpsURLConnection setHttpsURLConnectionWithThrows(String urlAsString) throws Exception {

        HttpsURLConnection httpsURLConnection = null;

        Timber.d("setHttpsURLConnectionWithThrows");

        if (urlAsString != null) {
            URL url = new URL(urlAsString);
            Timber.d("setHttpsURLConnectionWithThrows -> new URL: \n" + urlAsString);

            trustAllCertificatesHttpsWithThrows();

            Timber.d("setHttpsURLConnectionWithThrows -> set trust to all hosts");

            // run calls this only for type 2, whose URL starts with "https", so the cast to
            // HttpsURLConnection holds.
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection: \n" + httpsURLConnection.toString());

            httpsURLConnection.setSSLSocketFactory(trustAnySocketFactory);

            // DO_NOT_VERIFY returns the platform default verifier's answer, so a host-name
            // mismatch fails the connection with an exception that run catches.
            httpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, do not verify certificate ");

            // Same UTF-8 byte count as the HTTP path, matching the writer below.
            int contentLength = mPostData.toString().getBytes("UTF-8").length;
            Timber.d("setHttpsURLConnectionWithThrows -> set bytes: \n" + contentLength);

            httpsURLConnection.setFixedLengthStreamingMode(contentLength);
            Timber.d("setHttpsURLConnectionWithThrows -> set fixed length streaming mode: \n" + contentLength);


            httpsURLConnection.setDoInput(true);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set do input, true ");

            httpsURLConnection.setDoOutput(true);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set do output, true ");

            httpsURLConnection.setRequestMethod("POST");
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request method, post ");

            httpsURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request property, json ");

            // Replaces the JSON value set above, as on the HTTP path.
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request property, form ");


            httpsURLConnection.setReadTimeout(200000);
            httpsURLConnection.setConnectTimeout(200000);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set timeout for reader and connection ");

            httpsURLConnection.setUseCaches(false);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set use cache, false ");

            httpsURLConnection.setAllowUserInteraction(false);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set allow user interaction, false ");

        }


        return httpsURLConnection;


    }

    /**
     * Mirrors the HTTP send. getOutputStream opens the connection, so the TLS handshake and
     * TrustAnyTrustManager.checkServerTrusted run there, and a rejected certificate throws from
     * that call.
     */
    private static void sendDataUsingPostWithHttpsWithThrows(String urlAsString) throws Exception {

        Timber.d("sendDataUsingPostWithHttpsWithThrows");

        if (urlAsString != null && !urlAsString.isEmpty()) {

            mainHttpsURLConnection = setHttpsURLConnectionWithThrows(urlAsString);
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> httpsURLConnection was set ");

            mainOutputStreamHttps = new BufferedOutputStream(mainHttpsURLConnection.getOutputStream());
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> output stream was set ");

            mainOutputStreamWriterHttps = new OutputStreamWriter(mainOutputStreamHttps, Charset.forName("UTF-8"));
            mainOutputStreamWriterHttps.write(mPostData.toString());
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> output stream writer was set ");

            if (mainOutputStreamWriterHttps != null) {
                mainOutputStreamWriterHttps.flush();
                Timber.d(" sendDataUsingPostWithHttpsWithThrows -> OutputStreamWriter was flush");
            }

            if (mainOutputStreamWriterHttps != null) {
                mainOutputStreamWriterHttps.close();
                mainOutputStreamWriterHttps = null;
                Timber.d(" sendDataUsingPostWithHttpsWithThrows -> OutputStreamWriter was closed");
            }

            if (mainOutputStreamHttps != null) {
                mainOutputStreamHttps.close();
                mainOutputStreamHttps = null;
                Timber.d(" sendDataUsingPostWithHttpsWithThrows -> OutputStream was closed");
            }

            mainHttpsURLConnection.connect();
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> httpsURLConnection was connected ");
            // As on the HTTP path, "ok" stands unless the version gate reads a response code other
            // than 200.
            mResult = OK;
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> data was send to the Virtue from POST ");
            getVirtueVersion(); // get the virtue version and set to strVirtueVersion field
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> get the virtue version and set to strVirtueVersion: " + strVirtueVersion);
            // Same version gate as the HTTP path: missing, "N/A", non-numeric or lower versions
            // skip reading the response entirely.
            if (strVirtueVersion != null && (!strVirtueVersion.isEmpty()) && !strVirtueVersion.equalsIgnoreCase("N/A") && NumberUtils.isNumber(strVirtueVersion)) {// 2721108
                Timber.d("sendDataUsingPostWithHttpsWithThrows -> virtue version exist and it is a number: " + strVirtueVersion);
                long currentVirtueVersionAsLong = NumberUtils.createLong(strVirtueVersion); // get the number
                Timber.d("sendDataUsingPostWithHttpsWithThrows -> virtue version set as long: " + currentVirtueVersionAsLong);
                if (currentVirtueVersionAsLong >= MINIMUMVIRTUEVERSIONUPLOAD) {
                    Timber.d("Run -> virtue version: " + currentVirtueVersionAsLong + " >= " + MINIMUMVIRTUEVERSIONUPLOAD);
                    // A response code other than 200 clears mResult and leaves the previous
                    // mResultRespons in place.
                    int int_responseCode = mainHttpsURLConnection.getResponseCode();
                    Timber.d("sendDataUsingPostWithHttpsWithThrows -> response code from connection: " + int_responseCode);
                    if (int_responseCode != HttpURLConnection.HTTP_OK) {
                        mResult = null;
                    }

                    if (int_responseCode == HttpURLConnection.HTTP_OK) {
                        Timber.d("sendDataUsingPostWithHttpsWithThrows -> response code from connection is ok: " + int_responseCode);

                        mainBufferedReaderHttps = new BufferedReader(new InputStreamReader(mainHttpsURLConnection.getInputStream()));

                        // Lines are joined with a trailing '\n' each, the same as on the HTTP
                        // path.
                        StringBuilder StrLinesBuilder = new StringBuilder();

                        // Variable to hold each line from the response buffer.
                        String line;

                        // Reads from the buffer line at a time until it encounters a null, signaling the end of the response.
                        while ((line = mainBufferedReaderHttps.readLine()) != null) {
                            // Adds each line to the buffer with each new line being added on the next line.
                            StrLinesBuilder.append(line).append('\n');
                        }
                        Timber.d("sendDataUsingPostWithHttpsWithThrows -> empty line was set ");

                        String addLineToStringBuilder;
                        while ((addLineToStringBuilder = mainBufferedReaderHttps.readLine()) != null) {
                            Timber.d(" sendDataUsingPostWithHttpsWithThrows -> while loop, added line to string builder ");
                        }


                        if (mainBufferedReaderHttps != null) {
                            mainBufferedReaderHttps.close();
                            mainBufferedReaderHttps = null;
                            Timber.d(" sendDataUsingPostWithHttpsWithThrows -> BufferReader was closed");
                        }

                        mResultRespons = StrLinesBuilder.toString();
                        Timber.d("sendDataUsingPostWithHttpsWithThrows -> mResultRespons: " + mResultRespons);
                    }
                }
            }

        }

        // Nulling the field keeps run's finally block from disconnecting this connection a second
        // time.
        if (mainHttpsURLConnection != null) {
            mainHttpsURLConnection.disconnect();
            mainHttpsURLConnection = null;
            Timber.d(" sendDataUsingPostWithHttpsWithThrows -> connection was disconnected ");
        }

    }

    /**
     * Sets the protocol type, adjusts the URL scheme to match it, then runs one send path. The
     * catch block records the exception text and the finally block closes everything still open.
     */
    @Override
    public void run() {
        // determine the protocol type
        setTransferProtocolType(mURL);
        Timber.d("run -> after setTransferProtocolType");

        // check it the protocol match to mURL
        switch (int_transferProtocolType) {
            case 1: // determine that int_transferProtocolType is http
                if (mURL.startsWith("https")) {
                    mURL = mURL.replace("https", "http");
                    Timber.d("run -> replace https to http: " + mURL);
                }
                break;
            case 2: // determine that int_transferProtocolType is https
                if (!mURL.startsWith("https")) {
                    if (mURL.startsWith("http")) {
                        mURL = mURL.replace("http", "https");
                        Timber.d("run -> replace http to https: " + mURL);
                    }
                }
                break;
            default:
                break;
        }
        // Only the values 1 and 2 are ever assigned to int_transferProtocolType, so each run takes
        // exactly one of these two send paths.
        switch (int_transferProtocolType) {
            case 1:
                try {
                    // send data
                    sendDataUsingPostWithHttpWithThrows(mURL);
                    Timber.d("run -> after sendDataUsingPostWithHttpWithThrows");
                } catch (Exception e) {
                    Timber.e("run -> sendDataUsingPostWithHttpWithThrows, Exception: \n" + e.getLocalizedMessage());
                    // A message equal to "Connection reset", compared without case, gets an extra
                    // note suggesting HTTPS. The protocol type is not changed here, so the next
                    // run still follows the URL prefix.
                    if ("Connection reset".equalsIgnoreCase(e.getLocalizedMessage())) {
                        mResultRespons = "\nException: " + e.toString() + "\nSwitch to HTTPS Connection";
                    } else {
                        mResultRespons = "\nException: " + e.toString();
                    }
                    // A null mResult is the failure signal on both paths, whether the failure came
                    // from an exception or from a response code other than 200.
                    mResult = null;
                    Timber.e("run -> sendDataUsingPostWithHttpWithThrows,  Exception,  \nmResult: " + mResult);
                } finally {

                    // Each close has its own try, so a failing step only prints its stack trace
                    // and the steps after it still run.
                    if (mainOutputStreamWriter != null) {
                        try {
                            mainOutputStreamWriter.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" sendDataUsingPostWithHttpWithThrows -> finally, OutputStreamWriter was flush");
                    }

                    if (mainOutputStreamWriter != null) {
                        try {
                            mainOutputStreamWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainOutputStreamWriter = null;
                        Timber.d(" sendDataUsingPostWithHttpWithThrows ->finally, OutputStreamWriter was closed");
                    }

                    if (mainOutputStream != null) {
                        try {
                            mainOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainOutputStream = null;
                        Timber.d(" sendDataUsingPostWithHttpWithThrows -> finally, OutputStream was closed");
                    }

                    if (mainBufferedReader != null) {
                        try {
                            mainBufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainBufferedReader = null;
                        Timber.d(" sendDataUsingPostWithHttpWithThrows -> finally, BufferReader was closed");
                    }

                    // disconnect releases the connection's socket. It runs last, after the streams
                    // that use the connection are closed.
                    if (mainHttpURLConnection != null) {
                        mainHttpURLConnection.disconnect();
                        mainHttpURLConnection = null;
                        Timber.d(" sendDataUsingPostWithHttpWithThrows -> finally, connection was disconnected ");
                    }

                }
                Timber.d("run -> sendDataUsingPostWithHttpWithThrows, send data for http connection done ");

                break;
            case 2:
                try {
                    // send data
                    sendDataUsingPostWithHttpsWithThrows(mURL);
                    Timber.d("run -> after sendDataUsingPostWithHttpsWithThrows");
                } catch (Exception e) {
                    Timber.e("run -> sendDataUsingPostWithHttpsWithThrows, Exception: \n" + e.getLocalizedMessage());
                    // Unlike the HTTP path, the HTTPS path adds no reset-specific note to the
                    // exception text.
                    mResultRespons = "\nException: " + e.toString();
                    mResult = null;
                    Timber.e("run -> sendDataUsingPostWithHttpsWithThrows,  Exception,  \nmResult: " + mResult);
                } finally {

                    if (mainOutputStreamWriterHttps != null) {
                        try {
                            mainOutputStreamWriterHttps.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" sendDataUsingPostWithHttpsWithThrows -> finally, OutputStreamWriter was flush");
                    }

                    if (mainOutputStreamWriterHttps != null) {
                        try {
                            mainOutputStreamWriterHttps.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainOutputStreamWriterHttps = null;
                        Timber.d(" sendDataUsingPostWithHttpsWithThrows ->finally, OutputStreamWriter was closed");
                    }

                    if (mainOutputStreamHttps != null) {
                        try {
                            mainOutputStreamHttps.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainOutputStreamHttps = null;
                        Timber.d(" sendDataUsingPostWithHttpsWithThrows -> finally, OutputStream was closed");
                    }

                    if (mainBufferedReaderHttps != null) {
                        try {
                            mainBufferedReaderHttps.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mainBufferedReaderHttps = null;
                        Timber.d(" sendDataUsingPostWithHttpsWithThrows -> finally, BufferReader was closed");
                    }

                    if (mainHttpsURLConnection != null) {
                        mainHttpsURLConnection.disconnect();
                        mainHttpsURLConnection = null;
                        Timber.d(" sendDataUsingPostWithHttpsWithThrows -> finally, connection was disconnected ");
                    }
                }
                Timber.d("run -> sendDataUsingPostWithHttpsWithThrows, send data for https connection done ");
                break;
            default:
                break;
        }
    }

    // Host names are verified by the platform's default hostname verifier
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // A false result here fails the connection after the handshake, in the send method,
            // with an exception that run catches.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    // Trust decisions go to the platform's default trust manager; this class records and logs on top
    private static class TrustAnyTrustManager implements X509TrustManager {
        private static final String TAG = "TrustAnyTrustManager";
        /**
         * The constructor fills this from the platform default trust store, and every check in
         * this class ends by delegating to it.
         */
        private final X509TrustManager defaultTrustManager;

        TrustAnyTrustManager() throws GeneralSecurityException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Passing a null KeyStore selects the system's default trust store. The cast assumes
            // the first manager returned is an X509TrustManager; otherwise the constructor throws
            // ClassCastException.
            defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Timber.d("checkClientTrusted");
            // Only logs and delegates, so client checks follow the default trust manager's rules
            // exactly.
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Timber.d("checkServerTrusted");
            X509Certificate x509Certificate;

            // Each certificate in the chain updates the shared DN and date flags, so later
            // certificates overwrite earlier ones. For example, with a chain of [leaf,
            // intermediate], the stored subject ends as the intermediate's.
            for (X509Certificate aChain : chain) {
                x509Certificate = aChain;
                String type = x509Certificate.getType();
                Date afterDate = x509Certificate.getNotAfter();
                Date beforeDate = x509Certificate.getNotBefore();
                Date currentDate = new Date();

                String certDn = x509Certificate.getSubjectX500Principal().getName();
                int version = x509Certificate.getVersion();

                // getName returns the comma-separated RFC 2253 form that getAcceptedIssuers
                // searches for the two constant substrings.
                serverCertificateIssuerInformationDn = certDn;
                Timber.d("checkServerTrusted -> set the server issuer information");
                Timber.d("checkServerTrusted -> \n" +
                        "certification type: " + type + " \n" +
                        "cert before Date: " + beforeDate + " \n" +
                        "current Date: " + currentDate + " \n" +
                        "cert afterDate: " + afterDate + " \n" +
                        "cert dn name: " + certDn + " \n" +
                        "cert version: " + version);
                // Passes notBefore as the start date and notAfter as the end date, together with
                // the current time read just above.
                checkCertificateDateValidity(x509Certificate, beforeDate, currentDate, afterDate);
                Timber.d("checkServerTrusted -> checkCertificateDateValidity,  \n" +
                        "isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n" +
                        "isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid);
                Timber.d("checkServerTrusted -> checkCertificateDateValidity, done");
            }
            // Delegation happens after the loop, so the DN and date flags are recorded even for
            // chains the default manager then rejects. A rejection throws CertificateException and
            // fails the handshake.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            Timber.d("getAcceptedIssuers");
            // Both branches only log. The issuers returned are the default manager's either way,
            // so the DN match does not affect the result.
            if (!serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_1) || !serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_2)) {
                Timber.d("getAcceptedIssuers -> the dn info doesn't match the original Virtue info, pass, \n isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid + " \n" + "serverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
            } else {
                Timber.d("getAcceptedIssuers -> the dn info partially match the original Virtue info, pass, \n isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid + " \n" + "serverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
            }
            return defaultTrustManager.getAcceptedIssuers();
        }

    }
}
