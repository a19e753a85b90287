/*
 * Reports named analytics events to the Sensors Analytics SDK through one lazily created shared
 * object. Each method builds a fresh JSONObject that always carries "platform":"Android" plus the
 * event's fields, then passes it to SensorsDataAPI.sharedInstance(context).track under a fixed
 * event name. Every method catches any Exception and only prints it, so a failed event never
 * reaches the caller. Two styles fill the properties. The order, cart, login and search methods
 * put every argument as given. From ymyColection on, string fields are added only when
 * TextUtils.isEmpty says they are non-empty. For a null string under the first style,
 * JSONObject.put removes the key, so the field is simply absent.
 */
package com.solvevex.library;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SCUtils {
    /**
     * The private constructor leaves getScUtils as the only way to obtain an instance.
     */
    private SCUtils() {
    }

    private static SCUtils scUtils = null;

    /**
     * Creates the instance on first use. The object holds no fields besides this reference, so
     * every call's output depends only on its arguments.
     */
    public static SCUtils getScUtils() {
        if (scUtils == null)
            scUtils = new SCUtils();
        return scUtils;
    }

    /**
     * 登录事件统计
     *
     */
    public void ymyLogin( Context context, String guid, String loginWay) {
        // The event is tracked first, then guid is handed to the SDK's login. A null or empty guid
        // still reaches login, and any exception is caught below.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("loginWays", loginWay);
            SensorsDataAPI.sharedInstance(context).track("ymyLogin", properties);
            SensorsDataAPI.sharedInstance(context).login(guid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册又名按钮点击
     *
     * @param kolName
     */
    public void ymyRegister(Context context, String kolName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("kolName", kolName);
            SensorsDataAPI.sharedInstance(context).track("ymyRegister", properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有赞通用商品或者商铺或者推手等搜索事件统计
     *
     * @param searchKind 搜索类型（null/品牌/商品/商铺）
     * @param key        搜索关键词
     * @param hasResult  搜索结果
     * @param isRecomand 是否推荐搜索(null/true/false)
     * @param isHistory  是否历史搜索(true/false)
     */
    public void ymySearch(Context context, String searchKind, String key, boolean hasResult, boolean isRecomand, boolean isHistory) {
        // The three booleans are always present. A null searchKind or key drops that key instead.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("searchKind", searchKind);
            properties.put("keyWord", key);
            properties.put("hasResult", hasResult);
            properties.put("isHistory", isHistory);
            // The property key is spelled "isRecommand", while the parameter is isRecomand;
            // changing either string changes the reported property name.
            properties.put("isRecommand", isRecomand);

            SensorsDataAPI.sharedInstance(context).track("ymySearch", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ViewProduct(Context context) {
    }

    /**
     * 加入购物车事件统计
     */

    public void ymyAddToCart(Context context, String proId, String fLevel, String sLevel, String proName,
                             String shopName, String proBrand, double proPrice, int proNum) {
        // proPrice goes through put(String, double), which throws JSONException for NaN or
        // infinity. For example, proPrice = Double.NaN is caught below and no ymyAddToCart event
        // is sent at all.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("proId", proId);
            properties.put("firstLevel", fLevel);
            properties.put("secondLevel", sLevel);
            properties.put("proName", proName);
            properties.put("shopName", shopName);
            properties.put("proBrand", proBrand);
            properties.put("proPrice", proPrice);
            properties.put("proNum", proNum);
            SensorsDataAPI.sharedInstance(context).track("ymyAddToCart", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击购物车事件统计
     */
    public void ymyToShopping(Context context, String proId, String fLevel, String sLevel, String proName,
                              String shopName, String proBrand, double proPrice, int proNum) {
        // Sends the same nine properties as ymyAddToCart, under the event name "ymyToShopping".
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("proId", proId);
            properties.put("firstLevel", fLevel);
            properties.put("secondLevel", sLevel);
            properties.put("proName", proName);
            properties.put("shopName", shopName);
            properties.put("proBrand", proBrand);
            properties.put("proPrice", proPrice);
            properties.put("proNum", proNum);
            SensorsDataAPI.sharedInstance(context).track("ymyToShopping", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购物车结算事件统计
     *
     * @param orderId    订单号
     * @param orderPrice 订单价格
     * @param orderfee   订单运费
     * @param couponName 优惠券名
     * @param couponPrice 优惠价格
     */
    public void ymySubmitOrder(Context context, String orderId, double orderPrice, double orderfee, String couponName, double couponPrice) {
        // The freight argument orderfee is reported under the key "orderFeed". The doubles can
        // throw on NaN or infinity, as in ymyAddToCart.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("orderId", orderId);
            properties.put("orderPrice", orderPrice);
            properties.put("orderFeed", orderfee);
            properties.put("couponName", couponName);
            properties.put("couponPrice", couponPrice);
            SensorsDataAPI.sharedInstance(context).track("ymySubmitOrder", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 付款信息事件统计
     *
     * @param orderId
     * @param orderPrice 订单价格
     * @param orderfee 订单运费
     * @param couponName 优惠券名
     * @param couponPrice 优惠券价格
     * @param payment 付款方式
     * @param actualPay 实际付款
     * @param distribution 配送方式
     * @param isFirstOrder 是否首单支付
     */
    public void ymyOrderPay(Context context, String orderId, double orderPrice, double orderfee, String couponName,
                            double couponPrice, String payment, double actualPay, String distribution, boolean isFirstOrder) {
        // Carries the ymySubmitOrder fields plus payment, actual payment, distribution and the
        // first-order flag. actualPay is reported as "actualPayment".
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("orderId", orderId);
            properties.put("orderPrice", orderPrice);
            properties.put("orderFeed", orderfee);
            properties.put("couponName", couponName);
            properties.put("couponPrice", couponPrice);
            properties.put("payment", payment);
            properties.put("actualPayment", actualPay);
            properties.put("distribution", distribution);
            properties.put("isFirstOrder", isFirstOrder);
            SensorsDataAPI.sharedInstance(context).track("ymyOrderPay", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单事件统计
     *
     * @param orderId       订单号
     * @param orderPrice    订单价格
     * @param orderfee      订单运费价格
     * @param proCountPrice 商品总价
     * @param couponName    优惠券号
     * @param couponPrice   优惠价格
     * @param cancleReson   取消订单原因
     */
    public void ymyCancleOrder(Context context, String orderId, String orderPrice, String proCountPrice,
                               String orderfee, String couponName, String couponPrice, String cancleReson) {
        // All amounts arrive as strings. In the signature proCountPrice is third and orderfee
        // fourth, which differs from the order of the doc comment, so positional callers must
        // follow the signature.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("orderId", orderId);
            properties.put("orderPrice", orderPrice);
            properties.put("proCountPrice", proCountPrice);
            properties.put("orderFeed", orderfee);
            properties.put("couponName", couponName);
            properties.put("couponPrice", couponPrice);
            properties.put("cancleReson", cancleReson);
            SensorsDataAPI.sharedInstance(context).track("ymyCancleOrder", properties);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 收藏按钮点击
     *
     * @param shopName     商铺名称（从商品详情点入）
     * @param proName      收藏商品名称(在商品或文章上点击时)
     * @param proBrand     商品品牌
     * @param articleTitle 文章标题
     */
    public void ymyColection(Context context, String shopName, String proName, String proBrand, String articleTitle) {
        // Only non-empty optional fields are sent. For example, shopName "" with proName "Tea"
        // produces {"platform":"Android","proName":"Tea"}.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(shopName))
                properties.put("shopName", shopName);
            if (!TextUtils.isEmpty(proName))
                properties.put("proName", proName);
            if (!TextUtils.isEmpty(proBrand))
                properties.put("proBrand", proBrand);
            if (!TextUtils.isEmpty(articleTitle))
                properties.put("articleTitle", articleTitle);
            SensorsDataAPI.sharedInstance(context).track("ymyColection", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享统计
     *
     * @param shartKind    分享类型
     * @param shopName     商铺名称（从商品详情点入）
     * @param proName      收藏商品名称(在商品或文章上点击时)
     * @param proBrand     商品品牌
     * @param articleTitle 文章标题
     * @param kolName      推手名称
     * @param shareWays    分享方式
     */
    public void ymyShare(Context context, String shartKind, String shopName, String proName, String proBrand, String articleTitle, String kolName, String shareWays) {
        // The parameter shartKind is written under the key "shareKind". ShareSdkUtils calls this
        // with its title in the shopName slot, its params in the proName slot and "" for proBrand,
        // articleTitle and kolName, so those three keys are always left out for that caller.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(shartKind))
                properties.put("shareKind", shartKind);
            if (!TextUtils.isEmpty(shopName))
                properties.put("shopName", shopName);
            if (!TextUtils.isEmpty(proName))
                properties.put("proName", proName);
            if (!TextUtils.isEmpty(proBrand))
                properties.put("proBrand", proBrand);
            if (!TextUtils.isEmpty(articleTitle))
                properties.put("articleTitle", articleTitle);
            if (!TextUtils.isEmpty(kolName))
                properties.put("kolName", kolName);
            if (!TextUtils.isEmpty(shareWays))
                properties.put("shareWays", shareWays);
            SensorsDataAPI.sharedInstance(context).track("ymyShare", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写文章按钮点击统计
     *
     * @param articleTitle 写的文章标题
     * @param kolName      推手名称
     * @param lable        文章标签
     */
    public void ymyWriteArticle(Context context, String articleTitle, String kolName, String lable) {
        // Only non-empty values among the author name, label and title are attached.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(kolName))
                properties.put("kolName", kolName);
            if (!TextUtils.isEmpty(lable))
                properties.put("lable", lable);
            if (!TextUtils.isEmpty(articleTitle))
                properties.put("articleTitle", articleTitle);
            SensorsDataAPI.sharedInstance(context).track("ymyWriteArticle", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推手关注按钮统计(关注推手)
     *
     * @param kolName
     * @param currentUrl 当前链接地址
     */
    public void ymyFocus(Context context, String kolName, String currentUrl) {
        // Either field is attached only when it is non-empty; an event with both empty carries
        // only the platform.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(kolName))
                properties.put("kolName", kolName);
            if (!TextUtils.isEmpty(currentUrl))
                properties.put("currentUrl", currentUrl);
            SensorsDataAPI.sharedInstance(context).track("ymyFocus", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有赞商城申诉统计
     *
     * @param orderId     订单ID
     * @param proId       商品ID
     * @param firstLevel  商品一级类目
     * @param secondLevel 商品二级级目
     * @param shopName    商铺名
     * @param proName     商品名
     * @param orderPrice  订单价格
     */
    public void ymyComplaint(Context context, String orderId, String proId, String firstLevel, String secondLevel, String shopName, String proName, String orderPrice) {
        // orderPrice is a string here, so it is tested with isEmpty like the other optional
        // fields.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(orderId))
                properties.put("orderId", orderId);
            if (!TextUtils.isEmpty(proId))
                properties.put("proId", proId);
            if (!TextUtils.isEmpty(firstLevel))
                properties.put("firstLevel", firstLevel);
            if (!TextUtils.isEmpty(secondLevel))
                properties.put("secondLevel", secondLevel);
            if (!TextUtils.isEmpty(shopName))
                properties.put("shopName", shopName);
            if (!TextUtils.isEmpty(proName))
                properties.put("proName", proName);
            if (!TextUtils.isEmpty(orderPrice))
                properties.put("orderPrice", orderPrice);
            SensorsDataAPI.sharedInstance(context).track("ymyComplaint", properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户信息关联统计
     *
     * @param userID
     * @param userSex      用户性别
     * @param userBirth    用户生日
     * @param userBirthday 用户生日
     * @param userEmail    用户邮箱
     * @param userPhone    用记电话
     * @param kolGuid      推手GUID
     * @param userType     用记类型
     * @param kolName      推手名称
     */
    public void ymyUserInfo(Context context, String userID, String userSex, String userBirth, String userBirthday,
                            String userEmail, String userPhone, String kolName, String userType, String kolGuid) {
        // The signature order ends kolName, userType, kolGuid, which differs from the doc comment,
        // so callers must match the signature. userBirth and userBirthday are sent as two separate
        // keys.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            if (!TextUtils.isEmpty(userID))
                properties.put("userID", userID);
            if (!TextUtils.isEmpty(userSex))
                properties.put("userSex", userSex);
            if (!TextUtils.isEmpty(userBirth))
                properties.put("userBirth", userBirth);
            if (!TextUtils.isEmpty(userBirthday))
                properties.put("userBirthday", userBirthday);
            if (!TextUtils.isEmpty(userEmail))
                properties.put("userEmail", userEmail);
            if (!TextUtils.isEmpty(userPhone))
                properties.put("userPhone", userPhone);
            if (!TextUtils.isEmpty(kolName))
                properties.put("kolName", kolName);
            if (!TextUtils.isEmpty(userType))
                properties.put("userType", userType);
            if (!TextUtils.isEmpty(kolGuid))
                properties.put("kolGuid", kolGuid);
            SensorsDataAPI.sharedInstance(context).track("ymyUserInfo", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
