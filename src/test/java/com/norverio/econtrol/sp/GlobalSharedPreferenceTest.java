/*
 * Checks that GlobalSharedPreference keeps its values in stored preferences rather than in the
 * object. A fresh instance starts with the asserted defaults, and a second instance reads the
 * values set through the first.
 */
package com.norverio.econtrol.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalSharedPreferenceTest {

    @Test
    public void aValueWrittenByOneInstanceIsReadByANewOne() {
        GlobalSharedPreference first = new GlobalSharedPreference();
        assertTrue(first.isChina());
        assertFalse(first.isLogin());
        assertEquals("", first.getUsername());
        // setNetworkNode(false) is read back through isChina on the second instance.
        first.setNetworkNode(false);
        first.setIsLogin(true);
        first.setUsername("anna");
        GlobalSharedPreference second = new GlobalSharedPreference();
        assertFalse(second.isChina());
        assertTrue(second.isLogin());
        assertEquals("anna", second.getUsername());
    }
}
