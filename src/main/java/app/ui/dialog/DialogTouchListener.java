/*
 * Checks each touch on a dialog's window view against the content area, shifted by the left and
 * top of the Rect given at construction. Touches inside the content are left unhandled. Touches
 * outside it are copied, rewritten so the dialog treats them as outside touches, and passed to the
 * dialog's onTouchEvent.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int left = this.left + content.getLeft();
        int right = content.getWidth() + left;
        int top = this.top + content.getTop();
        // Bounds are the content view's frame shifted by the Rect's left and top; returning false
        // leaves inside touches to normal handling.
        if (new RectF(left, top, right, content.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // Touches outside the content are forwarded to the dialog as outside touches
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // A lift outside the content becomes ACTION_OUTSIDE.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before P the action becomes ACTION_DOWN whatever it was, and the point moves to minus
        // slop minus one on both axes. For example, a slop of 8 gives (-9, -9), which lies beyond
        // the window's top-left corner by more than the slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
