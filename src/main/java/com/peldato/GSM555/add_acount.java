/*
 * Account list screen that loads every account name from WolfGuardTable into accounts, a list of
 * maps keyed by name, and shows it through AccountListAdapter. selectedIndex is shared with the
 * adapter and with the select, delete and edit listeners, which read the chosen row from
 * accountList. The action buttons are made visible only when there are rows, and the hint is
 * hidden when there are. Back returns to MainActivity.
 */
package com.peldato.GSM555;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ctdok.GSM555.R;

import java.util.ArrayList;
import java.util.HashMap;

public class add_acount extends Activity implements View.OnClickListener
{
	// 获取数据库操作对象
	DatabaseHelper databaseHelper	=	new DatabaseHelper(this); 

	private Button newAccountButton;
	private Button chooseButton;
	private Button deleteButton;
	private Button editButton;
	private Button backButton;

	// 提示创建用户信息
	TextView createHint;
	// 选中项目的索引
	int selectedIndex	=	-1;
	// 存储显示的列表所需要的信息
	ArrayList accounts;

	// 当前所选择的账户名字
	String currentName;
	// 显示账户列表的ListView
	ListView accountList;
	
	/**
	 * Empty, because each button uses its own listener class instead.
	 */
	@Override
	public void onClick(View v)
	{
		
	}
	
	// 重写返回方法，指定返回到MainActivity
	@Override
	public void onBackPressed()
	{
		// Always goes to MainActivity rather than the previous screen, then finishes this one.
		Intent intent =	new Intent(add_acount.this, MainActivity.class);		
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		// requestWindowFeature must run before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取上次点击的账户名
		Intent i	=	getIntent();
		// currentName is null when this screen is reached without a name extra, for example from
		// setup's back handling.
		currentName	=	i.getStringExtra("name");
		
		setContentView(R.layout.add_acount);
		
		// 从数据库中获取上次保存的输入的内容
		SQLiteDatabase database	=	databaseHelper.getReadableDatabase();
		// Only the name column is fetched, so duplicate names appear as separate list rows.
		Cursor cursor	=	database.query("WolfGuardTable",	new String[]{"setup_acount_name"},	null,	null,	null,	null,	null);

		backButton	=	findViewById(R.id.add_account_bt);
		
		chooseButton	=	findViewById(R.id.add_acount_choice_bt);
		deleteButton	=	findViewById(R.id.add_acount_delete_bt);
		editButton	=	findViewById(R.id.add_acount_edit_bt);
		accountList	=	findViewById(R.id.add_acount_lv);
		createHint	=	findViewById(R.id.add_create_tv);
		// 载入数据库保存的账户记录

		ArrayList list =	new ArrayList();

		// Each row becomes a map so that the adapter and listeners can read it through the name
		// key.
		while(cursor.moveToNext())
		{
			HashMap item	=	new HashMap();
			item.put("name",cursor.getString(cursor.getColumnIndex("setup_acount_name")));
			list.add(item);
		}

		accounts		=	list;
		// The cursor is read fully before it and the database are closed.
		cursor.close();
		database.close();

		// 存在记录，隐藏text
		if (accounts.size()>0)
			createHint.setVisibility(View.INVISIBLE);

		// 添加适配器
		AccountListAdapter adapter			=	new AccountListAdapter(this,this);
		accountList.setAdapter(adapter);

		// The item listener and the delete listener share this adapter so they can refresh the
		// highlight and the list.
		accountList.setOnItemClickListener(new AccountItemClickListener(this,adapter));

		// The adapter's count equals accounts.size(), so the three action buttons are shown only
		// when at least one account exists.
		if(accountList.getCount()!=0)
		{
			chooseButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
		}
		
		backButton.setOnClickListener(new BackClickListener(this));
		chooseButton.setOnClickListener(new SelectAccountListener(this));
		deleteButton.setOnClickListener(new DeleteAccountListener(this,adapter));	
		editButton.setOnClickListener(new EditAccountListener(this));
		newAccountButton	=	findViewById(R.id.add_acount_new_bt);
		newAccountButton.setOnClickListener(new NewAccountListener(this));
	}
}
