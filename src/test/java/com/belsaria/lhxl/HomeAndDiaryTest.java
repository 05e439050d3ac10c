/*
 * Drives the home screen (DateDetailsActivity) and the diary screen (DiaryDetailsActivity) against
 * the stub app server under Robolectric. Tests sign in through AppRunner and post diaries through
 * SendDiaryActivity with writeDiary, which assembles them from text and photo elements. They then
 * open screens and compare the views with today's date, the author nickname and the star event
 * that starEventOfToday reads from the same star_events.json resource the stub server loads. Also
 * covered are the retry button after the server was down, a diary opened by id, an unknown id, an
 * expired session after the server is replaced, and a failed status carrying the server's message.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaria.lhxl.controls.date_details_list_cell.cells.ImageCell;
import com.belsaria.lhxl.controls.date_details_list_cell.cells.ImageTextCell;
import com.belsaria.lhxl.controls.date_details_list_cell.cells.TextCell;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRequestBean;
import core_lib.domainbean_model.DiaryDetail.DiaryDetailNetRespondBean;
import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.NewAlbum;
import core_lib.domainbean_model.DiaryDetail.NewImageInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import stub_server.StubAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, a diary from the home list, a diary by id, expired session. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndDiaryTest {

    /**
     * Expected on author_textView on both diary screens.
     */
    private static final String AUTHOR = "by 用户" + SsoHandler.STAND_IN_UID; // the stub server's nickname

    private StubAppServer server;

    @Before
    public void setUp() {
        // Fresh server per test. Tests may stop it or replace the field, hence the null check in
        // tearDown.
        server = AppRunner.startServer();
        // the device's part: a mounted SD card, where the app keeps the photos it uploads
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // expiredSessionLogsOutToLogin swaps in a new instance, so tearDown stops whichever server
        // the field holds at the end.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeShowsTodayStarEventAndDiariesAndRetryLoadsWhenServerIsBack() throws Exception {
        // signIn returns the intent for home, which is started only after the diaries exist.
        Intent toHome = AppRunner.signIn();
        // The three diaries are text only, photo only, and text, photo, text. They match the three
        // cell types checked at the end, in the same order.
        writeDiary(text("只有文字"));
        writeDiary(photo());
        writeDiary(text("图文"), photo(), text("后记"));

        // Stopped before home starts, so its first load fails and the retry view appears.
        server.stop();
        Activity home = AppRunner.start(toHome);
        View retry = home.findViewById(R.id.refresh_imageView);
        AppRunner.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The server is restarted and the main looper allowed to run before the click. The list
        // has loaded once preloadingView is gone.
        server.restart();
        AppRunner.idleFor(600);
        retry.performClick();
        AppRunner.waitFor(() -> home.findViewById(R.id.preloadingView).getVisibility() == View.GONE);

        Calendar today = Calendar.getInstance();
        // The day is shown with a trailing slash and the month 1-based: on 5 March the views read
        // "5/" and "3".
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/", textOf(home, R.id.date_day_textView));
        assertEquals((today.get(Calendar.MONTH) + 1) + "", textOf(home, R.id.date_month_textView));
        // With an event for today, its title and content must show. Without one, the star image
        // must come from one of three mipmaps.
        JsonObject event = starEventOfToday();
        if (event != null) {
            assertEquals(event.get("title").getAsString(), textOf(home, R.id.star_event_title_textView));
            assertEquals(event.get("content").getAsString(), textOf(home, R.id.star_event_content_textView));
        } else {
            // getCreatedFromResId gives the resource id the shown drawable was loaded from.
            int shown = shadowOf(((ImageView) home.findViewById(R.id.date_star_imageView)).getDrawable()).getCreatedFromResId();
            assertTrue(Arrays.asList(R.mipmap.date_details_img_star_event1, R.mipmap.date_details_img_star_event2,
                    R.mipmap.date_details_img_star_event3).contains(shown));
        }

        // Rows follow the order in which the diaries were written, so the first diary written is
        // row 0.
        List<View> rows = rows(home);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0) instanceof TextCell);
        assertEquals("只有文字", textOf(rows.get(0), R.id.date_details_content_textView));
        assertTrue(rows.get(1) instanceof ImageCell);
        assertTrue(rows.get(2) instanceof ImageTextCell);
        // The mixed cell shows the diary's first text, not its last.
        assertEquals("图文", textOf(rows.get(2), R.id.date_details_content_textView));
    }

    @Test
    public void diaryFromHomeListShowsTextImageDateAndAuthor() throws Exception {
        Intent toHome = AppRunner.signIn();
        writeDiary(text("今天见到你了"), photo());
        // left while it loads, it loads again on return
        Activity home = AppRunner.startLeftAndBack(DateDetailsActivity.class, toHome);
        AppRunner.waitFor(() -> home.findViewById(R.id.preloadingView).getVisibility() == View.GONE);

        ListView list = (ListView) home.findViewById(R.id.listView);
        AppRunner.idleFor(600);
        // The click position is offset by the header count, since rows() skips headers. This opens
        // the single diary just written.
        list.performItemClick(rows(home).get(0), list.getHeaderViewsCount(), 0);
        Activity detail = AppRunner.next(home);
        assertTrue(detail instanceof DiaryDetailsActivity);

        ViewGroup contents = (ViewGroup) detail.findViewById(R.id.content_container);
        // content_container holds one child per diary element, in element order: the text view,
        // then the image cell.
        assertEquals("今天见到你了", ((TextView) contents.getChildAt(0)).getText().toString());
        ImageView image = (ImageView) contents.getChildAt(1).findViewById(R.id.imageView);
        // Waits until the drawable is no longer the shape_date_details_item placeholder, which
        // means the photo has been loaded.
        AppRunner.waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.shape_date_details_item);

        Date now = new Date();
        // The month is two digits, for example "03". The weekday is the full name in the Chinese
        // locale.
        assertEquals(new SimpleDateFormat("MM").format(now), textOf(detail, R.id.monthTextView));
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(now), textOf(detail, R.id.weekAndDayTextView));
        assertEquals(AUTHOR, textOf(detail, R.id.author_textView));
        JsonObject event = starEventOfToday();
        // With no star event today the name view must be empty.
        assertEquals(event == null ? "" : event.get("title").getAsString(), textOf(detail, R.id.star_event_name_textView));
    }

    @Test
    public void diaryByIdIsFetchedAndUnknownIdShowsRetry() throws Exception {
        AppRunner.signIn();
        // The single diary written here becomes the first id the server reports.
        writeDiary(text("按编号打开"));

        // left while it loads, it loads again on return
        Activity detail = AppRunner.startLeftAndBack(DiaryDetailsActivity.class,
                DiaryDetailsActivity.newActivityIntentWithDiaryId(AppRunner.context(), server.diaryIds().get(0)));
        AppRunner.waitFor(() -> detail.findViewById(R.id.preloadingView).getVisibility() == View.GONE);
        ViewGroup contents = (ViewGroup) detail.findViewById(R.id.content_container);
        assertEquals("按编号打开", ((TextView) contents.getChildAt(0)).getText().toString());
        assertEquals(AUTHOR, textOf(detail, R.id.author_textView));

        // An id the server does not know leaves the screen showing retry instead of content.
        Activity unknown = AppRunner.start(DiaryDetailsActivity.newActivityIntentWithDiaryId(AppRunner.context(), "no-such-diary"));
        AppRunner.waitFor(() -> unknown.findViewById(R.id.refresh_imageView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expiredSessionLogsOutToLogin() {
        // Signing in leaves a user stored on the device. The new server instance is then the one
        // home talks to, and the test expects home to finish itself, clear the login state and
        // open LoginActivity.
        AppRunner.signIn();
        server.stop();
        server = AppRunner.startServer();

        Activity home = AppRunner.launchPastSplash();
        assertTrue(home instanceof DateDetailsActivity);
        AppRunner.waitFor(home::isFinishing);
        assertFalse(LoginManageSingleton.getInstance.isHasLoginUser());
        assertTrue(AppRunner.next(home) instanceof LoginActivity);
    }

    /** Envelope check: a status other than success fails with the server's own message. */
    @Test
    public void failedStatusCarriesServerMessage() {
        AppRunner.signIn();
        // A one-element array lets the anonymous listener store the error, since captured locals
        // must be effectively final.
        ErrorBean[] error = new ErrorBean[1];
        // Only onFailure is overridden. This compiles only because the interface's other callbacks
        // have default bodies.
        AppNetworkEngineSingleton.getInstance.requestDomainBean(new DiaryDetailNetRequestBean("no-such-diary"),
                new IRespondBeanAsyncResponseListener<DiaryDetailNetRespondBean>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        error[0] = errorBean;
                    }
                });
        AppRunner.waitFor(() -> error[0] != null);
        // The message is the server's text verbatim, including its trailing full stop.
        assertEquals("日记不存在.", error[0].getMsg());
    }

    /** Sends a diary of today as the preview hands it to SendDiaryActivity. */
    private static void writeDiary(RichMediaElement... contents) throws Exception {
        // Weather style and icon come from the Default enum value as strings. The date is now, and
        // the author is the latest login response. Varargs are copied into a mutable ArrayList.
        DiaryInfo diary = new DiaryInfo(GlobalConstant.WeatherIconEnum.Default.getWeatherStyle() + "",
                GlobalConstant.WeatherIconEnum.Default.getWeatherIcon() + "", System.currentTimeMillis(),
                LoginManageSingleton.getInstance.getLatestLoginNetRespondBean(), new ArrayList<>(Arrays.asList(contents)));
        Activity send = AppRunner.start(SendDiaryActivity.newActivityIntentWithDiaryInfo(AppRunner.context(), diary, "screenshot.jpg"));
        // The send screen's main looper runs for 600 ms before the send button is clicked.
        AppRunner.idleFor(600);
        send.findViewById(R.id.send_button).performClick();
        // Finishing is taken as the send having completed, so each diary is stored before the next
        // one is written.
        AppRunner.waitFor(send::isFinishing);
    }

    private static RichMediaElement text(String text) {
        RichMediaElement element = new RichMediaElement();
        element.setMediaType(GlobalConstant.RichMediaTypeEnum.Text);
        element.setText(text);
        return element;
    }

    /** A photo on the device, as the editor puts one into a diary. */
    private static RichMediaElement photo() throws Exception {
        // A real 40×30 black PNG in the cache dir. Width, height and size are set to match the
        // file as written.
        File file = File.createTempFile("photo", ".png", AppRunner.context().getCacheDir());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        NewImageInfo info = new NewImageInfo();
        // The image URL is a local path, as it is before the photo is uploaded.
        info.setImageUrl(file.getPath());
        info.setWidth(40);
        info.setHeight(30);
        info.setSize(file.length());
        NewAlbum album = new NewAlbum();
        album.setMediumImage(info);
        RichMediaElement element = new RichMediaElement();
        element.setMediaType(GlobalConstant.RichMediaTypeEnum.Image);
        element.setImage(album);
        return element;
    }

    /** The home list's diary rows, as the list builds them. */
    private static List<View> rows(Activity home) {
        ListView list = (ListView) home.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Positions run from the header count to the count minus footers, so only diary rows are
        // built. A null convertView makes the adapter create a new view for each.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    private static String textOf(Activity activity, int id) {
        return textOf(activity.getWindow().getDecorView(), id);
    }

    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Today's star event in the server's data, or null when the day has none. */
    private static JsonObject starEventOfToday() {
        // Matches on month and day only, for example "03-05". The first matching entry wins, and
        // null means today has no event.
        String day = new SimpleDateFormat("MM-dd").format(new Date());
        JsonObject root = new Gson().fromJson(new InputStreamReader(
                StubAppServer.class.getResourceAsStream("/star_events.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement event : root.getAsJsonArray("starEvents")) {
            if (day.equals(event.getAsJsonObject().get("day").getAsString())) {
                return event.getAsJsonObject();
            }
        }
        return null;
    }
}
