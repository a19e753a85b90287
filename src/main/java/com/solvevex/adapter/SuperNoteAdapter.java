/*
 * Binds a list of SuperNotes_list items to rows, each showing the author's avatar, name, optional
 * rank badge and time, then the note's title, cover image, summary, category tag and counters for
 * likes, collections and comments. getView reuses rows through a ViewHolder kept as the row's tag,
 * and stores the row position as the tag of each clickable view so that handlers know which item
 * they act on. Follow, like and collect clicks check the login guid, disable the clicked view and
 * call controlAtentiion or controlAction. Those methods POST to a signed URL and, when the
 * response status is "1", change the item in the shared list and the view. Author, cover and
 * comment clicks open detail activities instead.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SuperNotes_list;
import com.solvevex.bean.YmyStatesBean;
import com.solvevex.utils.SectionUtils;
import com.solvevex.widget.CircleImageView;
import com.solvevex.widget.RightImgLeftTextView;

import java.util.List;

/**
 * des 超级笔记 Adapter
 */
public class SuperNoteAdapter extends BaseAdapter {
    /**
     * Items shown, read by index in getView and changed in place by the network callbacks. The
     * constructor keeps the caller's reference, so the caller and this adapter share the same list
     * and see each other's changes on the next bind.
     */
    private List<SuperNotes_list> list;
    private Context context;
    /**
     * Loads the avatar, rank badge and cover image from the URL strings held by each item.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Supplies the logged-in user's guid. Click handlers treat an empty guid as not logged in, and
     * the request methods send it as UserGuid or SupportGuid.
     */
    private SectionUtils sectionUtils;

    public SuperNoteAdapter(Context context,BitmapUtils bpUtils,List<SuperNotes_list> list){
        this.context=context;
        this.list=list;
        this.bitmapUtils=bpUtils;
        this.sectionUtils=new SectionUtils(context);
    }
    /**
     * The row count is the list size, so the list passed to the constructor must not be null.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so an id names a row slot rather than a fixed item when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row from the item at position, either inflating a new row or refilling a recycled
     * one. Every view state set here is set again on each bind, because a recycled row still
     * carries the text, visibility and selection of the item it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Only a freshly inflated row looks up its child views; a recycled row gets the same
        // holder back from its tag, so findViewById runs once per row view.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.super_note_item,null);
            viewHolder=new ViewHolder();

            viewHolder.superNoteHead=(CircleImageView) convertView.findViewById(R.id.super_note_head);
            viewHolder.superNoteUserName=(TextView)convertView.findViewById(R.id.super_note_name);

            viewHolder.iv_super_grade=((ImageView)convertView.findViewById(R.id.iv_super_grade));


            viewHolder.superNoteTime=(TextView)convertView.findViewById(R.id.super_note_time);
            viewHolder.userInfoLayout=(LinearLayout)convertView.findViewById(R.id.super_note_user_msg);
            viewHolder.superNoteAtention=(TextView)convertView.findViewById(R.id.super_note_attention);
            viewHolder.superNoteTitle=(TextView)convertView.findViewById(R.id.super_note_title);
            viewHolder.superNotePageImg=(ImageView)convertView.findViewById(R.id.super_note_pageimg);
            viewHolder.superNoteIntroduce=(TextView)convertView.findViewById(R.id.super_note_introduce);
            viewHolder.superNoteSingLable=(TextView)convertView.findViewById(R.id.super_note_singlable);

            viewHolder.colectLayout=(RightImgLeftTextView) convertView.findViewById(R.id.super_note_colection);
            viewHolder.zanLayout=(RightImgLeftTextView)convertView.findViewById(R.id.super_note_zan);
            viewHolder.commLayout=(RightImgLeftTextView)convertView.findViewById(R.id.super_note_msg);

            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The final copies let the anonymous listeners capture the position and holder. A holder
        // can later be rebound to another position, which is why most listeners read the position
        // back from the view tag instead.
        final int index=position;
        final ViewHolder finalHolder = viewHolder;
        bitmapUtils.display(viewHolder.superNoteHead,list.get(index).getGravatar());
        viewHolder.superNoteUserName.setText(list.get(index).getNickName());

        // A null or empty rank mark hides the badge with GONE so it takes no space; otherwise the
        // badge is shown and loaded, which also undoes a GONE left by a recycled row.
        if (!TextUtils.isEmpty(list.get(index).getRankMark())){
            viewHolder.iv_super_grade.setVisibility(View.VISIBLE);
            bitmapUtils.display(viewHolder.iv_super_grade, list.get(index).getRankMark());
        }else{
            viewHolder.iv_super_grade.setVisibility(View.GONE);
        }

        viewHolder.superNoteTime.setText(list.get(index).getTime());
        // Opens the author's detail page, passing the author guid under the key "_kolId", for the
        // position captured when the row was bound.
        viewHolder.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_tubiao = new Intent();
                Bundle b=new Bundle();
                b.putString("_kolId",list.get(index).getUserGuid());
                intent_tubiao.putExtras(b);
                intent_tubiao.setClass(context,SuperUserDetailedActivity.class);
                context.startActivity(intent_tubiao);
            }
        });
        // Switching on a null status string throws NullPointerException, and a value other than
        // "0", "1" or "2" leaves the label and selection as the recycled row had them.
        String gzFlag=list.get(position).getShowPersonStatus();
        switch (gzFlag){
            case "0":
                viewHolder.superNoteAtention.setText("关注");
                viewHolder.superNoteAtention.setSelected(false);
            break;
            case "1":
                viewHolder.superNoteAtention.setText("已关注");
                viewHolder.superNoteAtention.setSelected(true);
            break;
            case "2":
                viewHolder.superNoteAtention.setVisibility(View.INVISIBLE);
            break;
            default:
            break;
        }

        // The SuperNotesGZ flag is recomputed from the status on every bind, true only for "2",
        // and the flag alone then decides visibility. Status "2" hides the button, while "0", "1"
        // or any other value shows it, undoing an INVISIBLE left by a recycled row.
        if ("2".equals(gzFlag)){
            list.get(position).setSuperNotesGZ(true);
        }else{
            list.get(position).setSuperNotesGZ(false);
        }

        if (list.get(position).isSuperNotesGZ()){
            viewHolder.superNoteAtention.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.superNoteAtention.setVisibility(View.VISIBLE);
        }


        // The tag is read back by the click handler and compared again in controlAtentiion's
        // callback to see whether this view still shows the same item.
        viewHolder.superNoteAtention.setTag(position);
        // Only statuses "0" and "1" send a request: "0" sends action "9002", whose success sets
        // the status to "1", and "1" sends "9004", whose success sets it back to "0".
        viewHolder.superNoteAtention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the request finishes. onSuccess and onFailure in
                // controlAtentiion enable it again.
                // An empty guid opens the login screen instead of sending a request.
                if(!TextUtils.isEmpty(sectionUtils.getGuid())){
                    int pos=(int)v.getTag();
                    switch (list.get(index).getShowPersonStatus()){
                        case "0":
                            finalHolder.superNoteAtention.setEnabled(false);
                            controlAtentiion(finalHolder.superNoteAtention,pos,"9002");
                        break;
                        case "1":
                            finalHolder.superNoteAtention.setEnabled(false);
                            controlAtentiion(finalHolder.superNoteAtention,pos,"9004");
                        break;
                        default:
                        break;
                    }
                }else{
                    context.startActivity(new Intent(context,
                            LoginContentActivity.class));
                }
            }
        });


        // Title and cover image come straight from the item; the cover is loaded asynchronously by
        // bitmapUtils.
        viewHolder.superNoteTitle.setText(list.get(position).getTitle());
        bitmapUtils.display(viewHolder.superNotePageImg,list.get(position).getImageUrl());
        viewHolder.superNotePageImg.setTag(position);
        // Opens the note's detail page for the item at the tagged position, passing its content id
        // under the key "ContentId".
        viewHolder.superNotePageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                Intent intent_tubiao = new Intent();
                Bundle b=new Bundle();
                b.putString("ContentId",list.get(pos).getContentId());
                intent_tubiao.putExtras(b);
                intent_tubiao.setClass(context,SuperNotesDetailedActivity.class);
                context.startActivity(intent_tubiao);

            }
        });
        // A null or empty summary hides the text view with GONE, and any summary present shows it
        // again on a recycled row.
        if (!TextUtils.isEmpty(list.get(position).getSummary())){
            viewHolder.superNoteIntroduce.setVisibility(View.VISIBLE);
            viewHolder.superNoteIntroduce.setText(list.get(position).getSummary());
        }else{
            viewHolder.superNoteIntroduce.setVisibility(View.GONE);
        }

        // The like count is converted to text by appending an empty string, e.g. 12 is shown as
        // "12".
        viewHolder.zanLayout.setNameText(list.get(position).getTotalSupport()+"");
        String zanStates=list.get(position).getShowSupportStatus();
        // Status "0" clears and "1" sets the selected state. Any other value keeps the recycled
        // row's state, and a null status throws in the switch.
        switch (zanStates){
            case "0":
                viewHolder.zanLayout.setSelected(false);
            break;
            case "1":
                viewHolder.zanLayout.setSelected(true);
            break;
            default:
            break;
        }
        viewHolder.zanLayout.setTag(position);
        // Status "0" sends action "9021" and "1" sends "9022", both with kind 2. Their successes
        // add or subtract one from TotalSupport, and other statuses do nothing.
        viewHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(sectionUtils.getGuid())){
                    int pos=(int)v.getTag();
                    switch (list.get(pos).getShowSupportStatus()){
                        case "0":
                            finalHolder.zanLayout.setEnabled(false);
                            controlAction(2,finalHolder.zanLayout,pos,"9021");
                        break;
                        case "1":
                            finalHolder.zanLayout.setEnabled(false);
                            controlAction(2,finalHolder.zanLayout,pos,"9022");
                        break;
                        default:
                        break;
                    }
                }else{
                    context.startActivity(new Intent(context,
                            LoginContentActivity.class));
                }
            }
        });


        // The collection counter shows TotalAttation converted to text in the same way as the like
        // count.
        viewHolder.colectLayout.setNameText(list.get(position).getTotalAttation()+"");
        String colectStatus=list.get(position).getShowAttentionStatus();
        switch (colectStatus){
            case "0":
                viewHolder.colectLayout.setSelected(false);
            break;
            case "1":
                viewHolder.colectLayout.setSelected(true);
            break;
            case "2":
                viewHolder.colectLayout.setSelected(false);
                viewHolder.colectLayout.setClickable(false);
            break;
            default:
            break;
        }
        viewHolder.colectLayout.setTag(position);
        // Status "0" sends action "9007" and "1" sends "9008", both with kind 1. Their successes
        // add or subtract one from TotalAttation and set the status to "1" or "0".
        viewHolder.colectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(sectionUtils.getGuid())){
                    int pos=(int)v.getTag();
                    switch (list.get(pos).getShowAttentionStatus()){
                        case "0":
                            finalHolder.colectLayout.setEnabled(false);
                            controlAction(1,finalHolder.colectLayout,pos,"9007");
                        break;
                        case "1":
                            finalHolder.colectLayout.setEnabled(false);
                            controlAction(1,finalHolder.colectLayout,pos,"9008");
                        break;
                        default:
                        break;
                    }
                }else{
                    context.startActivity(new Intent(context,
                            LoginContentActivity.class));
                }
            }
        });

        // The comment counter takes getTotalComment as given, and its click opens the same detail
        // page as the cover image.
        viewHolder.commLayout.setNameText(list.get(position).getTotalComment());
        viewHolder.commLayout.setTag(position);
        viewHolder.commLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag();
                Intent intent_tubiao = new Intent();
                Bundle b=new Bundle();
                b.putString("ContentId",list.get(pos).getContentId());
                intent_tubiao.putExtras(b);
                intent_tubiao.setClass(context,SuperNotesDetailedActivity.class);
                context.startActivity(intent_tubiao);
            }
        });
        // The category name is shown after a "#", so a class name of "Math" shows as "#Math", and
        // a null name shows as "#null" under Java string concatenation.
        viewHolder.superNoteSingLable.setText("#"+list.get(position).getClassName());
        return convertView;
    }

    /**
     *  关注、取消关注 控制
     * */
    private void controlAtentiion(final TextView v, final int pos,final String action){
        // Sends the follow or unfollow request. The action, the user's guid and the author's guid
        // of the item at pos go as POST body fields to the URL signed by YmyConfig.getSignUri.
        final RequestParams params=new RequestParams();
        params.addBodyParameter("action",action);
        String url ="api/ExportWorld/ExportWorldModel";
        params.addBodyParameter("UserGuid", sectionUtils.getGuid());
        params.addBodyParameter("KolUserGuid", list.get(pos).getUserGuid());
        HttpUtils httpUtils=new HttpUtils();
        // Each call creates a new HttpUtils, and the request completes asynchronously. By the time
        // the callback runs, the row holding v may show a different item.
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri(url),params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        v.setEnabled(true);
                        Gson gson=new Gson();
                        // The response body is parsed into YmyStatesBean. Only a status equal to
                        // "1" counts as success; any other status, including null, shows the
                        // bean's message in a short toast and leaves the item unchanged.
                        YmyStatesBean statesBean=gson.fromJson(responseInfo.result,YmyStatesBean.class);
                        switch (action){
                            case "9002":
                                if("1".equals(statesBean.getStatus())){
                                    // The list item is updated, and the view too while it still
                                    // shows this item, so the next bind of this row shows the new
                                    // state without notifyDataSetChanged.
                                    list.get(pos).setShowPersonStatus("1");
                                    // The check compares by value: a request sent for pos 3
                                    // updates the label only if the tag is still 3, and a row
                                    // since rebound to position 7 keeps its own state.
                                    if(Integer.valueOf(pos).equals(v.getTag())){
                                        v.setText("已关注");
                                        v.setSelected(true);
                                    }
                                }else {
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "9004":
                                // An unfollow success sets the status to "0" and, under the same
                                // tag check, restores the follow label and clears the selection.
                                if("1".equals(statesBean.getStatus())){
                                    list.get(pos).setShowPersonStatus("0");
                                    if(Integer.valueOf(pos).equals(v.getTag())){
                                        v.setText("关注");
                                        v.setSelected(false);
                                    }
                                }else {
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        v.setEnabled(true);
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     *  点赞、收藏
     *  kind 1 收藏, 2 点赞
     * */
    private void controlAction(int kind , final RightImgLeftTextView v,final int pos,final String action){
        // Both kinds send the same body fields: SupportGuid from the login guid and ContentID of
        // the item at pos. kind only picks which branch adds them, and a kind other than 1 or 2
        // sends the action alone.
        RequestParams params=new RequestParams();
        String url ="api/ExportWorld/ContentModel";
        params.addBodyParameter("action",action);
        switch (kind){
            case 1:
                params.addBodyParameter("SupportGuid", sectionUtils.getGuid());
                params.addBodyParameter("ContentID", list.get(pos).getContentId());
            break;
            case 2:
                params.addBodyParameter("SupportGuid", sectionUtils.getGuid());
                params.addBodyParameter("ContentID", list.get(pos).getContentId());
            break;
            default:
            break;
        }

        HttpUtils httpUtils=new HttpUtils();
        // Shares the flow of controlAtentiion: the view stays disabled until one of the two
        // callbacks runs, and only a status of "1" changes anything.
        httpUtils.send(HttpRequest.HttpMethod.POST, YmyConfig.getSignUri(url),params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        v.setEnabled(true);
                        Gson gson=new Gson();
                        YmyStatesBean statesBean=gson.fromJson(responseInfo.result,YmyStatesBean.class);
                        switch (action){
                            case "9007":
                                if("1".equals(statesBean.getStatus())){
                                    // A successful "9007" sets the collection status to "1" and
                                    // raises TotalAttation by one, e.g. 5 becomes 6, then writes
                                    // "6" into v and selects it.
                                    list.get(pos).setShowAttentionStatus("1");
                                    int current=list.get(pos).getTotalAttation();
                                    list.get(pos).setTotalAttation(current+1);
                                    v.setNameText(list.get(pos).getTotalAttation()+"");
                                    v.setSelected(true);
                                }else{
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "9008":
                                if("1".equals(statesBean.getStatus())){
                                    // A successful "9008" sets the status to "0" and lowers
                                    // TotalAttation by one, e.g. 6 becomes 5, then deselects v.
                                    list.get(pos).setShowAttentionStatus("0");
                                    int cur=list.get(pos).getTotalAttation();
                                    list.get(pos).setTotalAttation(cur-1);
                                    v.setNameText(list.get(pos).getTotalAttation()+"");
                                    v.setSelected(false);
                                }else{
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "9021":
                                if("1".equals(statesBean.getStatus())){
                                    // A successful "9021" sets the like status to "1" and raises
                                    // TotalSupport by one, e.g. 12 becomes 13, so v then reads
                                    // "13".
                                    list.get(pos).setShowSupportStatus("1");
                                    int c=list.get(pos).getTotalSupport();
                                    list.get(pos).setTotalSupport(c+1);
                                    v.setNameText(list.get(pos).getTotalSupport()+"");
                                    v.setSelected(true);
                                }else{
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "9022":
                                if("1".equals(statesBean.getStatus())){
                                    // A successful "9022" mirrors "9021": the status returns to
                                    // "0" and TotalSupport drops by one.
                                    list.get(pos).setShowSupportStatus("0");
                                    int c=list.get(pos).getTotalSupport();
                                    list.get(pos).setTotalSupport(c-1);
                                    v.setNameText(list.get(pos).getTotalSupport()+"");
                                    v.setSelected(false);
                                }else{
                                    Toast.makeText(context, statesBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure the view is enabled again and the library's message is shown,
                        // so a later click can retry the same action.
                        v.setEnabled(true);
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Holds the child views of one inflated row. It is created once per row view and reused
     * whenever that view is recycled for another position.
     */
    class ViewHolder{
        private CircleImageView superNoteHead;
        private TextView superNoteUserName;
        private ImageView iv_super_grade;
        private TextView superNoteTime;
        private LinearLayout userInfoLayout;
        private TextView superNoteAtention;
        private TextView superNoteTitle;
        private ImageView superNotePageImg;
        private TextView superNoteIntroduce;
        private TextView superNoteSingLable;
        private RightImgLeftTextView colectLayout;
        private RightImgLeftTextView zanLayout;
        private ImageView superNoteZan;
        private RightImgLeftTextView commLayout;

    }
}
