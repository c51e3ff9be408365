/*
 * Builds a popup layer of image and text views for shaking a money tree, decides from a stored
 * activity record whether the shake button is active, and draws a short coin animation followed by
 * a result panel. The constructor must call initMoneyTree before updateMoneyTree, because every
 * update looks up views in the "moneytree" layer that initMoneyTree registers. Touches on view ids
 * either swap pressed-state images, close the UI, open another layout, or send a rockOnceNow
 * request. Each onDraw calls rockMoneyTree, which reads and advances the coin frame numbers kept
 * in frameParameter and switches between isShowAnimation and isShowMoney.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MathUtil;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇钱树窗口
 */
public class MoneyTreeLayout extends UILayout {

	public Users localuser = null;// 当前用户信息
	public UserActivityData userAD = null;// 行为信息表
	public UserService us = null;// 用户服务
	public int nowLv = 0;// 等级
	/**
	 * Holds the silver amount for one shake; nothing in this class reads or writes it after it is
	 * set to 0.
	 */
	public int nowMoney = 0;// 当前摇树可获得银币
	public int number = 0;
	/**
	 * Set by updateMoneyTree when the record allows a shake, and cleared by every rockOnceNow
	 * call, so it gates whether a request is sent.
	 */
	public boolean isRock = false;
	/**摇钱树动画相关*/
	public boolean isShowAnimation = false,isShowMoney = false;
	/**
	 * Both are System.currentTimeMillis values. lastTime limits frame changes to one per 200 ms.
	 * runStartTime must be set to the current time whenever isShowAnimation is turned on; a value
	 * of 0 makes the 2000 ms check pass at once and ends the animation on its first draw.
	 */
	public long lastTime = 0,runStartTime = 0;
	/**
	 * Eight bitmaps whose list order is fixed by initFrameParameter: 0 to 2 are the coin frames, 3
	 * the tree, 4 the panel background, 5 the line, 6 and 7 the two labels. This class owns them
	 * and releases them in recycle.
	 */
	private List<Bitmap> moneyTreeFrames;
	/**
	 * Keys "1" to "5" hold each coin's current frame number (1 to 3). Keys "h1" to "h3" hold the
	 * device Y for each frame number. The other keys hold device positions, plus "rockMoney" for
	 * the amount shown on the result panel.
	 */
	public Map<String, Integer> frameParameter;
	
	public MoneyTreeLayout() {
		super();
		uiType = "MoneyTreeLayout";
		// Builds and adds the layer first; updateMoneyTree below would otherwise fail its view
		// lookups.
		initMoneyTree();
		us = new UserService();
		localuser = us.queryAllUser();// 当前用户信息
		updateMoneyTree();
	}

	/**
	 * 初始化摇钱树窗口
	 */
	public void initMoneyTree() {
		// The id "moneytree" is the layerid that every updateImageView and updateTextView call in
		// this class passes.
		Layer layer = new Layer();// 新建摇钱树图层
		layer.setId("moneytree");
		// 背景
		initImageView("gang_bg.png", null, 205, 84, 353, 400, layer);
		initImageView("gang_border2.png", null, 198, 72, 73, 76, layer);
		initImageView("gang_border6u.png", null, 278, 84, 4, 258, layer);
		initImageView("gang_border1.png", null, 539, 72, 73, 76, layer);
		initImageView("gang_border5l.png", null, 205, 141, 285, 4, layer);
		initImageView("gang_border5r.png", null, 605, 141, 285, 4, layer);
		initImageView("gang_border4.png", null, 205, 421, 17, 18, layer);
		initImageView("gang_border3.png", null, 589, 421, 17, 18, layer);
		initImageView("gang_border6d.png", null, 219, 437, 4, 378, layer);
		initImageView("backpack_On.png", null, 358, 75, 28, 107, layer);
		// 摇钱树
		initImageView("bonus_title2.png", null, 373, 77, 19, 79, layer);
		// 签到按钮
		initImageView("bonus_btn0.png", "btn_qiandao_bg", 220, 118, 63, 108, layer);
		// Each button has a background and a label view with separate ids, and OnTouchMethod
		// accepts either id, so a tap on the label counts as a tap on the button.
		initImageView("bonus_txt3.png", "btn_qiandao", 233, 138, 21, 79, layer);
		// 砸蛋按钮
		initImageView("bonus_btn0.png", "btn_zadan_bg", 220, 188, 63, 108, layer);
		initImageView("bonus_txt4.png", "btn_zadan", 244, 208, 21, 60, layer);
		// 摇树按钮
		initImageView("bonus_btn1.png", "btn_yaoshu_bg", 220, 258, 63, 108, layer);
		initImageView("bonus_txt5.png", "btn_yaoshu", 244, 278, 21, 60, layer);
		// 摇钱树背景图片
		initImageView("gang_bg1_fu1.png", null, 335, 118, 314, 255, layer);
		initImageView("opt_map_lu.png", null, 333, 116, 16, 16, layer);
		initImageView("opt_map_u.png", null, 349, 116, 16, 228, layer);
		initImageView("opt_map_ru.png", null, 577, 116, 16, 16, layer);
		initImageView("opt_map_l.png", null, 333, 122, 292, 16, layer);
		initImageView("opt_map_r.png", null, 577, 122, 292, 16, layer);
		initImageView("opt_map_ld.png", null, 333, 414, 16, 16, layer);
		initImageView("opt_map_rd.png", null, 577, 414, 16, 16, layer);
		initImageView("opt_map_d.png", null, 349, 414, 16, 228, layer);
		// 摇钱按钮
		initImageView("bonus_btn0.png", "btn_rock_bg", 412, 300, 63, 108, true, layer);
		// These overloads set visibility to true explicitly; the layout's other views leave
		// visibility at the ImageView default.
		initImageView("bonus_txt10.png", "btn_rock", 436, 320, 21, 60, true, layer);	
		// 提示文字
		initTextView("再次摇钱需要花费2金币。",
				"txt_1", 335, 357, 50, 250, Color.YELLOW, 12, 0,false, layer);
		// txt_1 above goes through the gravity overload with visibility false, so it stays hidden
		// until updateMoneyTree shows it on a same-day record. txt_2 goes through the font-size
		// overload and is shown from the start.
		initTextView("免费摇完，可花2金币再摇。等级越高获得的银两越多。",
				"txt_2", 350, 385, 50, 225, Color.WHITE, 10, true, layer);
		// 关闭按钮
		initImageView("btn_closeup.png", "mt_close", 582, 74, 52, 53, layer);
		addLayer(layer);
		// Loads the animation bitmaps and position table after the layer exists; rockMoneyTree
		// needs both on the first draw.
		initFrameParameter();
	}
	
	/**
	 * 更新摇钱树
	 */
	@SuppressLint("SimpleDateFormat")
	public void updateMoneyTree() {
		// 免费摇钱时间
		UserActivityDataService uads = new UserActivityDataService();
		// In a type "3" record, expandParameter holds the date of the last shake as yyyy-MM-dd,
		// and value holds that day's shake count as a decimal string.
		userAD = uads.queryUserActivityDataAsType("3");

		// 判断领取免费时间是否超过当前时间
		try {
			// An empty date means no shake has been recorded. A null record or null date throws
			// NullPointerException, because only ParseException is caught.
			if (!userAD.getExpandParameter().equals("")) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Calendar c = Calendar.getInstance(); // 当前日期
				// 获取系统时间的年月日
				int year = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so 1 is added. The date string built from these
				// fields is not zero-padded, and SimpleDateFormat still parses it.
				int month = c.get(Calendar.MONTH) + 1;
				// Rebuilding today's date through the same formatter drops the time of day, so
				// both Dates are midnight and can be compared with == for the same day.
				int date = c.get(Calendar.DAY_OF_MONTH);
				// 领取免费时间
				Date yqDate = df.parse(userAD.getExpandParameter());
				// 当前日期
				Date nowDate = df.parse(year + "-" + month + "-" + date);
				// 过期
				if (yqDate.getTime() < nowDate.getTime()) {
					// The last shake was on an earlier day, so the count is treated as reset. The
					// button is enabled, and txt_1 keeps its previous text and visibility.
					updateImageView("btn_rock", -1, -1, -1, -1, "bonus_txt10.png", true, "moneytree");
					isRock = true;
				} else if (yqDate.getTime() == nowDate.getTime()) {
					// 未超过免费次数
					if (Integer.parseInt(userAD.getValue()) < 2) {
						// Count 0 or 1: the shake is still free.
						updateImageView("btn_rock", -1, -1, -1, -1, "bonus_txt10.png", true, "moneytree");
						updateTextView("txt_1", -1, -1, -1, -1, null, "每天2次免费摇树", true, "moneytree");
						isRock = true;
					} else if (Integer.parseInt(userAD.getValue()) >= 2
							&& Integer.parseInt(userAD.getValue()) < 5) {
						// Count 2 to 4, for example 3: the shake is still allowed, and the hint
						// says it costs 2 gold.
						updateImageView("btn_rock", -1, -1, -1, -1, "bonus_txt10.png", true, "moneytree");
						updateTextView("txt_1", -1, -1, -1, -1, null, "再次摇需要2金币", true, "moneytree");
						isRock = true;
					} else if (Integer.parseInt(userAD.getValue()) >= 5) {// 超过次数
						// Count 5 or more: the disabled label image is shown and isRock is
						// cleared. A stored date later than today matches no branch and leaves
						// isRock unchanged.
						updateImageView("btn_rock", -1, -1, -1, -1, "bonus_txt100.png", true,	"moneytree");
						updateTextView("txt_1", -1, -1, -1, -1, null, "每天5次，今日已摇完", true,"moneytree");
						isRock = false;
					}
				}
			} else {
				// 还未领取过
				updateImageView("btn_rock", -1, -1, -1, -1, "bonus_txt10.png", true, "moneytree");
				isRock = true;
			}
		} catch (ParseException e) {
			// If the date cannot be parsed, the exception is printed and the button and isRock
			// keep their current state.
			e.printStackTrace();
		}
	}

	/**
	 * 立即摇钱树
	 */
	public void rockOnceNow() {
		Parameter parameter = new Parameter();
		// Sends the request only when isRock is true. Message 14 goes to the activity's handler
		// right after the server message.
		if (isRock) {
			parameter.setPara1(UserData.userId);// 请求用户ID
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","rockOnceNow",	parameter));
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
		}
		// Cleared even when nothing was sent, so repeated taps send nothing until isRock is set
		// again; in this class only updateMoneyTree sets it.
		isRock = false;
	}

	/**
	 * 绘制图片
	 * 
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param visibility
	 */
	public void initImageView(String bitMapname, String id, float x, float y,int height, int width, boolean visibility,Layer layer) {
		// Unlike the other image overload, this one also applies visibility.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		// The view joins the layer in call order, which is the order of the init calls in
		// initMoneyTree.
		layer.addView(imageView);
	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 *            名称
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontSize
	 * @param gravity
	 * @param visibility
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color,int fontSize, int gravity, boolean visibility, Layer layer) {
		// The six text overloads differ only in which of font size, gravity and visibility they
		// set; any property not set keeps the TextView default.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param visibility
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y,int height, int width, int color, boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 *            名称
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontsize
	 *            字体大小
	 * @param visibility
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y,int height, int width, int color, int fontsize,boolean visibility, Layer layer) {
		// Font size and visibility without gravity; txt_2 uses this overload.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * 绘制图片
	 * 
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 */
	public void initImageView(String bitMapname, String id, float x, float y,int height, int width, Layer layer) {
		// Leaves visibility at the ImageView default.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y,int height, int width, int color,Layer layer) {
		// Width is set before height here, unlike the other overloads; each setter is independent,
		// so the order has no effect.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);

	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 *            名称
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontSize
	 *            字体大小
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y,int height, int width, int color, int fontSize,Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}

	/**
	 * 绘制文本
	 * 
	 * @param textname
	 *            名称
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontSize
	 *            字体大小
	 * @param gravity
	 * @param layer
	 */
	public void initTextView(String textname, String id, float x, float y,int height, int width, int color, int fontSize, int gravity,Layer layer) {
		// Sets gravity but not visibility.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		layer.addView(textView);
	}

	/**
	 * 更新图片
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param bitMapName
	 * @param visibility
	 * @param layerid
	 */
	public void updateImageView(String id, float x, float y, int height,int width, String bitMapName, boolean visibility,String layerid) {
		// Finds the layer by layerid, then the view by id. An unknown id gives null and the first
		// setter throws. The value -1 in a numeric argument means "keep the current value".
		ImageView imageView = (ImageView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			imageView.setX(x);
		}
		if (y != -1) {
			imageView.setY(y);
		}
		if (height != -1) {
			imageView.setHeight(height);
		}
		if (width != -1) {
			imageView.setWidth(width);
		}
		if (bitMapName != null) {
			// Image changes go through setNewBitMapName, while the init methods use setBitMapName.
			imageView.setNewBitMapName(bitMapName);
		}
		// Visibility is always applied, so callers must pass the state they want even when they
		// only change the image.
		imageView.setVisibility(visibility);
		// Passes the changed view to the inherited setImageView; updateTextView makes no matching
		// call.
		setImageView(imageView);
	}

	/**
	 * 更新文本
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param text
	 * @param visibility
	 * @param layerid
	 */
	public void updateTextView(String id, float x, float y, int height,int width, String color, String text, boolean visibility,String layerid) {
		// Follows the same lookup and -1 rules as updateImageView.
		TextView textView = (TextView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			textView.setX(x);
		}
		if (y != -1) {
			textView.setY(y);
		}
		if (height != -1) {
			textView.setHeight(height);
		}
		if (width != -1) {
			textView.setWidth(width);
		}
		if (color != null) {
			// The color must be a decimal int string. For example, "-256" parses to Color.YELLOW
			// (0xFFFFFF00), while "#FFFF00" throws NumberFormatException.
			textView.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			textView.setText(text);
		}
		textView.setVisibility(visibility);
	}

	/**
	 * 判断点击位置的图片id.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Hit-testing uses raw screen coordinates; null means the touch hit no view with an id.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if (viewIdData != null) {
			// Actions happen on release. ACTION_DOWN below only swaps in pressed images.
			if (event.getAction()==MotionEvent.ACTION_UP) {	
				if (viewIdData.getId().equals("mt_close")) {
					// The close button's pressed image is not reset, because the layout is closed.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				} else if (viewIdData.getId().equals("btn_qiandao_bg")
						|| viewIdData.getId().equals("btn_qiandao")) {
					// 转到每日签到
					GameActivity.gameActivity.uiView.gameFrame.setUI(new CheckInEverydayLayout()); 
				} else if (viewIdData.getId().equals("btn_zadan_bg")
						|| viewIdData.getId().equals("btn_zadan")) {
					// 转到砸蛋功能
					GameActivity.gameActivity.uiView.gameFrame.setUI(new BreakEggLayout());
				} else if (viewIdData.getId().equals("btn_rock_bg")// 摇钱树
						|| viewIdData.getId().equals("btn_rock")) {
					// Restores the unpressed background set at start-up, then tries the shake;
					// rockOnceNow itself checks isRock.
					updateImageView("btn_rock_bg", -1, -1, -1, -1, "bonus_btn0.png", true, "moneytree");
					rockOnceNow(); // 立即摇钱
				}
			} else if (event.getAction()==MotionEvent.ACTION_DOWN) {
				if (viewIdData.getId().equals("mt_close")) {
					// Pressed look only. The matching release closes the layout.
					updateImageView("mt_close", -1, -1, -1,-1, "btn_closedown.png", true, "moneytree");
				}
				if (viewIdData.getId().equals("btn_rock_bg")// 摇钱树
						|| viewIdData.getId().equals("btn_rock")) {
					updateImageView("btn_rock_bg", -1, -1, -1, -1, "bonus_btn1.png", true, "moneytree");
				}
			}
		}
	}
	
	@Override
	public void recycle() {
		// Super's resources are released first, then the animation bitmaps. After this, onDraw
		// would fail because moneyTreeFrames is null.
		super.recycle();
		if(moneyTreeFrames != null) {
			for(Bitmap bitmap:moneyTreeFrames) {
				bitmap.recycle();
			}
			moneyTreeFrames.clear();
			// Setting the list to null makes a second recycle call skip the loop.
			moneyTreeFrames = null;
		}
	}
	
	/**
	 * 定义摇钱树Frame参数
	 */
	public void initFrameParameter() {
		// The order of these adds fixes the indexes that getFrameValue and rockMoneyTree use, so
		// new frames must be appended, not inserted.
		moneyTreeFrames = new ArrayList<Bitmap>();
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("money_tree_frame1.png",29, 29)); // 银币小
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("money_tree_frame2.png",29, 29));// 银币中
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("money_tree_frame3.png",29, 29));// 银币大
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("bonus_tree.png",161, 181));		// 摇钱树
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("gang_bg1.png",240, 40));			// 银币界面背景
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("gang_border7u_fu1.png",240, 4));	// 横线
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("bonus_txt8.png",50, 29));			// 获得文字
		moneyTreeFrames.add(BitmapDecoder.getBitmapOfReduce("bonus_txt9.png",50, 29));			// 银币文字
		
		// Coins start on frames 1, 2, 3, 3 and 2, so neighbouring coins are out of step as they
		// cycle.
		frameParameter = new HashMap<String, Integer>();
		frameParameter.put("1", 1); // 银币1的初始值的Frame
		frameParameter.put("2", 2); // 银币2的初始值的Frame
		frameParameter.put("3", 3); // 银币3的初始值的Frame
		frameParameter.put("4", 3); // 银币4的初始值的Frame
		frameParameter.put("5", 2); // 银币5的初始值的Frame
		// Frame number n maps to Y key "hn". Frames 1, 2 and 3 sit at standard Y 227, 249 and 271,
		// so a coin steps down as its frame rises, then jumps back up on the wrap to 1.
		frameParameter.put("h1",    GameActivity.gameActivity
				.getStandardPixel_Y(227)); // 银币1的Y坐标
		frameParameter.put("h2",    GameActivity.gameActivity
				.getStandardPixel_Y(249)); // 银币2的Y坐标
		frameParameter.put("h3",    GameActivity.gameActivity
				.getStandardPixel_Y(271)); // 银币3的Y坐标
		frameParameter.put("treeX",	GameActivity.gameActivity
				.getStandardPixel_X(385)); 	// 摇钱树X
		frameParameter.put("treeY",	GameActivity.gameActivity
				.getStandardPixel_Y(130)); 	// 摇钱树Y
		// Starts at 0. This class never changes it, so the panel shows whatever value has been
		// stored under this key.
		frameParameter.put("rockMoney",0); 	// 得到的钱
		frameParameter.put("backX",	GameActivity.gameActivity
				.getStandardPixel_X(342)); 	// 银币界面背景X
		frameParameter.put("backY",	GameActivity.gameActivity
				.getStandardPixel_Y(202)); 	// 银币界面背景Y
		frameParameter.put("lineUX",	GameActivity.gameActivity
				.getStandardPixel_X(342)); 	// 上横线X
		frameParameter.put("lineUY",	GameActivity.gameActivity
				.getStandardPixel_Y(202)); 	// 上横线Y
		frameParameter.put("lineDX",	GameActivity.gameActivity
				.getStandardPixel_X(342)); 	// 下横线X
		frameParameter.put("lineDY",	GameActivity.gameActivity
				.getStandardPixel_Y(242)); 	// 下横线Y
		frameParameter.put("gotX",	GameActivity.gameActivity
				.getStandardPixel_X(392)); 	// 获得X
		frameParameter.put("gotY",	GameActivity.gameActivity
				.getStandardPixel_Y(212)); 	// 获得Y
		frameParameter.put("moneysX",	GameActivity.gameActivity
				.getStandardPixel_X(498)); 	// 银币X
		frameParameter.put("moneysY",	GameActivity.gameActivity
				.getStandardPixel_Y(212)); 	// 银币Y
	}
	
	/**
	 * 绘制摇钱Frame
	 * @param canvas
	 */
	public void rockMoneyTree(Canvas canvas) {
		// Coins sit at standard X 400, 418, 451, 484 and 502. Coins 2 and 4 are drawn 43 device
		// pixels higher, because the offset is subtracted after conversion.
		if(isShowAnimation){
			// 5个银币
			drawBitmap(canvas, moneyTreeFrames.get(this
					.getFrameValue(1, "getFrame")), this.getFrameValue(400, "getX"), this
					.getFrameValue(1, "getY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(this
					.getFrameValue(2, "getFrame")), this.getFrameValue(418, "getX"), this
					.getFrameValue(2, "getY")-43, paint);
			drawBitmap(canvas, moneyTreeFrames.get(this
					.getFrameValue(3, "getFrame")), this.getFrameValue(451, "getX"), this
					.getFrameValue(3, "getY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(this
					.getFrameValue(4, "getFrame")), this.getFrameValue(484, "getX"), this
					.getFrameValue(4, "getY")-43, paint);
			drawBitmap(canvas, moneyTreeFrames.get(this
					.getFrameValue(5, "getFrame")), this.getFrameValue(502, "getX"), this
					.getFrameValue(5, "getY"), paint);
			// 每200毫秒刷新一次动画
			if(System.currentTimeMillis() - this.lastTime > 200) {
				// lastTime starts at 0, so the first animated draw advances the frames at once.
				this.refreshFrame();
				this.lastTime = System.currentTimeMillis();
			}
			// 动画播放2秒后结束动画
			if(System.currentTimeMillis() - this.runStartTime > 2000) {
				isShowAnimation = false;
				isShowMoney = true;
				this.runStartTime = 0;
			} else {
				isShowMoney = false;
			}
		}
		// The tree is always drawn, after the coins, so it covers any coin it overlaps.
		drawBitmap(canvas, moneyTreeFrames.get(3), frameParameter.get("treeX"),
				frameParameter.get("treeY"), paint);
		if(isShowMoney){
			drawBitmap(canvas, moneyTreeFrames.get(4), frameParameter.get("backX"),
					frameParameter.get("backY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(5), frameParameter.get("lineUX"),
					frameParameter.get("lineUY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(5), frameParameter.get("lineDX"),
					frameParameter.get("lineDY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(6), frameParameter.get("gotX"),
					frameParameter.get("gotY"), paint);
			drawBitmap(canvas, moneyTreeFrames.get(7), frameParameter.get("moneysX"),
					frameParameter.get("moneysY"), paint);
			// save and restore cover only the canvas state. The paint keeps the yellow color and
			// size 19 for later draws that share it.
			canvas.save();
			paint.setColor(Color.YELLOW);
			paint.setTextSize(19);
			canvas.drawText(frameParameter.get("rockMoney").toString(), GameActivity.gameActivity
					.getStandardPixel_X(460), GameActivity.gameActivity
					.getStandardPixel_Y(233), paint);
			canvas.restore();
		}
	}
	
	/**
	 * 根据Key和不同的Operate获取处理值(如果是银币则为银币Frame,如果是坐标为画面坐标)
	 * @param key
	 * @param operate
	 * @return int
	 */
	public int getFrameValue(int key, String operate) {
		// 横坐标
		if(operate.equals("getX")) {
			// For getX, key is itself a standard X coordinate, converted to device pixels.
			return GameActivity.gameActivity
					.getStandardPixel_X(key);
		// 纵坐标	
		} else if(operate.equals("getY")) {
			// For getY, key is a coin number. Its frame number picks the Y entry: coin 4 on frame
			// 3 reads "h3", the device Y of standard 271. A missing key throws on unboxing.
			return frameParameter.get("h"+frameParameter.get(String.valueOf(key))).intValue();
		} else if(operate.equals("getFrame")) {
			// Frame numbers 1 to 3 become list indexes 0 to 2 in moneyTreeFrames.
			return frameParameter.get(String.valueOf(key)).intValue()-1;
		} 
		// Any other operate string yields 0.
		return 0;
	}
	
	/**
	 * 刷新摇钱树银币动画Frame
	 */
	public void refreshFrame() {
		int frame = 0;
		for (String key : frameParameter.keySet()) {
			// Uses MathUtil.isNumeric to pick the coin keys "1" to "5". Putting values under keys
			// that already exist does not change the map's structure, so this iteration continues.
			if(MathUtil.isNumeric(key)) {
				frame = frameParameter.get(key);
				// Frames cycle 1→2→3→1. For example, a coin on frame 3 returns to frame 1 on the
				// next tick.
				if(frame < 3) {
					frame++;
				} else {
					frame = 1;
				}
				frameParameter.put(key, frame);
			}
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The layer's views are drawn first, so the tree, coins and panel appear on top of them.
		super.onDraw(canvas);
		this.rockMoneyTree(canvas);
	}
}
