/*
 * Wraps one offer, meaning its OfferInfo and its cached resource, and opens it when the user
 * clicks it, counting each show against a daily limit. isCacheReady checks whether a cached local
 * file exists for the offer's type, and show uses that result to choose between the local file and
 * the online URL. show also runs the cap and placement-time checks, assigns a session id, updates
 * the offer's reward and recover-list flags, pauses downloads, and then launches a web, video or
 * WebViewState screen by offer type. Once showCount reaches maxAdsPerDay the state becomes
 * CAPPED_PER_DAY, and after that isCacheReady returns false.
 */
package com.fennora.sdk.offer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.fennora.sdk.AppConfig;
import com.fennora.sdk.download.core.DownloadManager;
import com.fennora.sdk.listener.AdClickState;
import com.fennora.sdk.model.CacheResourceBean;
import com.fennora.sdk.sen.CapController;
import com.fennora.sdk.sen.EventParams;
import com.fennora.sdk.sen.SenManager;
import com.fennora.sdk.sen.WebViewContainerActivity;
import com.fennora.sdk.sen.OfferClickListener;
import com.fennora.sdk.utils.EventReporter;
import com.fennora.sdk.utils.SenLogger;
import com.fennora.websdk.WebViewState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OfferSmartLoader {
    public String placementId;
    public int position = 0;
    /**
     * Stays at 99 when the constructor receives zero or a negative value.
     */
    private int maxAdsPerDay = 99;
    private boolean loaded = false;
    private boolean shown = false;
    protected OfferInfo offerInfo;
    protected CacheResourceBean cacheBean;
    public int showCount = 0; // how many times the campaign has been shown
    public LoadState state = LoadState.NOT_INITIATED;
    /**
     * Set to the current time on each show and passed to the launched screen.
     */
    private long clickTime = 0;

    // loader constructor
    public OfferSmartLoader(int maxAdsPerDay) {
        // For example, 5 sets the limit to 5, while 0 or -1 keeps 99 and only logs the value.
        if (maxAdsPerDay > 0)
            this.maxAdsPerDay = maxAdsPerDay;
        else
            SenLogger.d("OfferSmash", "mMaxAdsPerDay is INVALID =" + maxAdsPerDay);
    }

    public boolean isCapped() {
        return state == LoadState.CAPPED_PER_DAY;
    }

    /**
     * Builds the path of the cached entry for the offer type and checks that it exists on disk.
     * Type 1 expects an unzipped folder, so a cache path of /c/ad.zip gives /c/ad/index.html.
     * Types 2 and 4, and type 3 with igeVideoType 1, use the cache path itself. Any other type
     * leaves the path empty, which counts as not ready. A missing cacheBean or offerInfo, or a
     * capped loader, also gives false.
     */
    public boolean isCacheReady() {
        boolean isExist = false;
        if (cacheBean != null && offerInfo != null) {
            String indexUrl = "";
            if (offerInfo.getOfferType() == 1) {
                String cacheFolder = cacheBean.getCachePath().replace(".zip", "");
                indexUrl = cacheFolder + "/index.html";
            } else if (offerInfo.getOfferType() == 2) {
                indexUrl = cacheBean.getCachePath();
            } else if (offerInfo.getOfferType() == 4) {
                indexUrl = cacheBean.getCachePath();
            } else if (offerInfo.getOfferType() == 3 && offerInfo.getIgeVideoType() == 1) {
                indexUrl = cacheBean.getCachePath();
            }
            File file = new File(indexUrl);
            if (!TextUtils.isEmpty(indexUrl) && file.exists())
                isExist = true;
            else
                isExist = false;
        }
        if (isCapped() || !isExist)
            return false;
        else
            return true;
    }

    /**
     * Increments showCount, which show compares with maxAdsPerDay after it launches the offer.
     */
    private void recordShow(Context context, String placementId,
                            boolean isEffective) {
        showCount++;
    }

    // handle a click on the offer and open it
    public void show(Context context, String placementId,
                     boolean isEffective, String amountIcon, int pointx, int pointy, int divider, int reward_flag, int recoverType, ArrayList<OfferSmartLoader> givenRecoverList) {

        // 超过CAMID 频次控制判断
            if (isEffective && CapController.getCapStatus(context, offerInfo.getCampaignid() + "", getMaxAdsPerDay()) != CapController.CapResult.NOT_CAPPED) {
                // Effective shows stop here when CapController reports the campaign as not
                // NOT_CAPPED for getMaxAdsPerDay; nothing after this point runs.
                SenLogger.e("OfferSmash", "Ad " + offerInfo.getCampaignid() + " is OVER CAP LIMIT! max=" + getMaxAdsPerDay());
                return;
            }

        // 超过placement Time的判断
        if(SenManager.getInstance().isInitialized() && !isEffective && SenManager.getInstance().getPlacementEndTime(placementId) < System.currentTimeMillis()){
            // Non-effective shows stop when the SDK is initialized and the placement end time, in
            // milliseconds, is already past; if the SDK is not initialized, this check is skipped.
            SenLogger.e("OfferSmash", "placementId "+placementId+ " is Time Over! ");
            return;
        }
        // The offer's existing session id is reused. When it is empty, a random UUID is stored as
        // the base id and the full id appends scenes and level, e.g. UUID "ab" with scenes "home"
        // and level 3 becomes "abhome3".
        String session_id = offerInfo.getNewSessionId();
        if(TextUtils.isEmpty(session_id)){
            // 空sessionid时生成新的
            String uuid = UUID.randomUUID().toString();
            offerInfo.setSessionIdBeforeAppendScenesAndLevel(uuid);
            session_id = uuid + offerInfo.getScenes() + offerInfo.getLevel();
            offerInfo.setNewSessionId(session_id);
        }
        // SenManager and AdClickState are shared by all loaders, so each show overwrites the
        // session id and package name from the previous one.
        SenManager.getInstance().currentSessionId = session_id;
        AdClickState.pkgName = offerInfo.getPkg_name();
        // Clears the A/B fields before the new show so that values from an earlier click do not
        // carry over.
        resetAbState(context,reward_flag,session_id,placementId);
        SenLogger.d("OfferSmash", "   newSessionId   "+session_id+"  getReq_id  "+offerInfo.getReq_id());
        clickTime = System.currentTimeMillis();
        SenLogger.d(" xyz ", " click time  " + clickTime);
        // Campaign ids are saved as shown for non-effective shows and for every type 4 offer,
        // effective or not.
        if (!isEffective || offerInfo.getOfferType() == 4) {
            SenManager.getInstance().saveShowCampaignIds(context, offerInfo.getCampaignid());
            SenLogger.d("OfferSmash", "   saveShowCampaignIds  " + offerInfo.getCampaignid()+" ");
        }
        if (isEffective) {
            // Only effective shows send a click report, and it uses the session id assigned above.
            EventReporter.getInstance(context).reportClick(placementId,
                    EventParams.buildParams(context, reward_flag, placementId), session_id);
        }
        ArrayList<OfferSmartLoader> recoverList = null;
        // A recover list supplied by the caller takes precedence; otherwise recoverHelper builds
        // one from this offer.
        if (givenRecoverList == null) {
            recoverList = SenManager.getInstance().recoverHelper.getRecoverList(offerInfo);
        } else {
            recoverList = givenRecoverList;
        }
        // Must run before a reward_flag of 3 is rewritten to 1 below, because it reads the
        // original flag.
        updateRecoverState(reward_flag, recoverType, recoverList);
        // Flag 3 is launched as flag 1 with rewarded forced to false, so the launched screen and
        // updateRecoverList both receive 1.
        if (reward_flag == 3){
            offerInfo.setRewarded(false);
            reward_flag=1;
        }
        SenLogger.d("DataBaseStorage", "click offer pauseAll down== ");
        // All downloads are paused before the offer screen opens.
        DownloadManager.getInstance().pauseAll();
        recordShow(context, placementId, isEffective);

        if (offerInfo.getOfferType() == 1) {
            // Falls back to the online URL when there is no cache or isCacheReady is false, and
            // that includes a loader that is already capped.
            if (cacheBean == null || !isCacheReady()) {
                String indexUrl = offerInfo.getOnlineUrl();
                SenLogger.d("OfferSmash", "IVE online indexUrl=" + indexUrl);
                WebViewContainerActivity.launch(context, placementId, indexUrl,
                        offerInfo, amountIcon, pointx, pointy, divider, reward_flag,clickTime,recoverList);
            } else {
                String cacheFolder = cacheBean.getCachePath().replace(".zip", "");
                String indexUrl = cacheFolder + "/index.html";
                SenLogger.d("OfferSmash", "IVE offline indexUrl=" + indexUrl);
                WebViewContainerActivity.launch(context, placementId, "file:///" + indexUrl,
                        offerInfo, amountIcon, pointx, pointy, divider, reward_flag,clickTime,recoverList);
            }

        } else if (offerInfo.getOfferType() == 2) {
            if (cacheBean == null || !isCacheReady()) {
                SenLogger.d("OfferSmash", "cacheResouceBean=" + (cacheBean == null));
                String indexUrl = offerInfo.getOnlineUrl();
                SenLogger.d("OfferSmash", "VIDEO online indexUrl=" + indexUrl);
                WebViewContainerActivity.launchVideo(context, placementId,
                        indexUrl, offerInfo, amountIcon, pointx, pointy, divider, reward_flag,-1,clickTime,recoverList);
            } else {
                String indexUrl = cacheBean.getCachePath();
                SenLogger.d("OfferSmash", "Video offline indexUrl=" + indexUrl);
                WebViewContainerActivity.launchVideo(context, placementId,
                        "file:///" + indexUrl, offerInfo, amountIcon, pointx, pointy, divider, reward_flag,-1,clickTime,recoverList);
            }

        } else if (offerInfo.getOfferType() == 3 || offerInfo.getOfferType() == 4) {

            // Types 3 and 4 open through WebViewState, with the ad package as the URL and a map of
            // display settings keyed by name.
            String url = offerInfo.getAdPkg();
            String privacyUrl = SenManager.getInstance().getConfigManager().getConfig().getPrivacyUrl();
            Map<String, Object> extraCfgMap = new HashMap<String, Object>();
            extraCfgMap.put("showType", reward_flag);
            extraCfgMap.put("gameName", offerInfo.getWallTitle());
            extraCfgMap.put("gameInfo", offerInfo.getEndcardDes());
            extraCfgMap.put("iconUrl", offerInfo.getWallIcon());
            extraCfgMap.put("gameScore", offerInfo.getWallRate());
            extraCfgMap.put("coverUrl", offerInfo.getWallCover());
            extraCfgMap.put("wallDownloads", offerInfo.getWallDownloads());
            extraCfgMap.put("clickUrl", offerInfo.getAdClickUrl());
            extraCfgMap.put("placementId", placementId);
            String gameDownStr = "Download";
            // Keeps "Download" if reading the configured text throws.
            try {
                gameDownStr = SenManager.getInstance().getConfigManager().getConfig().getDownloadText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            extraCfgMap.put("gameDownStr", gameDownStr);
            extraCfgMap.put("appstore_url", offerInfo.getAppstore_url());
            extraCfgMap.put("paidCountTime", offerInfo.getPaidCountTime());
            extraCfgMap.put("campaignid", offerInfo.getCampaignid());
            extraCfgMap.put("offerid", offerInfo.getOfferid());
            extraCfgMap.put("sessionid", offerInfo.getNewSessionId());
            extraCfgMap.put("old_sessionid", offerInfo.getReq_id());
            extraCfgMap.put("amount", offerInfo.getAdCurrencyAmount());
            extraCfgMap.put("unit", offerInfo.getAdCurrencyUnit());
            extraCfgMap.put("amountUrl", "");
            String maskColor = SenManager.getInstance().getConfigManager().getConfig().getMaskColor();
            // An empty configured mask color falls back to #FFCD00, and the value is parsed into
            // an int color before it is stored.
            extraCfgMap.put("mask", Color.parseColor(TextUtils.isEmpty(maskColor) ? "#FFCD00" : maskColor));
            extraCfgMap.put("privacyUrl", privacyUrl);
            extraCfgMap.put("pointx", pointx);
            extraCfgMap.put("pointy", pointy);
            extraCfgMap.put("gaid", AppConfig.getInstance().getValue("gaid"));
            extraCfgMap.put("webviewVersion", AppConfig.getInstance().getValue("webview_version"));
            extraCfgMap.put("key_enddownbtntext", offerInfo.getEndDownBtnText());
            extraCfgMap.put("key_enddownbtnbgcolor", offerInfo.getEndDownBtnBgColor());
            extraCfgMap.put("key_endshoppic", offerInfo.getEndShopPic());
            extraCfgMap.put("key_enddownbtntextcolor", offerInfo.getEndDownBtnTextColor());
            extraCfgMap.put("key_enddownbtnedgecolor", offerInfo.getEndDownBtnEdgeColor());
            extraCfgMap.put("key_endcardurl", offerInfo.getEndcardUrl());
            extraCfgMap.put("key_endcardid", offerInfo.getEndcardId());
            extraCfgMap.put("key_endcardmd5", offerInfo.getEndcardMd5());
            extraCfgMap.put("ige_add_params", offerInfo.getIgeAddParams());

            extraCfgMap.put("onlineUrl", offerInfo.getOnlineUrl());
            extraCfgMap.put("amountIcon", amountIcon);
            extraCfgMap.put("pointx", pointx);
            extraCfgMap.put("pointy", pointy);
            extraCfgMap.put("video_type", 1);
            extraCfgMap.put("clickTime", clickTime);
            WebViewState.open(context, url, divider,
                    offerInfo, offerInfo.getOriType(), "SEN", offerInfo.getTrailTime() + "",
                    new OfferClickListener(context, placementId, offerInfo, reward_flag, 1), extraCfgMap,recoverList);
        }
        // reCoverListType was just set from recoverType in updateRecoverState, so this runs
        // exactly when recoverType is 1.
        if (offerInfo.getReCoverListType() == 1) {
            SenManager.getInstance().updateRecoverList(placementId, reward_flag);
        }

        // For example, with a limit of 3 the third show makes showCount 3 and sets CAPPED_PER_DAY,
        // so isCapped becomes true.
        if (showCount >= maxAdsPerDay) {
            setState(LoadState.CAPPED_PER_DAY);
        }
    }

    /**
     * Sets rewarded to true only when reward_flag is neither 2 nor 3 and recoverType is 1; every
     * other combination leaves it false. It stores recoverType and shows the recover list when the
     * list has at least minRecoverCount entries. That minimum is 1 unless SenManager is
     * initialized, e.g. a minimum of 2 with one entry hides the list, and a null list always hides
     * it.
     */
    private void updateRecoverState(int reward_flag,int recoverType,ArrayList<OfferSmartLoader> recoverList){
        //showRecoverList  是否需要展示推荐列表中的内容
        // recover状态更新   先更新推广广告本身的状态
        int minRecoverCount = 1;
        if(SenManager.getInstance().isInitialized()) {
            minRecoverCount = SenManager.getInstance().getConfigManager().getConfig().getMinRecoverCount();
        }
        if(reward_flag == 3){
            offerInfo.setRewarded(false);
        }else if(reward_flag == 2){
            offerInfo.setRewarded(false);
        }else{
            offerInfo.setRewarded(true);
        }
        if(recoverType == 1){
            offerInfo.setReCoverListType(recoverType);
            if(recoverList != null && recoverList.size() >= minRecoverCount){
                offerInfo.setShowRecoverList(true);
            }else{
                offerInfo.setShowRecoverList(false);
            }
        }else{
            offerInfo.setRewarded(false);
            offerInfo.setReCoverListType(recoverType);
            if(recoverList != null && recoverList.size() >= minRecoverCount){
                offerInfo.setShowRecoverList(true);
            }else{
                offerInfo.setShowRecoverList(false);
            }
        }
    }

    /**
     * Clears the offer's A/B flag, click URL and click task JSON; only offerInfo is changed, and
     * the other parameters are not read.
     */
    public void resetAbState(Context context,int reward_flag,String sessionId,String placementId){
        // 重置状态
        offerInfo.setAb_flag(0);
        offerInfo.setAbClickUrl(null);
        offerInfo.setAbClickTaskJson("");
    }

    // getters, setters
    public String getPlacementId() {
        return this.placementId;
    }

    public int getMaxAdsPerDay() {
        return this.maxAdsPerDay;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Synchronized; setting the same state again returns early and logs nothing.
     */
    public synchronized void setState(LoadState state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        SenLogger.d("OfferSmash", "Smart Loading - " + placementId + " state changed to " + state.toString());
    }

    /**
     * Each state carries a fixed int that getValue returns, and the values jump from 5 to 9.
     */
    public enum LoadState {
        NOT_INITIATED(0), INIT_FAILED(1), INITIATED(2), AVAILABLE(3), NOT_AVAILABLE(
                4), UNZIP_FAIL(5), CAPPED_PER_DAY(9);

        private int mValue;

        private LoadState(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public OfferInfo getOfferInfo() {
        return offerInfo;
    }

    public void setOfferInfo(OfferInfo offerInfo) {
        this.offerInfo = offerInfo;
    }

    public CacheResourceBean getCacheBean() {
        return cacheBean;
    }

    public void setCacheBean(CacheResourceBean cacheBean) {
        this.cacheBean = cacheBean;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
