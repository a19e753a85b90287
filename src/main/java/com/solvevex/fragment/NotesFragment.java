/*
 * Shows a list of notes loaded from a fixed JSON address. loadData shows the loading view and
 * posts an empty request with code 0. parseData turns the reply into a BeanDemo, and case 0 in
 * mHandler hides the loading view and binds the bean to the ListView through SDNotesAdapter.
 * onStop clears queued messages so a late result is not applied after the fragment stops.
 */
package com.solvevex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.adapter.SDNotesAdapter;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;
import com.solvevex.fragment.base.BaseFragment;

/**
 * 记事
 */
public class NotesFragment extends BaseFragment {
    private String PATH = "http://203.0.113.50:8080/ymy/kind.json";
    private ListView lv_notes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notes, container, false);
        //设置内容视图
        setContent();
        //请求数据
        loadData();
        return rootView;

    }

    @Override
    protected void initView() {
        lv_notes = (ListView) findViewById(R.id.listview_notes);
        //让ScrollView在初始化页面时自动滑动到顶部
        lv_notes.setFocusable(false);
    }

    /**
     * 当Fragment停止运行时清空消息队列
     */
    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending message and callback on this handler, whatever its
        // token.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        // Code 0 is the what value that the case 0 branch in mHandler matches.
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
                    // When the parsed bean is null, the loading view stays up and no adapter is
                    // set.
                    if (null != beanDemo) {
                        dissMissLoadingView();
                        lv_notes.setAdapter(new SDNotesAdapter(getContext(), beanDemo));
                    }
                    break;
            }
        }
    };
}
