/*
 * Smoke test that the launcher screen, the project list and the calculator each inflate their
 * layouts. The launcher class is read from the package manager's launch intent rather than named
 * here, so the test also checks which activity the manifest starts.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void threeScreensOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch.getComponent();
        // The launch intent is passed along, so the activity starts as it would from the home
        // screen.
        Activity main = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(main.findViewById(R.id.solar_image));

        // The calculator opens a project by name, so a row named Home is stored first through the
        // list's own database. The row has 16 cells with the name at index 1, and the other cells
        // are left null.
        SolarProjectList list = Robolectric.buildActivity(SolarProjectList.class).setup().get();
        String[] row = new String[16];
        row[1] = "Home";
        list.db.addProject(row);
        LinearLayout cards = list.findViewById(R.id.linear_card_view);
        assertNotNull(cards);

        // The project name travels in the Project extra, which the calculator uses to find its
        // stored row.
        SolarFragments calc = Robolectric.buildActivity(SolarFragments.class,
                new Intent(context, SolarFragments.class).putExtra("Project", "Home")).setup().get();
        assertNotNull(calc.findViewById(R.id.input_kwh));
        assertNotNull(calc.findViewById(R.id.total_wattage));
        assertNotNull(calc.findViewById(R.id.info_button));
    }
}
