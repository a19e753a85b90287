/*
 * Shows the category list fetched from the signed public endpoint with action 2003. loadData
 * switches the FalseAndEmptyView to its loading layout and posts the request with code 0.
 * parseData maps the reply to a SortFragmentBean, and mHandler either binds its ca list through
 * SortAdapter or shows the failure layout. The retry button on that layout calls loadData again.
 * The BitmapUtils built in initView is shared with the adapter for its images.
 */
package com.solvevex.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.adapter.SortAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.SortFragmentBean;
import com.solvevex.fragment.base.BaseFragment;
import com.solvevex.widget.FalseAndEmptyView;

import java.util.List;

/**
 * 分类页面
 */
public class SortFragment extends BaseFragment {
    private ListView listview_sort;
    /**
     * Created once per view in initView and handed to each new SortAdapter, so its load-failure
     * image and bitmap config apply to every row.
     */
    private BitmapUtils bitmapUtils;
    //错误视图
    private FalseAndEmptyView exceptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sort, container, false);
        //设置内容视图
        setContent();
        //请求数据
        loadData();
        return rootView;
    }

    /**
     * Sets up bitmapUtils before finding the views. RGB_565 stores two bytes per pixel against
     * four for ARGB_8888, which halves decoded image memory but drops transparency.
     */
    @Override
    protected void initView() {
        //初始化bitmapUtils
        bitmapUtils = new BitmapUtils(getActivity());
        //设置图片加载失败时的显示
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
        //设置显示图片的配置
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        listview_sort = (ListView) rootView.findViewById(R.id.listview_sort);
        exceptionView = (FalseAndEmptyView) rootView.findViewById(R.id.exceptionview);
    }

    /**
     * 当Fragment停止运行时清空消息队列
     */
    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        // Shown on every call, including retries, so the user sees progress again after a failed
        // attempt.
        exceptionView.setLoadingLayoutShow(true);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "2003");
        postMethod(YmyConfig.getSignUri("api/Public/Public"), params, mHandler, 0);
    }


    @Override
    protected void setListener() {
        //重新加载按钮的监听
        exceptionView.setNetWorkRetryListener(new FalseAndEmptyView.OnNetWorkRetryListener() {
            @Override
            public void onClickListener(View v) {
                //重新请求数据
                loadData();
            }
        });
    }


    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SortFragmentBean.class);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    SortFragmentBean sortFragmentBean = (SortFragmentBean) msg.obj;
                    // Only status 1 counts as success. Any other status shows the failure layout
                    // with its retry button, the same as a network error.
                    if (sortFragmentBean.getStatus() == 1) {
                        //请求数据成功，隐藏加载视图
                        exceptionView.setLoadingLayoutShow(false);
                        List<SortFragmentBean.DataBean.CaBean> ca = sortFragmentBean.getData().getCa();
                        listview_sort.setAdapter(new SortAdapter(getActivity(), bitmapUtils, ca));
                    } else {
                        exceptionView.setLoadFalseLayoutShow(true);
                        showToast(getActivity(), "网络连接失败，请稍后重试！");
                    }
                    break;
                // Code 9 is the what value this handler treats as a network failure; the failure
                // layout leads back to loadData through the retry listener.
                case 9:
                    exceptionView.setLoadFalseLayoutShow(true);
                    showToast("网络连接失败，请稍后重试！");
                    break;
            }
        }
    };
}
