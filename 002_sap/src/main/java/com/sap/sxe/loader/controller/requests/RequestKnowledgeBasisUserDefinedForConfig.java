/*
 * Knowledge-base filter request in configuration mode, targeting COMM_CFGKB under CONFIGURATION.
 */
package com.sap.sxe.loader.controller.requests;

public class RequestKnowledgeBasisUserDefinedForConfig extends RequestKnowledgeBasisUserDefined {
    public RequestKnowledgeBasisUserDefinedForConfig() {
        this.setCfgMode(true);
    }
}
