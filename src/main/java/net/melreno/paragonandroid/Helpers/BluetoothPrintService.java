/*
 * Keeps at most one printer connection current. connect stops the old one and starts a worker
 * thread. Under the object's lock, the worker publishes its socket, output stream and
 * STATE_CONNECTED only if it is still the thread in mThread. It then posts the device name and
 * forwards every read to the Handler until the stream ends. write takes the stream under the lock
 * but writes outside it. stop closes the socket and clears mThread, and both are how a worker
 * learns it has been replaced.
 */
package net.melreno.paragonandroid.Helpers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.SettingsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import timber.log.Timber;

/**
 * Holds the Bluetooth serial (SPP) connection to the printer: connects on a worker thread, writes the
 * print bytes and hands what the printer sends back to the Handler.
 * Handler messages: 1 connected (bundle "device_name"), 2 toast (bundle int "toast", a string id, and
 * "device_locked" when the printer could not be reached), 3 read (obj bytes, arg1 count).
 */
@SuppressLint("MissingPermission")
public class BluetoothPrintService {
    /**
     * The well-known Serial Port Profile service UUID, used for both secure and insecure RFCOMM
     * sockets.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * connect sets STATE_CONNECTING before the worker starts. Only the worker sets
     * STATE_CONNECTED, after it publishes the socket; the value 1 is never assigned.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Handler mHandler;
    private int mState = STATE_NONE;
    private BluetoothSocket mSocket;
    private OutputStream mOut;
    /**
     * Identifies the worker that owns the current attempt. Any other worker discards its socket
     * instead of publishing it.
     */
    private Thread mThread;

    public BluetoothPrintService(Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * stop runs first, so an older worker finds mThread changed and bails out or loses its socket.
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        Timber.d(" connect to " + device);
        stop();
        mState = STATE_CONNECTING;
        mThread = new Thread(() -> run(device, secure), "BluetoothPrintService");
        mThread.start();
    }

    private void run(BluetoothDevice device, boolean secure) {
        BluetoothSocket socket = null;
        InputStream in;
        try {
            socket = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                    : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) adapter.cancelDiscovery();
            // This call blocks. stop cannot cut it short, because the socket is only put in
            // mSocket once it has connected.
            socket.connect();
            in = socket.getInputStream();
            synchronized (this) {
                // A worker replaced while it was connecting closes its new socket here and posts
                // no messages.
                if (mThread != Thread.currentThread()) {
                    closeQuietly(socket);
                    return;
                }
                mSocket = socket;
                mOut = socket.getOutputStream();
                mState = STATE_CONNECTED;
            }
        } catch (IOException e) {
            Timber.e(" connect -> Exception: " + e.getLocalizedMessage());
            if (socket != null) closeQuietly(socket);
            synchronized (this) {
                // The state is reset only for the current attempt, so an old failure cannot
                // overwrite a newer STATE_CONNECTING. The failure toast is sent either way.
                if (mThread == Thread.currentThread()) mState = STATE_NONE;
            }
            sendToast(R.string.connect_fail, true);
            return;
        }
        Message connected = mHandler.obtainMessage(SettingsActivity.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        connected.setData(bundle);
        mHandler.sendMessage(connected);
        byte[] buffer = new byte[1024];
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                // The buffer is cloned because the next read overwrites it before the Handler may
                // have handled this message. Only the first arg1 bytes of the 1024 are valid.
                mHandler.obtainMessage(SettingsActivity.MESSAGE_READ, count, -1, buffer.clone()).sendToTarget();
            }
        } catch (IOException e) {
            Timber.d(" read ended: " + e.getLocalizedMessage());
        }
        // If stop or a new connect already replaced mSocket, the worker exits without a
        // "connection lost" toast.
        synchronized (this) {
            if (mSocket != socket) return;
            mState = STATE_NONE;
            mSocket = null;
        }
        closeQuietly(socket);
        sendToast(R.string.connect_lost, false);
    }

    private void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Timber.e(" close -> Exception: " + e.getLocalizedMessage());
        }
    }

    private void sendToast(int stringId, boolean deviceLocked) {
        Message msg = mHandler.obtainMessage(SettingsActivity.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putInt("toast", stringId);
        if (deviceLocked) bundle.putBoolean("device_locked", true);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Bytes given while not connected are dropped without notice. The stream is copied under the
     * lock so that a slow write never holds the monitor.
     */
    public void write(byte[] data) {
        OutputStream out;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            out = mOut;
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Timber.e(" write -> Exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Closing the socket makes a worker's blocking read throw, which ends its read loop.
     */
    public synchronized void stop() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Timber.e(" stop -> Exception: " + e.getLocalizedMessage());
            }
        }
        mSocket = null;
        mOut = null;
        mThread = null;
        mState = STATE_NONE;
    }
}
