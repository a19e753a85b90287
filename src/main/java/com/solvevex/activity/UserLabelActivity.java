/*
 * Edits the user's profile text and picks one label from a server list. onCreate calls loadData,
 * which posts action 1025. Case 0 of mhandler fills lableList and sets the grid adapter. The text
 * field starts from the intent's "Remark" extra. A TextWatcher keeps the character counter current
 * and opens a warning dialog once the text would pass 30 characters. The save button posts action
 * 1024 with the text and the tag of the selected grid button. Case 1 of mhandler then returns
 * result code 22 with the clicked label's Tagsname and closes.
 */
package com.solvevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.UserLabelAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.UserLabelBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLabelActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_tbb_title;
    private ImageView iv_tbb_back;
    private GridView gridview_label;
    private EditText et_label;
    private TextView tv_ed_number;
    private TextView btn_label;
    /**
     * Created in onCreate before loadData, which needs its getGuid for the request.
     */
    private SectionUtils sectionUtils;
    /**
     * Allocated in initView and appended to by each label-list reply. Its Sign flags mark which
     * item was clicked.
     */
    private ArrayList<UserLabelBean.DataBean> lableList;
    private UserLabelAdapter lableAdapter;
    /**
     * Tagsname of the last clicked grid item. It stays null until a click and is returned as the
     * "lable" extra.
     */
    private String lable;
    /**
     * Starts as the trimmed intent extra. While typing pushes the text past 30 characters, it
     * holds the first 30 characters, which the dialog buttons restore into the field.
     */
    private String Remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlabel);
        sectionUtils = new SectionUtils(this);
        // Called only after sectionUtils is assigned, because loadData reads the Guid from it.
        loadData();
    }

    @Override
    protected void initView() {
        lableList=new ArrayList<>();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
             // When extras are present they must carry "Remark", since trim is called on the
             // result.
             Remark = bundle.getString("Remark").trim();
        }

        iv_tbb_back = (ImageView) findViewById(R.id.iv_tbb_back);
        tv_tbb_title = (TextView) findViewById(R.id.tv_tbb_title);
        tv_tbb_title.setText("个人简介/标签");
        gridview_label = (GridView) findViewById(R.id.gridview_label);
        et_label = (EditText) findViewById(R.id.et_label);
        if(!StringUtils.isEmpty(Remark)){
            et_label.setText(Remark);
            // Puts the cursor after the preset text, not at the start.
            et_label.setSelection(Remark.length());
        }else {
            et_label.setHint("请编辑个人简介");
        }
        tv_ed_number = (TextView) findViewById(R.id.tv_ed_number);
        if(StringUtils.isEmpty(Remark)){
            tv_ed_number.setText("0");
        }else {
            // The counter starts at the preset length, e.g. "hello" gives 5.
            tv_ed_number.setText(""+(Remark.length()+0));
        }
        btn_label = (TextView) findViewById(R.id.btn_label);
    }
    @Override
    protected void onStop() {
        super.onStop();
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setListener() {
        iv_tbb_back.setOnClickListener(this);
        btn_label.setOnClickListener(this);
        // 输入事件
        et_label.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
                // start + count is where the inserted text ends. For example, pasting 3 characters
                // at index 29 gives 32 > 30, so Remark keeps characters 0 to 29. s is at least
                // that long, so subSequence(0, 30) is in range.
                if (start + count > 30) {
                    Remark = s.subSequence(0, 30).toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // This runs before onTextChanged for the same edit, so the dialog opens first, but
                // Remark is already trimmed by the time a button can be tapped.
                if (start + after > 30) {
                    stopEditNoteColection();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 0;
                // The counter shows the full length, which can exceed 30 until the dialog restores
                // the text.
                int number = num + s.length();
                if (number < 0) {
                    number = 0;
                }
                tv_ed_number.setText(number + "");
                // Moves the cursor to the end after every change, including the setText calls from
                // the dialog.
                et_label.setSelection(s.length());
            }
        });
        gridview_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every item is reset to "1" before the clicked one becomes "2".
                for (int i=0;i<lableList.size();i++){
                    lableList.get(i).Sign="1";
                }
                lableList.get(position).Sign="2";
                lableAdapter.notifyDataSetChanged();
                lable=lableList.get(position).Tagsname;
            }
        });
    }

    @Override
    protected void loadData() {
    // The loading view is dismissed only in case 0, and only when the reply parses to a non-null
    // bean.
    showLoadingView();
        RequestParams params=new RequestParams();
        params.addBodyParameter("action","1025");
        params.addBodyParameter("Guid",sectionUtils.getGuid());
        postMethod(YmyConfig.getSignUri("api/Member/Member"),params,mhandler,0);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_label:
                String type = "";
                // Reads the choice from the grid's child views, not from lable. Each child is a
                // LinearLayout whose first child is a Button. getChildCount covers only the views
                // currently laid out. The last selected button's tag wins, and type stays "" when
                // none is selected.
                for (int i = 0; i < gridview_label.getChildCount(); i++) {
                    LinearLayout ll_label = (LinearLayout) gridview_label.getChildAt(i);
                    Button btn = (Button) ll_label.getChildAt(0);
                    if (btn.isSelected()) {
                        type=(String) btn.getTag();
                    }
                }
                RequestParams params = new RequestParams();
                params.addBodyParameter("action", "1024");
                params.addBodyParameter("Guid", sectionUtils.getGuid());
                if(et_label.getText().toString().trim()!=null){
                    // Sends the trimmed field text as Remark, so spaces at either end are dropped.
                    params.addBodyParameter("Remark", et_label.getText().toString().trim());
                }else {
                    params.addBodyParameter("Remark","无");
                }
                params.addBodyParameter("Singature",type);
                // Tag 1 routes the reply to case 1 of mhandler, separate from the label-list reply
                // on 0.
                postMethod(YmyConfig.getSignUri("api/Member/Member"),params,mhandler,1);
                break;
            case R.id.iv_tbb_back:
                finish();
                break;
        }
    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String _userLabel = (String) msg.obj;
                    Gson gson = new Gson();
                    // Gson returns null for an empty reply, which skips the block and leaves the
                    // loading view up.
                    UserLabelBean userLabelBean = gson.fromJson(_userLabel, UserLabelBean.class);
                    if (userLabelBean!=null){
                        dissMissLoadingView();
                        // Appends instead of replacing, so a second reply would add duplicate
                        // labels before a fresh adapter is set.
                        lableList.addAll(userLabelBean.data);
                        lableAdapter = new UserLabelAdapter(UserLabelActivity.this,lableList);
                        gridview_label.setAdapter(lableAdapter);
                    }
                    break;
                case 1:
                    String _label = (String) msg.obj;
                    try {
                        JSONObject obj = new JSONObject(_label);
                        // getString throws when status is missing, and the catch below swallows
                        // it.
                        if ("1".equals(obj.getString("status"))) {
                            String _msg = obj.getString("msg");
                            Toast.makeText(UserLabelActivity.this, _msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("lable",lable);
                            intent.putExtras(bundle);
                            // The caller receives code 22 with "lable", which is null if no grid
                            // item was clicked.
                            setResult(22,intent);
                            finish();
                        } else if("0".equals(obj.getString("status"))){
                            String _msg = obj.getString("msg");
                            Toast.makeText(UserLabelActivity.this, _msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 限制字数以上的
     */
    private void stopEditNoteColection() {
        // Both buttons do the same thing: dismiss and put Remark back. Restoring 30 characters
        // gives start 0 plus after 30 = 30, which is not over 30, so the dialog does not reopen.
        final ChoiceDialog EditDialog = new ChoiceDialog(this);
        EditDialog.setTitle("温馨提示！");
        EditDialog.setMessage("字数超过限制");
        // With an outside tap disabled, the user has to pick one of the two buttons to leave the
        // dialog.
        EditDialog.setCanceledOnTouchOutside(false);
        EditDialog.setCancleActionButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.dismiss();
                et_label.setText(Remark);
            }
        });
        EditDialog.setActionButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog.dismiss();
                et_label.setText(Remark);
            }
        });
        EditDialog.show();
    }
}
