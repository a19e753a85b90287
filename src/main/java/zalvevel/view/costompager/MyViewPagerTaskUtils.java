/*
 * Fetches banner data over HTTP GET, parses the JSON into ViewPagerInfo objects and hands the list
 * to a handler. initDate starts the asynchronous request, and its success callback calls
 * jsonDateUtile. It then posts a message with what=0 and the list as obj. A failed request posts
 * nothing, so the handler must tolerate never hearing back.
 */
package zalvevel.view.costompager;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.been.ViewPagerInfo;

/** ViewPager的数据获取工具类 **/
public class MyViewPagerTaskUtils {

	private final int DATE_READY = 0;
	private Handler handler;

	private String dateUrl;
	private HttpUtils httpUtils;

	public MyViewPagerTaskUtils(Handler handler, String url) {
		this.handler = handler;
		this.dateUrl = url;
	}

	public void initDate() {

		httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.GET, dateUrl, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String dateString = responseInfo.result;
				List<ViewPagerInfo> viewPagerInfoList = null;
				try {
					// On a parse error the list stays null and is still sent, so the receiver must
					// check obj for null.
					viewPagerInfoList = MyViewPagerTaskUtils.jsonDateUtile(dateString);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Message msg = new Message();
				msg.what = DATE_READY;
				msg.obj = viewPagerInfoList;
				// Sent from the request library's callback; the handler's looper determines which
				// thread processes the list.
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				/** 暂时忽略 **/
			}

		});

	}

	/** 解析方法 **/
	public static List<ViewPagerInfo> jsonDateUtile(String jsonDateString) throws JSONException {

		List<ViewPagerInfo> panelList = new ArrayList<ViewPagerInfo>();
		JSONObject jsonObject = new JSONObject(jsonDateString);
		String code = jsonObject.getString("code");
		// Only a code equal to "200" reads Banner; any other code returns an empty list rather
		// than null.
		if ("200".equals(code)) {
			JSONArray jsonPannelArray = jsonObject.getJSONArray("Banner");
			for (int i = 0; i < jsonPannelArray.length(); i++) {

				ViewPagerInfo viewPagerInfo = new ViewPagerInfo();
				// 针对每一个Banner的解析
				JSONObject dateObject = jsonPannelArray.getJSONObject(i);

				// optString yields an empty string for a missing imgurl, leaving just the fixed
				// host prefix as the URL.
				viewPagerInfo.setImgUrl("http://www.appserver.example" + dateObject.optString("imgurl"));
				// getString throws if id or name is missing, aborting the whole parse so initDate
				// sends null instead of a partial list.
				viewPagerInfo.setId(dateObject.getString("id"));
				viewPagerInfo.setName(dateObject.getString("name"));
				viewPagerInfo.setLink(dateObject.optString("link"));
				panelList.add(viewPagerInfo);
			}
		}
		return panelList;
	}
}
