/*
 * Shows one note in full and lets the reader act on it. On create it takes ContentId from the
 * launching intent and loadData posts a detail request. mhandler case 0 parses the reply and fills
 * the header, the HTML body in a WebView, the like, collect, follow and report states, the linked
 * products, the featured comments with up to three inline replies, and the full-comment adapter.
 * Each user action posts a request tagged with a handler code; the matching mhandler case reads
 * the JSON status, flips one of the local flags and redraws, or reloads the whole note after a
 * comment is accepted. Comment likes skip the handler and update their row from their own
 * HttpUtils callback.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.SuperNotesAllCommentAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.NotesDetailedBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.GlideCircleTransform;
import com.solvevex.widget.MyListView;
import com.solvevex.widget.RightImgLeftTextView;
import com.solvevex.widget.TopActionBar;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last parsed detail reply plus a few local flags that mirror server state. The flags
 * change only when a matching reply comes back with status "1", so the screen never moves ahead of
 * the server. The single EditText serves both new comments and replies to a comment, switched by
 * tag.
 */
public class SuperNotesDetailedActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SuperNotesDetailedActiv";
    private TextView notes_tv_title;//标题
    private ImageView notes_iv_title;//标题图片
    private TextView notes_tv_neme;//用户名字
    private ImageView iv_super_grade;//带v的等级图片
    private TextView notes_tv_time;//日期
    private TextView super_bt_att;//跟随
    private ImageView notes_iv_tuxiang;//用户头像
    private WebView webview_content;//笔记内容
    /**
     * Each flag is first set from the detail reply and later inverted by its handler case. Note
     * that _wear is true when the follow button reads 关注 and false when it reads 已关注; setLike
     * picks its action from the same value, so both places must change together.
     */
    private boolean _collect, _Nzan, _wear, _report;//是否收藏,是否赞,是否跟随,是否举报
    /**
     * Author id taken from the detail reply and sent as KolUserGuid when following. It is still
     * unassigned when onCreate logs it, because it is only filled in handler case 0.
     */
    private String UserGuid;//作者ID
    private TextView notes_tv_label; //标签
    private TextView tv_shopZan;//赞的数量
    private ImageView iv_zan;//赞
    private LinearLayout ll_supernotesdetailed_shop;//商品
    private TextView notes_tv_report;//举报
    private LinearLayout ll_supernotesdetailed_comment;//精彩评论
    private EditText et_conmment;//点击评论
    private ImageView iv_mShare;//点击分享
    private BitmapUtils bitmapUtils;
    private ScrollView scrollView_allconmment;//全部评论
    private LinearLayout ll_jingcai_comment;
    /**
     * Id of the note on show, read from the "ContentId" extra; every request for this screen sends
     * it, and loadData is skipped when it is empty.
     */
    private String ContentId;
    private SectionUtils sectionUtils;
    /**
     * Last parsed detail reply, assigned before its status is checked; the share button reads the
     * title picture from it and does nothing while any level of it is null.
     */
    private NotesDetailedBean notesDetailedBean;
    private RightImgLeftTextView clikZan;//点击赞
    private RightImgLeftTextView clickColect;//点击收藏
    private RightImgLeftTextView clickComm;//点击评论
    private MyListView myListview;
    /**
     * Rebuilt on each successful load, but only when the full comment list is non-empty; otherwise
     * the ListView keeps whatever adapter it already had.
     */
    private SuperNotesAllCommentAdapter superNotesAllCommentAdapter = null;
    /**
     * Reply target. The featured-comment reply button or setToUserId fills it, and setLoadComment
     * sends it as ToUser.
     */
    private String touser;
    /**
     * Id of the comment being replied to, sent as CommentID by setLoadComment; set by the reply
     * button or setCommentId.
     */
    private String comment_id;
    /**
     * Overwritten for every featured comment row, so after a load it refers to the last row built;
     * each row's click listener uses the view it receives instead.
     */
    private ImageView notes_iv_sublike;//评论点赞
    /**
     * Chooses what Enter sends: 0 posts a new comment, 1 posts a reply using touser and
     * comment_id. It is reset to 0 at the end of each detail load and by the comment button, and
     * set to 1 by a reply button or setTag.
     */
    private int tag = 0;
    private Button btnToTop;//返回顶部
    private Gson mGson;
    private String title;
    /**
     * Value of the "from" extra; only "mynote" keeps the top bar's right image, and the top bar's
     * right view starts the delete flow.
     */
    private String fromPage;
    private TopActionBar noteTopBar;
    /**
     * Created fresh in delMyNote each time and dismissed by handler case 7 once the delete reply
     * arrives.
     */
    private ChoiceDialog noteEditDialog;

    /**
     * Reads the note id and origin from the intent extras. With no extras, or an empty ContentId,
     * no request is made and the layout stays unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supernotes_detailed);
        sectionUtils = new SectionUtils(this);
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ContentId = bundle.getString("ContentId");
                fromPage = bundle.getString("from");
                // Any origin other than "mynote", including a missing one, hides the right image
                // of the top bar, so readers of another user's note do not get the delete entry.
                if (!"mynote".equals(fromPage)) {
                    noteTopBar.setTopBarRightImgShow(false);
                }
                Log.i(TAG, "ContentId=========" + ContentId + "===发布文章的UserGuid====" + UserGuid);
                if (!TextUtils.isEmpty(ContentId)) {
                    loadData();
                }
            }
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy so its native resources are released while
     * the activity is still being torn down.
     */
    @Override
    protected void onDestroy() {
        if (webview_content != null) {
            webview_content.destroy();
        }
        super.onDestroy();
    }

    /**
     * Looks up every view this screen updates; mGson is created here because handler cases 88, 6
     * and 7 parse with it.
     */
    @Override
    protected void initView() {
        mGson = new Gson();
        notes_tv_title = (TextView) findViewById(R.id.notes_tv_title);
        notes_iv_title = (ImageView) findViewById(R.id.notes_iv_title);
        notes_tv_neme = (TextView) findViewById(R.id.notes_tv_neme);
        iv_super_grade = (ImageView) findViewById(R.id.iv_super_grade);
        notes_tv_time = (TextView) findViewById(R.id.notes_tv_time);
        super_bt_att = (TextView) findViewById(R.id.super_bt_att);
        webview_content = (WebView) findViewById(R.id.webview_content);
        notes_tv_label = (TextView) findViewById(R.id.notes_tv_label);
        tv_shopZan = (TextView) findViewById(R.id.tv_shopZan);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        ll_supernotesdetailed_shop = (LinearLayout) findViewById(R.id.ll_supernotesdetailed_shop);
        notes_tv_report = (TextView) findViewById(R.id.notes_tv_report);
        notes_iv_tuxiang = (ImageView) findViewById(R.id.notes_iv_tuxiang);
        notes_iv_title = (ImageView) findViewById(R.id.notes_iv_title);
        et_conmment = (EditText) findViewById(R.id.et_conmment);
        // Enter sends the text in the comment box. The check on ACTION_UP means one press sends
        // once, though the key fires for both down and up. The keyboard is hidden first, then a
        // logged-out user is sent to login and an empty box shows a toast instead of a request.
        et_conmment.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (isLogin()) {
                        if (TextUtils.isEmpty(et_conmment.getText().toString())) {
                            Toast.makeText(SuperNotesDetailedActivity.this, "评论的内容不能为空！", Toast.LENGTH_SHORT).show();
                        } else {
                            // The text is trimmed before sending; tag 0 calls setNotesConmment,
                            // tag 1 calls setLoadComment with the stored reply target, and any
                            // other value sends nothing.
                            switch (tag) {
                                case 0:
                                    setNotesConmment(et_conmment.getText().toString().trim());
                                    break;
                                case 1:
                                    setLoadComment(et_conmment.getText().toString().trim(), touser);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        doIntent(LoginContentActivity.class);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // own handling of Enter.
                return false;
            }
        });
        scrollView_allconmment = (ScrollView) findViewById(R.id.scrollView_allconmment);
        ll_jingcai_comment = (LinearLayout) findViewById(R.id.ll_jingcai_comment);
        myListview = (MyListView) findViewById(R.id.myListview);
        iv_mShare = (ImageView) findViewById(R.id.iv_mShare);
        clikZan = (RightImgLeftTextView) findViewById(R.id.note_detial_zan);
        clickColect = (RightImgLeftTextView) findViewById(R.id.note_detial_colection);
        clickComm = (RightImgLeftTextView) findViewById(R.id.note_detial_msg);
        noteTopBar = (TopActionBar) findViewById(R.id.note_detial_topbar);
        btnToTop = (Button) findViewById(R.id.btn_to_top_note);
    }

    /**
     * Clears messages already queued on mhandler when the screen stops, so those replies are not
     * applied to a stopped activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mhandler.removeCallbacksAndMessages(null);
    }
    /**
     * Every postMethod call in this class passes mhandler with one code, and the case of the same
     * number reads msg.obj as the raw JSON string. Case 0 fills the page, 2 to 5 toggle follow,
     * report, like and collect, 6 and 88 handle a new comment and a reply, and 7 handles deletion.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply result. Gson maps the JSON to YmyStatesBean; status "1" empties the box
                // and reloads the whole note so the new reply shows, anything else shows 评论失败.
                case 88:
                    String _comment_sub = (String) msg.obj;
                    YmyStatesBean ymyStatesBean1 = mGson.fromJson(_comment_sub, YmyStatesBean.class);
                    if (ymyStatesBean1 != null) {
                        if (ymyStatesBean1.getStatus().equals("1")) {
                            et_conmment.setText("");
                            loadData();
                        } else {
                            ToastUtil.showToast("评论失败");
                        }
                    } else {
                        ToastUtil.showToast("评论失败");
                    }
                    break;
                // Four nested checks guard the fill: outer status "1", a data object, inner status
                // "1", and inner data. A missing level shows 暂无数据, a bad outer status shows 请求错误,
                // and any exception thrown while filling is caught below and printed.
                case 0:
                    try {
                        String _result = (String) msg.obj;
                        Log.i("SuperNotesDetailedActiv","笔记详情的数据内容======" + _result);
                        Gson gson = new Gson();
                        dissMissLoadingView();
                        notesDetailedBean = gson.fromJson(_result, NotesDetailedBean.class);
                        if ("1".equals(notesDetailedBean.getStatus())) {
                            if (notesDetailedBean.getData() != null) {
                                dissMissLoadingView();
                                if ("1".equals(notesDetailedBean.getData().getStatus())) {
                                    if ( notesDetailedBean.getData().getData() != null) {
                                        // Held in a final local so the name, avatar and product
                                        // click listeners created below can read the author and
                                        // product fields later.
                                        final NotesDetailedBean.DataBean.SDataBean.VCMSContentListBean vcmsContentList = notesDetailedBean.getData().getData().getVCMSContentList();
                                        if (vcmsContentList != null) {
                                            notes_tv_title.setText(vcmsContentList.getTitle());
                                            UserGuid = vcmsContentList.getGuidCreatedUserID();
                                            title = vcmsContentList.getTitle();
                                            notes_tv_neme.setText(vcmsContentList.getCreateUserName());
                                            // The rank badge is loaded only when a rank image
                                            // address is present; otherwise the view is removed
                                            // from layout with GONE so no blank space remains.
                                            if (!TextUtils.isEmpty(vcmsContentList.getRankMark())) {
                                                iv_super_grade.setVisibility(View.VISIBLE);
                                                bitmapUtils.display(iv_super_grade, vcmsContentList.getRankMark());
                                            } else {
                                                iv_super_grade.setVisibility(View.GONE);
                                            }
                                            // Both the author name and the avatar open
                                            // SuperUserDetailedActivity with the author id under
                                            // the key "_kolId".
                                            notes_tv_neme.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent_tubiao = new Intent();
                                                    Bundle b = new Bundle();
                                                    b.putString("_kolId", vcmsContentList.getGuidCreatedUserID());
                                                    intent_tubiao.putExtras(b);
                                                    intent_tubiao.setClass(SuperNotesDetailedActivity.this, SuperUserDetailedActivity.class);
                                                    startActivity(intent_tubiao);
                                                }
                                            });

                                            // Glide loads the author picture cropped to a circle
                                            // by GlideCircleTransform, and falls back to the
                                            // default user icon if loading fails.
                                            Glide.with(SuperNotesDetailedActivity.this).load(vcmsContentList.getContentUserPic())
                                                    .error(R.mipmap.main_user_ic)
                                                    .transform(new GlideCircleTransform(SuperNotesDetailedActivity.this))
                                                    .into(notes_iv_tuxiang);
                                            notes_iv_tuxiang.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent_tubiao = new Intent();
                                                    Bundle b = new Bundle();
                                                    b.putString("_kolId", vcmsContentList.getGuidCreatedUserID());
                                                    intent_tubiao.putExtras(b);
                                                    intent_tubiao.setClass(SuperNotesDetailedActivity.this, SuperUserDetailedActivity.class);
                                                    startActivity(intent_tubiao);
                                                }
                                            });
                                            bitmapUtils.display(notes_iv_title, vcmsContentList.getPic());
                                            clickComm.setNameText(vcmsContentList.getCMSConmenttotal()+"");
                                            notes_tv_time.setText(vcmsContentList.getCreateDate());
                                            notes_tv_label.setText("#" + vcmsContentList.getClassName());
                                            // ISAttention "false" makes the follow button
                                            // INVISIBLE, keeping its space; "true" labels it from
                                            // the Weareabout flag; any other value leaves the
                                            // button untouched. A null value throws inside the
                                            // switch and ends this case at the catch, leaving the
                                            // rest of the page unfilled.
                                            String _istt = vcmsContentList.getISAttention();
                                            switch (_istt) {
                                                case "false":
                                                    super_bt_att.setVisibility(View.INVISIBLE);
                                                    break;
                                                case "true":
                                                    _wear = vcmsContentList.isWeareabout();
                                                    //是否跟随
                                                    if (_wear) {
                                                        super_bt_att.setText("关注");
                                                    } else {
                                                        super_bt_att.setText("已关注");
                                                    }
                                                    break;
                                            }
                                            //是否举报
                                            _report = vcmsContentList.isContentReportStatus();
                                            if (_report) {
                                                notes_tv_report.setText("已举报");
                                            } else {
                                                notes_tv_report.setText("举报");
                                            }
                                            // The note body is HTML text rendered through
                                            // setWebStyle; with no description the WebView is
                                            // hidden but still takes up its space.
                                            String _content = vcmsContentList.getDescription();
                                            if (_content != null) {
                                                setWebStyle(webview_content, _content);
                                            } else {
                                                webview_content.setVisibility(View.INVISIBLE);
                                            }
                                            //是否赞
                                            _Nzan = vcmsContentList.isContentLikeStatus();
                                            // The same like count is written to two views, the
                                            // bottom bar item and the count beside iv_zan, and
                                            // both show the selected icon when _Nzan is true.
                                            int _ZzanNumber = vcmsContentList.getLike();
                                            //赞的数量
                                            clikZan.setNameText(_ZzanNumber + "");
                                            tv_shopZan.setText(_ZzanNumber + "");
                                            if (_Nzan) {
                                                clikZan.setSelected(true);
                                                iv_zan.setImageResource(R.mipmap.super_zan_select);
                                            } else {
                                                clikZan.setSelected(false);
                                                iv_zan.setImageResource(R.mipmap.super_zan_default);
                                            }
                                            //是否收藏
                                            int _collectNumber = vcmsContentList.getAttentionTotal();
                                            _collect = vcmsContentList.isAttentionStatus();
                                            clickColect.setNameText(_collectNumber + "");
                                            String isMynote = vcmsContentList.getISAttention();
                                            switch (isMynote) {
                                                case "true":
                                                    if (_collect) {
                                                        clickColect.setSelected(true);
                                                    } else {
                                                        clickColect.setSelected(false);
                                                    }
                                                    break;
                                                case "false":
                                                    clickColect.setClickable(false);
                                                    break;
                                            }
                                            //商品
                                            if (vcmsContentList.getListShopProductsModel().size() != 0) {
                                                ll_supernotesdetailed_shop.removeAllViews();
                                                for (int i = 0; i < vcmsContentList.getListShopProductsModel().size(); i++) {
                                                    View view = LayoutInflater.from(SuperNotesDetailedActivity.this).inflate(R.layout.activity_notesdetailed_shopitem, null);
                                                    TextView tv_shop_title = (TextView) view.findViewById(R.id.notes_tv_shoptitle);
                                                    tv_shop_title.setText(vcmsContentList.getListShopProductsModel().get(i).getProductName());
                                                    view.setTag(vcmsContentList.getListShopProductsModel().get(i).getProductId() + "");
                                                    view.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            String _pro = (String) v.getTag();
                                                            Intent intent_detila = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("ProductId", _pro);
                                                            intent_detila.putExtras(bundle);
                                                            intent_detila.setClass(SuperNotesDetailedActivity.this, DetialActivity.class);
                                                            startActivity(intent_detila);
                                                        }
                                                    });
                                                    TextView notes_tv_shopPay = (TextView) view.findViewById(R.id.notes_tv_shopPay);
                                                    // Prices are rounded to two decimals, half up,
                                                    // before the yuan sign is added; for example a value
                                                    // of 19.9 shows as ￥19.90 and 5 as ￥5.00.
                                                    BigDecimal benwangjia = new BigDecimal(vcmsContentList.getListShopProductsModel().get(i).getLowestSalePrice());
                                                    benwangjia = benwangjia.setScale(2, BigDecimal.ROUND_HALF_UP);
                                                    notes_tv_shopPay.setText("￥" + benwangjia);

                                                    TextView notes_tv_shopeMarketPrice = (TextView) view.findViewById(R.id.notes_tv_shopeMarketPrice);
                                                    BigDecimal shichangjia = new BigDecimal(vcmsContentList.getListShopProductsModel().get(i).getMarketPrice());
                                                    shichangjia = shichangjia.setScale(2, BigDecimal.ROUND_HALF_UP);
                                                    notes_tv_shopeMarketPrice.setText("￥" + shichangjia);
                                                    // The market price is struck through to set it apart
                                                    // from the sale price shown above it.
                                                    notes_tv_shopeMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                    ImageView notes_iv_shop = (ImageView) view.findViewById(R.id.notes_iv_shop);
                                                    bitmapUtils.display(notes_iv_shop, notesDetailedBean.getData().getData().getVCMSContentList().getListShopProductsModel().get(i).getImageUrl());
                                                    ll_supernotesdetailed_shop.addView(view);
                                                }
                                            }
                                            //精彩评论
                                            if (vcmsContentList.getListWonderfulComment() != null) {
                                                ll_jingcai_comment.removeAllViews();
                                                for (int x = 0; x < vcmsContentList.getListWonderfulComment().size(); x++) {
                                                    View view = LayoutInflater.from(SuperNotesDetailedActivity.this).inflate(R.layout.activity_supernotes_commentitem, null);
                                                    final TextView comment_tv_name = (TextView) view.findViewById(R.id.comment_tv_name);
                                                    NotesDetailedBean.DataBean.SDataBean.ListWonderfulCommentBean listWonderfulCommentBean = vcmsContentList.getListWonderfulComment().get(x);
                                                    comment_tv_name.setText(listWonderfulCommentBean.getCreatedNickName());

                                                    ImageView iv_comment_usergrade = (ImageView) view.findViewById(R.id.iv_super_grade);
                                                    if (!TextUtils.isEmpty(listWonderfulCommentBean.getRankMark())) {
                                                        iv_comment_usergrade.setVisibility(View.VISIBLE);
                                                        bitmapUtils.display(iv_comment_usergrade, listWonderfulCommentBean.getRankMark());
                                                    } else {
                                                        iv_comment_usergrade.setVisibility(View.GONE);
                                                    }

                                                    TextView comment_tv_count = (TextView) view.findViewById(R.id.comment_tv_count);
                                                    comment_tv_count.setText(listWonderfulCommentBean.getCreatedDate());
                                                    TextView tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
                                                    tv_comment_content.setText(listWonderfulCommentBean.getDescription());
                                                    ImageView comment_iv_tuxiang = (ImageView) view.findViewById(R.id.comment_iv_tuxiang);

                                                    Glide.with(SuperNotesDetailedActivity.this).load(listWonderfulCommentBean.getUserCommentPic())
                                                            .error(R.mipmap.main_user_ic)
                                                            .transform(new GlideCircleTransform(SuperNotesDetailedActivity.this))
                                                            .into(comment_iv_tuxiang);

                                                    // The reply button keeps this comment's ID and
                                                    // ToUserID, opens the keyboard and sets tag to 1, so
                                                    // the next Enter in the shared box sends a reply to
                                                    // this comment instead of a new comment.
                                                    final String _conmment = listWonderfulCommentBean.getID();
                                                    final String _ToUser = listWonderfulCommentBean.getToUserID();
                                                    TextView tv_comment = (TextView) view.findViewById(R.id.iv_comment);
                                                    tv_comment.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                            comment_id = _conmment;
                                                            touser = _ToUser;
                                                            tag = 1;

                                                        }
                                                    });

                                                    final TextView notes_tv_lieknuber = (TextView) view.findViewById(R.id.notes_tv_lieknuber);
                                                    notes_tv_lieknuber.setText(listWonderfulCommentBean.getCMSLikeCommenttotal() + "");
                                                    // The like icon starts from the server's like state
                                                    // for this comment. The view's tag is unset at
                                                    // first, so setPingLunZan decides from _subZan until
                                                    // a successful request stores the last action in the
                                                    // tag.
                                                    notes_iv_sublike = (ImageView) view.findViewById(R.id.notes_iv_like);
                                                    final boolean _subZan = listWonderfulCommentBean.isLikeCommentStatus();
                                                    if (_subZan) {
                                                        notes_iv_sublike.setImageResource(R.mipmap.super_zan_select);
                                                    } else {
                                                        notes_iv_sublike.setImageResource(R.mipmap.super_zan_default);
                                                    }
                                                    final String _commentId = listWonderfulCommentBean.getID();
                                                    notes_iv_sublike.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The icon ignores clicks until setZanLoadData's
                                                            // callback turns them back on, which stops a second
                                                            // request from starting while one is in flight.
                                                            v.setClickable(false);
                                                            String _z = (String) v.getTag();
                                                            setPingLunZan((ImageView) v, _commentId, _z, notes_tv_lieknuber, _subZan);
                                                        }
                                                    });
                                                    // Reply preview for a featured comment. The label
                                                    // shows the total count, the 查看全部 row is shown only
                                                    // from four replies up, and at most the first three
                                                    // replies are drawn inline. For example, five
                                                    // replies give 共5条回复, a visible link and three rows,
                                                    // while two replies give two rows and no link.
                                                    if (listWonderfulCommentBean.getListSubCMSComment().size() != 0) {
                                                        int _second_size = listWonderfulCommentBean.getListSubCMSComment().size();
                                                        LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
                                                        ll_second.setTag(_commentId + "");
                                                        TextView tv_second_size = (TextView) view.findViewById(R.id.tv_second_size);
                                                        tv_second_size.setText("共" + _second_size + "条回复");

                                                        RelativeLayout rl_comment = (RelativeLayout) view.findViewById(R.id.rl_comment);
                                                        if (_second_size < 4) {
                                                            rl_comment.setVisibility(View.GONE);
                                                        } else {
                                                            rl_comment.setVisibility(View.VISIBLE);
                                                        }
                                                        TextView tv_second_all = (TextView) view.findViewById(R.id.tv_second_all);
                                                        tv_second_all.setText("查看全部>>");
                                                        // Opens NotesAllCommentActivity with this comment's
                                                        // id under "ID" and the note id under "ContentId" so
                                                        // it can list every reply.
                                                        tv_second_all.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent02 = new Intent();
                                                                Bundle bundle02 = new Bundle();
                                                                bundle02.putString("ID", _commentId + "");
                                                                bundle02.putString("ContentId", ContentId);
                                                                intent02.putExtras(bundle02);
                                                                intent02.setClass(SuperNotesDetailedActivity.this, NotesAllCommentActivity.class);
                                                                startActivity(intent02);
                                                            }
                                                        });
                                                        if (_second_size <= 3) {
                                                            for (int q = 0; q < _second_size; q++) {
                                                                View view_comment_second = LayoutInflater.from(SuperNotesDetailedActivity.this).inflate(R.layout.activity_conment_second, null);
                                                                TextView tv_second_conment = (TextView) view_comment_second.findViewById(R.id.tv_second_conment);
                                                                tv_second_conment.setText(listWonderfulCommentBean.getListSubCMSComment().get(q).getDescription());
                                                                ll_second.addView(view_comment_second);
                                                            }
                                                        } else {
                                                            for (int z3 = 0; z3 < 3; z3++) {
                                                                View view_comment_second = LayoutInflater.from(SuperNotesDetailedActivity.this).inflate(R.layout.activity_conment_second, null);
                                                                TextView tv_second_conment = (TextView) view_comment_second.findViewById(R.id.tv_second_conment);
                                                                tv_second_conment.setText(listWonderfulCommentBean.getListSubCMSComment().get(z3).getDescription());
                                                                ll_second.addView(view_comment_second);
                                                            }
                                                        }
                                                    }
                                                    ll_jingcai_comment.addView(view);
                                                }
                                            }

                                            //评论
                                            if (vcmsContentList.getListVCMSComment().size() != 0) {
                                                superNotesAllCommentAdapter = new SuperNotesAllCommentAdapter(SuperNotesDetailedActivity.this, notesDetailedBean, ContentId, et_conmment, SuperNotesDetailedActivity.this);
                                                myListview.setAdapter(superNotesAllCommentAdapter);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(SuperNotesDetailedActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(SuperNotesDetailedActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(SuperNotesDetailedActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(SuperNotesDetailedActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after any pass that does not throw, so a reply target chosen
                        // before the reload does not carry over to the next Enter.
                        tag = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Follow result. Status "1" inverts _wear and relabels the button; status "0"
                // shows the server's msg; any other status, or malformed JSON, changes nothing.
                case 2:
                    //跟随
                    String _guanzhu = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_guanzhu);
                        if ("1".equals(object.optString("status"))) {
                            _wear = !_wear;
                            if (_wear) {
                                super_bt_att.setText("关注");
                            } else {
                                super_bt_att.setText("已关注");
                            }
                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SuperNotesDetailedActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Report result, handled like follow: status "1" inverts _report and swaps the
                // label between 已举报 and 举报.
                case 3:
                    //举报
                    String _Report = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_Report);
                        if ("1".equals(object.optString("status"))) {
                            _report = !_report;
                            if (_report) {
                                notes_tv_report.setText("已举报");
                            } else {
                                notes_tv_report.setText("举报");
                            }

                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SuperNotesDetailedActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Like result. On status "1" the new count is read from data.status and written to
                // both like count views, and the icons follow the inverted _Nzan. For example, a
                // note at 7 likes that the user likes returns 8 there.
                case 4:
                    //点赞
                    String _bijiZan = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_bijiZan);
                        if ("1".equals(object.optString("status"))) {
                            JSONObject obj = object.getJSONObject("data");
                            int _Znumber = obj.getInt("status");
                            _Nzan = !_Nzan;
                            if (_Nzan) {
                                clikZan.setSelected(true);
                                clikZan.setNameText(_Znumber + "");
                                iv_zan.setImageResource(R.mipmap.super_zan_select);
                                tv_shopZan.setText(_Znumber + "");
                            } else {
                                clikZan.setSelected(false);
                                clikZan.setNameText(_Znumber + "");
                                iv_zan.setImageResource(R.mipmap.super_zan_default);
                                tv_shopZan.setText(_Znumber + "");
                            }

                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SuperNotesDetailedActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Collect result. On status "1" the count comes from data.status, _collect is
                // inverted and the bottom collect item is selected or cleared to match.
                case 5:
                    //收藏
                    String _res_collect = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(_res_collect);
                        if ("1".equals(object.optString("status"))) {
                            JSONObject obj = object.getJSONObject("data");
                            int _Cnumber = obj.getInt("status");
                            _collect = !_collect;
                            if (_collect) {
                                clickColect.setSelected(true);
                                clickColect.setNameText(_Cnumber + "");
                            } else {
                                clickColect.setSelected(false);
                                clickColect.setNameText(_Cnumber + "");
                            }

                        } else if ("0".equals(object.optString("status"))) {
                            String ResultHint = object.getString("msg");
                            Toast.makeText(SuperNotesDetailedActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // New comment result. Status "1" alone is not success: data must also be true, and
                // only then is the box emptied and the note reloaded; false shows 无权评论.
                case 6:
                    //评论
                    String _guidconmment = (String) msg.obj;
                    YmyStatesBean ymyStatesBean = mGson.fromJson(_guidconmment, YmyStatesBean.class);
                    if (ymyStatesBean.getStatus().equals("1")) {
                        if ((boolean) ymyStatesBean.getData()) {
                            et_conmment.setText("");
                            loadData();
                        } else {
                            Toast.makeText(SuperNotesDetailedActivity.this, "无权评论", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.showToast("评论失败");
                    }
                    break;
                // Delete result. Status "1" closes the dialog and finishes the screen; anything
                // else shows a retry toast and closes the dialog, leaving the note open.
                case 7:
                    //删除笔记
                    String cancleJson = (String) msg.obj;
                    if ("1".equals(mGson.fromJson(cancleJson, YmyStatesBean.class).getStatus())) {
                        noteEditDialog.dismiss();
                        SuperNotesDetailedActivity.this.finish();
                    } else {
                        showToast("取消失败，请稍后重试！");
                        noteEditDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Posts a reply to the comment in comment_id with action "5004", sending ToUser and the user
     * id only when logged in. The reply comes back to handler case 88, which reloads on success.
     */
    private void setLoadComment(String Description, String ToUser) {
        RequestParams params_comment = new RequestParams();
        params_comment.addBodyParameter("action", "5004");
        params_comment.addBodyParameter("ContentID", ContentId);
        params_comment.addBodyParameter("CommentID", comment_id);
        params_comment.addBodyParameter("Description", Description);
        if (isLogin()) {
            params_comment.addBodyParameter("UserID", sectionUtils.getGuid());
            params_comment.addBodyParameter("ToUser", ToUser);
            postMethod(YmyConfig.getSignUri("api/CmsContent/CmsContentInfo"), params_comment, mhandler, new int[]{88});
        } else {
            startActivity(new Intent(this, LoginContentActivity.class));
        }
    }

    /**
     * Renders HTML through StringUtils.toHtml with a null base URL. JavaScript is on, the cache is
     * off, and wide viewport with overview mode plus the single column layout fit the content to
     * the screen width over a transparent background.
     */
    private void setWebStyle(WebView wv, String data) {
        wv.clearView();
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        wv.setBackgroundColor(Color.TRANSPARENT); //设置背景
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.loadDataWithBaseURL(null, StringUtils.toHtml(data), "text/html", "utf-8", null);
        wv.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Binds the bottom bar, follow, report, like, share and comment box clicks to onClick. The top
     * bar's right view starts delete, its left view closes the screen.
     */
    @Override
    protected void setListener() {
        clickComm.setOnClickListener(this);
        super_bt_att.setOnClickListener(this);
        notes_tv_report.setOnClickListener(this);
        clikZan.setOnClickListener(this);
        clickColect.setOnClickListener(this);
        et_conmment.setOnClickListener(this);
        iv_zan.setOnClickListener(this);
        iv_mShare.setOnClickListener(this);
        noteTopBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    case R.id.top_bar_right_view2:
                        delMyNote();
                        break;
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Shows the back-to-top button after a release once the scroll offset is more than twice
        // the ScrollView's height, and hides it on release below that. For example, with an 800 px
        // tall view it appears after scrolling past 1600 px. While dragging, it hides within 30 px
        // of the top. Returning false lets the ScrollView still scroll.
        scrollView_allconmment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://滑动之后松手了
                        int totalLenth = view.getScrollY();//和view差多大
                        if (totalLenth > view.getHeight() * 2) {
                            if (btnToTop.getVisibility() == View.GONE) {
                                btnToTop.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (btnToTop.getVisibility() == View.VISIBLE) {
                                btnToTop.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE://正在滑动
                        int scrollY = view.getScrollY();
                        scrollView_allconmment.getChildAt(0).getMeasuredHeight();
                        //接近顶部时隐藏返回顶部按钮
                        if (scrollY < 30) {
                            btnToTop.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //返回顶部
        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView_allconmment.post(new Runnable() {

                    @Override
                    public void run() {
                        scrollView_allconmment.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                btnToTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for confirmation before deleting. Touches outside the dialog do not close it, cancel
     * only dismisses it, and confirm calls cancleColection while the dialog stays open until
     * handler case 7.
     */
    private void delMyNote() {
        noteEditDialog = new ChoiceDialog(this);
        noteEditDialog.setTitle("温馨提示！");
        noteEditDialog.setMessage("确定要删除该笔记？");
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteEditDialog.dismiss();
            }
        });
        noteEditDialog.setActionButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleColection();
            }
        });
        noteEditDialog.show();
    }

    /**
     * Despite its name this sends the delete request: action "1005" to the KolWorld endpoint with
     * the user id and note id, answered by handler case 7.
     */
    private void cancleColection() {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1005");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        params.addBodyParameter("ContentID", ContentId);
        postMethod(YmyConfig.getSignUri("api/Member/KolWorld"), params, mhandler, new int[]{7});
    }

    /**
     * Shows the loading view and requests the note detail with action "5001"; a logged-out user
     * sends an empty UserID so the reply carries no personal like or collect state. It runs on
     * create and after each accepted comment or reply, and the reply goes to handler case 0.
     */
    @Override
    public void loadData() {
        showLoadingView();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "5001");
        params.addBodyParameter("ContentID", ContentId);
        if(isLogin()){
            params.addBodyParameter("UserID", sectionUtils.getGuid());
        }else{
            params.addBodyParameter("UserID", "");
        }
        postMethod(YmyConfig.getSignUri("api/CmsContent/CmsContentInfo"), params, mhandler, new int[]{0});

    }

    /**
     * Left empty here; reloading goes through loadData directly.
     */
    @Override
    protected void reLoadData() {

    }

    /**
     * Left empty; this screen does not page its content.
     */
    @Override
    protected void loadMoreData() {

    }

    /**
     * Saves the raw JSON to a file on storage through YmyLogUtils and returns the string
     * unchanged.
     */
    @Override
    protected Object parseData(String json) {
        YmyLogUtils.saveFileToSDCardCustomDir(json,"logglll","notesdetailed.txt");
        return json;
    }

    /**
     * Like, follow, collect, comment and share require login and otherwise open
     * LoginContentActivity. iv_zan and the bottom like item both call setZan. Report opens its
     * confirmation first and leaves the login check to setReport.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zan:
                if (isLogin()) {
                    setZan();
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
            //关注
            case R.id.super_bt_att:
                if (isLogin()) {
                    setLike();
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
            case R.id.notes_tv_report:
                // The dialog asks to undo when _report is true and to report otherwise; confirm
                // calls setReport, which chooses the matching action from the same flag.
                final ChoiceDialog choiceDialog = new ChoiceDialog(this);
                choiceDialog.setTitle("");
                if (_report) {
                    choiceDialog.setMessage("您确定取消举报？");
                } else {
                    choiceDialog.setMessage("您确定举报笔记？");
                }
                choiceDialog.setCancleButton("取消");
                choiceDialog.setActionButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setReport();
                        choiceDialog.dismiss();
                    }
                });
                choiceDialog.show();
                break;
            //收藏
            case R.id.note_detial_colection:
                if (isLogin()) {
                    setCollect();
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
            case R.id.note_detial_zan:
                if (isLogin()) {
                    setZan();
                } else {
                    doIntent(LoginContentActivity.class);
                }

                break;
            // Opens the keyboard for a new top-level comment and sets tag to 0, so a reply target
            // picked earlier is not used by the next Enter.
            case R.id.note_detial_msg:
                if (isLogin()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    tag = 0;
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
            // Sharing needs the detail to be loaded; until then the click does nothing. It shares
            // the note title, a fixed text, the cover picture and a page address built from
            // ContentId, with results reported to notesShareListener.
            case R.id.iv_mShare:
                if (isLogin()) {
                    if (notesDetailedBean == null || notesDetailedBean.getData() == null || notesDetailedBean.getData().getData() == null
                            || notesDetailedBean.getData().getData().getVCMSContentList() == null) {
                        break;
                    }
                    String imgUrl = notesDetailedBean.getData().getData().getVCMSContentList().getPic();
                    new ShareAction(SuperNotesDetailedActivity.this)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.TENCENT)
                            .withTitle(title)
                            .withText("即日起,我们一起开始运动休闲的生活方式...")
                            .setCallback(notesShareListener).withMedia(new UMImage(this, imgUrl))
                            .withTargetUrl("http://wap.notes-app.example/module/superworld/noteDetail.aspx?noteId=" + ContentId)
                            .open();
                } else {
                    doIntent(LoginContentActivity.class);
                }
                break;
        }
    }

    //收藏
    private void setCollect() {
        // A null user id opens login; otherwise the action depends on _collect: "9008" when
        // already collected, "9007" when not.
        if (sectionUtils.getGuid() == null) {
            startActivity(new Intent(this, LoginContentActivity.class));
        } else if (_collect) {
            //取消收藏
            setLoadCollect("9008");
        } else {
            //收藏
            setLoadCollect("9007");
        }
    }

    /**
     * Posts collect or uncollect for this note with the user id as SupportGuid; the reply goes to
     * handler case 5.
     */
    public void setLoadCollect(String action) {
        RequestParams params_collect = new RequestParams();
        params_collect.addBodyParameter("SupportGuid", sectionUtils.getGuid());
        params_collect.addBodyParameter("ContentID", ContentId);
        params_collect.addBodyParameter("action", action);
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params_collect, mhandler, new int[]{5});
    }

    //举报
    private void setReport() {
        // Same choice as setCollect but for reporting: "9048" undoes an existing report, "9047"
        // files one.
        if (sectionUtils.getGuid() == null) {
            startActivity(new Intent(this, LoginContentActivity.class));
        } else if (_report) {
            //取消举报
            setLoadReport("9048");
        } else {
            //举报
            setLoadReport("9047");
        }
    }

    /**
     * A new SectionUtils is made here for the user id; the reply goes to handler case 3.
     */
    private void setLoadReport(String action) {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());
        params.addBodyParameter("ContentID", ContentId);
        params.addBodyParameter("action", action);
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, mhandler, new int[]{3});
    }

    //跟随
    private void setLike() {
        // Sends "9002" when _wear is true and "9004" when it is false. There is no login check
        // here, since onClick only calls this for a logged-in user.
        if (_wear) {
            //跟随
            setLoadLike("9002");
        } else {
            //取消跟随
            setLoadLike("9004");
        }
    }

    /**
     * Sends the reader's id as UserGuid and the author's id from the detail reply as KolUserGuid;
     * the reply goes to handler case 2.
     */
    private void setLoadLike(String action) {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());
        params.addBodyParameter("KolUserGuid", UserGuid);
        params.addBodyParameter("action", action);
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), params, mhandler, new int[]{2});
    }

    //点赞
    private void setZan() {
        // Sends "9022" when the note is already liked and "9021" otherwise.
        if (_Nzan) {
            setLoadZan("9022");
        } else {
            setLoadZan("9021");
        }
    }

    /**
     * Posts the like change for this note; the reply goes to handler case 4, which reads the new
     * count from it.
     */
    private void setLoadZan(String action) {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("SupportGuid", sectionUtils.getGuid());
        params.addBodyParameter("ContentID", ContentId);
        params.addBodyParameter("action", action);
        postMethod(YmyConfig.getSignUri("api/ExportWorld/ContentModel"), params, mhandler, new int[]{4});
    }
    //评论
    private void setNotesConmment(String inputdata) {
        // Posts a new top-level comment with action "5002"; this request names the note with the
        // key "ContentId", not "ContentID". The reply goes to handler case 6.
        if (isLogin()) {
            RequestParams params_user = new RequestParams();
            params_user.addBodyParameter("action", "5002");
            params_user.addBodyParameter("UserID", sectionUtils.getGuid());
            params_user.addBodyParameter("ContentId", ContentId);
            params_user.addBodyParameter("Description", inputdata);
            postMethod(YmyConfig.getSignUri("api/CmsContent/CmsContentInfo"), params_user, mhandler, new int[]{6});
        } else {
            startActivity(new Intent(this, LoginContentActivity.class));
        }
    }

    //评论点赞
    private void setPingLunZan(final ImageView imageView, final String Commentid, String pos, TextView tv, final boolean _subZan) {
        // Picks like or unlike for a comment. pos is the icon's tag: "5002" means the last
        // successful action was a like, so it sends "5003"; any other tag sends "5002". With no
        // tag it falls back on the server state: liked sends "5003", not liked sends "5002".
        if (!TextUtils.isEmpty(pos)) {
            if (pos.equals("5002")) {
                setZanLoadData("5003", imageView, Commentid, tv, _subZan);
            } else {
                setZanLoadData("5002", imageView, Commentid, tv, _subZan);
            }
        } else {
            if (_subZan) {
                setZanLoadData("5003", imageView, Commentid, tv, _subZan);
            } else {
                setZanLoadData("5002", imageView, Commentid, tv, _subZan);
            }
        }

    }

    /**
     * Sends a comment like or unlike straight through HttpUtils instead of the handler, because
     * the result only touches this row. Clicks on the icon are turned back on in both success and
     * failure. On status "1" the count is parsed from the TextView and moved by one, for example
     * "7" becomes 8 on a like, and the tag records the action for the next click.
     */
    private void setZanLoadData(final String action, final ImageView imageView, String Commentid, final TextView tv, final boolean _subZan) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserID", sectionUtils.getGuid());
        params.addBodyParameter("CommentID", Commentid);
        params.addBodyParameter("action", action);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri("api/CmsComment/CmsContentInfo"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
               imageView.setClickable(true);
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if ("1".equals(object.getString("status"))) {
                        if (action.equals("5002")) {
                            imageView.setImageResource(R.mipmap.super_zan_select);
                            int zan = Integer.parseInt(tv.getText().toString()) + 1;
                            tv.setText(zan + "");
                            imageView.setTag("5002");
                        } else {
                            imageView.setImageResource(R.mipmap.super_zan_default);
                            int cancel = Integer.parseInt(tv.getText().toString()) - 1;
                            tv.setText(cancel + "");
                            imageView.setTag("5003");
                        }
                    } else if ("0".equals(object.getString("status"))) {
                        String ResultHint = object.getString("msg");
                        Toast.makeText(SuperNotesDetailedActivity.this, ResultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                imageView.setClickable(true);
                Toast.makeText(SuperNotesDetailedActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a toast for each share outcome. One platform gets a 收藏成功啦 message, the others 分享成功啦. A
     * failure also logs the error message, and a cancel does nothing.
     */
    private UMShareListener notesShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(SuperNotesDetailedActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SuperNotesDetailedActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SuperNotesDetailedActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Public setters that let other code holding this activity aim the shared comment box.
     * setTag(1) together with setToUserId and setCommentId makes the next Enter send a reply.
     */
    public void setTag(int t) {
        tag = t;
    }

    public void setToUserId(String to) {
        touser = to;
    }

    public void setCommentId(String comm) {
        comment_id = comm;
    }
}
