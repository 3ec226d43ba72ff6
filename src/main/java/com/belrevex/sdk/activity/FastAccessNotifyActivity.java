/*
 * Shows a payment summary and lets the user send or copy a notification address built from an
 * intent template. onCreate builds the whole layout in code, then opens a dialog that cannot be
 * dismissed by back or outside taps, asking for a callback address prefilled from a file on
 * external storage. Committing a non-empty address fills the shared data field, displays it and
 * saves it to that file. The buttons use data: one requests it over HTTP, one copies it to the
 * clipboard, and one closes. Outcomes go to the pay callback held by
 * FASTACCESSChannelInterfaceImpl.hcii.
 */
package com.belrevex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.impl.fastaccess.FASTACCESSChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FastAccessNotifyActivity extends Activity {

	/**
	 * Input view inside the address dialog; the commit listener reads it, so it must exist before
	 * the dialog is shown.
	 */
	private EditText mEtNotifyUrl = null;
	/**
	 * Intent "data" template with the entered address substituted; null until a non-empty address
	 * is committed, and used by both the request and copy buttons.
	 */
	private String data;
	private TextView textView2;
	private String fileName = "notify.txt";


	/**
	 * Truncates toward zero, so 100dp at density 2.0 gives 200 px.
	 */
	private int dipToPx(float f, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
	}

	/**
	 * Uses the current scaled density; for example, 7sp at a scale of 2.0 gives 14 px.
	 */
	private int spToPx(float spVal) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		String namePrefix = "产品名称：";
		String name = getIntent().getStringExtra("itemName");
		String amountPrefix = "\n支付金额：";
		// The "amount" extra is read as hundredths and divided by 100f; for example, 1999 shows as
		// "￥19.99", and a missing extra shows "￥0.0".
		String amount = "￥"+(getIntent().getIntExtra("amount", 0)/100f);
		String keyPrefix = "\n1、默认产品密钥为：";
		String key = "aaabbbccc";
		String end = "\n2、下面地址默认也会存放在手机根目录的notifyUrl.txt文件中";
		
		SpannableStringBuilder style=new SpannableStringBuilder(namePrefix+name+amountPrefix+amount+keyPrefix+key+end);  
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);// 需要显示的特殊显示的 item字体  
		ForegroundColorSpan greySpan = new ForegroundColorSpan(0xFF3F3F3F); // 其余 字体 颜色  
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE); 
		ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFE58C37);
		
		// offset is the end of the segment just appended, so each span runs from offset minus that
		// segment's length up to offset; with a 5-char prefix and name "Gem", the blue span covers
		// [5, 8).
		int offset = 0;
		offset += namePrefix.length();
		style.setSpan(greySpan, 0, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		offset += name.length();
		style.setSpan(blueSpan, offset-name.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		offset += amountPrefix.length();
		style.setSpan(greySpan, offset-amountPrefix.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		offset += amount.length();
		style.setSpan(orangeSpan, offset-amount.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		offset += keyPrefix.length();
		style.setSpan(greySpan, offset-keyPrefix.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		offset += key.length();
		style.setSpan(redSpan, offset-key.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The closing text starts exactly at the key's end offset.
		style.setSpan(greySpan, offset, offset+end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		TextView textView1 = new TextView(this);
		textView1.setBackgroundColor(Color.WHITE);
		textView1.setText(style);
		textView1.setTextColor(0xFF3F3F3F);
		textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView1.setPadding(spToPx(7),spToPx(7),0,spToPx(7));
		LinearLayout.LayoutParams layoutParams_textView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels and are not converted from dp.
		layoutParams_textView.setMargins(15, 62, 15, 0);
		ll.addView(textView1, layoutParams_textView);
		
		textView2 = new TextView(this);
		textView2.setBackgroundColor(Color.WHITE);
		textView2.setTextColor(0xFF3F3F3F);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView2.setPadding(spToPx(7),spToPx(7),0,spToPx(7));
		LinearLayout.LayoutParams layoutParams_textView2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_textView2.setMargins(15, 15, 15, 0);
		ll.addView(textView2, layoutParams_textView2);
		
		LinearLayout subLl = new LinearLayout(this);
		subLl.setOrientation(LinearLayout.HORIZONTAL);
		subLl.setGravity(Gravity.CENTER);
		
		Button button1 = new Button(this);
		button1.setText("直接访问");
		button1.setGravity(Gravity.CENTER);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HttpTask(FastAccessNotifyActivity.this, new AsyncHttpResponse() {
					@Override
					public void getMsg(int type, String doGet) {
						// Only a type-1 reply with a body that does not start with the
						// connection-failure text is shown; everything else gets the timeout
						// toast.
						if (1 == type && doGet != null && !doGet.startsWith("failed to connect to")) {
							Toast.makeText(FastAccessNotifyActivity.this, doGet, Toast.LENGTH_SHORT).show();
							// Only a reply of "ok", ignoring case, reports success and closes the
							// screen; any other body stays as a toast only.
							if("ok".equalsIgnoreCase(doGet)){
								FASTACCESSChannelInterfaceImpl.hcii.getPayCallback().onSuccess("");
								finish();
							}
						} else {
							Toast.makeText(FastAccessNotifyActivity.this, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
						}
					}
				}).setUrl(data).executeOnHttpTaskExecutor();
			}
		});
		
		LinearLayout.LayoutParams layoutParams_button1 = new LinearLayout.LayoutParams(dipToPx(100, this), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_button1.setMargins(dipToPx(2, this), dipToPx(2, this), dipToPx(2, this), dipToPx(2, this));
		subLl.addView(button1, layoutParams_button1);
		
		Button button2 = new Button(this);
		button2.setText("复制地址");
		button2.setGravity(Gravity.CENTER);
		button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(data);
				Toast.makeText(FastAccessNotifyActivity.this, "成功复制到剪切板！", Toast.LENGTH_SHORT).show();
			}
		});
		
		LinearLayout.LayoutParams layoutParams_button2 = new LinearLayout.LayoutParams(dipToPx(100, this), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_button2.setMargins(dipToPx(2, this), dipToPx(2, this), dipToPx(2, this), dipToPx(2, this));
		subLl.addView(button2, layoutParams_button2);
		
		Button button3 = new Button(this);
		button3.setText("关闭");
		button3.setGravity(Gravity.CENTER);
		button3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 拒绝，将回调通知道SDK
				FASTACCESSChannelInterfaceImpl.hcii.getPayCallback().onFail("Pay Cancel");
				finish();
			}
		});
		
		LinearLayout.LayoutParams layoutParams_button3 = new LinearLayout.LayoutParams(dipToPx(100, this), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_button3.setMargins(dipToPx(2, this), dipToPx(2, this), dipToPx(2, this), dipToPx(2, this));
		subLl.addView(button3, layoutParams_button3);
		
		LinearLayout.LayoutParams layoutParams_subLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(subLl, layoutParams_subLl);
		
		ViewGroup.LayoutParams layoutParams_ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(ll, layoutParams_ll);

		mEtNotifyUrl = new EditText(this);
		mEtNotifyUrl.setHint("这里输入回调地址");
		String fileContext = readFile();
		if(fileContext!=null){
			mEtNotifyUrl.setText(fileContext.split("\\?")[0]);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Because setCancelable(false) is set, the dialog can only be closed through Commit.
		builder.setTitle("请输入回调地址").setCancelable(false).setView(mEtNotifyUrl).setPositiveButton("Commit", mNotifyUrlCommitListener).show();
	}

	private DialogInterface.OnClickListener mNotifyUrlCommitListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case AlertDialog.BUTTON_POSITIVE:
					// Surrounding whitespace is trimmed, so an input of only spaces counts as
					// empty.
					String notifyUrl = mEtNotifyUrl.getText().toString().trim();
					if(!TextUtils.isEmpty(notifyUrl)){
						// Every occurrence of the literal text "notifyUrl" in the template is
						// replaced, not just the first.
						data = getIntent().getStringExtra("data").replace("notifyUrl", notifyUrl);
						textView2.setText(data);
						writeFile(data);
					}else{
						// 地址为空，再次弹出输入框
						mEtNotifyUrl.post(new Runnable() {
							public void run() {
								((AlertDialog) dialog).show();
							}
						});
					}
				default:
					break;
			}
		}
		
	};
	
	@SuppressLint("SdCardPath")
	private void writeFile(String data) {
		try {
			FileWriter fw = new FileWriter("/sdcard/"+fileName);
			fw.write(data);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SdCardPath")
	private String readFile(){
		try {
			FileReader fr = new FileReader("/sdcard/"+fileName);
			char buffer[] = new char[1000];
			int size = fr.read(buffer);
			fr.close();
			StringBuilder sb = new StringBuilder();
			for (int i=0;i<size;i++){
				sb.append(buffer[i]);
			}
			return sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
