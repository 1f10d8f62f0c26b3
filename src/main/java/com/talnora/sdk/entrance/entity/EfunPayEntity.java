/*
 * Holds a payment request from the game. EfunSDK.efunPay copies its fields into an ENgOrderBean
 * and sends the result to efunPayCallBack. All values are stored as given, without checks.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * Payment request from the game.
 */
public class EfunPayEntity {
    /**
     * Must not be null, because efunPay calls getPaid on it.
     */
    private EfunPayType payType;
    private String userId;
    private String serverCode;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String remark;
    private String productId;
    private String stone;
    /**
     * Kept as a string and passed on unchanged; nothing here parses or checks it as a number.
     */
    private String amount;
    /**
     * efunPay calls onPaySuccess or onPayFailure on this, each time with an empty Bundle. A null
     * here throws when the result arrives.
     */
    private EfunPayCallBack efunPayCallBack;

    /**
     * The order matches ENgOrderBean's constructor with payType first and the callback last. All
     * values in between are strings, so swapping two of them still compiles.
     */
    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId,
                         String roleName, String roleLevel, String remark, String productId,
                         String stone, String amount, EfunPayCallBack efunPayCallBack) {
        this.payType = payType;
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
        this.productId = productId;
        this.stone = stone;
        this.amount = amount;
        this.efunPayCallBack = efunPayCallBack;
    }

    public EfunPayType getPayType() {
        return payType;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductId() {
        return productId;
    }

    public String getStone() {
        return stone;
    }

    public String getAmount() {
        return amount;
    }

    public EfunPayCallBack getEfunPayCallBack() {
        return efunPayCallBack;
    }
}
