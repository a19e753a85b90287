/*
 * Shows the user's earnings totals and a collapsible list of question and answer pairs, all filled
 * from one POST request. loadData sends action "1009" with the stored Guid, and mhandler parses
 * the JSON reply into earningsBean. From that bean it writes the header totals and the unsettled
 * amount, keeps the bound phone, and builds MyExpandableListAdapter. Taps go through onClick. The
 * withdraw button opens MyEarningsVerifyActivity only after a reply has set userPhone and raised
 * tixianAmount to at least 10. The other buttons open the detail or sub-earnings screens, call
 * support, or close.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.EarningsBean;
import com.solvevex.utils.DialogUtils;
import com.solvevex.utils.SectionUtils;

/**
 * 我的收益
 */

public class MyEarningsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MyEarningsActivity";
    //返回按钮
    private ImageView iv_tbb_back;
    //标题
    private TextView tv_tbb_title;
    //明细
    private TextView tv_tbb_setting;
    //提现按钮
    private RelativeLayout myearnings_tixian;
    //收益
    private RelativeLayout earningYourSub;
    /**
     * These five views take the AmountModel values in order: all, give and sale amounts,
     * subordinate member count, and note PV count. Each value is joined to "" so it prints in its
     * plain string form.
     */
    private TextView tv_fensi_number;
    private TextView tv_actual_pay;
    private TextView tv_total_pay;
    private TextView tv_directlyNumber;
    private TextView tv_coickNumber;
    //可提现金额
    private TextView tv_tixian;
    //问题列表
    private ExpandableListView elistview = null;
    /**
     * Replaced by a new adapter on every successful reply, so the list is rebuilt from the latest
     * bean rather than changed in place.
     */
    private ExpandableListAdapter adapter = null;
    //我的收益 Bean
    private EarningsBean earningsBean;
    //电话
    private TextView tv_earnings_phone;
    /**
     * Stays null until a reply carrying AmountModel arrives. onClick treats null or empty as no
     * bound phone and refuses to withdraw. tixianAmount likewise stays 0.0 until then, which is
     * below the 10 limit.
     */
    private String userPhone = null;
    //当前未结算金额
    private double tixianAmount = 0.0;

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the foreground, for example back from the
        // withdrawal or detail screens, so the totals can change. With no connection it only shows
        // a toast and leaves the values already shown.
        if (isNetConnected()) {
            showLoadingView();
            loadData();
        } else {
            showToast("请检查网络连接");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_myearnings);
        // Same guarded fetch as onResume. The loading view shown here is hidden only when mhandler
        // finishes with the reply.
        if (isNetConnected()) {
            showLoadingView();
            loadData();
        } else {
            showToast("请检查网络连接");
        }
    }

    @Override
    protected void initView() {
        //返回按钮
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        //标题
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("我的收益");
        //明细
        tv_tbb_setting = (TextView) findViewById(R.id.tv_tbb_setting);
        tv_tbb_setting.setVisibility(View.VISIBLE);
        tv_tbb_setting.setText("明细");
        //提现按钮
        myearnings_tixian = (RelativeLayout) findViewById(R.id.myearnings_tixian);
        //收益
        earningYourSub = (RelativeLayout) findViewById(R.id.earing_your_sub);
        tv_fensi_number = (TextView) findViewById(R.id.tv_fensi_number);
        tv_actual_pay = (TextView) findViewById(R.id.tv_actual_pay);
        tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);
        tv_directlyNumber = (TextView) findViewById(R.id.tv_directlyNumber);
        tv_coickNumber = (TextView) findViewById(R.id.tv_coickNumber);
        //可提现金额
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        //问题列表
        elistview = (ExpandableListView) super.findViewById(R.id.elistview);
        elistview.setGroupIndicator(null);
        //电话
        tv_earnings_phone = (TextView) findViewById(R.id.tv_earnings_phone);
    }

    @Override
    protected void setListener() {
        //返回
        iv_tbb_back.setOnClickListener(this);
        //明细
        tv_tbb_setting.setOnClickListener(this);
        //提现
        myearnings_tixian.setOnClickListener(this);
        //收益
        earningYourSub.setOnClickListener(this);
        //电话
        tv_earnings_phone.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The body carries action "1009" and the Guid held by SectionUtils. It is posted to the
        // signed KolWorld URI with mhandler as the receiver of the reply.
        SectionUtils sectionUtils = new SectionUtils(MyEarningsActivity.this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1009");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        postMethod(YmyConfig.getSignUri("api/Member/KolWorld"), params, mhandler, new int[]{0});
    }

    /**
     * Created while the activity is built on the UI thread, so its messages are handled on that
     * thread and may update views directly.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String json = (String) msg.obj;
                    Log.i(TAG, "我的收益============: " + json);
                    Gson gson = new Gson();
                    // Stored in the field rather than a local because the MyExpandableListAdapter
                    // constructor reads earningsBean. This assignment must therefore happen before
                    // the adapter below is built.
                    earningsBean = gson.fromJson(json, EarningsBean.class);
                    if (earningsBean != null) {
                        // Status 1 is success. Any other status shows the server's msg and leaves
                        // the screen's current contents as they are.
                        if (earningsBean.getStatus() == 1) {
                            // Totals, list and phone are refreshed only when AmountModel is
                            // present. A null AmountModel keeps the old userPhone and
                            // tixianAmount.
                            if (earningsBean.getData().getAmountModel() != null) {
                                tv_fensi_number.setText("" + earningsBean.getData().getAmountModel().getAllAmount());
                                tv_actual_pay.setText("" + earningsBean.getData().getAmountModel().getGiveAmount());
                                tv_total_pay.setText("" + earningsBean.getData().getAmountModel().getSaleAmount());
                                tv_directlyNumber.setText("" + earningsBean.getData().getAmountModel().getSubordinateMember());
                                tv_coickNumber.setText("" + earningsBean.getData().getAmountModel().getNotePvCount());
                                //可提现金额
                                tixianAmount = earningsBean.getData().getAmountModel().getNotGetAmount();
                                // For example, an unsettled amount of 25.5 gives the label
                                // "提现（当前未结算金额25.5元）". onClick later compares this same value
                                // against 10.
                                tv_tixian.setText("提现（当前未结算金额" + tixianAmount + "元）");
                                adapter = new MyExpandableListAdapter(MyEarningsActivity.this);
                                elistview.setAdapter(adapter);
                                userPhone = earningsBean.getData().getPhone();
                            } else {
                                Toast.makeText(MyEarningsActivity.this, "暂无最新数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MyEarningsActivity.this, earningsBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyEarningsActivity.this, "earningsBean为空", Toast.LENGTH_SHORT).show();
                    }
                    // Reached on every branch of case 0, so the loading view closes after a failed
                    // or empty reply as well as a good one.
                    dissMissLoadingView();
                    break;
            }
        }
    };

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收益
            case R.id.earing_your_sub:
                doIntent(EarningSubActivity.class);
                break;
            //提现按钮
            case R.id.myearnings_tixian:
                // Two checks run in order: a bound phone first, then at least 10 unsettled. With a
                // phone set, 9.99 shows the not-enough toast, while 10.0 passes and the phone is
                // sent under the extra key "phone".
                if (!TextUtils.isEmpty(userPhone)) {
                    if (tixianAmount >= 10.00) {
                        Intent intent = new Intent();
                        intent.setClass(this,MyEarningsVerifyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("phone",userPhone);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        testToast("您的可提现金额不足10元，赶紧去邀请小伙伴来购物吧！");
                    }
                } else {
                    testToast("您还没有绑定手机号，请至个人中心信息页面绑定手机号后再进行提现操作");
                }
                break;
            //电话
            case R.id.tv_earnings_phone:
                DialogUtils.callService(MyEarningsActivity.this);
                break;
            //返回按钮
            case R.id.iv_tbb_back:
                finish();
                break;
            //明细
            case R.id.tv_tbb_setting:
                doIntent(GetEarningDetial.class);
                break;
            default:
                break;
        }
    }

    //问题列表
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {

        private Context context = null;
        private String[] groups;
        private String[][] children;

        /**
         * Builds its data from the activity's earningsBean at construction. Question i becomes
         * group i, and its answer becomes that group's only child, so every group has exactly one
         * child. With an empty prolist both arrays stay null, getGroupCount reports 0, and the
         * list shows no rows.
         */
        public MyExpandableListAdapter(Context context) {
            this.context = context;
            if (earningsBean != null) {
                if (earningsBean.getData().getProlist().size() > 0) {
                    groups = new String[earningsBean.getData().getProlist().size()];
                    children = new String[earningsBean.getData().getProlist().size()][1];
                    for (int i = 0; i < earningsBean.getData().getProlist().size(); i++) {
                        groups[i] = earningsBean.getData().getProlist().get(i).getQuestion();
                        children[i][0] =earningsBean.getData().getProlist().get(i).getAnswer();
                    }
                }
            }
        }

        //获取指定组位置、指定子列表项处的子列表项数据
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Since each inner array has length 1, childPosition is 0 for every child the list
            // asks for.
            return children[groupPosition][childPosition];
        }

        //获取指定组位置，指定子列表项处的id
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions serve as ids. Together with hasStableIds returning true, this works
            // because the arrays never change after the adapter is built.
            return childPosition;
        }

        //生成列表项TextView
        private TextView buildTextView() {

            // The row fills the list's width and its height follows the text.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            textView.setGravity(Gravity.LEFT);
            textView.setBackgroundResource(R.color.colorWhite);
            //设置内边距
            int Padding5 = (int) getResources().getDimension(R.dimen.x5);
            int Padding55 = (int) getResources().getDimension(R.dimen.x55);
            textView.setPadding(Padding55, Padding5, Padding5, Padding5);
            return textView;
        }

        //设置子列表项的布局view
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new TextView is made on every call and convertView is ignored, so child rows are
            // never recycled.
            TextView textView = buildTextView();
            textView.setText(getChild(groupPosition, childPosition).toString());
            return textView;
        }

        //获取指定组中的子列表项的个数
        @Override
        public int getChildrenCount(int groupPosition) {
            return children[groupPosition].length;
        }

        //获取指定组位置处的组数据
        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        //获取组列表项的个数
        @Override
        public int getGroupCount() {
            // The null check covers an empty prolist, where the constructor never creates groups.
            return groups == null ? 0 : groups.length;
        }

        //获取指定组位置处的ID
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        //设置组列表项的布局View
        @Override
        public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
            ExpandableGroupHolder groupHolder = null;
            // The inflated row stores its title TextView in its tag. A recycled row then skips
            // findViewById and only gets new text.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_person_myearnings_hlpe, null);
                groupHolder = new ExpandableGroupHolder();
                groupHolder.sup = (TextView) convertView.findViewById(R.id.main_tree_title_id);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (ExpandableGroupHolder) convertView.getTag();
            }
            groupHolder.sup.setText(getGroup(groupPosition).toString());
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        //子列表是否可以选择
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ExpandableGroupHolder {
            TextView sup;
        }

        class ExpandableListHolder {
            TextView sub;
        }
    }
}
