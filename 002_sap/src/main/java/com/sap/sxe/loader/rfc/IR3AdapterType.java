package com.sap.sxe.loader.rfc;

/**
 * Interface for R/3 types.
 */
public interface IR3AdapterType {
    /**
     * Encoding and endian flag control how the raw bytes turn into text.
     */
    public String toString(String encoding_, boolean endianConversion_);
    public void fill(byte[] buffer_);
}
