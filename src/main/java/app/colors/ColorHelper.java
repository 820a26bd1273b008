/*
 * Static color helpers that resolve theme colors through the r2 lookups and adjust or combine them
 * with ColorUtils.
 */
package app.colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import r2.b_2;

/**
 * Helper container of static methods to help with color manipulation.
 *
 */
public class ColorHelper {

    /**
     * Returns the color with its own alpha scaled by the given alpha (0-255).
     */
    public static int withAlpha(int rgb, int alpha) {
        // Integer division rounds down, so an rgb with alpha 128 and an alpha of 128 give
        // 128*128/255 = 64.
        return ColorUtils.setAlphaComponent(rgb, Color.alpha(rgb) * alpha / 255);
    }

    public static int resolveColor(Context context, int attr, int fallbackColor) {
        TypedValue value = b_2.a(context, attr);
        // Returns the fallback only when the lookup yields null, otherwise the TypedValue's raw
        // data.
        return value != null ? value.data : fallbackColor;
    }

    public static int resolveColorByName(Context context, int themeIndex, String themeName) {
        return b_2.d(context, themeIndex, themeName);
    }

    public static int resolveViewColor(View view, int themeIndex) {
        return b_2.e(view, themeIndex);
    }

    public static int resolveViewColor(View view, int themeIndex, int fallbackColor) {
        // Unlike the two-argument overload, this one resolves through resolveColor with the view's
        // context.
        return resolveColor(view.getContext(), themeIndex, fallbackColor);
    }

    public static boolean isLight(int color) {
        // Fully transparent counts as not light, whatever its luminance.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int blendColors(int backgroundColor, int foregroundColor) {
        return ColorUtils.compositeColors(foregroundColor, backgroundColor);
    }

    public static int mixColors(int firstColor, int secondColor, float secondColorStrength) {
        // The strength scales the second color's own alpha before compositing. For example, an
        // opaque second color at 0.25 gets alpha round(63.75) = 64 over the first.
        return blendColors(firstColor, ColorUtils.setAlphaComponent(secondColor,
                Math.round(secondColorStrength * Color.alpha(secondColor))));
    }

    public static int mixViewColors(View view, int firstColorId, int secondColorId,
                                    float secondColorStrength) {
        return mixColors(
                resolveViewColor(view, firstColorId),
                resolveViewColor(view, secondColorId),
                secondColorStrength);
    }
}
