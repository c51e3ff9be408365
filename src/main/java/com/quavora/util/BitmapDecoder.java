/*
 * Loads game images into Bitmaps, mostly from the app's assets under resources/. Each asset is
 * read in 1024-byte chunks, the first byte of each chunk is XORed with 0x99, and the result is
 * decoded as ARGB_8888. Overloads that take a target size then rescale the decoded bitmap,
 * optionally by the UserData x and y coefficients, and the drawable and talk helpers convert sizes
 * between dip and px before delegating to them. Other methods decode files from the jxt/resources
 * folder on external storage, with a sample size from computeSampleSize. Every asset load needs
 * GameActivity.gameActivity set first, and most failures are printed and turn into a null result.
 */
package com.quavora.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {
	/**
	 * Crops the rectangle of the given size starting at (x, y); the region must lie inside b or
	 * the platform call throws.
	 */
	public static Bitmap getCreateBitmap(Bitmap b, int x, int y, int width, int height)
	{
		return Bitmap.createBitmap(b, x, y, width, height);
	}
	/**
	 * Reads the named asset fully into memory, restores its bytes and decodes it at its stored
	 * size; failures are printed and yield null.
	 */
	public static Bitmap getBitmapOfReduce(String pictureName, int size){
		Bitmap b = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		BufferedInputStream bis = null;
		ByteArrayInputStream isBm = null;
		try {
			
			AssetManager am = GameActivity.gameActivity.getAssets();
			in = am.open("resources/"+pictureName); 
			out = new ByteArrayOutputStream();
			bis = new BufferedInputStream(in, 1024);
			byte[] b1 = new byte[1024];
			int readLength;
			// Each chunk is filled to the array length before its first byte is XORed with 0x99,
			// so the bytes at offsets that are multiples of 1024 get flipped. Changing the array
			// size can change which bytes get flipped.
			while ((readLength = bis.read(b1, 0, b1.length)) > -1) {
				// A single read may return fewer bytes than asked, so this keeps reading until the
				// chunk is full or the stream ends; only a file's last chunk can be short.
				while (readLength < b1.length) {
					int n = bis.read(b1, readLength, b1.length - readLength);
					if (n < 0) break;
					readLength += n;
				}
				b1[0] ^= 0x99;
				// Only readLength bytes are written, so a short final chunk carries no stale bytes
				// left from the previous chunk.
				out.write(b1, 0, readLength);
			}
			// Decoding starts only after the whole asset has been copied and its chunk bytes
			// restored.
			isBm = new ByteArrayInputStream(out.toByteArray());
			BitmapFactory.Options options = new BitmapFactory.Options(); // 解析位图的附加条件
			options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 这里的config就是位图的质量
			options.inPurgeable = true;
			options.inInputShareable = true;
			b = BitmapFactory.decodeStream(isBm, null, options);
			// decodeStream returns null for data it cannot decode; this only logs it, and null is
			// returned.
			if(b==null){
				System.out.println(pictureName+" is null.");
			}
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			// Closes each stream that was opened, whether decoding succeeded or not; an
			// IOException from one close skips the closes after it.
			try {
				if(out != null){
					out.flush();
					out.close();
				}
					
				if(in != null)
					in.close();
				if(bis != null)
					bis.close();
				if(isBm != null)
					isBm.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	/**
	 * Same load as the single-size overload, then rescales to exactly width by height when the
	 * decoded size differs, e.g. a 200x100 image asked at 100x50 becomes 100x50; a matching size
	 * keeps the decoded bitmap.
	 */
	public static Bitmap getBitmapOfReduce(String pictureName, int width, int height){
		Bitmap b = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		BufferedInputStream bis = null;
		ByteArrayInputStream isBm = null;
		try {
			AssetManager am = GameActivity.gameActivity.getAssets();
			in = am.open("resources/"+pictureName); 
			out = new ByteArrayOutputStream();
			bis = new BufferedInputStream(in, 1024);
			byte[] b1 = new byte[1024];
			int readLength;
			// Same chunk handling as the single-size overload, so the same asset yields the same
			// bytes here.
			while ((readLength = bis.read(b1, 0, b1.length)) > -1) {
				while (readLength < b1.length) {
					int n = bis.read(b1, readLength, b1.length - readLength);
					if (n < 0) break;
					readLength += n;
				}
				b1[0] ^= 0x99;
				out.write(b1, 0, readLength);
			}
			isBm = new ByteArrayInputStream(out.toByteArray());
			
			BitmapFactory.Options options = new BitmapFactory.Options(); // 解析位图的附加条件
			options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 这里的config就是位图的质量
			options.inPurgeable = true;
			options.inInputShareable = true;

			b = BitmapFactory.decodeStream(isBm, null, options);
			if(b==null){
				System.out.println(pictureName+" is null.");
			}			
			if(b.getWidth()!= width || b.getHeight() != height)
				b =Bitmap.createScaledBitmap(b, width, height, true);
		} catch (Exception e){
			e.printStackTrace();
		} finally{
			try {
				if(out != null){
					out.flush();
					out.close();
				}
					
				if(in != null)
					in.close();
				if(bis != null)
					bis.close();
				if(isBm != null)
					isBm.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	/**
	 * Like the width/height overload, but when x_Coefficient is not exactly 1 and
	 * isCreateScaledBitmap is true, the target size is first multiplied by the UserData
	 * coefficients.
	 */
	public static Bitmap getBitmapOfReduce(String pictureName, int width, int height, boolean isCreateScaledBitmap){
		Bitmap b = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		BufferedInputStream bis = null;
		ByteArrayInputStream isBm = null;
		try {
			AssetManager am = GameActivity.gameActivity.getAssets();
			in = am.open("resources/"+pictureName); 
			out = new ByteArrayOutputStream();
			bis = new BufferedInputStream(in, 1024);
			byte[] b1 = new byte[1024];
			int readLength;
			while ((readLength = bis.read(b1, 0, b1.length)) > -1) {
				while (readLength < b1.length) {
					int n = bis.read(b1, readLength, b1.length - readLength);
					if (n < 0) break;
					readLength += n;
				}
				b1[0] ^= 0x99;
				out.write(b1, 0, readLength);
			}
			isBm = new ByteArrayInputStream(out.toByteArray());
			
			BitmapFactory.Options options = new BitmapFactory.Options(); // 解析位图的附加条件
			options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 这里的config就是位图的质量
			options.inPurgeable = true;
			options.inInputShareable = true;

			b = BitmapFactory.decodeStream(isBm, null, options);
			if(b==null){
				System.out.println(pictureName+" is null.");
			}	
			if(UserData.x_Coefficient == 1.0f){
				if(b.getWidth()!= width || b.getHeight() != height)
					b =Bitmap.createScaledBitmap(b, width, height, true);
			}else{
				if(isCreateScaledBitmap){
					// For example width 100 with x_Coefficient 1.5 gives ceil(150.0) = 150; any
					// fractional result rounds up.
					int scaledWidth = (int) Math.ceil((float)width * UserData.x_Coefficient);
					int scaledHeight = (int) Math.ceil((float)height * UserData.y_Coefficient);
					// Names containing "rocker" take both dimensions from getStandardPixel_X
					// instead of the coefficients.
					if(pictureName.indexOf("rocker")>=0){
						scaledWidth = GameActivity.gameActivity.getStandardPixel_X(width);
						scaledHeight = GameActivity.gameActivity.getStandardPixel_X(height);
					}
					b =Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, true);
				}else if(b.getWidth()!= width || b.getHeight() != height)
					b =Bitmap.createScaledBitmap(b, width, height, true);
			} 
		} catch (Exception e){
			e.printStackTrace();
		} finally{
			try {
				if(out != null){
					out.flush();
					out.close();
				}
					
				if(in != null)
					in.close();
				if(bis != null)
					bis.close();
				if(isBm != null)
					isBm.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	/**
	 * Decodes a file straight from the jxt/resources folder on external storage, without the XOR
	 * step used for assets; decodeFile returns null if the file is absent or cannot be decoded.
	 */
	public Bitmap getBitmapAndPutItInNativeHeap(String pictureName){
		Bitmap b = null;
		File path = Environment.getExternalStorageDirectory();//得到根目录
		// Joining the parent and the name rebuilds the external storage directory path itself.
		String picturePackage=path.getParent()+"/"+path.getName()+"/jxt/resources/";
		BitmapFactory.Options options = new BitmapFactory.Options(); // 解析位图的附加条件
		options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 这里的config就是位图的质量
		options.inPurgeable = true;
		options.inInputShareable = true;

		b = BitmapFactory.decodeFile(picturePackage+pictureName, options);
		
		return b;
	}
	/**
	 * Decodes an in-memory image with inSampleSize = size, so 2 gives half the width and height;
	 * the platform treats values below 1 as 1.
	 */
	public static Bitmap getBitmapOfReduce(byte[] b, int size){
		Bitmap bm = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = size;
			bm = BitmapFactory.decodeByteArray(b, 0, b.length, options);
		} catch (Exception e){
			e.printStackTrace();
		}
		return bm;
	}
	
	/**
	 * Decodes twice: first only the bounds, then the pixels at the sample size derived from them.
	 */
	public static Bitmap getBitmapAsAutoComputeProportion(String pictureName, int minSideLength, int maxNumOfPixels){
		Bitmap b = null;
		File path = Environment.getExternalStorageDirectory();//得到根目录
		String picturePackage=path.getParent()+"/"+path.getName()+"/jxt/resources/";
		BitmapFactory.Options options = new BitmapFactory.Options(); // 解析位图的附加条件
		// With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns no
		// bitmap, so b is null after this pass.
		options.inJustDecodeBounds = true;
		b = BitmapFactory.decodeFile(picturePackage+pictureName, options);
		options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);// 根据位图尺寸计算压缩比例.
		options.inJustDecodeBounds = false;
		try {
			b = BitmapFactory.decodeFile(picturePackage+pictureName, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			b = null;
		}
		return b;
	}
	/**
	 * Rounds the initial ratio up to a power of two when it is at most 8, otherwise up to a
	 * multiple of 8: 5 becomes 8, 12 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {// 得到缩减比例，如为2就缩小为1/2
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}
	/**
	 * lowerBound is the smallest ratio keeping the pixel count within maxNumOfPixels, upperBound
	 * the largest keeping both sides at least minSideLength; -1 disables either limit.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {// 计算压缩比例
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		// When the two limits conflict, the pixel limit wins.
		if (upperBound < lowerBound) {// 如果最小的压缩比例小于计算得到的压缩比例
			return lowerBound;
		}
		// For example a 2000x1000 image with maxNumOfPixels 500000 and minSideLength 100 gives
		// lowerBound sqrt(4) = 2 and upperBound min(20, 10) = 10, so 10 is returned and
		// computeSampleSize turns it into 16.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {// 取最小的压缩比例
			return lowerBound;
		} else {// 取大的压缩比例
			return upperBound;
		}
	}
	
	/**
	 * Scales the size by the UserData coefficients, converts it from dip to px when
	 * isConvertDipToPx is set, then wraps the resized asset in a BitmapDrawable; width 100 with
	 * x_Coefficient 1.5 becomes 150 before any dip conversion.
	 */
	public static BitmapDrawable getBitmapDrawable(String imageName, int decodeSize, int width, int height){
		BitmapDrawable bt = null;
		
		try {
			if(UserData.x_Coefficient != 1f){
				width = (int) Math.ceil(UserData.x_Coefficient * width);
				height = (int) Math.ceil(UserData.y_Coefficient * height);
			}
			
			if(UserData.isConvertDipToPx){
				width = GameActivity.dip2px(GameActivity.gameActivity, width);
				height = GameActivity.dip2px(GameActivity.gameActivity, height);	
			}
			
			Bitmap b = getBitmapOfReduce(imageName, width, height);
			bt = new BitmapDrawable(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bt;
	}
	
	/**
	 * When isConvertDipToPx is false the sizes are first converted from px to dip; both branches
	 * then call the coefficient-aware overload with scaling on, and any exception is swallowed,
	 * giving null.
	 */
	public static Bitmap getBitmapFotTalkUtil(String imageName, int decodeSize, int width, int height) {
		Bitmap b = null;
		try {
			if(UserData.isConvertDipToPx){
				b = BitmapDecoder.getBitmapOfReduce(imageName, width, height,true);
			}else{
				width = (int) GameActivity.px2dip(GameActivity.gameActivity, width);
				height = (int) GameActivity.px2dip(GameActivity.gameActivity, height);
				b = BitmapDecoder.getBitmapOfReduce(imageName, width, height,true);
			}
		} catch (Exception e) {
		}
		return b;
	}
	
	/**
	 * Always converts the sizes from dip to px and uses the plain resizing overload, without the
	 * coefficients or the isConvertDipToPx check; an exception gives a null drawable.
	 */
	public static BitmapDrawable checkConvertType(String imageName, int decodeSize, int width, int height){
		BitmapDrawable bt = null;
		try {
			Bitmap b = BitmapDecoder.getBitmapOfReduce(imageName, GameActivity.dip2px(GameActivity.gameActivity, width),GameActivity.dip2px(GameActivity.gameActivity, height));
			bt = new BitmapDrawable(b);
		} catch (Exception e) {
		}
		return bt;
	}
 
}
