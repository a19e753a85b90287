/*
 * Shows time-limited goods in a grid. loadData sends a GET for type=yxd and parses the reply into
 * a Main_BeanYouXianDingAll wrapper. The whole wrapper goes to MainYouXianDingAdapter. The click
 * listener reads getList_yxd() from that same wrapper, so positions match, and passes the item's
 * getId as "id" to GoodMessageLimitActivity.
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.ArrayList;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainYouXianDingAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanYouXianDing;
import zalvevel.been.Main_BeanYouXianDingAll;

/**
 * 有限定. A grid of time-limited goods; tapping one opens GoodMessageLimitActivity, which runs the
 * countdown.
 */
public class MainMenuActivity06 extends BaseActivity {

    private HttpUtils httpUtils;
    private GridView index_design_gridview;
    /**
     * Holds the whole parsed reply, not just the item list. The adapter and the click listener
     * both read from it.
     */
    private Main_BeanYouXianDingAll list_yxdAll;
    private MainYouXianDingAdapter adapter_yxd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen shape as 原创设计.
        setContentView(R.layout.activity_mainmenu01);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        index_design_gridview = (GridView) findViewById(R.id.index_design_gridview);
        index_design_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainMenuActivity06.this, GoodMessageLimitActivity.class);
                Bundle bundle = new Bundle();
                // This uses getId rather than getProId as the other grids do. The list is reached
                // through the wrapper, and onSuccess makes it non-null before any adapter is set.
                bundle.putString("id", list_yxdAll.getList_yxd().get(position).getId());
                intent.putExtras(bundle);
                startActivityAni(intent);
            }
        });
        initTitle("有限定");
        initBackBtn();
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // A new HttpUtils is made on each load.
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + "Activity.aspx?type=yxd",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            list_yxdAll = MainTabDao.parseryouxiandingDatas(responseInfo.result);
                            // The item list is set only for code "200"; the adapter needs a list.
                            if (list_yxdAll.getList_yxd() == null) {
                                // An empty list leaves the grid with no cells.
                                list_yxdAll.setList_yxd(new ArrayList<Main_BeanYouXianDing>());
                            }
                            // The adapter gets the wrapper, not the bare list, so it sees the same
                            // list object the click listener indexes.
                            adapter_yxd = new MainYouXianDingAdapter(MainMenuActivity06.this, list_yxdAll);
                            index_design_gridview.setAdapter(adapter_yxd);
                            // A transparent selector means tapped cells show no highlight.
                            index_design_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            dismissLoadingView();
                        } catch (JSONException e) {
                            // On a parse failure only the loading view is hidden; no toast is
                            // shown on this screen.
                            e.printStackTrace();
                            dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showToast("请检查网络..");
                    }
                });
    }
}
