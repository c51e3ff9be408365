/*
 * Downloads a resource zip from a fixed URL on a background thread into a jxt/download folder on
 * external storage, then unpacks it into jxt/image with ZipManager. Along the way it raises the
 * shared GameActivity progress value from 10 to 100, and any exception sends empty message 18 to
 * the game handler.
 */
package com.quavora.util;

import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends Thread {

	String download_urlStr  = "http://192.168.1.106:8080/journey/download/resources.zip";  // 资源包
	String download_dirName;
	
	public FileDownloader(){
		setName("FileDownloaderThread...");
		
		File sdCardFile = Environment.getExternalStorageDirectory();
		// Parent plus name rebuilds the external storage path itself, and mkdirs also creates a
		// missing jxt folder.
		download_dirName = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 	+ "/jxt/download";
		File download_folder = new File(download_dirName);
		if(!download_folder.exists()){
			download_folder.mkdirs();
		}
	}
	
	public void run() {
		// The saved file takes the URL's last path segment as its name, here resources.zip.
		String newFilename = download_urlStr.substring(download_urlStr
				.lastIndexOf("/") + 1);
		newFilename = download_dirName + "/" + newFilename;
		File file = new File(newFilename);
		if (file.exists()) {
			file.delete();
		}
		try {
			// The progress steps are 10, then +40 after download, +15 and +35 in unZipImage, for a
			// total of 100.
			GameActivity.gameActivity.progressView.process = 10;
			URL url = new URL(download_urlStr);
			URLConnection con = url.openConnection();
			InputStream is = con.getInputStream();
			byte[] bs = new byte[1024];
			int len = 0;
			OutputStream os = new FileOutputStream(newFilename);
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(bs, 0, bs.length)) != -1) {
				os.write(bs, 0, len);
			}
			os.close();
			is.close();
			GameActivity.gameActivity.progressView.process += 40;
			this.unZipImage();
		} catch (Exception e) {
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(18);
			e.printStackTrace();
		}
	}
	
	public void unZipImage(){
		try{
			System.gc();
			File sdCardFile = Environment.getExternalStorageDirectory();
			String folderpath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 	+ "/jxt";
			String resource = "/download/resources.zip";
			// This path is built separately from run's, so it only finds the download while the
			// URL still ends in resources.zip.
			File zipFile =  new File(folderpath + resource);
			String unZipfolder = folderpath + "/image";
			ZipManager zipManager = new ZipManager();
			GameActivity.gameActivity.progressView.process += 15;
			zipManager.upZipFile(zipFile, unZipfolder);
			GameActivity.gameActivity.progressView.process += 35;
			System.gc();
		}catch (Exception e) {
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(18);
			e.printStackTrace();
		}
		
	}

}
