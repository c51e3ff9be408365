/*
 * Extends TextView and overrides isFocused to return true, so marquee scrolling runs without the
 * view holding real focus.
 */
package com.quavora.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Single-line text that scrolls as a marquee: it always reports focus, since a marquee only runs
 * while its view is focused.
 */
public class MarqueeView extends TextView {
	public MarqueeView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
