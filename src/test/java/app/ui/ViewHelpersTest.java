/*
 * Checks two view helpers under Robolectric. The first is a touch listener that closes a dialog
 * when a release lands outside the dialog's content. The second is a pair of ripple utilities: one
 * sets a ripple's radius, and one builds a tint color filter from a drawable's current state. Each
 * test builds its own views and drawables, so the two tests share no state.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.DialogTouchListener;
import app.ui.ripple.RippleUtils;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    /**
     * Builds an ACTION_UP event at the given point, with down time and event time both set to now
     * and no meta state; each call obtains a new event.
     */
    public MotionEvent up(float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void touchInsideContentStaysAndOutsideReachesDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity), new ViewGroup.LayoutParams(200, 100));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        // Measures and lays out the decor by hand at 400 by 400, so the content bounds read below
        // come from a known layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 400);
        View content = decor.findViewById(android.R.id.content);
        // Both test points add the rect's left of 10 and top of 20 to the content's coordinates,
        // so the expectations only hold if the listener applies that same offset.
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(10, 20, 10, 20));
        // For a content frame at left L and width W, x is 10 + L + W / 2, the horizontal centre
        // shifted by the left offset.
        float x = 10 + content.getLeft() + content.getWidth() / 2f;
        float y = 20 + content.getTop() + content.getHeight() / 2f;
        // A release inside the content returns false, so the event is not consumed and the dialog
        // stays open.
        assertFalse(listener.onTouch(decor, up(x, y)));
        assertTrue(dialog.isShowing());
        // Here y sits 5 pixels below the content's bottom edge after the same offset of 20; the
        // listener consumes the event and the dialog closes, in line with
        // setCanceledOnTouchOutside(true).
        assertTrue(listener.onTouch(decor, up(x, 20 + content.getTop() + content.getHeight() + 5)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rippleRadiusAndTintFilter() {
        // A gray ripple with no content drawable and no mask.
        RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(Color.GRAY), null, null);
        RippleUtils.setRippleRadius(ripple, 42);
        assertEquals(42, ripple.getRadius());

        // The tint resolves to red when pressed and blue otherwise; the empty state set matches
        // any state, so it has to come last.
        ColorStateList tint = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLUE});
        ColorDrawable drawable = new ColorDrawable();
        drawable.setState(new int[]{android.R.attr.state_pressed});
        // PorterDuffColorFilter equality compares color and mode, so these checks show the filter
        // color follows the drawable's state and the mode is passed through unchanged.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), RippleUtils.createColorFilter(drawable, tint, PorterDuff.Mode.SRC_IN));
        drawable.setState(new int[0]);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY), RippleUtils.createColorFilter(drawable, tint, PorterDuff.Mode.MULTIPLY));
        // A null tint or a null mode yields no filter at all.
        assertNull(RippleUtils.createColorFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(RippleUtils.createColorFilter(drawable, tint, null));
    }
}
