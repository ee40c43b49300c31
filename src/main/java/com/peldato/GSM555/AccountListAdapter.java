/*
 * Adapts the accounts list owned by add_acount to a ListView, showing each entry's name and
 * painting the selected row blue. The selection lives in the activity's selectedIndex, so this
 * adapter and the listeners that change it share one value.
 */
package com.peldato.GSM555;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ctdok.GSM555.R;

import java.util.Map;

public final class AccountListAdapter extends BaseAdapter
{
	final add_acount activity;
	LayoutInflater inflater;

	public AccountListAdapter(add_acount activity,Context context)
	{
		this.activity	=	activity;
		
		inflater		=	LayoutInflater.from(context);
	}
	
	/**
	 * Writes straight into the activity; callers must notify the adapter afterwards for the
	 * highlight to change.
	 */
	public final void setSelectedPosition(int position)
	{
		activity.selectedIndex	= position;
	}

	@Override
	public final int getCount()
	{
		return activity.accounts.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return activity.accounts.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is just the position, so ids shift when an earlier entry is removed.
		return position;
	}

	// 重写界面显示，设置背景颜色
	@Override
	public final View getView(int position,View convertView,ViewGroup parent)
	{
		AccountViewHolder holder;
		// A recycled row already carries its holder in its tag, so inflation and view lookup
		// happen only for fresh rows.
		if (convertView == null)
		{
			holder = new AccountViewHolder(activity);
			convertView = inflater.inflate(R.layout.add_acount_list_item, null);
			holder.nameView = convertView.findViewById(R.id.add_account_name_choice_item);
			// 绑定数据
			convertView.setTag(holder);
		}
		else
		{
			holder			=(AccountViewHolder)convertView.getTag();
		}

		// Each entry is a map whose name key holds the account name.
		holder.nameView.setText((String) ((Map) activity.accounts.get(position)).get("name"));

		// 选择背景色
		if (position==activity.selectedIndex)
		{
			convertView.setBackgroundColor(Color.BLUE);
		}
		else
		{
			// Clearing to transparent is needed because a recycled row may still be blue from an
			// earlier position.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
