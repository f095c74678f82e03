/*
 * Each constant carries a lowercase name, "start" for START, which getType returns.
 */
package com.xy.httpreq;

/** Game state changes. */
public enum EventTypeEnum {
    START("start");

    private final String type;

    EventTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
