package com.cytazo.mykoenlite;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: launches MainActivity as Android does and prints the first screen.
 * Run it with the README's start command; the test run leaves it out (not named *Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder screen = new StringBuilder(activity.getTitle() + "\n");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            boolean current = i == MainActivity.pager.getCurrentItem();
            screen.append(current ? " [" : "  ").append(tabs.getTabAt(i).getText()).append(current ? "]" : " ");
        }
        System.out.println(screen + "\n" + MainActivity.totalSentences + " sentences, " + MainActivity.totalWords + " words");
    }
}
