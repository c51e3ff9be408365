/*
 * Runs one city scene of the game. It loads the city's tile map, the sprite sheets and the menu
 * images, then draws the map layers with the player, other players, NPC and gang labels and the
 * transfer-point effect, and puts the joystick, the top menu and any open UI on top. onDraw also
 * moves the player one step, either along an A* tile path built by getWalkPath or one tile toward
 * the joystick direction, and it scrolls mapPosX/mapPosY or moves the player on screen; new goals
 * go to the server through uploadActor. Auto-walk (pathFindModel plus
 * UserData.actor.pathFindCityNumber/GoalX/GoalY) routes the player to an NPC or toward a transfer
 * point, and standing inside a transfer point's box starts a scene change. Touches go first to a
 * visible UI, then to the top menu, the joystick or a walk request, and the inner MapUILayout
 * keeps a reference-counted bitmap cache for layered views and one dialog.
 */
package com.quavora.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.android.astar.Node;
import com.android.astar.PathFinder;
import com.android.tmx.TileSet;
import com.android.tmx.Tmx;
import com.android.tmx.TmxImage;
import com.android.tmx.TmxLayer;
import com.android.tmx.TmxUtil;
import com.quavora.journey.GameActivity;
import com.quavora.po.City;
import com.quavora.po.GangManorMap;
import com.quavora.po.Npc;
import com.quavora.po.TransferPoint;
import com.quavora.po.Users;
import com.quavora.service.ActorService;
import com.quavora.service.CityService;
import com.quavora.service.GangManorMapService;
import com.quavora.service.NpcService;
import com.quavora.service.TransferPointService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ProgressView;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MathUtil;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.vo.ActorMessage;
import com.quavora.vo.Parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract so that subclasses supply OnTouchMethod for the map UI layer and can override the empty
 * doClickUpMenu; movement, drawing and input all read and write the player through the static
 * UserData.actor.
 */
@SuppressLint({ "WrongCall", "UseSparseArrays" })
public abstract class AppLayout {
	/**
	 * 当前用户界面（首页或所有弹出UI，详见UILayout）
	 */
	public UILayout currentUI;
	// Besides the listed modes, 5 is set by refreshAutoWalkPath once a route has been requested,
	// so the route is not requested again every frame; checkAutoWalkPath itself only returns 1 to
	// 4.
	public int pathFindModel=4;//1:到达时为取到目标位置2:到达时为寻路3:到达时为传送到该城市4:不寻路
	/**
	 * 当前用户地图界面
	 */
	public MapUILayout mapUI=null;
	// Label offsets are given in base pixels; the constructor converts all four once with
	// getStandardPixel_X/Y, so they must not be scaled again later.
	public float npcNameOffsetX=26;
	public float npcNameOffsetY=-8;
	public float actorNameOffsetX=42;
	public float actorNameOffsetY=-8;
	// Keyed by the first gid of each tile set whose name contains npc1, so only the tile with that
	// gid gets a label; rebuilt by every initTmx.
	public Map<Integer,String> npcNames=null;
	// Keyed by the manor id as a string, which matches drawGangName's lookup of
	// String.valueOf(gid); filled only in city 43 by updateGangBitmap.
	public Map<String,String> gangNames=null;
	// Menu images by key; upmenu_flash1 to upmenu_flash5 are the overlay frames that drawUpMenu
	// cycles through over a lit button.
	private Map<String, Bitmap> upMenu;
	// Touch boxes for the six buttons and the map guide; the city label has an image but no box,
	// so clickUpMenu never reports it.
	private Map<String,RectF> upMenuClickRange;
	/**
	 * tmx文件对象
	 */
	public Tmx tmx=null;
	// Rows-by-columns grid from layer 0 of the map: a value listed in hits blocks walking, and any
	// other value n names the layer "layern" before whose tiles a figure standing on that cell is
	// drawn.
	public int[][] hitMap=null;
    // Tile values that isCollision and PathFinder treat as blocked.
    public int[] hits = {-1};
	int startRow=0;//开始刷新的行
	int startCol=0;//开始刷新的列
	// Window size in tiles; drawByTmx shrinks these to a layer's size when the layer is smaller
	// and never restores them.
	int rowsOfDraw=15;//需要刷新的行数
	int colsOfDraw=25;
    final int TILE_NULL = 0;
    // Map scroll offset in scaled pixels, zero or negative after clamping; -100 means the view
    // starts 100 pixels into the map.
    public float mapPosX=0;
	public float mapPosY=0;
	// A* result for the current click or auto-walk; null while walking by joystick or standing.
	List<Node> pathList=null;
	// Index into pathList of the node being walked to; it advances when the player's tile equals
	// that node.
	int walkStepIndex=0;
	// Pixel goal of the current walk; rectifyGoalXY covers the gap from the last path tile to it,
	// and joystick steps overwrite it with the target tile's corner.
	float goalX=0;
	float goalY=0;
	long lastPlayTime=0;// 上一次播放个体动画的时间
	/**
	 * 当前场景编号
	 */
	public int cityNumber=0;
	
	// True when the loading view is below 70 at construction; each of five loading stages then
	// adds 20, instead of the 10 plus 20 added otherwise.
	boolean isProcess=false;
	/**
	 * 传送点集合
	 */
	private List<TransferPointDraw> transferPoints=null;
	// The two frames of the transfer-point effect; loaded only when the city's transfer-point
	// query returned a list.
	private List<Bitmap> transferPointList;
	// Alternates between 0 and 1, switched at most once per 80 ms by refreshtransferPoint.
	private int transfer_frame=0;
	// Screen position of the effect; starts at -100 so it stays off screen until a tile near a
	// transfer point sets it, and keeps the last position set.
	private float transfer_x=-100;
	private float transfer_y=-100;
	// Offset from a transfer tile's drawing position to the effect image, in base pixels until the
	// constructor scales it.
	private float transfer_offsetX=2;
	private float transfer_offsetY=-65;
	// Per-gid size of each tile image; every gid cut from one tile-set image shares a single Tile
	// object.
	private LinkedHashMap<Integer, Tile> tmxTiles;
	// Set once a scene change starts; RefreshActor then stops moving the player.
	boolean isTransmission=false;
	// Time of the last effect frame switch, compared against 80 ms.
	public long delayTimeForTransferPoint=0;//延迟传送
	// Keys of the other players already drawn during one drawByTmx pass, joined with @ after a
	// leading 0; null between passes.
	private String otherActorOfHadDraw=null;
	private Bitmap rockerbg=null;
	private Bitmap rockerball=null;
	// Defaults only; initPulleryParameter replaces them with values anchored to the bottom-left of
	// the screen.
	private int rockerbg_X=71;
	private int rockerbg_Y=329;
	public RectF pulleyRange=null;//摇杆范围
	public boolean isPullery=false;//是否摇动摇杆
	public int rockerCircleX_bg=71;//摇杆背景的圆心X坐标
	public int rockerCircleY_bg=369;//摇杆背景的圆心Y坐标
	private int rockerCircleR_bg=40;
	public float rockerCircleX=111;//摇杆的圆心X坐标
	public float rockerCircleY=369;//摇杆的圆心Y坐标
	public float rockerCircleR=33;//摇杆的圆心半径
	// Each index cycles 1 to 5 and picks the upmenu_flash frame drawn over its button, advancing
	// once per drawn frame while that button is lit.
	private int circleIndex1=1;
	private int circleIndex2=1;
	private int circleIndex3=1;
	private int circleIndex4=1;
	private int circleIndex5=1;
	private int circleIndex6=1;
	public boolean isShowUpMenu=true;//true为显示上方功能菜单，false为隐藏上方功能菜单
	public boolean isCircle1Light=false;//true为高亮显示上方功能菜单，false为取消高亮显示上方功能菜单
	public boolean isCircle2Light=false;
	public boolean isCircle3Light=false;
	public boolean isCircle4Light=false;
	public boolean isCircle5Light=false;
	public boolean isCircle6Light=false;
	/**
	 * 构造函数
	 * @param context
	 * @param resources
	 */
	public AppLayout(Context context,Resources resources)
	{
		// Construction order matters: tmxBitMaps must exist before initTmx fills it,
		// UserData.actor must exist before uploadActor and checkAutoWalkPath read it, and
		// cityNumber must be set before initTmx and initTransferPoint look the city up.
		if(GameActivity.gameActivity.progressView!=null&&GameActivity.gameActivity.progressView.process<70)
		{
			isProcess=true;
		}
		initPulleryParameter();//初始化摇杆参数
		rockerbg=BitmapDecoder.getBitmapOfReduce("rockerbg.png",80,80);
		rockerball=BitmapDecoder.getBitmapOfReduce("rockerball.png",66,66);
		tmxBitMaps=new LinkedHashMap<Integer, Bitmap>();
		actorMap=new HashMap<String, Bitmap>();
		// The stored user record supplies the current city and the saved map position used below.
		Users user=new UserService().queryUser(UserData.userId);
		initUpMenu(user.getCurrentCity());//初始化主菜单
		mapUI=new MapUILayout();
		if(isProcess)
		{
			GameActivity.gameActivity.progressView.process+=20;
		}
		initActorBitmap();//加载角色图片
		if(isProcess)
		{
			GameActivity.gameActivity.progressView.process+=20;
		}
		// Creates the player figure when none exists yet, before its coordinates are read for the
		// upload below.
		if(UserData.actor==null)
		{
			GameActivity.gameActivity.updateActor(null);
		}
		//设置角色地图坐标
		if(UserData.x_Coefficient==1&&UserData.y_Coefficient==1){
			mapPosX=user.getMapIndexX();
			mapPosY=user.getMapIndexY();
		}else{
			mapPosX=GameActivity.gameActivity.getStandardPixel_X(user.getMapIndexX());
			mapPosY=GameActivity.gameActivity.getStandardPixel_Y(user.getMapIndexY());
		}
		// Set before the map and transfer points are loaded; the upload that follows uses mode 1,
		// which clears the local records of other players and announces the player with the
		// reFreshActorCity request.
		cityNumber=user.getCurrentCity();//初始化场景编号
		//初始化角色位置
		uploadActor(UserData.actor.getMapX(),UserData.actor.getMapY(),1);
		if(isProcess)
		{
			GameActivity.gameActivity.progressView.process+=20;
		}else
		{
			GameActivity.gameActivity.progressView.process+=10;
		}
		//读取Tmx文件
		CityService cityService=new CityService();
		// The first city row for this number supplies the tmx file name that selects the map.
		initTmx(resources, cityService.getCity(String.valueOf(cityNumber)).get(0).getTmxName());
		if(isProcess)
		{
			GameActivity.gameActivity.progressView.process+=20;
		}
		// Converted here from base pixels; refreshtransferPoint adds these offsets to screen
		// positions.
		transfer_offsetX=GameActivity.gameActivity.getStandardPixel_X(transfer_offsetX);
		transfer_offsetY=GameActivity.gameActivity.getStandardPixel_Y(transfer_offsetY);
		initTransferPoint(resources);
		//读取传送点位置数据，及加载传送点图片
		pathFindModel=checkAutoWalkPath();
		npcNameOffsetX=GameActivity.gameActivity.getStandardPixel_X(npcNameOffsetX);
		actorNameOffsetX=GameActivity.gameActivity.getStandardPixel_X(actorNameOffsetX);
		npcNameOffsetY=GameActivity.gameActivity.getStandardPixel_Y(npcNameOffsetY);
		actorNameOffsetY=GameActivity.gameActivity.getStandardPixel_Y(actorNameOffsetY);
		// Only when isProcess is false does initDataForFirstEnterGame also run, lighting a menu
		// button and possibly requesting mail.
		if(isProcess)
		{
			GameActivity.gameActivity.progressView.process+=20;
		}else
		{
			GameActivity.gameActivity.progressView.process+=20;
			initDataForFirstEnterGame();
		}
	}
	// Decodes each menu image at its base size and builds matching touch boxes: buttons sit at
	// base x 213, 306, 383, 460, 537 and 614, y 6, each getScaleXY(73) wide. At scale 1 that is 74
	// pixels, so the boxes run 213 to 287, 306 to 380 and so on without overlapping.
	public void initUpMenu(int citynumber)
	{
		upMenu = new HashMap<String, Bitmap>();
		upMenu.put("upmenu_message", BitmapDecoder.getBitmapOfReduce("upmenu_message.png",73,73));
		upMenu.put("upmenu_goodsgift", BitmapDecoder.getBitmapOfReduce("upmenu_goodsgift.png",73,73));
		upMenu.put("upmenu_levelgift", BitmapDecoder.getBitmapOfReduce("upmenu_levelgift.png",73,73));
		upMenu.put("upmenu_olreward", BitmapDecoder.getBitmapOfReduce("upmenu_olreward.png",73,73));
		upMenu.put("upmenu_checkin", BitmapDecoder.getBitmapOfReduce("upmenu_checkin.png",73,73));
		upMenu.put("upmenu_longzhu", BitmapDecoder.getBitmapOfReduce("upmenu_longzhu.png",73,73));
		upMenu.put("mapguide", BitmapDecoder.getBitmapOfReduce("mapguide.png",106,103));
		upMenu.put("upmenu_flash1", BitmapDecoder.getBitmapOfReduce("upmenu_flash1.png",73,73));
		upMenu.put("upmenu_flash2", BitmapDecoder.getBitmapOfReduce("upmenu_flash2.png",73,73));
		upMenu.put("upmenu_flash3", BitmapDecoder.getBitmapOfReduce("upmenu_flash3.png",73,73));
		upMenu.put("upmenu_flash4", BitmapDecoder.getBitmapOfReduce("upmenu_flash4.png",73,73));
		upMenu.put("upmenu_flash5", BitmapDecoder.getBitmapOfReduce("upmenu_flash5.png",73,73));
		// The city label image is chosen by the city number passed in, for example citytxt_5.png
		// for city 5.
		upMenu.put("citytxt", BitmapDecoder.getBitmapOfReduce("citytxt_"+citynumber+".png",82,44));
		upMenuClickRange = new HashMap<String, RectF>();
		upMenuClickRange.put("upmenu_message", new RectF(GameActivity.gameActivity.getStandardPixel_X(213), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(213)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		upMenuClickRange.put("upmenu_goodsgift", new RectF(GameActivity.gameActivity.getStandardPixel_X(306), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(306)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		upMenuClickRange.put("upmenu_levelgift", new RectF(GameActivity.gameActivity.getStandardPixel_X(383), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(383)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		upMenuClickRange.put("upmenu_olreward", new RectF(GameActivity.gameActivity.getStandardPixel_X(460), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(460)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		upMenuClickRange.put("upmenu_checkin", new RectF(GameActivity.gameActivity.getStandardPixel_X(537), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(537)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		upMenuClickRange.put("upmenu_longzhu", new RectF(GameActivity.gameActivity.getStandardPixel_X(614), GameActivity.gameActivity.getStandardPixel_Y(6),GameActivity.gameActivity.getStandardPixel_X(614)+getScaleXY(73,true),GameActivity.gameActivity.getStandardPixel_Y(6)+getScaleXY(73,false)));
		// The map guide box is anchored to the real screen width at the top-right corner rather
		// than to a base-pixel x.
		upMenuClickRange.put("mapguide", new RectF(UserData.screenWidth-getScaleXY(106,true),0,UserData.screenWidth,getScaleXY(103,false)));
	}
	// Adds gang manor signs to the tile tables: each manor with role 1 gets the image named by its
	// position field, stored under its manor id with a 60 by 100 Tile, overwriting any map tile
	// with the same gid. It runs after the tile sets are loaded, so these entries win.
	public void updateGangBitmap()
	{
		gangNames=new HashMap<String, String>();
		GangManorMapService gmms=new GangManorMapService();
		List<GangManorMap> manorMaps=gmms.queryAllGangManorMap();
		for(GangManorMap manorMap:manorMaps)
		{
			if(manorMap.getManorRole()==1)
			{
				Tile tile=new Tile();
				tile.setWidth(60);
				tile.setHeight(100);
				tmxBitMaps.put(manorMap.getManorId(), BitmapDecoder.getBitmapOfReduce(manorMap.getManorPosition(),60,100));
				tmxTiles.put(manorMap.getManorId(),tile);
				// Label text is the gang name, a space, then the role name.
				gangNames.put(manorMap.getManorId().toString(), manorMap.getManorGangName()+" "+manorMap.getManorRoleName());
			}
		}
	}
	/**
	 * 加载场景NPC名称
	 * @param gid
	 * @param tileSetName
	 */
	public void putCityNpcName(int gid,String tileSetName)
	{
		// The tile-set name minus its first three characters is the NPC logo, matched within the
		// current city; the NPC's name becomes the label.
		NpcService npcService=new NpcService();
		Npc npc=npcService.queryNpcAsNpcLogoAndCityNumber(String.valueOf(cityNumber),tileSetName.substring(3));
		// Keyed by the tile set's first gid, because drawNpcName is later called with every drawn
		// gid and draws only those found here.
		npcNames.put(gid, npc.getNpcName());
	}
	/**
	 * 在npc头上显示名臣显示规则：一个字向右偏移8像素，2个字向右偏移4像素，3个字向左偏移4像素，以此类推
	 * @param gid
	 * @param col
	 * @param row
	 */
	public void drawNpcName(int gid,float col,float row,Canvas canvas,Paint paint)
	{
		// Centres the label by GBK byte length, in which a Chinese character takes two bytes: an
		// even length n shifts by -(n/2)*8+4 scaled pixels and an odd length by -((n-1)/2)*8.
		// Example: a two-character name is 4 bytes and gives -12; a five-byte name gives -16. If
		// GBK is unavailable, getBytes throws and the shift stays 0.
		if(npcNames.get(gid)!=null)
		{
			float off=0;
    		try {
    			if(npcNames.get(gid).getBytes("GBK").length%2==0)
    			{
    				off=((0-(npcNames.get(gid).getBytes("GBK").length)/2)*getTextSize(8,true)+getTextSize(4,true));
    			}else
    			{
    				off=(0-((npcNames.get(gid).getBytes("GBK").length-1)/2)*getTextSize(8,true));
    			}
			} catch (Exception e) {
			}
    		// Four black copies offset one pixel left, right, down and up form an outline under
    		// the coloured text. canvas.save/restore does not undo Paint changes, so the shared
    		// paint keeps bold, size 16 and the label colour after this returns.
    		canvas.save();
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setFakeBoldText(true);
            paint.setTextSize(getTextSize(16,true));
            paint.setColor(Color.BLACK);
    		canvas.drawText(npcNames.get(gid),  npcNameOffsetX+col+1+off,  npcNameOffsetY+row, paint);
    		canvas.drawText(npcNames.get(gid),  npcNameOffsetX+col-1+off,  npcNameOffsetY+row, paint);
    		canvas.drawText(npcNames.get(gid),  npcNameOffsetX+col+off,  npcNameOffsetY+row+1, paint);
    		canvas.drawText(npcNames.get(gid),  npcNameOffsetX+col+off,  npcNameOffsetY+row-1, paint);
    		paint.setColor(Color.parseColor("#86fbfd"));
    		canvas.drawText(npcNames.get(gid),  npcNameOffsetX+col+off,  npcNameOffsetY+row, paint);
    		canvas.restore();
		}
	}
	/**
	 * 在帮派领地上方居中显示帮派名称
	 * @param gid
	 * @param col
	 * @param row
	 */
	public void drawGangName(int gid,String rowcol,float col,float row,Canvas canvas,Paint paint)
	{
		// The shift is computed from the character count in steps of 15 scaled pixels and never
		// moves the label right: an even length L gives -((L-2)/2)*15 and an odd one
		// -(7.5+((L-3)/2)*15). Example: L=6 gives -30, L=5 gives -22.5, and L=1 gives an
		// intermediate -7.5 that the clamp turns into 0.
		String gids=String.valueOf(gid);
		if(gangNames.get(gids)!=null)
		{
			float off=0;
			if(gangNames.get(gids).length()%2==0)
			{
				off=((gangNames.get(gids).length()-2)/2)*getTextSize(15,true);
			}else
			{
				off=(getTextSize(7.5f,true)+((gangNames.get(gids).length()-3)/2)*getTextSize(15,true));
			}
			off=0-(off<0?0:off);
    		canvas.save();
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setFakeBoldText(true);
            paint.setTextSize(getTextSize(16,true));
            paint.setColor(Color.BLACK);
    		canvas.drawText(gangNames.get(gids),  npcNameOffsetX+col+1+off,  npcNameOffsetY+row, paint);
    		canvas.drawText(gangNames.get(gids),  npcNameOffsetX+col-1+off,  npcNameOffsetY+row, paint);
    		canvas.drawText(gangNames.get(gids),  npcNameOffsetX+col+off,  npcNameOffsetY+row+1, paint);
    		canvas.drawText(gangNames.get(gids),  npcNameOffsetX+col+off,  npcNameOffsetY+row-1, paint);
    		paint.setColor(Color.parseColor("#86fbfd"));
    		canvas.drawText(gangNames.get(gids),  npcNameOffsetX+col+off,  npcNameOffsetY+row, paint);
    		canvas.restore();
		}
	}
	// Builds the current city's transfer points, keeping each click position in scaled pixels
	// together with the destination city sequence and point number that isEnterTransferPoint looks
	// up.
	public void initTransferPoint(Resources resources)
	{
		CityService cityService=new CityService();
		City city=cityService.getCity(String.valueOf(cityNumber)).get(0);
		transferPoints=new ArrayList<TransferPointDraw>();
		TransferPointService transferPointService=new TransferPointService();
		// A null result leaves transferPoints empty and loads no effect frames.
		List<TransferPoint> pointList=transferPointService.queryAllTransferPointAsSequenceNumber(city.getSequenceNumber());
		if(pointList!=null)
		{
			transferPointList=new ArrayList<Bitmap>();
			transferPointList.add(BitmapDecoder.getBitmapOfReduce("transferpoint_frame1.png",124,142));
			transferPointList.add(BitmapDecoder.getBitmapOfReduce("transferpoint_frame2.png",124,142));
			int pointCount=pointList.size();
			for(int i=1;i<=pointCount;i++)
			{
				TransferPointDraw transferPointDraw=new TransferPointDraw();
				transferPointDraw.setMapX(GameActivity.gameActivity.getStandardPixel_X(pointList.get(i-1).getClickMapX())*1.0f);
				transferPointDraw.setMapY(GameActivity.gameActivity.getStandardPixel_Y(pointList.get(i-1).getClickMapY())*1.0f);
				transferPointDraw.setGoalPointNumber(pointList.get(i-1).getGoalPointNumber());
				transferPointDraw.setGoalSequenceNumber(pointList.get(i-1).getGoalCityNumber());
				transferPoints.add(transferPointDraw);
			}
		}
	}
	// Draws the shared transfer-point effect for a tile with a negative value at (col,row). It
	// compares each point's unscaled click position with col*32 and row*32-128, and when both
	// differences are under 100 (squares under 10000) moves the effect to this tile's screen spot
	// plus the offsets. Example: point (320,200) and tile (10,10) give dx 0 and dy 8, a match.
	public void refreshtransferPoint(float col,float row,float x,float y,Canvas canvas,Paint paint)
	{
		for(int i=0;i<transferPoints.size();i++)
		{
			TransferPointDraw point=transferPoints.get(i);
			float distanceX=GameActivity.gameActivity.getReversalPixel_X(point.getMapX())-col*32;
			float distanceY=GameActivity.gameActivity.getReversalPixel_Y(point.getMapY())-(row*32-128);
			if(distanceX*distanceX<10000&&distanceY*distanceY<10000)
			{
				transfer_x=transfer_offsetX+x;
				transfer_y=transfer_offsetY+y;
			}
		}
		// Drawn even when no point matched, at the last position set or off screen at -100.
		drawBitmap(canvas,transferPointList.get(transfer_frame), transfer_x, transfer_y, paint);
		// The frame switch depends on the clock, not on how many negative tiles call this during
		// one pass.
		if(System.currentTimeMillis()-delayTimeForTransferPoint>80)
		{
			transfer_frame++;
			transfer_frame=transfer_frame>1?0:transfer_frame;
			delayTimeForTransferPoint=System.currentTimeMillis();
		}
	}
	// Polled every frame by drawUILayer. The player's map position is tested against a box at each
	// point's click position, scaled 128 wide and 75 high; on a hit the destination point is
	// looked up by goal sequence and point number and the first match is returned. null means no
	// transfer.
	public TransferPoint isEnterTransferPoint()
	{
		TransferPoint point=null;
		//判断是否进入传送点
		if(transferPoints!=null)
		{
			for(int i=0;i<transferPoints.size();i++)
			{
				TransferPointDraw point1=transferPoints.get(i);
				RectF rect=new RectF(point1.getMapX(),point1.getMapY(),point1.getMapX()+GameActivity.gameActivity.getStandardPixel_X(128),point1.getMapY()+GameActivity.gameActivity.getStandardPixel_Y(75));
				if(rect.contains(UserData.actor.getMapX(),UserData.actor.getMapY()))
				{
					TransferPointService transferPointService=new TransferPointService();
					// This local list shadows the field of the same name that holds the effect
					// frames.
					List<TransferPoint> transferPointList=transferPointService.queryTransferPointAsSequenceNumberAndPointNumber(point1.getGoalSequenceNumber(),point1.getGoalPointNumber());
					if(transferPointList!=null)
					{
						point=transferPointList.get(0);
						break;
					}
				}
			}
		}
		return point;
	}
	// Sprite cells keyed by logo, facing and frame digits concatenated, such as "125" for sprite
	// 1, facing 2, frame 5.
	Map<String, Bitmap> actorMap;
	// Cuts actor1.png to actor5.png into 90 by 110 cells: four rows of six walk frames plus a
	// seventh column at x 540. Rows 0 and 1 give facings 2 and 4 frames 0 to 5, rows 2 and 3 give
	// facings 3 and 1 frames 2 to 7, and the seventh-column cells become the standing frames 0 and
	// 1 of facings 3 and 1. That is why playActorAnimation walks facings 1 and 3 through 2 to 7
	// but 2 and 4 through 2 to 5.
	public void initActorBitmap()
	{
		actorMap=new HashMap<String, Bitmap>();
		for(int actorCounrt=1;actorCounrt<=5;actorCounrt++)
		{
			Bitmap bitmapForActor=BitmapDecoder.getBitmapOfReduce("actor"+actorCounrt+".png",1);
			int actorLogo=actorCounrt;
			int direct=0;
			for(int row=0;row<4;row++)
			{
				if(row==0)
				{
					direct=2;
					for(int col=0;col<6;col++)
					{
						actorMap.put(actorLogo+String.valueOf(direct)+col, BitmapDecoder.getCreateBitmap(bitmapForActor,col*90,row*110,90,110));
					}
					actorMap.put(actorLogo+String.valueOf(3)+0, BitmapDecoder.getCreateBitmap(bitmapForActor,540,row*110,90,110));
				}else if(row==1)
				{
					direct=4;
					for(int col=0;col<6;col++)
					{
						actorMap.put(actorLogo+String.valueOf(direct)+col, BitmapDecoder.getCreateBitmap(bitmapForActor,col*90,row*110,90,110));
					}
					actorMap.put(actorLogo+String.valueOf(3)+1, BitmapDecoder.getCreateBitmap(bitmapForActor,540,row*110,90,110));
				}else if(row==2)
				{
					direct=3;
					for(int col=0;col<6;col++)
					{
						actorMap.put(actorLogo+String.valueOf(direct)+(col+2), BitmapDecoder.getCreateBitmap(bitmapForActor,col*90,row*110,90,110));
					}
					actorMap.put(actorLogo+String.valueOf(1)+0, BitmapDecoder.getCreateBitmap(bitmapForActor,540,row*110,90,110));
				}else
				{
					direct=1;
					for(int col=0;col<6;col++)
					{
						actorMap.put(actorLogo+String.valueOf(direct)+(col+2), BitmapDecoder.getCreateBitmap(bitmapForActor,col*90,row*110,90,110));
					}
					actorMap.put(actorLogo+String.valueOf(1)+1, BitmapDecoder.getCreateBitmap(bitmapForActor,540,row*110,90,110));
				}
			}
		}
	}
	/**
	 * 初始化地图
	 * @param resources
	 */
	public void initTmx(Resources resources,String tmxName)
	{
		// Resets the NPC label table for the new map; collection is requested before and after the
		// large decodes.
		npcNames=new HashMap<Integer, String>();
		System.gc();
		if(tmxName!=null)
		{
			try {
				TmxUtil tmxUtil=new TmxUtil(resources);
				// If loading throws, the exception is only printed and tmx keeps the value it
				// already held, so the steps below run on that.
				tmx=tmxUtil.getTmxFile(tmxName);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(tmx!=null)
			{
				//初始化障碍瓦集合
				if(tmx.getLayers().get(0)!=null)
				{
					// The layer stored under key 0 becomes the walk grid hitMap.
					hitMap=tmx.getLayers().get(0).getTiles();
				}
				//加载tmxTiles图块瓦
				tmxTiles=new LinkedHashMap<Integer, Tile>();
				// Every tile set is cut into per-gid bitmaps numbered from its first gid, row by
				// row. Example: a 128 by 64 image with 32 by 32 tiles gives 2 rows and 4 cols, so
				// gids firstgid to firstgid+7, and firstgid+5 is cut at x 32, y 32.
				for(TileSet tileSet:tmx.getTileSets().values())
				{
					// Tile sets whose name contains npc1 also get an NPC label for their first
					// gid.
					if(tileSet.getName().indexOf("npc1")>=0)
					{
						putCityNpcName(tileSet.getFirstgid(),tileSet.getName());
					}
					TmxImage image=tileSet.getImage();
					int tilewidth=tileSet.getTileWidth();
					int tileheight=tileSet.getTileHeight();
					int rows=image.getHeight()/tileheight;
					int cols=image.getWidth()/tilewidth;
					//获取图块瓦
					Tile tile=new Tile();
					tile.setWidth(tilewidth);
					tile.setHeight(tileheight);
					int tileImageID=tileSet.getFirstgid();//TileImage图像ID
					// A one-tile image is stored whole under its first gid without cutting.
					if(rows==1&&cols==1)
					{
						Bitmap resourceBitMap=BitmapDecoder.getBitmapOfReduce(image.getSource(),image.getWidth(),image.getHeight());
						tmxBitMaps.put(tileImageID,resourceBitMap);
						tmxTiles.put(tileImageID,tile);
						tileImageID++;
					}else
					{
						// The full image is decoded once and each tile is copied out with
						// getCreateBitmap; the full image itself is not kept in tmxBitMaps.
						Bitmap resourceBitMap=BitmapDecoder.getBitmapOfReduce(image.getSource(),image.getWidth(),image.getHeight());
						for(int row=0;row<rows;row++)
						{
							for(int col=0;col<cols;col++)
							{
								int x=col*tileSet.getTileWidth();
								int y=row*tileSet.getTileHeight();
								tmxBitMaps.put(tileImageID, BitmapDecoder.getCreateBitmap(resourceBitMap,x,y,tilewidth,tileheight));
								tmxTiles.put(tileImageID,tile);
								tileImageID++;
							}
						}
					}
				}
			}
			// Only city 43 carries gang manor signs; this runs after the tile sets so that manor
			// ids override tile gids.
			if(cityNumber==43)
			{
				updateGangBitmap();
			}
			System.gc();
		}
    }
	// Flies to a city sequence: when the given city's sequence number is at or beyond the target
	// sequence, the target's last transfer point is the arrival point, otherwise its first.
	// Example: the given city in sequence 4 flying to 2 picks the last point of 2; flying to 6
	// picks the first point of 6. Loading of the next scene is then handed to the game frame.
	public void useFlightSign(int cityNumber,int sequenceNumber)
	{
		CityService cs = new CityService();
		City city = cs.getCity(String.valueOf(cityNumber)).get(0);
		TransferPointService tps = new TransferPointService();
		List<TransferPoint> tpsList = tps.queryTransferPointBySequenceNumber(sequenceNumber);
		TransferPoint transferPoint = null;
		if(city.getSequenceNumber() >= sequenceNumber){
			transferPoint = tpsList.get(tpsList.size()-1 >= 0 ? tpsList.size()-1 : 0);
		}else{
			transferPoint = tpsList.get(0);
		}
		if(transferPoint != null){
			// isTransmission stops RefreshActor from moving the player while the next scene loads.
			isTransmission = true;
			ProgressView.toViewId = 10;
			GameActivity.gameActivity.uiView.gameFrame.transferPoint = transferPoint;
			GameActivity.gameActivity.uiView.doDismissUIView(true);
			GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,4);
		}
	}
	// The goal is the NPC's stored position shifted by 3 and 97 base pixels, then scaled;
	// checkAutoWalkPath measures its arrival box around this point.
	public void setPathFind(String npcNumber)
	{
		NpcService npcService=new NpcService();
		Npc npc=npcService.queryNpcAsNpcNumber(npcNumber);
		UserData.actor.pathFindCityNumber=npc.getNpcCityNumber();
		UserData.actor.pathFindGoalX=GameActivity.gameActivity.getStandardPixel_X(npc.getCoordinateX()+3);
		UserData.actor.pathFindGoalY=GameActivity.gameActivity.getStandardPixel_Y(npc.getCoordinateY()+97);
		pathFindModel=checkAutoWalkPath();
	}
	// Same as the npcNumber overload, for an NPC object already loaded.
	public void setPathFind(Npc npc)
	{
		UserData.actor.pathFindCityNumber=npc.getNpcCityNumber();
		UserData.actor.pathFindGoalX=GameActivity.gameActivity.getStandardPixel_X(npc.getCoordinateX()+3);
		UserData.actor.pathFindGoalY=GameActivity.gameActivity.getStandardPixel_Y(npc.getCoordinateY()+97);
		pathFindModel=checkAutoWalkPath();
	}
	// -10 is the no-target value that makes checkAutoWalkPath return 4.
	public void stopAutoWalk()
	{
		UserData.actor.pathFindCityNumber=-10;//-10：无寻路
		pathFindModel=4;//1自动取NPC；2自动取传送点并寻路；3自动传送
	}
	// Sets the auto-walk goal to the stored map position of a transfer point in the given city
	// sequence, with aimCity as the city the walk belongs to.
	public void autoToTransferPoint(int aimCity,int citySequenceNumber,int pointNumber)
	{
		TransferPointService tps=new TransferPointService();
		TransferPoint point=tps.queryTransferPointAsSequenceNumberAndPointNumber(citySequenceNumber,pointNumber).get(0);
		UserData.actor.pathFindCityNumber=aimCity;//目标城市编号
		UserData.actor.pathFindGoalX=GameActivity.gameActivity.getStandardPixel_X(point.getMapx());
		UserData.actor.pathFindGoalY=GameActivity.gameActivity.getStandardPixel_Y(point.getMapy());
		pathFindModel=checkAutoWalkPath();
	}
	// Returns 4 with no target (pathFindCityNumber -10 or less), 3 when the target is in another
	// city, 1 when the player is strictly inside the box from 40 left to 40 right and from 30
	// above to 50 below the goal, else 2. Example: goal (500,300) and player (530,340) give 1;
	// player (545,340) gives 2. The box is in map pixels and is not scaled.
	public int checkAutoWalkPath()
	{
		return UserData.actor.pathFindCityNumber>-10?(UserData.actor.pathFindCityNumber==cityNumber?(UserData.actor.getMapX()>UserData.actor.pathFindGoalX-40&&UserData.actor.getMapX()<UserData.actor.pathFindGoalX+40&&UserData.actor.getMapY()>UserData.actor.pathFindGoalY-30&&UserData.actor.getMapY()<UserData.actor.pathFindGoalY+50?1:2):3):4;
	}
	// Called every frame while pathFindModel is not 4. On arrival it clears the target, stops the
	// player on the spot and opens the task window of the NPC whose click range covers the goal.
	// Otherwise it requests a route only once, marking pathFindModel 5 until arrival, or until a
	// new target recomputes the mode.
	public void refreshAutoWalkPath()
	{
		//自动寻路检测
		int findModel=checkAutoWalkPath();
		if(findModel==1)
		{
			pathFindModel=4;
			UserData.actor.pathFindCityNumber=-10;//-10：无寻路
			// Mode 2 stops on the spot without cancelling auto-walk; the goal fields are still
			// read below although the target city is already cleared.
			getWalkPath(UserData.actor.getMapX(),UserData.actor.getMapY(),2);
			//打开NPC任务对话框
			NpcService npcService=new NpcService();
			Npc npc=npcService.queryNpcAsClickRange(cityNumber, UserData.actor.pathFindGoalX, UserData.actor.pathFindGoalY);
			if(npc!=null)
			{
				setUI(new TaskWindowLayout(npc.getNpcNumber()));
			}
		}else if(pathFindModel!=5)
		{
			// Same city: walk straight to the goal.
			if(findModel==2)
			{
				pathFindModel=5;
				getWalkPath(UserData.actor.pathFindGoalX,UserData.actor.pathFindGoalY,2);
			}else
			{
				// Other city: use a transfer point leading directly to the goal's sequence;
				// without one, head for the last point of this city when the goal sequence is
				// higher, else the first point.
				pathFindModel=5;
				CityService cityService=new CityService();
				int currentSequenceNumber=cityService.getCity(String.valueOf(cityNumber)).get(0).getSequenceNumber();
				int goalSequenceNumber=cityService.getCity(String.valueOf(UserData.actor.pathFindCityNumber)).get(0).getSequenceNumber();
				TransferPointService tps=new TransferPointService();
				TransferPoint tpoint=tps.queryTransferPointAsSequenceNumberAndGoalSequenceNumber(currentSequenceNumber, goalSequenceNumber);
				if(tpoint==null)
				{
					List<TransferPoint> tpList=tps.queryTransferPointBySequenceNumber(currentSequenceNumber);
					if(goalSequenceNumber>currentSequenceNumber)
					{
						TransferPoint tpoint1=tpList.get(tpList.size()-1);
						// The walk target is the point's click position plus 64 and 37.5 base
						// pixels, half of the base 128 by 75 size of the box that
						// isEnterTransferPoint tests.
						getWalkPath(GameActivity.gameActivity.getStandardPixel_X(tpoint1.getClickMapX())+64,GameActivity.gameActivity.getStandardPixel_Y(tpoint1.getClickMapY())+35+2.5f,2);
					}else
					{
						tpoint=tpList.get(0);
						getWalkPath(GameActivity.gameActivity.getStandardPixel_X(tpoint.getClickMapX())+64,GameActivity.gameActivity.getStandardPixel_Y(tpoint.getClickMapY())+35+2.5f,2);
					}
				}else
				{
					getWalkPath(GameActivity.gameActivity.getStandardPixel_X(tpoint.getClickMapX())+64,GameActivity.gameActivity.getStandardPixel_Y(tpoint.getClickMapY())+35+2.5f,2);
				}
			}
		}
	}
	
	/**
	 * Draw地图
	 * @param canvas
	 */
	public void drawByTmx(Canvas canvas,Paint paint)
	{
		// Nothing is drawn or moved until a map has been loaded.
		if(tmx!=null)
		{
			// The player's layer is named from the hitMap value under the player's tile, so it
			// follows the grid cell, not the sprite.
			String layerIdOfActor="layer"+hitMap[UserData.actor.getMapRow()][UserData.actor.getMapCol()];
			boolean isFindLayerIdOfActor=false;
			// These calls clamp mapPosX/mapPosY and set startCol/startRow, so they must run before
			// the layer loop.
			float offsetXOfDrawMap=getMapStartColOffset();
			float offsetYOfDrawMap=getMapStartRowOffset();
    		//画地图
    		otherActorOfHadDraw="0";
    		Collection<TmxLayer> linkTmxLayer=tmx.getLayers().values();
        	for (TmxLayer tmxLayer:linkTmxLayer)     	
        	{
        		// Layers draw in map order; figures belonging to a layer are drawn just before
        		// that layer's tiles, so the layer's tiles cover them.
        		if(!tmxLayer.getName().equals("collision"))
        		{
        			drawOtherActorByLayerId(tmxLayer.getName(),canvas, paint);
        			if(tmxLayer.getName().equals(layerIdOfActor))
        			{
        				drawActor(canvas,paint);
        				isFindLayerIdOfActor=true;
        			}
        			// The window is clamped to fit each layer. Example: with 20 rows, rowsOfDraw
        			// 15 and startRow 8, the window would end past row 19, so startRow becomes 5.
        			int rows=tmxLayer.getHeight();
        			int cols=tmxLayer.getWidth();
        			if(rows<rowsOfDraw)
        			{
        				startRow=0;
        				rowsOfDraw=rows;
        			}
        			if(cols<colsOfDraw)
        			{
        				startCol=0;
        				colsOfDraw=cols;
        			}
        			if(startRow+rowsOfDraw-1>=rows)
        			{
        				startRow=rows-rowsOfDraw;
        			}
        			if(startCol+colsOfDraw-1>=cols)
        			{
        				startCol=cols-colsOfDraw;
        			}
        			startRow=startRow>0?startRow:0;
        			startCol=startCol>0?startCol:0;
        			// One extra row and column are drawn when the layer has them so that partly
        			// visible cells at the right and bottom appear; 8 further rows below are drawn
        			// because tiles are bottom-aligned and tall images below the window reach up
        			// into it.
        			int drawRows=startRow+rowsOfDraw+1<=rows?startRow+rowsOfDraw+1:startRow+rowsOfDraw;
        			int drawCols=startCol+colsOfDraw+1<=cols?startCol+colsOfDraw+1:startCol+colsOfDraw;
        			drawRows=drawRows+8<=rows?drawRows+8:rows;
    				// Up to 8 columns left of the window are also drawn, since images anchored in
    				// a cell off the left edge extend rightward; they are drawn when the loop
    				// reaches the first visible column of each row. Example: startCol 10 draws
    				// columns 2 to 9 at negative x.
    				int expendCol=startCol-8<0?0:startCol-8;
        			for(int row=startRow;row<drawRows;row++)
        			{
        				for(int col=startCol;col<drawCols;col++)
        				{
        					if(col==startCol)
        					{
        						for(int colIndex=expendCol;colIndex<startCol;colIndex++)
        						{
        							if(tmxLayer.getTiles()[row][colIndex]>0)
                					{
                    					Tile tile=tmxTiles.get(tmxLayer.getTiles()[row][colIndex]);
                    					//获取位置坐标
                    					float x=GameActivity.gameActivity.getStandardPixel_X((colIndex-startCol)*tmx.getTileWidth());
                    					// Tiles are anchored at the bottom of their cell: y is the
                    					// cell's bottom minus the image height, so an image taller
                    					// than a cell rises above its row.
                    					float y=GameActivity.gameActivity.getStandardPixel_Y((row+1-startRow)*tmx.getTileHeight()-tile.getHeight());
                    					drawNpcName(tmxLayer.getTiles()[row][colIndex],x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
    	            					if(tmxBitMaps.get(tmxLayer.getTiles()[row][colIndex])==null)
                    					{
    	            						System.out.println(tmxLayer.getTiles()[row][colIndex]+" is null");
                    					}else
                    					{
                    						drawBitmap(canvas,tmxBitMaps.get(tmxLayer.getTiles()[row][colIndex]), x+offsetXOfDrawMap,y+offsetYOfDrawMap,paint);
                    					}
                    					// Gang labels are drawn only for layer3 of city 43.
                    					if(cityNumber==43&&tmxLayer.getName().equals("layer3"))
        	            					drawGangName(tmxLayer.getTiles()[row][colIndex],row+"@"+colIndex,x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
                					}
                					// Negative values mark transfer-point tiles; the effect is
                					// placed 75 base pixels above the cell bottom.
                					if(tmxLayer.getTiles()[row][colIndex]<0)
                					{
                						float x=GameActivity.gameActivity.getStandardPixel_X((colIndex-startCol)*tmx.getTileWidth());
                    					float y=GameActivity.gameActivity.getStandardPixel_Y((row+1-startRow)*tmx.getTileHeight()-75);
                    					refreshtransferPoint(colIndex,row,x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
                					}
        						}
        					}
        					if(tmxLayer.getTiles()[row][col]>0)
        					{
            					Tile tile=tmxTiles.get(tmxLayer.getTiles()[row][col]);
            					//获取位置坐标
            					float x=GameActivity.gameActivity.getStandardPixel_X((col-startCol)*tmx.getTileWidth());
            					float y=GameActivity.gameActivity.getStandardPixel_Y((row+1-startRow)*tmx.getTileHeight()-tile.getHeight());
            					drawNpcName(tmxLayer.getTiles()[row][col],x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
            					if(tmxBitMaps.get(tmxLayer.getTiles()[row][col])==null)
            					{
            						System.out.println(tmxLayer.getTiles()[row][col]+" is null");
            					}else
            					{
            						drawBitmap(canvas,tmxBitMaps.get(tmxLayer.getTiles()[row][col]), x+offsetXOfDrawMap,y+offsetYOfDrawMap,paint);
            					}
            					if(cityNumber==43&&tmxLayer.getName().equals("layer3"))
    	            				drawGangName(tmxLayer.getTiles()[row][col],row+"@"+col,x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
        					}
        					if(tmxLayer.getTiles()[row][col]<0)
        					{
        						float x=GameActivity.gameActivity.getStandardPixel_X((col-startCol)*tmx.getTileWidth());
            					float y=GameActivity.gameActivity.getStandardPixel_Y((row+1-startRow)*tmx.getTileHeight()-75);
            					refreshtransferPoint(col,row,x+offsetXOfDrawMap,y+offsetYOfDrawMap,canvas,paint);
        					}
        				}
        			}
	        	}
        	}
        	// Other players whose hitMap value names none of the drawn layers are drawn last, on
        	// top of the map.
        	RefreshOtherActor(canvas, paint);
        	// The player is drawn on top when no layer name matched its cell.
        	if(!isFindLayerIdOfActor)
        	{
        		drawActor(canvas,paint);
        	}
        	// The movement step runs inside drawing, so the player moves one step per drawn frame.
        	RefreshActor();
        	GameActivity.gameActivity.uiView.gameFrame.actorThread.isContinueLogic=true;
        	otherActorOfHadDraw=null;
		}
	}
	/**
	 * 获取从当前到走到目标点（指鼠标点击点）的路径点集合
	 * @param x
	 * @param y
	 */
	public void getWalkPath(float x,float y,int walkPathModel)
	{
		// Mode 0 takes a screen touch and adds the scroll distance to turn it into a map point;
		// modes 1 and 2 take a map point directly. Only mode 2 keeps auto-walk running; a path
		// found in mode 0 or 1 cancels it.
		float goalX=x;
		float goalY=y;
		if(walkPathModel==0)
		{
			goalX=Math.abs(mapPosX)+x;
			goalY=Math.abs(mapPosY)+y;
		}
		// getInitX/getInitY turn scaled pixels back into base pixels before dividing by the map's
		// tile size. Example at scale 1 with 32-pixel tiles: x 100 gives column 3.
		int xIndex=(int)GameActivity.gameActivity.getInitX(goalX)/tmx.getTileWidth();
		int yIndex=(int)GameActivity.gameActivity.getInitY(goalY)/tmx.getTileHeight();
		// A blocked target tile leaves the current path and goal untouched.
		if(!isCollision(hitMap[yIndex][xIndex]))
		{
			Point startPos = new Point(UserData.actor.getMapCol(),UserData.actor.getMapRow());
			Point objectPos = new Point(xIndex,yIndex);
			// Points are (column,row); the finder gets the grid and the blocked values together
			// with the map's height and width.
			PathFinder pf = new PathFinder(hitMap, hits, tmx.getHeight(), tmx.getWidth());
			List list = pf.searchPath(startPos,objectPos);
			if(list==null){
				list=null;
			}
			pathList = list;
			// On success the goal is stored on both this layout and the actor, and is sent to the
			// server with upload mode 2.
			if (pathList != null) {
				walkStepIndex=0;
				this.goalX=goalX;
				this.goalY=goalY;
				UserData.actor.goalX=goalX;
				UserData.actor.goalY=goalY;
				uploadActor(goalX,goalY,2);
				if(walkPathModel!=2)
				{
					stopAutoWalk();
				}
			}else
			{
				// No route: the player stops where it is.
				walkStepIndex=0;//重置角色移动步骤
				UserData.actor.setWalkState(0);
			}
		}
	}
	// One movement step per frame: pick the next tile (path node or joystick neighbour), let
	// getDirectionOfWalk choose an axis or diagonal and a distance, move by it while either
	// scrolling the map or moving on screen, then clamp to the map and commit unless a border was
	// hit or the new tile is blocked.
	private void RefreshActor()
	{
		if(!isTransmission)
		{
			//自动寻路中判断是否需要停止自动寻路
			if(pathFindModel!=4)
			{
				refreshAutoWalkPath();
			}
			//计算主角下一步要走到的图块索引
			int colIndex = 0;
	        int rowIndex = 0;
			if(pathList != null) 
			{
				// Joystick input takes over from a path: the path is dropped and the current
				// position is sent once as the goal.
				if(isPullery)
				{
					walkStepIndex=0;
					pathList=null;
					uploadActor(UserData.actor.getMapX(),UserData.actor.getMapY(),2);
					String pulleryXY=getXYOfPulleryWalkPath();
					if(pulleryXY==null)
					{
						return;
					}
					// The joystick string is dx@dy@direction in tiles, for example 1@-1@5 for a
					// step to the upper right.
					String[] path=pulleryXY.split("@");
					int goalColIndexX=UserData.actor.getMapCol()+Integer.valueOf(path[0]);
					int goalRowIndexY=UserData.actor.getMapRow()+Integer.valueOf(path[1]);
					// A blocked neighbour ends this frame without any movement.
					if(isCollision(hitMap[goalRowIndexY][goalColIndexX]))
					{
						return;
					}
					UserData.actor.indexDirection=Integer.valueOf(path[2]);//方向
					colIndex=goalColIndexX;
					rowIndex=goalRowIndexY;
					// A joystick goal is the top-left corner of the target tile, using the actor's
					// tile size.
					goalX=UserData.actor.tileWidth*goalColIndexX;
					goalY=UserData.actor.tileHeight*goalRowIndexY;
				}else
				{
					// Past the last node, rectifyGoalXY covers the rest of the way to the exact
					// pixel goal.
					if (walkStepIndex < pathList.size()) 
					{
						colIndex = pathList.get(walkStepIndex).point.x;
						rowIndex = pathList.get(walkStepIndex).point.y;
					}else 
					{
						rectifyGoalXY();
						return;
					}
				}
			}else
			{
				if(isPullery)
				{
					String pulleryXY=getXYOfPulleryWalkPath();
					if(pulleryXY==null)
					{
						return;
					}
					String[] path=pulleryXY.split("@");
					int goalColIndexX=UserData.actor.getMapCol()+Integer.valueOf(path[0]);
					int goalRowIndexY=UserData.actor.getMapRow()+Integer.valueOf(path[1]);
					if(isCollision(hitMap[goalRowIndexY][goalColIndexX]))
					{
						return;
					}
					UserData.actor.indexDirection=Integer.valueOf(path[2]);//方向
					colIndex=goalColIndexX;
					rowIndex=goalRowIndexY;
					goalX=UserData.actor.tileWidth*goalColIndexX;
					goalY=UserData.actor.tileHeight*goalRowIndexY;
				}else
				{
					// A player still marked as walking without a path asks getWalkPath for a path
					// to its own position in mode 1.
					if(UserData.actor.getWalkState()>0)
					{
						goalX=UserData.actor.getMapX();
						goalY=UserData.actor.getMapY();
						getWalkPath(goalX,goalY,1);
					}
					return;
				}
			}
			//计算行走的方向
			Float[] directions=getDirectionOfWalk(colIndex, rowIndex);
			int indexDirection=directions[0].intValue();
			int direction=directions[1].intValue();
			float distance=directions[2];
			//计算主角的当前坐标
			float mapX=UserData.actor.getMapX();
			float mapY=UserData.actor.getMapY();
			float screenX=UserData.actor.getScreenX();
			float screenY=UserData.actor.getScreenY();
			float mapOffsetX=mapPosX;
			float mapOffsetY=mapPosY;
			int mapIndexX=UserData.actor.getMapCol();
			int mapIndexY=UserData.actor.getMapRow();
			float walkDistance=0;
			// A non-zero distance from getDirectionOfWalk is the exact gap to the tile diagonal
			// and replaces the normal step for this frame.
			walkDistance=UserData.actor.step;
			if(distance!=0)
			{
				walkDistance=distance;
			}
			//判断走路方向
			switch(direction)
			{
				// Direction 0 means the player already stands in the target tile, so that node
				// counts as reached.
				case 0:
					walkStepIndex++;
					return;
				// Each case moves the map position, then either scrolls the map (the offset moves
				// the opposite way) or moves the player on screen. Scrolling happens only when the
				// player is at least 12 tiles from the screen's left (7 tiles down for vertical
				// moves) and its column lies from 12 to maxIndex-(colsOfDraw-12). Example: 60
				// columns and colsOfDraw 25 give 12 to 46, so beyond column 46 the player walks
				// toward the right edge instead.
				case 1:
					mapX+=walkDistance;
					if(screenX>=GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX-=walkDistance;
							break;
						}else
						{
							screenX+=walkDistance;
							break;
						}
					}else
					{
						screenX+=walkDistance;
						break;
					}
				case 2:
				{
					mapY+=walkDistance;
					if(screenY>=GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY-=walkDistance;
							break;
						}else
						{
							screenY+=walkDistance;
							break;
						}
					}else
					{
						screenY+=walkDistance;
						break;
					}
				}
				case 3:
				{
					mapX-=walkDistance;
					if(screenX<GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX+=walkDistance;
							break;
						}else
						{
							screenX-=walkDistance;
							break;
						}
					}else
					{
						screenX-=walkDistance;
						break;
					}
				}
				case 4:
				{
					mapY-=walkDistance;
					if(screenY<GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY+=walkDistance;
							break;
						}else
						{
							screenY-=walkDistance;
							break;
						}
					}else
					{
						screenY-=walkDistance;
						break;
					}
				}
				// Diagonal cases split the step with getScaleXStep/getScaleYStep and apply the
				// same scroll rule to each axis separately.
				case 5:
				{
					mapX+=UserData.actor.getScaleXStep(walkDistance);
					if(screenX>=GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX-=UserData.actor.getScaleXStep(walkDistance);
						}else
						{
							screenX+=UserData.actor.getScaleXStep(walkDistance);
						}
					}else
					{
						screenX+=UserData.actor.getScaleXStep(walkDistance);
					}
					mapY-=UserData.actor.getScaleYStep(walkDistance);
					if(screenY<GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY+=UserData.actor.getScaleYStep(walkDistance);
							break;
						}else
						{
							screenY-=UserData.actor.getScaleYStep(walkDistance);
							break;
						}
					}else
					{
						screenY-=UserData.actor.getScaleYStep(walkDistance);
						break;
					}
				}
				case 6:
				{
					mapX+=UserData.actor.getScaleXStep(walkDistance);
					if(screenX>=GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX-=UserData.actor.getScaleXStep(walkDistance);
						}else
						{
							screenX+=UserData.actor.getScaleXStep(walkDistance);
						}
					}else
					{
						screenX+=UserData.actor.getScaleXStep(walkDistance);
					}
					mapY+=UserData.actor.getScaleYStep(walkDistance);
					if(screenY>=GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY-=UserData.actor.getScaleYStep(walkDistance);
							break;
						}else
						{
							screenY+=UserData.actor.getScaleYStep(walkDistance);
							break;
						}
					}else
					{
						screenY+=UserData.actor.getScaleYStep(walkDistance);
						break;
					}
				}
				case 7:
				{
					mapX-=UserData.actor.getScaleXStep(walkDistance);
					if(screenX<GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX+=UserData.actor.getScaleXStep(walkDistance);
						}else
						{
							screenX-=UserData.actor.getScaleXStep(walkDistance);
						}
					}else
					{
						screenX-=UserData.actor.getScaleXStep(walkDistance);
					}
					mapY-=UserData.actor.getScaleYStep(walkDistance);
					if(screenY<GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY+=UserData.actor.getScaleYStep(walkDistance);
							break;
						}else
						{
							screenY-=UserData.actor.getScaleYStep(walkDistance);
							break;
						}
					}else
					{
						screenY-=UserData.actor.getScaleYStep(walkDistance);
						break;
					}
				}
				case 8:
				{
					mapX-=UserData.actor.getScaleXStep(walkDistance);
					if(screenX<GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
					{
						int mapMaxIndexX=tmx.getWidth()-1;
						if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
						{
							mapOffsetX+=UserData.actor.getScaleXStep(walkDistance);
						}else
						{
							screenX-=UserData.actor.getScaleXStep(walkDistance);
						}
					}else
					{
						screenX-=UserData.actor.getScaleXStep(walkDistance);
					}
					mapY+=UserData.actor.getScaleYStep(walkDistance);
					if(screenY>=GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
					{
						int mapMaxIndexY=tmx.getHeight()-1;
						if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
						{
							mapOffsetY-=UserData.actor.getScaleYStep(walkDistance);
							break;
						}else
						{
							screenY+=UserData.actor.getScaleYStep(walkDistance);
							break;
						}
					}else
					{
						screenY+=UserData.actor.getScaleYStep(walkDistance);
						break;
					}
				}
			}
			//试图更新角色坐标
			mapIndexX=(int)(mapX/GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth()));
			// New tile indices come from the stepped map position, before any clamping.
			mapIndexY=(int)(mapY/GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight()));
			// Crossing a map border clamps the position and pins the screen position to 0 or to
			// the scaled 800 and 480 edges; the flag then prevents the commit.
			boolean isBorderCollision=false;
			//检测边界碰撞
			if(mapX<=0)
			{
				mapX=0;
				screenX=0;
				isBorderCollision=true;
			}else if(mapX>GameActivity.gameActivity.getStandardPixel_X(tmx.getWidth()*tmx.getTileWidth()))
			{
				mapX=GameActivity.gameActivity.getStandardPixel_X(tmx.getWidth()*tmx.getTileWidth());
				screenX=GameActivity.gameActivity.getStandardPixel_X(800);
				isBorderCollision=true;
			}
			if(mapY<=0)
			{
				mapY=0;
				screenY=0;
				isBorderCollision=true;
			}else if(mapY>GameActivity.gameActivity.getStandardPixel_Y(tmx.getHeight()*tmx.getTileHeight()))
			{
				mapY=GameActivity.gameActivity.getStandardPixel_Y(tmx.getHeight()*tmx.getTileHeight());
				screenY=GameActivity.gameActivity.getStandardPixel_Y(480);
				isBorderCollision=true;
			}
			//检测边界地图偏移
			if(mapOffsetX>=0)
			{
				// Offsets stay between 0 and -(map width minus screen width), and likewise for
				// height.
				mapOffsetX=0;
			}else if(mapOffsetX<=-(GameActivity.gameActivity.getStandardPixel_X(tmx.getWidth()*tmx.getTileWidth())-UserData.screenWidth))
			{
				mapOffsetX=-(GameActivity.gameActivity.getStandardPixel_X(tmx.getWidth()*tmx.getTileWidth())-UserData.screenWidth);
			}
			if(mapOffsetY>0)
			{
				mapOffsetY=0;
			}else if(mapOffsetY<-(GameActivity.gameActivity.getStandardPixel_Y(tmx.getHeight()*tmx.getTileHeight())-UserData.screenHeight))
			{
				mapOffsetY=-(GameActivity.gameActivity.getStandardPixel_Y(tmx.getHeight()*tmx.getTileHeight())-UserData.screenHeight);
			}
			//检测地图最大索引
			int width=tmx.getWidth()-1;
			int height=tmx.getHeight()-1;
			if(mapIndexX<=0)
			{
				mapIndexX=0;
			}else if(mapIndexX>=width)
			{
				mapIndexX=width;
			}
			if(mapIndexY<=0)
			{
				mapIndexY=0;
			}else if(mapIndexY>=height)
			{
				mapIndexY=height;
			}
			// Commits only when the new tile is free and no border was hit; a border hit on a free
			// tile leaves the player where it was this frame.
			boolean isAcotrCollision=isCollision(hitMap[mapIndexY][mapIndexX]);
			if(!isAcotrCollision&&!isBorderCollision)
			{
				mapPosX=mapOffsetX;
				mapPosY=mapOffsetY;
				UserData.actor.updateActor(screenX-UserData.actor.getOffActorX(),screenY-UserData.actor.getOffActorY(),mapOffsetX,mapOffsetY,direction,indexDirection);
				// Entering the node's tile advances to the next node.
				if(UserData.actor.getMapCol()==colIndex&&UserData.actor.getMapRow()==rowIndex)
				{
					walkStepIndex++;
				}
			}else if(isAcotrCollision)
			{
				// A blocked diagonal step gets a 0.1-pixel nudge from rectifyPosition; straight
				// steps get {0,0} and are not committed.
				float[] point=rectifyPosition(indexDirection,UserData.actor.getMapCol(),UserData.actor.getMapRow(),mapIndexX,mapIndexY);
				if(!(point[0]==0&&point[1]==0))
				{
					float newMapX=mapX+point[0];
					float newMapY=mapY+point[1];
					// The nudge changes the screen position or map offset only for directions 5
					// and 8, while the stepped values are committed for every nudged step.
					if(indexDirection==5)//增加X 减少Y
					{
						if(screenX>=GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
						{
							int mapMaxIndexX=tmx.getWidth()-1;
							if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
							{
								mapOffsetX-=point[0];
							}else
							{
								screenX+=point[0];
							}
						}else
						{
							screenX+=point[0];
						}
						if(screenY<GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
						{
							int mapMaxIndexY=tmx.getHeight()-1;
							if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
							{
								mapOffsetY+=point[1];
							}else
							{
								screenY-=point[1];
							}
						}else
						{
							screenY-=point[1];
						}
					}
					if(indexDirection==8)//减少X 增加Y
					{
						if(screenX<GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth())*12)
						{
							int mapMaxIndexX=tmx.getWidth()-1;
							if(mapIndexX>=12&&mapIndexX<=(mapMaxIndexX-(colsOfDraw-12)))
							{
								mapOffsetX-=point[0];
							}else
							{
								screenX+=point[0];
							}
						}else
						{
							screenX+=point[0];
						}
						if(screenY>=GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight())*7)
						{
							int mapMaxIndexY=tmx.getHeight()-1;
							if(mapIndexY>=7&&mapIndexY<=(mapMaxIndexY-(rowsOfDraw-7)))
							{
								mapOffsetY-=point[1];
							}else
							{
								screenY+=point[1];
							}
						}else
						{
							screenY+=point[1];
						}
					}
					mapPosX=mapOffsetX;
					mapPosY=mapOffsetY;
					UserData.actor.updateActor(screenX-UserData.actor.getOffActorX(),screenY-UserData.actor.getOffActorY(),mapOffsetX,mapOffsetY,direction,indexDirection);
					if(UserData.actor.getMapCol()==colIndex&&UserData.actor.getMapRow()==rowIndex)
					{
						walkStepIndex++;
					}
				}
			}
		}
	}
	/**
	 * 将目标坐标点位置矫正
	 */
	public void rectifyGoalXY()
	{
		// Final approach after the last path tile. At the exact goal the path is cleared and
		// walking stops. Otherwise one step is taken: diagonal when both gaps exceed the step,
		// straight with the other axis snapped to the goal when only one does, and a direct snap
		// to the goal when neither does. Example with step 4: a gap of (10,2) moves 4 along x and
		// snaps y.
		if(goalX==UserData.actor.getMapX()&&goalY==UserData.actor.getMapY())
		{
			pathList=null;
			UserData.actor.setWalkState(0);
		}else
		{
			if(Math.abs(goalX-UserData.actor.getMapX())>UserData.actor.step&&Math.abs(goalY-UserData.actor.getMapY())>UserData.actor.step)
			{
				if((goalX-UserData.actor.getMapX())>0&&(goalY-UserData.actor.getMapY())>0)
				{
					UserData.actor.updateActor(UserData.actor.getDrawX()+UserData.actor.getScaleXStep(UserData.actor.step),UserData.actor.getDrawY()+UserData.actor.getScaleYStep(UserData.actor.step),mapPosX,mapPosY,6,6);
				}else if((goalX-UserData.actor.getMapX())<0&&(goalY-UserData.actor.getMapY())<0)
				{
					UserData.actor.updateActor(UserData.actor.getDrawX()-UserData.actor.getScaleXStep(UserData.actor.step),UserData.actor.getDrawY()-UserData.actor.getScaleYStep(UserData.actor.step),mapPosX,mapPosY,7,7);
				}else if((goalX-UserData.actor.getMapX())>0&&(goalY-UserData.actor.getMapY())<0)
				{
					UserData.actor.updateActor(UserData.actor.getDrawX()+UserData.actor.getScaleXStep(UserData.actor.step),UserData.actor.getDrawY()-UserData.actor.getScaleYStep(UserData.actor.step),mapPosX,mapPosY,5,5);
				}else
				{
					UserData.actor.updateActor(UserData.actor.getDrawX()-UserData.actor.getScaleXStep(UserData.actor.step),UserData.actor.getDrawY()+UserData.actor.getScaleYStep(UserData.actor.step),mapPosX,mapPosY,8,8);
				}
			}else
			{
				if(Math.abs(goalX-UserData.actor.getMapX())>UserData.actor.step)
				{
					// Turns the goal's map y into a drawing y by removing the scroll and the
					// sprite anchor offset.
					float mapDrawY=goalY-Math.abs(UserData.actor.getMapPosOffsetY())-UserData.actor.offActorY;
					if((goalX-UserData.actor.getMapX())>0)
					{
						UserData.actor.updateActor(UserData.actor.getDrawX()+UserData.actor.step,mapDrawY,mapPosX,mapPosY,1,1);
					}else
					{
						UserData.actor.updateActor(UserData.actor.getDrawX()-UserData.actor.step,mapDrawY,mapPosX,mapPosY,3,3);
					}
				}else if(Math.abs(goalY-UserData.actor.getMapY())>UserData.actor.step)
				{
					float mapDrawX=goalX-Math.abs(UserData.actor.getMapPosOffsetX())-UserData.actor.offActorX;
					if((goalY-UserData.actor.getMapY())<0)
					{
						UserData.actor.updateActor(mapDrawX,UserData.actor.getDrawY()-UserData.actor.step,mapPosX,mapPosY,4,4);
					}else
					{
						UserData.actor.updateActor(mapDrawX,UserData.actor.getDrawY()+UserData.actor.step,mapPosX,mapPosY,2,2);
					}
				}else
				{
					float mapDrawX=goalX-Math.abs(UserData.actor.getMapPosOffsetX())-UserData.actor.offActorX;
					float mapDrawY=goalY-Math.abs(UserData.actor.getMapPosOffsetY())-UserData.actor.offActorY;
					UserData.actor.updateActor(mapDrawX,mapDrawY,mapPosX,mapPosY,0,0);
				}
			}
		}
	}
	// Draws the other players whose cell's hitMap value names this layer. The drawn set is a
	// string; appending @ and searching for @key@ keeps one key from matching inside another.
	// Example: in "0@12@7", key 7 finds "@7@" and is skipped, while key 1 finds nothing and is
	// drawn.
	private void drawOtherActorByLayerId(String layerId,Canvas canvas,Paint paint)
	{
		if(GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw!=null)
		{
			Float rowf=0f;Float colf=0f;
			Set<String> keys=GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw.keySet();
			for(String key:keys)
			{
				if((otherActorOfHadDraw+"@").indexOf("@"+key+"@")<0)
				{
					// The grid cell is the position divided by the player's tile size; a figure at
					// y 70 with 32-high tiles lies in row 2.
					rowf=GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw.get(key).y/UserData.actor.tileHeight;
					colf=GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw.get(key).x/UserData.actor.tileWidth;
					if(("layer"+hitMap[rowf.intValue()][colf.intValue()]).equals(layerId))
					{
						drawOtherActor(key,canvas,paint);
						otherActorOfHadDraw+="@"+key;
					}
				}
			}
		}
	}
	// Draws every other player not yet drawn during this pass.
	private void RefreshOtherActor(Canvas canvas,Paint paint)
	{
		if(GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw!=null)
		{
			Set<String> keys=GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw.keySet();
			for(String key:keys)
			{
				if((otherActorOfHadDraw+"@").indexOf("@"+key+"@")<0)
				{
					drawOtherActor(key,canvas,paint);
					otherActorOfHadDraw+="@"+key;
				}
			}
		}
	}
	/**
	 * 获取行走方向
	 * @param colIndex
	 * @param rowIndex
	 * @return
	 */
	public Float[] getDirectionOfWalk(int colIndex ,int rowIndex)
	{
		// Returns {tile direction, movement direction, distance}. The tile direction compares the
		// player's tile with the target tile; for diagonals the player first slides along one axis
		// until it reaches the tile's diagonal, then moves diagonally. distance is 0 for a normal
		// step, or the exact remaining gap when that gap is shorter than a step.
		Float[] directions=new Float[3];
		int indexDirection=0;
		int direction=0;
		float distance=0;
		directions[2]=distance;
		// Within this gap of the diagonal the player counts as on it; 0.1 times the x scale.
		float precision=0.1f*UserData.x_Coefficient;
		// Slope of the tile diagonal, height over width, for example 0.5 for 64 by 32 tiles.
		float sacleXY=UserData.actor.tileHeight*1.0f/UserData.actor.tileWidth;
		float indexOffsetX=UserData.actor.getIndexOffsetX();
		float indexOffsetY=UserData.actor.getIndexOffsetY();
		if(UserData.actor.getMapCol() > colIndex)
        {
			//判断方向
			if(UserData.actor.getMapRow() > rowIndex)
			{
				indexDirection=7;//向左前方走
			}else if(UserData.actor.getMapRow() < rowIndex)
			{
				indexDirection=8;//向左后方走
			}else
			{
				indexDirection=3;//向左走
			}
        }else if(UserData.actor.getMapCol() < colIndex)
        {
        	//判断方向
        	if(UserData.actor.getMapRow() > rowIndex)
			{
				indexDirection=5;//向右前方走
			}else if(UserData.actor.getMapRow() < rowIndex)
			{
				indexDirection=6;//向右后方走
			}else
			{
				indexDirection=1;//向右走
			}
        }else 
        {
        	if(UserData.actor.getMapRow() > rowIndex)
			{
					indexDirection=4;//向前走
			}else if(UserData.actor.getMapRow() < rowIndex)
			{
					indexDirection=2;//向后走
			}else
			{
				indexDirection=0;//站立
			}
        }
		directions[0]=indexDirection*1.0f;
		switch(indexDirection)
		{
			case 1:
				direction=1;
				break;
			case 2:
				direction=2;
				break;
			case 3:
				direction=3;
				break;
			case 4:
				direction=4;
				break;
			case 5:
				// getPointPosition sorts the offset within the tile into 4 or 2; each picks a
				// straight slide with its gap to the diagonal, and any other result moves
				// diagonally at once.
				if(UserData.actor.getPointPosition(indexOffsetX, indexOffsetY)==4)
				{
					direction=1;//右
					float distance1=Math.abs((UserData.actor.tileHeight-indexOffsetY)*UserData.actor.tileWidth*1.0f/UserData.actor.tileHeight-indexOffsetX);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=5;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else if(UserData.actor.getPointPosition(indexOffsetX, indexOffsetY)==2)
				{
					direction=4;//上
					float distance1=Math.abs(indexOffsetY-(UserData.actor.tileWidth-indexOffsetX)*UserData.actor.tileHeight*1.0f/UserData.actor.tileWidth);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=5;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else
				{
					direction=5;
				}
				break;
			case 6:
				// Compares the offset's slope with the diagonal's. Example: 64 by 32 tiles, step
				// 8, offset (20,4): 4/20 = 0.2 is under 0.5, so the player slides down by
				// |32*20/64-4| = 6, landing on the diagonal. A zero x offset gives an infinite or
				// NaN slope in float math, so the right-slide or diagonal branch runs instead of
				// an exception.
				if(indexOffsetY*1.0f/indexOffsetX<sacleXY)
				{
					direction=2;//下
					float distance1=Math.abs(UserData.actor.tileHeight*indexOffsetX*1.0f/UserData.actor.tileWidth-indexOffsetY);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=6;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else if(indexOffsetY*1.0f/indexOffsetX>sacleXY)
				{
					direction=1;//右
					float distance1=Math.abs(UserData.actor.tileWidth*indexOffsetY*1.0f/UserData.actor.tileHeight-indexOffsetX);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=6;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else
				{
					direction=6;
				}
				break;
			case 7:
				// Same slope test for moving up-left, sliding left or up to reach the diagonal.
				if(indexOffsetY*1.0f/indexOffsetX<sacleXY)
				{
					direction=3;//左
					float distance1=Math.abs(indexOffsetX-UserData.actor.tileWidth*indexOffsetY*1.0f/UserData.actor.tileHeight);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=7;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else if(indexOffsetY*1.0f/indexOffsetX>sacleXY)
				{
					direction=4;//上
					float distance1=Math.abs(indexOffsetY-UserData.actor.tileHeight*indexOffsetX*1.0f/UserData.actor.tileWidth);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=7;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else
				{
					direction=7;
				}
				break;
			case 8:
				if(UserData.actor.getPointPosition(indexOffsetX, indexOffsetY)==4)
				{
					direction=2;//下
					float distance1=Math.abs((UserData.actor.tileWidth-indexOffsetX)*UserData.actor.tileHeight*1.0f/UserData.actor.tileWidth-indexOffsetY);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=8;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else if(UserData.actor.getPointPosition(indexOffsetX, indexOffsetY)==2)
				{
					direction=3;//左
					float distance1=Math.abs(indexOffsetX-(UserData.actor.tileHeight-indexOffsetY)*UserData.actor.tileWidth*1.0f/UserData.actor.tileHeight);
					if(distance1<UserData.actor.step)
					{
						if(distance1<precision)
						{
							direction=8;
						}else
						{
							distance=distance1;
							directions[2]=distance;
						}
					}
				}else
				{
					direction=8;
				}
				break;
		}
		directions[1]=direction*1.0f;
		return directions;
	}
	/**
	 * 检测碰撞（当有多个碰撞点需要重写方法）
	 * @param tileId
	 * @return
	 */
	public boolean isCollision(int tileId)
	{
		// Linear scan of hits; with the default {-1}, only -1 blocks.
		boolean hit=false;
	    for(int i = 0; i < hits.length; i++)
	    {
	       	if(tileId == hits[i])
	       	{
	       		hit=true;
	       		break;
	       	}
	    }
	    return hit;
	}
	/**
	 * 触发碰撞后辅助角色精准走到合适位置的方法
	 * @param indexDirection
	 * @param oldIndexX
	 * @param oldIndexY
	 * @param newIndexX
	 * @param newIndexY
	 * @return
	 */
	public float[] rectifyPosition(int indexDirection,int oldIndexX,int oldIndexY,int newIndexX,int newIndexY)
	{
		// Returns a 0.1-pixel nudge along a diagonal step whose new tile is blocked, chosen by the
		// side that was crossed; {0,0} for straight steps and every other pairing.
		float[] point= {0,0};
		if(newIndexX>oldIndexX)//走到右边
		{
			if(indexDirection==5)
			{
				point[0]=0.1f;
				point[1]=-0.1f;
			}
			if(indexDirection==6)
			{
				point[0]=0.1f;
				point[1]=0.1f;
			}
		}else if(newIndexX<oldIndexX)//走到左边
		{
			if(indexDirection==7)
			{
				point[0]=-0.1f;
				point[1]=-0.1f;
			}
			if(indexDirection==8)
			{
				point[0]=-0.1f;
				point[1]=0.1f;
			}
		}else if(newIndexY<oldIndexY)//走到上边
		{
			if(indexDirection==5)
			{
				point[0]=0.1f;
				point[1]=-0.1f;
			}
			if(indexDirection==7)
			{
				point[0]=-0.1f;
				point[1]=-0.1f;
			}
		}else if(newIndexY>oldIndexY)//走到下边
		{
			if(indexDirection==8)
			{
				point[0]=-0.1f;
				point[1]=0.1f;
			}
			if(indexDirection==6)
			{
				point[0]=0.1f;
				point[1]=0.1f;
			}
		}
		return point;
	}
	// Clamps mapPosX between 0 and -(map width minus scaled 800), sets startCol to the whole tiles
	// scrolled past and returns the remainder, which is zero or negative. Example at scale 1 with
	// 32-pixel tiles: mapPosX -100 gives startCol 3 and offset -4, so column 3 starts 4 pixels
	// left of the screen.
	private float getMapStartColOffset()
	{
		if(mapPosX<=-(GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth()*tmx.getWidth())-GameActivity.gameActivity.getStandardPixel_X(800)))
		{
			mapPosX=-(GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth()*tmx.getWidth())-GameActivity.gameActivity.getStandardPixel_X(800));
		}
		if(mapPosX>=0)
		{
			mapPosX=0;
		}
		//获取偏移量
		Float offsetX=mapPosX%GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth());
		Float offsetCol=(0-mapPosX)/GameActivity.gameActivity.getStandardPixel_X(tmx.getTileWidth());
		startCol=offsetCol.intValue();
		return offsetX;
	}
	// Same for rows, against the scaled height of 480.
	private float getMapStartRowOffset()
	{
		if(mapPosY<=-(GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight()*tmx.getHeight())-GameActivity.gameActivity.getStandardPixel_Y(480)))
		{
			mapPosY=-(GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight()*tmx.getHeight())-GameActivity.gameActivity.getStandardPixel_Y(480));
		}
		if(mapPosY>=0)
		{
			mapPosY=0;
		}
		Float offsetY=mapPosY%GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight());
		Float offsetrow=(0-mapPosY)/GameActivity.gameActivity.getStandardPixel_Y(tmx.getTileHeight());
		startRow=offsetrow.intValue();
		return offsetY;
	}
	/**
	 * 按角色当前方向绘制角色
	 */
	public void drawActor(Canvas canvas,Paint paint)
	{
		// Four sprite facings cover eight directions: diagonals use the horizontal facing, and 0
		// or any unknown value faces 2.
		switch(UserData.actor.indexDirection)
		{
			case 0:
				playActorAnimation(2,canvas,paint);
				break;
			case 1:
				playActorAnimation(1,canvas,paint);
				break;
			case 2:
				playActorAnimation(2,canvas,paint);
				break;
			case 3:
				playActorAnimation(3,canvas,paint);
				break;
			case 4:
				playActorAnimation(4,canvas,paint);
				break;
			case 5:
				playActorAnimation(1,canvas,paint);
				break;
			case 6:
				playActorAnimation(1,canvas,paint);
				break;
			case 7:
				playActorAnimation(3,canvas,paint);
				break;
			case 8:
				playActorAnimation(3,canvas,paint);
				break;
			default:
				playActorAnimation(2,canvas,paint);
				break;
		}
	}
	/**
	 * 按其他角色当前方向绘制其他角色
	 */
	public void drawOtherActor(String bindId,Canvas canvas,Paint paint)
	{
		// The other player is looked up by bind id; one without a recorded direction is not drawn.
		com.quavora.vo.Actor actor=GameActivity.gameActivity.uiView.gameFrame.actorThread.actors.get(bindId);
		if(actor!=null)
		{
			if(GameActivity.gameActivity.uiView.gameFrame.actorThread.actorIndexDirection.get(bindId)!=null&&true)
			{
				switch(GameActivity.gameActivity.uiView.gameFrame.actorThread.actorIndexDirection.get(bindId))
				{
					case 1:
						playOtherActorAnimation(actor,1,canvas,paint);
						break;
					case 2:
						playOtherActorAnimation(actor,2,canvas,paint);
						break;
					case 3:
						playOtherActorAnimation(actor,3,canvas,paint);
						break;
					case 4:
						playOtherActorAnimation(actor,4,canvas,paint);
						break;
					case 5:
						playOtherActorAnimation(actor,1,canvas,paint);
						break;
					case 6:
						playOtherActorAnimation(actor,1,canvas,paint);
						break;
					case 7:
						playOtherActorAnimation(actor,3,canvas,paint);
						break;
					case 8:
						playOtherActorAnimation(actor,3,canvas,paint);
						break;
					default:
						playOtherActorAnimation(actor,2,canvas,paint);
						break;
				}
			}
		}
	}
	/**
	 * 绘制角色移动的动画效果
	 * @param direction
	 */
	public void playActorAnimation(int direction,Canvas canvas,Paint paint)
	{
		// Standing shows frame 0 for 320 ms and frame 1 for 480 ms; walking advances every 160 ms
		// through frames 2 to 7 for facings 1 and 3 and 2 to 5 for 2 and 4, matching the cells
		// that initActorBitmap cut. Example: facing 2 at frame 5 advances to 6 and wraps to 2.
		// lastPlayTime is shared by both modes, so switching modes keeps the running timer.
		int frame=UserData.actor.walkFrame;
		if(UserData.actor.getWalkState()==0)
    	{
    		if(frame>1)
        	{
        		frame=0;
        		UserData.actor.setWalkFrame(frame);
        	}
        	if(frame==1)
    		{
    			//播放个体动画
        		long time=System.currentTimeMillis();
        		if(time-lastPlayTime>=480)
        		{
        			frame=0;
        			lastPlayTime=time;
        			UserData.actor.setWalkFrame(frame);
        		}
    		}else
    		{
    			//播放个体动画
    			long time=System.currentTimeMillis();
    			if(time-lastPlayTime>=320)
        		{
    				frame=1;
    				lastPlayTime=time;
    				UserData.actor.setWalkFrame(frame);
        		}
    		}
    	}else
    	{
    		//播放个体动画
			long time=System.currentTimeMillis();
			if(time-lastPlayTime>=160)
    		{
				frame++;
				lastPlayTime=time;
    		}
			// A walk that starts from a standing frame jumps straight to frame 2.
			if(frame<2)
			{
				frame=2;
			}
			if(direction==3||direction==1)
			{
				if(frame>7)
				{
					frame=2;
				}
			}else
			{
				if(frame>5)
				{
					frame=2;
				}
			}
			UserData.actor.setWalkFrame(frame);
    	}
		// The key is logo, facing and frame concatenated, as built by initActorBitmap.
		String mapName=String.valueOf(UserData.actor.getLogo())+direction;
		drawBitmap(canvas,actorMap.get(mapName+frame), UserData.actor.getDrawX(),UserData.actor.getDrawY(),paint);
		// Same GBK centring as drawNpcName, then a per-sprite correction from getOffsetByLogo for
		// walking or standing.
		float off=0;
		try {
			if(UserData.userName.getBytes("GBK").length%2==0)
			{
				off=((0-(UserData.userName.getBytes("GBK").length)/2)*getTextSize(8,true)+getTextSize(4,true));
			}else
			{
				off=(0-((UserData.userName.getBytes("GBK").length-1)/2)*getTextSize(8,true));
			}
		} catch (Exception e) {
		}
		if(UserData.actor.getWalkState()!=0)
		{
			off+=((float)getOffsetByLogo(Integer.parseInt(UserData.actor.logo),direction,true));
		}else
		{
			off+=((float)getOffsetByLogo(Integer.parseInt(UserData.actor.logo),direction,false));
		}
		canvas.save();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setTextSize(getTextSize(16,true));
        paint.setColor(Color.BLACK);
		canvas.drawText(UserData.userName,  UserData.actor.getDrawX()+actorNameOffsetX+1+off,  UserData.actor.getDrawY()+actorNameOffsetY, paint);
		canvas.drawText(UserData.userName,  UserData.actor.getDrawX()+actorNameOffsetX-1+off,  UserData.actor.getDrawY()+actorNameOffsetY, paint);
		canvas.drawText(UserData.userName,  UserData.actor.getDrawX()+actorNameOffsetX+off,  UserData.actor.getDrawY()+actorNameOffsetY+1, paint);
		canvas.drawText(UserData.userName,  UserData.actor.getDrawX()+actorNameOffsetX+off,  UserData.actor.getDrawY()+actorNameOffsetY-1, paint);
		paint.setColor(Color.parseColor("#63ff4e"));
		canvas.drawText(UserData.userName,  UserData.actor.getDrawX()+actorNameOffsetX+off,  UserData.actor.getDrawY()+actorNameOffsetY, paint);
		canvas.restore();
	}
	/**
	 * 绘制其他角色移动的动画效果
	 * @param direction
	 */
	public void playOtherActorAnimation(com.quavora.vo.Actor actor,int direction,Canvas canvas,Paint paint)
	{
		// Same scheme as playActorAnimation, with each player's frame and time kept in the actor
		// thread's maps, but walking frames advance every 80 ms.
		int frame=GameActivity.gameActivity.uiView.gameFrame.actorThread.actorFrame.get(actor.getBindId());
		if(actor.getWalkState()==0)
    	{
    		if(frame>1)
        	{
        		frame=0;
        		GameActivity.gameActivity.uiView.gameFrame.actorThread.actorFrame.put(actor.getBindId(), frame);
        	}
        	if(frame==1)
    		{
    			//播放个体动画
        		long time=System.currentTimeMillis();
        		if(time-GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.get(actor.getBindId())>=480)
        		{
        			frame=0;
        			GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.put(actor.getBindId(), time);
        		}
    		}else
    		{
    			//播放个体动画
    			long time=System.currentTimeMillis();
    			if(time-GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.get(actor.getBindId())>=320)
        		{
    				frame=1;
    				GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.put(actor.getBindId(), time);
        		}
    		}
    		GameActivity.gameActivity.uiView.gameFrame.actorThread.actorFrame.put(actor.getBindId(), frame);
    	}else
    	{
    		//播放个体动画
			long time=System.currentTimeMillis();
			if(time-GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.get(actor.getBindId())>=80)
    		{
				frame++;
				GameActivity.gameActivity.uiView.gameFrame.actorThread.lastPlayTime.put(actor.getBindId(), time);
    		}
			if(frame<2)
			{
				frame=2;
			}
			if(direction==3||direction==1)
			{
				if(frame>7)
				{
					frame=2;
				}
			}else
			{
				if(frame>5)
				{
					frame=2;
				}
			}
			GameActivity.gameActivity.uiView.gameFrame.actorThread.actorFrame.put(actor.getBindId(), frame);
    	}
		String mapName=String.valueOf(actor.getLogo())+direction;
		// Turns the other player's map position into a screen position using the local player's
		// scroll and sprite anchor offsets.
		float drawX = 	actor.getMapX()- UserData.actor.offActorX-Math.abs(UserData.actor.getMapPosOffsetX());
		float drawY =  actor.getMapY()- UserData.actor.offActorY-Math.abs(UserData.actor.getMapPosOffsetY());
		drawBitmap(canvas,actorMap.get(mapName+frame), drawX,drawY,paint);
		// Unlike the local player's label, this centring uses unscaled 8 and 4 pixel units, and
		// walking left or right shifts the label by -22 or +29.
		float off=0;
		try {
			if(actor.getNickName().getBytes("GBK").length%2==0)
			{
				off=((0-(actor.getNickName().getBytes("GBK").length)/2)*8+4);
			}else
			{
				off=(0-((actor.getNickName().getBytes("GBK").length-1)/2)*8);
			}
		} catch (Exception e) {
		}
		if(actor.getWalkState()!=0)
		{
			if(direction==3)
			{
				off=off-22;
			}
			if(direction==1)
			{
				off=off+29;
			}
		}
		canvas.save();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setTextSize(getTextSize(16,true));
        paint.setColor(Color.BLACK);
        canvas.drawText(actor.getNickName(),  actorNameOffsetX+drawX+1+off,  actorNameOffsetY+drawY, paint);
        canvas.drawText(actor.getNickName(),  actorNameOffsetX+drawX-1+off,  actorNameOffsetY+drawY, paint);
        canvas.drawText(actor.getNickName(),  actorNameOffsetX+drawX+off,  actorNameOffsetY+drawY+1, paint);
        canvas.drawText(actor.getNickName(),  actorNameOffsetX+drawX+off,  actorNameOffsetY+drawY-1, paint);
        paint.setColor(Color.parseColor("#63ff4e"));
        canvas.drawText(actor.getNickName(),  actorNameOffsetX+drawX+off,  actorNameOffsetY+drawY, paint);
        canvas.restore();
	}
	
	/**
	 * 绘制UILayer
	 * @param canvas
	 */
	public void drawUILayer(Canvas canvas,Paint paint)
	{
		// Draw order is map UI layers, top menu, then the open UI on top; the transfer test runs
		// last in each frame.
		if(mapUI.layers!=null)
		{
			mapUI.onDraw(canvas);
		}
		drawUpMenu(canvas,paint);//绘制主菜单界面
		//绘制UI界面
		if(currentUI!=null&&currentUI.visibility)
		{
			currentUI.onDraw(canvas);
		}
		TransferPoint transferPoint=isEnterTransferPoint();
		if(transferPoint!=null)
		{
			// Entering a point freezes movement and passes the destination point to the loading
			// view.
			isTransmission=true;
			GameActivity.gameActivity.initProgressView(10,true,transferPoint);
		}
	}
	/**
	 * 装载UI集
	 * @param ui
	 */
	public void setUI(UILayout ui)
	{
		//关闭上一个UI
		if(currentUI!=null)
		{
			currentUI.closeUI();
		}
		currentUI=ui;
		// The new UI is current before the collector runs, so a reply to a request its constructor
		// sent finds it; the old one's bitmaps are freed by then.
		System.gc();
	}
	/**
	 * 关闭当前UI
	 */
	@SuppressLint("WrongCall")
	public void closeUI()
	{
		if(currentUI!=null)
		{
			currentUI.closeUI();
			currentUI=null;
		}
		System.gc();
		GameActivity.gameActivity.uiView.doShowUIView();
	}
	
	/**
	 * tmx位图
	 */
	private LinkedHashMap<Integer, Bitmap> tmxBitMaps;
	/**
	 * 销毁
	 */
	public void destroyed()
	{
		// Recycles the cached bitmaps of the map UI, the open UI, the sprite cells, the map tiles,
		// the transfer frames and the top menu, then drops the tables; recycled bitmaps cannot be
		// drawn, so this layout must not draw afterwards. The joystick images are only
		// dereferenced.
		if(mapUI!=null)
		{
			Collection<Bitmap> bitmaps=mapUI.bitmaps.values();
			for(Bitmap bitmap:bitmaps)
			{
				bitmap.recycle();
			}
			mapUI.bitmaps.clear();
			mapUI.bitmaps=null;
		}
		if(currentUI!=null)
		{
			Collection<Bitmap> bitmaps=currentUI.bitmaps.values();
			for(Bitmap bitmap:bitmaps)
			{
				bitmap.recycle();
			}
			currentUI.bitmaps.clear();
			currentUI.bitmaps=null;
		}
		if(actorMap!=null)
		{
			Collection<Bitmap> bitmaps=actorMap.values();
			for(Bitmap bitmap:bitmaps)
			{
				bitmap.recycle();
			}
			actorMap.clear();
			actorMap=null;
		}
		if(tmxBitMaps!=null)
		{
			Collection<Bitmap> bitmaps=tmxBitMaps.values();
			for(Bitmap bitmap:bitmaps)
			{
				bitmap.recycle();
			}
			tmxBitMaps.clear();
			tmxBitMaps=null;
		}
		// transferPointList is set only when the city had a transfer point list.
		if(transferPointList!=null)
		{
			for(Bitmap bitmap:transferPointList)
			{
				bitmap.recycle();
			}
		}
		if(upMenu!=null){
			Collection<Bitmap> bitmaps = upMenu.values();
			for (Bitmap bitmap : bitmaps) {
				bitmap.recycle();
			}
			upMenu.clear();
			upMenu = null;
		}
		// The frame list is emptied but stays non-null.
		if(transferPointList!=null)
		{
			transferPointList.clear();
		}
		if(transferPoints!=null)
		{
			transferPoints.clear();
			transferPoints=null;
		}
		// npcNames is set by initTmx during construction, so it is cleared here without a check.
		npcNames.clear();
		npcNames=null;
		rockerbg=null;
		rockerball=null;
		System.gc();
	}
	/**
	 * ondraw
	 * @param canvas
	 * @param paint
	 */
	public void onDraw(Canvas canvas,Paint paint)
	{
		// Map drawing also performs the movement step, so the joystick and UI are drawn over the
		// updated scene.
		drawByTmx(canvas,paint);
		drawPulley(canvas,paint);
		drawUILayer(canvas,paint);
	}
	
	/**
	 * 屏幕触碰事件
	 */
	public void doOnTouch(MotionEvent event)
	{
		// The action is forced to 1, which is MotionEvent.ACTION_UP, before the event is passed
		// on, so each handler below sees a release.
		event.setAction(1);
		// A visible UI takes the touch; a hidden UI lets the tap walk; without a UI the top menu
		// gets the first chance and otherwise the tap becomes a walk request. The map UI's
		// OnTouchMethod runs afterwards unless the UI or the menu consumed the touch.
		if(currentUI!=null)
		{
			if(currentUI.visibility)
			{
				currentUI.OnTouchMethod(event);
				return;
			}else
			{
				getWalkPath(event.getRawX(),event.getRawY(),0);
			}
		}else
		{
			if(clickUpMenu(event.getRawX(),event.getRawY()))
			{
				return;
			}else
			{
				getWalkPath(event.getRawX(),event.getRawY(),0);
			}
		}
		if(mapUI!=null)
		{
			if(mapUI.visibility)
	    	{
				OnTouchMethod(event);
	    	}
		}
	}
	/**
	 * 屏幕触碰事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Always consumes the event. A press inside pulleyRange starts the joystick unless a
		// visible UI takes it; other presses and moves go to the visible UI and the map UI; a
		// release that did not come from the joystick goes to the action thread.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			//判断是否为摇杆按下
			if(pulleyRange.contains(event.getRawX(), event.getRawY()))
			{
				if(currentUI!=null)
				{
					if(currentUI.visibility)
					{
						isPullery=false;
						currentUI.OnTouchMethod(event);
						return true;
					}else
					{
						isPullery=true;
						onPulleyTouchEvent(event);
						return true;
					}
				}else
				{
					isPullery=true;
					onPulleyTouchEvent(event);
					return true;
				}
			}else
			{
				isPullery=false;
				if(currentUI!=null)
				{
					if(currentUI.visibility)
					{
						currentUI.OnTouchMethod(event);
					}
				}
				if(mapUI!=null)
				{
					if(mapUI.visibility)
			    	{
						OnTouchMethod(event);
			    	}
				}
			}
			return true;
		//抬起事件
		case MotionEvent.ACTION_UP:
			// The ball is recentred before the flag is cleared, because onPulleyTouchEvent acts on
			// a release only while isPullery is true.
			if(isPullery)
			{
				onPulleyTouchEvent(event);
				isPullery=false;
			}else
			{
				// The release is stored in gameFrame.parameter and action 11 is requested; when
				// isCompleteForApp is false the release is dropped.
				if(GameActivity.gameActivity.uiView.gameFrame.actionThread.isCompleteForApp)
				{
					GameActivity.gameActivity.uiView.gameFrame.parameter=event;
					GameActivity.gameActivity.uiView.gameFrame.actionThread.doActionFromApplayout(11);
				}
			}
			break;
		//移动事件
		case MotionEvent.ACTION_MOVE:
			if(isPullery)
			{
				onPulleyTouchEvent(event);
			}else
			{
				if(currentUI!=null)
				{
					if(currentUI.visibility)
					{
						currentUI.OnTouchMethod(event);
					}
				}
				if(mapUI!=null)
				{
					if(mapUI.visibility)
			    	{
						OnTouchMethod(event);
			    	}
				}
			}
			break;
    	}
    	return true;
    }
	// Sends the player's state to the server, converting coordinates back to base pixels unless
	// both scale coefficients are 1. Modes 1 and 3 first delete all local other players and send
	// an ActorMessage with the saved position and channel, as reFreshActorCity and
	// reStartConnectionOtherActor respectively; any other mode sends just the actor as
	// reFreshActor. Nothing is sent when the user record is missing.
	public void uploadActor(float goalX,float goalY,int uploadModel)
	{
		UserService userService=new UserService();
		Users user=userService.queryUser(UserData.userId);
		if(user!=null)
		{
			com.quavora.vo.Actor actorUpload=new com.quavora.vo.Actor();
			//封装数据
			actorUpload.setBindId(UserData.userId);
			actorUpload.setBindType("1");
			actorUpload.setCityNumber(user.getCurrentCity());
			actorUpload.setDealState(0);
			actorUpload.setDirection(UserData.actor.getDirection());
			actorUpload.setGoalMapX(goalX);
			actorUpload.setGoalMapY(goalY);
			actorUpload.setLevel(user.getUserLevel());
			actorUpload.setNickName(UserData.userName);
			actorUpload.setMapX(UserData.actor.getMapX());
			actorUpload.setMapY(UserData.actor.getMapY());
			actorUpload.setWalkState(0);
			actorUpload.setLogo(UserData.actor.getLogo());
			if(!(UserData.x_Coefficient==1&&UserData.y_Coefficient==1))
			{
				actorUpload.setGoalMapX(GameActivity.gameActivity.getReversalPixel_X(actorUpload.getGoalMapX()));
				actorUpload.setGoalMapY(GameActivity.gameActivity.getReversalPixel_Y(actorUpload.getGoalMapY()));
				actorUpload.setMapX(GameActivity.gameActivity.getReversalPixel_X(actorUpload.getMapX()));
				actorUpload.setMapY(GameActivity.gameActivity.getReversalPixel_Y(actorUpload.getMapY()));
			}
			if(uploadModel==1)
			{
				ActorService actorService=new ActorService();
				actorService.deleteAllActor();//删除所有其他角色
				ActorMessage actorMessage=new ActorMessage();
				actorMessage.setActor(actorUpload);
				actorMessage.setMapPosX(user.getMapIndexX());
				actorMessage.setMapPosY(user.getMapIndexY());
				actorMessage.setSendChannel(user.getChannelId());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActorAction","reFreshActorCity",actorMessage));
			}else if(uploadModel==3)
			{
				ActorService actorService=new ActorService();
				actorService.deleteAllActor();//删除所有其他角色
				ActorMessage actorMessage=new ActorMessage();
				actorMessage.setActor(actorUpload);
				actorMessage.setMapPosX(user.getMapIndexX());
				actorMessage.setMapPosY(user.getMapIndexY());
				actorMessage.setSendChannel(user.getChannelId());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActorAction","reStartConnectionOtherActor",actorMessage));
			}else
			{
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActorAction","reFreshActor",actorUpload));
			}
		}
	}
	/**
	 * 按角色形象和方向返回名字的水平修正偏移
	 */
	public int getOffsetByLogo(int logo,int direction,boolean iswalk)
	{
		// Per-sprite pixel corrections to the name label; combinations not listed give 0. Example:
		// sprite 3 walking left gives -28, while standing left gives 0.
		int offsetValue=0;
		if(iswalk)
		{
			switch(logo)
			{
				case 1:
					if(direction==3)
					{
						offsetValue=-9;
					}
					if(direction==1)
					{
						offsetValue=7;
					}
					break;
				case 2:
					if(direction==3)
					{
						offsetValue=-6;
					}
					if(direction==1)
					{
						offsetValue=4;
					}
					if(direction==4)
					{
						offsetValue=-10;
					}
					break;
				case 3:
					if(direction==3)
					{
						offsetValue=-28;
					}
					if(direction==1)
					{
						offsetValue=18;
					}
					break;
				case 4:
					if(direction==3)
					{
						offsetValue=-28;
					}
					if(direction==1)
					{
						offsetValue=25;
					}
					if(direction==4)
					{
						offsetValue=-3;
					}
					break;
				case 5:
					if(direction==3)
					{
						offsetValue=-11;
					}
					if(direction==1)
					{
						offsetValue=9;
					}
					break;
			}
		}else
		{
			switch(logo)
			{
				case 2:
					if(direction==1)
					{
						offsetValue=6;
					}
					if(direction==4)
					{
						offsetValue=-9;
					}
					break;
				case 3:
					if(direction==1)
					{
						offsetValue=-2;
					}
					break;
				case 4:
					if(direction==4)
					{
						offsetValue=-3;
					}
					if(direction==3)
					{
						offsetValue=-3;
					}
					break;
			}
		}
		return offsetValue;
	}
	// Draws the six buttons, each with a flash overlay while its isCircleNLight flag is set, then
	// the map guide and the city label at the top right. The overlay index advances on every draw
	// rather than on a timer.
	public void drawUpMenu(Canvas canvas,Paint paint)
	{
		if(isShowUpMenu)
		{
			drawBitmap(canvas, upMenu.get("upmenu_message"), GameActivity.gameActivity.getStandardPixel_X(213), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle1Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex1), GameActivity.gameActivity.getStandardPixel_X(213), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex1++;circleIndex1=circleIndex1>5?1:circleIndex1;
			}
			drawBitmap(canvas, upMenu.get("upmenu_goodsgift"), GameActivity.gameActivity.getStandardPixel_X(306), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle2Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex2), GameActivity.gameActivity.getStandardPixel_X(306), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex2++;circleIndex2=circleIndex2>5?1:circleIndex2;
			}
			drawBitmap(canvas, upMenu.get("upmenu_levelgift"), GameActivity.gameActivity.getStandardPixel_X(383), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle3Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex3), GameActivity.gameActivity.getStandardPixel_X(383), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex3++;circleIndex3=circleIndex3>5?1:circleIndex3;
			}
			drawBitmap(canvas, upMenu.get("upmenu_olreward"), GameActivity.gameActivity.getStandardPixel_X(460), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle4Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex4), GameActivity.gameActivity.getStandardPixel_X(460), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex4++;circleIndex4=circleIndex4>5?1:circleIndex4;
			}
			drawBitmap(canvas, upMenu.get("upmenu_checkin"), GameActivity.gameActivity.getStandardPixel_X(537), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle5Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex5), GameActivity.gameActivity.getStandardPixel_X(537), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex5++;circleIndex5=circleIndex5>5?1:circleIndex5;
			}
			drawBitmap(canvas, upMenu.get("upmenu_longzhu"), GameActivity.gameActivity.getStandardPixel_X(614), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
			if(isCircle6Light)
			{
				drawBitmap(canvas, upMenu.get("upmenu_flash"+circleIndex6), GameActivity.gameActivity.getStandardPixel_X(614), GameActivity.gameActivity.getStandardPixel_Y(6), paint);
				circleIndex6++;circleIndex6=circleIndex6>5?1:circleIndex6;
			}
			drawBitmap(canvas, upMenu.get("mapguide"), UserData.screenWidth-getScaleXY(106,true), 0, paint);
			drawBitmap(canvas, upMenu.get("citytxt"),  UserData.screenWidth-getScaleXY(88,true), GameActivity.gameActivity.getStandardPixel_Y(5), paint);
		}
	}
	// Returns true at the first box containing the point and passes its key to doClickUpMenu; at
	// scale 1 the boxes do not overlap, so the map's iteration order does not change the result
	// there.
	private boolean clickUpMenu(float x,float y)
	{
		boolean result=false;
		for(String key:upMenuClickRange.keySet())
		{
			if(upMenuClickRange.get(key).contains(x, y))
			{
				doClickUpMenu(key);
				result=true;
				break;
			}
		}
		return result;
	}
	// Empty here; a subclass can override it to act on the clicked menu key.
	public void doClickUpMenu(String key)
	{
	}
	
	// Both destination boxes are square, sized from the scaled image height; the ball's top-left
	// is its centre minus rockerCircleR.
	public void drawPulley(Canvas canvas,Paint paint)
	{
		//摇杆背景
		srcRect.set(0, 0, rockerbg.getWidth(), rockerbg.getHeight());
		destRect.set(rockerbg_X, rockerbg_Y,  rockerbg_X+getScaleXY(rockerbg.getHeight(),true),  rockerbg_Y+getScaleXY(rockerbg.getHeight(),true));
		canvas.drawBitmap(rockerbg, srcRect, destRect, paint);
		//摇杆
		srcRect.set(0, 0, rockerball.getWidth(), rockerball.getHeight());
		destRect.set(rockerCircleX-rockerCircleR, rockerCircleY-rockerCircleR,  rockerCircleX-rockerCircleR+getScaleXY(rockerball.getHeight(),true),  rockerCircleY-rockerCircleR+getScaleXY(rockerball.getHeight(),true));
		canvas.drawBitmap(rockerball, srcRect, destRect, paint);
	}
	// Anchors the joystick at the bottom-left: the background's top-left is scaled 71 from the
	// left and 71 plus its size above the bottom, with the centre 40 scaled pixels in. The radii
	// are scaled in place, so this must run only once. pulleyRange is a square 20 pixels wider
	// than the radius on each side; at scale 1 getScaleXY(40) is 41, so the centre x is 112 and
	// the range runs from 51 to 173.
	public void initPulleryParameter()
	{
		rockerbg_X=GameActivity.gameActivity.getStandardPixel_X(71);
		rockerbg_Y=UserData.screenHeight-GameActivity.gameActivity.getStandardPixel_X(71)-getScaleXY(80,true);
		rockerCircleX_bg=GameActivity.gameActivity.getStandardPixel_X(71)+getScaleXY(40,true);
		rockerCircleY_bg=UserData.screenHeight-GameActivity.gameActivity.getStandardPixel_X(71)-getScaleXY(40,true);
		rockerCircleR_bg=getScaleXY(rockerCircleR_bg,true);
		rockerCircleX=GameActivity.gameActivity.getStandardPixel_X(71)+getScaleXY(40,true);
		rockerCircleY=UserData.screenHeight-GameActivity.gameActivity.getStandardPixel_X(71)-getScaleXY(40,true);
		rockerCircleR=getScaleXY(rockerCircleR,true);
		pulleyRange=new RectF(rockerCircleX_bg-rockerCircleR_bg-20,rockerCircleY_bg-rockerCircleR_bg-20,rockerCircleX_bg+rockerCircleR_bg+20,rockerCircleY_bg+rockerCircleR_bg+20);
	}
	// Angle in radians from (px1,py1) to (px2,py2), from acos of dx over the distance, negated
	// when the second point is higher on screen. Example: centre (100,100), touch (100,50): cosine
	// 0 gives pi/2, negated to -pi/2, which getXY places straight above. The two points must
	// differ, or the division gives NaN.
	public double getRad(float px1, float py1, float px2, float py2) {
	    // 得到两点X的距离
	    float x = px2 - px1;
	    // 得到两点Y的距离
	    float y = py1 - py2;
	    // 算出斜边长
	    float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
	    // 算出余弦
	    float cosAngle = x / xie;
	    // 算出弧度
	    float rad = (float) Math.acos(cosAngle);
	    // 注意：当触屏的位置Y坐标<摇杆的Y坐标我们要去反值-0~-180
	    if (py2 < py1) {
	     rad = -rad;
	    }
	    return rad;
	}
	// Places the ball on the circle of radius R around the centre at the given angle.
	public void getXY(float centerX,float centerY,float R, double rad) {
	    rockerCircleX = (float) (R * Math.cos(rad))+ centerX;
	    rockerCircleY = (float) (R * Math.sin(rad))+ centerY;
	}
	// A press inside the game frame's joystick range moves the ball to the touch, clamped to the
	// background radius; a drag clamps it to the background plus ball radius; a release snaps it
	// back to the centre.
	public void onPulleyTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity.pulleyRange.contains(event.getRawX(), event.getRawY()))
			{
				isPullery=true;
				if (Math.sqrt(Math.pow((rockerCircleX_bg - (int) event.getRawX()), 2)
						   + Math.pow((rockerCircleY_bg - (int) event.getRawY()), 2)) >= rockerCircleR_bg) {
						  // 触屏点超出活动区域时小球停在活动区域边缘
						  double tempRad = getRad(rockerCircleX_bg, rockerCircleY_bg, event.getRawX(), event.getRawY());
						  getXY(rockerCircleX_bg, rockerCircleY_bg, rockerCircleR_bg, tempRad);
				 } else {
						  // 否则随着用户触屏点移动而移动
					 	  rockerCircleX = (int) event.getRawX();
						  rockerCircleY = (int) event.getRawY();
				 }
			}
		  break;
		case MotionEvent.ACTION_UP:
			// 当释放按键时摇杆要恢复摇杆的位置为初始位置
			if(isPullery)
			{
				rockerCircleX = rockerCircleX_bg;
			    rockerCircleY =rockerCircleY_bg;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(isPullery)
			{
				if (Math.sqrt(Math.pow((rockerCircleX_bg - (int) event.getRawX()), 2)
						   + Math.pow((rockerCircleY_bg - (int) event.getRawY()), 2)) >= (rockerCircleR_bg+rockerCircleR)) {
						  // 触屏点超出活动区域时小球停在活动区域边缘
						  double tempRad = getRad(rockerCircleX_bg, rockerCircleY_bg, event.getRawX(), event.getRawY());
						  getXY(rockerCircleX_bg, rockerCircleY_bg, rockerCircleR_bg+rockerCircleR, tempRad);
				 } else {
						  // 否则随着用户触屏点移动而移动
					 	  rockerCircleX = (int) event.getRawX();
						  rockerCircleY = (int) event.getRawY();
				 }
			}
			break;
		default: {
			break;
		}
		}
	}
	// Reads eight directions or 0 from the ball's offset, with a dead zone of 0.38 times the
	// offset length. Example: centre (112,328) and ball (140,300) give a length near 39.6, a
	// threshold of 15, dx 28 and dy -28, so 5; ball (152,328) gives 1; a centred ball gives a
	// threshold of 0 and returns 0.
	public int getPulleyDirection()
	{
		int direction=0;
		int offsetVlaue=(int)(Math.sqrt(Math.pow((rockerCircleX_bg - (int) rockerCircleX), 2)
				   + Math.pow((rockerCircleY_bg - (int) rockerCircleY), 2))*0.38);
		direction=(rockerCircleX-rockerCircleX_bg>offsetVlaue?(rockerCircleY-rockerCircleY_bg>offsetVlaue?6:(rockerCircleY<rockerCircleY_bg-offsetVlaue?5:1)):
			(rockerCircleX<rockerCircleX_bg-offsetVlaue?(rockerCircleY-offsetVlaue>rockerCircleY_bg?8:(rockerCircleY<rockerCircleY_bg-offsetVlaue?7:3)):
					  (rockerCircleY-offsetVlaue>rockerCircleY_bg?2:(rockerCircleY<rockerCircleY_bg-offsetVlaue?4:0)))
		);
		return direction;
	}
	// Turns the joystick direction into a one-tile step dx@dy@direction, dropping any part that
	// would leave the map; null when centred or when both parts are dropped. Example: direction 5
	// in row 0 gives 1@0@5, a move right that keeps direction 5.
	public String getXYOfPulleryWalkPath()
	{
		String s=null;
		int direction=getPulleyDirection();
		if(direction!=0)
		{
			int srcIndexX=UserData.actor.getMapCol();
			int srcIndexY=UserData.actor.getMapRow();
			int goalXIndex=0;
			int goalYIndex=0;
			switch(direction)
			{
				case 1:
					goalXIndex=srcIndexX<tmx.getWidth()-1?1:0;
					break;
				case 2:
					goalYIndex=srcIndexY<tmx.getHeight()-1?1:0;
					break;
				case 3:
					goalXIndex=srcIndexX>0?-1:0;
					break;
				case 4:
					goalYIndex=srcIndexY>0?-1:0;
					break;
				case 5:
					goalXIndex=srcIndexX<tmx.getWidth()-1?1:0;
					goalYIndex=srcIndexY>0?-1:0;
					break;
				case 6:
					goalXIndex=srcIndexX<tmx.getWidth()-1?1:0;
					goalYIndex=srcIndexY<tmx.getHeight()-1?1:0;
					break;
				case 7:
					goalXIndex=srcIndexX>0?-1:0;
					goalYIndex=srcIndexY>0?-1:0;
					break;
				case 8:
					goalXIndex=srcIndexX>0?-1:0;
					goalYIndex=srcIndexY<tmx.getHeight()-1?1:0;
					break;
			}
			if(goalXIndex!=0||goalYIndex!=0)
			{
				s=goalXIndex+"@"+goalYIndex+"@"+direction;
			}
		}
		return s;
	}
	
	public abstract void OnTouchMethod(MotionEvent event);
	// Layered view container for on-map UI with a shared bitmap cache: bitmaps holds one decoded
	// image per name and imageData counts the image views using it, so a bitmap is recycled only
	// when its last user leaves. Layers draw in insertion order, and a single dialog layer draws
	// over them and takes every click while visible.
	public class MapUILayout{
		/**
		 * Decoded images by name, shared by all views that use the same name.
		 */
		protected LinkedHashMap<String, Bitmap> bitmaps;//图片
		public LinkedHashMap<String,Layer> layers;//视图
		/**
		 * One entry per added layer in insertion order; returnClickedId walks it from the end so
		 * later layers are hit first.
		 */
		protected ArrayList<ViewId> viewIdList;//可点击的组件
		/**
		 * Clickable views of the current dialog, rebuilt by showDialog and cleared when the dialog
		 * closes.
		 */
		private ArrayList<ViewIdData> dialogIdList;//可点击的弹出窗口组件
		/**
		 * 视图是否可见
		 */
		public boolean visibility = true;
		/**
		 * 是否可点击
		 */
		public boolean isClickable = true;
		/**
		 * 记录相关联的图像（已加载的bitmap名称以及它对应的引用次数）
		 */
		Map<String,Integer> imageData;
		/**
		 * 弹窗Layer
		 */
		public Layer dialog = null;
		/**
		 * paint
		 */
		private Paint paint = new Paint();
		/**
		 * MapUILayout构造函数-初始化变量
		 */
		public MapUILayout(){
			paint.setAntiAlias(true);
			bitmaps = new LinkedHashMap<String, Bitmap>();
			layers = new LinkedHashMap<String,Layer>();
			viewIdList = new ArrayList<ViewId>();
			dialogIdList = new ArrayList<ViewIdData>();
			imageData = new HashMap<String, Integer>();
		}
		/**
		 * 刷新Image
		 * @param view
		 */
		public void setImageView(View view){
			// Applies an image view's new bitmap name. With the same name, the image is decoded
			// again in place. With a new name, the old name's count drops, recycling its bitmap
			// when it was 1, and the new name's count rises, decoding the image only when it was
			// 0. Example: old count 2 and new count 0 leave the old at 1 and load the new image
			// with count 1.
			int oldUseNumber = 0;
			int newUseNumber = 0;
			ImageView imageView = (ImageView)view;
			//case 本次刷新图片地址不改变
			if(imageView.getBitMapName().equals(imageView.getNewBitMapName())){
				// The view is hidden during the swap because drawUILayer skips views that are not
				// visible.
				if(imageView.visibility){
					imageView.setVisibility(false);
					bitmaps.put(imageView.getBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),imageView.getWidth(),imageView.getHeight()));
					imageView.setVisibility(true);
				}else{
					bitmaps.put(imageView.getBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),imageView.getWidth(),imageView.getHeight()));
				}
			}else{
				//case 本次刷新图片地址改变
				//原图片引用数量
				if(imageData.get(imageView.getBitMapName()) != null){
					oldUseNumber = imageData.get(imageView.getBitMapName());
				}
				//新图引用数量 
				if(imageData.get(imageView.getNewBitMapName()) != null){
					newUseNumber = imageData.get(imageView.getNewBitMapName());
				}
				// A changed name is applied only to views of type 2, the type drawn as images.
				if(view.getViewType() == 2){
					if(imageView.visibility){
						imageView.setVisibility(false);
						//case 原图只有一个对象引用它
						if(oldUseNumber == 1){
							//回收此图
							bitmaps.get(imageView.getBitMapName()).recycle();
							bitmaps.remove(imageView.getBitMapName());
							imageData.remove(imageView.getBitMapName());		
						//case 原图不只一个对象引用它
						}else{
							//去除原图片对象引用
							imageData.put(imageView.getBitMapName(), oldUseNumber - 1);
						}
						//加入新图片对象引用
						imageData.put(imageView.getNewBitMapName(), newUseNumber + 1);
						//case 但是新图没有在内存
						if(newUseNumber == 0){
							//加载对应新图片
							bitmaps.put(imageView.getNewBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getNewBitMapName(),imageView.getWidth(),imageView.getHeight()));
						}
						imageView.setBitMapName(imageView.getNewBitMapName());
						imageView.setVisibility(true);
					}else{
						//case 原图只有一个对象引用它
						if(oldUseNumber == 1){
							//回收此图
							bitmaps.get(imageView.getBitMapName()).recycle();
							bitmaps.remove(imageView.getBitMapName());
							imageData.remove(imageView.getBitMapName());				
						//case 原图不只一个对象引用它
						}else{
							//去除原图片对象引用
							imageData.put(imageView.getBitMapName(), oldUseNumber - 1);
						}
						//加入新图片对象引用
						imageData.put(imageView.getNewBitMapName(), newUseNumber + 1);
						//case 但是新图没有在内存
						if(newUseNumber == 0){
							//加载对应新图片
							bitmaps.put(imageView.getNewBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getNewBitMapName(),imageView.getWidth(),imageView.getHeight()));
						}
						imageView.setBitMapName(imageView.getNewBitMapName());
					}
				}
			}
		}
		/**
		 * 绘制组件
		 * @param canvas
		 */
		public void drawUILayer(Canvas canvas)
		{
			// Draws visible layers in insertion order, then the dialog on top. Text colour, size
			// and typeface are set only when the view provides them, so unset values carry over
			// from the previous view on the shared paint.
			ImageView imageView;
			TextView textView;
			//合并绘制普通层
			if(layers != null && layers.size()>0){
				Set<Map.Entry<String,Layer>> set = layers.entrySet();
				Iterator<Map.Entry<String,Layer>> it = set.iterator();
				while(it.hasNext()){
					Map.Entry<String,Layer> entry = it.next();
					if(entry.getValue().isVisibility())
					{
						if(entry.getValue().viewMap!=null)
						{
							Collection<View> linkCollView=entry.getValue().viewMap.values();
							for(View view:linkCollView){
								if(view.isVisibility()){
									if(view.getViewType() == 2){
										imageView = (ImageView)view;
										drawBitmap(canvas,bitmaps.get(imageView.getBitMapName()),imageView.getX(),imageView.getY(),paint);
									}else{
										textView = (TextView)view;
										// A NullPointerException while drawing a text view skips
										// the rest of that view.
										try{
											canvas.save();
											if(textView.isVisibility()){
												if(textView.getColor()!=0) 	paint.setColor(textView.getColor());//设置画笔颜色
												if(textView.getFontSize()>0) paint.setTextSize(getTextSize(textView.getFontSize(),false));//设置画笔大小
												if(textView.getTypeface()!=null)	paint.setTypeface(textView.getTypeface());
												Paint.FontMetrics fontMetrics = paint.getFontMetrics();
												// Line height is descent minus ascent, and y starts
												// one line height below the view's top.
												float baseline = fontMetrics.descent-fontMetrics.ascent;
												float x = textView.getX();
												float y = textView.getY()+baseline;
											 	// Lines wrap to the view width minus 5; vertical
											 	// gravity 0 lets TextUtil move the block, and each
											 	// line moves down by leading plus line height.
											 	String[] texts = TextUtil.autoSplit(textView, paint, textView.getWidth() - 5);
											 	if(textView.getGravity_vertical() == 0){
											 		y = TextUtil.getYForGravityVertical(textView,texts.length, y, baseline, fontMetrics.leading + baseline);
											 	}
											 	for(String text:texts){
											 		// Gravity 0 centres, 1 right-aligns and any other
											 		// value left-aligns.
											 		if(textView.getGravity() == 0){
											 			canvas.drawText(text, x + (textView.getWidth()-paint.measureText(text))/2, y, paint);
											 		//右对齐
											 		}else if(textView.getGravity() == 1){
											 			canvas.drawText(text, x + (textView.getWidth()-paint.measureText(text)), y, paint);
											 		//左对齐
											 		}else{
											 			canvas.drawText(text, textView.getX(), y, paint);
											 		}
											 		y=y+fontMetrics.leading + baseline;
											 	}
												canvas.restore();
											}
									    }catch(NullPointerException e)
									    {
									    	
									    }	
									}
								}
							}
						}
					}
				}
			}
			//绘制弹出框层
			if(dialog != null && dialog.visibility){
				// Dialog views are drawn the same way, over every layer.
				Collection<View> linkCollView=dialog.viewMap.values();
				for(View view:linkCollView){
					if(view.isVisibility()){
						if(view.getViewType() == 2){
							imageView = (ImageView)view;
							drawBitmap(canvas,bitmaps.get(imageView.getBitMapName()),imageView.getX(),imageView.getY(),paint);
						}else{
							textView = (TextView)view;
							try{
								canvas.save();
								if(textView.isVisibility()){
									if(textView.getColor()!=0) 	paint.setColor(textView.getColor());//设置画笔颜色
									if(textView.getFontSize()>0) paint.setTextSize(getTextSize(textView.getFontSize(),false));//设置画笔大小
									if(textView.getTypeface()!=null)	paint.setTypeface(textView.getTypeface());
									Paint.FontMetrics fontMetrics = paint.getFontMetrics();
									float baseline = fontMetrics.descent-fontMetrics.ascent;
									float x = textView.getX();
									float y = textView.getY()+baseline;
								 	String[] texts = TextUtil.autoSplit(textView, paint, textView.getWidth() - 5);
								 	if(textView.getGravity_vertical() == 0){
								 		y = TextUtil.getYForGravityVertical(textView,texts.length, y, baseline, fontMetrics.leading + baseline);
								 	}
								 	for(String text:texts){
								 		if(textView.getGravity() == 0){
								 			canvas.drawText(text, x + (textView.getWidth()-paint.measureText(text))/2, y, paint);
								 		//右对齐
								 		}else if(textView.getGravity() == 1){
								 			canvas.drawText(text, x + (textView.getWidth()-paint.measureText(text)), y, paint);
								 		//左对齐
								 		}else{
								 			canvas.drawText(text, textView.getX(), y, paint);
								 		}
								 		y=y+fontMetrics.leading + baseline;
								 	}
									canvas.restore();
								}
						    }catch(NullPointerException e)
						    {
						    	
						    }	
						}
					}
				}
			}
		}

		/**
		 * 显示弹窗
		 * @param pdialog 弹窗
		 * @param isDialogCompatibleCommonModel
		 */
		public void showDialog(Layer pdialog,boolean isDialogCompatibleCommonModel)
		{
			// Swaps the dialog: the old one is hidden and its image counts released as in
			// closeDialog, then each image of the new one gains a count and is decoded, and its
			// clickable views are registered under the layer id dialog. With a null argument the
			// old dialog is released but stays assigned, hidden.
			int oldUseNumber = 0;
			ImageView imageView;
			TextView textView;
			//case 有旧弹框  
			if(dialog != null){
				//首先隐藏旧弹窗
				dialog.setVisibility(false);
				Collection<View> linkCollView=dialog.viewMap.values();
				//遍历旧弹窗的图片，并移除引用或回收旧图片
				for(View view:linkCollView){
					if(view.getViewType() == 2){
						imageView = (ImageView)view;
						if(imageData.get(imageView.getBitMapName()) != null){
							oldUseNumber = imageData.get(imageView.getBitMapName());
						}else{
							// Images without a count were never loaded through the cache and are
							// skipped.
							continue;
						}
						//case 原图只有一个对象引用它
						if(oldUseNumber == 1){
							//回收此图
							bitmaps.get(imageView.getBitMapName()).recycle();
							bitmaps.remove(imageView.getBitMapName());
							imageData.remove(imageView.getBitMapName());		
						//case 原图不只一个对象引用它
						}else{
							//去除原图片对象引用
							imageData.put(imageView.getBitMapName(), oldUseNumber - 1);
						}	
					}
				}
				dialogIdList.clear();
				System.gc();
			}
			//本次新弹窗不为空
			if(pdialog != null){
				for(View view:pdialog.viewMap.values()){
					//如果是图片
					if(view.getViewType() == 2){
						imageView = (ImageView)view;
						//原图片引用数量为 0
						oldUseNumber = 0;
						//判断图片是否已经在内存中
						if(imageData.get(imageView.getBitMapName()) != null){
							oldUseNumber = imageData.get(imageView.getBitMapName());
						}
						//图片已经在内存中
						if(oldUseNumber > 0){
									//图片引用+1
									imageData.put(imageView.getBitMapName(), oldUseNumber + 1); 
						}else{
							//图片不在内存中
							//加入图片
							imageData.put(imageView.getBitMapName(), 1);
						}
						//加载新图片
						bitmaps.put(imageView.getBitMapName(),BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),imageView.getWidth(),imageView.getHeight()));
						//把图片的ID加入列表
						if(imageView.getId() != null){
							// A numeric id registers only when it is zero or more, so a negative
							// id marks a view that cannot be clicked; a non-numeric id always
							// registers.
							if(MathUtil.isNumeric(imageView.getId())){
								if(Integer.parseInt(imageView.getId().toString())>= 0){
									ViewIdData viewIdData = new ViewIdData();
									viewIdData.setId(imageView.getId());
									viewIdData.setRect(getTallyClickRange(imageView));
									viewIdData.setLayId("dialog");
									viewIdData.setViewType("ImageView");
									dialogIdList.add(viewIdData);
								}
							}else{
								ViewIdData viewIdData = new ViewIdData();
								viewIdData.setId(imageView.getId());
								viewIdData.setRect(getTallyClickRange(imageView));
								viewIdData.setLayId("dialog");
								viewIdData.setViewType("ImageView");
								dialogIdList.add(viewIdData);
							}
						}
					}else{
						textView = (TextView)view;
						//文本组件是否加入ID集合
						if(textView.getId() != null){
							if(MathUtil.isNumeric(textView.getId())){
								if(Integer.parseInt(textView.getId().toString()) >= 0){
									ViewIdData viewIdData = new ViewIdData();
									viewIdData.setId(textView.getId());
									viewIdData.setRect(getTallyClickRange(textView));
									viewIdData.setLayId("dialog");
									viewIdData.setViewType("TextView");
									dialogIdList.add(viewIdData);
								}
							}else{
								ViewIdData viewIdData = new ViewIdData();
								viewIdData.setId(textView.getId());
								viewIdData.setRect(getTallyClickRange(textView));
								viewIdData.setLayId("dialog");
								viewIdData.setViewType("TextView");
								dialogIdList.add(viewIdData);
							}
						}
					}
				}
				dialog = pdialog;
				dialog.setVisibility(true);
			}
		}
		/**
		 * 关闭弹窗
		 */
		public void closeDialog()
		{
			//如果已经有弹窗，隐藏它
			if(dialog != null){
				// Releases the dialog's image counts, recycling images whose count was 1, then
				// drops the dialog and its click list.
				dialog.setVisibility(false);
				Collection<View> linkCollView=dialog.viewMap.values();
				//遍历旧弹窗的图片，并移除引用或回收旧图片
				for(View view:linkCollView){
					if(view.getViewType() == 2){
						ImageView imageView = (ImageView)view;
						Integer oldUseNumber = 0;
						if(imageData.get(imageView.getBitMapName()) != null){
							oldUseNumber = imageData.get(imageView.getBitMapName());		
						}else{
							continue;
						}
						//case 原图只有一个对象引用它
						if(oldUseNumber == 1){
							//回收此图
							bitmaps.get(imageView.getBitMapName()).recycle();
							bitmaps.remove(imageView.getBitMapName());
							imageData.remove(imageView.getBitMapName());			
						//case 原图不只一个对象引用它
						}else{
							//去除原图片对象引用
							imageData.put(imageView.getBitMapName(), oldUseNumber - 1);
						}
					}
				}
				System.gc();
				dialog = null;
				dialogIdList.clear();
			}
		}
		/**
		 * 增加视图层
		 * @param layer
		 */
		public void addLayer(Layer layer)
		{
			// Registers a layer: each image's count is raised, or the image is decoded with count
			// 1 when not cached, and clickable views are collected under the layer's id by the
			// same id rules as showDialog. The layer is stored by id and its click list appended
			// last, which puts it on top for returnClickedId.
			ViewId viewId = null;
			if(layer.viewMap != null){
				viewId = new ViewId();
				Set<Map.Entry<String,View>> set = layer.viewMap.entrySet();
				Iterator<Map.Entry<String,View>> it = set.iterator();
				while(it.hasNext()){
					Map.Entry<String,View> entry = it.next();
					if(entry.getValue().getViewType() == 2){
						
						ImageView imageView = (ImageView)entry.getValue();		
						Integer userNumbers = 1;
						//假如bitmaps中已经有对应图片，修改引用值
						if(bitmaps.get(imageView.getBitMapName())!=null){
							userNumbers = imageData.get(imageView.getBitMapName());
							imageData.put(imageView.getBitMapName(), userNumbers + 1);
						//没有则加入bitmaps
						}else{
							bitmaps.put(imageView.getBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),entry.getValue().getWidth(),entry.getValue().getHeight()));
							imageData.put(imageView.getBitMapName(), 1);
						}

						//把图片的ID加入列表
						if(imageView.getId() != null){
							if(MathUtil.isNumeric(imageView.getId().toString())){
								if(Integer.parseInt(imageView.getId().toString())>=0){
									ViewIdData viewIdData = new ViewIdData();
									viewIdData.setId(imageView.getId());
									viewIdData.setRect(getTallyClickRange(imageView));
									viewIdData.setLayId(layer.getId());
									viewIdData.setViewType("ImageView");
									viewId.idList.add(viewIdData);
								}
							}else{
								ViewIdData viewIdData = new ViewIdData();
								viewIdData.setId(imageView.getId());
								viewIdData.setRect(getTallyClickRange(imageView));
								viewIdData.setLayId(layer.getId());
								viewIdData.setViewType("ImageView");
								viewId.idList.add(viewIdData);
							}
						}
					}else{
						TextView textView = (TextView)entry.getValue();
						//文本组件是否加入ID集合
						if(textView.getId() != null){
							if(MathUtil.isNumeric(textView.getId().toString())){
								if(Integer.parseInt(textView.getId().toString())>=0){
									ViewIdData viewIdData = new ViewIdData();
									viewIdData.setId(textView.getId());
									viewIdData.setRect(getTallyClickRange(textView));
									viewIdData.setLayId(layer.getId());
									viewIdData.setViewType("TextView");
									viewId.idList.add(viewIdData);
								}
							}else{
								ViewIdData viewIdData = new ViewIdData();
								viewIdData.setId(textView.getId());
								viewIdData.setRect(getTallyClickRange(textView));
								viewIdData.setLayId(layer.getId());
								viewIdData.setViewType("TextView");
								viewId.idList.add(viewIdData);
							}
						}
					}
				}
			}
			layers.put(layer.getId(), layer);
			viewId.setLayerId(layer.getId());
			viewIdList.add(viewId);
		}
		/**
		 * 返回组件被点击的ID
		 * @param x
		 * @param y
		 * @return ViewId{layId,id}
		 */
		public ViewIdData returnClickedId(float x,float y)
		{
			// Hit test from the top: while a visible dialog is shown only its views count;
			// otherwise layers are tried newest first, skipping hidden ones, and within a layer
			// the last registered view first. A layer with a non-zero size that contains the point
			// returns null, so touches on it never reach the layers below.
			ViewIdData viewIdData = null;
			//刷新弹窗图层
			if(dialog != null && dialog.visibility){
				if(dialogIdList.size()>0){
					for(int i=dialogIdList.size()-1;i>=0;i--){
						viewIdData = dialogIdList.get(i);
						if(dialog.viewMap.get(viewIdData.getId()).isVisibility()){
							if(viewIdData.getRect().contains(x, y)){
								return viewIdData;
							}
						}
					}
				}
			}else{
				if(viewIdList.size()>0){
	 				for(int i=viewIdList.size()-1;i>= 0;i--){	
						ViewId viewId = viewIdList.get(i);
						if(!layers.get(viewId.getLayerId()).visibility) continue;
						if(viewId.getIdList()!=null){
							if(viewId.getIdList().size()>0){
								for(int j=viewId.getIdList().size()-1;j>=0;j--){
									viewIdData = viewId.getIdList().get(j);
									if(layers.get(viewIdData.getLayId()).viewMap.get(viewIdData.getId()).isVisibility()){
										if(viewIdData.getRect().contains(x, y)){
											return viewIdData;
										}
									}
								}
							}
							//判断层是否关闭了触碰事件
							if(layers.get(viewId.getLayerId()).getHeight()>0||layers.get(viewId.getLayerId()).getWidth()>0)
							{
								float left = layers.get(viewId.getLayerId()).getX();
								float top = layers.get(viewId.getLayerId()).getY();
								float right = layers.get(viewId.getLayerId()).getX()+layers.get(viewId.getLayerId()).getWidth();
								float bottom = layers.get(viewId.getLayerId()).getY()+layers.get(viewId.getLayerId()).getHeight();
								RectF rect = new RectF(left,top,right,bottom);
								if(rect.contains(x, y)){
									return null;
								}
							}
						}
					}
				}
			}
 			return null;
		}
		/**
		 * 根据viewIdData获取组件对象
		 * @param viewIdData
		 * @return
		 */
		public Object findViewById(ViewIdData viewIdData)
		{
			// Resolves a click record back to its view through the layer id and view id.
			View view = null;
			if(viewIdData != null){
				if(viewIdData.getViewType().equals("ImageView")){
					view = (ImageView)layers.get(viewIdData.getLayId()).viewMap.get(viewIdData.getId());
				}else if(viewIdData.getViewType().equals("TextView")){
					view = (TextView)layers.get(viewIdData.getLayId()).viewMap.get(viewIdData.getId());
				}
			}
			return view;
		}
		/**
		 * 调ui视图函数
		 */
		public void onDraw(Canvas canvas)
		{
			drawUILayer(canvas);
		}
		
		/**
		 * Guarded by bitmaps, so a second call does nothing; afterwards layers is null and the
		 * outer drawUILayer stops drawing this container.
		 */
		public void recycle()
		{
			if(bitmaps!=null)
			{
				layers.clear();
				layers = null;
				Collection<Bitmap> bitmapCollection=bitmaps.values();
				for(Bitmap bitmap:bitmapCollection)
				{
					bitmap.recycle();
				}
				bitmaps = null;
				System.gc();
			}
		}
		/**
		 * 销毁并清空数据
		 */
		public void closeUI()
		{
			// Hiding it also stops doOnTouch and onTouchEvent from calling OnTouchMethod.
			visibility = false;
			recycle();
	    }
		
		public boolean isClickable() {
			return isClickable;
		}
		public void setClickable(boolean isClickable) {
			this.isClickable = isClickable;
		}
	}
	// Scaled size in whole pixels, ceil(coefficient*value)+1. Example: 73 at coefficient 1.5 gives
	// ceil(109.5)+1 = 111, and at coefficient 1 gives 74.
	public int getScaleXY(double value,boolean isX)
	{
		return (isX?(int)Math.ceil(UserData.x_Coefficient*value)+1:(int)Math.ceil(UserData.y_Coefficient*value)+1);
	}
	// Reused by drawBitmap and drawPulley instead of allocating new rectangles on every draw.
	private Rect srcRect=new Rect();
	private RectF destRect=new RectF();
	// Draws the whole bitmap stretched to getScaleXY of its own size, with its top-left at (x,y).
	public void drawBitmap(Canvas canvas,Bitmap bitmap,float x,float y,Paint paint)
	{		
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		destRect.set(x, y, getScaleXY(bitmap.getWidth(),true)+x, getScaleXY(bitmap.getHeight(),false)+y);
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
	}
	// Scaled like the other base-pixel sizes when isScale is true, otherwise converted from dip.
	public float getTextSize(float size,boolean isScale)
	{
		return isScale?GameActivity.gameActivity.getStandardPixel_X(size):GameActivity.gameActivity.getRawSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
	/**
	 * 组件的点击区域
	 * @param view
	 * @return
	 */
	public RectF getTallyClickRange(View view)
	{
		// Image views have their base width and height scaled; text views use their sizes as
		// given.
		RectF rectf;
		if(view.getViewType() == 2)
		{	
			rectf = new RectF(view.getX(), view.getY(),view.getX()+GameActivity.gameActivity.getStandardPixel_X(view.getWidth()),view.getY()+GameActivity.gameActivity.getStandardPixel_Y(view.getHeight()));
		}else
		{
			rectf = new RectF(view.getX(), view.getY(),view.getX()+view.getWidth(),view.getY()+view.getHeight());
		}
		return rectf;
	}
	// Lights the sixth menu button and, unless the new-mail flag is already set, requests the
	// user's mail list.
	public void initDataForFirstEnterGame()
	{
		isCircle6Light=true;
		//发送信件集合请求
		if(!UserData.isNewMessage){
			Parameter parameter=new Parameter();
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction","existUserEmails",parameter));
		}
	}
}
