/*
 * Shows a small chooser on layer "EmailAndMessage" with message, email and close buttons, and
 * reacts only when a touch is released. The message button opens the system-message layout when
 * the local store returns a list and otherwise shows a notice. The email button posts handler
 * message 14 and sends a queryUserEmails request with the user id.
 */
package com.quavora.surfaceview;

import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.Parameter;

import java.util.List;

public class EmailAndMessageLayout extends UILayout 
{
	/**
	 * Builds the layer during construction through initData; no data is loaded until a button is
	 * tapped.
	 */
	public EmailAndMessageLayout()
	{
		super();
		uiType = "EmailAndMessageLayout";
		initData();
	}
	
	public void initData()
	{
		initEmailAndMessage();
	}
	
	/**
	 * Each button has a background id and an icon id that OnTouchMethod treats alike, so a tap on
	 * either part works; sizes are given as height, then width.
	 */
	public void initEmailAndMessage()
	{
		Layer layer  = new Layer();
		layer.setId("EmailAndMessage");
		initImageView("backpack_bj_Delete.png",null,240,150,250,324,layer);
		initImageView("backpack_Press.png","message_bg",300,250,49,84,layer);
		initImageView("message.png","message",310,265,20,58,layer);
		initImageView("backpack_Press.png","email_bg",430,250,49,84,layer);
		initImageView("email.png","email",440,265,21,56,layer);
		initImageView("btn_closeup.png","close",522,135,52,53,layer);
		addLayer(layer);
	}
	
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer)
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

	@Override
	public void OnTouchMethod(MotionEvent event) 
	{
		// Only ACTION_UP is handled, so these buttons never show a pressed state.
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
			if(viewIdData!=null)
			{
				if(viewIdData.getId().equals("close"))
				{
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("message_bg")||viewIdData.getId().equals("message"))
				{
					ActivityMessageStateService amss = new ActivityMessageStateService();
			        List<ActivitySystemMessageVO> asmlist = amss.queryAllActivityMessageStateVO();
			        // Only a null result shows the notice; an empty list still opens the message
			        // layout, after the map-city light flag is cleared.
			        if (asmlist!=null)
			        {
			        	GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle1Light = false;
			        	GameActivity.gameActivity.uiView.gameFrame.setUI(new ActivitySystemMessageLayout());
			        }
			        else
			        {
			        	ConfirmDialogView.showMessage("你暂时没有消息！", null, 0);
			        }
				}
				else if(viewIdData.getId().equals("email_bg")||viewIdData.getId().equals("email"))
				{
					// Posts handler message 14 first, then sends the request to UserEmailAction
					// with UserData.userId; this branch neither closes nor replaces the layout.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					Parameter parameter=new Parameter();
					parameter.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"UserEmailAction", "queryUserEmails", parameter));
				}
			}
		}
	}

}
