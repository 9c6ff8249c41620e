/*
 * Holds the string name of each system command, e.g. "ClearConditionRecordBuffer". The fields are
 * declared without public, but interface fields are always public static final, so any class can
 * read them.
 */
package com.sap.spc.remote.shared.command.system;

public interface CommandConstants {

    static final String CLEAR_CONDITION_RECORD_BUFFER = "ClearConditionRecordBuffer";
    static final String UPDATE_CONDITION_RECORD_BUFFER = "UpdateConditionRecordBuffer";
    static final String REFRESH_PRODUCT_BUFFER = "RefreshProductBuffer";
    static final String SPC_REFRESH_KB_BUFFER = "RefreshKBBuffer";
    static final String UPDATE_KNOWLEDGE_BASE_BUFFER = "UpdateKnowledgeBaseBuffer";
    static final String GET_CONDITION_INFO = "GetConditionInfo";
	static final String GET_CONDITION_NAME = "GetConditionName";
	static final String GET_CONDITION_TYPE_INFO = "GetConditionTypeInfo";
}
