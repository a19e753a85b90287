/*
 * Screen for writing an article with a title, a chosen topic, a cover image, a rich-text body and
 * a list of attached products, then publishing it. Topics are fetched on start. Products come back
 * from a search screen and the cover or body images come from the take-photo base class.
 * Publishing validates the form into a DemandSubmitData, uploads the body images on a worker
 * thread when there are any, and sends the article. The results of both steps return through
 * demandHandler, which either opens the detail screen or restores the publish button.
 */
package com.solvevex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.okhttp.Request;
import com.solvevex.activity.base.TakePhotoBase;
import com.solvevex.adapter.GridTextviewAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.DemandSubmitData;
import com.solvevex.bean.DemandTopicBean;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.bean.SubmitPicResult;
import com.solvevex.bean.YmyStateDataBean;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.LogUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.service.HttpFileUpTool;
import com.solvevex.utils.CustomHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.utils.YmyLogUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.MyGridView;
import com.solvevex.widget.MyListView;
import com.solvevex.widget.MyTextView;
import com.solvevex.widget.RightImgLeftTextView;
import com.solvevex.widget.TopActionBar;
import com.solvevex.widget.richtext.FileUtils;
import com.solvevex.widget.richtext.InterceptLinearLayout;
import com.solvevex.widget.richtext.RichTextEditor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class NewDemandActivity extends TakePhotoBase implements View.OnClickListener {
    private Context context;
    private LinearLayout line_addImg;
    private LinearLayout line_rootView;
    /**
     * Set when the rich-text area is tapped and cleared when the title gains focus; the layout
     * listener only reacts to keyboard changes while it is true.
     */
    private boolean isEditTouch;
    /**
     * Remembers that a keyboard-sized height change was seen, so the add bar is hidden only on the
     * drop that follows a rise, not on every small layout pass.
     */
    private boolean isKeyBoardUp;
    private InterceptLinearLayout line_intercept;
    private BitmapUtils bpUtils;
    private FalseAndEmptyView exceptionView;
    private ImageView resetPage;

    private EditText et_name;//文章标题
    private RichTextEditor richText;
    private ImageView pageImageView;
    private ScrollView scrollView;
    private TopActionBar topActionBar;
    private MyGridView topicGridView;
    private MyListView demand_pro_listview;
    /**
     * Products picked through the search screen, in the order they were added; feeds both
     * DemandProAdapter and the product-id array sent on publish.
     */
    private  List<ProductItemBean> insertProList;
    //用于保存拍照图片的文件
    private  File mCameraImageFile;
    //拍照请求码
    private  final int REQUEST_CODE_CAPTURE_CAMEIA = 100;

    private final int REQUEST_CODE_PICK_IMAGE =200;

    /**
     * Holds the trimmed title during publish, and the first 40 characters once the title
     * overflows, which the overflow dialog writes back into the field.
     */
    private String artTitle;
    private ChoiceDialog backDialog;

    private CustomHelper customHelper;
    private DemandProAdapter proAdapter;
    private Gson gson;
    private PopupWindow pop = null;

    /**
     * Tells showImg whether the next taken photo is the cover (true) or a body image (false);
     * onClick sets it before the popup or product search opens.
     */
    private boolean isPage = false;

    /**
     * Chosen topic id and name, filled by a grid tap in initTopic; publishing refuses to proceed
     * while the id is empty.
     */
    private String classID;
    private String className;
    private GridTextviewAdapter adapter;

    /**
     * Created fresh on each publish tap and filled step by step; submitData serialises it, and the
     * handler reads its title and user id after a successful reply.
     */
    private DemandSubmitData demand;
    /**
     * Receives what 0 for the article submit reply, 2 for the image-upload reply from
     * submitImages' thread, and 9 for a submit with no reply; every failure path hides the loading
     * view and re-enables the publish button.
     */
    private Handler demandHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://文章提交
                    String demandSubJson = (String) msg.obj;
                    LogUtils.i("HttpFileUpTool", "handleMessage: " + demandSubJson);
                    // The reply is parsed twice: first only for the status, then as
                    // YmyStateDataBean to reach data.contentId, which is needed only on success.
                    YmyStatesBean demandSubBean = gson.fromJson(demandSubJson, YmyStatesBean.class);
                    if ("1".equals(demandSubBean.getStatus())) {
                        YmyStateDataBean dataBean = gson.fromJson(demandSubJson, YmyStateDataBean.class);
                        String contentId = dataBean.getData().getContentId();
                        Bundle b = new Bundle();
                        b.putString("ContentId",contentId);
                        // The new article's id goes to SuperNotesDetailedActivity in a Bundle
                        // under "ContentId".
                        doIntentFinish(b, SuperNotesDetailedActivity.class);
                        SCUtils.getScUtils().ymyWriteArticle(NewDemandActivity.this, demand.getTitle(), demand.getUserGuid(), className);
                    }else{
                        showToast("数据上传失败！");
                    }
                    // Runs after both success and failure, so the loading view never stays up once
                    // a submit reply arrives.
                    exceptionView.setLoadingLayoutShow(false);
                    topActionBar.setRightTextViewEnable(true);
                    break;
                case 2://图片发布
                    // The user left with "确认" while the photos uploaded: nothing is published.
                    if (isFinishing()) {
                        break;
                    }
                    String subPicResultJson = (String) msg.obj;
                    LogUtils.i("HttpFileUpTool", "subPicResultJson: " + subPicResultJson);
                    // An empty reply string is treated the same as a non-"1" status: toast, hide
                    // loading, re-enable publishing.
                    if (!TextUtils.isEmpty(subPicResultJson)) {
                        SubmitPicResult picResult = gson.fromJson(subPicResultJson, SubmitPicResult.class);
                        if ("1".equals(picResult.getStatus())) {
                            // The upload reply's data is handed to the editor, which builds the
                            // HTML body from it; that HTML becomes the description and the article
                            // is then submitted, whose reply comes back as what 0.
                            String des = richText.getRichEditHtmlData(picResult.getData());
                            LogUtils.i("HttpFileUpTool", "des: " + des);
                            demand.setDescription(des);
                            submitData();
                        }else{
                            showToast("发布失败！");
                            exceptionView.setLoadingLayoutShow(false);
                            topActionBar.setRightTextViewEnable(true);
                        }
                    }else{
                        showToast("发布失败！");
                        exceptionView.setLoadingLayoutShow(false);
                        topActionBar.setRightTextViewEnable(true);
                    }

                    break;
                // Only resets the screen; the description and other fields stay in the editor, so
                // the user can tap publish again.
                case 9://网络异常，提交没有回复
                    showToast("发布失败！");
                    exceptionView.setLoadingLayoutShow(false);
                    topActionBar.setRightTextViewEnable(true);
                    break;
            }
        }
    };

    private FileUtils mFileUtils;

    private String pageImgPath;
    private String pageImgName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the content when the keyboard opens, which is what lets the
        // global-layout listener in initRichEdit detect the keyboard by comparing heights.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//初始隐藏软键盘，键盘弹出时调整界面大小
        setContentView(R.layout.activity_new_demand);
        context = this;
        gson = new Gson();
        // The take-photo config layout is inflated but never attached to the screen; CustomHelper
        // is built from it and later driven by the popup's camera and album buttons.
        View contentView = LayoutInflater.from(this).inflate(R.layout.take_photo_config_layout, null);
        customHelper = CustomHelper.of(contentView);

    }

    @Override
    protected void initView() {
        bpUtils = new BitmapUtils(this);
        mFileUtils = new FileUtils(this);
        insertProList = new ArrayList<>();
        line_addImg = (LinearLayout) findViewById(R.id.line_addImg);
        line_rootView = (LinearLayout) findViewById(R.id.line_rootView);
        line_intercept = (InterceptLinearLayout) findViewById(R.id.line_intercept);
        exceptionView = (FalseAndEmptyView) findViewById(R.id.demand_exception_veiw);
        resetPage = (ImageView) findViewById(R.id.demand_main_img_edit);
        resetPage.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollview_demand);
        topActionBar = (TopActionBar) findViewById(R.id.new_demand_topbar);
        topicGridView = (MyGridView) findViewById(R.id.topic_grid_view);
        demand_pro_listview = (MyListView) findViewById(R.id.demand_pro_listview);
        pageImageView = (ImageView) findViewById(R.id.demand_main_img);
        et_name = (EditText) findViewById(R.id.et_name);
        richText = (RichTextEditor) findViewById(R.id.richText);
        initRichEdit();

        // The cover path and name are passed in by the caller; pageImgPath is later read back from
        // disk on publish, so the cover must exist there.
        if(getIntent() != null){
            pageImgPath = getIntent().getStringExtra("pageImgPath");
            pageImgName = getIntent().getStringExtra("pageImgName");
            pageImageView.setImageBitmap(mFileUtils.loadBitmapFromSDCard(pageImgPath));
        }

        // Topics are requested only when a connection exists at this point; reLoadData is empty,
        // so nothing requests them again later.
        if (isNetConnected()) {
            loadData();
        }
        proAdapter = new DemandProAdapter();
        demand_pro_listview.setAdapter(proAdapter);


        backDialog = new ChoiceDialog(this);
        backDialog.setTitle("");
        backDialog.setMessage("确定放弃编辑？");
        // setCancleActionButton carries "确认", which closes the screen; the other button, "取消",
        // only closes the dialog.
        backDialog.setCancleActionButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                finish();
            }
        });
        backDialog.setActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never leaves directly; it always asks through
        // backDialog first.
        if (backDialog != null) {
            backDialog.show();
        }
    }

    @Override
    protected void setListener() {
        topActionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    case R.id.top_bar_left_view:
                        if (backDialog != null) {
                            backDialog.show();
                        }
                        break;

                    case R.id.top_bar_right_view1://发布文章
                        // Checks run in order: topic, title, then body content. Each failed check
                        // shows a toast and returns before the loading view appears, so the button
                        // stays usable.
                        demand = new DemandSubmitData();

                        demand.setAction("9050");
                        SectionUtils sectionUtils = new SectionUtils(NewDemandActivity.this);
                        demand.setUserGuid(sectionUtils.getGuid());
                        demand.setFileType("4");
                        if (!StringUtils.isEmpty(classID)) {
                            demand.setClassID(classID);
                        } else {
                            showToast("请选择话题！");
                            return;
                        }


                        artTitle = et_name.getText().toString().trim();
                        if (!StringUtils.isEmpty(artTitle)) {
                            demand.setTitle(artTitle);
                        } else {
                            showToast("请输入文章标题！");
                            return;
                        }

                        // The summary is the first text block of the editor, or "" when the editor
                        // holds no text block.
                        List<String> texts = richText.getRichEditData().get("text");
                        if (texts.size() > 0) {
                            demand.setSummary(texts.get(0));
                        } else {
                            demand.setSummary("");
                        }

                        // The cover file is read whole from pageImgPath, and its bytes are turned
                        // into a String with the platform default charset to fill the ImageUrl
                        // field.
                        byte[] file = mFileUtils.loadFileFromSDCard(pageImgPath);

                        demand.setImageUrl(new String(file));
                        demand.setImageName(pageImgName);

                        //设置商品id
                        String[] strProduct = new String[insertProList.size()];
                        // Product ids are copied in list order, so removing a row before
                        // publishing drops its id here.
                        for (int i = 0; i < insertProList.size(); i++) {
                            strProduct[i] = insertProList.get(i).getProductId();
                        }
                        //插入商品id的String数组
                        demand.setStrProduct(strProduct);

                        List<String> contentUrls = richText.getRichEditData().get("imgUrls");

                        //新建一个String数组 用于传递数据 图片资源名列表
                        String[] imgListName = new String[contentUrls.size()];


                        // Keeps only the part after the last "/": "/sdcard/rich/abc.jpg" gives
                        // "abc.jpg". These names carry no index prefix, unlike the upload keys in
                        // submitImages.
                        for (int i = 0; i < contentUrls.size(); i++) {
                            String itemPath = contentUrls.get(i);
                            imgListName[i] = itemPath.substring(itemPath.lastIndexOf("/") + 1);
                        }
                        //插入内容图片资源名字列表
                        demand.setImageListName(imgListName);

                        //正文至少要有文字或图片
                        if (StringUtils.isEmpty(demand.getSummary()) && contentUrls.size() < 1) {
                            showToast("整个笔记至少有一条描述(文字，图片)");
                            return;
                        }

                        // One to ten images go through submitImages first, and the message-2
                        // handler then submits. With zero images the HTML is built right away with
                        // null. More than ten only shows a toast.
                        if (contentUrls.size() > 0 && contentUrls.size() <= 10) {
                            exceptionView.setLoadingLayoutShow(true);
                            topActionBar.setRightTextViewEnable(false);
                            submitImages(contentUrls);
                        } else if (contentUrls.size() < 1) {
                            exceptionView.setLoadingLayoutShow(true);
                            topActionBar.setRightTextViewEnable(false);
                            String des = richText.getRichEditHtmlData(null);
                            demand.setDescription(des);
                            submitData();
                        } else if (contentUrls.size() > 10) {
                            showToast("图片过大请到PC端发布！");
                            topActionBar.setRightTextViewEnable(true);
                        }
                        break;
                }
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s.length() - count + after is the length the text will have after this edit: a
                // 38-character title with 0 characters replaced by 5 gives 43, so the limit dialog
                // opens before the text changes.
                if (s.length() - count + after > 40) {
                    stopEditNoteColection();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text grows past 40 characters, the first 40 are saved. Typing 5
                // characters into a 38-character title gives 43, so artTitle becomes characters 0
                // to 39. Both dialog buttons put this saved text back into the field.
                if (s.length() > 40) {
                    artTitle = s.subSequence(0, 40).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = 0;
                number = number + s.length();
                // Keeps the cursor at the end after every change, including the setText made by
                // the limit dialog.
                et_name.setSelection(s.length());
            }
        });
    }

    /**
     * Builds a new dialog on every overflow. Both buttons restore artTitle, which holds 40
     * characters, so the resulting length is not above 40 and the restore itself does not reopen
     * the dialog.
     */
    private void stopEditNoteColection() {
        final ChoiceDialog EditDialog = new ChoiceDialog(this);
        EditDialog.setTitle("温馨提示！");
        EditDialog.setMessage("字数超过限制");
        // Touching outside cannot dismiss it, so the title is always cut back through one of the
        // two buttons.
        EditDialog.setCanceledOnTouchOutside(false);
        EditDialog.setCancleActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.dismiss();
                et_name.setText(artTitle);
            }
        });
        EditDialog.setActionButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.dismiss();
                et_name.setText(artTitle);
            }
        });
        EditDialog.show();
    }

    /**
     * Runs the blocking HttpFileUpTool.post off the main thread and hands its raw reply, possibly
     * empty, to demandHandler as what 2.
     */
    private void submitImages(final List<String> urls) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No form fields are sent with the upload; the empty map only fills the post
                // signature.
                HashMap<String, String> pa = new HashMap<>();

                // Kept in the editor's order, the order in which the reply lists the uploaded URLs.
                HashMap<String, File> uploadFiles = new LinkedHashMap<>();
                for (int i = 0; i < urls.size(); i++) {
                    String filepath = urls.get(i);
                    // Each upload key is the index glued to the file name, so "/a/x.jpg" and
                    // "/b/x.jpg" become "0x.jpg" and "1x.jpg". Without the prefix, two images with
                    // the same name would overwrite each other in the map.
                    String filename = getFileNameFromPath(i + "", filepath);
                    uploadFiles.put(filename, new File(filepath));
                }
                String submitPicresult = HttpFileUpTool.post(YmyConfig.getSignUri("api/UpLoadFile/UpLoadSourceImages"), pa, uploadFiles);
                LogUtils.i("HttpFileUpTool", "run: " + urls.size());
                LogUtils.i("HttpFileUpTool", "run: " + submitPicresult);
                Message msg = new Message();
                msg.what = 2;
                msg.obj =  submitPicresult;
                demandHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sends action "9050" and the whole DemandSubmitData as JSON in "des". The same JSON is also
     * written through YmyLogUtils under "demanddata" as "demand.txt".
     */
    private void submitData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "9050");
        params.addBodyParameter("des", gson.toJson(demand));
        LogUtils.i("HttpFileUpTool", "demand: " + gson.toJson(demand));
        YmyLogUtils.saveFileToSDCardCustomDir(gson.toJson(demand),"demanddata","demand.txt");
        // Passes demandHandler with 0, matching the handler's case 0 branch that reads the submit
        // reply.
        postMethod(YmyConfig.getSignUri("api/ExportWorld/SetContentModel"), params, demandHandler, 0);
    }

    /**
     * Trims the path, splits it on "/", and prefixes the last segment with i: ("2", " /p/q.png")
     * gives "2q.png".
     */
    private String getFileNameFromPath(String i, String filepath) {
        String[] temp = filepath.trim().split("/");
        String fileName = i + temp[temp.length - 1];
        return fileName;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clears only messages already queued; the upload thread can still post its reply after
        // this, which is why case 2 checks isFinishing.
        demandHandler.removeCallbacksAndMessages(null);
    }

    /**
     * classID and className are both read by the tapped position, from the adapter and from the
     * list, so the two stay paired as long as the adapter keeps the list order.
     */
    private void initTopic(final List<DemandTopicBean.DemandTopicItem> list) {
        adapter = new GridTextviewAdapter(getLayoutInflater(), list);
        topicGridView.setAdapter(adapter);
        topicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classID = adapter.getClassId(position);
                className = list.get(position).getClassName();
            }
        });

    }

    @Override
    protected void loadData() {
        // Asks for the topic list with action "9009". onError does nothing, so on failure the grid
        // stays empty and no topic can be chosen.
        OkHttpManager.Param action = new OkHttpManager.Param("action", "9009");
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/TitleModel"), new OkHttpManager.ResultCallback<DemandTopicBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DemandTopicBean response) {
                // Only a status of "1" fills the grid; any other status leaves it unset.
                if (response.getStatus().equals("1")) {
                    initTopic(response.getData().getList());
                }
            }
        }, action);
    }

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


    /**
     * 初始化图文编辑
     */
    private void initRichEdit() {
        RightImgLeftTextView img_addPicture = (RightImgLeftTextView) line_addImg.findViewById(R.id.img_addPicture);
        img_addPicture.setOnClickListener(this);
        RightImgLeftTextView img_takePicture = (RightImgLeftTextView) line_addImg.findViewById(R.id.img_takePicture);
        img_takePicture.setOnClickListener(this);
        //标题编辑框获取焦点时，让编辑标志隐藏
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isEditTouch = false;
                    line_addImg.setVisibility(View.GONE);
                }
            }
        });
        //点击图文编辑区时显示添加栏
        richText.setLayoutClickListener(new RichTextEditor.LayoutClickListener() {
            @Override
            public void layoutClick() {
                isEditTouch = true;
                line_addImg.setVisibility(View.VISIBLE);
            }
        });


        // The keyboard is detected by comparing heights: a root of 1920 and a content height of
        // 1100 gives 820, above 500, so the add bar shows. When the difference falls back to 500
        // or less, the bar hides and both flags reset.
        line_rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = line_rootView.getRootView().getHeight() - line_rootView.getHeight();
                // Ignored unless the body was tapped last, so opening the keyboard for the title
                // never shows the image and product bar.
                if (isEditTouch) {
                    if (heightDiff > 500) { // 大小超过500时，一般为显示虚拟键盘事件
                        isKeyBoardUp = true;
                        line_addImg.setVisibility(View.VISIBLE);
                    } else {
                        if (isKeyBoardUp) {
                            isKeyBoardUp = false;
                            isEditTouch = false;
                            line_addImg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the title and the editor with fixed sample text and three remote images.
     */
    private void getData() {
        //标题
        et_name.setText("模拟几条数据");
        richText.insertText("第一行");
        richText.insertText("接下来是张图片-王宝强");
        richText.insertImageByURL("http://baike.soso.com/p/20090711/20090711100323-24213954.jpg");
        richText.insertText("下面是一副眼镜");
        richText.insertImageByURL("http://img4.3lian.com/sucai/img6/230/29.jpg");

        richText.insertImageByURL("http://pic9.nipic.com/20100812/3289547_144304019987_2.jpg");

        richText.insertText("上面是一个树妖");

        richText.insertText("最后一行");
    }

    //从相机获取Intent
    private  Intent getTakePickIntent(File f) {
        // Camera intent that writes its photo to file f through EXTRA_OUTPUT.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //拍照一定要插入文件存储位置,
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    //通过时间为拍照图片命名
    private  String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' stays literal and the time goes to the second, so two calls within the
        // same second return the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks FileUtils to delete the editor's images on the way out, after any upload has
        // already been started from their paths.
        mFileUtils.deleteRichTextImage();
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            // The cover edit icon and the add-picture entry open the same popup; only the isPage
            // flag they set tells showImg where the photo goes.
            case R.id.demand_main_img_edit:
                isPage = true;
                initPopuWindow(true);
                pop.showAtLocation(line_addImg, Gravity.BOTTOM, 0, 0);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.img_addPicture:
                isPage = false;
                initPopuWindow(false);
                pop.showAtLocation(line_addImg, Gravity.BOTTOM, 0, 0);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;

            // img_takePicture opens the product search rather than a camera.
            case R.id.img_takePicture:
                isPage = false;
                insertPro();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }

    private void insertPro(){
        Bundle b = new Bundle();
        // Search is opened with bundle_flag 0 and the fixed keyword; request code 11 is the one
        // onActivityResult handles.
        b.putInt("bundle_flag", 0);
        //商品搜索关键字
        b.putString("keyWord","新款");
        doIntentForResult(SearchListActivity.class, b, 11);
    }

    /*
 * 初始化底部popupWindow
 * 用于设置界面的popupWindow
 */
    public  void  initPopuWindow(final boolean isPage){
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // Tapping the popup's root area closes it as well, the same as the cancel button.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The camera and album buttons share one handler; CustomHelper receives the tapped view to
        // tell them apart.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                customHelper.onClick(v, getTakePhoto(),isPage);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                customHelper.onClick(v, getTakePhoto(),isPage);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns no data, so nothing is added; a product picked twice is added
        // twice.
        if (data != null) {//判断data不为空

            switch (requestCode) {
                case 11://商品信息
                    ProductItemBean pro = (ProductItemBean) data.getExtras().getSerializable("pro");
                    insertProList.add(pro);
                    proAdapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //弹出框显示时将其关闭
        if(pop != null && pop.isShowing()){
            pop.dismiss();
        }

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first returned image is used.
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        String path = images.get(0).getPath();
        if (isPage) {

            // Unlike the body image names, this keeps the leading slash: "/sd/cover.jpg" gives
            // "/cover.jpg".
            pageImgName = path.substring(path.lastIndexOf("/"));
            pageImgPath = path;

            // Only the cover view changes; pageImgPath now points at the new photo, so publishing
            // reads that file.
            Glide.with(this).load(new File(images.get(0).getPath())).into(pageImageView);
            return;
        }
        // Body images go into the editor at its current position, and their local paths later
        // appear in the "imgUrls" list that publishing uploads.
        richText.insertImage(path);
    }

    /**
     * Lists insertProList with a recycled holder per row; each row has a delete icon that removes
     * its product.
     */
    class DemandProAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return insertProList.size();
        }

        @Override
        public Object getItem(int position) {
            return insertProList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ProHolder proHolder;
            if(convertView == null){
                 proHolder = new ProHolder();
                convertView = getLayoutInflater().inflate(R.layout.demand_pro_item,null);
                 proHolder.proImg = (ImageView) convertView.findViewById(R.id.demand_pro_img);
                 proHolder.proName = (TextView) convertView.findViewById(R.id.demand_pro_name);
                 proHolder.proPrice = (MyTextView) convertView.findViewById(R.id.demand_pro_price);
                 proHolder.proMarketprice = (MyTextView) convertView.findViewById(R.id.demand_pro_selled);
                proHolder.proDel = (ImageView) convertView.findViewById(R.id.demand_pro_del);
                convertView.setTag(proHolder);
            }else {
                proHolder = (ProHolder) convertView.getTag();
            }

            bpUtils.display(proHolder.proImg,insertProList.get(position).getPhoneUrl());
            proHolder.proName.setText(insertProList.get(position).getProductName());
            proHolder.proPrice.setMyText(insertProList.get(position).getLowestSalePrice());
            proHolder.proMarketprice.setMyText(insertProList.get(position).getMarketPrice());
            // The tag and listener are set again on each bind, so a recycled row deletes the
            // product now shown in it, not the one it showed before.
            proHolder.proDel.setTag(position);
            proHolder.proDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // pos is a primitive int, so this is remove(int index), removing by position
                    // rather than by matching an object.
                    insertProList.remove(pos);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ProHolder{
            private ImageView proImg;
            private TextView proName;
            private MyTextView proPrice;
            private MyTextView proMarketprice;
            private ImageView proDel;
        }
    }
}
