/*
 * Draws a UILayout page with one layer holding an image view and a text view, with both
 * design-to-screen coefficients set to 2, and reads the pixels back. It checks that positions and
 * sizes are scaled before drawing. It also checks that returnClickedId finds the text view at a
 * point inside it and returns null at a point outside every view.
 */
package com.quavora.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UILayoutDrawTest {
	/** A page whose image comes from the test instead of the assets. */
	static class Page extends UILayout {
		/**
		 * Fills the page's bitmaps map directly, under the same name the image view is given
		 * through setBitMapName.
		 */
		void useBitmap(String name, Bitmap bitmap) {
			bitmaps.put(name, bitmap);
		}

		/**
		 * Left empty because the test sends the page no touches.
		 */
		@Override
		public void OnTouchMethod(MotionEvent event) {
		}
	}

	@Test
	public void drawsTheLayerViewsAtScaledPositions() {
		// The coefficients are static and shared with every other test, so the old values are kept
		// here and restored in the finally block, even when an assertion fails.
		float x = UserData.x_Coefficient;
		float y = UserData.y_Coefficient;
		UserData.x_Coefficient = 2;
		UserData.y_Coefficient = 2;
		try {
			Layer layer = new Layer();
			layer.setId("main");
			ImageView image = new ImageView();
			image.setBitMapName("engine_test_square.png");
			image.setX(10);
			image.setY(10);
			image.setWidth(20);
			image.setHeight(20);
			layer.addView(image);
			TextView text = new TextView();
			text.setId("name");
			text.setText("WWWW");
			text.setColor(Color.WHITE);
			text.setX(50);
			text.setY(20);
			text.setWidth(100);
			text.setHeight(40);
			layer.addView(text);
			Page page = new Page();
			page.addLayer(layer);
			Bitmap square = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
			square.eraseColor(Color.RED);
			page.useBitmap("engine_test_square.png", square);

			Bitmap screen = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
			screen.eraseColor(Color.BLACK);
			page.drawUILayer(new Canvas(screen));

			// Design (10,10) 20x20 is screen (20,20) 40x40.
			assertEquals(Color.BLACK, screen.getPixel(15, 15));
			// The scaled square spans 20 to 60 on both axes: 15 lies before it, 25 inside, 58 just
			// inside its end and 62 just past it.
			assertEquals(Color.RED, screen.getPixel(25, 25));
			assertEquals(Color.RED, screen.getPixel(58, 58));
			assertEquals(Color.BLACK, screen.getPixel(62, 62));
			// The text starts at screen (100,40).
			boolean lit = false;
			// The text view scales to start at (100, 40), and this scans a 100 by 40 area from
			// there; any pixel that is not black counts as drawn text.
			for (int px = 100; px < 200; px++) {
				for (int py = 40; py < 80; py++) {
					lit |= screen.getPixel(px, py) != Color.BLACK;
				}
			}
			assertTrue(lit);
			assertEquals("name", page.returnClickedId(110, 50).getId());
			assertNull(page.returnClickedId(300, 150));
		} finally {
			UserData.x_Coefficient = x;
			UserData.y_Coefficient = y;
		}
	}
}
