package com.xy.httpreq;

/** The ad kinds and ad events of a record. */
public enum AdType {
    banner, spot, nativespot, native_custom, request, show, onclick, unknown
}
