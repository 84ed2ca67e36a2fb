package com.peldera.stgm.nads.service;

import android.content.Context;
import android.util.ArrayMap;

import com.peldera.stgm.nads.model.AdsData;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.JsonUtils;
import com.peldera.stgm.utils.http.HttpClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings, read once at start from the asset peldera_settings.json: which network serves
 * which ad type with which placement id, the Tapjoy key, the back-key rule of the dialog ads and
 * the control switches.
 */
public class AdConfigService {
    public static final String SETTINGS = "peldera_settings.json";
    /** Seconds before back closes a dialog ad; -1 or less: back never closes it. */
    public static int backpressed_ctrl;

    private static final AdConfigService instance = new AdConfigService();

    public String tapjoyAppKey;
    /** The settings' entries per ad type, in their order. */
    public ArrayMap<String, ArrayList<AdsData>> allAdDatas = new ArrayMap<String, ArrayList<AdsData>>();
    private JSONObject ctrl = new JSONObject();
    /** The task offers' part, which the task system reads. */
    public JSONObject taskSettings;

    public static AdConfigService getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            // A missing or unreadable file, or invalid JSON, is logged and leaves the earlier
            // settings unchanged.
            InputStream in = context.getAssets().open(SETTINGS);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpClient.copy(in, out);
            in.close();
            // Decoded as UTF-8, whatever the platform default is.
            parse(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            DLog.e("read settings error", e);
        }
    }

    void parse(JSONObject json) {
        tapjoyAppKey = json.optString("tapjoyAppKey");
        // A missing key gives 0.
        backpressed_ctrl = json.optInt("backpressed_ctrl");
        // Never null afterwards, so getCheckCtrl needs no null check.
        ctrl = json.optJSONObject("ctrl") != null ? json.optJSONObject("ctrl") : new JSONObject();
        // Null when the settings have no task part.
        taskSettings = json.optJSONObject("task");
        // Cleared before the list is read, so settings without adDatas leave no entries.
        allAdDatas.clear();
        List<AdsData> adDatas = JsonUtils.parseLIst(json.optJSONArray("adDatas"), AdsData.class);
        if (adDatas == null) {
            return;
        }
        for (AdsData adData : adDatas) {
            // An entry with no type goes under the null key, which matches no ad type, so it never
            // gets an adapter.
            ArrayList<AdsData> ofType = allAdDatas.get(adData.type);
            if (ofType == null) {
                ofType = new ArrayList<AdsData>();
                allAdDatas.put(adData.type, ofType);
            }
            ofType.add(adData);
        }
    }

    /** The settings' switch of that name; false when absent. */
    public boolean getCheckCtrl(String key) {
        return ctrl.optBoolean(key, false);
    }
}
