/*
 * Builds the registration form as a RelativeLayout holding three labelled inputs (name, password,
 * repeated password) plus OK and Cancel buttons, and checks and submits what the user typed. Each
 * input and button sends its touches to this view's onTouch, which dispatches on the numeric ids
 * set during construction. Touching an input focuses it, and the password and repeat inputs also
 * run partial checks; OK runs checkUserNameAndPassword, and Cancel asks mainView to switch to view
 * 1. checkUserNameAndPassword stops at the first failed rule with a Toast, and only when all rules
 * pass does it send a checkUserIsExist request with the name and platform id. doRegist reads the
 * same fields to send registerUser and records name@password in the static nameandpass.
 */
package com.quavora.view;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavora.journey.GameActivity;
import com.quavora.service.LoginService;
import com.quavora.util.MathUtil;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.vo.Parameter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistView extends RelativeLayout implements OnTouchListener{
	/**
	 * Within this class it is written only by doRegist, as name + "@" + password (e.g.
	 * "ab12@pw99"). Being public and static, it is shared by every instance and outlives this
	 * view.
	 */
	public static String nameandpass="";
	private TextView registName;
	private TextView registPass;
	private EditText regist_name;
	private EditText regist_pass;
	
	private TextView registRepass;
	private EditText regist_repass;
	
	
	private Button regist_ok_btn_bg;
	private Button regist_cancel_btn_bg;
	
	
	
	/**
	 * All children are built here, so every field is non-null once construction ends;
	 * checkUserNameAndPassword, doRegist and onTouch rely on that. GameActivity.gameActivity must
	 * already be set, because the layout code reads it.
	 */
	public RegistView(Context context)
	{
		super(context);
		
		//点击注册，页面显示注册用户名密码文本输入框以及确定取消按钮
		initRegistView(context);
	}
	//点击注册，页面显示注册用户名密码文本输入框以及确定取消按钮
	public void initRegistView(Context context)
	{
		//用户名文本
		registName=new TextView(context);
		//定义布局内容
		RelativeLayout.LayoutParams registName_layoutParams=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
				);		
		
		// No child uses RelativeLayout rules, only left/top margins, so placement comes entirely
		// from these offsets passed through getStandardPixel_X/Y. The top offsets run 37, 70, 144,
		// 180, 252 and 290 for the rows and 380 for the buttons.
		registName_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(37), 
				0, 
				0
				);
		
		registName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		// The one-argument setTextSize is in scaled pixels, so text follows the font scale, while
		// sizes and margins go through getStandardPixel.
		registName.setTextSize(18);
		
		registName.setTextColor(Color.parseColor("#FFFFFF"));	
		//应用布局内容
		registName.setLayoutParams(registName_layoutParams);
		
		registName.setText("用户名：");	
		
		// The ids 10 to 16 and 18 are the keys onTouch switches on; changing one here without
		// changing its case there drops that control's handling.
		registName.setId(10);
		
		addView(registName);
		//用户名输入框
		regist_name=new EditText(context);
		//定义布局内容
		RelativeLayout.LayoutParams regist_name_layoutParams=new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(800),
				ViewGroup.LayoutParams.WRAP_CONTENT
				);
		regist_name_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(70), 
				0, 
				0
				);

		//应用布局内容
		regist_name.setLayoutParams(regist_name_layoutParams);
		
		regist_name.setTextSize(18);
		
		// Padding is in raw pixels and is not scaled through getStandardPixel_X.
		regist_name.setPadding(8, 0, 0, 0);
		
		regist_name.setSingleLine(true);
		
		regist_name.setId(11);
		
		// The 4-18 letters-and-digits rule in this hint is enforced by checkUserNameAndPassword,
		// not by the EditText itself.
		regist_name.setHint("用户名仅限字母和数字,长度为4-18位");
		
		//设置触控监听
		regist_name.setOnTouchListener(this);
		
		//添加输入框
		addView(regist_name);	
		
		//密码文本
		registPass=new TextView(context);
		//定义布局内容
		RelativeLayout.LayoutParams registPass_layoutParams=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
				);		
		
		registPass_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(144), 
				0, 
				0
				);
		
		registPass.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		registPass.setTextSize(18);
		
		registPass.setTextColor(Color.parseColor("#FFFFFF"));	
		//应用布局内容
		registPass.setLayoutParams(registPass_layoutParams);
		
		registPass.setText("密码：");	
		
		registPass.setId(12);
		
		addView(registPass);
		//密码输入框
		regist_pass=new EditText(context);
		//定义布局内容
		RelativeLayout.LayoutParams regist_pass_layoutParams=new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(800),
				ViewGroup.LayoutParams.WRAP_CONTENT
				);
		regist_pass_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(180), 
				0, 
				0
				);

		//应用布局内容
		regist_pass.setLayoutParams(regist_pass_layoutParams);
		
		regist_pass.setTextSize(18);
		
		regist_pass.setPadding(8, 0, 0, 0);
		
		regist_pass.setSingleLine(true);
		
		regist_pass.setId(13);
		
		regist_pass.setHint("密码仅限字母和数字,长度应为4-18位");
		
		//隐藏密码显示
		regist_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//设置触控监听
		regist_pass.setOnTouchListener(this);
		
		//添加输入框
		addView(regist_pass);	

		
		
		
		//重复密码文本
		registRepass=new TextView(context);
		//定义布局内容
		RelativeLayout.LayoutParams registRepass_layoutParams=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
				);		
		
		registRepass_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(252), 
				0, 
				0
				);
		
		registRepass.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		registRepass.setTextSize(18);
		
		registRepass.setTextColor(Color.parseColor("#FFFFFF"));	
		//应用布局内容
		registRepass.setLayoutParams(registRepass_layoutParams);
		
		registRepass.setText("重复密码：");	
		
		registRepass.setId(14);
		
		addView(registRepass);
		//重复密码输入框
		regist_repass=new EditText(context);
		//定义布局内容
		RelativeLayout.LayoutParams regist_repass_layoutParams=new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(800),
				ViewGroup.LayoutParams.WRAP_CONTENT
				);
		regist_repass_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(290), 
				0, 
				0
				);

		//应用布局内容
		regist_repass.setLayoutParams(regist_repass_layoutParams);
		
		regist_repass.setTextSize(18);
		
		regist_repass.setPadding(8, 0, 0, 0);
		
		regist_repass.setSingleLine(true);
		
		regist_repass.setId(15);
		
		regist_repass.setHint("两次输入的密码必须一致!");
		
		//隐藏密码显示
		regist_repass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//设置触控监听
		regist_repass.setOnTouchListener(this);
		
		//添加输入框
		addView(regist_repass);	
		
		//确定按钮
		regist_ok_btn_bg  = new Button(context);
		//定义布局内容
		RelativeLayout.LayoutParams regist_ok_btn_bg_layoutParams=new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(158), 
	    		GameActivity.gameActivity.getStandardPixel_Y(57)
				);
		
		// OK and Cancel share the size 158×57 and the top offset 380; only their left offsets
		// differ (183 and 450).
		regist_ok_btn_bg_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(183),
				GameActivity.gameActivity.getStandardPixel_Y(380),
				0,
				0
				);
		//应用布局内容
		regist_ok_btn_bg.setLayoutParams(regist_ok_btn_bg_layoutParams);
		
		regist_ok_btn_bg.setId(16);
		regist_ok_btn_bg.setText("确定");
		regist_ok_btn_bg.setOnTouchListener(this);		
		
		addView(regist_ok_btn_bg);
		
		//取消按钮
		regist_cancel_btn_bg  = new Button(context);
		//定义布局内容
		RelativeLayout.LayoutParams regist_cancel_btn_bg_layoutParams=new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(158), 
	    		GameActivity.gameActivity.getStandardPixel_Y(57)
				);
		
		regist_cancel_btn_bg_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(450),
				GameActivity.gameActivity.getStandardPixel_Y(380),
				0,
				0
				);
		//应用布局内容
		regist_cancel_btn_bg.setLayoutParams(regist_cancel_btn_bg_layoutParams);
		
		// Cancel uses id 18, not 17, and onTouch matches on 18.
		regist_cancel_btn_bg.setId(18);
		regist_cancel_btn_bg.setText("取消");	
		regist_cancel_btn_bg.setOnTouchListener(this);		
		
		addView(regist_cancel_btn_bg);
	}
	//用户名和密码判断
	public void checkUserNameAndPassword()
	{
		// Because || short-circuits, an empty name skips substring(0, 1), which would throw
		// StringIndexOutOfBoundsException on an empty string. Only an empty name, or one whose
		// first character MathUtil.isNumeric rejects, reaches the detailed checks. Any other name
		// goes straight to the first-letter Toast in the else branch.
		if(regist_name.getText().toString().equals("")||!MathUtil.isNumeric(regist_name.getText().toString().substring(0, 1)))
		{
			// The character whitelist runs before the empty and length checks, so "a_b" reports
			// the character rule rather than the length rule. An empty name skips this loop and
			// reaches the empty-name Toast below.
			for(int i = 0; i < regist_name.getText().length(); i++){
				if("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(regist_name.getText().charAt(i)) < 0)
				{
					Toast.makeText(GameActivity.gameActivity, "用户名仅限字母和数字", 0).show();
					return;
				}
		    }
			
			// Password characters are checked before any name rule below. For example, name "ab"
			// with password "p!" shows the password Toast, not the name-length Toast.
			for(int i = 0; i < regist_pass.getText().length(); i++){
				if("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(regist_pass.getText().charAt(i)) < 0)
				{
					Toast.makeText(GameActivity.gameActivity, "密码仅限字母和数字", 0).show();
					return;
				}
		    }
			
			if(regist_name.getText().toString().equals(""))
			{
				Toast.makeText(GameActivity.gameActivity, "用户名不能为空", 0).show();
				return;
			}
			else
			{
				//检查用户名是否以字母开头
				Pattern pattern = Pattern.compile("^[a-zA-Z]");
				// With ^, find() tests only the first character: "1abc" fails and "a1bc" passes.
				Matcher userMatcher = pattern.matcher(regist_name.getText().toString());
				if(!userMatcher.find())
				{
					Toast.makeText(GameActivity.gameActivity, "用户名必须以字母开头", 0).show();
					return;
				}
				
				//检查用户名长度
				if(regist_name.getText().toString().length()<4||regist_name.getText().toString().length()>18)
				{
					// This is reached for lengths 0-3 or over 18. After the whitelist only ASCII
					// letters and digits remain, so length() equals the visible character count:
					// "abc" fails, while "abcd" and an 18-character name pass.
					Toast.makeText(GameActivity.gameActivity, "用户名长度应为4-18位", 0).show();
					return;
				}
			}
			// From here the branches use if/else instead of return, but each failed rule still
			// ends the method after its single Toast.
			if(regist_pass.getText().toString().equals(""))
			{
				Toast.makeText(GameActivity.gameActivity, "请输入密码", 0).show();
			}
			else//检查密码长度
			{
				if(regist_pass.getText().toString().length()<4||regist_pass.getText().toString().length()>18)
				{
					Toast.makeText(GameActivity.gameActivity, "密码长度应为4-18位", 0).show();
				}
				else
				{
					if(regist_repass.getText().toString().equals(""))
					{
						Toast.makeText(GameActivity.gameActivity, "请确认密码", 0).show();
					}
					else//两次输入密码检查
					{
						// The comparison is exact and case-sensitive, so "Pw99" and "pw99" count
						// as different.
						if(!regist_repass.getText().toString().equals(regist_pass.getText().toString())){
							Toast.makeText(GameActivity.gameActivity, "两次输入的密码必须一致", 0).show();
						}
						else
						{
							Parameter parameter=new Parameter();
							
							LoginService loginService=new LoginService();
							// The platform id is the text before the first "@" in the result of
							// queryPromotionPlatformMessage. "7@abc" gives "7", and a result with
							// no "@" is used whole.
							String result=loginService.queryPromotionPlatformMessage();
							String platformId=result.split("@")[0];
							
							parameter.setPara1(regist_name.getText().toString());
							// para1 carries the bare name and para2 the platform id for
							// checkUserIsExist. This request is the last step of a successful
							// check, and this method does not handle its reply.
							parameter.setPara2(platformId);
							//核对是否已有此用户，参数为用户名以及平台编号
							SoapUtil.sendMessageWithThread(ModelDriven.ConvertToSendObject("ServerManagerAction", "checkUserIsExist", parameter));
						}
					}
				}					
			}			
		}
		else
		{
			// Reached for a non-empty name whose first character MathUtil.isNumeric accepts, so
			// none of the rules above run.
			Toast.makeText(GameActivity.gameActivity, "用户名必须以字母开头", 0).show();
		}
		
	}
	//注册方法
	public void doRegist()
	{
		// No checks run here, so the fields are read and sent exactly as they stand when doRegist
		// is called.
		nameandpass=regist_name.getText().toString()+"@"+regist_pass.getText().toString();
		Parameter parameter=new Parameter();
		
		LoginService loginService=new LoginService();
		String result=loginService.queryPromotionPlatformMessage();
		// The platform id is derived the same way as in checkUserNameAndPassword; it is fetched
		// again, not cached.
		String platformId=result.split("@")[0];
		
		// Name and platform are joined with "@", e.g. "ab12" and "7" give "ab12@7"; para2 carries
		// the password unchanged.
		parameter.setPara1(regist_name.getText().toString()+"@"+platformId);
		parameter.setPara2(regist_pass.getText().toString());
		//调用注册方法，参数为“用户名@平台编号”以及密码
		SoapUtil.sendMessageWithThread(ModelDriven.ConvertToSendObject("ServerManagerAction", "registerUser", parameter));
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for ACTION_DOWN and ACTION_UP consumes the event, so the EditTexts' and
		// Buttons' own touch handling does not run. That is why input touches request focus and
		// toggle the keyboard by hand.
		boolean result=true;
		switch(event.getAction())
		{
			// Down touches do nothing here, but they are still consumed, so the default
			// pressed-state handling does not run for them.
			case MotionEvent.ACTION_DOWN:
				
					switch(v.getId())
					{
						case 10:
							break;
						case 16:
							
							break;
						case 18:			
							
							break;	
					}
				
				break;
			case MotionEvent.ACTION_UP:
					
					switch(v.getId())
					{
						case 10:
							
							break;
						// Focus is requested first because isFocused() gates the toggle.
						// toggleSoftInput shows the keyboard when it is hidden and hides it when
						// it is shown, so a second tap on the name field closes it.
						case 11:
							//使输入框获得焦点并闪烁
							 regist_name.requestFocus();
							//切换键盘的显示和隐藏
   							 InputMethodManager im = (InputMethodManager)regist_name.getContext().getSystemService(Service.INPUT_METHOD_SERVICE); 
   							 //必须已获得焦点才能显示键盘
   							 if(regist_name.isFocused())
   							 {
   								 //toggleSoftInput()切换
   								im.toggleSoftInput(0,  
   										InputMethodManager.HIDE_NOT_ALWAYS); 
   							 }
   							 
							break;
						case 12:
							
							break;
						// Touching the password field also re-checks the name, reporting only the
						// first of the empty, first-letter and length failures, then runs the
						// whitelist separately. One tap can therefore show two Toasts: the name
						// "1_" gives the first-letter Toast and then the letters-and-digits Toast.
						// Nothing is sent.
						case 13:
								//使输入框获得焦点并闪烁
 							    regist_pass.requestFocus();
								//切换键盘的显示和隐藏
	    							 InputMethodManager imm = (InputMethodManager)regist_pass.getContext().getSystemService(Service.INPUT_METHOD_SERVICE); 
	    							 //必须已获得焦点才能显示键盘
	    							 if(regist_pass.isFocused())
	    							 {
	    								 //toggleSoftInput()切换
	    								imm.toggleSoftInput(0,  
	    										 InputMethodManager.HIDE_NOT_ALWAYS); 
	    							 }  
	    							 if(regist_name.getText().toString().equals(""))
	    	   						 {
	    	   							Toast.makeText(GameActivity.gameActivity, "用户名不能为空", 0).show();
	    	   						 }
	    	   						 else
	    	   						 {
	    	   							 //检查用户名是否以字母开头
	    	   							 Pattern pattern = Pattern.compile("^[a-zA-Z]");
	    	   							 Matcher userMatcher = pattern.matcher(regist_name.getText().toString());
	    	   							 if(!userMatcher.find())
	    	   							 {
	    	   								Toast.makeText(GameActivity.gameActivity, "用户名必须以字母开头", 0).show();
	    	   							 }
	    	   							 else//检查用户名长度
	    	   							 {
	    	   								 if(regist_name.getText().toString().length()<4||regist_name.getText().toString().length()>18)
	    	   		   						 {
	    	   		   							Toast.makeText(GameActivity.gameActivity, "用户名长度应为4-18位", 0).show();
	    	   		   						 }
	    	   							 }
	    	   						 }
	    	   						 //检查用户名是否输入字母和数字
	    	   						 for(int i = 0; i < regist_name.getText().length(); i++){
	    	   							// break stops at the first bad character, so this loop
	    	   							// shows at most one Toast.
	    	   							if("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(regist_name.getText().charAt(i)) < 0)
	    	   							{
	    	   								Toast.makeText(GameActivity.gameActivity, "用户名仅限字母和数字", 0).show();
	    	   								break;
	    	   							}
	    	   						 }
	    								 
							break;
						case 14:
							
							break;
						// Touching the repeat field checks only the password's characters; length
						// and match are left to checkUserNameAndPassword.
						case 15:
							//使输入框获得焦点并闪烁
							regist_repass.requestFocus();
							
							//检查密码是否输入字母和数字
							for(int i = 0; i < regist_pass.getText().length(); i++){
									if("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(regist_pass.getText().charAt(i)) < 0)
									{
										Toast.makeText(GameActivity.gameActivity, "密码仅限字母和数字", 0).show();
										break;
									}
							    }
							 
							break;
						case 16:
							// OK runs the full validation, which sends checkUserIsExist only if
							// every rule passes.
							checkUserNameAndPassword();
							break;
						case 18:			
							// Cancel hands control to mainView.changeView(1) and leaves the typed
							// values in the fields.
							GameActivity.gameActivity.mainView.changeView(1);
							break;	
					}
				break;
			default:
				// Actions such as ACTION_MOVE return false and go on to the views' default
				// handling.
				result=false;
				break;
		}
		
		return result;
	}

}
