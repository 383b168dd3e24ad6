package com.telrirel.solution;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored projects as cards. Opening a project replaces this screen's layout, so the
 * layout and its cards are built again whenever the list resumes.
 */
public class SolarProjectList extends AppCompatActivity {
    SolarDB db;
    List<SolarProjectCard> cardList = new ArrayList<SolarProjectCard>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new SolarDB(this);
    }

    //Shows one card per stored project, in stored order
    @Override
    protected void onResume() {
        super.onResume();
        setContentView(R.layout.activity_solar_project_list);
        cardList.clear();
        for (String title : db.getProjectTitles()) {
            cardList.add(new SolarProjectCard(this, title));
        }
    }

    //Adds an unnamed card that asks for the new project's name
    public void NewProjectClicked(View view) {
        cardList.add(new SolarProjectCard(this, null));
    }
}
