/*
 * A custom View that captures a finger-drawn signature. Each touch event both extends a smoothed
 * Path drawn on the canvas and appends a text record of the point to array_stringPoints. The first
 * record is "S" followed by the view's width/height, then "D", "M" and "U" records with integer
 * coordinates for down, move and up. saveSignature joins the records into one string and clears
 * the canvas, and getStringPointsFromBuilder hands that string out once and then empties it.
 * Touching hides the hint TextView that the host Activity holds under tvSignHereText, and clearing
 * shows it again.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class ViewSignature extends View {
    private static final String TAG = ViewSignature.class.getSimpleName();
    /**
     * paintPenList and pathPenList are parallel lists: onDraw pairs index i of one with index i of
     * the other, so they must always be added to and cleared together. After init or clearCanvas
     * each holds exactly one entry.
     */
    private final ArrayList<Paint> paintPenList = new ArrayList<>();
    private final ArrayList<Path> pathPenList = new ArrayList<>();
    /**
     * Ordered point records of the current signature; an empty list means nothing has been touched
     * since the last clear, which onTouchEvent uses to decide when to write the "S" header.
     */
    private final ArrayList<String> array_stringPoints = new ArrayList<>();
    private int currentColor;
    private Paint mPaint;
    private Path mPath;
    private float mX, mY;
    /**
     * Minimum movement in pixels, on either axis, before moveTouch extends the path.
     */
    private static final float TOLERANCE = 5;
    /**
     * Holds the last saved signature string until getStringPointsFromBuilder reads it.
     */
    private String stringPointsFromBuilder = "";
    /**
     * Both sizes stay at 500 until onSizeChanged reports the real view size; the "S" record uses
     * whatever values are current.
     */
    private int intWidth = 500;
    private int intHeight = 500;

    public ViewSignature(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Timber.d("init");
        // Every new pen starts black; clearCanvas reuses currentColor for the replacement pen.
        currentColor = Color.BLACK;

        initPaintAndPen(currentColor);
    }
    /**
     * init the paint brush
     */
    private void initPaintAndPen(int currentColor) {
        // Makes a fresh Paint/Path pair current, because the touch methods always draw into mPath
        // and mPaint, and registers the pair for onDraw.
        Timber.d("initPaintAndPen");
        mPaint = getNewPaintPen(currentColor);
        mPath = getNewPathPen();

        paintPenList.add(mPaint);
        pathPenList.add(mPath);
    }

    private Path getNewPathPen() {
        Timber.d("getNewPathPen");
        return new Path();
    }

    private Paint getNewPaintPen(int currentColor){
        Timber.d("getNewPaintPen");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(currentColor);
        // STROKE style outlines the path instead of filling the area it encloses; round joins and
        // a 4px width give a pen-like line.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4f);
        return paint;

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the view size so that the first point record can state the drawing area the
        // coordinates belong to.
        intWidth = w;
        intHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        Timber.d("onSizeChanged");

        Timber.d("onSizeChanged-> size, \nwidth: " + w + " " + "\nheight: " + h + " " + "\nold width: " + oldw + " " + "\nold height: " + oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Timber.d("onDraw");

        // Draws every stored path with the paint at the same index.
        for (int i = 0; i < paintPenList.size(); i++) {
            canvas.drawPath(pathPenList.get(i), paintPenList.get(i));
        }

    }

    // when ACTION_DOWN start touch according to the x,y values
    private void startTouch(float x, float y) {
        Timber.d("startTouch");
        // moveTo starts a new subpath without joining it to the previous stroke, so several
        // strokes live in one Path.
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void moveTouch(float x, float y) {
        Timber.d("moveTouch");
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Small jitter is ignored and mX/mY are left unchanged, so the next event is measured from
        // the last accepted point. For example, going from (100,100) to (103,104) gives dx=3 and
        // dy=4, both below 5, so nothing happens.
        if (dx >= TOLERANCE || dy >= TOLERANCE) {
            // Curves toward the midpoint, using the previous point as the control point, which
            // smooths the line. From (100,100) to (110,120), the control point is (100,100) and
            // the end point is (105,110).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void upTouch() {
        Timber.d("upTouch");
        // Ends the stroke at the last accepted point (mX, mY), not at the coordinates of the up
        // event.
        mPath.lineTo(mX, mY);
    }


    protected void clearCanvas() {
        Timber.d("clearCanvas");

        // Resets the current pen, then drops all pens and point records and installs a new pen.
        // invalidate then redraws an empty canvas.
        mPath.reset();
        mPaint.reset();
        paintPenList.clear();
        pathPenList.clear();
        array_stringPoints.clear();
        initPaintAndPen(currentColor);
        invalidate();

        TextView textView = null;
        try {
            // The cast fails if the context is not an Activity, and findViewById returns null if
            // the id is absent; both cases are caught or skipped and only logged.
            textView = ((Activity) this.getContext()).findViewById(R.id.tvSignHereText);
        } catch (Exception e) {
            Timber.e("clearCanvas-> get the text view please sign here, Exception:\n %s",  e.getLocalizedMessage());
        }
        if (textView != null) {
            try {
                textView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Timber.e("clearCanvas-> set visibility visible for text view please sign here, Exception:\n %s",  e.getLocalizedMessage());
            }
        }

    }

    protected void saveSignature() {
        Timber.d("saveSignature");
        // With no points, nothing changes and any previously saved string is kept.
        if (!array_stringPoints.isEmpty()) {
            Timber.d("saveSignature-> the array list with points to save: %s", array_stringPoints);
            StringBuilder stringBuilder = new StringBuilder();

            // Records are joined without separators, relying on the letter prefixes, for example
            // "S500/500D10/20M15/25U15/25".
            for (int i = 0; i < array_stringPoints.size(); i++) {
                stringBuilder.append(array_stringPoints.get(i));
            }

            stringPointsFromBuilder = stringBuilder.toString();

            Timber.d("saveSignature-> The paint setting to save to one string: %s", stringPointsFromBuilder);
            // Clearing empties array_stringPoints, so the next signature starts again with its own
            // "S" record.
            clearCanvas();
        }
    }

    protected String getStringPointsFromBuilder() {
        Timber.d("getStringPointsFromBuilder");
        // Read-once: a second call without a new save returns "".
        String stringToReturn = stringPointsFromBuilder;
        stringPointsFromBuilder = "";
        return stringToReturn;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Timber.d("onTouchEvent");
        // Float coordinates drive the drawing; truncated int copies go into the text records.
        float x = event.getX();
        float y = event.getY();
        int intX = (int)event.getX();
        int intY = (int)event.getY();
        int intDeviceDisplayMetricsHeight = 500;
        int intDeviceDisplayMetricsWidth = 500;
        try {
            // Display metrics are only logged; the 500 defaults stay if the lookup fails.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            intDeviceDisplayMetricsHeight = dm.heightPixels;
            intDeviceDisplayMetricsWidth = dm.widthPixels;
            Timber.d("onTouchEvent-> device screen,  \ndevice screen height: " + intDeviceDisplayMetricsHeight + " " + "\ndevice screen width: " + intDeviceDisplayMetricsWidth);
        } catch (Exception e) {
            Timber.e("onTouchEvent-> device screen height and width, Exception:\n %s",  e.getLocalizedMessage());
        }

        Timber.d("onTouchEvent-> device screen,  \ndevice screen height: " + intDeviceDisplayMetricsHeight + " " + "\ndevice screen width: " + intDeviceDisplayMetricsWidth + " "+ "\nintWidth: " + intWidth + " "+ "\nintHeight: " + intHeight );

        TextView textView = null;
        try {
            // Any touch event hides the hint text.
            textView = ((Activity) this.getContext()).findViewById(R.id.tvSignHereText);
        } catch (Exception e) {
            Timber.e("onTouchEvent-> get the text view please sign here, Exception:\n %s",  e.getLocalizedMessage());
        }
        if (textView != null) {
            try {
                textView.setVisibility(View.GONE);
            } catch (Exception e) {
                Timber.e("onTouchEvent-> set visibility gone for text view please sign here, Exception:\n %s",  e.getLocalizedMessage());
            }
        }




        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On the very first event, whatever its action, an "S" header and a "D" record are
                // written, so the record list always begins "S…D…". A first MOVE or UP event is
                // still passed to moveTouch or upTouch.
                if (array_stringPoints.size() < 1) {
                    array_stringPoints.add("S" + String.valueOf(intWidth) + "/" + String.valueOf(intHeight));
                    array_stringPoints.add("D" + String.valueOf(intX) + "/" + String.valueOf(intY));
                } else {
                    array_stringPoints.add("D" + String.valueOf(intX) + "/" + String.valueOf(intY));
                }
                startTouch(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (array_stringPoints.size() < 1) {
                    array_stringPoints.add("S" + String.valueOf(intWidth) + "/" + String.valueOf(intHeight));
                    array_stringPoints.add("D" + String.valueOf(intX) + "/" + String.valueOf(intY));
                } else {
                    array_stringPoints.add("M" + String.valueOf(intX) + "/" + String.valueOf(intY));
                }
                moveTouch(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (array_stringPoints.size() < 1) {
                    array_stringPoints.add("S" + String.valueOf(intWidth) + "/" + String.valueOf(intHeight));
                    array_stringPoints.add("D" + String.valueOf(intX) + "/" + String.valueOf(intY));
                } else {
                    array_stringPoints.add("U" + String.valueOf(intX) + "/" + String.valueOf(intY));
                }
                upTouch();
                invalidate();
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }


}
