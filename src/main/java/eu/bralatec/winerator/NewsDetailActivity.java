/*
 * Shows one news item chosen by the "id" extra, filling title and article and showing optional
 * date, contact and link fields only when they have text. Prev and next buttons ask
 * DataSource.getPrevId/getNextId for a neighbouring id, where -1 means none and hides the button.
 * A step finishes this screen and starts a new instance for that id, so browsing does not stack
 * detail screens. The back button starts NewsActivity, and onResume restores the normal button
 * images after a click has swapped them.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.News;

public class NewsDetailActivity extends FragmentActivity {

    /**
     * These views become VISIBLE only when setText is given a non-empty value; otherwise they keep
     * the state set by the layout.
     */
    TextView date, email1, email2, phone1, phone2, url;
    private News item;
    private DataSource ds;
    private TextView title, article;
    private Button prev, next, back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        initFields();
        initNews();

    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void initNews() {

        // The shared static source is opened here if the start menu's loader has not already done
        // so.
        ds = MainMenuActivity.openDataSource(this);

        Intent intent = getIntent();

        // Without an "id" extra the screen falls back to id 1.
        item = ds.getNewDetail(intent.getIntExtra("id", 1));

        Log.e("NEWS ID", intent.getIntExtra("id", 1) + "");

        setFields();

        // A result of -1 hides the button; INVISIBLE keeps its space in the layout, and no
        // listener is attached.
        if (ds.getPrevId(item.getId(), "news") == -1) {
            prev.setVisibility(View.INVISIBLE);
        } else {

            prev.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    prev.setBackgroundResource(R.drawable.rightclicked);
                    // This screen finishes before its replacement starts, so stepping through
                    // items leaves only one detail screen on the stack; the neighbour id is
                    // queried again at click time.
                    finish();

                    Intent mapAct = new Intent(NewsDetailActivity.this,
                            NewsDetailActivity.class);

                    mapAct.putExtra("id", ds.getPrevId(item.getId(), "news"));
                    startActivity(mapAct);

                }
            });
        }

        if (ds.getNextId(item.getId(), "news") == -1) {
            next.setVisibility(View.INVISIBLE);
        } else {
            next.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    next.setBackgroundResource(R.drawable.leftclicked);

                    finish();

                    Intent mapAct = new Intent(NewsDetailActivity.this,
                            NewsDetailActivity.class);

                    mapAct.putExtra("id", ds.getNextId(item.getId(), "news"));
                    startActivity(mapAct);

                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                back.setBackgroundResource(R.drawable.btnzoznamaktualitclicked);

                // Opens a new NewsActivity without finishing this screen.
                startActivity(new Intent(NewsDetailActivity.this,
                        NewsActivity.class));

            }
        });

    }

    private void initFields() {

        title = (TextView) findViewById(R.id.newsTitle);
        article = (TextView) findViewById(R.id.newsArticle);
        date = (TextView) findViewById(R.id.newsDate);
        email1 = (TextView) findViewById(R.id.newsEmail1);
        email2 = (TextView) findViewById(R.id.newsEmail2);
        phone1 = (TextView) findViewById(R.id.newsPhone1);
        phone2 = (TextView) findViewById(R.id.newsPhone2);
        url = (TextView) findViewById(R.id.newsUrl);

        prev = (Button) findViewById(R.id.btnNewsPrev);
        next = (Button) findViewById(R.id.btnNewsNext);
        back = (Button) findViewById(R.id.btnNewsBack);

    }

    private void setFields() {

        title.setText(item.getTitle());
        article.setText(item.getArticle());

        setText(date, item.getDate());
        setText(email1, item.getEmail1());
        setText(email2, item.getEmail2());
        setText(phone1, item.getPhone1());
        setText(phone2, item.getPhone2());
        setText(url, item.getUrl());

    }

    /**
     * Null and empty text both leave the view as it was, so missing optional fields stay in their
     * layout state.
     */
    private void setText(TextView view, final String text) {

        if (text != null) {
            if (!text.equals("")) {
                view.setText(text);
                view.setVisibility(TextView.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the drawables that the click handlers switch to their pressed images.
        prev.setBackgroundResource(R.drawable.right);
        next.setBackgroundResource(R.drawable.left);
        back.setBackgroundResource(R.drawable.btnzoznamaktualit);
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
