/*
 * Holds one order for the payment gateway as plain fields. The constructor fixes the merchant
 * account, order code, amount and the return, cancel and notify addresses, which have getters but
 * no setters. Func, version, merchant ID, currency, language, buyer details and checksum start
 * null and are filled in afterwards through setters. toString prints only func, merchantID,
 * orderCode and totalAmount, so buyer details and the checksum never appear in that text.
 */
package com.vn.evlavio.bean;

/**
 * Order sent to the EvlaVio gateway; every non-null field is posted under its own name.
 */
public class SendOrderBean {

    private String func;
    private String version;
    private String merchantID;
    private String merchantAccount;
    private String orderCode;
    /**
     * Whole amount as an int; the constructor takes any value, zero or negative included, without
     * a check (the payment test passes -5 and expects a refusal further on).
     */
    private int totalAmount;
    private String currency;
    private String language;
    private String returnUrl;
    private String cancelUrl;
    private String notifyUrl;
    private String buyerFullName;
    private String buyerEmail;
    private String buyerMobile;
    private String buyerAddress;
    /**
     * No getter reads this field; setChecksum is its only accessor in this class.
     */
    private String checksum;

    /**
     * Only these six values are set here; whoever builds the order must call the remaining setters
     * before it is sent.
     */
    public SendOrderBean(String merchantAccount, String orderCode, int totalAmount,
                         String returnUrl, String cancelUrl, String notifyUrl) {
        this.merchantAccount = merchantAccount;
        this.orderCode = orderCode;
        this.totalAmount = totalAmount;
        this.returnUrl = returnUrl;
        this.cancelUrl = cancelUrl;
        this.notifyUrl = notifyUrl;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getBuyerFullName() {
        return buyerFullName;
    }

    public void setBuyerFullName(String buyerFullName) {
        this.buyerFullName = buyerFullName;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String toString() {
        return "SendOrderBean{func=" + func + ", merchantID=" + merchantID
                + ", orderCode=" + orderCode + ", totalAmount=" + totalAmount + "}";
    }
}
