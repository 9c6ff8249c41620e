package com.sap.sxe.loader.util;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.SXERuntimeException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *  This class manages a file that contains properties. Each property consists of a key and an optional value. 
 */
public class PropertiesFile {

    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(PropertiesFile.class);
	
    /**
     * File name
     */
    private String fileName;
                              
    /**
     * File comment
     */
    private final String fileComment;

	/**
	 * Should the file be load each time before an action is done
	 */
	private final boolean refresh;

	/**
	 * The {@link Properties} object }
	 */
	private Properties properties;

	/**
	 * Set of default properties
	 */
	private final Properties defaultProperties;
	
    /**
     *  Special character that is used internally for a blank
     */
    private static final char BLANK_REPLACER = '\01';

    /**
     *  String that is used as separator between group name and entity name 
     */
    private static final String GROUP_SEPARATOR = "#";

    //------------------------------------------------------------------------------------
    // constructor

    /**
     *
     * @param fileName
     * @param fileComment
     * @param defaultProps - can be null
     */
    public PropertiesFile(String fileName, String fileComment, Properties defaultProps) {
        this.fileName = fileName;
		// A null comment becomes an empty string before it is passed to store.
		this.fileComment = (fileComment == null) ? "" : fileComment;
        this.properties = null;
		this.defaultProperties = defaultProps;
		this.refresh = true;
        this._initialize();
		this._load(refresh);
    }

	//------------------------------------------------------------------------------------
	// public methods (must be synchronized to avoid inconsistencies)

	/**
	 * Sets the value for the given key. The value is stored as given, no encryption is applied.
	 *
	 * @param key   containing the name of the property
	 * @param value containing the value of the property
	 */
	public synchronized void putValueEncrypted( String key, String value ) {
		// Each write first reloads the file, so it starts from the file's contents, then changes
		// the map, then calls _save.
		this._load( this.refresh );
		this._putValue( key, value, true );
		this._save( );
	}

	/**
	 * Sets the value for the given name and group in the current file. The value is stored as given, no encryption is applied.
	 *
	 * @param group the group name
	 * @param name  the entity name
	 * @param value the value of the property to be set
	 */
	public synchronized void putValueEncrypted( String group, String name, String value ) {
		this._load( this.refresh );
		this._putValue( group + GROUP_SEPARATOR + name, value, true );
		this._save( );
	}

	/**
	 * Sets the value for the given key
	 *
	 * @param key   containing the name of the property
	 * @param value containing the value of the property
	 */
	public synchronized void putValue( String key, String value ) {
		this._load( this.refresh );
		this._putValue( key, value, false );
		this._save( );
	}

	/**
	 * Sets the value for the given name and group in the current file
	 *
	 * @param group containing the group name
	 * @param name  containing the entity name
	 * @param value containing the value of the property to be set
	 */
	public synchronized void putValue( String group, String name, String value ) {
		this._load( this.refresh );
		this._putValue( group + GROUP_SEPARATOR + name, value, false );
		this._save( );
	}

	/**
	 * Gets the value for a given key. The value is returned as stored, no decryption is applied.
	 *
	 * @param key the name of the value to get
	 * @return the value string
	 */
	public synchronized String getValueDecrypted( String key ) {
		this._load( this.refresh );
		return this._getValue( key, true );
	}

	/**
	 * Gets the value for a given name and group. The value is returned as stored, no decryption is applied.
	 *
	 * @param group the name of the group
	 * @param name  the name of the value to get
	 * @return the value string
	 */
	public synchronized String getValueDecrypted( String group, String name ) {
		this._load( this.refresh );
		return this._getValue( group + GROUP_SEPARATOR + name, true );
	}

	/**
	 * Gets the value for a given key
	 *
	 * @param key the name of the value to get
	 * @return the value string
	 */
	public synchronized String getValue( String key ) {
		this._load( this.refresh );
		return this._getValue( key, false );
	}

	/**
	 * Gets the value for a given name and group
	 *
	 * @param group the name of the group
	 * @param name  the name of the value to get
	 * @return the value string
	 */
	public synchronized String getValue( String group, String name ) {
		this._load( this.refresh );
		return this._getValue( group + GROUP_SEPARATOR + name, false );
	}

	/**
	 * Gets all keys that exist in the properties object.
	 *
	 * @return the keys
	 */
	public synchronized String[] getKeys( ) {
		this._load( this.refresh );
		return this._getKeys( );
	}

	/**
	 * Gets all keys that exist in a property group
	 *
	 * @param group name of the group
	 * @return the keys
	 */
	public synchronized String[] getKeys( String group ) {
		this._load( this.refresh );
		return this._getKeys( group );
	}

	/**
	 * Gets all property groups that exist 
	 *
	 * @return the groups
	 */
	public synchronized String[] getGroups( ) {
		this._load( this.refresh );
		return this._getGroups( );
	}

	/**
	 * Checks whether a key exists in the properties object or not.
	 *
	 * @param key name of the key
	 * @return <code>true</code> if the key exist already, otherwise <code>false</code>
	 */
	public synchronized boolean existsKey( String key ) {
		this._load( this.refresh );
		return this._existsKey( key );
	}

	/**
	 * Checks whether a property group exists or not.
	 *
	 * @param group name of the group
	 * @return <code>true</code> if the group exist already, otherwise <code>false</code>
	 */
	public synchronized boolean existsGroup( String group ) {
		this._load( this.refresh );
		return this._existsGroup( group );
	}

	/**
	 * Removes an entry from the properties object
	 *
	 * @param key name of the entry
	 */
	public synchronized void removeEntry( String key ) {
		this._load( this.refresh );
		this._removeEntry( key );
		this._save( );
	}

	/**
	 * Removes an entry from the properties object
	 *
	 * @param group name of the group
	 * @param name name of the entity
	 */
	public synchronized void removeEntry( String group, String name ) {
		this._load( this.refresh );
		this._removeEntry( group + GROUP_SEPARATOR + name );
		this._save( );
	}

	/**
	 * Removes all entires from the properties object
	 */
	public synchronized void removeEntries( ) {
		this._load( this.refresh );
		String[] keys = this._getKeys( );
		for ( int i = 0; i < keys.length; i++ ) {
			this._removeEntry( keys[i] );
		}
		this._save( );
	}

	/**
	 * Removes all entries from properties object, which were stored for a group
	 *
	 * @param group name of the group
	 */
	public synchronized void removeEntries( String group ) {
		this._load( this.refresh );
		String[] keys = this._getKeys( group );
		for ( int i = 0; i < keys.length; i++ ) {
			this._removeEntry( keys[i] );
		}
		this._save( );
	}

	//------------------------------------------------------------------------------------
	// private methods without synchronization mechanism
	// remark: following code replaces the blank characters in the keys by special characters. 
	//         The reason is, that method Properties.load(FileInputStream) reads each key and each value until 
	//         it finds first blank space inside the line

	private String _getValue(String key, boolean decode) {
		// Keys are stored with blanks replaced, so lookups must apply the same replacement or keys
		// containing blanks are never found.
		String ret = (String)this.properties.get( key.replace( ' ', BLANK_REPLACER ) );
		return ret;
	}


	private void _putValue(String key, String value, boolean encrypt) {
		this.properties.put( key.replace( ' ', BLANK_REPLACER ), value );
	}


	private String[] _getKeys( ) {
		return this._getKeys( null );
	}

	private String[] _getKeys( String group ) {
		Vector restrictedKeys = new Vector( );
		for ( Enumeration e = this.properties.keys( ); e.hasMoreElements( ); ) {
			String key = (String) e.nextElement( );
			// Returned keys have blanks restored, which lets them be passed straight back to
			// _removeEntry, which encodes them again.
			key = key.replace( BLANK_REPLACER, ' ' );
			if ( group == null ) {
				restrictedKeys.addElement( key );
			} else if ( key.startsWith( group + GROUP_SEPARATOR ) ) {
				restrictedKeys.addElement( key );
			}
		}
		String[] keyList = new String[restrictedKeys.size( )];
		restrictedKeys.copyInto( keyList );
		return keyList;
	}

	private String[] _getGroups( ) {
		Vector groups = new Vector( );
		for ( Enumeration e = this.properties.keys( ); e.hasMoreElements( ); ) {
			String key = (String) e.nextElement( );
			key = key.replace( BLANK_REPLACER, ' ' );
			int sepIndex = 0;
			// Keys without the separator belong to no group and are skipped.
			if ( (sepIndex = key.indexOf( GROUP_SEPARATOR )) == -1 ) {
				continue;    // find index of separator char
			}
			// Only the part before the first separator is the group, so "a#b#c" belongs to group
			// "a".
			key = key.substring( 0, sepIndex );
            if (groups.contains(key)) {
                continue;   // avoid duplicate entries
            }
			// key is already cut at sepIndex, so this second substring leaves it unchanged.
			groups.addElement( key.substring( 0, sepIndex ) );
		}
		String[] groupList = new String[groups.size( )];
		groups.copyInto( groupList );
		return groupList;
	}

	private boolean _existsKey( String key ) {
		// Compares decoded keys by scanning, unlike _getValue, which encodes the key and looks it
		// up directly.
		for ( Enumeration e = this.properties.keys( ); e.hasMoreElements( ); ) {
			String actKey = (String) e.nextElement( );
			actKey = actKey.replace( BLANK_REPLACER, ' ' );
			if ( key.equals( actKey ) ) {
				return true;
			}
		}
		return false;
	}

	private boolean _existsGroup( String group ) {
		for ( Enumeration e = this.properties.keys( ); e.hasMoreElements( ); ) {
			String actKey = (String) e.nextElement( );
			actKey = actKey.replace( BLANK_REPLACER, ' ' );
			if ( actKey.startsWith( group + GROUP_SEPARATOR ) ) {
				return true;
			}
		}
		return false;
	}

	private void _removeEntry( String key ) {
		this.properties.remove( key.replace( ' ', BLANK_REPLACER ) );
	}

	/**
	 * This method creates the properties file if it does not exist yet.
	 */
    private void _initialize() {
        try {
            // Resolves the name before the existence check so that the same path is used for
            // checking, creating and later loading.
            this.fileName = getFileName(fileName);
            FileInputStream fileIn = new FileInputStream( fileName );
            fileIn.close( );
        } catch ( IOException ex ) {
			FileOutputStream fileOut = null;
            try {
                Properties emptyProps = new Properties();
                if ( this.defaultProperties == null ) 
					emptyProps = new Properties();
                else
					emptyProps = new Properties( this.defaultProperties );
                fileOut = new FileOutputStream( this.fileName );
                emptyProps.store(fileOut, this.fileComment );
            } catch ( IOException ex1 ) {
                // Failing to create the file fails the constructor.
                throw new SXERuntimeException( "Cannot initalize file " + this.fileName );
			} finally {
				try {
					if ( fileOut != null ) fileOut.close( );
				} catch( IOException e ) {
					_location.traceThrowableT(500, "Error closing output stream", e);
				}
			}
        }
    }

	/**
	 * This method loads all important properties from the file into the {@link Properties} object.
	 */
	private void _load( boolean refresh ) {
		FileInputStream fileIn = null;
		try {
			// With refresh set, which the constructor always does, every public call rereads the
			// whole file and drops any in-memory change not written back.
			if ( refresh || this.properties == null ) {
				if ( this.defaultProperties == null ) 
					this.properties = new Properties( );
				else
					this.properties = new Properties( this.defaultProperties );
				fileIn = new FileInputStream( this.fileName );
				this.properties.load(fileIn);
			}
		} catch ( InterruptedIOException iioe ) {
			// ignored, the stream is closed below
		} catch ( IOException ioe ) {
			throw new SXERuntimeException( "Cannot access file " + fileName );
		} finally{
			try {
				if ( fileIn != null ) fileIn.close( );
			} catch ( IOException e ) {
				_location.traceThrowableT(500, "Error closing input stream", e);
			}
		}
	}

	/**
	 * Persistence is not supported; this method only writes a debug message.
	 */
	private void _save( ) {
		// Nothing is written, so changes by put and remove last only until the next reload, which
		// with refresh set is the next call.
		_location.debugT("Persistence of receivers is not supported anymore");
	}
    
    /**
     * Get the file name to use for the given name
     *
     * @param fn The name of the file
     * @return The given file name unchanged
     */
    public static String getFileName(final String fn) {        
        return fn;
    }

}
