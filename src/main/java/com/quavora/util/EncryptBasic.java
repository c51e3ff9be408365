/*
 * Copies the bundled asset db/journey.db to a writable place. transformDBToPrivateFile writes it
 * to the private files directory, where DatabaseHelperNoEncode.getDBFile reads it.
 * transformDBSdCard writes it to the external jxt folder. Both copy in 1024-byte chunks and print
 * errors instead of throwing.
 */
package com.quavora.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncryptBasic {
	
	public void transformDBToPrivateFile(){
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			inputStream = GameActivity.gameActivity.getAssets().open("db/journey.db");
			// MODE_PRIVATE truncates any existing journey.db, so it is replaced by the bundled
			// copy.
			fileOutputStream = GameActivity.gameActivity.openFileOutput("journey.db", Context.MODE_PRIVATE);
			byte[] buf = new byte[1024];
			int readLen  = 0;
			while (true) {
				// read may return fewer than 1024 bytes, so only readLen bytes are written. -1
				// marks the end of the stream.
				readLen = inputStream.read(buf, 0, buf.length);
				if (readLen == -1) {
					break;
				}
				fileOutputStream.write(buf, 0, readLen);
			}
			inputStream.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void transformDBSdCard() {
		File sdCardFile = Environment.getExternalStorageDirectory();
		String sdCardPath = sdCardFile.getParent() + "/" + sdCardFile.getName()
				+ "/jxt";
		File file = new File(sdCardPath + "/journey.db");
		// The old copy is removed first. The jxt folder is not created here, so createNewFile
		// throws if it is absent and nothing is copied.
		if (file.exists()) {
			file.delete();
		}
		try {
			AssetManager manager = GameActivity.gameActivity.getAssets();
			File destTemp = new File(sdCardPath, "journey.db");
			if (!destTemp.exists()) {
				destTemp.createNewFile();
			}
			this.writeToSDCardFile(manager.open("db/journey.db"), destTemp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes fis, the stream passed in by the caller, after copying.
	 */
	public void writeToSDCardFile(InputStream fis, File dest) throws Exception {
		FileOutputStream fos = new FileOutputStream(dest);
		BufferedInputStream bis = new BufferedInputStream(fis, 1024);
		byte[] bs = new byte[1024];
		int readLen = 0;
		while ((readLen = bis.read(bs, 0, 1024)) > -1) {
			fos.write(bs, 0, readLen);
		}
		fos.flush();
		fos.close();
		fis.close();
		bis.close();
	}

}
