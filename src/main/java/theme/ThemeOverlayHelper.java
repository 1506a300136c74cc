/*
 * Wraps a Context in a d_2 built from the style resource that the view's attributes name through
 * a_2.x, then applies a theme style on top of it. wrapWithStyle returns the original context when
 * no style id resolves, or when the context is already a d_2 whose c() equals that id, so it is
 * not wrapped twice. android:theme is preferred over a_2.M when both are set.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.d_2;

import K.a_2;

public abstract class ThemeOverlayHelper {

    private static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            a_2.M
    };

    private static final int[] STYLE_ATTRS = {a_2.x};

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = getStyleAttrId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyWrapped = context instanceof d_2
                && ((d_2) context).c() == styleId;
        if (styleId == 0 || alreadyWrapped) return context;

        Context styled = new d_2(context, styleId);

        int themeStyleId = getThemeStyleId(context, attrs);
        if (themeStyleId != 0) {
            styled.getTheme().applyStyle(themeStyleId, true);
        }
        return styled;
    }

    private static int getStyleAttrId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int id = a.getResourceId(0, 0);
        a.recycle();
        return id;
    }

    private static int getThemeStyleId(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int android = a.getResourceId(0, 0);
        int custom = a.getResourceId(1, 0);
        a.recycle();
        return android != 0 ? android : custom;
    }
}
