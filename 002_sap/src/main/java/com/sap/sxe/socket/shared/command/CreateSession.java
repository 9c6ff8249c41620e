/*
 * Ten camelCase string keys; this interface stands alone and does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface CreateSession {
	String CLIENT = "client";
    String SYSTEM = "system";
    String TYPE = "type";
    String APPLICATION = "application";
    String USER_LOCATION = "userLocation";
    String USER_NAME = "userName";
    String PARAMETER_NAMING = "parameterNaming";
    /**
     * This key shares the value "parameterNames" with GetApi.PARAMETER_NAMES.
     */
    String PARAMETER_NAMES = "parameterNames";
    String ATTRIBUTE_NAMES = "attributeNames";
    String ATTRIBUTE_VALUES = "attributeValues";
    
}
