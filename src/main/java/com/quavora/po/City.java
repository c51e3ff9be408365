/*
 * A read-only row of the city table: the city's number, name and sequence number, its
 * transferPointLayerId and the name of its tmx map. There are no setters, so a new instance
 * returns null from every getter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A city of the world map (table city).
 */
public class City implements Serializable {
	private Long id;
	private Integer cityNumber;
	private String cityName;
	private Integer sequenceNumber;
	private Integer transferPointLayerId;
	private String tmxName;

	public City() {
		super();
	}

	public Long getId() {
		return id;
	}

	public Integer getCityNumber() {
		return cityNumber;
	}

	public String getCityName() {
		return cityName;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public Integer getTransferPointLayerId() {
		return transferPointLayerId;
	}

	public String getTmxName() {
		return tmxName;
	}
}
