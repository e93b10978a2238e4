/*
 * Fills list rows with the titles of News items, reusing rows that the ListView recycles and
 * inflating a new row only when none is passed in.
 */
package eu.bralatec.winerator.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.bralatec.winerator.R;

import java.util.List;

public class NewsAdapter extends ArrayAdapter<News> {

	private List<News> mList;
	private Context context;

	public NewsAdapter(List<News> mList, Context ctx)
	{
		super(ctx, R.layout.categories_one_item, mList);
		this.mList = mList;
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		// Inflation happens only for the first rows; later calls reuse the passed view, which
		// already holds the name TextView.
		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.one_item, parent, false);
		}

		// Each row shows only getTitle; no other News field is displayed.
		TextView tv = (TextView) view.findViewById(R.id.name);
		News p = mList.get(position);
		tv.setText(p.getTitle());

		return view;

	}

}
