package com.sap.custdev.projects.fbs.slc.dataloader;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class StaticFileLocationHandler
{
	private static String baseName = null;
	/**
	 * Logger to write logging records for this class.
	 */
	private static final ILoggingHandle LOGGER;

	static
	{
		LOGGER = LoggingServiceFactory.getLoggingHandle(StaticFileLocationHandler.class);
	}

	/**
	 * The folder into which the dataloader extracts its data files and where it writes them.
	 */
	public static final String DATALOADER_FOLDER = new File(System.getProperty("java.io.tmpdir"), "dataloader").getPath();

	public static String getBaseName()
	{
		return baseName;
	}

	/**
	 * For programs started on their own: the dataloader's folder becomes the base unless one is set.
	 */
	public static void setDefaultBaseName()
	{
		if (null == baseName)
		{
			setBaseName(DATALOADER_FOLDER);
		}
	}

	public static void setBaseName(final String theBaseName)
	{
		baseName = theBaseName;
		// A trailing separator is appended once so plain concatenation with a file name works,
		// e.g. "data" becomes "data/" on Unix; null is stored as is.
		if ((null != baseName) && (!baseName.endsWith(File.separator)))
		{
			baseName += File.separator;
		}
	}

	/**
	 * Returns null when the name is null, the file does not exist, or the stream cannot be opened;
	 * the caller must close the returned stream.
	 */
	public static InputStream getDataloaderResourceAsStream(final String theFilename)
	{
		final File file = createFileReference(theFilename);
		if (null != file)
		{
			if (file.exists())
			{
				try
				{
					LOGGER.debugT("loading resource {0}", file.getAbsolutePath());
					return new FileInputStream(file);
				} catch (FileNotFoundException e)
				{
					LOGGER.traceThrowableT(500, "cannot create file input stream", e);
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as the stream variant, returning null on the same conditions.
	 */
	public static URL getDataloaderResource(final String theFilename)
	{
		final File file = createFileReference(theFilename);
		if (null != file)
		{
			if (file.exists())
			{
				try
				{
					LOGGER.debugT("returning resource URL {0}", file.getAbsolutePath());
					return file.toURI().toURL();
				} catch (MalformedURLException e)
				{
					LOGGER.traceThrowableT(500, "cannot create file URL", e);
				}
			}
		}
		return null;
	}

	private static File createFileReference(final String theFilename)
	{
		if (null == theFilename)
		{
			return null;
		}
		String fileName = null;
		fileName = theFilename;
		// Only one leading separator is removed, so "/a.xml" with base "data/" resolves to
		// "data/a.xml".
		if (fileName.startsWith(File.separator))
		{
			// strip off the leading file separator before prepending the base name
			fileName = fileName.substring(1, fileName.length());
		}
		// If no base name was set, this yields "null" followed by the file name, because string
		// concatenation renders null that way.
		fileName = getBaseName() + fileName;
		return new File(fileName);
	}
}
