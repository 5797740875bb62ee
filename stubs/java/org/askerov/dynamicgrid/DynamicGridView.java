/*
 * Stand-in for org.askerov.dynamicgrid (not served): a GridView with an edit mode, under the
 * obfuscated member names the app calls (a(int) = start edit mode, a() = stop it, b() = is in
 * edit mode). In edit mode, dragging an item and releasing it over another moves it there, if the
 * adapter allows both. There is no wobble animation.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    private OnEditModeChangeListener editModeListener;
    private boolean editMode;
    private boolean wobble = true;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        wobble = wobbleInEditMode;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        editModeListener = listener;
    }

    /** Is the grid in edit mode. */
    public boolean b() {
        return editMode;
    }

    /** Enters edit mode; a position of 0 or more starts dragging that item. */
    public void a(int position) {
        dragPosition = position >= 0 ? position : INVALID_POSITION;
        setEditMode(true);
    }

    /** Leaves edit mode. */
    public void a() {
        dragPosition = INVALID_POSITION;
        setEditMode(false);
    }

    private void setEditMode(boolean on) {
        if (editMode != on) {
            editMode = on;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(on);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!editMode) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                break;
            case MotionEvent.ACTION_UP:
                ListAdapter adapter = getAdapter();
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION
                        && position != dragPosition && adapter instanceof b) {
                    boolean moved = ((b) adapter).reorder(dragPosition, position);
                    dragPosition = INVALID_POSITION;
                    if (moved) {
                        return true;
                    }
                }
                dragPosition = INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
