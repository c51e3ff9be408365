package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the platform's sign-in and payment SDK, which can't be had here. It is no
 * sign-in or billing service: sign-in answers with the member id of the account that the
 * setting "journey.account" names, as the real service would after the player signs in
 * (no setting: the sign-in fails); payment always answers unpaid.
 */
public class Downjoy {
	private static Downjoy instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Downjoy getInstance(Context context, String appId, String channel, String sdkVersion, String privateKey) {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void openLoginDialog(Activity activity, final CallbackListener listener) {
		final String memberId = System.getProperty("journey.account");
		handler.post(new Runnable() {
			public void run() {
				if (memberId == null) {
					listener.onLoginError(new DownjoyError());
					return;
				}
				Bundle data = new Bundle();
				data.putString("dj_mid", memberId);
				listener.onLoginSuccess(data);
			}
		});
	}

	public void openPaymentDialog(Activity activity, float money, String productName, String extInfo, final CallbackListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onPaymentError(new DownjoyError(), null);
			}
		});
	}

	public void pause() {
	}

	public void destroy() {
		instance = null;
	}
}
