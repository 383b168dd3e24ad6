package com.telrirel.solution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Visibility of the about text decides the direction; the image is always set to the opposite
 * state.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
    //When solar button pressed take user to respective fragment list
    public void SolarActivity(View view) {
        Intent solarIntent = new Intent(MainActivity.this, SolarProjectList.class);
        startActivity(solarIntent);

    }
    //On button press toggles image view with About information
    public void AboutClicked(View view) {
        View image = findViewById(R.id.solar_image);
        View about = findViewById(R.id.about_text);
        if (about.getVisibility() == View.GONE){
            about.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
        else {
            about.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }
    }

    //Exits Application
    public void ExitClicked(View view) {
        // Ends the whole process, not just this activity.
        System.exit(0);
    }
    /**
     * When a user presses the bug icon. A custom body and title are sent to the email app.
     */
    public void BugReportClicked(View view) {
        Intent email = new Intent(Intent.ACTION_SEND);
        // This MIME type asks the chooser for apps that handle email messages.
        email.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, not a single string.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_title));

        String emailBody = "Please enter as much information about the error encountered (what / where)\n\n";

        email.putExtra(Intent.EXTRA_TEXT, emailBody);
        startActivity(Intent.createChooser(email, "Email bug report"));
    }


}
