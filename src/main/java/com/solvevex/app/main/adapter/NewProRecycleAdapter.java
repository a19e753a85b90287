/*
 * Shows the "new product" items held by a RecommandBeanFactory in a RecyclerView.
 * onCreateViewHolder inflates brand_pro_item into a NewProHolder that ButterKnife fills.
 * onBindViewHolder reads the item at the position from the factory for the image, title and price.
 * It tags the row with its position, so a click can open DetialActivity with that item's product
 * id. The factory is shared by reference, and getItemCount asks it for the current count each
 * time.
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
import com.solvevex.app.main.bean.RecommandBeanFactory;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.utils.GlideUtils;

public class NewProRecycleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is shared with whoever fills it; items are never copied into the adapter.
     */
    private RecommandBeanFactory factory;

    public NewProRecycleAdapter(Context mContext, RecommandBeanFactory factory) {
        this.mContext = mContext;
        this.factory = factory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newProView = LayoutInflater.from(mContext).inflate(R.layout.brand_pro_item, parent, false);
        return new NewProHolder(newProView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewProHolder nHolder = (NewProHolder) holder;
        // The factory is queried three times per bind, so it must return the same item for the
        // same position throughout one bind.
        GlideUtils.getGlideUtils().disPlay(mContext, nHolder.proImg, factory.getNewProItemAt(position).getThumb());
        nHolder.proName.setText(factory.getNewProItemAt(position).getTitle());
        // A price of 99 is shown as "￥99".
        nHolder.proSprice.setText("￥" + factory.getNewProItemAt(position).getPrice());

        // The position goes into the tag, so the listener reads it when clicked instead of relying
        // on the bound value.
        nHolder.itemView.setTag(position);
        nHolder.itemView.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                int pos = (int) v.getTag();
                Bundle detialBundle = new Bundle();
                // The product id is read from the factory at click time, so it reflects whatever
                // item sits at that position then.
                detialBundle.putString("ProductId", factory.getNewProItemAt(pos).getProductId());
                Intent intent = new Intent(mContext, DetialActivity.class);
                intent.putExtras(detialBundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count must match the range getNewProItemAt accepts, or binding a position will go
        // out of bounds.
        return factory.getNewProCount();
    }

    static class NewProHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommand_brand_pro_img)
        ImageView proImg;
        @BindView(R.id.recommand_brand_pro_name)
        TextView proName;
        @BindView(R.id.recommand_brand_pro_sprice)
        TextView proSprice;
        @BindView(R.id.recommand_brand_mprice)
        TextView proMprice;
        /**
         * This field hides the inherited ViewHolder.itemView, so within this code itemView is the
         * LinearLayout with id item_view_layout.
         */
        @BindView(R.id.item_view_layout)
        LinearLayout itemView;

        NewProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
