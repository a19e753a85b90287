/*
 * Parses a product's comment list into GoodCommBeen items. It returns null when the code is not
 * "200", when the comment value is empty, or when the string fails to parse.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.GoodCommBeen;
import zalvevel.utils.StringUtils;

public class GoodsDao {

	public static List<GoodCommBeen> getGoodComm(String str) {
		List<GoodCommBeen> list = new ArrayList<GoodCommBeen>();
		try {
			JSONObject obj = new JSONObject(str);
			if ("200".equals(obj.optString("code"))) {

				// The comment value is read as a string first so that an absent or empty value
				// returns null instead of an empty list.
				if (!StringUtils.isEmpty(obj.optString("comment"))) {
					JSONArray array = obj.optJSONArray("comment");
					for (int i = 0; i < array.length(); i++) {
						JSONObject commObj = array.optJSONObject(i);
						GoodCommBeen goodCommBeen = new GoodCommBeen();
						goodCommBeen.setCommContent(commObj
								.optString("C_User_Content"));
						goodCommBeen.setUserName(commObj.optString("user_name"));
						goodCommBeen.setCommTime(commObj.optString("C_User_Time"));
						String isNiMing = commObj.optString("C_NiMing");
						// An absent or empty C_NiMing counts as anonymous, and so does "1". Any
						// other value, such as "0", marks the comment as not anonymous.
						if (!StringUtils.isEmpty(isNiMing)) {
							if ("1".equals(isNiMing)) {
								goodCommBeen.setIsNiMing(true);
							} else {
								goodCommBeen.setIsNiMing(false);
							}
						} else {
							goodCommBeen.setIsNiMing(true);
						}
						list.add(goodCommBeen);
					}
				}else{
					list=null;
				}
			}else{
				list =null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;

	}
}
