/*
 * Turns a permission-request result Intent into a Map. If the result code is not -1 (RESULT_OK),
 * or the intent or either extra array is missing, it returns w_2.d(). Otherwise it pairs the
 * permission names with per-permission booleans through g_2.g and w_2.g.
 */
package result;

import android.content.Intent;

import e0.g_2;
import e0.w_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import l0.d_2;

public final class PermissionResultContract extends b.a_2 {

    public static final Companion companion = new Companion((d_2) null);

    @Override
    public Map a(int i, Intent intent) {
        if (i != -1) {
            return w_2.d();
        }
        if (intent == null) {
            return w_2.d();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return w_2.d();
        }
        Collection arrayList = new ArrayList(intArrayExtra.length);
        for (int i2 : intArrayExtra) {
            // A grant result of 0 (PERMISSION_GRANTED) becomes true, so results {0, -1} give
            // [true, false].
            arrayList.add(Boolean.valueOf(i2 == 0));
        }
        return w_2.g(g_2.g(e0.a_2.b(stringArrayExtra), arrayList));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(d_2 marker) {
            this();
        }
    }
}
