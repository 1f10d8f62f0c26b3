/*
 * Carries the user and role fields that EfunSDK.efunShowPlatform hands to EfunServices. The values
 * are stored as given.
 */
package com.talnora.sdk.entrance.entity;

/**
 * Role data for the floating platform button.
 */
public class EfunPlatformEntity {
    private String userId;
    private String serverCode;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String remark;

    /**
     * The six strings come in the same order as in EfunPayEntity after payType, and all share one
     * type, so mixing them up still compiles.
     */
    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName,
                              String roleLevel, String remark) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
