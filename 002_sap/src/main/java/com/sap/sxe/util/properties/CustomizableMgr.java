package com.sap.sxe.util.properties;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.log_api;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps registered customizables by id, plus property sets by id, including those of ids that are
 * not registered now.
 */
public final class CustomizableMgr {
    private static Hashtable _customizables = new Hashtable();
    private static Hashtable _customProps = new Hashtable();

    /**
     * Seperator to be used between ID and property name.
     */
    private static final String PROPERTY_SEPARATOR = ".";

    /**
     * Name of the property file to load/save the properties to.
     */
    private static String propertyFileName = null;
    /**
     * Default name for storing user specific customization properties.
     */
    public static final String DEFAULT_PROPERTY_FILE_NAME = "pmeui_customizing.properties";

    /**
     * Time to sleep between last save request and actual saving all properties.
     * This avoids too many disk accesses, when requesting too many saves.
     */
    private static final int SLEEP_TIME = 5000;

    /**
     * Thread (daemon) used for saving the properties at specified times.
     */
    private static Thread saveThread;

    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(CustomizableMgr.class);

    /**
     * Never called from outside, so saveThread starts as null.
     */
    private CustomizableMgr() {
        saveThread = null;
    }

    /**
     * Add the support to the list of registered customizables.
     *
     * @param c the customizable to register
     */
    public static void addCustomizable(Customizable c) {
        // Registering again with the same id replaces the old one. Stored properties win over the
        // defaults.
        String id = c.getId();
        _customizables.put(id, c);
        Properties props = (Properties) _customProps.get(id);
        if (props != null) {
            c.setProperties(props);
        } else {
            c.setProperties(c.getDefaultProperties());
        }
    }



    /**
     * Remove a customizable from the list of registered customizables.
     *
     * @param customizable the customizable to be removed
     * @param keepProperties if set to true, the removed property support will be kept in the current properties
     *  and saved as part of the current properties if requested.
     */
    public static void removeCustomizable(Customizable customizable, boolean keepProperties) {
        String id = customizable.getId();
        if (id != null) {
            _customizables.remove(id);
            if (!keepProperties) {
                _customProps.remove(id);
            } else {
                // Stores the properties as they are at removal, so later saves still write them.
                _customProps.put(id, customizable.getProperties());
            }
        }
    }


    /**
     * Reset all registered customizables to their default properties
     * and drop the properties of unregistered ones.
     */
    public static void setCustomizablesToDefault() {
        // Drops all stored sets first, so the sets of unregistered ids are lost.
        _customProps = new Hashtable();
        Enumeration e = _customizables.keys();
        while (e.hasMoreElements()) {
            Object id = e.nextElement();
            if (id != null) {
                Customizable c = (Customizable) _customizables.get(id);
                if (c != null) {
                    Properties defaults = c.getDefaultProperties();
                    _customProps.put(id, defaults);
                    c.setProperties(defaults);
                }
            }
        }
    }

    /**
     * Get the list of active customizables
     *
     * @return Vector the list of active customizables
     */
    public static Vector getActiveCustomizables() {
        Vector result = new Vector();
        Enumeration e = _customizables.elements();
        while (e.hasMoreElements()) {
            // The elements are the customizables themselves, not their ids.
            Object id = e.nextElement();
            if (id != null) {
                result.addElement(id);
            }
        }
        return result;
    }
    /**
     * Get the list of unavailable customizables
     *
     * @return Hashtable the list of unavailable customizables: key -> id of customizable, value -> properties
     */
    public static Hashtable getUnavailableCustomizables() {
        Hashtable result = new Hashtable();
        Enumeration e = _customProps.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            if (_customizables.get(key) == null) {
                result.put(key, _customProps.get(key));
            }
        }
        return result;
    }
    /**
     * Set the value of an inactive customizable.
     *
     * @param id String Id of the inactive customizable
     * @param props the new properties of the inactive customizable
     */
    public static void setUnavailableCustomizableValue(String id, Properties props) {
        // Has no effect while the id is registered, so live settings cannot be overwritten this
        // way. Null props removes the stored set.
        if (_customizables.get(id) == null) {
            if (props != null) {
                _customProps.put(id, props);
            } else {
                _customProps.remove(id);
            }
        }
    }
    /**
     * Put all current properties of the registered customizables and the
     * temporarily removed property sets into the given Properties object.
     *
     * @param props the Properties object receiving all current properties
     */
    public static void saveToProperties(Properties props) {
        Enumeration keys = _customizables.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Customizable data = (Customizable) _customizables.get(key);
            // Uses the id reported by the customizable now, not the key it was registered under.
            String id = data.getId();
            if (id != null) {
                Properties localProps = data.getProperties();
                Enumeration localKeys = localProps.keys();
                while (localKeys.hasMoreElements()) {
                    String localKey = (String) localKeys.nextElement();
                    // Non-string values become null here, and Properties.put rejects null, so the
                    // save fails with an exception.
                    String localData = (String) localProps.get(localKey);
                    String globalKey = id + PROPERTY_SEPARATOR + localKey;
                    props.put(globalKey, localData);
                }
            }
        }
        Enumeration pkeys = _customProps.keys();
        while (pkeys.hasMoreElements()) {
            Object key = pkeys.nextElement();
            Object support = _customizables.get(key);
            // Stored sets of registered ids are skipped, since their live properties were already
            // written above.
            if (support == null) {
                Properties deadProps = (Properties) _customProps.get(key);
                if (deadProps != null) {
                    Enumeration deadKeys = deadProps.keys();
                    while (deadKeys.hasMoreElements()) {
                        String deadKey = (String) deadKeys.nextElement();
                        String deadData = (String) deadProps.get(deadKey);
                        String globalKey = key + PROPERTY_SEPARATOR + deadKey;
                        props.put(globalKey, deadData);
                    }
                }
            }
        }
    }

    /**
     * Load the properties saved in the given properties object into the active customizables.
     *
     * @param props the properties to be used e.g. load via Properties.load()
     */
    public static void loadFromProperties(Properties props) {
        int sepLength = PROPERTY_SEPARATOR.length();
        Enumeration keys = props.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            // Splits at the first separator, so "a.b.c" gives id "a" and key "b.c"; keys without a
            // separator are ignored.
            int index = key.indexOf(PROPERTY_SEPARATOR);
            if (index != -1) {
                String id = key.substring(0, index);
                String localKey = key.substring(index + sepLength);
                Properties currProps = (Properties) _customProps.get(id);
                if (currProps == null) {
                    currProps = new Properties();
                    _customProps.put(id, currProps);
                }
                // Merges into any set already stored, so old keys not present in the file remain.
                currProps.put(localKey, props.get(key));
            }
        }
        Enumeration supports = _customizables.keys();
        while (supports.hasMoreElements()) {
            String key = (String) supports.nextElement();
            Customizable support = (Customizable) _customizables.get(key);
            Properties prop = (Properties) _customProps.get(key);
            if (prop != null && support != null) {
                // Passes the stored object itself, so the customizable and the manager share one
                // Properties instance.
                support.setProperties(prop);
            }
        }
    }

    public static String getPropertyName(String id, String localName) {
        return id + PROPERTY_SEPARATOR + localName;
    }

    /**
     * Request saving of changed properties.
     */
    public static void requestSave() {
        // The first request starts a single daemon thread; each later request interrupts it, which
        // wakes it to save again.
        synchronized (CustomizableMgr.class) {
            if (saveThread == null) {
                saveThread = new Thread() {
                    public void run() {
                        while (true) {
                            try {
                                Properties props = new Properties();
                                // Properties are collected before the wait, so changes made during
                                // the 5 s pause are saved only on the next request.
                                saveToProperties(props);
                                // Just sleep some time, so we can handle changes on a single shot
                                Thread.sleep(SLEEP_TIME);

                                FileOutputStream outStream = null;
                                try {
                                    if (propertyFileName == null) {
                                        String homeDir = System.getProperty("user.home");
                                        String sep = System.getProperty("file.separator");
                                        propertyFileName = homeDir + sep + DEFAULT_PROPERTY_FILE_NAME;
                                    }
                                    outStream = new FileOutputStream(propertyFileName);
                                    props.store(outStream, "UI Customization Properties");
                                } catch (IOException e) {
                                    log_api.log_write_dump("SXE", "CustomizableMgr", e);
                                } finally {
                                    try {
                                        if (outStream != null) {
                                            outStream.close();
                                        }
                                    } catch (IOException e) {
                                        log_api.log_write_dump("SXE", "CustomizableMgr", e);
                                    }
                                }

                                // Sleeps practically forever; only the next requestSave interrupts
                                // it. A request that arrives during the first pause ends that
                                // pause and goes back to collecting, so the save is put off each
                                // time.
                                Thread.sleep(Long.MAX_VALUE);
                            } catch (InterruptedException e) {
                                // got interrupted: save again
                            }
                        }
                    }
                };
                saveThread.setPriority(Thread.MIN_PRIORITY);
                // Daemon thread, so a save still pending when the VM exits is lost.
                saveThread.setDaemon(true);
                saveThread.start();
            } else {
                saveThread.interrupt();
            }
        }
    }

    /**
     * Load the customized properties from file
     */
    public static void load() {
        // The default is the file in the user's home directory, the same one the save thread
        // writes.
        if (propertyFileName == null) {
            String homeDir = System.getProperty("user.home");
            String sep = System.getProperty("file.separator");
            propertyFileName = homeDir + sep + DEFAULT_PROPERTY_FILE_NAME;
        }
        Properties props = new Properties();
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(propertyFileName);
            props.load(inStream);
            loadFromProperties(props);
        } catch (Exception e) {
            _location.traceThrowableT(500, "Error reading property file " + propertyFileName, e);
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                log_api.log_write_dump("SXE", "CustomizableMgr", e);
            }
        }
    }


}
