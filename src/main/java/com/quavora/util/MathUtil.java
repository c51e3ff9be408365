/*
 * Checks whether a string is made only of digits.
 */
package com.quavora.util;

public class MathUtil {
	/**
	 * 用来判断字符串是否为数字的工具方法    
	 * @param str String  需要验证的数字  
	 */
	public static boolean isNumeric(String str){ 
		// `matches` needs the whole string to match, so "123" is true, while "12a", "-5" and "1.5"
		// are false.
		return str.matches("\\d*"); 
	}
}
