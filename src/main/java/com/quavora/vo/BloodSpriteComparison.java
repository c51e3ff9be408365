/*
 * Holds the blood and sprite values of one level. With getters only, the private fields are filled
 * reflectively by name, for instance by CursorTool.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * Blood and sprite limits of one level (table blood_sprite_comparison).
 */
public class BloodSpriteComparison implements Serializable {
	private Long id;
	private Integer level;
	private Long blood;
	private Long sprite;

	public BloodSpriteComparison() {
		super();
	}

	public Long getId() {
		return id;
	}

	public Integer getLevel() {
		return level;
	}

	public Long getBlood() {
		return blood;
	}

	public Long getSprite() {
		return sprite;
	}
}
