package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

/**
 * One tracking event, built with {@link TrackingEventBuilder}.
 */
public class EfunTrackingEventEntity {
    private String eventName;
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private Bundle extraData;

    private EfunTrackingEventEntity(TrackingEventBuilder builder) {
        this.eventName = builder.eventName;
        this.userId = builder.userId;
        this.roleId = builder.roleId;
        this.roleName = builder.roleName;
        this.roleLevel = builder.roleLevel;
        this.serverId = builder.serverId;
        this.serverName = builder.serverName;
        this.extraData = builder.extraData;
    }

    /**
     * For example "event=loginRole userId=42 roleId=1001_5 roleName=Ann roleLevel=3 serverId=5
     * serverName=S5 extra={extraDataKey1=extraDataValue1}".
     */
    @Override
    public String toString() {
        StringBuilder extra = new StringBuilder();
        if (extraData == null) {
            extra.append("null");
        } else {
            extra.append("{");
            for (String key : extraData.keySet()) {
                if (extra.length() > 1) {
                    extra.append(", ");
                }
                extra.append(key).append("=").append(extraData.get(key));
            }
            extra.append("}");
        }
        return "event=" + eventName + " userId=" + userId + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + roleLevel + " serverId=" + serverId
                + " serverName=" + serverName + " extra=" + extra;
    }

    public static class TrackingEventBuilder {
        private String eventName;
        private String userId;
        private String roleId;
        private String roleName;
        private String roleLevel;
        private String serverId;
        private String serverName;
        private Bundle extraData;

        public TrackingEventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public TrackingEventBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverId, String serverName) {
            this.serverId = serverId;
            this.serverName = serverName;
            return this;
        }

        public TrackingEventBuilder setExtraData(Bundle extraData) {
            this.extraData = extraData;
            return this;
        }

        public EfunTrackingEventEntity build() {
            return new EfunTrackingEventEntity(this);
        }
    }
}
