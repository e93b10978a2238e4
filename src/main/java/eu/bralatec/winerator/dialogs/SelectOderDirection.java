/*
 * Shows a two-button dialog that opens ShowWineListActivity with the sort direction the user
 * picks: "ASC" from the positive button and "DESC" from the negative one. The caller passes the id
 * and the sort column through setId and setOrderBy before the dialog is shown. The list screen
 * also gets the extra "show" = "byCat".
 */
package eu.bralatec.winerator.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.bralatec.winerator.ShowWineListActivity;

public class SelectOderDirection extends DialogFragment {

	/**
	 * Unless the setters run first, id stays 0 and orderBy stays null, and those values go into
	 * the intent unchanged.
	 */
	int id;
	String orderBy;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Zoradiť")
				.setPositiveButton("Vzostupne",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								// The click parameter named id hides the field only inside this
								// listener; showSelect reads the field, not the button id.
								showSelect("ASC");
							}

						})
				.setNegativeButton("Zostupne",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								showSelect("DESC");
							}

						});
		return builder.create();
	}
	
	private void showSelect(String dir)
	{
		Intent mapAct = new Intent(getActivity(), ShowWineListActivity.class);
		mapAct.putExtra("id", id);
		mapAct.putExtra("orderBy", orderBy);
		mapAct.putExtra("orderDir", dir);
		// This extra is the only difference from SelectOrderDirection, which starts the same
		// activity without "show".
		mapAct.putExtra("show", "byCat");
		getActivity().startActivity(mapAct);
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setOrderBy(String order)
	{
		orderBy = order;
	}

}
