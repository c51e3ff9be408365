/*
 * Hosts the game's drawing surface and switches among three screens by drawModel: 4 draws the
 * activity's progress view, 7 the battle view, and 10 the city map. A TutorialThread repaints
 * through onDraw at a period taken from sleepSpan, which updateDrawModel sets for each screen. The
 * render thread and three worker threads are built in the constructor but started only in
 * surfaceCreated, which replaces any that have terminated. surfaceDestroyed stops and joins them,
 * then frees every screen. Touches go to whichever of the map and battle views exist, and
 * recyleBitmap frees the screens a given mode does not need.
 */
package com.quavora.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quavora.journey.GameActivity;
import com.quavora.po.TransferPoint;
import com.quavora.surfaceview.BattleLogic;
import com.quavora.surfaceview.BattleView;
import com.quavora.surfaceview.MapCity;
import com.quavora.surfaceview.ProgressView;
import com.quavora.util.UserData;
import com.quavora.vo.BattleParameter;

@SuppressLint({ "WrongCall", "ViewConstructor" })
public class GameFrame extends SurfaceView implements SurfaceHolder.Callback {
	private TutorialThread thread;
	public ActionThread actionThread;// 行为分发线程
	public BattleLogic battleLogic;// 战斗逻辑AI（行为分发线程）
	public ActorThread actorThread;// 角色行为线程
	public Resources resources = null;
	// Uses the same codes as drawModel and chooses which screen initLoadResource builds at
	// construction.
	public int loadModel = 0;
	Paint paint;
	// Read by onDraw on the render thread every frame; any value other than 4, 7 or 10, including
	// the initial 0, draws only the black clear.
	public int drawModel = 0;
	// Raised by updateDrawModel and consumed by onDraw, so action 5 is sent once after each screen
	// switch and once at startup.
	public boolean isRecyleGarbage = true;
	public volatile MapCity mapCity = null;
	public TransferPoint transferPoint = null;
	public BattleView battleView = null;
	public Object parameter = null;

	public GameFrame(Context context, Resources resources, int loadModel) {
		super(context);
		this.loadModel = loadModel;
		this.resources = resources;
		// 获取控制句柄
		getHolder().addCallback(this);

		setFocusable(true);
		setFocusableInTouchMode(true);

		// None of these threads is started here; surfaceCreated starts them once the surface
		// exists.
		thread = new TutorialThread(getHolder());
		actionThread = new ActionThread();
		battleLogic = new BattleLogic();
		actorThread = new ActorThread();

		paint = new Paint();
		paint.setTextSize(30);
		paint.setAntiAlias(true);

		this.initLoadResource(context, loadModel);
	}

	/**
	 * 初始化加载资源
	 */
	public void initLoadResource(Context context, int loadModel) {
		// Only codes 10 and 4 build anything; other loadModel values leave every screen null.
		switch (loadModel) {
		case 10:// 进入游戏主逻辑界面
			this.initAppLayout(context);
			break;
		case 4:// 进度条
			this.initProgress();
			break;
		}

		System.gc();
	}

	public void updateDrawModel(int drawModel) {
		this.drawModel = drawModel;
		switch (this.drawModel) {
		case 4:// 进度条
			// Each screen sets its own frame period; 400 ms gives about 2.5 frames a second while
			// loading.
			thread.sleepSpan = 400;
			break;
		case 7:// 战斗
			thread.sleepSpan = 80;
			// Entering battle also wakes the battle logic thread, along with the faster 80 ms
			// period.
			battleLogic.wakeBattleLogic();
			break;
		case 10:
			if (GameActivity.gameActivity.uiView.task_window_controller != null) {
				GameActivity.gameActivity.gameHandler
						.sendEmptyMessage(10);
			}
			// getDelayTimeAsScreenSize returns its argument unchanged, so the map also runs at 80
			// ms; unlisted codes keep the previous sleepSpan.
			thread.sleepSpan = getDelayTimeAsScreenSize(80);
			break;
		}
		// Raised after every switch, including unlisted codes, so the next frame whose action
		// thread is ready sends action 5.
		isRecyleGarbage = true;
	}

	/**
	 * 主逻辑.
	 */
	public void initAppLayout(Context context) {

		mapCity = new MapCity(context, resources);
	}

	/**
	 * 进度条.
	 */
	public void initProgress() {
		// The old progress view is destroyed before it is replaced, and the swap to draw mode 4
		// comes only after the new one exists.
		if (GameActivity.gameActivity.progressView != null) {
			GameActivity.gameActivity.progressView.destroyed();
			GameActivity.gameActivity.progressView = null;
		}
		GameActivity.gameActivity.progressView = new ProgressView(
				GameActivity.gameActivity, resources);

		updateDrawModel(4);
	}

	/**
	 * 加载战斗.
	 */
	public void initBattle(BattleParameter battleParameter, boolean isHandGuide) {
		if (battleParameter != null) {
			battleView = new BattleView(GameActivity.gameActivity,
					GameActivity.gameActivity.getResources(), battleParameter,
					isHandGuide);
			// Requires the activity's progressView to be non-null; a null parameter leaves both
			// battleView and the progress unchanged.
			GameActivity.gameActivity.progressView.process += 30;
		}
	}

	public void setUI(UILayout ui) {
		if (mapCity != null) {
			mapCity.setUI(ui);
		}
	}

	public void closeUI() {
		if (mapCity != null) {
			mapCity.closeUI();
			// Spins without sleeping, blocking the caller until mapCity.currentUI reads null;
			// mapCity is read again on each pass.
			while (mapCity.currentUI != null) {
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		switch (drawModel) {
		case 4:// 进度条
			if (GameActivity.gameActivity.progressView != null) {
				GameActivity.gameActivity.progressView.onDraw(canvas, paint);
			}
			break;
		case 7:// 战斗
			if (battleView != null) {
				battleView.onDraw(canvas);
			}
			break;
		case 10:// 进入游戏主逻辑界面
			if (mapCity != null) {
				mapCity.onDraw(canvas, paint);
			}
			break;
		}
		// If the action thread is not yet complete, the flag stays raised and the check repeats on
		// later frames until action 5 is sent.
		if (isRecyleGarbage && actionThread.isCompleteForApp) {
			actionThread
					.doActionFromApplayout(5);
			isRecyleGarbage = false;
		}
	}

	/**
	 * 设置touch事件.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, move and up return true and are consumed; during a move the battle view receives
		// the event before the map.
		boolean flag = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			if (mapCity != null) {
				mapCity.onTouchEvent(event);
			}
			if (battleView != null) {
				battleView.onTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_MOVE: // 按着不放，进行移动操作
			if (battleView != null) {
				battleView.onTouchEvent(event);
			}
			if (mapCity != null) {
				mapCity.onTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_UP: // 离开事件
			if (mapCity != null) {
				mapCity.onTouchEvent(event);
			}
			if (battleView != null) {
				battleView.onTouchEvent(event);
			}
			break;
		default:
			flag = super.onTouchEvent(event);
		}
		return flag;
	}

	/**
	 * surface方法
	 */

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread cannot be restarted, so a thread that has terminated after a stop is replaced
		// by a new one before it is started.
		if (!thread.isAlive()) {
			if (thread.getState() == Thread.State.TERMINATED) {
				// The frame period is carried over so that a restarted thread keeps the current
				// screen's rate; a thread still in the NEW state skips this and is simply started.
				int span = thread.sleepSpan;
				thread = new TutorialThread(getHolder());
				thread.sleepSpan = span;
			}
			thread.setFlag(true);// 设置循环标志为true
			thread.start();
		}

		if (!actionThread.isAlive()) {
			if (actionThread.getState() == Thread.State.TERMINATED) {
				actionThread = new ActionThread();
			}
			actionThread.flag = true;
			actionThread.start();
		}
		if (!actorThread.isAlive()) {
			if (actorThread.getState() == Thread.State.TERMINATED) {
				actorThread = new ActorThread();
			}
			actorThread.flag = true;
			actorThread.start();
		}
		if (!battleLogic.isAlive()) {
			if (battleLogic.getState() == Thread.State.TERMINATED) {
				battleLogic = new BattleLogic();
			}
			battleLogic.setFlag(true);// 设置循环标志为true
			battleLogic.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Runs only while UserData.isEditable is set; otherwise the threads keep running and no
		// screen is freed.
		if (UserData.isEditable) {
			boolean flag = true;
			thread.setFlag(false);
			actionThread.flag = false;
			actorThread.flag = false;
			battleLogic.setFlag(false);
			// After an interrupt all four joins are retried, and a join on a thread that has
			// already exited returns at once, so the loop ends when every thread has stopped.
			while (flag) {
				try {
					thread.join();// 等待线程执行完成
					actionThread.join();
					actorThread.join();
					battleLogic.join();
					flag = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Mode 0 falls into the default branch, which destroys the map, progress and battle
			// views.
			this.recyleBitmap(0);
		}
	}

	/**
	 * 刷新画布线程 該线程是一个固定的刷新帧
	 */
	class TutorialThread extends Thread {
		private SurfaceHolder surfaceHolder = null;
		private boolean flag = false;// /控制线程退出标志
		private int sleepSpan = 80;
		private Canvas canvas;

		public TutorialThread(SurfaceHolder surfaceHolder) {
			this.surfaceHolder = surfaceHolder;

			this.setName("jxt-RefreshFrameThread...");
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			// The screen bounds are read once when the thread starts; later size changes take
			// effect only in a new thread.
			Rect rectCanvas = new Rect(0, 0, UserData.screenWidth,
					UserData.screenHeight);// 设置canvas显示范围
			// The flag is checked only between frames, so setFlag(false) takes effect after the
			// current frame or the current 2 s sleep.
			while (flag) {

				if (UserData.isEditable) {

					long startTime = System.currentTimeMillis();
					try {
						canvas = surfaceHolder.lockCanvas(rectCanvas);
						synchronized (surfaceHolder) {
							canvas.drawColor(Color.BLACK);
							onDraw(canvas);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Unlocks only when lockCanvas produced a canvas.
						if (canvas != null) {
							surfaceHolder.unlockCanvasAndPost(canvas);
						}// 解锁canvas
					}

					try {
						long endTime = System.currentTimeMillis();
						// Example: with sleepSpan 80 and a 30 ms frame, the thread sleeps 50 ms; a
						// 100 ms frame gets no sleep.
						if ((endTime - startTime) < sleepSpan) {// 一帧不足sleepSpan时补足休眠
							Thread.sleep(sleepSpan - (endTime - startTime));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {// 不可绘制时每2秒检查一次
					try {
						Thread.sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// Keeps the screen the given mode needs and destroys the others: 10 keeps the map, 7 keeps the
	// battle, 4 keeps the progress view, and 0 or any other code frees all three.
	public void recyleBitmap(int currentDrawModel) {
		switch (currentDrawModel) {
		case 10:
			if (GameActivity.gameActivity.progressView != null) {
				GameActivity.gameActivity.progressView.destroyed();
				GameActivity.gameActivity.progressView = null;
			}
			if (battleView != null) {
				battleView.destroyed();
				battleView = null;
			}
			break;
		case 4:// 进度条
			if (mapCity != null) {
				mapCity.destroyed();
				mapCity = null;
			}
			// On the way to a battle the battle view can only be the one being loaded: a server's
			// answer may build it before this late recycle.
			if (battleView != null && ProgressView.toViewId != 7) {
				battleView.destroyed();
				battleView = null;
			}
			break;
		case 7:// 战斗
			if (GameActivity.gameActivity.progressView != null) {
				GameActivity.gameActivity.progressView.destroyed();
				GameActivity.gameActivity.progressView = null;
			}
			if (mapCity != null) {
				mapCity.destroyed();
				mapCity = null;
			}
			break;
		default:
			if (mapCity != null) {
				mapCity.destroyed();
				mapCity = null;
			}
			if (GameActivity.gameActivity.progressView != null) {
				GameActivity.gameActivity.progressView.destroyed();
				GameActivity.gameActivity.progressView = null;
			}
			if (battleView != null) {
				battleView.destroyed();
				battleView = null;
			}
			break;
		}
		System.gc();
	}
	public int getDelayTimeAsScreenSize(long millis) {
		// The cast only narrows the value and applies no scaling; values beyond int range wrap.
		int size = (int) millis;
		return size;
	}

}
