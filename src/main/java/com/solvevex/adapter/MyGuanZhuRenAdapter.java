/*
 * Feeds a ListView with the users the current user follows, all read from the data list inside one
 * MainMyGuanZhuRenBean. Each row shows a round avatar loaded by Glide, a nickname, an optional
 * rank badge loaded by BitmapUtils, tags, a fan count, a content count and a follow button. When
 * the button is tapped, the adapter checks for a stored login guid. With no guid it opens the
 * login screen; with one it posts action 9002 through setLike or action 9004 through
 * setCancelLike. On a status "1" reply the callback changes the item's checkAttention string in
 * the bean and calls notifyDataSetChanged, so getView redraws every row from the updated bean.
 * Tapping anywhere else on the row opens the user detail screen with that user's guid.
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
import com.solvevex.bean.MainMyGuanZhuRenBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类用途：我的关注adapter
 */
public class MyGuanZhuRenAdapter extends BaseAdapter {

    private static final String TAG = "MyGuanZhuRenAdapter";
    /**
     * Used to inflate rows, run Glide, create SectionUtils, show toasts and start activities.
     */
    private Context context;
    /**
     * The only data source: getCount, getItem, getView and both request callbacks go through
     * getData().getListnew(), and the callbacks change its items in place.
     */
    private MainMyGuanZhuRenBean mainMyGuanZhuRenBean;
    /**
     * Created once per adapter and used only for the rank badge image.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Holds the row's child views so findViewById runs only once per inflated row; it is stored as
     * the row's tag.
     */
    public static class ViewHolder {
        private TextView tv_myfans;// 昵称
        private ImageView iv_myfans;// 大头像
        private ImageView iv_super_grade;//超人等级
        private TextView tv_myfans_zhicheng;// 标签
        private TextView tv_superquanbu_huiti;// 粉丝数
        private TextView tv_superquanbu_grade;// 文章数
        private TextView bt_myfans_guanzhu;// 关注按钮
        private RelativeLayout rl_userSuperIndex;//最外层布局


    }

    public MyGuanZhuRenAdapter(Context context, MainMyGuanZhuRenBean mainMyGuanZhuRenBean) {
        this.context = context;
        this.mainMyGuanZhuRenBean = mainMyGuanZhuRenBean;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // getData() and getListnew() must both be non-null before the adapter is attached, because
        // the row count is read straight from them.
        return mainMyGuanZhuRenBean.getData().getListnew().size();
    }

    @Override
    public Object getItem(int i) {
        return mainMyGuanZhuRenBean.getData().getListnew().get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Runs only when there is no view to recycle; a reused row skips inflation and lookups
            // and gets its holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myfansitem, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_myfans = (TextView) convertView.findViewById(R.id.tv_myfans);
            viewHolder.iv_myfans = (ImageView) convertView.findViewById(R.id.iv_myfans);
            viewHolder.tv_myfans_zhicheng = (TextView) convertView.findViewById(R.id.tv_myfans_zhicheng);
            viewHolder.tv_superquanbu_huiti = (TextView) convertView.findViewById(R.id.tv_superquanbu_huiti);
            viewHolder.tv_superquanbu_grade = (TextView) convertView.findViewById(R.id.tv_superquanbu_grade);
            viewHolder.bt_myfans_guanzhu = (TextView) convertView.findViewById(R.id.bt_myfans_guanzhu);
            viewHolder.rl_userSuperIndex = (RelativeLayout) convertView.findViewById(R.id.rl_userSuperIndex);
            viewHolder.iv_super_grade = (ImageView) convertView.findViewById(R.id.iv_super_grade);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide crops the avatar into a circle with GlideCircleTransform and shows main_user_ic if
        // the load fails.
        Glide.with(context)
                .load(mainMyGuanZhuRenBean.getData().getListnew().get(position).getGravatar())
                .error(R.mipmap.main_user_ic)
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.iv_myfans);


        viewHolder.tv_myfans.setText(mainMyGuanZhuRenBean.getData().getListnew().get(position).getNickName());
        Log.i(TAG, "我关的人========"+ mainMyGuanZhuRenBean.getData().getListnew().get(position).getRankMark());

        // The rank mark is a badge image URL; when it is null or empty the badge is set to GONE,
        // so a recycled row does not keep the previous user's badge.
        if(!TextUtils.isEmpty(mainMyGuanZhuRenBean.getData().getListnew().get(position).getRankMark())){
            viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
            bitmapUtils.display(viewHolder.iv_super_grade,mainMyGuanZhuRenBean.getData().getListnew().get(position).getRankMark());
        }else {
            viewHolder.iv_super_grade.setVisibility(View.GONE);

        }
        viewHolder.tv_myfans_zhicheng.setText(mainMyGuanZhuRenBean.getData().getListnew().get(position).getTagsNameP());
        viewHolder.tv_superquanbu_huiti.setText(mainMyGuanZhuRenBean.getData().getListnew().get(position).getUserFansCount());
        viewHolder.tv_superquanbu_grade.setText(mainMyGuanZhuRenBean.getData().getListnew().get(position).getContentCount());

        // checkAttention is kept as the strings "true" and "false"; only these two values set the
        // button's text and selected state.
        String guanzhu = mainMyGuanZhuRenBean.getData().getListnew().get(position).getCheckAttention();
        switch (guanzhu) {
            case "false":
                // 未关注，显示关注按钮
                viewHolder.bt_myfans_guanzhu.setText("关注");
                viewHolder.bt_myfans_guanzhu.setSelected(false);
                break;
            case "true":
                // 已关注
                viewHolder.bt_myfans_guanzhu.setText("已关注");
                viewHolder.bt_myfans_guanzhu.setSelected(true);
                break;
        }
        // The position is stored on the button and set again on each bind, so the click handler
        // reads the item the recycled button shows now.
        viewHolder.bt_myfans_guanzhu.setTag(position);
        viewHolder.bt_myfans_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测是否登录，已登录直接关注，未登录先去登录
                SectionUtils sectionUtils = new SectionUtils(context);
                if(!TextUtils.isEmpty(sectionUtils.getGuid())){
                    // The button stays unclickable until a request callback turns it back on, so a
                    // second tap cannot send a second request while one is running.
                    view.setClickable(false);
                    int pos = (int) view.getTag();
                    // The state is read again at click time rather than at bind time, because an
                    // earlier reply may have changed it.
                    String guanzhu = mainMyGuanZhuRenBean.getData().getListnew().get(pos).getCheckAttention();
                    switch (guanzhu) {
                        case "false":
                            // 未关注，添加关注
                            setLike("9002", (TextView) view, mainMyGuanZhuRenBean.getData().getListnew().get(pos).getGuid(), pos);
                            break;
                        case "true":
                            // 已关注，取消关注
                            setCancelLike("9004", (TextView) view, mainMyGuanZhuRenBean.getData().getListnew().get(pos).getGuid(), pos);
                            break;
                    }
                }else {
                    // With no stored guid nothing is sent; the user goes to the login screen
                    // instead.
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }

            }
        });

        // The row passes the followed user's guid to the detail screen under the "_kolId" key.
        viewHolder.rl_userSuperIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("_kolId", mainMyGuanZhuRenBean.getData().getListnew().get(position).getGuid());
                intent.putExtras(bundle);
                intent.setClass(context, SuperUserDetailedActivity.class);



                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * 关注超人
     */
    private void setLike(String action, final TextView btn, String kol, final int pos) {
        // SectionUtils supplies the logged-in user's guid, sent as UserGuid alongside the target's
        // KolUserGuid.
        SectionUtils sectionUtils = new SectionUtils(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());//用户ID
        params.addBodyParameter("KolUserGuid", kol);//被关注用户的ID
        params.addBodyParameter("action", action);//标记为执行何种操作，取值为：9004/9002 （取消关注/添加关注）

        HttpUtils httpUtils = new HttpUtils();
        // Follow and unfollow post to the same signed endpoint; only the action value in the body
        // tells them apart.
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        // The button is made clickable again in both onSuccess and onFailure,
                        // whatever the reply says.
                        btn.setClickable(true);
                        Log.i(TAG, "个人中心我关注的人关注的结果" + stringResponseInfo.result);
                        try {
                            JSONObject object = new JSONObject(stringResponseInfo.result);
                            // Status "1" applies the change, and status "0" shows the server's msg
                            // as a toast. Any other status changes nothing, and a reply that is
                            // not valid JSON, or a "0" reply with no msg, only prints a stack
                            // trace.
                            if ("1".equals(object.optString("status"))) {
                                btn.setText("已关注");
                                btn.setSelected(true);
                                // Example: an item with "false" is tapped, 9002 is posted and
                                // status "1" comes back. The item becomes "true", so the next tap
                                // goes to setCancelLike with 9004.
                                mainMyGuanZhuRenBean.getData().getListnew().get(pos).setCheckAttention("true");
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
                        // On a network failure the bean and button text stay as they were; only a
                        // toast is shown.
                        Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
                    }
                }

        );

    }


    /**
     * 取消关注超人
     */
    private void setCancelLike(String action, final TextView btn, String kol, final int pos) {

        // Same request as setLike; the caller passes action 9004 to remove the follow.
        SectionUtils sectionUtils = new SectionUtils(context);
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());//用户ID
        params.addBodyParameter("KolUserGuid", kol);//被关注用户的ID
        params.addBodyParameter("action", action);//标记为执行何种操作，取值为：9004/9002 （取消关注/添加关注）

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        btn.setClickable(true);
                        Log.i(TAG, "个人中心我关注的人取消结果===" + stringResponseInfo.result);
                        try {
                            JSONObject object = new JSONObject(stringResponseInfo.result);
                            // Mirrors setLike: status "1" sets the item back to "false" and
                            // redraws, so the next tap posts 9002 again; status "0" shows the
                            // server's msg.
                            if ("1".equals(object.optString("status"))) {
                                btn.setText("关注");
                                btn.setSelected(false);
                                mainMyGuanZhuRenBean.getData().getListnew().get(pos).setCheckAttention("false");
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
                        // The follow state is left unchanged on failure, so the user can tap
                        // again.
                        btn.setClickable(true);
                        Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
                    }
                }
        );

    }
}
