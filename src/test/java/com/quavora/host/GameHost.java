package com.quavora.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.quavora.journey.GameActivity;
import com.quavora.ui.GameFrame;
import com.quavora.util.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the start and the tests: starts the stand-in game server, points the
 * client at it, grants what a player grants, starts GameActivity, hands the SurfaceViews their
 * surface, runs the main looper, and touches the screen as a player would.
 */
public class GameHost {
	public static final String DEVICE_ID = "860000000000001";
	public GameServer server;
	public GameActivity activity;
	public final List<Integer> handlerMessages = new ArrayList<>();
	public File screens;
	private int screenCount;

	/** Starts the stand-in and GameActivity for the platform account accountId. */
	public GameActivity launch(String accountId) {
		server = GameServer.start(0, 0);
		System.setProperty("journey.server.url", server.soapUrl());
		System.setProperty("journey.account", accountId);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final Handler original = activity.gameHandler;
		activity.gameHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handlerMessages.add(msg.what);
				System.out.println("gameHandler message " + msg.what);
				original.handleMessage(msg);
			}
		};
		return activity;
	}

	/** Runs the main looper and gives new SurfaceViews their surface until the condition holds. */
	public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			giveSurfaces(activity.getWindow().getDecorView());
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Runs the main looper for about ms milliseconds of real time. */
	public void run(long ms) {
		runUntil(() -> false, ms);
	}

	private void giveSurfaces(View view) {
		if (view instanceof SurfaceView) {
			((HostSurface.Holder) ((SurfaceView) view).getHolder()).create();
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				giveSurfaces(group.getChildAt(i));
			}
		}
	}

	/** Start to the main map: sign-in, server list, enter (creating the character if the account has none). */
	public boolean bootToMap(String accountId, String nickname) {
		launch(accountId);
		if (!runUntil(() -> activity.mainView != null && activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000)) {
			return false;
		}
		tapLogin("enterGame");
		runUntil(() -> activity.uiView != null || activity.mainView != null
				&& activity.mainView.loginAnimationSurfaceView.isDrawRoleCreateView, 20000);
		if (activity.uiView == null && nickname != null) {
			android.widget.EditText name = activity.findViewById(12);
			name.setText(nickname);
			tapLogin("createbg");
		}
		return runUntil(this::onMap, 60000);
	}

	public boolean onMap() {
		GameFrame frame = activity.uiView == null ? null : activity.uiView.gameFrame;
		return frame != null && frame.drawModel == 10 && frame.mapCity != null && activity.progressView == null;
	}

	/** A tap at the centre of a button of the login surface. */
	public void tapLogin(String id) {
		android.graphics.RectF r = activity.mainView.loginAnimationSurfaceView.clickIDs.get(id);
		touch(activity.mainView.loginAnimationSurfaceView, r.centerX(), r.centerY());
	}

	/** A tap (down, up) at screen pixels x, y on a view. */
	public void touch(View view, float x, float y) {
		long t = android.os.SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.onTouchEvent(down);
		view.onTouchEvent(up);
	}

	/** Saves what the screen shows: the window's views with each surface's last frame drawn in place. */
	public File saveScreen(String name) {
		Bitmap bitmap = Bitmap.createBitmap(UserData.screenWidth, UserData.screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
		root.draw(canvas);
		drawSurfaces(root, canvas);
		File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return file;
	}

	private void drawSurfaces(View view, Canvas canvas) {
		if (view instanceof SurfaceView && view.getVisibility() == View.VISIBLE) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			canvas.drawBitmap(((HostSurface.Holder) ((SurfaceView) view).getHolder()).snapshot(), at[0], at[1], null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				drawSurfaces(group.getChildAt(i), canvas);
			}
		}
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}
}
