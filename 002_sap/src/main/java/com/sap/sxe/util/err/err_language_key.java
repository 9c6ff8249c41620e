/*
 * Language key type passed to the error record and lookup service methods.
 */
package com.sap.sxe.util.err;

/**
 * It has no members, so every instance is alike to its receivers.
 */
public class err_language_key
{
}
