/*
 * Records one trade listing (seller, goods, buyer, price, amount, status code and time) as a
 * mutable bean with no transitions enforced. setTradeState accepts any code in any order, so moves
 * between the listed states are left to callers.
 */
package com.quavora.po;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The class and its tradeState field share a name; getTradeState returns the Integer code, not an
 * object.
 */
public class TradeState implements Serializable {
	private Long id;
	/**
	 * 卖家编号
	 */
	private String sellerId;
	/**
	 * 上架商品编号
	 */
	private String goodsId;
	/**
	 * 商品品质
	 */
	private Integer goodsQuality;
	/**
	 * 买家编号
	 */
	private String buyerId;
	/**
	 * 价格
	 */
	private Long price;
	/**
	 * 交易数量
	 */
	private Integer tradeQuality;
	/**
	 * 0、上架 1、下架 2、售完  3、售出
	 * 交易状态
	 */
	private Integer tradeState;
	/**
	 * 交易时间
	 */
	private Timestamp tradeTime;
	public TradeState(){
		
	}
	public TradeState(String sellerId, String goodsId, Integer goodsQuality,
			String buyerId, Long price, Integer tradeQuality,
			Integer tradeState, Timestamp tradeTime) {
		this.sellerId = sellerId;
		this.goodsId = goodsId;
		this.goodsQuality = goodsQuality;
		// buyerId is stored as given, null included.
		this.buyerId = buyerId;
		this.price = price;
		this.tradeQuality = tradeQuality;
		this.tradeState = tradeState;
		this.tradeTime = tradeTime;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSellerId() {
		return sellerId;
	}
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public Integer getGoodsQuality() {
		return goodsQuality;
	}
	public void setGoodsQuality(Integer goodsQuality) {
		this.goodsQuality = goodsQuality;
	}
	public String getBuyerId() {
		return buyerId;
	}
	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}
	public Long getPrice() {
		return price;
	}
	/**
	 * Long price with no lower bound; zero or a negative value is stored unchanged.
	 */
	public void setPrice(Long price) {
		this.price = price;
	}
	public Integer getTradeQuality() {
		return tradeQuality;
	}
	public void setTradeQuality(Integer tradeQuality) {
		this.tradeQuality = tradeQuality;
	}
	public Integer getTradeState() {
		return tradeState;
	}
	public void setTradeState(Integer tradeState) {
		this.tradeState = tradeState;
	}
	/**
	 * Returns the stored Timestamp reference, so mutating the result alters this trade's time.
	 */
	public Timestamp getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(Timestamp tradeTime) {
		this.tradeTime = tradeTime;
	}
}
