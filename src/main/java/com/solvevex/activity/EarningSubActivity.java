/*
 * Shows a paged list of sub-members from the api/Member/KolWorld endpoint. Two tabs switch the
 * request action between "1002" and "1003" and the time column label between registration time and
 * purchase time. loadData posts the current action, the session Guid, a page size of 10 and
 * pageIndex. Each reply passes through a per-request Handler that forwards it to earnHandler only
 * if no tab switch happened since the request. earnHandler parses it with Gson, stores the total
 * page count, advances pageIndex and appends the rows to mList, which backs MemberAdapter. Pulling
 * up at the list end asks for the next page, and a tab switch clears the list and starts again
 * from page 1.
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
import com.solvevex.bean.EarnSubMember;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.TopActionBar;

import java.util.ArrayList;
import java.util.List;

/***
 *   文件名： EarningSubActivity.java
 *   类描述：子会员列表，可按注册时间或购买时间切换
 */
public class EarningSubActivity extends BaseActivity implements View.OnClickListener
{
    private TopActionBar actionBar;

    private PullToRefreshListView refreshView;
    private ListView pullListView;

    private TextView subMenu1;

    private TextView subMenu2;

    private TextView registerLable;

    /**
     * Rows from every page loaded for the current tab, in page order, cleared on each tab switch.
     */
    private List<EarnSubMember.DataBean.ListnewBean> mList;
    private MemberAdapter mAdapter;

    /**
     * One-based number of the next page to request, not the last one received.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last successful reply, and 0 until one arrives.
     */
    private int pages;
    /**
     * Counts tab switches so loadData can tag each request and replies for an earlier tab can be
     * told apart.
     */
    private int tabGeneration;

    private Gson gson;

    /**
     * Request action for the active tab: "1002" pairs with the registration-time label and "1003"
     * with the purchase-time label.
     */
    private String action;
    private String TAG = "EarningSubActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_sub);
    }

    @Override
    protected void initView()
    {
        gson = new Gson();
        // Starts on the first tab, so the first request uses "1002".
        action="1002";
        actionBar = (TopActionBar) findViewById(R.id.earn_sub_actionbar);
        subMenu1 = (TextView) findViewById(R.id.earn_sub_menu01);
        subMenu2 = (TextView) findViewById(R.id.earn_sub_menu02);
        registerLable = (TextView) findViewById(R.id.sub_user_register_time);
        refreshView = (PullToRefreshListView) findViewById(R.id.earn_pull_listview);

        // Only a pull at the bottom of the list fires onRefresh, so every pull here means "load
        // the next page".
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView = refreshView.getRefreshableView();

        if (isNetConnected())
        {
            loadData();
        }

        mList = new ArrayList<>();
        mAdapter = new MemberAdapter();
        pullListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener()
    {
        subMenu1.setOnClickListener(this);
        subMenu2.setOnClickListener(this);

        actionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener()
        {
            @Override
            public void onItemViewClickListener(View v)
            {
                if (v.getId() == R.id.top_bar_left_view)
                {
                    finish();
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // pageIndex advances after each successful reply, and only a tab switch resets it
                // to 1. With pages = 3, a pull after the third page has loaded sends message 1
                // instead of a request, which just dismisses the pull indicator.
                if(pageIndex<=pages)
                {
                    loadData();
                }else
                {
                    earnHandler.sendEmptyMessage(1);
                }

            }
        });
    }

    @Override
    protected void loadData()
    {
        SectionUtils sectionUtils=new SectionUtils(this);

        RequestParams params=new RequestParams();
        params.addBodyParameter("action",action);
        params.addBodyParameter("Guid",sectionUtils.getGuid());
        params.addBodyParameter("PageSize","10");
        params.addBodyParameter("PageIndex",String.valueOf(pageIndex));

        // All three actions on this screen post to the same signed endpoint, and only the action
        // value differs.
        String url=YmyConfig.getSignUri("api/Member/KolWorld");

        // Copies the counter at send time so the callback below can compare it with the value
        // current when the reply arrives.
        final int generation=tabGeneration;
        // The 0 in the int array matches case 0 of earnHandler, which reads msg.obj as the JSON
        // reply string.
        postMethod(url,params,new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Replies requested before the last tab switch are dropped.
                if(generation==tabGeneration)
                {
                    earnHandler.handleMessage(msg);
                }
            }
        },new int[]{0});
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

    private Handler earnHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    String json=(String)msg.obj;
                    Log.i(TAG, "handleMessage: "+json);
                    // A status of 1 is the only value treated as success; any other status just
                    // ends the refresh with no change to the list or paging.
                    EarnSubMember earnSubMember=gson.fromJson(json,EarnSubMember.class);
                    if(earnSubMember.getStatus()==1)
                    {
                        pages=earnSubMember.getData().getTotalPages();
                        // Advances even when the page comes back empty. For example, with
                        // pageIndex 2 and getTotalPages() returning 3, the next pull requests page
                        // 3, and after that reply pageIndex is 4, so further pulls stop at message
                        // 1.
                        pageIndex++;

                        if(earnSubMember.getData().getListnew().size()>0)
                        {
                            mList.addAll(earnSubMember.getData().getListnew());
                            mAdapter.notifyDataSetChanged();
                            // Every branch of case 0 ends with onRefreshComplete, so the pull
                            // indicator never stays stuck after a reply.
                            refreshView.onRefreshComplete();
                        }else
                        {
                            refreshView.onRefreshComplete();
                        }
                    }else
                    {
                        refreshView.onRefreshComplete();
                    }

                    break;

                // Sent from onRefresh when no page remains, and used only to dismiss the pull
                // indicator.
                case 1:
                    refreshView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.earn_sub_menu01:
                // Tapping the tab that is already active does nothing, so the loaded pages are not
                // discarded or fetched again.
                if(!action.equals("1002"))
                {
                    action="1002";
                    subMenu1.setBackground(getResources().getDrawable(R.drawable.green_round_bg));
                    subMenu2.setBackground(getResources().getDrawable(R.drawable.gray_border_box));
                    subMenu1.setTextColor(getResources().getColor(R.color.colorWhite));
                    subMenu2.setTextColor(getResources().getColor(R.color.colorGrayFont));
                    registerLable.setText("注册时间");
                    // Bumping the counter before reloading makes any reply still pending for the
                    // old tab fail the generation check and get dropped.
                    tabGeneration++;
                    mList.clear();
                    pageIndex=1;
                    // Refreshes the adapter straight after clearing so the ListView does not keep
                    // drawing rows from the old tab while the new first page loads.
                    mAdapter.notifyDataSetChanged();

                    loadData();
                }
                break;

            case R.id.earn_sub_menu02:
                if(!action.equals("1003"))
                {
                    action="1003";
                    subMenu1.setBackground(getResources().getDrawable(R.drawable.gray_border_box));
                    subMenu2.setBackground(getResources().getDrawable(R.drawable.green_round_bg));
                    subMenu1.setTextColor(getResources().getColor(R.color.colorGrayFont));
                    subMenu2.setTextColor(getResources().getColor(R.color.colorWhite));
                    registerLable.setText("购买时间");
                    tabGeneration++;
                    mList.clear();
                    pageIndex=1;
                    mAdapter.notifyDataSetChanged();

                    loadData();
                }
                break;
        }
    }

    class MemberAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // Guards against mList still being null, and reports 0 rows in that case.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            MemberHolder mHolder;
            // Inflates a row and caches its three TextViews in a holder only when no recycled view
            // is offered, then reuses the holder from the view's tag.
            if(convertView==null)
            {
                mHolder=new MemberHolder();
                convertView= LayoutInflater.from(EarningSubActivity.this).inflate(R.layout.earn_sub_listview_item,parent,false);
                mHolder.memberName= (TextView) convertView.findViewById(R.id.sub_user_name);
                mHolder.nickName= (TextView) convertView.findViewById(R.id.sub_user_nikename);
                mHolder.registerTime= (TextView) convertView.findViewById(R.id.sub_user_register_time);
                convertView.setTag(mHolder);
            }else
            {
                mHolder=(MemberHolder)convertView.getTag();

            }

            // The user name is passed through StringUtils.hideName before display, while the
            // nickname and date are shown as received.
            mHolder.memberName.setText(StringUtils.hideName(mList.get(position).getUserName()));
            mHolder.nickName.setText(mList.get(position).getNickName());
            // This column is bound to getCreatedDate on both tabs, and only the header label
            // changes between them.
            mHolder.registerTime.setText(mList.get(position).getCreatedDate());

            return convertView;
        }

        class MemberHolder
        {
            TextView memberName;
            TextView nickName;
            TextView registerTime;
        }
    }
}
