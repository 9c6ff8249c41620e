package com.sap.sxe.util.xml;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class encapsulates information about which components
 * are to be included in a Bug report, and provides access
 * to entities which are available to produce a report.
 * The constructor of this class must be offered the current parent
 * frame. This frame can be used to show a user progress and errors if
 * the report generation takes longer and no mechanism for informing
 * the user is available.
 *
 * The actual report is organized as a stream XML documents.
 * There is a top level element <I>ipc_bug_report</I>. Each component
 * defines a tag indicating the name of the entity, e.g.
 * <I>description</I> for natural text description blocks or
 * <I>log</I> for logging information, and the content of such
 * an entitiy has to be provided to the tag. Usually this is done
 * by setting parts of the report which are not yet available to a new
 * value, or by adding a new entity, which is then automatically
 * added to the report. In both cases a logically adjacent method
 * in the parent object knows how to create a content for the report.
 * When attempting to generate the report, report entities not having
 * a value yet are assigned a content by calling the associated method.
 * Setting a report tag which is not associated with any method is allowed,
 * but no further content than this is generated. At any time
 * a copy of a BugReporter can be fed with further report information,
 * e.g. by letting sub components add their specific report information.
 * A typical usage is shown in the following:
 * <PRE>
 *    BugReporter rep = ...;  // the parent object
 *    rep.addReporter(subcomponent1.getBugReporter());
 *    rep.addReporter(subcomponent2.getBugReporter());
 *    rep.generateReport();
 *    rep.showReport();  // or use a BugReporterUI..
 * </PRE>
 *
 * What exactly will be included in the report can be specified at runtime
 * by overwriting the <I>getXXX()</I> methods, which are associated with
 * the tags by the <I>addComponent()</I> method. Especially the element
 * <I>description</I> is intended to be generated from the user interface
 * realtime in a specific application.
 *
 */

public class BugReporter {

  private static final String descriptionId="description";
  private static final String descriptionMethod="getDescription";

  /* A frame calling this object */
  protected JFrame _parent;
  /* Mapping from Ids to their current XML report value */
  protected Hashtable _envData;
  /* List of ReportComponents currently in the report */
  protected Vector _components;
  /**
   * Create a new Bug reporter
   * @param parent the parent frame
   */
  public BugReporter(JFrame parent) {
    _parent=parent;
    _envData=new Hashtable();
    _components=new Vector();
    // Every reporter starts with the description component, filled by getDescription() unless set
    // by setData().
    addComponent(descriptionId,descriptionMethod);
  }
/**
 * Get an enumeration of all ids of this bug reporter
 * @return The enumeration of ids
 */
  public Enumeration getAvailableIds() {
    return new IDEnumeration(_components.elements());
  }
/**
 * Set a component to a specified value (overwrite old one)
 * @param id the desired component id to be set
 * @param data the new value which is legal xml content
 */
  public void setData(String id,String data) {
    _envData.put(id,data);
  }
  public JFrame getParentFrame() {
    return _parent;
  }
/**
 * generate missing rest of this report, i.e.
 * set all components which have no value yet
 * by calling the corresponding element method.
 */
  public void generateReport() {
    // Only components without data are filled, so values set through setData() or copied by
    // addReporter() are never overwritten.
    for (Enumeration e=_components.elements();e.hasMoreElements();) {
      ReportComponent c = (ReportComponent)e.nextElement();
      Object data = _envData.get(c.id);
      if (data == null) {
        try {
          String methodName = c.method;
          Class cl = this.getClass();
          // Looked up on the runtime class, so methods of subclasses can serve; only public
          // no-argument methods are found by getMethod.
          Method method = cl.getMethod(methodName,new Class[] {});
          String methodResult = (String)method.invoke(this,new Object[] {});
          // A null result leaves the entry empty, so the tag is printed with no content.
          if (methodResult != null) _envData.put(c.id,methodResult);
        }catch(Exception ex) {
          // Any failure, including a missing method or a non-String result, is written into the
          // report as text instead of being thrown.
          _envData.put(c.id,"Couldn't produce "+c.id+": "+ex.toString());
        }
      }
    }
  }
/**
 * print the report to system output
 */
  public void showReport() {
    System.out.println(toString());
  }
/**
 * generate a String representation of this report. This might be
 * expensive for large report data.
 */
  public String toString() {
    // Initial capacity only; the buffer grows if the report is larger.
    StringBuffer result=new StringBuffer(50000);  // good size for a reasonable report
    result.append("<ipc_bug_report>\n");
    for (Enumeration e=_components.elements();e.hasMoreElements();) {
      ReportComponent c = (ReportComponent)e.nextElement();
      String data = (String)_envData.get(c.id);
      result.append("<"+c.id+">\n");
      // Data is appended raw; it must already be legal XML content, as setData requires.
      if (data != null) result.append(data);
      result.append("\n</"+c.id+">\n");
    }
    result.append("</ipc_bug_report>\n");
    return result.toString();
  }
/**
 * converts a String which possibly contains XML reserved
 * strings into one where these have been replaced
 * @param data the data to be converted
 * @return the input <I>data</I> with all XML reserved characters replaced
 */
  protected String toXML(String data) {
    // Doubled capacity leaves room for entity expansions; data must not be null.
    StringBuffer buffer = new StringBuffer(data.length()*2);
    char[] d = data.toCharArray();
    for (char element : d) {
      if (element=='<') {
        buffer.append("&lt;");
      }else if (element=='>') {
        buffer.append("&gt;");
      }else if (element=='&') {
        buffer.append("&amp;");
      }else if(element=='"') {
        // A double quote is written as-is, not as an entity.
        buffer.append("\"");
      }else buffer.append(element);
    }
    // Runs after the reserved-character pass, so the '&' of the umlaut entities is not escaped
    // again.
    return XMLUmlautConverter.convert(buffer.substring(0));
  }
/**
 * gets a String representation of the given property file
 * (as a file)
 * @param propertyFile the name of the property file in the CLASSPATH
 * @return a String representation of the property file
 */
  protected String getPropertiesAsXML(String propertyFile) {
    StringBuffer result = new StringBuffer();
    BufferedReader reader = null;
    String message = null;
    try {
      InputStream file =
        StaticFileLocationHandler.getDataloaderResourceAsStream(propertyFile);
      reader = new BufferedReader(new InputStreamReader(file));
      // Wraps each line of the file in <line>, with each value escaped through toXML.
      result.append("< file>");
      for(String line = reader.readLine();
          line != null; line = reader.readLine()) {
        result.append("<line>");
        result.append(toXML(line));
        result.append("</line>");
        result.append("\n");
      }
      result.append("< /file>");
      message = result.toString();
    } catch ( Exception ex) {
      // Any failure, including a null stream from the lookup, gives this message in place of
      // partial content.
      message = "Property File " + propertyFile +
      " is malformed or not in the CLASSPATH!";
    } finally {
      try {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (IOException e) {
        // A close failure is reported only when nothing was produced before.
        if (message == null)
        {
          message = e.toString();
        }
      }
    }
    return message;
  }

/**
 * add a new component to the report. The completion method
 * of it is used when the final report is created.
 * @param id the tag of the element
 * @param method the name of the method for element completion
 */
  protected void addComponent(String id,String method) {
    // Ids are unique: a second add with an existing id is ignored, keeping the first method.
    if (findComponent(id) == -1) _components.addElement(
        new ReportComponent(id,method));
  }
/**
 * add a collection of new components by using a
 * method name in this BugReporter object as reference method
 * for each component.
 * @param ids the possible names for the new components
 * @param methods the methods that determine the new contents
 * calling <I>methods[i]</I> determines the content for the
 * component tag <I>ids[i]</I>
 */
  protected void addComponents(String [] ids, String [] methods) {
    // Mismatched array lengths add nothing at all.
    if (ids.length == methods.length) {
      for (int i=0;i<ids.length;i++) addComponent(ids[i],methods[i]);
    }
  }
/**
 * removes a component from the report if it exists
 * @param id the id of the component to be removed
 */
  protected void removeComponent(String id) {
    for (Enumeration e=_components.elements();e.hasMoreElements();) {
      ReportComponent curr = (ReportComponent)e.nextElement();
      if (curr.id.equals(id)) {
        // Only the first match is removed; break avoids going on with an enumeration over a
        // changed Vector. The data for the id stays in _envData.
        _components.removeElement(curr);
        break;
      }
    }
  }
/**
 * search for a given component in this reporter
 * @param id the ID to be searched for
 * @return the index of the component (enumeration)
 */
  protected int findComponent(String id) {
    int i=0;
    for (Enumeration e=_components.elements();e.hasMoreElements();) {
      ReportComponent c = (ReportComponent)e.nextElement();
      if (c.id.equals(id)) return i;
      else i++;
    }
    return -1;  // not found
  }

/**
 * transfers the BugReporter <I>r</I> to this one, i.e. add's
 * all missing report components to this reporter and copies
 * the contents of <I>r</I>, overwriting existing ones.
 * @param r the reporter to be transfered
 */
  public void addReporter(BugReporter r) {
    for (Enumeration e=r._components.elements();e.hasMoreElements();) {
      ReportComponent c = (ReportComponent)e.nextElement();
      // The ReportComponent objects are shared with r, not copied.
      if (findComponent(c.id) == -1) _components.addElement(c);
    }
    for (Enumeration keyEnum = r._envData.keys();keyEnum.hasMoreElements();) {
      Object key = keyEnum.nextElement();
      Object data = r._envData.get(key);
      // Data from r overwrites existing values for the same id, including ids whose component was
      // already present.
      _envData.put(key,data);
    }
  }
/**
 * Gets a short natural language text describing
 * what the user was trying to do, what results he got and what
 * he would have expected as a result of the application.
 * (This implementation gets a skeleton for that test)
 * @return a natural language report form for a bug
 */
  public String getDescription() {
    String s="<bug_type>Exception, Crash, or unexpected behavior?</bug_type>\n"
            +"<steps><step>First step from start to problem</step>\n"
            +"       <step>Second step...</step>\n"
            +"</steps>\n"
            +"<expected_result>What did you expect IPC to do?</expected_result>\n"
            +"<actual_result>What did IPC do instead?</actual_result>";
    return s;
  }
}
