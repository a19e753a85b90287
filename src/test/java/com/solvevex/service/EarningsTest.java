/*
 * Robolectric tests of the earnings screens. They cover the summary with amounts, member count and
 * questions, the sub-member lists by registration and by purchase, the withdrawal history, and the
 * flow of phone verification then withdrawal with its checks. The two test accounts differ in
 * unsettled balance, 68.5 against 6.5, and that balance decides whether a withdrawal can start at
 * all. Screens load from the test server asynchronously, so each test polls with waitUntil on
 * shows or rows before asserting. It then checks the Earnings part of the server state for what a
 * withdrawal changed.
 */
package com.solvevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.ActiveUseraActivity;
import com.solvevex.activity.EarningSubActivity;
import com.solvevex.activity.GetEarningDetial;
import com.solvevex.activity.InviteActivity;
import com.solvevex.activity.MyEarningsActivity;
import com.solvevex.activity.MyEarningsTiXianActivity;
import com.solvevex.activity.MyEarningsVerifyActivity;
import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Earnings;

public class EarningsTest extends AppTestSupport {

    /**
     * Launches with a bare explicit intent that carries no extras.
     */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Callable<Boolean> shows(final android.app.Activity a, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(a, id));
            }
        };
    }

    private static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts data rows only, leaving out header and footer views, and needs exactly
                // count.
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count;
            }
        };
    }

    private static ListView list(android.app.Activity a, int id) {
        // The pull-to-refresh widget wraps the ListView that holds the adapter.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void earningsShowAmountsMembersAndQuestions() {
        login("13800000002", "pass2468");
        MyEarningsActivity a = open(MyEarningsActivity.class);
        // The withdraw label embeds the unsettled amount, so waiting on it means the summary has
        // loaded.
        waitUntil(shows(a, R.id.tv_tixian, "提现（当前未结算金额68.5元）"));
        // 368.5 equals the 300.0 paid plus the 68.5 unsettled.
        assertEquals("368.5", text(a, R.id.tv_fensi_number));
        assertEquals("300.0", text(a, R.id.tv_actual_pay));
        assertEquals("12", text(a, R.id.tv_directlyNumber));
        ExpandableListView help = (ExpandableListView) a.findViewById(R.id.elistview);
        assertEquals(3, help.getExpandableListAdapter().getGroupCount());
        // Group index 1 is the second question.
        assertEquals("什么时候可以提现？", help.getExpandableListAdapter().getGroup(1));
    }

    @Test
    public void subMembersListByRegistrationAndByPurchase() {
        login("13800000002", "pass2468");
        EarningSubActivity a = open(EarningSubActivity.class);
        ListView lv = list(a, R.id.earn_pull_listview);
        waitUntil(rows(lv, 10));
        View first = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("糖糖", ((TextView) first.findViewById(R.id.sub_user_nikename)).getText().toString());
        // The account name is shown masked.
        assertEquals("1***2", ((TextView) first.findViewById(R.id.sub_user_name)).getText().toString());

        // The purchase tab reloads the same list with 4 buyers and relabels the time column.
        click(a, R.id.earn_sub_menu02);
        waitUntil(rows(lv, 4));
        assertEquals("购买时间", text(a, R.id.sub_user_register_time));
        View buyer = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("七七", ((TextView) buyer.findViewById(R.id.sub_user_nikename)).getText().toString());
        // In this tab the time field holds the purchase time.
        assertEquals("2017-04-10 15:30", ((TextView) buyer.findViewById(R.id.sub_user_register_time)).getText().toString());
    }

    @Test
    public void withdrawalHistoryListsApplications() {
        login("13800000002", "pass2468");
        GetEarningDetial a = open(GetEarningDetial.class);
        // 300.00 matches the summary's paid 300.0, shown here with two decimals.
        waitUntil(shows(a, R.id.earn_have_get_money, "300.00元"));
        ListView lv = list(a, R.id.earn_detial_pullview);
        waitUntil(rows(lv, 2));
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("银行卡", ((TextView) row.findViewById(R.id.get_earn_ways)).getText().toString());
        assertEquals("100.00", ((TextView) row.findViewById(R.id.get_earn_count)).getText().toString());
        assertEquals("已到账", ((TextView) row.findViewById(R.id.get_earn_states)).getText().toString());
    }

    @Test
    public void withdrawAfterVerifyingThePhone() {
        login("13800000002", "pass2468");
        MyEarningsActivity home = open(MyEarningsActivity.class);
        waitUntil(shows(home, R.id.tv_tixian, "提现（当前未结算金额68.5元）"));
        // With 68.5 unsettled, which is at least 10, the button opens phone verification.
        click(home, R.id.myearnings_tixian);
        MyEarningsVerifyActivity verify = follow(home, MyEarningsVerifyActivity.class);

        type(verify, R.id.et_phone, "13800000002");
        click(verify, R.id.btn_countdown);
        waitForToast("验证码已发送");
        // The sent code is read straight from the server state.
        String code = state().part(Earnings.class).code("13800000002");
        type(verify, R.id.password, code);
        click(verify, R.id.btn_next);
        // Verification finishes its own screen once the code is accepted, and then the form
        // follows.
        waitUntil(() -> verify.isFinishing());
        MyEarningsTiXianActivity form = follow(verify, MyEarningsTiXianActivity.class);

        type(form, R.id.et_name, "林达");
        type(form, R.id.et_zhuanghu, "lin@mail.example");
        type(form, R.id.et_xianjin, "20.5");
        click(form, R.id.button_ok);
        // After the success toast, the form moves on to the history screen.
        waitForToast("提现申请已提交");
        follow(form, GetEarningDetial.class);

        Earnings.Account acc = state().part(Earnings.class).of("1002");
        // 68.5 − 20.5 leaves 48.0 unsettled.
        assertEquals(48.0, acc.NotGetAmount, 0.001);
        assertEquals(3, acc.applies.size());
        // There are now 3 applications, and the new one is first at index 0.
        assertEquals(20.5, acc.applies.get(0).Amount, 0.001);
        assertEquals("2", acc.applies.get(0).ApplyType);
        // The verification no longer holds after the withdrawal.
        assertFalse(state().part(Earnings.class).isVerified("7c1f0d9e-1a2b-4c3d-8e4f-000000000002"));
    }

    @Test
    public void withdrawalGatesAndChecks() {
        // Less than 10 yuan unsettled: no way to the verification.
        login("13800000001", "abc12345");
        MyEarningsActivity home = open(MyEarningsActivity.class);
        waitUntil(shows(home, R.id.tv_tixian, "提现（当前未结算金额6.5元）"));
        click(home, R.id.myearnings_tixian);
        assertEquals("您的可提现金额不足10元，赶紧去邀请小伙伴来购物吧！", ShadowToast.getTextOfLatestToast());
        // 6.5 is under 10, so only a toast shows and nothing is started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The typed phone must be the bound one.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyEarningsVerifyActivity.class);
        // The bound phone comes in this extra; a typed number that differs is refused before any
        // code is sent.
        in.putExtra("phone", "13800000001");
        MyEarningsVerifyActivity verify = launch(MyEarningsVerifyActivity.class, in);
        type(verify, R.id.et_phone, "13800000009");
        click(verify, R.id.btn_countdown);
        assertEquals("输入手机号不匹配", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_phone, "13800000001");
        type(verify, R.id.password, "000000");
        click(verify, R.id.btn_next);
        // The server refuses a wrong code, hence the wait for the toast.
        waitForToast("验证码错误");

        // The form refuses less than 10 yuan; the server refuses an unverified withdrawal.
        MyEarningsTiXianActivity form = open(MyEarningsTiXianActivity.class);
        type(form, R.id.et_name, "小美");
        type(form, R.id.et_zhuanghu, "mei@mail.example");
        type(form, R.id.et_xianjin, "5");
        click(form, R.id.button_ok);
        assertEquals("金额不得小于10元", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_xianjin, "10");
        // The form was opened directly, without verification. 10 passes the local check, since the
        // bound is inclusive, and reaches the server, which refuses because the phone was not
        // verified.
        click(form, R.id.button_ok);
        waitForToast("请先验证手机号");
        // The refused withdrawal leaves the balance at 6.5.
        assertEquals(6.5, state().part(Earnings.class).of("1001").NotGetAmount, 0.001);
    }

    @Test
    public void withdrawalAmountOfOnlyADotIsRefusedInBothForms() {
        MyEarningsTiXianActivity form = open(MyEarningsTiXianActivity.class);
        type(form, R.id.et_name, "小美");
        type(form, R.id.et_zhuanghu, "mei@mail.example");
        // A lone dot is treated as no amount at all.
        type(form, R.id.et_xianjin, ".");
        click(form, R.id.button_ok);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // Picking card shows a separate card form with its own amount field.
        click(form, R.id.rb_card);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_card).getVisibility());
        type(form, R.id.et_cardMoeny, ".");
        click(form, R.id.button_ok);
        // Exactly two toasts were shown, one per click, and the form stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void inviteOpensTheActivityRules() {
        InviteActivity a = open(InviteActivity.class);
        assertEquals("邀请好友", text(a, R.id.tv_tbb_title));
        // This layout opens the rules screen.
        click(a, R.id.RelativeLayout10);
        ActiveUseraActivity rules = follow(a, ActiveUseraActivity.class);
        assertEquals(View.VISIBLE, rules.findViewById(R.id.tv_tbb_title).getVisibility());
    }
}
