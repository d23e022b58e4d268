/*
 * Sends a request body by HTTP POST to one URL as a Runnable, and leaves the outcome in static
 * fields for callers to read afterwards. The constructor stores the URL and body in static fields.
 * run picks plain or TLS transport from the URL's scheme and calls one of two parallel send
 * methods, each of which builds a configured connection, writes the body, reads a 200 response
 * into mResultRespons and sets mResult. Every connection, stream, flag and result is static, so
 * the most recently constructed instance decides what any run sends, and runs that overlap share
 * the same fields. For TLS, a process-wide default socket factory is installed whose trust manager
 * records each server certificate's subject and date flags and then defers to the platform's
 * default trust manager.
 */
package net.melreno.paragonandroid.runnables;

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
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

public class POSTJsonFromToVirtueRunnable implements Runnable{
    private static final String TAG = POSTJsonFromToVirtueRunnable.class.getSimpleName();
    /**
     * "ok" once the server answered 200 and its body was read. It is null after any other status
     * code and after any exception. With a null or empty URL nothing is sent and the previous value
     * stays.
     */
    public static String mResult;
    private static final String OK = "ok";
    /**
     * The response body when the server answers 200, or "\nException: ..." text after a failure.
     * For any other status code it is null.
     */
    public static String mResultRespons;
    private static WeakReference<Context> m_context;
    private static final String newline = System.getProperty("line.separator");

    /**
     * Transport chosen by setTransferProtocolType: 1 selects the plain HTTP path and 2 the HTTPS
     * path, and no other value is ever assigned. It starts at 1 and is static, so a null URL, or
     * one with neither scheme, keeps whatever an earlier run left here.
     */
    private static int int_transferProtocolType = 1;

    /**
     * These are static fields rather than locals so that run's finally blocks can close whatever a
     * send method left open when it threw. Each one is set back to null once it is closed, so the
     * finally blocks skip anything already released.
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
     * Set by the constructor and read by run and both connection builders. run may rewrite the
     * scheme in place before sending.
     */
    private static String mURL;
    /**
     * Body text to POST. Its UTF-8 byte count becomes the fixed request length. If it is null, the
     * builders throw a NullPointerException, which run catches and reports through mResultRespons.
     */
    private static StringBuilder mPostData = null;

    // server ca information
    private static boolean isServerCertificateDateExpired = false;
    /**
     * Starts true and is only ever set to false, by checkCertificateDateValidity when a
     * certificate is not yet valid. Nothing shown sets it back to true. This flag and the expiry
     * flag are only written to logs.
     */
    private static boolean isServerCertificateDateIsInValid = true;

    /**
     * Subject DN of the last certificate that checkServerTrusted examined. With a chain of several
     * certificates, the final element's DN is the one left here. It stays null until a TLS
     * handshake reaches checkServerTrusted.
     */
    private static String serverCertificateIssuerInformationDn = null;

    // https server information
    private static final String SERVER_DN_INFO_COMPARE_1 = "CN=ExampleServer,C=UK,ST=Example County,L=Exampletown";
    private static final String SERVER_DN_INFO_COMPARE_2 = "OU=ExampleUnit,O=Example Org";

    // Host names are verified by the platform's default hostname verifier
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };


    /**
     * Overwrites the shared static URL, body and context. If a second instance is created before
     * the first one's run starts, the first one sends the second one's data.
     */
    public POSTJsonFromToVirtueRunnable(String url, StringBuilder data, Context context) {
        // Set this object's Android context parameter
        mURL = url;
        mPostData = data;
        m_context = new WeakReference<Context>(context);
    }

    public static String getmResult() {
        return mResult;
    }

    public static String getmResultRespons() {
        return mResultRespons;
    }

    /**
     * Reports the transport that the last run chose: 1 for the plain path, 2 for HTTPS.
     */
    public static int getInt_transferProtocolType() {
        return int_transferProtocolType;
    }


    private static void setTransferProtocolType(String setURL){
        Timber.d("setTransferProtocolType ");
        if (setURL == null)
        {
        }
        else {
            if (!setURL.startsWith("https") && setURL.startsWith("http")) {
                int_transferProtocolType = 1;
            }
            if (setURL.startsWith("https")) {
                int_transferProtocolType = 2;
            }
        }
    }

    /**
     * Returns a configured but not yet opened connection, or null for a null URL. openConnection
     * only creates the object; the network is first touched when the caller asks for the output
     * stream.
     */
    private static HttpURLConnection setHttpURLConnectionWithThrows(String url) throws Exception{
        Timber.d("setHttpURLConnectionWithThrows");
        int postDataLength = 0;
        HttpURLConnection httpURLConnection = null;
        if (url == null)
        {
        }else {
            URL httpUrl = new URL(url);
            Timber.d("setHttpURLConnectionWithThrows -> new URL: \n" + url);
            // The connection is wrapped by Firebase Performance Monitoring so the request is
            // measured, and the result is cast back to HttpURLConnection.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(httpUrl.openConnection());
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection: \n" + httpURLConnection.toString());
            // Counts UTF-8 bytes, not characters, to match what the UTF-8 writer will send.
            // Example: {"k":"é"} is 9 characters but 10 bytes, because é takes two bytes.
            postDataLength = mPostData.toString().getBytes("UTF-8").length;
            Timber.d("setHttpURLConnectionWithThrows -> set bytes: \n" + postDataLength);
            // In fixed-length mode the body is streamed without buffering and must be exactly
            // postDataLength bytes. Writing more or fewer bytes makes the output stream throw, so
            // this length and the written text must come from the same mPostData.
            httpURLConnection.setFixedLengthStreamingMode(postDataLength);
            Timber.d("setHttpURLConnectionWithThrows -> set fixed length streaming mode: \n" + postDataLength);
            httpURLConnection.setDoInput(true);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do input, true ");
            httpURLConnection.setDoOutput(true);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do output, true ");
            httpURLConnection.setRequestMethod("POST");
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request method, post ");
            httpURLConnection.setRequestProperty( "Content-Type", "application/json;charset=utf-8");
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request property, json ");
            // setRequestProperty replaces any earlier value for the same key, so the header
            // actually sent is application/x-www-form-urlencoded.
            httpURLConnection.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request property, form ");
            // 200000 ms is 200 seconds. It applies separately to establishing the connection and
            // to each blocking read.
            httpURLConnection.setReadTimeout(200000 /* milliseconds */);
            httpURLConnection.setConnectTimeout(200000 /* milliseconds */);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set timeout for reader and connection ");
            httpURLConnection.setUseCaches(false);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set use cache, false ");
            httpURLConnection.setAllowUserInteraction(false);
            Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set allow user interaction, false ");
        }
        return httpURLConnection;
    }

    /**
     * Runs one plain-HTTP POST: open, write body, close output, read the status, then read the
     * body on 200. A null or empty URL sends nothing and leaves both results unchanged. Any I/O
     * failure propagates to run, which records it and closes leftovers.
     */
    private static void sendDataUsingPostWithHttpWithThrows(String fileUrl)  throws Exception {
        Timber.d("readDataFromGetUsingHttpWithThrows");
        StringBuilder contentBuilder = null;
        int responseCode = 0;

        if (fileUrl == null || fileUrl.isEmpty())
        {
        }else {
            mainHttpURLConnection = setHttpURLConnectionWithThrows(fileUrl);
            Timber.d("sendDataUsingPostWithHttpWithThrows -> httpURLConnection was set ");
            // Asking for the output stream opens the connection and sends the request headers, so
            // network errors usually appear here first.
            mainOutputStream = new BufferedOutputStream(mainHttpURLConnection.getOutputStream());
            Timber.d("sendDataUsingPostWithHttpWithThrows -> output stream was set ");
            // The writer encodes with UTF-8, the same charset used to compute the fixed length, so
            // the bytes sent match the declared Content-Length.
            mainOutputStreamWriter = new OutputStreamWriter(mainOutputStream, Charset.forName("UTF-8"));
            mainOutputStreamWriter.write(mPostData.toString());
            Timber.d("sendDataUsingPostWithHttpWithThrows -> output stream writer was set ");
            if (mainOutputStreamWriter != null) {
                // Flushing pushes the writer's buffered characters through the
                // BufferedOutputStream. Closing the writer also closes the stream beneath it,
                // which completes the request body before the response is requested.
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
            // The connection is already open after getOutputStream, so this call is ignored by
            // HttpURLConnection.
            mainHttpURLConnection.connect();
            Timber.d("sendDataUsingPostWithHttpWithThrows -> httpURLConnection was connected ");
            Timber.d("sendDataUsingPostWithHttpWithThrows -> data was send to the Virtue from POST ");
            // A non-200 code is not an exception here: the body is not read, and both results are
            // cleared.
            responseCode = mainHttpURLConnection.getResponseCode();
            Timber.d("sendDataUsingPostWithHttpWithThrows -> response code from connection: " + responseCode);

            if(responseCode == HttpURLConnection.HTTP_OK){
                Timber.d("sendDataUsingPostWithHttpWithThrows -> response code from connection is ok: " + responseCode);

                // The reader decodes with the platform default charset, while the request body was
                // written as UTF-8.
                mainBufferedReader = new BufferedReader (new InputStreamReader(mainHttpURLConnection.getInputStream()));
                contentBuilder = new StringBuilder();
                String line;
                // Each line loses its terminator and gains a single '\n'. Example: a body "a\r\nb"
                // becomes "a\nb\n", a body with no line break gains a trailing '\n', and an empty
                // body gives "".
                while ((line = mainBufferedReader.readLine()) != null) {
                    contentBuilder.append(line);
                    contentBuilder.append('\n');
                }
                Timber.d("sendDataUsingPostWithHttpWithThrows -> empty line was set ");

                while ((line = mainBufferedReader.readLine()) != null) {
                    Timber.d(" sendDataUsingPostWithHttpWithThrows -> while loop, added line to string builder ");
                }
                if (mainBufferedReader != null) {
                    mainBufferedReader.close();
                    mainBufferedReader = null;
                    Timber.d(" sendDataUsingPostWithHttpWithThrows -> BufferReader was closed");
                }
                // Both results are set only after the whole body has been read. An exception
                // during reading leaves mResult unchanged here; run then clears it.
                mResultRespons = contentBuilder.toString();
                mResult = OK;
                Timber.d("sendDataUsingPostWithHttpWithThrows -> mResultRespons: " + mResultRespons);
            } else {
                mResult = null;
                mResultRespons = null;
            }
        }
        // Reached on every normal return, including non-200 codes. When a step above throws, this
        // is skipped and run's finally block disconnects instead.
        if (mainHttpURLConnection != null) {
            mainHttpURLConnection.disconnect();
            mainHttpURLConnection = null;
            Timber.d(" sendDataUsingPostWithHttpWithThrows -> connection was disconnected ");
        }
    }


    /**
     * Installs a new TLS default socket factory for the whole process, not just this request.
     * Every HttpsURLConnection created later in the process picks it up, and each HTTPS send
     * replaces it again.
     */
    private static void trustAllCertificatesHttpsWithThrows() throws Exception{
        Timber.d("trustAllHostsHttpsWithThrows");
        SSLContext sslContext = SSLContext.getInstance("TLS");
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, get instance");
        // Null key managers mean no client certificate is offered. The wrapper's constructor
        // throws if the platform has no X509 trust manager, and that failure reaches run as an
        // exception.
        sslContext.init(null, new TrustManager[]{new TrustAnyTrustManager()}, new java.security.SecureRandom());
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, init with new trust manager");
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        Timber.d("trustAllHostsHttpsWithThrows -> ssl context, set default ssl socket factory ");
    }

    /**
     * Updates the static date flags for one certificate. If any argument is null, nothing changes.
     * The flags feed only log output and do not affect whether the certificate is accepted.
     */
    private static void checkCertificateDateValidity(X509Certificate x509CertificateCheckCertificateDate, Date dateBefore, Date currentDate, Date dateAfter){
        Timber.d("checkCertificateDateValidity");
        if (x509CertificateCheckCertificateDate != null && dateAfter != null && currentDate != null && dateBefore != null) {
            int dateBeforeCompareTo;
            int currentDateCompareTo;
            try {
                // checkValidity compares against the current time. The flags its exceptions set
                // are then reconsidered by the comparison below, which overwrites the expiry flag
                // in every case.
                x509CertificateCheckCertificateDate.checkValidity();
            } catch (CertificateExpiredException e) {
                // invalid because purpose expired
                isServerCertificateDateExpired = true;
                Timber.e("checkCertificateDateValidity -> CertificateExpiredException: \n" + e.getLocalizedMessage());
            } catch (CertificateNotYetValidException e) {
                // invalid because purposes not started
                isServerCertificateDateIsInValid = false;
                Timber.e("checkCertificateDateValidity -> CertificateNotYetValidException: \n" + e.getLocalizedMessage());
            }

            // Date.compareTo returns -1, 0 or 1, so the product below stays small. Example with
            // millisecond times start 100, end 300 and now 200: 300 vs 200 gives 1, 200 vs 100
            // gives 1, and the product 1 marks the certificate as not expired.
            dateBeforeCompareTo = dateAfter.compareTo(currentDate);
            currentDateCompareTo = currentDate.compareTo(dateBefore);

            // the current date lies strictly between the certificate's start and end dates
            int dateMultiply = dateBeforeCompareTo * currentDateCompareTo;
            // A product of 0 means now equals the start or the end exactly, and that counts as
            // expired. Example: now 300 with end 300 gives 0 times 1, which is 0.
            if (dateMultiply > 0) {
                isServerCertificateDateExpired = false;
                Timber.d("checkCertificateDateValidity -> 1, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
            } else {
                isServerCertificateDateExpired = true;
                Timber.d("checkCertificateDateValidity -> 2, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
            }
        }
    }

    /**
     * HTTPS version of the connection builder. It installs the TLS default factory before
     * openConnection, because a new HttpsURLConnection takes the default factory when it is
     * created.
     */
    private static HttpsURLConnection setHttpsURLConnectionWithThrows(String url) throws Exception{
        Timber.d("setHttpsURLConnectionWithThrows");
        int postDataLength = 0;
        HttpsURLConnection httpsURLConnection = null;
        if (url == null)
        {
        }else {
            URL httpsUrl = new URL(url);
            Timber.d("setHttpsURLConnectionWithThrows -> new URL: \n" + url);
            trustAllCertificatesHttpsWithThrows();
            Timber.d("setHttpsURLConnectionWithThrows -> set trust to all hosts");
            // The cast requires an https URL. Any other scheme throws ClassCastException, which
            // run catches and reports.
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(httpsUrl.openConnection());
            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection: \n" + httpsURLConnection.toString());
            // Sets the verifier on this connection only, so host checks go through DO_NOT_VERIFY
            // for this request.
            httpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, do not verify certificate ");
            // Example: {"k":"é"} gives a length of 10 bytes, not 9 characters.
            postDataLength = mPostData.toString().getBytes("UTF-8").length;
            Timber.d("setHttpsURLConnectionWithThrows -> set bytes: \n" + postDataLength);
            httpsURLConnection.setFixedLengthStreamingMode(postDataLength);
            Timber.d("setHttpsURLConnectionWithThrows -> set fixed length streaming mode: \n" + postDataLength);
            httpsURLConnection.setDoInput(true);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set do input, true ");
            httpsURLConnection.setDoOutput(true);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set do output, true ");
            httpsURLConnection.setRequestMethod("POST");
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request method, post ");
            httpsURLConnection.setRequestProperty( "Content-Type", "application/json;charset=utf-8");
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request property, json ");
            // This call replaces the JSON value set just above, so form-urlencoded is the
            // Content-Type that is sent.
            httpsURLConnection.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set request property, form ");
            httpsURLConnection.setReadTimeout(200000 /* milliseconds */);
            httpsURLConnection.setConnectTimeout(200000 /* milliseconds */);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set timeout for reader and connection ");
            httpsURLConnection.setUseCaches(false);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set use cache, false ");
            httpsURLConnection.setAllowUserInteraction(false);
            Timber.d("setHttpsURLConnectionWithThrows -> HttpURLConnection, set allow user interaction, false ");
        }
        return httpsURLConnection;
    }

    /**
     * Mirrors the plain-HTTP send step for step, using the separate Https fields so each path's
     * finally block in run closes only its own resources.
     */
    private static void sendDataUsingPostWithHttpsWithThrows(String fileUrl)  throws Exception {
        Timber.d("sendDataUsingPostWithHttpsWithThrows");
        StringBuilder contentBuilder = null;
        int responseCode = 0;

        if (fileUrl == null || fileUrl.isEmpty())
        {
        }else {
            mainHttpsURLConnection = setHttpsURLConnectionWithThrows(fileUrl);
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> httpsURLConnection was set ");
            // Opening the output stream performs the TLS handshake, so
            // TrustAnyTrustManager.checkServerTrusted runs here. A rejected certificate surfaces
            // at this call as an exception.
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
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> data was send to the Virtue from POST ");
            // Blocks until the server sends a status line or the 200-second read timeout expires.
            responseCode = mainHttpsURLConnection.getResponseCode();
            Timber.d("sendDataUsingPostWithHttpsWithThrows -> response code from connection: " + responseCode);

            if(responseCode == HttpURLConnection.HTTP_OK){
                Timber.d("sendDataUsingPostWithHttpsWithThrows -> response code from connection is ok: " + responseCode);

                mainBufferedReaderHttps = new BufferedReader (new InputStreamReader(mainHttpsURLConnection.getInputStream()));
                contentBuilder = new StringBuilder();
                String line;
                // Same line handling as the plain path: each line is followed by one '\n',
                // whatever terminator the server used.
                while ((line = mainBufferedReaderHttps.readLine()) != null) {
                    contentBuilder.append(line);
                    contentBuilder.append('\n');
                }
                Timber.d("sendDataUsingPostWithHttpsWithThrows -> empty line was set ");

                while ((line = mainBufferedReaderHttps.readLine()) != null) {
                    Timber.d(" sendDataUsingPostWithHttpsWithThrows -> while loop, added line to string builder ");
                }
                if (mainBufferedReaderHttps != null) {
                    mainBufferedReaderHttps.close();
                    mainBufferedReaderHttps = null;
                    Timber.d(" sendDataUsingPostWithHttpsWithThrows -> BufferReader was closed");
                }

                // Set only after the body is fully read. On a non-200 code, the else branch clears
                // both results instead.
                mResultRespons = contentBuilder.toString();
                mResult = OK;
                Timber.d("sendDataUsingPostWithHttpsWithThrows -> mResultRespons: " + mResultRespons);
            } else {
                mResult = null;
                mResultRespons = null;
            }
        }
        // Normal-path disconnect. On an exception, run's finally block performs it instead.
        if (mainHttpsURLConnection != null) {
            mainHttpsURLConnection.disconnect();
            mainHttpsURLConnection = null;
            Timber.d(" sendDataUsingPostWithHttpsWithThrows -> connection was disconnected ");
        }
    }

    /**
     * First fixes the transport from the URL, then aligns the scheme with that transport, then
     * dispatches to a send method. Failures never escape: they become mResult null and exception
     * text in mResultRespons.
     */
    @Override
    public void run() {
        setTransferProtocolType(mURL);
        Timber.d("run -> after setTransferProtocolType");

        // Makes the URL's scheme agree with the chosen transport. The default branch is
        // unreachable, because only 1 and 2 are ever assigned.
        switch(int_transferProtocolType) {
            default:
                // nothing
                break;
            case 1:
                if (mURL != null && mURL.startsWith("https")) {
                    // String.replace changes every occurrence of "https" in the URL, not only the
                    // leading scheme.
                    mURL = mURL.replace("https", "http");
                    Timber.d("run -> replace https to http: " + mURL);
                }
                break;
            case 2:
                if (mURL != null && !mURL.startsWith("https")) {
                    if (mURL.startsWith("http")) {
                        mURL = mURL.replace("http", "https");
                        Timber.d("run -> replace http to https: " + mURL);
                    }
                }
                break;
        }

        // Dispatches on the same value as the switch above, so the URL has already been adjusted
        // to match.
        switch(int_transferProtocolType) {
            default:
                // nothing
                break;
            case 1:
                try {
                    sendDataUsingPostWithHttpWithThrows(mURL);
                    Timber.d("run -> after sendDataUsingPostWithHttpWithThrows");
                } catch (Exception ex) {
                    Timber.e("run -> sendDataUsingPostWithHttpWithThrows, Exception: \n" + ex.getLocalizedMessage());
                    // getLocalizedMessage may be null, and equalsIgnoreCase(null) returns false,
                    // so a message-less exception takes the else branch.
                    if ("Connection reset".equalsIgnoreCase(ex.getLocalizedMessage())){
                        mResultRespons = "\n" + "Exception: " + ex.toString() + "\nSwitch to HTTPS Connection";
                    }else{
                        mResultRespons = "\n" + "Exception: " + ex.toString();
                    }
                    // Clears the success marker, so callers can tell a failure from a success by
                    // mResult alone, with the text in mResultRespons.
                    mResult = null;
                    Timber.e("run -> sendDataUsingPostWithHttpWithThrows,  Exception,  \nmResult: " + mResult);
                }finally{
                    // Each flush and close has its own try, so one failing close does not stop the
                    // others from running. After a successful send every field is already null,
                    // and nothing here runs.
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
                    if (mainHttpURLConnection != null) {
                        // Releases the connection if the send threw before its own disconnect
                        // step, then clears the field for the next run.
                        mainHttpURLConnection.disconnect();
                        mainHttpURLConnection = null;
                        Timber.d(" sendDataUsingPostWithHttpWithThrows -> finally, connection was disconnected ");
                    }
                }
                Timber.d("run -> sendDataUsingPostWithHttpWithThrows, send data for http connection done ");
                break;
            // The HTTPS failure handling matches case 1, except there is no special message for a
            // connection reset.
            case 2:
                try {
                    sendDataUsingPostWithHttpsWithThrows(mURL);
                    Timber.d("run -> after sendDataUsingPostWithHttpsWithThrows");
                } catch (Exception ex) {
                    Timber.e("run -> sendDataUsingPostWithHttpsWithThrows, Exception: \n" + ex.getLocalizedMessage());
                    // toString includes the exception class name, so for example a certificate
                    // rejection appears with its exception type in the response text.
                    mResultRespons = "\n" + "Exception: " + ex.toString();
                    mResult = null;
                    Timber.e("run -> sendDataUsingPostWithHttpsWithThrows,  Exception,  \nmResult: " + mResult);
                }finally{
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
                    // Reached only if reading the 200 body threw, because the normal path closes
                    // and nulls the reader itself.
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
        }
    }

    /**
     * Wraps the platform's default X509 trust manager. Every accept or reject decision comes from
     * it, while server checks additionally record each certificate's subject and date flags into
     * the static fields.
     */
    private static class TrustAnyTrustManager implements X509TrustManager {
        private static final String TAG ="TrustAnyTrustManager";
        private final X509TrustManager defaultTrustManager;

        TrustAnyTrustManager() throws GeneralSecurityException {
            // Initialising the factory with a null KeyStore loads the system's default trusted
            // certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager found = null;
            // Takes the first X509 trust manager the factory offers. If there is none,
            // construction fails with KeyStoreException, so no context is ever built around a
            // missing delegate.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (found == null) {
                throw new KeyStoreException("No X509TrustManager available");
            }
            defaultTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Timber.d("checkClientTrusted");
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Timber.d("checkServerTrusted");
            // Visits every certificate in the chain in order, overwriting the shared DN and flags
            // each time, so the last certificate's values remain afterwards.
            for (final X509Certificate cert : chain)
            {
                //Make sure that it hasn't expired.
                String certificationType = cert.getType();
                Date certAfterDate = cert.getNotAfter();
                Date certBeforeDate = cert.getNotBefore();
                Date currentDate = new java.util.Date();
                String certDnName = cert.getSubjectX500Principal().getName();
                int certVersion = cert.getVersion();
                serverCertificateIssuerInformationDn = certDnName;
                Timber.d("checkServerTrusted -> set the server issuer information");
                Timber.d("checkServerTrusted -> \ncertification type: " + certificationType + " \ncert before Date: " + certBeforeDate + " \ncurrent Date: " + currentDate + " \ncert afterDate: " + certAfterDate
                + " \ncert dn name: " + certDnName + " \ncert version: " + certVersion);
                // Only updates the static flags for logging. The outcome does not stop the loop or
                // influence trust.
                checkCertificateDateValidity(cert, certBeforeDate, currentDate, certAfterDate);
                Timber.d("checkServerTrusted -> checkCertificateDateValidity, " + " \nisServerCertificateDateExpired: " + isServerCertificateDateExpired + " \nisServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid);
                Timber.d("checkServerTrusted -> checkCertificateDateValidity, done");
            }
            // The real decision: the default manager throws CertificateException to reject the
            // chain, and that rejection fails the handshake in the send method.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            Timber.d("getAcceptedIssuers");
            // Both branches return the default manager's issuers, so the DN comparison changes
            // only which log line is written.
            if (serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_1) && serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_2)){
                Timber.d("getAcceptedIssuers -> the dn info partially match the original Virtue info, pass"+ ", \n isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid
                + " \nserverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
                return defaultTrustManager.getAcceptedIssuers();
            }else{
                Timber.d("getAcceptedIssuers -> the dn info doesn't match the original Virtue info, pass" + ", \n isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid
                + " \nserverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
                return defaultTrustManager.getAcceptedIssuers();
            }
        }
    }
}
