/*
 * String constants on a ServerCommand subtype; most are camelCase keys, while the first two hold
 * the differently formed words "CRM" and "local".
 */
package com.sap.sxe.socket.shared.command;

public interface CheckLoginData extends ServerCommand {
	
	/**
	 * These two values are not camelCase like the keys below, so treat them as a separate group
	 * from the lookup keys.
	 */
	public static final String CRM_DATABASE = "CRM";
	public static final String LOCAL_DATABASE = "local";
	public static final String DATABASE_TYPE = "databaseType";
	public static final String IS_LOAD_BALANCED = "isLoadBalanced";
	public static final String SYSTEM_ID = "systemId";
	public static final String MESSAGE_SERVER = "messageServer";
	public static final String GROUP = "group";
	public static final String APPLICATION_SERVER = "applicationServer";
	public static final String SYSTEM_NO = "systemNo";
    /**
     * The modifier order differs from the lines above, but both forms compile identically and
     * interface fields carry them implicitly.
     */
    public final static String DATABASE = "database";
    public final static String DATABASE_SYSTEM = "databaseSystem";
    public final static String SERVER = "server";
    public final static String PORT = "port";
    public final static String CLIENTS = "clients";
    public final static String USERS = "users";
    public final static String PASSWORDS = "passwords";
    /**
     * The name and value differ here ("failedClients"), so refer to the constant rather than its
     * spelling.
     */
    public final static String LOGIN_FAILED_FOR_CLIENT = "failedClients";
    public final static String MESSAGES = "messages";
}
