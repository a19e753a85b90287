/*
 * Covers the zalvevel address screens for the user logged in as PHONE, whose addresses the server
 * keeps under user id 1001. One test sets a default and deletes an address from the manager list.
 * Another adds an address through the region spinners with zip-code validation, then edits it. The
 * third picks an address for an order through the list screen's result. Checks read both the list
 * adapters and the stored server records. manager() waits for both list loads before handing over
 * the screen, since a late answer would replace rows under the test.
 */
package zalvevel.oldaccount;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.OldAccount;
import zalvevel.activity.AddressCreateActivity;
import zalvevel.activity.AddressManagerActivity;
import zalvevel.activity.AddressShowAcitvity;
import zalvevel.activity.MainTabPersonActivity;
import zalvevel.been.UserAddress;

/** Older version: addresses. */
public class OldAddressTest extends OldAccountSupport {

    /**
     * Reads user 1001's addresses while locked on the state, the same lock OldAccountSupport.order
     * takes when it writes.
     */
    private List<OldAccount.Address> stored() {
        synchronized (state()) {
            return state().part(OldAccount.class).addresses("1001");
        }
    }

    /**
     * A null adapter counts as not ready. Only an adapter with exactly count rows ends the wait.
     */
    private static void waitForRows(final ListView lv, final int count) {
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
    }

    /**
     * Reaches the manager the way a user would: login, then the my tab, then the address list with
     * its two rows, then the manager button.
     */
    private AddressManagerActivity manager() {
        oldLogin(PHONE, PASS);
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_address_manager);
        AddressShowAcitvity show = follow(tab, AddressShowAcitvity.class);
        ListView shown = (ListView) show.findViewById(R.id.listview_address_show);
        waitForRows(shown, 2);
        // Counts requests before the tap, so the wait below can see the two new list loads.
        final int before = server.getRequests().size();
        click(show, R.id.manager_adress);
        AddressManagerActivity m = follow(show, AddressManagerActivity.class);
        // onCreate and onResume each load the list; a late second answer would replace the rows
        // that the test taps, so both land before it goes on.
        waitUntil(() -> server.getRequests().size() >= before + 2);
        settle();
        return m;
    }

    @Test
    public void addressListDefaultAndDelete() {
        AddressManagerActivity m = manager();
        ListView lv = (ListView) m.findViewById(R.id.addressListview);
        waitForRows(lv, 2);
        // getView builds a fresh row for position 1, the second stored address, so its buttons can
        // be clicked without the row being on screen.
        View beijing = lv.getAdapter().getView(1, null, lv);
        assertEquals("北京市北京市东城区王府井大街1号", text(beijing, R.id.show_add_per_home));
        beijing.findViewById(R.id.show_add_isdeful).performClick();
        waitForToast("设为默认成功");
        // Making the second address the default clears the flag on the first, leaving exactly one
        // default.
        assertEquals(true, stored().get(1).isdefault);
        assertEquals(false, stored().get(0).isdefault);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.show_add_img_del).performClick();
        idle();
        assertEquals("您确定要删除么？", dialogMessage());
        // dialogButton2 confirms the delete. Only address 502 is left, and the list shrinks to one
        // row.
        clickDialog(R.id.dialogButton2);
        waitForToast("删除成功");
        assertEquals(1, stored().size());
        assertEquals("502", stored().get(0).id);
        waitForRows(lv, 1);
    }

    /**
     * An overload for row views, which the Activity-based text in OldAccountSupport can't take.
     */
    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void addWithTheRegionPickerThenEdit() {
        AddressManagerActivity m = manager();
        click(m, R.id.createAddress);
        final AddressCreateActivity create = follow(m, AddressCreateActivity.class);
        // The create screen prefills the detail field with the first province, city and district.
        // Choosing province index 1 rewrites it.
        waitForText(create, R.id.create_add_detail, "北京市北京市东城区");
        ((Spinner) create.findViewById(R.id.spinner_prov)).setSelection(1);
        idle();
        waitForText(create, R.id.create_add_detail, "浙江省杭州市西湖区");
        type(create, R.id.create_add_detail, "浙江省杭州市西湖区文一路1号");
        type(create, R.id.create_add_per, "李雷");
        type(create, R.id.create_add_phone, "13900000001");
        // A four-digit zip code is refused with a toast and nothing is stored. The six-digit retry
        // below is accepted.
        type(create, R.id.create_add_zipcode, "3100");
        click(create, R.id.create_add_submit);
        assertEquals("请输入正确的邮编！", ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_add_zipcode, "310012");
        click(create, R.id.create_add_submit);
        waitForToast("添加成功！");
        OldAccount.Address added = stored().get(2);
        assertEquals("李雷", added.name);
        // The stored postcode is expected to be 310013, while zipCode keeps the typed 310012. The
        // record holds the two fields apart.
        assertEquals("310013", added.postcode);
        assertEquals("310012", added.zipCode);

        // edit it from the manager's list
        AddressManagerActivity again = launch(AddressManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        ListView lv = (ListView) again.findViewById(R.id.addressListview);
        // The new address is the third row, index 2, which the edit below opens.
        waitForRows(lv, 3);
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.show_add_img_reset).performClick();
        idle();
        AddressCreateActivity edit = follow(again, AddressCreateActivity.class);
        assertEquals("李雷", text(edit, R.id.create_add_per));
        // During editing the region picker layout is hidden, so only the typed fields can change.
        assertEquals(View.GONE, edit.findViewById(R.id.layout_select_add).getVisibility());
        type(edit, R.id.create_add_per, "");
        click(edit, R.id.create_add_submit);
        // An empty receiver name is refused with the message from the app's string resource, and
        // nothing is sent.
        assertEquals(edit.getString(R.string.receive_person_empty), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.create_add_per, "韩梅梅");
        click(edit, R.id.create_add_submit);
        waitForToast("修改成功！");
        assertEquals("韩梅梅", stored().get(2).name);
        // The edit changes the name but leaves the postcode at 310013.
        assertEquals("310013", stored().get(2).postcode);
    }

    @Test
    public void anAddressIsPickedForTheOrder() {
        oldLogin(PHONE, PASS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressShowAcitvity.class);
        // With the flag extra set to "confirm", tapping a row sets the activity result instead of
        // leaving the result empty.
        intent.putExtra("flag", "confirm");
        AddressShowAcitvity show = launch(AddressShowAcitvity.class, intent);
        ListView lv = (ListView) show.findViewById(R.id.listview_address_show);
        waitForRows(lv, 2);
        // Position 1 is address 502. It comes back as a serialized UserAddress under the "address"
        // key.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Bundle result = org.robolectric.Shadows.shadowOf(show).getResultIntent().getExtras();
        assertEquals("502", ((UserAddress) result.getSerializable("address")).getAddressId());
    }
}
