/*
 * Main screen that reads the remembered account name from the title preferences, loads that
 * account's phone, password and arm flag, and shows the arm or disarm image as pressed. Without a
 * remembered name it enters alarm mode, so the three image listeners only toast. Those listeners
 * call showSmsDialog, whose confirm button sends the password plus a digit through sendSms, and
 * two receivers report the send and delivery results. Back asks before exiting and, on confirm,
 * saves the arm flag.
 */
package com.peldato.GSM555;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ctdok.GSM555.R;
import com.pelsarix.ani.MyImageView;

import java.util.Locale;

// 主界面
public class MainActivity extends Activity
{
	private TextView headText;

	MyImageView leftTopImage;
	MyImageView leftBottomImage;
	MyImageView rightImage;

	private Button hostButton;

	/**
	 * alarmMode is true when no account is remembered. The image listeners check it before
	 * changing state or sending anything.
	 */
	public boolean alarmMode=false;
	/**
	 * These flags make enableAntiAlias run at most once per image, whether it is called here or
	 * from the listeners.
	 */
	public boolean leftTopActivated=false;
	public boolean leftBottomActivated=false;

	// 存储上次输入的设置条目
	private AccountRecord accountInfo;
	String phoneNumber;
	String password;
	/**
	 * This is the locale language code: only zh1 selects the plain drawables, and every other
	 * value selects the _es set.
	 */
	String language;
	// 设置的账户的设防状态
	String armFlag;
	// 上次点击的账户
	String accountName;

	// 数据库管理
	DatabaseHelper databaseHelper=new DatabaseHelper(this);

	/**
	 * These action names are shared by the PendingIntents in sendSms and the receivers registered
	 * in onCreate, and they must match for results to arrive.
	 */
	String sentAction	=	"SENT_SMS_ACTION";
	String deliveredAction	=	"DELIVERED_SMS_ACTION";
	private BroadcastReceiver deliveredReceiver=new DeliveredSmsReceiver(this);
	private BroadcastReceiver sentReceiver=new SmsResultReceiver(this);

	// 发送短信，超过70个字符时拆分发送
	void sendSms(String destination,String message)
	{
		SmsManager smsManager=SmsManager.getDefault();
		PendingIntent sentIntent=PendingIntent.getBroadcast(this,0,new Intent(sentAction),0);
		PendingIntent deliveredIntent=PendingIntent.getBroadcast(this,0,new Intent(deliveredAction),0);
		// A message longer than 70 characters is split by divideMessage and each part is sent with
		// the same intents, so each part raises its own sent and delivered broadcasts.
		if (message.length()>70)
		{
			for (String part : smsManager.divideMessage(message))
			{
				smsManager.sendTextMessage(destination,null,part,sentIntent,deliveredIntent);
			}
			return;
		}
		smsManager.sendTextMessage(destination,null,message,sentIntent,deliveredIntent);
	}

	// 设置当地语言，用于图片加载
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		final String TITLE="title";
		final String NAME="name";

		language=Locale.getDefault().getLanguage();

		headText=findViewById(R.id.wolfguard_main_head_tv);

		leftTopImage=findViewById(R.id.left_top);
		leftBottomImage=findViewById(R.id.left_bottom);
		rightImage=findViewById(R.id.right);

		hostButton=findViewById(R.id.wolfguard_host_bt);

		// 读入上次选择的账户
		SharedPreferences settings=getSharedPreferences(TITLE,MODE_PRIVATE);
		// The empty default applies when no account was ever chosen, or after the chosen one was
		// deleted.
		accountName=settings.getString(NAME,"");

		// 如果没有账户，进入警报，显示默认标题
		if (accountName.equals(""))
		{
			headText.setText(R.string.wolfguard_head);
			alarmMode=true;
		}
		// 有账户，显示选择的账户
		else if (!accountName.equals(""))
		{
			// 显示该账户名
			headText.setText(accountName);

			SQLiteDatabase database=databaseHelper.getReadableDatabase();
			// AccountRecord leaves its fields null when the name has no row, so phoneNumber,
			// armFlag and password may be null here.
			accountInfo=new AccountRecord(database,accountName);

			phoneNumber=accountInfo.getPhoneNumber();
			// The flag picks the startup image. none shows neither as pressed, false shows disarm,
			// and any other value, null included, shows arm.
			armFlag=accountInfo.getArmFlag();
			password=accountInfo.getPassword();

			// 根据设置加载相应的图片
			if (!"none".equals(armFlag))
			{
				// 撤防
				if ("false".equals(armFlag))
				{
					if (language.equals("zh1"))
					{
						leftBottomImage
								.setImageResource(R.drawable.left_bottom_press);
						if (!leftBottomActivated)
						{
							leftBottomImage.enableAntiAlias();
							leftBottomActivated=true;
						}
					}
					else
					{
						leftBottomImage
								.setImageResource(R.drawable.left_bottom_press_es);
						if (!leftBottomActivated)
						{
							leftBottomImage.enableAntiAlias();
							leftBottomActivated=true;
						}
					}
				}
				// 布防
				else
				{
					if (language.equals("zh1"))
					{
						leftTopImage
								.setImageResource(R.drawable.left_top_press);
						if (!leftTopActivated)
						{
							leftTopImage.enableAntiAlias();
							leftTopActivated=true;
						}
					}
					else
					{
						leftTopImage
								.setImageResource(R.drawable.left_top_press_es);
						if (!leftTopActivated)
						{
							leftTopImage.enableAntiAlias();
							leftTopActivated=true;
						}
					}
				}
			}
			// The record has already read its values, so the database can close here.
			database.close();
		}

		// Both receivers are registered on each creation and unregistered in onDestroy, which
		// keeps the calls paired.
		registerReceiver(sentReceiver,new IntentFilter(sentAction));
		registerReceiver(deliveredReceiver,new IntentFilter(deliveredAction));

		// Each listener holds this activity and reads or changes its fields, so those fields act
		// as shared state between the listeners.
		hostButton.setOnClickListener(new OpenAccountListener(this));
		leftTopImage.setAnimationListener(new ArmListener(this));
		leftBottomImage.setAnimationListener(new DisarmListener(this));
		rightImage.setAnimationListener(new InquiryListener(this));
	}

	// 弹出对话框，发送短信
	public final void showSmsDialog(int command)
	{
		// The command number goes to SendCodeListener, which appends it to the password;
		// SmsCancelListener sends nothing.
		new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(R.string.sendsms)
				.setPositiveButton(android.R.string.ok,
						new SendCodeListener(this, command))
				.setNegativeButton(android.R.string.cancel,
						new SmsCancelListener(this)).create().show();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 注销广播接收器
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveredReceiver);
	}

	// 拦截back键退出
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		// Back opens a confirmation dialog, and confirming saves armFlag and finishes through
		// ExitConfirmListener.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			new AlertDialog.Builder(this).setTitle(R.string.prompt)
					.setMessage(R.string.exit)
					.setPositiveButton(R.string.done,new ExitConfirmListener(this))
					.setNegativeButton(R.string.cancel, new ExitCancelListener(this)).create()
					.show();
		}
		// Returns false for every key, so this method marks no key as handled.
		return false;
	}
}
