/*
 * Shows overseas goods in a grid. loadData sends a GET for type=hwyg, and on success parses the
 * body into list_overseas. That same list becomes the data of a new OverseasAdapter and the list
 * the click listener reads, so grid positions and list indexes match. A tap passes the item's
 * ProId as "id" to GoodMessageActivity. OverseasAdapter reuses cells through a ViewHolder whose
 * fields xUtils fills from @ViewInject annotations. Each image URL is a host prefix followed by
 * the item's ImgUrl.
 */
package zalvevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solvevex.app.R;

import java.util.List;

import org.json.JSONException;

import zalvevel.BeenDao.MainTabDao;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.Main_BeanHaiWaiYouGou;

/**
 * 海外优购. A grid of overseas goods; tapping one opens GoodMessageActivity with its ProId.
 */
public class MainMenuActivity03 extends BaseActivity {

    private HttpUtils httpUtils;
    private GridView index_design_gridview;
    private List<Main_BeanHaiWaiYouGou> list_overseas;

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
                // A tap can only arrive after setAdapter, and that runs right after list_overseas
                // is assigned, so the list is filled and lines up with the grid here.
                Intent intent = new Intent(MainMenuActivity03.this, GoodMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list_overseas.get(position).getProId());
                intent.putExtras(bundle);
                startActivityAni(intent);
            }
        });
        initTitle("海外优购");
        initBackBtn();
        initLoadingView();
        super.initCurrentView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        httpUtils = new HttpUtils();
        // This screen sends a GET with the type in the query string, not POST parameters through
        // postRequestMethod as MainMenuActivity02 does.
        httpUtils.send(HttpRequest.HttpMethod.GET, Containt.localUrl + "Activity.aspx?type=hwyg",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only a JSONException from parsing is caught. The loading view is hidden
                        // on both the success and the parse-failure path.
                        try {
                            list_overseas = MainTabDao.parserOverseasDatas(responseInfo.result);
                            index_design_gridview.setAdapter(new OverseasAdapter(MainMenuActivity03.this,
                                    list_overseas));
                            // A transparent selector means pressed or focused cells show no
                            // highlight.
                            index_design_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                            dismissLoadingView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            showToast("数据加载失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showToast("请检查网络..");
                    }
                });
    }

    /**
     * 海外优购 grid cells, in the overseas grid item layout.
     */
    static class OverseasAdapter extends BaseAdapter {
        private Context context;
        private List<Main_BeanHaiWaiYouGou> list_overseas_datas;
        /**
         * One BitmapUtils per adapter, set up so that the same placeholder shows while an image
         * loads and when it fails to load.
         */
        private BitmapUtils bitmapUtils;

        OverseasAdapter(Context context, List<Main_BeanHaiWaiYouGou> overseas_datas) {
            this.context = context;
            this.list_overseas_datas = overseas_datas;
            bitmapUtils = new BitmapUtils(context);
            bitmapUtils.configDefaultLoadingImage(context.getResources().getDrawable(R.drawable.default_images));
            bitmapUtils.configDefaultLoadFailedImage(context.getResources().getDrawable(R.drawable.default_images));
        }

        @Override
        public int getCount() {
            // The adapter keeps the list reference it was given, so this is the same object as the
            // activity's list_overseas and the counts always agree.
            return list_overseas_datas.size();
        }

        @Override
        public Object getItem(int position) {
            return list_overseas_datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the items carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A cell is inflated only when there is no recycled view. ViewUtils.inject then fills
            // the holder's annotated fields from that view, and the holder is stored in the view's
            // tag so later reuse skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_mainoverseasgrid_item, null);
                viewHolder = new ViewHolder();
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind overwrites the title, price and image, so a recycled cell never keeps
            // another item's content.
            viewHolder.overseas_titletext_item.setText(list_overseas_datas.get(position).getTitle());
            // The price is the full-width yuan sign followed by sell_price as given, so a value of
            // 99.00 shows as ￥99.00.
            viewHolder.overseas_pricetext_item.setText("￥" + list_overseas_datas.get(position).getSell_price());
            // ImgUrl is a path on the image host, as in 原创设计.
            bitmapUtils.display(viewHolder.overseas_image_item,
                    "http://www.shop.example/" + list_overseas_datas.get(position).getImgUrl());
            return convertView;
        }

        static class ViewHolder {
            @ViewInject(R.id.overseas_image_item)
            ImageView overseas_image_item;
            @ViewInject(R.id.overseas_titletext_item)
            TextView overseas_titletext_item;
            @ViewInject(R.id.overseas_pricetext_item)
            TextView overseas_pricetext_item;
        }
    }
}
