package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.view.ConfirmDialogView;

/**
 * 
 * 地图提示说明UI界面布局
 * 
 *
 */
public class GangMapPromptLayout extends UILayout {
	
	//城市编号
	private int flycitynumber=0;
	//传送序号
	private int sequenceNumber=0;
	/**
	 * 地图提示说明UI界面布局初始化
	 * @param promptTypedcode
	 * @param str
	 */
	public GangMapPromptLayout(int promptTypedcode,String str){
		//UILayout类里面，布局标识定位UI界面类型为真实的GangMapPromptLayout
		uiType="GangMapPromptLayout";
		// uiType is set before the layers are built so the base UILayout can identify this layout.
		initData(promptTypedcode,str);
	}
	
	/**
	 * 地图提示说明UI界面布局初始化数据
	 * @param promptTypedcode
	 * @param str
	 */
	public void initData(int promptTypedcode,String str){
		// Type 5 builds the city transfer layer "MapFly"; every other type builds the simple
		// prompt layer "1", and types outside 1 to 4 show only the frame and confirm button.
		if (promptTypedcode==5) {
			initMapFly();
		}else {
			updateGangMapPrompt(promptTypedcode,str);
		}
		
	}
	/**
	 * 地图提示说明UI界面提示更新
	 * @param flywordcode
	 * @param str
	 */
	public void updateGangMapPrompt(int flywordcode,String str){
		//定义多视图对象
		Layer baseLayer=new Layer();
		baseLayer.setId("1"); 
		//初始化框架
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, baseLayer);
		
		if (flywordcode==1) {
			initImageView("gang_map_gongzicheng.png", "payfor_tishiyu", 350, 180, 20, 98, true, baseLayer);

			// Only type 1 shows the text passed in str unchanged, and only this one passes a
			// gravity of 0; types 3 and 4 use a fixed message, with type 3 appending str.
			initTextView(str, "payfor_level_id", 246, 225, 21, 310,Color.YELLOW, 11, 0, baseLayer);
			
		}else if (flywordcode==2) {//今天已经领取过
			initImageView("gang_map_gongzibucheng.png", "help_tishiyu", 350, 180, 20, 98, true, baseLayer);
			initTextView("今天你已经领取过了！","help_level_id", 324, 225, 21, 310,Color.YELLOW, 10, baseLayer);
			
		}else if (flywordcode==3) {//帮派城市使用成功
			initImageView("gang_map_shiyongchenggong.png", "help_tishiyu", 346, 180, 20, 98, true, baseLayer);
			initTextView("帮派领地大当家，"+str, "help_level_id", 324, 225, 21, 310,0xffffff00, 10, baseLayer);
			
		}else if (flywordcode==4) {//帮派城市使用失败
			initImageView("gang_map_shiyongshibai.png", "help_tishiyu", 346, 180, 20, 98, true, baseLayer);
			initTextView("你还没有加入任何帮派哦！","help_level_id", 324, 225, 21, 310,0xffffff00, 10, baseLayer);
		
		}
		
		//确定按钮点击区
		initImageView("backpack_Press.png","confirm_bg", 360, 284, 29, 83, baseLayer);
		// The button's background "confirm_bg" and its label "confirm" both close the prompt in
		// OnTouchMethod, so a tap on either part works.
		initImageView("backpack_words15.png", "confirm", 380, 288, 21, 40, baseLayer);
		//将布局添加到UI中
		addLayer(baseLayer);	
	}
		
	/**
	 * 地图传送UI界面布局初始化
	 */
	public void initMapFly(){
		
		//定义多视图对象
		Layer baseLayer=new Layer();
		// updateMapFly looks views up in layer "MapFly", so this id must stay in step with that
		// string.
		baseLayer.setId("MapFly"); 
		baseLayer.setX(33);
		baseLayer.setY(20);
		baseLayer.setHeight(455);
		baseLayer.setWidth(704);
				
		//框架
		initImageView("gang_bg9_fu1.png", null, 301, 130, 230, 190, baseLayer);
		initImageView("gang_border2_fu1.png", null, 294, 111, 73, 76, baseLayer);
		initImageView("gang_border6u_fu1.png", null, 377, 130, 4, 1, baseLayer);
		initImageView("gang_border1_fu1.png", null, 428, 111, 73, 76, baseLayer);
		initImageView("gang_border5l_fu1.png", null, 301, 180, 167, 4, baseLayer);
		initImageView("gang_border5r_fu1.png", null, 491, 180, 167, 4, baseLayer);
		initImageView("gang_border4_fu1.png", null, 301, 347, 17, 18, baseLayer);
		initImageView("gang_border3_fu1.png", null, 477, 347, 17, 18, baseLayer);
		initImageView("gang_border6d_fu1.png", null, 315, 360, 4, 160, baseLayer);
		
		
		//左右装饰
		initImageView("backpack_On.png",null, 339,112, 28, 117, baseLayer);
		initImageView("gang_map_chuansong.png", null, 365, 115, 19,74, true, baseLayer);
		
		//城市项目
		initImageView("backpack_brushes.png", "flymap_chechi_bg",308, 156, 38, 177,false, baseLayer);
		initImageView("gang_map_chechi.png", "flymap_chechi",358, 160, 23,69,true, baseLayer);
		
		// Each city row sits 51 pixels below the previous one, 156, 207 and 258, and its label is
		// drawn 4 pixels below its background.
		initImageView("backpack_brushes.png", "flymap_fangcun_bg",308, 207, 38, 177,false, baseLayer);
		initImageView("gang_map_fangcun.png", "flymap_fangcun",358, 211, 23,69,true, baseLayer);
		
		initImageView("backpack_brushes.png", "flymap_yuhua_bg", 308, 258, 38, 177,false,baseLayer);
		initImageView("gang_map_yuhua.png", "flymap_yuhua", 358, 262, 23,69,true, baseLayer);
		
		//点击确认
		initImageView("zhouwei_Press.png", "flymap_true_bg",349, 311, 29, 87,true, baseLayer);
		initImageView("gang_map_querenchuan.png", "flymap_true",354, 314, 20,80,true, baseLayer);
		
		//关闭界面
		initImageView("btn_closeup.png","flymap_close", 469, 101, 52, 53, true,baseLayer);
						
		//将布局添加到UI中
		addLayer(baseLayer);	
	}
	
	/**
	 * 地图传送项目数据更新
	 * @param str
	 */
	public void updateMapFly(String str){
		//更新
		updateImageView("flymap_chechi_bg", -1,-1, -1, -1,null,false,"MapFly");
		updateImageView("flymap_fangcun_bg", -1,-1, -1, -1,null,false,"MapFly");
		updateImageView("flymap_yuhua_bg", -1,-1, -1, -1,null,false,"MapFly");
		updateImageView(str, -1,-1, -1, -1,null,true,"MapFly");
	}
	
	/**
	 * 图片视图更新
	 * @param id
	 * @param x -1表示不变
	 * @param y
	 * @param height
	 * @param width
	 * @param bitMapName
	 * @param visibility
	 * @param layerid
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName, boolean visibility,String layerid){
		// This assumes the layer and view id both exist in the layout; an unknown layerid or id
		// gives null and the next call throws a NullPointerException.
		ImageView imgv=(ImageView)layers.get(layerid).viewMap.get(id);
		// -1 is the marker for leave unchanged, so a real coordinate or size of -1 can never be
		// set through this method.
		if (x!=-1) {
			imgv.setX(x);
		}
		if (y!=-1) {
			imgv.setY(y);
		}
		if (height!=-1) {
			imgv.setHeight(height);
		}
		if (width!=-1) {
			imgv.setWidth(width);
		}
		if (bitMapName!=null) {
			imgv.setNewBitMapName(bitMapName);
		}
		imgv.setVisibility(visibility);
		// Visibility is always written, with no keep-unchanged value, so callers must pass the
		// visibility they want every time.
		setImageView(imgv);
	}
	
	/**
	 * 文本视图更新
	 * @param id
	 * @param x -1表示保持不变
	 * @param y -1表示保持不变
	 * @param height -1表示保持不变
	 * @param width -1表示保持不变
	 * @param color null表示保持不变
	 * @param text null表示保持不变
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text, boolean visibility,String layerid){
		TextView textv=(TextView)layers.get(layerid).viewMap.get(id);
		if (x!=-1) {
			textv.setX(x);
		}
		if (y!=-1) {
			textv.setY(y);
		}
		if (height!=-1) {
			textv.setHeight(height);
		}
		if (width!=-1) {
			textv.setWidth(width);
		}
		if (color!=null) {
			// The color string is parsed as a signed decimal int, so 0xffffff00 must be given as
			// "-256"; a hex string such as "ffffff00" throws NumberFormatException.
			textv.setColor(Integer.parseInt(color));
		}
		if (text!=null) {
			textv.setText(text);
		}
		// Unlike updateImageView, this does not call setImageView afterwards.
		textv.setVisibility(visibility);
	}
	
	/**
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param fontSize 字体大小
	 * @param gravity 对齐方式
	 * @param visibility 是否可见
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		textview.setGravity(gravity);
		textview.setVisibility(visibility);
		layer.addView(textview);
	}
	
	/**
	 * 图片视图初始化
	 * @param bitMapname 图片名字
	 * @param id 图片标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 图片高度
	 * @param width 图片宽度
	 * @param visibility 是否可见
	 * @param layer 当前绘制的多视图
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width, boolean visibility,Layer layer){
		ImageView imgview0 = new ImageView();
		imgview0.setBitMapName(bitMapname);
		// A null id is allowed for decoration that is never looked up or clicked by id.
		imgview0.setId(id);
		imgview0.setX(x);
		imgview0.setY(y);
		imgview0.setHeight(height);
		imgview0.setWidth(width);
		imgview0.setVisibility(visibility);
		layer.addView(imgview0);
	}
	
	
	/**
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param visibility 是否可见
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color, boolean visibility,Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setVisibility(visibility);
		layer.addView(textview);
	}
	
	

	
	/**
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param fontsize 字体大小
	 * @param visibility 是否可见
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize, boolean visibility,Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontsize);
		textview.setVisibility(visibility);
		layer.addView(textview);
	}
	
	/**
	 * 
	 * 图片视图初始化
	 * @param bitMapname 图片名字
	 * @param id 图片标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 图片高度
	 * @param width 图片宽度
	 * @param layer 当前绘制的多视图
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width, Layer layer){
		ImageView imgview0 = new ImageView();
		imgview0.setBitMapName(bitMapname);
		imgview0.setId(id);
		imgview0.setX(x);
		imgview0.setY(y);
		imgview0.setHeight(height);
		imgview0.setWidth(width);
		// Visibility is not set here, so the ImageView keeps its default value.
		layer.addView(imgview0);
	}
	
	
	/**
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color, Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		// Visibility and font size are not set here, so the TextView keeps its own default values
		// for them.
		textview.setWidth(width);
		textview.setHeight(height);
		textview.setColor(color);
		layer.addView(textview);
	}
	
	/**
	 * 
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param fontSize 字体大小
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize, Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		layer.addView(textview);
	}
	
	
	/**
	 * 文本视图初始化
	 * @param textname 文本命名
	 * @param id 文本标识
	 * @param x X坐标
	 * @param y Y坐标
	 * @param height 文本高度
	 * @param width 文本宽度
	 * @param color 文本颜色
	 * @param fontSize 字体大小
	 * @param gravity 对齐方式
	 * @param layer 当前绘制的多视图
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity, Layer layer){
		TextView textview	= new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		textview.setGravity(gravity);
		layer.addView(textview);
	}

	
	/**
	 * Only ACTION_UP is handled, so a tap acts once when the finger lifts, and the hit test uses
	 * raw screen coordinates.
	 */
	@Override
	/**
	 *  触摸事件处理
	 */
	public void OnTouchMethod(MotionEvent event) {
			if (event.getAction()==MotionEvent.ACTION_UP){
				ViewIdData viewIdData=returnClickedId(event.getRawX(), event.getRawY());
				if (viewIdData!=null) {
					if (viewIdData.getId().equals("confirm_bg")||viewIdData.getId().equals("confirm")) {
						//关闭界面
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
     					
     				}else if(viewIdData.getId().equals("flymap_chechi_bg")||viewIdData.getId().equals("flymap_chechi")){
     					// Each city click first hides all three highlight backgrounds and then
     					// shows the clicked one, so exactly one city is marked as selected at a
     					// time.
     					updateMapFly("flymap_chechi_bg");
     					// The city number and transfer sequence are set as a pair and passed
     					// together to useFlightSign; a new city entry needs its own pair.
     					flycitynumber=22;
     					sequenceNumber=4;
     				}else if(viewIdData.getId().equals("flymap_fangcun_bg")||viewIdData.getId().equals("flymap_fangcun")){
     					updateMapFly("flymap_fangcun_bg");
     					flycitynumber=17;
     					sequenceNumber=8;
     				}else if(viewIdData.getId().equals("flymap_yuhua_bg")||viewIdData.getId().equals("flymap_yuhua")){
     					updateMapFly("flymap_yuhua_bg");
     					flycitynumber=21;
     					sequenceNumber=14;
     				}else if(viewIdData.getId().equals("flymap_true_bg")||viewIdData.getId().equals("flymap_true")){
     					// With no mapCity the confirm tap does nothing, not even the prompt asking
     					// the player to pick a city.
     					if (GameActivity.gameActivity.uiView.gameFrame.mapCity!=null) {
     						// Both fields start at 0 and only a city click sets them, so 0 in
     						// either means no city has been chosen yet and the flight request is
     						// not sent.
     						if (flycitynumber!=0&&sequenceNumber!=0) {
     							//传进去编号
     							GameActivity.gameActivity.
     							uiView.gameFrame.
     							mapCity.
     							useFlightSign(flycitynumber,sequenceNumber);
     						}else {
     							//传送城市没有选择
     							ConfirmDialogView.
     							showMessage("请选择要传送的城市！",null,0);
     						}
     					}
     				}else if (viewIdData.getId().equals("flymap_close")) {
     					GameActivity.gameActivity.uiView.gameFrame.closeUI();
     				}
					
				}
			}
			
		}
	
	
	

}
