package com.sap.custdev.projects.fbs.slc.dataloader.facade;

import com.sap.custdev.projects.fbs.slc.dataloader.settings.IClientSetting;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSource;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSourceExtension;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderTarget;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDatabaseSetting;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IEccSetting;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.loader.download.Message;
import com.sap.sxe.loader.receiver.DataLoaderInfo;
import com.sap.sxe.loader.receiver.DataloaderInfoParameters;
import com.sap.sxe.loader.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Helpers of the dataloader jobs: they write the settings the host hands in to parameters.xml and
 * dataloaderInfo.xml, copy the bundled data files and check the download messages for errors.
 */
public final class DataloaderUtils
{
	/**
	 * One handle for the whole class; it reports only resources missing from a jar.
	 */
	private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(DataloaderUtils.class);

	/**
	 * Local or system property; "true" makes the knowledge bases come from the configuration
	 * extractor.
	 */
	public static final String SCE_FROM_CFG_EXTRACTOR = "dataloader.sceFromCfgExtractor";

	/**
	 * Source name used when the source names no outbound destination.
	 */
	private static final String DEFAULT_SOURCE = "SPACE";

	/**
	 * Only static helpers; no instances.
	 */
	private DataloaderUtils()
	{
	}

	/**
	 * The local property wins; the system property is read only when no local value exists. A
	 * missing value or anything other than "true" (any case) gives false.
	 */
	public static boolean isSceFromCfgExtractor()
	{
		String value = Util.readLocalProperty(SCE_FROM_CFG_EXTRACTOR);
		if (value == null)
		{
			value = System.getProperty(SCE_FROM_CFG_EXTRACTOR);
		}
		return Boolean.parseBoolean(value);
	}

	/**
	 * Writes the target database to parameters.xml.
	 */
	public static void createParametersXML(final IDataloaderTarget target) throws WrappedDataloaderException
	{
		// Only the target entry is added, so the saved file holds no source system from this call.
		ConfigParameters.addDatabaseInfo(createTargetInfo(target));
		saveParameters();
	}

	/**
	 * Writes the target database and the source system of the configuration to parameters.xml; the
	 * target comes first, so it is the active entry that ConfigParameters.getActiveDatabaseInfo takes.
	 */
	public static void createParametersXML(final IDataloaderConfiguration configuration) throws WrappedDataloaderException
	{
		// The target is optional; without it only the source entry is added before saving.
		if (configuration.getTarget() != null)
		{
			ConfigParameters.addDatabaseInfo(createTargetInfo(configuration.getTarget()));
		}
		// The source is required: its client setting is read without a null check.
		ConfigParameters.addDatabaseInfo(createSourceInfo(configuration.getSource()));
		saveParameters();
	}

	/**
	 * Writes the dataloaderInfo.xml entry of the configuration's source and RFC destination: the
	 * target database and the source and target clients. The other settings stay as stored.
	 */
	public static void createDataloaderInfo(final IDataloaderConfiguration configuration) throws WrappedDataloaderException
	{
		final IDataloaderSource source = configuration.getSource();
		final String sourceName = getSourceName(source);
		// The entry is keyed by source name and RFC destination; the read-back below must use the
		// same key.
		final DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(sourceName, source.getRfcDestination());
		final IDataloaderTarget target = configuration.getTarget();
		if (target != null)
		{
			// The database name, not the host, identifies the target here.
			info.setTarget(target.getDatabaseSetting().getDatabaseName());
			info.setClientTarget(target.getClientSetting().getClient());
		}
		info.setClientSource(source.getClientSetting().getClient());
		// The save's runtime failures become the checked exception, so callers handle one type.
		try
		{
			DataloaderInfoParameters.save(info);
		}
		catch (RuntimeException e)
		{
			throw new WrappedDataloaderException(e);
		}
		// Read the entry back: a source client that differs from the one just set means the file
		// did not take the change.
		final DataLoaderInfo saved = DataloaderInfoParameters.getDataLoader(sourceName, source.getRfcDestination());
		if (!info.getClientSource().equals(saved.getClientSource()))
		{
			throw new WrappedDataloaderException("cannot write " + DataloaderInfoParameters.getFileName("dataloaderInfo.xml"));
		}
	}

	/**
	 * Throws if a message reports an error.
	 */
	public static void checkForErrorMessages(final Message[] messages) throws DataloaderErrorMessageException
	{
		// The first error stops the check; later messages are not looked at.
		for (final Message message : messages)
		{
			// Errors from both the receiver and the controller count, matched by class name.
			if (com.sap.sxe.loader.receiver.events.ErrorStatusEvent.class.getName().equals(message.getClasse())
					|| com.sap.sxe.loader.controller.events.ErrorStatusEvent.class.getName().equals(message.getClasse()))
			{
				throw new DataloaderErrorMessageException(message.getBroadcaster() + ": " + message.getMessage());
			}
		}
	}

	/**
	 * Copies a file, or a folder with all its files, to destDir. Each file keeps the part of its
	 * path after the last marker, so ".../data/scripts/spe.sql" with marker "/data/" becomes
	 * destDir/scripts/spe.sql.
	 */
	public static void copyContentToTemp(final File source, final File destDir, final String marker) throws IOException
	{
		// Folders are walked recursively. An unreadable folder, for which listFiles gives null, is
		// skipped silently.
		if (source.isDirectory())
		{
			final File[] children = source.listFiles();
			if (children != null)
			{
				for (final File child : children)
				{
					copyContentToTemp(child, destDir, marker);
				}
			}
			return;
		}
		final String path = source.getPath();
		final int at = path.lastIndexOf(marker);
		// Files whose path lacks the marker are not copied.
		if (at < 0)
		{
			return;
		}
		// The last marker counts: ".../data/x/data/y.sql" with "/data/" becomes destDir/y.sql.
		final File target = new File(destDir, path.substring(at + marker.length()));
		target.getParentFile().mkdirs();
		// An existing file at the target is overwritten.
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Copies one jar entry, given as "file:/x.jar!/data/scripts/spe.sql", to destDir; it is read
	 * through the class loader of anchor. The marker is matched with '/' as separator, as jar
	 * entries name it.
	 */
	public static void copyContentToTemp(final Class<?> anchor, final String jarPath, final File destDir, final String marker) throws IOException
	{
		// A path without "!/" is taken whole as the entry name.
		final int bang = jarPath.indexOf("!/");
		final String entry = bang < 0 ? jarPath : jarPath.substring(bang + 2);
		// Folder entries end with "/" and produce no file.
		if (entry.endsWith("/"))
		{
			return;
		}
		// The marker comes with the platform separator; on Windows "\data\" becomes "/data/".
		final String jarMarker = marker.replace(File.separatorChar, '/');
		// "/" is prepended so a leading-slash marker also matches an entry at the jar root:
		// "data/scripts/spe.sql" with "/data/" gives "scripts/spe.sql".
		final int at = ("/" + entry).lastIndexOf(jarMarker);
		if (at < 0)
		{
			return;
		}
		final File target = new File(destDir, ("/" + entry).substring(at + jarMarker.length()));
		target.getParentFile().mkdirs();
		// Class loader resource names take no leading slash, so the entry is used as is. A missing
		// resource only logs a warning.
		final InputStream in = anchor.getClassLoader().getResourceAsStream(entry);
		if (in == null)
		{
			LOGGER.warningT("resource not found: " + entry);
			return;
		}
		try
		{
			final OutputStream out = new FileOutputStream(target);
			try
			{
				final byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
				{
					out.write(buffer, 0, n);
				}
			}
			finally
			{
				// Output is closed before input, and both are closed even when the copy fails.
				out.close();
			}
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * The source name as the dataloader worker uses it: the outbound destination, or "SPACE".
	 */
	private static String getSourceName(final IDataloaderSource source)
	{
		// Only an extension source can name a destination; every other source is written as
		// "SPACE".
		if (source instanceof IDataloaderSourceExtension)
		{
			return ((IDataloaderSourceExtension) source).getOutboundDestinationName();
		}
		return DEFAULT_SOURCE;
	}

	/**
	 * Load balanced, the entry carries system ID, message server and logon group. Otherwise the
	 * same getters give application server and system number, in the other constructor's argument
	 * order. Without ECC settings both are empty.
	 */
	private static DatabaseInfo createSourceInfo(final IDataloaderSource source)
	{
		final IClientSetting client = source.getClientSetting();
		final IEccSetting ecc = source.getEccSetting();
		final DatabaseInfo info;
		if (ecc != null && ecc.isLoadBalanced())
		{
			info = new DatabaseInfo(getSourceName(source), ecc.getSid(), ecc.getMessageServer(), ecc.getGroup(),
					client.getUser(), client.getPassword(), client.getClient(), String.valueOf(true), true);
		}
		else
		{
			info = new DatabaseInfo(getSourceName(source), ecc == null ? "" : ecc.getMessageServer(),
					ecc == null ? "" : ecc.getSid(), client.getUser(), client.getPassword(), client.getClient(),
					String.valueOf(true), true);
		}
		return info;
	}

	/**
	 * The database name fills both the entry name and the database field. A null port stays null
	 * rather than becoming "null".
	 */
	private static DatabaseInfo createTargetInfo(final IDataloaderTarget target)
	{
		final IDatabaseSetting database = target.getDatabaseSetting();
		final IClientSetting client = target.getClientSetting();
		return new DatabaseInfo(database.getDatabaseName(), database.getDatabaseType(), database.getDatabaseName(),
				database.getHost(), database.getPort() == null ? null : database.getPort().toString(), client.getUser(),
				client.getPassword(), client.getClient(), String.valueOf(true));
	}

	/**
	 * Everything ConfigParameters.getDatabaseInfos returns is written, not only the entries of
	 * this call. Any failure is wrapped.
	 */
	private static void saveParameters() throws WrappedDataloaderException
	{
		try
		{
			ConfigParameters.save(ConfigParameters.getDatabaseInfos(), null, null);
		}
		catch (Exception e)
		{
			throw new WrappedDataloaderException(e);
		}
	}
}
