/*
 * A read-only row of recharge_gift_bag: for one recharge type, a receive limit and one gift with a
 * number, name, quantity, type and property. There are no setters, so a new instance returns null
 * from every getter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A gift given for recharging (table recharge_gift_bag).
 */
public class RechargeGiftBag implements Serializable {
	private Long id;
	private String rechargeType;
	private Integer receiveLimit;
	private Integer giftNumber;
	private String giftName;
	private Integer giftQuantity;
	private String giftType;
	private Integer giftProperty;

	public RechargeGiftBag() {
		super();
	}

	public Long getId() {
		return id;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public Integer getReceiveLimit() {
		return receiveLimit;
	}

	public Integer getGiftNumber() {
		return giftNumber;
	}

	public String getGiftName() {
		return giftName;
	}

	public Integer getGiftQuantity() {
		return giftQuantity;
	}

	public String getGiftType() {
		return giftType;
	}

	public Integer getGiftProperty() {
		return giftProperty;
	}
}
