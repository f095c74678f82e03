package com.xy.httpreq;

/** The kind and the source of a lifecycle event. */
public enum Action {
    activity, application, gamemain
}
