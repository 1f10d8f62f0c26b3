/*
 * Collects the fields of one tracking event through a chained builder and turns them into an
 * entity whose only behaviour is a one-line text form. Each setter stores its arguments on the
 * builder and returns that same builder. The entity keeps the builder itself rather than a copy,
 * so a setter called on the builder after build still shows in the entity's toString. Any field
 * never set prints as null.
 */
package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

/**
 * One tracking event, built with {@link TrackingEventBuilder}.
 */
public class EfunTrackingEventEntity {
    private final TrackingEventBuilder event;

    /**
     * Private, so the nested builder's build is the only way to make an entity.
     */
    private EfunTrackingEventEntity(TrackingEventBuilder event) {
        this.event = event;
    }

    /**
     * For example "event=loginRole userId=42 roleId=1001_5 roleName=Ann roleLevel=3 serverId=5
     * serverName=S5 extra=Bundle[{extraDataKey1=extraDataValue1}]".
     */
    @Override
    public String toString() {
        // Reads the builder's fields at call time; the Bundle prints through its own toString.
        return "event=" + event.eventName + " userId=" + event.userId + " roleId=" + event.roleId
                + " roleName=" + event.roleName + " roleLevel=" + event.roleLevel
                + " serverId=" + event.serverId + " serverName=" + event.serverName + " extra=" + event.extraData;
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

        /**
         * The event name is the only value required up front; every other field stays null until
         * its setter runs.
         */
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
