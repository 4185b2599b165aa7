package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the advertising-id service's id supplier (see MdidSdkHelper).
 */
public interface IdSupplier {
    String getOAID();
}
