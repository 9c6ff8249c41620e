/*
 * Loads key/value settings from named resources, keeps one shared manager per resource path, and
 * reloads a manager when its backing file changes. getManager creates and caches a manager whose
 * constructor does the first load and starts one daemon thread for the class; every ten seconds
 * that thread compares each cached file's modification time with the manager's last read time and
 * reloads the newer ones. A reload swaps in a fresh Properties object and diffs it against the old
 * one, notifying listeners for each added, removed or changed key and then once for the whole set.
 * Typed accessors parse the current string values and fall back to a default when a value is
 * missing or malformed.
 */
package com.sap.sxe.util.properties;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfoContainer;
import com.sap.sxe.log.log_api;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class PropertyManager
{
    /**
     * Resource path this manager loads from; it is also the key under which getManager caches the
     * instance.
     */
    private final String _name;

    /**
     * Current values; a reload replaces this object rather than editing it.
     */
    private Properties _props;

    private final Vector _listeners;

    /**
     * Time in milliseconds of the last load; the update thread reloads only when the file's
     * lastModified is later than this.
     */
    private long _readTime;

    /**
     * Cache of managers keyed by resource path; only managers in here are checked by the update
     * thread.
     */
    private static Hashtable _instances = new Hashtable();

    /**
     * Registry filled only through setManagerForKey and separate from _instances, so a manager
     * found by path is not found by key unless a caller registers it.
     */
    private static HashMap _keyToInstance = new HashMap();

    private static _UpdateThread _thread = null;

    public final static String TEXT_TAG = "[TEXT]"; // NOI18N

    public final static String LANG_DEPENDENT_TEXT_FILE_EXTENSION = "txt"; // NOI18N

    /**
     * Creates a standalone manager with an empty set; it is not cached, never loads from a file
     * and is never checked by the update thread, so its content comes only from putProperty.
     */
    public PropertyManager()
    {
        super();
        _name = "";
        _props = new Properties();
        _listeners = new Vector();
        _readTime = 0;
    }

    /**
     * _listeners must be assigned before _readProperties, because the first load fires an event
     * that iterates it; the list is still empty then, so no listener ever receives that initial
     * event.
     */
    private PropertyManager(String name)
    {
        super();
        _name = name;
        _listeners = new Vector();
        _props = null;
        _readProperties();

        // The class lock lets two first-time constructions start at most one update thread between
        // them.
        synchronized (PropertyManager.class)
        {
            if (_thread == null)
            {
                _thread = new _UpdateThread();
                _thread.setDaemon(true);
                _thread.start();
            }
        }
    }

    private void _readProperties()
    {
        Properties oldProps = _props;
        // A new object is used so that oldProps still holds the previous values for the diff, and
        // so listeners called below already see the new values through getProperty.
        _props = new Properties();

        loadProperties(_props, _name);

        _readTime = System.currentTimeMillis();

        // Event codes used here: 3 is a whole-set event with a null key, 1 a removed key, 2 a
        // changed value and 0 an added key.
        if (oldProps == null)
        {
            // initial load
            _fireEvent(new PropertyChangeEvent(this, _name, null, 3));
        }
        else
        {
            // existing properties replaced with new values
            boolean somethingChanged = false;

            // removed or changed properties
            Enumeration e = oldProps.keys();
            // Example: old {a=1, b=2} and new {a=1, b=3, c=4} fire 2 for b in this loop, 0 for c
            // in the next loop, then one event with code 3. If the load fails and leaves the new
            // set empty, every old key fires 1.
            while (e.hasMoreElements())
            {
                String key = (String) e.nextElement();
                if (!_props.containsKey(key))
                {
                    _fireEvent(new PropertyChangeEvent(this, _name, key, 1));
                    somethingChanged = true;
                }
                else
                {
                    String val1 = (String) oldProps.getProperty(key);
                    String val2 = (String) _props.getProperty(key);
                    if (!val1.equals(val2))
                    {
                        _fireEvent(new PropertyChangeEvent(this, _name, key, 2));
                        somethingChanged = true;
                    }
                }
            }

            // added properties
            Enumeration newKeys = _props.keys();
            while (newKeys.hasMoreElements())
            {
                String key = (String) newKeys.nextElement();
                if (!oldProps.containsKey(key))
                {
                    _fireEvent(new PropertyChangeEvent(this, _name, key, 0));
                    somethingChanged = true;
                }
            }

            // A reload that changes nothing, such as a file that was only touched, fires no events
            // at all.
            if (somethingChanged)
            {
                _fireEvent(new PropertyChangeEvent(this, _name, null, 3));
            }
        }
    }

    /**
     * Any exception, including one from load when the stream is null, is logged and not thrown, so
     * props keeps whatever it held before plus anything read before the failure.
     */
    public final static void loadProperties(Properties props,
            String propertyFileName)
    {
        InputStream streamIn = null;

        try
        {
            streamIn = StaticFileLocationHandler
                    .getDataloaderResourceAsStream(propertyFileName);
            props.load(streamIn);
        }
        catch (Exception e)
        {
            log_api.log_write_dump_short("SXE", "PropertyManager:"
                    + propertyFileName, e);
        }
        finally
        {
            // The stream is closed in finally so it is released even when load fails; a failure to
            // close is logged the same way.
            if (streamIn != null)
            {
                try
                {
                    streamIn.close();
                }
                catch (IOException e)
                {
                    log_api.log_write_dump_short("SXE", "PropertyManager:"
                            + propertyFileName, e);
                }
            }
        }
    }

    /**
     * The name is written as the header comment of the stored properties; write errors are logged,
     * not thrown.
     */
    public void save(OutputStream stream, String name)
    {
        try
        {
            _props.store(stream, name);
        }
        catch (Exception e)
        {
            log_api.log_write_dump("SXE", "PropertyManager", e);
        }
    }

    /**
     * Returns one shared manager per path. The first call for a path loads the file synchronously
     * and may start the update thread, all while holding the class lock.
     */
    public static PropertyManager getManager(String propertyPath)
    {
        synchronized (PropertyManager.class)
        {
            PropertyManager found = (PropertyManager) _instances
                    .get(propertyPath);
            if (found == null)
            {
                found = new PropertyManager(propertyPath);
                _instances.put(propertyPath, found);
            }
            return found;
        }
    }

    /**
     * Returns null if no manager was registered under the key.
     */
    public static PropertyManager getManagerForKey(String key)
    {
        synchronized (PropertyManager.class)
        {
            return (PropertyManager) _keyToInstance.get(key);
        }
    }

    public static void setManagerForKey(String key, PropertyManager manager)
    {
        synchronized (PropertyManager.class)
        {
            _keyToInstance.put(key, manager);
        }
    }

    public String getProperty(String key)
    {
        return _props.getProperty(key);
    }

    public String getProperty(String key, String defaultValue)
    {
        return _props.getProperty(key, defaultValue);
    }

    public Enumeration keys()
    {
        return _props.keys();
    }

    /**
     * The change is held only in memory; the next reload replaces the whole set, so the value
     * disappears and, if the key is not in the file, a removed event fires for it.
     */
    public void putProperty(String key, String value)
    {
        _props.put(key, value);
    }

    public int size()
    {
        return _props.size();
    }

    /**
     * Returns the live object, which a reload replaces, so a reference kept by a caller stops
     * reflecting later reloads.
     */
    public Properties getProperties()
    {
        return _props;
    }

    public boolean containsKey(String key)
    {
        return _props.containsKey(key);
    }

    /**
     * Listeners run on the calling thread, which for reloads is the update thread. A null key
     * routes the event to propertiesChanged; any other event goes to propertyChanged.
     */
    private void _fireEvent(PropertyChangeEvent event)
    {
        Enumeration e = _listeners.elements();
        while (e.hasMoreElements())
        {
            PropertyChangeListener listener = (PropertyChangeListener) e
                    .nextElement();
            if (event.key == null)
            {
                listener.propertiesChanged(event);
            }
            else
            {
                listener.propertyChanged(event);
            }
        }
    }

    /**
     * Vector allows duplicates, so a listener added twice is notified twice;
     * removePropertyChangeListener removes only the first occurrence.
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        _listeners.addElement(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        _listeners.removeElement(l);
    }

    /**
     * Outside a PDA installation the name must resolve to a URL, which DatabaseInfoContainer maps
     * to a file path. On a PDA installation the name itself is used as the path, even when no URL
     * was found. Returns null when no path can be resolved.
     */
    public static final File getFile(String fileName)
    {
    	URL url = null;
    	try {
    		url = StaticFileLocationHandler.getDataloaderResource(fileName);
    	}catch (Exception ex) {
    		url = null;
    	}
    	if(url == null && !ConfigParameters.isPDAInstallation()) {
    		return null;
    	}
    	
    	String realName;
    	if(!ConfigParameters.isPDAInstallation()) {
    		realName = DatabaseInfoContainer.getFileName(url);
    	}else {
    		realName = fileName;
    	}
    	
    	if(realName != null) {
    		return new File(realName);
    	}else
    		return null;
    }

    /**
     * Runs on the update thread and reloads each cached manager whose file is newer than its last
     * read.
     */
    private final static void _updateProperties()
    {
        for (Enumeration e = _instances.keys(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            PropertyManager manager = (PropertyManager) _instances.get(key);

            File f = getFile(key);
            
            // file could not be resolved: stop checking
            if(f == null){
            	// Returning here ends the whole pass, so managers later in the enumeration wait
            	// for the next pass.
            	return;
            }
            
            // File.lastModified is 0 for a missing file, so a deleted file never triggers a
            // reload.
            long lastModified = f.lastModified();
            if (lastModified > manager._readTime)
                manager._readProperties();
        }
    }
    
    public boolean booleanValue(String key) {
      return booleanValue(key, false);
    }

    /**
     * A missing key gives the default, but an empty value gives false whatever the default.
     * Boolean.valueOf is true only for "true" in any case, so "yes" or "1" give false.
     */
    public boolean booleanValue(String key, boolean default_value) {
      boolean found_value = default_value;
      String  s           = null;
      
      s = getProperty(key);
      if(s != null) {
        if(s.length() > 0)
          found_value = ((Boolean)Boolean.valueOf(s)).booleanValue();
        else
          found_value = false;
      }
      
      return found_value;
    }
    
    public Color colorValue(String key) {
      return colorValue(key, null);
    }
    
    /**
     * Expects "red;green;blue", for example "255;128;0" gives Color(255,128,0). Fewer than three
     * tokens return the default silently, extra tokens are ignored, and a non-number or a value
     * outside 0..255 is reported on the console and returns the default.
     */
    public Color colorValue(String key, Color default_value) {
      Color  found_value = default_value;
      Vector vec_tokens  = stringVector(key, ";");
      int    n_token     = vec_tokens.size();
      
      if(n_token >= 3) {
        try {
          int color_red   = ((Integer)Integer.valueOf((String)vec_tokens.elementAt(0))).intValue();
          int color_green = ((Integer)Integer.valueOf((String)vec_tokens.elementAt(1))).intValue();
          int color_blue  = ((Integer)Integer.valueOf((String)vec_tokens.elementAt(2))).intValue();
          
          found_value = new Color(color_red, color_green, color_blue);
        }
        catch(Exception e) {
          System.out.println("PropertyManager: invalid color format [key="+key+", value="+getProperty(key)+"]");
          System.out.println("Syntax: <property-name> = <red-value>;<green-value>;<blue-value>");
        }
      }
      
      return found_value;
    }
    
    public double doubleValue(String key) {
      return doubleValue(key, 0.0);
    }
    
    /**
     * A missing or empty value gives the default; an unparsable one is reported on the console and
     * also gives the default.
     */
    public double doubleValue(String key, double default_value) {
      double found_value = default_value;
      String s           = null;
      
      s = getProperty(key);
      if(s != null && s.length() > 0) {
        try {
          found_value = ((Double)Double.valueOf(s)).doubleValue();
        }
        catch(NumberFormatException e) {
          System.out.println("PropertyManager: invalid double format [key="+key+", value="+getProperty(key)+"]");
        }
      }
      
      return found_value;
    }
    
    public Font fontValue(String key) {
      return fontValue(key, null);
    }
    
    /**
     * Expects "name;style;size", for example "Dialog;BOLD;12". Fewer than three tokens return the
     * default; a bad size is reported and returns the default.
     */
    public Font fontValue(String key, Font default_value) {
      Font   found_value = default_value;
      Vector vec_tokens  = stringVector(key, ";");
      int    n_token     = vec_tokens.size();
      
      if(n_token >= 3) {
        try {
          String font_name  = (String)vec_tokens.elementAt(0);
          String font_style = (String)vec_tokens.elementAt(1);
          int    font_size  = Integer.valueOf((String)vec_tokens.elementAt(2)).intValue();
          int    i_style    = Font.PLAIN;
          
          // Any style other than BOLD or ITALIC, case ignored, falls back to PLAIN; the two cannot
          // be combined.
          if("BOLD".equalsIgnoreCase(font_style))
            i_style = Font.BOLD;
          else if("ITALIC".equalsIgnoreCase(font_style))
            i_style = Font.ITALIC;
          
          found_value = new Font(font_name, i_style, font_size);
        }
        catch(Exception e) {
          System.out.println("PropertyManager: invalid font format [key="+key+", value="+getProperty(key)+"]");
          System.out.println("Syntax: <property-name> = <font-name>;PLAIN|BOLD|ITALIC;<font-size>");
        }
      }
      
      return found_value;
    }
    
    public int intValue(String key) {
      return intValue(key, 0);
    }

    /**
     * A missing or empty value gives the default; a value that Integer.valueOf rejects, such as
     * "0x10" or "1.5", is reported and also gives the default.
     */
    public int intValue(String key, int default_value) {
      int    found_value = default_value;
      String s           = null;
      
      s = getProperty(key);
      if(s != null && s.length() > 0) {
        try {
          found_value = ((Integer)Integer.valueOf(s)).intValue();
        }
        catch(NumberFormatException e) {
          System.out.println("PropertyManager: invalid integer format [key="+key+", value="+getProperty(key)+"]");
        }
      }
      
      return found_value;
    }

    /**
     * Returns the value of the property <em>key</em>.
     * 
     * @param key the identifying string of the property
     * @return null if the property could not be found
     */
    public String stringValue(String key) {
      return stringValue(key, null);
    }

    /**
     * Unlike the numeric accessors, an empty string is returned as it is, and only a missing key
     * yields the default.
     */
    public String stringValue(String key, String default_value) {
      String found_value = getProperty(key);
      
      if(found_value == null)
        found_value = default_value;
      
      return found_value;
    }
    
    /**
     * Each character of separators is a delimiter, and empty runs between delimiters are skipped,
     * but a blank token is kept as an empty string after trim; "10; ;20" gives ["10", "", "20"]. A
     * missing key gives an empty vector.
     */
    public Vector stringVector(String key, String separators) {
      Vector vec_tokens = new Vector();
      String found_value = getProperty(key);
      
      if(found_value != null) {
          StringTokenizer tokens = new StringTokenizer(found_value, separators);

          while(tokens.hasMoreTokens())
              vec_tokens.addElement(tokens.nextToken().trim());
        }
        
        return vec_tokens;
    }

    /**
     * Sleeps ten seconds and checks, repeatedly, so later file changes are detected by this
     * thread.
     */
    private class _UpdateThread extends Thread
    {
        /**
         * Loops for the life of the JVM; being a daemon it does not keep the JVM alive. An
         * interrupt only shortens one sleep and the pass still runs.
         */
        @Override
        public void run()
        {
            while (true)
            {
                try
                {
                    Thread.sleep(10000);
                }
                catch (InterruptedException e)
                {
                }
                _updateProperties();
            }
        }
    }
}
