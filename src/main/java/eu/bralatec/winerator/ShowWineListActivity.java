/*
 * Lists either the favourite wines or the wines of one category in a requested order, chosen by
 * intent extras, and opens the detail screen for a tapped row. onCreate opens the data source, and
 * init copies the query result into winesList. Both the WineAdapter and the click listener read
 * that list, so a row position indexes the same wine in each.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.Wine;
import eu.bralatec.winerator.model.WineAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowWineListActivity extends FragmentActivity {

  private DataSource dataSource;

  WineAdapter mAdapter;
  /**
   * Filled once by init before the adapter is built; the click handler indexes it by row position.
   */
  List<Wine> winesList = new ArrayList<Wine>();
  DisplayMetrics metrics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_list);

    ListView lv = (ListView) findViewById(R.id.itemsList);
    // A zero cache color hint is transparent, so the layout background stays visible while the
    // list scrolls.
    lv.setCacheColorHint(0);
    lv.setDrawingCacheBackgroundColor(0);

    dataSource = MainMenuActivity.openDataSource(this);

    // init must run before the adapter is created, because the adapter is handed winesList as init
    // left it.
    init();
    mAdapter = new WineAdapter(winesList, this);

    // set item on click listener
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // put extra value of wine id
        Intent mapAct = new Intent(ShowWineListActivity.this, WineDetailActivity.class);
        // The position indexes winesList directly because the adapter was built over that same
        // list.
        mapAct.putExtra("id", winesList.get(position).getId());
        startActivity(mapAct);
      }

    });

    lv.setAdapter(mAdapter);

  }

  /**
   * Initialize this view
   */
  private void init() {
    Intent intent = getIntent();
    // The category id falls back to 1 when the intent carries no "id" extra.
    int id = intent.getIntExtra("id", 1);

    List<Wine> wines;
    // either the favourite wines or the wines of the given category are shown
    if (intent.getStringExtra("show").equals("favourites")) {
      wines = dataSource.getFavouritesWines();
      // An empty favourites result still shows the empty list, with a long toast explaining why.
      if (wines.isEmpty()) {
        Toast toast = Toast.makeText(getApplicationContext(), R.string.favoritesEmpty, Toast.LENGTH_LONG);
        toast.show();
      }
    } else {
      String orderBy = intent.getStringExtra("orderBy");
      String orderDir = intent.getStringExtra("orderDir");
      wines = dataSource.getWinesByCat(id, orderBy, orderDir);
    }

    for (Wine wine : wines) {
      winesList.add(wine);
    }
  }

  /**
   * Set background color of the layout by category
   */
  private void setBackgroundColor() {
    Intent intent = getIntent();
    int id = intent.getIntExtra("id", 1);
    // Categories 1, 2 and 3 each get their own RGB color; any other id leaves color at 0, which is
    // fully transparent.
    int color = 0;
    switch (id) {
      case 1:
        color = Color.rgb(225, 223, 161);
        break;
      case 2:
        color = Color.rgb(216, 36, 65);
        break;
      case 3:
        color = Color.rgb(223, 52, 148);
        break;
      default:
        break;
    }
    findViewById(R.id.RelativeLayout).setBackgroundColor(color);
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
