package com.sap.sxe.util;

/**
 * Marker for objects that can be cleaned up; it names no methods of its own.
 */
public interface cleanable {
}
