/*
 * Shows a grid of design items loaded by a GET request to Activity.aspx?type=yuan under
 * Containt.localUrl. loadData shows the loading view, parses the reply with
 * MainTabDao.parserDesignDates and installs a new MainDesginAdapter. If the reply cannot be
 * parsed, the loading view is hidden and a toast is shown. Tapping a grid cell opens
 * GoodMessageActivity with that item's getId1 value under the key "id".
 */
package zalvevel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import java.util.List;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.adapter.MainDesginAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanYuanChuangSheJi;

public class MainMenuActivity01 extends BaseActivity {

    private HttpUtils     httpUtils;
    private BitmapUtils     bitmapUtils;

    /**
     * 原创设计
     */
    private ImageView        topImage;
    private GridView         index_design_gridview;
    private ScrollView       index_design_scrollview;
    private List<Main_BeanYuanChuangSheJi> list_desgin;

    private LinearLayout     desgin_titlebar;
    private MainDesginAdapter adapter_desgin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu01);
        bitmapUtils   = new BitmapUtils(this);



        initCurrentView();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * 初始化模块
     */

    @Override
    protected void initCurrentView() {

        topImage = (ImageView) findViewById(R.id.desginViewPager);

        //原创设计
        index_design_gridview   = (GridView) findViewById(R.id.index_design_gridview);
        // Cells exist only after loadData has set the adapter, so list_desgin is filled by then.
        // The grid position is used directly as the list index.
        index_design_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainMenuActivity01.this, GoodMessageActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("id",list_desgin.get(position).getId1());
                intent.putExtras(bundle);

                startActivityAni(intent);
            }
        });

        index_design_scrollview = (ScrollView) findViewById(R.id.index_design_scrollview);
        index_design_scrollview.requestChildFocus(desgin_titlebar, null);

        initTitle(getResources().getString(R.string.index_yuanchuangsheji));
        initBackBtn();
        // Prepares the loading view that loadData shows and hides with showLoadingView and
        // dismissLoadingView.
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
         showLoadingView();
         // A new HttpUtils is created on every load.
         httpUtils = new HttpUtils();
         httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + "Activity.aspx?type=yuan", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String jsonString = responseInfo.result;

                        try {
                            list_desgin  = MainTabDao.parserDesignDates(jsonString);
                            // Each successful load replaces both the list and the adapter, rather
                            // than adding to the previous data.
                            adapter_desgin = new MainDesginAdapter(getApplication(),list_desgin);
                            index_design_gridview.setAdapter(adapter_desgin);
                            // The transparent selector removes the highlight drawn on pressed
                            // cells.
                            index_design_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            dismissLoadingView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            showToast("数据加载失败..");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showToast("请检查网络..");
                    }
                });
    }
}
