/*
 * Parses category data in two shapes. The first is a top-level category list under Category. The
 * second is a detail object in which every key other than code names a group holding an array of
 * id and name entries. Both read with getString and getJSONArray, so any missing key aborts
 * parsing with JSONException rather than skipping the entry.
 */
package zalvevel.BeenDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.KindDetial;
import zalvevel.been.KindDetialBeen;
import zalvevel.been.Kind_BeanKind;

public class KindDao {

	// 商品分类界面加载商品分类数据
	public static List<Kind_BeanKind> parserKindList(String jsonString) throws JSONException {
		List<Kind_BeanKind> list_kind = new ArrayList<Kind_BeanKind>();
		
		JSONObject jso = new JSONObject(jsonString);
		JSONArray jsonArray = jso.getJSONArray("Category");
		for (int i = 0; i < jsonArray.length(); i++) {
			Kind_BeanKind kind_beanKind = new Kind_BeanKind();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			//加载商品分类数据
			String name = jsonObject.getString("name");
			kind_beanKind.setName(name);
			
			String id = jsonObject.getString("id");
			kind_beanKind.setId(id);
			
			// class_list is stored as the raw string and is not parsed here.
			String class_list = jsonObject.getString("class_list");
			kind_beanKind.setClass_list(class_list);
			
			String sort_id = jsonObject.getString("sort_id");
			kind_beanKind.setSort_id(sort_id);
			
			
			list_kind.add(kind_beanKind);
		}
		
		return list_kind;
	}
	

	public static List<KindDetial> parserKindDetial(String jsonString) throws JSONException {
		List<KindDetial> listDetialsDate = new ArrayList<KindDetial>();
		JSONObject object = new JSONObject(jsonString);
		// Groups come out in the JSONObject's key iteration order; this code sets no order of its
		// own.
		Iterator<String> i = object.keys();
		while (i.hasNext()) {
			String key = i.next();
			// code is the only key skipped; any other key whose value is not an array makes
			// getJSONArray throw.
			if (!"code".equals(key)) {
				KindDetial kindDetial = new KindDetial();
				JSONArray array = object.getJSONArray(key);
				List<KindDetialBeen> list = new ArrayList<KindDetialBeen>();
				for (int k = 0; k < array.length(); k++) {
					KindDetialBeen kindDetialItem = new KindDetialBeen();
					JSONObject item = array.getJSONObject(k);
					kindDetialItem.setId(item.getString("id"));
					kindDetialItem.setName(item.getString("name"));
					list.add(kindDetialItem);
				}
				kindDetial.setName(key);
				kindDetial.setList(list);
				listDetialsDate.add(kindDetial);
			}
		}
		return listDetialsDate;
	}
}
