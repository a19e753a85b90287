/*
 * Shows topics in a grid loaded from a fixed JSON address. loadData shows the loading view and
 * posts an empty request with code 0. parseData turns the reply into a BeanDemo, and case 0 in
 * mHandler hides the loading view and binds the bean to the GridView through TopicAdapter. Only
 * code 0 is handled, so other what values are ignored.
 */
package com.solvevex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.adapter.TopicAdapter;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;
import com.solvevex.fragment.base.BaseFragment;

/**
 * 专题
 */
public class TopicFragment extends BaseFragment {
    private String PATH = "http://203.0.113.50:8080/ymy/kind.json";
    private GridView gridview_topic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_topic, container, false);
        //设置内容视图
        setContent();
        //请求数据
        loadData();
        return rootView;
    }

    @Override
    protected void initView() {
        gridview_topic = (GridView) findViewById(R.id.gridview_topic);
        //让ScrollView在初始化页面时自动滑动到顶部
        gridview_topic.setFocusable(false);
    }

    /**
     * 当Fragment停止运行时清空消息队列
     */
    @Override
    public void onStop() {
        super.onStop();
        // Drops every message still queued on mHandler when the fragment stops, so a parsed result
        // is not bound to a stopped view.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        postMethod(PATH, params, mHandler, 0);
    }


    @Override
    protected void setListener() {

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
        return gson.fromJson(json, BeanDemo.class);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    BeanDemo beanDemo = (BeanDemo) msg.obj;
                    // A null bean leaves the loading view up and the grid without an adapter.
                    if (null != beanDemo) {
                        dissMissLoadingView();
                        gridview_topic.setAdapter(new TopicAdapter(getContext(), beanDemo));
                    }
                    break;
            }
        }
    };
}
