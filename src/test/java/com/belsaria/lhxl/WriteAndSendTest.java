/*
 * Drives the diary flow end to end under Robolectric against a StubAppServer that is started
 * before each test and stopped after it: home, editor, photo picker, preview, send page and
 * success page. Photos are real image files written under DCIM, and MediaStoreStandIn, registered
 * under the media store authority, answers the picker's queries with the rows that inMediaStore
 * inserts. Each activity's result reaches the one that started it through
 * shadowOf(...).receiveResult, as the system would deliver it. The smaller tests check button
 * enabling, the photo limit, toast texts and the confirm sheets, which row finds by their text.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import com.belsaria.lhxl.adapter.NewLocalPhotoPickerAdapter;
import com.belsaria.lhxl.controls.PhotoAlbumListModel;
import com.belsaria.lhxl.submit_rich_media.rich_media_controls.RichMediaControlOfImage;
import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;
import stub_server.StubAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write a diary, pick a photo, preview, send, the success page. */
@RunWith(RobolectricTestRunner.class)
public class WriteAndSendTest {

    /**
     * Mixes ASCII symbols with non-ASCII characters, so the final equality check on the diary
     * reloaded from the server shows whether the text came through preview, send and reload
     * unchanged.
     */
    private static final String TEXT = "1+1=2, 100% 真";

    /**
     * May be null: sendFailureShowsRetryToast stops the server itself and clears this field.
     */
    private StubAppServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Skips the stop for the test that already stopped the server and set the field to null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void writePickPreviewSendAndCloseBackHome() throws IOException {
        // the device's part: three photos, a GIF among them, in two albums of the media store
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // These inserts need the provider registered just above. The GIF in Camera makes three
        // rows in two buckets, Camera and Screenshots, which the later counts of 3 grid items and
        // 2 albums rely on.
        inMediaStore(photo("Camera", 40, 30));
        inMediaStore(photo("Camera", 20, 20, "gif"));
        // Only the screenshot's file is kept, because its path is the one the editor's image
        // control must hold after the album switch and the choice.
        File screenshot = inMediaStore(photo("Screenshots", 30, 40));

        DateDetailsActivity home = signIn();
        // Taken before sending, so the later wait can expect exactly one more list item once home
        // reloads.
        int listCount = home.listView.getAdapter().getCount();
        home.writeDiaryButton.performClick();
        WriteDiaryActivity write = (WriteDiaryActivity) AppRunner.next(home);
        // Child 0 of the editor's content layout is its first text field.
        text(write, 0).setText(TEXT);

        // the picker lists both photos, switches to one album, shows a photo big and chooses it
        AppRunner.idleFor(600);
        write.addImageButton.performClick();
        // The picker is built by hand from the intent the editor started, so the test can drive
        // its lifecycle and read its result.
        Intent pick = shadowOf(write).getNextStartedActivity();
        ActivityController<NewLocalPhotoPakerActivity> pickerController = Robolectric.buildActivity(NewLocalPhotoPakerActivity.class, pick).setup();
        NewLocalPhotoPakerActivity picker = pickerController.get();
        // Three items means the picker's query also matched the GIF, because MediaStoreStandIn
        // filters rows by the MIME types passed as selection args.
        AppRunner.waitFor(() -> picker.photoGridView.getAdapter().getCount() == 3);
        picker.titleCheckBox.setChecked(true);
        Adapter albums = picker.photoAlbumListView.getAdapter();
        assertEquals(2, albums.getCount());
        // The test does not fix the album order, so it looks up the row: album is 0 if item 0 is
        // Screenshots, otherwise 1.
        int album = "Screenshots".equals(((PhotoAlbumListModel) albums.getItem(0)).getPhotoAlbumName()) ? 0 : 1;
        // Passes the row view built for that position, with the position and an id of 0, as a tap
        // on the album row would.
        picker.photoAlbumListView.performItemClick(albums.getView(album, null, picker.photoAlbumListView), album, 0);
        assertEquals("Screenshots", picker.titleCheckBox.getText().toString());
        // hidden and shown again, it queries again and keeps to the album
        NewLocalPhotoPickerAdapter grid = (NewLocalPhotoPickerAdapter) picker.photoGridView.getAdapter();
        // The list is kept so that a new query can be detected by identity rather than by content,
        // because the re-queried list again holds the same single photo.
        List<LocalPhoto> shown = grid.getDataSource();
        // Leaving and returning to the picker; the wait below passes once getDataSource returns a
        // different list object.
        pickerController.pause().stop().restart().resume();
        AppRunner.waitFor(() -> grid.getDataSource() != shown);
        // One item shows that the re-query kept the Screenshots filter instead of listing all
        // three photos.
        assertEquals(1, picker.photoGridView.getAdapter().getCount());
        // Builds the row with a null convertView and clicks its image; the next lines expect a
        // popup to be showing.
        picker.photoGridView.getAdapter().getView(0, null, picker.photoGridView).findViewById(R.id.image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AppRunner.idleFor(600);
        popup.getContentView().findViewById(R.id.choose_button).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the editor, as onActivityResult would
        // receive them.
        shadowOf(write).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Expects the first text at 0, the image control at 1 and a new text field at 2.
        assertEquals(3, write.richMediaContentsLayout.getChildCount());
        RichMediaControlOfImage image = (RichMediaControlOfImage) write.richMediaContentsLayout.getChildAt(1);
        assertEquals(screenshot.getPath(), image.getLocalPhoto().getImage());
        text(write, 2).setText("second");

        // preview renders the diary; send saves the long screenshot and opens the send page
        AppRunner.idleFor(600);
        write.rightButton.performClick();
        DiaryPreviewActivity preview = (DiaryPreviewActivity) AppRunner.next(write);
        ViewGroup contents = (ViewGroup) preview.findViewById(R.id.content_container);
        // Expects one view per element, with the two texts at 0 and 2.
        assertEquals(3, contents.getChildCount());
        assertEquals(TEXT, ((TextView) contents.getChildAt(0)).getText().toString());
        assertEquals("second", ((TextView) contents.getChildAt(2)).getText().toString());
        // Only the prefix is checked; the rest of the author line is not.
        assertTrue(preview.authorTextView.getText().toString().startsWith("by 用户"));
        AppRunner.idleFor(600);
        preview.rightButton.performClick();
        SendDiaryActivity send = (SendDiaryActivity) AppRunner.next(preview);
        // The path travels in the extra named by ScreenshotPath. A non-empty file proves the long
        // screenshot was written before the send page opened.
        assertTrue(new File(send.getIntent().getStringExtra(SendDiaryActivity.IntentExtraKeyEnum.ScreenshotPath.name())).length() > 0);

        // send uploads the photo and writes the diary; the success page closes editor and preview
        AppRunner.idleFor(600);
        send.sendButton.performClick();
        // Sending runs asynchronously, so the test waits for the send page to finish instead of
        // checking at once.
        AppRunner.waitFor(send::isFinishing);
        SendDiarySuccessActivity success = (SendDiarySuccessActivity) AppRunner.next(send);
        // Once success shows, the editor and preview must be finishing as well as the send page.
        assertTrue(send.isFinishing() && write.isFinishing() && preview.isFinishing());

        // home reloads from the server: the new diary, text unchanged and the uploaded photo
        AppRunner.waitFor(() -> home.listView.getAdapter().getCount() == listCount + 1);
        // After the loop, sent holds the last DiaryInfo in adapter order, skipping items of other
        // types. If there is none it stays null and the asserts below throw NullPointerException.
        DiaryInfo sent = null;
        for (int i = 0; i < home.listView.getAdapter().getCount(); i++) {
            Object item = home.listView.getAdapter().getItem(i);
            if (item instanceof DiaryInfo) {
                sent = (DiaryInfo) item;
            }
        }
        assertEquals(3, sent.getContents().size());
        assertEquals(TEXT, sent.getContents().get(0).getText());
        // Only the media type of the middle element is checked.
        assertEquals(GlobalConstant.RichMediaTypeEnum.Image, sent.getContents().get(1).getMediaType());
        assertEquals("second", sent.getContents().get(2).getText());

        // close goes back to home
        success.closeButton.performClick();
        Intent toHome = shadowOf(success).getNextStartedActivity();
        assertEquals(DateDetailsActivity.class.getName(), toHome.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing home and finish the activities
        // above it, instead of stacking a new home.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(success.isFinishing());
    }

    @Test
    public void sendFailureShowsRetryToast() throws Exception {
        // Stopping the server before launch makes the send request fail. Clearing the field keeps
        // tearDown from stopping it again.
        server.stop();
        server = null;
        AppRunner.launch();
        RichMediaElement text = new RichMediaElement();
        text.setMediaType(GlobalConstant.RichMediaTypeEnum.Text);
        text.setText("ab");
        DiaryInfo diary = new DiaryInfo("1", "1", System.currentTimeMillis(), null, Collections.singletonList(text));
        // Opens the send page straight from an intent that carries the diary, skipping editor and
        // preview.
        SendDiaryActivity send = AppRunner.start(SendDiaryActivity.newActivityIntentWithDiaryInfo(AppRunner.context(), diary, "shot.jpg"));

        AppRunner.idleFor(600);
        send.sendButton.performClick();
        // Waits for the retry toast; the page must stay open so the user can send again.
        AppRunner.waitFor(() -> "寄信失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
    }

    @Test
    public void editorRules() throws Exception {
        AppRunner.launch();
        WriteDiaryActivity write = AppRunner.start(WriteDiaryActivity.newActivityIntentWithStarEvent(AppRunner.context(), null));
        // Built with localPhoto rather than the media store, because addPhoto bypasses the picker.
        LocalPhoto photo = localPhoto(photo("Camera", 4, 3));

        // preview needs 2 characters
        text(write, 0).setText("a");
        // One character keeps preview disabled; the check below shows that two enable it.
        assertFalse(write.rightButton.isEnabled());
        // leaving with less asks nothing
        write.onBackPressed();
        assertTrue(write.isFinishing());
        // Under two characters, back finishes the editor without any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A fresh editor, because the previous one is finishing.
        write = AppRunner.start(WriteDiaryActivity.newActivityIntentWithStarEvent(AppRunner.context(), null));
        text(write, 0).setText("ab");
        assertTrue(write.rightButton.isEnabled());

        // deleting a photo merges the texts around it
        addPhoto(write, photo);
        text(write, 2).setText("cd");
        // Deleting the image at 1 also removes the text field after it and joins the two texts
        // with a newline: "ab" + "\n" + "cd" gives "ab\ncd", leaving one child.
        write.richMediaContentsLayout.getChildAt(1).findViewById(R.id.delete_button).performClick();
        assertEquals(1, write.richMediaContentsLayout.getChildCount());
        assertEquals("ab\ncd", text(write, 0).getText().toString());

        // at most 9 photos
        for (int i = 1; i <= 9; i++) {
            assertTrue(write.addImageButton.isEnabled());
            addPhoto(write, photo);
        }
        assertFalse(write.addImageButton.isEnabled());
        write.richMediaContentsLayout.getChildAt(1).findViewById(R.id.delete_button).performClick();
        assertTrue(write.addImageButton.isEnabled());

        // leaving with content asks: title, "确认" (position 1), cancel; cancel keeps the diary
        AppRunner.idleFor(600);
        // Both the left button and onBackPressed bring up the sheet while the diary has content.
        write.leftButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(row(sheet, "这篇日记还没有寄出，确定丢弃么?"));
        row(sheet, "取消").performClick();
        assertFalse(sheet.isShowing());
        assertFalse(write.isFinishing());
        write.onBackPressed();
        row(ShadowDialog.getLatestDialog(), "确认").performClick();
        assertTrue(write.isFinishing());
    }

    @Test
    public void tooTallDiaryGetsWarningInsteadOfSending() throws Exception {
        DateDetailsActivity home = signIn();
        home.writeDiaryButton.performClick();
        WriteDiaryActivity write = (WriteDiaryActivity) AppRunner.next(home);
        // A 100x2000 photo is the content that makes the diary too tall later in this test.
        addPhoto(write, localPhoto(photo("Camera", 100, 2000)));
        AppRunner.idleFor(600);
        write.rightButton.performClick();
        DiaryPreviewActivity preview = (DiaryPreviewActivity) AppRunner.next(write);

        // a screenshot that can't be made stops the send and closes the progress dialog
        AppRunner.idleFor(600);
        View shot = preview.findViewById(R.id.diary_screen_shot_layout);
        // Laying out the screenshot view with zero width but its old height makes the long image
        // fail. The test then expects the failure toast and a closed progress dialog.
        shot.layout(0, 0, 0, shot.getHeight());
        preview.rightButton.performClick();
        assertEquals("生成长图失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Asks for a normal layout again, so that the next attempt gets past the screenshot step.
        shot.requestLayout();

        // no title, no cancel; the notice (position 0) does nothing, "我知道啦" (position 1) closes
        AppRunner.idleFor(600);
        // This attempt reaches the too-tall check and shows a sheet with no cancel row.
        preview.rightButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNull(row(sheet, "取消"));
        // Tapping the notice row must leave the preview open.
        row(sheet, "辛苦您写了这么多，但是有点长邮筒君塞不下Σ( ° △ °|||)").performClick();
        assertFalse(preview.isFinishing());
        AppRunner.idleFor(600);
        preview.rightButton.performClick();
        row(ShadowDialog.getLatestDialog(), "我知道啦").performClick();
        assertTrue(preview.isFinishing());
        // No activity was started, so the send page never opened.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    // ---------- helpers ----------

    /** Launch, sign in with Weibo and open home; waits for home's first load. */
    private static DateDetailsActivity signIn() {
        DateDetailsActivity home = AppRunner.start(AppRunner.signIn());
        // Home's first load is over when its preloading view is GONE.
        AppRunner.waitFor(() -> home.preloadingView.getVisibility() == View.GONE);
        return home;
    }

    private static EditText text(WriteDiaryActivity write, int index) {
        // The child at index must be an EditText, or the cast throws ClassCastException.
        return (EditText) write.richMediaContentsLayout.getChildAt(index);
    }

    /** Add button, then the picker's answer delivered back as the system does. */
    private static void addPhoto(WriteDiaryActivity write, LocalPhoto photo) {
        AppRunner.idleFor(600);
        write.addImageButton.performClick();
        // Answers with RESULT_OK and the SelectedPhoto extra, as if the picker the add button
        // started had chosen the photo, without building its UI.
        Intent picked = new Intent().putExtra(NewLocalPhotoPakerActivity.IntentExtraKeyEnum.SelectedPhoto.name(), photo);
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }

    /** A PNG file in a DCIM album (the folder's name). */
    private static File photo(String album, int width, int height) throws IOException {
        return photo(album, width, height, "png");
    }

    private static File photo(String album, int width, int height, String format) throws IOException {
        // Resolves under Robolectric's external storage. mkdirs runs only when the folder is
        // missing, and the assert fails if it cannot be made.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        assertTrue(folder.isDirectory() || folder.mkdirs());
        // The name comes from the size, e.g. "40x30.png", so equal arguments overwrite the same
        // file.
        File file = new File(folder, width + "x" + height + "." + format);
        // An all-black image of the given size, encoded by ImageIO in the named format.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    /** Its row in the media store, as the device's scanner writes it. */
    private static File inMediaStore(File photo) throws IOException {
        // Reads the file back for its real dimensions. The MIME type depends only on the ".gif"
        // extension; everything else counts as PNG.
        BufferedImage image = ImageIO.read(photo);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        row.put(MediaStore.Images.Media.SIZE, photo.length());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, photo.getParentFile().getName());
        row.put(MediaStore.Images.Media.MIME_TYPE, photo.getName().endsWith(".gif") ? "image/gif" : "image/png");
        row.put(MediaStore.Images.Media.WIDTH, image.getWidth());
        row.put(MediaStore.Images.Media.HEIGHT, image.getHeight());
        // Goes through the content resolver to MediaStoreStandIn, which must already be
        // registered.
        AppRunner.context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return photo;
    }

    /** The picker's answer for a photo. */
    private static LocalPhoto localPhoto(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        return new LocalPhoto(file.getName(), "", file.getPath(), file.length(), image.getHeight(), image.getWidth());
    }

    /** The ActionSheet's row with this text, or null. */
    private static View row(Dialog sheet, String text) {
        // Breadth-first search: the list grows while it is walked, and the first TextView whose
        // text is exactly equal wins.
        List<View> views = new ArrayList<>();
        views.add(sheet.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return null;
    }

    /** The device's media store: keeps inserted rows and answers queries with them. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Kept per provider instance, in insert order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the 1-based position after adding, so the first insert gets id 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues values : rows) {
                // the picker's selection is the MIME types it asks for
                if (selectionArgs != null && !Arrays.asList(selectionArgs).contains(values.getAsString(MediaStore.Images.Media.MIME_TYPE))) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column the row lacks gets null, because ContentValues.get returns null for
                    // a missing key.
                    row[i] = values.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
