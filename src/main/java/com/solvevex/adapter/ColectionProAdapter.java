/*
 * Binds saved products to rows that show a thumbnail, formatted sale price, product name and
 * market price, with a checkbox cover for batch editing and a notice for delisted items. setEditor
 * switches edit mode and redraws every row. A checkbox tap goes out through the note adapter's
 * EditCheckedListener with the row position. While edit mode is off, each bind clears the checked
 * flag on every item.
 */
package com.solvevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.ColectionPro;
import com.solvevex.utils.NumberUtils;
import com.solvevex.utils.StringUtils;
import com.solvevex.widget.MyTextView;

import java.util.List;

public class ColectionProAdapter extends BaseAdapter {
    private List<ColectionPro.ColectProItem> list;
    private LayoutInflater layoutInflater;
    private BitmapUtils bitmapUtils;
    private boolean isEditor = false;

    /**
     * Typed with the note adapter's listener interface, so one implementation can receive taps
     * from both adapters.
     */
    private ColectionNoteAdapter.EditCheckedListener editCheckedListener;

    public ColectionProAdapter(LayoutInflater layoutInflater, BitmapUtils bitmapUtils, List<ColectionPro.ColectProItem> list) {
        this.layoutInflater = layoutInflater;
        this.bitmapUtils = bitmapUtils;
        this.list = list;
    }

    public void setEditCheckedListener(ColectionNoteAdapter.EditCheckedListener editCheckedListener) {
        this.editCheckedListener = editCheckedListener;
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
        // Rebinding all visible rows makes cover visibility follow the flag at once; turning the
        // flag off also resets the checked flags on those binds.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ColectProHolder pHolder;
        final int pos = position;
        // Row views are looked up once per inflated view and cached in the tag holder, and
        // recycled rows reuse them.
        if (convertView == null) {
            pHolder = new ColectProHolder();
            convertView = layoutInflater.inflate(R.layout.little_pro_item, null);
            pHolder.iv_pro_img = (ImageView) convertView.findViewById(R.id.iv_pro_img);
            pHolder.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
            pHolder.tv_property = (TextView) convertView.findViewById(R.id.tv_property);
            pHolder.tv_market_price = (MyTextView) convertView.findViewById(R.id.tv_market_price);

            pHolder.editLayout = (FrameLayout)convertView.findViewById(R.id.proCoverLayout);
            pHolder.cb_edit = (CheckBox)convertView.findViewById(R.id.colect_pro_edit);

            pHolder.stateLableLayout = (LinearLayout) convertView.findViewById(R.id.state_lable_layout);
            pHolder.stateLableText = (TextView) convertView.findViewById(R.id.state_lable);

            convertView.setTag(pHolder);
        } else {
            pHolder = (ColectProHolder) convertView.getTag();
        }
        // StringUtils.getImageUrl picks the URL from the item's two thumbnail fields.
        String imgUrl = StringUtils.getImageUrl(list.get(position).getThumbnailUrl1(), list.get(position).getThumbnailUrl3());
        bitmapUtils.display(pHolder.iv_pro_img, imgUrl);
        pHolder.tv_sell_price.setText(NumberUtils.formatPrice(list.get(position).getLowestSalePrice()));
        pHolder.tv_property.setText(list.get(position).getProductName());
        pHolder.tv_market_price.setMyText(list.get(position).getMarketPrice());
        // Set before the reset loop below, so the box reflects the flag as it was when binding
        // began.
        pHolder.cb_edit.setChecked(list.get(position).isChecked());
       if(isEditor){
           pHolder.editLayout.setVisibility(View.VISIBLE);
       }else {
           pHolder.editLayout.setVisibility(View.GONE);
           // Clears the flag on every item, not only this row, each time a row is bound outside
           // edit mode.
           for(int i =0;i<list.size();i++){
               list.get(i).setChecked(false);
           }
       }
        // Replaced on every bind so a recycled checkbox reports its current position. The value
        // passed is the state after the tap toggled it, and the item is not updated here.
        pHolder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCheckedListener.editOnClick(pos,pHolder.cb_edit.isChecked());
            }
        });
        // 0 shows the delisted notice and 1 hides it; any other value falls to default and leaves
        // the label as the recycled row had it.
        switch (list.get(position).getSaleStatus()) {
            case 0:
                pHolder.stateLableLayout.setVisibility(View.VISIBLE);
                pHolder.stateLableText.setText("商品已下架");
                break;
            case 1:
                pHolder.stateLableLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return convertView;
    }

    public void setAdapterEnable(boolean isEnable) {
    }

    public interface EditCheckedListener {
        void editOnClick(int position, boolean isChecked);
    }

    class ColectProHolder {
        private ImageView iv_pro_img;
        private TextView tv_sell_price;
        private TextView tv_property;
        private MyTextView tv_market_price;

        private FrameLayout editLayout;
        private CheckBox cb_edit;

        private LinearLayout stateLableLayout;
        private TextView stateLableText;
    }
}
