/*
 * Offers a search field whose dropdown suggestions are the keys of the map returned by
 * DataSource.getWinesEANs(). Picking a suggestion looks up its map value, parses it as an int and
 * opens WineDetailActivity with that "id" and a "find" flag. The data source is the static one
 * shared through MainMenuActivity.openDataSource.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindWineActivity extends FragmentActivity implements TextWatcher {

	DataSource ds;
	AutoCompleteTextView input;
	HashMap<String, String> hm;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setContentView(R.layout.activity_find_by_ean);

		input = (AutoCompleteTextView) findViewById(R.id.fieldFindByNameAuto);
		input.requestFocus();

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		// The static DataSource that MainMenuActivity opens on a background thread; a screen that
		// starts before that has run opens it here.
		ds = MainMenuActivity.openDataSource(this);

		// hm maps each suggestion string to the value that onItemClick later parses into the "id"
		// extra.
		hm = ds.getWinesEANs();

		List<String> winesEANs = new ArrayList<String>();

		// Suggestions follow HashMap iteration order, so the list has no defined sort.
		winesEANs.addAll(hm.keySet());

		input.addTextChangedListener(this);
		input.setSingleLine();
		
		input.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, winesEANs));
		input.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent mapAct = new Intent(FindWineActivity.this,
						WineDetailActivity.class);

				mapAct.putExtra("find", "true");
				// The clicked text is looked up in hm and its value parsed; a missing key or a
				// value that is not a decimal integer makes parseInt throw NumberFormatException.
				mapAct.putExtra("id", Integer.parseInt(hm.get(parent
						.getItemAtPosition(position))));

				startActivity(mapAct);

			}
		});

		input.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the field empties it, so each new search starts from blank text.
				input.setText("");

			}
		});

	}

	/**
	 * The TextWatcher callbacks do nothing; narrowing the dropdown comes from the ArrayAdapter's
	 * own filter.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHandler.menu(item, this);
	}

}
