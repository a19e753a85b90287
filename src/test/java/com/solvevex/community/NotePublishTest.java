/*
 * Drives the note-publishing screen end to end against the fake community server. Photos come from
 * the picker popup through a path seeded into TakePhotoImpl, and the topic and text are entered on
 * NewDemandActivity. The stored note and its uploads are then read back from community(state()).
 * Each test PNG is as wide as its size, so a stored upload can be matched to its source file by
 * decoding its width. One test makes the first publish call fail through a route that fails once,
 * and another walks the validation toasts and a publish abandoned with the back button.
 */
package com.solvevex.community;

import static com.solvevex.community.CommunityTestSupport.ME;
import static com.solvevex.community.CommunityTestSupport.community;
import static com.solvevex.community.CommunityTestSupport.intent;
import static com.solvevex.community.CommunityTestSupport.rows;
import static com.solvevex.community.CommunityTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jph.takephoto.app.TakePhotoImpl;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.MyNotesActivity;
import com.solvevex.activity.NewDemandActivity;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.app.main.MainActivity;
import com.solvevex.bean.ProductItemBean;
import com.solvevex.widget.richtext.RichTextEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.Community;
import server.Endpoint;
import server.Response;

/** Publishing a note with a cover photo, a photo in the text and a product. */
public class NotePublishTest extends AppTestSupport {

    /** A small PNG the picker hands back, as a photo from the gallery. */
    private static String photo(String name, int size) throws Exception {
        // The pixel write at (1,1) needs a size of at least 2. The image is size by size, so
        // photos picked with sizes 10 to 15 can later be told apart by width alone.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xE8384F);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /**
     * Returns the latest popup recorded by the application shadow. This is null until a popup has
     * been shown, which is why callers check for null before using it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a photo from the "album" entry of the open picker popup. */
    private static void pickFromAlbum(String path) {
        // The path must be seeded before the click, since the album entry hands back whatever was
        // seeded. idle() then runs the queued pick result on the main looper.
        TakePhotoImpl.setNextPickedImageForTest(path);
        popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        idle();
    }

    private static void chooseTopic(NewDemandActivity d, int pos) {
        GridView grid = (GridView) d.findViewById(R.id.topic_grid_view);
        // A fresh row view from the adapter stands in for the tapped cell, and the position is
        // also passed as the item id.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
    }

    @Test
    public void publishNoteWithPhotos() throws Exception {
        String cover = photo("cover.png", 12);
        String inside = photo("inside.png", 8);
        login("13800000001", "abc12345");
        final MyNotesActivity mine = launch(MyNotesActivity.class, intent(MyNotesActivity.class));
        // My notes must have loaded its one row before the top bar is tapped. After publishing,
        // the same list is expected to show two rows.
        waitUntil(() -> rows(mine, R.id.mynotes_listView) == 1);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(mine, R.id.top_bar_right_view2);
        // The popup can be null before it is first shown, hence the null check ahead of
        // isShowing().
        waitUntil(() -> popup() != null && popup().isShowing());
        pickFromAlbum(cover);
        // Picking the cover is what opens NewDemandActivity, and follow takes the intent that
        // MyNotesActivity started.
        final NewDemandActivity d = follow(mine, NewDemandActivity.class);
        // Waits for the topic grid to be filled with its three topics before one is chosen.
        waitUntil(() -> d.findViewById(R.id.topic_grid_view) instanceof GridView
                && ((GridView) d.findViewById(R.id.topic_grid_view)).getAdapter() != null
                && ((GridView) d.findViewById(R.id.topic_grid_view)).getAdapter().getCount() == 3);

        chooseTopic(d, 1); // 家居好物
        type(d, R.id.et_name, "客厅改造");
        RichTextEditor rich = (RichTextEditor) d.findViewById(R.id.richText);
        ((EditText) rich.getChildAt(0)).setText("原木风的客厅");
        // Tapping the editor reveals the add-image row, and the assertion checks that the row is
        // visible before its button is tapped.
        rich.performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.line_addImg).getVisibility());
        click(d, R.id.img_addPicture);
        pickFromAlbum(inside);
        assertEquals(1, rich.getRichEditData().get("imgUrls").size());

        click(d, R.id.img_takePicture);
        // The product button starts a search screen. The test takes that intent and later hands
        // its result back to the same editor.
        Intent search = shadowOf(d).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("新款", search.getStringExtra("keyWord"));
        // What SearchGridFragment hands back (result 11, "pro") when the user taps a product.
        ProductItemBean pro = new ProductItemBean();
        pro.setProductId("30002");
        pro.setProductName("亚麻抱枕");
        pro.setLowestSalePrice(69.0);
        pro.setMarketPrice(129.0);
        Bundle b = new Bundle();
        b.putSerializable("pro", pro);
        // Result code 11 with a serialized ProductItemBean under "pro" adds one product row. The
        // published note keeps only the product's id, 30002.
        shadowOf(d).receiveResult(search, 11, new Intent().putExtras(b));
        assertEquals(1, rows(d, R.id.demand_pro_listview));

        click(d, R.id.top_bar_right_view1);
        // Waits for the editor to finish, then reads the stored note from the shared state.
        waitUntil(d::isFinishing);
        Community.Note n = community(state()).notes.get(0);
        assertEquals("客厅改造", n.title);
        assertEquals(ME, n.guid);
        assertEquals("12", n.classId);
        assertEquals("原木风的客厅", n.summary);
        assertEquals(Arrays.asList("30002"), n.products);
        // Two uploads are expected: the cover and the photo placed in the text.
        assertEquals(2, community(state()).uploads.size());
        // The stored description is the rich text itself, so it must contain an uploaded photo's
        // URL key.
        assertTrue(n.description.contains(community(state()).uploads.keySet().iterator().next()));

        final SuperNotesDetailedActivity shown = follow(d, SuperNotesDetailedActivity.class);
        waitUntil(() -> "客厅改造".equals(text(shown, R.id.notes_tv_title)));
        assertEquals("#家居好物", text(shown, R.id.notes_tv_label));

        // the cover is kept as the picture's bytes; my notes and the feed show it, loaded from its URL
        assertArrayEquals(Files.readAllBytes(new File(cover).toPath()), community(state()).uploads.get(n.imageUrl));
        MyNotesActivity mine2 = launch(MyNotesActivity.class, intent(MyNotesActivity.class));
        waitUntil(() -> rows(mine2, R.id.mynotes_listView) == 2);
        ListView notes = ((PullToRefreshListView) mine2.findViewById(R.id.mynotes_listView)).getRefreshableView();
        // getHeaderViewsCount() is the position of the first data row, because the pull-to-refresh
        // list places its header views ahead of the adapter rows.
        View row = notes.getAdapter().getView(notes.getHeaderViewsCount(), null, notes);
        assertEquals("客厅改造", ((TextView) row.findViewById(R.id.colect_note_page_title)).getText().toString());
        ImageView mineCover = (ImageView) row.findViewById(R.id.colect_note_page_img);
        // A width of 12 identifies the cover, since the photo inside the text is only 8 pixels
        // wide.
        waitUntil(() -> mineCover.getDrawable() instanceof BitmapDrawable && mineCover.getDrawable().getIntrinsicWidth() == 12);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        ((TabLayout) main.findViewById(R.id.mf_tablayout)).getTabAt(1).select();
        // Tab 1 of the main screen holds the feed. The wait tolerates the feed list not existing
        // yet and then waits for at least one row.
        waitUntil(() -> main.findViewById(R.id.kol_listview) != null && ((ListView) main.findViewById(R.id.kol_listview)).getChildCount() > 0);
        View first = ((ListView) main.findViewById(R.id.kol_listview)).getChildAt(0);
        assertEquals("客厅改造", ((TextView) first.findViewById(R.id.recommand_topic_title)).getText().toString());
        ImageView feedCover = (ImageView) first.findViewById(R.id.recommand_topic_img);
        // Glide cross-fades from its placeholder into the loaded picture
        waitUntil(() -> feedCover.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) feedCover.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    /** A publish that got no answer can be sent again, and the text's photos keep their order. */
    @Test
    public void publishAgainAfterNoAnswerKeepsThePhotoOrder() throws Exception {
        login("13800000001", "abc12345");
        Intent i = intent(NewDemandActivity.class);
        // The cover path and name are passed as extras, which opens the editor directly without
        // going through the picker.
        i.putExtra("pageImgPath", photo("cover.png", 8));
        i.putExtra("pageImgName", "/cover.png");
        final NewDemandActivity d = launch(NewDemandActivity.class, i);
        waitUntil(() -> ((GridView) d.findViewById(R.id.topic_grid_view)).getAdapter() != null);
        chooseTopic(d, 0);
        type(d, R.id.et_name, "六张图");
        RichTextEditor rich = (RichTextEditor) d.findViewById(R.id.richText);
        ((EditText) rich.getChildAt(0)).setText("按顺序");
        rich.performClick();
        for (int k = 0; k < 6; k++) {
            click(d, R.id.img_addPicture);
            // Each photo is 10 + k pixels wide, so k = 0..5 gives widths 10 to 15 in the order the
            // photos were inserted.
            pickFromAlbum(photo("p" + k + ".png", 10 + k));
        }
        String host = Uri.parse(YmyConfig.BASE_URL).getHost();
        String path = "/api/ExportWorld/SetContentModel";
        // The real handler is kept so the replacement route can delegate to it.
        final Endpoint real = server.findRoute(host, path);
        final AtomicBoolean failed = new AtomicBoolean();
        // getAndSet(true) returns false only on the first call. That first call gets a 500, and
        // every later call reaches the real endpoint.
        server.route(host, path, (r, s) -> failed.getAndSet(true) ? real.handle(r, s) : Response.error(500, "down"));
        click(d, R.id.top_bar_right_view1);
        // The failed publish leaves the editor open with its content, so the second tap resends
        // the same note.
        waitForToast("发布失败！");
        click(d, R.id.top_bar_right_view1);
        waitUntil(d::isFinishing);
        // Walks the img src attributes in document order. The k-th attribute must name an upload
        // whose decoded width is 10 + k; for example, the third src must point at the 12-pixel
        // photo.
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(community(state()).notes.get(0).description);
        for (int k = 0; k < 6; k++) {
            assertTrue(src.find());
            byte[] shown = community(state()).uploads.get(src.group(1));
            assertEquals(10 + k, ImageIO.read(new ByteArrayInputStream(shown)).getWidth());
        }
    }

    /** The publish checks: a topic, a title, and some text or a photo. */
    @Test
    public void publishChecks() throws Exception {
        login("13800000001", "abc12345");
        Intent i = intent(NewDemandActivity.class);
        String cover = photo("cover.png", 8);
        i.putExtra("pageImgPath", cover);
        i.putExtra("pageImgName", "/cover.png");
        final NewDemandActivity d = launch(NewDemandActivity.class, i);
        waitUntil(() -> ((GridView) d.findViewById(R.id.topic_grid_view)).getAdapter() != null);

        // The checks run in a fixed order (topic, then title, then content), and each failure
        // shows its own toast.
        click(d, R.id.top_bar_right_view1);
        assertEquals("请选择话题！", ShadowToast.getTextOfLatestToast());
        chooseTopic(d, 0);
        click(d, R.id.top_bar_right_view1);
        assertEquals("请输入文章标题！", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_name, "空笔记");
        click(d, R.id.top_bar_right_view1);
        assertEquals("整个笔记至少有一条描述(文字，图片)", ShadowToast.getTextOfLatestToast());
        // The community starts with seven notes, and none of the refused attempts may add one.
        assertEquals(7, community(state()).notes.size());

        // Left with "确认" while the text's photo uploads: the note is not published after all.
        click(d, R.id.img_addPicture);
        pickFromAlbum(photo("left.png", 9));
        // The upload count is taken before the tap, so the wait below detects the upload that this
        // publish starts.
        final int uploads = community(state()).uploads.size();
        // performClick does not idle, so the back press lands while the photo upload is still in
        // flight.
        d.findViewById(R.id.top_bar_right_view1).performClick();
        d.onBackPressed();
        // This is the confirm button of the leave dialog. The upload still completes, but the note
        // must not be published.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton).performClick();
        waitUntil(() -> community(state()).uploads.size() > uploads);
        // settle() lets any work after the upload run before the note count is checked again.
        settle();
        assertEquals(7, community(state()).notes.size());
    }
}
