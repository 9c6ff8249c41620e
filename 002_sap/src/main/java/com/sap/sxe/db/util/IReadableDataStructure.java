/*
 * Marker interface with no methods; writeable data structures extend it.
 */
package com.sap.sxe.db.util;

public interface IReadableDataStructure {
}
