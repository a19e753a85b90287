/*
 * Stand-in for the Xiaoneng chat SDK's parameter helper (NOT the vendor's code; written from
 * DetialActivity's calls). It gathers the goods parameters into a JSONObject and turns that into
 * a string; the key names are this stand-in's own, since nothing reads them.
 */
package cn.xiaoneng.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUtil {

    private MyUtil() {
    }

    public static JSONObject getRequiredNtalkerParams(String sellerId, String goodsId,
                                                      String goodsName, String imageUrl,
                                                      String goodsUrl) {
        JSONObject json = new JSONObject();
        put(json, "sellerid", sellerId);
        put(json, "id", goodsId);
        put(json, "name", goodsName);
        put(json, "imageurl", imageUrl);
        put(json, "url", goodsUrl);
        return json;
    }

    public static JSONObject getOptionalNtalkerParams(JSONObject json, String firstCategoryId,
                                                      String secondCategoryId, String brand,
                                                      String description, String marketPrice,
                                                      String sitePrice, String minPrice) {
        if (json == null) {
            json = new JSONObject();
        }
        put(json, "firstcategory", firstCategoryId);
        put(json, "secondcategory", secondCategoryId);
        put(json, "brand", brand);
        put(json, "description", description);
        put(json, "marketprice", marketPrice);
        put(json, "siteprice", sitePrice);
        put(json, "minprice", minPrice);
        return json;
    }

    /**
     * Adds up to four name/value pairs (name1, value1, name2, value2, ...).
     */
    public static JSONObject getSelfDefineNtalkerParams(JSONObject json, String name1, String value1,
                                                        String name2, String value2, String name3,
                                                        String value3, String name4, String value4) {
        if (json == null) {
            json = new JSONObject();
        }
        JSONObject self = new JSONObject();
        put(self, name1, value1);
        put(self, name2, value2);
        put(self, name3, value3);
        put(self, name4, value4);
        try {
            json.put("selfdefine", self);
        } catch (JSONException e) {
            // a fixed non-null key cannot fail
        }
        return json;
    }

    public static String getNtalkerParam(JSONObject json) {
        return json == null ? "" : json.toString();
    }

    /**
     * Null names and null values are left out.
     */
    private static void put(JSONObject json, String name, String value) {
        if (name == null || value == null) {
            return;
        }
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // a non-null name cannot fail
        }
    }
}
