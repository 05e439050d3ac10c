/*
 * Checks saving the long screenshot and sharing to Weibo from DiaryDetailsActivity and from
 * SendDiarySuccessActivity. Tests either build a diary locally from 30 text paragraphs or save a
 * bitmap with AppLayerTools. They then click save or share and inspect the latest toast, the
 * media-scanner broadcast that names the saved file, and the message left in
 * WbShareHandler.lastSharedMessage. A Weibo client is provided by registering a com.sina.weibo
 * package with the shadow package manager. shareThroughWeibo then drives SinaWeiboShareActivity by
 * hand through its send and the answer.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.belsaria.lhxl.share.Activity.SinaWeiboShareActivity;
import com.belsaria.lhxl.share.Private.ShareChannelEnum;
import com.belsaria.lhxl.share.Private.ShareConstant;
import com.belsaria.lhxl.share.Private.ShareSceneEnum;
import com.belsaria.lhxl.share.ShareManage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tools.AppLayerTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import stub_server.StubAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Long screenshot and Weibo share, from a diary and from the success page. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    private StubAppServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // The field is static, so it is reset here; otherwise a message from an earlier test could
        // satisfy the assertions or break assertNull.
        WbShareHandler.lastSharedMessage = null;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Signs in and opens the user's long text diary through DiaryDetailsActivity's intent factory. */
    private Activity openLongDiary() throws Exception {
        // takes the home screen's intent: home has its own tests
        AppRunner.signIn();

        List<RichMediaElement> contents = new ArrayList<>();
        // Thirty paragraphs make the diary taller than the screen, which
        // savesWholeDiaryAsLongScreenshot relies on.
        for (int i = 0; i < 30; i++) {
            RichMediaElement text = new RichMediaElement();
            text.setMediaType(GlobalConstant.RichMediaTypeEnum.Text);
            text.setText("第" + i + "段: 今天去看了演唱会, 很开心.");
            contents.add(text);
        }
        // Empty weather strings and a null star event. The diary is handed over directly, so the
        // screen needs no fetch from the server.
        DiaryInfo diary = new DiaryInfo("", "", System.currentTimeMillis(),
                LoginManageSingleton.getInstance.getLatestLoginNetRespondBean(), contents);
        return AppRunner.start(DiaryDetailsActivity.newActivityIntentWithDiaryInfoAndStarEvent(AppRunner.context(), diary, null));
    }

    private static void installWeibo() {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Only the package name is set. Without this package, clicking the share button gives the
        // install-client toast and starts nothing.
        shadowOf(AppRunner.context().getPackageManager()).installPackage(weibo);
    }

    /** Starts the share screen the given activity asked for, lets it send and hands it Weibo's answer. */
    private static void shareThroughWeibo(Activity from) {
        // getNextStartedActivity consumes the intent, so later calls see only activities started
        // afterwards.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SinaWeiboShareActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the intent the diary or success screen built.
        ActivityController<SinaWeiboShareActivity> share = Robolectric.buildActivity(SinaWeiboShareActivity.class, intent).setup();
        AppRunner.idleFor(1000);
        // The share activity starts the Weibo client's activity. Passing that intent back through
        // newIntent delivers the answer, after which the success toast shows and the share
        // activity finishes.
        share.newIntent(shadowOf(share.get()).getNextStartedActivity());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.get().isFinishing());
    }

    /** The file a media-scanner broadcast names; fails when none was sent. */
    private static File scannedFile() {
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast must be the scan request, and its data path names the saved
        // file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        return new File(scan.getData().getPath());
    }

    @Test
    public void savesWholeDiaryAsLongScreenshot() throws Exception {
        Activity details = openLongDiary();
        details.findViewById(R.id.save_in_local_button).performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File file = scannedFile();
        assertTrue(file.isFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        View diary = details.findViewById(R.id.diary_screen_shot_layout);
        int screenHeight = details.getResources().getDisplayMetrics().heightPixels;
        // The saved bitmap has the same size as diary_screen_shot_layout and is taller than the
        // display. This shows the whole layout was drawn, not only the visible part.
        assertEquals(diary.getWidth(), saved.getWidth());
        assertEquals(diary.getHeight(), saved.getHeight());
        assertTrue(saved.getHeight() > screenHeight);
    }

    @Test
    public void sharesScreenshotToWeiboOnlyWithClient() throws Exception {
        Activity details = openLongDiary();
        View shareButton = details.findViewById(R.id.sina_share_button);

        shareButton.performClick();
        assertEquals("请安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        installWeibo();
        // Sharing to QQ must start no activity, even with Weibo present.
        ShareManage.getInstance.share(details, ShareSceneEnum.Normal, ShareChannelEnum.QQ, null);
        assertNull(shadowOf(details).getNextStartedActivity());
        shareButton.performClick();
        shareThroughWeibo(details);
        WeiboMultiMessage message = WbShareHandler.lastSharedMessage;
        // The text is the topic, app name and official account joined by single spaces.
        assertEquals(ShareConstant.LH_TOPIC + " " + ShareConstant.APP_NAME + " " + ShareConstant.OFFICIAL_WEIBO, message.textObject.text);
        // The image is as tall as the layout, so the diary screen shares the screenshot unscaled.
        assertEquals(details.findViewById(R.id.diary_screen_shot_layout).getHeight(), message.imageObject.image.getHeight());
    }

    @Test
    public void successPageSavesAndSharesCompressedScreenshot() throws Exception {
        AppRunner.launch();
        // A 2000 px tall image is larger than what the compression leaves it at.
        Bitmap screenshot = Bitmap.createBitmap(480, 2000, Bitmap.Config.ARGB_8888);
        screenshot.eraseColor(Color.BLUE);
        String path = AppLayerTools.saveDiaryScreenshot(screenshot);
        Activity success = AppRunner.start(SendDiarySuccessActivity.newActivityIntentWithPath(AppRunner.context(), path));

        success.findViewById(R.id.save_image_button).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The success page scans the very path it was given rather than a copy.
        assertEquals(path, scannedFile().getPath());

        installWeibo();
        success.findViewById(R.id.share_weibo_button).performClick();
        // Luban compresses on its own thread, into the cache dir, before the share starts
        AppRunner.waitFor(() -> shadowOf(success).peekNextStartedActivity() != null);
        File[] compressed = success.getCacheDir().listFiles((dir, name) -> name.startsWith("luban_"));
        assertEquals(1, compressed.length);
        shareThroughWeibo(success);
        // The 2000 px height comes back as 1280, showing the compressed file was shared, not the
        // original.
        assertEquals(1280, WbShareHandler.lastSharedMessage.imageObject.image.getHeight());
    }

    @Test
    public void successPageRefusesScreenshotStillOver400KAfterCompression() throws Exception {
        AppRunner.launch();
        // noise keeps the JPEG large after Luban's compression (1280 px a side stays unscaled)
        int[] pixels = new int[1280 * 1280];
        // The fixed seed makes the noise the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // OR with 0xFF000000 forces full opacity, and the random 24 bits fill red, green and
            // blue.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        String path = AppLayerTools.saveDiaryScreenshot(Bitmap.createBitmap(pixels, 1280, 1280, Bitmap.Config.ARGB_8888));
        Activity success = AppRunner.start(SendDiarySuccessActivity.newActivityIntentWithPath(AppRunner.context(), path));

        installWeibo();
        success.findViewById(R.id.share_weibo_button).performClick();
        AppRunner.waitFor(() -> "图片过大,分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the size refusal neither the share screen nor any message may exist.
        assertNull(shadowOf(success).getNextStartedActivity());
        assertNull(WbShareHandler.lastSharedMessage);
    }
}
