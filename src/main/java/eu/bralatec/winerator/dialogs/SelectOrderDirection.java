/*
 * Asks for a sort direction in a two-button dialog and starts ShowWineListActivity with the extras
 * "id", "orderBy" and "orderDir". The direction is "ASC" from the positive button and "DESC" from
 * the negative one, and no "show" extra is added.
 */
package eu.bralatec.winerator.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.bralatec.winerator.ShowWineListActivity;

public class SelectOrderDirection extends DialogFragment {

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

	/**
	 * Builds the intent from the fields that setId and setOrderBy filled, so those must be called
	 * before a button is tapped; otherwise id is 0 and orderBy is null. The AlertDialog closes
	 * itself after the click.
	 */
	private void showSelect(String dir)
	{
		Intent mapAct = new Intent(getActivity(), ShowWineListActivity.class);
		mapAct.putExtra("id", id);
		mapAct.putExtra("orderBy", orderBy);
		mapAct.putExtra("orderDir", dir);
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
