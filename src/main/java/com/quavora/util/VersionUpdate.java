/*
 * Checks the installed app against the server's version record and runs the update flow through
 * GameActivity's handler and Android dialogs. checkVersion posts message 15 with the version
 * record when an update applies, and otherwise posts 17. From the update dialog, a background
 * thread downloads journey.apk to external storage while it drives a progress bar. The thread then
 * checks that the download's signature matches the installed package, deletes the local database
 * and opens the system installer. Any failure on that thread posts message 16.
 */
package com.quavora.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.quavora.journey.GameActivity;
import com.quavora.po.VersionManager;
import com.quavora.view.ConfirmDialogView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Holds no state, and every method reaches the app through the static GameActivity.gameActivity,
 * so that must be set before any call.
 */
public class VersionUpdate {

	
	
	/**
	 * 检测版本
	 */
	public boolean checkVersion(final VersionManager versionServer){
		boolean result = false;
		// An update applies only when the server version string differs from the local versionCode
		// and the level is positive. For example, server "12" against local 11 at level 1 posts
		// 15, while level 0 posts 17 even though the versions differ. A null local name never
		// equals, so any positive level then counts.
		if(!(versionServer.getVersion().equals(this.getVersionName())) && versionServer.getUpdateLevel().intValue() > 0){
			result = true;
			// 显示版本更新对话框
			Bundle bundle = new Bundle();
			// The record travels as a Serializable in the message bundle under the key
			// versionServer.
			bundle.putSerializable("versionServer", versionServer);
			Message message = new Message();

			message.setData(bundle);
			message.what = 15;
			GameActivity.gameActivity.gameHandler.sendMessage(message);
		}else{
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(17);
		}
		return result;
	}
	
	/**
	 * 获取版本号
	 */
	private String getVersionName(){
		String name = null;
		try {
			PackageManager pm = GameActivity.gameActivity.getPackageManager();
			PackageInfo packinfo = pm.getPackageInfo(GameActivity.gameActivity.getPackageName(), 0);
			// Uses the integer versionCode, so the server's version must be that code written in
			// decimal; any failure leaves name null.
			name = String.valueOf(packinfo.versionCode);
		} catch (Exception e) {
			
		}
		return name;
	}
	/**
	 * 下载APK文件
	 * @param versionServer 版本信息(含下载地址)
	 * @param pd 进度框
	 * @throws Exception
	 */
	public File getAPKFileFromServer(VersionManager versionServer,ProgressDialog pd) throws Exception{
		File file = null;
		// Downloads only when external storage is mounted; otherwise it returns null, which the
		// signature check later rejects.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			URL url = new URL(versionServer.getApkUrl());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			
			// The bar's maximum is the reported length in bytes, and each read adds its byte count
			// to total.
			pd.setMax(conn.getContentLength());
			
			InputStream is = conn.getInputStream();
			 // Every download overwrites the same journey.apk at the storage root.
			 file = new File(Environment.getExternalStorageDirectory(),"journey.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len ;
			int total = 0;
			while((len =bis.read(buffer))!=-1){
				fos.write(buffer, 0, len);
				total+= len;
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
		}
		return file;
	}
	/**
	 * 显示版本更新对话框
	 * @param versionServer
	 */
	public void showUpdataDialog(final VersionManager versionServer){
		
		AlertDialog.Builder builer = new AlertDialog.Builder(GameActivity.gameActivity);
		builer.setTitle("版本升级");
		builer.setMessage(versionServer.getDescription());
		// The dialog cannot be cancelled, so the user must press one of the two buttons.
		builer.setCancelable(false);
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("jxt","下载apk,更新");
				// 判断服务器端事否有新版发布
				if(versionServer.getApkUrl().equals("-1")){
					ConfirmDialogView.showMessage("请等候服务器新版本的发布", "exit",1);
				}else{
					downLoadApk(versionServer);
				}
			}
		});
		// Level 2 is a forced update: the button reads "退出" and kills the process, while lower
		// levels carry on with message 17.
		builer.setNegativeButton(versionServer.getUpdateLevel()==2?"退出":"取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(versionServer.getUpdateLevel()==2){
					System.exit(0);
				}else{
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(17);
				}
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	} 
	/**
	 * 下载APK文件
	 * @param versionServer
	 */
	protected void downLoadApk(final VersionManager versionServer) {
		final ProgressDialog pd = new ProgressDialog(GameActivity.gameActivity);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		
		new Thread(){
			public void run() {
				try {
					
					File file = getAPKFileFromServer(versionServer,pd);
					sleep(3000);
					// The archive must be signed like the installed app; on a mismatch the file is
					// deleted and the catch posts 16.
					if(!hasInstalledAppSignature(file)){
						if(file != null){
							file.delete();
						}
						throw new Exception("APK signature does not match installed package");
					}
					installApk(file);
					pd.dismiss();
				} catch (Exception e) {
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(16);
					e.printStackTrace();
				}
			};
		}.start();
		
	}
	
	/**
	 * 校验APK签名与当前安装包一致
	 */
	private boolean hasInstalledAppSignature(File file){
		if(file == null || !file.exists()){
			return false;
		}
		try {
			PackageManager pm = GameActivity.gameActivity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(GameActivity.gameActivity.getPackageName(), PackageManager.GET_SIGNATURES);
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null){
				return false;
			}
			// Arrays.equals needs the same length and order, so an installed package with no
			// signatures against a one-entry archive gives false.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 安装APK包
	 * @param file
	 */
	protected void installApk(File file) {
		// journey.db is deleted before the installer opens, whether or not installation then
		// completes.
		clearUserData();
		
		Intent intent = new Intent();
		
		intent.setAction("android.intent.action.VIEW");
		// A file URI typed as a package archive makes the system installer open the APK.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		GameActivity.gameActivity.startActivity(intent);
		
	}
	
	public void clearUserData(){
		String db = GameActivity.gameActivity.getFilesDir()+"/journey.db";
		File d = new File(db);
		if(d.exists()){
			d.delete();
		}
	}

	
}
