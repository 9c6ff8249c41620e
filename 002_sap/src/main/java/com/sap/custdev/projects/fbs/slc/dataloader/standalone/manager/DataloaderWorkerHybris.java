/*
 * Drives the standalone dataloader: it extracts the bundled data resources into a temp
 * "dataloader" directory, points StaticFileLocationHandler at it, and then either creates database
 * tables or runs an initial or delta download through DownloadMgr. Both download entry points go
 * through startDownload. It resolves the source name, registers JCo connection properties when
 * needed, writes the configuration files, launches the download and polls the receiver until it
 * stops running. stopDownload resolves the same source and destination pair, so it addresses the
 * download that startDownload launched.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

import com.sap.conn.jco.ext.Environment;
import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.dataloader.db.TableCreator;
import com.sap.custdev.projects.fbs.slc.dataloader.facade.DataloaderErrorMessageException;
import com.sap.custdev.projects.fbs.slc.dataloader.facade.DataloaderUtils;
import com.sap.custdev.projects.fbs.slc.dataloader.facade.JCOLoggingBridge;
import com.sap.custdev.projects.fbs.slc.dataloader.facade.WrappedDataloaderException;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSource;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSourceExtension;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderTarget;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.DataloaderFacadeImpl;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.DataloaderTableLogging;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.ResourceURLFilter;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.Resources;
import com.sap.custdev.projects.fbs.slc.jco.util.PropertiesJCoDestinationDataProvider;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.spc.base.exc.SPCException;
import com.sap.sxe.loader.controller.events.DataExchangeListener;
import com.sap.sxe.loader.download.Download;
import com.sap.sxe.loader.download.DownloadMgr;
import com.sap.sxe.loader.download.Message;
import com.sap.sxe.loader.download.MyLocale;
import com.sap.sxe.loader.receiver.SpcReceiver;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Properties;

public class DataloaderWorkerHybris implements DataloaderWorker {
	private static final ILoggingHandle LOGGER = 
		LoggingServiceFactory.getLoggingHandle(DataloaderFacadeImpl.class);
	
	protected enum MODE { INITIAL, DELTA };
	/**
	 * Sets a JVM-wide system property naming the runtime information implementation, so it takes
	 * effect for all code in the process once any instance is constructed.
	 */
	public DataloaderWorkerHybris() {
		System.setProperty("vmc.runtimeInformationImpl", "com.sap.custdev.projects.fbs.slc.cfg.RuntimeInformationLocalImpl");
	}

	/**
	 * Extraction must come first because table generation reads from the extracted directory. A
	 * null target generates tables with a null database name and writes no parameters XML.
	 */
	public void createTables(final IDataloaderTarget dataloaderTargetConfiguration) throws DataloaderFailureException {
		try {
			// Extract the bundled data resources
			File extractDir = extractContent();
			StaticFileLocationHandler.setBaseName(extractDir.getAbsolutePath());
			
			// Try to create tables in the specified schema
			if (dataloaderTargetConfiguration == null) {
				TableCreator.generateTables(extractDir.getAbsolutePath(), null);
			} else {
				DataloaderUtils.createParametersXML(dataloaderTargetConfiguration);
				
				TableCreator.generateTables(
						extractDir.getAbsolutePath(), dataloaderTargetConfiguration.getDatabaseSetting().getDatabaseName());
			}
		} catch(SPCException e) {
			throw new DataloaderFailureException(e);
		} catch(WrappedDataloaderException e) {
			throw new DataloaderFailureException(e);
		}
	}

	public void startInitialDownload(final IDataloaderConfiguration configuration, final DataloaderProgressListener progressListener, 
				  final DataExchangeListener exchangeListener) throws DataloaderFailureException {
		startDownload(MODE.INITIAL, configuration, progressListener, exchangeListener);
	}
	
	public void startDeltaDownload(final IDataloaderConfiguration configuration, final DataloaderProgressListener progressListener, 
			  final DataExchangeListener exchangeListener) throws DataloaderFailureException {
		startDownload(MODE.DELTA, configuration, progressListener, exchangeListener);
	}
	
	/**
	 * Stops the download that was launched with the given configuration.
	 * @param configuration the {@link IDataloaderConfiguration} that was used to launch this download
	 */
	public void stopDownload(final IDataloaderConfiguration configuration) throws DataloaderFailureException {
		// Repeats the source-name rule of startDownload so that DownloadMgr receives the same
		// (source, dest) key, but registers no JCo properties.
		final IDataloaderSource dataloaderSource = configuration.getSource();
		
		String source;
		if (dataloaderSource instanceof IDataloaderSourceExtension) {
			source = ((IDataloaderSourceExtension)dataloaderSource).
								getOutboundDestinationName();
			
			// A null or empty outbound name fails with IllegalArgumentException, which is not
			// wrapped in DataloaderFailureException.
			if (source == null || source.length() == 0) {
				throw new IllegalArgumentException("Mandatory Parameter outbound destination name is missing.");
			}
		} else {
			source = "SPACE";
		}
		
		String dest = dataloaderSource.getRfcDestination();				
		DownloadMgr.stopDownload(source, dest);
	}

	/**
	 * Maps both modes onto one DownloadMgr launch. Any failure while the download runs is rethrown
	 * as DataloaderFailureException, and the download is stopped in every case.
	 */
	protected void startDownload(final MODE mode, final IDataloaderConfiguration configuration, final DataloaderProgressListener progressListener, 
			  	  final DataExchangeListener exchangeListener) throws DataloaderFailureException {
		final IDataloaderSource dataloaderSource = configuration.getSource();
		final IDataloaderTarget dataloaderTarget = configuration.getTarget();
		
		String source;
		String dest;
		if (dataloaderSource instanceof IDataloaderSourceExtension) {
			source = ((IDataloaderSourceExtension)dataloaderSource).
								getOutboundDestinationName();
			
			if (source == null || source.length() == 0) {
				throw new IllegalArgumentException("Mandatory Parameter outbound destination name is missing.");
			}
		} else {
			source = "SPACE";

			// register JCO Connect PROPERTIES_JCO_DESTINATION_DATA_PROVIDER
			final PropertiesJCoDestinationDataProvider PROPERTIES_JCO_DESTINATION_DATA_PROVIDER =
				new PropertiesJCoDestinationDataProvider();
			if (!Environment.isDestinationDataProviderRegistered()) {
				Environment.registerDestinationDataProvider(
						PROPERTIES_JCO_DESTINATION_DATA_PROVIDER);
			}

			// Add connection properties for destination source
			Properties connectionProperties = new Properties();
									
			// Load-balanced systems are addressed through the group, message server and system
			// name keys; otherwise the direct application server and system number keys are used.
			if (dataloaderSource.getEccSetting().isLoadBalanced()) {
				connectionProperties.setProperty("jco.client.group", dataloaderSource.getEccSetting().getGroup());
				connectionProperties.setProperty("jco.client.mshost", dataloaderSource.getEccSetting().getMessageServer());
				connectionProperties.setProperty("jco.client.r3name", dataloaderSource.getEccSetting().getSid());
			} else {
				connectionProperties.setProperty("jco.client.ashost", dataloaderSource.getEccSetting().getMessageServer());
				connectionProperties.setProperty("jco.client.sysnr", dataloaderSource.getEccSetting().getSid());
			}

			connectionProperties.setProperty("jco.client.client", dataloaderSource.getClientSetting().getClient());
			connectionProperties.setProperty("jco.client.lang", "EN");
			connectionProperties.setProperty("jco.client.user", dataloaderSource.getClientSetting().getUser());
			connectionProperties.setProperty("jco.client.passwd", dataloaderSource.getClientSetting().getPassword());

			// register destination data
			PROPERTIES_JCO_DESTINATION_DATA_PROVIDER.registerOrUpdateDestinationProperties(source, connectionProperties);
		}
		
		dest = dataloaderSource.getRfcDestination();
		
		try {
			// The extracted files and the parameters and info files are written before launch so
			// the loader finds them under the base name set here.
			LOGGER.debugT("extracting default configuration files");
			File extractDir = extractContent(); 
			StaticFileLocationHandler.setBaseName(extractDir.getAbsolutePath());
			
			LOGGER.debugT("exporting configuration");
			DataloaderUtils.createParametersXML(configuration);
			DataloaderUtils.createDataloaderInfo(configuration);
			
			JCOLoggingBridge.install();
			
			// Old messages are removed first so that the error checks after launch and after the
			// loop see only messages from this run.
			clearDownloadMgrMessages();
			MyLocale.setLanguage("EN");
			
			// INITIAL maps to 0 and DELTA maps to 1.
			short internalMode = mode == MODE.INITIAL ? (short) 0 : (short) 1;
			// With a null target, the database name passed on is null.
			DownloadMgr.launchDownload(
					source, dataloaderTarget != null ? dataloaderTarget.getDatabaseSetting().getDatabaseName() : null, dest,
					internalMode, false, false, exchangeListener);
			
			Download download = DownloadMgr.getDownload(source, dest);
			
			// Errors raised during launch surface here as DataloaderErrorMessageException; the
			// finally block still stops the download.
			DataloaderUtils.checkForErrorMessages(DownloadMgr.getMessages());
	
			SpcReceiver receiver = download.getReceiver();
			
			double megabytesReceived = 0D;
			DataloaderQueuesInfo lastReportedQueuesInfo = null;
			DataloaderQueuesInfo currentReportedQueuesInfo = null;
			final long REPORTING_INTERVAL_IN_SECONDS = 10;
			long lastReportingTime = System.currentTimeMillis();
			boolean queryQueueInfos = true;
			
			// Polls every 1.5 s. Queue info is re-queried only once more than 10 s have passed
			// since the last query. For example, a query at t=0 is followed by checks at 1.5, 3.0
			// … 10.5 s, and only the 10.5 s check exceeds 10000 ms, so the next query happens on
			// the eighth pass.
			while (receiver.isRunning()) {
				if (progressListener != null) {
					final double newMegabytesReceived = receiver.getBytesReceived(); 
					final boolean receivedDataVolumneChanged = newMegabytesReceived != megabytesReceived;
					
					if (receivedDataVolumneChanged) {
						megabytesReceived = newMegabytesReceived;
					}
					
					boolean queueInfosChanged = false;
					
					if (queryQueueInfos) {
						currentReportedQueuesInfo = receiver.getDeltaQueuesInfo();
						// The first query always counts as a change because no earlier info
						// exists, so a listener gets a report on the first pass.
						queueInfosChanged = lastReportedQueuesInfo == null || !lastReportedQueuesInfo.equals(currentReportedQueuesInfo);
						lastReportedQueuesInfo = currentReportedQueuesInfo;
						
						queryQueueInfos = false;
						lastReportingTime = System.currentTimeMillis();
					}
					
					if (receivedDataVolumneChanged || queueInfosChanged) {
						// A report is sent only when the received volume or the queue info
						// changed. It carries the most recently queried queue info, which may be
						// several polls old.
						progressListener.progressReported(new Progress(megabytesReceived, 
							receiver.getMbytePerHour(), currentReportedQueuesInfo));
					}
				}
				
				// The sleep runs even without a listener; an interrupt ends the loop through the
				// InterruptedException handler.
				Thread.sleep(1500L);
				long currentTime = System.currentTimeMillis();
				queryQueueInfos = (currentTime - lastReportingTime) > REPORTING_INTERVAL_IN_SECONDS * 1000;
			}
			
			// Table logging and the final error check run only after the receiver has stopped
			// normally.
			DataloaderTableLogging.getInstance().performTableLogging(configuration);
			
			DataloaderUtils.checkForErrorMessages(DownloadMgr.getMessages());
		} catch(WrappedDataloaderException e) {
			throw new DataloaderFailureException(e);
		} catch(InterruptedException e) {
			throw new DataloaderFailureException(e);
		} catch(DataloaderErrorMessageException e) {
			throw new DataloaderFailureException(e);
		} catch(NoClassDefFoundError e) {
			throw new DataloaderFailureException(e);
		} catch(ExceptionInInitializerError e) {
			throw new DataloaderFailureException(e);
		} finally {
			// Runs after success and after every caught failure, so the (source, dest) download is
			// always stopped.
			DownloadMgr.stopDownload(source, dest);
		}
	}

	/**
	 * Extracts the bundled data resources into a temp folder.
	 * 
	 * @return the temp {@link File} directory which holds the extracted resources
	 * @throws DataloaderFailureException if the resources cannot be extracted
	 */
	private File extractContent() throws DataloaderFailureException {
		File returnValue;
		
		try {
			// Searching extraction folder
			returnValue = File.createTempFile("dataloader", "pid");
			returnValue = new File(returnValue.getParentFile(), "dataloader");
			// The result of mkdir is ignored, so an already existing directory is simply reused.
			returnValue.mkdir();
	
			for (URL u : Resources.getResourceURLs(Resources.class, new ResourceURLFilter() {

				public boolean accept(URL u) {
					// Keeps only resources whose path contains "/data/".
					return u.getFile().contains("/data/");
				}
			})) {
				LOGGER.logT(100, "found entry file {0}", u.getFile());
				// File URLs are copied from the file system, and jar URLs are copied through the
				// Resources class; URLs with any other protocol are skipped.
				if ("file".equals(u.getProtocol())) {
					DataloaderUtils.copyContentToTemp(
							new File(u.getFile()), returnValue,
							File.separator + "data" + File.separator);
				} else if ("jar".equals(u.getProtocol())) {
					DataloaderUtils.copyContentToTemp(
							Resources.class, u.getPath(), returnValue,
							File.separator + "data" + File.separator);
				}
			}
			
		} catch (IOException e) {
			throw new DataloaderFailureException(e);
		} catch (Exception e) {
			// Every other exception is wrapped as well, so callers only see
			// DataloaderFailureException.
			throw new DataloaderFailureException(e);
		}
		
		return returnValue;
	}

	/**
	 * Gathers the distinct broadcasters first and removes messages per broadcaster afterwards, so
	 * removal happens only after the message list has been fully read and each broadcaster is
	 * removed once.
	 */
	private void clearDownloadMgrMessages() {
		HashSet<String> broadcasters = new HashSet<String>();
		
		for (Message message : DownloadMgr.getMessages()) {
			broadcasters.add(message.getBroadcaster());
		}
		
		for (String broadcaster : broadcasters) {
			DownloadMgr.removeMessages(broadcaster);
		}
	}	
}
