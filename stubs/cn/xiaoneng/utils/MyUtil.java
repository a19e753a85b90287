/*
 * Stand-in for the Xiaoneng chat SDK's parameter helper (NOT the vendor's code; written from
 * DetialActivity's calls). Nothing reads the goods parameters, so it gathers none: the JSON
 * stays empty.
 */
package cn.xiaoneng.utils;

import org.json.JSONObject;

public class MyUtil {

    private MyUtil() {
    }

    public static JSONObject getRequiredNtalkerParams(String sellerId, String goodsId,
                                                      String goodsName, String imageUrl,
                                                      String goodsUrl) {
        return new JSONObject();
    }

    public static JSONObject getOptionalNtalkerParams(JSONObject json, String firstCategoryId,
                                                      String secondCategoryId, String brand,
                                                      String description, String marketPrice,
                                                      String sitePrice, String minPrice) {
        return json;
    }

    public static JSONObject getSelfDefineNtalkerParams(JSONObject json, String name1, String value1,
                                                        String name2, String value2, String name3,
                                                        String value3, String name4, String value4) {
        return json;
    }

    public static String getNtalkerParam(JSONObject json) {
        return json.toString();
    }
}
