/*
 * Binds followed shops to striped rows, each showing a logo, the shop name, the follower count and
 * a checkbox cover for batch editing, plus a notice for closed shops. The constructor stamps
 * alternating colour resources on the items, and getView derives the same alternation from the
 * position. setEditor switches edit mode and redraws every row. A checkbox tap goes out through
 * EditCheckedListener with the row position, and while edit mode is off each bind clears the
 * checked flag on every item.
 */
package com.solvevex.adapter;

import android.content.Context;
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
import com.solvevex.bean.ColectionShop;
import com.solvevex.utils.GlideUtils;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

public class ColectionShopAdapter extends BaseAdapter {
    private List<ColectionShop.ColectShopItem> list;
    private BitmapUtils bitmapUtils;
    /**
     * Used both to inflate rows and as the context for loading the logo through GlideUtils.
     */
    private Context mContext;

    private boolean isEditor = false;

    private EditCheckedListener editCheckedListener;

    public void setEditCheckedListener(EditCheckedListener editCheckedListener) {
        this.editCheckedListener = editCheckedListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public ColectionShopAdapter(Context mContext, BitmapUtils bitmapUtils, List<ColectionShop.ColectShopItem> list) {
        this.mContext = mContext;
        this.bitmapUtils = bitmapUtils;
        this.list = list;
        // Stamps a colour on each item by index at construction: index 0 gets colectShop1, 1 gets
        // colectShop2, 2 gets colectShop1 again. Items added to the list later get no colour from
        // here, and the list must be non-null.
        for(int i = 0;i<list.size();i++){
            if(i%2 == 0){
                list.get(i).setBgColor(R.color.colectShop1);
            }else {
                list.get(i).setBgColor(R.color.colectShop2);
            }
        }
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ColectShopHolder pHolder;
        final int pos = position;
        if (convertView == null) {
            pHolder = new ColectShopHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.colection_shop_item, null);
            pHolder.colectShopContainer = (LinearLayout)convertView.findViewById(R.id.colect_shop_container);
            pHolder.colectShopLogo = (ImageView) convertView.findViewById(R.id.colect_shop_logo);
            pHolder.colectShopName = (TextView) convertView.findViewById(R.id.colect_shop_name);
            pHolder.colectShopCount = (RightImgLeftTextView) convertView.findViewById(R.id.colect_shop_colection);

            pHolder.shopEditLayout = (FrameLayout)convertView.findViewById(R.id.shopCoverLayout);
            pHolder.colectShopEdit = (CheckBox) convertView.findViewById(R.id.colect_shop_edit);

            pHolder.stateLableLayout = (LinearLayout) convertView.findViewById(R.id.state_lable_layout);
            pHolder.stateLableText = (TextView) convertView.findViewById(R.id.state_lable);

            convertView.setTag(pHolder);
        } else {
            pHolder = (ColectShopHolder) convertView.getTag();
        }
        // The background is worked out from the current position on each bind rather than read
        // from the item, so position 3, for example, uses colectShop2 even if items moved since
        // construction.
        if(position%2 == 0){
            pHolder.colectShopContainer.setBackgroundResource(R.color.colectShop1);
        }else {
            pHolder.colectShopContainer.setBackgroundResource(R.color.colectShop2);
        }
        // Loads the logo through GlideUtils, sized by the x70 dimension resource.
        GlideUtils
                .getGlideUtils()
                .disPlaySize(mContext, pHolder.colectShopLogo,
                        list.get(position).getLOGO(), R.dimen.x70);
        bitmapUtils.display(pHolder.colectShopLogo, list.get(position).getLOGO());
        pHolder.colectShopName.setText(list.get(position).getShopName());
        pHolder.colectShopCount.setNameText(list.get(position).getUserCount());
        // The count's icon is shown selected on every row of this list.
        pHolder.colectShopCount.setSelected(true);

        // Read before the reset loop below, so the box reflects the flag as it was on entry.
        pHolder.colectShopEdit.setChecked(list.get(position).isChecked());
        if(isEditor){
            pHolder.shopEditLayout.setVisibility(View.VISIBLE);
        }else {
            pHolder.shopEditLayout.setVisibility(View.GONE);
            // Outside edit mode, each bind clears the flag on every item in the list, which drops
            // any selection once edit mode is turned off.
            for(int i =0;i<list.size();i++){
                list.get(i).setChecked(false);
            }
        }

        // Reattached on each bind so a recycled checkbox reports the position it now shows. The
        // state passed is the one after the tap toggled it, and the adapter does not store it on
        // the item.
        pHolder.colectShopEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCheckedListener.editOnClick(pos,pHolder.colectShopEdit.isChecked());
            }
        });

        // 0 shows the closed-shop notice and 1 hides it; other values leave the label as the
        // recycled row had it.
        switch (list.get(position).getStoreStatus()){
            case 0:
                pHolder.stateLableLayout.setVisibility(View.VISIBLE);
                pHolder.stateLableText.setText("店铺已关闭");
                break;
            case 1:
                pHolder.stateLableLayout.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    public void setAdapterEnable(boolean isEnable) {
    }

    class ColectShopHolder {
        private LinearLayout colectShopContainer;
        private ImageView colectShopLogo;
        private TextView colectShopName;
        private RightImgLeftTextView colectShopCount;
        private FrameLayout shopEditLayout;
        private CheckBox colectShopEdit;

        private LinearLayout stateLableLayout;
        private TextView stateLableText;
    }

    public interface OnItemClickListener{
        void itemClick(int position);
    }

    public interface EditCheckedListener {
        void editOnClick(int position, boolean isChecked);
    }
}
