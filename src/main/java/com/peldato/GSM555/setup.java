/*
 * Account form screen that fills the name, phone and password fields from intent extras and wires
 * back to add_acount. It picks the save listener from the buttonvalue extra: 1 attaches
 * InsertClickListener, and 0 attaches UpdateClickListener with the original values.
 */
package com.peldato.GSM555;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ctdok.GSM555.R;

public class setup	extends Activity
{
	// 获得操作的数据库对象
	DatabaseHelper databaseHelper	=	new DatabaseHelper(this); 

	private Button	backButton;
	private Button	saveButton;

	EditText	nameEdit;
	EditText	phoneEdit;
	EditText	passwordEdit;
	// 返回add_account 界面
	
	@Override
	public void onBackPressed()
	{
		// Returns explicitly to add_acount rather than to the previous screen.
		Intent intent =new Intent();
		intent.setClass(this, add_acount.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		// requestWindowFeature must run before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setup);
	   
		 
		nameEdit		=			findViewById(R.id.setup_name_et);
		phoneEdit		=			findViewById(R.id.setup_phone_et);
		passwordEdit		=		findViewById(R.id.setup_passwd_et);
		backButton					=		findViewById(R.id.setup_button_bt);
		saveButton								=		findViewById(R.id.setup_save_bt);
	
		
		Intent intent	=	getIntent();
		String name	=	intent.getStringExtra("name");
		String password	=	intent.getStringExtra("password");
		String phoneNumber			=	intent.getStringExtra("phonenum");
		String	buttonValue			=				intent.getStringExtra("buttonvalue");
		
		// Null extras, as in create mode, leave the fields empty.
		nameEdit.setText(name);
		phoneEdit.setText(phoneNumber);
		passwordEdit.setText(password);
		
		// 返回添加账户页面
		backButton.setOnClickListener(new SetupBackListener(this));
		
		// Any buttonvalue other than 1 or 0 leaves the save button without a listener.
		if (buttonValue.equals("1"))
		{	
			Log.v("three","trace");
			saveButton.setOnClickListener(new InsertClickListener(this));
		}		
		if  (buttonValue.equals("0"))
		{
			// The original name, phone and password are passed in before the user edits the
			// fields.
			saveButton.setOnClickListener(new UpdateClickListener(this,name,phoneNumber,password));
		}
	}
}
