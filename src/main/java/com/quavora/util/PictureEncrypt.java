/*
 * Copies image assets to a folder on external storage, XOR-ing the first byte of each buffer it
 * reads. It runs as a thread: the constructor makes the target folder, and `run` calls `decrypt`.
 * `decrypt` walks the numbered asset folders, writes each file through `encryptImage`, then
 * advances the shared progress value.
 */
package com.quavora.util;

import android.content.res.AssetManager;
import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PictureEncrypt extends Thread{

	String sdCardPath = null;
	String picture_decrypt_folder = "/image";
	String resources_folder = "resources/resources";
	/**
	 * Folders `resources/resources1` to `resources/resources3` are read.
	 */
	int resources_folder_count = 3;
	/**
	 * XOR undoes itself, so applying the same step twice gives back the input bytes.
	 */
	public static final int XOR_CONST = 0X99;//选用的解密字节
	File decrypt_folder;
	
	
	/**
	 * The folder is created here on the constructing thread, before `start`, so `run` can write
	 * into it at once.
	 */
	public PictureEncrypt(){
		this.setName("decrpyt...");
		loadPicture();
	}
	


	public void loadPicture(){
		File sdCard = Environment.getExternalStorageDirectory();
		// Gives `<external storage>/jxt`; the images go into its `/image` subfolder.
		sdCardPath = sdCard.getParent()+"/"+sdCard.getName()+"/jxt";
		decrypt_folder = new File(sdCardPath+picture_decrypt_folder);
		if(!decrypt_folder.exists()){
			decrypt_folder.mkdirs();
		}
	}
	public void decrypt(){
		try{
			AssetManager am = GameActivity.gameActivity.getAssets();

			for (int k = 1; k <= resources_folder_count; k++) {
				String[] files = am.list(resources_folder+k);	
				for (int i = 0; i < files.length; i++) {
					// All three asset folders are flattened into one target folder by file name.
					File dst_temp = new File(decrypt_folder,files[i]);
					if(!dst_temp.exists()){
						dst_temp.createNewFile();
					}
					encryptImage(am.open(resources_folder+k+"/"+files[i]),dst_temp);
				}
			}
			// Adds 10 only when every file was copied; any exception skips it and is only printed.
			GameActivity.gameActivity.progressView.process +=10;
	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//每个1024字节块的首字节与XOR_CONST异或
	public void encryptImage(InputStream bitmap_src,File destination)throws Exception{
		int n = 0;
		byte [] img_arr = new byte[1024];
		FileOutputStream fos = new FileOutputStream(destination);
		BufferedInputStream bis = new BufferedInputStream(bitmap_src,1024);
		// Loops until `read` returns -1; each read fills up to 1024 bytes.
		while((	n = bis.read(img_arr, 0, 1024))>-1){
			// Only index 0 of each buffer is changed, so one byte per read is altered and the rest
			// is copied as is.
			img_arr[0] = (byte) (img_arr[0] ^ XOR_CONST);
			fos.write(img_arr, 0, n);
		}
		fos.flush();
		fos.close();
		bitmap_src.close();
		bis.close();
	}
	
	public void run(){
		this.decrypt();
	}
}
