/*
 * Shared string constants: four keys and five VALUE_TYPE codes. Because they are compile-time
 * constants, code built against them keeps the old text until it is rebuilt.
 */
package com.sap.sxe.socket.shared;

public interface DispatcherConstants {

    public static final String KEY_TYPE              = "type";

    public static final String KEY_CLIENT            = "client";

    public static final String KEY_USERNAME          = "userName";

    public static final String KEY_USERLOCATION      = "userLocation";

    public static final String VALUE_TYPE_CRM        = "CRM";

    public static final String VALUE_TYPE_INTERNET_SALES = "ISA";

    public static final String VALUE_TYPE_PME        = "PME";

    public static final String VALUE_TYPE_IPC        = "IPC";

    public static final String VALUE_TYPE_ADMIN      = "ADM";

}
