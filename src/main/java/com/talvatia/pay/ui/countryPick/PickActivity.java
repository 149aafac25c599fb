/*
 * Shows every country as a single-choice list sorted by name, with the caller's country checked
 * and scrolled into view. Tapping a row returns that country's toJson text with RESULT_OK and
 * closes the screen; leaving any other way sends no country back.
 */
package com.talvatia.pay.ui.countryPick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country from the list; the choice goes back as JSON under "intent_data_country".
 */
public class PickActivity extends Activity {
    /**
     * The caller matches this in onActivityResult to recognise the reply.
     */
    public static final int REQUEST_CODE = 111;
    private static final String INTENT_SELECTED = "intent_selected_country";
    private static final String INTENT_DATA_COUNTRY = "intent_data_country";

    public static void toThere(Activity activity, String selectedCountryJson) {
        Intent intent = new Intent(activity, PickActivity.class);
        intent.putExtra(INTENT_SELECTED, selectedCountryJson);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Country> countries = Country.getAll(this, true, null);
        Country selected = Country.fromJson(getIntent().getStringExtra(INTENT_SELECTED));
        List<String> rows = new ArrayList<>();
        int selectedRow = -1;
        for (int i = 0; i < countries.size(); i++) {
            rows.add(countries.get(i).displayNameWithCode());
            // Matched on the region code, not the calling code, because US and CA both have 1;
            // with no or unreadable JSON, selected is null and no row is checked.
            if (selected != null && countries.get(i).locale.equals(selected.locale)) {
                selectedRow = i;
            }
        }
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        if (selectedRow >= 0) {
            listView.setItemChecked(selectedRow, true);
            listView.setSelection(selectedRow);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // rows was built in the order of countries, so the clicked position indexes the
            // country directly.
            setResult(RESULT_OK, new Intent().putExtra(INTENT_DATA_COUNTRY, countries.get(position).toJson()));
            finish();
        });
        setContentView(listView);
    }
}
