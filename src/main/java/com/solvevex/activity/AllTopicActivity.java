/*
 * Shows a grid of topics loaded by one request to PATH, sent with no body parameters. parseData
 * turns the reply into a BeanDemo, which message 0 on mhandler receives, binds to the grid and
 * uses to wire every cell to open SuperHuitiDetailedActivity. Without a network connection nothing
 * is requested and the grid stays empty.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.AllSuperTopicAdapter;
import com.solvevex.app.R;
import com.solvevex.bean.BeanDemo;

public class AllTopicActivity extends BaseActivity {

	private GridView allhuiti_mgridView;

	private ImageView iv_tbb_back; //返回箭头

	private TextView tv_tbb_title; //标题

	private String PATH = "http://192.168.1.50:8080/ymy/kind.json";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alltopic);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Discards any reply still queued when the activity stops, so it never reaches the grid.
		mhandler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void initView() {

		iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);

		tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);

		tv_tbb_title.setText("全部话题");

		allhuiti_mgridView = (GridView)findViewById(R.id.allhuiti_mgridView);
		if (isNetConnected()){
			loadData();
		}

	}

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
	protected void loadData() {
        showLoadingView();
		RequestParams params = new RequestParams();
		// The reply comes back as message 0 on mhandler.
		postMethod(PATH, params, mhandler, new int[]{0});
	}

	@Override
	protected void reLoadData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected Object parseData(String result) {
		Gson gson = new Gson();
		// The object returned here is what message 0 casts to BeanDemo.
		return gson.fromJson(result,BeanDemo.class);
	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			/**
			    * 显示数据
			*/
			switch (msg.what) {
				case 0:
					BeanDemo beanDemo = (BeanDemo) msg.obj;
					// The loading view is dismissed only for a non-null bean; a null one leaves it
					// on screen.
					if (beanDemo != null){
						dissMissLoadingView();
						allhuiti_mgridView.setAdapter(new AllSuperTopicAdapter(AllTopicActivity.this,beanDemo));

						allhuiti_mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								// Every cell opens the same detail screen; the clicked position is
								// not passed on.
								doIntent(SuperHuitiDetailedActivity.class);
							}
						});
					}
					break;
				default:
					break;

			}
		}

	};
}
