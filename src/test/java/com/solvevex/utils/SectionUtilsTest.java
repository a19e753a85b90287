package com.solvevex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path and the login state rest on these preferences. */
@RunWith(RobolectricTestRunner.class)
public class SectionUtilsTest {

    @Test
    public void firstStartFlagStartsTrueAndStaysClearedOnceSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new SectionUtils(context).getIsFirstStart());
        new SectionUtils(context).setIsFisrtStart(false);
        assertFalse(new SectionUtils(context).getIsFirstStart());
    }

    @Test
    public void guidIsEmptyUntilSetAndGoneAfterDelete() {
        SectionUtils section = new SectionUtils(RuntimeEnvironment.getApplication());
        assertEquals("", section.getGuid());
        section.setGuid("g-1");
        assertEquals("g-1", section.getGuid());
        section.deletGuid();
        assertEquals("", section.getGuid());
    }
}
