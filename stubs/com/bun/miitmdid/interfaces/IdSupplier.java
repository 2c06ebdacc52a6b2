/*
 * Stand-in for the MSA OAID SDK's id supplier (com.bun.miitmdid.interfaces.IdSupplier), which is not
 * served. Only the member the app calls.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
