/*
 * Covers the first-run path under Robolectric: splash, intro video, Weibo sign-in against the stub
 * server, and where later launches land. Repeated calls to AppRunner.launchPastSplash within one
 * test act as successive launches. The state an earlier launch leaves decides the next screen:
 * video at first, login when no user is stored, home after a sign-in. Leaving during the splash
 * must start nothing and must not count as having seen the intro.
 */
package com.belsaria.lhxl;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import core_lib.project_module.LoginManageSingleton;
import stub_server.StubAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, intro video, sign in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    private StubAppServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void firstLaunchPlaysVideoThenSignInThenLaterLaunchGoesHome() {
        Activity video = AppRunner.launchPastSplash();
        assertTrue(video instanceof PlayVideoActivity);
        // Back is ignored during the video; only the video's completion moves on.
        video.onBackPressed();
        assertTrue(!video.isFinishing());

        VideoView videoView = (VideoView) video.findViewById(R.id.activity_video_videoView);
        // The completion listener is called directly to play the end of the video.
        shadowOf(videoView).getOnCompletionListener().onCompletion(new MediaPlayer());
        Activity login = AppRunner.next(video);
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.wiebo_login_button).performClick();
        // Waits for either outcome, then requires that login finished itself with a user stored.
        AppRunner.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(LoginManageSingleton.getInstance.isHasLoginUser());

        // the next launch goes straight home
        Activity home = AppRunner.launchPastSplash();
        assertTrue(home instanceof DateDetailsActivity);
    }

    @Test
    public void leavingDuringSplashOpensNothingAndKeepsTheIntro() {
        ActivityController<LaunchActivity> launch = AppRunner.launch();
        // The splash screen is taken through pause, stop and destroy, and the main looper then
        // runs for 5 s. Any delayed start would have fired in that time and must not have.
        launch.pause().stop().destroy();
        AppRunner.idleFor(5000);
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
        assertTrue(AppRunner.launchPastSplash() instanceof PlayVideoActivity);
    }

    @Test
    public void secondLaunchWithoutUserOpensLogin() {
        // The first launch shows the intro. The second, with no user, must open login.
        AppRunner.launchPastSplash();
        Activity login = AppRunner.launchPastSplash();
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void serverFailureShowsLoginFailed() {
        server.stop();
        // Nulled so that tearDown skips it. Sign-in then fails with a toast, login stays open and
        // no user is stored.
        server = null;
        AppRunner.launchPastSplash();
        Activity login = AppRunner.launchPastSplash();
        login.findViewById(R.id.wiebo_login_button).performClick();
        AppRunner.waitFor(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertEquals(false, LoginManageSingleton.getInstance.isHasLoginUser());
    }
}
