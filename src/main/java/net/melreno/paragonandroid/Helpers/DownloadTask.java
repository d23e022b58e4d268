/*
 * Performs one HTTP or HTTPS GET on a background thread. run waits one second, picks the transfer
 * protocol from the URL prefix, then reads the whole response line by line into mResult and puts
 * the numeric session id from any line containing session_id into mDownloadedSessionId. The URL,
 * connections, streams, readers, results and certificate flags are all static, so every instance
 * and caller shares one set, and each new constructor call replaces the URL for all of them. For
 * HTTPS, the process-wide default socket factory is replaced with one whose trust manager defers
 * to the platform default trust manager and also logs each certificate's subject and date state.
 * Callers read the outcome through the static getters after run returns; on failure mResult holds
 * the exception text instead of a body.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

public class DownloadTask implements Runnable {

    //<editor-fold desc="-------------------------  fields -------------------------">

    private static final String TAG = "DownloadTask";

    /**
     * Appended after every line read, because readLine drops line terminators; on Android this is
     * "\n", so a body "a\r\nb" is stored as "a\nb\n".
     */
    private static final String newline = System.getProperty("line.separator");

    /**
     * Connection, stream and reader handles are static so that run's finally block can close
     * whatever a read method left open when it threw part way through.
     */
    private static HttpURLConnection mainHttpURLConnection = null;

    private static HttpsURLConnection mainHttpsURLConnection = null;

    private static InputStream mainInputStream = null;

    private static InputStream mainInputStreamHttps = null;

    private static BufferedReader mainBufferedReader = null;

    private static BufferedReader mainBufferedReaderHttps = null;

    private static String mURL;

    /**
     * Either the response body, with each line followed by the line separator, or text starting
     * with "\nException: ". A null or empty URL makes the read methods return early, so the value
     * from the previous run is kept.
     */
    public static String mResult;

    /**
     * Starts as 1 (plain HTTP); a URL that starts with neither "http" nor "https" leaves whatever
     * value an earlier run set.
     */
    private static int int_transferProtocolType = 1;
    /**
     * Never cleared before a download, so a response with no session_id line leaves the id from an
     * earlier run in place.
     */
    public static String mDownloadedSessionId;
    /**
     * Held weakly so that this task does not keep the Context from being garbage collected.
     */
    private static WeakReference<Context> m_context;

    //</editor-fold>

    //<editor-fold desc="-------------------------  getters  -------------------------">
    public static String getmResult() {
        return mResult;
    }

    public static String getmDownloadedSessionId() {
        return mDownloadedSessionId;
    }

    public static int getInt_transferProtocolType() {
        return int_transferProtocolType;
    }
    //</editor-fold>

    //<editor-fold desc="-------------------------  constructor  -------------------------">
    public DownloadTask(String aUrl, Context aContext) {
        // Writes the shared static URL, so the latest constructed task decides what any later run
        // downloads.
        DownloadTask.mURL = aUrl;
        m_context = new WeakReference<>(aContext);
    }

    //</editor-fold>

    //<editor-fold desc="-------------------------  static methods  -------------------------">

    // <editor-fold desc="-------------------------  read data from Get  -------------------------">

    /**
     * Get session id from given line
     * <p>
     * uses regex for getting session id
     * a null or empty line gives null
     * it will check that parameter contains string session_id
     * only then it will try to parse line
     * if line doesn't contain session_id it will return null
     *
     * @param aLine line read from the response
     * @return value of session id from given parameter
     */
    private static String getSessionId(String aLine) {
        Timber.d("getSessionId ");

        String result = null;
        if (aLine == null) {
            return null;
        }

        if (aLine.isEmpty()) {
            return null;
        }

        try {

            if (aLine.contains("session_id")) {
                Timber.d("getSessionId  -> line includes session id: " + aLine);
                // got string cut every thing exclude the session id and any char does not number before it
                String string_session_id_with_start_with_any_char = aLine.replaceAll(".*?session_id[^0-9]*", "");
                Timber.d("getSessionId  -> line shows number first then some character if exist: " + string_session_id_with_start_with_any_char);
                // Anchored at the start, so the digits must begin the remaining text; a line such
                // as "session_id abc" reduces to "" and falls back below.
                String regex = "^(\\d+)(\\D|$)";
                // Fallback value. When no digits follow "session_id", the pattern below finds
                // nothing and the method returns "1".
                String number = "1";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(string_session_id_with_start_with_any_char);

                // The match is the leading digit run plus one non-digit if any, for example "42;".
                // The replace below strips that last character, leaving "42".
                if (matcher.find()) {

                    number = matcher.group();
                    Timber.d("getSessionId  -> match first number with some char if exist: " + number);

                }
                //replace any char that is not numeric
                String session_id_value = number.replaceAll("[^0-9]", "");


                Timber.d("getSessionId  -> ignore numbers - match and delete any other characters " + session_id_value);

                result = session_id_value;


            }

        } catch (Exception e) {

            // Any exception gives null, which the read loops treat as "no id on this line" and
            // skip.
            Timber.d("getSessionId  -> Exception: \n" + e.getLocalizedMessage());
            result = null;
        }

        return result;
    }

    /**
     * Set transfer protocol type according to url
     * <p>
     * check if given url start with string value of http
     * if yes , set transfer protocol type to 1, which equal to normal http connection
     * else check if url start with https
     * if yes, set transfer protocol type to 2, which equal to secure https connection
     *
     * @param aUrl given url might be start with string value of http, or https
     */
    private static void setTransferProtocolType(String aUrl) {
        final int http_type = 1;
        final int https_type = 2;

        Timber.d("setTransferProtocolType ");
        if (aUrl == null) {
            return;
        }

        if (!aUrl.startsWith("https") && aUrl.startsWith("http")) {
            int_transferProtocolType = http_type;
        }

        if (aUrl.startsWith("https")) {
            int_transferProtocolType = https_type;
        }

    }

    /**
     * Same GET setup as setHttpURLConnectionWithThrows, but any failure is logged, a partly built
     * connection is disconnected and null is returned, so a caller must check for null rather than
     * catch.
     */
    private static HttpURLConnection setHttpURLConnectionWithCatch(String aUrl) {

        Timber.d("setHttpURLConnection");

        if (aUrl == null) {
            return null;
        }

        HttpURLConnection httpURLConnection = null;
        URL url;
        try {
            url = new URL(aUrl);

            Timber.d("setHttpURLConnection -> new URL: \n" + aUrl);

            // openConnection does not contact the server yet; the request is sent on the first
            // input access. FirebasePerfUrlConnection.instrument wraps the connection for Firebase
            // Performance Monitoring, and the result is cast back to the HTTP type.
            httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            Timber.d("setHttpURLConnection -> HttpURLConnection: \n" + httpURLConnection.toString());

            httpURLConnection.setDoInput(true);

            Timber.d("setHttpURLConnection -> HttpURLConnection, set do input ");

            httpURLConnection.setDoOutput(false);

            Timber.d("setHttpURLConnection -> HttpURLConnection, set do output ");

            httpURLConnection.setRequestMethod("GET");

            Timber.d("setHttpURLConnection -> HttpURLConnection, set request method ");

            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            // 200 000 ms applies separately to connecting and to each blocking read, so a server
            // that trickles data can hold the thread much longer than 200 seconds in total.
            final int ms = 200 * 1000; // 200 sec

            httpURLConnection.setReadTimeout(ms);

            httpURLConnection.setConnectTimeout(ms);

            Timber.d("setHttpURLConnection -> HttpURLConnection, set timeout for reader and connection ");

        } catch (Exception message) {
            Timber.e("setHttpURLConnection -> Exception: \n" + message.getLocalizedMessage());

            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            httpURLConnection = null;
        }

        return httpURLConnection;
    }

    /**
     * Same settings as the catching variant, but URL and connection errors propagate to the
     * caller.
     */
    private static HttpURLConnection setHttpURLConnectionWithThrows(String aUrl) throws Exception {

        Timber.d("setHttpURLConnectionWithThrows");

        HttpURLConnection httpURLConnection = null;
        if (aUrl == null) {
            return null;
        }

        URL url = new URL(aUrl);

        Timber.d("setHttpURLConnectionWithThrows -> new URL: \n" + aUrl);

        httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection: \n" + httpURLConnection.toString());

        httpURLConnection.setDoInput(true);

        Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do input ");

        httpURLConnection.setDoOutput(false);

        Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set do output ");

        httpURLConnection.setRequestMethod("GET");

        Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set request method ");

        httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

        final int ms = 200 * 1000; // 200 sec

        httpURLConnection.setReadTimeout(ms);

        httpURLConnection.setConnectTimeout(ms);

        Timber.d("setHttpURLConnectionWithThrows -> HttpURLConnection, set timeout for reader and connection ");

        return httpURLConnection;
    }

    /**
     * Reads the whole body over plain HTTP into mResult and updates mDownloadedSessionId. The
     * connection, stream and reader go into the static fields before use, so that if any step
     * throws, run's finally block can still close them.
     */
    private static void readDataFromGetUsingHttpWithThrows(String aUrl) throws Exception {

        Timber.d("readDataFromGetUsingHttpWithThrows");

        if (aUrl == null) {
            return;
        }

        if (aUrl.isEmpty()) {
            return;
        }

        // create connection
        mainHttpURLConnection = setHttpURLConnectionWithThrows(aUrl);

        Timber.d("readDataFromGetUsingHttpWithThrows -> httpURLConnection was set ");

        String line;

        // getInputStream sends the request and waits for the response; for an error status it
        // throws an IOException, which run turns into the mResult text.
        mainInputStream = new BufferedInputStream(mainHttpURLConnection.getInputStream());

        Timber.d("readDataFromGetUsingHttpWithThrows -> inputStream was set ");

        // The 8-character buffer only makes the reader refill more often; readLine still returns
        // whole lines of any length.
        mainBufferedReader = new BufferedReader(new InputStreamReader(mainInputStream, "utf-8"), 8);

        Timber.d("readDataFromGetUsingHttpWithThrows -> bufferedReader was set ");

        StringBuilder stringBuilder = new StringBuilder();

        Timber.d("readDataFromGetUsingHttpWithThrows -> stringBuilder was set ");

        line = "";

        Timber.d("readDataFromGetUsingHttpWithThrows -> empty line was set ");


        while ((line = mainBufferedReader.readLine()) != null) {

            Timber.d(" readDataFromGetUsingHttpWithThrows -> while loop, line: " + line + newline);

            stringBuilder.append(line).append(newline);

            Timber.d(" readDataFromGetUsingHttpWithThrows -> while loop, added line to string builder ");

            if (line.contains("session_id")) {

                Timber.d(" readDataFromGetUsingHttpWithThrows -> while loop, line contains session id ");

                // getSessionId is called up to three times per line with the same result. A later
                // line carrying an id overwrites an id found earlier in the same body.
                if (getSessionId(line) != null && !getSessionId(line).isEmpty()) {

                    mDownloadedSessionId = getSessionId(line);

                    Timber.d(" readDataFromGetUsingHttpWithThrows -> while loop, session id was set: " + mDownloadedSessionId);
                }
            }
        }

        mResult = stringBuilder.toString();

        Timber.d(" readDataFromGetUsingHttpWithThrows -> after while loop, mResult: " + mResult);

        // On the normal path the resources are closed here and the fields set to null, so run's
        // finally block sees null and skips a second close.
        if (mainBufferedReader != null) {

            mainBufferedReader.close();

            mainBufferedReader = null;

            Timber.d(" readDataFromGetUsingHttpWithThrows -> after while loop, buffer reader was close ");
        }

        if (mainInputStream != null) {

            mainInputStream.close();

            mainInputStream = null;

            Timber.d(" readDataFromGetUsingHttpWithThrows -> after while loop, input stream was close ");

        }

        if (mainHttpURLConnection != null) {

            mainHttpURLConnection.disconnect();

            mainHttpURLConnection = null;

            Timber.d(" readDataFromGetUsingHttpWithThrows -> after while loop, http connection was disconnected ");

        }

    }

    // </editor-fold>

    // <editor-fold desc="-------------------------  trust certificate  -------------------------">
    private static void trustAllCertificatesHttpsWithThrows() throws Exception {

        // Replaces the process-wide default SSLSocketFactory of HttpsURLConnection. It must run
        // before openConnection, because a new HttpsURLConnection takes the default factory when
        // it is created, and it also applies to every HttpsURLConnection opened later anywhere in
        // the process.
        Timber.d("trustAllHostsHttpsWithThrows");

            SSLContext sslContext = SSLContext.getInstance("TLS");

            Timber.d("trustAllHostsHttpsWithThrows -> ssl context, get instance");

            TrustManager[] trustManagers = new TrustManager[]{new TrustAnyTrustManager()};

            // A null key manager array means no client certificate is offered during the
            // handshake.
            sslContext.init(null, trustManagers, new SecureRandom());

            Timber.d("trustAllHostsHttpsWithThrows -> ssl context, init with new trust manager");

            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            Timber.d("trustAllHostsHttpsWithThrows -> ssl context, set default ssl socket factory ");
    }

    /**
     * Shared by every certificate check. The expired flag is recomputed for each certificate, so
     * after a chain it reflects the last certificate checked. isServerCertificateDateIsInValid
     * starts true, is only ever set to false on a not-yet-valid certificate, and is not set back
     * in the code shown. Both flags feed log output only.
     */
    private static boolean isServerCertificateDateExpired = false;
    private static boolean isServerCertificateDateIsInValid = true;

    /**
     * Any null argument returns without touching the flags.
     */
    private static void checkCertificateDateValidity(X509Certificate aX509Certificate, Date aNotBeforeDate, Date aCurrentDate, Date aNotAfterDate) {
        Timber.d("checkCertificateDateValidity");
        if (aX509Certificate == null) {
            return;
        }

        if (aNotAfterDate == null) {
            return;
        }

        if (aCurrentDate == null) {
            return;
        }

        if (aNotBeforeDate == null) {
            return;
        }

        try {
            // checkValidity tests against the current time; its exceptions only set flags, and the
            // expired flag is then overwritten by the comparison below in every case.
            aX509Certificate.checkValidity();
        } catch (CertificateExpiredException e) {
            isServerCertificateDateExpired = true;
            Timber.e("checkCertificateDateValidity -> CertificateExpiredException: \n" + e.getLocalizedMessage());
        } catch (CertificateNotYetValidException e) {
            isServerCertificateDateIsInValid = false;
            Timber.e("checkCertificateDateValidity -> CertificateNotYetValidException: \n" + e.getLocalizedMessage());
        }

        // Date.compareTo gives a negative, zero or positive value, so the product is positive only
        // when both comparisons have the same sign. notBefore < now < notAfter gives (+)(+) > 0,
        // so not expired; now > notAfter gives (-)(+) < 0, so expired; now exactly on either bound
        // gives 0, which also counts as expired.
        if (aNotAfterDate.compareTo(aCurrentDate) * aCurrentDate.compareTo(aNotBeforeDate) > 0) {
            isServerCertificateDateExpired = false;
            Timber.d("checkCertificateDateValidity -> 1, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
        } else {
            isServerCertificateDateExpired = true;
            Timber.d("checkCertificateDateValidity -> 2, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
        }
    }
    // </editor-fold>

    // <editor-fold desc="-------------------------  hostname verifier  -------------------------">
    final static HostnameVerifier DO_NOT_VERIFY  =  new HostnameVerifier() {
        // Passes each check to HttpsURLConnection's default hostname verifier, so a host is
        // accepted or rejected exactly as that verifier decides for the session.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Order matters: the default socket factory is installed before openConnection so that this
     * connection picks it up, and then this connection's hostname verifier and GET settings are
     * applied.
     */
    private static HttpsURLConnection setHttpsURLConnectionWithThrows(String aUrl) throws Exception {

        Timber.d("setHttpsURLConnectionWithThrows");

        HttpsURLConnection httpsURLConnection;
        URL url;
        if (aUrl == null) {
            return null;
        }

            // There is no try here, so URL, TLS setup and connection errors propagate to
            // readDataFromGetUsingHttpsWithThrows and on to run.
            url = new URL(aUrl);
            Timber.d("setHttpsURLConnectionWithThrows -> new URL: \n" + aUrl);
            // start trust certificate
             trustAllCertificatesHttpsWithThrows();
            Timber.d("setHttpsURLConnectionWithThrows -> set trust to all hosts");
            // end trust certificate

            httpsURLConnection = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection: \n" + httpsURLConnection.toString());

            httpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY);

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, set hostname verifier ");

            httpsURLConnection.setDoInput(true);

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, set do input ");

            httpsURLConnection.setDoOutput(false);

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, set do output ");

            httpsURLConnection.setRequestMethod("GET");

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, set request method ");

            httpsURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            final int ms = 200 * 1000; // 200 sec

            httpsURLConnection.setReadTimeout(ms);

            httpsURLConnection.setConnectTimeout(ms);

            Timber.d("setHttpsURLConnectionWithThrows -> HttpsURLConnection, set timeout for reader and connection ");

        return httpsURLConnection;
    }

    /**
     * Same read, session id and close sequence as the HTTP variant, but it uses its own static
     * HTTPS connection, stream and reader fields.
     */
    private static void readDataFromGetUsingHttpsWithThrows(String aUrl) throws Exception {
        Timber.d("readDataFromGetUsingHttpsWithThrows");
        if (aUrl == null) {
            return;
        }

        if (aUrl.isEmpty()) {
            return;
        }

        mainHttpsURLConnection = setHttpsURLConnectionWithThrows(aUrl);
        Timber.d("readDataFromGetUsingHttpsWithThrows -> httpsURLConnection was set ");

        // The TLS handshake happens here, which is when checkServerTrusted runs; a rejected chain
        // or hostname throws at this point, and run stores the exception text in mResult.
        mainInputStreamHttps = new BufferedInputStream(mainHttpsURLConnection.getInputStream());
        Timber.d("readDataFromGetUsingHttpsWithThrows -> inputStream was set ");

        mainBufferedReaderHttps = new BufferedReader(new InputStreamReader(mainInputStreamHttps, "utf-8"), 8);
        Timber.d("readDataFromGetUsingHttpsWithThrows -> bufferedReader was set ");

        StringBuilder stringBuilder = new StringBuilder();
        Timber.d("readDataFromGetUsingHttpsWithThrows -> stringBuilder was set ");

        String line = "";
        Timber.d("readDataFromGetUsingHttpsWithThrows -> empty line was set ");

        while ((line = mainBufferedReaderHttps.readLine()) != null) {
            Timber.d(" readDataFromGetUsingHttpsWithThrows -> while loop, line: " + line + newline);

            stringBuilder.append(line).append(newline);
            Timber.d(" readDataFromGetUsingHttpsWithThrows -> while loop, added line to string builder ");

            if (line.contains("session_id")) {
                Timber.d(" readDataFromGetUsingHttpsWithThrows -> while loop, line contains session id ");

                if (getSessionId(line) != null && !getSessionId(line).isEmpty()) {

                    mDownloadedSessionId = getSessionId(line);

                    Timber.d(" readDataFromGetUsingHttpsWithThrows -> while loop, session id was set: " + mDownloadedSessionId);
                }
            }
        }

        mResult = stringBuilder.toString();

        Timber.d(" readDataFromGetUsingHttpsWithThrows -> after while loop, mResult: " + mResult);

        if (mainBufferedReaderHttps != null) {
            mainBufferedReaderHttps.close();

            mainBufferedReaderHttps = null;

            Timber.d(" readDataFromGetUsingHttpsWithThrows -> after while loop, buffer reader was close ");
        }

        if (mainInputStreamHttps != null) {
            mainInputStreamHttps.close();

            mainInputStreamHttps = null;

            Timber.d(" readDataFromGetUsingHttpsWithThrows -> after while loop, input stream was close ");

        }

        if (mainHttpsURLConnection != null) {
            mainHttpsURLConnection.disconnect();

            mainHttpsURLConnection = null;

            Timber.d(" readDataFromGetUsingHttpsWithThrows -> url connection was disconnected ");
        }
    }
    // </editor-fold>

    //</editor-fold>

    //<editor-fold desc="-------------------------  subclasses  -------------------------">

    private static String serverCertificateIssuerInformationDn = null;

    /**
     * Compared against the stored subject DN in getAcceptedIssuers, where the result only chooses
     * which log message is written.
     */
    private static final String SERVER_DN_INFO_COMPARE_1 = "CN=SampleServer,C=XX,ST=Sample County,L=Sample Town";
    private static final String SERVER_DN_INFO_COMPARE_2 = "OU=SampleUnit,O=Sample Company";

    /**
     * Wraps the platform's default X509 trust manager: every trust decision is delegated to it.
     * Server checks also record each certificate's subject DN and date flags in the outer class's
     * static fields for logging.
     */
    private static class TrustAnyTrustManager implements X509TrustManager {

        private static final String TAG = "TrustAnyTrustManager";

        private final X509TrustManager defaultTrustManager;

        /**
         * Initialising the factory with a null KeyStore selects the system's default trust store.
         * The first X509TrustManager found is kept, and construction fails with
         * GeneralSecurityException if there is none, which in turn makes
         * trustAllCertificatesHttpsWithThrows throw.
         */
        TrustAnyTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (found == null) {
                throw new GeneralSecurityException("No X509TrustManager available");
            }
            defaultTrustManager = found;
        }

        // <editor-fold desc="-------------------------  check client trusted  -------------------------">

        @Override
        public void checkClientTrusted(X509Certificate[] aX509Certificate, String s) throws CertificateException {
            Timber.d("checkClientTrusted");
            defaultTrustManager.checkClientTrusted(aX509Certificate, s);
        }

        // </editor-fold>

        // <editor-fold desc="-------------------------  check server trusted  -------------------------">

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, String authType) throws CertificateException {

            Timber.d("checkServerTrusted");

            // The default check runs first; if it throws, the loop below is skipped and the
            // handshake fails with that exception.
            defaultTrustManager.checkServerTrusted(chain, authType);

            // Walks the whole chain in order, so serverCertificateIssuerInformationDn ends up
            // holding the subject DN of the last certificate in the chain.
            for (X509Certificate aChain : chain) {


                // getType gives the certificate type, such as "X.509", not a signature algorithm.
                String sig_algorithm = aChain.getType();
                Date notAfter = aChain.getNotAfter();
                Date notBefore = aChain.getNotBefore();
                Date current_date = new Date();
                String dn_name = aChain.getSubjectX500Principal().getName();
                int cert_version = aChain.getVersion();


                serverCertificateIssuerInformationDn = dn_name;
                Timber.d("checkServerTrusted -> set the server issuer information");

                Timber.d("checkServerTrusted -> \n"
                        + "certification type: " + sig_algorithm + " \n"
                        + "cert before Date: " + notBefore + " \n"
                        + "current Date: " + current_date + " \n"
                        + "cert afterDate: " + notAfter + " \n"
                        + "cert dn name: " + dn_name + " \n"
                        + "cert version: " + cert_version);

                // try to check certificate valid dates
                checkCertificateDateValidity(aChain, notBefore, current_date, notAfter);

                Timber.d("checkServerTrusted -> checkCertificateDateValidity,  \n"
                        + "isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n"
                        + "isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid);

                Timber.d("checkServerTrusted -> checkCertificateDateValidity, done");
            }

        }

        // </editor-fold>

        // <editor-fold desc="-------------------------  get accepted issuers  -------------------------">

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            Timber.d("getAcceptedIssuers");
            // The default issuer list is returned whichever branch runs; the DN comparison only
            // changes the log text.
            X509Certificate aX509Certificate[] = defaultTrustManager.getAcceptedIssuers();

            // Reads the DN that checkServerTrusted stored, so it depends on a server check having
            // run first.
            if (serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_1)
                    && serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_2)) {

                Timber.d("getAcceptedIssuers -> the dn info partially match the original Virtue info, pass, \n"
                        + " isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n"
                        + " isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid + " \n"
                        + "serverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);

            } else {

                Timber.d("getAcceptedIssuers -> the dn info doesn't match the original Virtue info, pass, \n"
                        + " isServerCertificateDateExpired: " + isServerCertificateDateExpired + " \n"
                        + " isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid + " \n"
                        + "serverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
            }

            return aX509Certificate;
        }

        // </editor-fold>
    }

    //</editor-fold>

    //<editor-fold desc="-------------------------  overrides  -------------------------">

    @Override
    public void run() {
        // make sure the async task is done first before read any data
        try {
            // A fixed one-second delay before reading; an interrupt is only logged, and the
            // download still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Timber.e("run -> sleep,  Exception \n" + e.getLocalizedMessage());
        }

        /* set protocol type for connection */
        setTransferProtocolType(mURL);

        Timber.d("run -> after setTransferProtocolType");

        // Aligns the URL's scheme with the chosen type; String.replace changes every occurrence of
        // the text in the URL, not only the prefix.
        switch (int_transferProtocolType) {
            case 1: {

                if (mURL.startsWith("https")) {
                    mURL = mURL.replace("https", "http");
                    Timber.d("run -> replace https to http: " + mURL);
                }
                break;
            }

            case 2: {
                if (!mURL.startsWith("https") && mURL.startsWith("http")) {
                    mURL = mURL.replace("http", "https");
                    Timber.d("run -> replace http to https: " + mURL);
                }
                break;
            }
        }


        // Each case catches every exception, so run never throws, and its finally block closes
        // whatever the read method left open before it failed.
        switch (int_transferProtocolType) {
            case 1: {


                try {

                    readDataFromGetUsingHttpWithThrows(mURL);

                    Timber.d("run -> after readDataFromGetUsingHttpWithThrows");

                } catch (Exception exception) {
                    Timber.e("run -> readDataFromGetUsingHttpWithThrows, Exception: \n" + exception.toString());

                    // A "Connection reset" message only adds a hint to mResult; run itself makes
                    // no second request over HTTPS.
                    if ("Connection reset".equalsIgnoreCase(exception.getLocalizedMessage())) {


                        mResult = "\nException: " + exception.toString() + "\nSwitch to HTTPS Connection";

                    } else {
                        mResult = "\nException: " + exception.toString();
                    }

                    Timber.e("run -> readDataFromGetUsingHttpWithThrows,  Exception,  \nmResult: " + mResult);
                } finally {
                    // Also reached on success, when the read method has already closed these and
                    // set them to null, so nothing is closed twice.
                    if (mainBufferedReader != null) {
                        try {
                            mainBufferedReader.close();
                            mainBufferedReader = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" run -> finally, buffer reader was close ");
                    }

                    if (mainInputStream != null) {
                        try {
                            mainInputStream.close();
                            mainInputStream = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" run -> finally, input stream was close ");
                    }

                    if (mainHttpURLConnection != null) {
                        mainHttpURLConnection.disconnect();
                        mainHttpURLConnection = null;
                        Timber.d(" run -> finally, http connection was disconnected ");
                    }
                }


                Timber.d("run -> readDataFromGetUsingHttpWithThrows, read data for http connection done ");

                break;
            }

            case 2: {

                try {

                    readDataFromGetUsingHttpsWithThrows(mURL);

                    Timber.d("run -> after readDataFromGetUsingHttpsWithThrows");

                } catch (Exception e) {
                    Timber.e("run -> readDataFromGetUsingHttpsWithThrows, Exception: \n" + e.toString());

                    // On HTTPS failure mResult is the exception text alone, with no protocol hint.
                    mResult = "\nException: " + e.toString();

                    Timber.e("run -> readDataFromGetUsingHttpsWithThrows, Exception,  \nmResult: " + mResult);

                } finally {
                    if (mainBufferedReaderHttps != null) {
                        try {
                            mainBufferedReaderHttps.close();
                            mainBufferedReaderHttps = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" run -> finally, buffer reader was close ");
                    }

                    if (mainInputStreamHttps != null) {
                        try {
                            mainInputStreamHttps.close();
                            mainInputStreamHttps = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" run -> finally, input stream was close ");
                    }

                    if (mainHttpsURLConnection != null) {
                        mainHttpsURLConnection.disconnect();
                        mainHttpsURLConnection = null;
                        Timber.d(" run -> finally, url connection was disconnected ");
                    }
                }


                Timber.d("run -> readDataFromGetUsingHttpsWithThrows,  read data for https connection done ");
                break;
            }


        }
    }

    //</editor-fold>

}
