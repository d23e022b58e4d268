/*
 * Draws a fixed signature as a single path from a list of encoded points. The constructor first
 * creates one black stroke paint and then loads the point list. On each draw the list is read in
 * order into a new Path, which is stroked with that paint. Each entry holds a letter and an
 * integer X and Y. The letter either starts a new pen stroke or extends the current one with a
 * line.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RecreateSignature extends View {

  private static final String TAG = "RecreateSignature";

  /** A ArrayList paint (or pen) */
  private final ArrayList<Paint> paintPenList =  new ArrayList<>();
  /**
   * Entries are a one-letter type, then X, a slash and Y, kept in drawing order, for example
   * "M208/241".
   */
  private final ArrayList<String> stringPoints =  new ArrayList<>();

  public RecreateSignature(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // This must run before the first draw, because onDraw always strokes with the paint at index 0
    // of the list.
    initPaintAndPen(Color.BLACK);
    fillInStringPoints();
  }

  private void fillInStringPoints () {
    // Java joins the letter and the numbers into one string, so this adds "S171/217".
    getStringPoints().add("S"+171+"/"+217);
    getStringPoints().add("M"+171+"/"+217);
    getStringPoints().add("M"+171+"/"+216);
    getStringPoints().add("M"+171+"/"+216);
    getStringPoints().add("M"+171+"/"+215);
    getStringPoints().add("M"+471+"/"+100);
    getStringPoints().add("U"+184+"/"+215);
    getStringPoints().add("D"+208+"/"+241);
    getStringPoints().add("M"+208+"/"+241);
    getStringPoints().add("M"+208+"/"+240);
    getStringPoints().add("M"+208+"/"+240);
    getStringPoints().add("M"+608+"/"+600);
  }

  private void initPaintAndPen(int color) {
     // Create a paint (or pen) with default values and keep it
     Paint paint = getNewPaintPen(color);
     paintPenList.add(paint);
  }

  private Paint getNewPaintPen(int color) {
    // Create a paint (or pen) with default values. Customize it
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeWidth(4);
    return paint;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    String strPoints;
    String strPoint;
    String strPoint2;
    String strPointValuesSeparated[];
    String strFinalPointX = "";
    String strFinalPointY = "";

    // A new path is built on every draw, so the drawing always matches the current point list.
    Path path = new Path();

    if (!getStringPoints().isEmpty()) {
      for (int i=0; i<getStringPoints().size(); i++){
        strPoints = getStringPoints().get(i);
        // get point type
        strPoint = strPoints.substring(0, 1);
        // point values
        strPoint2 = strPoints.substring(1, strPoints.length());

        // split the string into its values X and Y (Example: 100/200)
        strPointValuesSeparated = strPoint2.split("/");
        // Each entry must contain a slash with a value on each side, because index 1 is read
        // without a length check.
        strFinalPointX = strPointValuesSeparated[0];
        strFinalPointY = strPointValuesSeparated[1];

        // An entry whose X or Y does not parse as an int adds nothing to the path. The loop then
        // moves on to the next entry.
        if (inputStringIsInteger(strFinalPointX) && inputStringIsInteger(strFinalPointY)) {
          int finalPointX = 0;
          try {
            finalPointX = Integer.parseInt(strFinalPointX);
          } catch (NumberFormatException nfe) {}

          int finalPointY = 0;
          try {
            finalPointY = Integer.parseInt(strFinalPointY);
          } catch (NumberFormatException nfe) {}

          // For example, "S171/217" gives type "S" and values 171 and 217, so it becomes
          // moveTo(171, 217). Types S, U and D all start a new stroke without drawing. Only M
          // draws, with a line from the last point, and any other letter is ignored.
          if ("S".equals(strPoint)) {
            // Set new beginning to Path object
            path.moveTo(finalPointX, finalPointY);
          } else if ("M".equals(strPoint)) {
            // Add the line to displayed on screen
            path.lineTo(finalPointX, finalPointY);
          } else if ("U".equals(strPoint)) {
            //u = Up point
            path.moveTo(finalPointX, finalPointY);
          } else if ("D".equals(strPoint)) {
            //d = Down point
            path.moveTo(finalPointX, finalPointY);
          }
        }
      }
    }

    // draw line
    canvas.drawPath(path,  paintPenList.get(0));
  }

  private static boolean inputStringIsInteger(Object aObjInput){
    // An Integer argument counts as valid without parsing. Any other object is tested through its
    // string form.
    if (aObjInput instanceof Integer) {
      return true;
    }
    String strNum = aObjInput.toString();
    // checks whether the string parses as an integer
    boolean isNumStrIntegerValue = false;
    // Any parse failure gives false. So "217" passes, while "21a" fails, and so does "3000000000",
    // which is beyond the int range.
    try {
      Integer.parseInt(strNum);
      isNumStrIntegerValue = true;
    } catch (Exception aNumberFormatException) {

    }
    return isNumStrIntegerValue;
  }

  private ArrayList<String> getStringPoints() {
    return stringPoints;
  }
}
