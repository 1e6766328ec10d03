/*
 * Drawable helpers: one sets a ripple's radius on any supported API level, and the other builds a
 * color filter from a tint list for a drawable's current state.
 */
package app.ui.ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public final class RippleUtils {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        // From M onward the public setRadius method is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
            return;
        }
        try {
            // On older releases the declared setMaxRadius method is called by reflection. Any
            // lookup or call failure becomes an IllegalStateException that carries the cause.
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class).invoke(rippleDrawable, radius);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
        }
    }

    public static PorterDuffColorFilter createColorFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        // The default of 0 gives a fully transparent color when the list has no entry for the
        // drawable's state.
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
