package com.sap.sxe.sys.exc;

/**
 * The connection to the local database is lost or cannot be made; an Error, not an Exception.
 */
public class databaseConnectionError extends Error {
}
