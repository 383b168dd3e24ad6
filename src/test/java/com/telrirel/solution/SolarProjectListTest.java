/*
 * Exercises the project list screen through its cards and the CSV file behind them. The helpers
 * act as a user would: addProject taps New Project, types into the newest card and presses done,
 * and choose opens a card's popup menu and picks an item by its title. The tests cover the naming
 * rules, the order of cards after the screen is rebuilt or resumed, rename, delete, and when a tap
 * opens the calculator.
 */
package com.telrirel.solution;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.opencsv.CSVReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolarProjectListTest {
    private ActivityController<SolarProjectList> controller;
    private SolarProjectList list;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(SolarProjectList.class).setup();
        list = controller.get();
    }

    private List<String[]> table() throws Exception {
        // Reads the whole project file with opencsv; row 0 is the header.
        CSVReader reader = new CSVReader(new FileReader(new File(list.getFilesDir(), "Solution_Projects.csv")));
        List<String[]> rows = reader.readAll();
        reader.close();
        return rows;
    }

    private List<String> storedNames() throws Exception {
        List<String> names = new ArrayList<String>();
        List<String[]> rows = table();
        // Skips the header, so only project names come back, in stored order.
        for (String[] row : rows.subList(1, rows.size())) {
            names.add(row[1]);
        }
        return names;
    }

    /** The names on the cards that linear_card_view shows, top to bottom. */
    private List<String> shownNames() {
        LinearLayout cards = list.findViewById(R.id.linear_card_view);
        List<String> names = new ArrayList<String>();
        for (SolarProjectCard card : list.cardList) {
            // Every card must be attached to linear_card_view, so a card that was built but never
            // shown fails here.
            assertSame(cards, card.getCard().getParent());
            names.add(card.getEditText().getText().toString());
        }
        return names;
    }

    /** The user taps the add control, types a name and presses done. */
    private SolarProjectCard addProject(String name) {
        Ui.click(list.getWindow().getDecorView(), "New Project");
        // NewProjectClicked appends its card, so the newest one is last in cardList.
        SolarProjectCard card = list.cardList.get(list.cardList.size() - 1);
        type(card, name);
        return card;
    }

    private void type(SolarProjectCard card, String name) {
        card.getEditText().setText(name);
        // The done action is what commits the typed name.
        card.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Opens the card's menu and picks the item with the given title. */
    private void choose(SolarProjectCard card, String title) {
        card.getImageView().performClick();
        // The popup is shown through posted work, so the looper is run before the popup is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a ListView of menu titles, matched by each item's toString.
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        fail("no menu item " + title);
    }

    @Test
    public void newProjectIsNamedAndStored() throws Exception {
        Ui.click(list.getWindow().getDecorView(), "New Project");
        SolarProjectCard card = list.cardList.get(0);
        // A new card starts in write mode with the project_name hint.
        assertTrue(card.isWriteMode());
        assertEquals(list.getString(R.string.project_name), card.getEditText().getHint().toString());
        type(card, "Home");
        assertFalse(card.isWriteMode());
        List<String[]> rows = table();
        assertEquals(2, rows.size());
        assertEquals(list.getString(R.string.project_name), rows.get(0)[1]);
        // Beneath the header, a stored row has 16 cells with the name at index 1.
        assertEquals(16, rows.get(1).length);
        assertEquals("Home", rows.get(1)[1]);
    }

    @Test
    public void emptyAndDuplicateNamesAreAskedAgain() throws Exception {
        addProject("Home");
        // An empty name is not accepted, so the card stays in write mode.
        SolarProjectCard second = addProject("");
        assertTrue(second.isWriteMode());
        type(second, "Home");
        // A duplicate name clears the text, keeps write mode and stores nothing.
        assertTrue(second.isWriteMode());
        assertEquals("", second.getEditText().getText().toString());
        assertEquals(1, storedNames().size());
        type(second, "Cabin");
        assertEquals(java.util.Arrays.asList("Home", "Cabin"), storedNames());
    }

    @Test
    public void storedProjectsShowInOrderAgainAfterAProject() throws Exception {
        addProject("Home");
        addProject("Cabin");
        // Destroying and rebuilding the screen reloads the cards in stored order.
        controller.pause().stop().destroy();
        start();
        assertEquals(java.util.Arrays.asList("Home", "Cabin"), shownNames());

        // Tapping the card's first child opens the project and passes its name along.
        list.cardList.get(1).getCard().getChildAt(0).performClick();
        assertEquals("Cabin", shadowOf(list).getNextStartedActivity().getStringExtra("Project"));
        controller.pause().stop();
        // onResume resets the layout and rebuilds cardList, so after coming back there are still
        // exactly two cards rather than four.
        controller.restart().start().resume();
        assertEquals(java.util.Arrays.asList("Home", "Cabin"), shownNames());
        LinearLayout cards = list.findViewById(R.id.linear_card_view);
        assertEquals(2, cards.getChildCount());
    }

    @Test
    public void renameChangesTheStoredName() throws Exception {
        addProject("Home");
        SolarProjectCard card = addProject("Cabin");
        // Rename puts the card back in write mode, and the next name replaces the stored one in
        // place.
        choose(card, "Rename");
        assertTrue(card.isWriteMode());
        type(card, "Lake House");
        assertEquals(java.util.Arrays.asList("Home", "Lake House"), storedNames());
    }

    @Test
    public void deleteRemovesRowAndCard() throws Exception {
        SolarProjectCard home = addProject("Home");
        addProject("Cabin");
        choose(home, "Delete");
        assertEquals(java.util.Arrays.asList("Cabin"), storedNames());
        assertEquals(java.util.Arrays.asList("Cabin"), shownNames());
        // Delete removes the row and drops the card from cardList, and its view is hidden.
        assertEquals(android.view.View.GONE, home.getCard().getVisibility());
    }

    @Test
    public void tapOpensProjectOutsideWriteModeOnly() throws Exception {
        SolarProjectCard home = addProject("Home");
        home.getCard().getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(SolarFragments.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("Project"));

        controller.pause().stop();
        controller.restart().start().resume();
        home = list.cardList.get(0);
        // This adds an unnamed card in write mode. While it is there, tapping Home starts nothing
        // and choosing Delete on Home leaves its row.
        Ui.click(list.getWindow().getDecorView(), "New Project");
        home.getCard().getChildAt(0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        choose(home, "Delete");
        assertEquals(java.util.Arrays.asList("Home"), storedNames());
    }
}
