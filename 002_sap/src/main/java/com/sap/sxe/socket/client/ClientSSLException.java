package com.sap.sxe.socket.client;

import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.util.err.ErrorResource;

import java.util.ArrayList;

/**
 * Mirrors ClientException for SSL failures, with the same codes, message lookup and recoverability
 * rules.
 */
public class ClientSSLException extends Exception implements ErrorCodes {
  private String _code;
  private String _message;
  private int _number;
  private String key;
  private ArrayList placeHolders;
  private Exception orgEx;

  public ClientSSLException(String code, String message) {
    this(code, message, -1);
  }

  public ClientSSLException(String code, String message, int number) {
    super("Server error: " + code + " (" + message + ")");
    _code = code;
    _message = message;
    _number = number;
  }

  /**
   * @param key            used to lookup the exception message in the properties file
   * @param placeHolders  values to be inserted into the exception message
   */
  public ClientSSLException(String code, String key, ArrayList placeHolders, Exception ex) {
    this._code = code;
    this.key = key;
    this.orgEx = ex;
    this.placeHolders = placeHolders;
  }

  /**
   * @return  the exception code as defined in the &lt;HEAD&gt; element
   */
  public String getCode() {
    return _code;
  }

  /**
   * @return  key used to lookup the exception message in the properties file
   */
  public String getKey() {
    return key;
  }

  /**
   * @return  values to be inserted into the exception message
   */
  public ArrayList getPlaceHolders() {
    return placeHolders;
  }

  /**
   * @return  error number as defined in the &lt;HEAD&gt; element,
   *          -1 if none was defined.
   */
  public int getErrorNumber() {
    return _number;
  }

  /**
   * @return  error message of the exception, possibly localized
   */
  public String getMessage() {
    // Unlike ClientException, this returns the lookup result as is, even when null or empty, and
    // never falls back to the literal message.
    if ((key != null) && (key.length() != 0)) {
      ErrorResource.getInstance();
      return ErrorResource.getString(key, placeHolders);
    }
    return _message;
  }

  /**
   * @return  If a exception causes the ClientSSLException, it is stored here.
   */
  public Exception getOriginalException() {
    return orgEx;
  }

  /**
   * Recoverable only for 501, 200 and 410. A null code throws NullPointerException.
   */
  public boolean isRecoverable() {
    if (_code.equals("501")) {
      return true;
    } else if (_code.equals("500")) {
      return false;
    } else if (_code.equals("200")) {
      return true;
    } else if (_code.equals("404")) {
      return false;
    } else if (_code.equals("410")) {
      return true;
    } else if (_code.equals("400")) {
      return false;
    } else {
      return false;
    }
  }

}  // class ClientSSLException
