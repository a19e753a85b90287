/*
 * Binds a note's comments to list rows and handles the row taps. The adapter reads the comment
 * list from the bean once and keeps it in mListVCMSComment. getView reads that list to fill each
 * row with the avatar, rank badge, name, date, text, like count and icon, and up to three reply
 * previews. A like tap goes from getView through setPingLunZan, which picks the action, to
 * setZanLoadData. setZanLoadData posts the request, then updates both the shared list entry and
 * the row's views. A tap on the reply button passes the target to the hosting activity, and a tap
 * on the reply previews or the view-all link opens NotesAllCommentActivity.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.NotesAllCommentActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.NotesDetailedBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.GlideCircleTransform;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperNotesAllCommentAdapter extends BaseAdapter {


    /**
     * Used to inflate rows, start activities, show toasts and reach the input method service.
     */
    private Context context;
    private NotesDetailedBean notesDetailedBean;
    /**
     * Its getGuid value serves as the login check before a like and as the UserID sent with it.
     */
    private SectionUtils sectionUtils;
    private BitmapUtils bitmapUtils;
    /**
     * getCount and getView read this field, not the bean. setZanLoadData changes its entries after
     * a successful like, so a row bound later shows the new state.
     */
    private final List<NotesDetailedBean.DataBean.SDataBean.VCMSContentListBean.ListVCMSCommentBean> mListVCMSComment;
    private String ContentId;
    private EditText et;
    /**
     * Receives the reply target when a row's reply button is tapped.
     */
    private SuperNotesDetailedActivity ac;
    private static final String TAG = "NotesAllCommentAdapter";
    private Gson mGson;

    /**
     * The comment list is fetched here through the bean's nested getters, so the bean must already
     * hold parsed data when the adapter is built.
     */
    public SuperNotesAllCommentAdapter(Context context, NotesDetailedBean notesDetailedBean, String contentId, EditText et_conmment, SuperNotesDetailedActivity superNotesDetailedActivity) {
        this.context = context;
        this.notesDetailedBean = notesDetailedBean;
        this.sectionUtils = new SectionUtils(context);
        this.bitmapUtils = new BitmapUtils(context);
        //评论内容
        mListVCMSComment = notesDetailedBean.getData().getData().getVCMSContentList().getListVCMSComment();
        this.ContentId = contentId;

        this.et = et_conmment;
        this.ac=superNotesDetailedActivity;
        mGson = new Gson();

    }

    @Override
    public int getCount() {
        // Row count equals the number of top-level comments. Replies are not separate rows.
        return mListVCMSComment.size();
    }

    @Override
    public Object getItem(int position) {
        return mListVCMSComment.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            //通过ViewHolder的方式改造
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_allconment_item, null);
            viewHolder = new ViewHolder();
            viewHolder.comment_tv_name = (TextView) convertView.findViewById(R.id.comment_tv_name);
            viewHolder.comment_iv_tuxiang = (ImageView) convertView.findViewById(R.id.comment_iv_tuxiang);
            viewHolder.notes_tv_lieknuber = (TextView) convertView.findViewById(R.id.notes_tv_lieknuber);
            viewHolder.notes_iv_like = (ImageView) convertView.findViewById(R.id.notes_iv_like);
            viewHolder.comment_tv_count = (TextView) convertView.findViewById(R.id.comment_tv_count);
            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.rl_comment= (RelativeLayout) convertView.findViewById(R.id.rl_comment);
            viewHolder.tv_second_size = (TextView) convertView.findViewById(R.id.tv_second_size);
            viewHolder.tv_second_all= (TextView) convertView.findViewById(R.id.tv_second_all);
            viewHolder.ll_second= (LinearLayout) convertView.findViewById(R.id.ll_second);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.iv_comment);
            viewHolder.iv_super_grade= (ImageView) convertView.findViewById(R.id.iv_super_grade);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous comment's reply views. Without clearing them,
        // each rebind would add more previews.
        viewHolder.ll_second.removeAllViews();

        final NotesDetailedBean.DataBean.SDataBean.VCMSContentListBean.ListVCMSCommentBean listVCMSCommentBean = mListVCMSComment.get(position);

        // If the avatar fails to load, the default user icon is shown instead.
        Glide.with(context).load(listVCMSCommentBean.getUserCommentPic())
                .error(R.mipmap.main_user_ic)
                .transform(new GlideCircleTransform(context))//头像圆形
                .into(viewHolder.comment_iv_tuxiang);



        viewHolder.comment_tv_name.setText(listVCMSCommentBean.getCreatedNickName());

        // The rank mark is used as an image source for BitmapUtils. The badge is hidden when the
        // mark is empty, so a recycled row does not keep another comment's badge.
        if (!TextUtils.isEmpty(listVCMSCommentBean.getRankMark())){
            viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
            bitmapUtils.display(viewHolder.iv_super_grade,listVCMSCommentBean.getRankMark());
        }else {
            viewHolder.iv_super_grade.setVisibility(View.GONE);
        }


        viewHolder.comment_tv_count.setText(listVCMSCommentBean.getCreatedDate());
        viewHolder.tv_comment_content.setText(listVCMSCommentBean.getDescription());



        // These values are captured per bind, so the reply listener set below always refers to the
        // comment this row shows now.
        final String commentId="".concat(listVCMSCommentBean.getID()+"");
        final String toUserID=listVCMSCommentBean.getToUserID();

        viewHolder.tvComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // The activity decides what tag 1 and the stored ids mean when the reply is sent.
                ac.setTag(1);
                ac.setToUserId(toUserID);
                ac.setCommentId(commentId);


            }
        });



        // setZanLoadData later parses this text with Integer.parseInt, so it has to stay a plain
        // integer string.
        viewHolder.notes_tv_lieknuber.setText(""+listVCMSCommentBean.getCMSLikeCommenttotal()    );
        // Captured for setPingLunZan, which uses it only when the icon's tag is empty.
        final boolean _zan = listVCMSCommentBean.isLikeCommentStatus();
        //如果点赞，就显示点赞的图标，否则显示未点赞图标
        if (_zan==true){
            viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_select);
        }else {
            viewHolder.notes_iv_like.setImageResource(R.mipmap.super_zan_default);
        }
        // Same view as viewHolder.notes_tv_lieknuber. Its tag lets the request callback tell
        // whether the row still shows this comment.
        final TextView textView= (TextView) convertView.findViewById(R.id.notes_tv_lieknuber);
        // Holds the action matching the bound like state at first ("5002" if liked, else "5003").
        // After a successful request, setZanLoadData replaces it with the action just sent, and
        // the next tap reads that to pick the opposite action.
        viewHolder.notes_iv_like.setTag(_zan ? "5002" : "5003");
        // Marks which comment the count view currently shows.
        textView.setTag(""+listVCMSCommentBean.getID());
        // Setting the listener on every bind replaces the one from the row's previous comment.
        viewHolder.notes_iv_like.setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sectionUtils.getGuid())){
                    // The button stays disabled until the request callback re-enables it, which
                    // blocks a second request while one is pending.
                    v.setEnabled(false);
                    String _dianzan = (String) v.getTag();

                    setPingLunZan((ImageView) v, listVCMSCommentBean.getID(),_dianzan,textView, _zan);
                }else{
                    // Without a guid, the tap only opens the login screen and sends nothing.
                    context.startActivity(new Intent(context,LoginContentActivity.class));
                }
            }
        });



        // Example: 2 replies shows 2 previews with the view-all bar hidden. 5 replies shows
        // "共5条回复", the bar, and the first 3 previews.
        if (listVCMSCommentBean.getListSubCMSComment().size()!=0){
            viewHolder.ll_second.setVisibility(View.VISIBLE);
            final int _second_size=listVCMSCommentBean.getListSubCMSComment().size();
            viewHolder.rl_comment.setTag(""+listVCMSCommentBean.getID());
            viewHolder.tv_second_size.setText("共"+_second_size+"条回复");
            if (_second_size<4){
                viewHolder.rl_comment.setVisibility(View.GONE);
            }else {
                viewHolder.rl_comment.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_second_all.setText("查看全部>>");
            viewHolder.tv_second_all.setTag(""+listVCMSCommentBean.getID());
            // This local value shadows the ContentId field and holds the parent comment's content
            // id, which the view-all link sends.
            final String ContentId="".concat(listVCMSCommentBean.getContentId()+"");
            viewHolder.tv_second_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above holds the parent comment's ID.
                    String _moreId = (String) v.getTag();
                    Intent intent02 = new Intent();
                    Bundle bundle02 = new Bundle();
                    bundle02.putString("ID", _moreId);
                    bundle02.putString("ContentId", ContentId);
                    intent02.putExtras(bundle02);
                    intent02.setClass(context,NotesAllCommentActivity.class);
                    context.startActivity(intent02);
                }
            });

            // Both branches build the same preview. They differ only in the bound, which works out
            // to the smaller of the reply count and 3.
            if (_second_size<=3){
                for (int z=0;z<_second_size;z++){
                    // Inflating with the parent but attachToRoot false applies the layout params.
                    // The explicit addView below attaches the view.
                    View view_comment_second = LayoutInflater.from(context).inflate(R.layout.activity_conment_second, viewHolder.ll_second, false);
                    TextView  tv_second_conment= (TextView) view_comment_second.findViewById(R.id.tv_second_conment);
                    tv_second_conment.setText(listVCMSCommentBean.getListSubCMSComment().get(z).getDescription());
                    // The block holds the parent comment's ID, as the view-all bar does.
                    viewHolder.ll_second.setTag(""+listVCMSCommentBean.getID());
                    final String ContentId_item=""+listVCMSCommentBean.getListSubCMSComment().get(z).getContentId();
                    viewHolder.ll_second.addView(view_comment_second);
                    // Each pass replaces the previous listener, so a tap on the whole block opens
                    // the list with the last reply's ContentId.
                    viewHolder.ll_second.setOnClickListener(new View.OnClickListener() {//更多评论
                        @Override
                        public void onClick(View v) {
                            //跳转到更多评论

                            String _moreId = (String) v.getTag();
                            Intent intent02 = new Intent();
                            Bundle bundle02 = new Bundle();
                            bundle02.putString("ID", _moreId);
                            bundle02.putString("ContentId", ContentId_item);
                            intent02.putExtras(bundle02);
                            intent02.setClass(context,NotesAllCommentActivity.class);
                            context.startActivity(intent02);
                        }
                    });
                }

            }else {
                // More than three replies: only the first three are previewed, and the rest are
                // reached through the view-all bar.
                for (int z=0;z<3;z++){
                    View view_comment_second = LayoutInflater.from(context).inflate(R.layout.activity_conment_second, viewHolder.ll_second, false);
                    TextView  tv_second_conment= (TextView) view_comment_second.findViewById(R.id.tv_second_conment);
                    tv_second_conment.setText(listVCMSCommentBean.getListSubCMSComment().get(z).getDescription());
                    viewHolder.ll_second.setTag(""+listVCMSCommentBean.getID());
                    final String ContentId_item3=""+listVCMSCommentBean.getListSubCMSComment().get(z).getContentId();
                    viewHolder.ll_second.addView(view_comment_second);
                    viewHolder.ll_second.setOnClickListener(new View.OnClickListener() {//更多评论
                        @Override
                        public void onClick(View v) {
                            //跳转到更多评论

                            String _moreId = (String) v.getTag();
                            Intent intent02 = new Intent();
                            Bundle bundle02 = new Bundle();
                            bundle02.putString("ID", _moreId);
                            bundle02.putString("ContentId", ContentId_item3);
                            intent02.putExtras(bundle02);
                            intent02.setClass(context,NotesAllCommentActivity.class);
                            context.startActivity(intent02);
                        }
                    });
                }
            }

        }else {
            // With no replies, both parts are hidden, so a recycled row does not keep another
            // comment's reply section.
            viewHolder.rl_comment.setVisibility(View.GONE);
            viewHolder.ll_second.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Chooses the like action. If lastAction is "5002" it sends "5003"; any other non-empty
     * lastAction sends "5002". Only an empty lastAction falls back on _subZan.
     */
    private void setPingLunZan(final ImageView imageView, String Commentid, String lastAction, TextView tv,boolean _subZan) {
        // Only a null guid leads to login here. The getView caller has already turned away an
        // empty guid.
        if (sectionUtils.getGuid() == null) {
            context.startActivity(new Intent(context, LoginContentActivity.class));
        } else {
            //如果是已经点赞的操作
            if (!TextUtils.isEmpty(lastAction)){
                // Example: a row bound as liked has tag "5002", so a tap sends "5003". After
                // success the tag becomes "5003", and the next tap sends "5002".
                if (lastAction.equals("5002")){
                  setZanLoadData("5003",imageView,Commentid,tv,_subZan);


                }else {
                    setZanLoadData("5002",imageView,Commentid,tv,_subZan);

                }
            }else {
                if (_subZan==true){//如果是已经点赞的情况，点赞值是5002,否则是点赞值是5003
                    setZanLoadData("5002",imageView,Commentid,tv,_subZan);

                }else {
                    setZanLoadData("5003",imageView,Commentid,tv,_subZan);

                }
            }
        }
    }

    /**
     * Posts the user id, the comment id and the action to the signed comment endpoint. A new
     * HttpUtils is created for each call.
     */
    private void setZanLoadData(final String action, final ImageView imageView,  final String Commentid, final TextView tv, final boolean _subZan) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("UserID",sectionUtils.getGuid());
        params.addBodyParameter("CommentID", "" + Commentid);
        params.addBodyParameter("action", action);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //成功失败后，都要设置点赞按钮可点
                imageView.setEnabled(true);
                Log.i(TAG, "点赞结果" + responseInfo.result);

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Status "1" also changes the comment's own like state and count, so the row
                    // shows them when it is bound again.
                    if ("1".equals(object.getString("status"))) {
                        // Every entry with a matching ID is updated. Example: a total of 4 with
                        // action "5002" becomes 5, with status true. With "5003", it becomes 3,
                        // with status false.
                        for (NotesDetailedBean.DataBean.SDataBean.VCMSContentListBean.ListVCMSCommentBean comment : mListVCMSComment) {
                            if (Commentid.equals(comment.getID())) {
                                comment.setLikeCommentStatus(action.equals("5002"));
                                comment.setCMSLikeCommenttotal(comment.getCMSLikeCommenttotal() + (action.equals("5002") ? 1 : -1));
                            }
                        }
                    }
                    // Only status "1" changes the icon, count and tag, and only while the row
                    // still shows this comment. Status "0" shows the
                    // server's msg, and any other status does nothing. A missing status or body
                    // that is not JSON lands in the catch, which only logs it.
                    if ("1".equals(object.getString("status")) && (""+Commentid).equals(tv.getTag())) {
                        if (action.equals("5002")){
                            imageView.setImageResource(R.mipmap.super_zan_select);
                            // The new count comes from the displayed text, not from the list
                            // entry. Example: "7" becomes "8".
                            int zan=Integer.parseInt(tv.getText().toString())+1;
                            tv.setText(""+zan);
                            // This tag tells setPingLunZan that the last action was a like, so the
                            // next tap cancels it.
                            imageView.setTag("5002");
                        }else {
                            imageView.setImageResource(R.mipmap.super_zan_default);
                            int cancel=Integer.parseInt(tv.getText().toString())-1;
                            tv.setText(""+cancel);
                            imageView.setTag("5003");
                        }

                    } else if ("0".equals(object.getString("status"))) {
                            // For status "0", the server's msg text is shown as is.
                            String ResultHint = object.getString("msg");
                            Toast.makeText(context, ResultHint, Toast.LENGTH_SHORT).show();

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
     * Holds the views found once per inflated row, so getView skips findViewById on rebinds.
     */
    static class  ViewHolder{
        private TextView comment_tv_name;
        private ImageView comment_iv_tuxiang;
        private TextView notes_tv_lieknuber;
        private ImageView notes_iv_like;
        private TextView comment_tv_count;
        private TextView tv_comment_content;
        private RelativeLayout rl_comment;
        private TextView tv_second_size;
        private TextView tv_second_all;
        private LinearLayout ll_second;
        private TextView tvComment;
        private ImageView iv_super_grade;
    }
}
