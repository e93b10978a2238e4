/*
 * Shows each Vinoteka's getNazov text in a one_item row and slides the row into place each time it
 * is drawn, reusing rows that the ListView recycles.
 */
package eu.bralatec.winerator.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.bralatec.winerator.R;

import java.util.List;

public class VinotekaAdapter extends ArrayAdapter<Vinoteka> {

	private List<Vinoteka> list;
	private Context context;

	public VinotekaAdapter(List<Vinoteka> list, Context ctx)
	{
		super(ctx, R.layout.one_item, list);
		this.list = list;
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		// A row is inflated only when the ListView has none to recycle; attachToRoot is false
		// because the ListView attaches it.
		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.one_item, parent, false);
		}

		TextView tv = (TextView) view.findViewById(R.id.name);
		Vinoteka p = list.get(position);
		tv.setText(p.getNazov());

		// TranslateAnimation(0, 0, 160, 0) starts the row 160 pixels below its place and moves it
		// up to 0 over 300 ms. It runs on every getView call, so rows animate again while
		// scrolling.
		Animation animation = new TranslateAnimation(0, 0, 160, 0);
		animation.setDuration(300);
		view.startAnimation(animation);
		return view;

	}

}
