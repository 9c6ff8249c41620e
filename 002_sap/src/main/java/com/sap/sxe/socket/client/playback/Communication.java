package com.sap.sxe.socket.client.playback;

import java.util.Map;

/**
 * One recorded command with its request and response, replayed by PlaybackClient.
 */
public class Communication {
	private String command;
	private String request;
	private String response;
        
    /**
     * A GUID is taken to be exactly 32 hex characters, in either case.
     */
    public static final int GUID_SIZE = 32;
	
	/**
	 * Creates a new Communication object from the supplied command, request and response string
	 * @param command
	 * @param request
	 * @param response
	 */
	public Communication(String command, String request, String response) {
            this.command = command;
            this.request = request;
            this.response = response;
	}
	
	/**
	 * gets the command of this communication step
	 */
	public String getCommand() {
            return command;
	}
	
	
	/**
	 * gets the response of this communication step
	 * @return
	 */
	public String getResponse() {
            return response;	
	}
	
   
	/**
	 * gets the request of this communication step
	 * replacing GUID in request by those specified in guidToGuid
	 */
	public String getRequest(Map guidToGuid) {
            // Requests shorter than a GUID are returned unchanged.
            int length = request.length();
            if (length < GUID_SIZE) {
                return request;
            }

            char data[] = request.toCharArray();

            StringBuffer result = new StringBuffer(length);
                    
            int i = 0;
                    
            // A GUID that the map doesn't hold is kept as recorded.
            while (i<=length-GUID_SIZE) {
                if (isGuidStartingAt(data, i)) {
                    String guid      = new String(data, i, GUID_SIZE);                            
                    String newGuid   =  (String)guidToGuid.get(guid);
                            
                    result.append(newGuid != null ? newGuid : guid);

                    i +=GUID_SIZE;
                }
                else {
                    result.append(data[i]);
                    i++;
                }
            }
            
            // Copies the unscanned tail, shorter than 32 characters.
            result.append(data,i,length-i);
            return result.toString();
	
	}
	
	public static boolean isGuidStartingAt(char ch[], int offset) {
            // callers must ensure that GUID_SIZE characters are available from offset
            for (int i=0;i<GUID_SIZE;i++) {
                // Offset is advanced as a local copy, so the caller's value is unchanged.
                char c = ch[offset++];
                if (!((c>='0' && c <='9') ||
                    (c>='A' && c <='F') ||
                    (c>='a' && c <='f'))) {
                    return false;
                }
            }

            return true;
	}	

	
	public String toString() {
            return command+"("+request+")";
	}
}
