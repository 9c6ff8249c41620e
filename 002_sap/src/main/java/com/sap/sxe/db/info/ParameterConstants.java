package com.sap.sxe.db.info;

import com.sap.sxe.constants.ServerConstants;

/**
 * The server parameter names and defaults; they are those of ServerConstants.
 */
public interface ParameterConstants extends ServerConstants
{
}
