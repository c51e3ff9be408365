/*
 * Builds and drives the in-game system menu: a button panel plus hidden feedback and notice
 * windows, and on-demand confirmation dialogs for exit and for escaping a stuck position. The
 * constructor builds the fixed layers once; touch events are matched to view ids by the inherited
 * hit test, and each id either toggles layer visibility, swaps a bitmap, or opens or closes a
 * dialog. Feedback text comes from a separate edit box: clicking the input area sets a flag, and
 * the next draw after input finishes copies the typed text into the window. Sending posts the text
 * as a user advice message, and the stuck-escape path reads the stored user's current city and
 * asks the map to fly there.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.City;
import com.quavora.po.UserAdvice;
import com.quavora.po.Users;
import com.quavora.service.CityService;
import com.quavora.service.UserService;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;

public class SystemLayout extends UILayout{
    /**
     * Input-target flag shared between the touch handler and onDraw: 1 means the next finished
     * edit belongs to the feedback input box, and 0 means it is ignored.
     */
    int iclick=0;
	/**
	 * Filled by reMap from the stored user; they are kept as fields only so the flight call can
	 * read them.
	 */
	private int citynumber= 0;
	private int sequenceNumber=0; 
	private City city = null;
	private Users user = null;
	
	/**
	 * All fixed layers, including the user lookup for the feedback window, are built here, so the
	 * lookup runs once per instance rather than each time the menu is shown.
	 */
	public SystemLayout(){
		//初始化游戏窗口界面
		DrawSystem();
	}
	/**
	 * 创建系统窗口界面对象
	 */
	public void DrawSystem() {
		// Order matters for the touch handler: layer1 must exist before any updateImageView call
		// targets it, and the later layers are added hidden.
		initLayer1();
		initLayer2();
		initLayer3();
	}
	
	/**
	 * Button panel, left visible as built. Each button is a highlight bar plus a label image,
	 * spaced 45 pixels apart (y 131, 176, 221), with the label offset by 34 in x and 6 in y, e.g.
	 * 323+34=357 and 131+6=137.
	 */
	public void initLayer1(){
		Layer layer=new Layer();//系统按钮小窗口
		layer.setId("layer1");
		this.initImageView("gang_bg9_fu1.png", null, 307,108,187,189, layer);
		this.initImageView("gang_border2_fu1.png", null, 297,92,73,76, layer);
		this.initImageView("gang_border6u_fu1.png", null, 380,106,4,1, layer);
		this.initImageView("gang_border1_fu1.png", null, 431,92,73,76, layer);
		this.initImageView("gang_border5l_fu1.png", null, 304,156,122,4, layer);
		this.initImageView("gang_border5r_fu1.png", null, 494,156,122,4, layer);
		this.initImageView("gang_border4_fu1.png", null, 304,278,17,18, layer);
		this.initImageView("gang_border3_fu1.png",null,480,278,17,18,layer);
		this.initImageView("gang_border6d_fu1.png",null,318,291,4,162,layer);
		this.initImageView("backpack_On.png", null,345,84,28,117, layer);
		this.initImageView("system_title.png","system_title_id",368,88,19,73,layer);
		this.initImageView("btn_closeup.png", "system_btncloseup_id", 468,78,52,53, layer);
		// Highlight bars start hidden; a button press shows its bar, and the matching cancel or
		// return hides it again.
		this.initImageView("backpack_brushes.png","system_btnbg1_id",323,131,33,175,false, layer);
		this.initImageView("system_btn_tousu.png", "system_btn_tousu_id", 357,137,23,95, layer);
		this.initImageView("backpack_brushes.png","system_btnbg5_id",323,176,33,175,false, layer);
		this.initImageView("tuolikasi.png","system_btn_remap_id",357,182,23,95, layer);

		
		this.initImageView("backpack_brushes.png","system_btnbg4_id",323,221,33,175,false, layer);
		this.initImageView("system_btn_tuichu.png", "system_btn_tuichu_id", 357,227,23,95, layer);
			
		// No setVisibility call follows, so this layer stays visible unlike the feedback and
		// notice layers.
		this.addLayer(layer);
	}
	/**
	 * The feedback window needs the current user's avatar and nickname, so it is only built when
	 * the user lookup returns a record; otherwise no "tousu" layer exists at all.
	 */
	public void initLayer2(){
		UserService userservice = new UserService();
		Users users=userservice.queryUser(UserData.userId);
		if(users!=null)
		{
		Layer layer=new Layer();//投诉窗口
		layer.setId("tousu");
		this.initImageView("gang_bg9_fu2.png", "system_tousubg_id",0,0,480,800, layer);
		// The avatar bitmap name is formed from the user's logo value, so a logo of 3 selects
		// role_Body3.png.
		this.initImageView("role_Body"+users.getUserLogo()+".png","system_tousu_role_id",26,28,179,103, layer);
		this.initTextView(users.getUserNickname(), "system_tousu_username_id", 30, 207, 24, 103, Color.WHITE, 12, layer);
		this.initImageView("system_tousu_borderup.png","system_tousu_border1up_id",149,17,73,612, layer);
		this.initImageView("system_tousu_boderdown.png","system_tousu_border1down_id",149,187,73,612, layer);
		this.initImageView("backpack_On.png","system_tousu_tiltebg_id",397,15,28,117, layer);
		this.initImageView("system_tousu_txttitle.png","system_tousu_txttitle_id",417,18,19,76, layer);
		this.initImageView("system_tousu_txt1.png","system_tousu_txt1_id",184,49,20,112, layer);
		this.initImageView("system_tousu_inputbox.png","system_tousu_inputbox_id",184,78,35,540, layer);
		// Starts empty; it is filled from the edit box in onDraw and cleared on every input click,
		// send confirmation and return.
		this.initTextView("", "system_tousu_inputtxt_id", 191, 84, 26, 520, Color.BLACK, 10, layer);
		this.initImageView("system_tousu_ballbg.png","system_tousu_ballbg_id",341,124,43,43, layer);
		this.initImageView("system_tousu_greenball.png","system_tousu_greenball_id",351,134,21,21, layer);
		this.initImageView("system_tousu_txt2.png","system_tousu_txt2_id",395,134,23,103, layer);
		this.initImageView("backpack_Press.png","system_tousu_btnsend_id",263,190,29,83, layer);
		this.initImageView("system_tousu_txt3.png","system_tousu_txt3_id",280,194,22,48, layer);
		this.initImageView("backpack_Press.png","system_tousu_btnreturn_id",516,190,29,83, layer);
		this.initImageView("system_tousu_txt4.png","system_tousu_txt4_id",535,194,24,46, layer);
		this.initImageView("system_tousu_borderup.png","system_tousu_border2up_id",149,276,73,612, layer);
		this.initImageView("system_tousu_boderdown.png","system_tousu_border2down_id",149,392,73,612, layer);
		this.initImageView("system_tousu_txt5.png","system_tousu_txt5_id",186,359,25,530, layer);
		
		this.addLayer(layer);
		// Hidden until the feedback button is pressed, which also hides the main UI view.
		this.layers.get("tousu").setVisibility(false);
		}
	}
	/**
	 * The notice window is a fixed framed panel with a static text block; it is added hidden and
	 * shown or hidden through its close button.
	 */
	public void initLayer3(){
		Layer layer=new Layer();//系统公告窗口
		layer.setId("gonggao");
		this.initImageView("gang_bg.png", null, 260,40,323,272, layer);
		this.initImageView("gang_border2.png", null, 256,30,73,76, layer);
		this.initImageView("gang_border6u.png", null, 325,40,4,145, layer);
		this.initImageView("gang_border1.png", null, 465,30,73,76, layer);
		this.initImageView("gang_border5l.png", null, 260,100,250,4, layer);
		this.initImageView("gang_border5r.png", null, 530,100,250,4, layer);
		this.initImageView("gang_border4.png", null, 260,348,17,18, layer);
		this.initImageView("gang_border3.png",null,516,348,17,18,layer);
		this.initImageView("gang_border6d.png",null,277,361,4,245,layer);
		this.initImageView("backpack_On.png", "system_gonggao_titlebg_id",339,31,28,117, layer);
		this.initImageView("system_gonggao_title.png","system_gonggao_title_id",376,35,19,43,layer);
		this.initImageView("btn_closeup.png", "system_gonggao_btncloseup_id", 498,24,52,53, layer);

		
		this.initImageView("gang_bg9.png", null, 281,70,272,227, layer);
		this.initImageView("gang_jiao9lu.png", null, 281,70,11,6, layer);
		this.initImageView("gang_border9u.png", null, 287,70,11,215, layer);
		this.initImageView("gang_jiao9ru.png", null, 503,70,11,6, layer);
		this.initImageView("gang_border9l.png", null, 281,81,261,2, layer);
		this.initImageView("gang_border9r.png", null, 508,81,261,2, layer);
		this.initImageView("gang_jiao9ld.png", null, 281,342,11,6, layer);
		this.initImageView("gang_jiao9rd.png", null, 503,342,11,6, layer);
		this.initImageView("gang_border9d.png", null, 287,342,11,218, layer);
		String gonggaoText="  现在是游戏内测阶段。 ";
		gonggaoText+="希望您在享受游戏的同时，可以给我们提出您的建议和指正，您的建议对我们来说非常重要。";
		gonggaoText+="我们还会对您提出的意见给予一定的游戏奖励！祝您游戏愉快！";
		
		this.initTextView(gonggaoText, "system_gonggao_txt_id", 297, 94, 218, 189, Color.rgb(251,244,227), 10, layer);

		this.addLayer(layer);
		this.layers.get("gonggao").setVisibility(false);
	}
	/**
	 * Builds a top-up notice dialog and returns it without adding it, leaving the caller to decide
	 * how to show it.
	 */
	public Layer initLayer4(){
		Layer layer=new Layer();//充值提示
		layer.setId("chongzhi");
		this.initImageView("backpack_bj_Delete.png", "system_chongzhibg_id",239,110,213,324, layer);
		this.initImageView("system_chongzhi_tips.png", "system_chongzhi_tips_id",287,170,23,227,layer);
		this.initImageView("backpack_Press.png", "system_chongzhi_btnrtnbg_id",364,234,29,83,layer);
		this.initImageView("system_tousu_txt4.png", "system_chongzhi_btnrtn_id",383,237,21,40,layer);

		
		return layer;
	}
	/**
	 * Built fresh on each exit-button press and passed to showDialog, so its views are not part of
	 * the fixed layers.
	 */
	public Layer initLayer5(){
		Layer layer=new Layer();//退出游戏确定取消
		layer.setId("tuichu");
		this.initImageView("backpack_bj_Delete.png", "system_tuichubg_id",239,110,213,324, layer);
		this.initImageView("system_tuichu_tips.png", "system_tuichu_tips_id",287,170,23,227,layer);
		this.initImageView("backpack_Press.png", "system_tuichu_btnyesbg_id",282,234,29,83,layer);
		this.initImageView("backpack_words15.png", "system_tuichu_btnyes_id",304,238,21,40,layer);
		this.initImageView("backpack_Press.png", "system_tuichu_btnnobg_id",433,234,29,83,layer);
		this.initImageView("backpack_words16.png", "system_tuichu_btnno_id",455,240,18,39,layer);

		
		return layer;
	}
	/**
	 * Same layout as the exit dialog, with the same button positions, but with ids under
	 * "system_remap_" so the touch handler can tell the two apart.
	 */
	public Layer initLayer6(){
		Layer layer=new Layer();//脱离卡死确定取消
		layer.setId("remap");
		this.initImageView("backpack_bj_Delete.png", null,239,110,213,324, layer);
		this.initTextView("确定脱离卡死?", null, 347, 180, 218, 189, Color.WHITE, 11, layer);
		this.initImageView("backpack_Press.png", "system_remap_btnyesbg_id",282,234,29,83,layer);
		this.initImageView("backpack_words15.png", "system_remap_btnyes_id",304,238,21,40,layer);
		this.initImageView("backpack_Press.png", "system_remap_btnnobg_id",433,234,29,83,layer);
		this.initImageView("backpack_words16.png", "system_remap_btnno_id",455,240,18,39,layer);

		
		return layer;
	}

	
	/**
	 * The chain runs user, then current city number, then the city record looked up by that number
	 * as a string, then its sequence number. For example, a user in city 5 looks up "5" and passes
	 * 5 and that city's sequence number to the map.
	 */
	public void reMap(){//当用户卡死时，飞往当前所在城市
		UserService us=new UserService();
		user=us.queryAllUser();
		citynumber = user.getCurrentCity();
		CityService cs=new CityService();
		city = cs.getCityAsCityNumber(citynumber+"");  
		sequenceNumber=city.getSequenceNumber();
		// The flight call is skipped when no map city object is loaded, so the lookups above still
		// run but nothing moves.
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
		GameActivity.gameActivity.uiView.gameFrame.mapCity.useFlightSign(this.citynumber,this.sequenceNumber);
		}
	}
	
	//更新ImageView控件对象
		public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
			// The layer id and view id must both exist and the view must be an ImageView,
			// otherwise this lookup or the cast fails.
			ImageView view=(ImageView)layers.get(layerid).viewMap.get(id);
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
		
		
		/**
		 * Same -1 and null rules as updateImageView; color is a decimal integer string, and
		 * Integer.parseInt throws NumberFormatException on anything else.
		 */
		public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
			TextView view=(TextView)layers.get(layerid).viewMap.get(id);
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
	 * Parameter order is x, y, height, width; every layout call above passes height before width.
	 * A null id gives a purely decorative view that the touch handler can never match.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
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
	 * Variant used for views that must start hidden, such as the button highlight bars.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
		
	}
	/*
	 * 创建文本对象
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer){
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
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Uses raw screen coordinates; a null result means the touch hit no view, and the whole
		// event is then ignored.
		ViewIdData viewIdData=returnClickedId(event.getRawX(), event.getRawY());
		if(viewIdData!=null)
		{
		// Actions fire on release; press only swaps close buttons to their pressed bitmap.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(viewIdData.getId().equals("system_btncloseup_id"))//关闭系统窗口
			{
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}
			else if(viewIdData.getId().equals("system_btn_tousu_id")&&this.layers.get("tousu")!=null)//点击投诉按钮
			{
				this.updateImageView("system_btnbg1_id", -1, -1, -1, -1,null, true, "layer1");
				GameActivity.gameActivity.uiView.doDismissUIView(true);
				this.layers.get("tousu").setVisibility(true);
			}
			else if(viewIdData.getId().equals("system_tousu_inputtxt_id")||viewIdData.getId().equals("system_tousu_inputbox_id"))//系统投诉窗口 输入
			{
				// onDraw reads and resets this flag, so setting it before opening the edit box
				// routes the typed text to this window.
				iclick=1;//输入标志 重要
				TextView inputbox=(TextView)this.layers.get("tousu").viewMap.get("system_tousu_inputtxt_id");
				inputbox.setText("");
				GameActivity.gameActivity.showEditText(true);
			}
			else if(viewIdData.getId().equals("system_tousu_btnsend_id")||viewIdData.getId().equals("system_tousu_txt3_id"))//系统投诉窗口 发送按钮
			{
				TextView inputbox=(TextView)this.layers.get("tousu").viewMap.get("system_tousu_inputtxt_id");
				// An empty box sends nothing and shows no dialog.
				if(!inputbox.getText().equals(""))
				{ 	UserAdvice useradvice =new UserAdvice();
					useradvice.setUserId(UserData.userId);
					useradvice.setAdvice(inputbox.getText());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAdviceAction", "saveUserAdvice", useradvice));
					
					// A new confirmation dialog is built on every send; its OK ids are handled in
					// the branch below.
					Layer layer8 = new Layer();
					this.initImageView("backpack_bj_Delete.png","skill_layer8_bg",233,125,202,325,layer8);
					this.initTextView("发送成功，感谢您的建议！", "skill_layer8_namecheck", 296,155,21,173,Color.WHITE,10,layer8);
					this.initImageView("backpack_Press.png","skill_layer8_btnokbg",343,259,29,83,layer8);
					this.initImageView("backpack_words15.png","skill_layer8_btnOk",365,263,21,40,layer8);
					this.showDialog(layer8);
				}
			}
			else if(viewIdData.getId().equals("skill_layer8_btnokbg")||viewIdData.getId().equals("skill_layer8_btnOk"))//系统投诉窗口 发送成功
			{
				TextView inputbox=(TextView)this.layers.get("tousu").viewMap.get("system_tousu_inputtxt_id");
				// Clearing here means a second send needs new text, because the empty check above
				// blocks resending.
				inputbox.setText("");
				this.closeDialog();			
			}
			else if(viewIdData.getId().equals("system_tousu_btnreturn_id")||viewIdData.getId().equals("system_tousu_txt4_id"))//系统投诉窗口 返回按钮
			{
				// Reverses the feedback-button branch: hides its highlight, empties the input,
				// hides the window and restores the main UI view.
				this.updateImageView("system_btnbg1_id", -1, -1, -1, -1,null, false, "layer1");
				TextView inputbox=(TextView)this.layers.get("tousu").viewMap.get("system_tousu_inputtxt_id");
				inputbox.setText("");
				this.layers.get("tousu").setVisibility(false);
				GameActivity.gameActivity.uiView.doShowUIView();
			}
			else if(viewIdData.getId().equals("system_btn_gonggao_id"))//点击系统公告按钮
			{
				this.updateImageView("system_btnbg2_id", -1, -1, -1, -1,null, true, "layer1");
				this.layers.get("gonggao").setVisibility(true);
			}
			else if(viewIdData.getId().equals("system_gonggao_btncloseup_id"))//点击系统公告-》关闭
			{
				this.updateImageView("system_btnbg2_id", -1, -1, -1, -1,null, false, "layer1");
				this.layers.get("gonggao").setVisibility(false);
			}
			else if(viewIdData.getId().equals("system_btn_tuichu_id"))//点击退出按钮，退出游戏
			{
				this.updateImageView("system_btnbg4_id", -1, -1, -1, -1,null, true, "layer1");
				this.showDialog(this.initLayer5());
			}
			else if(viewIdData.getId().equals("system_btn_remap_id"))//点击脱离卡死
			{
				this.updateImageView("system_btnbg5_id", -1, -1, -1, -1,null, true, "layer1");
				this.showDialog(this.initLayer6());
			}
			
			else if(viewIdData.getId().equals("system_tuichu_btnyesbg_id")||viewIdData.getId().equals("system_tuichu_btnyes_id"))//退出游戏窗口--确定按钮
			{
				// The exit itself is not performed here; it is handed to the activity's handler as
				// an empty message.
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(13);
			}
			else if(viewIdData.getId().equals("system_tuichu_btnnobg_id")||viewIdData.getId().equals("system_tuichu_btnno_id"))//退出游戏窗口--取消按钮
			{
				// Cancel undoes both effects of the exit button: its highlight bar and the dialog.
				this.updateImageView("system_btnbg4_id", -1, -1, -1, -1,null, false, "layer1");
				this.closeDialog();
			}

			else if(viewIdData.getId().equals("system_remap_btnyesbg_id")||viewIdData.getId().equals("system_remap_btnyes_id"))//脱离卡死窗口--确定按钮
			{
				reMap();
			}
			else if(viewIdData.getId().equals("system_remap_btnnobg_id")||viewIdData.getId().equals("system_remap_btnno_id"))//脱离卡死窗口--取消按钮
			{
				this.updateImageView("system_btnbg5_id", -1, -1, -1, -1,null, false, "layer1");
				this.closeDialog();
			}

		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(viewIdData.getId().equals("system_btncloseup_id"))//系统窗口关闭	
			{
				// Only the bitmap changes on press; the release branch performs the close.
				this.updateImageView("system_btncloseup_id", -1, -1, -1, -1,"btn_closedown.png", true, "layer1");
			}
			else if(viewIdData.getId().equals("system_gonggao_btncloseup_id"))//系统公告关闭	
			{
				this.updateImageView("system_gonggao_btncloseup_id", -1, -1, -1, -1,"btn_closedown.png", true, "gonggao");
			}
		}
		}
	}
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// The flag is cleared before the text is used so the same finished input is applied only
		// once, even though onDraw runs every frame.
		if(EditTextView.isInputFinish){//输入完成后把输入的文字写入对应的TextView，并将isInputFinish重设为false
			EditTextView.isInputFinish=false;
			// The local copy lets the field be reset at once, so a finished edit that began
			// elsewhere, with the flag at 0, is dropped rather than written here.
			int iclick=this.iclick;
			this.iclick=0;
			if(iclick==1){//投诉窗口—输入
				TextView inputbox=(TextView)this.layers.get("tousu").viewMap.get("system_tousu_inputtxt_id");
				inputbox.setText(EditTextView.text.toString());
			}
		}
	}

}
