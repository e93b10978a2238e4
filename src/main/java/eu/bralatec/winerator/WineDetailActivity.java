/*
 * Shows wine details as pages of a ViewPager and opens it at the wine named in the intent, by id
 * or by EAN. The data source turns either key into a page index. The adapter is attached before
 * setCurrentItem, so the pager has pages to move to.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;

/**
 * WineDetailActivity.java : Displays details of wines in a pager.
 */
public class WineDetailActivity extends FragmentActivity implements View.OnClickListener {
  DataSource ds;
  ViewPager viewPager;

  WineDetailPagerAdapter adapter;
  TextView vyrobca;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wine_detail);

    ds = MainMenuActivity.openDataSource(this);

    adapter = new WineDetailPagerAdapter(this);
    viewPager = (ViewPager) findViewById(R.id.wine_detail_pager);
    viewPager.setAdapter(adapter);

    Intent intent = getIntent();
    int pos = 0;
    // An "id" extra takes precedence over "ean" when both are present; with neither, the pager
    // starts at page 0.
    if (intent.hasExtra("id")) {
      // The data source converts the wine id into the page index used by setCurrentItem.
      pos = ds.getWinePositionById(intent.getIntExtra("id", 1));
    } else if (intent.hasExtra("ean")) {
      // A scanned EAN string is converted to a page index the same way.
      pos = ds.getWinePositionByEan(intent.getStringExtra("ean"));
      Log.e("POS", pos + "");
    }

    // This must follow setAdapter, since the current item is resolved against the adapter's pages.
    viewPager.setCurrentItem(pos);
  }


  @Override
  protected void onResume() {
    super.onResume();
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

  /**
   * Clicks routed to this activity as a listener do nothing.
   */
  @Override
  public void onClick(View v) {
  }

}
