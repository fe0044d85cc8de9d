/*
 * Checks the privacy sheet of a first start of SplashActivity: declining finishes the splash
 * without storing consent, each link opens WebViewActivity with a page URL carrying a channelId
 * parameter, and agreeing stores the flag, sets up MySDK and moves on to sign-in. The second
 * launch then enters without showing the sheet.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.application.MySDK;
import com.brarorel.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the privacy sheet of a first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyTest {

    private SplashActivity firstStart() {
        // Asserting the sheet is showing means every test needs no consent flag stored when it
        // starts.
        SplashActivity splash = (SplashActivity) AppDriver.launch();
        assertTrue(splash.privacyDialog.isShowing());
        return splash;
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = firstStart();
        splash.privacyDialog.findViewById(R.id.notBtn).performClick();
        assertTrue(splash.isFinishing());
        // Declining leaves the flag empty, so the sheet would show again next start.
        assertEquals("", SPUtils.get("user_private_agree", ""));
    }

    @Test
    public void linksOpenTheAgreementAndPrivacyPages() {
        SplashActivity splash = firstStart();
        splash.privacyDialog.findViewById(R.id.userAgress).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").startsWith("http://www.agreement.example/protocol?channelId="));
        splash.privacyDialog.findViewById(R.id.userPrivate).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").startsWith("http://www.host.example/privacy?channelId="));
        // The privacy intent must also start a WebViewActivity successfully.
        assertNotNull(AppDriver.start(privacy));
    }

    @Test
    public void agreeStoresTheFlagInitialisesAndEntersWithoutTheSheetNextTime() {
        SplashActivity splash = firstStart();
        splash.privacyDialog.findViewById(R.id.agressBtn).performClick();
        assertEquals("is_agree", SPUtils.get("user_private_agree", ""));
        // Agreeing sets MySDK.sdkContext, showing the SDK setup ran.
        assertNotNull(MySDK.sdkContext);
        Activity next = AppDriver.awaitNext();
        assertTrue(next instanceof LoginActivity);
        // No toast is raised while the SDKs start.
        assertNull("the analytics SDK starts with its companion library", ShadowToast.getTextOfLatestToast());

        SplashActivity again = (SplashActivity) AppDriver.launch();
        // On the second launch the sheet is either never made or not shown; both count as skipped.
        assertTrue(again.privacyDialog == null || !again.privacyDialog.isShowing());
        assertTrue(AppDriver.awaitNext() instanceof LoginActivity);
        assertFalse(AppDriver.texts(again).contains("同意"));
    }
}
