package com.talnora.sdk.entrance.constant;

/**
 * Community pages that can be opened.
 */
public enum EfunCafeType {
    EFUN_CAFE_HOME
}
