/*
 * Renders each Wine as a wines_one_item row with three texts: a title joining odroda, vyrobca and
 * rocnik with ", ", a rating line and a price line ending in a euro sign. Rows recycled by the
 * ListView are reused, and each row plays a short slide-in animation whenever it is drawn.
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

public class WineAdapter extends ArrayAdapter<Wine> {

	private List<Wine> wineList;
	private Context context;

	public WineAdapter(List<Wine> winesList, Context ctx)
	{
		super(ctx, R.layout.wines_one_item, winesList);
		this.wineList = winesList;
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		// A row is inflated only when the ListView has none to recycle; a recycled row already
		// holds all three TextViews.
		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.wines_one_item, parent, false);
		}

		TextView tv = (TextView) view.findViewById(R.id.wineName);
		TextView rating = (TextView) view.findViewById(R.id.wineItemRating);
		TextView price = (TextView) view.findViewById(R.id.wineItemPrice);
		Wine p = wineList.get(position);
		// With the constructor defaults this reads "-, -, -".
		tv.setText(p.getOdroda() + ", " + p.getVyrobca() + ", " + p.getRocnik());
		// The default rating "1" gives "Hodnotenie : 1", and the default cena "-" gives "Cena :
		// -€".
		rating.setText("Hodnotenie : " + p.getRating());
		price.setText("Cena : " + p.getCena() + "€");
		// The row starts 160 pixels lower and slides up over 300 ms on every getView call,
		// including while scrolling.
		Animation animation = new TranslateAnimation(0, 0, 160, 0);
		animation.setDuration(300);
		view.startAnimation(animation);
		return view;

	}

}
