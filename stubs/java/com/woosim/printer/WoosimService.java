// Stand-in for com.woosim.printer.WoosimService (Woosim printer SDK, not served here): only the members the
// app calls. Reads back what the printer sends: a card-reader frame (STX track1 FS track2 FS track3 ETX) is
// posted to the handler as what=MESSAGE_PRINTER, arg1=MSR, arg2=1 with obj=byte[3][] (an empty track is
// null; arg2=0 when the frame holds no track data); anything else is logged.
package com.woosim.printer;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

import timber.log.Timber;

public class WoosimService {
    public static final int MESSAGE_PRINTER = 100;
    public static final int MSR = 2;
    private static final byte STX = 0x02, ETX = 0x03, FS = 0x1C;

    private final Handler handler;
    private ByteArrayOutputStream frame;

    public WoosimService(Handler handler) {
        this.handler = handler;
    }

    public void processRcvData(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            byte b = data[i];
            if (b == STX) {
                frame = new ByteArrayOutputStream();
            } else if (b == ETX && frame != null) {
                byte[][] tracks = splitTracks(frame.toByteArray());
                frame = null;
                boolean read = tracks[0] != null || tracks[1] != null || tracks[2] != null;
                handler.obtainMessage(MESSAGE_PRINTER, MSR, read ? 1 : 0, tracks).sendToTarget();
            } else if (frame != null) {
                frame.write(b);
            } else {
                Timber.d("WoosimService printer status byte 0x%02X", b & 0xFF);
            }
        }
    }

    private static byte[][] splitTracks(byte[] body) {
        byte[][] tracks = new byte[3][];
        int start = 0, track = 0;
        for (int i = 0; i <= body.length && track < 3; i++) {
            if (i == body.length || body[i] == FS) {
                if (i > start) {
                    tracks[track] = new byte[i - start];
                    System.arraycopy(body, start, tracks[track], 0, i - start);
                }
                track++;
                start = i + 1;
            }
        }
        return tracks;
    }
}
