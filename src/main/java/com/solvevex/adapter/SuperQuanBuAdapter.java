/*
 * Binds each entry of a Super_AllSuperContentBean's list to a row showing name, signature, rank
 * badge, circular avatar, two counts and a follow toggle. getView reuses rows through ViewHolder
 * and stores the row position as a view tag, so click listeners can find their entry. Tapping the
 * row opens SuperUserDetailedActivity with the entry's user guid. Tapping the toggle while
 * SectionUtils holds a guid posts a follow or unfollow request through setLike or setCancelLike;
 * without a guid it opens the login screen instead. A successful response rewrites the entry's
 * showStatus and calls notifyDataSetChanged, so the next bind redraws the row from the updated
 * entry.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.Super_AllSuperContentBean;
import com.solvevex.bean.Super_AllSuperListData;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部adapter
 */

public class SuperQuanBuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing bean; every accessor reads through getData().getList() with no null check, so the
     * bean and its nested data must be set before the list view asks for a count.
     */
    private Super_AllSuperContentBean list;
    private BitmapUtils bitmapUtils;
    private static final String TAG = "SuperQuanBuAdapter";
    /**
     * Supplies the signed-in user's guid; an empty guid is treated as not logged in.
     */
    private SectionUtils sectionUtils;

    public SuperQuanBuAdapter(Context context, Super_AllSuperContentBean list) {
        this.context = context;
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
        sectionUtils = new SectionUtils(context);
    }

    @Override
    public int getCount() {
        return list.getData().getList().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getData().getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means a fresh row: inflate it and cache its child views in a holder
        // kept as the view's tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_superquanbuitem, null);

            viewHolder.tv_superquanbuItem_naem = (TextView) convertView.findViewById(R.id.tv_superquanbuItem_naem);
            viewHolder.tv_superquanbuItem_zhicheng = (TextView) convertView.findViewById(R.id.tv_superquanbuItem_zhicheng);
            viewHolder.iv_super_grade = (ImageView) convertView.findViewById(R.id.iv_super_grade);
            viewHolder.tv_superquanbu_grade = (TextView) convertView.findViewById(R.id.tv_superquanbu_grade);
            viewHolder.tv_superquanbu_huiti = (TextView) convertView.findViewById(R.id.tv_superquanbu_huiti);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_superquanbuItem);
            viewHolder.rl_superAll = (RelativeLayout) convertView.findViewById(R.id.rl_superAll);
            viewHolder.super_bt_att = (TextView) convertView.findViewById(R.id.super_bt_att);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_superquanbuItem_naem.setText(list.getData().getList().get(position).getNickName());
        viewHolder.tv_superquanbuItem_zhicheng.setText(list.getData().getList().get(position).getSingature());

        // The rank badge is shown only for a non-empty rank-mark URL; GONE also removes the space
        // the badge would take.
        if (!TextUtils.isEmpty(list.getData().getList().get(position).getRankMark())) {
            viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
            bitmapUtils.display(viewHolder.iv_super_grade, list.getData().getList().get(position).getRankMark());
        } else {
            viewHolder.iv_super_grade.setVisibility(View.GONE);
        }
        // Glide loads the avatar, falls back to main_user_ic on error and crops the image to a
        // circle with GlideCircleTransform.
        Glide.with(context)
                .load(list.getData().getList().get(position).getGravatar())
                .error(R.mipmap.main_user_ic)
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.mImage);

        viewHolder.tv_superquanbu_grade.setText(list.getData().getList().get(position).getPublicCount());
        viewHolder.tv_superquanbu_huiti.setText(list.getData().getList().get(position).getFansCount());
        // The position is re-tagged on every bind because rows are recycled; the click handler
        // reads the tag at click time to pick the entry.
        viewHolder.rl_superAll.setTag(position);

        viewHolder.rl_superAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int _content = (int) v.getTag();
                Intent intent_content = new Intent();
                //创建bundle
                Bundle b = new Bundle();
                b.putString("_kolId", list.getData().getList().get(_content).getUserGuid());
                //bundle_shuju放入Intent
                intent_content.putExtras(b);

                intent_content.setClass(context, SuperUserDetailedActivity.class);
                context.startActivity(intent_content);
            }
        });

        // showStatus drives the toggle: "0" shows 关注 unselected, "1" shows 已关注 selected, and "2"
        // hides the button.
        String _guanzhu = list.getData().getList().get(position).getShowStatus();
        switch (_guanzhu) {
            case "0":
                viewHolder.super_bt_att.setText("关注");
                viewHolder.super_bt_att.setSelected(false);
                break;
            case "1":
                viewHolder.super_bt_att.setText("已关注");
                viewHolder.super_bt_att.setSelected(true);
                break;
            case "2":
                viewHolder.super_bt_att.setVisibility(View.INVISIBLE);
                break;
        }
        // allSuperGZ mirrors whether the status is "2". The visibility check below then sets
        // VISIBLE for every other status, so a recycled view hidden by an earlier "2" row becomes
        // visible again.
        if ("2".equals(_guanzhu)) {
            list.getData().getList().get(position).setAllSuperGZ(true);
        } else {
            list.getData().getList().get(position).setAllSuperGZ(false);
        }

        if (list.getData().getList().get(position).isAllSuperGZ()) {
            viewHolder.super_bt_att.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.super_bt_att.setVisibility(View.VISIBLE);
        }

        // Tags the button with its position so the click handler can resolve which entry to follow
        // or unfollow.
        viewHolder.super_bt_att.setTag(position);
        viewHolder.super_bt_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!TextUtils.isEmpty(sectionUtils.getGuid())) {
                    int pos = (int) v.getTag();
                    // Clicks stay disabled until the request's onSuccess or onFailure re-enables
                    // the button, so repeated taps cannot send duplicate requests.
                    v.setClickable(false);
                    // This switch uses the status captured when the row was bound. For example,
                    // with status "0" it sends action 9002; a successful response sets the status
                    // to "1" and rebinds the row, so the next tap sends 9004.
                    switch (_guanzhu) {
                        case "0":
                            setLike("9002", (TextView) v, list.getData().getList().get(pos).getUserGuid(), pos);
                            break;
                        case "1":
                            setCancelLike("9004", (TextView) v, list.getData().getList().get(pos).getUserGuid(), pos);
                            break;
                    }
                } else {
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private ImageView iv_super_grade;
        private ImageView mImage;
        private TextView tv_superquanbuItem_naem;
        private TextView tv_superquanbuItem_zhicheng;
        private TextView tv_superquanbu_grade;
        private TextView tv_superquanbu_huiti;
        private TextView super_bt_att;
        private RelativeLayout rl_superAll;
    }

    /**
     * 请求关注
     */
    private void setLike(String action, final TextView btn, String kol, final int pos) {
        // The request body carries the signed-in guid, the target user's guid and the action code
        // passed in by getView.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());//UserGuid
        params.addBodyParameter("KolUserGuid", kol);
        params.addBodyParameter("action", action);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The button is re-enabled before parsing, so it becomes usable again even if the
                // response is not valid JSON.
                btn.setClickable(true);
                Log.i(TAG, "全部全部达人关注的结果" + responseInfo.result);
                JSONObject object = null;
                try {
                    object = new JSONObject(responseInfo.result);
                    // Status "1" updates the button at once and stores "1" in the entry so later
                    // binds agree. Status "0" shows the server's msg; getString throws if msg is
                    // absent, and the catch below handles that.
                    if ("1".equals(object.optString("status"))) {
                        btn.setText("已关注");
                        btn.setSelected(true);
                        list.getData().getList().get(pos).setShowStatus("1");
                        notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the button is re-enabled and a network-error toast is
                // shown; the entry's status stays unchanged.
                btn.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * 请求取消
     */
    private void setCancelLike(String action, final TextView btn, String kol, final int pos) {
        // Builds the same request as setLike; getView passes action 9004 here.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());//UserGuid
        params.addBodyParameter("KolUserGuid", kol);
        params.addBodyParameter("action", action);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                btn.setClickable(true);
                Log.i(TAG, "全部全部达人关注的结果" + responseInfo.result);
                JSONObject object = null;
                try {
                    object = new JSONObject(responseInfo.result);
                    // On success the button is reset to 关注 unselected and the entry's status
                    // becomes "0", so the next tap follows again.
                    if ("1".equals(object.optString("status"))) {
                        btn.setText("关注");
                        btn.setSelected(false);
                        list.getData().getList().get(pos).setShowStatus("0");
                        notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                btn.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Replaces the whole backing bean, and notifyDataSetChanged makes the list view re-query
     * getCount and rebind visible rows.
     */
    public void setData(Super_AllSuperContentBean list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
