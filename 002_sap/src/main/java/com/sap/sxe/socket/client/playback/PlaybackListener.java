/*
 * Callbacks PlaybackClient makes for GUID mappings, executed commands and client exceptions.
 */
package com.sap.sxe.socket.client.playback;

public interface PlaybackListener {
	
	public void guidReplaced(PlaybackEvent event);
	
	public void commandExcecuted(PlaybackEvent event);
	
	public void exception(PlaybackEvent event);
	
	

}
