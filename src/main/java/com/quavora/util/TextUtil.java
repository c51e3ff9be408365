/*
 * Measures and wraps text for the project's own `TextView`. `autoSplit` breaks the text into lines
 * no wider than a given width, `getHeightOfText` turns the line count into a pixel height using
 * font metrics, and `getYForGravityVertical` centres a block of lines vertically.
 */
package com.quavora.util;

import android.graphics.Paint;
import android.util.TypedValue;

import com.quavora.journey.GameActivity;
import com.quavora.ui.TextView;

public class TextUtil{
	/**
	 * Returns one entry when the whole text fits; otherwise it grows a window one character at a
	 * time and ends a line as soon as the window is wider than `maxWidth`.
	 */
	public static String[] autoSplit(TextView content_TextView, Paint paint, float maxWidth){ 
		int length = content_TextView.getText().length(); 
		Float width = paint.measureText(content_TextView.getText());//得到总体长度 
		
		String[] lines;
		//当字符串长度小于指定的宽度 
		if (width <= maxWidth) {
			lines = new String[1];
			lines[0] = content_TextView.getText();
			return lines;
		}else{
			int startPos = 0;
			// The array is sized from this estimate, e.g. width 250 and `maxWidth` 100 give 3
			// slots; any slot the loop never fills stays null.
			int lineShouldCount = (int)Math.ceil(width/maxWidth);
			 
			lines = new String[lineShouldCount];
			int lineCount = 0; 
			for (int i = 1; i <= length; i++) { 
				float w = paint.measureText(content_TextView.getText(), startPos, i); 
				if (w > maxWidth) { 
					lines[lineCount] = (String) content_TextView.getText().subSequence(startPos, i);
					lineCount++; 
					
					//限制文本只能为1行的骨架
					if(content_TextView.isSkeletonize&&lineCount == 1&&lineShouldCount>2){
						lines[1] = (String) content_TextView.getText().subSequence(startPos, i-3) + "...";//显示三个点 
						lines = new String[]{lines[0],lines[1]};
						return lines;
					}
					startPos=i; 
				} 
				
				// The leftover text from `startPos` to the end always becomes the last line.
				if(i==length) {               //最后一部分文字 
					lines[lineCount] = (String) content_TextView.getText().subSequence(startPos, i);
					return lines;
				}
			} 
			return lines;
		} 
	}
	
	public static int getHeightOfText(TextView content_TextView, int fontsize, float maxWidth){
		Paint paint = new Paint(); 
		// The font size is given in dip and converted to pixels, so the lines are measured at
		// screen size.
		paint.setTextSize(GameActivity.gameActivity.getRawSize(TypedValue.COMPLEX_UNIT_DIP, fontsize));
		
		String[] lines = TextUtil.autoSplit(content_TextView, paint, maxWidth);
		int lineNum = lines.length;//文本总共显示的行数 
		
		Paint.FontMetrics fm = paint.getFontMetrics();

		// Each line takes descent minus ascent, with leading only between lines; e.g. 3 lines, 20
		// px and leading 2 give 64, rounded by the +0.5.
		float s = ( (fm.descent-fm.ascent)*lineNum + (lineNum -1)*(fm.leading));
		return (int)(s+0.5);

	}
	
	public static float getYForGravityVertical(TextView content_TextView, int lineNum, float adjustTop, 
			float heightLine, float adjustHeightLine){
		// Centres the block: e.g. view height 100, 3 lines, line step 20 and line height 20 give
		// (100 − 40 − 20)/2 = 20, plus `adjustTop`.
		return (content_TextView.getHeight() - (lineNum - 1)*adjustHeightLine - heightLine)/2 + adjustTop;
	}
	
	
}
