/*
 * Turns JSON response strings into address beans: a user's saved delivery addresses as a list, and
 * area entries as an array under a key the caller chooses. Both static methods parse the string
 * into a JSONObject and copy fields into beans. Required keys are read with getString, which
 * throws JSONException when the key is absent; optional keys are read with optString, which yields
 * an empty string instead.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.AreaBeen;
import zalvevel.been.UserAddress;
import zalvevel.utils.StringUtils;

public class AddressDao {

	public static List<UserAddress> getUserAddress(String str) throws JSONException {
		List<UserAddress> list = new ArrayList<UserAddress>();
		JSONObject object = new JSONObject(str);
		// The Address value is first read as a string so that an absent or empty value makes the
		// method return null rather than an empty list.
		String adStr = object.optString("Address");
		if (!StringUtils.isEmpty(adStr)) {
			JSONArray addArray = object.optJSONArray("Address");
			for (int i = 0; i < addArray.length(); i++) {
				JSONObject itemObject = addArray.getJSONObject(i);
				UserAddress userAddress = new UserAddress();
				userAddress.setUser_id(itemObject.getString("user_id"));
				userAddress.setPostcode(itemObject.optString("postcode"));
				userAddress.setPname(itemObject.optString("pname"));
				userAddress.setCname(itemObject.optString("cname"));
				userAddress.setDname(itemObject.optString("dname"));
				userAddress.setAddress(itemObject.getString("address"));
				userAddress.setZipCode(itemObject.getString("zipCode"));
				userAddress.setName(itemObject.getString("name"));
				userAddress.setPhone(itemObject.getString("phone"));
				// Only the exact string "0" means not default; any other value, such as "1", marks
				// the address as the default one.
				String isdefaul = itemObject.getString("isdefault");
				if ("0".equals(isdefaul)) {
					userAddress.setIsdefault(false);
				} else {
					userAddress.setIsdefault(true);
				}
				userAddress.setDeleted(itemObject.getString("Deleted"));
				userAddress.setPerson(itemObject.getString("person"));
				userAddress.setAddressId(itemObject.getString("id"));
				list.add(userAddress);
			}
		} else {
			// Callers therefore get null, not an empty list, when the user has no addresses.
			list = null;
		}
		return list;
	}

	/**
	 * The caller names both the array key and the key holding the display name, so one method
	 * serves different area levels. The result has exactly one entry per array element, in array
	 * order, and YouBian is optional.
	 */
	public static AreaBeen[] getAreaMsg(String str, String arayName,
			String areaName) throws JSONException {
		JSONObject object = new JSONObject(str);
		JSONArray array = object.getJSONArray(arayName);
		AreaBeen[] list = new AreaBeen[array.length()];
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			AreaBeen pro = new AreaBeen();
			pro.setId(item.getString("id"));
			pro.setName(item.getString(areaName));
			pro.setZipCode(item.optString("YouBian"));
			list[i] = pro;
		}
		return list;
	}
}
