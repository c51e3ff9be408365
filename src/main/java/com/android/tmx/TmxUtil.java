/*
 * Loads a TMX map either from a File or from the app assets under the tmx folder, parsing it with
 * a namespace-aware SAX parser driving a TmxDecoder. Both overloads return the decoded Tmx, or
 * null when any exception is thrown and printed.
 */
package com.android.tmx;

import android.content.res.Resources;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class TmxUtil {
	public Resources resources;

	public TmxUtil(Resources resources) {
		this.resources = resources;
	}

	public Tmx getTmxFile(File file) {
		// 建立工厂
		Tmx list = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser saxParser = spf.newSAXParser();
			TmxDecoder handler = new TmxDecoder();
			saxParser.parse(file, handler);
			list = handler.getTmx();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public Tmx getTmxFile(String tmxName) {
		InputStream is = null;
		Tmx list = null;
		try {
			is = this.resources.getAssets().open("tmx/" + tmxName);
			// 建立工厂
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser saxParser = spf.newSAXParser();
			TmxDecoder handler = new TmxDecoder();
			saxParser.parse(is, handler);
			list = handler.getTmx();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the asset stream even when parsing fails.
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

}
