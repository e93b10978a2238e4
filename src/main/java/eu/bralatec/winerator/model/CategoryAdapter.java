/*
 * Renders a list of Category objects, one categories_one_item row each, with the category's
 * getNazov text in the catName TextView.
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

public class CategoryAdapter extends ArrayAdapter<Category> {

	private List<Category> categoryList;
	private Context context;

	public CategoryAdapter(List<Category> categoryList, Context ctx)
	{
		super(ctx, R.layout.categories_one_item, categoryList);
		this.categoryList = categoryList;
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		// A recycled row is reused as is; a new row is inflated only when the ListView passes
		// none, with attachToRoot false because the ListView adds the row itself.
		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.categories_one_item, parent, false);
		}

		TextView tv = (TextView) view.findViewById(R.id.catName);
		// Reads the item at the row's position from the list given to the constructor.
		Category p = categoryList.get(position);
		tv.setText(p.getNazov());

		return view;

	}

}
