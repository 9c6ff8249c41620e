package com.sap.sxe.socket.client.playback;

import java.util.EventObject;

/**
 * Event fired by PlaybackClient; type 0 GUID replaced, 1 command executed, 2 exception.
 */
public class PlaybackEvent extends EventObject
{
	private final int type;
	private final String message;

	/**
	 * The type is stored unchecked, so values outside 0 to 2 pass through.
	 */
	public PlaybackEvent(PlaybackClient source, int type, String message)
	{
		super(source);
		this.type = type;
		this.message = message;
	}

	public int getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
