/*
 * Lets a shopper pick a product's specification values and a quantity, then either add the chosen
 * SKU to the cart or go to a payment screen. The launch extras supply the product, the supplier
 * and a mode flag. loadSize fetches the attribute rows, and initSizeView builds one tag row per
 * attribute. A tap that completes every row calls getPriceFromSKU, and its response sets the
 * price, the stock and hasSelectAttr. The quantity buttons and toAction rely on that state, so
 * both need a successful SKU lookup first.
 */
package com.solvevex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.base.YMYActivity;
import com.solvevex.app.product.ProAddCartResult;
import com.solvevex.app.product.ProDeticalFactory;
import com.solvevex.app.product.ProMsgBean;
import com.solvevex.app.product.ProSizeBean;
import com.solvevex.app.product.ProSizeSelectedBean;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.CartSubmitData;
import com.solvevex.library.SCUtils;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.PriceUtils;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.GlideUtils;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.ToastUtil;
import com.solvevex.view.FlowLayout;
import com.solvevex.view.TagAdapter;
import com.solvevex.view.TagFlowLayout;

import java.util.HashMap;

/**
 * 商品规格选择页面
 */

public class PropertyActivity extends YMYActivity {


    @BindView(R.id.select_pro_img)
    ImageView proImg;
    @BindView(R.id.pro_price)
    TextView proPrice;
    @BindView(R.id.pro_story)
    TextView proStoreValue;
    @BindView(R.id.pro_selected)
    TextView proSelectAttr;
    @BindView(R.id.select_pro_del)
    ImageView proSelectClose;
    @BindView(R.id.btn_property_reduce)
    Button proCountSub;
    @BindView(R.id.btn_property_num_edit)
    Button proCountValue;
    @BindView(R.id.btn_property_add)
    Button proCountAdd;
    @BindView(R.id.btn_property_to_cart)
    Button btnToCart;
    @BindView(R.id.btn_property_to_pay)
    Button btnToPay;
    @BindView(R.id.btn_proper_sure)
    Button btnCommit;
    @BindView(R.id.layout_action_container)
    LinearLayout actionChooseLayout;
    @BindView(R.id.btn_action_cover)
    Button btnActionDisAble;
    @BindView(R.id.property_attr_container)
    LinearLayout attrContainer;
    private int fromKind;//来源类型，用于区分显示的按钮和确定时的操作
    /**
     * 从详情页面这里获得的商品信息
     */
    private ProMsgBean.DataBean.ListBean proMsg;

    private Gson mGson;
    private SectionUtils mSection;
    /**
     * Stock of the currently resolved SKU. It stays 0 until a SKU response succeeds, so the add
     * button and toAction refuse to go on before then.
     */
    private int store = 0;

    /**
     * 集合放AttrIDs
     */
    private HashMap<Integer, String> selAttrIDs;
    /**
     * 集合放AttrValue
     */
    private String[] selAttrStrs;
    /**
     * 规格数据
     */
    private ProDeticalFactory factory;
    private boolean hasSelectAttr = false;//判定有没有选取商品规格
    private ProSizeSelectedBean selResult;
    private int skuRequestSeq = 0;//最近一次规格价格请求的序号
    /**
     * Supplier id from the launch extras. It is copied into the cart payload and passed to both
     * analytics calls.
     */
    private String supplierid;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_property;
    }

    /**
     * Reads the launch extras and sets up the window before any network call. loadSize runs last
     * because its request needs proMsg for the product id.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // This dialog-style window fills the screen instead of wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); //设置对话框的大小
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        factory = new ProDeticalFactory();

        mSection = new SectionUtils(mContext);
        mGson = new Gson();
        // Extras keys: "proAttr" holds the product bean, "supplierid" the supplier, and
        // "bundle_flag" the mode that decides which buttons show.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            proMsg = (ProMsgBean.DataBean.ListBean) b.getSerializable("proAttr");
            supplierid = b.getString("supplierid");

            GlideUtils.getGlideUtils().disPlaySize(this, proImg, proMsg.getImg(), R.dimen.x90);//加载商品图片
            PriceUtils.doubleToPrice(proPrice, proMsg.getLowestSalePrice());//设置商品价格
            proStoreValue.setText("库存" + proMsg.getZongkucun() + "件");//设置商品库存
            fromKind = b.getInt("bundle_flag");
            // Mode 1 shows the cart/pay button pair. Modes 2 and 3 show only the confirm button,
            // which later passes the same mode to toAction (2 adds to cart, 3 goes to pay). Other
            // values leave the layout's default visibility.
            switch (fromKind) {
                case 1:
                    btnCommit.setVisibility(View.GONE);
                    actionChooseLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    btnCommit.setVisibility(View.VISIBLE);
                    actionChooseLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    btnCommit.setVisibility(View.VISIBLE);
                    actionChooseLayout.setVisibility(View.GONE);
                    break;

            }
        }
        loadSize();
    }

    /**
     * 获取商品规格
     */
    protected void loadSize() {
        SectionUtils mSection = new SectionUtils(this);
        HashMap<String, String> params = new HashMap<>();
        // The action code picks the specification-list operation on the shared product endpoint.
        // getPriceFromSKU posts to the same URL with a different action.
        params.put("action", "400012");
        params.put("ProductId", proMsg.getProductId());
        params.put("Guid", mSection.getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProSizeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(PropertyActivity.this, ResourceUtils.getString(PropertyActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProSizeBean response) {
                // Only status 1 fills the factory and builds the rows. Any other status leaves
                // attrContainer empty, so no SKU can be chosen and toAction stops at the "请选择规格"
                // check.
                if (response.getStatus() == 1) {

                    factory.setSizeData(response.getData());
                    initSizeView();
                } else {
                    ToastUtils.showShortRelease(PropertyActivity.this.mContext, "暂无可选规格！");
                }
            }
        }, params);
    }

    /**
     * 设置规格标签
     */
    private void initSizeView() {
        // The ID map starts empty and gains one key per row the user taps. The array is sized to
        // the row count. Reading index 0 below expects every attribute to have at least one value.
        selAttrIDs = new HashMap<>();
        selAttrStrs = new String[factory.getSkuSize()];
        for (int i = 0; i < factory.getSkuSize(); i++) {
            View attrLayout = getLayoutInflater().inflate(R.layout.property_container, null);
            TextView attrName = (TextView) attrLayout.findViewById(R.id.attr_name);
            TagFlowLayout tagLayout = (TagFlowLayout) attrLayout.findViewById(R.id.attr_value_container);

            attrName.setText(factory.getSkuList().get(i).getAttributeName());
            // The row index stored as the tag is read back in the click listener to find which
            // attribute row was tapped.
            tagLayout.setTag(i);
            selAttrStrs[i] = factory.getSkuList().get(i).getAttributeValue().get(0).getValueStr();
            //供点击回调中刷新使用
            final TagAdapter tagAdapter = new TagAdapter<ProSizeBean.DataBean.ListskuBean.AttributeValueBean>(factory.getSkuList().get(i).getAttributeValue()) {
                @Override
                public View getView(FlowLayout parent, int position, ProSizeBean.DataBean.ListskuBean.AttributeValueBean attribute) {
                    View view = getLayoutInflater().inflate(R.layout.tv_border_selector, parent, false);
                    TextView item = (TextView) view.findViewById(R.id.pro_attr_item);
                    item.setText(attribute.getValueStr());
                    item.setSelected(attribute.isSelect());
                    return view;
                }
            };
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    int layoutPos = (int) parent.getTag();
                    //只允许单次点一个
                    for (int i = 0; i < factory.getSkuList().get(layoutPos).getAttributeValue().size(); i++) {
                        factory.getSkuList().get(layoutPos).getAttributeValue().get(i).setSelect(false);
                    }
                    factory.getSkuList().get(layoutPos).getAttributeValue().get(position).setSelect(true);
                    tagAdapter.notifyDataChanged();

                    // Keys are row indexes, so re-tapping a row replaces its entry and the map
                    // size counts distinct rows chosen. For example, with two rows, tapping row 0
                    // twice gives size 1. Only a tap in row 1 brings it to 2 and fires the price
                    // request.
                    selAttrIDs.put(layoutPos, factory.getSkuList().get(layoutPos).getAttributeValue().get(position).getSpecId());
                    selAttrStrs[layoutPos] = factory.getSkuList().get(layoutPos).getAttributeValue().get(position).getValueStr();

                    if (selAttrIDs.size() == factory.getSkuList().size()) {
                        getPriceFromSKU(selAttrIDs);//选中属性，获得相应属性价格和库存
                    }

                    return true;
                }
            });
            attrContainer.addView(attrLayout);
        }
    }

    /**
     * 选择属性获取相应的属性价格和库存
     *
     * @param ids
     */
    private void getPriceFromSKU(HashMap<Integer, String> ids) {
        // Each request takes a new number, and its callback keeps a copy. For example, if requests
        // 1 then 2 are fired and response 1 arrives after 2, its number no longer matches and it
        // is dropped.
        final int seq = ++skuRequestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "4002");
        // Count sends the server's specification count. Ids are read by row index 0 and 1, so a
        // one-row product sends Secondid "0".
        params.put("Count", String.valueOf(factory.getSizeData().getGuigeCount()));
        if (ids.size() == 1) {
            params.put("Firstid", ids.get(0));
            params.put("Secondid", "0");
        }
        if (ids.size() == 2) {
            params.put("Firstid", ids.get(0));
            params.put("Secondid", ids.get(1));
        }
        params.put("ProductId", proMsg.getProductId());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/Product/Product"), new OkHttpManager.ResultCallback<ProSizeSelectedBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(PropertyActivity.this, ResourceUtils.getString(PropertyActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProSizeSelectedBean response) {
                if (seq != skuRequestSeq) {
                    return;//只处理最近一次选择的结果
                }
                // On success this response becomes the source for the later cart payload, and the
                // price, stock and selected text are refreshed.
                if (response.getStatus() == 1) {
                    selResult = response;
                    hasSelectAttr = true;//已选取商品规格则为true
                    //设置商品价格
                    PriceUtils.doubleToPrice(proPrice, response.getData().getList().getSalePrice());
                    store = response.getData().getList().getStock();//获取在库数
                    proStoreValue.setText("库存" + store + "件");
                    //设置已选
                    if (selAttrStrs.length == 1) {
                        proSelectAttr.setText("已选：" + selAttrStrs[0]);
                    }
                    if (selAttrStrs.length == 2) {
                        proSelectAttr.setText("已选：" + selAttrStrs[0] + " " + selAttrStrs[1]);
                    }
                    //数量重置
                    proCountAdd.setEnabled(true);
                    proCountValue.setText("1");
                    proCountSub.setEnabled(true);
                    if (store > 0) {
                        btnActionDisAble.setVisibility(View.GONE);
                    } else {
                        btnActionDisAble.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the selection is marked unset, so the quantity and submit actions
                    // refuse. The cover button shows the busy message.
                    ToastUtils.showShortRelease(PropertyActivity.this.mContext,
                            ResourceUtils.getString(mContext, R.string.service_bussy));
                    hasSelectAttr = false;
                    btnActionDisAble.setText(ResourceUtils.getString(mContext, R.string.service_bussy));
                    btnActionDisAble.setVisibility(View.VISIBLE);
                }
            }
        }, params);
    }

    /**
     * The cart and pay buttons fix the action to 2 or 3. The confirm button reuses the launch
     * mode.
     */
    @OnClick({R.id.btn_proper_sure, R.id.btn_property_to_cart, R.id.btn_property_to_pay, R.id.select_pro_del, R.id.btn_property_reduce, R.id.btn_property_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_proper_sure:
                toAction(fromKind);
                break;
            case R.id.btn_property_to_cart:
                toAction(2);
                break;
            case R.id.btn_property_to_pay:
                toAction(3);
                break;
            case R.id.select_pro_del:
                finish();
                break;
            case R.id.btn_property_reduce:
                // Decrement never goes below 1: at a count of 1 the button only disables itself,
                // and a later tap on add enables it again.
                proCountAdd.setEnabled(true);
                String numStr = proCountValue.getText().toString().trim();
                int num = Integer.parseInt(numStr);
                if (num < 2) {
                    proCountSub.setEnabled(false);
                } else {
                    num = num - 1;
                    proCountValue.setText(num + "");
                }
                break;
            case R.id.btn_property_add:
                proCountSub.setEnabled(true);
                String numaddStr = proCountValue.getText().toString().trim();
                int addnum = Integer.parseInt(numaddStr);
                // Increment is capped at the SKU stock. For example, with store 3 and count 3, the
                // tap disables add instead of changing the count.
                if (hasSelectAttr) {
                    if (addnum >= store) {
                        proCountAdd.setEnabled(false);
                        ToastUtils.showShortRelease(mContext, "库存不足了哟！");
                    } else {
                        addnum = addnum + 1;
                        proCountValue.setText(addnum + "");
                    }
                } else {
                    ToastUtils.showShortRelease(mContext, "您还没有选择规格！");
                }
                break;

        }
    }

    /**
     * Checks run in this order: login, a selection made, every specification chosen, stock above
     * zero. The first failing check shows a toast or opens login, and nothing is submitted. The
     * payload takes the SKU id and code from selResult and the quantity from the display. Action
     * values other than 2 and 3 build it but do nothing.
     */
    private void toAction(int action) {
        if (isLogin()) {
            if (hasSelectAttr) {
                // Compares the rows chosen with the count in the size data, not with the row list
                // size used in initSizeView.
                if (selAttrIDs.size() == factory.getSizeData().getGuigeCount()) {
                    if (store > 0) {
                        CartSubmitData addCartData = new CartSubmitData();
                        String haveNum = proCountValue.getText().toString();
                        addCartData.setProductId(proMsg.getProductId());
                        addCartData.setSKUId(selResult.getData().getList().getSkuId());
                        addCartData.setSKU(selResult.getData().getList().getSKU());
                        addCartData.setNum(haveNum);
                        addCartData.setSupplierId(supplierid);
                        switch (action) {
                            case 2:
                                addToCart(addCartData);
                                break;
                            case 3:
                                toPayOrder(addCartData);
                                break;
                        }
                    } else {
                        ToastUtil.showToast("此规格已售完，请重新选择规格！");
                    }
                } else {
                    ToastUtil.showToast("请完善规格选择");
                }
            } else {
                ToastUtil.showToast("请选择规格");
            }
        } else {
            doIntent(LoginContentActivity.class, null, false);
        }
    }

    /**
     * Records the purchase event, then opens PreparePayActivity with the payload under
     * "propertyData" and isSignPay set to true.
     */
    private void toPayOrder(CartSubmitData propertyData) {
        //统计埋点
        SCUtils.getScUtils().ymyToShopping(this, proMsg.getProductId(),
                "", "", proMsg.getProductName(), supplierid, "", proMsg.getLowestSalePrice(), Integer.parseInt(propertyData.getNum()));

        Bundle bundle = new Bundle();
        bundle.putSerializable("propertyData", propertyData);
        bundle.putBoolean("isSignPay", true);
        doIntent(PreparePayActivity.class, bundle, true);
    }

    /**
     * Sends the payload as JSON in "data", with the user name, guid and client code, to the cart
     * gateway. Only status 1 shows a success toast and closes the screen; other statuses show
     * nothing. The analytics event below is sent as soon as the request starts, not after it
     * succeeds.
     */
    private void addToCart(final CartSubmitData addCartData) {

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "18003");
        params.put("userName", mSection.getUserName());
        params.put("fromClient", "2");
        params.put("guid", mSection.getGuid());
        params.put("data", mGson.toJson(addCartData));

        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ShoppingCarts/ShoppingCartGateWay"), new OkHttpManager.ResultCallback<ProAddCartResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortRelease(PropertyActivity.this, ResourceUtils.getString(PropertyActivity.this, R.string.service_bussy));
            }

            @Override
            public void onResponse(ProAddCartResult response) {
                if (1 == response.getStatus()) {
                    ToastUtils.showCostomView(PropertyActivity.this.mContext, "添加购物车成功！");
                    PropertyActivity.this.finish();
                }
            }
        }, params);

        //统计埋点
        SCUtils.getScUtils().ymyAddToCart(this, proMsg.getProductId(),
                "", "", proMsg.getProductName(), addCartData.getSupplierId(), "", proMsg.getLowestSalePrice(), Integer.parseInt(addCartData.getNum()));
    }
}
