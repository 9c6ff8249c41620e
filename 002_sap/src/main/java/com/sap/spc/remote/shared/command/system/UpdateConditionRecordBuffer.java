/*
 * String keys naming the inputs of one command. There is a client key, and then plural keys for
 * record ids, types, applications, usages, table name parts, type names, variable key names,
 * values and refs, and validity bounds.
 */
package com.sap.spc.remote.shared.command.system;

/**
 * This represents the UpdateConditionRecordBuffer command.
 * This commands updates the internal buffers in the pricing condition record engine.
 */

public interface UpdateConditionRecordBuffer {

    public static final String CLIENT = "client";
    public static final String TYPES = "types";
    public static final String CONDITION_RECORD_IDS = "conditionRecordIds";
    public static final String APPLICATIONS = "applications";
    public static final String USAGES = "usages";
    public static final String CONDITION_TABLE_NAME_PARTS = "conditionTableNameParts";
    public static final String CONDITION_TYPE_NAMES = "conditionTypeNames";
    public static final String VARIABLE_KEY_NAMES = "variableKeyNames";
    public static final String VARIABLE_KEY_VALUES = "variableKeyValues";
    public static final String VARIABLE_KEY_REFS = "variableKeyRefs";
    public static final String VALIDITY_FROMS = "validityFroms";
    public static final String VALIDITY_TOS = "validityTos";

    /**
     * Kept apart from the input keys. The same "done" value also appears in
     * ClearConditionRecordBuffer and RefreshProductBuffer.
     */
    public static final String DONE = "done";
}
