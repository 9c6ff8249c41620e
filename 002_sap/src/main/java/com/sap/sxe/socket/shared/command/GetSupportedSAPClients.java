/*
 * Nine camelCase string keys declared on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetSupportedSAPClients extends ServerCommand {
	public final static String IS_BASISSYSTEM = "isBasisSystem";
    public final static String IS_R3SYSTEM = "isR3System";
	/**
	 * MESSAGE_SERVER, APPLICATION_SERVER, CLIENTS and USERS hold the same strings as the
	 * like-named constants in CheckLoginData.
	 */
	public final static String MESSAGE_SERVER = "messageServer";
	public final static String TTE_CLIENT = "tteClient";
	public final static String APPLICATION_SERVER = "applicationServer";
    public final static String CLIENTS = "clients";
    public final static String USERS = "users";
    public final static String IS_ENABLED = "isEnabled";
    public final static String IS_ACTIVE = "isActive";
}
