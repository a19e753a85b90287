/*
 * Binds a list of Main_BeanZhanHuiReXiao items to grid cells inflated from
 * activity_mainsearchgrid_item. Each cell shows the title, the sell price, the market price struck
 * through, a sold-count line and the first image URL. The list is held by reference, so a caller
 * that changes it must call notifyDataSetChanged for the grid to follow. Cells are recycled
 * through a ViewHolder that xUtils fills by annotation injection and that is stored as the view's
 * tag.
 */
package zalvevel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solvevex.app.R;

import java.util.List;

import zalvevel.been.Main_BeanZhanHuiReXiao;

public class MainZhanHuiReXiaoAdapter extends BaseAdapter {

    private Context context;
    /**
     * 图片的提供者
     */
    private BitmapUtils bitmapUtils;
    private List<Main_BeanZhanHuiReXiao> list_zhanhui_datas;

    public MainZhanHuiReXiaoAdapter(Context context,
                                    List<Main_BeanZhanHuiReXiao> zhanhui_datas) {
        this.context = context;
        this.list_zhanhui_datas = zhanhui_datas;
        // One BitmapUtils per adapter loads the images asynchronously; the same default_images
        // drawable is shown while an image loads and when a load fails.
        this.bitmapUtils = new BitmapUtils(context);
        this.bitmapUtils.configDefaultLoadingImage(context.getResources()
                .getDrawable(R.drawable.default_images));
        this.bitmapUtils.configDefaultLoadFailedImage(context.getResources()
                .getDrawable(R.drawable.default_images));
    }

    @Override
    public int getCount() {
        return list_zhanhui_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return list_zhanhui_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when the list offers no recycled view; otherwise the holder
        // saved in the tag is reused, which is why setTag must run on the inflate path.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_mainsearchgrid_item, null);
            viewHolder = new ViewHolder();
            // ViewUtils.inject looks up each @ViewInject id inside convertView and assigns the
            // matching holder field.
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.shop_titletext_item.setText(list_zhanhui_datas.get(position)
                .getTitle());
        // Both prices are prefixed with the yuan sign and concatenated exactly as the getters
        // return them, with no number formatting.
        viewHolder.shop_newpricetext_item.setText("￥"
                + list_zhanhui_datas.get(position).getSell_price());
        // 原价格，中间加横线
        viewHolder.shop_pricetext_item.setText("￥"
                + list_zhanhui_datas.get(position).getMarket_price());
        // setFlags replaces the whole paint flag set, so anti-aliasing is added back next to the
        // strike-through; because every bind sets it, recycled cells keep the same look.
        viewHolder.shop_pricetext_item.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.shop_xiaoliang.setText("已有"
                + list_zhanhui_datas.get(position).getXiaoLiang() + "人抢购");
        // Only the first URL of getImg_url() is shown; an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
        this.bitmapUtils.display(viewHolder.shop_imageView,
                list_zhanhui_datas.get(position).getImg_url()[0]);
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.comm_order_img)
        ImageView shop_imageView;
        @ViewInject(R.id.comm_order_name)
        TextView shop_titletext_item;
        // 这里需要分两个价格原价格和现价格，原价格有中间横线
        @ViewInject(R.id.lable_order_marketprice)
        TextView shop_pricetext_item;
        @ViewInject(R.id.lable_order_sellprice)
        TextView shop_newpricetext_item;
        @ViewInject(R.id.comm_pro_time)
        TextView shop_xiaoliang;
    }
}
