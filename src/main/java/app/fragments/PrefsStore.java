package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Quiz scores kept as strings in the app's SharedPreferences. MainActivity creates this store
 * before the activity has a context, so the preferences are reached only when a getter or setter
 * runs. A value never saved reads as null.
 */
public class PrefsStore
{

    private final Context context;

    public PrefsStore(Context context)
    {
        this.context = context;
    }

    private SharedPreferences preferences()
    {
        return context.getSharedPreferences("scores", Context.MODE_PRIVATE);
    }

    private String get(String key)
    {
        return preferences().getString(key, null);
    }

    private void set(String key, String value)
    {
        preferences().edit().putString(key, value).apply();
    }

    public String getWord1Total() { return get("word1Total"); }
    public String getWord2Total() { return get("word2Total"); }
    public String getClickKoEnTotal() { return get("clickKoEnTotal"); }
    public String getWord1Correct() { return get("word1Correct"); }
    public String getWord2Correct() { return get("word2Correct"); }
    public String getClickKoEnCorrect() { return get("clickKoEnCorrect"); }

    public void setWord1Total(String value) { set("word1Total", value); }
    public void setWord2Total(String value) { set("word2Total", value); }
    public void setClickKoEnTotal(String value) { set("clickKoEnTotal", value); }
    public void setWord1Correct(String value) { set("word1Correct", value); }
    public void setWord2Correct(String value) { set("word2Correct", value); }
    public void setClickKoEnCorrect(String value) { set("clickKoEnCorrect", value); }
}
