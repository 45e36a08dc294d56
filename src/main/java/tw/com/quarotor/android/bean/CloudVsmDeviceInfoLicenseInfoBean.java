/*
 * Carries a device license state: a subscription status enum, two nullable timestamps, a
 * demo-account flag and an AccessScope of feature flags. SUBSCRIBED_STATUS maps each status to a
 * fixed int. getEnum turns an int back into a constant, and getIndexEnum goes the other way. The
 * record itself only stores and returns values.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class CloudVsmDeviceInfoLicenseInfoBean implements Serializable {
    private SUBSCRIBED_STATUS subscribedStatusEnum;
    /**
     * Wrapper Long, so null means no time was supplied; unboxing it into a long throws
     * NullPointerException.
     */
    private Long expireTime;
    private Long displayTime;
    // 是否為 demo account true: 真實客戶,
    // false: vms demo account
    private boolean isDemoAccount;
    private AccessScope accessScope;

    public SUBSCRIBED_STATUS getSubscribedStatusEnum() {
        return subscribedStatusEnum;
    }

    public void setSubscribedStatusEnum(SUBSCRIBED_STATUS subscribedStatusEnum) {
        this.subscribedStatusEnum = subscribedStatusEnum;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(Long displayTime) {
        this.displayTime = displayTime;
    }

    public boolean isDemoAccount() {
        return isDemoAccount;
    }

    public void setDemoAccount(boolean demoAccount) {
        isDemoAccount = demoAccount;
    }

    public AccessScope getAccessScope() {
        return accessScope;
    }

    public void setAccessScope(AccessScope accessScope) {
        this.accessScope = accessScope;
    }

    /**
     * Declared values run 0 to 4 in declaration order. getValue returns that stored number, which
     * here matches the ordinal.
     */
    public enum SUBSCRIBED_STATUS {
        UNSUBSCRIBED(0),
        SUBSCRIBED(1),
        FREE_TRIAL(2),
        EXPIRED(3),
        CANCEL_PLAN(4);
        private final int value;

        SUBSCRIBED_STATUS(int index) {
            value = index;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches values() linearly and returns the matching constant, e.g. 2 gives FREE_TRIAL.
         * Any number outside 0..4, such as 7 or -1, gives null.
         */
        public static SUBSCRIBED_STATUS getEnum(int index) {
            for (SUBSCRIBED_STATUS type : SUBSCRIBED_STATUS.values()) {
                if (index == type.getValue()) {
                    return type;
                }
            }
            return null;
        }

        /**
         * For each constant, getEnum(type.getValue()) returns that same constant, so the loop
         * finds eventType and returns its number, e.g. EXPIRED gives 3. A null eventType matches
         * nothing and yields -1.
         */
        public static int getIndexEnum(SUBSCRIBED_STATUS eventType) {
            for (SUBSCRIBED_STATUS type : SUBSCRIBED_STATUS.values()) {
                if (getEnum(type.getValue()).equals(eventType)) {
                    return type.getValue();
                }
            }
            return -1;
        }
    }
    /**
     * Feature flags stored as nullable Booleans; null means not reported, distinct from false.
     */
    public static class AccessScope implements Serializable {
        private Boolean heatmapQuery;
        private Boolean dashboardRetail;
        private Boolean statisticQuery;
        private Boolean posStatus;

        public Boolean getHeatmapQuery() {
            return heatmapQuery;
        }

        public void setHeatmapQuery(Boolean heatmapQuery) {
            this.heatmapQuery = heatmapQuery;
        }

        public Boolean getDashboardRetail() {
            return dashboardRetail;
        }

        public void setDashboardRetail(Boolean dashboardRetail) {
            this.dashboardRetail = dashboardRetail;
        }

        public Boolean getStatisticQuery() {
            return statisticQuery;
        }

        public void setStatisticQuery(Boolean statisticQuery) {
            this.statisticQuery = statisticQuery;
        }

        public Boolean getPosStatus() {
            return posStatus;
        }

        public void setPosStatus(Boolean posStatus) {
            this.posStatus = posStatus;
        }
    }
}
