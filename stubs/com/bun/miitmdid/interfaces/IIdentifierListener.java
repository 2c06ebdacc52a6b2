/*
 * Stand-in for the MSA OAID SDK's result listener (com.bun.miitmdid.interfaces.IIdentifierListener),
 * which is not served.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier idSupplier);
}
