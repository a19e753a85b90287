/*
 * Shows one page of flash-sale goods in a list. loadData posts the request through the base
 * class's postRequestMethod, and the reply arrives as a message to handler. handler parses it into
 * list_yqg and sets a new MainShopAdapter on the list view. The loading view is shown before the
 * request and hidden whether parsing succeeds or throws.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainShopAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanYouQianGou;

/**
 * 有抢购. Lists the flash-sale goods; MainShopAdapter opens GoodMessageLimitActivity when a row is
 * tapped.
 */
public class MainMenuActivity02 extends BaseActivity {
    private ListView index_newgoods_listview;
    private List<Main_BeanYouQianGou> list_yqg;
    private MainShopAdapter adapter_yqg;
    private HttpUtils httpUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen shape as the new arrivals list.
        setContentView(R.layout.activity_mainmenu09_xpss);
        httpUtils = new HttpUtils();
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        index_newgoods_listview = (ListView) findViewById(R.id.index_newgoods_listview);
        initBackBtn();
        initTitle("有抢购");
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // The same request as the home grid, first page only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "you");
        // Only page 1 with size 20 is requested, and this screen never asks for later pages.
        params.put("page", "1");
        params.put("size", "20");
        // The final 0 is the message code that handler's only case listens for.
        postRequestMethod(httpUtils, "Activity.aspx", params, handler, 0);
    }

    /**
     * As a field initializer, this Handler is built when the activity object is constructed,
     * before onCreate, so it already exists whenever loadData passes it on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    try {
                        // Any exception from parsing or from building the adapter goes to the
                        // catch below. That path also hides the loading view and then shows a
                        // short toast.
                        list_yqg = MainTabDao.parserLikeDates(result);
                        adapter_yqg = new MainShopAdapter(MainMenuActivity02.this, list_yqg);
                        index_newgoods_listview.setAdapter(adapter_yqg);
                        dismissLoadingView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingView();
                        showToastShort("数据加载失败");
                    }
                    break;
            }
        }
    };
}
