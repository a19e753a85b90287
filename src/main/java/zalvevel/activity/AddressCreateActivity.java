/*
 * Form for creating a new delivery address or editing an existing one, chosen by the intent's
 * "flag" extra. In create mode, loadData asks PersonalCenter.aspx for provinces (type "6").
 * AddressDao parses each reply into an AreaBeen array, and the handler loads it into a spinner.
 * Choosing a province requests its cities (type "7"), and choosing a city requests its districts
 * (type "8"). Choosing a district stores its zip code in postCode and writes the joined names into
 * the detail field. In edit mode the region picker is hidden and the fields are prefilled from the
 * passed UserAddress. Submit validates the form and posts type "2" (create) or "3" (edit).
 */
package zalvevel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import zalvevel.BeenDao.AddressDao;
import zalvevel.application.BaseActivity;
import zalvevel.application.Containt;
import zalvevel.been.AreaBeen;
import zalvevel.been.UserAddress;
import zalvevel.utils.SharedUtils;
import zalvevel.utils.StringUtils;

/**
 * 新建地址
 *
 */
public class AddressCreateActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Region picker, hidden in edit mode, where the stored address is edited directly.
     */
    private RelativeLayout layoutSelectAdd;

    private Spinner spinner1, spinner2, spinner3;

    private EditText etDetial, etPerson, etPhone, tvZipCode;

    private Button btSubmit, btCancle;

    /**
     * 动作标志编号：1 修改，2 新建
     */
    private int flag;

    /**
     * Address being edited; set only when flag is 1, and its id identifies the record on submit.
     */
    private UserAddress intentAdd;

    private HttpUtils httpUtils;

    private SharedUtils sharedUtils;

    /**
     * Sent as the "area" parameter. It comes from the selected district's zip code in create mode
     * and from getPostcode of the passed address in edit mode.
     */
    private String postCode;

    /**
     * Each value is both the handler's message code and the region level that the message fills.
     */
    private final int PRO_TAG = 0, CITY_TAG = 1, HOME_TAG = 2;

    /**
     * All three cases follow one pattern: turn the AreaBeen array into a name array, set it as the
     * spinner's adapter, and attach a listener that acts on the chosen item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRO_TAG:
                    final AreaBeen[] areaMsg = (AreaBeen[]) msg.obj;
                    String[] pros = new String[areaMsg.length];
                    for (int i = 0; i < areaMsg.length; i++) {
                        pros[i] = areaMsg[i].getName();
                    }

                    ArrayAdapter adapter = new ArrayAdapter(
                            AddressCreateActivity.this,
                            R.layout.address_spinner_item, R.id.spinner_item,
                            pros);
                    spinner1.setAdapter(adapter);
                    // A spinner reports its first item as selected once an adapter is set, so the
                    // first province's cities load without a tap, and the first city's districts
                    // follow the same way.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // The province id is sent as "sheng". "city" and "shi" tell AddressDao
                            // which array and name key to read from the reply.
                            getHomeMsg("7", CITY_TAG, areaMsg[position].getId(),
                                    null, "city",
                                    "shi");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    break;

                case CITY_TAG:
                    final AreaBeen[] cityMsg = (AreaBeen[]) msg.obj;
                    String[] citys = new String[cityMsg.length];
                    for (int i = 0; i < cityMsg.length; i++) {
                        citys[i] = cityMsg[i].getName();
                    }

                    ArrayAdapter cityAdapter = new ArrayAdapter(
                            AddressCreateActivity.this,
                            R.layout.address_spinner_item, R.id.spinner_item,
                            citys);
                    spinner2.setAdapter(cityAdapter);
                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // Districts are requested by city id alone, sent as "shi"; no province
                            // id goes with it.
                            getHomeMsg("8", HOME_TAG, null,
                                    cityMsg[position].getId(),
                                    "area", "xian");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    break;
                case HOME_TAG:
                    final AreaBeen[] homeMsg = (AreaBeen[]) msg.obj;
                    String[] home = new String[homeMsg.length];
                    for (int i = 0; i < homeMsg.length; i++) {
                        home[i] = homeMsg[i].getName();
                    }

                    ArrayAdapter homeAdapter = new ArrayAdapter(
                            AddressCreateActivity.this,
                            R.layout.address_spinner_item, R.id.spinner_item,
                            home);
                    spinner3.setAdapter(homeAdapter);
                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // The detail field is overwritten with the three names joined without
                            // separators; names "A", "B", "C" give "ABC" and place the cursor
                            // after it.
                            postCode = homeMsg[position].getZipCode();
                            String sheng = (String) spinner1.getSelectedItem();
                            String shi = (String) spinner2.getSelectedItem();
                            String qu = (String) spinner3.getSelectedItem();
                            String content = sheng + shi + qu;
                            etDetial.setText(content);
                            etDetial.setSelection(content.length());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        initCurrentView();
        Bundle bundle = getIntent().getExtras();
        // A missing "flag" reads as 0, which matches neither case, so nothing loads and submit
        // does nothing.
        flag = bundle.getInt("flag");
        switch (flag) {
            case 1:
                layoutSelectAdd.setVisibility(View.GONE);
                // 取出本条地址的信息
                intentAdd = (UserAddress) bundle
                        .getSerializable("addObj");
                etPerson.setText(intentAdd.getName());
                etPhone.setText(intentAdd.getPhone());
                tvZipCode.setText(intentAdd.getZipCode());
                etDetial.setText(intentAdd.getAddress());
                // Places the cursor at the end of the prefilled address.
                etDetial.setSelection(intentAdd.getAddress().length());
                // The zip field shows getZipCode while postCode takes getPostcode; these are two
                // separate values.
                postCode = intentAdd.getPostcode();
                showLog("postCode", "====>" + postCode);
                break;
            case 2:
                loadData();
                break;
        }
    }

    @Override
    protected void initCurrentView() {
        httpUtils = new HttpUtils();
        sharedUtils = new SharedUtils(this);

        initTitle(getResources().getString(R.string.newaddress));
        initBackBtn();
        layoutSelectAdd = (RelativeLayout) findViewById(R.id.layout_select_add);
        spinner1 = (Spinner) findViewById(R.id.spinner_prov);
        spinner2 = (Spinner) findViewById(R.id.spinner_city);
        spinner3 = (Spinner) findViewById(R.id.spinner_hom);
        etDetial = (EditText) findViewById(R.id.create_add_detail);
        etPerson = (EditText) findViewById(R.id.create_add_per);
        etPhone = (EditText) findViewById(R.id.create_add_phone);
        tvZipCode = (EditText) findViewById(R.id.create_add_zipcode);
        btSubmit = (Button) findViewById(R.id.create_add_submit);
        btSubmit.setOnClickListener(this);
        btCancle = (Button) findViewById(R.id.create_add_cancle);
        btCancle.setOnClickListener(this);

    }

    private void getHomeMsg(String type, final int hanldeTag, String parentId,
                            String shiId, final String arrayName, final String areaName) {
        String getProUrl = Containt.localUrl + "PersonalCenter.aspx";
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        // Null ids are left out, so the province request carries only "type".
        if (parentId != null) {
            params.addBodyParameter("sheng", parentId);
        }
        if (shiId != null) {
            params.addBodyParameter("shi", shiId);
        }

        httpUtils.send(HttpRequest.HttpMethod.POST, getProUrl, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // The parsed array travels in msg.obj; a parse error is only printed
                            // and sends nothing, so the spinner keeps its old items.
                            Message msg = new Message();
                            msg.what = hanldeTag;
                            msg.obj = AddressDao.getAreaMsg(
                                    responseInfo.result, arrayName, areaName);

                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure is only logged, so the spinner stays empty or keeps
                        // its old items.
                        showLog("pro fale", s);
                    }
                });
    }

    @Override
    protected void loadData() {
        getHomeMsg("6", PRO_TAG, null, null, "provice",
                "sheng");
    }

    private void createAddress(String typeValue, String addId,
                               final String successMsg, final String faileMsg) {
        String addUrl = Containt.localUrl + "PersonalCenter.aspx";
        // The detail text is not trimmed, unlike the other fields.
        String detial = etDetial.getText().toString();
        String person = etPerson.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String zipcode = tvZipCode.getText().toString().trim();
        String userId = sharedUtils.getUserId();

        // checkValue shows its own message on failure, so an invalid form sends nothing and just
        // returns.
        boolean value = checkValue(detial, person, phone, zipcode);
        if (value) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("type", typeValue);
            params.addBodyParameter("userId", userId);
            params.addBodyParameter("area", postCode);
            params.addBodyParameter("address", detial);
            params.addBodyParameter("zipCode", zipcode);
            params.addBodyParameter("name", person);
            params.addBodyParameter("phone", phone);
            // Every address is sent with isdefault "0".
            params.addBodyParameter("isdefault", "0");
            // addId only decides whether an id is sent; the value itself is read from intentAdd.
            if (addId != null) {
                params.addBodyParameter("id", intentAdd.getAddressId());
            }
            httpUtils.send(HttpRequest.HttpMethod.POST, addUrl, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                if ("200".equals(new JSONObject(
                                        responseInfo.result).getString("code"))) {
                                    // Only code "200" counts as success, and it closes the screen.
                                    // A reply without "code" throws and is shown as a failure.
                                    showToastShort(successMsg);
                                    finish();
                                } else {
                                    showToastShort(faileMsg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToastShort(faileMsg);
                            }

                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // The failure callback logs the error and shows the same failure text
                            // used for a rejected reply.
                            showLog("add  false", s);
                            showToastShort(faileMsg);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_add_submit:
                // Edit mode sends type "3" with the record id, and create mode sends type "2"
                // without one; any other flag does nothing.
                switch (flag) {
                    case 1:
                        createAddress("3", intentAdd.getAddressId(), "修改成功！",
                                "修改失败，请稍后重试！");
                        break;
                    case 2:
                        createAddress("2", null, "添加成功！", "添加失败，请稍后重试！");
                        break;
                }
                break;
            case R.id.create_add_cancle:
                finish();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. An empty zip
     * code is accepted; a non-empty one must pass checkPost. For example, a detail "x", a person
     * "y", a valid mobile number and an empty zip code return true.
     */
    private boolean checkValue(String detial, String person, String phone,
                               String zipcode) {
        boolean result = false;
        if (StringUtils.isEmpty(detial)) {
            showToastShort(getString(R.string.receive_add_empty));
        } else if (StringUtils.isEmpty(person)) {
            showToastShort(getString(R.string.receive_person_empty));
        } else if (!StringUtils.isMobileNO(phone)) {
            showToastShort(getString(R.string.input_right_phonenum));
        } else if (StringUtils.isEmpty(zipcode)) {
            result = true;
        } else if (StringUtils.checkPost(zipcode)) {
            result = true;
        } else {
            showToast("请输入正确的邮编！");
        }
        return result;
    }
}
