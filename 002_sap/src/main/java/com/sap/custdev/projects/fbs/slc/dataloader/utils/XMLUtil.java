/*
 * Builds a new DOM parser on each call, from a new factory configured the same way each time, so
 * callers never share parser state.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * XML helpers.
 */
public final class XMLUtil {

  private XMLUtil() {
  }

  /**
   * Returns a non-validating document builder that resolves no external entities.
   */
  public static DocumentBuilder createXMLDocumentBuilder() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(false);
      // Turning off both kinds of external entity keeps a parsed file from pulling in content from
      // outside the document.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // setFeature throws this when the parser implementation lacks a feature. Wrapping it
      // unchecked spares callers a catch.
      throw new IllegalStateException(e);
    }
  }
}
