/*
 * Lists commission withdrawal records page by page from the api/Member/KolWorld endpoint using
 * action "1008". edHandler parses each reply with Gson, stores the total page count, shows the
 * overall ProfitApplyAmount with a 元 suffix, and appends the page's ApplyList rows to applyList,
 * which backs GetEarnAdapter. A pull at the list end raises pageIndex before requesting, so here
 * pageIndex is the page most recently asked for. A reply with a failed status rolls that increment
 * back so the same page can be retried.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.EarnGetDetial;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.TopActionBar;

import java.util.ArrayList;
import java.util.List;

/***
 *   类名: GetEarningDetial.java
 *   类功: 已提佣金明细列表
 */
public class GetEarningDetial extends BaseActivity
{
    private TopActionBar actionBar;

    private TextView earnHaveGet;

    private PullToRefreshListView refreshView;

    private ListView pullListview;
    private GetEarnAdapter gAdapter;
    /**
     * Rows from every page loaded so far, appended in request order and never cleared.
     */
    private List<EarnGetDetial.DataBean.ApplyListBean> applyList;

    /**
     * Total page count from the last successful reply, and 0 until one arrives.
     */
    private int pages;
    /**
     * Page most recently requested, starting at 1 for the first load.
     */
    private int pageIndex=1;
    private final String TAG="GetEarningDetial";
    private Gson mgson;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_earning_detial);
    }

    @Override
    protected void initView()
    {
        mgson=new Gson();
        actionBar=(TopActionBar)findViewById(R.id.earn_detial_topbar);
        earnHaveGet=(TextView)findViewById(R.id.earn_have_get_money);
        refreshView=(PullToRefreshListView)findViewById(R.id.earn_detial_pullview);

        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListview=refreshView.getRefreshableView();

        applyList=new ArrayList<>();
        gAdapter=new GetEarnAdapter();
        pullListview.setAdapter(gAdapter);

        // Loads page 1 only when the network is reported as connected. Otherwise the list stays
        // empty until a pull.
        if(isNetConnected())
        {
            loadData();
        }
    }

    @Override
    protected void setListener()
    {
        actionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener()
        {
            @Override
            public void onItemViewClickListener(View v)
            {
                switch (v.getId())
                {
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // pageIndex grows only while a next page exists. Otherwise the pull sends
                // message 1, which only dismisses the pull indicator.
                if(pageIndex<pages)
                {
                    pageIndex++;
                    loadData();
                }else
                {
                    edHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    @Override
    protected void loadData()
    {
        SectionUtils sectionUtils=new SectionUtils(this);

        RequestParams params=new RequestParams();
        params.addBodyParameter("action","1008");
        params.addBodyParameter("Guid",sectionUtils.getGuid());
        params.addBodyParameter("PageSize","10");
        params.addBodyParameter("PageIndex",String.valueOf(pageIndex));

        String url= YmyConfig.getSignUri("api/Member/KolWorld");

        // Replies go straight to edHandler with no stale-reply filter, because this screen always
        // sends the same action. The 0 matches case 0, which reads msg.obj as the JSON string.
        postMethod(url,params,edHandler,new int[]{0});
    }

    @Override
    protected void reLoadData()
    {
    }

    @Override
    protected void loadMoreData()
    {
    }

    @Override
    protected Object parseData(String json)
    {
        return json;
    }

    private Handler edHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    String json=(String)msg.obj;
                    EarnGetDetial getDetials=mgson.fromJson(json,EarnGetDetial.class);
                    if(getDetials.getStatus()==1)
                    {
                        // The page count comes from the apply-specific total, getTotalPagesApply,
                        // and is refreshed on every successful reply.
                        pages=getDetials.getData().getTotalPagesApply();
                        // The withdrawn total is rewritten from each successful reply, so it shows
                        // the latest value returned, formatted by NumberUtils.formatDouble.
                        earnHaveGet.setText(NumberUtils.formatDouble(getDetials.getData().getProfitApplyAmount())+"元");

                        if(getDetials.getData().getApplyList().size()>0)
                        {
                            applyList.addAll(getDetials.getData().getApplyList());
                            gAdapter.notifyDataSetChanged();
                        }
                    }else if(pageIndex>1)
                    {
                        pageIndex--;
                    }
                    // Runs after both the success and failure paths, so the pull indicator is
                    // dismissed whatever the status.
                    refreshView.onRefreshComplete();

                    Log.i(TAG, "handleMessage: "+json);
                    break;

                // Sent from onRefresh when pageIndex has reached pages, only to dismiss the pull
                // indicator.
                case 1:
                    refreshView.onRefreshComplete();
                    break;
            }
        }
    };

    class GetEarnAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // Reports 0 rows while applyList is still null.
            return applyList == null ? 0 : applyList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return applyList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ApplayHolder aHolder;
            // Inflates a row and caches its four TextViews in a holder only when no recycled view
            // is offered, then reads the holder back from the tag.
            if(convertView==null)
            {
                aHolder=new ApplayHolder();
                convertView= LayoutInflater.from(GetEarningDetial.this).inflate(R.layout.earn_get_detial_listview_item,parent,false);
                aHolder.getEarnWay= (TextView) convertView.findViewById(R.id.get_earn_ways);
                aHolder.getEarnCount= (TextView) convertView.findViewById(R.id.get_earn_count);
                aHolder.getEarnStates= (TextView) convertView.findViewById(R.id.get_earn_states);
                aHolder.getEarnTime= (TextView) convertView.findViewById(R.id.get_earn_time);
                convertView.setTag(aHolder);
            }else
            {
                aHolder=(ApplayHolder)convertView.getTag();
            }

            // The apply type, status and time are shown as received, and only the amount goes
            // through NumberUtils.formatDouble.
            aHolder.getEarnWay.setText(applyList.get(position).getApplyType());
            aHolder.getEarnCount.setText(NumberUtils.formatDouble(applyList.get(position).getAmountToApp()));
            aHolder.getEarnStates.setText(applyList.get(position).getStatus());
            aHolder.getEarnTime.setText(applyList.get(position).getApplyTime());

            return convertView;
        }

        class ApplayHolder
        {
            TextView getEarnWay;
            TextView getEarnCount;
            TextView getEarnStates;
            TextView getEarnTime;
        }
    }
}
