package com.peldera.stgm.nads.model;

import com.peldera.stgm.ads.model.AdBase;

/**
 * One entry of the settings: the network (name) that serves an ad type with a placement id.
 */
public class AdsData extends AdBase {
    public String name;
    /**
     * The key of allAdDatas and what AdManager filters by, compared exactly.
     */
    public String type;
}
