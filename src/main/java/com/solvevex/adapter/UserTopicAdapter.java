/*
 * Grid of topics followed by an expert, read from the data list of Super_TopicData. Each cell
 * shows the topic's name and a picture loaded with xUtils BitmapUtils. getCount returns 0 while
 * any level of that nested data is null, so an empty or unloaded response shows an empty grid.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solvevex.app.R;
import com.solvevex.bean.SuperNotes_list;
import com.solvevex.bean.Super_TopicData;
import com.solvevex.utils.StringUtils;

/**
 * 达人关注的话题网格：每格显示话题图片和名称
 */
public class UserTopicAdapter extends BaseAdapter {

    private final Context mContext;
    private final Super_TopicData topicData;
    /**
     * One BitmapUtils per adapter, made from the given context and reused for every cell.
     */
    private final BitmapUtils bitmapUtils;

    public UserTopicAdapter(Context context, Super_TopicData topicData) {
        this.mContext = context;
        this.topicData = topicData;
        this.bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        if (topicData == null || topicData.getData() == null || topicData.getData().getList() == null) {
            return 0;
        }
        return topicData.getData().getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this walks the chain without checks, so it relies on being called only
        // for positions that getCount allows.
        return topicData.getData().getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_topic, parent, false);
            holder = new TopicHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.user_topic_img);
            holder.name = (TextView) convertView.findViewById(R.id.user_topic_name);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        SuperNotes_list topic = (SuperNotes_list) getItem(position);
        holder.name.setText(topic.getClassName());
        // The shown URL comes from the phone URL and image URL fields through
        // StringUtils.getImageUrl. An image is requested on every bind, recycled cells included.
        String imgUrl = StringUtils.getImageUrl(topic.getPhoneUrl(), topic.getImageUrl());
        bitmapUtils.display(holder.image, imgUrl);
        return convertView;
    }

    static class TopicHolder {
        ImageView image;
        TextView name;
    }
}
