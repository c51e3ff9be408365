/*
 * Shadows SurfaceView so that every view gets one Holder whose canvas draws into a fixed-size ARGB
 * bitmap, which tests read back through snapshot. Game threads lock a canvas, draw and unlock as
 * they would on a device. Frame size comes from the static width and height, read when each Holder
 * is built. Callbacks only hear about the surface when create is called.
 */
package com.quavora.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The host's part of a SurfaceView: a surface backed by a bitmap of the screen's size, so the game's
 * own render threads draw real frames (Robolectric's own holder gives no canvas).
 */
@Implements(SurfaceView.class)
public class HostSurface extends ShadowSurfaceView {
	/**
	 * Static and mutable: a new value only affects holders built afterwards. For example, 800 by
	 * 480 gives a 384000-pixel frame.
	 */
	public static int width = 800, height = 480;
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class Holder implements SurfaceHolder {
		/**
		 * Copy-on-write, so create can iterate while a callback adds or removes itself, or another
		 * thread registers, without a ConcurrentModificationException.
		 */
		final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
		final Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		boolean created;

		/** Hands the surface to the view once: its callbacks hear surfaceCreated and surfaceChanged. */
		void create() {
			// Second and later calls return at once, so a callback added after the first create
			// never hears surfaceCreated.
			if (created) {
				return;
			}
			created = true;
			for (Callback callback : callbacks) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, 1, width, height);
			}
		}

		/** A copy of the last frame the view drew. */
		public synchronized Bitmap snapshot() {
			// The copy is immutable, so later drawing into frame does not change the bitmap the
			// caller holds.
			return frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int w, int h) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		public synchronized Canvas lockCanvas(Rect dirty) {
			// Every lock returns a fresh Canvas over the same bitmap and ignores the dirty rect.
			// Drawing lands in frame directly, so unlockCanvasAndPost has nothing to post.
			return new Canvas(frame);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		public Surface getSurface() {
			return null;
		}
	}
}
