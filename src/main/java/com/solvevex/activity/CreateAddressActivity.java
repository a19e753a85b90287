/*
 * Lets the user create a shipping address, or edit or delete an existing one, depending on the
 * integer "bundle_flag" extra (0 creates, 1 edits). Each server request goes through postMethod
 * with a number that selects the cdHandler case handling its reply: 0 provinces, 1 cities, 2
 * towns, 3 create, 4 update, 5 delete, 6 loading the address under edit. Provinces, cities and
 * towns load as a chain, each reply requesting the children of its first entry. They back the
 * three lists of a popup picker, whose row clicks restart the chain below the clicked level. The
 * handler, the picker listeners and saveAddress all share flag, selectAreaID, areaPicked and the
 * three name strings, and saveAddress posts selectAreaID as the region.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solvevex.activity.base.BaseActivity;
import com.solvevex.adapter.SpinnerAdapter;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.bean.AddressCity;
import com.solvevex.bean.AddressContentItem;
import com.solvevex.bean.AddressHome;
import com.solvevex.bean.AddressList;
import com.solvevex.bean.AddressProvence;
import com.solvevex.bean.ReEditorAddressItem;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.dialog.ChoiceDialog;
import com.solvevex.utils.RegexpUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.FalseAndEmptyView;
import com.solvevex.widget.TopActionBar;

import java.util.ArrayList;
import java.util.List;

public class CreateAddressActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CreateAddressActivity";
    private TopActionBar topActionBar;
    private FalseAndEmptyView exceptionView;
    private EditText name, phone, home;
    private TextView tvArea;
    private LinearLayout delAddressLayout;
    private Gson gson;
    private PopupWindow choiceAddressPop;
    private RelativeLayout lable_createadd_area;
    private ListView listviewPro, listviewCity, listviewHome;
    /**
     * Backing lists of the province, city and town adapters; handler cases replace their contents
     * in place, so each adapter keeps the same list object.
     */
    private List<AddressContentItem> pList, cList, hList;
    private SpinnerAdapter adapter_provinve, adapter_city, adapter_town;
    // 省-市-县名称
    private String proName = "", cityName = "", homeName = "";
    // 选中的地区ID
    private String selectAreaID;
    // 区分是创建地址还是编辑地址的参数
    private int flag;
    private AddressContentItem proItem, cityItem, homeItem;
    /**
     * Server ID of the address under edit, filled by cdHandler case 6 and sent by both the update
     * request and the delete request.
     */
    private String ShippingId;
    private CheckBox cb_isDef;
    /**
     * Mirror of cb_isDef, sent as the string "true" or "false" in the IsDefault parameter.
     */
    private boolean isCheck = false;
    // 编辑地址时用户是否在选择框中点选过地区
    private boolean areaPicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
    }

    @Override
    protected void initView() {
        // The three lists are created empty before any request, so adapters and handler cases
        // always have a list to work on.
        gson = new Gson();
        pList = new ArrayList<AddressContentItem>();
        cList = new ArrayList<AddressContentItem>();
        hList = new ArrayList<AddressContentItem>();
        topActionBar = (TopActionBar) findViewById(R.id.address_top_bar);
        exceptionView = (FalseAndEmptyView) findViewById(R.id.new_address_exceptionview);
        name = (EditText) findViewById(R.id.manager_add_name);
        phone = (EditText) findViewById(R.id.manager_add_phone);
        lable_createadd_area = (RelativeLayout) findViewById(R.id.lable_createadd_area);
        tvArea = (TextView) findViewById(R.id.address_content);
        home = (EditText) findViewById(R.id.manager_add_home);
        cb_isDef = (CheckBox) findViewById(R.id.manager_address_isdef);
        delAddressLayout = (LinearLayout) findViewById(R.id.manager_address_del);
        // Without extras, flag stays 0 but nothing is requested, so the province list stays empty
        // until the area row is tapped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getInt("bundle_flag");
            // flag fixes the mode for the whole screen: 0 creates with action 1001, and 1 edits
            // with action 1002 and shows the delete row.
            switch (flag) {
                case 0:
                    topActionBar.setTopBarCenterTxt("创建地址");
                    getProvence(0);
                    break;
                case 1:
                    delAddressLayout.setVisibility(View.VISIBLE);
                    topActionBar.setTopBarCenterTxt("修改收货地址");
                    // Only the shipping ID of the passed item is used; the full address is fetched
                    // again with action 1005 and shown by cdHandler case 6. Provinces are not
                    // loaded here, so in edit mode the picker lists stay empty until the area row
                    // is first tapped.
                    AddressList.AddressData.DataItem editItem = (AddressList.AddressData.DataItem) bundle.getSerializable("editAddress");
                    getReEditAddress(editItem.getShippingId());
                    break;
            }
        }
        // cdHandler cases call these adapters, so they must exist before any reply is handled.
        adapter_provinve = new SpinnerAdapter(this, pList);
        adapter_city = new SpinnerAdapter(this, cList);
        adapter_town = new SpinnerAdapter(this, hList);
    }

    /**
     * Asks the server for the stored address with the given ID; the reply lands in cdHandler case
     * 6, which fills the form.
     */
    private void getReEditAddress(String shippingId) {
        SectionUtils sectionUtils = new SectionUtils(this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "1005");
        params.addBodyParameter("Guid", sectionUtils.getGuid());
        params.addBodyParameter("ShippingId", shippingId);
        postMethod(YmyConfig.getSignUri("api/Member/UseAdress"), params, cdHandler, new int[] {6});
    }

    @Override
    protected void setListener() {
        lable_createadd_area.setOnClickListener(this);
        delAddressLayout.setOnClickListener(this);
        topActionBar.setOnActionBarItemClickListener(new TopActionBar.OnTopActionBarItemClickListener() {
            @Override
            public void onItemViewClickListener(View v) {
                switch (v.getId()) {
                    // The left view leaves without saving; the right view saves, and the screen
                    // closes only after a successful reply in case 3 or 4.
                    case R.id.top_bar_left_view:
                        finish();
                        break;
                    case R.id.top_bar_right_view1:
                        saveAddress();
                        break;
                    default:
                        break;
                }
            }
        });
        // isCheck follows each change of the checkbox, including the setChecked call in cdHandler
        // case 6 once this listener is set.
        cb_isDef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops replies already queued on cdHandler but not yet handled, so a stopped screen does
        // not act on them.
        cdHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void reLoadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected Object parseData(String json) {
        // Logs and returns the reply text unchanged; no bean is built here.
        Log.i("createaddress", "parseData: " + json);
        return json;
    }

    /**
     * Bound to the thread that creates the activity and receives every reply; msg.what selects the
     * request kind and msg.obj holds the raw JSON text. A status of "1" means success in each
     * case.
     */
    private Handler cdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 初始化省
                    String provJson = (String) msg.obj;
                    // 1 when the request came from tapping the area row while the province list
                    // was empty, so the picker opens as soon as provinces arrive; 0 for the
                    // create-mode setup request.
                    int actionKind = msg.arg1;
                    AddressProvence provenceBean = gson.fromJson(provJson, AddressProvence.class);
                    if ("1".equals(provenceBean.getStatus())) {
                        pList.clear();
                        pList.addAll(provenceBean.getData().getProvince());
                        // Both modes preselect the first province and start the chain: provinces,
                        // then cities of that province (case 1), then towns of the first city
                        // (case 2). In edit mode selectAreaID keeps the loaded town ID until the
                        // user picks a row, and tvArea keeps the loaded text until the user
                        // confirms in the picker. The code assumes the province list is not empty.
                        switch (flag) {
                            case 0:
                                // 创建地址需要默认显示第一个省
                                getCitys(pList.get(0).getRegionId());
                                adapter_provinve.setOnItemSelect(0);
                                proName = pList.get(0).getRegionName();
                                break;
                            case 1:
                                getCitys(pList.get(0).getRegionId());
                                proName = pList.get(0).getRegionName();
                                adapter_provinve.setOnItemSelect(0);
                                break;
                        }
                        if (actionKind == 1) {
                            initPopWindowForCitys();
                            choiceAddressPop.showAtLocation(lable_createadd_area, Gravity.NO_GRAVITY, 0, 0);
                            choiceAddressPop.update();
                        }
                    } else {
                        // On failure all three lists are emptied and their adapters refreshed, so
                        // the picker shows nothing stale.
                        reSetData();
                    }
                    break;
                case 1:
                    // 市
                    String cityJson = (String) msg.obj;
                    // The status is read through the generic bean first, and the city bean is
                    // built only on success.
                    YmyStatesBean statesBean = gson.fromJson(cityJson, YmyStatesBean.class);
                    if ("1".equals(statesBean.getStatus())) {
                        AddressCity cityBean = gson.fromJson(cityJson, AddressCity.class);
                        cList.clear();
                        cList.addAll(cityBean.getData().getCity());
                        switch (flag) {
                            case 0:
                                getHome(cList.get(0).getRegionId());
                                adapter_city.setOnItemSelect(0);
                                cityName = cList.get(0).getRegionName();
                                break;
                            case 1:
                                getHome(cList.get(0).getRegionId());
                                cityName = cList.get(0).getRegionName();
                                adapter_city.setOnItemSelect(0);
                                break;
                        }
                        // In create mode, or after a row pick, falls back to the first city's ID,
                        // so a region ID exists even if the town request fails or the city has no
                        // towns. A successful case 2 overwrites it with the town ID.
                        if (flag == 0 || areaPicked) selectAreaID = cList.get(0).getRegionId();
                    } else {
                        showToast("网络开小差了，请重新获取！");
                    }
                    // Hides the loading layout shown by getCitys, on success and on failure alike.
                    exceptionView.setLoadingLayoutShow(false);
                    break;
                case 2:
                    // 县
                    String homeJson = (String) msg.obj;
                    YmyStatesBean townStatesBean = gson.fromJson(homeJson, YmyStatesBean.class);
                    if ("1".equals(townStatesBean.getStatus())) {
                        AddressHome townBean = gson.fromJson(homeJson, AddressHome.class);
                        hList.clear();
                        hList.addAll(townBean.getData().getXian());
                        switch (flag) {
                            case 0:
                                adapter_town.setOnItemSelect(0);
                                // Create-mode trace: first province A, its first city B and B's
                                // first town C give selectAreaID = C's ID and the area text
                                // "A/B/C".
                                selectAreaID = hList.get(0).getRegionId();
                                homeName = hList.get(0).getRegionName();
                                tvArea.setText(proName + "/" + cityName + "/" + homeName);
                                break;
                            case 1:
                                // In edit mode the loaded town ID and area text survive the
                                // initial chain; the first town replaces the ID only after a row
                                // pick.
                                if (areaPicked) selectAreaID = hList.get(0).getRegionId();
                                homeName = hList.get(0).getRegionName();
                                adapter_town.setOnItemSelect(0);
                                break;
                        }
                    } else {
                        // A failed town request leaves selectAreaID at the city ID set in case 1
                        // and shows an empty town column. homeName becomes empty, so a confirmed
                        // area text reads like "A/B/".
                        homeName = "";
                        hList.clear();
                        adapter_town.notifyDataSetChanged();
                    }
                    Log.i(TAG, "handleMessage:home " + homeJson);
                    exceptionView.setLoadingLayoutShow(false);
                    break;
                case 3:
                    String createJson = (String) msg.obj;
                    // Create, update and delete replies (cases 3 to 5) follow one pattern: on
                    // success a toast and finish, otherwise the server's message.
                    YmyStatesBean resoult = gson.fromJson(createJson, YmyStatesBean.class);
                    if ("1".equals(resoult.getStatus())) {
                        showToast("地址创建完成！");
                        finish();
                    } else {
                        showToast(resoult.getMsg());
                    }
                    break;
                case 4:
                    String resetJson = (String) msg.obj;
                    YmyStatesBean reset = gson.fromJson(resetJson, YmyStatesBean.class);
                    if ("1".equals(reset.getStatus())) {
                        showToast("地址修改完成！");
                        finish();
                    } else {
                        showToast(reset.getMsg());
                    }
                    break;
                case 5:
                    String delJson = (String) msg.obj;
                    YmyStatesBean delBean = gson.fromJson(delJson, YmyStatesBean.class);
                    if ("1".equals(delBean.getStatus())) {
                        showToast("地址删除成功！");
                        finish();
                    } else {
                        showToast(delBean.getMsg());
                    }
                    break;
                case 6:
                    String adJson = (String) msg.obj;
                    YmyStatesBean adState = gson.fromJson(adJson, YmyStatesBean.class);
                    // On failure the form keeps its initial content and ShippingId stays unset.
                    if (!"1".equals(adState.getStatus())) {
                        showToast(adState.getMsg());
                        break;
                    }
                    ReEditorAddressItem adBean = gson.fromJson(adJson, ReEditorAddressItem.class);
                    ReEditorAddressItem.EditAddressData addressItem = adBean.getData();
                    name.setText(addressItem.getShipName());
                    phone.setText(addressItem.getTelPhone());
                    tvArea.setText(addressItem.getNameShow());
                    ShippingId = addressItem.getShippingId();
                    home.setText(addressItem.getAddress());
                    cb_isDef.setChecked(addressItem.isDefault());
                    // This town ID becomes the region sent on save unless the user picks another
                    // row in the picker.
                    selectAreaID = addressItem.getTownId();
                    Log.i(TAG, "handleMessage: " + adJson);
                    break;
            }
        }
        
    };
    
    /**
     * Used when the province request fails: shows a toast and clears the lists of every level,
     * refreshing each adapter.
     */
    private void reSetData() {
        showToast("获取信息失败！");
        pList.clear();
        adapter_provinve.notifyDataSetChanged();
        cList.clear();
        adapter_city.notifyDataSetChanged();
        hList.clear();
        adapter_town.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lable_createadd_area:
                // If provinces are already loaded, the picker opens now. Otherwise they are
                // fetched with actionKind 1, so cdHandler case 0 opens the picker once they
                // arrive; in edit mode this is how the lists are first filled.
                if (!pList.isEmpty()) {
                    initPopWindowForCitys();
                    choiceAddressPop.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                    choiceAddressPop.update();
                } else {
                    getProvence(1);
                }
                break;
            case R.id.manager_address_del:
                // Deletion needs the ShippingId filled by case 6; the reply goes to cdHandler case
                // 5, which closes the screen on success.
                final ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.setTitle("");
                dialog.setMessage("确定删除该地址？");
                dialog.setActionButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SectionUtils sectionUtils = new SectionUtils(CreateAddressActivity.this);
                        RequestParams del = new RequestParams();
                        del.addBodyParameter("action", "1003");
                        del.addBodyParameter("Guid", sectionUtils.getGuid());
                        del.addBodyParameter("ShippingId", ShippingId);
                        postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), del, cdHandler, new int[] {5});
                        dialog.dismiss();
                    }
                });
                dialog.setCancleButton("取消");
                dialog.show();
                break;
        }
    }
    
    /**
     * A ParentId of "0" sends no request and only empties the town list without refreshing its
     * adapter. Otherwise the loading layout is shown and the reply goes to cdHandler case 2.
     */
    private void getHome(String PId) {
        if (!"0".equals(PId)) {
            exceptionView.setLoadingLayoutShow(true);
            RequestParams params = new RequestParams();
            params.addBodyParameter("action", "2002");
            params.addBodyParameter("ParentId", PId);
            postMethod(YmyConfig.getSignUri("api/Public/Public"), params, cdHandler, new int[] {2});
        } else {
            hList.clear();
        }
    }
    
    /**
     * A ParentId of "0" sends no request and only empties the city list without refreshing its
     * adapter. Otherwise the loading layout is shown and the reply goes to cdHandler case 1.
     */
    private void getCitys(String PId) {
        if (!"0".equals(PId)) {
            exceptionView.setLoadingLayoutShow(true);
            RequestParams params = new RequestParams();
            params.addBodyParameter("action", "2001");
            params.addBodyParameter("ParentId", PId);
            postMethod(YmyConfig.getSignUri("api/Public/Public"), params, cdHandler, new int[] {1});
        } else {
            cList.clear();
        }
    }
    
    /**
     * Loads every province; the trailing value is the actionKind that case 0 reads from msg.arg1.
     */
    private void getProvence(int actionKind) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "2000");
        postMethod(YmyConfig.getSignUri("api/Public/Public"), params, cdHandler, new int[] {0, actionKind});
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure with a toast: receiver name, then
     * (edit only) a region other than "0", then a mobile number accepted by
     * RegexpUtils.isMobileNO, then the detailed address. Zipcode is always sent empty.
     */
    private void saveAddress() {
        SectionUtils sectionUtils = new SectionUtils(this);
        String uname = name.getText().toString().trim();
        String address = home.getText().toString().trim();
        String pnum = phone.getText().toString().trim();
        switch (flag) {
            case 0:
                if (!StringUtils.isEmpty(uname)) {
                    if (RegexpUtils.isMobileNO(pnum)) {
                        if (!StringUtils.isEmpty(address)) {
                            RequestParams cP = new RequestParams();
                            cP.addBodyParameter("action", "1001");
                            cP.addBodyParameter("Guid", sectionUtils.getGuid());
                            cP.addBodyParameter("ShipName", uname);
                            cP.addBodyParameter("RegionId", selectAreaID);
                            cP.addBodyParameter("Address", address);
                            cP.addBodyParameter("TelPhone", pnum);
                            cP.addBodyParameter("Zipcode", "");
                            // Concatenating the boolean gives the string "true" or "false".
                            cP.addBodyParameter("IsDefault", isCheck + "");
                            postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), cP, cdHandler, new int[] {3});
                        } else {
                            home.requestFocus();
                            showToast("请输入详细地址！");
                        }
                    } else {
                        showToast("请输入正确的手机号码！");
                        phone.requestFocus();
                    }
                } else {
                    showToast("请输入收货人信息！");
                    name.requestFocus();
                }
                
                break;
            case 1:
                if (!StringUtils.isEmpty(uname)) {
                    // A selectAreaID of "0" means no region; this check exists only in edit mode.
                    if (!"0".equals(selectAreaID)) {
                        if (RegexpUtils.isMobileNO(pnum)) {
                            if (!StringUtils.isEmpty(address)) {
                                RequestParams resetP = new RequestParams();
                                resetP.addBodyParameter("action", "1002");
                                resetP.addBodyParameter("Guid", sectionUtils.getGuid());
                                resetP.addBodyParameter("ShippingId", ShippingId);
                                resetP.addBodyParameter("ShipName", uname);
                                resetP.addBodyParameter("RegionId", selectAreaID);
                                resetP.addBodyParameter("Address", address);
                                resetP.addBodyParameter("TelPhone", pnum);
                                resetP.addBodyParameter("Zipcode", "");
                                resetP.addBodyParameter("IsDefault", isCheck + "");
                                postMethod(YmyConfig.getSignUri("api/Member/UserAdrees"), resetP, cdHandler, new int[] {4});
                            } else {
                                home.requestFocus();
                                showToast("请输入详细地址！");
                            }
                        } else {
                            showToast("请输入正确的手机号码！");
                            phone.requestFocus();
                        }
                    } else {
                        showToast("请选择所在地区！");
                    }
                } else {
                    showToast("请输入收货人信息！");
                    name.requestFocus();
                }
                
                break;
        }
    }
    
    /**
     * 显示城市选择框
     */
    public void initPopWindowForCitys() {
        // A new popup and view are built on every opening, but they reuse the three adapters, so
        // the loaded lists and earlier selections carry over.
        View layout = LayoutInflater.from(this).inflate(R.layout.create_address_pop, null);
        listviewPro = (ListView) layout.findViewById(R.id.listview_pro);
        listviewCity = (ListView) layout.findViewById(R.id.listview_city);
        listviewHome = (ListView) layout.findViewById(R.id.listview_home);
        layout.invalidate();
        choiceAddressPop = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        /** ******城市选择框的按钮事件******* */
        TextView btn_city_canle = (TextView) layout.findViewById(R.id.pickcitycancle);
        TextView pickcityconfirm = (TextView) layout.findViewById(R.id.pickcityconfirm);
        
        btn_city_canle.getPaint().setFakeBoldText(true);
        
        // Cancel only closes the picker: selectAreaID and the three names keep whatever row clicks
        // set, and the area text is left unchanged.
        btn_city_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                choiceAddressPop.dismiss();
            }
        });
        
        pickcityconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                choiceAddressPop.dismiss();
                // proName, cityName and homeName are updated by row clicks before confirm. Confirm
                // only copies them into the visible text, in edit mode only after a row pick.
                if (flag == 0 || areaPicked) tvArea.setText(proName + "/" + cityName + "/" + homeName);
            }
        });
        
        listviewPro.setAdapter(adapter_provinve);
        listviewCity.setAdapter(adapter_city);
        listviewHome.setAdapter(adapter_town);
        
        // A province click restarts the chain below it: case 1 then selects that province's first
        // city and case 2 its first town, each updating selectAreaID because areaPicked is now
        // true.
        listviewPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_provinve.setOnItemSelect(position);
                areaPicked = true;
                getCitys(pList.get(position).getRegionId());
                proName = pList.get(position).getRegionName();
            }
            
        });
        
        listviewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_city.setOnItemSelect(position);
                areaPicked = true;
                // selectAreaID takes the city's ID at once and is replaced by the first town's ID
                // when the town reply succeeds.
                getHome(cList.get(position).getRegionId());
                cityName = cList.get(position).getRegionName();
                selectAreaID = cList.get(position).getRegionId();
            }
            
        });
        
        listviewHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter_town.setOnItemSelect(position);
                areaPicked = true;
                // A town click ends the chain; its ID is what save sends as RegionId.
                selectAreaID = hList.get(position).getRegionId();
                homeName = hList.get(position).getRegionName();
            }
        });
    }
    
    /**
     * Linear search returning the index of the first item whose region ID equals Id, or -1 when
     * none matches.
     */
    private int getEditPos(List<AddressContentItem> list, String Id) {
        for (int i = 0; i < list.size(); i++) {
            if (Id.equals(list.get(i).getRegionId())) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 使返回键关闭城市选择框
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the picker is showing, back closes it and is consumed instead of leaving the
            // screen.
            if (choiceAddressPop != null && choiceAddressPop.isShowing()) {
                choiceAddressPop.dismiss();
                handled = true;
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }
}
