package com.sap.sxe.util.xml;

/**
 * This class encapsulates information about a report component,
 * i.e. element, in an XML bug report. For that purpose the class
 * defines an XML tag which is used to reference the element and
 * a method name which allows to
 * get a value of the element. The class and the associated
 * BugReporter is implemented in a way that on request a report
 * behaves while printed as follows:
 * <I>ipc_bug_report</I> root element around componentes like
 * <PRE>
 * &lt;my_tag_1&gt;my_tag_1_data&lt;/my_tag_1&gt;
 * &lt;my_tag_2&gt;my_tag_2_data&lt;/my_tag_2&gt;
 * ...
 * </PRE>
 *
 * @see BugReporter
 */
  class ReportComponent {
    /** the tag of the report element */
    public String id;
    /** The name of the method which provides the contents of this component */
    public String method;
    /**
     * Fields are public and mutable; BugReporter reads id and method directly, and ids are
     * compared with equals().
     */
    public ReportComponent(String id,String method) {
      this.id=id;
      this.method=method;
    }
  }
