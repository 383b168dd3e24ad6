/*
 * Drives the two-page calculator screen for a stored project called Home: page 0 holds the inputs
 * and the help and info toggles, and page 1 holds the results, Clear and Export. Before each test
 * the row is stored through the project list's database, and then SolarFragments opens with that
 * name in its Project extra. Clicks and swipes run the main looper afterwards, so that posted work
 * such as page changes has finished before anything is asserted. The line-inverter project built
 * by enterLineProject feeds the result, export and saving tests, whose expected figures follow
 * from its numbers.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolarFragmentsTest {
    /**
     * The controller is kept so that tests can drive pause, stop and destroy, which is when the
     * screen writes its inputs back to the store.
     */
    private ActivityController<SolarFragments> controller;
    private SolarFragments screen;

    @Before
    public void openStoredProject() {
        SolarProjectList list = Robolectric.buildActivity(SolarProjectList.class).setup().get();
        String[] row = new String[16];
        row[1] = "Home";
        list.db.addProject(row);
        open();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolarFragments.class).putExtra("Project", "Home");
        // setup() runs create, start and resume, so both pages exist before any lookup.
        controller = Robolectric.buildActivity(SolarFragments.class, intent).setup();
        screen = controller.get();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so that posted work has happened before an
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Swipes the pager to the page, as a finger does. */
    private void swipeTo(int page) {
        ViewPager pager = screen.findViewById(R.id.container);
        pager.beginFakeDrag();
        // A negative drag moves the content left, toward higher pages. From page 0 to page 1 the
        // offset is (0 - 1) × width, which is one full page width to the left.
        pager.fakeDragBy((pager.getCurrentItem() - page) * pager.getWidth());
        pager.endFakeDrag();
        idle();
    }

    /** 3650 kWh a year, 12 cents, 5 sun hours, a 250 W panel and a 3000 W line inverter. */
    private void enterLineProject() {
        // No unit is picked, so the usage stays per year, which is the unit the result test reads
        // back.
        type(R.id.input_kwh, "3650");
        type(R.id.input_cost_per_kwh, "0.12");
        type(R.id.input_sun_hour, "5");
        // Each choice takes two taps: the field opens its list, and the item fills the field and
        // closes the list.
        click(R.id.input_panel);
        click(R.id.panel_250_1);
        click(R.id.input_line_inverter);
        click(R.id.line_3000);
    }

    private int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void inputsTakeCostPrefillAndMonth() {
        // Focusing an empty cost field prefills it with "0.". Once a value has been typed, moving
        // the focus away and back keeps that value.
        screen.findViewById(R.id.input_cost_per_kwh).requestFocus();
        assertEquals("0.", text(R.id.input_cost_per_kwh));
        type(R.id.input_cost_per_kwh, "0.15");
        screen.findViewById(R.id.input_sun_hour).requestFocus();
        screen.findViewById(R.id.input_cost_per_kwh).requestFocus();
        assertEquals("0.15", text(R.id.input_cost_per_kwh));

        enterLineProject();
        type(R.id.input_kwh, "900");
        ((Spinner) screen.findViewById(R.id.kwhSpinner)).setSelection(1);
        swipeTo(1);
        assertEquals(screen.getString(R.string.avg_kwh_per_month), text(R.id.avg_kwh_per_key));
        assertEquals("900", text(R.id.avg_kwh_per_x));
        assertEquals("30", text(R.id.avg_kwh_per_day));
    }

    @Test
    public void stateOpensItsImageAndReturnsToHint() {
        Spinner states = screen.findViewById(R.id.sun_hours_spinner);
        // Position 0 is a disabled hint row, so it cannot be chosen.
        assertFalse(((android.widget.ArrayAdapter<?>) states.getAdapter()).isEnabled(0));
        // Picking a state writes its map image to the cache directory, opens it with ACTION_VIEW
        // as a PNG, and sets the spinner back to the hint.
        states.setSelection(3);
        idle();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/png", viewer.getType());
        File image = new File(screen.getCacheDir(), "arizona.png");
        assertEquals(image.getAbsolutePath(), viewer.getData().getPath());
        assertTrue(image.exists());
        assertEquals(0, states.getSelectedItemPosition());
    }

    @Test
    public void listsOpenCloseAndKeepOneInverter() {
        // Tapping the field twice opens its list and then closes it again.
        click(R.id.input_panel);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panelList).getVisibility());
        click(R.id.input_panel);
        assertEquals(View.GONE, screen.findViewById(R.id.panelList).getVisibility());
        click(R.id.input_panel);
        click(R.id.panel_250_2);
        assertEquals(View.GONE, screen.findViewById(R.id.panelList).getVisibility());
        assertEquals("250 W Mono Brightcell", text(R.id.input_panel));

        click(R.id.input_micro_inverter);
        click(R.id.micro_215_2);
        assertEquals(View.GONE, screen.findViewById(R.id.selectMicroInverterList).getVisibility());
        assertEquals("215 W Micro Voltaire Power", text(R.id.input_micro_inverter));
        // Only one kind of inverter is kept. Picking a line inverter resets the micro field to its
        // hint, and picking a micro inverter resets the line field.
        click(R.id.input_line_inverter);
        click(R.id.line_4200_2);
        assertEquals("4200 W String Ampline", text(R.id.input_line_inverter));
        assertEquals(screen.getString(R.string.select_micro_inverter), text(R.id.input_micro_inverter));
        click(R.id.input_micro_inverter);
        click(R.id.micro_250);
        assertEquals(screen.getString(R.string.select_line_inverter), text(R.id.input_line_inverter));
    }

    @Test
    public void helpTogglesPanelsOnInputPageOnly() {
        int[] panels = {R.id.help_avg_kwh, R.id.help_cost_per_kwh, R.id.help_sun_hours, R.id.help_panel, R.id.help_micrline};
        // The "?" buttons come back in layout order, which is expected to match the order of
        // panels.
        List<View> buttons = Ui.all(screen.getWindow().getDecorView(), "?");
        assertEquals(panels.length, buttons.size());
        // Each "?" opens only its own panel and leaves the earlier ones open, so after the i-th
        // tap panels 0 to i are visible.
        for (int i = 0; i < panels.length; i++) {
            buttons.get(i).performClick();
            for (int k = 0; k < panels.length; k++) {
                assertEquals(k <= i ? View.VISIBLE : View.GONE, screen.findViewById(panels[k]).getVisibility());
            }
        }
        buttons.get(0).performClick();
        assertEquals(View.GONE, screen.findViewById(panels[0]).getVisibility());

        // help_button opens every panel at once, and a second tap closes them all.
        click(R.id.help_button);
        for (int panel : panels) {
            assertEquals(View.VISIBLE, screen.findViewById(panel).getVisibility());
        }
        click(R.id.help_button);
        for (int panel : panels) {
            assertEquals(View.GONE, screen.findViewById(panel).getVisibility());
        }
        // On the results page help_button leaves the panels hidden.
        swipeTo(1);
        click(R.id.help_button);
        assertEquals(View.GONE, screen.findViewById(panels[0]).getVisibility());
    }

    @Test
    public void infoBlockAndCardsToggle() {
        View block = screen.findViewById(R.id.info_block);
        // The info button's background shows its state: colorPrimaryDark while the block is open
        // and colorPrimary once it is closed.
        click(R.id.info_button);
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(ContextCompat.getColor(screen, R.color.colorPrimaryDark), colour(screen.findViewById(R.id.info_button)));
        // An info card expands only its own text; card 2 stays collapsed, and a second tap
        // collapses card 3 again.
        click(R.id.solarInfoCard3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.solarInfo3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.solarInfo2).getVisibility());
        click(R.id.solarInfoCard3);
        assertEquals(View.GONE, screen.findViewById(R.id.solarInfo3).getVisibility());
        click(R.id.info_button);
        assertEquals(View.GONE, block.getVisibility());
        assertEquals(ContextCompat.getColor(screen, R.color.colorPrimary), colour(screen.findViewById(R.id.info_button)));
    }

    @Test
    public void resultsFollowTheInputs() {
        enterLineProject();
        swipeTo(1);
        assertEquals(screen.getString(R.string.avg_kwh_per_year), text(R.id.avg_kwh_per_key));
        // 3650 is shown with a grouping comma. Per day it is 3650 / 365 = 10, which over 5 sun
        // hours is 2000 W. That gives 2000 / 250 = 8 panels, and a single 3000 W line inverter
        // covers it.
        assertEquals("3,650", text(R.id.avg_kwh_per_x));
        assertEquals("10", text(R.id.avg_kwh_per_day));
        assertEquals("2000", text(R.id.total_wattage));
        assertEquals("8", text(R.id.num_of_panels));
        assertEquals("1", text(R.id.num_of_line));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.numLineInverters).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.numMicroInverters).getVisibility());
        String range = " " + screen.getString(R.string.range_percent);
        // The three costs are whole-dollar roundings of 6023.875, 9267.50 and 3243.625, each
        // followed by the range-percent text.
        assertEquals("$6,024" + range, text(R.id.tax_incentives));
        assertEquals("$9,268" + range, text(R.id.total_cost_range));
        assertEquals("$3,244" + range, text(R.id.total_cost_after_incentives));

        swipeTo(0);
        // With a 250 W micro inverter there is one per panel, so 8, and the line-inverter count is
        // hidden.
        click(R.id.input_micro_inverter);
        click(R.id.micro_250);
        swipeTo(1);
        assertEquals("8", text(R.id.num_of_micro));
        assertEquals(View.GONE, screen.findViewById(R.id.numLineInverters).getVisibility());

        swipeTo(0);
        // Emptying sun hours blanks every result that depends on it and hides the per-day row.
        type(R.id.input_sun_hour, "");
        swipeTo(1);
        assertEquals("", text(R.id.avg_kwh_per_day));
        assertEquals("", text(R.id.total_wattage));
        assertEquals(View.GONE, screen.findViewById(R.id.avg_kwh_per_row).getVisibility());
    }

    @Test
    public void aLoneDecimalPointCountsAsEmpty() {
        enterLineProject();
        // A lone "." is not read as a number, so the results stay blank and pausing stores an
        // empty kWh cell.
        type(R.id.input_kwh, ".");
        swipeTo(1);
        assertEquals("", text(R.id.avg_kwh_per_day));
        controller.pause();
        assertEquals("", new SolarDB(screen).getSingleRow("Home")[2]);
    }

    @Test
    public void clearResetsInputsAndReturnsToInputPage() {
        enterLineProject();
        swipeTo(1);
        // Clear empties the text inputs, puts the selectors back to their hints and moves the
        // pager to page 0.
        Ui.click(screen.getWindow().getDecorView(), "Clear");
        assertEquals("", text(R.id.input_kwh));
        assertEquals("", text(R.id.input_cost_per_kwh));
        assertEquals("", text(R.id.input_sun_hour));
        assertEquals(screen.getString(R.string.select_panel_wattage), text(R.id.input_panel));
        assertEquals(screen.getString(R.string.select_line_inverter), text(R.id.input_line_inverter));
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void exportSendsResultsOrAsksForInputs() {
        // With no inputs, Export shows a toast and starts no activity.
        swipeTo(1);
        Ui.click(screen.getWindow().getDecorView(), "Export");
        assertEquals("Please finish entering inputs", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        swipeTo(0);
        enterLineProject();
        swipeTo(1);
        Ui.click(screen.getWindow().getDecorView(), "Export");
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        // The email body has 14 lines. The kWh is written as the stored double, 3650.0, and the
        // cost after incentives in whole dollars.
        String[] lines = email.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals(14, lines.length);
        assertEquals("Project Name: Home", lines[1]);
        assertEquals("Average kWh per Year: 3650.0", lines[2]);
        assertEquals("Selected Line Inverter: 3000 W String Voltaire Power", lines[6]);
        assertEquals("Number of Line Inverters: 1", lines[10]);
        assertEquals("Approximate Cost after Incentives: $3244", lines[13]);
    }

    @Test
    public void leavingSavesAndReopeningLoads() {
        enterLineProject();
        swipeTo(1);
        // Leaving the screen saves its row: kWh as a double in cell 2, "-" for no micro inverter
        // in cell 6, the line inverter in cell 7, the wattage in cell 9 and the cost after
        // incentives in cell 15.
        controller.pause().stop().destroy();
        String[] row = new SolarDB(screen).getSingleRow("Home");
        assertEquals("3650.0", row[2]);
        assertEquals("-", row[6]);
        assertEquals("3000 W String Voltaire Power", row[7]);
        assertEquals("2000", row[9]);
        assertEquals("3244", row[15]);

        // Reopening loads the saved row. Sun hours comes back as 5.0 because it was stored as a
        // double, and the micro field shows its hint.
        open();
        assertEquals("3650.0", text(R.id.input_kwh));
        assertEquals("0.12", text(R.id.input_cost_per_kwh));
        assertEquals("5.0", text(R.id.input_sun_hour));
        assertEquals("250 W Poly Sunfield", text(R.id.input_panel));
        assertEquals("3000 W String Voltaire Power", text(R.id.input_line_inverter));
        assertEquals(screen.getString(R.string.select_micro_inverter), text(R.id.input_micro_inverter));
    }
}
