/*
 * Lists wine shops from the app database and narrows them to one city chosen in an auto-complete
 * field of city names; tapping a row opens VinotekaActivity with that shop's id. The data source
 * comes from MainMenuActivity.openDataSource, the suggestions are the keys of getCitiesNames, and
 * showVinoteky replaces the vinoteky list and the adapter together so a row position maps straight
 * to its shop.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.Vinoteka;
import eu.bralatec.winerator.model.VinotekaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the wine shops, all of them or those of the city picked in the field; tapping one opens
 * its screen.
 */
public class FindVinotekaActivity extends FragmentActivity {

	DataSource ds;
	AutoCompleteTextView input;
	ListView list;
	/**
	 * Shops shown now, in adapter order; the row click handler indexes it by position, so it must
	 * only change together with the adapter.
	 */
	List<Vinoteka> vinoteky;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setContentView(R.layout.activity_find_by_name);

		input = (AutoCompleteTextView) findViewById(R.id.fieldFindByNameAuto);
		list = (ListView) findViewById(R.id.findListView);

		ds = MainMenuActivity.openDataSource(this);

		List<String> cities = new ArrayList<String>();
		// Only the map's keys become suggestions, in the order of its key set.
		cities.addAll(ds.getCitiesNames().keySet());

		input.setSingleLine();
		input.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, cities));
		input.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only a pick from the drop-down refreshes the list; typed text alone does not
				// filter it.
				showVinoteky((String) parent.getItemAtPosition(position));
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent mapAct = new Intent(FindVinotekaActivity.this,
						VinotekaActivity.class);
				// Uses the same position in vinoteky, which holds because the adapter was built
				// from this list.
				mapAct.putExtra("id", vinoteky.get(position).getId());
				startActivity(mapAct);
			}
		});

		// Starts with every shop, since a null city means no filter.
		showVinoteky(null);
	}

	/**
	 * A null city shows every shop.
	 */
	private void showVinoteky(String city) {
		vinoteky = ds.getVinoteky(city);
		list.setAdapter(new VinotekaAdapter(vinoteky, this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHandler.menu(item, this);
	}

}
