/*
 * Follows the fastaccess channel's pay page. Before each test the channel is switched,
 * MainActivity starts, pay is called, and the page intent it started is kept. A test then opens
 * FastAccessNotifyActivity from that intent, types a notify address into its dialog and presses
 * the page's buttons, which are found by their text. Answers come back as UnityPlayer logs or as
 * toasts.
 */
package com.belrevex.open.fastaccess.channel.impl.fastaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevex.ft.AppDriver;
import com.belrevex.ft.MainActivity;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.sdk.activity.FastAccessNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastAccessPayTest {
	/**
	 * click matches on these exact texts, so they must match the labels the page shows.
	 */
	private static final String ACCESS = "直接访问", COPY = "复制地址", CLOSE = "关闭";
	private Intent payPage;
	private String notifyUrl;

	@Before
	public void payThroughFastSdk() throws Exception {
		AppDriver.setting("channel", "fastaccess");
		MainActivity activity = AppDriver.startMainActivity();
		FastSdk.pay(activity, "gem", 600, "role1");
		payPage = shadowOf(activity).getNextStartedActivity();
		// The notify address is the configured serverUrl with "notify" appended.
		notifyUrl = FastSdk.getMetaDataConfig("serverUrl") + "notify";
	}

	@Test
	public void okFromTheGameServerPays() throws Exception {
		FastAccessNotifyActivity page = open(payPage, notifyUrl);
		assertTrue(text(page, 0).contains("gem") && text(page, 0).contains("￥6.0") && text(page, 0).contains("aaabbbccc"));
		assertTrue(text(page, 1).startsWith(notifyUrl + "?orderId="));
		click(page, COPY);
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text(page, 1), clipboard.getText().toString());
		click(page, ACCESS);
		assertEquals("SDKManager.pay_success()", AppDriver.await("UnityPlayer", "pay_success"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void failedNotifyAndClose() throws Exception {
		FastAccessNotifyActivity page = open(payPage, "");
		assertEquals("", text(page, 1));
		click(page, ACCESS);
		assertTrue(waitForToast("请求超时，请稍后再试！"));

		String data = payPage.getStringExtra("data");
		// Flips the data's last character between 0 and 1 ("...0" becomes "...1"), so the
		// signature no longer matches and the answer is sign error.
		payPage.putExtra("data", data.substring(0, data.length() - 1) + (data.endsWith("0") ? "1" : "0"));
		page = open(payPage, notifyUrl);
		click(page, ACCESS);
		assertTrue(waitForToast("sign error"));
		assertFalse(AppDriver.logged("UnityPlayer", "pay_success"));

		click(page, CLOSE);
		// Close reports a cancel to Unity and finishes the page.
		assertTrue(AppDriver.logged("UnityPlayer", "pay_fail(Pay Cancel)"));
		assertTrue(page.isFinishing());
	}

	/**
	 * Opens the notify page and commits the address that the tester types in its dialog.
	 */
	private static FastAccessNotifyActivity open(Intent intent, String address) {
		FastAccessNotifyActivity page = Robolectric.buildActivity(FastAccessNotifyActivity.class, intent).setup().get();
		// Setup shows the address dialog at once, so the latest dialog is the one this page
		// opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(address);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the work the click posted runs before the caller reads the
		// page.
		ShadowLooper.idleMainLooper();
		return page;
	}

	private static ViewGroup page(FastAccessNotifyActivity page) {
		// The page's layout is the first child of its content view: a TextView at 0, a TextView at
		// 1, and a row of buttons at 2.
		return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String text(FastAccessNotifyActivity page, int index) {
		return ((TextView) page(page).getChildAt(index)).getText().toString();
	}

	private static void click(FastAccessNotifyActivity page, String button) {
		ViewGroup buttons = (ViewGroup) page(page).getChildAt(2);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Every button with this text is clicked, so a duplicated label would be pressed
			// twice.
			if (((TextView) buttons.getChildAt(i)).getText().equals(button)) {
				buttons.getChildAt(i).performClick();
			}
		}
	}

	private static boolean waitForToast(String text) throws InterruptedException {
		// Polls up to 200 rounds of 50 ms, idling the looper each round, and returns true only if
		// the latest toast equals text exactly.
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		return text.equals(ShadowToast.getTextOfLatestToast());
	}
}
