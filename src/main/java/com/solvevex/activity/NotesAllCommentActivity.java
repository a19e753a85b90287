/*
 * Shows one comment with its replies and lets the user like it or post a reply. onCreate reads the
 * comment and content ids from the intent extras, then loadData posts action 5001 with mHandler
 * and result code 0. The handler's case 0 fills the header views, wires the like and reply
 * buttons, and sets the reply adapter. Liking goes through setPingLunZan and setZanLoadData, which
 * keep both like icons and both counters in step. Sending a reply posts action 5004 through
 * setLoadComment with code 88, and a success status reloads the whole screen. comment_id and
 * ToUser hold the current reply target and can be changed from outside through the two public
 * setters.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.AllCommentAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.NotesAllConmmentBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.widget.GlideCircleTransform;
import com.solvevex.widget.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部评论
 */
public class NotesAllCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_tbb_back;
    private TextView tv_tbb_title;
    private MyListView lv_allcomment;
    private TextView comment_tv_name;
    private TextView comment_tv_count;
    private TextView tv_comment_content;
    private TextView notes_tv_lieknuber;
    private ImageView notes_iv_like;
    private ImageView comment_iv_tuxiang;
    private NotesAllConmmentBean notesAllConmmentBean;
    /**
     * Comment id from the intent extras, sent as CommentID by loadData.
     */
    private String ID;
    private ScrollView scrollView_allconmment;
    /**
     * Content id from the intent extras, sent as ContentID with each reply.
     */
    private String ContentId;
    /**
     * Supplies the user guid; setPingLunZan treats a null guid as not logged in.
     */
    private SectionUtils sectionUtils;
    private BitmapUtils bitmapUtils;
    private TextView mTvComment;
    private EditText mEtConmment;
    private TextView mTvShopZan;
    private ImageView mIvZan;
    private Gson gson;
    private String comment_name;
    private ImageView iv_super_grade;
    /**
     * Id of the comment the next reply is attached to; set from the loaded comment and changeable
     * through setCommentId.
     */
    private String comment_id;
    /**
     * User id the next reply is addressed to, sent as ToUser by setLoadComment.
     */
    private String ToUser;

    /**
     * Runs on the thread that created the activity, so the view updates inside it need no extra
     * thread switch; msg.what picks between the comment load (0) and the reply result (88).
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The payload is cast to String and parsed with Gson into the comment bean.
                    String _allConmment = (String) msg.obj;
                    notesAllConmmentBean = gson.fromJson(_allConmment, NotesAllConmmentBean.class);
                    if ("1".equals(notesAllConmmentBean.getStatus()) && notesAllConmmentBean.getData() != null) {
                        if ("1".equals(notesAllConmmentBean.getStatus()) && notesAllConmmentBean.getData() != null) {
                            NotesAllConmmentBean.DataBean.SDataBean.VCMSCommentListBean vcmsCommentList = notesAllConmmentBean.getData().getData().getVCMSCommentList();
                            if (vcmsCommentList != null) {
                                // The loading view is dismissed only on this path, once a status
                                // "1" response with a comment body has arrived.
                                dissMissLoadingView();
                                // Loads the author's avatar as a circle and falls back to the
                                // default user icon if the load fails.
                                Glide.with(NotesAllCommentActivity.this).load(vcmsCommentList.getUserPic()).error(R.mipmap.main_user_ic).transform(new GlideCircleTransform(NotesAllCommentActivity.this)).into(comment_iv_tuxiang);
                                tv_comment_content.setText(vcmsCommentList.getDescription());
                                comment_name = vcmsCommentList.getCreatedNickName();
                                comment_tv_name.setText(comment_name);
                                // The rank badge is shown only when the rank mark is non-empty,
                                // otherwise it is removed from layout.
                                if (!TextUtils.isEmpty(vcmsCommentList.getRankMark())) {
                                    iv_super_grade.setVisibility(View.VISIBLE);
                                    bitmapUtils.display(iv_super_grade, vcmsCommentList.getRankMark());
                                } else {
                                    iv_super_grade.setVisibility(View.GONE);
                                }
                                comment_tv_count.setText(vcmsCommentList.getCreatedDate());
                                // The same like total goes into both counters, the bottom bar's
                                // and the header's, so that setZanLoadData can change them
                                // together.
                                mTvShopZan.setText(vcmsCommentList.getLikeCommenttotal());
                                notes_tv_lieknuber.setText(vcmsCommentList.getLikeCommenttotal());
                                // These finals are captured by the listeners below, so each click
                                // uses the values from this load until the next reload builds new
                                // listeners.
                                final boolean _zan = vcmsCommentList.isLikeCommentStatus();
                                final String _one_conmmentId = vcmsCommentList.getID();
                                comment_id = _one_conmmentId;
                                final String toUserID = vcmsCommentList.getToUserID();
                                ToUser = toUserID;
                                // Both like icons start from the server's like status, selected or
                                // default.
                                if (_zan) {
                                    notes_iv_like.setImageResource(R.mipmap.super_zan_select);
                                } else {
                                    notes_iv_like.setImageResource(R.mipmap.super_zan_default);
                                }

                                if (_zan) {
                                    mIvZan.setImageResource(R.mipmap.super_zan_select);
                                } else {
                                    mIvZan.setImageResource(R.mipmap.super_zan_default);
                                }

                                // Disables the icon until the request ends. The tag is null until
                                // a like request succeeds, so the first click falls back to the
                                // loaded _zan status.
                                notes_iv_like.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        v.setEnabled(false);
                                        String _z = (String) v.getTag();
                                        setPingLunZan((ImageView) v, _one_conmmentId, _z, notes_tv_lieknuber, _zan);
                                    }
                                });

                                // Toggles the soft keyboard and points the reply back at the top
                                // comment and its author, undoing any target set through the
                                // public setters.
                                mTvComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        comment_id = _one_conmmentId + "";
                                        ToUser = toUserID;
                                    }
                                });
                                // The reply adapter is set only when the sub-comment list is
                                // non-empty and it receives the whole bean plus this activity.
                                if (vcmsCommentList.getCMSubCommentModelList().size() != 0) {
                                    lv_allcomment.setAdapter(new AllCommentAdapter(NotesAllCommentActivity.this, notesAllConmmentBean, NotesAllCommentActivity.this));
                                }
                            }
                        }
                    }
                    break;
                // Result of a posted reply. On status "1" it clears the input and calls loadData
                // again, so the new reply shows after a full refresh. A null bean or any other
                // status shows a failure toast.
                case 88:
                    String s = msg.obj.toString();
                    YmyStatesBean ymyStatesBean = gson.fromJson(s, YmyStatesBean.class);
                    if (ymyStatesBean != null) {
                        if (ymyStatesBean.getStatus().equals("1")) {
                            mEtConmment.setText("");
                            loadData();
                        } else {
                            ToastUtil.showToast("评论失败");
                        }
                    } else {
                        ToastUtil.showToast("评论失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomment);
        // One SectionUtils instance serves the like and reply requests. The extras are optional,
        // and without them ID and ContentId stay null.
        sectionUtils = new SectionUtils(this);
        bitmapUtils = new BitmapUtils(this);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ID = bundle.getString("ID");
            ContentId = bundle.getString("ContentId");
        }
        showLoadingView();
        loadData();
    }

    @Override
    protected void initView() {
        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("全部评论");
        lv_allcomment = (MyListView) findViewById(R.id.lv_allcomment);
        lv_allcomment.setFocusable(false);
        comment_tv_name = (TextView) findViewById(R.id.comment_tv_name);
        comment_tv_count = (TextView) findViewById(R.id.comment_tv_count);
        tv_comment_content = (TextView) findViewById(R.id.tv_comment_content);
        notes_tv_lieknuber = (TextView) findViewById(R.id.notes_tv_lieknuber);
        notes_iv_like = (ImageView) findViewById(R.id.notes_iv_like);
        comment_iv_tuxiang = (ImageView) findViewById(R.id.comment_iv_tuxiang);
        scrollView_allconmment = (ScrollView) findViewById(R.id.scrollView_allconmment);
        mTvComment = (TextView) findViewById(R.id.iv_comment);
        mEtConmment = (EditText) findViewById(R.id.et_conmment);
        mTvShopZan = (TextView) findViewById(R.id.tv_shopZan);
        mIvZan = (ImageView) findViewById(R.id.iv_zan);
        iv_super_grade = (ImageView) findViewById(R.id.iv_super_grade);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops messages still queued on the handler when the activity stops.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);

        mEtConmment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acts only on the Enter key's ACTION_UP, so one key press sends at most one
                // reply. It hides the keyboard first and blocks empty input with a toast.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(NotesAllCommentActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(mEtConmment.getText().toString())) {
                        Toast.makeText(NotesAllCommentActivity.this, "评论的内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        setLoadComment();
                    }
                }
                // Returning false leaves the key event to the view's default handling.
                return false;
            }
        });

        // The bottom-bar like icon disables itself and then runs the header icon's click. Both
        // icons therefore share one request, and setZanLoadData enables both again.
        mIvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                notes_iv_like.performClick();
            }
        });

    }

    @Override
    protected void loadData() {
        // UserID carries the guid only when logged in, and an empty string otherwise.
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "5001");
        params.addBodyParameter("CommentID", ID);
        if (isLogin()) {
            params.addBodyParameter("UserID", sectionUtils.getGuid());
        } else {
            params.addBodyParameter("UserID", "");
        }
        postMethod(YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"), params, mHandler, new int[]{0});
    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * Returns the raw JSON string unchanged.
     */
    @Override
    protected Object parseData(String json) {
        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tbb_back://返回
                finish();
                break;
        }
    }

    /**
     * 评论点赞 / 取消点赞
     */
    private void setPingLunZan(final ImageView imageView, final String Commentid, String pos, final TextView tv, boolean _zan) {
        if (sectionUtils.getGuid() == null) {
            imageView.setEnabled(true);
            mIvZan.setEnabled(true);
            startActivity(new Intent(this, LoginContentActivity.class));
        } else {
            if (!TextUtils.isEmpty(pos)) {
                if (pos.equals("5002")) {
                    setZanLoadData("5003", imageView, Commentid, tv, _zan);
                } else {
                    setZanLoadData("5002", imageView, Commentid, tv, _zan);
                }
            } else {
                if (_zan) {
                    setZanLoadData("5003", imageView, Commentid, tv, _zan);
                } else {
                    setZanLoadData("5002", imageView, Commentid, tv, _zan);
                }
            }
        }

    }

    /**
     * Posts the like or unlike request. On status "1" it sets both icons, changes both counters by
     * one and stores the action in the tag. For example, a count of "3" with action 5002 becomes
     * "4" with the tag "5002", so the next click unlikes. Status "0" shows the server's msg, and
     * other statuses change nothing.
     */
    private void setZanLoadData(final String action, final ImageView imageView, String Commentid, final TextView tv, boolean zan) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserID", sectionUtils.getGuid());
        params.addBodyParameter("CommentID", Commentid);
        params.addBodyParameter("action", action);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Both icons are enabled again on success and on failure alike, so neither stays
                // locked after a request.
                imageView.setEnabled(true);
                mIvZan.setEnabled(true);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String status = object.getString("status");
                    String ResultHint;
                    if ("1".equals(status)) {
                        if (action.equals("5002")) {
                            mIvZan.setImageResource(R.mipmap.super_zan_select);
                            imageView.setImageResource(R.mipmap.super_zan_select);
                            // The new count is parsed from the counter's current text, not from
                            // server data.
                            int zan = Integer.parseInt(tv.getText().toString()) + 1;
                            mTvShopZan.setText(zan + "");
                            tv.setText(zan + "");
                            imageView.setTag("5002");
                        } else {
                            mIvZan.setImageResource(R.mipmap.super_zan_default);
                            imageView.setImageResource(R.mipmap.super_zan_default);
                            int cancel = Integer.parseInt(tv.getText().toString()) - 1;
                            mTvShopZan.setText(cancel + "");
                            tv.setText(cancel + "");
                            imageView.setTag("5003");
                        }
                    } else if ("0".equals(object.getString("status"))) {
                        ResultHint = object.getString("msg");
                        Toast.makeText(NotesAllCommentActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                imageView.setEnabled(true);
                mIvZan.setEnabled(true);
                Toast.makeText(NotesAllCommentActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the trimmed input as a reply to comment_id for ContentId, addressed to ToUser, with
     * result code 88. When not logged in it opens the login screen and sends nothing.
     */
    private void setLoadComment() {
        RequestParams params_comment = new RequestParams();
        params_comment.addBodyParameter("action", "5004");
        params_comment.addBodyParameter("ContentID", ContentId);
        params_comment.addBodyParameter("CommentID", comment_id);
        params_comment.addBodyParameter("Description", mEtConmment.getText().toString().trim());
        if (isLogin()) {
            params_comment.addBodyParameter("UserID", sectionUtils.getGuid());
            params_comment.addBodyParameter("ToUser", ToUser);
            postMethod(YmyConfig.getSignUri("api/CmsContent/CmsContentInfo"), params_comment, mHandler, new int[]{88});
        } else {
            startActivity(new Intent(this, LoginContentActivity.class));
        }
    }

    /**
     * Changes the user the next reply is addressed to. The reply button resets it to the top
     * comment's author.
     */
    public void setToUser(String to) {
        ToUser = to;
    }

    /**
     * Changes the comment the next reply is attached to. The reply button resets it to the top
     * comment's id.
     */
    public void setCommentId(String comm) {
        comment_id = comm;
    }
}
