/*
 * Handles a tap on an account row. It stores the row's position as the shared selection, then
 * invalidates the adapter so every row redraws with the new highlight.
 */
package com.peldato.GSM555;

import android.view.View;
import android.widget.AdapterView;

/**
 * 设置选中ListItem时的背景色
 *
 */

final class AccountItemClickListener implements AdapterView.OnItemClickListener
{
	final add_acount activity;
	
	private final AccountListAdapter adapter;
	
	AccountItemClickListener(add_acount activity, AccountListAdapter adapter)
	{
		this.activity	=	activity;
		
		this.adapter	=	adapter;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		adapter.setSelectedPosition(position);
		// Invalidation makes the list rebuild its rows, so getView recolours both the old and the
		// new selection.
		adapter.notifyDataSetInvalidated();
	}
}
