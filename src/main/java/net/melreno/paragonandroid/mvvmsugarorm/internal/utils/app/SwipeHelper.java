/*
 * Controls left swipes on RecyclerView rows and the buttons drawn under them. attachToRecyclerView
 * must run before any swipe, because recover uses the stored RecyclerView. onChildDraw draws each
 * frame's buttons and records their click regions. onSwiped records which row is open and rebuilds
 * its button list. The touch listener sends touches inside that row's height to a GestureDetector,
 * whose confirmed taps look for the button hit. A finger going down outside that row closes it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe a row to the left to uncover the buttons that instantiateUnderlayButton gives for it; a tap
 * on a button calls its listener with the row's adapter position. A tap outside the swiped row, or
 * a swipe of another row, closes it again.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Width in pixels of each button, which also limits the swipe. For example, three buttons stop
     * the row at -600.
     */
    private static final int BUTTON_WIDTH = 200;

    /**
     * Set only by attachToRecyclerView.
     */
    private RecyclerView recyclerView;
    /**
     * Buttons of the open row only. They are replaced on each swipe and on each draw of that row,
     * so their click regions are the ones drawn last.
     */
    private List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * -1 means no row is open.
     */
    private int swipedPos = -1;
    private final GestureDetector gestureDetector;

    public SwipeHelper(Context context) {
        super(0, ItemTouchHelper.LEFT);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // The first button whose region contains the tap handles it, and no other button
                // is tried.
                for (UnderlayButton button : buttons) {
                    if (button.onClick(e.getX(), e.getY(), swipedPos)) break;
                }
                return true;
            }
        });
    }

    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnTouchListener((View view, MotionEvent e) -> {
            // Returning false on every path lets the RecyclerView and ItemTouchHelper handle the
            // touch too.
            if (swipedPos < 0) return false;
            RecyclerView.ViewHolder swiped = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            // If the open row has scrolled out of view, touches are ignored and the row stays
            // recorded as open.
            if (swiped == null) return false;
            Rect rect = new Rect();
            swiped.itemView.getGlobalVisibleRect(rect);
            // Only the vertical position is tested, against the row's on-screen bounds. A tap
            // anywhere across its height reaches the detector, which then checks the x position
            // against the buttons.
            if (rect.top < e.getRawY() && rect.bottom > e.getRawY()) gestureDetector.onTouchEvent(e);
            else if (e.getAction() == MotionEvent.ACTION_DOWN) recover();
            return false;
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    private void recover() {
        int pos = swipedPos;
        swipedPos = -1;
        // Clears swipedPos before notifying, and asks the adapter to rebind that row so it is
        // redrawn.
        if (pos >= 0 && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyItemChanged(pos);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition gives -1 when the holder has no adapter position, and that leaves no
        // row open.
        int pos = viewHolder.getAdapterPosition();
        // Swiping another row closes the previous one first; a second swipe of the same row keeps
        // it open.
        if (swipedPos != pos) recover();
        swipedPos = pos;
        buttons = new ArrayList<>();
        instantiateUnderlayButton(viewHolder, buttons);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The row must be dragged half its width to count as swiped.
        return 0.5f;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // Only leftward swipe frames draw buttons, and each frame builds a fresh list from
        // instantiateUnderlayButton.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> rowButtons = new ArrayList<>();
            instantiateUnderlayButton(viewHolder, rowButtons);
            // Caps the drag at the button strip. For example, dX -900 with two buttons gives -400.
            // With no buttons the cap is 0, so the row doesn't move.
            translationX = Math.max(dX, -rowButtons.size() * BUTTON_WIDTH);
            float right = itemView.getRight();
            // Splits the uncovered width evenly. Math.max(1, ...) avoids dividing by zero when
            // there are no buttons.
            float width = -translationX / Math.max(1, rowButtons.size());
            // Draws from the right edge leftwards, so the first listed button sits at the far
            // right.
            for (UnderlayButton button : rowButtons) {
                float left = right - width;
                button.draw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()));
                right = left;
            }
            // Only the open row's freshly drawn buttons become the ones that taps are tested
            // against.
            if (viewHolder.getAdapterPosition() == swipedPos) buttons = rowButtons;
        }
        // Passing the capped translation makes the row stop at the edge of the button strip.
        super.onChildDraw(c, rv, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        private final String text;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.color = color;
            this.clickListener = clickListener;
        }

        /**
         * clickRegion stays null until the button is drawn, so a button never drawn never fires.
         */
        boolean onClick(float x, float y, int pos) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos);
                return true;
            }
            return false;
        }

        void draw(Canvas c, RectF rect) {
            Paint p = new Paint();
            p.setColor(color);
            c.drawRect(rect, p);
            p.setColor(Color.WHITE);
            p.setTextSize(36);
            p.setTextAlign(Paint.Align.CENTER);
            // Subtracting (descent + ascent) / 2 centres the glyphs vertically, because ascent is
            // negative. For example, ascent -30 and descent 8 put the baseline 11 px below the
            // centre.
            c.drawText(text, rect.centerX(), rect.centerY() - (p.descent() + p.ascent()) / 2, p);
            // Stores the last drawn rectangle, in RecyclerView coordinates, as the tap target.
            clickRegion = rect;
        }
    }
}
