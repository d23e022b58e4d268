/*
 * Records finger strokes drawn on the view and renders each one as a black polyline, storing them
 * in a SparseArray of TouchHistory keyed by stroke number. onTouchEvent opens a stroke on
 * ACTION_DOWN under key mTouchCount, extends it on ACTION_MOVE for the pointer that started it,
 * and advances mTouchCount on ACTION_UP so the next stroke gets a fresh key. Every event ends with
 * postInvalidate, after which onDraw paints the background state and then every stored stroke.
 * getSignature and setSignature expose and replace the same map, and TouchHistory implements
 * Parcelable by writing only its history points.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.util.Pools;

import java.util.Arrays;

import timber.log.Timber;

/**
 *
 * View for displaying the results of touch interaction
 *
 */
public class TouchDisplayView extends View {
    private static final String TAG = "TouchDisplayView";

    /** Colors **/
    private static final int BACKGROUND_ACTIVE = 0xFFFFFFFF;
    private static final int INACTIVE_BORDER_COLOR = 0xFFFFD060;

    /** Sizes in dp **/
    private static final float INACTIVE_BORDER_DP = 30;
    /**
     * Radii and border width are given in dp and turned into pixels in initialisePaint.
     */
    private static final float CIRCLE_RADIUS_DP = 75;
    private static final float CIRCLE_HISTORICAL_RADIUS_DP = 7;

    /** Handle to track touch status **/
    private boolean mHasTouch = false;

    /**
     * Pixel values computed once in initialisePaint from the dp constants and the display density.
     */
    private float mBorderWidth;
    private float mCircleRadius;
    private float mCircleHistoricalRadius;

    /**
     * Shared by drawCircle and drawLine; each sets its own color and alpha before drawing, so
     * neither depends on the other's last setting.
     */
    private Paint mCirclePaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBorderPaint = new Paint();

    /** Paint colors for each id **/
    public final int[] COLORS = new int[] {
            0xFF33B5E5,
            0xFFAA66CC,
            0xFF99CC00,
            0xFFFFBB33,
            0xFFFF4444,
            0xFF0099CC,
            0xFF9933CC,
            0xFF669900,
            0xFFFF8800,
            0xFFCC0000,
    };

    /**
     * Initial capacity 10 is only a sizing hint; the map grows as more strokes are added.
     */
    private SparseArray<TouchHistory> mTouches = new SparseArray<TouchHistory>(10);
    /**
     * Key of the stroke being drawn, which also equals the number of finished strokes. After two
     * strokes the keys are 0 and 1 and this is 2.
     */
    private int mTouchCount = 0;
    /** Id of the pointer that began the stroke in progress. */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Paint setup needs getResources, so it runs after the super constructor.
     */
    public TouchDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialisePaint();
    }

    /**
     * Returns the map itself, so changes made through it show up on the next draw.
     */
    public SparseArray<TouchHistory> getSignature() {
        return mTouches;
    }

    /**
     * A null argument keeps the current strokes. Setting the count to the map's size gives the
     * next stroke a new key only when the keys run 0 to size-1; otherwise put on an existing key
     * replaces that stroke.
     */
    public void setSignature(SparseArray<TouchHistory> signature) {
        if (signature != null) {
            mTouches = signature;
            mTouchCount = signature.size();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchHistory currentTouch;

        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // arrive as their own codes and match no case; such events change no state but still
        // trigger a redraw.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Timber.d("Action DOWN");

                // ACTION_DOWN carries exactly one pointer, at index 0. The fourth stroke, for
                // example, is labelled "id3".
                currentTouch = TouchHistory.obtain(event.getX(0), event.getY(0), event.getPressure(0));
                currentTouch.label = "id" + mTouchCount;
                mTouches.put(mTouchCount, currentTouch);
                // The pointer id is kept rather than the index because a finger's index can shift
                // as other fingers go down or up.
                mActivePointerId = event.getPointerId(0);

                mHasTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                Timber.d("Action MOVE");

                // Only each event's current coordinates are read; batched samples between events
                // are not.
                for (int i = 0; i < event.getPointerCount(); i++) {
                        if (event.getPointerId(i) != mActivePointerId)
                            continue;
                        // Only the pointer that began the stroke writes into the stroke for
                        // mTouchCount. The old position
                        // goes into history before it is replaced, so history holds earlier
                        // points, not the new one.
                        currentTouch = mTouches.get(mTouchCount);
                        // Relies on the stroke stored by ACTION_DOWN under the same key. Example:
                        // DOWN at (10,10), then moves to (12,15) and (20,20), leave history as
                        // (10,10),(12,15) while (20,20) sits only in x and y.
                        currentTouch.addHistory(currentTouch.x, currentTouch.y);
                    currentTouch.setTouch(event.getX(i), event.getY(i), event.getPressure(i));
                }

                break;
            case MotionEvent.ACTION_UP:
                Timber.d("Action UP");

                // Moving the key forward closes the stroke; the next ACTION_DOWN adds a new entry
                // and older strokes stay in the map.
                mTouchCount++;
                mHasTouch = false;
                break;
        }

        // Returning true claims the gesture, so the MOVE and UP events that follow keep arriving
        // here.
        postInvalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While a finger is down the whole canvas is filled white; otherwise only the frame is
        // drawn over whatever background the view has.
        if (mHasTouch)
            canvas.drawColor(BACKGROUND_ACTIVE);
        else
            canvas.drawRect(mBorderWidth, mBorderWidth, getWidth() - mBorderWidth, getHeight() - mBorderWidth, mBorderPaint);

        // Draw each recorded stroke.
        int count = mTouches.size();
        // Every stroke, including the one in progress, is redrawn on each frame.
        for (int i = 0; i < count; i++) {
            int key = mTouches.keyAt(i);
            TouchHistory touchHistory = mTouches.valueAt(i);

            drawLine(canvas, touchHistory);
        }
    }

    private void initialisePaint() {
        // With density 2.0 the circle radius becomes 150 px, the history dot radius 14 px and the
        // border 60 px.
        final float screenDensity = getResources().getDisplayMetrics().density;
        mCircleRadius = CIRCLE_RADIUS_DP * screenDensity;
        mCircleHistoricalRadius = CIRCLE_HISTORICAL_RADIUS_DP * screenDensity;

        // Text size is set in raw pixels, not scaled by density.
        mTextPaint.setTextSize(27);
        mTextPaint.setColor(0xFF000000);

        mBorderWidth = INACTIVE_BORDER_DP * screenDensity;
        // STROKE style draws only the outline, with the line centred on the rectangle inset by
        // mBorderWidth on each side.
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(INACTIVE_BORDER_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The color is picked by id modulo the ten COLORS, so id 12 uses COLORS[2]; alpha 125 of 255
     * makes the dots about half transparent. Only history points are drawn, not the current
     * position.
     */
    protected void drawCircle(Canvas canvas, int id, TouchHistory touchHistory) {
        int color = COLORS[id % COLORS.length];
        mCirclePaint.setColor(color);
        mCirclePaint.setAlpha(125);

        // Draw the trace of historical touch events.
        int historySize = Math.min(touchHistory.history.length, touchHistory.historyCount);
        for (int i = 0; i < historySize; i++) {
            PointF p = touchHistory.history[i];
            canvas.drawCircle(p.x, p.y, mCircleHistoricalRadius, mCirclePaint);
        }
    }

    /**
     * Joins consecutive history points with straight segments; with zero or one point the loop
     * does not run. Slot 0 is read safely because the constructor fills every slot.
     */
    protected void drawLine(Canvas canvas, TouchHistory touchHistory) {
        int color = Color.BLACK;
        mCirclePaint.setColor(color);
        mCirclePaint.setAlpha(125);

        PointF prev;
        PointF current;
        prev = touchHistory.history[0];
        // Draw the trace of historical touch events.
        int historySize = Math.min(touchHistory.history.length, touchHistory.historyCount);
        for (int i = 1; i < historySize; i++) {
            current = touchHistory.history[i];
            canvas.drawLine(prev.x, prev.y, current.x, current.y, mCirclePaint);
            prev = current;
        }
    }

    /**
     * Pooled class that to remember historical touch events.
     */
    public static final class TouchHistory implements Parcelable {
        /**
         * Initial number of point slots per stroke. The array grows when it is full.
         */
        public static final int HISTORY_COUNT = 100;
        /**
         * Up to ten released instances are kept; obtain reuses one before allocating.
         */
        private static final int MAX_POOL_SIZE = 10;
        private static final Pools.SimplePool<TouchHistory>
                sPool = new Pools.SimplePool<TouchHistory>(MAX_POOL_SIZE);

        /**
         * Current position, overwritten on every move; drawing and parcelling use only the history
         * points.
         */
        public float x;
        public float y;
        public float pressure = 0.0f;

        /**
         * Not cleared by recycle, so a reused instance keeps its old label until it is set again.
         */
        public String label = null;

        /**
         * historyIndex is the next slot to write and historyCount the number stored; addHistory
         * and recycle change both together.
         */
        public int historyIndex = 0;
        public int historyCount = 0;
        /**
         * Every slot is preallocated so addHistory only allocates when the array grows.
         */
        public PointF[] history = new PointF[HISTORY_COUNT];

        // Define the Creator object
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            // Rebuilds the stroke through the Parcel constructor.
            public TouchHistory createFromParcel(Parcel in) {
                return new TouchHistory(in);
            }

            public TouchHistory[] newArray(int size) {
                return new TouchHistory[size];
            }
        };

        /**
         * All slots are filled up front so addHistory only overwrites existing PointF objects.
         */
        public TouchHistory() {
            // Init history array
            for (int i = 0; i < HISTORY_COUNT; i++)
                history[i] = new PointF();
        }

        /**
         * Only the history points are read back, matching writeToParcel. Position and label
         * keep their defaults.
         */
        public TouchHistory(Parcel in) {
            this();
            // Points come back in the order written, and each goes through addHistory so the
            // counts are rebuilt and the array grows past 100 if needed.
            Object[] points = in.readArray(PointF.class.getClassLoader());
            for (Object point : points)
                addHistory(((PointF) point).x, ((PointF) point).y);
        }

        /**
         * A pooled instance was reset by recycle, so it starts with no history.
         */
        public static TouchHistory obtain(float x, float y, float pressure) {
            TouchHistory h = sPool.acquire();

            if (h == null)
                h = new TouchHistory();

            h.setTouch(x, y, pressure);
            return h;
        }

        public void setTouch(float x, float y, float pressure) {
            this.x = x;
            this.y = y;
            this.pressure = pressure;
        }

        /**
         * Array size and PointF slots are kept for reuse; the caller should stop using the
         * instance afterwards, since obtain may hand it out again.
         */
        public void recycle() {
            historyIndex = 0;
            historyCount = 0;

            sPool.release(this);
        }

        /**
         * When every slot is used, the array doubles in size, so array order always matches
         * time order.
         */
        public void addHistory(float x, float y) {
            // Example: 100 points fill slots 0 to 99; the 101st call grows the array to 200, fills
            // slots 100 to 199 with new PointF objects and writes slot 100.
            if (historyIndex == history.length) {
                history = Arrays.copyOf(history, history.length * 2);
                for (int i = historyIndex; i < history.length; i++)
                    history[i] = new PointF();
            }
            PointF historyPoint = history[historyIndex];
            historyPoint.x = x;
            historyPoint.y = y;
            historyIndex++;
            historyCount++;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{\"history\":[");

            // Each point is appended via its own toString.
            for (int i = 0; i < historyCount; i++) {
                if (i > 0)
                    sb.append(",");
                sb.append(history[i]);
            }

            sb.append("]}");
            return sb.toString();
        }

        /**
         * Copying to historyCount leaves out the unused preallocated slots; three points write an
         * array of length three.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only the used history points are written. The Parcel constructor reads back this
            // single value.
            parcel.writeArray(Arrays.copyOf(history, historyCount));
        }
    }
}
