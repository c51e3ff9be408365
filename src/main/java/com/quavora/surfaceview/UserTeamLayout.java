/*
 * Builds and drives a team screen made of four named layers: the window frame with the captain
 * panel, two member panels, and a leave/kick confirmation dialog, all made of image and text views
 * positioned by absolute coordinates. The constructor builds every layer with placeholder text,
 * then fills the panels from the team list and pet map and shows or hides the leave/kick buttons
 * depending on which slot holds the local user (UserData.userId). Touches open the dialog and
 * record in trueid what confirming will do. Confirming sends a deleteTeamMember message whose
 * parameter is "captainId@targetId@flag".
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.HashMap;
import java.util.List;

//组队界面控件层
public class UserTeamLayout extends UILayout {
	
	/**
	 * Ordered by slot: index 0 is treated as the captain and indexes 1 and 2 as members; later
	 * entries are never displayed or addressed.
	 */
	private List<Users> teamplayer;//队长队员信息
	
	/**
	 * Keyed by user id; each listed player is looked up here, and an entry whose user id is "-1"
	 * means that player has no following pet.
	 */
	private HashMap<String, UserPet> teampet;
	
	/**
	 * Every label is created with fontSize+1, so the effective size is 11.
	 */
	private int fontSize = 10;
	
	/**
	 * Remembers which action the dialog's confirm button performs: 1 captain@captain@0, 2 kick
	 * slot 1, 3 slot 1 leaves, 4 kick slot 2, 5 slot 2 leaves. It starts at 0, so confirming
	 * before any choice sends nothing. Cancelling does not reset it.
	 */
	private int trueid = 0;
	
	/**
	 * Stays true unless the local user is found in slot 1 or 2; the slot-2 branch reads it, so
	 * slot 1 must be processed before slot 2.
	 */
	private Boolean iscaptain = true;
	
	//构造方法
	public UserTeamLayout(RoleInformation teaminfor){
		// Both collections are held by reference; updateTeamInformation rereads them, so later
		// changes to them show up on the next call.
		teamplayer = teaminfor.getTeamPlayer();
		teampet = teaminfor.getTeampet();
		// The layers must all be built and registered before updateTeamInformation runs, because
		// it looks each one up by id in layers.
		initCaptain();//队长信息
		initFirstMember();//队员1信息
		initSecondMember();//队员2信息
		initLeave();//离开信息
		updateTeamInformation();//初始化队伍信息
	}
	
	//初始化队长信息
	public void initCaptain(){
		// Besides the captain panel, this layer carries the whole window frame and the close
		// button, so it is the one layer that is always visible.
		Layer layer = new Layer();
		layer.setId("CaptainInfor");
		// initImageView takes bitmap, id, x, y, height, width; for example, the background sits at
		// (17,21) with height 439 and width 686, and a width of 570 with height 4 makes a
		// horizontal border strip.
		initImageView("gang_bg.png", null, 17, 21, 439, 686, layer);//背景信息
		initImageView("gang_border6u.png", null, 80, 21, 4, 570, layer);//边框信息
		initImageView("gang_border5l.png", null, 17, 77, 366, 4,layer);
		initImageView("gang_border5r.png", null, 701, 77, 366, 4, layer);
		initImageView("gang_border2.png", null, 8, 9, 73, 76, layer);
		initImageView("gang_border1.png", null, 636, 9, 73, 76, layer);
		initImageView("gang_border4.png", null, 17, 444, 17, 18, layer);
		initImageView("gang_border3.png", null, 687, 444, 17, 18, layer);
		initImageView("gang_border6d.png", null, 36, 457, 4, 655, layer);
		// The touch handler swaps this view between btn_closeup.png and btn_closedown.png by its
		// id Team_Close.
		initImageView("btn_closeup.png", "Team_Close", 670, 10, 52, 53, layer);//关闭信息
		
		// The captain panel's frame starts at x 52; the member panels repeat the same pieces 219
		// px further right each (271 and 490).
		initImageView("gang_bg9_fu1.png", null, 52, 44, 218, 175, layer);
		initImageView("gang_border6u_fu1.png", null, 113, 42, 4, 58, layer);
		initImageView("gang_border5l_fu1.png", null, 52, 97, 155, 4,layer);
		initImageView("gang_border5r_fu1.png", null, 227, 97, 155, 4, layer);
		initImageView("gang_border2_fu1.png", null, 42, 32, 73, 76, layer);
		initImageView("gang_border1_fu1.png", null, 165, 32, 73, 76, layer);
		initImageView("gang_border4_fu1.png", null, 52, 249, 17, 18, layer);
		initImageView("gang_border3_fu1.png", null, 213, 249, 17, 18, layer);
		initImageView("gang_border6d_fu1.png", null, 65, 262, 4, 150, layer);
		initImageView("role_Body5.png", "Team_Logo", 82, 59, 179, 103, layer);
		initImageView("team_roleinfo.png", null, 52, 273, 54, 175, layer);
		
		initImageView("team_nicheng.png", null, 73, 279, 19, 40, layer);
		// Passing -1 after the font size picks the gravity overload, because -1 is an int and not
		// a Typeface; the placeholder text is overwritten by upateMemberInformaiton.
		initTextView("我是用户名", "Team_MemberName_id", 128, 277, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initImageView("team_dengji.png", null, 73, 301, 20, 43, layer);
		initTextView("45级", "Team_MemberLv_id", 128, 300, 20, 97, Color.WHITE, fontSize+1, -1, true, layer);
		
		//宠物信息
		initImageView("team_petinfo.png","Team_pet_bg", 52, 336, 73, 175, layer);
		initImageView("backpack_Goods.png","Team_pet_k", 68, 346, 51, 51, layer);
		initImageView("pet_Head1400.png","Team_PetLogo", 70, 340, 55, 53, layer);
		
		initTextView("我是宠物名", "Team_PetName_id", 128, 348, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initTextView("45级", "Team_PetLv_id", 128, 372, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		//带离按钮信息
		initImageView("backpack_Press1.png","Team_button_bg", 56, 418, 29, 164,true, layer);
		initImageView("team_likai.png","Team_button", 94, 423, 20, 87,true, layer);
		
		addLayer(layer);
		
		// The lookup by "CaptainInfor" right after addLayer relies on addLayer registering the
		// layer under its id.
		layers.get("CaptainInfor").setVisibility(true);
	}
	
	//初始化队员1信息
	public void initFirstMember(){
		// Same pieces as the captain panel, shifted 219 px right, without the window frame or
		// close button.
		Layer layer = new Layer();
		layer.setId("FirstMemberInfor");
		initImageView("gang_bg9_fu1.png", null, 271, 44, 218, 175, layer);
		initImageView("gang_border6u_fu1.png", null, 332, 42, 4, 58, layer);
		initImageView("gang_border5l_fu1.png", null, 271, 97, 155, 4,layer);
		initImageView("gang_border5r_fu1.png", null, 446, 97, 155, 4, layer);
		initImageView("gang_border2_fu1.png", null, 261, 32, 73, 76, layer);
		initImageView("gang_border1_fu1.png", null, 384, 32, 73, 76, layer);
		initImageView("gang_border4_fu1.png", null, 271, 249, 17, 18, layer);
		initImageView("gang_border3_fu1.png", null, 432, 249, 17, 18, layer);
		initImageView("gang_border6d_fu1.png", null, 284, 262, 4, 150, layer);
		
		initImageView("role_Body5.png", "Team_Logo1", 301, 59, 179, 103, layer);
		initImageView("team_roleinfo.png", null, 271, 273, 54, 175, layer);
		
		initImageView("team_nicheng.png", null, 292, 279, 19, 40, layer);
		initTextView("我是用户名", "Team_MemberName1_id", 347, 277, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initImageView("team_dengji.png", null, 292, 301, 20, 43, layer);
		initTextView("45级", "Team_MemberLv1_id", 347, 300, 20, 97, Color.WHITE, fontSize+1, -1, true, layer);
		
		//宠物信息
		initImageView("team_petinfo.png","Team_pet1_bg", 271, 336, 73, 175, layer);
		initImageView("backpack_Goods.png","Team_pet1_k", 287, 346, 51, 51, layer);
		initImageView("pet_Head1400.png","Team_PetLogo1", 289, 340, 55, 53, layer);
		
		initTextView("我是宠物名", "Team_PetName1_id", 347, 348, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initTextView("45级", "Team_PetLv1_id", 347, 372, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		//带离按钮信息
		initImageView("backpack_Press1.png","Team_button1_bg", 275, 418, 29, 164,true, layer);
		// Starts with the kick image; updateTeamInformation swaps it to team_likai.png when the
		// local user occupies this slot.
		initImageView("team_tichu.png","Team_button1", 313, 423, 20, 88,true, layer);
		
		addLayer(layer);
		
		// Hidden until updateTeamInformation finds a second player in the list.
		layers.get("FirstMemberInfor").setVisibility(false);
	}
	
	//初始化队员2信息
	public void initSecondMember(){
		// Same panel again, shifted a further 219 px right, for the third player.
		Layer layer = new Layer();
		layer.setId("SecondMemberInfor");
		initImageView("gang_bg9_fu1.png", null, 490, 44, 218, 175, layer);
		initImageView("gang_border6u_fu1.png", null, 551, 42, 4, 58, layer);
		initImageView("gang_border5l_fu1.png", null, 490, 97, 155, 4,layer);
		initImageView("gang_border5r_fu1.png", null, 665, 97, 155, 4, layer);
		initImageView("gang_border2_fu1.png", null, 480, 32, 73, 76, layer);
		initImageView("gang_border1_fu1.png", null, 603, 32, 73, 76, layer);
		initImageView("gang_border4_fu1.png", null, 490, 249, 17, 18, layer);
		initImageView("gang_border3_fu1.png", null, 651, 249, 17, 18, layer);
		initImageView("gang_border6d_fu1.png", null, 503, 262, 4, 150, layer);
		
		initImageView("role_Body5.png", "Team_Logo2", 520, 59, 179, 103, layer);
		initImageView("team_roleinfo.png", null, 490, 273, 54, 175, layer);
		
		initImageView("team_nicheng.png", null, 511, 279, 19, 40, layer);
		initTextView("我是用户名", "Team_MemberName2_id", 566, 277, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initImageView("team_dengji.png", null, 511, 301, 20, 43, layer);
		initTextView("45级", "Team_MemberLv2_id", 566, 300, 20, 97, Color.WHITE, fontSize+1, -1, true, layer);

		//宠物信息
		initImageView("team_petinfo.png","Team_pet2_bg", 490, 336, 73, 175, layer);
		initImageView("backpack_Goods.png","Team_pet2_k", 505, 346, 51, 51, layer);
		initImageView("pet_Head1400.png","Team_PetLogo2", 507, 340, 55, 53, layer);
		
		initTextView("我是宠物名", "Team_PetName2_id", 565, 348, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		initTextView("45级", "Team_PetLv2_id", 565, 372, 20, 98, Color.WHITE, fontSize+1, -1, true, layer);
		
		//带离按钮信息
		initImageView("backpack_Press1.png","Team_button2_bg", 494, 418, 29, 164,true, layer);
		initImageView("team_tichu.png","Team_button2", 532, 423, 20, 88,true, layer);
		
		addLayer(layer);
		
		layers.get("SecondMemberInfor").setVisibility(false);
	}
	
	//初始化离开信息
	public void initLeave(){
		// Confirmation dialog overlay; its texts start as the captain-leave warning, and the touch
		// handler rewrites and repositions them each time it opens.
		Layer layer = new Layer();
		layer.setId("Leave");
		initImageView("backpack_bj_Delete.png", null, 195, 115, 213, 324, layer);
		initImageView("team_queren.png", "Team_hiht_info", 252, 159, 20, 210, layer);
		initTextView("您现在是队长！", "Team_hiht_text1", 245, 195, 22, 230, Color.WHITE, fontSize+1, -1, true, layer);
		initTextView("如果离开队伍，队伍将会解散！", "Team_hiht_text2", 245, 223, 22, 230, Color.WHITE, fontSize+1, -1, true, layer);
		// The ids Team_hihtbg_true/Team_hiht_true and Team_hihtbg_false/Team_hiht_false are what
		// the touch handler matches for confirm and cancel.
		initImageView("backpack_Press.png","Team_hihtbg_true", 240, 268, 29, 83, layer);
		initImageView("backpack_words15.png","Team_hiht_true", 261, 272, 21, 40, layer);
		initImageView("backpack_Press.png","Team_hihtbg_false", 391, 268, 29, 83, layer);
		initImageView("backpack_words16.png","Team_hiht_false", 414, 273, 19, 38, layer);
		addLayer(layer);
		
		layers.get("Leave").setVisibility(false);
	}
	
	//修改队伍信息
	public void updateTeamInformation(){
		// With a null list nothing changes: the captain panel keeps its placeholders and the
		// member panels stay hidden.
		if(teamplayer!=null){
			for(int j=0;j<teamplayer.size();j++){
				Users player = teamplayer.get(j);
				if(j==0){//初始化队长信息
					layers.get("CaptainInfor").setVisibility(true);
					upateMemberInformaiton(player, teampet.get(player.getUserId()), "Team_Logo", "Team_MemberName_id", "Team_MemberLv_id", "Team_PetLogo", "Team_PetName_id", "Team_PetLv_id", "Team_pet_bg", "Team_pet_k","CaptainInfor");
					// When the local user is the captain, the captain's own leave button stays
					// shown and iscaptain is reasserted.
					if(UserData.userId.equals(player.getUserId())){//如果是队长自己
						iscaptain = true;
						updateImageView("Team_button_bg", -1, -1, -1, -1, null, true,"CaptainInfor");
						updateImageView("Team_button", -1, -1, -1, -1, null, true,"CaptainInfor");
					}
				}else if(j==1){//队员1
					layers.get("FirstMemberInfor").setVisibility(true);
					upateMemberInformaiton(player, teampet.get(player.getUserId()), "Team_Logo1", "Team_MemberName1_id", "Team_MemberLv1_id", "Team_PetLogo1", "Team_PetName1_id", "Team_PetLv1_id", "Team_pet1_bg", "Team_pet1_k","FirstMemberInfor");
					// By default the viewer is treated as able to kick slot 1, so its button shows
					// the kick image.
					updateImageView("Team_button1_bg", -1, -1, -1, -1, null, true,"FirstMemberInfor");
					updateImageView("Team_button1", -1, -1, -1, -1,"team_tichu.png", true,"FirstMemberInfor");//剔除队员按钮信息
					// For a local user in slot 1 of a three-player team, the captain's and slot
					// 2's buttons are hidden, leaving only this slot's button, now showing the
					// leave image.
					if(UserData.userId.equals(player.getUserId())){//如果是队员自己
						iscaptain = false;
						updateImageView("Team_button_bg", -1, -1, -1, -1, null, false,"CaptainInfor");
						updateImageView("Team_button", -1, -1, -1, -1, null, false,"CaptainInfor");
						updateImageView("Team_button2_bg", -1, -1, -1, -1, null, false,"SecondMemberInfor");
						updateImageView("Team_button2", -1, -1, -1, -1, null, false,"SecondMemberInfor");
						updateImageView("Team_button1", -1, -1, -1, -1,"team_likai.png", true,"FirstMemberInfor");//离开队伍按钮信息
					}
				}else if(j==2){//队员2
					layers.get("SecondMemberInfor").setVisibility(true);
					upateMemberInformaiton(player, teampet.get(player.getUserId()), "Team_Logo2", "Team_MemberName2_id", "Team_MemberLv2_id", "Team_PetLogo2", "Team_PetName2_id", "Team_PetLv2_id", "Team_pet2_bg", "Team_pet2_k","SecondMemberInfor");
					//如果是队长自己
					if(iscaptain){
						updateImageView("Team_button2_bg", -1, -1, -1, -1, null, true,"SecondMemberInfor");
						updateImageView("Team_button2", -1, -1, -1, -1,"team_tichu.png", true,"SecondMemberInfor");
					}
					//如果是队员自己
					if(UserData.userId.equals(player.getUserId())){
						iscaptain = false;
						updateImageView("Team_button_bg", -1, -1, -1, -1, null, false,"CaptainInfor");
						updateImageView("Team_button", -1, -1, -1, -1, null, false,"CaptainInfor");
						updateImageView("Team_button1_bg", -1, -1, -1, -1, null, false,"FirstMemberInfor");
						updateImageView("Team_button1", -1, -1, -1, -1, null, false,"FirstMemberInfor");
						updateImageView("Team_button2", -1, -1, -1, -1,"team_likai.png", true,"SecondMemberInfor");
					}
				}
			}
		}
	}
	
	//修改成员信息
	public void upateMemberInformaiton(Users player, UserPet roleinfor,String roleid, String rolenameid, String rolelvid, String petlogo, String Petname, String petlv, String petbg, String petk,String layerid){
		//修改玩家信息
		updateImageView(roleid, -1, -1, -1, -1, "role_Body"+player.getUserLogo()+".png", true,layerid);
		updateTextView(rolenameid, -1, -1, -1, -1, null, player.getUserNickname(), true,layerid);
		updateTextView(rolelvid, -1, -1, -1, -1, null, player.getUserLevel()+"", true,layerid);
		//有宠物跟随
		if(!roleinfor.getUserId().equals("-1")){
			updateImageView(petbg, -1, -1, -1, -1, null, true,layerid);
			updateImageView(petk, -1, -1, -1, -1, null, true,layerid);
			// Pet head name uses the first four characters of the pet number's string form; for a
			// number 14001 that is "pet_Head1400.png". Fewer than four characters throws
			// StringIndexOutOfBoundsException.
			updateImageView(petlogo, -1, -1, -1, -1, "pet_Head"+ roleinfor.getPetNumber().toString().substring(0, 4)+".png", true,layerid);
			updateTextView(Petname, -1, -1, -1, -1, null, roleinfor.getPetNickname(),true,layerid);
			updateTextView(petlv, -1, -1, -1, -1, null, roleinfor.getPetLevel()+"", true,layerid);
		}else{//没有跟随宠物
			// Only hides the pet widgets; the null texts leave their previous content in place.
			updateImageView(petbg, -1, -1, -1, -1, null, false,layerid);
			updateImageView(petk, -1, -1, -1, -1, null, false,layerid);
			updateImageView(petlogo, -1, -1, -1, -1, null, false,layerid);
			updateTextView(Petname, -1, -1, -1, -1, null, null,false,layerid);
			updateTextView(petlv, -1, -1, -1, -1, null, null, false, layerid);
		}
	}
	
	//修改imageView层的方法
	public void updateImageView(String id,float x,float y,int heigh,int width,String bitMapName,boolean visibility,String layerid){
		// The view must exist under that id in that layer and be an ImageView, otherwise the
		// lookup or the cast fails.
		ImageView imageview = (ImageView)layers.get(layerid).viewMap.get(id);
		// -1 means "leave unchanged" for position and size, so a view can never be moved to
		// coordinate -1 through this method.
		if(x!=-1){
			imageview.setX(x);
		}
		if(y!=-1){
			imageview.setY(y);
		}
		if(heigh!=-1){
			imageview.setHeight(heigh);
		}
		if(width!=-1){
			imageview.setWidth(width);
		}
		if(bitMapName!=null){
			imageview.setNewBitMapName(bitMapName);
		}
		// Visibility is always applied, so callers must pass the desired state even when they only
		// want to change the bitmap.
		imageview.setVisibility(visibility);
		// The changed view is handed back to the UILayout base through setImageView;
		// updateTextView has no matching step.
		setImageView(imageview);
	}
	
	//修改textview层的方法
	public void updateTextView(String id,float x,float y,int heigh,int width,String color,String text,boolean visibility,String layerid){
		TextView textView = (TextView)layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			textView.setX(x);
		}
		if(y!=-1){
			textView.setY(y);
		}
		if(heigh!=-1){
			textView.setHeight(heigh);
		}
		if(width!=-1){
			textView.setWidth(width);
		}
		if(color!=null){
			// The colour is given as a decimal string; "-1" parses to -1, which equals
			// Color.WHITE. A non-numeric string throws NumberFormatException.
			textView.setColor(Integer.parseInt(color));
		}
		if(text!=null){
			textView.setText(text);
		}
		textView.setVisibility(visibility);
	}
	
	//初始化普通视图层
	public void initImageView(String bitMapname,String id,float x,float y,int heigh,int width,Layer layer){
		// Visibility is not set here, so the ImageView's own default applies; use the overload
		// below to set it explicitly.
		ImageView imageview = new ImageView();
		imageview.setBitMapName(bitMapname);
		imageview.setId(id);
		imageview.setX(x);
		imageview.setY(y);
		imageview.setHeight(heigh);
		imageview.setWidth(width);
		layer.addView(imageview);
	}
	
	//初始化默认显示的图层信息
	public void initImageView(String bitMapname,String id,float x,float y,int heigh,int width,boolean visibility,Layer layer){
		ImageView imageview = new ImageView();
		imageview.setBitMapName(bitMapname);
		imageview.setId(id);
		imageview.setX(x);
		imageview.setY(y);
		imageview.setHeight(heigh);
		imageview.setWidth(width);
		imageview.setVisibility(visibility);
		layer.addView(imageview);
	}
	
	//初始化文字信息
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
		// The four initTextView overloads differ only in the extra setter they call: none, font
		// size, typeface, or font size plus gravity.
		TextView textview = new TextView();
		textview.setText(text);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setVisibility(visibility);
		layer.addView(textview);
	}
	
	//初始化文字信息然后是否显示
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer){
		TextView textview = new TextView();
		textview.setText(text);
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
	
	//定义字体
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,Typeface typeface,boolean visibility,Layer layer){
		TextView textview = new TextView();
		textview.setText(text);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontsize);
		textview.setTypeface(typeface);
		textview.setVisibility(visibility);
		layer.addView(textview);
	}
	
	//定义文字对齐方式
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		TextView textview = new TextView();
		textview.setText(text);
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
	
	
	//触摸事件的方法的重写
	@Override
	public void OnTouchMethod(MotionEvent motionevent){
		// A new Parameter is made for every event but is only filled and sent when the dialog's
		// confirm button is released.
		Parameter p1 = new Parameter();
		// Raw screen coordinates are hit-tested by the base class; a null result (nothing hit)
		// means the event is ignored.
		ViewIdData viewdata = returnClickedId(motionevent.getRawX(), motionevent.getRawY());
		if(viewdata!=null){
			// All actions fire on release; a press only changes the close button's image.
			if(motionevent.getAction()==MotionEvent.ACTION_UP){
				// The captain's own button always shows the disband warning with the default texts
				// and positions, and confirming then disbands via trueid 1.
				if(viewdata.getId().equals("Team_button_bg")||viewdata.getId().equals("Team_button")){
					layers.get("Leave").setVisibility(true);
					updateImageView("Team_hiht_info", 252, 159, -1, -1, null, true,"Leave");
					updateTextView("Team_hiht_text1", 245, 195, -1, -1, null, "您现在是队长！", true, "Leave");
					updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, "如果离开队伍，队伍将会解散！", true, "Leave");
					trueid = 1;
				}else if(viewdata.getId().equals("Team_button1_bg")||viewdata.getId().equals("Team_button1")){
					layers.get("Leave").setVisibility(true);
					// In a two-player team, either kicking or leaving ends the team, so both cases
					// use trueid 1, which sends captain@captain@0.
					if(teamplayer.size()==2){//如果组员就两人
						if(iscaptain){//如果自己是队长
							// The header image is hidden for the captain and shown for a member;
							// every branch sets positions explicitly because the same dialog views
							// were moved by earlier openings.
							updateImageView("Team_hiht_info", 252, 159, -1, -1, null, false,"Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, "如果踢出队伍，队伍将会解散！", true, "Leave");
						}else{//自己是队员
							updateImageView("Team_hiht_info", 252, 159, -1, -1, null, true,"Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, "如果离开队伍，队伍将会解散！", true, "Leave");
						}
						updateTextView("Team_hiht_text1", 245, 195, -1, -1, null, "现在队伍成员人数为二人！", true, "Leave");
						trueid = 1;
					}else{
						// In a three-player team the captain gets a one-line kick question moved
						// to y 202 (trueid 2), while a member gets only the header moved to y 200
						// (trueid 3).
						if(iscaptain){//如果是队长
							updateImageView("Team_hiht_info", 252, 159, -1, -1, null, false,"Leave");
							updateTextView("Team_hiht_text1", 245, 202, -1, -1, null, "是否将该玩家踢出队伍！", true, "Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, null, false, "Leave");
							trueid = 2;
						}else{//是队员
							updateImageView("Team_hiht_info", 252, 200, -1, -1, null, true,"Leave");
							updateTextView("Team_hiht_text1", 245, 202, -1, -1, null, null, false, "Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, null, false, "Leave");
							trueid = 3;
						}
					}
				}else if(viewdata.getId().equals("Team_button2_bg")||viewdata.getId().equals("Team_button2")){
					layers.get("Leave").setVisibility(true);
					if(teamplayer.size()==2){//如果组员就两人
						updateImageView("Team_hiht_info", 252, 159, -1, -1, null, true,"Leave");
						updateTextView("Team_hiht_text1", 245, 195, -1, -1, null, "现在队伍成员人数为二人！", true, "Leave");
						updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, "如果离开队伍，队伍将会解散！", true, "Leave");
						trueid = 1;
					}else{
						// Same split as for slot 1, mapping to trueid 4 for a captain's kick and 5
						// for the member leaving.
						if(iscaptain){//如果是队长
							updateImageView("Team_hiht_info", 252, 159, -1, -1, null, false, "Leave");
							updateTextView("Team_hiht_text1", 245, 202, -1, -1, null, "是否将该玩家踢出队伍！", true, "Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, null, false, "Leave");
							trueid = 4;
						}else{//是队员
							updateImageView("Team_hiht_info", 252, 200, -1, -1, null, true,"Leave");
							updateTextView("Team_hiht_text1", 245, 202, -1, -1, null, null, false, "Leave");
							updateTextView("Team_hiht_text2", 245, 223, -1, -1, null, null, false, "Leave");
							trueid = 5;
						}
					}
				}else if(viewdata.getId().equals("Team_hihtbg_false")||viewdata.getId().equals("Team_hiht_false")){
					// Cancel only hides the dialog; trueid keeps its last value.
					layers.get("Leave").setVisibility(false);
				}else if(viewdata.getId().equals("Team_hihtbg_true")||viewdata.getId().equals("Team_hiht_true")){
					// The dialog is hidden first, then the stored trueid picks which message goes
					// to CompanionAction.deleteTeamMember.
					layers.get("Leave").setVisibility(false);
					if(trueid==1){//队长离开，队伍解散(删除队伍信息)
						// With captain id A the parameter is "A@A@0"; the captain's id is always
						// first.
						p1.setPara1(teamplayer.get(0).getUserId()+"@"+teamplayer.get(0).getUserId()+"@"+0);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "deleteTeamMember", p1));
					}else if(trueid==2){//队长剔除队员1
						// Kick of slot 1 player B by captain A sends "A@B@1"; the trailing 1
						// appears only in the captain-kick cases (trueid 2 and 4).
						p1.setPara1(teamplayer.get(0).getUserId()+"@"+teamplayer.get(1).getUserId()+"@"+1);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "deleteTeamMember", p1));
					}else if(trueid==3){//队员1离开队伍(删除队员)
						// A member leaving on their own sends "A@B@0", so the flag is what tells
						// this case apart from a kick.
						p1.setPara1(teamplayer.get(0).getUserId()+"@"+teamplayer.get(1).getUserId()+"@"+0);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "deleteTeamMember", p1));
					}else if(trueid==4){//队长剔除队员2
						p1.setPara1(teamplayer.get(0).getUserId()+"@"+teamplayer.get(2).getUserId()+"@"+1);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "deleteTeamMember", p1));
					}else if(trueid==5){//队员2离开队伍
						p1.setPara1(teamplayer.get(0).getUserId()+"@"+teamplayer.get(2).getUserId()+"@"+0);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "deleteTeamMember", p1));
					}
				}else if(viewdata.getId().equals("Team_Close")){//关闭界面
					// On release the close button's up image is restored before the team UI is
					// closed and the main UI view is shown again.
					updateImageView("Team_Close", 670, 10, -1, -1, "btn_closeup.png",true,"CaptainInfor");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}
			}else if(motionevent.getAction()==MotionEvent.ACTION_DOWN){
				// Pressing shows the pressed image; the release branch above restores it.
				if(viewdata.getId().equals("Team_Close")){//关闭界面
					updateImageView("Team_Close", 670, 10, -1, -1, "btn_closedown.png",true,"CaptainInfor");
				}
			}
		}
	}
	
}
