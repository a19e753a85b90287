/*
 * Parses three coupon responses into beans. The two list parsers return null unless the code is
 * "200", an empty list when the item array is missing, and one bean per element otherwise.
 * getSelectResult maps a flat object into a single CouponsBeen. Each method catches JSONException,
 * prints its stack trace and returns null rather than throwing.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.Cart_CouponBean;
import zalvevel.been.CouponsBeen;
import zalvevel.been.CouponsItemBeen;

public class CouponDao {

	// 解析购物车优惠劵数据
	public static List<Cart_CouponBean> parserCartCouponDatas(
			String jsonString) {
		List<Cart_CouponBean> list_coupon = null;
		try {
			JSONObject object = new JSONObject(jsonString);
			if ("200".equals(object.optString("code"))) {
				list_coupon = new ArrayList<Cart_CouponBean>();
				JSONArray jsonArray = object.optJSONArray("message");
				// The null check in the loop condition makes a missing or non-array message value
				// yield an empty list instead of failing.
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					Cart_CouponBean cartCouponBean = new Cart_CouponBean();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					cartCouponBean.setId(jsonObject.optString("Id"));
					// optDouble gives NaN when value is missing or not numeric.
					cartCouponBean.setValue(jsonObject.optDouble("value"));
					cartCouponBean.setIsAdmin(jsonObject.optString("IsAdmin"));
					cartCouponBean
							.setUser_Id(jsonObject.optString("User_Id"));
					cartCouponBean.setLimit(jsonObject.optString("Limit"));
					cartCouponBean.setIs_superposition(jsonObject
							.optString("Is_superposition"));
					list_coupon.add(cartCouponBean);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A non-object element makes getJSONObject throw; the partly filled list is then
			// discarded, so callers see null.
			list_coupon = null;
		}
		return list_coupon;
	}

	public static CouponsBeen getSelectResult(String string) {
		CouponsBeen been = null;
		try {
			JSONObject object = new JSONObject(string);
			// The bean is created only after the string parses, so a null result means the input
			// could not be parsed; absent keys become empty strings.
			been = new CouponsBeen();
			been.setId(object.optString("id"));
			been.setStatus(object.optString("status"));
			been.setMag(object.optString("mag"));
			been.setSum(object.optString("sum"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return been;
	}
	public static List<CouponsItemBeen> getMyCoupons(String json) {
		List<CouponsItemBeen> list=null;
		try {
			JSONObject object=new JSONObject(json);
			// A code other than "200" leaves the list null, the same result as a parse failure; a
			// missing content array gives an empty list.
			if("200".equals(object.optString("code"))){
				list=new ArrayList<CouponsItemBeen>();
				JSONArray contentAray=object.optJSONArray("content");
				for (int i = 0; contentAray != null && i < contentAray.length(); i++) {
					CouponsItemBeen couponsItem=new CouponsItemBeen();
					JSONObject contentItem=contentAray.optJSONObject(i);
					couponsItem.setValue(contentItem.optString("value"));
					couponsItem.setValueList(contentItem.optString("valueList"));
					couponsItem.setIsAdmin(contentItem.optString("IsAdmin"));
					couponsItem.setIsUse(contentItem.optString("Is_use"));
					couponsItem.setSetTime(contentItem.optString("Set_Time"));
					couponsItem.setUseTime(contentItem.optString("use_Time"));
					couponsItem.setLimit(contentItem.optString("Limit"));
					couponsItem.setIsSuper(contentItem.optString("Is_superposition"));
					couponsItem.setStartTime(contentItem.optString("KaiShi_Time"));
					couponsItem.setEndTime(contentItem.optString("JieShu_Time"));
					list.add(couponsItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
	}
}
