package com.cytazo.mykoenlite;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals(1, MainActivity.pager.getCurrentItem());
        assertEquals(27, MainActivity.totalSentences);
        assertEquals(48, MainActivity.totalWords);
    }
}
