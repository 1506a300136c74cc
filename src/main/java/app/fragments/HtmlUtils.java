/*
 * Converts an HTML string into a styled Spanned, picking the framework call that suits the running
 * API level.
 */
package app.fragments;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String message){
        Spanned result;
        // From API 24 the overload with legacy mode is used; earlier levels only offer the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(message);
        }
        return result;
    }
}
