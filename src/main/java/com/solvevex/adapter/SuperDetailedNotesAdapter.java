/*
 * Binds each entry of the bean's content list to one row showing time, title, cover image,
 * summary, like and collect counts with their icons, comment count and a "#" label. getView reads
 * the row's entry by position and attaches click listeners to it. The summary block and comment
 * icon open SuperNotesDetailedActivity with the entry's ContentId and UserGuid. When the session
 * guid is non-empty, the like and collect icons post to one signed endpoint through the four
 * request methods, whose callbacks change the same bean entry's status and count and then call
 * notifyDataSetChanged so the next bind draws the updated data. Without a guid, those icons open
 * the login screen instead.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SuperIndexBean;
import com.solvevex.bean.SuperNotes_list;
import com.solvevex.utils.SectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超级笔记列表适配器
 */
public class SuperDetailedNotesAdapter extends BaseAdapter {
    private static final String TAG = "SuperDetailedNotesAdapter";
    private Context context;
    /**
     * Holds the whole server response; every row and every request callback reads and writes
     * entries through getData().getContentlist(), so the adapter and its callbacks share this one
     * object.
     */
    private SuperIndexBean list;
    /**
     * Supplies the current user's guid; an empty value is treated as logged out in the click
     * handlers, and the same value is sent as SupportGuid with each request.
     */
    private SectionUtils sectionUtils;
    private BitmapUtils bitmapUtils;//Xutils加载图片

    public SuperDetailedNotesAdapter(Context context, SuperIndexBean list) {
        this.context = context;
        this.list = list;
        // Both helpers are built once here and reused for every row and every request.
        bitmapUtils = new BitmapUtils(context);
        sectionUtils = new SectionUtils(context);
    }

    @Override
    public int getCount() {
        // The row count is the size of the content list, so the list view shows one row per entry.
        return list.getData().getContentlist().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getData().getContentlist().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only identifies an entry while the list order
        // stays the same.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in a ViewHolder stored as the view's tag, so later binds of a recycled
        // view skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_superdetailednotes, null);
            viewHolder = new ViewHolder();

            viewHolder.notes_tv_time = (TextView) view.findViewById(R.id.tv_time);//时间
            viewHolder.notes_tv_title = (TextView) view.findViewById(R.id.notes_tv_title);//标题
            viewHolder.notes_iv_title = (ImageView) view.findViewById(R.id.notes_iv_title);//图片

            viewHolder.notes_tv_content = (TextView) view.findViewById(R.id.notes_tv_content);
            viewHolder.super_notes_content = (LinearLayout) view.findViewById(R.id.super_notes_content);

            viewHolder.notes_iv_like= (ImageView) view.findViewById(R.id.notes_iv_like);//点赞
            viewHolder.collect_iv_like = (ImageView) view.findViewById(R.id.collect_iv_like);//收藏
            viewHolder.collect_tv_likenuber= (TextView) view.findViewById(R.id.collect_tv_lieknuber);//收藏人数
            viewHolder.notes_tv_lieknuber = (TextView) view.findViewById(R.id.notes_tv_lieknuber);//点赞人数
            viewHolder.notes_tv_chat = (TextView) view.findViewById(R.id.notes_tv_chat);//评论人数
            viewHolder.notes_iv_chat = (ImageView) view.findViewById(R.id.notes_iv_chat);//评论
            viewHolder.notes_tv_label = (TextView) view.findViewById(R.id.notes_tv_label);//标签

            //绑定
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field below is set again on each bind because a recycled view still shows the
        // previous row's values.
        viewHolder.notes_tv_time .setText(list.getData().getContentlist().get(position).getTime());
        viewHolder.notes_tv_title.setText(list.getData().getContentlist().get(position).getTitle());
        // BitmapUtils loads the image from the entry's URL into the ImageView.
        bitmapUtils.display(viewHolder.notes_iv_title, list.getData().getContentlist().get(position).getPhoneUrl());

        // The tag and listener are replaced on each bind so a recycled row opens the entry it now
        // shows; this listener reads the captured position rather than the tag, which holds the
        // same number.
        viewHolder.super_notes_content.setTag(position);
        viewHolder.super_notes_content.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The detail screen receives the entry's ContentId and UserGuid as string extras
                // in a Bundle.
                Intent intent_tubiao = new Intent();
                Bundle b =new Bundle();
                b.putString("ContentId",list.getData().getContentlist().get(position).getContentId());
                b.putString("UserGuid",list.getData().getContentlist().get(position).getUserGuid());
                intent_tubiao.putExtras(b);
                intent_tubiao.setClass(context, SuperNotesDetailedActivity.class);
                context.startActivity(intent_tubiao);
            }
        });

        viewHolder.notes_tv_content.setText(list.getData().getContentlist().get(position).getSummary());
        // Concatenating with "" converts the count to a String before it is shown, so a count of 5
        // is displayed as 5.
        viewHolder.notes_tv_lieknuber.setText(list.getData().getContentlist().get(position).getTotalSupport()+"");
        //判断赞
        final String _dianzan=list.getData().getContentlist().get(position).getShowSupportStatus();
        // "0" shows the unliked icon and "1" the liked one; for "2" only clickability is changed
        // and no icon is set; any other value changes nothing here.
        switch (_dianzan){
            case "0":
                //未点赞
                viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_default);
                break;
            case "1":
                //已点赞
                viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_select);
                break;
            case "2":
                viewHolder.notes_iv_like.setClickable(false);
                break;
        }
        viewHolder.notes_iv_like.setTag(position);
        viewHolder.notes_iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty guid means a user is signed in; otherwise the tap opens
                // LoginContentActivity and sends no request.
                if (!TextUtils.isEmpty(sectionUtils.getGuid())) {
                    // The icon is disabled before the request is sent so repeated taps cannot post
                    // the same action twice while it is in flight; the failure callback enables it
                    // again.
                    v.setClickable(false);
                    // The row index comes from the tag set during binding and selects the entry
                    // whose ContentId is posted and whose fields the callback updates.
                    int _pos_zan=(int)v.getTag();
                    // Captured status "0" sends a like and "1" sends a cancel; status "2" has no
                    // branch, so the tap only leaves the icon disabled.
                    switch (_dianzan){
                        case "0":
                            setZanLoadData("9021", (ImageView) v,list.getData().getContentlist().get(_pos_zan).getContentId(),_pos_zan);
                            break;
                        case "1":
                            setCancelZanLoadData("9022", (ImageView) v,list.getData().getContentlist().get(_pos_zan).getContentId(),_pos_zan);
                            break;
                    }
                } else {
                    //跳到登录页面
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }
            }
        });

        viewHolder.collect_tv_likenuber.setText(list.getData().getContentlist().get(position).getTotalAttation()+"");
        //判断收藏
        final String _collect=list.getData().getContentlist().get(position).getShowAttentionStatus();
        switch (_collect){
            case "0":
                //未收藏
                viewHolder.collect_iv_like.setImageResource(R.mipmap.super_collect_default);
                break;
            case "1":
                //已收藏
                viewHolder.collect_iv_like.setImageResource(R.mipmap.super_collect_select);
                break;
            case "2":
                viewHolder.collect_iv_like.setClickable(false);
                break;
        }
        viewHolder.collect_iv_like.setTag(position);
        viewHolder.collect_iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sectionUtils.getGuid())) {
                    v.setClickable(false);
                    int _pos_att=(int)v.getTag();
                    // As with likes, "0" sends a collect, "1" a cancel, and any other captured
                    // status sends nothing.
                    switch (_collect){
                        case "0":
                            setCollectLoadData("9007", (ImageView) v,list.getData().getContentlist().get(_pos_att).getContentId(),_pos_att);
                            break;
                        case "1":
                            setCancelCollectLoadData("9008", (ImageView) v,list.getData().getContentlist().get(_pos_att).getContentId(),_pos_att);
                            break;
                    }
                } else {
                    //跳到登录页面
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }
            }
        });

        viewHolder.notes_tv_chat.setText(list.getData().getContentlist().get(position).getTotalComment());
        viewHolder.notes_iv_chat.setTag(position);
        viewHolder.notes_iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment icon opens the same detail screen as the summary block, taking the
                // entry index from the tag instead of the captured position.
                int _chai = (int) v.getTag();
                Intent intent_tubiao = new Intent();
                Bundle b =new Bundle();
                b.putString("ContentId",list.getData().getContentlist().get(_chai).getContentId());
                b.putString("UserGuid",list.getData().getContentlist().get(_chai).getUserGuid());
                intent_tubiao.putExtras(b);
                intent_tubiao.setClass(context, SuperNotesDetailedActivity.class);
                context.startActivity(intent_tubiao);
            }
        });
        // The class name is shown with a leading "#", so a class name Math appears as #Math.
        viewHolder.notes_tv_label.setText("#" + list.getData().getContentlist().get(position).getClassName());
        return view;
    }

    /**
     * Holds the child views of one inflated row so getView can rebind them without searching the
     * layout again; it is stored as the row view's tag.
     */
    static class ViewHolder {
        public TextView notes_tv_time;//时间
        public TextView notes_tv_title;//标题
        public ImageView notes_iv_title;
        public TextView notes_tv_content;//内容
        public LinearLayout super_notes_content;//内容模块
        public ImageView notes_iv_like;//点赞
        public ImageView collect_iv_like;//收藏
        public TextView collect_tv_likenuber;//收藏人数
        public TextView notes_tv_lieknuber;//点赞人数
        public TextView notes_tv_chat;//评论人数
        public ImageView notes_iv_chat;//评论
        public TextView notes_tv_label;//标签
    }

    //点赞请求数据
    private void setZanLoadData(String action, final ImageView imageView, String wenzhangid, final int pos) {
        // Posts a like for one entry: the body carries the user's guid, the entry id and the
        // action code chosen by the caller. Each of the four request methods builds these same
        // three parameters and differs only in the action passed in and in which status and count
        // its success callback changes.
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());// 用户guid
        params.addBodyParameter("ContentID", wenzhangid);// 传输文章id
        params.addBodyParameter("action", action);// 接口动作
        // A new HttpUtils is made per request; send runs asynchronously and reports back through
        // the callback.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The icon stays disabled once any response arrives; only a network failure
                // enables it again.
                imageView.setClickable(false);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Status "1" counts as success, status "0" shows the server's msg text as a
                    // toast, and any other status leaves the icon and the data unchanged.
                    if ("1".equals(object.optString("status"))) {
                        //点赞成功
                        imageView.setImageResource(R.mipmap.super_zan_select);
                        // On success the entry is marked liked and its count rises by one, for
                        // example 5 becomes 6, before notifyDataSetChanged redraws the rows from
                        // the bean.
                        list.getData().getContentlist().get(pos).setShowSupportStatus("1");
                        list.getData().getContentlist().get(pos).setTotalSupport(list.getData().getContentlist().get(pos).getTotalSupport() + 1);
                        SuperDetailedNotesAdapter.this.notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        //点赞失败
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure re-enables the icon so the user can retry; the status captured at bind
                // time is unchanged, so a retry sends the same action.
                imageView.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //取消点赞请求数据
    private void setCancelZanLoadData(String action, final ImageView imageView, String wenzhangid, final int pos) {
        // Posts the cancellation of a like with the same parameters as setZanLoadData; only the
        // success branch differs.
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());// 用户guid
        params.addBodyParameter("ContentID", wenzhangid);// 传输文章id
        params.addBodyParameter("action", action);// 接口动作
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                imageView.setClickable(false);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if ("1".equals(object.optString("status"))) {
                        //取消点赞成功
                        imageView.setImageResource(R.mipmap.super_zan_default);
                        // Success marks the entry unliked and lowers its count by one, for example
                        // 6 becomes 5, then redraws the rows.
                        list.getData().getContentlist().get(pos).setShowSupportStatus("0");
                        list.getData().getContentlist().get(pos).setTotalSupport(list.getData().getContentlist().get(pos).getTotalSupport() - 1);
                        SuperDetailedNotesAdapter.this.notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        //取消点赞失败
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                imageView.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //收藏请求数据
    private void setCollectLoadData(String action, final ImageView imageView, String wenzhangid, final int pos) {
        // Posts a collection; the parameter names, including SupportGuid for the user, match the
        // like requests, and the action code passed by the caller selects the operation.
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());// 用户guid
        params.addBodyParameter("ContentID", wenzhangid);// 传输文章id
        params.addBodyParameter("action", action);// 接口动作
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                imageView.setClickable(false);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if ("1".equals(object.optString("status"))) {
                        //收藏成功
                        imageView.setImageResource(R.mipmap.super_collect_select);
                        // On success the entry's attention status becomes "1" and its collection
                        // count rises by one, for example 2 becomes 3, then the rows are redrawn.
                        list.getData().getContentlist().get(pos).setShowAttentionStatus("1");
                        list.getData().getContentlist().get(pos).setTotalAttation(list.getData().getContentlist().get(pos).getTotalAttation() + 1);
                        SuperDetailedNotesAdapter.this.notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        //收藏失败
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // As in the like requests, a network failure enables the icon again and shows a
                // generic toast.
                imageView.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //取消收藏请求数据
    private void setCancelCollectLoadData(String action, final ImageView imageView, String wenzhangid, final int pos) {
        // Posts the cancellation of a collection, built the same way as the other three requests.
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());// 用户guid
        params.addBodyParameter("ContentID", wenzhangid);// 传输文章id
        params.addBodyParameter("action", action);// 接口动作
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                imageView.setClickable(false);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if ("1".equals(object.optString("status"))) {
                        //取消收藏成功
                        imageView.setImageResource(R.mipmap.super_collect_default);
                        // Success sets attention status "0" and lowers the collection count by
                        // one, for example 3 becomes 2, then redraws the rows.
                        list.getData().getContentlist().get(pos).setShowAttentionStatus("0");
                        list.getData().getContentlist().get(pos).setTotalAttation(list.getData().getContentlist().get(pos).getTotalAttation() - 1);
                        SuperDetailedNotesAdapter.this.notifyDataSetChanged();
                    } else if ("0".equals(object.optString("status"))) {
                        //取消收藏失败
                        String ResultHint = object.getString("msg");
                        Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                imageView.setClickable(true);
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
