/*
 * An ItemTouchHelper callback that lets rows slide left only, and while a row is displaced it
 * draws a set of action buttons in the space it uncovers. onChildDraw records the swiped row's
 * position, draws the buttons and installs a touch listener on the RecyclerView. handleTouch feeds
 * touches in that row's vertical band to a gesture detector, and a confirmed single tap is offered
 * to each button in turn until one whose last drawn bounds contain the point claims it. Each
 * SwipeButton remembers its bounds and row position from its latest draw and reports taps to its
 * listener.
 */
package app.address.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SwipeActionCallback extends ItemTouchHelper.Callback {

    /**
     * Raw list of SwipeButton; its order is both the right-to-left drawing order and the tap-test
     * order.
     */
    private final List buttons;
    private final GestureDetector tapDetector;
    private final Paint clearPaint;
    /**
     * A value of -1 means no row has been swiped yet, and handleTouch ignores all touches until
     * onChildDraw records a position.
     */
    private int swipedPosition = -1;

    public SwipeActionCallback(Context context, List buttons) {
        this.buttons = buttons;

        // CLEAR mode erases pixels instead of painting them.
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (Object button : buttons) {
                    if (((SwipeButton) button).handleTap(e.getX(), e.getY())) {
                        break;
                    }
                }
                return true;
            }
        };

        this.tapDetector = new GestureDetector(context, gestureListener);
    }

    private void drawBackground(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, clearPaint);
    }

    /**
     * Splits the revealed width evenly: for dX = -120 and two buttons, each is 60 wide, the first
     * spanning right-60 to right and the second right-120 to right-60. dX is negative for a left
     * swipe, so the product is a positive width.
     */
    private void drawButtons(Canvas c, View item, List buttons, int position, float dX) {
        float right = item.getRight();
        float dButtonWidth = (-1 * dX) / buttons.size();

        for (Object button : buttons) {
            float left = right - dButtonWidth;
            ((SwipeButton) button).drawButton(c, new RectF(left, item.getTop(), right, item.getBottom()), position);
            right = left;
        }
    }

    /**
     * Returns false in every case, so the touch is never consumed here and the list keeps its
     * normal scrolling and swiping while the tap detector only listens alongside.
     */
    private boolean handleTouch(RecyclerView recyclerView, View v, MotionEvent event) {
        if (swipedPosition < 0) {
            return false;
        }

        // Raw screen coordinates match the global visible rect below. Only the vertical band is
        // checked, so any x within the row's height passes.
        Point point = new Point((int) event.getRawX(), (int) event.getRawY());
        // Null when the swiped row is scrolled off screen or gone from the adapter.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(swipedPosition);
        if (holder == null) {
            return false;
        }
        View swipedItem = holder.itemView;
        Rect rect = new Rect();
        swipedItem.getGlobalVisibleRect(rect);

        // Only down, up and move events reach the detector; cancel and other actions are dropped.
        if (event.getAction() != MotionEvent.ACTION_DOWN
                && event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }

        if (rect.top < point.y && rect.bottom > point.y) {
            tapDetector.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // no drag, swipe left only
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }


    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row must travel 70% of its width before ItemTouchHelper treats it as swiped.
        return 0.7f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAbsoluteAdapterPosition();
        View itemView = viewHolder.itemView;

        // When the row is at rest and not being touched, no buttons are drawn and swipedPosition
        // keeps its last value.
        if (dX == 0 && !isCurrentlyActive) {
            drawBackground(c, dX + itemView.getRight(), (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        swipedPosition = pos;
        // Scales the finger offset so the row opens by about one row height per button: for dX =
        // -540 on a 1080 by 120 row with two buttons, -540 × 2 × 120 / 1080 = -120, and the row is
        // drawn shifted by that smaller amount.
        float newTranslationX = dX * buttons.size() * itemView.getHeight() / itemView.getWidth();
        drawButtons(c, itemView, buttons, pos, newTranslationX);
        super.onChildDraw(c, recyclerView, viewHolder, newTranslationX, dY, actionState, isCurrentlyActive);


        // Set on every frame of a swipe, replacing any earlier touch listener on the list.
        recyclerView.setOnTouchListener((v, event) -> handleTouch(recyclerView, v, event));
    }

    public static class SwipeButton {
        private final GradientDrawable background;
        private final Drawable icon;
        private final ButtonListener listener;
        private final String text;
        private final boolean useIcon;
        private final Typeface typeface;
        private final int[] colors;
        private final int iconWidth;
        private final int iconHeight;
        private final ActionType type;
        /**
         * Null until the first drawButton call, so handleTap returns false for a button never
         * drawn.
         */
        private RectF bounds;
        private int position;

        public SwipeButton(Drawable drawable, String text, boolean useIcon, Typeface typeface, int[] colors, ButtonListener listener, ActionType type) {
            this.icon = drawable;
            this.text = text;
            this.useIcon = useIcon;
            this.typeface = typeface;
            this.colors = colors;
            this.listener = listener;
            this.iconWidth = drawable.getIntrinsicWidth();
            this.iconHeight = drawable.getIntrinsicHeight();
            this.type = type;

            // The gradient runs top to bottom through the given colors, which are applied on each
            // draw.
            this.background = new GradientDrawable();
            this.background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        }

        public ActionType getAction() {

            return type;
        }

        public interface ButtonListener {
            void onButtonSelected(int position, SwipeButton button);
        }

        public enum ActionType {
            edit,
            delete
        }

        /**
         * x and y are compared to the last drawn bounds, and on a hit the listener gets the row
         * position from that same draw.
         */
        public boolean handleTap(float x, float y) {
            if (bounds != null && bounds.contains(x, y)) {
                listener.onButtonSelected(position, SwipeButton.this);
                return true;
            }
            return false;
        }

        public void drawButton(Canvas c, RectF bounds, int position) {
            background.setColors(colors);
            background.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            background.draw(c);

            float height = bounds.height();

            // Centers the icon vertically and uses the same gap as its right margin: for a
            // 120-high button and a 48 by 48 icon, iconTop = top + 36 and the icon spans right -
            // 84 to right - 36.
            int iconTop = (int) (bounds.top + (height - iconHeight) / 2);
            int iconMargin = (int) ((height - iconHeight) / 2);
            int iconLeft = (int) (bounds.right - iconMargin - (iconWidth));
            int iconRight = (int) (bounds.right - iconMargin);
            int iconBottom = iconTop + (iconHeight);

            if (useIcon) {
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                icon.draw(c);
            } else {
                Paint textPaint = new Paint();
                Rect textBox = new Rect();
                textPaint.setColor(Color.WHITE);
                if (typeface != null) {
                    textPaint.setTypeface(typeface);
                }
                // Text mode draws white text at size 36, centered horizontally, with the baseline
                // one text height below the center.
                textPaint.setTextSize(36);
                textPaint.getTextBounds(text, 0, text.length(), textBox);
                float textWidth = textPaint.measureText(text);
                c.drawText(text, bounds.centerX() - textWidth / 2, bounds.centerY() + textBox.height(), textPaint);
            }
            // Saved after drawing so later taps are tested against this frame's rectangle.
            this.bounds = bounds;
            this.position = position;
        }

    }

}
