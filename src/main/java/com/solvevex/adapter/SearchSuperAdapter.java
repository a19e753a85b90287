/*
 * Renders a list of searched user entries, each with avatar, name, tag, two counts and a follow
 * button, and lets a logged-in user follow or unfollow that user from the row. Rows are bound in
 * getView through a recycled view holder. A button click first checks login through isLogin, then
 * calls focusControl, which posts the request asynchronously. On a successful response it updates
 * the item's attention flag in the shared list and, if the button still belongs to that row, its
 * label. The list is read directly at bind, click and response time, so all three see the latest
 * flag.
 */
package com.solvevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.squareup.okhttp.Request;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.main.bean.EventResultBean;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.bean.SearchSuperBean;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.OkHttpManager;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.utils.ToastUtils;
import com.solvevex.utils.SectionUtils;

import java.util.HashMap;
import java.util.List;

public class SearchSuperAdapter extends BaseAdapter {
    private Context context;
    private List<SearchSuperBean.SearchSuperItem> list;
    /**
     * Created once per adapter from the context and used to load each row's avatar URL into its
     * ImageView.
     */
    private BitmapUtils bitmapUtils;

    public SearchSuperAdapter(Context context, List<SearchSuperBean.SearchSuperItem> list) {
        this.context = context;
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder;
        // A null convertView means a fresh row: it is inflated once and its child views are cached
        // in a holder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_superquanbuitem, null);
            viewHolder.tv_superquanbuItem_naem = (TextView) convertView.findViewById(R.id.tv_superquanbuItem_naem);
            viewHolder.tv_superquanbuItem_zhicheng = (TextView) convertView.findViewById(R.id.tv_superquanbuItem_zhicheng);
            viewHolder.tv_superquanbu_grade = (TextView) convertView.findViewById(R.id.tv_superquanbu_grade);
            viewHolder.tv_superquanbu_huiti = (TextView) convertView.findViewById(R.id.tv_superquanbu_huiti);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_superquanbuItem);
            viewHolder.super_bt_att = (TextView) convertView.findViewById(R.id.super_bt_att);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        viewHolder.tv_superquanbuItem_naem.setText(list.get(position).getNickname());
        viewHolder.tv_superquanbuItem_zhicheng.setText(list.get(position).getTag());
        bitmapUtils.display(viewHolder.mImage, list.get(position).getGravatar());
        viewHolder.tv_superquanbu_grade.setText(list.get(position).getBookcount());
        viewHolder.tv_superquanbu_huiti.setText(list.get(position).getFanscount());
        // The attention flag picks the button label and selected state: 0 shows the unfollowed
        // label unselected, 1 shows the followed label selected; other values leave the button as
        // it was.
        int focusTag = list.get(position).getCheckAttention();
        switch (focusTag) {
            case 0:
                viewHolder.super_bt_att.setText("关注");
                viewHolder.super_bt_att.setSelected(false);
                break;
            case 1:
                viewHolder.super_bt_att.setText("已关注");
                viewHolder.super_bt_att.setSelected(true);
                break;
        }
        // The position is stored on the button because the same button is reused when the row is
        // recycled; the click handler and the network callback read this tag to know which item
        // the button currently shows.
        viewHolder.super_bt_att.setTag(position);
        viewHolder.super_bt_att.setOnClickListener(new OnlyClickListener() {

            @Override
            protected void onMyClickListener(View v) {
                // Users without a stored guid are sent to the login screen instead of sending any
                // request.
                if (isLogin()) {//已登录
                    int pos = (int) v.getTag();
                    // The flag is re-read from the list at click time rather than taken from the
                    // bound value, so a follow completed by an earlier response turns the next
                    // click into an unfollow.
                    switch (list.get(pos).getCheckAttention()) {
                        case 0:
                            focusControl((TextView) v, true, pos);
                            break;
                        case 1:
                            focusControl((TextView) v, false, pos);
                            break;
                        default:
                            break;
                    }
                } else {
                    context.startActivity(new Intent(context, LoginContentActivity.class));
                }
            }
        });
        return convertView;
    }

    /**
     * Sends a follow request when currentStates is true and an unfollow request when false,
     * identified by the current user's guid and the listed user's guid. On status 1 the item's
     * flag is set to 1 or 0 and the server message is toasted; any other status or a network error
     * shows the busy-service message and leaves the flag unchanged.
     */
    private void focusControl(final TextView focusView, final boolean currentStates, final int pos) {
        SectionUtils mSection = new SectionUtils(context);
        HashMap<String, String> params = new HashMap<String, String>();
        if (currentStates) {
            params.put("action", "9002");
        } else {
            params.put("action", "9004");
        }
        params.put("UserGuid", mSection.getGuid());
        params.put("KolUserGuid", list.get(pos).getGuid());
        OkHttpManager.postAsyn(YmyConfig.getSignUri("api/ExportWorld/ExportWorldModel"), new OkHttpManager.ResultCallback<EventResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortRelease(context, ResourceUtils.getString(context, R.string.service_bussy));
            }

            @Override
            public void onResponse(EventResultBean response) {
                if (response.getStatus() == 1) {
                    // The response can arrive after the row was recycled for another position;
                    // comparing the button's current tag with pos, e.g. pos 3 against a tag now
                    // holding 9, skips the UI update so another row's button is not relabelled.
                    boolean sameRow = Integer.valueOf(pos).equals(focusView.getTag());
                    if (currentStates) {
                        // The list is updated even when the row is gone, so the next bind of this
                        // position shows the new state.
                        list.get(pos).setCheckAttention(1);
                        if (sameRow) {
                            focusView.setText("已关注");
                            focusView.setSelected(true);
                        }
                    } else {
                        list.get(pos).setCheckAttention(0);
                        if (sameRow) {
                            focusView.setText("关注");
                            focusView.setSelected(false);
                        }
                    }
                    ToastUtils.showShortRelease(context, response.getMsg());

                } else {
                    ToastUtils.showShortRelease(context, ResourceUtils.getString(context, R.string.service_bussy));
                }
            }
        }, params);
    }

    /**
     * Login is judged only by whether the guid read through SectionUtils is non-empty.
     */
    public boolean isLogin() {
        SectionUtils sectionUtils = new SectionUtils(context);
        return !TextUtils.isEmpty(sectionUtils.getGuid()) ? true : false;
    }

    class SearchViewHolder {
        private TextView tv_superquanbuItem_naem;
        private TextView tv_superquanbuItem_zhicheng;
        private TextView tv_superquanbu_grade;
        private TextView tv_superquanbu_huiti;
        private ImageView mImage;
        private TextView super_bt_att;

    }
}
