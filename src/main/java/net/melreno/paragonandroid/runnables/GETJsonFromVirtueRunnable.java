/*
 * Downloads a response body with an HTTP GET on a worker thread and leaves the text, plus any
 * session id found in it, in static fields for callers to read. The constructor stores the URL
 * statically. run then picks plain HTTP or HTTPS from the URL prefix, opens a configured
 * connection and reads the body line by line into mResult, passing each line that mentions
 * session_id to getSessionId. For HTTPS a fresh TLS socket factory is built around
 * TrustAnyTrustManager, which records the server certificate's subject and date checks in static
 * fields and leaves the trust decision to the platform. Because all state is static, every
 * instance shares one URL, one result and one set of open streams.
 */
package net.melreno.paragonandroid.runnables;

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
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

public class GETJsonFromVirtueRunnable implements Runnable {
    private static final String TAG = "GETJsonFromVirtueRunnable";

    /**
     * Holds the body of the last completed run, with lines joined by the platform line separator;
     * after a failure it holds a newline, then "Exception: " and the exception's text.
     */
    public static String mResult;
    /**
     * Keeps the last non-empty id found; a run whose body has no session_id line leaves the
     * previous value in place, and nothing here resets it.
     */
    public static String mDownloadedSessionId;
    /**
     * Static, so constructing any new instance replaces the URL that every instance's run will
     * fetch.
     */
    private static String mURL;

    private static WeakReference<Context> m_context;
    private static final String SERVER_DN_INFO_COMPARE_1 = "CN=ParagonVirtue,C=UK,ST=Greater Manchester,L=Worsley";

    private static final String SERVER_DN_INFO_COMPARE_2 = "OU=Melreno,O=Delivery Software Ltd";
    private static final String newline = System.getProperty("line.separator");

    /**
     * Set by the read methods and nulled after each close, so run's finally block closes only what
     * an exception left open and never closes anything twice.
     */
    private static HttpURLConnection mainHttpURLConnection = null;
    private static HttpsURLConnection mainHttpsURLConnection = null;
    private static InputStream mainInputStream = null;
    private static InputStream mainInputStreamHttps = null;
    private static BufferedReader mainBufferedReader = null;
    private static BufferedReader mainBufferedReaderHttps = null;

    // 1 = http, 2 = https
    private static int int_transferProtocolType = 1;

    /**
     * Reports the protocol the last run chose, 1 for HTTP and 2 for HTTPS; the value persists
     * between runs.
     */
    public static int getInt_transferProtocolType() { return int_transferProtocolType; }

    // certificate state recorded by TrustAnyTrustManager during the handshake
    private static boolean isServerCertificateDateExpired = false;
    /**
     * Starts true and is only ever set to false, when a certificate in a chain is not yet valid;
     * nothing here sets it back, so one such handshake leaves it false for the rest of the
     * process.
     */
    private static boolean isServerCertificateDateIsInValid = true;
    /**
     * Subject distinguished name of the last certificate in the most recent chain seen by
     * checkServerTrusted; null until a handshake has run.
     */
    private static String serverCertificateIssuerInformationDn = null;
    /**
     * Rebuilt from a new SSLContext before every HTTPS connection and then installed on that
     * connection.
     */
    private static SSLSocketFactory trustAnySocketFactory = null;

    // host names are verified by the platform's default hostname verifier
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static String getmResult() {
        return mResult;
    }

    public static String getmDownloadedSessionId() {
        return mDownloadedSessionId;
    }

    /**
     * Both values go into static fields, replacing whatever an earlier instance stored.
     */
    public GETJsonFromVirtueRunnable(String url,Context con) { mURL = url; m_context = new WeakReference<Context>(con);}

    /**
     * Returns null for a null line, an empty line or one without session_id, otherwise a string of
     * digits. For {"session_id": 123, "user": 7} the first replace leaves 123, "user": 7}, the
     * pattern matches "123," and stripping the comma yields 123. The first replace removes every
     * non-digit after the marker, so the digits taken are whatever first follows it, even if they
     * belong to a later field.
     */
    private static String getSessionId(String line) {
        final String METHOD_NAME = "getSessionId ";
        Timber.d(METHOD_NAME);

        String session_id_number = null;

        if(line == null) return session_id_number;
        if(line.isEmpty()) return session_id_number;

        try {
            if(line.contains("session_id")){
                Timber.d(METHOD_NAME + " -> line includes session id: " + line);
                // drop everything up to the first digit after the session id word
                String line_int  = line.replaceAll(".*?" + "session_id" + "[^0-9]*", "");
                Timber.d(METHOD_NAME + " -> line shows number first then some character if exist: " + line_int);
                //   /^(\d+)(\D|$)/; match the leading number together with the first non-digit character after it if any,
                // e.g. 123< ; when there is no such match the default "1" is kept
                //   /[^0-9]/ then removes the non-digit characters, leaving 123

                String regexRule = "^(\\d+)(\\D|$)";
                Pattern p = Pattern.compile(regexRule);
                Matcher m = p.matcher(line_int);
                // For a line ending in "session_id":"" the replace leaves an empty string, nothing
                // matches, and the id becomes 1.
                String line_int_match = "1";
                if (m.find()) {
                    line_int_match = m.group();
                    Timber.d(METHOD_NAME + " -> match first number with some char if exist: " + line_int_match);
                }

                String line_int_only = line_int_match.replaceAll("[^0-9]", "");
                Timber.d(METHOD_NAME + " -> ignore numbers - match and delete any other characters " + line_int_only);

                session_id_number = line_int_only;
            }
        }catch (Exception ex) {
            Timber.d(METHOD_NAME + " -> Exception: \n" + ex.getLocalizedMessage());
        }

        return session_id_number;
    }

    /**
     * Sets 2 for a string starting with https and 1 for one starting with http but not https. A
     * null string or any other scheme leaves the previous value, which starts at 1 and carries
     * over from earlier runs.
     */
    private static void setTransferProtocolType(String str) {
        final String METHOD_NAME = "setTransferProtocolType ";
        Timber.d(METHOD_NAME);
        if(str == null) return;
        if(!str.startsWith("https") && str.startsWith("http")){
            int_transferProtocolType = 1;
        }
        if(str.startsWith("https")){
            int_transferProtocolType = 2;
        }
    }

    /**
     * Builds the same GET connection as setHttpURLConnectionWithThrows, but returns null instead
     * of throwing when the URL is malformed, is not an HTTP one or can't be configured,
     * disconnecting any half-configured connection first.
     */
    private static HttpURLConnection setHttpURLConnectionWithCatch(String inputUrl) {
        final String METHOD_NAME = "setHttpURLConnection";
        Timber.d(METHOD_NAME);
        HttpURLConnection httpURLConnection = null;
        if (inputUrl == null) return httpURLConnection;

        try {
            URL urlObject = new URL(inputUrl);
            Timber.d(METHOD_NAME + " -> new URL: \n" + inputUrl);
            // The Firebase Performance wrapper records the request's timing; the cast needs an
            // http or https URL and otherwise throws ClassCastException.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
            Timber.d(METHOD_NAME + " -> HttpURLConnection: \n" + httpURLConnection.toString());
            httpURLConnection.setDoInput(true);
            Timber.d(METHOD_NAME + " -> HttpURLConnection, set do input ");
            httpURLConnection.setDoOutput(false);
            Timber.d(METHOD_NAME + " -> HttpURLConnection, set do output ");
            httpURLConnection.setRequestMethod("GET");
            Timber.d(METHOD_NAME + " -> HttpURLConnection, set request method ");
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // Both timeouts are in milliseconds, so 200000 gives 200 seconds.
            httpURLConnection.setReadTimeout(200000);
            httpURLConnection.setConnectTimeout(200000);
            Timber.d(METHOD_NAME + " -> HttpURLConnection, set timeout for reader and connection ");
        } catch (Exception e) {
            Timber.e(METHOD_NAME + " -> Exception: \n" + e.getLocalizedMessage());
           if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            httpURLConnection = null;
        }
        return httpURLConnection;
    }

    /**
     * Opening the connection object does not contact the server; that happens when the caller asks
     * for the input stream. Returns null only for a null URL and lets every other failure
     * propagate.
     */
    private static HttpURLConnection setHttpURLConnectionWithThrows(String inputUrl) throws Exception {
        final String METHOD_NAME = "setHttpURLConnectionWithThrows";
        Timber.d(METHOD_NAME);
        HttpURLConnection httpURLConnection = null;
        if (inputUrl == null) return httpURLConnection;

        URL urlObject = new URL(inputUrl);
        Timber.d(METHOD_NAME + " -> new URL: \n" + inputUrl);
        httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
        Timber.d(METHOD_NAME + " -> HttpURLConnection: \n" + httpURLConnection.toString());
        httpURLConnection.setDoInput(true);
        Timber.d(METHOD_NAME + " -> HttpURLConnection, set do input ");
        httpURLConnection.setDoOutput(false);
        Timber.d(METHOD_NAME + " -> HttpURLConnection, set do output ");
        httpURLConnection.setRequestMethod("GET");
        Timber.d(METHOD_NAME + " -> HttpURLConnection, set request method ");
        httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        httpURLConnection.setReadTimeout(200000);
        httpURLConnection.setConnectTimeout(200000);
        Timber.d(METHOD_NAME + " -> HttpURLConnection, set timeout for reader and connection ");

        return httpURLConnection;
    }

    /**
     * Does nothing for a null or empty URL, which leaves mResult and the session id as the
     * previous run left them. Otherwise it connects, reads the whole body into mResult, and closes
     * the reader, stream and connection in that order. If anything throws, those fields stay set
     * and run's finally block closes them.
     */
    private static void readDataFromGetUsingHttpWithThrows(String inputUrl) throws Exception {
        final String METHOD_NAME = "readDataFromGetUsingHttpWithThrows";
        Timber.d(METHOD_NAME);
        if (inputUrl == null || inputUrl.isEmpty()) return;
            mainHttpURLConnection = setHttpURLConnectionWithThrows(inputUrl);
            Timber.d(METHOD_NAME + " -> httpURLConnection was set ");
            // getInputStream sends the request and throws on connection failures and on HTTP error
            // statuses, so a failed GET never reaches the loop.
            mainInputStream = new BufferedInputStream(mainHttpURLConnection.getInputStream());
            Timber.d(METHOD_NAME + " -> inputStream was set ");
            // Decodes the body as UTF-8 whatever charset the server reports; the reader's buffer
            // is 8 characters.
            mainBufferedReader = new BufferedReader(new InputStreamReader(mainInputStream, "utf-8"), 8);
            Timber.d(METHOD_NAME + " -> bufferedReader was set ");
            StringBuilder builder = new StringBuilder();
            Timber.d(METHOD_NAME + " -> stringBuilder was set ");
            String line = "";
            Timber.d(METHOD_NAME + " -> empty line was set ");
            while ((line = mainBufferedReader.readLine()) != null) {
                Timber.d(" " + METHOD_NAME + " -> while loop, line: " + line + newline);
                // readLine strips each line terminator, so every line is re-ended with the
                // platform separator: a body of a, CRLF, b becomes a, newline, b, newline on
                // Android.
                builder.append(line).append(newline);
                Timber.d(" " + METHOD_NAME + " -> while loop, added line to string builder ");
                if (line.contains("session_id")) {
                    Timber.d(" " + METHOD_NAME + " -> while loop, line contains session id ");
                            // getSessionId depends only on its argument, so its three calls agree;
                            // a later matching line overwrites an id taken from an earlier one.
                            if (getSessionId(line) != null && !getSessionId(line).isEmpty()) {
                                mDownloadedSessionId = getSessionId(line);
                                Timber.d(" " + METHOD_NAME + " -> while loop, session id was set: " + mDownloadedSessionId);
                            }
                }
            }
            mResult = builder.toString();
            Timber.d(" " + METHOD_NAME + " -> after while loop, mResult: " + mResult);
            if (mainBufferedReader != null) {
                mainBufferedReader.close();
                mainBufferedReader = null;
                Timber.d(" " + METHOD_NAME + " -> after while loop, buffer reader was close ");
            }
            if (mainInputStream != null) {
                mainInputStream.close();
                mainInputStream = null;
                Timber.d(" " + METHOD_NAME + " -> after while loop, input stream was close ");
            }
            if (mainHttpURLConnection != null) {
                mainHttpURLConnection.disconnect();
                mainHttpURLConnection = null;
                Timber.d(" " + METHOD_NAME + " -> after while loop, http connection was disconnected ");
            }
    }

  /**
   * Creates a new TLS context whose only trust manager is a TrustAnyTrustManager, seeded with a
   * fresh SecureRandom, and keeps its socket factory. It must run before trustAnySocketFactory is
   * installed on a connection.
   */
  private static void trustAllCertificatesHttpsWithThrows() throws Exception {
        final String METHOD_NAME = "trustAllHostsHttpsWithThrows";
        Timber.d(METHOD_NAME);

        SSLContext sc = SSLContext.getInstance("TLS");
        Timber.d(METHOD_NAME + " -> ssl context, get instance");
        sc.init(null, new TrustManager[]{new TrustAnyTrustManager()}, new SecureRandom());
        Timber.d(METHOD_NAME + " -> ssl context, init with new trust manager");
        trustAnySocketFactory = sc.getSocketFactory();
        Timber.d(METHOD_NAME + " -> ssl context, stored ssl socket factory ");
    }

    // leaves trust to the platform's default trust manager, recording the certificate's subject and date validity
    private static class TrustAnyTrustManager implements X509TrustManager {
        private final static String TAG = "TrustAnyTrustManager";
        private final X509TrustManager defaultTrustManager;

        /**
         * Initialising the factory with a null KeyStore selects the platform's default trusted
         * CAs, and the first manager it returns receives every delegated check.
         */
        TrustAnyTrustManager() throws GeneralSecurityException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Timber.d("checkClientTrusted");
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        /**
         * Records each certificate's subject name and date state before delegating, so the fields
         * are filled even when the platform then rejects the chain. Each pass overwrites the
         * subject name and the expired flag, so after the loop they describe the last certificate
         * in the array.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            final String METHOD_NAME = "checkServerTrusted";
            Timber.d(METHOD_NAME);
            for (X509Certificate cert : chain) {
                String certType = cert.getType();
                Date afterDate = cert.getNotAfter();
                Date beforeDate = cert.getNotBefore();
                Date nowDate = new Date();
                String certDnName = cert.getSubjectX500Principal().getName();
                int certVersion = cert.getVersion();

                serverCertificateIssuerInformationDn = certDnName;
                Timber.d(METHOD_NAME + " -> set the server issuer information");
                Timber.d(METHOD_NAME + " -> \ncertification type: " + certType + " \ncert before Date: " + beforeDate + " " +
                        "\ncurrent Date: " + nowDate + " \ncert afterDate: " + afterDate + " \ncert dn name: " + certDnName + " \ncert version: " + certVersion);
                // record whether the certificate's date is valid
                checkCertificateDateValidity(cert, beforeDate, nowDate, afterDate);
                Timber.d(METHOD_NAME + " -> checkCertificateDateValidity,  \nisServerCertificateDateExpired: " + isServerCertificateDateExpired + " " +
                        "\nisServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid);

                Timber.d(METHOD_NAME + " -> checkCertificateDateValidity, done");
            }
            // Throws CertificateException when the chain does not lead to a trusted CA; the
            // handshake then fails inside getInputStream and run turns the error into mResult
            // text.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        /**
         * Reads the subject name stored by checkServerTrusted, so its log line reflects the most
         * recent handshake in the process.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            final String METHOD_NAME = "getAcceptedIssuers";
            Timber.d(METHOD_NAME);

            // the dn match only picks the log line; the accepted issuers are the platform's
            if(serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_1) && serverCertificateIssuerInformationDn.contains(SERVER_DN_INFO_COMPARE_2)){
                Timber.d(METHOD_NAME + " -> the dn info partially match the original Virtue info, pass," +
                        " \n isServerCertificateDateExpired: " + isServerCertificateDateExpired+
                        " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid+
                        " \nserverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
            } else {
                Timber.d(METHOD_NAME + " -> the dn info doesn't match the original Virtue info, pass," +
                        " \n isServerCertificateDateExpired: " + isServerCertificateDateExpired+
                        " \n isServerCertificateDateIsInValid: " + isServerCertificateDateIsInValid+
                        " \nserverCertificateIssuerInformationDn " + serverCertificateIssuerInformationDn);
            }
            return defaultTrustManager.getAcceptedIssuers();
        }
    }

    /**
     * Returns without change when any argument is null. Any expired flag set in the catch is
     * always overwritten by the comparison below, so only the not-yet-valid outcome of
     * checkValidity survives, in isServerCertificateDateIsInValid.
     */
    private static void checkCertificateDateValidity(X509Certificate cert, Date beforeDate, Date nowDate, Date afterDate) {
        final String METHOD_NAME = "checkCertificateDateValidity";
        Timber.d(METHOD_NAME);
        if (cert == null || afterDate == null || nowDate == null || beforeDate == null) return;
        try {
            cert.checkValidity();
        } catch (CertificateExpiredException throwable) {
            isServerCertificateDateExpired = true;
            Timber.e(METHOD_NAME + " -> CertificateExpiredException: \n" + throwable.getLocalizedMessage());
        } catch (CertificateNotYetValidException throwable) {
            isServerCertificateDateIsInValid = false;
            Timber.e(METHOD_NAME + " -> CertificateNotYetValidException: \n" + throwable.getLocalizedMessage());
        }
        // Date.compareTo returns -1, 0 or 1, so only a time strictly inside the period gives a
        // positive product. Inside gives 1 * 1 = 1. Past notAfter gives -1 * 1 = -1. Before
        // notBefore gives 1 * -1 = -1. Exactly on a bound gives 0.
        if (((afterDate.compareTo(nowDate)) * (nowDate.compareTo(beforeDate))) > 0) {
            // current time lies strictly within the certificate's validity period
            isServerCertificateDateExpired = false;
            Timber.d(METHOD_NAME + " -> 1, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
        } else {
            // current time is outside the validity period (or on one of its bounds)
            isServerCertificateDateExpired = true;
            Timber.d(METHOD_NAME + " -> 2, isServerCertificateDateExpired: " + isServerCertificateDateExpired);
        }
    }


    /**
     * Builds the socket factory first, then installs it and the hostname verifier on the new
     * connection; both must be in place before getInputStream starts the handshake. Returns null
     * only for a null URL.
     */
    private static HttpsURLConnection setHttpsURLConnectionWithThrows(String inputUrl) throws Exception {
        final String METHOD_NAME = "setHttpsURLConnectionWithThrows";
        Timber.d(METHOD_NAME);
        HttpsURLConnection httpsURLConnection = null;
        if (inputUrl == null) return httpsURLConnection;

        URL urlObject = new URL(inputUrl);
        Timber.d(METHOD_NAME + " -> new URL: \n" + inputUrl);

        trustAllCertificatesHttpsWithThrows();
        Timber.d(METHOD_NAME + " -> set trust to all hosts");
        // The instrumented connection is cast to HttpsURLConnection, which needs an https URL.
        httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
        httpsURLConnection.setSSLSocketFactory(trustAnySocketFactory);
        Timber.d(METHOD_NAME + " -> HttpsURLConnection: \n" + httpsURLConnection.toString());
        httpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY);
        Timber.d(METHOD_NAME + " -> HttpsURLConnection, do not verify certificate ");
        httpsURLConnection.setDoInput(true);
        Timber.d(METHOD_NAME + " -> HttpsURLConnection, set do input ");
        httpsURLConnection.setDoOutput(false);
        Timber.d(METHOD_NAME + " -> HttpsURLConnection, set do output ");
        httpsURLConnection.setRequestMethod("GET");
        Timber.d(METHOD_NAME + " -> HttpsURLConnection, set request method ");
        httpsURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        httpsURLConnection.setReadTimeout(200000);
        httpsURLConnection.setConnectTimeout(200000);
        Timber.d(METHOD_NAME + " -> HttpsURLConnection, set timeout for reader and connection ");

        return httpsURLConnection;
    }

    /**
     * Follows the same steps as the HTTP reader but through its own static fields, so the two
     * paths never close each other's streams. TLS handshake failures, including a rejected
     * certificate chain, are thrown from getInputStream.
     */
    private static void readDataFromGetUsingHttpsWithThrows(String inputUrl) throws Exception {
        final String METHOD_NAME = "readDataFromGetUsingHttpsWithThrows";
        Timber.d(METHOD_NAME);
        if (inputUrl == null || inputUrl.isEmpty()) return;

        mainHttpsURLConnection = setHttpsURLConnectionWithThrows(inputUrl);
        Timber.d(METHOD_NAME + " -> httpsURLConnection was set ");
        mainInputStreamHttps = new BufferedInputStream(mainHttpsURLConnection.getInputStream());
        Timber.d(METHOD_NAME + " -> inputStream was set ");
        mainBufferedReaderHttps = new BufferedReader(new InputStreamReader(mainInputStreamHttps, "utf-8"), 8);
        Timber.d(METHOD_NAME + " -> bufferedReader was set ");
        StringBuilder builder = new StringBuilder();
        Timber.d(METHOD_NAME + " -> stringBuilder was set ");

        String line = "";
        Timber.d(METHOD_NAME + " -> empty line was set ");
        while ((line = mainBufferedReaderHttps.readLine()) != null) {
            Timber.d(" " + METHOD_NAME + " -> while loop, line: " + line + newline);
            builder.append(line).append(newline);
            Timber.d(" " + METHOD_NAME + " -> while loop, added line to string builder ");
            if (line.contains("session_id")) {
                Timber.d(" " + METHOD_NAME + " -> while loop, line contains session id ");
                // As in the HTTP reader, the last line carrying an id wins.
                if (getSessionId(line) != null && !getSessionId(line).isEmpty()) {
                    mDownloadedSessionId = getSessionId(line);
                    Timber.d(" " + METHOD_NAME + " -> while loop, session id was set: " + mDownloadedSessionId);
                }
            }
        }
        mResult = builder.toString();
        Timber.d(" " + METHOD_NAME + " -> after while loop, mResult: " + mResult);
        if (mainBufferedReaderHttps != null) {
            mainBufferedReaderHttps.close();
            mainBufferedReaderHttps = null;
            Timber.d(" " + METHOD_NAME + " -> after while loop, buffer reader was close ");
        }
        if (mainInputStreamHttps != null) {
            mainInputStreamHttps.close();
            mainInputStreamHttps = null;
            Timber.d(" " + METHOD_NAME + " -> after while loop, input stream was close ");
        }
        if (mainHttpsURLConnection != null) {
            mainHttpsURLConnection.disconnect();
            mainHttpsURLConnection = null;
            Timber.d(" " + METHOD_NAME + " -> url connection was disconnected ");
        }
    }

    /**
     * Waits one second, chooses the protocol from the URL prefix, then runs the matching reader.
     * Every Exception from the readers is caught here, so a failed run leaves mResult starting
     * with a newline and "Exception:" rather than propagating.
     */
    @Override
    public void run() {
        final String METHOD_NAME = "run";
        try {
            // An interrupt during the wait is logged and the download still goes ahead; throwing
            // InterruptedException clears the thread's interrupt flag.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Timber.e(METHOD_NAME + " -> sleep,  Exception " + "\n" + e.getLocalizedMessage());
        }

        setTransferProtocolType(mURL);
        Timber.d(METHOD_NAME + " -> after setTransferProtocolType");
        switch (int_transferProtocolType){
            case 1:
                if(mURL != null && mURL.startsWith("https")){
                    mURL =  mURL.replace("https", "http");
                    Timber.d(METHOD_NAME + " -> replace https to http: " + mURL);
                }
            break;
            case 2:
                if(mURL != null && !mURL.startsWith("https") && mURL.startsWith("http")){
                    mURL =  mURL.replace("http", "https");
                    Timber.d(METHOD_NAME + " -> replace http to https: " + mURL);
                }
                break;
            default:
        }

        switch (int_transferProtocolType) {
            case 1:
                try {
                    readDataFromGetUsingHttpWithThrows(mURL);
                    Timber.d(METHOD_NAME + " -> after readDataFromGetUsingHttpWithThrows");
                } catch (Exception ex) {
                    Timber.e(METHOD_NAME + " -> readDataFromGetUsingHttpWithThrows, Exception: \n" + ex.getLocalizedMessage());
                    // A reset connection gets an extra hint line in mResult; the comparison
                    // ignores case but needs the whole message to equal Connection reset.
                    if("Connection reset".equalsIgnoreCase(ex.getLocalizedMessage())){
                        mResult = "\nException: " + ex.toString()+"\nSwitch to HTTPS Connection";
                    } else {
                        mResult = "\nException: " + ex.toString();
                    }
                    Timber.e(METHOD_NAME + " -> readDataFromGetUsingHttpWithThrows,  Exception,  \nmResult: " + mResult);

                } finally {
                    // Also runs on success, when the reader has already nulled these fields, so it
                    // only closes what an exception left open. A failed close is printed and the
                    // remaining resources are still released.
                    if (mainBufferedReader != null) {
                        try {
                            mainBufferedReader.close();
                            mainBufferedReader = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" " + METHOD_NAME + " -> finally, buffer reader was close ");
                    }
                    if (mainInputStream != null) {
                        try {
                            mainInputStream.close();
                            mainInputStream = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" " + METHOD_NAME + " -> finally, input stream was close ");
                    }
                    if (mainHttpURLConnection != null) {
                        mainHttpURLConnection.disconnect();
                        mainHttpURLConnection = null;
                        Timber.d(" " + METHOD_NAME + " -> finally, http connection was disconnected ");
                    }
                }
                Timber.d(METHOD_NAME + " -> readDataFromGetUsingHttpWithThrows, read data for http connection done ");
                break;
            case 2:
                try {
                    readDataFromGetUsingHttpsWithThrows(mURL);
                    Timber.d(METHOD_NAME + " -> after readDataFromGetUsingHttpsWithThrows");
                } catch (Exception ex) {
                    Timber.e(METHOD_NAME + " -> readDataFromGetUsingHttpsWithThrows, Exception: \n" + ex.getLocalizedMessage());
                    // Unlike the HTTP path, no hint is added for a reset connection; certificate
                    // and hostname failures arrive here as their exception text.
                    mResult = "\nException: " + ex.toString();
                    Timber.e(METHOD_NAME + " -> readDataFromGetUsingHttpsWithThrows, Exception,  \nmResult: " + mResult);

                } finally {
                    // Same cleanup as the HTTP branch, applied to the HTTPS fields.
                    if (mainBufferedReaderHttps != null) {
                        try {
                            mainBufferedReaderHttps.close();
                            mainBufferedReaderHttps = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" " + METHOD_NAME + " -> finally, buffer reader was close ");
                    }
                    if (mainInputStreamHttps != null) {
                        try {
                            mainInputStreamHttps.close();
                            mainInputStreamHttps = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Timber.d(" " + METHOD_NAME + " -> finally, input stream was close ");
                    }
                    if (mainHttpsURLConnection != null) {
                        mainHttpsURLConnection.disconnect();
                        mainHttpsURLConnection = null;
                        Timber.d(" " + METHOD_NAME + " -> finally, url connection was disconnected ");
                    }
                }
                Timber.d(METHOD_NAME + " -> readDataFromGetUsingHttpsWithThrows,  read data for https connection done ");
                break;
            default:
        }
    }

}
