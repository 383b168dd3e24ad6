/*
 * Builds one project card inside the list activity it is given, wires the card's listeners, and
 * keeps the card's name in step with that activity's SolarDB. The constructor inflates the card
 * layout into linear_card_view and finds the name field and menu icon by walking the layout's
 * child views. It then either shows a stored name or starts naming straight away. Naming works
 * through focus: nameProject clears and focuses the field, and isWriteMode treats focus on any
 * card's field in cardList as edit mode, which blocks opening a project and the rename and delete
 * menu. The editor action listener ends naming by renaming the stored row when oldName holds a
 * previous name, or adding a new row otherwise.
 */
package com.telrirel.solution;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Maintains all important objects that are in given cardView
 * Defines functionality within inputs and buttons in each card
 */
public class SolarProjectCard extends SolarProjectList {
    private LinearLayout card;
    private EditText editText;
    private PopupMenu popmenu;
    private String oldName;
    /**
     * The list activity that owns the layout, db and cardList; every view, service and string
     * lookup goes through it rather than through this object.
     */
    private SolarProjectList solarList;

    /**
     * Constructor initializes all button inputs and onclick listeners
     * based on user input
     * */
    public SolarProjectCard(SolarProjectList projectList, String projectName) {
        solarList = projectList;

        LinearLayout list = (LinearLayout) solarList.findViewById(R.id.linear_card_view);
        View newView = solarList.getLayoutInflater().inflate(R.layout.cardview_project, null);
        list.addView(newView, list.getChildCount());
        card = (LinearLayout) newView;

        //Default: not clickable
        editText = getCardEditText();
        editText.setClickable(false);

        //User inputs a new project name or Loads previous projects name
        if (projectName != null) {
            editText.setText(projectName);
        } else {
            oldName = "";
            nameProject();
        }
        //Listens for touch on cardView
        card.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //In View mode . Takes user to solar fragments
                if (!isWriteMode()) {
                    Intent solarIntent = new Intent(solarList, SolarFragments.class);
                    solarIntent.putExtra("Project", editText.getText().toString());
                    solarList.setContentView(R.layout.activity_solar_fragments);
                    solarList.startActivity(solarIntent);
                }
            }
        });

        //When write mode and white space is clicked pops up keyboard
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ShowKeyboard();
            }
        });

        //shows in cardView the popupmenu button
        getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu and its listener are built on every tap of the icon.
                popmenu = new PopupMenu(solarList, v);
                MenuInflater inflater = popmenu.getMenuInflater();
                inflater.inflate(R.menu.project_options, popmenu.getMenu());

                popmenu.show();

                /**
                 * Listens for onclick rename or delete button.
                 * Rename: Allows the edittext to be used and saves old name
                 * Delete: Removes the project from arraylists and db
                 */
                popmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // While any card is being named, returning false ignores both menu items.
                        if (isWriteMode()) {
                            return false;
                        }
                        switch (item.getItemId()) {
                            case R.id.rename:
                                // Saving the current name before nameProject clears the field
                                // makes the editor listener rename the stored row instead of
                                // adding a new one.
                                oldName = editText.getText().toString();
                                nameProject();
                                break;
                            case R.id.delete:
                                // Removes the row from the file by name, then hides and empties
                                // the card and drops it from cardList, so later duplicate and
                                // write-mode checks skip it.
                                solarList.db.removeRow(editText.getText().toString());
                                Integer myLocation = solarList.cardList.indexOf(SolarProjectCard.this);
                                LinearLayout projectCard = solarList.cardList.get(myLocation).getCard();
                                projectCard.setVisibility(View.GONE);
                                projectCard.removeAllViewsInLayout();
                                solarList.cardList.remove(SolarProjectCard.this);
                                break;
                        }
                        return true;
                    }
                });
            }
        });

        getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, KeyEvent event) {
                // The IME actions are tested first, so event, which can be null for those actions,
                // is read only when none of them matched. The listener returns true in every case,
                // so the action is always consumed.
                if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_GO ||
                    action == EditorInfo.IME_ACTION_NEXT || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // An empty name clears the field and prompts again instead of saving.
                    if (editText.getText().toString().equals("")) {
                        nameProject();
                    }
                    //name has already been added to the card
                    else if (!oldName.equals("")) {
                        // A name that clashes with another card's shown name prompts again.
                        // Otherwise the old row is renamed and focus moves to the card, which ends
                        // write mode.
                        if (isDuplicateName()) {
                            nameProject();
                        }
                        else {
                            solarList.db.updateName(oldName, editText.getText().toString());
                            HideKeyboard();
                            card.requestFocus();
                            editText.setClickable(false);
                        }
                    }
                    //user just added a new name
                    else {
                        if (isDuplicateName()) {
                            nameProject();
                        }
                        else {
                            // The 16 slots match the header's columns; only column 1, the name, is
                            // filled, and the other slots stay null.
                            String[] data = new String[16];
                            data[1] = editText.getText().toString();
                            solarList.db.addProject(data);
                            HideKeyboard();
                            card.requestFocus();
                            editText.setClickable(false);
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * getters for initialized attributes
     */
    public LinearLayout getCard() {
        return card;
    }

    public EditText getEditText() { return editText; }

    /**
     * Walks from the card to its CardView, then the inner LinearLayout, then the FrameLayout, then
     * the EditText, taking child 0 at each level. Returns null as soon as any level is not of the
     * expected type.
     */
    EditText getCardEditText() {
        EditText result = null;
        if (card != null) {
            View view1 = card.getChildAt(0);
            if (view1 instanceof CardView) {
                view1 = ((CardView) view1).getChildAt(0);
                if (view1 instanceof LinearLayout) {
                    view1 = ((LinearLayout) view1).getChildAt(0);
                    if (view1 instanceof FrameLayout) {
                        view1 = ((FrameLayout) view1).getChildAt(0);
                        if (view1 instanceof EditText) {
                            result = (EditText) view1;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Follows the same walk as getCardEditText, but takes child 1 of the inner LinearLayout, and
     * returns null if that child is not an ImageView.
     */
    ImageView getImageView() {
        ImageView result = null;
        if (card != null) {
            View view1 = card.getChildAt(0);
            if (view1 instanceof CardView) {
                view1 = ((CardView) view1).getChildAt(0);
                if (view1 instanceof LinearLayout) {
                    view1 = ((LinearLayout) view1).getChildAt(1);
                    if (view1 instanceof ImageView) {
                        result = (ImageView) view1;
                    }
                }
            }
        }
        return result;
    }

    //shows virtual keyboard
    public void ShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) solarList.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so this shows it only when it is hidden; nameProject
        // hides the keyboard first so that this toggle ends by showing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    //Hides virtual keyboard
    public void HideKeyboard(){
        InputMethodManager imm = (InputMethodManager) solarList.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    //Clears edittext to give hint and allow user to edit
    public void nameProject(){
        HideKeyboard();
        editText.setClickable(true);
        editText.requestFocus();
        editText.setHint(solarList.getString(R.string.project_name));
        editText.setText("");
        ShowKeyboard();
    }


    /**
     * Compares the name against the shown text of every other card, skipping this card by its
     * index. Example: with cards "A" and "B", this card at index 1 typing "A" matches at k = 0. If
     * this card is not in cardList, indexOf gives -1 and no card is skipped.
     */
    public boolean isDuplicateName() {
        boolean duplicate = false;
        Integer myLocation = solarList.cardList.indexOf(SolarProjectCard.this);
        String myName = editText.getText().toString();
        for (int k = 0; k < solarList.cardList.size(); k++) {
            String name = solarList.cardList.get(k).getEditText().getText().toString();
            if (name.equals(myName) && k != myLocation) {
                duplicate = true;
                break;
            }
        }
        return duplicate;
    }

    /**
     * Write mode covers every card: focus in any card's name field counts, so one card being named
     * blocks actions on all of them.
     */
    public boolean isWriteMode() {
        for (int i = 0; i < solarList.cardList.size(); i++) {
            if (solarList.cardList.get(i).getEditText().hasFocus()) {
                return true;
            }
        }
        return false;
    }
}
