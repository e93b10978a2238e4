/*
 * Shows the category screen, with buttons that pick a wine category and a sort column and two
 * autocomplete fields that jump straight to a wine or a producer. onCreate opens the data source,
 * wires both fields and starts a background task. That task loads the name-to-id maps hm and hm2,
 * then fills the dropdown adapters on the UI thread. The item-click handlers look the chosen name
 * up in those maps to get the id they pass on. The category buttons go through showWines to a
 * dialog that picks the sort direction.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.dialogs.SelectOderDirection;
import eu.bralatec.winerator.model.CategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowCatListActivity extends FragmentActivity implements TextWatcher {
  /**
   * Category ids handed to the direction dialog as the wine category to list.
   */
  public static final int CATEGORY_ID_WHITE = 1;
  public static final int CATEGORY_ID_RED = 2;
  public static final int CATEGORY_ID_PINK = 3;
  /**
   * Sort column values passed as plain strings to the dialog together with the category id.
   */
  public static final String SORT_BY_NAME = "meno";
  public static final String SORT_BY_PRICE = "cena";
  public static final String SORT_BY_RATING = "rating";
  public static final String ORDER_DIR_DESC = "DESC";
  public static final String ORDER_DIR_ASC = "ASC";

  /**
   * Comes from MainMenuActivity.openDataSource; both loaders check it for null and fall back to
   * empty maps.
   */
  DataSource ds;
  /**
   * Maps each wine name to its id held as a string; the dropdown shows the keys, so wines sharing
   * a name collapse into one suggestion.
   */
  HashMap<String, String> hm;
  /**
   * Maps each producer name to its id as a string, with the same shape as hm, filled by
   * initAutoCompleteProducers.
   */
  HashMap<String, String> hm2;

  List<String> winesNames;
  CategoryAdapter mAdapter;
  AutoCompleteTextView input;
  AutoCompleteTextView input2;

  List<String> producersNames;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_categories_list);
    ds = MainMenuActivity.openDataSource(this);

    winesNames = new ArrayList<String>();
    producersNames = new ArrayList<String>();

    input = (AutoCompleteTextView) findViewById(R.id.catsAutoComplete);
    input2 = (AutoCompleteTextView) findViewById(R.id.catsAutoComplete2);

    // register this activity as a TextWatcher of the input
    input.addTextChangedListener(this);
    input.setSingleLine();

    // set item on click listener
    input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent mapAct = new Intent(ShowCatListActivity.this, WineDetailActivity.class);
        // The clicked text is a key of hm whose value is the wine id as text; parseInt turns it
        // into the int "id" extra for WineDetailActivity.
        mapAct.putExtra("id", Integer.parseInt(hm.get(parent.getItemAtPosition(position))));
        startActivity(mapAct);
      }
    });

    input.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(android.view.View v) {
        // Tapping the field clears it so a new name can be typed from scratch.
        input.setText("");
      }
    });

    // The second field is wired like the first but resolves names through hm2 and opens
    // ProducerActivity.
    input2.addTextChangedListener(this);
    input2.setSingleLine();

    // set item on click listener
    input2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(ShowCatListActivity.this, ProducerActivity.class);
        // The producer screen gets the "showType" extra "vyrobca" together with the producer id
        // parsed from hm2.
        intent.putExtra("showType", "vyrobca");
        intent.putExtra("id", Integer.parseInt(hm2.get(parent.getItemAtPosition(position))));
        startActivity(intent);
      }
    });

    input2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(android.view.View v) {
        input2.setText("");
      }
    });

    // Names load off the UI thread; until onPostExecute runs, neither field has an adapter and no
    // suggestions appear.
    WinesAutoCompleteFiller filler = new WinesAutoCompleteFiller();
    filler.execute();

  }

  /**
   * Event handlers for category buttons
   * 
   * @param v
   */
  public void showWines(View v) {
    // These defaults apply to any view id the switch does not match, so an unknown button still
    // opens the dialog for category 1 sorted by SORT_BY_NAME.
    int id = CATEGORY_ID_WHITE;
    String orderBy = SORT_BY_NAME;
    // Each button id fixes one category and one column, e.g. btnRedByPrice gives id 2 and
    // SORT_BY_PRICE.
    switch (v.getId()) {
      case R.id.btnWhite:
        id = CATEGORY_ID_WHITE;
        orderBy = SORT_BY_NAME;
        break;
      case R.id.btnRed:
        id = CATEGORY_ID_RED;
        orderBy = SORT_BY_NAME;
        break;
      case R.id.btnwhiteByPrice:
        id = CATEGORY_ID_WHITE;
        orderBy = SORT_BY_PRICE;
        break;
      case R.id.btnWhiteByRating:
        id = CATEGORY_ID_WHITE;
        orderBy = SORT_BY_RATING;
        break;
      case R.id.btnRedByRating:
        id = CATEGORY_ID_RED;
        orderBy = SORT_BY_RATING;
        break;
      case R.id.btnRedByPrice:
        id = CATEGORY_ID_RED;
        orderBy = SORT_BY_PRICE;
        break;
      case R.id.btnPinkByPrice:
        id = CATEGORY_ID_PINK;
        orderBy = SORT_BY_PRICE;
        break;
      case R.id.btnPink:
        id = CATEGORY_ID_PINK;
        orderBy = SORT_BY_NAME;
        break;
      case R.id.btnPinkByRating:
        id = CATEGORY_ID_PINK;
        orderBy = SORT_BY_RATING;
        break;
      default:
        break;
    }
    showSelectDialog(id, orderBy);
  }

  /**
   * Displays dialog which allows to user to choose direction of wine list ordering (ASC or DESC).
   * 
   * @param id
   * @param orderBy
   */
  private void showSelectDialog(int id, String orderBy) {
    // Category and column are set on the dialog before it is shown under the tag "Vinoteka".
    SelectOderDirection sod = new SelectOderDirection();
    sod.setId(id);
    sod.setOrderBy(orderBy);
    sod.show(getSupportFragmentManager(), "Vinoteka");
  }

  // Load Wines Names
  private ArrayList<String> initAutoCompleteWines() {
    // Suggestions are the keys of hm in HashMap iteration order, so they come in no fixed order.
    ArrayList<String> winesNames = new ArrayList<String>();
    // Without a data source, hm is still assigned an empty map, so the field gets an empty list
    // rather than none.
    if (ds != null) {
      hm = ds.getWinesNames();
    } else {
      hm = new HashMap<String, String>();
    }

    winesNames.addAll(hm.keySet());
    return winesNames;
  }

  // Load Producers Names
  private ArrayList<String> initAutoCompleteProducers() {
    // Works like initAutoCompleteWines, but fills hm2 from the producer names.
    ArrayList<String> producersNames = new ArrayList<String>();
    if (ds != null) {
      hm2 = ds.getProducersNames();

    } else {
      hm2 = new HashMap<String, String>();
    }

    producersNames.addAll(hm2.keySet());
    return producersNames;
  }

  /**
   * The three TextWatcher callbacks do nothing; narrowing the suggestions as the user types is
   * done by the ArrayAdapter filter of each field.
   */
  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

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
   * The result is a list of two lists, with wine names at index 0 and producer names at index 1;
   * onPostExecute relies on that order.
   */
  private class WinesAutoCompleteFiller extends AsyncTask<Void, Void, ArrayList<ArrayList<String>>> {
    @Override
    protected ArrayList<ArrayList<String>> doInBackground(Void... params) {
      ArrayList<ArrayList<String>> items = new ArrayList<ArrayList<String>>();
      // These calls run on the worker thread and assign hm and hm2, which the click listeners
      // later read on the UI thread.
      items.add(initAutoCompleteWines());
      items.add(initAutoCompleteProducers());
      return items;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> result) {
      // onPostExecute runs on the UI thread, so the adapters can be attached to the views here.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShowCatListActivity.this,
          android.R.layout.simple_dropdown_item_1line, result.get(0));
      input.setAdapter(adapter);

      ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ShowCatListActivity.this, android.R.layout.simple_dropdown_item_1line, result.get(1));
      input2.setAdapter(adapter2);

      super.onPostExecute(result);
    }

  }

}
