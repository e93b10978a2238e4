/*
 * Shows one wine's details as a page. onCreateView inflates the layout and takes the shared data
 * source from MainMenuActivity. It then looks up the wine by the "winePos" argument and, if one is
 * found, runs initFields, setWineFields (which ends in loadImage) and initListeners in that order.
 * The later two read the view fields that initFields assigns. When no wine is found, the bare
 * layout is returned with no text and no listeners.
 */
package eu.bralatec.winerator;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.Wine;

import java.io.IOException;
import java.io.InputStream;

public class WineDetailFragment extends Fragment {

	/** Active wine */
	private Wine wine;

	/** Data-source for local data */
	private DataSource ds;

	/** Root view of all views in current View of layout */
	View rootView;
	Context context;

	/** Views in layout */
	private TextView vyrobca, odroda, zvyskovyCukor, teplota, rating, cena, kratkeInfo, vlastnosti, cukornatostNM,
			alkohol;
	private ImageView image;
	private Button btnBuy, btnFavourites, btnShare;
	private ScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_wine_detail, container, false);

		ds = MainMenuActivity.ds;

		// The fragment must be created with an arguments bundle holding "winePos", as the pager
		// adapter does. A negative position leaves wine null.
		int winePos = getArguments().getInt("winePos");
		if (winePos >= 0) {
			wine = ds.getWineAtPosition(winePos);
		}

		// The order matters: setWineFields and initListeners dereference the views that initFields
		// looks up.
		if (wine != null) {
			initFields();
			setWineFields();
			initListeners();
		}

		return rootView;
	}

	/**
	 * Function that initialize all listeners on buttons.
	 */
	private void initListeners() {
		// Share shows the link and buy opens it only for a web address.
		final boolean webUrl = wine.getUrl().startsWith("http://") || wine.getUrl().startsWith("https://");

		// Listener for button save/unsave favourites
		btnFavourites.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boolean returned for the wine id picks the toast: true shows the
				// added-to-favourites message, false the removed one.
				if (ds.addRemoveWineToFavourites(wine.getId())) {
					Toast.makeText(getActivity(), R.string.pridaneDoOblubenych, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity(), R.string.odstraneneZOblubenych, Toast.LENGTH_LONG).show();
				}
			}
		});

		// listener for button share
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Builds the text from the variety, the first name returned for the producer id
				// parsed from getVyrobca, the year, the rating out of 10 and the price in euros. A
				// "Web:" line is added only when webUrl holds.
				String sendText = wine.getOdroda() + ", " + ds.getProducer(Integer.parseInt(wine.getVyrobca())).get(0)
						+ ", " + wine.getRocnik() + "\n" + "Hodnotenie: " + wine.getRating() + "/10\n" + "Cena: "
						+ wine.getCena() + "€\n" + (webUrl ? "Web: " + wine.getUrl() : "")
						+ "\n\nhttp://goo.gl/example\n" + "Odoslané aplikáciou Winerator pre Android";
				sendIntent.putExtra(Intent.EXTRA_TEXT, sendText);
				sendIntent.setType("text/plain");
				// ACTION_SEND with a plain-text type lets the system offer the apps that accept
				// shared text.
				startActivity(sendIntent);
			}
		});

		// listener for button link operation
		odroda.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ProducerActivity in "odroda" mode, passing the variety id and the wine
				// category as "catId".
				Intent mapAct = new Intent(getActivity(), ProducerActivity.class);
				mapAct.putExtra("id", wine.getOdrodaID());
				mapAct.putExtra("showType", "odroda");
				mapAct.putExtra("catId", wine.getKategoria());
				getActivity().startActivity(mapAct);

			}
		});

		vyrobca.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gray highlight marks the tapped producer and is reset to transparent in
				// onResume on return.
				vyrobca.setBackgroundColor(Color.LTGRAY);
				Intent mapAct = new Intent(getActivity(), ProducerActivity.class);
				// Opens ProducerActivity in "vyrobca" mode. getVyrobca must hold a decimal
				// integer, or parseInt throws.
				mapAct.putExtra("id", Integer.parseInt(wine.getVyrobca()));
				mapAct.putExtra("showType", "vyrobca");
				getActivity().startActivity(mapAct);
			}
		});

		// Without an http or https address the buy button is hidden with INVISIBLE, so it keeps
		// its space in the layout, and gets no listener.
		if (!webUrl) {
			btnBuy.setVisibility(View.INVISIBLE);
		} else {
			btnBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String web = wine.getUrl();
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
					startActivity(browserIntent);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the highlight set when the producer text was tapped; a page without a wine has none.
		if (vyrobca != null) {
			vyrobca.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Function that initialize fields from layout.
	 */
	private void initFields() {
		vyrobca = (TextView) rootView.findViewById(R.id.detailVyrobca);
		odroda = (TextView) rootView.findViewById(R.id.detailOdroda);
		kratkeInfo = (TextView) rootView.findViewById(R.id.kratkeInfo);
		vlastnosti = (TextView) rootView.findViewById(R.id.detailVlastnosti);
		cukornatostNM = (TextView) rootView.findViewById(R.id.detailCukornatostNM);
		zvyskovyCukor = (TextView) rootView.findViewById(R.id.detailZvyskovyCukor);
		teplota = (TextView) rootView.findViewById(R.id.detailTeplota);
		rating = (TextView) rootView.findViewById(R.id.detailRating);
		cena = (TextView) rootView.findViewById(R.id.detailCena);
		alkohol = (TextView) rootView.findViewById(R.id.detailAlkohol);
		image = (ImageView) rootView.findViewById(R.id.imageView);
		btnBuy = (Button) rootView.findViewById(R.id.btnbuy);
		btnFavourites = (Button) rootView.findViewById(R.id.btnfavourite);
		btnShare = (Button) rootView.findViewById(R.id.btnshare);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
	}

	/**
	 * Function sets actual Wine information to layout views.
	 */
	private void setWineFields() {
		// The displayed producer is element 0 of the list the data source returns for the numeric
		// producer id.
		vyrobca.setText(ds.getProducer(Integer.parseInt(wine.getVyrobca())).get(0));
		odroda.setText(wine.getOdroda());

		// Optional values that are empty hide their view with GONE, so no label without a value is
		// shown and the view takes no space.
		if (wine.getZvyskovyCukor().length() > 0) {
			zvyskovyCukor.setText("Zvyškový cukor : " + wine.getZvyskovyCukor() + " g/l");
		} else {
			zvyskovyCukor.setVisibility(View.GONE);
		}

		if (wine.getTeplota().length() > 0) {
			teplota.setText("Teplota podávania : " + wine.getTeplota() + " °C");
		} else {
			teplota.setVisibility(View.GONE);
		}

		rating.setText("Hodnotenie : " + wine.getRating());
		cena.setText("Cena : " + wine.getCena() + " €");

		// The short line joins sweetness, a colour word for category 1, 2 or 3 (other categories
		// add none) and the year, separated by ", ". For example, sweetness "A", category 2 and
		// year "B" give "A, Červené, B", while empty sweetness and year with category 1 give
		// "Biele".
		StringBuilder kratkeInfoText = new StringBuilder();
		if (wine.getCukornatost().length() > 0) {
			kratkeInfoText.append(wine.getCukornatost());
		}
		if (wine.getKategoria() == 1) {
			if (wine.getCukornatost().length() > 0) {
				kratkeInfoText.append(", ");
			}
			kratkeInfoText.append("Biele");
		} else if (wine.getKategoria() == 2) {
			if (wine.getCukornatost().length() > 0) {
				kratkeInfoText.append(", ");
			}
			kratkeInfoText.append("Červené");
		} else if (wine.getKategoria() == 3) {
			if (wine.getCukornatost().length() > 0) {
				kratkeInfoText.append(", ");
			}
			kratkeInfoText.append("Ružové");
		}
		if (wine.getRocnik().length() > 0) {
			// The check uses the builder's length, so the year gets a leading comma whenever
			// sweetness or a colour word came before it.
			if (kratkeInfoText.length() > 0) {
				kratkeInfoText.append(", ");
			}
			kratkeInfoText.append(wine.getRocnik());
		}
		kratkeInfo.setText(kratkeInfoText);

		// Each non-empty section is followed by a blank line. When any section is present, the
		// text therefore ends with "\n\n".
		StringBuilder vlastnostiText = new StringBuilder();
		if (wine.getPovod().length() > 0) {
			vlastnostiText.append(wine.getPovod() + "\n\n");
		}
		if (wine.getVlastnosti().length() > 0) {
			vlastnostiText.append(wine.getVlastnosti() + "\n\n");
		}
		if (wine.getPodavanie().length() > 0) {
			vlastnostiText.append(wine.getPodavanie() + "\n\n");
		}
		if (wine.getOcenenia().length() > 0) {
			vlastnostiText.append(wine.getOcenenia() + "\n\n");
		}

		vlastnosti.setText(vlastnostiText);

		if (wine.getCukornatostNM().length() > 0) {
			cukornatostNM.setText("Cukornatosť : " + wine.getCukornatostNM() + " °NM");
		} else {
			cukornatostNM.setVisibility(View.GONE);
		}

		if (wine.getAlkohol().length() > 0) {
			alkohol.setText("Alkohol : " + wine.getAlkohol() + " %");
		} else {
			alkohol.setVisibility(View.GONE);
		}

		// The image is loaded last, after all text views are filled.
		loadImage();
	}

	/** Function loads image of wine. */
	private void loadImage() {
		AssetManager assetManager = getActivity().getAssets();
		InputStream is;
		// The default asset is images/<id>.png, for example images/7.png for id 7. A non-empty
		// getImage replaces it with images_alternatives/<that name>.
		String imagePath = "images/" + wine.getId() + ".png";

		if (!"".equals(wine.getImage())) {
			imagePath = "images_alternatives/" + wine.getImage();
		}

		try {
			is = assetManager.open(imagePath);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			image.setImageBitmap(bitmap);
		} catch (IOException e) {
			// A missing or unreadable asset hides the image view with INVISIBLE, so its space
			// stays in the layout.
			image.setVisibility(View.INVISIBLE);
			e.printStackTrace();
		}

	}

}
