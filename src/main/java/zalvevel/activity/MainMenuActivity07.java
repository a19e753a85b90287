/*
 * Shows the best sellers in a list. loadData sends a GET for type=yprx and parses the body into
 * list_bestseller. That list is wrapped in a MainBestsellerAdapter on the list view. The row click
 * listener reads the same list and passes the item's getId as "id" to GoodMessageActivity.
 */
package zalvevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.List;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainBestsellerAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanYouPinReXiao;

/**
 * 有品热销. Lists the best sellers; tapping a row opens GoodMessageActivity with the item id.
 */
public class MainMenuActivity07 extends BaseActivity {
    private ListView index_newgoods_listview;
    private List<Main_BeanYouPinReXiao> list_bestseller;
    /**
     * Kept in a field, but a new adapter replaces it on every successful load.
     */
    private MainBestsellerAdapter adapter_bestseller;
    private HttpUtils httpUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen shape as the new arrivals list.
        setContentView(R.layout.activity_mainmenu09_xpss);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        index_newgoods_listview = (ListView) findViewById(R.id.index_newgoods_listview);
        index_newgoods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows can only be tapped after setAdapter, which runs right after list_bestseller
                // is assigned, so the position indexes a filled list.
                Intent intent = new Intent(MainMenuActivity07.this, GoodMessageActivity.class);
                Bundle bundle = new Bundle();
                // This reads getId, where the overseas and food grids read getProId.
                bundle.putString("id", list_bestseller.get(position).getId());
                intent.putExtras(bundle);
                startActivityAni(intent);
            }
        });
        initBackBtn();
        initTitle("有品热销");
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // A new HttpUtils is built on each load.
        httpUtils = new HttpUtils();
        // The type goes in the query string; yprx selects this list.
        httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + "Activity.aspx?type=yprx",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only a JSONException is caught, and the loading view is hidden on both
                        // success and parse failure.
                        try {
                            list_bestseller = MainTabDao.parserBestsellerDatas(responseInfo.result);
                            adapter_bestseller = new MainBestsellerAdapter(MainMenuActivity07.this, list_bestseller);
                            index_newgoods_listview.setAdapter(adapter_bestseller);
                            dismissLoadingView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            showToast("数据加载失败..");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure shows a toast and leaves the list as it was.
                        showToast("请检查网络..");
                    }
                });
    }
}
