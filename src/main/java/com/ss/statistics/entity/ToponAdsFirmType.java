package com.ss.statistics.entity;

/**
 * The ad networks by their mediation network firm ids.
 */
public enum ToponAdsFirmType {
    MINTEGRAL(6),
    GDT(8),
    CSJ(15),
    BAIDU(22),
    KUAISHOU(28),
    SIGMOB(29),
    /**
     * OTHER's -1 is matched by the loop too, so an id of -1 also gives OTHER.
     */
    OTHER(-1);

    public final int firmId;

    ToponAdsFirmType(int firmId) {
        this.firmId = firmId;
    }

    /**
     * OTHER for an id of no listed network.
     */
    public static ToponAdsFirmType getAdsFirmType(int firmId) {
        // The first match wins; the listed ids are all distinct.
        for (ToponAdsFirmType type : values()) {
            if (type.firmId == firmId) {
                return type;
            }
        }
        return OTHER;
    }
}
