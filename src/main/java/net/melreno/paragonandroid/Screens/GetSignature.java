/*
 * Captures a signature on a TouchDisplayView and returns it to the caller as JSON. The pad's touch
 * history, a SparseArray of TouchHistory, is saved under the bundle key "SIGN" when the activity
 * state is saved and restored from it when the activity is recreated. confirm serializes each
 * TouchHistory with the inner Gson TypeAdapter, joins them into a JSON array, puts that string
 * under the extra "SIGN" and finishes with RESULT_OK. The adapter's read method rebuilds only the
 * scalar fields, not the history points.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.TouchDisplayView;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class GetSignature extends Activity {


    private TouchDisplayView signature_pad;

    /**
     * DecimalFormat
     */
    private static final DecimalFormat df = new DecimalFormat("###.###", DecimalFormatSymbols.getInstance(Locale.US));
    private static final String TAG = GetSignature.class.getSimpleName();

    /**
     * FireBase Analytics
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Start time used to measure how long onCreate takes
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_signature);

        Timber.d ("onCreate ");

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        /**
         * Get the page's elements
         */
        signature_pad = findViewById(R.id.signature);

        // A bundle exists only when the activity is recreated, so a fresh launch starts with an
        // empty pad; the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            /**
             * Get the saved touch history
             */
            SparseArray<TouchDisplayView.TouchHistory> signent = savedInstanceState.getSparseParcelableArray("SIGN");
            /**
             * Restore the touch history to the signature
             */
            signature_pad.setSignature(signent);
        }

        // Elapsed milliseconds times 0.001 gives seconds, for example 250 ms becomes "0.25".
        String diffSeconds = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        Timber.d ("onCreate-> takes: " + diffSeconds + " seconds");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d ("onResume ");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        /**
         * Pass the touch history to the bundle
         */
        outState.putSparseParcelableArray("SIGN", signature_pad.getSignature());
    }

    /**
     * Reads the pad's current touch history and ends the activity, so any later strokes are lost.
     */
    public void confirm(View v) {
        Timber.d ("confirm");

        /**
         * Create array with points captured
         */
        SparseArray<TouchDisplayView.TouchHistory> signature = signature_pad.getSignature();
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(TouchDisplayView.TouchHistory.class, new TouchHistoryAdapter());
        Gson gson = builder.create();
        // Gson serializes one TouchHistory at a time, and the array brackets and commas are added
        // by hand; an empty signature gives "[]", and two entries give "[{...},{...}]".
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < signature.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // Entries follow the SparseArray's index order, which is ascending key order.
            sb.append(gson.toJson(signature.get(signature.keyAt(i))));
        }
        sb.append("]");
        // The result reuses the launching intent with the "SIGN" extra added.
        setResult(RESULT_OK, getIntent().putExtra("SIGN", sb.toString()));
        finish();
    }

    /**
     * Writes every field of a TouchHistory as a JSON object with fixed names; it is registered
     * only for TouchHistory, so Gson uses it for each element in confirm.
     */
    private class TouchHistoryAdapter extends TypeAdapter<TouchDisplayView.TouchHistory> {
        @Override
        public void write(JsonWriter out, TouchDisplayView.TouchHistory value) throws IOException {
            out.beginObject();
            out.name("label");
            out.value(value.label);
            out.name("x");
            // The shared DecimalFormat keeps at most three decimals and uses US symbols, so the
            // text always has a dot separator that Double.valueOf can parse; for example 12.34567
            // is written as 12.346.
            out.value(Double.valueOf(df.format(value.x)));
            out.name("y");
            out.value(Double.valueOf(df.format(value.y)));
            out.name("historyIndex");
            out.value(value.historyIndex);
            out.name("pressure");
            out.value(value.pressure);
            int count = value.historyCount;
            out.name("historyCount");
            out.value(count);
            final PointF[] history = value.history;
            out.name("history");
            out.beginArray();
            // Writes exactly historyCount points, so the history array must hold at least that
            // many entries.
            for (int j = 0; j < count; j++) {
                out.beginObject();
                out.name("x");
                out.value(Double.valueOf(df.format(history[j].x)));
                out.name("y");
                out.value(Double.valueOf(df.format(history[j].y)));
                out.endObject();
            }
            out.endArray();

            out.endObject();
        }
        @Override
        public TouchDisplayView.TouchHistory read(JsonReader in) throws IOException {
            TouchDisplayView.TouchHistory ts = new TouchDisplayView.TouchHistory();
            in.beginObject();
            String name = null;
            while (in.hasNext()) {
                if (in.peek().equals(JsonToken.NAME)) {
                    name = in.nextName();
                }
                switch (name) {
                    case "label":
                        in.peek();
                        ts.label = in.nextString();
                        break;
                    case "x":
                        in.peek();
                        ts.x =(float) in.nextDouble();
                        break;
                    case "y":
                        in.peek();
                        ts.y = (float) in.nextDouble();
                        break;
                    case "historyIndex":
                        in.peek();
                        ts.historyIndex = in.nextInt();
                        break;
                    case "pressure":
                        in.peek();
                        ts.pressure = (float) in.nextDouble();
                        break;
                    case "historyCount":
                        in.peek();
                        ts.historyCount = in.nextInt();
                        break;
                    case "history":
                    // The history points are skipped, so the returned object carries historyCount
                    // but no points; unknown names are skipped the same way.
                    default:
                        // The history points and unknown values are not read back
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return ts;
        }
    }
}
