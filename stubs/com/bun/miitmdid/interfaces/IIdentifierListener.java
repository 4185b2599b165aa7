package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the advertising-id service's listener (see MdidSdkHelper).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
