/*
 * Checks connectivity in the background in one of three ways, chosen by the first argument to
 * execute. It can read content from the constructor's URL over HTTP, open a TCP connection to that
 * URL as a host on port 80, or ask ConnectivityManager for the active network. doInBackground maps
 * the chosen check's boolean to "online" or "offline" and returns it as the task result. The
 * Context is held only through a WeakReference.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

import timber.log.Timber;

public class InternetConnectionStatusTask extends AsyncTask<String, Integer, String> {
    /**
     * Overwritten on every isOnline call and not read anywhere else.
     */
    ConnectivityManager connectivityManager;
    /**
     * Connect and read timeout, in milliseconds, for the HTTP check.
     */
    private static int MAXTIMEOUT = 5000;
    private static final String TAG = "InternetConnectionStatusTask";
    private final WeakReference<Context> m_context;
    /**
     * Port used by the TCP reachability check.
     */
    private static int PORT = 80;
    private String url;

    public InternetConnectionStatusTask(Context context, String url) {
        m_context = new WeakReference<>(context);
        this.url = url;
    }

    @Override
    protected String doInBackground(String... strings) {
        String result = "";
        // strings[0] must be supplied and non-null: no argument throws
        // ArrayIndexOutOfBoundsException, and null throws NullPointerException in the switch. An
        // unrecognised mode matches no case, so the result stays the empty string.
        switch (strings[0]) {
            case "check_download_web_content":
                if (isDownloadingContent(url))
                    result = "online";
                else
                    result = "offline";
                break;
            case "check_ping":
                if (isPingOnline(url))
                    result = "online";
                else
                    result = "offline";
                break;
            case "check_internet":
                if (isOnline())
                    result = "online";
                else
                    result = "offline";
                break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    /**
     * Reports connected only when an active network exists and is both available and connected.
     * Any exception is treated as connected, including the NullPointerException thrown when the
     * weakly held Context has been collected.
     */
    private boolean isOnline() {
        boolean connected = false;
        try {
            connectivityManager = (ConnectivityManager) m_context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception ex) {
            Timber.d("isOnline Exception: " + ex.getMessage());
            connected = true;
        }

        return connected;
    }

    /**
     * Opens a TCP connection to dns on port 80 with a 5 second timeout and closes it at once; this
     * is not an ICMP ping. A successful connect gives true, while an unresolvable host or a
     * refused or timed-out connection gives false.
     */
    private boolean isPingOnline(String dns) {
        try {
            int timeoutMs = 5000;
            InetSocketAddress sockaddr = new InetSocketAddress(dns, PORT);

            Socket sock = new Socket();
            try {
                sock.connect(sockaddr, timeoutMs);
            } finally {
                // Runs whether or not connect succeeded, so the socket is closed on both paths.
                sock.close();
            }
            return true;
        } catch (UnknownHostException e) {
            Timber.d("isPingOnline UnknownHostException: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Timber.d("isPingOnline IOException: " + e.getMessage());
            return false;
        }
    }

    /**
     * Succeeds when the URL answers with HTTP 200 and a non-empty body. Any other status, a
     * malformed URL or an I/O error gives false, and the finally block disconnects in every case,
     * including after returning true.
     */
    private boolean isDownloadingContent(String url) {
        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setConnectTimeout(MAXTIMEOUT);
            conn.setReadTimeout(MAXTIMEOUT);
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(conn.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                String line;
                String result = "";
                double bytes;
                double kb;
                double mb;
                // readLine strips line terminators, so result holds the lines joined together; a
                // body made only of blank lines stays empty and ends as false.
                while ((line = bufferedReader.readLine()) != null) {
                    result += line;
                    bytes = result.getBytes("UTF-8").length;
                    // Both divisions are integer divisions done before widening to double, so kb
                    // and mb are whole numbers. The early exit fires once the text reaches 52224
                    // bytes, because 52223 bytes still gives kb 50.
                    kb = (result.getBytes("UTF-8").length / 1024);
                    mb = (result.getBytes("UTF-8").length / (1024 * 1024));
                    // Enough content received, stop reading
                    if (kb > 50) {
                        Timber.d("Task Complete download content size in bytes: " + bytes);
                        Timber.d("Task Complete download content size in kb: " + kb);
                        Timber.d("Task Complete download content size in mb: " + mb);

                        in.close();
                        return true;
                    }
                }
                in.close();
                Timber.d("isDownloadingContent " + result);
                if (!result.isEmpty())
                    return true;
                else {
                    conn.disconnect();
                }
            } else {
                Timber.d("isDownloadingContent error response code: " + responseCode + " url: " + url1);
                conn.disconnect();
            }
        } catch (MalformedURLException ex) {
            Timber.d("isDownloadingContent MalformedURLException: " + ex.getMessage());
            if (conn != null) conn.disconnect();
        } catch (IOException ex) {
            Timber.d("isDownloadingContent  IOException: " + ex.getMessage());
            if (conn != null) conn.disconnect();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return false;
    }
}
