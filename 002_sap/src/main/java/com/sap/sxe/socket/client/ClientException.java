package com.sap.sxe.socket.client;

import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.util.err.ErrorResource;

import java.util.ArrayList;

/**
 * Carries either a literal message and error number, or a resource key with placeholders that is
 * resolved when the message is read. Both kinds keep a code that decides recoverability.
 */
public class ClientException extends Exception implements ErrorCodes
{
	private String _code;
	private String _message;
	private int _number;
	private String key;
	private ArrayList placeHolders;
	private Exception orgEx;

	public ClientException(String code, String message)
	{
		this (code, message, -1);
	}

	public ClientException(String code, String message, int number)
	{
		super ("Server error: " + code + " (" + message + ")");
		_code = code;
		_message = message;
		_number = number;
	}

	/**
	 *  @param key			used to lookup the exception message in the properties file
	 *  @param placeHolders	values to be inserted into the exception message
	 */	
	public ClientException(String code, String key, ArrayList placeHolders,
	                       Exception ex)
	{
		_code = code;
		_number = -1;
		this.key = key;
		this.orgEx = ex;
		this.placeHolders = placeHolders;
	}
	/**
	 *  @return  the exception code as defined in the &lt;HEAD&gt; element
	 */
	public String getCode()
	{
		return _code;
	}

	/**
	 *  @return  key used to lookup the exception message in the properties file
	 */
	public String getKey()
	{
		return key;
	}

	/**
	 *  @return  values to be inserted into the exception message
	 */
	public ArrayList getPlaceHolders()
	{
		return placeHolders;
	}

	/**
	 *  @return  error number as defined in the &lt;HEAD&gt; element,
	 *           -1 if none was defined.
	 */
	public int getErrorNumber()
	{
		return _number;
	}

	/**
	 *  @return  error message of the exception, possibly localized
	 */
	public String getMessage()
	{
		// A key whose lookup gives null or empty falls back to the literal message, which is null
		// for keys built through the four-argument constructor.
		if (key != null && key.length() != 0)
		{
			ErrorResource.getInstance();
			String errorMsg = ErrorResource.getString(key, placeHolders);
			if (errorMsg != null && errorMsg.length() != 0)
			{
				return errorMsg;
			}
		}

		return _message;

	}

	/**
	 *  @return  If a exception causes the ClientException, it is stored here.
	 */
	public Exception getOriginalException()
	{
		return orgEx;
	}

	/**
	 * Codes 501, 200 and 410 count as recoverable. Every other code, including unknown ones, does
	 * not. A null code throws NullPointerException.
	 */
	public boolean isRecoverable()
	{
		if (_code.equals("501"))
		{
			return true;
		}
		if (_code.equals("500"))
		{
			return false;
		}
		if (_code.equals("200"))
		{
			return true;
		}
		if (_code.equals("404"))
		{
			return false;
		}
		if (_code.equals("410"))
		{
			return true;
		}
		if (_code.equals("400"))
		{
			return false;
		}
		return false;
	}

}  // class ClientException
