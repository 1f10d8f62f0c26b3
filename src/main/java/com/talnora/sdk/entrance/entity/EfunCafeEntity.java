/*
 * Names the community page to open, with the role id, role name and server code. The constructor
 * stores the values without checks.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunCafeType;

/**
 * Which community page to open, and for which role.
 */
public class EfunCafeEntity {
    private EfunCafeType cafeType;
    private String roleId;
    private String roleName;
    private String serverCode;

    public EfunCafeEntity(EfunCafeType cafeType, String roleId, String roleName, String serverCode) {
        this.cafeType = cafeType;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverCode = serverCode;
    }

    /**
     * Returns the role id as given, which may be null.
     */
    public String getRoleId() {
        return roleId;
    }
}
