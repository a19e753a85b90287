/*
 * Exercises the address screens against the fake server's Addresses data. The tests cover listing,
 * setting a default and deleting in AddressActivity; adding and editing in CreateAddressActivity
 * with its region popup; picking an address for checkout; and the form's validation. Each test
 * logs in as the same user, who already has one default address. Results are read back from
 * state().part(Addresses.class) once the screens have talked to the server.
 */
package com.solvevex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.AddressActivity;
import com.solvevex.activity.CreateAddressActivity;
import com.solvevex.activity.PreparePayActivity;
import com.solvevex.app.R;
import com.solvevex.bean.AddressContentItem;
import com.solvevex.bean.CartSubmitData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Addresses;

public class AddressJobsTest extends AppTestSupport {

    private Addresses addresses() {
        return state().part(Addresses.class);
    }

    /**
     * adressId is put into the bundle only when it is given, so null leaves the key out. The
     * method returns only once the list has an adapter.
     */
    private AddressActivity openList(int fromPage, String adressId) {
        Bundle b = new Bundle();
        b.putInt("fromPage", fromPage);
        if (adressId != null) {
            b.putString("adressId", adressId);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtras(b);
        final AddressActivity a = launch(AddressActivity.class, i);
        waitUntil(() -> ((ListView) a.findViewById(R.id.swipe_listview)).getAdapter() != null);
        return a;
    }

    @Test
    public void listSetDefaultAndDeleteAddresses() {
        login("13800000001", "abc12345");
        // Direct edits to the shared state are made while holding its monitor, as every other
        // direct edit in these tests is.
        synchronized (state()) {
            addresses().add(OrderTestSupport.GUID1, "李四", "13900000009", "440305", "科技园 1 号", false);
        }
        final AddressActivity a = openList(2, null);
        final ListView list = (ListView) a.findViewById(R.id.swipe_listview);
        // Two rows are expected: the address the user already had and the one added above.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, OrderTestSupport.withText(list, "李四").size());
        // The row text joins the region names and the street with no separator.
        assertEquals(1, OrderTestSupport.withText(list, "广东省深圳市南山区科技园 1 号").size());

        // set the second address as the default
        list.getChildAt(1).findViewById(R.id.rb_default).performClick();
        // Waits until both the server's default and the label on the row have moved to 李四.
        // Checking only one of them could pass before the list redraws.
        waitUntil(() -> addresses().defaultOf(OrderTestSupport.GUID1).ShipName.equals("李四")
                && list.getChildAt(1).findViewById(R.id.default_add_lable).isShown());

        // delete the first one through its swipe menu and the confirm dialog
        OrderTestSupport.withText(list.getChildAt(0), "删除").get(0).performClick();
        // dialogButton2 is the confirming button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitForToast("地址删除成功！");
        // One address remains on the server, and one row remains in the list.
        assertEquals(1, addresses().of(OrderTestSupport.GUID1).size());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void addAddressWithRegionPicker() {
        login("13800000001", "abc12345");
        AddressActivity list = openList(2, null);
        click(list, R.id.btn_add_address);
        final CreateAddressActivity c = follow(list, CreateAddressActivity.class);
        final TextView area = (TextView) c.findViewById(R.id.address_content);
        // A new address starts on a preset area, and the test waits for it before opening the
        // picker.
        waitUntil(() -> "广东省/广州市/天河区".equals(area.getText().toString()));

        // pick 深圳市 / 福田区 in the popup and confirm
        click(c, R.id.lable_createadd_area);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView cities = (ListView) pop.getContentView().findViewById(R.id.listview_city);
        final ListView towns = (ListView) pop.getContentView().findViewById(R.id.listview_home);
        assertEquals(3, cities.getAdapter().getCount());
        // The item view is passed as null, so only the position selects the second city, which
        // then reloads the district list.
        cities.performItemClick(null, 1, 1);
        // The district list is refilled asynchronously; once its first entry is 南山区, the new
        // city's districts have arrived.
        waitUntil(() -> "南山区".equals(((AddressContentItem) towns.getAdapter().getItem(0)).getRegionName()));
        towns.performItemClick(null, 1, 1);
        pop.getContentView().findViewById(R.id.pickcityconfirm).performClick();
        // Confirming writes the chosen path into the form. The saved address then carries the
        // chosen district's region id.
        assertEquals("广东省/深圳市/福田区", area.getText().toString());

        type(c, R.id.manager_add_name, "张三");
        type(c, R.id.manager_add_phone, "13712345678");
        type(c, R.id.manager_add_home, "深南大道 100 号");
        click(c, R.id.top_bar_right_view1);
        waitForToast("地址创建完成！");
        assertTrue(c.isFinishing());
        // Index 1 is the new address, which follows the user's existing one and is not made the
        // default.
        Addresses.Address added = addresses().of(OrderTestSupport.GUID1).get(1);
        assertEquals("440304", added.RegionId);
        assertEquals("张三", added.ShipName);
        assertFalse(added.IsDefault);
    }

    @Test
    public void editAddress() {
        login("13800000001", "abc12345");
        AddressActivity list = openList(2, null);
        ((ListView) list.findViewById(R.id.swipe_listview)).performItemClick(null, 0, 0);
        final CreateAddressActivity c = follow(list, CreateAddressActivity.class);
        final TextView name = (TextView) c.findViewById(R.id.manager_add_name);
        // Tapping a row opens the form prefilled from that address.
        waitUntil(() -> "王小美".equals(name.getText().toString()));
        assertEquals("广东省/广州市/天河区", ((TextView) c.findViewById(R.id.address_content)).getText().toString());
        type(c, R.id.manager_add_name, "王大美");
        type(c, R.id.manager_add_home, "体育东路 1 号");
        click(c, R.id.top_bar_right_view1);
        waitForToast("地址修改完成！");
        Addresses.Address a = addresses().defaultOf(OrderTestSupport.GUID1);
        assertEquals("王大美", a.ShipName);
        assertEquals("体育东路 1 号", a.Address);
        // The area was not touched, so the region id stays as it was.
        assertEquals("440106", a.RegionId);
    }

    @Test
    public void pickAddressForCheckout() {
        login("13800000001", "abc12345");
        final Addresses.Address other;
        synchronized (state()) {
            other = addresses().add(OrderTestSupport.GUID1, "李四", "13900000009", "330106", "文三路 5 号", false);
        }
        CartSubmitData p = new CartSubmitData();
        p.setProductId("30003");
        p.setSKUId("30003_1");
        p.setSKU("颜色：青釉");
        p.setNum("1");
        p.setSupplierId("202");
        Bundle b = new Bundle();
        b.putSerializable("propertyData", p);
        b.putBoolean("isSignPay", true);
        final PreparePayActivity pay = launch(PreparePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreparePayActivity.class).putExtras(b));
        final TextView name = (TextView) pay.findViewById(R.id.user_name);
        waitUntil(() -> "王小美".equals(name.getText().toString()));

        click(pay, R.id.prepare_address_layout);
        // The shadow records the start-for-result without launching anything, so the list is
        // launched by hand from the same intent.
        Intent forResult = shadowOf(pay).getNextStartedActivityForResult().intent;
        final AddressActivity list = launch(AddressActivity.class, forResult);
        waitUntil(() -> ((ListView) list.findViewById(R.id.swipe_listview)).getAdapter() != null);
        ((ListView) list.findViewById(R.id.swipe_listview)).performItemClick(null, 1, 1);
        // Choosing a row when the list was opened from checkout finishes it with result code 1 and
        // the chosen address. That result is then fed back to checkout.
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultCode());
        shadowOf(pay).receiveResult(forResult, 1, shadowOf(list).getResultIntent());
        assertEquals("李四", name.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路 5 号",
                ((TextView) pay.findViewById(R.id.user_address)).getText().toString());
        // The preview still holds its one product line after the address change.
        waitUntil(() -> ((android.view.ViewGroup) pay.findViewById(R.id.prepare_pro_layout)).getChildCount() == 1);
    }

    @Test
    public void addressChecks() {
        login("13800000001", "abc12345");
        Bundle b = new Bundle();
        b.putInt("bundle_flag", 0);
        final CreateAddressActivity c = launch(CreateAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAddressActivity.class).putExtras(b));
        // The checks run in order: receiver, then phone, then street. A 7-digit phone number fails
        // the phone check.
        click(c, R.id.top_bar_right_view1);
        assertEquals("请输入收货人信息！", ShadowToast.getTextOfLatestToast());
        type(c, R.id.manager_add_name, "张三");
        type(c, R.id.manager_add_phone, "1371234");
        click(c, R.id.top_bar_right_view1);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(c, R.id.manager_add_phone, "13712345678");
        click(c, R.id.top_bar_right_view1);
        assertEquals("请输入详细地址！", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server, so the user still has only one address.
        assertEquals(1, addresses().of(OrderTestSupport.GUID1).size());
    }
}
