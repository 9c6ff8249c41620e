package com.sap.sxe.socket.client;

import com.sap.sxe.socket.shared.ServerConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Decodes a body in the format written by com.sap.sxe.socket.server.StringResponse:
 * <code>name=value&amp;name[index]=value&amp;...</code>, where '&amp;' inside a value is doubled and
 * a value equal to the announced SPC_NULL_STRING stands for null. Repeated plain names collect
 * all their values in order; indexed names are returned in index order.
 */
public class ParaRequest implements ServerResponse, ServerConstants
{
	private final String _query;
	// name -> values without index (in order of appearance) and indexed values (by index)
	private final LinkedHashMap _plain = new LinkedHashMap();
	private final LinkedHashMap _indexed = new LinkedHashMap();
	private final ArrayList _names = new ArrayList();

	/**
	 * A null body is taken as a body without parameters.
	 */
	public ParaRequest(String body)
	{
		_query = body;
		if (body == null)
		{
			return;
		}
		// The null marker starts out unset. Only parameters after the NULL_STRING_NAME entry can
		// become null, because equals(null) is false before then.
		String nullString = null;
		int len = body.length();
		int pos = 0;
		while (pos < len)
		{
			// a parameter ends at the first '&' that is not doubled
			StringBuffer para = new StringBuffer();
			while (pos < len)
			{
				char c = body.charAt(pos);
				if (c == '&')
				{
					// A doubled "&&" is a literal '&': "a=x&&y&b=1" gives a = "x&y" and b = "1".
					if (pos + 1 < len && body.charAt(pos + 1) == '&')
					{
						para.append('&');
						pos += 2;
						continue;
					}
					// Skips the single separator. A trailing '&' simply ends the body.
					pos++;
					break;
				}
				para.append(c);
				pos++;
			}
			String p = para.toString();
			// The split is at the first '=', so values may contain '='.
			int eq = p.indexOf('=');
			// Parts without '=', including empty ones from "&" at the start of the body, are
			// skipped.
			if (eq == -1)
			{
				continue;
			}
			String name = p.substring(0, eq);
			String value = p.substring(eq + 1);
			if (name.equals(NULL_STRING_NAME))
			{
				nullString = value;
				continue;
			}
			if (value.equals(nullString))
			{
				value = null;
			}
			int open = name.indexOf('[');
			// The open > 0 test keeps a name that starts with '[' plain. "v[2]=x" is stored under
			// "v" at index 2.
			if (open > 0 && name.endsWith("]"))
			{
				try
				{
					// Negative indexes such as "-1" parse and sort before 0. A non-numeric index
					// keeps "v[x]" as a plain name.
					Integer index = Integer.valueOf(name.substring(open + 1, name.length() - 1));
					name = name.substring(0, open);
					TreeMap values = (TreeMap) _indexed.get(name);
					if (values == null)
					{
						values = new TreeMap();
						_indexed.put(name, values);
					}
					// A repeated index keeps the later value.
					values.put(index, value);
					_addName(name);
					continue;
				}
				catch (NumberFormatException e)
				{
					// not an index: keep the brackets as part of the name
				}
			}
			ArrayList values = (ArrayList) _plain.get(name);
			if (values == null)
			{
				values = new ArrayList();
				_plain.put(name, values);
			}
			values.add(value);
			_addName(name);
		}
	}

	/**
	 * Names keep the order of first appearance. The contains check is linear in the number of
	 * names.
	 */
	private void _addName(String name)
	{
		if (!_names.contains(name))
		{
			_names.add(name);
		}
	}

	public String getQueryString()
	{
		return _query;
	}

	/**
	 * Plain values come first, then indexed values in ascending index. Entries may be null where
	 * the null marker was sent.
	 */
	public String[] getParameterValues(String name)
	{
		ArrayList plain = (ArrayList) _plain.get(name);
		TreeMap indexed = (TreeMap) _indexed.get(name);
		if (plain == null && indexed == null)
		{
			return null;
		}
		ArrayList all = new ArrayList();
		if (plain != null)
		{
			all.addAll(plain);
		}
		if (indexed != null)
		{
			all.addAll(indexed.values());
		}
		return (String[]) all.toArray(new String[all.size()]);
	}

	public String[] getParameterValues(String name, String[] defaultValue)
	{
		String[] values = getParameterValues(name);
		return values != null ? values : defaultValue;
	}

	public String getParameterValue(String name)
	{
		String[] values = getParameterValues(name);
		// The first value may itself be null, in which case the variant with a default returns
		// defVal.
		return values != null ? values[0] : null;
	}

	public String getParameterValue(String name, String defVal)
	{
		String value = getParameterValue(name);
		return value != null ? value : defVal;
	}

	public Enumeration getParametersEnum()
	{
		return Collections.enumeration(_names);
	}

	public String[] getParameters()
	{
		return (String[]) _names.toArray(new String[_names.size()]);
	}

	public Iterator getParametersIterator()
	{
		return _names.iterator();
	}
}
