/*
 * Shows two lists for the stored user: their invitations and the reward ranking. loadData posts
 * type=yqyj with the user id from SharedUtils. handler parses the reply with parserAwardsDatas
 * into one object that holds both lists. Each list is turned into plain strings for an
 * ArrayAdapter that uses the system simple_list_item_1 row.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.solvevex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.application.BaseActivity;
import zalvevel.been.Main_BeanMyYaoQing;
import zalvevel.been.Main_BeanPaiHangBang;
import zalvevel.been.Main_BeanYaoQingYouJiang;
import zalvevel.utils.SharedUtils;

/**
 * 邀请有奖. Shows the logged-in user's invitations and the reward ranking. The home tab opens the
 * login screen instead when no user id is stored.
 */
public class MainMenuActivity04 extends BaseActivity {
    private ListView yqyj_my_listview;
    private ListView yqyj_phb_listview;
    private HttpUtils httpUtils;
    private SharedUtils sharedUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu04);
        httpUtils = new HttpUtils();
        sharedUtils = new SharedUtils(this);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        yqyj_my_listview = (ListView) findViewById(R.id.yqyj_my_listview);
        yqyj_phb_listview = (ListView) findViewById(R.id.yqyj_phb_listview);
        initBackBtn();
        initTitle("邀请有奖");
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "yqyj");
        // The id is sent exactly as SharedUtils returns it, with no check here.
        params.put("userId", sharedUtils.getUserId());
        // The final 0 matches the only case in handler.
        postRequestMethod(httpUtils, "Activity.aspx", params, handler, 0);
    }

    /**
     * As a field initializer, the Handler exists from construction, before onCreate runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    try {
                        Main_BeanYaoQingYouJiang yqyj = MainTabDao.parserAwardsDatas(result);
                        // 我的邀请
                        List<String> myList = new ArrayList<String>();
                        for (Main_BeanMyYaoQing my : yqyj.getList_myyaoqing()) {
                            // Each row is the nickname and the date separated by four spaces, so
                            // nickname "ab" with date "x" gives "ab    x".
                            myList.add(my.getUser_nichen() + "    " + my.getDate());
                        }
                        yqyj_my_listview.setAdapter(new ArrayAdapter<String>(MainMenuActivity04.this,
                                android.R.layout.simple_list_item_1, myList));
                        // 排行榜: the ranking list stays null when the code is not "200".
                        List<String> phbList = new ArrayList<String>();
                        // With a null ranking the list view still gets an adapter, just an empty
                        // one, so any earlier rows are replaced.
                        if (yqyj.getList_paihangbang() != null) {
                            for (Main_BeanPaiHangBang phb : yqyj.getList_paihangbang()) {
                                // Ranking rows put the amount after the yuan sign, so user "ab"
                                // with jine "5" gives "ab    ￥5".
                                phbList.add(phb.getUser() + "    ￥" + phb.getJine());
                            }
                        }
                        yqyj_phb_listview.setAdapter(new ArrayAdapter<String>(MainMenuActivity04.this,
                                android.R.layout.simple_list_item_1, phbList));
                        dismissLoadingView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissLoadingView();
                        showToastShort("数据加载失败");
                    }
                    break;
            }
        }
    };
}
