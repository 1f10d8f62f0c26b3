/*
 * Holds one payment order as strings. The constructor sets the order and role fields. The channel
 * fields payFrom, payType, currency, cardNo and cardPwd stay null until their setters are called.
 * If the bean is posted through EfunParamsBuilder.getObjParams, each field name becomes a
 * parameter key, so renaming a field changes what the server receives.
 */
package com.talnora.pay.ng.bean;

/**
 * Order sent to the pay server; every non-null field is posted under its own name.
 */
public class ENgOrderBean {

	/**
	 * EfunSDK.efunPay fills this from EfunPayType.getPaid.
	 */
	private String paid;
	private String userId;
	private String serverCode;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String remark;
	private String productId;
	private String stone;
	private String amount;
	/**
	 * EfunSDK.efunPay reads this from EfunResConfiguration, not from the game's entity.
	 */
	private String gameCode;
	/**
	 * Fields without a setter call stay null, and getObjParams leaves null fields out of the
	 * posted map.
	 */
	private String payFrom;
	private String payType;
	private String currency;
	private String cardNo;
	private String cardPwd;

	public ENgOrderBean(String paid, String userId, String serverCode, String roleId,
			String roleName, String roleLevel, String remark, String productId, String stone,
			String amount, String gameCode) {
		this.paid = paid;
		this.userId = userId;
		this.serverCode = serverCode;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.remark = remark;
		this.productId = productId;
		this.stone = stone;
		this.amount = amount;
		this.gameCode = gameCode;
	}

	public String getPaid() {
		return paid;
	}

	public String getUserId() {
		return userId;
	}

	public String getAmount() {
		return amount;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setPayFrom(String payFrom) {
		this.payFrom = payFrom;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	/**
	 * Leaves out the card fields, since this text is logged.
	 */
	@Override
	public String toString() {
		// roleName, roleLevel, remark, gameCode, payFrom, payType and currency are left out of
		// this text as well.
		return "ENgOrderBean [paid=" + paid + ", userId=" + userId + ", serverCode=" + serverCode
				+ ", roleId=" + roleId + ", productId=" + productId + ", stone=" + stone
				+ ", amount=" + amount + "]";
	}

}
