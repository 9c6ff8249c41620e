package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.controller.Client;

/**
 * A generic request.
 *
 */
public abstract class Request {
  // some objects which can be requested
  public static final String CUSTOMIZING = "CUSTOMIZING";
  /**
   * These constants serve as object names and compound-object names; the materials constant reads
   * "MATERIAL", not the field name.
   */
  public static final String CONDITIONS = "CONDITIONS";
  public static final String MATERIALS = "MATERIAL";
  public static final String DICTIONNARY = "DICTIONNARY";
  public static final String CONFIGURATION = "CONFIGURATION";
  /**
   * The client which is under charge of fulfilling a request.
   */
  protected Client trigger = null;
  /**
   * A recognizable name of the object to be requested.
   */
  protected String objectname="";
  /**
   * Translates partial extracts to compound objects.
   * Used in animation.
   */
  protected String partOf="";
  /**
   * Return the object's name.
   */
  public String getObjectname() {
    // Set by init() during construction, but subclasses may overwrite it later, for example while
    // reading a filter file.
    return objectname;
  }
  /**
   * Return the master object name.
   */
  public String getPartOf() {
    // Groups several requests under one compound object for animation.
    return partOf;
  }
  /**
   * Perform an initialization on the subclass.
   * That step must be done after the constructor because it regards class variables.
   */
  public abstract void init();
  /**
   * Constructor calls init() to perform subclass initializations.
   */
  public Request() {
    // init() runs in the superclass constructor before subclass field initialisers, so it must not
    // rely on subclass instance fields; values it assigns to fields declared here survive.
    init();
  }
  /**
   * Describe this request by a text.
   */
  public abstract String getDescription();
  /**
   * Define the request.
   * @param pTrigger - the handler receiving the requested tables, ranges and relations
   */
  public abstract boolean getRequests(RequestHandler pTrigger);
}
