/*
 * Drives the comment list of NotesAllCommentActivity from the sub-comment list nested inside a
 * NotesAllConmmentBean. Each row shows avatar, nickname, an optional rank badge, date, like count,
 * text and a like icon. Tapping the reply label opens the soft keyboard and hands the comment id
 * and target user to the activity. Tapping the like icon, when a user id is stored, posts a like
 * or unlike request; a success status updates the bean in place and calls notifyDataSetChanged, so
 * every row redraws from the changed data.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.solvevex.activity.NotesAllCommentActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.NotesAllConmmentBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论的ListView的Adapter
 */
public class AllCommentAdapter extends BaseAdapter {
    private static final String TAG = "AllCommentAdapter";
    private Context context;
    private NotesAllConmmentBean notesAllConmmentBean;
    private BitmapUtils bitmapUtils;
    private SectionUtils sectionUtils;
    /**
     * Activity that receives the comment id and target user picked for a reply.
     */
    private NotesAllCommentActivity ac;

    public AllCommentAdapter(Context context, NotesAllConmmentBean notesAllConmmentBean, NotesAllCommentActivity notesAllCommentActivity) {
        this.context = context;
        this.notesAllConmmentBean = notesAllConmmentBean;
        // Supplies the stored user id; a null id is treated as not logged in by the like handler.
        sectionUtils=new SectionUtils(context);
        bitmapUtils=new BitmapUtils(context);
        ac = notesAllCommentActivity;
    }

    @Override
    public int getCount() {
        // Rows come from the nested sub-comment list, read through the bean on every call, so
        // changes to the bean appear on the next refresh; a null at any level of this chain throws
        // a NullPointerException here.
        return notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().size();
    }

    @Override
    public Object getItem(int position) {
        return notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_supernotes_commentitem, null);
            viewHolder = new ViewHolder();
            viewHolder.comment_iv_tuxiang = (ImageView) convertView.findViewById(R.id.comment_iv_tuxiang);
            viewHolder.comment_tv_name = (TextView) convertView.findViewById(R.id.comment_tv_name);
            viewHolder.comment_tv_count = (TextView) convertView.findViewById(R.id.comment_tv_count);
            viewHolder.notes_tv_lieknuber = (TextView) convertView.findViewById(R.id.notes_tv_lieknuber);
            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.notes_iv_like = (ImageView) convertView.findViewById(R.id.notes_iv_like);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.iv_comment);
            viewHolder.iv_super_grade = (ImageView) convertView.findViewById(R.id.iv_super_grade);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fetched once per bind and indexed by position for every field set below.
        List<NotesAllConmmentBean.DataBean.SDataBean.VCMSCommentListBean.CMSubCommentModelListBean> cmSubCommentModelList = notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList();
        // Glide shows main_user_ic if the avatar fails to load and applies GlideCircleTransform to
        // the result.
        Glide.with(context)
                .load(cmSubCommentModelList.get(position).getUserPic())
                .error(R.mipmap.main_user_ic)
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.comment_iv_tuxiang);
        viewHolder.comment_tv_name.setText(cmSubCommentModelList.get(position).getCreatedNickName());
        // The badge shows only when a rank mark URL is present; the GONE branch stops a recycled
        // row from keeping another comment's badge.
        if(!TextUtils.isEmpty(cmSubCommentModelList.get(position).getRankMark())){
            viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
            bitmapUtils.display(viewHolder.iv_super_grade, cmSubCommentModelList.get(position).getRankMark());
        }else {
            viewHolder.iv_super_grade.setVisibility(View.GONE);
        }
        viewHolder.comment_tv_count.setText(cmSubCommentModelList.get(position).getCreatedDate());
        // Joining with an empty string turns the like total into text, e.g. 7 becomes "7".
        viewHolder.notes_tv_lieknuber.setText("" + cmSubCommentModelList.get(position).getLikeCommenttotal());
        viewHolder.tv_comment_content.setText(cmSubCommentModelList.get(position).getDescription());
        // The like state is captured when the row is bound and decides what the click sends; after
        // a successful request the bean changes and notifyDataSetChanged rebinds the row, so this
        // captured value is refreshed.
        final boolean _zan = cmSubCommentModelList.get(position).isLikeCommentStatus();
        if (_zan){
            viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_select);
        }else {
            viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_default);
        }
        // The ids of this comment and of the user it replies to, held as finals for the listeners
        // below.
        final String _s_conmmentId = cmSubCommentModelList.get(position).getID();
        final String toUserID=cmSubCommentModelList.get(position).getToUserID();
        viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleSoftInput flips keyboard visibility, opening it if hidden; the activity
                // then records which comment and user the next reply targets.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ac.setCommentId(_s_conmmentId);
                ac.setToUser(toUserID);
            }
        });
        // The position travels in the icon's tag; tag and listener are both reset on every bind,
        // so a recycled icon always carries the position it now shows.
        viewHolder.notes_iv_like.setTag(position);
        viewHolder.notes_iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user id the tap opens the login screen and no request is sent.
                if (sectionUtils.getGuid()!=null){
                    // Disabling the icon blocks further taps until a callback re-enables it, so
                    // only one request per icon is pending at a time.
                    v.setEnabled(false);
                    int _pos_zan = (Integer) v.getTag();
                    // Example: a comment already liked sends action 5003 to remove the like;
                    // otherwise 5002 adds one.
                    if (_zan) {
                        setCancelZanLoadData("5003", (ImageView) v, _s_conmmentId, _pos_zan);
                    } else {
                        setZanLoadData("5002", (ImageView) v, _s_conmmentId, _pos_zan);
                    }
                }else {
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }
            }
        });
        return convertView;
    }

    //点赞提交给后台
    private void setZanLoadData(String action,final ImageView imageView, String commentId, final int pos) {
        // Posts the user id, comment id and action as form body fields; the callbacks run later,
        // after this method has returned.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserID",sectionUtils.getGuid());//UserID	用户ID
        params.addBodyParameter("CommentID",commentId);//	CommentID	评论ID
        params.addBodyParameter("action",action);//	action	动作 5002：点赞、5003 取消点赞
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"),params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Re-enabled before the body is parsed, so the icon becomes tappable again
                        // whatever the response holds.
                        imageView.setEnabled(true);
                        Log.i(TAG, "点赞成功===="+responseInfo.result);
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            String optString = object.optString("status");
                            // Status 1 means accepted: the icon switches at once, the bean's flag
                            // is set and its total raised by one, e.g. 4 becomes 5, then
                            // notifyDataSetChanged rebinds all rows from the bean.
                            if ("1".equals(optString)){
                                imageView.setImageResource(R.mipmap.super_zan_select);
                                notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).setLikeCommentStatus(true);
                                notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).setLikeCommenttotal(notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).getLikeCommenttotal()+1);
                                notifyDataSetChanged();
                            }else if("0".equals(object.optString("status"))){
                                String ResultHint = object.getString("msg");
                                Toast.makeText(context,ResultHint,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends here and the row keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure only re-enables the icon; the bean and the icon image
                        // stay as they were.
                        imageView.setEnabled(true);
                        Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    //取消点赞提交给后台
    private void setCancelZanLoadData(String action, final ImageView imageView, String commentId, final int pos) {
        // Builds the same request as setZanLoadData; only the action value and the success
        // handling differ.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserID",sectionUtils.getGuid());//UserID	用户ID
        params.addBodyParameter("CommentID",commentId);//	CommentID	评论ID
        params.addBodyParameter("action",action);//	action	动作 5002：点赞、5003 取消点赞
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"),params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        imageView.setEnabled(true);
                        Log.i(TAG, "取消点赞成功===="+responseInfo.result);
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            String optString = object.optString("status");
                            // On status 1 the flag is cleared and the total lowered by one, e.g. 5
                            // becomes 4; the icon is not set here, since the rebind from
                            // notifyDataSetChanged draws the default image from the cleared flag.
                            if ("1".equals(optString)){
                                notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).setLikeCommentStatus(false);
                                notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).setLikeCommenttotal(notesAllConmmentBean.getData().getData().getVCMSCommentList().getCMSubCommentModelList().get(pos).getLikeCommenttotal()-1);
                                notifyDataSetChanged();
                            }else if("0".equals(object.optString("status"))){
                                String ResultHint = object.getString("msg");
                                Toast.makeText(context,ResultHint,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        imageView.setEnabled(true);
                        Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Caches a row's child views so findViewById runs once per inflated row; tv_comment is the
     * reply label found under the id iv_comment.
     */
    static class ViewHolder {
        private TextView tv_comment_content;
        private TextView notes_tv_lieknuber;
        private TextView comment_tv_count;
        private TextView comment_tv_name;
        private ImageView comment_iv_tuxiang;
        private ImageView notes_iv_like;
        private TextView tv_comment;
        private ImageView iv_super_grade;

    }


}
