/*
 * Reorders a DragAdapter's items by touch. The touch-down point is recorded in dispatchTouchEvent;
 * a long press then copies the pressed cell into a bitmap, remembers where inside the cell the
 * finger is, and has the adapter draw that cell empty. While dragPosition is set the grid takes
 * every touch event: each move redraws the copy under the finger and, when the finger is over
 * another item, moves the dragged item there in the adapter. Lifting or cancelling clears the drag
 * state.
 */
package com.dallelin.viewunit.dragView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A MyGridView whose items are reordered by dragging: a long press lifts the item (its picture
 * follows the finger), and passing over another cell swaps the two in the DragAdapter.
 */
public class DragGridView extends MyGridView implements AdapterView.OnItemLongClickListener {
    /**
     * INVALID_POSITION means no drag; any other value is the dragged item's current index and
     * switches the touch handling below.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private Bitmap dragBitmap;
    private float dragX;
    private float dragY;
    private int offsetX;
    private int offsetY;
    private final Paint paint = new Paint();

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(this);
        // Alpha 200 of 255 draws the floating copy slightly see-through.
        paint.setAlpha(200);
    }

    private DragAdapter<?, ?> getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter<?, ?>) adapter : null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DragAdapter<?, ?> adapter = getDragAdapter();
        // Cells with no item, or a grid whose adapter is not a DragAdapter, cannot be dragged;
        // returning false lets the press continue as usual.
        if (adapter == null || adapter.getItem(position) == null) {
            return false;
        }
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        // Copied so the bitmap stays usable after the cache is destroyed on the next line.
        dragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.destroyDrawingCache();
        // dragX and dragY still hold the ACTION_DOWN point, so the offset is the grab point inside
        // the cell; e.g. down at (250, 130) on a cell at (200, 100) gives (50, 30).
        offsetX = (int) dragX - view.getLeft();
        offsetY = (int) dragY - view.getTop();
        dragPosition = position;
        adapter.setHidePosition(position);
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before the children see the event, so onItemLongClick can read it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragX = ev.getX();
            dragY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts, later events are taken from the children and handled in
        // onTouchEvent.
        if (dragPosition != AdapterView.INVALID_POSITION) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragX = ev.getX();
                dragY = ev.getY();
                // pointToPosition returns the cell under the finger, or INVALID_POSITION over
                // gaps, which skips the move.
                int target = pointToPosition((int) dragX, (int) dragY);
                DragAdapter<?, ?> adapter = getDragAdapter();
                if (adapter != null && target != AdapterView.INVALID_POSITION && target != dragPosition
                        && adapter.getItem(target) != null) {
                    adapter.exchange(dragPosition, target);
                    // The dragged item now sits at target, so dragPosition follows it; exchange
                    // has already marked that index hidden.
                    dragPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        // Returns true during a drag so the rest of the gesture keeps arriving here.
        return true;
    }

    private void stopDrag() {
        DragAdapter<?, ?> adapter = getDragAdapter();
        dragPosition = AdapterView.INVALID_POSITION;
        dragBitmap = null;
        if (adapter != null) {
            adapter.setHidePosition(-1);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the copy floats above them, placed so the grab point stays
        // under the finger. When the cache gave no bitmap the drag still reorders, only without a
        // floating picture.
        if (dragBitmap != null && dragPosition != AdapterView.INVALID_POSITION) {
            canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, paint);
        }
    }
}
