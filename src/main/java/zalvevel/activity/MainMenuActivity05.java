/*
 * Shows food goods in a grid. loadData sends a GET for type=ymw, parses the body into list_taste,
 * and wraps that list in a MainTasteAdapter set on the grid. The click listener reads the same
 * list, so a tapped position maps to the matching item. Its ProId is passed as "id" to
 * GoodMessageActivity.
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

import java.util.List;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainTasteAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanYouMeiWei;

/**
 * 有美味. A grid of food goods; tapping one opens GoodMessageActivity with its ProId.
 */
public class MainMenuActivity05 extends BaseActivity {

    private HttpUtils httpUtils;
    private GridView index_design_gridview;
    private List<Main_BeanYouMeiWei> list_taste;
    /**
     * Kept in a field but replaced by a new adapter on every successful load.
     */
    private MainTasteAdapter adapter_taste;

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
                // Taps only arrive after the adapter is set, and by then list_taste has just been
                // assigned from the same parse.
                Intent intent = new Intent(MainMenuActivity05.this, GoodMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list_taste.get(position).getProId());
                intent.putExtras(bundle);
                startActivityAni(intent);
            }
        });
        initTitle("有美味");
        initBackBtn();
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // A new HttpUtils is made on each load rather than once in onCreate.
        httpUtils = new HttpUtils();
        // The screen type goes in the query string. Only the value ymw tells this request apart
        // from the other grid screens.
        httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + "Activity.aspx?type=ymw",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only a JSONException is caught. The loading view is hidden on both
                        // success and parse failure.
                        try {
                            list_taste = MainTabDao.parserTasteDatas(responseInfo.result);
                            adapter_taste = new MainTasteAdapter(MainMenuActivity05.this, list_taste);
                            index_design_gridview.setAdapter(adapter_taste);
                            // A transparent selector removes any visible highlight on pressed or
                            // focused cells.
                            index_design_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            dismissLoadingView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            showToast("数据加载失败..");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure shows a toast and leaves the grid as it was.
                        showToast("请检查网络..");
                    }
                });
    }
}
