/*
 * Caches the name TextView of one list row so getView avoids repeated lookups.
 */
package com.peldato.GSM555;

import android.widget.TextView;

// ViewHolder，加速列表的载入
public final class AccountViewHolder
{
	final add_acount activity;
		
	public AccountViewHolder(add_acount activity)
	{
		this.activity	=	activity;
	}
	
	public TextView nameView;
}
