package zalvevel.BeenDao;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.UserInfo;
import zalvevel.utils.StringUtils;

public class UserDao implements Serializable {

	/**
	 * 获取用户信息
	 * @param jsonStr
	 * @return
	 */
	public static UserInfo getUserMsg(String jsonStr) {
		UserInfo userInfo=new UserInfo();
		try {
			JSONObject object=new JSONObject(jsonStr);
			JSONArray userArray=object.optJSONArray("userInfo");
			if(userArray!=null){
				// Only the first user entry is used. An empty array throws, which is caught and
				// gives null.
				JSONObject userObj=userArray.getJSONObject(0);
				String avatar=userObj.optString("avatar");
				String imgStr=null;
				if(!StringUtils.isEmpty(avatar)){
					// A path with "/images/" is rebuilt from its URL-encoded last segment, so
					// "x/images/a b.png" ends in "a+b.png". Otherwise, if there is a comma, the
					// part from the first comma on is kept, comma included.
					if(avatar.contains("/images/")){
						 imgStr="http://www.shop.example/images/"+URLEncoder.encode(avatar.substring(avatar.lastIndexOf("/")+1),"utf-8");
					}else if(avatar.contains(",")){
						imgStr=avatar.substring(avatar.indexOf(","),avatar.length());
					}
				}
					
				userInfo.setAvatar(imgStr);
				userInfo.setBirthday(userObj.optString("birthday"));
				userInfo.setEmail(userObj.optString("email"));
				userInfo.setNickName(userObj.optString("nick_name"));
				userInfo.setSex(userObj.optString("sex"));
				JSONArray addArray=object.optJSONArray("address");
				if(addArray!=null){
					JSONObject addObj=addArray.getJSONObject(0);
					userInfo.setYouBian(addObj.optString("youbian"));
					userInfo.setAddress(addObj.optString("address"));
				}
				
				return userInfo;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached when "userInfo" is missing or parsing failed.
		return null;
	}

}
