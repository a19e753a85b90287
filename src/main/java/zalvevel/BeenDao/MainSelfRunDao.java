/*
 * Turns a JSON reply into a list of Main_BeanSelfRun beans, one bean per element of the "info"
 * array, copying each element's id, title, both prices, XiaoLiang and its image field.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.Main_BeanSelfRun;
import zalvevel.utils.StringUtils;

public class MainSelfRunDao {
	

	//自营
	public static List<Main_BeanSelfRun> parserSelfRunDatas(String jsonString) throws JSONException{
		List<Main_BeanSelfRun> list_selfrun=null;
		list_selfrun=new ArrayList<Main_BeanSelfRun>();
		JSONObject jso=new JSONObject(jsonString);
		String code=jso.getString("code");
		// Both tests must pass before any element is read. A code other than "200", or an "info"
		// value that StringUtils.isEmpty rejects (optString gives "" for an absent key), goes to
		// the else branch, so callers get null rather than an empty list.
		if("200".equals(code) && !StringUtils.isEmpty(jso.optString("info"))){
			JSONArray jsonArray=jso.getJSONArray("info");
			for(int i=0;i<jsonArray.length();i++){
				Main_BeanSelfRun main_selfrun =new Main_BeanSelfRun ();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String id=jsonObject.getString("id");
				main_selfrun.setId(id);
				String title=jsonObject.getString("title");
				main_selfrun.setTitle(title);
				String market_price=jsonObject.getString("market_price");
				main_selfrun.setMarket_price(market_price);
				String sell_price=jsonObject.getString("sell_price");
				main_selfrun.setSell_price(sell_price);
				String XiaoLiang = jsonObject.getString("XiaoLiang");
				main_selfrun.setXiaoLiang(XiaoLiang);
				
				String img_url = jsonObject.getString("img_url");
				// The raw img_url text is handed to StringUtils.sperateStringArray, and the bean
				// stores the resulting array rather than the string.
				String[] img_selfrun = StringUtils.sperateStringArray(img_url);
				main_selfrun.setImg_url(img_selfrun);
				list_selfrun.add(main_selfrun);
			}
		}
		else {
			list_selfrun=null;
		}
	return list_selfrun;
	}
}
