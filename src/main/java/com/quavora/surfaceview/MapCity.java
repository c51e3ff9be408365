/*
 * Builds and refreshes the map-screen overlay showing the local player's name, blood and spirit
 * bars, level digits, portrait and pet, and routes taps and top-menu choices to other layouts or
 * to server messages. The constructor runs initDate, which creates the "UserAndPet" layer, hands
 * it to mapUI, then fills it from the stored user and pet records through updateUserAndPet. Every
 * later update finds its view by layer id and view id, so those ids must match the ones created in
 * initUserAndPet. On each draw, onDraw re-checks the double-experience window and the countdown,
 * and sets the inherited circle flags from shared UserData state. OnTouchMethod turns a lifted
 * touch outside the UI into map coordinates and picks an NPC, or in city 43 a gang manor;
 * doClickUpMenu dispatches by menu name.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.GangManorMap;
import com.quavora.po.Npc;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.GangManorMapService;
import com.quavora.service.LoginService;
import com.quavora.service.NpcService;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.ui.AppLayout;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ChatGoodsInformationView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.Parameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MapCity extends AppLayout{

	
	/**
	 * Both are set by updateUserAndPet and stay null until a record is found; onDraw reads
	 * localuser, and compare_date writes its experience bonus back through it.
	 */
	private Users localuser=null;
	private UserPet localpet=null;
	public MapCity(Context context, Resources res) {
		super(context,res);
		initDate();
	}
	
	/**
	 * 初始化自身数据
	 */
	public void initDate(){
		// "UserAndPet" is the key that updateUserAndPet, compare_date and updateCountdowntime use
		// to look the layer up in mapUI.
		Layer layer = new Layer();
		layer.setId("UserAndPet");
		// The order matters: initUserAndPet adds the layer to mapUI, and updateUserAndPet finds
		// its views only through mapUI.layers.
		initUserAndPet(layer);
		updateUserAndPet("UserAndPet");
		initCircleData();
	}
	
	
	/**
	 * 初始化小圆圈
	 */
	public  void initCircleData(){
		Parameter p = new Parameter();
		//更新登陆签到小圆圈
		UserActivityDataService uads = new UserActivityDataService();
		// Circle 5 comes from local data; the request below tags the user id with "@10", the same
		// suffix the level-gift menu sends.
		isCircle5Light=uads.isLightAsCheck();
		p.setPara1(UserData.userId+"@10");
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","getRecordStateList",p));
	}
	
	
	/**
	 * 初始化用户图层
	 */
	public void initUserAndPet(Layer layer){
		// Arguments run bitmap, id, x, y, height, width, so 196 here is a width; the bar images
		// below are 142 wide, which is the full-bar width used when scaling in updateUserAndPet.
		initImageView("op_rolebg.png", null, 62, 10, 31, 196, true, layer);
		initTextView("我是用户名", "user_name", 81, 9, 20,100,Color.WHITE, 12,0,true, layer);		
		initImageView("op_redbg0.png", null, 75, 35, 20, 142, true, layer);
		// The fill image sits exactly over its background, and only its width is changed later to
		// show the current value.
		initImageView("op_redbg1.png", "user_blood",75 , 35, 17,142, true, layer);
		initTextView("999999/999999", "user_bloodtext", 78, 33, 20,106,Color.WHITE, 9,0,true, layer);
		
		initImageView("op_bluebg0.png", null, 75, 57, 20,142, true, layer);
		initImageView("op_blue1.png", "user_spirit",75 , 57, 17,142, true, layer);
		initTextView("999999/999999", "user_spirittext", 78, 55, 20,106,Color.WHITE, 9,0,true, layer);
		
		initImageView("op_head4.png", "user_logo", 0, 0, 91, 90, true, layer);
		
		// Two digit images, tens and ones; updateUserAndPet hides the tens slot and moves the ones
		// slot for levels below 10.
		initImageView("pet_Digital1.png", "user_level_shi_id", 22, 73, 18, 9, true, layer);
		initImageView("pet_Digital1.png", "user_level_ge_id", 12, 73, 18, 9, true, layer);
		initImageView("pet_Digital11.png", "role_level_id", 29, 74, 18, 19, true, layer);
		// Created hidden; compare_date shows it only inside the double-experience window.
		initTextView("双倍经验", "doubleExp", 4, 89, 20,60,Color.YELLOW, 9,false, layer);
		
		initImageView("op_chongwubg.png", "pet_bg", 90, 88, 37, 157, false, layer);
		initTextView("我是宠物名", "pet_name", 96, 91, 20,70,Color.WHITE, 9,false, layer);
		initTextView("(12)", "pet_level", 169, 91, 22,100,Color.parseColor("#daa520"), 9,false, layer);
		initImageView("pet_Head1400.png", "pet_logo", 64, 79, 34, 34, true, layer);
		
	
		mapUI.addLayer(layer);
		
		// The countdown label is built by hand and stays hidden until updateCountdowntime writes
		// real text into it; "10分20秒" is only the initial text.
		TextView timer = new TextView();
		timer.setId("timer");
		timer.setX(466);
		timer.setY(80);
		timer.setWidth(72);
		timer.setHeight(20);
		timer.setFontSize(12);
		timer.setText("10分20秒");
		timer.setColor(Color.parseColor("#86fbfd"));
		timer.setGravity(0);
		timer.setVisibility(false);
		layer.addView(timer);
	}
	/**
	 * 更新用户图层
	 */
	public void updateUserAndPet(String layerid){
		/**
		 * 获得本地用户
		 */
		UserService us = new UserService();
		UserPetService ups = new UserPetService();
	
		// Re-read on every call; a null result hides the whole layer at the else branch below.
		localuser =us.queryUser(UserData.userId);
		
		// Only the first pet in the returned list is shown; if the query returns null, localpet
		// keeps whatever it held before.
		List<UserPet> pet=ups.queryUserPet(UserData.userId, "-1", "1");
		if(pet!=null){
			localpet=pet.get(0);
		}
		
		
		
		if(localuser!=null){
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			// Base blood and spirit for the user's level; when no entry is found, both bars and
			// their texts keep their previous values.
			BloodSpriteComparison bsc=bscservice.getBloodSpriteComparisonAsLevel(localuser.getUserLevel().toString());
			/**
			 * 显示用户
			 */
			mapUI.layers.get("UserAndPet").setVisibility(true);
			
			
			updateTextView("user_name",-1,-1,-1,-1, null, localuser.getUserNickname()+"",true, layerid);
			
			if(bsc!=null){
				//当前等级血量*（1+自己血球增加百分比）+自己血球增加血量
				//最大血量						
				double TopBlood=(bsc.getBlood()*(1+localuser.getBloodBonusScale()*1.0/100)+localuser.getBloodBonusValue()*1.0);
				// 当前血量/最大血量*142   142=血条最大值
				if(localuser.getUserBlood()!=0&&(int)((localuser.getUserBlood()*1.0/TopBlood)*142)!=0){
					// Max blood is base*(1+scale/100)+bonus, e.g. base 1000, scale 20, bonus 50
					// gives 1250; current blood 625 then gives 625/1250*142 = 71 pixels of bar.
					updateImageView("user_blood",-1,-1,-1, (int)((localuser.getUserBlood()*1.0/TopBlood)*142),null,true, layerid);
				}else{
					// Zero blood, or a ratio that truncates to 0 pixels, still draws 1 pixel, so
					// the bar never has zero width.
					updateImageView("user_blood",-1,-1,-1, 1,null,true, layerid);
				}
				
				// Shows current over the truncated maximum, e.g. "625/1250".
				updateTextView("user_bloodtext",-1,-1,-1,-1, null, localuser.getUserBlood()+"/"+((int)TopBlood),true, layerid);
				
				//当前等级灵力*（1+自己灵力增加百分比）+自己灵力增加值
				//最大灵力						
				double TopSpirit=(bsc.getSprite()*(1+localuser.getSpriteBonusScale()*1.0/100)+localuser.getSpriteBonusValue()*1.0);
				// 当前灵力/最大灵力*142   142=灵力条最大值
				if(localuser.getUserSpirit()!=0&&(int)((localuser.getUserSpirit()*1.0/TopSpirit)*142)!=0){
					// Same scaling and 1-pixel floor as the blood bar, using the spirit base and
					// the spirit bonuses.
					updateImageView("user_spirit",-1,-1,-1, (int)((localuser.getUserSpirit()*1.0/TopSpirit)*142),null,true, layerid);
				}else{
					updateImageView("user_spirit",-1,-1,-1, 1,null,true, layerid);
				}
				
				updateTextView("user_spirittext",-1,-1,-1,-1, null, localuser.getUserSpirit()+"/"+((int)TopSpirit),true, layerid);
			}

			
			// A single digit goes into the ones slot moved to x 19, the tens slot is hidden and
			// the level badge shifts to x 26.
			if(localuser.getUserLevel()<10){
				updateImageView("user_level_ge_id",19,-1,-1,-1, "pet_Digital"+(localuser.getUserLevel())+".png",true, layerid);
				updateImageView("user_level_shi_id",-1,-1,-1,-1,  null,false, layerid);
				updateImageView("role_level_id",26,-1,-1,-1, null,true, layerid);
			}else{
				// For two digits the ones-named slot moves to x 12 and gets the first character,
				// while the tens-named slot at x 22 gets the second; level 37 shows
				// "pet_Digital3.png" at 12 and "pet_Digital7.png" at 22.
				updateImageView("user_level_shi_id",22,-1,-1,-1, "pet_Digital"+localuser.getUserLevel().toString().substring(1, 2)+".png",true, layerid);
				updateImageView("user_level_ge_id",12,-1,-1,-1, "pet_Digital"+localuser.getUserLevel().toString().substring(0, 1)+".png",true, layerid);
				updateImageView("role_level_id",29,-1,-1,-1,  null,true, layerid);
			}
			updateImageView("user_logo",-1,-1,-1,-1, "op_head"+localuser.getUserLogo()+".png",true, layerid);
			
			
			
			if(localpet!=null){
				updateImageView("pet_bg",-1,-1,-1,-1, null,true, layerid);
				updateTextView("pet_name",-1,-1,-1,-1, null, localpet.getPetNickname()+"",true, layerid);			
			
			
				TextView iv=(TextView) mapUI.layers.get("UserAndPet").viewMap.get("pet_name");
				// The level label is placed right after the name: the name's x is converted back
				// with getReversalPixel_X, then 14 per character plus 2 is added, so a 3-character
				// name adds 44.
				updateTextView("pet_level",GameActivity.gameActivity.getReversalPixel_X(iv.getX())+iv.getText().length()*14+2,-1,-1,-1, null, "("+localpet.getPetLevel()+"级)",true, layerid);				
				// The head image name uses the first four characters of the pet number.
				updateImageView("pet_logo",-1,-1,-1,-1, "pet_Head"+localpet.getPetNumber().toString().substring(0,4)+".png",true, layerid);
			}else{
				// With no pet, the name, level and logo are hidden; pet_bg is left in its current
				// state.
				updateTextView("pet_name",-1,-1,-1,-1, null, null,false, layerid);			
				updateTextView("pet_level",-1,-1,-1,-1, null, null,false, layerid);			
				updateImageView("pet_logo",-1,-1,-1,-1, null,false, layerid);
			}
		}else{
			mapUI.layers.get("UserAndPet").setVisibility(false);
		}
		
	}
	
	
	/**
	 * 更新图片
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param bitMapName
	 * @param visibility
	 * @param layerid
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName
			,boolean visibility,String layerid){
		// -1 for x, y, height or width and null for the bitmap mean "leave unchanged"; visibility
		// is always applied, and the view is then passed back to mapUI through setImageView.
		ImageView v=(ImageView) mapUI.layers.get(layerid).viewMap.get(id);
		if(x!=-1)v.setX(x);
		if(y!=-1)v.setY(y);
		if(height!=-1)v.setHeight(height);
		if(width!=-1)v.setWidth(width);
		if(bitMapName!=null)v.setNewBitMapName(bitMapName);
		v.setVisibility(visibility);
		mapUI.setImageView(v);
	}
	/**
	 * 更新文本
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
	public void updateTextView(String id,float x,float y,int height,int width
			,String color,String text,boolean visibility,String layerid){
		// Same -1/null convention as updateImageView; color must be a decimal integer string for
		// Integer.parseInt, and unlike images nothing is passed back to mapUI.
		TextView v=(TextView) mapUI.layers.get(layerid).viewMap.get(id);
		if(x!=-1)v.setX(x);
		if(y!=-1)v.setY(y);
		if(height!=-1)v.setHeight(height);
		if(width!=-1)v.setWidth(width);
		if(color!=null)v.setColor(Integer.parseInt(color));
		if(text!=null)v.setText(text);
		v.setVisibility(visibility);
		
	}
	
	
	/**
	 * 初始化图片
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param visibility
	 * @param layer
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		// A null id is used for decorative backgrounds that are never looked up again.
		ImageView v=new ImageView();
		v.setBitMapName(bitMapname);
		v.setId(id);
		v.setX(x);
		v.setY(y);
		v.setHeight(height);
		v.setWidth(width);
		v.setVisibility(visibility);
		layer.addView(v);
	}
	/**
	 * 初始化文本
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontsize
	 * @param gravity
	 * @param visibility
	 * @param layer
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width
			,int color,int fontsize,int gravity,boolean visibility,Layer layer){
		// This overload sets gravity; the one below leaves the TextView's default gravity.
		TextView v=new TextView();
		v.setText(textname);
		v.setId(id);
		v.setX(x);
		v.setY(y);
		v.setHeight(height);
		v.setWidth(width);
		v.setColor(color);
		v.setFontSize(fontsize);
		v.setGravity(gravity);
		v.setVisibility(visibility);
		layer.addView(v);
	}
	
	/**
	 * 初始化文本
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontsize
	 * @param visibility
	 * @param layer
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width
			,int color,int fontsize,boolean visibility,Layer layer){
		TextView v=new TextView();
		v.setText(textname);
		v.setId(id);
		v.setX(x);
		v.setY(y);
		v.setHeight(height);
		v.setWidth(width);
		v.setColor(color);
		v.setFontSize(fontsize);
		v.setVisibility(visibility);
		layer.addView(v);
	}
	
	/**
	 * 当前时间早于指定时间且相差不到90分钟时显示双倍经验，
	 * 否则隐藏并清除用户的经验加成比例
	 * @param DATE2 指定时间（yyyy-MM-dd HH:mm:ss）
	 */
	@SuppressLint("SimpleDateFormat") public void compare_date(String DATE2) {
	        // A new formatter is built on each call; a parse failure is caught and printed,
	        // leaving the label and bonus unchanged.
	        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        try {
	            Date limitDate = formater.parse(DATE2);
	            // The label is shown only while the limit lies ahead by less than 90 minutes
	            // (5,400,000 ms): a limit 60 minutes away shows it, while a limit 2 hours away or
	            // already past hides it and clears the bonus.
	            if (System.currentTimeMillis()<limitDate.getTime()&&(limitDate.getTime()-System.currentTimeMillis())<(90*60*1000)) {
	             updateTextView("doubleExp",-1,-1,-1,-1,null,null,true, "UserAndPet");
	            } else{
	            	updateTextView("doubleExp",-1,-1,-1,-1,null,null,false, "UserAndPet");
					UserService us =new UserService();
					// Zeroing the scale and saving it means onDraw's greater-than-zero check stops
					// calling compare_date after this.
					localuser.setPropsExpBonusScale(0);
				    	us.updateUser(localuser,true);
	            }
	        } catch (Exception exception) {
	            exception.printStackTrace();
	        }
	    }
	
	
	@Override
	public void OnTouchMethod(MotionEvent e) {
		Parameter para = new Parameter();
		// A press only removes the chat goods view; all map actions happen when the finger lifts.
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			/**
			 * 过滤触发点击事件
			 */
			filterClick();
			return;
		}else if(e.getAction()==MotionEvent.ACTION_UP){
			// A null result means no UI view lies under the touch, so only then is the tap handled
			// as a map tap.
			ViewIdData data= mapUI.returnClickedId(e.getRawX(), e.getRawY());
			/**
			 * 过滤点击UI界面
			 */
			if(data==null){
				/**
				 * 获得点击的绝对坐标
				 */
				float mapx = e.getRawX()+Math.abs(mapPosX);
				float mapy = e.getRawY()+Math.abs(mapPosY);	
				NpcService npcService= new NpcService();
				// A hit NPC takes priority; gang manors are checked only when no NPC is found and
				// only in city 43.
				Npc npc = npcService.queryNpcAsClickRange(cityNumber, mapx, mapy);				
				UserService userService = new UserService();
				GangManorMapService gms = new GangManorMapService();
				Users user = userService.queryUser(UserData.userId);
				if(npc==null){
					if(cityNumber==43){
						GangManorMap gangManorMap = gms.getGangManorMapAsXY(mapx, mapy);
						if(gangManorMap!=null){
							//如果用户帮派不为空
							if(user.getUserGangId()!=0){
								//进入自己帮派领地
								List<GangManorMap> gangManorMapList = gms.queryGangManorMapAsManorGangId(String.valueOf(user.getUserGangId()));
								if(gangManorMapList!=null){
									if(gangManorMap.getManorGangId().equals(user.getUserGangId())){
										setUI(new GangAdministratorLayout(3,gangManorMap.getManorPosition()+"@"+gangManorMap.getManorGangName()+" 大当家"+"@"+gangManorMap.getManorId()));
										GameActivity.gameActivity.uiView.doDismissUIView(false);
									}else{
										//点击领地信息
										GameActivity.gameActivity.uiView.doDismissUIView(false);
										para.setPara1(""+gangManorMap.getManorGangId());
										para.setPara2(gangManorMap.getManorId()+"@2");
										// The UI is closed before handler message 14 and the gang
										// information request are sent.
										closeUI();
										GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangmapgangInformation",para));
									}

								}else{
									GameActivity.gameActivity.uiView.doDismissUIView(false);
									para.setPara1(""+gangManorMap.getManorGangId());
									para.setPara2(gangManorMap.getManorId()+"@2");
									closeUI();
									GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
									MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangmapgangInformation",para));
								}
							}else{
								GameActivity.gameActivity.uiView.doDismissUIView(false);
								para.setPara1(""+gangManorMap.getManorGangId());
								para.setPara2(gangManorMap.getManorId()+"@1");
								closeUI();
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangmapgangInformation",para));
							}
						}
					}
				}else{
					Parameter p=null;
					/**
					 * 查看自己的帮派
					 */
					if(npc.getNpcNumber()==1300){
						//如果用户帮派不为空
						if(user.getUserGangId()!=0){
							//进入自己帮派领地
							List<GangManorMap> gangManorMap = gms.queryGangManorMapAsManorGangId(String.valueOf(user.getUserGangId()));
					
							if(gangManorMap!=null){
								setUI(new GangAdministratorLayout(2,"npc1300.png@帮派管理员   长老@0"));
								GameActivity.gameActivity.uiView.doDismissUIView(false);
							}else{
								setUI(new GangAdministratorLayout(1,"npc1300.png@帮派管理员   长老@0"));
								GameActivity.gameActivity.uiView.doDismissUIView(false);
							}
						}else{
							p = new Parameter();
							p.setPara1(UserData.userId);
							p.setPara2("2");
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangInformation",p));
						}
					}
					
					/**
					 * 自动寻路
					 */
					else if(npc.getNpcNumber()==-1){					
						// NPC number -1 starts path finding instead of opening a window.
						setPathFind(npc);
					}
					
					/**
					 * NPC UI
					 */
					else{
						// Any other NPC opens the task window for its own number.
						setUI(new TaskWindowLayout(npc.getNpcNumber()));						
					}
				}
			}
		}
	
				
				
		
		return;	
	}
	
	/**
	 * 更新次数时间
	 */
	public void updateCountdowntime(){
		TextView timer =(TextView) mapUI.layers.get("UserAndPet").viewMap.get("timer");
		// A negative countdowntime means no countdown, 0 means finished, and a positive value is a
		// duration in milliseconds measured from UserData.timer.
		if(UserData.countdowntime>=0){
			if(UserData.countdowntime==0){
				isCircle4Light=true;
				timer.setVisibility(false);
			}else{
				String text="";
				// Remaining seconds: countdowntime 600000 with 20000 ms elapsed gives 580.
				long time=(UserData.countdowntime-(System.currentTimeMillis()-UserData.timer))/1000;
				if(time<=0){
					// Resetting the shared values makes later calls take the finished branch
					// above.
					UserData.countdowntime=0;
					UserData.timer=0;
					isCircle4Light=true;
					timer.setVisibility(false);
					return;
				}
				// Whole minutes and the leftover seconds: 620 seconds gives 10 minutes and 20 seconds,
				// shown as "10分20秒".
				long minutes=time/60;			
				long seconds=time-(minutes*60);
				//分
				if(minutes>0){
					text+=minutes+"分";
				}
				//秒
				if(seconds<10){
					text+="0"+seconds+"秒";
				}else{
					text+=seconds+"秒";
				}
				timer.setVisibility(true);
				timer.setText(text);
				// While the countdown runs, circle 4 is lit only strictly inside the period
				// window.
				if(UserData.periodtimerStart<System.currentTimeMillis()&&System.currentTimeMillis()<(UserData.periodtimerEnd)){
					isCircle4Light=true;
				}else{
					isCircle4Light=false;
				}
			}
			
		}else{
			timer.setVisibility(false);
			if(UserData.periodtimerStart<System.currentTimeMillis()&&System.currentTimeMillis()<( UserData.periodtimerEnd)){
				isCircle4Light=true;
			}else{
				isCircle4Light=false;
			}
		}
	}
	
	
	/**
	 * 过滤点击事件
	 */
	public void filterClick(){
		// Removes the view with id 101 if it is present.
		ChatGoodsInformationView chatInformation=(ChatGoodsInformationView) GameActivity.gameActivity.uiView.findViewById(101);
		if(chatInformation!=null){
			GameActivity.gameActivity.uiView.removeView(chatInformation);
			return ;
		}
	}
	@Override
	public void doClickUpMenu(String upMenuName){
		Parameter p = new Parameter();
		// Menu clicks are ignored while the view with id 100 is on screen.
		if(GameActivity.gameActivity.uiView.findViewById(100)!=null){
			return;
		}		
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
		if(upMenuName.equals("upmenu_message")){
			ActivityMessageStateService amss = new ActivityMessageStateService();
			List<ActivitySystemMessageVO> asmlist= amss.queryAllActivityMessageStateVO();
			// With stored activity messages the message layout opens and circle 1 is cleared;
			// otherwise the user's emails are requested from the server.
			if(asmlist!=null){
				isCircle1Light=false;
				GameActivity.gameActivity.uiView.gameFrame.setUI(new ActivitySystemMessageLayout());				
			}else{
				p.setPara1(UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction","queryUserEmails",p));
			}
		}else if(upMenuName.equals("upmenu_goodsgift")){
			LoginService loginService = new LoginService();
    		// The platform is the text before the first "@" of the promotion message; gift lists
    		// use the suffix "@9", level gifts "@10".
    		String platform = loginService.queryPromotionPlatformMessage().split("@")[0];
    		p=new Parameter();
			p.setPara1(UserData.userId+"@9");
			p.setPara2(platform);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","getRecordList",p));
		}else if(upMenuName.equals("upmenu_levelgift")){
			p=new Parameter();
			p.setPara1(UserData.userId+"@10");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","getRecordList",p));
		}else if(upMenuName.equals("upmenu_olreward")){
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			setUI(new PeriodRewardReceiveLayout());
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}else if(upMenuName.equals("upmenu_checkin")){
			GameActivity.gameActivity.uiView.gameFrame.setUI(new CheckInEverydayLayout());
		}else if(upMenuName.equals("upmenu_longzhu")){
			GameActivity.gameActivity.uiView.gameFrame.setUI(new DragonBalLayout());
		}else{
			// Any unrecognised menu name opens the big city map.
			GameActivity.gameActivity.uiView.gameFrame.setUI(new BigCityMapLayout());
		}
		// Runs after every branch, including the two that only send requests.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	
	
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		super.onDraw(canvas, paint);
		// The double-experience check runs only while the bonus scale is positive.
		if(localuser!=null&&localuser.getPropsExpBonusScale()>0){
			compare_date(localuser.getPropsExpBonusTime());
		}
		//更新倒计时及小圆圈状态
		updateCountdowntime();		
		// Overwritten on every draw, so the false set in doClickUpMenu lasts only until the next
		// draw.
		isCircle1Light=UserData.isNewMessage;
	}
}
