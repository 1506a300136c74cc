/*
 * Text view that is built with a style-wrapped context and then takes its line height from
 * text-appearance styles. Both the constructor and setTextAppearance act only when b_2.b(context,
 * a_2.K, true) is true. On construction, nothing changes if the view's own attributes resolve
 * k_2.N3 or k_2.O3. Otherwise the style in k_2.M3 is read, and its k_2.J3 or k_2.K3 value is used.
 */
package widget;

import K.a_2;
import K.k_2;

import W.b_2;
import W.c_2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.G_2;

import theme.ThemeOverlayHelper;

public class ThemedTextView extends G_2 {

    public ThemedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlayHelper.wrapWithStyle(context, attrs, defStyleAttr, 0),
                attrs, defStyleAttr);
        applyStyleFromAttrs(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (shouldApplyTheme(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    private static boolean shouldApplyTheme(Context context) {
        return b_2.b(context, a_2.K, true);
    }

    private void applyStyleFromAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!shouldApplyTheme(context)) return;

        Resources.Theme theme = context.getTheme();

        if (hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) return;

        int styleResId = getStyleResId(theme, attrs, defStyleAttr, defStyleRes);
        if (styleResId != -1) {
            applyLineHeight(theme, styleResId);
        }
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, k_2.L3, defStyleAttr, defStyleRes);
        int height = resolveFirstAttr(context, a, k_2.N3, k_2.O3);
        a.recycle();
        return height != -1;
    }

    private static int getStyleResId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, k_2.L3, defStyleAttr, defStyleRes);
        int styleResId = a.getResourceId(k_2.M3, -1);
        a.recycle();
        return styleResId;
    }

    private void applyLineHeight(Resources.Theme theme, int styleResId) {
        TypedArray a = theme.obtainStyledAttributes(styleResId, k_2.H3);
        int height = resolveFirstAttr(
                getContext(),
                a,
                k_2.J3,
                k_2.K3
        );
        a.recycle();
        // A negative value means neither attribute resolved, so the current line height is kept.
        if (height >= 0) {
            setLineHeight(height);
        }
    }

    /**
     * Tries the ids in order and stops at the first one that c_2.c resolves to a non-negative
     * value; -1 means none did.
     */
    private static int resolveFirstAttr(Context context, TypedArray a, int... attrIds) {
        int value = -1;
        for (int i = 0; i < attrIds.length && value < 0; i++) {
            value = c_2.c(context, a, attrIds[i], -1);
        }
        return value;
    }
}
