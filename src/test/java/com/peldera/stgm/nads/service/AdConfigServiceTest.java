/*
 * Parses small settings objects with AdConfigService.parse and checks the fields it fills: the app
 * key, the static back-press value, the ad entries grouped by type, and the ctrl switches read by
 * getCheckCtrl. One case gives a full object and the other an empty one, which pins down the
 * defaults.
 */
package com.peldera.stgm.nads.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigServiceTest {

    @Test
    public void settingsGroupTheEntriesByTypeInTheirOrder() throws Exception {
        AdConfigService config = new AdConfigService();
        config.parse(new JSONObject("{\"tapjoyAppKey\":\"k\",\"backpressed_ctrl\":-1,\"ctrl\":{\"a\":true,\"b\":false},"
                + "\"adDatas\":[{\"type\":\"video\",\"name\":\"tapjoy\",\"adId\":\"x||v\"},"
                + "{\"type\":\"interstitial\",\"name\":\"fbnative\",\"adId\":\"f\"},"
                + "{\"type\":\"video\",\"name\":\"appnext\",\"adId\":\"n\"}]}"));
        assertEquals("k", config.tapjoyAppKey);
        // Read through the class because backpressed_ctrl is static.
        assertEquals(-1, AdConfigService.backpressed_ctrl);
        // Three entries of two types give two map keys, and the two video entries share one list
        // in the order they appear in adDatas.
        assertEquals(2, config.allAdDatas.size());
        assertEquals("tapjoy", config.allAdDatas.get("video").get(0).name);
        // The second video entry is the appnext one, so its adId is n.
        assertEquals("n", config.allAdDatas.get("video").get(1).adId);
        assertEquals("fbnative", config.allAdDatas.get("interstitial").get(0).name);
        assertTrue(config.getCheckCtrl("a"));
        assertFalse(config.getCheckCtrl("b"));
        // A key missing from ctrl answers false and does not throw.
        assertFalse(config.getCheckCtrl("absent"));
    }

    @Test
    public void settingsWithoutSwitchesOrEntriesAnswerFalseAndNone() throws Exception {
        AdConfigService config = new AdConfigService();
        config.parse(new JSONObject("{}"));
        assertEquals(0, config.allAdDatas.size());
        // With no backpressed_ctrl key, parse leaves the value at 0.
        assertEquals(0, AdConfigService.backpressed_ctrl);
        // Without a ctrl object every lookup answers false.
        assertFalse(config.getCheckCtrl("a"));
    }
}
