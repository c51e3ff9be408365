/*
 * Holds the position, size and facing of an animated map figure and keeps its coordinate forms in
 * step: the draw position at the image's top-left, the anchor at its bottom centre, and the map
 * position, which is the anchor plus the absolute move offset, split into tile row, column and
 * in-tile offset. Setting drawX or drawY recomputes the anchor and map fields from offActorX/Y and
 * mapPosOffsetX/Y, so image size and offsets must be set before the draw position. The constructor
 * and updateActorForTransfer scale their pixel inputs through getStandardPixel_X/Y, while
 * updateActor uses its values as given.
 */
package com.quavora.ui;

import com.quavora.journey.GameActivity;

import java.io.Serializable;

public class Actor implements Serializable {
	private static final long serialVersionUID = -8092293861611020302L;
	public int mapRow;// 动画所在的渲染层
	public int mapCol;// 动画所在的渲染列
	public int tileWidth = 32;// 单个动画元素的宽
	public int tileHeight = 32;// 单个动画元素的高
	public float drawX = 0;// 动画实际绘制X
	public float drawY = 0;// 动画实际绘制Y
	public int imageWidth = 90;// 动画实际宽度(动画弹起来的值为150*150,32*32的格子不会出现这种情况)
	public int imageHeight = 110;// 动画实际高度
	public int step = 16;// 每帧移动距离
	/**
	 * The constructor replaces this with the tile diagonal, sqrt(tileWidth² + tileHeight²), about
	 * 45.25 for 32×32 tiles.
	 */
	public double stepXY = Math.sqrt(2.0);// 斜方向移动距离
	/**
	 * Anchor offsets inside the image, half the width and the full height; setImageWidth and
	 * setImageHeight keep them in step.
	 */
	public int offActorX = this.imageWidth / 2;
	public int offActorY = this.imageHeight;
	public int layerId;//遮挡层
	public float indexOffsetX;//动画格子内X的偏移量
	public float indexOffsetY;//动画格子内Y的偏移量
	public float mapPosOffsetX;//动画实际移动X偏移量(0,表示忽略)
	public float mapPosOffsetY;//动画实际移动Y偏移量(0,表示忽略)
	public float mapX;//动画X在地图实际位置
	public float mapY;//动画Y在地图实际位置
	public int cityNumber;
	public String bindId;
	public String bindType;//人物(actor,npc、monster、动画或效果)
	// 动画方向:
	// 0上,1左上,2左,3左下,4下
	// 5右下,6右,7右上
	public int direction;
	// 动画方向(格子内移动方向):
	// 0上,1左上,2左,3左下,4下
	// 5右下,6右,7右上
	public int indexDirection;
	public String logo;// 动画路径
	public int walkState;// 动画行走状态(0站立,1行走)
	// (0:下1:左2:右3:上)
	public int walkFrame;// 动画帧位置
	//寻路用到的参数
	public int pathFindCityNumber=-10;
	public float pathFindGoalX=0;
	public float pathFindGoalY=0;
	/**
	 * Set to the scaled start point by the constructor and by updateActorForTransfer.
	 */
	public float goalX;
	public float goalY;
	
	public Actor(float x, float y,float offX,float offY,int width,int height){
		this.step = GameActivity.gameActivity.getStandardPixel_X(this.step);
		float tpx = GameActivity.gameActivity.getStandardPixel_X(x);
		float tpy = GameActivity.gameActivity.getStandardPixel_Y(y);
		goalX = tpx;
		goalY = tpy;
		// Tile sizes are scaled before setDrawX/Y use them to split the map position into tiles,
		// and image size and offsets are set before the draw position is derived.
		this.tileWidth = GameActivity.gameActivity.getStandardPixel_X(this.tileWidth);
		this.tileHeight = GameActivity.gameActivity.getStandardPixel_Y(this.tileHeight);
		this.setImageWidth(GameActivity.gameActivity.getStandardPixel_X(width));
		this.setImageHeight(GameActivity.gameActivity.getStandardPixel_Y(height));
		this.setMapPosOffsetX(GameActivity.gameActivity.getStandardPixel_X(offX));
		this.setMapPosOffsetY(GameActivity.gameActivity.getStandardPixel_Y(offY));
		// Example with scaled x = 100, offX = -10 and image width 90 (offActorX 45): drawX = 100 -
		// 45 - 10 = 45, screenX = 90 and mapX = 100, so with 32-pixel tiles mapCol = 3 and
		// indexOffsetX = 4.
		float x1 = tpx - offActorX-Math.abs(this.getMapPosOffsetX());
		float y1 = tpy - offActorY-Math.abs(this.getMapPosOffsetY());
		this.setDrawX(x1);
		this.setDrawY(y1);
		
		float xt=tileWidth*tileWidth;
		float yt=tileHeight*tileHeight;
		stepXY = Math.sqrt(xt+yt);
	}
	
	/**
	 * Repositions the actor as the constructor does but keeps the current step, tile and image
	 * sizes, so the offActorX/Y set earlier still apply.
	 */
	public void updateActorForTransfer(float x, float y,float offX,float offY,int width,int height){
		float tpx = GameActivity.gameActivity.getStandardPixel_X(x);
		float tpy = GameActivity.gameActivity.getStandardPixel_Y(y);
		goalX = tpx;
		goalY = tpy;
		this.setMapPosOffsetX(GameActivity.gameActivity.getStandardPixel_X(offX));
		this.setMapPosOffsetY(GameActivity.gameActivity.getStandardPixel_Y(offY));
		float x1 = tpx - offActorX-Math.abs(this.getMapPosOffsetX());
		float y1 = tpy - offActorY-Math.abs(this.getMapPosOffsetY());
		this.setDrawX(x1);
		this.setDrawY(y1);
	}
	
	/**
	 * Takes already-scaled values; a direction or indexDirection of 0 keeps the current one, so
	 * this method cannot turn the actor to direction 0, and walkState is set to 1 every time.
	 */
	public void updateActor(float drawX, float drawY,float mapPosOffX,float mapPosOffY,int direction,int indexDirection){
		this.setMapPosOffsetX(mapPosOffX);
		this.setMapPosOffsetY(mapPosOffY);
		this.setDrawX(drawX);
		this.setDrawY(drawY);
		if(direction!=0){
			this.setDirection(direction);
		}
		if(indexDirection!=0){
			this.setIndexDirection(indexDirection);
		}
		this.setWalkState(1);
	}
	

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public float getDrawX() {
		return drawX;
	}

	public void setDrawX(float drawX) {
		this.drawX = drawX;
		// Adding the absolute move offset back undoes its subtraction when drawX was derived, so
		// mapX returns to the original map point.
		this.setScreenX(this.offActorX + drawX);
		this.setMapX(this.getScreenX()+Math.abs(this.getMapPosOffsetX()));
	}

	public float getDrawY() {
		return drawY;
	}

	public void setDrawY(float drawY) {
		this.drawY = drawY;
		this.setScreenY(this.offActorY + drawY);
		this.setMapY(this.getScreenY()+Math.abs(this.getMapPosOffsetY()));
	}

	public float screenX;
	public float getScreenX() {
		return screenX;
	}

	public void setScreenX(float screenX) {
		this.screenX = screenX;
	}

	public float screenY;
	public float getScreenY() {
		return screenY;
	}

	public void setScreenY(float screenY) {
		this.screenY = screenY;
	}

	public int getLayerId() {
		return layerId;
	}

	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
		// Integer division: a width of 91 gives an offset of 45.
		this.offActorX = imageWidth / 2;
	}
	
	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
		this.offActorY = imageHeight;
	}
	
	public float getMapX() {
		return mapX;
	}

	public void setMapX(float mapX) {
		this.mapX = mapX;
		// intValue truncates toward zero, so a negative mapX such as -5 gives column 0 and an
		// in-tile offset of -5.
		Float i = mapX/tileWidth;
		this.setMapCol(i.intValue());
		this.setIndexOffsetX(mapX-i.intValue()*tileWidth);
	}

	public float getMapY() {
		return mapY;
	}

	public void setMapY(float mapY) {
		this.mapY = mapY;
		Float i = mapY/tileHeight;
		this.setMapRow(i.intValue());
		this.setIndexOffsetY(mapY-i.intValue()*tileHeight);
	}
	
	public int getMapRow() {
		return mapRow;
	}

	public void setMapRow(int mapRow) {
		this.mapRow = mapRow;
	}

	public int getMapCol() {
		return mapCol;
	}

	public void setMapCol(int mapCol) {
		this.mapCol = mapCol;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getOffActorX() {
		return offActorX;
	}

	public void setOffActorX(int offActorX) {
		this.offActorX = offActorX;
	}

	public int getOffActorY() {
		return offActorY;
	}

	public void setOffActorY(int offActorY) {
		this.offActorY = offActorY;
	}

	public float getMapPosOffsetX() {
		return mapPosOffsetX;
	}

	public void setMapPosOffsetX(float mapPosOffsetX) {
		this.mapPosOffsetX = mapPosOffsetX;
	}

	public float getMapPosOffsetY() {
		return mapPosOffsetY;
	}

	public void setMapPosOffsetY(float mapPosOffsetY) {
		this.mapPosOffsetY = mapPosOffsetY;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	
	public float getIndexOffsetX() {
		return indexOffsetX;
	}

	public void setIndexOffsetX(float indexOffsetX) {
		this.indexOffsetX = indexOffsetX;
	}

	public float getIndexOffsetY() {
		return indexOffsetY;
	}

	public void setIndexOffsetY(float indexOffsetY) {
		this.indexOffsetY = indexOffsetY;
	}
	public int getCityNumber() {
		return cityNumber;
	}

	public void setCityNumber(int cityNumber) {
		this.cityNumber = cityNumber;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
	
	public int getWalkState() {
		return walkState;
	}

	public void setWalkState(int walkState) {
		this.walkState = walkState;
	}

	public int getWalkFrame() {
		return walkFrame;
	}

	public void setWalkFrame(int walkFrame) {
		this.walkFrame = walkFrame;
	}
	
	public int getIndexDirection() {
		return indexDirection;
	}

	public void setIndexDirection(int indexDirection) {
		this.indexDirection = indexDirection;
	}

    //由于四舍五入造成步幅的误差调整获得X坐标步伐大小
	public float getScaleXStep(float value){
		// Values below one step come back unchanged; larger ones become the per-axis share of a
		// diagonal step, e.g. step 16 on 32×32 tiles gives 16 × 32 / 45.25 ≈ 11.31.
		if(value<step){
			return value;
		}
		return (float) (step * tileWidth / stepXY);
	}
	
	//由于四舍五入造成步幅的误差调整获得Y坐标步伐大小
	public float getScaleYStep(float value){
		if(value<step){
			return value;
		}
		return (float) (step * tileHeight / stepXY);
	}
	
	// 判断点在对角线的哪一侧:返回4、2或0
	public  int getPointPosition(float controlX, float controlY){
		// Example with 32×32 tiles and controlX = 10: the threshold is -22, so controlY = 5
		// returns 4, controlY = 30 returns 2 and controlY = 22 returns 0.
		float tempXdistance = controlX * tileHeight / tileWidth - tileHeight;
		if(0.0f - controlY > tempXdistance){
			return 4;
		}else if(0.0f - controlY < tempXdistance){
			return 2;
		}
		return 0;
	}
}
