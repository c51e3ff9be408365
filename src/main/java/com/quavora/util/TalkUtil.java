/*
 * Encodes and decodes chat text in which "/"-separated segments may start with a three-character
 * code. `encodeEditText`, on the sending side, looks up each "b" code in the backpack and stores
 * "name@color" for it in a JSON map on the `TalkContent`. `decodeEditText` splits the text again
 * and builds a `TextView`. Listed "f" codes become emoticon images, "b" codes become clickable
 * item names read from that map, and everything else is colored plain text. Clicking an item sends
 * the sender id and code to the server through `MessageSend`.
 */
package com.quavora.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.service.BackpackService;
import com.quavora.vo.Parameter;
import com.quavora.vo.TalkContent;

import java.util.HashMap;
import java.util.Map;

public class TalkUtil {
	/**内容分类标识代码**/
	private String face = "{f01,f02,f03,f04,f05,f06,f07,f08,f09,f10,f11,f12,f13,f14,f15,f16}";
	//上下文，用于创建显示控件
	private Context context;

	/**
	 * The context is only used to create the `TextView` in `initWidget`.
	 */
	public TalkUtil(Context context){
		this.context = context;
	}
	/**
	 * 得到经过编码的普通文本消息，是入库的对象
	 * @param talkContent 经过编码的信息
	 * @param k 代表标识不同介个面的参数
	 * @return 返回经过解码的文本显示出来
	 */
	public TextView decodeEditText(TalkContent talkContent,int k){
		//使用textView显示消息
		TextView decodetextView = initWidget();
		//为了得到编码中的所对应的物品id
		String packageNumber = talkContent.getSendContent();
		//通过聊天信息所产生的背包信息
		Map<String, String> packageMap = (Map<String, String>)ModelDriven.ConverToGenericSet(
				talkContent.getPackageMapJson(), new TypeToken<Map<String, String>>(){});
		//存放没有过滤的聊天数据
		String [] strings = packageNumber.split("/");
		//存放解码之后的数据
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		// The "/" separators are not shown; segments are appended back to back.
		for (String string2 : strings) {
			//截取前三位
			String deal = null;
			// Segments shorter than three characters have no code and fall into the plain-text
			// branch.
			if(string2.length()>=3){
				deal = string2.substring(0, 3);
			}
			//普通对象
			SpannableString spannableString;
			if(deal==null){
				spannableString = new SpannableString(string2);
				spannableString.setSpan(
						new ForegroundColorSpan(getColorAsTalkType(talkContent)), 0, string2.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}else if(deal.startsWith("f")&&(face.indexOf(deal)>=0)){
				// An "f" code counts only if it appears in `face`. The three code characters are
				// covered by the image, and only the text after them is colored; when k is 1 the
				// image is baseline-aligned and sized from the line height plus 10 both ways.
				spannableString = new SpannableString(string2);
				spannableString.setSpan(
						new ForegroundColorSpan(getColorAsTalkType(talkContent)), deal.length(), string2.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				//根据k选择表情的大小和对齐方式
				if(k==1){
					//计算大小
					Bitmap bitmap = BitmapDecoder.getBitmapFotTalkUtil(deal+".png",1, decodetextView.getLineHeight()+10, decodetextView.getLineHeight()+10);
					//添加图片
					spannableString.setSpan(new ImageSpan(bitmap,ImageSpan.ALIGN_BASELINE), 0,deal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
				// For any other k the image is sized from the line height plus 10 and plus 5, and
				// aligned to the bottom.
				Bitmap bitmap = BitmapDecoder.getBitmapFotTalkUtil(deal+".png",1, decodetextView.getLineHeight()+10, decodetextView.getLineHeight()+5);
				//添加图片
				spannableString.setSpan(new ImageSpan(bitmap,ImageSpan.ALIGN_BOTTOM), 0,deal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				//主要用来会执行背包的操作
			}else if(deal.startsWith("b")){
				//判断当前的背包信息是否存在
				boolean bol = false;
				// An entry counts only if it contains "@" after position 0, so the "0" stored for
				// a missing backpack fails and the code is just removed.
				if((packageMap.get(deal))!=null){
					//获得物品实体信息
					if((packageMap.get(deal).indexOf("@")>0))
					bol = true;
					}
				if(bol){
				//对象的具体信息
					//获得相对于的物品名称
					String deal_string = packageMap.get(deal).split("@")[0];
					// The code is swapped for the item name, e.g. "b03 hi" with entry "Sword@-1"
					// becomes "Sword hi".
					string2 = deal_string +string2.substring(deal.length(), string2.length());
					// The part after "@" must parse as an int; -1 is what `encodeEditText` stores
					// for `Color.WHITE`.
					String colorString = packageMap.get(deal).split("@")[1];
					//得到颜色的int版本
					int color = Integer.valueOf(colorString);
					spannableString = new SpannableString(string2);
					// The talk color starts after the name, so the name keeps the `ClickSpan`
					// color.
					spannableString.setSpan(
							new ForegroundColorSpan(getColorAsTalkType(talkContent)), deal_string.length(), string2.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					//设置点击事件
					spannableString.setSpan(
							new ClickSpan(talkContent.getSenderId()+"@"+deal,color), 0,
							deal_string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				}else{
					// With no usable entry the code characters are dropped and the rest is shown
					// as plain colored text.
					string2 = string2.substring(deal.length(), string2.length());
					spannableString = new SpannableString(string2);
					spannableString.setSpan(
							new ForegroundColorSpan(getColorAsTalkType(talkContent)), 0, string2.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}else{
				//其他普通文本
				spannableString = new SpannableString(string2);
				// Any other three-character prefix, including "f" codes not in `face`, is shown
				// unchanged.
				spannableString.setSpan(
						new ForegroundColorSpan(getColorAsTalkType(talkContent)), 0, string2.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			spannableStringBuilder.append(spannableString);
		}
		//将信息添加进去
		decodetextView.setText(spannableStringBuilder);
		return decodetextView;
	} 
	/**
	 * 用于返回相对应的字体颜色
	 * @param talkContent
	 * @return
	 */
	public int getColorAsTalkType(TalkContent talkContent){
		//添加字体颜色
		int color = Color.RED;
		// Type 4 is yellow, types 1 to 3 are opaque white, and any other type keeps red.
		switch (talkContent.getTalkType()) {
			case 4:
				color = Color.YELLOW;
				break;
			case 2:
				color = Color.parseColor("#ffffffff");
				break;
			case 3:
				color = Color.parseColor("#ffffffff");
				break;
			case 1:
				color = Color.parseColor("#ffffffff");
				break;
			default:
				break;
			}
		return color;
	}

	/**
	 * 得到需要进行转换的TalkContent对象
	 * @param talkContent 未编码完成的信息
	 * @return 返回编码完成的TalkContent对象
	 */
	public static TalkContent encodeEditText(TalkContent talkContent) {
		// Maps each "b" code to "name@color", or to "0" when no backpack entry is found; a
		// repeated code is looked up again and overwritten.
		Map<String, String> packageMap = new HashMap<String, String>();
		//获得编码的信息
		BackpackService backpackService = new BackpackService();
		//存放没有过滤的聊天数据
		String [] strings = talkContent.getSendContent().split("/");
		//检测对象
		for (String string : strings) {
			//过滤调空值的对象
			if(!string.equals("")){
				//截取前三位
				String deal = null;
				// Only the first three characters are used as the lookup key.
				if(string.length()>=3){
					deal = string.substring(0, 3);
				}
				if(deal!=null&&deal.startsWith("b")){
					//获得用对应的背包信息并存储
					Backpack backpack = backpackService.getBackpackAsUserIdAndbagGridNumbers(deal);
					// "0" is stored here so that decoding still finds a key but treats it as
					// having no item.
					if(backpack==null){
						packageMap.put(deal, "0");
					}else{
						//保存相应的编码信息
						packageMap.put(deal, backpack.getGoodsName()+"@"+
					(backpack.getGoodsColor().intValue()==0?Color.WHITE:backpack.getGoodsColor().intValue()));
					}
				}
			}
		}
		//设置相对应的背包信息
		if(packageMap.size()==0){
			// When no item codes were found, a "-1" entry is stored so the map is never empty.
			packageMap.put("-1", "-1");
		}
		// The map travels as JSON with the message and is parsed back in `decodeEditText`.
		talkContent.setPackageMapJson(ModelDriven.ConvertToJson(packageMap));
		return talkContent;
		}
	/**
	 * 初始化聊天框的显示信息
	 * @return
	 */
	public TextView initWidget() {
		TextView decodetextView = new TextView(context);
		// The width is 200 units and the margins are 41 and 23, all converted by the activity's
		// scaling helpers.
		RelativeLayout.LayoutParams rttv_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(200),RelativeLayout.LayoutParams.WRAP_CONTENT);
		rttv_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(41), GameActivity.gameActivity.getStandardPixel_Y(23), 0, 0);
		
		decodetextView.setTextSize(11);
		decodetextView.setId(21);
		decodetextView.setLayoutParams(rttv_layoutParams);
		decodetextView.setLineSpacing(3.4f, 1.0f);

		//可以解析出文本中的链接地址
		decodetextView.setMovementMethod(LinkMovementMethod.getInstance());
		return decodetextView;
	}
	
	/**
	 * 内部类用于点击对象之后触发点击物品
	 */
	private class ClickSpan extends ClickableSpan{
		//对应的+UserId+@+背包信息
		String linktext;
		/**
		 * The item color from the map, drawn with an underline in place of the default link style.
		 */
		int color;
		public ClickSpan(String linktext,int color){
			super();
			this.linktext = linktext;
			this.color = color;
		}
		public void updateDrawState(TextPaint ds){
			  ds.setColor(color); //字体颜色 
			  ds.setUnderlineText(true); //设置下划线 
			 }

		public void onClick(View widget) {
			//背包信息
			Parameter parameter = new Parameter();
			//传递背包对象
			parameter.setPara1(linktext);
			// The sender id and code, e.g. "-1@b03", go to
			// `BackpackAction`/`ChatGoodsInformation`; the reply is handled elsewhere.
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackAction",
					"ChatGoodsInformation", parameter));
			}
		}
	}
