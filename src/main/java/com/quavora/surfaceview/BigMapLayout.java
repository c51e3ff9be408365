/*
 * Builds a paged world-map screen that lists cities eight per page and lets the player spend a
 * flight item to travel. The constructor lays out the "bigmap" layer, loads the city list from
 * CityService and fills the first page; updateCity redraws the rows whenever currPage changes.
 * Touches reach OnTouchMethod. A city row calls clickCity, which stores the chosen city number and
 * sequence and opens the "confirmGo" dialog. Confirming spends one item from the backpack and asks
 * the current map to move the player. The two selection fields are shared between clickCity and
 * the confirm branch, which resets them after every confirm.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.City;
import com.quavora.service.BackpackService;
import com.quavora.service.CityService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.List;

public class BigMapLayout extends UILayout{
	/**
	 * Zero means no city is chosen, and the confirm branch refuses to travel while it is zero.
	 */
	private int flycitynumber=0;//选择的飞行城市的编号
	
	/**
	 * Sequence of the chosen city; the confirm branch turns away values of 17 or more.
	 */
	private int sequenceNumber=0;//选中的城市序号
	
	/**
	 * Backpack entry of the flight item, looked up again on every confirm press.
	 */
	public Backpack fly=null;
	private List<City> clist=null;
	/**
	 * Page count derived in updateCity; the paging buttons keep currPage below it.
	 */
	private int maxPage=0;//最大页码
	private City clickCity=null;
	
	/**
	 * Layout must come first, because updateCity looks up row views in the "bigmap" layer, which
	 * initBigMap registers through addLayer. The bs and currPage initializers below still run
	 * before this body, since Java runs all instance initializers ahead of the constructor code.
	 */
	public BigMapLayout(){
		initBigMap();
		initConfirmBuyDialog();
		//实例化一个城市服务类，同时取得城市列表
		CityService cs=new CityService();
		clist=cs.getCityListAsCityNumber();//获得所有城市的列表
		updateCity();
	}

	
	BackpackService bs=new BackpackService();
	private int currPage=0;//当前页码
	
	
	public void initBigMap(){
		Layer layer=new Layer();
		layer.setId("bigmap");
		// Every helper takes height before width, so this background is 430 high and 678 wide at
		// (43, 34).
		initImageView("gang_bg.png", null, 43, 34, 430, 678, layer);
		initImageView("gang_border2.png", null, 36, 22, 73, 76, layer);//左上角
		initImageView("gang_border6u.png", null, 111, 34, 4, 545, layer);//左上角中间
		initImageView("gang_border1.png", null, 652, 22, 73, 76, layer);//右上角
		initImageView("gang_border5l.png", null, 43, 91, 356, 4, layer);//顶部左
		initImageView("gang_border5r.png", null, 717, 91, 356, 4, layer);//顶部右
		initImageView("gang_border4.png", null, 43, 447, 17, 18, layer);//左边界下边
		initImageView("gang_border3.png", null, 703, 447, 17, 18, layer);//右边界下边
		initImageView("gang_border6d.png", null, 60, 460, 4, 641, layer);//下部左边竖界
		initImageView("opt_map_lu.png", null, 58, 55, 16, 16, layer);//地图左上角
		initImageView("opt_map_u.png", null, 74, 55, 16, 470, layer);//地图上部
		initImageView("opt_map_ru.png", null, 544, 55, 16, 16, layer);//地图右上角
		initImageView("opt_map_l.png", null, 58, 71, 374, 16, layer);//地图左边
		initImageView("opt_map_r.png", null, 544, 71, 374, 16, layer);//地图右边
		initImageView("opt_map_ld.png", null, 58, 436, 16, 16, layer);//地图左下角
		initImageView("opt_map_rd.png", null, 544, 436, 16, 16, layer);//地图右下角
		initImageView("opt_map_d.png", null, 74, 436, 16, 470, layer);//地图下部
		
		initImageView("omap_shijie.png", "city_map_id", 66, 63, 385, 487, layer);//世界地图
		initImageView("opt_map_city.png", "map_world_id", 70, 70,  59, 62,layer);//可点击的世界地图
		
		initImageView("backpack_On.png", null, 235, 40, 28, 138, layer);//标题区
		initTextView("世界地图", "city_name", 235, 40, 19, 138, Color.BLACK, 12, 0, layer);//标题区
		
		initImageView("gang_bg1_fu1.png", null, 563, 57, 395, 150, layer);//界面
		initImageView("gang_border7u_fu1.png", null, 563, 57, 4, 150, layer);//界面
		initImageView("gang_border8l_fu1.png", null, 563, 58, 395, 4, layer);//界面
		initImageView("gang_border7d_fu1.png", null, 563, 108, 4, 150, layer);//界面
		initImageView("gang_border8r_fu1.png", null, 709, 58, 395, 4, layer);//界面
		initImageView("gang_border7d_fu1.png", null, 563, 448, 4, 150, layer);//界面
		
		initImageView("system_tousu_ballbg.png","npc_star_bg",576,67,35,35,layer);//圆球背景
		initImageView("system_tousu_greenball.png","npc_star",585,76,16,15,true, layer);//绿色圆球
		initTextView("城镇名称", null, 619,71, 20, 70, Color.WHITE, 12, layer);
		// Eight reusable city rows spaced 36 apart; for example, row 3 sits at y=128+3*36=236.
		// Their ids bc_name_0_id to bc_name_7_id are the ones OnTouchMethod maps back to clickCity
		// indexes, and they start hidden until updateCity fills them.
		for(int i=0;i<8;i++){
			int backpackgoodkid_y=128+i*36;
			initTextView("无底洞", "bc_name_"+i+"_id", 580, backpackgoodkid_y, 29, 120, Color.WHITE, 12,false, layer);//城市名称	
		}
		
		initImageView("shang_l.png", "lastpage_id", 576, 416, 24, 23, layer);//上一页
		initTextView("1/3", "page_id", 621, 417, 24, 50, Color.WHITE, 12, layer);	//页码
		initImageView("shang_r.png", "nextpage_id", 666, 416, 24, 23, layer);//下一页	
		
		
		initImageView("btn_closeup.png", "ns_close", 688, 20, 52, 53, layer);
		
		
		addLayer(layer);
	}
	
	/**
	 * 更新城市
	 * */
	public void updateCity(){
		// Ceiling division gives the page count, with a minimum of one page. For example, 20
		// cities give 20/8=2 remainder 4, so 3 pages; 16 cities give exactly 2; an empty list
		// gives 1.
		if(clist!=null){
			int tempnum=clist.size();
			if(tempnum<8){
				maxPage=1;
			}else{
				if(tempnum%8==0){
					maxPage=tempnum/8;
				}else{
					maxPage=tempnum/8+1;
				}
			}
			City city=new City();
			// Row i shows list entry currPage*8+i. On page index 2 of 20 cities, rows 0-3 show
			// entries 16-19 and rows 4-7 are hidden.
			for(int i=0;i<8;i++){
				if(currPage*8+i<tempnum){
					city=clist.get(currPage*8+i);
					updateTextView("bc_name_"+i+"_id", -1, -1, -1, -1, null, city.getCityName(), true, "bigmap");//显示城市名称 
				}else{
					updateTextView("bc_name_"+i+"_id", -1, -1, -1, -1, null, null, false, "bigmap");//隐藏
					
				}
			}		
			
		// Shown as a 1-based page over the total, for example 3/3 on the last page of 20 cities.
		updateTextView("page_id", -1, -1, -1, -1, null, (currPage+1)+"/"+maxPage, true, "bigmap");	//更新页数	
		}else{
			for(int i=0;i<6;i++){
			updateTextView("bc_name_"+i+"_id", -1, -1, -1, -1, null, null, false, "bigmap");//隐藏
			}
			updateTextView("page_id", -1, -1, -1, -1, null, 1+"/"+1, true, "bigmap");	//更新页数	
		}
	}
	
	/**
	 * 点击城市
	 * */
	public void  clickCity(int clickid){
		// Cleared first so a stale city object never survives a click on a row with no matching
		// entry. In that case flycitynumber and sequenceNumber keep whatever they held, and the
		// confirm branch resets both to 0 after each press.
		clickCity=null;
		if(clist!=null){
			if(clist.size()>(clickid)){
				clickCity=clist.get(currPage*8+(clickid));
				flycitynumber=clickCity.getCityNumber();
				sequenceNumber=clickCity.getSequenceNumber();
				
			}
			// The dialog opens whenever a list exists, even when no city matched, and
			// initConfirmBuyDialog builds a new layer on each call.
			showDialog(initConfirmBuyDialog());
		}
	}
	/**
	 * 确认传送对话框
	 * */
	public Layer initConfirmBuyDialog(){
		// Each button has a background id and a label id, and OnTouchMethod treats either id as
		// the same button.
		Layer layer=new Layer();
		layer.setId("confirmGo");
		
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);//背景
		
		//对话框内容
		initTextView("您确定用飞行符到这里？", "go_here", 320, 200, 21, 180, Color.WHITE, 11, layer);
		
		initImageView("backpack_Press.png", "cbd_confirm_bg",282, 266, 39, 94, layer);//确定按钮背景
		initImageView("backpack_words15.png", "cbd_confirm", 309, 275, 21, 40, layer);//确定按钮文字
		
		initImageView("backpack_Press.png", "cbd_cancel_bg", 433, 266, 39, 94, layer);//取消按钮背景
		initImageView("backpack_words16.png", "cbd_cancel", 459, 275, 21, 40, layer);//取消按钮文字
		
		return  layer;
	}
	
	/**
	 * 控件添加辅助方法
	 * */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer) {
		
		// Copies each argument onto a new TextView and adds it to the layer. The overloads below
		// differ only in which of font size, gravity and visibility they set, and none of them
		// touches the properties it omits.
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
	
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer) {
		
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer) {
		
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer) {
		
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
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer) {
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer) {
		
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer) {
		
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer) {
		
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
	
	
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid) {
		
		// Patches a view already in the given layer, found by id. A value of -1 for a position or
		// size, or null for the bitmap, keeps the current value, while visibility is always
		// applied. A missing layer or id, or a view of another type, is not checked here.
		ImageView view=(ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);		
		if(bitMapName!=null)
			view.setNewBitMapName(bitMapName);
		view.setVisibility(visibility);
		setImageView(view);
	}
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid) {
		
		// Uses the same keep-current rules as updateImageView. Color arrives as a decimal string
		// and Integer.parseInt turns it into an int, so non-numeric text throws
		// NumberFormatException.
		TextView view=(TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);		
		if(color!=null)
			view.setColor(Integer.parseInt(color));
		if(text!=null)
		view.setText(text);
		view.setVisibility(visibility);
	}
	
	/**
	 * 触屏事件
	 * */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Hit-test on raw screen coordinates; touches outside any view return null and are
		// ignored.
		ViewIdData viewIdData=returnClickedId(event.getRawX(), event.getRawY());
		if(viewIdData!=null){
			// Actions run on release, while a press only swaps the close button to its pressed
			// image.
			if(event.getAction()==MotionEvent.ACTION_UP){
				filterClick(viewIdData);
			if(viewIdData.getId().equals("ns_close")){//关闭
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(viewIdData.getId().equals("lastpage_id")){//上一页
				// Paging stops at the first and last page, which keeps currPage within 0 to
				// maxPage-1.
				if(currPage>=1){
					currPage--;
					updateCity();
				}		
			}else if(viewIdData.getId().equals("nextpage_id")){//下一页
				if(currPage+1<maxPage){
					currPage++;
					updateCity();
				}	
			} else if(viewIdData.getId().equals("bc_name_0_id")){//第一个城市
				clickCity(0);
			}else if(viewIdData.getId().equals("bc_name_1_id")){//第2个城市
				clickCity(1);
			}else if(viewIdData.getId().equals("bc_name_2_id")){//第3个城市
				clickCity(2);
			}else if(viewIdData.getId().equals("bc_name_3_id")){//第4个城市
				clickCity(3);
			}else if(viewIdData.getId().equals("bc_name_4_id")){//第5个城市
				clickCity(4);
			}else if(viewIdData.getId().equals("bc_name_5_id")){//第6个城市
				clickCity(5);
			}else if(viewIdData.getId().equals("bc_name_6_id")){//第7个城市
				clickCity(6);
			}else if(viewIdData.getId().equals("bc_name_7_id")){//第8个城市
				clickCity(7);
			}else if(viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")){//确定按纽
				// Looks up the current user's backpack entry for goods number 1510 on each press,
				// so the count reflects any change since the dialog opened.
				fly=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1510", "");
				if(sequenceNumber<17){//序号17及以上的地图尚未开放
					if(fly!=null){
						if(flycitynumber!=0){
							
							// A count of zero or less falls through with no message and no travel.
							if(fly.getGoodsQuality()>0){
								fly.setGoodsQuality(fly.getGoodsQuality()-1);//飞行符数量减一
								// When the last item is used, the entry is deleted unless its sell
								// state is 1; in that case the zero count is saved instead.
								if(fly.getGoodsQuality()==0){
									if(fly.getGoodsSellState()!=1){
										bs.deleteBackpackGood(fly, true);//删除
									}else{
										bs.updateBackpack(fly, true,0);//更新背包
									}
								}else{
									bs.updateBackpack(fly, true,0);//更新背包
								}
								//跳转到该城镇 城镇序号
								if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){//如果地图不为空，则跳转
									// The item is spent before the map check above, so with no map
									// loaded it is used without moving the player.
									GameActivity.gameActivity.uiView.gameFrame.mapCity.useFlightSign(flycitynumber, sequenceNumber);
								}
								
							}
						}else{
							ConfirmDialogView.showMessage("请选择要传送的城市！", null, 0);
						}
					}else{
						ConfirmDialogView.showMessage("您背包里无飞行符，请您去商城购买！", null, 0);
					}
				}else{
					ConfirmDialogView.showMessage("此地图尚未开放，请您以后再来！", null, 0);
				}
				// Whatever the outcome, the dialog closes and the selection returns to 0, so the
				// next confirm needs a fresh city click.
				closeDialog();
				flycitynumber=0;
				sequenceNumber=0;
			}else if(viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")){//取消按纽
				closeDialog();
			}else if(viewIdData.getId().equals("map_world_id")){//世界地图
				// Replaces this screen with BigCityMapLayout.
				GameActivity.gameActivity.uiView.gameFrame.setUI(new BigCityMapLayout());
			}

			}else if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(viewIdData.getId().equals("ns_close")){//关闭
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closedown.png",true,"bigmap");
				}
			}
		}
	}
	
	
	
}
