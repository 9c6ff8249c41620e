/*
 * Declares the package for an encryption utility class that has no members.
 */
package com.sap.sxe.util.crypt;

/**
 * With no fields or methods, instances carry no state or behaviour.
 */
public class SimpleCrypt {
}
