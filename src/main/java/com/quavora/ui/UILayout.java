/*
 * Base class for one screen page that draws layers of image and text views, plus an optional
 * dialog drawn on top, and maps taps to view records. Bitmaps are decoded once per image name and
 * shared: imageData keeps a use count per name, and when a view releases an image it recycles the
 * bitmap only if the count is 1, otherwise it decrements the count. addLayer loads images and
 * stores each layer's clickable rectangles in add order, and returnClickedId searches them from
 * the last layer added back to the first. While a dialog is visible, only the dialog's rectangles
 * are searched. recycle releases everything, after which onDraw stops drawing the page.
 */
package com.quavora.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MathUtil;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class UILayout {
	/**
	 * Decoded bitmaps keyed by image name; recycle sets this to null, which onDraw treats as the
	 * page being gone.
	 */
	protected LinkedHashMap<String, Bitmap> bitmaps;
	/**
	 * Insertion order is draw order, so a layer added later is painted over earlier ones.
	 */
	public LinkedHashMap<String, Layer> layers;
	/**
	 * One entry per added layer that has a viewMap, in add order; returnClickedId scans from the
	 * end so the topmost layer gets the tap first.
	 */
	protected ArrayList<ViewId> viewIdList;
	/**
	 * Click records of the current dialog only; showDialog rebuilds it and closeDialog clears it.
	 */
	private ArrayList<ViewIdData> dialogIdList;
	/**
	 * Use count per image name across all layers and the dialog; a name's bitmap is recycled when
	 * its count would drop from 1.
	 */
	Map<String, Integer> imageData;
	public boolean isClickable;
	public boolean visibility;
	public Layer dialog = null;
	/**
	 * Reused by drawBitmap on every call, so drawing allocates no rectangles.
	 */
	private Rect srcRect;
	private RectF destRect;
	public String uiType = "0";// UI的类型，用于区分类型
	public Paint paint=new Paint();

	public UILayout() {
		isClickable = true;
		visibility = true;
		paint.setAntiAlias(true);
		bitmaps = new LinkedHashMap<String, Bitmap>();
		layers = new LinkedHashMap<String, Layer>();
		viewIdList = new ArrayList<ViewId>();
		dialogIdList = new ArrayList<ViewIdData>();
		imageData = new HashMap<String, Integer>();
		srcRect = new Rect();
		destRect = new RectF();
	}

	/**
	 * Swaps an ImageView from its current image name to its new one, loading the new bitmap only
	 * if no other view holds it. Example: old count 2 and new count 0 leaves the old at 1 and
	 * decodes the new with count 1. When both names are equal, the same image is decoded again at
	 * the view's size and replaces the map entry.
	 */
	public synchronized void setImageView(View view) {
		int oldUseNumber = 0;
		int newUseNumber = 0;
		ImageView imageView = (ImageView)view;
		//如果用和不用的图片相同
		if(imageView.getBitMapName().equals(imageView.getNewBitMapName())){
			//如果控件是可见的则先隐藏再加载
			if(imageView.visibility){
				imageView.setVisibility(false);
				bitmaps.put(imageView.getBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),imageView.getWidth(),imageView.getHeight()));
				imageView.setVisibility(true);
			}else{
				//不可见直接加载图片
				bitmaps.put(imageView.getBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getBitMapName(),imageView.getWidth(),imageView.getHeight()));
			}
		}else{
			// A name missing from imageData counts as 0 users.
			if(imageData.get(imageView.getBitMapName())!=null)
				oldUseNumber = imageData.get(imageView.getBitMapName());
			if(imageData.get(imageView.getNewBitMapName())!=null)
				newUseNumber = imageData.get(imageView.getNewBitMapName());
			// The name-change branch acts only on image views (type 2).
			if(view.getViewType() == 2){
				if(imageView.visibility){
					imageView.setVisibility(false);
					//移除旧的图片
					if(oldUseNumber == 1){
						// Count 1 means this view is the last user, so the bitmap is recycled and
						// both its map entries are dropped.
						bitmaps.get(imageView.getBitMapName()).recycle();
						bitmaps.remove(imageView.getBitMapName());
						imageData.remove(imageView.getBitMapName());
					}else{
						imageData.put(imageView.getBitMapName(), oldUseNumber-1);
					}
					//加载新的图片
					imageData.put(imageView.getNewBitMapName(), newUseNumber+1);
					// Decode only when no other view already loaded this image; otherwise the
					// shared bitmap is reused.
					if(newUseNumber == 0){
						bitmaps.put(imageView.getNewBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getNewBitMapName(),imageView.getWidth(),imageView.getHeight()));
					}
					// The new name becomes current, so a later call compares against it.
					imageView.setBitMapName(imageView.getNewBitMapName());
					imageView.setVisibility(true);
				}else{
					//移除旧的图片
					if(oldUseNumber == 1){
						bitmaps.get(imageView.getBitMapName()).recycle();
						bitmaps.remove(imageView.getBitMapName());
						imageData.remove(imageView.getBitMapName());
					}else{
						imageData.put(imageView.getBitMapName(), oldUseNumber-1);
					}
					//加载新的图片
					imageData.put(imageView.getNewBitMapName(), newUseNumber+1);
					if(newUseNumber == 0){
						bitmaps.put(imageView.getNewBitMapName(), BitmapDecoder.getBitmapOfReduce(imageView.getNewBitMapName(),imageView.getWidth(),imageView.getHeight()));
					}
					imageView.setBitMapName(imageView.getNewBitMapName());
				}
			}
		}
	}

	/**
	 * 画出一个一个页面的所有控件
	 * 
	 * @param canvas
	 */

	public synchronized void drawUILayer(Canvas canvas) {
		// Synchronized with the methods that recycle this page's bitmaps, which other threads call,
		// so a bitmap is never recycled while it is being drawn.
		// Draws every visible view of every visible layer, then the dialog on top. Text is wrapped
		// to the view width less 5 pixels and placed by gravity: 0 is centred, 1 is right-aligned,
		// any other value is left-aligned.
		if (layers != null && bitmaps != null && layers.size() > 0) {
			// 遍历layer
			Iterator<Entry<String, Layer>> interator1 = layers.entrySet()
					.iterator();
			while (interator1.hasNext()) {
				Entry<String, Layer> layer = interator1
						.next();
				// 当该层可见
				if (layer.getValue().isVisibility() && layer.getValue().viewMap != null) {
					Collection<View> linkCollView = layer.getValue().viewMap.values();
					for (View view : linkCollView) {
						// 控件可见
						if (view.isVisibility()) {
							if (view.getViewType() == 2) {
								ImageView temp = (ImageView) view;
								// This returns from the whole draw rather than skipping the view,
								// so nothing after it is drawn this frame.
								if(bitmaps==null||bitmaps.get(temp.getBitMapName())==null){
									//防止UI在被回收的时候执行到此处
									return ;
								}
								drawBitmap(canvas,bitmaps.get(temp.getBitMapName()),temp.getX(),temp.getY(),paint);
							} else {
								TextView temp = (TextView) view;
								try {
                                    canvas.save();
                                    if(temp.isVisibility()){
                                        if(temp.getColor() != 0){
                                            // The paint is shared, so a view with color 0, size 0
                                            // or no typeface keeps the previous view's setting.
                                            paint.setColor(temp.getColor());
                                        }
                                        if(temp.getFontSize() > 0){
                                            paint.setTextSize(getTextSize(temp.getFontSize(),false));
                                        }
                                        if(temp.getTypeface() != null){
                                            paint.setTypeface(temp.getTypeface());
                                        }
										FontMetrics fm = paint.getFontMetrics();
										// Line height is descent minus ascent, and the first
										// baseline sits one line height below the view's y.
										float tHeight = fm.descent - fm.ascent;
										float px = temp.getX();
										float py = temp.getY()+tHeight;
                                        // Text is wrapped to 5 pixels less than the view width.
                                        String[] lineString = TextUtil.autoSplit(temp,paint,temp.getWidth()-5);
										if(temp.getGravity_vertical() == 0){
											py = TextUtil.getYForGravityVertical(temp,lineString.length,py,tHeight,tHeight+fm.leading);
										}
                                        for(String sttt:lineString){
                                            if(temp.getGravity() == 0){
                                                // Centred: width 200 and text width 80 put the line
                                                // at x + 60.
                                                canvas.drawText(sttt,px+(temp.getWidth()-paint.measureText(sttt))/2, py, paint);
                                            }else if(temp.getGravity() == 1){
                                                canvas.drawText(sttt,px+temp.getWidth()-paint.measureText(sttt), py, paint);
                                            }else{
                                                canvas.drawText(sttt,temp.getX(), py, paint);
                                            }
                                            // Each following baseline is one line height plus the
                                            // font's leading further down.
                                            py += tHeight+fm.leading;
                                        }
                                        canvas.restore();
                                    }
								} catch (NullPointerException e) {
								}
							}
						}
					}
				}
			}
		}
		// Drawn after every layer, so the dialog covers them.
		if (dialog != null&& dialog.visibility == true) {
			// 遍历view
			Collection<View> linkCollView = dialog.viewMap.values();
			for (View view : linkCollView) {
				// 控件可见
				if (view.isVisibility()) {
					if (view.getViewType() == 2) {
						ImageView temp = (ImageView) view;
						drawBitmap(canvas,bitmaps.get(temp.getBitMapName()),temp.getX(),temp.getY(),paint);
					} else {
						TextView temp = (TextView) view;
						try {
                            canvas.save();
                            if(temp.isVisibility()){
                                if(temp.getColor() != 0){
                                    paint.setColor(temp.getColor());
                                }
                                if(temp.getFontSize() > 0){
                                    paint.setTextSize(getTextSize(temp.getFontSize(),false));
                                }
                                if(temp.getTypeface() != null){
                                    paint.setTypeface(temp.getTypeface());
                                }
								FontMetrics fm = paint.getFontMetrics();
								float tHeight = fm.descent - fm.ascent;
								float px = temp.getX();
								float py = temp.getY()+tHeight;
                                String[] lineString = TextUtil.autoSplit(temp,paint,temp.getWidth()-5);
								if(temp.getGravity_vertical() == 0){
									py = TextUtil.getYForGravityVertical(temp,lineString.length,py,tHeight,tHeight+fm.leading);
								}
                                for(String sttt:lineString){
                                    if(temp.getGravity() == 0){
                                        canvas.drawText(sttt,px+(temp.getWidth()-paint.measureText(sttt))/2, py, paint);
                                    }else if(temp.getGravity() == 1){
                                        canvas.drawText(sttt,px+temp.getWidth()-paint.measureText(sttt), py, paint);
                                    }else{
                                        canvas.drawText(sttt,temp.getX(), py, paint);
                                    }
                                    py += tHeight+fm.leading;
                                }
                                canvas.restore();
                            }
						} catch (NullPointerException e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Releases the old dialog's images under the use-count rule, then counts the new dialog's
	 * images and builds its click records. The new dialog becomes current only after every record
	 * is built.
	 */
	public synchronized void showDialog(Layer dialogL) {
		int oldUseNumber = 0;
		if (dialog != null) {
			//移除旧的弹窗
			dialog.setVisibility(false);
			Collection<View> linkCollView = dialog.viewMap.values();
			for (View view : linkCollView) {
				if(view.getViewType() == 2){
					ImageView temp = (ImageView) view;
					if(imageData.get(temp.getBitMapName())!=null){
						oldUseNumber = imageData.get(temp.getBitMapName());
						if(oldUseNumber == 1){
							bitmaps.get(temp.getBitMapName()).recycle();
							bitmaps.remove(temp.getBitMapName());
							imageData.remove(temp.getBitMapName());
						}else{
							imageData.put(temp.getBitMapName(), oldUseNumber-1);
						}
					}
				}
			}
			// The old dialog's click records go before the new ones are added.
			dialogIdList.clear();
			System.gc();
		}
		if (dialogL != null) {
			//加入新的弹窗
			// 遍历view
			Collection<View> linkCollView = dialogL.viewMap.values();
			for (View view : linkCollView) {
				if (view.getViewType() == 2) {
					ImageView temp = (ImageView) view;
					oldUseNumber = 0;
					if(imageData.get(temp.getBitMapName())!=null)
						oldUseNumber = imageData.get(temp.getBitMapName());
					if(oldUseNumber > 0){
						imageData.put(temp.getBitMapName(), oldUseNumber + 1);
					}else{
						imageData.put(temp.getBitMapName(), 1);
					}
					// This decodes on every call whatever the count, replacing any entry under
					// that name.
					bitmaps.put(temp.getBitMapName(), BitmapDecoder.getBitmapOfReduce(temp.getBitMapName(),temp.getWidth(),temp.getHeight()));
					// An id that parses as a negative number is still loaded but gets no click
					// record.
					if (temp.getId() != null) {
						if(MathUtil.isNumeric(temp.getId())){
							if(Integer.parseInt(temp.getId())<0){
								continue;
							}
						}
						ViewIdData exClassName = new ViewIdData();
						exClassName.setId(temp.getId());
						exClassName
								.setRect(getTallyClickRange(temp));
						exClassName.setLayId("dialog");
						exClassName.setViewType("ImageView");
						dialogIdList.add(exClassName);
					}
				} else {
					TextView temp1 = (TextView) view;
					if (temp1.getId() != null) {
						if(MathUtil.isNumeric(temp1.getId())){
							if(Integer.parseInt(temp1.getId())<0){
								continue;
							}
						}
						ViewIdData exClassName = new ViewIdData();
						exClassName.setId(temp1.getId());
						exClassName
								.setRect(getTallyClickRange(temp1));
						exClassName.setLayId("dialog");
						exClassName.setViewType("TextView");
						dialogIdList.add(exClassName);
					}
				}
			}
			// 显示新的
			dialog = dialogL;
			dialog.setVisibility(true);
		}
	}

	/**
	 * Releases the dialog's images under the use-count rule and drops its click records; layer
	 * images keep their counts.
	 */
	public synchronized void closeDialog() {
		int oldUseNumber = 0;
		if (dialog != null) {
			//移除旧的弹窗
			dialog.setVisibility(false);
			Collection<View> linkCollView = dialog.viewMap.values();
			for (View view : linkCollView) {
				if(view.getViewType() == 2){
					ImageView temp = (ImageView) view;
					if(imageData.get(temp.getBitMapName())!=null){
						oldUseNumber = imageData.get(temp.getBitMapName());
						if(oldUseNumber == 1){
							bitmaps.get(temp.getBitMapName()).recycle();
							bitmaps.remove(temp.getBitMapName());
							imageData.remove(temp.getBitMapName());
						}else{
							imageData.put(temp.getBitMapName(), oldUseNumber-1);
						}
					}
				}
			}
			System.gc();
			dialog = null;
			dialogIdList.clear();
		}
	}

	/**
	 * layer按深度优先的方式增加
	 */
	public void addLayer(Layer layer) {
		// Loads or counts each image of the layer and builds one ViewId holding its clickable
		// views' records. Unlike the other bitmap methods, this one is not synchronized.
		ViewId tempV = null;
		// 将这一层的所有ID保存在vieidList中作为优化点击事件的数据
		int userNumbers = 0;
		if (layer.viewMap != null) {
			tempV = new ViewId();
			Iterator<Entry<String, View>> iterator = layer.viewMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, View> tempC = iterator.next();
				if (tempC.getValue().getViewType() == 2) {
					ImageView temp = (ImageView) tempC.getValue();
					// An already loaded image only gains one user instead of being decoded again.
					if(bitmaps.get(temp.getBitMapName())!=null){
						userNumbers = imageData.get(temp.getBitMapName());
						imageData.put(temp.getBitMapName(), userNumbers+1);
					}else{
						bitmaps.put(temp.getBitMapName(), BitmapDecoder.getBitmapOfReduce(temp.getBitMapName(),tempC.getValue().getWidth(),tempC.getValue().getHeight()));
						imageData.put(temp.getBitMapName(), 1);
					}
					// Ids that parse as negative numbers stay loaded and drawn but never receive
					// taps.
					if (temp.getId() != null) {
						if(MathUtil.isNumeric(temp.getId())){
							if(Integer.parseInt(temp.getId())<0){
								continue;
							}
						}
						ViewIdData exClassName = new ViewIdData();
						exClassName.setId(temp.getId());
						exClassName
								.setRect(getTallyClickRange(temp));
						// The layer id lets returnClickedId and findViewById find the view again.
						exClassName.setLayId(layer.getId());
						exClassName.setViewType("ImageView");
						tempV.idList.add(exClassName);
					}
				} else {
					TextView temp1 = (TextView) tempC.getValue();
					if (temp1.getId() != null) {
						if(MathUtil.isNumeric(temp1.getId())){
							if(Integer.parseInt(temp1.getId())<0){
								continue;
							}
						}
						ViewIdData exClassName = new ViewIdData();
						exClassName.setId(temp1.getId());
						exClassName
								.setRect(getTallyClickRange(temp1));
						exClassName.setLayId(layer.getId());
						exClassName.setViewType("TextView");
						tempV.idList.add(exClassName);
					}
				}
			}

		}
		// A layer with a null viewMap leaves tempV null and gets no entry in viewIdList.
		layers.put(layer.getId(), layer);

		// 下面2句话构成了深度优先的前提
		if (tempV != null) {
			tempV.setLayerId(layer.getId());
			// Adding a layer with an id already in the map replaces the layer but appends a second
			// ViewId.
			viewIdList.add(tempV);
		}
	}

	/**
	 * 优化点击事件
	 */
	public ViewIdData returnClickedId(float x, float y) {
		// Returns the record of the topmost visible view whose rectangle contains the point, or
		// null on a miss. A visible dialog hides all layers from taps.
		ViewIdData checkId = null;
		if (dialog != null && dialog.visibility == true) {
			if (dialogIdList.size() > 0) {
				for (int j = dialogIdList.size() - 1; j >= 0; j--) {
					checkId = dialogIdList.get(j);
					// Visibility is read live from the view, so a hidden view ignores taps without
					// its record being removed.
					if (dialog.viewMap.get(checkId.getId()).isVisibility()) {
						if (checkId.getRect().contains(x, y)) {
							return checkId;
						}
					}
				}
			}

		} else {

			if (viewIdList.size() > 0) {
				for (int i = viewIdList.size() - 1; i >= 0; i--) {
					ViewId temp = viewIdList.get(i);
					if (layers.get(temp.getLayerId()).visibility == true) {
						if (temp.getIdList() != null) {
							if (temp.getIdList().size() > 0) {
								for (int j = temp.getIdList().size() - 1; j >= 0; j--) {
									checkId = temp.getIdList().get(j);
									if (layers.get(checkId.getLayId()).viewMap.get(checkId.getId())
											.isVisibility() == true) {
										if (checkId.getRect().contains(x, y)) {
											return checkId;
										}
									}
								}
							}
							//控制是否遮盖传递，如果设置的控件覆盖点击范围则遮盖住事件的传递
							if(layers.get(temp.getLayerId()).getHeight()>0||layers.get(temp.getLayerId()).getWidth()>0){
								float leftTopX = layers.get(temp.getLayerId()).getX();
								float leftTopY = layers.get(temp.getLayerId()).getY();
								float rightBottomX = layers.get(temp.getLayerId()).getX()+layers.get(temp.getLayerId()).getWidth();
								float rightBottomY = layers.get(temp.getLayerId()).getY()+layers.get(temp.getLayerId()).getHeight();
								RectF areaRect = new RectF(leftTopX,leftTopY,rightBottomX,rightBottomY);
								if(areaRect.contains(x,y)){
									return null;
								}
							}
						}
					}
				}
			}

		}
		return null;

	}

	/**
	 * Resolves a click record to its view through the record's layer id. It returns null for null
	 * input or for a type other than "ImageView" or "TextView".
	 */
	public Object findViewById(ViewIdData viewData) {
		Object obj = null;
		if(viewData!=null){
			if (viewData.getViewType().equals("ImageView")) {
				obj = (ImageView) layers.get(viewData.getLayId()).viewMap
						.get(viewData.getId());
			} else if (viewData.getViewType().equals("TextView")) {
				obj = (TextView) layers.get(viewData.getLayId()).viewMap
						.get(viewData.getId());
			}
		}
		return obj;
	}

	// 画画方法
	public void onDraw(Canvas canvas) {
		// 如果有界面
		if (visibility) {
			// 如果图片已经被释放了，则停止画图功能，直接关闭该页面的可见性设置
			if (bitmaps != null) {
				drawUILayer(canvas);

			} else {
				// Once recycle has nulled the bitmaps, the page turns itself invisible and never
				// draws again.
				visibility = false;
			}

		}
	}

	// 回收内存
	public synchronized void recycle() {

		// Closing the dialog first drops its use counts before all remaining bitmaps are recycled.
		closeDialog();
		// A second call finds bitmaps null and does nothing beyond closeDialog.
		if (bitmaps != null) {
			layers.clear();
			layers = null;
			Collection<Bitmap> linkCollbitMap = bitmaps.values();
			for (Bitmap bit : linkCollbitMap) {
				bit.recycle();
			}
			bitmaps = null;
			System.gc();
		}
	}

	// 将控件设置隐藏并且回收该页面的内存
	public void closeUI() {
		// Hidden first, so onDraw no longer calls into drawing once recycling begins.
		visibility = false;
		recycle();
	}

	// 触摸方法，由子类实现
	public abstract void OnTouchMethod(MotionEvent event);

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	/**
	 * Does nothing here.
	 */
	public void filterClick(ViewIdData data) {

	}

	/**
	 * Does nothing here.
	 */
	public void initData() {
	}

	/**
	 * Image views scale their width and height through GameActivity's standard-pixel conversion.
	 * Text views use their raw width and height, because text is not scaled when drawn.
	 */
	public RectF getTallyClickRange(View view) {
		RectF rectf;
		if(view.getViewType()==2){
			rectf = new RectF(view.getX(),
					view.getY(), view.getX()
							+ GameActivity.gameActivity.getStandardPixel_X(view
									.getWidth()),
									view.getY() + GameActivity.gameActivity.getStandardPixel_Y(view
											.getHeight()));
		}else{
			rectf = new RectF(view.getX(),
					view.getY(), view.getX()
							+ view.getWidth(),
							view.getY() + 
							view.getHeight());
		}
		return rectf;

	}

	/**
	 * With isScale true, the size scales like an X coordinate; with false, it is converted from
	 * dip. The draw code here always passes false.
	 */
	public float getTextSize(float textSize, boolean isScale) {
		if (isScale) {
			return GameActivity.gameActivity.getStandardPixel_X(textSize);
		} else {
			return GameActivity.gameActivity.getRawSize(
					TypedValue.COMPLEX_UNIT_DIP, textSize);
		}
	}

	/**
	 * Stretches the whole bitmap to its pixel size times the UserData coefficients. Example: a
	 * 100-pixel width with an X coefficient of 1.5 is drawn 150 wide.
	 */
	public void drawBitmap(Canvas canvas,Bitmap bitmap,float x,float y,Paint paint){
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		destRect.set(x, y, x+getScaleXY(bitmap.getWidth(),true), y+getScaleXY(bitmap.getHeight(),false));
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
	}

	/**
	 * Rounds up, so 33 × 1.5 = 49.5 becomes 50; this way a scaled image never ends short of its
	 * edge.
	 */
	public int getScaleXY(double number,boolean isWidth){
		if(isWidth){
			return (int)Math.ceil(number*UserData.x_Coefficient);
		}else{
			return  (int)Math.ceil(number*UserData.y_Coefficient);
		}
	}
}
