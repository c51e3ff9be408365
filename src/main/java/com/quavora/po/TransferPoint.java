/*
 * Holds one map link point as a serializable bean: the city and point it sits in, its map
 * coordinates, the city and point it leads to, a click position and a map position. The class only
 * stores values. Nothing checks ranges or ties the goal numbers to real points, so callers own
 * that. It is built either empty and filled through setters, or in one step with the ten-argument
 * constructor, which leaves id null until setId is called.
 */
package com.quavora.po;

import java.io.Serializable;

//地图链接点
public class TransferPoint implements Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	
	private Integer cityNumber;
	private Integer pointNumber;
	
	private Float mapx;
	private Float mapy;
	
	private Integer goalCityNumber;
	private Integer goalPointNumber;
	
	private Float clickMapY;
	private Float clickMapX;
	
	private Float mapPosX;
	private Float mapPosY;
	
	public TransferPoint() {

	}

	/**
	 * Takes every field except id. clickMapY comes before clickMapX here, while the other two
	 * coordinate pairs are X then Y, and since all six are Float a swapped pair still compiles.
	 */
	public TransferPoint(Integer cityNumber, Integer pointNumber, Float mapx, Float mapy, Integer goalCityNumber,
			Integer goalPointNumber, Float clickMapY, Float clickMapX, Float mapPosX, Float mapPosY) {
		this.cityNumber = cityNumber;
		this.pointNumber = pointNumber;
		this.mapx = mapx;
		this.mapy = mapy;
		this.goalCityNumber = goalCityNumber;
		this.goalPointNumber = goalPointNumber;
		this.clickMapY = clickMapY;
		this.clickMapX = clickMapX;
		this.mapPosX = mapPosX;
		this.mapPosY = mapPosY;
	}


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCityNumber() {
		return cityNumber;
	}

	public void setCityNumber(Integer cityNumber) {
		this.cityNumber = cityNumber;
	}

	public Integer getPointNumber() {
		return pointNumber;
	}

	public void setPointNumber(Integer pointNumber) {
		this.pointNumber = pointNumber;
	}

	public Float getMapx() {
		return mapx;
	}

	public void setMapx(Float mapx) {
		this.mapx = mapx;
	}

	public Float getMapy() {
		return mapy;
	}

	public void setMapy(Float mapy) {
		this.mapy = mapy;
	}

	public Integer getGoalCityNumber() {
		return goalCityNumber;
	}

	public void setGoalCityNumber(Integer goalCityNumber) {
		this.goalCityNumber = goalCityNumber;
	}

	public Integer getGoalPointNumber() {
		return goalPointNumber;
	}

	public void setGoalPointNumber(Integer goalPointNumber) {
		this.goalPointNumber = goalPointNumber;
	}

	public Float getClickMapY() {
		return clickMapY;
	}

	public void setClickMapY(Float clickMapY) {
		this.clickMapY = clickMapY;
	}

	public Float getClickMapX() {
		return clickMapX;
	}

	public void setClickMapX(Float clickMapX) {
		this.clickMapX = clickMapX;
	}

	public Float getMapPosX() {
		return mapPosX;
	}

	public void setMapPosX(Float mapPosX) {
		this.mapPosX = mapPosX;
	}

	public Float getMapPosY() {
		return mapPosY;
	}

	public void setMapPosY(Float mapPosY) {
		this.mapPosY = mapPosY;
	}

	

   
}
