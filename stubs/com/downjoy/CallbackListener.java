package com.downjoy;

import android.os.Bundle;

/** Stand-in for the sign-in and payment SDK's callback class: callers override what they need. */
public class CallbackListener {
	public void onLoginSuccess(Bundle data) {
	}

	public void onLoginError(DownjoyError error) {
	}

	public void onPaymentSuccess(String orderNo) {
	}

	public void onPaymentError(DownjoyError error, String orderNo) {
	}

	public void onError(Error error) {
	}
}
