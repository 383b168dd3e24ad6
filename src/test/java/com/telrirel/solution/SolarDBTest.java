/*
 * Checks the CSV project store in the app's files directory: the header row is written only once,
 * rows are looked up by the title at index 1, and an update touches only a row that already
 * exists.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SolarDBTest {
    private Activity activity;
    private SolarDB db;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = new SolarDB(activity);
    }

    /**
     * Builds a 16-cell row with the name at index 1 and the kWh at index 2; every other cell is
     * null.
     */
    private static String[] project(String name, String kwh) {
        String[] row = new String[16];
        row[1] = name;
        row[2] = kwh;
        return row;
    }

    private byte[] file() throws Exception {
        return Files.readAllBytes(new File(activity.getFilesDir(), "Solution_Projects.csv").toPath());
    }

    @Test
    public void headerIsWrittenOnce() throws Exception {
        // Opening a second SolarDB on the same file leaves a table that holds the header row only.
        new SolarDB(activity);
        assertEquals(1, db.getProjectRows().size());
        db.addProject(project("Home", "10"));
        new SolarDB(activity);
        // size counts projects and leaves out the header, so one stored project gives 1, even
        // after the store is opened again.
        assertEquals(1, db.size());
        assertEquals(activity.getString(R.string.project_name), db.getProjectRows().get(0)[1]);
    }

    @Test
    public void rowsAreFoundByTitleNeverTheHeader() {
        db.addProject(project("Home", "10"));
        db.addProject(project("Cabin", "20"));
        assertEquals("20", db.getSingleRow("Cabin")[2]);
        // The header is row 0 and Home is row 1, so Cabin is at 2. A missing title gives -1 from
        // rowLocation and null from getSingleRow.
        assertEquals(2, db.rowLocation("Cabin"));
        assertNull(db.getSingleRow("Barn"));
        assertEquals(-1, db.rowLocation("Barn"));

        String headerName = activity.getString(R.string.project_name);
        // Looking up the header's own title skips row 0, so it finds nothing until a real project
        // takes that name.
        assertNull(db.getSingleRow(headerName));
        db.addProject(project(headerName, "30"));
        assertEquals("30", db.getSingleRow(headerName)[2]);
    }

    @Test
    public void updateDataReplacesOnlyAKnownRow() throws Exception {
        db.addProject(project("Home", "10"));
        byte[] before = file();
        db.updateData(project("Barn", "40"));
        // Updating a title that is not stored leaves the file byte-for-byte unchanged.
        assertArrayEquals(before, file());
        db.updateData(project("Home", "50"));
        assertEquals("50", db.getSingleRow("Home")[2]);
    }
}
