/*
 * Runs a two-page solar calculator screen: an input page where the user enters kWh use per year or
 * month, cost per kWh and sun hours and picks a panel and either a micro or a line inverter, and a
 * results page filled from a SolarProject object. Almost all work runs inside the pager's
 * onPageScrolled callback. Scrolling on the input page loads the saved project once and wires the
 * input widgets, while reaching the results page copies the input texts into the SolarProject,
 * calculates, and writes the figures. onPause writes inputs and results back to SolarDB under the
 * name in the starting intent's "Project" extra. The layout's click handlers toggle help, info and
 * selection lists and keep the micro and line inverter choices mutually exclusive.
 */
package com.telrirel.solution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds the state that the pager callback and the click handlers share: the SolarProject being
 * calculated, the input views found by loadProject, the help views found on the input page, and
 * the loaded flag.
 */
public class SolarFragments extends AppCompatActivity {
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Keeps its values between scrolls, so the results page, saveProject and exportProject all
     * read whatever the last results-page pass put into it.
     */
    SolarProject solar = new SolarProject();
    /**
     * Assigned only by loadProject; the results-page completeness check reads input_cost_per_kwh
     * through this field, so the input branch must have run at least once before it.
     */
    TextView input_panel, input_micro, input_line, input_sun_hours, input_cost_per_kwh, avg_kwh;
    /**
     * Created in onCreate and used for one row per project: read by loadProject and written by
     * saveProject.
     */
    SolarDB db;
    /**
     * True once loadProject has run since the last pause; onPause sets it back to false so a
     * resumed activity reloads the row from the database.
     */
    boolean loaded;

    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_fragments);

        // Opened before the pager is set up, because the first input-page scroll callback calls
        // loadProject, which reads from it.
        db = new SolarDB(this);
        loaded = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar can be absent depending on the theme, so the up arrow is only enabled
        // when one exists.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter supplies exactly two pages, input at index 0 and results at index 1, and the
        // branches in the scroll listener below rely on those indices.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Links the tabs to the pager so the tab labels come from getPageTitle and tapping a tab
        // changes the page.
        tabLayout.setupWithViewPager(mViewPager);
        // All page logic lives in onPageScrolled, which fires many times while a page is dragged
        // or settles, so each branch can run repeatedly in one swipe. Position is the index of the
        // leftmost visible page: the input branch runs for the whole swipe from input to results,
        // and the results branch only once the results page sits at the left edge.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Hides the keyboard and drops focus before any page work; any exception here is
            // swallowed so it never stops the branches below.
            try
            {
                HideKeyboard(mViewPager);
                View focus = getCurrentFocus();
                if(focus != null)
                    focus.clearFocus();
            }
            catch(Exception e)
            {}

            // Input page branch: loads the stored project at most once per resume, then finds help
            // views and rewires the input widgets on every callback.
            if (position == 0) {
                if(!loaded)
                {
                    // Fills the input texts from the database; the flag prevents later scroll
                    // callbacks from overwriting what the user has typed since.
                    loadProject();
                    loaded = true;
                }

                // The help toggle methods and helpClicked read these fields, so they depend on
                // this branch having run at least once.
                help_avg_kwh = findViewById(R.id.help_avg_kwh);
                help_cost_per_kwh = findViewById(R.id.help_cost_per_kwh);
                help_sun_hours = findViewById(R.id.help_sun_hours);
                help_panel = findViewById(R.id.help_panel);
                help_microline = findViewById(R.id.help_micrline);

                //prefill "0." when the empty cost input gains focus
                final TextView input_cost_per_kwh = (TextView) findViewById(R.id.input_cost_per_kwh);
                // Replaced on every scroll callback; with an empty field, gaining focus inserts
                // "0." so the user only has to type the digits after the point.
                input_cost_per_kwh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (input_cost_per_kwh.getText().toString().equals("")) {
                            input_cost_per_kwh.setText("0.");
                        }
                    }
                    }
                });

                // Moves focus to the kWh input each time this branch runs.
                TextView avg_kwh = (TextView) findViewById(R.id.input_kwh);
                avg_kwh.clearFocus();
                avg_kwh.requestFocus();

                final Spinner sun_hours = (Spinner) findViewById(R.id.sun_hours_spinner);

                // The first entry serves as a hint; the lowercased text of each other entry is
                // used as a drawable resource name, so an entry "Abc" looks up the drawable "abc".
                final String[] statesList = getResources().getStringArray(R.array.states);

                // A new adapter is built and set on each callback, so the spinner's selection and
                // listener are rebuilt every time the input page scrolls.
                final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(SolarFragments.this, android.R.layout.simple_spinner_item, statesList) {
                    @Override
                    public boolean isEnabled(int position) {
                    if (position == 0)
                        return false;// Disable the first item from Spinner First item will be used for hint
                    else
                        return true;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0)
                        tv.setTextColor(Color.GRAY); // Set the hint text color gray
                    else
                        tv.setTextColor(Color.BLACK);
                    return view;
                    }
                };
                // Rows in the open list use the platform dropdown layout, while the closed spinner
                // uses the simple item layout passed above.
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sun_hours.setAdapter(spinnerArrayAdapter);

                sun_hours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skips the hint entry; this also ignores the callback that the spinner fires
                    // for its initial selection and for the reset to position 0 below.
                    if (position != 0) {
                    String img_name = sun_hours.getSelectedItem().toString();
                    img_name = img_name.toLowerCase();
                    // getIdentifier returns 0 when no drawable has that name.
                    int imageID = getResources().getIdentifier(img_name, "drawable", getPackageName());

                    try {
                        // The PNG is cached per entry, so only the first selection of an entry
                        // decodes and writes the image; later ones reuse the existing file.
                        File outputFile = new File(getCacheDir(), img_name + ".png");
                        if (!outputFile.exists()) {
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // A sample size of 2 halves width and height, so a 1000 by 800 image
                        // decodes as 500 by 400 with a quarter of the pixels.
                        o.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageID, o);
                        // A failed decode gives null; stopping before the file is opened leaves
                        // no empty cache file behind.
                        if (bitmap == null) throw new FileNotFoundException(img_name);
                        FileOutputStream outPutStream = new FileOutputStream(outputFile);
                        // PNG is lossless, so the quality value of 100 has no effect; the bitmap
                        // is recycled right after writing since it is no longer needed.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outPutStream);
                        bitmap.recycle();
                        outPutStream.flush();
                        outPutStream.close();
                        // The file sits in the private cache directory, so it is made readable by
                        // everyone for the external viewer that the intent below starts.
                        outputFile.setReadable(true, false);
                        }

                        // The MediaStore URI given to the constructor is replaced by
                        // setDataAndType, so the viewer receives the cached file URI with the PNG
                        // type.
                        Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(Uri.fromFile(outputFile), "image/png");
                        startActivity(intent);
                    } catch (Exception ex) {
                        // Any failure, from writing the file to finding no app that handles the
                        // view intent, ends here with a message.
                        Toast.makeText(getBaseContext(), "Error reading image files", Toast.LENGTH_LONG).show();
                    }
                    // Putting the hint back lets the user pick the same entry again and still get
                    // a selection callback.
                    sun_hours.setSelection(0);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            }

            // Results page branch: validates the input texts, copies them into solar, calculates
            // and writes every result view, or clears the results when an input is missing.
            if (position == 1) {

                TextView cost_per_kwh = (TextView) findViewById(R.id.cost_per_kwh);
                TextView sunHours = (TextView) findViewById(R.id.sun_hours);
                TextView selectedPanel = (TextView) findViewById(R.id.selected_panel);
                TextView selectedMicro = (TextView) findViewById(R.id.selected_micro);
                TextView selectedLine = (TextView) findViewById(R.id.selected_line);

                View inputsMicro = findViewById(R.id.inputs_micro_container);
                View inputsLine = findViewById(R.id.inputs_line_container);
                View avg_kwh_row = findViewById(R.id.avg_kwh_per_row);

                TextView total_wattage_view = (TextView) findViewById(R.id.total_wattage);
                TextView num_panel_view = (TextView) findViewById(R.id.num_of_panels);
                TextView tax_incentives_view = (TextView) findViewById(R.id.tax_incentives);
                TextView cost_range_view = (TextView) findViewById(R.id.total_cost_range);
                TextView cost_range_incent_view = (TextView) findViewById(R.id.total_cost_after_incentives);

                View num_micro_row = findViewById(R.id.numMicroInverters);
                View num_line_row = findViewById(R.id.numLineInverters);

                TextView num_micro = (TextView) findViewById(R.id.num_of_micro);
                TextView num_line = (TextView) findViewById(R.id.num_of_line);

                TextView avg_kwh_per_day_view = (TextView) findViewById(R.id.avg_kwh_per_day);

                TextView avg_kwh_per_value = (TextView) findViewById(R.id.avg_kwh_per_x);
                // This local avg_kwh shadows the field of the same name, while input_cost_per_kwh
                // in the check below refers to the field set by loadProject.
                TextView avg_kwh = (TextView) findViewById(R.id.input_kwh);
                final Spinner kwhSpinner = (Spinner) findViewById(R.id.kwhSpinner);

                TextView avg_kwh_per_key = (TextView) findViewById(R.id.avg_kwh_per_key);

                TextView input_panel = (TextView) findViewById(R.id.input_panel);
                TextView input_micro = (TextView) findViewById(R.id.input_micro_inverter);
                TextView input_line = (TextView) findViewById(R.id.input_line_inverter);
                TextView input_sun_hours = (TextView) findViewById(R.id.input_sun_hour);

                // Results are cleared when kWh or cost or sun hours is empty, when the panel still
                // shows its prompt, or when both the micro and the line inverter still show their
                // prompts.
                if (avg_kwh.getText().toString().equals("") || input_cost_per_kwh.getText().toString().equals("") || input_panel.getText().toString().equals("Select Panel Wattage") || ((input_micro.getText().toString().equals("Select Micro Inverter") && input_line.getText().toString().equals("Select Line Inverter"))) || (input_sun_hours.getText().toString().equals(""))) {
                    clearResults();
                } else {
                    // Shows the generic label and the average-use row that clearResults hides; the
                    // label is replaced with the year or month version further down.
                    avg_kwh_per_key.setText(R.string.avg_kwh_per_x);
                    avg_kwh_row.setVisibility(View.VISIBLE);

                    cost_per_kwh.setText("$"+input_cost_per_kwh.getText());
                    selectedPanel.setText(input_panel.getText());

                    //microline and its containers
                    if(!input_micro.getText().toString().equals(getString(R.string.select_micro_inverter)))
                    {
                        selectedMicro.setText(input_micro.getText());
                        num_micro_row.setVisibility(View.VISIBLE);
                        num_line_row.setVisibility(View.GONE);
                        inputsMicro.setVisibility(View.VISIBLE);
                        inputsLine.setVisibility(View.GONE);
                        solar.setLineInverterSelected("");
                    }
                    if(!input_line.getText().toString().equals(getString(R.string.select_line_inverter)))
                    {
                        num_line_row.setVisibility(View.VISIBLE);
                        selectedLine.setText(input_line.getText());
                        num_micro_row.setVisibility(View.GONE);
                        inputsLine.setVisibility(View.VISIBLE);
                        inputsMicro.setVisibility(View.GONE);
                        solar.setMicroInverterSelected("");
                    }

                    // set user inputted values in calculator object
                    // Text that is not a number, such as a lone ".", counts as missing input and
                    // clears the results.
                    try {
                        solar.setAvgKwhUsedValue(Double.parseDouble(avg_kwh.getText().toString()));
                        solar.setCostPerKwh(Double.parseDouble(input_cost_per_kwh.getText().toString()));
                        // Panel wattage comes from the first three characters of the panel text,
                        // which starts with the panel's model string. A text starting "245" gives
                        // 245.0.
                        solar.setPanelWattage(Double.parseDouble(input_panel.getText().subSequence(0, 3).toString()));
                        solar.setSolarPanelSelected(input_panel.getText().toString());
                        solar.setSunHours(Double.parseDouble(input_sun_hours.getText().toString()));
                    } catch (NumberFormatException e) {
                        clearResults();
                        return;
                    }
                    // Spinner position 0 means the entered kWh figure is per year; any other
                    // position means per month.
                    if (kwhSpinner.getSelectedItemPosition() == 0) { //kwhSpinner (used: Year/Month)
                        solar.setAvgKwhUsedTime("Year");
                    } else {
                        solar.setAvgKwhUsedTime("Month");
                    }
                    if (!input_micro.getText().toString().equals(getString(R.string.select_micro_inverter))) {
                        solar.setMicroInverterSelected(input_micro.getText().toString());
                        // The micro inverter wattage comes from the first three characters of its
                        // text, so a text beginning "250" gives 250.0.
                        solar.setMicroInverterWattage(Double.parseDouble(input_micro.getText().subSequence(0, 3).toString()));
                    }
                    if (!input_line.getText().toString().equals(getString(R.string.select_line_inverter))) {
                        solar.setLineInverterSelected(input_line.getText().toString());
                        // Line inverter texts use the first four characters, so a text beginning
                        // "3000" gives 3000.0.
                        solar.setLineInverterWattage(Double.parseDouble(input_line.getText().subSequence(0, 4).toString()));
                    }

                    //verify that enough inputs exist for calculations
                    //if inputs are complete, calculate results
                    if (solar.hasInputs()) {
                        solar.calculateResults();
                    }

                    // The label is chosen from the unit just stored in solar, so it always matches
                    // the kWh spinner's current position.
                    if (solar.getAvgKwhUsedTime().equals("Year")) { avg_kwh_per_key.setText(R.string.avg_kwh_per_year); }
                    if (solar.getAvgKwhUsedTime().equals("Month")) { avg_kwh_per_key.setText(R.string.avg_kwh_per_month); }
                    // US number formatting adds thousands separators, so 12000.0 is shown as
                    // "12,000".
                    avg_kwh_per_value.setText(NumberFormat.getNumberInstance(Locale.US).format(solar.getAvgKwhUsedValue()));
                    cost_per_kwh.setText("$"+solar.getCostPerKwh().toString());
                    sunHours.setText(solar.getSunHours().toString());
                    selectedPanel.setText(solar.getSolarPanelSelected());
                    // An empty micro name means a line inverter is in use, since the blocks above
                    // blank whichever kind was not chosen.
                    if (!solar.getMicroInverterSelected().equals("")) {
                        selectedMicro.setText(solar.getMicroInverterSelected());
                    } else {
                        selectedLine.setText(solar.getLineInverterSelected());
                    }
                    // Counts and totals are rounded up before display, so 29.2 kWh per day is
                    // shown as "30".
                    avg_kwh_per_day_view.setText(Integer.toString((int) Math.ceil(solar.getAvgKwhPerDay())));
                    total_wattage_view.setText(Integer.toString((int) Math.ceil(solar.getTotalWattage())));
                    num_panel_view.setText(Integer.toString((int) Math.ceil(solar.getNumPanels())));
                    if (!solar.getMicroInverterSelected().equals("")) {
                        num_micro.setText(Integer.toString((int) Math.ceil(solar.getNumMicroInverters())));
                    } else {
                        num_line.setText(Integer.toString((int) Math.ceil(solar.getNumLineInverters())));
                    }

                    // Each money figure is rounded up, formatted with US separators and followed
                    // by the range text, so 15300.4 becomes "$15,301" and then the range string.
                    Integer value = (int) Math.ceil(solar.getIncentives());
                    tax_incentives_view.setText("$"+NumberFormat.getNumberInstance(Locale.US).format(value) +" "+ getString(R.string.range_percent));
                    value = (int) Math.ceil(solar.getApproxCost());
                    cost_range_view.setText("$"+NumberFormat.getNumberInstance(Locale.US).format(value) +" "+ getString(R.string.range_percent));
                    value = (int) Math.ceil(solar.getApproxCostPostIncentives());
                    cost_range_incent_view.setText("$"+NumberFormat.getNumberInstance(Locale.US).format(value) +" "+ getString(R.string.range_percent));
                }
            }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Built with the app indexing API.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    //Shows up in toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu_solar_fragments, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves before clearing the flag, so the database has the latest inputs when the next
        // input-page scroll reloads them.
        saveProject();
        loaded = false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class SolarInputFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public SolarInputFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static SolarInputFragment newInstance(int sectionNumber) {
            // The section number is stored in the argument bundle, which the fragment system keeps
            // when it recreates the fragment.
            SolarInputFragment fragment = new SolarInputFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_solar_input, container, false);
            return rootView;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class SolarResultsFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public SolarResultsFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static SolarResultsFragment newInstance(int sectionNumber) {
            SolarResultsFragment fragment = new SolarResultsFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_solar_results, container, false);
            return rootView;
        }
    }

    /**
     * Maps the two page indices to the input and results fragments and their tab titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            // Only 0 and 1 are mapped; any other position returns null, which getCount keeps from
            // being requested.
            switch (position) {
                case 0:
                    // Input fragment activity
                    fragment = SolarInputFragment.newInstance(position);
                    break;
                case 1:
                    // Results fragment activity
                    fragment = SolarResultsFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The returned strings become the tab labels through setupWithViewPager in onCreate.
            String s = null;
            switch (position) {
                case 0:
                    s = "Input";
                    break;
                case 1:
                    s = "Results";
                    break;
            }
            return s;
        }
    }

    /**
     * Found by the input-page branch of the scroll listener; every help toggle below reads them,
     * so that branch must run first.
     */
    View help_avg_kwh, help_cost_per_kwh, help_sun_hours, help_panel, help_microline;

    /**
     * Each helpInput method toggles one help view between GONE and VISIBLE; any state other than
     * GONE, including INVISIBLE, is treated as shown and hides it.
     */
    public void helpInput_kwh(View view) {
        if (help_avg_kwh.getVisibility() == View.GONE) {
            help_avg_kwh.setVisibility(View.VISIBLE);
        } else {
            help_avg_kwh.setVisibility(View.GONE);
        }
    }

    public void helpInput_cost(View view) {
        if (help_cost_per_kwh.getVisibility() == View.GONE) {
            help_cost_per_kwh.setVisibility(View.VISIBLE);
        } else {
            help_cost_per_kwh.setVisibility(View.GONE);
        }
    }


    public void helpInput_sun(View view) {
        if (help_sun_hours.getVisibility() == View.GONE) {
            help_sun_hours.setVisibility(View.VISIBLE);
        } else {
            help_sun_hours.setVisibility(View.GONE);
        }
    }

    public void helpInput_panel(View view) {
        if (help_panel.getVisibility() == View.GONE) {
            help_panel.setVisibility(View.VISIBLE);
        } else {
            help_panel.setVisibility(View.GONE);
        }
    }

    public void helpInput_microline(View view) {
        if (help_microline.getVisibility() == View.GONE) {
            help_microline.setVisibility(View.VISIBLE);
        } else {
            help_microline.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the info block and marks the info button as active with the darker primary color and
     * the pressed state while the block is visible; the keyboard is hidden in both cases.
     */
    public void InfoClicked(MenuItem view) {
        View info = findViewById(R.id.info_block);
        View infoButton = findViewById(R.id.info_button);
        if (info.getVisibility() == View.GONE) {
            infoButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            info.setVisibility(View.VISIBLE);
            infoButton.setPressed(true);
        } else {
            infoButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            info.setVisibility(View.GONE);
            infoButton.setPressed(false);
        }
        HideKeyboard(info);
    }


    /**
     * Each info card toggles the matching solarInfo layout with the same number; clicks from views
     * with any other id do nothing.
     */
    public void solarInfoCard(View view) {
        switch(view.getId()) {
            case R.id.solarInfoCard1:
                RelativeLayout title1 = (RelativeLayout) findViewById(R.id.solarInfo1);
                if(title1.getVisibility() == View.GONE) {
                    title1.setVisibility(View.VISIBLE);
                } else {
                    title1.setVisibility(View.GONE);
                }
                break;
            case R.id.solarInfoCard2:
                RelativeLayout title2 = (RelativeLayout) findViewById(R.id.solarInfo2);
                if(title2.getVisibility() == View.GONE) {
                    title2.setVisibility(View.VISIBLE);
                } else {
                    title2.setVisibility(View.GONE);
                }
                break;
            case R.id.solarInfoCard3:
                RelativeLayout title3 = (RelativeLayout) findViewById(R.id.solarInfo3);
                if(title3.getVisibility() == View.GONE) {
                    title3.setVisibility(View.VISIBLE);
                } else {
                    title3.setVisibility(View.GONE);
                }
                break;
            case R.id.solarInfoCard4:
                RelativeLayout title4 = (RelativeLayout) findViewById(R.id.solarInfo4);
                if(title4.getVisibility() == View.GONE) {
                    title4.setVisibility(View.VISIBLE);
                } else {
                    title4.setVisibility(View.GONE);
                }
                break;
            case R.id.solarInfoCard5:
                RelativeLayout title5 = (RelativeLayout) findViewById(R.id.solarInfo5);
                if(title5.getVisibility() == View.GONE) {
                    title5.setVisibility(View.VISIBLE);
                } else {
                    title5.setVisibility(View.GONE);
                }
                break;
            case R.id.solarInfoCard6:
                RelativeLayout title6 = (RelativeLayout) findViewById(R.id.solarInfo6);
                if(title6.getVisibility() == View.GONE) {
                    title6.setVisibility(View.VISIBLE);
                } else {
                    title6.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Works only while the input page is current. If any of the five help views is hidden, all are
     * shown and the button is darkened; only when all are visible does a click hide them all.
     */
    public void helpClicked(MenuItem item) {
        if (mViewPager.getCurrentItem() == 0) {
            View helpButton = findViewById(R.id.help_button);
            if (help_avg_kwh.getVisibility() == View.GONE || help_cost_per_kwh.getVisibility() == View.GONE || help_sun_hours.getVisibility() == View.GONE || help_panel.getVisibility() == View.GONE || help_microline.getVisibility() == View.GONE) {
                helpButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                help_avg_kwh.setVisibility(View.VISIBLE);
                help_cost_per_kwh.setVisibility(View.VISIBLE);
                help_sun_hours.setVisibility(View.VISIBLE);
                help_panel.setVisibility(View.VISIBLE);
                help_microline.setVisibility(View.VISIBLE);
            } else {
                helpButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                help_avg_kwh.setVisibility(View.GONE);
                help_cost_per_kwh.setVisibility(View.GONE);
                help_sun_hours.setVisibility(View.GONE);
                help_panel.setVisibility(View.GONE);
                help_microline.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops focus from the text inputs and hides the keyboard before opening the list, so the list
     * is not covered by the keyboard; keyboard errors are ignored.
     */
    public void panelListToggle(View view) {
        clearFocus();
        try {HideKeyboard(view);}
        catch (Exception e) {}
        View panelList = findViewById(R.id.panelList);
        if (panelList.getVisibility() == View.VISIBLE) {
            panelList.setVisibility(View.GONE);
        } else {
            panelList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the list and writes the chosen panel's model and manufacturer into the input text,
     * model first. The results page reads the wattage from the first three characters, so a model
     * string that does not start with a number leaves the results cleared. A view matching no id
     * leaves the text unchanged.
     */
    public void panelSelected(View view) {
        findViewById(R.id.panelList).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.input_panel);
        //Set input pane title to be selected objects title
        if (view == findViewById(R.id.panel_245)) {
            tv.setText(getString(R.string.panel_245_model) + " " + getString(R.string.panel_245_manufac));
        }
        if (view == findViewById(R.id.panel_250_1)) {
            tv.setText(getString(R.string.panel_250_1_model) + " " + getString(R.string.panel_250_1_manufac));
        }
        if (view == findViewById(R.id.panel_250_2)) {
            tv.setText(getString(R.string.panel_250_2_model) + " " + getString(R.string.panel_250_2_manufac));
        }
        if (view == findViewById(R.id.panel_255)) {
            tv.setText(getString(R.string.panel_255_model) + " " + getString(R.string.panel_255_manufac));
        }
        if (view == findViewById(R.id.panel_260_1)) {
            tv.setText(getString(R.string.panel_260_1_model) + " " + getString(R.string.panel_260_1_manufac));
        }
        if (view == findViewById(R.id.panel_260_2)) {
            tv.setText(getString(R.string.panel_260_2_model) + " " + getString(R.string.panel_260_2_manufac));
        }
        if (view == findViewById(R.id.panel_275)) {
            tv.setText(getString(R.string.panel_275_model) + " " + getString(R.string.panel_275_manufac));
        }
        if (view == findViewById(R.id.panel_280)) {
            tv.setText(getString(R.string.panel_280_model) + " " + getString(R.string.panel_280_manufac));
        }
        if (view == findViewById(R.id.panel_285)) {
            tv.setText(getString(R.string.panel_285_model) + " " + getString(R.string.panel_285_manufac));
        }
        if (view == findViewById(R.id.panel_327)) {
            tv.setText(getString(R.string.panel_327_model) + " " + getString(R.string.panel_327_manufac));
        }
        if (view == findViewById(R.id.panel_335)) {
            tv.setText(getString(R.string.panel_335_model) + " " + getString(R.string.panel_335_manufac));
        }
        if (view == findViewById(R.id.panel_345)) {
            tv.setText(getString(R.string.panel_345_model) + " " + getString(R.string.panel_345_manufac));
        }
    }

    /**
     * Same focus and keyboard handling as panelListToggle, applied to the micro inverter list.
     */
    public void microListToggle(View view) {
        clearFocus();
        try {HideKeyboard(view);}
        catch (Exception e) {}
        View microList = findViewById(R.id.selectMicroInverterList);
        if (microList.getVisibility() == View.VISIBLE) {
            microList.setVisibility(View.GONE);
        } else {
            microList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Choosing a micro inverter puts the line inverter text back to its prompt, which is how only
     * one inverter kind stays selected.
     */
    public void microSelected(View view) {
        findViewById(R.id.selectMicroInverterList).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.input_micro_inverter);
        TextView tv2 = (TextView) findViewById(R.id.input_line_inverter);
        tv2.setText(R.string.select_line_inverter);
        if (view == findViewById(R.id.micro_250)) {
            tv.setText(getString(R.string.micro_250_model) + " " + getString(R.string.micro_250_manufac));
        }
        if (view == findViewById(R.id.micro_215_1)) {
            tv.setText(getString(R.string.micro_215_1_model) + " " + getString(R.string.micro_215_1_manufac));
        }
        if (view == findViewById(R.id.micro_215_2)) {
            tv.setText(getString(R.string.micro_215_2_model) + " " + getString(R.string.micro_215_2_manufac));
        }
    }

    /**
     * Same focus and keyboard handling as panelListToggle, applied to the line inverter list.
     */
    public void lineListToggle(View view) {
        clearFocus();
        try {HideKeyboard(view);}
        catch (Exception e) {}
        View lineList = findViewById(R.id.selectLineInverterList);
        if (lineList.getVisibility() == View.VISIBLE) {
            lineList.setVisibility(View.GONE);
        } else {
            lineList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Choosing a line inverter puts the micro inverter text back to its prompt, the mirror of
     * microSelected.
     */
    public void lineSelected(View view) {
        findViewById(R.id.selectLineInverterList).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.input_line_inverter);
        TextView tv2 = (TextView) findViewById(R.id.input_micro_inverter);
        tv2.setText(R.string.select_micro_inverter);
        if (view == findViewById(R.id.line_3000)) {
            tv.setText(getString(R.string.line_3000_model) + " " + getString(R.string.line_3000_manufac));
        }
        if (view == findViewById(R.id.line_4000)) {
            tv.setText(getString(R.string.line_4000_model) + " " + getString(R.string.line_4000_manufac));
        }
        if (view == findViewById(R.id.line_4200_1)) {
            tv.setText(getString(R.string.line_4200_1_model) + " " + getString(R.string.line_4200_1_manufac));
        }
        if (view == findViewById(R.id.line_4200_2)) {
            tv.setText(getString(R.string.line_4200_2_model) + " " + getString(R.string.line_4200_2_manufac));
        }
        if (view == findViewById(R.id.line_5000_1)) {
            tv.setText(getString(R.string.line_5000_1_model) + " " + getString(R.string.line_5000_1_manufac));
        }
        if (view == findViewById(R.id.line_5000_2)) {
            tv.setText(getString(R.string.line_5000_2_model) + " " + getString(R.string.line_5000_2_manufac));
        }
        if (view == findViewById(R.id.line_6000)) {
            tv.setText(getString(R.string.line_6000_model) + " " + getString(R.string.line_6000_manufac));
        }
        if (view == findViewById(R.id.line_7000_1)) {
            tv.setText(getString(R.string.line_7000_1_model) + " " + getString(R.string.line_7000_1_manufac));
        }
        if (view == findViewById(R.id.line_7000_2)) {
            tv.setText(getString(R.string.line_7000_2_model) + " " + getString(R.string.line_7000_2_manufac));
        }
        if (view == findViewById(R.id.line_7600)) {
            tv.setText(getString(R.string.line_7600_model) + " " + getString(R.string.line_7600_manufac));
        }
    }

    /**
     * An empty kWh-per-day result means clearResults ran or nothing was calculated yet, so the
     * export is refused with a message until the results page has shown figures.
     */
    public void exportProject(View view) { //Export project by email
    TextView avgKwhPerDayView = (TextView) findViewById(R.id.avg_kwh_per_day);
    if (avgKwhPerDayView.getText().toString().equals("")) {
        Toast toast = Toast.makeText(getApplicationContext(), ("Please finish entering inputs"), Toast.LENGTH_LONG);
        toast.show();
    } else {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // Fourteen fixed lines: source, project name, the four inputs, the panel, the one chosen
        // inverter, then the computed figures, each rounded up to an integer.
        String[] body = new String[14];
        body[0] = getString(R.string.source) + ": " + getString(R.string.solar_pv);
        body[1] = getString(R.string.project_name) + ": " + getIntent().getExtras().getString("Project");
        // The unit is appended right after the label text, so with "Year" stored the line reads as
        // the label followed directly by "Year", a colon and the value.
        body[2] = getString(R.string.avg_kwh_per_x) + solar.getAvgKwhUsedTime() + ": " + solar.getAvgKwhUsedValue();
        body[3] = getString(R.string.cost_per_kwh) + ": $" + solar.getCostPerKwh();
        body[4] = getString(R.string.sun_hours) + ": " + solar.getSunHours();
        body[5] = getString(R.string.selected_panels) + ": " + solar.getSolarPanelSelected();
        // getMicroOrLine false selects the micro inverter line; true selects the line inverter,
        // and the same choice picks the inverter count below.
        if (!solar.getMicroOrLine()) {
            body[6] = getString(R.string.selected_micro_inverter) + ": " + solar.getMicroInverterSelected();
        } else {
            body[6] = getString(R.string.selected_line_inverter) + ": " + solar.getLineInverterSelected();
        }
        body[7] = getString(R.string.avg_kwh_per_day) + ": " + Integer.toString((int) Math.ceil(solar.getAvgKwhPerDay()));
        body[8] = getString(R.string.total_wattage) + ": " + Integer.toString((int) Math.ceil(solar.getTotalWattage()));
        body[9] = getString(R.string.number_of_panels) + ": " + Integer.toString((int) Math.ceil(solar.getNumPanels()));
        if (!solar.getMicroOrLine()) {
            body[10] = getString(R.string.number_of_microinverters) + ": " + Integer.toString((int) Math.ceil(solar.getNumMicroInverters()));
        } else {
            body[10] = getString(R.string.number_of_lineinverters) + ": " + Integer.toString((int) Math.ceil(solar.getNumLineInverters()));
        }
        body[11] = getString(R.string.tax_incentives) + ": $" + Integer.toString((int) Math.ceil(solar.getIncentives()));
        body[12] = getString(R.string.approx_cost) + ": $" + Integer.toString((int) Math.ceil(solar.getApproxCost()));
        body[13] = (getString(R.string.approx_cost_after_incentives) + ": $" + Integer.toString((int) Math.ceil(solar.getApproxCostPostIncentives())));

        // Every line, including the last, ends with a newline.
        StringBuilder textBody = new StringBuilder();
        for (String line : body) {
        textBody.append(line).append("\n");
        }
        intent.putExtra(Intent.EXTRA_TEXT, textBody.toString());
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        // The message/rfc822 type makes the chooser offer apps that handle e-mail, titled with the
        // given text.
        startActivity(Intent.createChooser(intent, "Send project as EMAIL"));
    }
    }

    /**
     * Hides the three optional rows and blanks every result text; the empty kWh-per-day text is
     * what exportProject checks to refuse an export.
     */
    public void clearResults() { //Clears results fragment; shown when not all data is set
    TextView avgKwhPerXView = (TextView) findViewById(R.id.avg_kwh_per_x);
    TextView avgKwhPerDayView = (TextView) findViewById(R.id.avg_kwh_per_day);
    TextView costPerKwhView = (TextView) findViewById(R.id.cost_per_kwh);
    TextView sunHoursView = (TextView) findViewById(R.id.sun_hours);
    TextView selectedPanelView = (TextView) findViewById(R.id.selected_panel);
    TextView selectedMicroView = (TextView) findViewById(R.id.selected_micro);
    TextView selectedLineView = (TextView) findViewById(R.id.selected_line);
    TextView totalWattageView = (TextView) findViewById(R.id.total_wattage);
    TextView numPanelsView = (TextView) findViewById(R.id.num_of_panels);
    TextView numMicroView = (TextView) findViewById(R.id.num_of_micro);
    TextView numLineView = (TextView) findViewById(R.id.num_of_line);
    TextView taxIncentivesView = (TextView) findViewById(R.id.tax_incentives);
    TextView totalCostRangeView = (TextView) findViewById(R.id.total_cost_range);
    TextView totalCostAfterIncentivesView = (TextView) findViewById(R.id.total_cost_after_incentives);

    View avgKwhRow = findViewById(R.id.avg_kwh_per_row);
    View numMicroRow = findViewById(R.id.numMicroInverters);
    View numLineRow = findViewById(R.id.numLineInverters);

    avgKwhRow.setVisibility(View.GONE);
    numMicroRow.setVisibility(View.GONE);
    numLineRow.setVisibility(View.GONE);

    avgKwhPerDayView.setText("");
    avgKwhPerXView.setText("");
    costPerKwhView.setText("");
    sunHoursView.setText("");
    selectedPanelView.setText("");
    selectedMicroView.setText("");
    selectedLineView.setText("");
    totalWattageView.setText("");
    numPanelsView.setText("");
    numMicroView.setText("");
    numLineView.setText("");
    taxIncentivesView.setText("");
    totalCostRangeView.setText("");
    totalCostAfterIncentivesView.setText("");
    }

    /**
     * Resets the text inputs to empty and the three selectors to their prompt strings, then
     * returns to the input page; solar and the result views are not touched here.
     */
    public void clearProject(View view) { //Clear user inputs
    TextView avg_kwh = (TextView) findViewById(R.id.input_kwh);
    TextView input_cost_per_kwh = (TextView) findViewById(R.id.input_cost_per_kwh);
    TextView input_panel = (TextView) findViewById(R.id.input_panel);
    TextView input_micro = (TextView) findViewById(R.id.input_micro_inverter);
    TextView input_line = (TextView) findViewById(R.id.input_line_inverter);
    TextView input_sun_hours = (TextView) findViewById(R.id.input_sun_hour);

    avg_kwh.setText("");
    input_cost_per_kwh.setText("");
    input_sun_hours.setText("");

    input_panel.setText(getString(R.string.select_panel_wattage));
    input_line.setText(getString(R.string.select_line_inverter));
    input_micro.setText(getString(R.string.select_micro_inverter));
    mViewPager.setCurrentItem(0);
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    public void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the row stored under the intent's project name and also assigns the input view fields
     * that the results branch depends on. Columns 2 to 7 hold kWh, cost, sun hours, panel, micro
     * inverter and line inverter, in the same order saveProject writes them.
     */
    public void loadProject() { //load project from database
        String projectName = getIntent().getExtras().getString("Project");
        String[] row = db.getSingleRow(projectName);

        avg_kwh = (TextView) findViewById(R.id.input_kwh);
        input_cost_per_kwh = (TextView) findViewById(R.id.input_cost_per_kwh);
        input_panel = (TextView) findViewById(R.id.input_panel);
        input_micro = (TextView) findViewById(R.id.input_micro_inverter);
        input_line = (TextView) findViewById(R.id.input_line_inverter);
        input_sun_hours = (TextView) findViewById(R.id.input_sun_hour);

        // With no stored row the inputs keep whatever text the layout gives them.
        if(row != null)
        {
            avg_kwh.setText(row[2]);
            input_cost_per_kwh.setText(row[3]);
            input_sun_hours.setText(row[4]);
            // An empty panel column leaves the layout's prompt text in place.
            if(!row[5].equals(""))
            {
                input_panel.setText(row[5]);
            }
            // Both "" and "-" mean no inverter of that kind, matching the values saveProject
            // writes for the unused side, so the prompt stays.
            if(!row[6].equals("") && !row[6].equals("-"))
            {
                input_micro.setText(row[6]);
            }
            if(!row[7].equals("") && !row[7].equals("-"))
            {
                input_line.setText(row[7]);
            }
        }
    }

    /**
     * Builds a 16-column row from the current inputs and the solar object and hands it to
     * db.updateData.
     */
    public void saveProject()
    {
        TextView avg_kwh = (TextView) findViewById(R.id.input_kwh);
        TextView input_cost_per_kwh = (TextView) findViewById(R.id.input_cost_per_kwh);
        TextView input_panel = (TextView) findViewById(R.id.input_panel);
        TextView input_micro = (TextView) findViewById(R.id.input_micro_inverter);
        TextView input_line = (TextView) findViewById(R.id.input_line_inverter);
        TextView input_sun_hours = (TextView) findViewById(R.id.input_sun_hour);

        // Column 0 holds the calculator type, 1 the project name, 2 to 7 the inputs, and 8 to 15
        // the computed results.
        String[] row = new String[16];

        row[0] = getString(R.string.solar_pv);

        String projectName = getIntent().getExtras().getString("Project");
        row[1] = projectName;

        // Empty inputs are stored as "".
        if (avg_kwh.getText().toString().equals("")) {
            row[2] = "";
        } else {
            // Round-tripping through Double normalizes the text, so "5" is stored as "5.0" and
            // "0." as "0.0". Text that is not a number, such as a lone ".", is stored as "".
            try {
                row[2] = Double.toString(Double.parseDouble(avg_kwh.getText().toString()));
            } catch (NumberFormatException e) {
                row[2] = "";
            }
        }

        if (input_cost_per_kwh.getText().toString().equals("")) {
            row[3] = "";
        } else {
            try {
                row[3] = Double.toString(Double.parseDouble(input_cost_per_kwh.getText().toString()));
            } catch (NumberFormatException e) {
                row[3] = "";
            }
        }

        if (input_sun_hours.getText().toString().equals("")) {
            row[4] = "";
        } else {
            try {
                row[4] = Double.toString(Double.parseDouble(input_sun_hours.getText().toString()));
            } catch (NumberFormatException e) {
                row[4] = "";
            }
        }

        // The prompt text is stored as "", which loadProject reads back as no selection.
        if (input_panel.getText().toString().equals(getString(R.string.select_panel_wattage))) {
            row[5] = "";
        }
        else {
            row[5] = input_panel.getText().toString();
        }

        // With both prompts showing, both columns are "". Otherwise the chosen side holds its text
        // and the other holds "-"; if both held a choice, the micro inverter would take
        // precedence.
        if (input_micro.getText().toString().equals(getString(R.string.select_micro_inverter))
                && input_line.getText().toString().equals(getString(R.string.select_line_inverter))) {
            row[6] = "";
            row[7] = "";
        }
        else if(!input_micro.getText().toString().equals(getString(R.string.select_micro_inverter))) {
            row[6] = input_micro.getText().toString();
            row[7] = "-";
        }
        else if(!input_line.getText().toString().equals(getString(R.string.select_line_inverter))) {
            row[6] = "-";
            row[7] = input_line.getText().toString();
        }

        //verify that enough inputs exist for calculations
        if (solar.hasInputs()) {

            row[8] = Integer.toString((int) Math.ceil(solar.getAvgKwhPerDay()));
            row[9] = Integer.toString((int) Math.ceil(solar.getTotalWattage()));
            row[10] = Integer.toString((int) Math.ceil(solar.getNumPanels()));
            if (!solar.getMicroOrLine()) {
                row[11] = Integer.toString((int) Math.ceil(solar.getNumMicroInverters()));
                row[12] = "-";
            } else {
                row[12] = Integer.toString((int) Math.ceil(solar.getNumLineInverters()));
                row[11] = "-";
            }
            row[13] = Integer.toString((int) Math.ceil(solar.getIncentives()));
            row[14] = Integer.toString((int) Math.ceil(solar.getApproxCost()));
            row[15] = Integer.toString((int) Math.ceil(solar.getApproxCostPostIncentives()));
        }
        else if(!solar.hasInputs())
        {
            // Without enough inputs the result columns are null rather than "".
            for(int i = 8; i < 16; i++)
                row[i] = null;
        }

        db.updateData(row);
    }

    /**
     * Drops focus from the three typed inputs; the list toggles call it before opening a list.
     */
    public void clearFocus()
    {
        TextView avg_kwh, input_cost_per_kwh, input_sun_hours;
        avg_kwh = (TextView) findViewById(R.id.input_kwh);
        input_cost_per_kwh = (TextView) findViewById(R.id.input_cost_per_kwh);
        input_sun_hours = (TextView) findViewById(R.id.input_sun_hour);

        avg_kwh.clearFocus();
        input_cost_per_kwh.clearFocus();
        input_sun_hours.clearFocus();
    }
}
