package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import java.net.URL;

/**
 * Filter looks for valid resource
 */
public interface ResourceURLFilter {

  /**
   * Check if the URL is acceptable.
   * @param url
   * @return true if URL is acceptable
   */
  boolean accept(URL url);
}
