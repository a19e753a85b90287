/*
 * Lists new products fetched with a GET request and opens GoodMessageActivity for the tapped
 * product, passing its id. initCurrentView wires the row click handler before any data exists.
 * loadData shows the loading view and sends the request. On success, MainOtherDao parses the reply
 * into list_xpss, and both the adapter and the click handler read that list by position.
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

import zalvevel.BeenDao.MainOtherDao;
import zalvevel.adapter.MainGoodsAdapter;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanXinPinShangShi;

public class MainMenuActivity09_NewGoods extends BaseActivity {
    private ListView index_newgoods_listview;
    /**
     * Null until the first successful parse. Rows, and so clicks, exist only after an adapter over
     * this list has been set.
     */
    private List<Main_BeanXinPinShangShi> list_xpss;
    private HttpUtils httpUtils;
    private MainGoodsAdapter adapter_xpss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu09_xpss);
        initCurrentView();

    }

    @Override
    protected void initCurrentView() {
        index_newgoods_listview = (ListView) findViewById(R.id.index_newgoods_listview);
        // Registered before data arrives. It reads list_xpss when a row is clicked, so it sees the
        // list from the latest parse.
        index_newgoods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainMenuActivity09_NewGoods.this, GoodMessageActivity.class);
                Bundle bundle = new Bundle();
                // The row position is the index into list_xpss, because the adapter is built over
                // that same list.
                bundle.putString("id", list_xpss.get(position).getId());
                intent.putExtras(bundle);
                startActivityAni(intent);
            }
        });
        initBackBtn();
        initTitle(getResources().getString(R.string.index_newsarrival));
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // A new HttpUtils is created for every load.
        httpUtils = new HttpUtils();
        // The path is relative to Containt.baseUrl, whereas MainMenuActivity08 builds its URLs on
        // Containt.localUrl.
        httpUtils.send(HttpRequest.HttpMethod.GET, Containt.baseUrl + "newproduct/GetNewProduct.ashx",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String jsonString = responseInfo.result;
                        try {
                            // If parsing throws JSONException, the adapter is not replaced and
                            // control goes to the catch, which still dismisses the loading view.
                            list_xpss = MainOtherDao.parserGoodsDatas(jsonString);
                            adapter_xpss = new MainGoodsAdapter(MainMenuActivity09_NewGoods.this, list_xpss);
                            index_newgoods_listview.setAdapter(adapter_xpss);
                            // The loading view is dismissed after a parse, whether it succeeds
                            // or not. On a network failure it stays shown.
                            dismissLoadingView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoadingView();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The failure text comes from the hint_intent string resource. The list
                        // and its adapter are left as they were.
                        showToast(getResources().getString(R.string.hint_intent));
                    }
                });

    }

}
