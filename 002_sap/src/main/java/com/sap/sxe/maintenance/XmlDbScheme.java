/*
 * Converts a DatabaseConversion scheme to and from XML using DOM. readDatabaseProperties gets a
 * stream from open, parses it, and builds one TableConversion per table element and one
 * FieldConversion per field element inside it, adding each to its parent. writeDatabaseProperties
 * walks the tables and their fields the other way and writes the tree as indented UTF-8. attr and
 * setAttr work as a pair, so a null optional value is written as a missing attribute and read back
 * as null. Both public methods report failures as SXEException after tracing the cause.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.XMLUtil;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.SXEException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes a conversion scheme (a DatabaseConversion with its TableConversion and
 * FieldConversion entries) as XML:
 * <pre>
 * &lt;database id="..."&gt;
 *   &lt;table name="..." destination="..." engine="..." conversion="9" defaultFieldType="String" type="condition"&gt;
 *     &lt;field name="..." destination="..." inType="string" outType="unistring" default="" length="30" precision="0" null="false" key="true"/&gt;
 *   &lt;/table&gt;
 * &lt;/database&gt;
 * </pre>
 * An attribute that is absent stands for a null value.
 */
public class XmlDbScheme {

    /**
     * Traces the stack of each exception before it is wrapped, and of failures while closing
     * streams.
     */
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(XmlDbScheme.class);

    private static final String TAG_DATABASE = "database";
    private static final String TAG_TABLE = "table";
    private static final String TAG_FIELD = "field";

    /**
     * Reads a scheme. The name is looked up as a dataloader resource, then as a file, then as a
     * class-path resource under /data/.
     */
    public static DatabaseConversion readDatabaseProperties(String xmlFilename) throws SXEException {
        // Declared outside the try so the finally block can close the stream whichever step fails.
        InputStream is = null;
        try {
            is = open(xmlFilename);
            // open returns null when none of its three lookups finds the name.
            if (is == null) {
                throw new SXEException("Scheme file " + xmlFilename + " not found");
            }
            Document doc = XMLUtil.createXMLDocumentBuilder().parse(is);
            Element root = doc.getDocumentElement();
            // getAttribute returns "" for a missing id, so the database then gets an empty id
            // rather than null.
            DatabaseConversion database = new DatabaseConversion(root.getAttribute("id"));

            // Matches table elements at any depth below the root, in document order.
            NodeList tables = root.getElementsByTagName(TAG_TABLE);
            for (int i = 0; i < tables.getLength(); i++) {
                Element t = (Element) tables.item(i);
                // An absent type is passed on as "" rather than null, unlike the other optional
                // attributes.
                String type = attr(t, "type");
                // A missing name or destination becomes "". A missing or non-numeric conversion
                // makes parseInt throw NumberFormatException, which the generic catch reports as
                // SXEException.
                TableConversion table = new TableConversion(t.getAttribute("name"),
                        t.getAttribute("destination"), attr(t, "engine"),
                        Integer.parseInt(t.getAttribute("conversion")),
                        attr(t, "defaultFieldType"), attr(t, "defaultFieldValue"),
                        type == null ? "" : type);
                // The lookup is scoped to this table element, so each field is added only to the
                // table that contains it.
                NodeList fields = t.getElementsByTagName(TAG_FIELD);
                for (int j = 0; j < fields.getLength(); j++) {
                    Element f = (Element) fields.item(j);
                    // length and precision must be integers, like conversion. null and key are
                    // true only for "true" in any case; anything else, including a missing
                    // attribute, gives false.
                    FieldConversion field = new FieldConversion(f.getAttribute("name"),
                            f.getAttribute("destination"), f.getAttribute("inType"),
                            f.getAttribute("outType"), attr(f, "default"),
                            Integer.parseInt(f.getAttribute("length")),
                            Integer.parseInt(f.getAttribute("precision")),
                            Boolean.valueOf(f.getAttribute("null")).booleanValue(),
                            Boolean.valueOf(f.getAttribute("key")).booleanValue());
                    table.addField(field);
                }
                database.addTable(table);
            }
            return database;
        } catch (SXEException e) {
            throw e;
        } catch (Exception e) {
            m_location.traceThrowableT(500, "Exception Details", e);
            throw new SXEException("Cannot read scheme " + xmlFilename + ": " + e);
        } finally {
            // A failing close is only traced; it neither replaces the returned scheme nor the
            // exception already thrown.
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                m_location.traceThrowableT(500, "Exception Details", e);
            }
        }
    }

    /**
     * Writes a scheme. Backslashes in the name are taken as path separators, and missing
     * folders are created.
     */
    public static void writeDatabaseProperties(String xmlFilename, DatabaseConversion database) throws SXEException {
        OutputStream os = null;
        try {
            // The whole tree is built in memory first, so a null table aborts before the file is
            // opened or truncated.
            Document doc = XMLUtil.createXMLDocumentBuilder().newDocument();
            Element root = doc.createElement(TAG_DATABASE);
            root.setAttribute("id", database.getDatabaseID());
            doc.appendChild(root);

            Enumeration tables = database.getTables().elements();
            while (tables.hasMoreElements()) {
                TableConversion table = (TableConversion) tables.nextElement();
                if (table == null) {
                    throw new SXEException("A table of " + database.getDatabaseID() + " could not be built");
                }
                Element t = doc.createElement(TAG_TABLE);
                t.setAttribute("name", table.getName());
                t.setAttribute("destination", table.getDestinationName());
                // Optional values go through setAttr, so a null one is left out. conversion,
                // length, precision, null and key come from numbers and booleans and are always
                // written.
                setAttr(t, "engine", table.getEngine());
                t.setAttribute("conversion", String.valueOf(table.getConversion()));
                setAttr(t, "defaultFieldType", table.getDefaultFieldType());
                setAttr(t, "defaultFieldValue", table.getDefaultFieldValue());
                setAttr(t, "type", table.getType());
                root.appendChild(t);

                Vector fields = table.getFields();
                for (int i = 0; i < fields.size(); i++) {
                    FieldConversion field = (FieldConversion) fields.elementAt(i);
                    Element f = doc.createElement(TAG_FIELD);
                    f.setAttribute("name", field.getName());
                    f.setAttribute("destination", field.getDestinationName());
                    f.setAttribute("inType", field.getInType());
                    f.setAttribute("outType", field.getOutType());
                    setAttr(f, "default", field.getDefault());
                    f.setAttribute("length", String.valueOf(field.getLength()));
                    f.setAttribute("precision", String.valueOf(field.getPrecision()));
                    f.setAttribute("null", String.valueOf(field.getNullInfo()));
                    f.setAttribute("key", String.valueOf(field.getKeyInfo()));
                    t.appendChild(f);
                }
            }

            // For example, "data\\schemes\\x.xml" becomes "data/schemes/x.xml", whose parent
            // folder "data/schemes" is created below.
            File file = new File(xmlFilename.replace('\\', '/'));
            if (file.getParentFile() != null) {
                // getParentFile is null for a bare name, and the file then goes to the working
                // directory. The mkdirs result is not checked; a folder that cannot be created
                // shows up as an exception from FileOutputStream.
                file.getParentFile().mkdirs();
            }
            // Opening the stream replaces any existing content of the file.
            os = new FileOutputStream(file);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // Sets an indent width of two spaces for transformers that support this
            // processor-specific property.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(doc), new StreamResult(os));
        } catch (SXEException e) {
            throw e;
        } catch (Exception e) {
            m_location.traceThrowableT(500, "Exception Details", e);
            throw new SXEException("Cannot write scheme " + xmlFilename + ": " + e);
        } finally {
            try {
                if (os != null) os.close();
            } catch (Exception e) {
                m_location.traceThrowableT(500, "Exception Details", e);
            }
        }
    }

    /**
     * Lookup order: dataloader resource, but only when a base name is set; then a regular file
     * (directories are skipped); then the class path under /data/ with one leading slash removed,
     * so "/x.xml" and "x.xml" both map to "/data/x.xml". Returns null if all three fail, and the
     * caller must close the stream.
     */
    static InputStream open(String xmlFilename) throws Exception {
        InputStream is = null;
        if (StaticFileLocationHandler.getBaseName() != null) {
            is = StaticFileLocationHandler.getDataloaderResourceAsStream(xmlFilename);
        }
        if (is == null) {
            File file = new File(xmlFilename);
            if (file.isFile()) {
                is = new FileInputStream(file);
            }
        }
        if (is == null) {
            is = XmlDbScheme.class.getResourceAsStream(
                    "/data/" + (xmlFilename.startsWith("/") ? xmlFilename.substring(1) : xmlFilename));
        }
        return is;
    }

    /**
     * getAttribute gives "" both for a missing and for an empty attribute; hasAttribute separates
     * them, so an empty attribute yields "" and a missing one yields null.
     */
    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /**
     * Leaves the attribute out for null, which attr turns back into null on reading.
     */
    private static void setAttr(Element e, String name, String value) {
        if (value != null) {
            e.setAttribute(name, value);
        }
    }
}
