/*
 * Deletes the selected account from the database and from the shared accounts list. It shows the
 * create hint once the list is empty and clears the remembered title name if that account was
 * deleted. It then resets the selection to none and refreshes the list.
 */
package com.peldato.GSM555;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.Map;

// 删除账户，重设选择当前项目
final class DeleteAccountListener implements View.OnClickListener
{
	final add_acount activity;

	private final AccountListAdapter adapter;

	DeleteAccountListener(add_acount activity, AccountListAdapter adapter)
	{
		this.activity	=	activity;

		this.adapter	=	adapter;
	}

	@Override
	public final void onClick(View v)
	{

		// A selectedIndex of -1 means nothing is selected; that case, or an empty list, makes the
		// click a no-op.
		if(activity.selectedIndex!=-1 && activity.accounts.size()>0)
		{
			// 如果索引超出账户项，则设置索引指向第一个条目
			if(activity.selectedIndex==activity.accounts.size())
			{
				// For example, with three accounts an index of 3 becomes 0, so the first entry is
				// deleted.
				activity.selectedIndex		=		0;
			}

			// 从数据库中删除所选的项目
			Map map=(Map)activity.accountList.getItemAtPosition(activity.selectedIndex);
			String name=(String) map.get("name");

			SQLiteDatabase database = activity.databaseHelper.getWritableDatabase();

			String where ="setup_acount_name = ?";
			String[] whereValue =	{name};

			// Removes every row with that name, since names are not unique in the table.
			database.delete("WolfGuardTable",where,whereValue);
			// 从List中删除，更新适配器
			activity.accounts.remove(activity.selectedIndex);

			// 如果账户数为0，显示创建账户的提示
			if(activity.accounts.size()==0)
			{
				activity.createHint.setVisibility(View.VISIBLE);
			}

			// 如果当前删除的账户为默认显示的账户，清空标题内容
			if(name.equals(activity.currentName))
			{
				SharedPreferences settings = activity.getSharedPreferences("title",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("name","");
				// commit writes synchronously. The next MainActivity start therefore sees an empty
				// name and enters alarm mode.
				editor.commit();
			}

			// No position equals -1, so the highlight disappears on refresh.
			activity.selectedIndex			=				-1;
			adapter.notifyDataSetChanged();
		}
	}
}
