/*
 * Builds and runs a gang-creation screen. The constructor stacks images and text views onto one
 * layer; on touch release, the screen either picks one of five leader portraits, opens the shared
 * text editor for the name, declaration or notice, or checks the form and opens a confirm layer.
 * Typed text arrives later: OnTouchMethod records in clickEditText which field was tapped, and
 * onDraw copies EditTextView.text into that field once EditTextView.isInputFinish is set. On
 * confirm, the user id, leader code and three texts are joined with '@' and sent, with the item id
 * given to the constructor, as a GangAction creatGang message.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

public class CreateGangTokenLayout extends UILayout{
	/**
	 * Horizontal offset subtracted from the frame, panel and close-button positions, so with 20
	 * those pieces sit 20 units left of their literal coordinates; entries written without -x keep
	 * their absolute position.
	 */
	private int x = 20;
	/**
	 * Which text field the next finished edit belongs to: 0 none, 1 name, 2 declaration, 3 notice;
	 * set on tap and reset to 0 in onDraw after one edit is consumed.
	 */
	private int clickEditText = 0;
	/**
	 * Empty until a leader is picked, then one of "1301" to "1305"; it names the preview image and
	 * is sent as the second '@' field.
	 */
	private String dadangjialogo = "";
	private String nametext = "";
	private String xuanyantext = "";
	private String gonggaotext = "";
	/**
	 * Item id from the constructor, sent unchanged as para2 of the create request.
	 */
	private String backpackid = "";
	
	/**
	 * uiType is set before initData so the layer is built and added while the object is
	 * constructed.
	 */
	public CreateGangTokenLayout(String id) {
		uiType = "CreateGangTokenLayout";
		backpackid = id;
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	public void initData()
	{
		initCreateGangToken();
	}
	
	public void initCreateGangToken()
	{
		// "CreateGangToken" is the key every later layers.get lookup in this class uses, so
		// renaming it here breaks all updates and selections.
		Layer layer =new Layer();
		layer.setId("CreateGangToken");
		initImageView("gang_bg.png",null,43-x,31,435,685, layer);
			initImageView("gang_border2.png",null,33-x,18,73,76, layer);
			initImageView("gang_border6u.png",null,107-x,31,4,580, layer);
			initImageView("gang_border1.png",null,662-x,18,73,76, layer);
			initImageView("gang_border5l.png",null,43-x,85,366,4, layer);
			initImageView("gang_border5r.png",null,725-x,85,366,4, layer);
			initImageView("gang_border4.png",null,43-x,452,17,18, layer);
			initImageView("gang_border3.png",null,711-x,452,17,18, layer);
			initImageView("gang_border6d.png",null,61-x,466,4,653, layer);
			
			initImageView("gang_bg1.png",null,54-x,49,400,260, layer);
			initImageView("gang_border7u.png",null,54-x,51,4,260, layer);
			initImageView("gang_border8l.png",null,56-x,49,400,4, layer);
			initImageView("gang_border8r.png",null,312-x,49,400,4, layer);
			initImageView("gang_border7d.png",null,54-x,447,4,260, layer);
			
			initImageView("gang_bg1_fu1.png",null,320-x,49,400,393, layer);
			initImageView("gang_border7u_fu1.png",null,320-x,51,4,393, layer);
			initImageView("gang_border8l_fu1.png",null,322-x,49,400,4, layer);
			initImageView("gang_border8r_fu1.png",null,711-x,49,400,4, layer);
			initImageView("gang_border7d_fu1.png",null,320-x,447,4,393, layer);
			
			
			initImageView("gang_titlebg.png",null,98,38,30,141, layer);
				initImageView("gang_map_chuangbang.png",null,128,42,18,79, layer);
			initImageView("gang_mapxuanze.png",null,48,78,20,107, layer);
			
			// The five leader slots share x 49 and are spaced 62 units apart (120, 182, 244, 306,
			// 368); each portrait below is inset by 4 units inside its slot.
			initImageView("backpack_Goods.png","dadangjia_select_k1",49,120,51,51, layer);
			initImageView("backpack_Goods.png","dadangjia_select_k2",49,182,51,51, layer);
			initImageView("backpack_Goods.png","dadangjia_select_k3",49,244,51,51, layer);
			initImageView("backpack_Goods.png","dadangjia_select_k4",49,306,51,51, layer);
			initImageView("backpack_Goods.png","dadangjia_select_k5",49,368,51,51, layer);
			// Selection frame created invisible at y 0; clickDaDangJia moves it onto the tapped
			// slot and shows it.
			initImageView("backpack_Goods2.png","backpack_Goods_k_id",49,0,51,51,false, layer);
			initImageView("bang_1.png","dadangjia_logo1",53,123,44,44, layer);
			initImageView("bang_2.png","dadangjia_logo2",53,185,44,44, layer);
			initImageView("bang_3.png","dadangjia_logo3",53,247,44,44, layer);
			initImageView("bang_4.png","dadangjia_logo4",53,309,44,44, layer);
			initImageView("bang_5.png","dadangjia_logo5",53,371,44,44, layer);
			
			initImageView("gang_map_quan.png",null,125-x,107,180,180, layer);
			// Large preview whose bitmap clickDaDangJia swaps to "npc" plus the chosen code, so it
			// starts out matching the first choice's image name.
			initImageView("npc1301.png","dadangjia_logo",163,140,128,70, layer);
			
			initTextView("说明:",null,122,302,19,50,-1,10, layer);
			initTextView("每个帮派拥有三名NPC．护者；大当家，二当家，长老，玩家可自选大当家形象．",null,122,325,65,160,-1,10, layer);
			
			initImageView("gang_bg9.png","gang_name_bg",342,88,50,325, layer);
				initImageView("gang_jiao9lu.png",null,342,78,11,6, layer);
				initImageView("gang_border9u.png",null,347,78,11,314, layer);
				initImageView("gang_jiao9ru.png",null,661,78,11,6, layer);
				initImageView("gang_border9l.png",null,342,84,50,2, layer);
				initImageView("gang_border9r.png",null,665,84,50,2, layer);
				initImageView("gang_jiao9ld.png",null,342,132,11,6, layer);
				initImageView("gang_jiao9rd.png",null,661,132,11,6, layer);
				initImageView("gang_border9d.png",null,347,132,11,314, layer);
			initImageView("backpack_ring1.png",null,320,65,57,61, layer);
			initImageView("gang_map_bangming.png",null,352,98,19,81, layer);
			// Placeholder colour 0xff888888 is the same int that onDraw passes as the string
			// "-7829368" when it restores a placeholder.
			initTextView("点击输入帮派名称","gang_name_text",446,95,16,150,0xff888888,12, layer);
			
			initImageView("gang_bg9_fu1.png","gang_xuanyan_bg",342,169,86,325, layer);
				initImageView("gang_jiao9lu_fu1.png",null,342,159,11,6, layer);
				initImageView("gang_border9u_fu1.png",null,347,159,11,314, layer);
				initImageView("gang_jiao9ru_fu1.png",null,661,159,11,6, layer);
				initImageView("gang_border9l_fu1.png",null,342,164,86,2, layer);
				initImageView("gang_border9r_fu1.png",null,665,164,86,2, layer);
				initImageView("gang_jiao9ld_fu1.png",null,342,250,11,6, layer);
				initImageView("gang_jiao9rd_fu1.png",null,661,250,11,6, layer);
				initImageView("gang_border9d_fu1.png",null,347,250,11,314, layer);
			initImageView("backpack_ring1.png",null,320,145,57,61, layer);
			initImageView("gang_txt_xuanyan.png",null,352,178,21,80, layer);
			// The longer variant sets vertical gravity 0 and the skeletonize flag; it is used for
			// the two 48-high multi-line boxes.
			initTextView("点击输入帮派宣言","gang_xuanyan_text",446,184,48,200,0xff888888,12, layer,true,0);
			
			initImageView("gang_bg9_fu1.png","gang_gonggao_bg",342,288,98,325, layer);
				initImageView("gang_jiao9lu_fu1.png",null,342,278,11,6, layer);
				initImageView("gang_border9u_fu1.png",null,347,278,11,314, layer);
				initImageView("gang_jiao9ru_fu1.png",null,661,278,11,6, layer);
				initImageView("gang_border9l_fu1.png",null,342,283,98,2, layer);
				initImageView("gang_border9r_fu1.png",null,665,283,98,2, layer);
				initImageView("gang_jiao9ld_fu1.png",null,342,369,11,6, layer);
				initImageView("gang_jiao9rd_fu1.png",null,661,369,11,6, layer);
				initImageView("gang_border9d_fu1.png",null,347,369,11,314, layer);
			initImageView("backpack_ring1.png",null,320,264,57,61, layer);
			initImageView("gang_title_gonggao.png",null,352,297,21,80, layer);
			initTextView("点击输入帮派公告","gang_gonggao_text",446,306,48,200,0xff888888,12, layer,true,0);
			// Both confirm-button images are explicitly visible; the same pair of ids is matched
			// together in OnTouchMethod so either image triggers creation.
			initImageView("zhouwei_Press.png","create_gang_true_bg",460,403,29,87,true ,layer);
			initImageView("gang_mapchuangjian.png","create_gang_true",466,409,18,74,true, layer);
			initImageView("btn_closeup.png","create_gang_close",695-x,18,52,53, layer);
		// The layer is registered only after all views are added, in the order added.
		addLayer(layer);
	}
	
	public Layer initGeneral()
	{
		// Builds a new confirm layer on each call, so the name it shows is whatever nametext holds
		// when the create button passes validation.
		Layer tel =new Layer();
		
		initImageView("backpack_bj_Delete.png",null,236,134,213,324,true, tel);
		initImageView("gang_mapqueding.png",null,288,181,18,226,true, tel);
		initImageView("gang_txt_gangname.png",null,304,226,20,85,true, tel);
		initTextView(nametext,"general_name_id",401,225,21,100,0xffffffff,10, tel);
		// Confirm and cancel ids here are the ones OnTouchMethod matches to send the request or
		// call closeDialog.
		initImageView("backpack_Press.png","gang_confirm_bg",281,286,29,83, tel);
		initImageView("backpack_words15.png","gang_confirm",302,291,21,40, tel);
		initImageView("backpack_Press.png","gang_cancel_bg",433,286,29,83, tel);
		initImageView("backpack_words16.png","gang_cancel",454,292,18,39, tel);
		
		return tel;
	}
	
	/**
	 * Passing -1 for a coordinate or size, or null for the bitmap, leaves that property unchanged,
	 * so an actual value of -1 cannot be set through this method; visibility is always applied.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid)
	{
		ImageView imageview = ((ImageView)layers.get(layerid).viewMap.get(id));
		if(x != -1)
			imageview.setX(x);
		if(y != -1)
			imageview.setY(y);
		if(height != -1)
			imageview.setHeight(height);
		if(width != -1)
			imageview.setWidth(width);
		if(bitMapName != null)
			imageview.setNewBitMapName(bitMapName);
		imageview.setVisibility(visibility);
		setImageView(imageview);
	}
	
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid)
	{
		// Same -1/null convention as updateImageView, but the view is not passed to setImageView
		// afterward.
		TextView textview = ((TextView)layers.get(layerid).viewMap.get(id));
		if(x != -1)
			textview.setX(x);
		if(y != -1)
			textview.setY(y);
		if(height != -1)
			textview.setHeight(height);
		if(width != -1)
			textview.setWidth(width);
		// Colour arrives as a decimal string: "-1" parses to 0xffffffff and "-7829368" to
		// 0xff888888; a non-numeric string throws NumberFormatException.
		if(color != null)
			textview.setColor(Integer.parseInt(color));
		if(text != null)
			textview.setText(text);
		textview.setVisibility(visibility);
	}
	
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility, Layer tel)
	{
		ImageView imageview = new ImageView();
		imageview.setBitMapName(bitMapname);
		imageview.setId(id);
		imageview.setX(x);
		imageview.setY(y);
		imageview.setHeight(height);
		imageview.setWidth(width);
		imageview.setVisibility(visibility);
		tel.addView(imageview);
	}
	
	/**
	 * Unlike the overload above, visibility is never set here, so the ImageView keeps its own
	 * default.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width, Layer tel)
	{
		ImageView imageview = new ImageView();
		imageview.setBitMapName(bitMapname);
		imageview.setId(id);
		imageview.setX(x);
		imageview.setY(y);
		imageview.setHeight(height);
		imageview.setWidth(width);
		tel.addView(imageview);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize, Layer tel)
	{
		TextView textview = new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		
		tel.addView(textview);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize, Layer tel,boolean istrue,int gravity)
	{
		TextView textview = new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		textview.setGravity_vertical(gravity);
		textview.setSkeletonize(istrue);
		
		tel.addView(textview);
	}
	
	/**
	 * 触控方法
	 */
	@Override
	public void OnTouchMethod(MotionEvent event)  {
		Parameter parameter = new Parameter();
		// Hit-testing uses raw screen coordinates from the event.
		ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
		
		filterClick(viewIdData);

		if(viewIdData != null)
		{
			// Only release events act; press events only swap the close button to its pressed
			// image.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(viewIdData.getId().equals("create_gang_close"))
				{
					// The unpressed image is restored before the UI is closed.
					updateImageView("create_gang_close", -1, -1, -1, -1, "btn_closeup.png", true, "CreateGangToken");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}
				else if(viewIdData.getId().equals("dadangjia_select_k1") || viewIdData.getId().equals("dadangjia_logo1"))
				{
					// The code is stored before clickDaDangJia runs because that method builds the
					// preview name from it, e.g. slot 3 gives "npc1303.png".
					dadangjialogo = "1301";
					clickDaDangJia("1");
				}
				else if(viewIdData.getId().equals("dadangjia_select_k2") || viewIdData.getId().equals("dadangjia_logo2"))
				{
					dadangjialogo = "1302";
					clickDaDangJia("2");
				}
				else if(viewIdData.getId().equals("dadangjia_select_k3") || viewIdData.getId().equals("dadangjia_logo3"))
				{
					dadangjialogo = "1303";
					clickDaDangJia("3");
				}
				else if(viewIdData.getId().equals("dadangjia_select_k4") || viewIdData.getId().equals("dadangjia_logo4"))
				{
					dadangjialogo = "1304";
					clickDaDangJia("4");
				}
				else if(viewIdData.getId().equals("dadangjia_select_k5") || viewIdData.getId().equals("dadangjia_logo5"))
				{
					dadangjialogo = "1305";
					clickDaDangJia("5");
				}
				else if(viewIdData.getId().equals("gang_name_bg") || viewIdData.getId().equals("gang_name_text"))
				{
					// Only the target field is recorded; the text is read later in onDraw when the
					// editor reports completion.
					clickEditText = 1;
					GameActivity.gameActivity.showEditText(false);
				}
				else if(viewIdData.getId().equals("gang_xuanyan_bg") || viewIdData.getId().equals("gang_xuanyan_text"))
				{
					clickEditText = 2;
					GameActivity.gameActivity.showEditText(false);
				}
				else if(viewIdData.getId().equals("gang_gonggao_bg") || viewIdData.getId().equals("gang_gonggao_text"))
				{
					clickEditText = 3;
					GameActivity.gameActivity.showEditText(false);
				}
				else if(viewIdData.getId().equals("create_gang_true_bg") || viewIdData.getId().equals("create_gang_true"))
				{
					// Checks run in order leader, name, declaration, notice; only the first
					// missing item is reported, and the confirm layer opens only when all four are
					// set.
					if(dadangjialogo == "")
					{
						ConfirmDialogView.showMessage("请您选择大当家！", null,0);
					}
					else if(nametext.equals(""))
					{
						ConfirmDialogView.showMessage("请您输入帮派名称！", null,0);
					}
					else if(xuanyantext.equals(""))
					{
						ConfirmDialogView.showMessage("请您输入帮派宣言！", null,0);
					}
					else if(gonggaotext.equals(""))
					{
						ConfirmDialogView.showMessage("请您输入帮派公告！", null,0);
					}
					else
					{
						showDialog(initGeneral());
					}
				}
				else if(viewIdData.getId().equals("gang_confirm_bg") || viewIdData.getId().equals("gang_confirm"))
				{
					// Example: user 42 picking slot 3 with name A, declaration B and notice C
					// sends "42@1303@A@B@C".
					parameter.setPara1(UserData.userId+"@"+dadangjialogo+"@"+nametext+"@"+xuanyantext+"@"+gonggaotext);
					parameter.setPara2(backpackid);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "creatGang", parameter));
				}
				else if(viewIdData.getId().equals("gang_cancel_bg") || viewIdData.getId().equals("gang_cancel"))
				{
					closeDialog();
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Swaps to the pressed image on touch-down; the matching release restores it.
				if(viewIdData.getId().equals("create_gang_close"))
				{
					updateImageView("create_gang_close", -1, -1, -1, -1, "btn_closedown.png", true, "CreateGangToken");
				}
			}
		}
	}
	
	public void clickDaDangJia(String id)
	{
		// The slot view is looked up by appending the passed digit, so id must be "1" to "5" to
		// match an existing slot.
		ImageView iv = (ImageView)layers.get("CreateGangToken").viewMap.get("dadangjia_select_k"+id);
		// The slot's stored position is passed through getReversalPixel_X/Y before being given to
		// updateImageView, which sets it on the frame as is.
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "CreateGangToken");
		updateImageView("dadangjia_logo", -1, -1, -1, -1, "npc"+ dadangjialogo+".png", true, "CreateGangToken");
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Base drawing runs first; pending editor input is then applied during the same frame.
		super.onDraw(canvas);
		if(EditTextView.isInputFinish)
		{
			// Clearing the flag first makes each finished edit apply once, even if clickEditText
			// is 0 and nothing is stored.
			EditTextView.isInputFinish = false;
			if(clickEditText == 1)
			{
				nametext = EditTextView.text.toString();
				if(nametext.equals(""))
				{
					// An empty entry clears the field and restores the grey placeholder, so the
					// create check reports it as missing.
					updateTextView("gang_name_text", -1, -1, -1, -1, "-7829368", "点击输入帮派名称", true, "CreateGangToken");
				}
				else
				{
					// The limit counts String length in UTF-16 units: a six-character name shows a
					// message, clears nametext and restores the placeholder.
					if(nametext.length() > 5)
					{
						ConfirmDialogView.showMessage("帮派名称最多5个字！", null,0);
						nametext = "";
						updateTextView("gang_name_text", -1, -1, -1, -1, "-7829368", "点击输入帮派名称", true, "CreateGangToken");
					}
					else
					{
						// Accepted text is drawn with colour "-1", i.e. 0xffffffff, instead of the
						// placeholder grey.
						updateTextView("gang_name_text", -1, -1, -1, -1, "-1", nametext, true, "CreateGangToken");
					}
				}
			}
			else if(clickEditText == 2)
			{
				xuanyantext = EditTextView.text.toString();
				if(xuanyantext.equals(""))
				{
					updateTextView("gang_xuanyan_text", -1, -1, -1, -1, "-7829368", "点击输入帮派宣言", true, "CreateGangToken");
				}
				else
				{
					updateTextView("gang_xuanyan_text", -1, -1, -1, -1, "-1", xuanyantext, true, "CreateGangToken");
				}
			}
			else if(clickEditText == 3)
			{
				gonggaotext = EditTextView.text.toString();
				if(gonggaotext.equals(""))
				{
					updateTextView("gang_gonggao_text", -1, -1, -1, -1, "-7829368", "点击输入帮派公告", true, "CreateGangToken");
				}
				else
				{
					updateTextView("gang_gonggao_text", -1, -1, -1, -1, "-1", gonggaotext, true, "CreateGangToken");
				}
			}
			// Resetting to 0 ensures a later finished edit without a new field tap changes no
			// field.
			clickEditText = 0;
		}
	}
}
