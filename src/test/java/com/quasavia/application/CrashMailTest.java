/*
 * Checks that the application's crash handling mails an exception's stack trace over SMTP to a
 * local GreenMail server. It does this both when handleUncaughtException is called directly and
 * through the default handler that onCreate installs, and it checks that a failed send ends up in
 * the log instead. setUp starts the server for each test. tearDown stops it and restores the
 * default uncaught-exception handler captured when the test object was built, so a handler set by
 * one test does not carry into the next. The mail is sent from another thread, so the checks poll
 * with waitFor before reading.
 */
package com.quasavia.application;

import static liveWallpaper.myapplication.ActivitySplashScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A local SMTP server on the port that Mail uses by default (3025). */
@RunWith(RobolectricTestRunner.class)
public class CrashMailTest {
    static final String SUBJECT = "#crash v.12.3 live.wallpaper.blue.gold.rose.luxury: boom";
    /**
     * Authentication is disabled so the server accepts the app's mail without a login.
     */
    GreenMail server = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
    AnalyticsExceptionApplication app = (AnalyticsExceptionApplication) RuntimeEnvironment.getApplication();
    /**
     * This is captured at construction, before any test body runs, because the second test
     * replaces the default handler twice.
     */
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    void assertMailed() throws Exception {
        // GreenMail stores one message per recipient, so one mail to two addresses counts as two.
        // waitFor gives up after about 10 s without failing, which leaves the assertEquals below
        // to report any shortfall.
        waitFor(() -> server.getReceivedMessages().length >= 2); // sent from a thread of its own
        MimeMessage[] mails = server.getReceivedMessages(); // one per recipient
        assertEquals(2, mails.length);
        assertEquals(SUBJECT, mails[0].getSubject());
        assertEquals("crash-reports@mail.example", mails[0].getFrom()[0].toString());
        // Each stored copy carries both recipients in its single TO header.
        assertEquals("crash-reports@mail.example, developer@mail.example", InternetAddress.toString(mails[0].getRecipients(Message.RecipientType.TO)));
        String body = GreenMailUtil.getBody(mails[0]);
        assertTrue(body.startsWith("java.lang.RuntimeException: boom"));
        // A frame from this test class shows that the body holds the full stack trace, not just
        // the message.
        assertTrue(body.contains("at com.quasavia.application.CrashMailTest"));
    }

    @Test
    public void handleUncaughtExceptionMailsTheStackTrace() throws Exception {
        app.handleUncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        assertMailed();
    }

    @Test
    public void theInstalledHandlerMailsTheCrashAndHandsItOn() throws Exception {
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.add(e);
            }
        });
        // The test then calls whatever default handler is now in place. That handler must both
        // mail the crash and pass the very same exception object on to the handler set above.
        app.onCreate(); // installs the handler over the one above, as at start
        RuntimeException e = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        assertMailed();
        assertSame(e, handedOn.get(0));
    }

    @Test
    public void withNoServerTheFailureGoesToTheLog() throws Exception {
        // With the server stopped the send must fail. The test waits for at least two entries
        // under tag "TAG" and expects the newest to carry the failure prefix followed by the
        // exception text.
        server.stop();
        app.handleUncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        waitFor(() -> ShadowLog.getLogsForTag("TAG").size() >= 2);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("TAG");
        assertTrue(log.get(log.size() - 1).msg.startsWith("email stuff: java.lang.RuntimeException: boom"));
    }
}
