/*
 * Drives a shopping-cart list in which each row shows an item's title, size and colour spec, line
 * total, quantity and image. The user can toggle selection, open the product page, or step the
 * quantity up or down. Selection and quantity changes mutate the CartInfo objects in place
 * (selectedFlag, countSelected, priceSelected) and are reported to the owning screen as Messages
 * through the public handler: what 1 for selection, what 2 for price. Each quantity step is also
 * posted to the cart service by changeNumber, while the row text is updated locally without
 * waiting for the reply.
 */
package zalvevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solvevex.app.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import zalvevel.activity.GoodMessageActivity;
import zalvevel.been.CartInfo;
import zalvevel.utils.SharedUtils;

public class MyCartAdapter extends BaseAdapter {
    private Context context;
    private List<CartInfo> list_cart;
    private BitmapUtils bitmapUtils;
    /**
     * Running count of selections toggled through updateCheck; it starts at 0 and is not derived
     * from selectedFlag values already present in the list.
     */
    public int selectedCount = 0;
    /**
     * Receives the what 1 and what 2 messages; it is public so the owning screen can assign it,
     * and it must be non-null before a click reaches sendSelectedCount or sendPriceVo.
     */
    public Handler handler;
    private SharedUtils sharedUtils;
    private HttpUtils httpUtils;
    /**
     * Values of the run parameter sent by changeNumber: one marks a quantity increase, the other a
     * decrease.
     */
    private final String COUNT_ADD = "a";
    private final String COUNT_SUBTRACT = "c";

    /**
     * Swaps the backing list by reference; the caller must still call notifyDataSetChanged to
     * redraw.
     */
    public void setData(List<CartInfo> datas) {
        this.list_cart = datas;
    }

    public MyCartAdapter(Context context, List<CartInfo> list_cart,
                         SharedUtils sharedUtils) {
        this.context = context;
        this.list_cart = list_cart;
        this.sharedUtils = sharedUtils;
        this.bitmapUtils = new BitmapUtils(context);
        this.bitmapUtils.configDefaultLoadingImage(context.getResources()
                .getDrawable(R.drawable.default_images));
        this.bitmapUtils.configDefaultLoadFailedImage(context.getResources()
                .getDrawable(R.drawable.default_images));
    }

    @Override
    public int getCount() {
        return list_cart.size();
    }

    @Override
    public Object getItem(int position) {
        return list_cart.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // vo is read before the holder branch so every bind, fresh or recycled, works on the item
        // at this position.
        final CartInfo vo = list_cart.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_cart_item, null);
            viewHolder = new ViewHolder();
            viewHolder.cart_titletext_item = (TextView) convertView
                    .findViewById(R.id.cart_titletext_item);
            viewHolder.cart_pricetext_item = (TextView) convertView
                    .findViewById(R.id.cart_pricetext_item);
            viewHolder.cart_image_item = (ImageView) convertView
                    .findViewById(R.id.cart_image_item);
            /** 添加product */
            viewHolder.txt_add = (TextView) convertView
                    .findViewById(R.id.bt_add);
            viewHolder.cart_shuliang = (TextView) convertView
                    .findViewById(R.id.cart_shuliang);
            viewHolder.txt_subtract = (TextView) convertView
                    .findViewById(R.id.bt_subtract);
            viewHolder.cb_selected = (ImageView) convertView
                    .findViewById(R.id.cb_selected);
            viewHolder.ll_tupian = (LinearLayout) convertView
                    .findViewById(R.id.ll_tupian);
            viewHolder.cart_guige = (TextView) convertView
                    .findViewById(R.id.cart_guige);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = viewHolder;
        // The checkbox drawable is set on every bind because a recycled row may still show the
        // previous item's state.
        if (vo.selectedFlag) {
            viewHolder.cb_selected
                    .setBackgroundResource(R.drawable.checkbox_selected);
        } else {
            viewHolder.cb_selected
                    .setBackgroundResource(R.drawable.checkbox_normal);
        }
        // Tapping the picture area toggles selection the same way as tapping the checkbox itself.
        finalHolder.ll_tupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(finalHolder.cb_selected);
            }
        });
        viewHolder.cart_guige.setText("规格：" + vo.getChima() + "  "
                + vo.getYanse());
        finalHolder.cart_titletext_item.setText(vo.getTitle());
        // setFlags replaces the paint's flags with only the underline, so anti-aliasing is
        // switched back on in the next step.
        finalHolder.cart_titletext_item.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);
        finalHolder.cart_titletext_item.getPaint().setAntiAlias(true);
        // The title opens GoodMessageActivity with the item's ProFid under the key id; position is
        // final so the listener reads the row it was bound for.
        finalHolder.cart_titletext_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", list_cart.get(position).getProFid());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        finalHolder.cart_image_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image forwards its click to the title, so both open the same product page.
                finalHolder.cart_titletext_item.performClick();
            }
        });

        // The line total is the unit price times countSelected with exactly two decimals; for
        // example 12.5 × 3 gives 37.5, which shows as ￥37.50.
        DecimalFormat df = new DecimalFormat("0.00");
        float jiage = Float.valueOf(vo.getJiage() * vo.countSelected);
        String formatprice = df.format(jiage);
        finalHolder.cart_pricetext_item.setText("￥" + formatprice);
        // 如果购物车中的数量库存不够，则显示尽量大的库存数
        int number = list_cart.get(position).getNumber();
        if (number > vo.getStock()) {
            String kucun = String.valueOf(vo.getStock());
            finalHolder.cart_shuliang.setText(kucun);
        } else {
            String shuliang = String.valueOf(number);
            finalHolder.cart_shuliang.setText(shuliang);
        }

        finalHolder.cart_shuliang.setText("" + vo.countSelected);
        // Only the first image URL is shown; an empty array throws ArrayIndexOutOfBoundsException.
        bitmapUtils.display(finalHolder.cart_image_item, list_cart.get(position)
                .getImg_url()[0]);

        // The CartInfo is stored on the checkbox so updateCheck can find the item from the view
        // alone; it is rebound on every call, so a recycled checkbox points at the current item.
        finalHolder.cb_selected.setTag(vo);
        finalHolder.cb_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(finalHolder.cb_selected);
            }
        });
        // 添加选购数量
        viewHolder.txt_add.setId(position);
        viewHolder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartInfo vo = list_cart.get(v.getId());
                // An increase is refused once it would exceed stock: with stock 5 and 5 already
                // selected, 6 > 5 shows the stock toast and nothing changes.
                if (vo.countSelected + 1 > vo.getStock()) {
                    Toast.makeText(context, "库存不足！", Toast.LENGTH_SHORT).show();
                } else {
                    // The count is raised before changeNumber and sendPriceVo so that
                    // priceSelected and the message carry the new value; arg1 1 marks an increase.
                    vo.countSelected = vo.countSelected + 1;
                    changeNumber(COUNT_ADD, vo);
                    vo.priceSelected = vo.countSelected * vo.getJiage();
                    sendPriceVo(vo, 1);
                    finalHolder.cart_shuliang.setText("" + vo.countSelected);
                    DecimalFormat df = new DecimalFormat("0.00");
                    float jiage_add = Float.valueOf(vo.priceSelected);
                    String formatprice_add = df.format(jiage_add);
                    finalHolder.cart_pricetext_item.setText("￥"
                            + formatprice_add);
                }
            }
        });
        viewHolder.txt_subtract.setId(position);
        viewHolder.txt_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartInfo vo = list_cart.get(v.getId());
                // Quantity never drops below 1: at 1 only the toast is shown and no request or
                // message is sent; otherwise the steps mirror the add branch with run c and arg1
                // 0.
                if (vo.countSelected <= 1) {
                    Toast.makeText(context, "至少购买一件商品", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    vo.countSelected = vo.countSelected - 1;
                    changeNumber(COUNT_SUBTRACT, vo);
                    vo.priceSelected = vo.countSelected * vo.getJiage();
                    sendPriceVo(vo, 0);
                    finalHolder.cart_shuliang.setText("" + vo.countSelected);
                    DecimalFormat df = new DecimalFormat("0.00");
                    float jiage_sub = Float.valueOf(vo.priceSelected);
                    String formatprice_sub = df.format(jiage_sub);
                    finalHolder.cart_pricetext_item.setText("￥"
                            + formatprice_sub);
                }
            }
        });

        return convertView;
    }

    /**
     * double 精度控制
     */
    public String format(double x) {
        // Uses the device locale's number format capped at two fraction digits, without padding:
        // 3.14159 gives 3.14 and 2.5 gives 2.5. Grouping stays on, so 1234.5 gives 1,234.5 in an
        // English locale.
        NumberFormat ddf1 = NumberFormat.getNumberInstance();
        ddf1.setMaximumFractionDigits(2);
        String s = ddf1.format(x);
        return s;
    }

    /**
     * Toggles the item stored in the image's tag, relying on the tag set in getView. It keeps
     * selectedCount, the item's selectedFlag and the checkbox drawable in step, then reports the
     * change with arg2 1 for selected and 0 for cleared.
     */
    private void updateCheck(ImageView img) {
        CartInfo vo = (CartInfo) img.getTag();
        if (!vo.selectedFlag) {
            selectedCount++;
            vo.selectedFlag = true;
            img.setBackgroundResource(R.drawable.checkbox_selected);
            sendSelectedCount(vo, 1);
        } else {
            selectedCount--;
            vo.selectedFlag = false;
            img.setBackgroundResource(R.drawable.checkbox_normal);
            sendSelectedCount(vo, 0);
        }
    }

    /**
     * 发送选择商品的数量
     *
     * @param selectedFlag
     */
    private void sendSelectedCount(CartInfo vo, int selectedFlag) {
        // Message what 1 carries the new selectedCount in arg1, the direction in arg2 and the
        // toggled item as obj.
        Message message = new Message();
        message.what = 1;
        message.arg1 = selectedCount;
        message.arg2 = selectedFlag;
        message.obj = vo;
        handler.sendMessage(message);
    }

    /**
     * 发送选择商品的项
     */
    private void sendPriceVo(CartInfo vo, int flag) {
        // Message what 2 carries 1 in arg1 after an increase and 0 after a decrease, with the item
        // whose priceSelected was just updated as obj.
        Message message = new Message();
        message.what = 2;
        message.arg1 = flag;
        message.obj = vo;
        handler.sendMessage(message);
    }

    /**
     * 更改数量
     */
    private void changeNumber(String run, CartInfo vo) {
        // Posts a one-unit change for cart row vo.getId() as type 4 with run a or c; a new
        // HttpUtils is created on each call and replaces the field.
        httpUtils = new HttpUtils();
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter("type", "4");
        requestParams.addBodyParameter("userId", sharedUtils.getUserId());
        requestParams.addBodyParameter("cid", vo.getId() + "");
        requestParams.addBodyParameter("num", 1 + "");
        requestParams.addBodyParameter("run", run);
        requestParams.addBodyParameter("YunSongFangShi", "");
        requestParams.addBodyParameter("price", "");
        // The reply is not read on success; on failure only the hint_intent toast is shown, and
        // the local count and the message already sent stay as they are.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://app.shop.example/ShoppingCart.aspx",
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(context, R.string.hint_intent,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Holds the row's views, found once by findViewById when the row is inflated and reused
     * through the view tag.
     */
    static class ViewHolder {
        private TextView cart_titletext_item;
        private TextView cart_pricetext_item;
        private TextView cart_guige;
        private ImageView cart_image_item;
        private ImageView cb_selected;
        private TextView txt_add;
        private TextView txt_subtract;
        private TextView cart_shuliang;
        private LinearLayout ll_tupian;
    }
}
