/*
 * Draws an animated login screen on a SurfaceView and overlays it with either a server-selection
 * panel or a role-creation panel. The constructor loads the background bitmaps and builds
 * RefreshFrameThread, and surfaceCreated starts that thread. Each frame the thread calls
 * onDrawBySelf, which draws the layers back to front and then advances the scroll offsets and
 * crane frames through refreshSplitX. Touches are hit-tested against the clickIDs rectangles,
 * which initServerList creates; that call must come before loadRoleCreate or any touch handling.
 * The render thread and the UI thread read and write the same public flags, bitmap map and server
 * list.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quavora.journey.GameActivity;
import com.quavora.service.LoginService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MathUtil;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.util.UserData;
import com.quavora.util.VersionUpdate;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.MainView;
import com.quavora.vo.Login;
import com.quavora.vo.Parameter;
import com.quavora.vo.ServerState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *          登录界面
 * 
 */

public class LoginAnimationSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Columns where scrolling layers 2 and 3 are cut: the part right of the split is drawn at the
	 * left edge and the part left of it fills the right edge, so each layer wraps seamlessly.
	 */
	private int login_layer2_split_x = 0, login_layer3_split_x = 0;
	private Paint paint;
	/**
	 * Crane frames are stored under "login_bg_layer4_crane" plus the crane number plus the frame
	 * number, so crane 2 frame 10 uses the key "login_bg_layer4_crane210".
	 */
	private Map<String, Bitmap> bitmaps = null;
	// 登入界面云
	private int cloudX = 80;
	// 登入界面鹤飞
	private int crane1Index = 1, crane2Index = 3, crane3Index = 5, crane4Index = 7;

	/**
	 * Screen x of the flock; each crane adds its own fixed offset to it, so all four move
	 * together.
	 */
	private int craneX = 0;
	/**
	 * Time in milliseconds of the last crane frame advance; refreshSplitX compares it against the
	 * current time.
	 */
	private long crane_deplay = 0;
	/**
	 * When true, the render thread fills the finished frame with opaque black.
	 */
	public boolean isInputingIdAndPassword = false;
	/**
	 * Role id shown in each of the five on-screen slots; slot index 2 is the large centre figure
	 * and holds selectRoleId.
	 */
	private int[] rolePosition = { 1, 2, 3, 4, 5 };
	public int selectRoleId = 3;
	public boolean isDrawRoleCreateView = false;
	public boolean isDrawServerList = false;
	public boolean isShowAllServer = false;
	public boolean isClickEnterGame = false;
	public boolean isEnterGame = false;
	public List<ServerState> serverList = null;
	/**
	 * Screen-pixel hit rectangles keyed by "serverSelect", "enterGame", server indexes as decimal
	 * strings, or role-creation ids; null until initServerList runs and again after
	 * surfaceDestroyed.
	 */
	public Map<String, RectF> clickIDs;
	public int selectedServer = 0;

	public LoginAnimationSurfaceView(Context context) {
		super(context);
		this.getHolder().addCallback(this);
		// The thread is only created here and is started in surfaceCreated.
		loginThread = new RefreshFrameThread(this.getHolder(), this);
		srcRect = new Rect();
		destRect = new RectF();
		initBitmap();
	}

	private void initBitmap() {
		paint = new Paint();
		paint.setAntiAlias(true);
		bitmaps = new HashMap<String, Bitmap>();
		bitmaps.put("login_bg_layer1", BitmapDecoder.getBitmapOfReduce("login_bg_layer1.png", 800, 480));
		bitmaps.put("login_bg_layer2", BitmapDecoder.getBitmapOfReduce("login_bg_layer2.png", 800, 480, true));
		bitmaps.put("login_bg_layer3", BitmapDecoder.getBitmapOfReduce("login_bg_layer3.png", 1144, 480, true));
		// Each of the four cranes has ten animation frames, numbered 1 to 10 in both the file
		// names and the keys.
		for (int i = 1; i <= 10; i++) {
			bitmaps.put("login_bg_layer4_crane1" + i,
					BitmapDecoder.getBitmapOfReduce("login_1crane" + i + ".png", 48, 50));
		}
		for (int i = 1; i <= 10; i++) {
			bitmaps.put("login_bg_layer4_crane2" + i,
					BitmapDecoder.getBitmapOfReduce("login_2crane" + i + ".png", 88, 92));
		}
		for (int i = 1; i <= 10; i++) {
			bitmaps.put("login_bg_layer4_crane3" + i,
					BitmapDecoder.getBitmapOfReduce("login_3crane" + i + ".png", 33, 35));
		}
		for (int i = 1; i <= 10; i++) {
			bitmaps.put("login_bg_layer4_crane4" + i,
					BitmapDecoder.getBitmapOfReduce("login_4crane" + i + ".png", 69, 72));
		}
		bitmaps.put("login_bg_layer5", BitmapDecoder.getBitmapOfReduce("login_bg_layer5.png", 656, 346));
		bitmaps.put("login_logo", BitmapDecoder.getBitmapOfReduce("login_logo.png", 205, 92));
		bitmaps.put("login_bg_ship", BitmapDecoder.getBitmapOfReduce("login_ship.png", 63, 57));
	}

	/**
	 * Reused by every drawBitmap call, so no rectangles are allocated per draw.
	 */
	public RefreshFrameThread loginThread;
	private Rect srcRect;
	private RectF destRect;

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// A Thread object may be started only once, so the NEW check keeps a recreated surface
		// from starting it again; a thread that has already finished is not restarted.
		if (loginThread.getState() == Thread.State.NEW) {
			loginThread.setFlag(true);
			loginThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// When UserData.isEditable is false, the thread keeps running and the bitmaps are kept.
		if (!UserData.isEditable) {
			return;
		}
		boolean retry = true;
		loginThread.setFlag(false);
		// join is retried until it returns without an exception, so the bitmaps below are recycled
		// only after the render thread has stopped reading them.
		while (retry) {
			try {
				loginThread.join();
				retry = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (Bitmap bitmap : bitmaps.values()) {
			bitmap.recycle();
		}
		bitmaps.clear();
		bitmaps = null;
		clickIDs = null;
		serverList = null;
	}

	public void onDrawBySelf(Canvas canvas) {
		drawBitmap(canvas, bitmaps.get("login_bg_layer1"), 0, 0, paint);
		// The two halves of layer 2 swap places: with a screen width of 800 and a split of 300,
		// bitmap columns 300–800 go to 0–500 and columns 0–300 go to 500–800.
		canvas.drawBitmap(bitmaps.get("login_bg_layer2"), new Rect(login_layer2_split_x, 0, UserData.screenWidth,
				UserData.screenHeight), new Rect(0, 0, UserData.screenWidth - login_layer2_split_x,
				UserData.screenHeight), paint);
		canvas.drawBitmap(bitmaps.get("login_bg_layer2"),
				new Rect(0, 0, login_layer2_split_x, UserData.screenHeight),
				new Rect(UserData.screenWidth - login_layer2_split_x, 0, UserData.screenWidth, UserData.screenHeight),
				paint);

		// Layer 3 wraps at the scaled width of 1144 instead of the screen width, so its right part
		// can extend past the screen edge.
		canvas.drawBitmap(bitmaps.get("login_bg_layer3"), new Rect(login_layer3_split_x, 0,
				GameActivity.gameActivity.getStandardPixel_X(1144), UserData.screenHeight), new Rect(0, 0,
				GameActivity.gameActivity.getStandardPixel_X(1144) - login_layer3_split_x, UserData.screenHeight),
				paint);
		canvas.drawBitmap(bitmaps.get("login_bg_layer3"), new Rect(0, 0, login_layer3_split_x, UserData.screenHeight),
				new Rect(GameActivity.gameActivity.getStandardPixel_X(1144) - login_layer3_split_x, 0,
						GameActivity.gameActivity.getStandardPixel_X(1144), UserData.screenHeight), paint);

		// The frame index chooses which of the ten bitmaps is drawn for each crane.
		drawBitmap(canvas, bitmaps.get("login_bg_layer4_crane2" + crane2Index), craneX,
				GameActivity.gameActivity.getStandardPixel_Y(80), paint);
		drawBitmap(canvas, bitmaps.get("login_bg_layer4_crane1" + crane1Index), craneX
				+ GameActivity.gameActivity.getStandardPixel_X(82), GameActivity.gameActivity.getStandardPixel_Y(140),
				paint);
		drawBitmap(canvas, bitmaps.get("login_bg_layer4_crane4" + crane4Index), craneX
				+ GameActivity.gameActivity.getStandardPixel_X(135), GameActivity.gameActivity.getStandardPixel_Y(90),
				paint);
		drawBitmap(canvas, bitmaps.get("login_bg_layer4_crane3" + crane3Index), craneX
				+ GameActivity.gameActivity.getStandardPixel_X(217), GameActivity.gameActivity.getStandardPixel_Y(74),
				paint);

		drawBitmap(canvas, bitmaps.get("login_bg_layer5"), cloudX,
				GameActivity.gameActivity.getStandardPixel_Y(80), paint);

		drawBitmap(canvas, bitmaps.get("login_logo"), GameActivity.gameActivity.getStandardPixel_X(23),
				GameActivity.gameActivity.getStandardPixel_Y(16), paint);
		drawBitmap(canvas, bitmaps.get("login_bg_ship"), GameActivity.gameActivity.getStandardPixel_X(627),
				GameActivity.gameActivity.getStandardPixel_Y(420), paint);
		// Offsets advance after drawing, so each frame shows the values computed during the
		// previous frame.
		refreshSplitX();
		// The server list wins when both panel flags are set, so a caller that switches to role
		// creation must also clear isDrawServerList.
		if (isDrawServerList) {
			drawServerList(canvas);
		} else if (isDrawRoleCreateView) {
			drawRoleCreate(canvas);
		}
	}

	private void refreshSplitX() {
		// Layer 2 moves one scaled pixel per frame and wraps to 0 after passing 799; layer 3 moves
		// two per frame and wraps after 1142, so the speed depends on the frame rate.
		login_layer2_split_x = login_layer2_split_x > GameActivity.gameActivity.getStandardPixel_X(799) ? 0
				: login_layer2_split_x + GameActivity.gameActivity.getStandardPixel_X(1);
		login_layer3_split_x = login_layer3_split_x <= GameActivity.gameActivity.getStandardPixel_X(1142) ? login_layer3_split_x
				+ GameActivity.gameActivity.getStandardPixel_X(2) : 0;

		// The cloud drifts left and jumps to the right screen edge once it has moved more than its
		// 656-pixel width off the left side.
		cloudX = cloudX < -GameActivity.gameActivity.getStandardPixel_X(656) ? UserData.screenWidth : cloudX
				- GameActivity.gameActivity.getStandardPixel_X(1);

		// The cranes move right three scaled pixels per frame and restart at scaled x -400 once
		// past the right edge.
		craneX = craneX > UserData.screenWidth ? GameActivity.gameActivity.getStandardPixel_X(-400) : craneX
				+ GameActivity.gameActivity.getStandardPixel_X(3);

		// 鹤的动画播放
		long currentTime = System.currentTimeMillis();
		// Crane frames advance on a time basis, at most once every 80 ms. Index 10 wraps to 1, and
		// the starting frames 1, 3, 5 and 7 keep the wings out of step.
		if (currentTime - crane_deplay >= 80) {
			crane1Index = (crane1Index > 9) ? 1 : crane1Index + 1;
			crane2Index = (crane2Index > 9) ? 1 : crane2Index + 1;
			crane3Index = (crane3Index > 9) ? 1 : crane3Index + 1;
			crane4Index = (crane4Index > 9) ? 1 : crane4Index + 1;
			crane_deplay = currentTime;
		}
	}

	/**
	 * Loads a bitmap under id and converts design coordinates to screen pixels; the right edge is
	 * the converted x plus the converted width, e.g. standard(335) + standard(123). A click
	 * rectangle is registered only when isListener is true, and that needs clickIDs to be
	 * non-null.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int width, int height, boolean isListener) {
		bitmaps.put(id, BitmapDecoder.getBitmapOfReduce(bitMapname, width, height));
		RectF rectF = new RectF(getStandardXY(x, true), getStandardXY(y, false), getStandardXY(x, true)
				+ getStandardXY(width, true), getStandardXY(y, false) + getStandardXY(height, false));
		if (isListener) {
			clickIDs.put(id, rectF);
		}
	}

	@SuppressLint("UseSparseArrays")
	public void loadRoleCreate() {
		MainView.iflogin = false;
		// Clearing removes the server-list hit areas so taps reach only the role widgets; clickIDs
		// must already exist, which initServerList ensures.
		clickIDs.clear();
		initImageView("fight_get_title_bg.png", "title", 323, 31, 144, 24, false);
		initImageView("login_txt4.png", "login_txt4", 352, 34, 84, 18, false);
		initImageView("login_bg1.png", "login_bg1", 1, 164, 799, 314, false);
		initImageView("login_role1.png", "role1", 134, 230, 70, 110, true);
		initImageView("login_role2.png", "role2", 206, 187, 70, 110, true);
		initImageView("role_Body3.png", "role3", 336, 94, 103, 179, true);
		initImageView("login_role4.png", "role4", 500, 184, 70, 110, true);
		initImageView("login_role5.png", "role5", 600, 246, 70, 110, true);
		initImageView("login_txtinput.png", "login_txtinput", 258, 330, 52, 41, false);
		initImageView("login_btnbg.png", "createbg", 335, 410, 123, 46, true);
		initImageView("login_txt3.png", "createtxt", 355, 422, 86, 19, true);
		initImageView("login_intro3.png", "intro", 655, 22, 123, 193, false);
		isDrawRoleCreateView = true;

	}

	/**
	 * Uses the same design positions as loadRoleCreate, so the drawn images line up with their hit
	 * rectangles.
	 */
	public void drawRoleCreate(Canvas canvas) {
		drawBitmap(canvas, bitmaps.get("title"), getStandardXY(323, true), getStandardXY(31, false), paint);
		drawBitmap(canvas, bitmaps.get("login_txt4"), getStandardXY(352, true), getStandardXY(34, false), paint);
		drawBitmap(canvas, bitmaps.get("login_bg1"), getStandardXY(1, true), getStandardXY(164, false), paint);
		drawBitmap(canvas, bitmaps.get("role1"), getStandardXY(134, true), getStandardXY(230, false), paint);
		drawBitmap(canvas, bitmaps.get("role2"), getStandardXY(206, true), getStandardXY(187, false), paint);
		drawBitmap(canvas, bitmaps.get("role3"), getStandardXY(336, true), getStandardXY(94, false), paint);
		drawBitmap(canvas, bitmaps.get("role4"), getStandardXY(500, true), getStandardXY(184, false), paint);
		drawBitmap(canvas, bitmaps.get("role5"), getStandardXY(600, true), getStandardXY(246, false), paint);
		drawBitmap(canvas, bitmaps.get("login_txtinput"), getStandardXY(258, true), getStandardXY(330, false), paint);
		drawBitmap(canvas, bitmaps.get("createbg"), getStandardXY(335, true), getStandardXY(410, false), paint);
		drawBitmap(canvas, bitmaps.get("createtxt"), getStandardXY(355, true), getStandardXY(422, false), paint);
		drawBitmap(canvas, bitmaps.get("intro"), getStandardXY(655, true), getStandardXY(22, false), paint);
	}

	public void onTouchAction(float x, float y) {
		String id = "-1";
		// The first rectangle containing the point wins, in HashMap iteration order; "-1" means
		// nothing was hit.
		for (Map.Entry<String, RectF> entry : clickIDs.entrySet()) {
			if (entry.getValue().contains(x, y)) {
				id = entry.getKey();
				break;
			}
		}
		if (id.equals("-1")) {
			return;
		}
		if (isDrawServerList) {
			if (id.equals("serverSelect")) {
				// 展开服务器选项：展开／收起
				if (isShowAllServer) {
					isShowAllServer = false;
				} else {
					isShowAllServer = true;
				}
			} else if (id.equals("enterGame")) {// 进入游戏
				// A tap on the start area while the list is expanded only collapses the list and
				// selects the last server.
				if (isShowAllServer) {// 展开服务器选区时，关闭展开，并默认选择最后一个
					isShowAllServer = false;
					selectedServer = serverList.size() - 1;
				} else {// 收起时，直接进入游戏
					// isEnterGame blocks repeated sends; here it is reset only on the failure
					// paths.
					if (isEnterGame) {
						return;
					}
					// Cleared so the start button is drawn dark again after the press.
					isClickEnterGame = false;
					String checkResult = checkServerState();
					if (checkResult == null) {
						isEnterGame = true;
						// No character exists on this server, so the locally stored user data is
						// cleared before entering.
						if (serverList.get(selectedServer).getUserName() == null) {
							VersionUpdate up = new VersionUpdate();
							up.clearUserData();
						}
						LoginService loginService = new LoginService();
						// The enterGame message is sent only if updateServerMessage succeeds for
						// the chosen server's number and URL; after that the server panel is
						// hidden.
						if (loginService.updateServerMessage(getCurrentServer().getServerNumber(), getCurrentServer()
								.getServerUrl())) {
							Parameter parameter = new Parameter();
							parameter.setPara1(getCurrentServer().getServerNumber());
							SoapUtil.sendMessageWithThread(ModelDriven.ConvertToSendObject("ServerManagerAction",
									"enterGame", parameter));
							isDrawServerList = false;
						} else {
							isEnterGame = false;
							ConfirmDialogView.showMessage("进入游戏失败，请稍后重试.", null, 0);
						}
					} else {
						isEnterGame = false;
						ConfirmDialogView.showMessage(checkResult, null, 0);
					}
				}
			} else {
				// Numeric ids are row indexes from initServerList. The rows stay registered while
				// collapsed, so a row tap counts only when the list is expanded.
				if (isShowAllServer && MathUtil.isNumeric(id)) {
					isShowAllServer = false;
					selectedServer = Integer.valueOf(id);
				}
			}
		}
		// This check is separate from the one above, so both panels' ids are tested; role3 has a
		// hit rectangle but no handling, and the create button sends message 7 to the game
		// handler.
		if (isDrawRoleCreateView) {
			if (id.equals("role1")) {
				updateSelectRole(1);
			} else if (id.equals("role2")) {
				updateSelectRole(2);
			} else if (id.equals("role4")) {
				updateSelectRole(4);
			} else if (id.equals("role5")) {
				updateSelectRole(5);
			} else if (id.equals("createbg") || id.equals("createtxt")) {
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(7);
			}
		}
	}

	/**
	 * Swaps the tapped slot's role with the centre role. From {1,2,3,4,5} with selectRoleId 3,
	 * tapping slot 1 shows body 1 in the centre, small role 3 in slot 1 and intro 1, giving
	 * {3,2,1,4,5} and selectRoleId 1. The position must be between 1 and 5.
	 */
	public void updateSelectRole(int position) {
		int clickRoleId = rolePosition[position - 1];
		bitmaps.put("role3", BitmapDecoder.getBitmapOfReduce("role_Body" + clickRoleId + ".png", 103, 179));
		bitmaps.put("role" + position,
				BitmapDecoder.getBitmapOfReduce("login_role" + selectRoleId + ".png", 70, 110));
		bitmaps.put("intro", BitmapDecoder.getBitmapOfReduce("login_intro" + clickRoleId + ".png", 123, 193));
		rolePosition[2] = clickRoleId;
		rolePosition[position - 1] = selectRoleId;
		selectRoleId = clickRoleId;
	}

	public void initServerList(List<ServerState> serverList) {
		this.serverList = serverList;
		// A new map replaces any previous hit rectangles.
		clickIDs = new HashMap<String, RectF>();
		bitmaps.put("server_bg_bottom", BitmapDecoder.getBitmapOfReduce("server_bg_bottom.png", 388, 21));
		bitmaps.put("server_bg_top", BitmapDecoder.getBitmapOfReduce("server_bg_top.png", 388, 21));
		bitmaps.put("server_border_left", BitmapDecoder.getBitmapOfReduce("server_border_left.png", 19, 323));
		bitmaps.put("server_border_right", BitmapDecoder.getBitmapOfReduce("server_border_right.png", 19, 323));
		bitmaps.put("server_tile", BitmapDecoder.getBitmapOfReduce("server_tile.png", 350, 323));
		bitmaps.put("server_select", BitmapDecoder.getBitmapOfReduce("server_select.png", 332, 32));
		bitmaps.put("server_selected", BitmapDecoder.getBitmapOfReduce("server_selected.png", 332, 32));
		bitmaps.put("server_start_dark", BitmapDecoder.getBitmapOfReduce("server_start_dark.png", 200, 80));
		bitmaps.put("server_start_light", BitmapDecoder.getBitmapOfReduce("server_start_light.png", 200, 80));
		// 服务器选择Range
		RectF perServerRange = new RectF(getStandardXY(235, true), getStandardXY(138, false), getStandardXY(582, true),
				getStandardXY(173, false));
		clickIDs.put("serverSelect", perServerRange);
		// 默认选中本地记录的服务器
		LoginService loginService = new LoginService();
		Login localserver = loginService.queryServerMessage();
		// Rows start at design y 182 and are spaced 43 apart with a height of 25, matching the
		// text baselines from 201 in drawServerList.
		int initY = 182;
		for (int i = 0; i < serverList.size(); i++) {
			RectF perServerRange1 = new RectF(getStandardXY(235, true), getStandardXY(initY, false), getStandardXY(582,
					true), getStandardXY(initY + 25, false));
			clickIDs.put(String.valueOf(i), perServerRange1);
			// The last server whose number equals the locally stored userId is selected; if none
			// matches, selectedServer keeps its previous value.
			if (serverList.get(i).getServerNumber().equals(localserver.getUserId())) {
				selectedServer = i;
			}
			initY += 43;
		}
		RectF perServerRange1 = new RectF(getStandardXY(315, true), getStandardXY(352, false), getStandardXY(515, true),
				getStandardXY(432, false));
		clickIDs.put("enterGame", perServerRange1);
	}

	public void drawServerList(Canvas canvas) {
		int initX = 203;
		int initY = 60;
		drawBitmap(canvas, bitmaps.get("server_bg_top"), getStandardXY(initX, true), getStandardXY(initY, false), paint);
		drawBitmap(canvas, bitmaps.get("server_border_left"), getStandardXY(initX, true), getStandardXY(81, false),
				paint);
		drawBitmap(canvas, bitmaps.get("server_tile"), getStandardXY(222, true), getStandardXY(81, false), paint);
		drawBitmap(canvas, bitmaps.get("server_border_right"), getStandardXY(572, true), getStandardXY(81, false),
				paint);
		drawBitmap(canvas, bitmaps.get("server_bg_bottom"), getStandardXY(initX, true), getStandardXY(404, false),
				paint);
		drawBitmap(canvas, bitmaps.get("server_select"), getStandardXY(234, true), getStandardXY(85, false), paint);
		canvas.save();
		// Text sizes are given in dip and converted to pixels through getTextSize.
		paint.setTextSize(getTextSize(14.5f));
		initY = 161;
		// 服务器名字
		paint.setColor(getColorAsTalkType(1));
		canvas.drawText(getCurrentServer().getServerName(), getStandardXY(237, true), getStandardXY(initY, false), paint);
		// 服务器昵称
		paint.setColor(getColorAsTalkType(2));
		canvas.drawText(getCurrentServer().getServerNickname(), getStandardXY(286, true), getStandardXY(initY, false),
				paint);
		// 服务器状态
		String state = getServerState(getCurrentServer(), true);
		// getServerState returns "label@color", where the colour is a signed decimal int;
		// 0xff00ff00, for example, is written as -16711936, which Integer.valueOf parses back.
		paint.setColor(Integer.valueOf(state.split("@")[1]));
		canvas.drawText(state.split("@")[0], getStandardXY(377, true), getStandardXY(initY, false), paint);
		// -1 is 0xffffffff, opaque white.
		paint.setColor(-1);
		paint.setTextSize(getTextSize(14));
		canvas.drawText("点击选区", getStandardXY(466, true), getStandardXY(initY, false), paint);
		paint.setTextSize(getTextSize(14.5f));
		if (isShowAllServer) {
			initY = 201;
			for (ServerState server : serverList) {
				// 服务器名字
				paint.setColor(getColorAsTalkType(1));
				canvas.drawText(server.getServerName(), getStandardXY(237, true), getStandardXY(initY, false), paint);
				// 服务器昵称
				paint.setColor(getColorAsTalkType(2));
				canvas.drawText(server.getServerNickname(), getStandardXY(286, true), getStandardXY(initY, false),
						paint);
				// 服务器状态
				state = getServerState(server, false);
				paint.setColor(Integer.valueOf(state.split("@")[1]));
				canvas.drawText(state.split("@")[0], getStandardXY(377, true), getStandardXY(initY, false), paint);
				// 上次登陆角色名字
				paint.setColor(-1);
				canvas.drawText(server.getUserName() == null ? "没有角色" : server.getUserName(),
						getStandardXY(466, true), getStandardXY(initY, false), paint);
				initY += 43;
			}
		} else {
			// The light button shows from ACTION_DOWN on the start area until onTouchAction clears
			// the flag.
			if (isClickEnterGame) {
				drawBitmap(canvas, bitmaps.get("server_start_light"), getStandardXY(300, true),
						getStandardXY(336, false), paint);
			} else {
				drawBitmap(canvas, bitmaps.get("server_start_dark"), getStandardXY(300, true),
						getStandardXY(336, false), paint);
			}
		}
		canvas.restore();
	}

	/**
	 * Maintenance (state 2) is checked first; the current server is otherwise labelled recent
	 * whatever its load. Other servers are rated by load: 300 of 500 is 60 and rates good, 61 to
	 * 89 rates crowded, and 450 of 500 is 90 and rates full. A zero limit gives Infinity, which
	 * rates full, or NaN when there are also zero players, which rates good.
	 */
	public String getServerState(ServerState serverState, boolean isCurrentServer) {
		String state = "";
		int stateColor = 0;
		if (serverState.getState() == 2) {
			state = "(维护中)";
			stateColor = 3;
		} else if (isCurrentServer) {
			state = "(最近)";
			stateColor = 7;
		} else {
			Float ratio = serverState.getCurrentPlayers() * 100.0f / serverState.getPlayerLimit();
			if (ratio.intValue() <= 60) {
				state = "(良好)";
				stateColor = 4;
			} else if (ratio.intValue() > 60 && ratio.intValue() < 90) {
				state = "(拥挤)";
				stateColor = 5;
			} else {
				state = "(爆满)";
				stateColor = 6;
			}
		}
		return state + "@" + getColorAsTalkType(stateColor);
	}

	/**
	 * Positions 5 and 7 give the same yellow, and any unmatched position, including 0, gives
	 * opaque red.
	 */
	public int getColorAsTalkType(int position) {
		int color = 0xffff0000;
		switch (position) {
		case 1:
			color = 0xffffffff;
			break;
		case 2:
			color = Color.parseColor("#00effe");
			break;
		case 3:
			color = Color.parseColor("#00BFFF");
			break;
		case 4:
			color = Color.parseColor("#00FF00");
			break;
		case 5:
			color = Color.parseColor("#fff600");
			break;
		case 6:
			color = Color.parseColor("#ff0000");
			break;
		case 7:
			color = Color.parseColor("#fff600");
			break;
		}
		return color;
	}

	/**
	 * Throws IndexOutOfBoundsException when the list is empty or the index is out of range.
	 */
	public ServerState getCurrentServer() {
		return serverList.get(selectedServer);
	}

	/**
	 * A null result means entry is allowed. For a server with no character, the closed-test
	 * message for state 0 replaces the registration-full message because it is checked second.
	 */
	public String checkServerState() {
		String result = null;
		ServerState serverState = getCurrentServer();
		if (serverState.getState() == 2) {
			result = "服务器维护中，请稍后进入游戏.";
		} else {
			// 登陆帐号是否存在
			if (serverState.getUserName() == null) {
				if (serverState.getRegisterPlayers() >= serverState.getRegisterLimit()) {
					result = "服务器注册人数已满.";
				}
				if (serverState.getState() == 0) {
					result = "封测期间限制账号登陆，请关注下次开放注册活动通知，谢谢！";
				}
			} else {
				if (serverState.getCurrentPlayers() >= serverState.getPlayerLimit()) {
					result = "服务器在线数已满,请稍候进入游戏";
				}
			}
		}
		return result;
	}

	class RefreshFrameThread extends Thread {
		private Canvas canvas;
		/**
		 * A 40 ms pause between frames, plus drawing time, gives at most about 25 frames per
		 * second while editable.
		 */
		private int sleepSpan = 40;
		private SurfaceHolder surfaceHolder = null;
		private boolean flag = false;

		public RefreshFrameThread(SurfaceHolder surfaceHolder, LoginAnimationSurfaceView dm) {
			this.surfaceHolder = surfaceHolder;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			// The dirty rectangle covers the whole screen and is computed once, when the thread
			// starts.
			Rect destRect = new Rect(0, 0, UserData.screenWidth, UserData.screenHeight);
			while (flag) {
				try {
					canvas = surfaceHolder.lockCanvas(destRect);
					synchronized (surfaceHolder) {
						if (canvas != null) {
							onDrawBySelf(canvas);
							if (isInputingIdAndPassword) {
								canvas.drawColor(0xff000000);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Posting the canvas in finally releases the surface lock even when drawing
					// throws.
					if (canvas != null)
						surfaceHolder.unlockCanvasAndPost(canvas);
				}
				try {
					// When UserData.isEditable is false, the screen is redrawn only every 2
					// seconds.
					if (UserData.isEditable) {
						Thread.sleep(sleepSpan);
					} else {
						Thread.sleep(2000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The source is the whole bitmap; the destination size is scaled by the screen coefficients
	 * and rounded up, so a 48-pixel width at a coefficient of 1.5 becomes 72.
	 */
	public void drawBitmap(Canvas canvas, Bitmap bitmap, float pointX, float pointY, Paint paint) {
		// 原图的大小
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		destRect.set(pointX, pointY, getScaleXY(bitmap.getWidth(), true) + pointX,
				getScaleXY(bitmap.getHeight(), false) + pointY);
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
	}

	public int getStandardXY(float value, boolean isX) {
		return isX ? GameActivity.gameActivity.getStandardPixel_X(value) : GameActivity.gameActivity
				.getStandardPixel_Y(value);
	}

	public int getScaleXY(double value, boolean isX) {
		// Math.ceil rounds up, so 1.5 × 33 = 49.5 becomes 50.
		return isX ? (int) Math.ceil(UserData.x_Coefficient * value) : (int) Math.ceil(UserData.y_Coefficient * value);
	}

	public float getTextSize(float size) {
		return GameActivity.gameActivity.getRawSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored unless one of the two panels is shown.
		if (!(isDrawRoleCreateView || isDrawServerList)) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN only lights the start button, and only while the list is collapsed; the
			// action itself runs on ACTION_UP.
			if ((!isShowAllServer) && isDrawServerList) {
				// Raw screen coordinates are compared with the rectangles, and the "enterGame"
				// rectangle exists only after initServerList has run.
				if (clickIDs.get("enterGame").contains(event.getRawX(), event.getRawY())) {
					isClickEnterGame = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			onTouchAction(event.getRawX(), event.getRawY());
			break;
		// Moves and all other actions are not consumed.
		default:
			return false;
		}
		return true;
	}

}
