/*
 * Drives the launch screen under Robolectric and checks what each button does: the About toggle,
 * the bug-report email chooser, the exit status and opening the project list. Buttons are found by
 * the text they show, through Ui, rather than by id. Each test gets a freshly built activity from
 * start, so no state carries over from one test to the next.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the layout is inflated and visible before any
        // view lookup or click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View root() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void aboutTogglesTextAndImage() {
        View image = main.findViewById(R.id.solar_image);
        View about = main.findViewById(R.id.about_text);
        // About is a toggle: the first tap shows the text and hides the image, and the second tap
        // restores both.
        Ui.click(root(), "About");
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        Ui.click(root(), "About");
        assertEquals(View.GONE, about.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void bugReportStartsEmailChooser() {
        Ui.click(root(), "Report a bug");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.feedback_email_title), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Please enter as much information"));
    }

    @Test
    public void exitAsksForStatusZero() {
        // Starts at -1 so that if checkExit is never reached, the final assertEquals against 0
        // fails instead of passing by default.
        final int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int asked) {
                status[0] = asked;
                // Throwing here keeps the test JVM from really exiting and unwinds the call out of
                // the exit handler.
                throw new SecurityException("exit trapped");
            }
        });
        try {
            Ui.click(root(), "Exit");
            // fail throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below and fails the test.
            fail("ExitClicked returned");
        } catch (RuntimeException trapped) {
            // the trapped exit, wrapped by the layout's onClick
        } finally {
            // Restored in finally so that later tests run without the exit-trapping manager.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void solarButtonOpensProjectList() {
        Ui.click(root(), "Solar");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SolarProjectList.class.getName(), started.getComponent().getClassName());
    }
}
