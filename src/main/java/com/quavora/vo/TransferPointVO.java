/*
 * Holds a transfer point's goal point and goal city numbers, plus a city number and name as text.
 * It has getters only and is filled reflectively. goalCityNumber is an Integer while cityNumber is
 * a String.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * A transfer point with the city it leads to.
 */
public class TransferPointVO implements Serializable {
	private Integer goalPointNumber;
	private Integer goalCityNumber;
	private String cityNumber;
	private String cityName;

	public TransferPointVO() {
		super();
	}

	public Integer getGoalPointNumber() {
		return goalPointNumber;
	}

	public Integer getGoalCityNumber() {
		return goalCityNumber;
	}

	public String getCityNumber() {
		return cityNumber;
	}

	public String getCityName() {
		return cityName;
	}
}
