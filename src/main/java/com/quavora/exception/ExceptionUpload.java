/*
 * Sends a crash log from external storage to the server as a user-advice record, then clears the
 * crash folder. uploadExceptionTxt takes the last entry listFiles returns and flattens it through
 * readLine. It uploads the text only if it is longer than ten characters. Every file is deleted
 * whether or not it was sent.
 */
package com.quavora.exception;

import android.os.Environment;

import com.quavora.po.UserAdvice;
import com.quavora.util.ModelDriven;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 崩溃日志上传类
 */
public class ExceptionUpload {
	
	 public void uploadExceptionTxt(){

		 	 try {
		 		File file = Environment.getExternalStorageDirectory();
		 		 
		 		 // Resolves to the external storage root plus /jxt/crash, built from the root's
		 		 // parent and name.
		 		 String filePath = file.getParent()+"/"+file.getName()+"/jxt/crash";
		         File crashFile = new File(filePath);
		         
		         if(!crashFile.exists()){
		        	 return;
		         }
		         
		         File[] childFiles = crashFile.listFiles(); 
		         
		         if(childFiles == null || childFiles.length <=0)
		        	 return;
		         
		         File childFile = childFiles[childFiles.length -1];
		         
		         String crashInfo = readLine(childFile);
		         
		         // Text of ten characters or fewer, including an empty or partial string left by a
		         // read failure, skips the upload, but the files are still deleted below.
		         if(crashInfo.length() > 10){
		        	 
		        	    UserAdvice advice = new UserAdvice();
		        	    advice.setUserId(UserData.userId);
			        	advice.setAdvice(crashInfo);
			        	UploadService.uploadData(ModelDriven.ConvertToSendObject("UserAdviceAction", "saveUserAdvice", advice));
			        	
			        	crashFile.delete();
		         }
		         
		         for(File cf : childFiles){	        	 
		        	 cf.delete();
		         }
		         
		         crashFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
	 }
	
	 public String readLine(File txtFile){
			// 通过文件名打开文件
			BufferedReader reader = null;
			StringBuffer logTxt = new StringBuffer();
			
			try {
				// 读取数据
				reader = new BufferedReader(new FileReader(txtFile));

				String temp;

				while ((temp = reader.readLine()) != null) {
					
					// Lines containing "=" are dropped and the rest are joined without line
					// breaks; for example, "a=1", "at X", "at Y" gives "at Xat Y".
					if(temp.indexOf("=") < 0){
						logTxt.append(temp);
					}else{
						continue;
					}		
				}
				reader.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}

			return logTxt.toString();
	 }
	 
}
