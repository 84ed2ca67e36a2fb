/*
 * Gates, verifies and reports in-app purchases to Adjust. onCreate reads the ADJUST_SWITCH,
 * ADJUST_APPTOKEN and ADJUST_ENVIRONMENT metadata and initialises the AdjustPurchase library.
 * checkPurchase, behind the same switch, then passes each purchase to
 * AdjustPurchase.verifyPurchase. When verification finishes, it reports a status code to the
 * caller's callback and tracks revenue events through AdjustPla. Event tokens come from two
 * comma-separated configuration strings in Constant. loadTokenMaps parses them once into the two
 * static maps, which are shared by every later call.
 */
package com.peldera.stgm.data.analysis;

import android.text.TextUtils;

import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.purchase.ADJPConfig;
import com.adjust.sdk.purchase.ADJPLogLevel;
import com.adjust.sdk.purchase.ADJPVerificationInfo;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.adjust.sdk.purchase.OnADJPVerificationFinished;
import com.peldera.stgm.data.analysis.platform.AdjustPla;
import com.peldera.stgm.data.modle.AdjustPurchaseData;
import com.peldera.stgm.plugin.Constant;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class AdjustPurchaseCheck {
   /**
    * Verification status key ("success", "failed", "unknow" or "other") to Adjust event token,
    * parsed from Constant.adjust_purchase_token and cached for the life of the process.
    */
   static Map<String,String> revenueEventTokens=new HashMap<String,String>();
   /**
    * Item SKU to Adjust event token, parsed from Constant.adjust_sku_token; only SKUs listed here
    * get a per-SKU event on a passed verification.
    */
   static Map<String,String> skuEventTokens=new HashMap<String,String>();

    /**
     *  购买验证并打点
     * @param data
     * @param callback
     */
    protected static void checkPurchase(final AdjustPurchaseData data, final PurchaseCallBack callback) {
        // Same switch as onCreate, so nothing is verified or tracked unless the library was set up
        // there.
        boolean switch_adjust_purchase = SystemUtils.getMetaDataInDeubg("ADJUST_SWITCH");
        if (!switch_adjust_purchase){
            //没有打开开关，不执行打点
            if (DLog.isDebug()) {
                DLog.d("AdjustPurchase - you has not open adjust purchase analytics or has no adjust purchase library, " +
                        "please confirm！ if you want use adjust purchase analytics,please Turn on the switch!");
            }
            return;
        }

        // Only the status token string is required; the SKU token string may be empty, in which
        // case only the status events are tracked.
        if (TextUtils.isEmpty(Constant.adjust_purchase_token)){
            //需要设置事件token才可
            if (DLog.isDebug()) {
                DLog.d("AdjustPurchase - tokens is null, you need set first");
            }
            return;
        }
        // A null purchase, a missing currency or a price of zero or less returns before
        // verification, so the callback is never invoked for such purchases.
        if (data==null||TextUtils.isEmpty(data.getPriceCurrencyCode())||data.getPrice()<=0){
            //没有支付的信息，不作打点
            if (DLog.isDebug()) {
                DLog.d("AdjustPurchase - the price or priceCurrencyCode of this purchase is empty!");
            }
            return ;
        }
        try {
            // Must run before verifyPurchase because the completion handler reads both maps.
            loadTokenMaps();
            AdjustPurchase
                    .verifyPurchase(data.getItemSku(), data.getItemToken(), data.getDeveloperPayload(),
                            new OnADJPVerificationFinished() {

                                @Override
                                public void onVerificationFinished(final ADJPVerificationInfo verificationInfo) {
                                    AdjustEvent event = null;
                                    // The callback gets 0 for passed, 1 for failed, 2 for unknown
                                    // and 3 for any other state. It fires before the token lookup,
                                    // so the caller is told the result even when no event gets
                                    // tracked.
                                    switch (verificationInfo.getVerificationState()) {
                                        case ADJPVerificationStatePassed:
                                            //合法
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStatePassed");
                                            }
                                            if (callback!=null){
                                                callback.onVerificationFinished(0,verificationInfo.getMessage());
                                            }
                                            String itemSku=data.getItemSku();//获取订单中的sku标识
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  statistics sku: " + itemSku);
                                            }
                                            //看是否统计了该产品类型的sku销售数量
                                            if (skuEventTokens.containsKey(itemSku)){
                                                AdjustEvent skuEvent = new AdjustEvent(skuEventTokens.get(itemSku));//将sku和对应的token对比，根据sku对付款成功的sku进行统计
                                                skuEvent.setOrderId(data.getOrderId());
                                                skuEvent.addCallbackParameter("orderId",data.getOrderId());
                                                // The stored price is divided by one million, e.g.
                                                // 4990000 becomes 4.99 in the purchase's currency.
                                                skuEvent.setRevenue(data.getPrice() / (double) 1000000,
                                                        data.getPriceCurrencyCode());
                                                AdjustPla.trackEvent(skuEvent);
                                            }else {
                                                if (DLog.isDebug()) {
                                                    DLog.d("AdjustPurchase -  statistics sku is not included!");
                                                }
                                            }
                                            //统计收益事件，不区分sku
                                            if (revenueEventTokens.containsKey("success")){
                                                event = new AdjustEvent(revenueEventTokens.get("success"));//验证成功
                                                // Break hands the event to the shared tracking code
                                                // after the switch; a missing status token returns
                                                // instead, so nothing more is tracked.
                                                break;
                                            }
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  has not set RevenueEventPassedToken");
                                            }
                                            return;
                                        case ADJPVerificationStateFailed:
                                            //非法
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateFailed");
                                            }
                                            if (callback!=null){
                                                callback.onVerificationFinished(1,verificationInfo.getMessage());
                                            }

                                            if (revenueEventTokens.containsKey("failed")){
                                                event = new AdjustEvent(revenueEventTokens.get("failed"));//验证失败
                                                break;
                                            }
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  has not set RevenueEventFailedToken");
                                            }
                                            return;
                                        case ADJPVerificationStateUnknown:
                                            //不知道
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateUnknown");
                                            }
                                            if (callback!=null){
                                                callback.onVerificationFinished(2,verificationInfo.getMessage());
                                            }

                                            if (revenueEventTokens.containsKey("unknow")){

                                                event = new AdjustEvent(revenueEventTokens.get("unknow"));//验证未知
                                                break;
                                            }
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  has not set RevenueEventUnknownToken");
                                            }
                                            return;

                                        // Catches every verification state not named above,
                                        // including the not-verified one the log text refers to.
                                        default:
                                            //其他状态
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  onVerificationFinished ADJPVerificationStateNotVerified");
                                            }
                                            if (callback!=null){
                                                callback.onVerificationFinished(3,verificationInfo.getMessage());
                                            }

                                            if (revenueEventTokens.containsKey("other")){
                                                event = new AdjustEvent(revenueEventTokens.get("other"));//其他情况
                                                break;
                                            }
                                            if (DLog.isDebug()) {
                                                DLog.d("AdjustPurchase -  has not set RevenueEventNotVerifiedToken");
                                            }
                                            return;
                                    }
                                    if (DLog.isDebug()) {
                                        DLog.d("AdjustPurchase -  start trackEvent of adjust purchase --");
                                    }
                                    // Every case either assigns event and breaks or returns, so
                                    // event is set here; the order id goes both on the event and
                                    // as an "orderId" callback parameter.
                                    event.setOrderId(data.getOrderId());
                                    event.addCallbackParameter("orderId",data.getOrderId());
                                    event.setRevenue(data.getPrice() / (double) 1000000,
                                            data.getPriceCurrencyCode());
                                    AdjustPla.trackEvent(event);
                                }
                            });
        } catch (Exception e) {
            DLog.e("AdjustPurchase -  verifyPurchase", e);
        }
    }

    /**
     * 把token内容转换成Map<sku,event_token>,Map<status,event_token>
     */
    private static void loadTokenMaps() {
        // Parsed only while the map is empty, so later changes to the Constant string are not
        // picked up. For example "success:t1,failed:t2" gives {success=t1, failed=t2}.
        if (revenueEventTokens.isEmpty() && !TextUtils.isEmpty(Constant.adjust_purchase_token)){
            //拿到所有事件token,通过逗号分隔,解析以后缓存
            String[] tokens= Constant.adjust_purchase_token.split(",");
            for (String event : tokens){
                String[] keyValue=event.split(":");
                // Entries without exactly one colon, such as "a" or "a:b:c", are skipped silently.
                if (keyValue==null||keyValue.length!=2) continue;
                // A repeated key keeps the token from its last occurrence.
                revenueEventTokens.put(keyValue[0],keyValue[1]);
            }
        }

        // Same "key:token" comma-separated format as above, keyed by SKU.
        if (skuEventTokens.isEmpty() && !TextUtils.isEmpty(Constant.adjust_sku_token)){
            //拿到sku跟event的配置,解析以后存储
            String[] tokens= Constant.adjust_sku_token.split(",");
            for (String event : tokens){
                String[] keyValue=event.split(":");
                if (keyValue==null||keyValue.length!=2) continue;
                skuEventTokens.put(keyValue[0],keyValue[1]);
            }
        }
    }

    /**
     * Initialises the AdjustPurchase library when the switch metadata is on; any exception is
     * logged rather than thrown to the caller.
     */
    public static void onCreate() {
        boolean switch_adjust_purchase = SystemUtils.getMetaDataInDeubg("ADJUST_SWITCH");
        if (DLog.isDebug()) {
            DLog.d("AdjustPurchase -  onCreate switch =>" + switch_adjust_purchase);
        }
        if (switch_adjust_purchase) {
            try {
                String appToken = SystemUtils.getMetaDataInApp("ADJUST_APPTOKEN");
                String environment = SystemUtils.getMetaDataInApp("ADJUST_ENVIRONMENT");
                // An empty value, or any value other than "sandbox" or "production", falls back to
                // "sandbox".
                if (TextUtils.isEmpty(environment)){
                    environment = "sandbox";
                    if (DLog.isDebug()) {
                        DLog.d("AdjustPurchase -  ADJUST_ENVIRONMENT is null!");
                    }

                }else if (!environment.equals("sandbox")&&!environment.equals("production")){
                    if (DLog.isDebug()) {
                        DLog.e("AdjustPurchase -  ADJUST_ENVIRONMENT is not valid!!! " +
                                "ADJUST_ENVIRONMENT==>"+environment+", ADJUST_ENVIRONMENT will be set to sandbox!");
                    }
                    environment = "sandbox";
                }

                if (DLog.isDebug()) {
                    DLog.d("AdjustPurchase -  ADJUST_APPTOKEN: " + appToken);
                }
                // Verbose library logging is set unconditionally, not only in debug builds.
                ADJPConfig config=new ADJPConfig(appToken, environment);
                config.setLogLevel(ADJPLogLevel.VERBOSE);
                AdjustPurchase.init(config);
            }catch (Exception e){
                DLog.e("AdjustPurchase - onCreate error",e);
            }
        }
    }
}
