package com.sap.sxe.loader.scheduler;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.constants.SchedulerConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The download schedule of one data loader, kept in a SchedulerParameters element:
 *
 * <pre>
 * &lt;SchedulerParameters&gt;
 *   &lt;TaskList&gt;                       one per group of requests
 *     &lt;GroupName&gt;CONDITIONS&lt;/GroupName&gt;
 *     &lt;Task&gt;
 *       &lt;TaskName/&gt; &lt;StartDate/&gt; &lt;StartTime/&gt; &lt;Frequency/&gt; &lt;StopDate/&gt; &lt;StopTime/&gt;
 *       &lt;Active/&gt; &lt;Exclusive/&gt; &lt;LastResult/&gt; &lt;LastTime/&gt; &lt;RequestClass/&gt;
 *     &lt;/Task&gt;
 *   &lt;/TaskList&gt;
 * &lt;/SchedulerParameters&gt;
 * </pre>
 *
 * Values: Active "true"/"false"; StartDate in US English DateFormat.LONG; StartTime "HH:MM";
 * Frequency an index into the scheduler's hour table; LastTime milliseconds since 1970; LastResult
 * one of the SCHEDULE_* codes. The tasks, counted group after group, are in the order of the
 * download's request list. Getters return "" for a group or task that does not exist.
 */
public class SchedulerInfo implements SchedulerConstants
{

	private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(SchedulerInfo.class);

	/**
	 * The field constants below are positions in this array. STOP_DATE, STOP_TIME and EXCLUSIVE
	 * have no constant and are only carried through. Reordering FIELDS requires moving the
	 * constants too.
	 */
	private static final String[] FIELDS = { XML_TAG_TASK_NAME, XML_TAG_START_DATE, XML_TAG_START_TIME,
			XML_TAG_FREQUENCY, XML_TAG_STOP_DATE, XML_TAG_STOP_TIME, XML_TAG_TASK_ACTIVE, XML_TAG_EXCLUSIVE,
			XML_TAG_LAST_RESULT, XML_TAG_LAST_TIME, XML_TAG_REQUEST_CLASS };

	private static final int START_DATE = 1;
	private static final int START_TIME = 2;
	private static final int FREQUENCY = 3;
	private static final int ACTIVE = 6;
	private static final int LAST_RESULT = 8;
	private static final int LAST_TIME = 9;
	private static final int REQUEST_CLASS = 10;

	private final Node schedulerParameters;

	/**
	 * Per group, the field values of its tasks: groups.get(group).get(task)[field].
	 */
	private final Vector<Vector<String[]>> groups = new Vector<Vector<String[]>>();

	/**
	 * Reads the schedule from a SchedulerParameters element.
	 */
	public SchedulerInfo(Node schedulerParameters)
	{
		this.schedulerParameters = schedulerParameters;
		// The node must be an Element, or read throws ClassCastException.
		read();
	}

	/**
	 * Reads the schedule from the template file, a dataloader resource. The element is imported
	 * into ownerDocument when one is given. Without the file the schedule is empty.
	 */
	public SchedulerInfo(String templateFileName, Document ownerDocument)
	{
		Node node = null;
		// A missing resource gives null here, which leads to the warning and an empty
		// SchedulerParameters element below.
		InputStream in = StaticFileLocationHandler.getDataloaderResourceAsStream(templateFileName);
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			// External entities are not resolved. If the parser does not support these features,
			// setFeature throws, and that ends in the IllegalStateException below.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document template = null;
			if (in != null)
			{
				template = builder.parse(in);
				// This searches all descendants and takes the first match in document order.
				NodeList list = template.getElementsByTagName(XML_TAG_SCHEDULER_PARAMETERS);
				if (list.getLength() > 0)
				{
					node = list.item(0);
				}
			}
			else
			{
				LOCATION.warningT("schedule template " + templateFileName + " not found, schedule is empty");
			}
			// The node is null both when the file is missing and when it has no
			// SchedulerParameters element.
			if (node == null)
			{
				template = builder.newDocument();
				node = template.createElement(XML_TAG_SCHEDULER_PARAMETERS);
				template.appendChild(node);
			}
			if (ownerDocument != null)
			{
				// importNode makes a deep copy owned by ownerDocument but does not attach it; the
				// caller has to insert it.
				node = ownerDocument.importNode(node, true);
			}
		}
		catch (Exception e)
		{
			LOCATION.traceThrowableT(500, "cannot read schedule template " + templateFileName, e);
			// Every read failure becomes unchecked. The stream is still closed in the finally
			// block.
			throw new IllegalStateException("cannot read schedule template " + templateFileName, e);
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (Exception e)
			{
				// A failing close is only logged and does not hide the outcome above.
				LOCATION.catching(e);
			}
		}
		this.schedulerParameters = node;
		read();
	}

	private void read()
	{
		// getElementsByTagName matches at any depth, so nested TaskList or Task elements are
		// counted as well.
		NodeList taskLists = ((Element) schedulerParameters).getElementsByTagName(XML_TAG_TASK_LIST);
		for (int g = 0; g < taskLists.getLength(); g++)
		{
			Vector<String[]> tasks = new Vector<String[]>();
			NodeList taskNodes = ((Element) taskLists.item(g)).getElementsByTagName(XML_TAG_TASK);
			for (int t = 0; t < taskNodes.getLength(); t++)
			{
				Element task = (Element) taskNodes.item(t);
				String[] values = new String[FIELDS.length];
				for (int f = 0; f < FIELDS.length; f++)
				{
					// Only direct children are searched, and the first match is used. A missing
					// field reads as "", and text is trimmed.
					Element field = child(task, FIELDS[f]);
					values[f] = field == null ? "" : field.getTextContent().trim();
				}
				tasks.add(values);
			}
			groups.add(tasks);
		}
	}

	private static Element child(Element parent, String name)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name))
			{
				return (Element) n;
			}
		}
		return null;
	}

	public int getNumberOfGroups()
	{
		return groups.size();
	}

	public int getNumberOfTasks(int group)
	{
		// An out-of-range group counts as having no tasks, so get returns "" and set does nothing,
		// with no exception.
		return group >= 0 && group < groups.size() ? groups.get(group).size() : 0;
	}

	private String get(int group, int task, int field)
	{
		if (task < 0 || task >= getNumberOfTasks(group))
		{
			return "";
		}
		return groups.get(group).get(task)[field];
	}

	private void set(int group, int task, int field, String value)
	{
		if (task >= 0 && task < getNumberOfTasks(group))
		{
			groups.get(group).get(task)[field] = value;
		}
	}

	public String getActive(int group, int task)
	{
		return get(group, task, ACTIVE);
	}

	public String getStartDate(int group, int task)
	{
		return get(group, task, START_DATE);
	}

	public String getStartTime(int group, int task)
	{
		return get(group, task, START_TIME);
	}

	public String getFrequency(int group, int task)
	{
		return get(group, task, FREQUENCY);
	}

	public String getLastTime(int group, int task)
	{
		return get(group, task, LAST_TIME);
	}

	public String getLastResult(int group, int task)
	{
		return get(group, task, LAST_RESULT);
	}

	public String getRequestClass(int group, int task)
	{
		return get(group, task, REQUEST_CLASS);
	}

	public void setLastTime(int group, int task, String lastTime)
	{
		set(group, task, LAST_TIME, lastTime);
	}

	public void setLastResult(int group, int task, String lastResult)
	{
		set(group, task, LAST_RESULT, lastResult);
	}

	/**
	 * The group of the task at position requestIndex, counting the tasks group after group; -1
	 * past the last task.
	 */
	public int getGroupNumber(int requestIndex)
	{
		// Tasks are counted group after group. With groups of 2 and 3 tasks, index 3 is group 1,
		// task 1, and index 5 gives -1. A negative index gives group 0 and a negative task number.
		int index = requestIndex;
		for (int g = 0; g < groups.size(); g++)
		{
			if (index < groups.get(g).size())
			{
				return g;
			}
			index -= groups.get(g).size();
		}
		return -1;
	}

	/**
	 * The position within its group of the task at position requestIndex; -1 past the last task.
	 */
	public int getTaskNumber(int requestIndex)
	{
		int index = requestIndex;
		for (int g = 0; g < groups.size(); g++)
		{
			if (index < groups.get(g).size())
			{
				return index;
			}
			index -= groups.get(g).size();
		}
		return -1;
	}

	/**
	 * Writes the values back into the SchedulerParameters element.
	 */
	public void setData()
	{
		// New field elements must come from the element's own document, which is ownerDocument
		// after an import.
		Document doc = schedulerParameters.getOwnerDocument();
		NodeList taskLists = ((Element) schedulerParameters).getElementsByTagName(XML_TAG_TASK_LIST);
		// Groups and tasks are matched to the element by position; extra elements or values on
		// either side are left untouched.
		for (int g = 0; g < taskLists.getLength() && g < groups.size(); g++)
		{
			NodeList taskNodes = ((Element) taskLists.item(g)).getElementsByTagName(XML_TAG_TASK);
			for (int t = 0; t < taskNodes.getLength() && t < groups.get(g).size(); t++)
			{
				Element task = (Element) taskNodes.item(t);
				String[] values = groups.get(g).get(t);
				for (int f = 0; f < FIELDS.length; f++)
				{
					// A missing field element is created at the end of the task, so every field is
					// written, including empty values.
					Element field = child(task, FIELDS[f]);
					if (field == null)
					{
						field = doc.createElement(FIELDS[f]);
						task.appendChild(field);
					}
					// This replaces the element's content with one text node. Values were trimmed
					// on read, so surrounding whitespace is lost.
					field.setTextContent(values[f]);
				}
			}
		}
	}

	public Node getSchedulerParametersNode()
	{
		return schedulerParameters;
	}
}
