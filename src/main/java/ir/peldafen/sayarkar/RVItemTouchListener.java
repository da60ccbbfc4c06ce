/*
 * Watches touches passing over a RecyclerView without taking them. Each event over a row goes
 * through one GestureDetector. When the detector reports a finished single tap,
 * onInterceptTouchEvent calls onClick for the row under the finger, and the detector's own
 * callback calls onLongClick. Positions come from getChildAdapterPosition, so a row that is being
 * removed can report RecyclerView.NO_POSITION.
 */
package ir.peldafen.sayarkar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap and a long press on a RecyclerView row into MyClickListener calls with that row's
 * view and adapter position.
 */
public class RVItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final MyClickListener clickListener;

    public RVItemTouchListener(Context context, final RecyclerView recyclerView, final MyClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the lifting of
                // a tap, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null)
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, events over empty space never reach the detector, so a
        // gesture that starts between rows is not seen.
        if (child != null && gestureDetector.onTouchEvent(e))
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        // Returning false leaves every event with the RecyclerView, so scrolling still works, and
        // this listener's onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
