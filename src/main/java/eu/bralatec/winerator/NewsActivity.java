/*
 * Lists every news item returned by the shared DataSource and opens NewsDetailActivity for the
 * tapped one. The items are copied into mList once in onCreate; NewsAdapter renders that list, and
 * the click handler indexes into the same list by position.
 */
package eu.bralatec.winerator;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.News;
import eu.bralatec.winerator.model.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends FragmentActivity {

    /**
     * Filled only by init; the adapter and the click handler both read it by position, so their
     * indexes match.
     */
    List<News> mList = new ArrayList<News>();
    NewsAdapter mAdapter;
    DataSource ds;
    Animation animation;
    DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_news);

        // Static DataSource from MainMenuActivity, opened here if the database loader has not
        // finished.
        ds = MainMenuActivity.openDataSource(this);

        ListView lv = (ListView) findViewById(R.id.itemsList_news);
        // A cache color hint of 0 (transparent) stops the list painting a solid background while
        // it scrolls over the window background.
        lv.setCacheColorHint(0);
        lv.setDrawingCacheBackgroundColor(0);

        // Fills mList before the adapter is created and attached, so the list shows all items on
        // its first layout.
        init();

        mAdapter = new NewsAdapter(mList, this);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Log.e("ID", mList.get(position).getId() + "");

                Intent mapAct = new Intent(NewsActivity.this,
                        NewsDetailActivity.class);

                mapAct.putExtra("id", mList.get(position).getId());

                // Clearing the task makes the detail screen the only one in the task; its back
                // button starts a fresh NewsActivity rather than returning to this one.
                mapAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(mapAct);
            }

        });

        lv.setAdapter(mAdapter);
    }

    private void init() {

        // Each item is copied into mList in the order getNews returns them.
        List<News> items = ds.getNews();

        for (News item : items)
            mList.add(item);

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
