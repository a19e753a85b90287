/*
 * Shows a caller-supplied list of NewMainProBean products in a RecyclerView. onCreateViewHolder
 * inflates base_pro_item, and ButterKnife fills the LeavelHolder fields. onBindViewHolder loads
 * the thumbnail through GlideUtils and sets the title and a yuan-prefixed price. It also wires a
 * click that opens DetialActivity with the product id. The list is kept by reference and read on
 * every bind, count and click, so changes to it show once the adapter is notified.
 */
package com.solvevex.app.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvevex.activity.DetialActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.bean.NewMainProBean;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.utils.GlideUtils;

import java.util.List;

public class LeavelProRecycleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the caller's list, not a copy; its size is the item count.
     */
    private List<NewMainProBean> list;

    public LeavelProRecycleAdapter(Context mContext, List<NewMainProBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View leavelView = LayoutInflater.from(mContext).inflate(R.layout.base_pro_item, parent, false);
        return new LeavelHolder(leavelView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a LeavelHolder for every view type.
        LeavelHolder nHolder = (LeavelHolder) holder;
        GlideUtils.getGlideUtils().disPlay(mContext, nHolder.baseProImg, list.get(position).getThumb());
        nHolder.baseProName.setText(list.get(position).getTitle());
        // A price of 25 is shown as "￥25".
        nHolder.baseProSprice.setText("￥" + list.get(position).getPrice());

        // The bound position is stored as the view's tag, so the click reads the position from the
        // latest bind of this recycled row.
        nHolder.itemView.setTag(position);
        nHolder.itemView.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                int pos = (int) v.getTag();
                Bundle detialBundle = new Bundle();
                // The item is looked up when clicked, not when bound, so the id is whatever the
                // list holds at that position at click time; it travels under the key "ProductId".
                detialBundle.putString("ProductId", list.get(pos).getProductId());
                Intent intent = new Intent(mContext, DetialActivity.class);
                intent.putExtras(detialBundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    static class LeavelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.base_pro_img)
        ImageView baseProImg;
        @BindView(R.id.base_pro_name)
        TextView baseProName;
        @BindView(R.id.base_pro_sprice)
        TextView baseProSprice;
        @BindView(R.id.base_mprice)
        TextView baseMprice;
        @BindView(R.id.item_view_layout)
        LinearLayout itemView;

        LeavelHolder(View itemView) {
            super(itemView);
            // The itemView argument is the inflated row root, and ButterKnife searches it for each
            // annotated id.
            ButterKnife.bind(this, itemView);
        }
    }
}
