/*
 * Lists message entries from a caller-owned List<MessageItemBean>, showing brand name, content, an
 * MM-dd date and an unread-count badge on each row. A row's delete button removes the matching
 * entries from the JSON list stored under the "messageInfo" section through SectionUtils. It then
 * drops the row from the in-memory list, refreshes, and tells the SideslipListView to return to
 * its normal state. mListInfo is the same list object the caller passed in, so removals here
 * change the caller's list too.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvevex.app.R;
import com.solvevex.bean.MessageItemBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.SideslipListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter
{
    private Context mContext;
    private List<MessageItemBean> mListInfo;
    private SimpleDateFormat mSimpleDateFormat;
    private SideslipListView sideslipListView;
    private SectionUtils mSectionUtils;
    private Gson mGson;

    public MessageAdapter(Context context, List<MessageItemBean> listInfo, SideslipListView sideslipListView)
    {
        mContext = context;
        mListInfo = listInfo;
        mSectionUtils = new SectionUtils(context);
        mGson = new Gson();
        this.sideslipListView = sideslipListView;
        // Only month and day are shown, so neither the year nor the time of day appears; the
        // pattern uses the default locale and time zone.
        mSimpleDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    public int getCount()
    {
        return mListInfo.size();
    }

    @Override
    public MessageItemBean getItem(int position)
    {
        return mListInfo.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // Rows are always inflated fresh; recycled views are not reused
        if (true)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_messageitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageItemBean messageItemBean = mListInfo.get(position);
        // A count of 0 hides the badge rather than showing "0"; any other value, negatives
        // included, is shown as its decimal text.
        if (messageItemBean.getCount() == 0)
        {
            holder.tvMessageitemMsgNumber.setVisibility(View.GONE);
        } else
        {
            holder.tvMessageitemMsgNumber.setText("" + messageItemBean.getCount());
            holder.tvMessageitemMsgNumber.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(messageItemBean.getBrandName());
        holder.tvMessageitemHint.setText(messageItemBean.getContent());
        // getDate must hold epoch milliseconds as decimal digits, or Long.parseLong throws
        // NumberFormatException while the row is being built.
        Date date = new Date(Long.parseLong(messageItemBean.getDate()));
        String time = mSimpleDateFormat.format(date);
        holder.tvMessageitemTime.setText(time);
        // settingID and pos are captured for the delete listener. pos still matches the row
        // because every getView inflates a new row, and the refresh after a delete binds new
        // listeners with updated positions.
        final String settingID = messageItemBean.getSettingID();
        final int pos = position;
        holder.txtvDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The stored list is read back from JSON and edited as well, so the persisted copy
                // loses the same entry the user deleted on screen.
                String messageInfo = mSectionUtils.getSection("messageInfo");
                List<MessageItemBean> list = mGson.fromJson(messageInfo, new TypeToken<List<MessageItemBean>>()
                {
                }.getType());
                // Walking backwards means list.remove(i) only shifts entries already checked, so
                // every entry with a matching settingID is removed. The section is rewritten after
                // each removal.
                for (int i = list.size() - 1; i >= 0; i--)
                {
                    MessageItemBean messageItemBean_ = list.get(i);
                    String setID = messageItemBean_.getSettingID();
                    if (setID.equals(settingID))
                    {
                        list.remove(i);
                        String mStringList = mGson.toJson(list);
                        mSectionUtils.saveOrUpdateSection("messageInfo",mStringList);
                    }
                }
                // Only the tapped row is removed from the in-memory list, by position, even when
                // the stored list held several entries with that settingID.
                mListInfo.remove(pos);
                notifyDataSetChanged();
                sideslipListView.turnNormal();
            }
        });
        return convertView;
    }

    static class ViewHolder
    {

        private ImageView ivMessageitem;
        private TextView tvTitle;
        private TextView tvMessageitemHint;
        private TextView tvMessageitemTime;
        private TextView tvMessageitemMsgNumber;
        private TextView txtvDelete;

        private ViewHolder(View view)
        {
            this.ivMessageitem = (ImageView) view.findViewById(R.id.iv_messageitem);
            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.tvMessageitemHint = (TextView) view.findViewById(R.id.tv_messageitem_hint);
            this.tvMessageitemTime = (TextView) view.findViewById(R.id.tv_messageitem_time);
            this.tvMessageitemMsgNumber = (TextView) view.findViewById(R.id.tv_messageitem_msgNumber);
            this.txtvDelete = (TextView) view.findViewById(R.id.txtv_delete);
        }
    }
}
