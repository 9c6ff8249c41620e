package com.sap.sxe.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Selection ranges of one attribute (interim result of the optimizer): single values and
 * intervals, each including or excluding. An interval bound that is "" is open, so an interval
 * with only a lower bound means "&gt;= low" and one with only an upper bound "&lt;= up".
 */
public class Ranges implements Serializable
{
    /**
     * The attribute name is put between the caller's quotes in every term of the condition.
     */
    private String attributeName;
    private List<String> includingValues = new ArrayList<String>();
    private List<String> excludingValues = new ArrayList<String>();
    /**
     * Each interval is a two-element array {low, up}; a bound that is null or "" counts as open.
     */
    private List<String[]> includingIntervals = new ArrayList<String[]>();
    private List<String[]> excludingIntervals = new ArrayList<String[]>();

    public Ranges(String attributeName)
    {
        this.attributeName = attributeName;
    }

    public void addIncludingValue(String value)
    {
        includingValues.add(value);
    }

    public void addExcludingValue(String value)
    {
        excludingValues.add(value);
    }

    public void addIncludingInterval(String low, String up)
    {
        includingIntervals.add(new String[] { low, up });
    }

    public void addExcludingInterval(String low, String up)
    {
        excludingIntervals.add(new String[] { low, up });
    }

    public String getAttributeName()
    {
        return attributeName;
    }

    public int getIncludingValuesCount()
    {
        return includingValues.size();
    }

    public int getExcludingValuesCount()
    {
        return excludingValues.size();
    }

    public int getIncludingIntervalsCount()
    {
        return includingIntervals.size();
    }

    public int getExcludingIntervalsCount()
    {
        return excludingIntervals.size();
    }

    public String getIncludingValueAt(int i)
    {
        return includingValues.get(i);
    }

    public String getExcludingValueAt(int i)
    {
        return excludingValues.get(i);
    }

    public String getIncludingIntervalLowAt(int i)
    {
        return includingIntervals.get(i)[0];
    }

    public String getIncludingIntervalUpAt(int i)
    {
        return includingIntervals.get(i)[1];
    }

    public String getExcludingIntervalLowAt(int i)
    {
        return excludingIntervals.get(i)[0];
    }

    public String getExcludingIntervalUpAt(int i)
    {
        return excludingIntervals.get(i)[1];
    }

    /**
     * The ranges as an SQL condition, e.g. ( A = 'x' OR A BETWEEN 'a' AND 'c' ) AND NOT ( A = 'b' ).
     *
     * @param nameStart quote put before the attribute name
     * @param nameEnd quote put after the attribute name
     * @return the condition, or "" when there are no ranges
     */
    public String getSQLCondition(String nameStart, String nameEnd)
    {
        // Without a parameter list every value is written into the text as a quoted literal.
        return getSQLCondition(nameStart, nameEnd, null);
    }

    /**
     * @param parameters if not null, the values are added to it in order and the condition holds
     *            ? in their place
     */
    public String getSQLCondition(String nameStart, String nameEnd, List<String> parameters)
    {
        String name = nameStart + attributeName + nameEnd;
        // The including terms are built before the excluding ones, so the parameter values come in
        // marker order. Including x and the interval a to c, and excluding b, gives the list x, a,
        // c, b.
        String including = disjunction(name, includingValues, includingIntervals, parameters);
        String excluding = disjunction(name, excludingValues, excludingIntervals, parameters);
        // An empty part is left out, so no ranges at all give "" and only exclusions give "NOT (
        // ... )".
        if (excluding.length() == 0)
        {
            return including;
        }
        if (including.length() == 0)
        {
            return "NOT " + excluding;
        }
        return including + " AND NOT " + excluding;
    }

    private static String disjunction(String name, List<String> values, List<String[]> intervals,
                                      List<String> parameters)
    {
        StringBuffer sb = new StringBuffer();
        // Within each group the single values come before the intervals, which fixes the order of
        // the markers.
        for (String value : values)
        {
            // An empty buffer marks the first term, which opens the parenthesis; later terms are
            // joined with OR.
            sb.append(sb.length() == 0 ? "( " : " OR ").append(name).append(" = ").append(literal(value, parameters));
        }
        for (String[] interval : intervals)
        {
            sb.append(sb.length() == 0 ? "( " : " OR ");
            boolean hasLow = interval[0] != null && interval[0].length() > 0;
            boolean hasUp = interval[1] != null && interval[1].length() > 0;
            // Two bounds give BETWEEN, which includes both ends; a single bound gives >= or <=.
            if (hasLow && hasUp)
            {
                sb.append(name).append(" BETWEEN ").append(literal(interval[0], parameters)).append(" AND ").append(literal(interval[1], parameters));
            }
            else if (hasLow)
            {
                sb.append(name).append(" >= ").append(literal(interval[0], parameters));
            }
            else
            {
                sb.append(name).append(" <= ").append(literal(interval[1], parameters));
            }
        }
        // The closing parenthesis is added only when at least one term was written.
        return sb.length() == 0 ? "" : sb.append(" )").toString();
    }

    private static String literal(String value, List<String> parameters)
    {
        // With a list the value is kept for binding and only a marker goes into the text.
        if (parameters != null)
        {
            parameters.add(value);
            return "?";
        }
        // Single quotes are doubled, so O'Neil becomes 'O''Neil'.
        return "'" + value.replace("'", "''") + "'";
    }
}
