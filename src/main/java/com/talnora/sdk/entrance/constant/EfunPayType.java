package com.talnora.sdk.entrance.constant;

/**
 * Payment types; the paid value is sent to the pay server.
 */
public enum EfunPayType {
    PAY_NGAN_BANK("BankAndWallet"),
    PAY_NGAN_CARD_VINAPHONE("VNP"),
    PAY_NGAN_CARD_MOBIFONE("VMS"),
    PAY_NGAN_CARD_VIETTEL("VIETTEL");

    private final String paid;

    EfunPayType(String paid) {
        this.paid = paid;
    }

    public String getPaid() {
        return paid;
    }
}
