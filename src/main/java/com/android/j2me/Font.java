/*
 * Adapts the MIDP font model to Android text drawing by turning face, style and size codes into a
 * Paint's typeface, anti-aliasing and text size. Each Font holds one Paint: the factory methods
 * build a fresh one, while getFont(Paint) and setPaintAtt adopt a caller's Paint, so later changes
 * to that Paint show up here. Apart from getFace, the query methods read the Paint's current state
 * rather than the stored codes.
 */
package com.android.j2me;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
//---------------------------------------------------------
	public static final int	FACE_MONOSPACE = 32;
	public static final int	FACE_PROPORTIONAL = 64;
	public static final int	FACE_SYSTEM = 0;
//---------------------------------------------------------
	public static final int	SIZE_LARGE = 32;
	public static final int	SIZE_MEDIUM = 24;
	public static final int	SIZE_SMALL = 16;
//---------------------------------------------------------
	public static final int	STYLE_BOLD = 1;
	public static final int	STYLE_ITALIC = 2;
	public static final int	STYLE_PLAIN = 0;
	public static final int	STYLE_UNDERLINED = 4;
//---------------------------------------------------------	
	public static final int FONT_STATIC_TEXT = 0;
	public static final int FONT_INPUT_TEXT = 1;
	//---------------------------------------------------------	

	
	private Font(){
		face = 0;
		style = 0;
		size = 24;
		// The paint field is still null here, so setPaintAtt creates a new Paint; the defaults
		// give the system face, plain style and 24-pixel text.
		setPaintAtt(paint);
	}
	private Font(int face,int style,int size){
		this.face = face;
		this.style = style;
		this.size = size;
		setPaintAtt(paint);
	}
	
	private Font(Paint paint,int face,int style, int size){
		setPaintAtt(paint);
	}
	
	/**
	 * Installs the given Paint, or a new one when null, as this font's Paint and writes the stored
	 * codes into it, so a Graphics passing its own Paint ends up sharing it with this Font.
	 */
	public void setPaintAtt(Paint paint){
		if(paint == null){
			paint = new Paint();
		}
		this.paint = paint;
		
		switch(face){
		case FACE_MONOSPACE		:
			paint.setTypeface(Typeface.MONOSPACE);
			break;
		case FACE_SYSTEM		:
			paint.setTypeface(Typeface.DEFAULT);
			break;
		// FACE_PROPORTIONAL and unknown faces leave the Paint's current typeface in place.
		default :break;
		}
		
		
		paint.setAntiAlias(true);
		
		// For bold, italic and plain this replaces the typeface chosen above with one from the
		// default family; STYLE_UNDERLINED and combined values such as 3 leave it as it is.
		switch(style){
		case STYLE_BOLD		: 
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			break;
		case STYLE_ITALIC		:
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
			break;
		case STYLE_PLAIN		:
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			break;
		default: break;
		}
		// Size codes are used directly as pixel sizes, so SIZE_MEDIUM gives 24-pixel text.
		paint.setTextSize(size);
	}
	
	/**
	 * 按指定属性构造一个新的 Font 对象
	 * @param face 字体的脸型--Font.FACE_SYSTEM, FACE_MONOSPACE, or FACE_PROPORTIONAL.
	 * @param style 字体的样式--Font.STYLE_BOLD, STYLE_ITALIC, STYLE_PLAIN, or STYLE_UNDERLINED.
	 * @param size 字体大小--Font.SIZE_LARGE, SIZE_MEDIUM, or SIZE_SMALL 
	 * @return 完成指定风格的新的 Font 对象
	 */
	public static Font getFont(int face, int style, int size){
		Font    font = new Font( face, style, size);
		return font;
	}
	
	/**
	 * 读取字体样式为fontSpecifier的字体
	 * @param fontSpecifier -- Font.FONT_STATIC_TEXT or FONT_INPUT_TEXT.
	 * @return 取得fontSpecifier指定格式的Font
	 */
	public static Font getFont(int fontSpecifier){
		Font font = null;
		// Any specifier other than the two constants gives the default font.
		switch(fontSpecifier){
		case FONT_STATIC_TEXT:
			font = getFont(FACE_SYSTEM,STYLE_ITALIC,SIZE_MEDIUM);	
			break;
		case FONT_INPUT_TEXT:
			font = getFont(FACE_SYSTEM,STYLE_UNDERLINED,SIZE_MEDIUM);
			break;
		default:
			font = new Font();
			break;
		}
		return font;
	}
	
	/**
	 * 返回默认字体 (Font.FACE_SYSTEM, Font.STYLE_PLAIN, and Font.SIZE_MEDIUM).
	 * @return Font 对象，包括默认字体
	 */
	public static Font getDefaultFont(){
		return new Font();
	}
	
	/** 
	 * 根据提供的 paint 对象，取得 Font
	 * @param paint android  Paint 
	 * @return 拥有传入 Paint 对象的字体的 Font 对象
	 */
	public static Font getFont(Paint paint){
		Font font = new Font();
		// The Paint built by the constructor is replaced; face and style stay 0 whatever the Paint
		// holds, and only the size is read back.
		font.paint = paint;
		font.size = (int)paint.getTextSize();
		return font;
	}
	
	/**
	 * 获取字体的脸型，始终返回 FACE_SYSTEM
	 * @return FACE_SYSTEM
	 */
	public int getFace(){
		return 0;
	}
	
	public int getHeight(){
		// Ascent is negative above the baseline, so an ascent of -22.3 and a descent of 5.8 give
		// 28.1, rounded up to 29.
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent-fm.ascent);
	}
	
	public int getSize(){
		return (int)paint.getTextSize();
	}

	public int getStyle(){
		// A Paint without a typeface is treated as having the default one; the result uses
		// Android's codes, where BOLD 1 and ITALIC 2 match the MIDP values and 3 means both.
		Typeface tf = paint.getTypeface() != null ? paint.getTypeface() : Typeface.DEFAULT; 
		return tf.getStyle();
	}
	
	public boolean isBold(){
		Typeface tf = paint.getTypeface() != null ? paint.getTypeface() : Typeface.DEFAULT; 
		return tf.isBold();
	}
	
	public boolean isItalic(){
		Typeface tf = paint.getTypeface() != null ? paint.getTypeface() : Typeface.DEFAULT; 
		return tf.isItalic();
	}
	
	public boolean isPlain(){
		Typeface tf = paint.getTypeface() != null ? paint.getTypeface() : Typeface.DEFAULT; 
		return !tf.isBold() && !tf.isItalic();
	}

	public boolean isUnderlined(){
		return paint.isUnderlineText();
	}
	
	public int stringWidth(String str){
		// Widths are truncated, so 41.7 pixels reports 41.
		return (int)paint.measureText(str);
	}
	
	public int substringWidth(String str, int offset, int len){
		// The end index is offset+len, so a range outside the string makes substring throw.
		return (int)paint.measureText(str.substring(offset, offset+len));
	}
	
	int charsWidth(char[] ch, int offset, int length){
		return (int)paint.measureText(ch,offset,length);
	}
	
	int charWidth(char ch){
		char[] charArr = new char[1];
		charArr[0] = ch;
		return (int)paint.measureText(charArr,0,charArr.length);
		
	}
	
	int getBaselinePosition(){
		Paint.FontMetrics fm = paint.getFontMetrics();
		
		// Returns the distance from the top of the text to the baseline, truncated toward zero.
		return (int) -fm.ascent;
	}
	
	private int face;
	private int style;
	private int size;
	private Paint paint;
}
