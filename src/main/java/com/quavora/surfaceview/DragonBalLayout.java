/*
 * Builds the dragon-ball panel. It has one layer of frame images, labels and a claim button, plus
 * a ball bitmap drawn by hand whose visible height shows progress toward a six-hour fill. The
 * constructor builds the layer, loads the local user, then calls updateDragonBall. That method
 * turns a stored timestamp's elapsed minutes into experience and a cut line, ballHeight, and
 * writes both labels. onDraw crops the ball at ballHeight. Touching the claim button sends a
 * request with the user id and posts handler message 14, and the close button closes the UI.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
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
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 龙珠
 */
public class DragonBalLayout extends UILayout 
{

    /**
     * Loaded once in the constructor; updateDragonBall reads its level, so it must be set before
     * that call.
     */
    public Users localuser = null;
    /**
     * Reloaded on every updateDragonBall from the activity-data record of type "7", whose value is
     * either empty or a yyyy-MM-dd HH:mm:ss time that progress is counted from.
     */
    public UserActivityData userAD = null;

    public boolean isCheck = false;

    /**
     * nowExp is the experience shown for a full ball, recomputed from nowLv on each update.
     */
    public int nowLv = 0;
    public int nowExp = 0;
    /**
     * Fraction of six hours elapsed, sumMin/360; it can exceed 1, since only the display branch
     * caps the result.
     */
    public float scale = 0;
    public int getExp = 0;
    /**
     * Work values of updateDragonBall: l is the elapsed milliseconds, split into day, hour and
     * min, and sumMin is the total in whole minutes.
     */
    public long l=0;
    public long day=0;
    public long hour=0;
    public long min=0;
    public long sumMin=0;
    
    private Bitmap ball;
    /**
     * Rows cut from the top of the ball bitmap when drawn: 136 hides the ball, 0 shows all of it;
     * starts at 0.
     */
    private int ballHeight;
    private Bitmap ballBackGround;
    /**
     * Screen positions that initBall sets from design coordinates; the defaults are replaced
     * during construction, before any draw.
     */
    private float initX = 100.0f;
    private float initY = 100.0f;
    private float initXl = 100.0f;
    private float initYl = 100.0f;
    
	
    /**
     * Allocated once in the constructor and reset by onDraw on every frame.
     */
    private Rect srcRect;
	private RectF destRect;
    
    public UserService us = null;

    /**
     * Order matters: the layer must exist before updateDragonBall looks up its labels by id, and
     * localuser must be loaded before it reads the level.
     */
    public DragonBalLayout()
    {
    	super();
    	uiType = "DragonBalLayout";
    	srcRect = new Rect();
		destRect = new RectF(); 
        initBreakEgg();
        
        us = new UserService();
        this.localuser  = us.queryAllUser();
        
        updateDragonBall();
    }
    
    /**
     * Places every view of layer "dragonball" in design coordinates; each helper takes height
     * before width, so 353,400 is 353 high and 400 wide. The views given ids are the ones later
     * updated or hit-tested.
     */
    public void initBreakEgg()
	{
		Layer layer  = new Layer();
		layer.setId("dragonball");
		
		initImageView("gang_bg.png",null,205,84,353,400,layer);

		initImageView("gang_border2.png",null,198,72,73,76,layer);
		initImageView("gang_border6u.png",null,278,84,4,258,layer);
		initImageView("gang_border1.png",null,539,72,73,76,layer);
		initImageView("gang_border5l.png",null,205,141,285,4,layer);
		
		initImageView("gang_border5r.png",null,605,141,285,4,layer);
		initImageView("gang_border4.png",null,205,421,17,18,layer);
		initImageView("gang_border3.png",null,589,421,17,18,layer);
		initImageView("gang_border6d.png",null,219,437,4,378,layer);
		
		//弹出层
		initImageView("backpack_On.png",null,358,75,28,107,layer);
		
		//title
		initImageView("longzhu_title.png",null,373,77,19,79,layer);
		//bg
		initImageView("gang_bg1_fu1.png",null,235,118,314,340,layer);
		
		//四个边框
		//左--上
		initImageView("opt_map_lu.png",null,233,116,16,16,layer);
		//上--中
		initImageView("opt_map_u.png",null,249,116,16,313,layer);
		//右--上
		initImageView("opt_map_ru.png",null,562,116,16,16,layer);
		//左--中
		initImageView("opt_map_l.png",null,233,122,292,16,layer);
		//右--中
		initImageView("opt_map_r.png",null,562,122,292,16,layer);
		//左--下
		initImageView("opt_map_ld.png",null,233,414,16,16,layer);
		//右--下
		initImageView("opt_map_rd.png",null,562,414,16,16,layer);
		//下--中
		initImageView("opt_map_d.png",null,249,414,16,313,layer);
		
		// Empty ball under the cropped ball, which onDraw paints at the same design point 343,161
		// and size 136.
		initImageView("longzhu_zhu0.png",null,343,161,136,136,layer);
		initBall();
		
		//经验
		initTextView("当前经验:",null,258,147,22,75,Color.YELLOW,11,0,layer);
		// Placeholder text. updateDragonBall replaces it.
		initTextView("9999","this_exp_id",258,169,22,72,Color.GREEN,11,0, true, layer);
		
		//时间:
		initTextView("积攒时间:",null,490,147,22,75,Color.YELLOW,11,0, layer);
		initTextView("1小时35分","this_time_id",490,169,22,72,Color.GREEN,11,0, true, layer);
		//领取按钮
		initImageView("bonus_btn0.png","get_exp_bg",355,326,63,108, true, layer);
		initImageView("longzhu_txt.png","get_exp",370,346,20,80, true, layer);
		
		//提示信息
		initTextView("龙珠可以历练积累经验,点击可领取积累的历练经验,积累时间越长经验越多,龙珠充满需要6小时.",null,248,382,50,309,Color.WHITE,10,true, layer);

		
		//关闭按钮
		initImageView("btn_closeup.png","db_close", 582, 74, 52, 53, layer);
		
		// The update helpers later find this layer by the id "dragonball".
		addLayer(layer);
	}
    

    /**
     * Shows the stored experience and time, and sets how much of the ball is drawn. With an empty
     * stored value, zero progress and an empty ball are shown.
     */
    @SuppressLint("SimpleDateFormat")
	public void updateDragonBall()
    {
    	// Full-ball experience uses integer division: level 15 gives 15*15*(1+2)+50 = 725.
    	nowLv = localuser.getUserLevel();
    	nowExp = nowLv * nowLv * (nowLv / 10 + 2) + 50;
    	userAD = new UserActivityDataService().queryUserActivityDataAsType("7");
        try {
	    	if(!userAD.getValue().equals(""))
	        {
	        	//当前系统时间
	    		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        	Date checkDate=df.parse(userAD.getValue());
	    		// Formatting and reparsing now drops the milliseconds, so both dates compare at
	    		// whole-second precision.
	    		Date nowDate=df.parse(df.format(new Date()));
	    		// A stored time equal to or later than now goes to the else branch and shows zero
	    		// progress.
	    		if(checkDate.getTime() < (nowDate.getTime()))
	    		{    
	    			//总毫秒数
					l = nowDate.getTime() - checkDate.getTime();
					
					// Integer division splits the gap; 90 minutes gives day 0, hour 1, min 30 and
					// sumMin 90.
					day = l/(1000*60*60*24);
					hour = (l/(1000*60*60) - (day*24));
					min = (l/(1000*60) - (day*24*60) - (hour*60));
					sumMin = (day*24*60) + (hour*60) + min;

					// 360 minutes is the six-hour full time; 90 minutes gives scale 0.25.
					scale = (float)sumMin / (float)360;
					
					// Truncated toward zero: nowExp 725 times scale 0.25 gives 181.
					getExp = (int) (nowExp * scale);

    				if(sumMin < 360)
    				{
						updateTextView("this_exp_id", -1, -1, -1, -1, null, getExp+"", true, "dragonball");
    					updateTextView("this_time_id", -1, -1, -1, -1, null, hour+"小时"+min+"分", true, "dragonball");
						
    					// Hides the unearned share from the top: scale 0.25 gives 136*0.75 = 102
    					// hidden rows, so the bottom quarter shows.
    					ballHeight = (int) (136 * (1 - scale ));
    				}
    				else
    				{
    					
        				updateTextView("this_exp_id", -1, -1, -1, -1, null, nowExp+"", true, "dragonball");
    					updateTextView("this_time_id", -1, -1, -1, -1, null, "6小时00分", true, "dragonball");

    					// Six hours or more shows full experience and the whole ball.
    					ballHeight = 0;
    				}
	    		}
	    		else
				{
		    		updateTextView("this_exp_id", -1, -1, -1, -1, null, "0", true, "dragonball");
					updateTextView("this_time_id", -1, -1, -1, -1, null, "0小时00分", true, "dragonball");
					ballHeight = 136;
				}
	        }
	    	else
	    	{
	    		// No stored time yet shows an empty ball.
	    		updateTextView("this_exp_id", -1, -1, -1, -1, null, "0", true, "dragonball");
	    		updateTextView("this_time_id", -1, -1, -1, -1, null, "0小时00分", true, "dragonball");
	    		ballHeight = 136;
	    	}
    	} 
    	catch (ParseException e)
    	{
			// With an unparsable timestamp, the labels keep their previous text and ballHeight its
			// previous value.
			e.printStackTrace();
		}
    }
    
    /**
     * Sends a getExpByBall request to UserActivityDataAction with UserData.userId, then posts
     * empty message 14 to the game handler; it does not reset the labels or the ball itself.
     */
    public void getExpByBall()
  	{
  		Parameter parameter=new Parameter();
  		parameter.setPara1(UserData.userId);
  		MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
				"UserActivityDataAction", "getExpByBall", parameter));
  		GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
  	}
    
    /**
     * Each init helper builds one view, sets the given fields and adds it to the layer; the
     * overloads differ only in which of font size, gravity and visibility they set, and any field
     * not set keeps the view's default.
     */
    public void initTextView(String textname,String id,float x,float y,int height,int width,int color, int fontSize, int gravity, boolean visibility, Layer layer)
  	{
  		TextView textView=new TextView();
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
    public void initImageView(String bitMapname,String id,float x,float y,int height,int width, boolean visibility, Layer layer)
   	{
   		ImageView imageView=new ImageView();
   		imageView.setBitMapName(bitMapname);
   		imageView.setId(id);
   		imageView.setX(x);
   		imageView.setY(y);
   		imageView.setHeight(height);
   		imageView.setWidth(width);
   		imageView.setVisibility(visibility);
   		layer.addView(imageView);
   	}
    
    public void initTextView(String textname,String id,float x,float y,int height,int width,int color, boolean visibility, Layer layer)
  	{
  		TextView textView=new TextView();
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
    public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize, boolean visibility, Layer layer)
  	{
  		TextView textView=new TextView();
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
    
    public void initImageView(String bitMapname,String id,float x,float y,int height,int width, Layer layer)
	{
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color, Layer layer)
	{
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize, Layer layer)
	{
		TextView textView=new TextView();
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity, Layer layer)
	{
		TextView textView=new TextView();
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
	 * Both layerid and id must name an existing view, or the first setter receives null. A value
	 * of -1 for x, y, height or width, or a null bitMapName, keeps the current value; visibility
	 * is always applied, then the view is passed to setImageView.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName, boolean visibility,String layerid)
	{
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		{
			view.setX(x);
		}
		
		if(y!=-1)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		
		if(bitMapName != null)
		{
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		setImageView(view);
	}
	
	/**
	 * Uses the same -1 and null rules as updateImageView. Color is a decimal string read with
	 * Integer.parseInt, so non-numeric text throws NumberFormatException. No setImageView call
	 * follows.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color, String text, boolean visibility, String layerid)
	{
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		{
			view.setX(x);
		}
		
		if(y!=-1)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		
		if(color !=null)
		{
			view.setColor(Integer.parseInt(color));
		}
		
		if(text !=null)
		{
			view.setText(text);
		}
		
		view.setVisibility(visibility);
	}

    @Override
    public void OnTouchMethod(MotionEvent event) 
    {
    	// Hit-tests raw screen coordinates; a touch outside every view gives null and is ignored.
    	ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
    	if(viewIdData!=null)
    	{
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				if(viewIdData.getId().equals("db_close"))
				{
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("btn_qiandao_bg") || viewIdData.getId().equals("btn_qiandao"))
				{
					GameActivity.gameActivity.uiView.gameFrame.setUI(new CheckInEverydayLayout());
				}
				else if(viewIdData.getId().equals("btn_yaoshu_bg") || viewIdData.getId().equals("btn_yaoshu"))
				{
					GameActivity.gameActivity.uiView.gameFrame.setUI(new MoneyTreeLayout());
				}
				else if(viewIdData.getId().equals("get_exp_bg")||viewIdData.getId().equals("get_exp"))
				{
					// Release restores the unpressed image that the press swapped in, then claims.
					updateImageView("get_exp_bg", -1, -1, -1, -1, "bonus_btn0.png", true, "dragonball");
					getExpByBall();
				}
			}
			else if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				if(viewIdData.getId().equals("db_close"))
				{
					// Press swaps in a pressed image; the close button is not swapped back,
					// because its release closes the UI.
					updateImageView("db_close", -1, -1, -1, -1, "btn_closedown.png", true, "dragonball");
				}
				else if(viewIdData.getId().equals("get_exp_bg")||viewIdData.getId().equals("get_exp"))
				{
					updateImageView("get_exp_bg", -1, -1, -1, -1, "bonus_btn1.png", true, "dragonball");
				}
			}
    	}
    }
    
    public void initBall()
	{
    	// Converts the empty ball's design point to screen pixels so the cropped ball lines up
    	// over it.
    	initX = (float)GameActivity.gameActivity.getStandardPixel_X(343);
		initY = (float)GameActivity.gameActivity.getStandardPixel_Y(161);
		
		initXl = (float)GameActivity.gameActivity.getStandardPixel_X(320);
		initYl = (float)GameActivity.gameActivity.getStandardPixel_Y(119);
		 
		ball = BitmapDecoder.getBitmapOfReduce("longzhu_zhu1.png", 136, 136);

		ballBackGround = BitmapDecoder.getBitmapOfReduce("longzhu_long.png", 173, 209);
	}

	@Override
	public void recycle() 
	{
		super.recycle();
		// After recycle the bitmaps are null, so onDraw must not run again, or ball.getWidth()
		// throws.
		ballBackGround = null;
		ball = null;
	}

	@Override
	public void onDraw(Canvas c)
	{
		// Layers are drawn first, then the cropped ball over the empty one, and the background
		// bitmap last, on top of both.
		super.onDraw(c);
		
		// 只绘制龙珠从 ballHeight 往下的部分,表示已积累的进度
		srcRect.set(0, ballHeight, ball.getWidth(), ball.getHeight());
		// The source is cut at ballHeight in bitmap pixels, and the destination offset adds
		// ballHeight scaled to the screen Y.
		destRect.set(initX, initY + getScaleXY(ballHeight,false), initX + getScaleXY(ball.getWidth(),true), initY + getScaleXY(ball.getHeight(),false));
		c.drawBitmap(ball, srcRect, destRect, paint);
		
		super.drawBitmap(c, ballBackGround, initXl, initYl, paint);
	}
    
}
