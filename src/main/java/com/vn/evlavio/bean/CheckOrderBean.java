package com.vn.evlavio.bean;

/**
 * Token check sent to the pay server; every non-null field is posted under its own name.
 */
public class CheckOrderBean {

    private String efunOrderId;
    private String tokenCode;
    private String sign;

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
