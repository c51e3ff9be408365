/*
 * Runs a GameActivity under Robolectric against the GameServer. launch resets the game's static
 * state, starts or reuses the server, and passes its URL and the account through system
 * properties. It also grants permissions, sets a device id, then builds the activity and the
 * services it started. Tests then advance time only through runUntil, which idles the main looper
 * in step with the wall clock and gives each new SurfaceView its surface. Taps go either to the
 * game's surface, once the action thread is idle, or to Android widgets; stopGame tears down the
 * surfaces, pending messages, activity and services in that order.
 */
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
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.quavora.journey.GameActivity;
import com.quavora.ui.GameFrame;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the start and the tests: starts the stand-in game server, points the
 * client at it, grants what a player grants, starts GameActivity, hands the SurfaceViews their
 * surface, runs the main looper, and touches the screen as a player would.
 */
public class GameHost {
	/**
	 * Given to the TelephonyManager shadow as the device id before the activity is built.
	 */
	public static final String DEVICE_ID = "860000000000001";
	/**
	 * Kept across launches; tests may set it beforehand in order to seed the world.
	 */
	public GameServer server;
	public GameActivity activity;
	/**
	 * Records the what of every message that passes through the wrapped gameHandler, in order.
	 */
	public final List<Integer> handlerMessages = new ArrayList<>();
	public File screens;
	/**
	 * Numbers the saved screens; for example, the third save named map becomes 03-map.png.
	 */
	private int screenCount;

	/** Classes whose statics a started game leaves behind: each launch starts from their first values. */
	private static final String[] STATEFUL = { "com.quavora.util.UserData", "com.quavora.action.InitLoadDataThread",
			"com.quavora.action.LoadAction", "com.quavora.surfaceview.ProgressView", "com.quavora.ui.EditTextView",
			"com.quavora.util.MessageSend", "com.quavora.util.UploadService", "com.quavora.view.MainView",
			"com.quavora.view.RegistView", "com.quavora.journey.GameActivity" };
	/**
	 * Snapshot of the static, non-final fields of each listed class. It is taken on the first
	 * reset, after Class.forName has run their initializers, and it is shared by every GameHost in
	 * the JVM.
	 */
	private static Map<Field, Object> firstValues;
	private ActivityController<GameActivity> controller;
	private final List<HostSurface.Holder> surfaces = new ArrayList<>();

	private static void resetStatics() {
		try {
			if (firstValues == null) {
				firstValues = new HashMap<>();
				for (String name : STATEFUL) {
					for (Field field : Class.forName(name).getDeclaredFields()) {
						// Static final fields cannot be set through Field.set, so only non-final
						// statics are kept.
						if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
							field.setAccessible(true);
							firstValues.put(field, field.get(null));
						}
					}
				}
			}
			for (Map.Entry<Field, Object> e : firstValues.entrySet()) {
				// A StringBuffer is mutable, so each reset gets a fresh copy of its first content;
				// every other value is put back as the same reference the snapshot holds.
				Object value = e.getValue() instanceof StringBuffer ? new StringBuffer(e.getValue().toString()) : e.getValue();
				e.getKey().set(null, value);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the stand-in and GameActivity for the platform account accountId. */
	public GameActivity launch(String accountId) {
		// The reset comes first so the new activity sees the first values, not what the previous
		// game left behind.
		resetStatics();
		if (server == null) {
			server = GameServer.start(0, 0);
		}
		System.setProperty("journey.server.url", server.soapUrl());
		System.setProperty("journey.account", accountId);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// This runs after setup because the activity asked for its services during setup, and the
		// application shadow queued those requests.
		startServices();
		final Handler original = activity.gameHandler;
		// The field is replaced after setup, so only messages sent through activity.gameHandler
		// from this point on are recorded; each is then handed to the original handler's
		// handleMessage.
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

	/** Android recreates the activity from its saved state, as after it reclaimed it. */
	public void recreate() {
		// recreate destroys and rebuilds the activity, so the field is read again instead of
		// keeping the destroyed instance.
		controller.recreate();
		activity = controller.get();
	}

	/** Runs the main looper and gives new SurfaceViews their surface until the condition holds. */
	public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		long last = System.currentTimeMillis();
		long end = last + timeoutMs;
		while (last < end) {
			// The main looper's clock keeps pace with real time, and what the game's threads post
			// runs within a few milliseconds, as on a device.
			long now = System.currentTimeMillis();
			// Idles for the real time elapsed since the last pass, at least 1 ms, so delayed
			// messages fire about when they would on a device.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
			last = now;
			// Surfaces are handed out after each idle pass, because that pass may have added new
			// SurfaceViews.
			giveSurfaces(activity.getWindow().getDecorView());
			// The condition is checked only after idling, so a timeout of zero or less returns
			// false without checking it.
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// The 5 ms sleep gives the game's own threads time to run.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Runs the main looper for about ms milliseconds of real time. */
	public void run(long ms) {
		// The condition never holds, so this always runs for the full time.
		runUntil(() -> false, ms);
	}

	private void giveSurfaces(View view) {
		if (view instanceof SurfaceView) {
			// The cast assumes every SurfaceView's holder is a HostSurface.Holder. The created
			// flag keeps a surface from being given twice, and the list lets stopGame destroy each
			// surface later.
			HostSurface.Holder holder = (HostSurface.Holder) ((SurfaceView) view).getHolder();
			if (!holder.created) {
				surfaces.add(holder);
				holder.create();
			}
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
		// Fails early if the server list has not been drawn within 20 s.
		if (!runUntil(() -> activity.mainView != null && activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000)) {
			return false;
		}
		tapLogin("enterGame");
		// The result is not checked; && binds before ||, so this waits for uiView, or for a
		// mainView that shows the role creation view.
		runUntil(() -> activity.uiView != null || activity.mainView != null
				&& activity.mainView.loginAnimationSurfaceView.isDrawRoleCreateView, 20000);
		// With a null nickname this step is skipped, so an account without a character never
		// reaches the map and the method returns false after the 60 s wait.
		if (activity.uiView == null && nickname != null) {
			android.widget.EditText name = activity.findViewById(12);
			name.setText(nickname);
			tapLogin("createbg");
		}
		return runUntil(this::onMap, 60000);
	}

	public boolean onMap() {
		GameFrame frame = activity.uiView == null ? null : activity.uiView.gameFrame;
		// Also requires that no progress view is showing, so a loading view over the map does not
		// count as being on the map.
		return frame != null && frame.drawModel == 10 && frame.mapCity != null && activity.progressView == null;
	}

	/** A tap at the centre of a button of the login surface. */
	public void tapLogin(String id) {
		android.graphics.RectF r = activity.mainView.loginAnimationSurfaceView.clickIDs.get(id);
		// Throws if the login surface has no rect for that id.
		touch(activity.mainView.loginAnimationSurfaceView, r.centerX(), r.centerY());
	}

	/** A tap (down, up) at screen pixels x, y on a view. */
	public void touch(View view, float x, float y) {
		long t = android.os.SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		// Sends the events straight to onTouchEvent, not dispatchTouchEvent, at the given pixels;
		// the up comes 50 ms after the down in event time.
		view.onTouchEvent(down);
		view.onTouchEvent(up);
	}

	/** Saves what the screen shows: each surface's last frame in place, with the window's views over them. */
	public File saveScreen(String name) {
		Bitmap bitmap = Bitmap.createBitmap(UserData.screenWidth, UserData.screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		View root = activity.getWindow().getDecorView();
		// Measuring and laying out at the bitmap's size gives every view its bounds before the
		// draw.
		root.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The surfaces lie below the window, whose views are drawn over them without its background.
		canvas.drawColor(android.graphics.Color.BLACK);
		drawSurfaces(root, canvas);
		android.graphics.drawable.Drawable background = root.getBackground();
		// The window background is removed for the draw so it does not cover the surfaces, then
		// restored afterwards.
		root.setBackground(null);
		root.draw(canvas);
		root.setBackground(background);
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
		// Each visible SurfaceView's last frame is drawn at its location in the window, and the
		// walk also continues into every ViewGroup.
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

	/** A tap at screen pixels x, y on the game's surface (map, screens and dialogs drawn on it). */
	public void tap(float x, float y) {
		// The first wait keeps the tap from being dropped by a busy action thread; the second lets
		// the game finish handling it before the test reads the screen.
		waitForActions();
		touch(activity.uiView.gameFrame, x, y);
		waitForActions();
	}

	/**
	 * Waits, as a player waits for the screen to answer, until the game's action thread has taken and
	 * finished the touches and operations it was given (it drops a touch that comes while it is busy).
	 */
	public boolean waitForActions() {
		com.quavora.ui.ActionThread t = activity.uiView.gameFrame.actionThread;
		// All four conditions must hold within 20 s for this to return true.
		return runUntil(() -> t.view == null && t.isComplete && t.isCompleteForApp && t.operateIdForApp == 0, 20000);
	}

	/** The screen open on the map, or null. */
	public UILayout ui() {
		// Requires uiView and mapCity to exist; before the map is up this throws
		// NullPointerException.
		return activity.uiView.gameFrame.mapCity.currentUI;
	}

	/** The view with this id on a screen: in its open dialog first, then in its layers. */
	public com.quavora.ui.View find(UILayout ui, String id) {
		if (ui.dialog != null && ui.dialog.viewMap.containsKey(id)) {
			return ui.dialog.viewMap.get(id);
		}
		for (Layer layer : ui.layers.values()) {
			if (layer.viewMap.containsKey(id)) {
				return layer.viewMap.get(id);
			}
		}
		return null;
	}

	/** A tap at the centre of the view with this id on a screen drawn on the surface. */
	public void tap(UILayout ui, String id) {
		com.quavora.ui.View view = find(ui, id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + ui.getClass().getSimpleName());
		}
		// getTallyClickRange gives the view's clickable rect on the surface, and the tap goes to
		// its centre.
		RectF r = ui.getTallyClickRange(view);
		tap(r.centerX(), r.centerY());
	}

	/** A tap on an Android view of the window (the menus beside the surface), by its id. */
	public void tapWidget(int id) {
		tapWidget(activity.findViewById(id));
	}

	/** A tap on a view of the dialog shown last (ConfirmDialogView and the like), by its id. */
	public void tapDialog(int id) {
		tapWidget(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id));
	}

	public void tapWidget(View view) {
		if (view == null) {
			throw new AssertionError("no such widget");
		}
		long t = android.os.SystemClock.uptimeMillis();
		// Unlike touch, this dispatches the events at (1, 1) in the view's own coordinates, so
		// click handling of the view, or of a child under that point, receives them.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The host ends the game and the stand-in stops. */
	public void stop() {
		// stopGame runs first, so the client shuts down before its server does.
		stopGame();
		if (server != null) {
			server.stop();
		}
	}

	/** The host ends the game: the surfaces go away (their threads stop) and the activity ends. */
	public void stopGame() {
		UserData.isEditable = true;
		for (HostSurface.Holder holder : surfaces) {
			for (SurfaceHolder.Callback callback : holder.callbacks) {
				// Each registered callback is told about the destruction, so every surface's
				// drawing thread stops before the activity goes.
				callback.surfaceDestroyed(holder);
			}
		}
		surfaces.clear();
		if (activity != null) {
			// What the stopped threads posted last would find the game's screens gone.
			activity.gameHandler.removeCallbacksAndMessages(null);
		}
		if (controller != null) {
			// The activity goes through pause, stop and destroy; controller is then cleared so a
			// second stopGame skips this step.
			controller.pause().stop().destroy();
			controller = null;
		}
		for (ServiceController<?> service : services) {
			service.destroy();
		}
		services.clear();
	}

	/**
	 * Services built by startServices, which stopGame destroys and clears.
	 */
	private final List<ServiceController<?>> services = new ArrayList<>();

	/** As Android does, creates each service the activity asked for once (UploadService), and starts it. */
	@SuppressWarnings("unchecked")
	private void startServices() {
		android.content.Intent intent;
		// getNextStartedService takes the next queued start request, and the loop runs until none
		// are left.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class
						.forName(intent.getComponent().getClassName());
				ServiceController<?> running = null;
				// An existing controller for the same class is reused, so a repeated start becomes
				// another startCommand on the same instance, with start id 2.
				for (ServiceController<?> service : services) {
					if (type.isInstance(service.get())) {
						running = service;
					}
				}
				if (running == null) {
					// A new service is created, then given startCommand with flags 0 and start id
					// 1.
					services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
				} else {
					running.withIntent(intent).startCommand(0, 2);
				}
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
