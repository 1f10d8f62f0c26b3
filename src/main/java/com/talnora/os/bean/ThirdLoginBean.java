/*
 * Pairs a third-party login type with a numeric order, so a list of them can be sorted into button
 * order.
 */
package com.talnora.os.bean;

/**
 * A third-party login type and its display order.
 */
public class ThirdLoginBean implements Comparable<ThirdLoginBean> {

    private String loginType;
    private Integer order;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * Lower order first.
     */
    @Override
    public int compareTo(ThirdLoginBean another) {
        // Both orders are unboxed, so each must be set before sorting. A bean at 2 against one at
        // 1 returns a positive value and sorts after it.
        return order.compareTo(another.order);
    }
}
