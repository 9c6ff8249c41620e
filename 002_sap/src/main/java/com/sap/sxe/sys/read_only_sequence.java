package com.sap.sxe.sys;

/**
 * A sequence handed out for reading only (see sys_search_handler.sys_get_read_only_sequence).
 */
public interface read_only_sequence {
}
