/*
 * Runs one dataloader job chosen by the first argument: createTables builds the target schema,
 * initial runs a full download, and delta runs a delta download that a daemon thread stops after a
 * number of seconds. The remaining arguments are read as --key value pairs into a map, and
 * configuration wraps that map in anonymous setting objects whose getters fall back to a default
 * when an option is absent. The same configuration object is handed to the facade for both the
 * start and the stop call. Progress and data exchange events are only printed.
 */
package dataloaderexample;

import com.sap.custdev.projects.fbs.slc.dataloader.settings.IClientSetting;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSource;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderSourceExtension;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderTarget;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDatabaseSetting;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IEccSetting;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.DataloaderFacadeImpl;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderProgressListener;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.Progress;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.loader.controller.events.DataExchangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A host of the dataloader: builds the settings from the command line and runs one job through
 * the facade.
 *
 * <pre>
 * DataloaderExample createTables [options]
 * DataloaderExample initial      [options]
 * DataloaderExample delta        [options] [--seconds N]   (stopDownload after N seconds, default 30)
 *
 * target:  --db-host 127.0.0.1 --db-port 3306 --db-name dataloader --db-user root --db-password ""
 *          --db-type MySQL --target-client 000
 * source:  --ashost 127.0.0.1 --sysnr 00 --client 000 --user USER --password PWD --rfcdest DATALOADER
 *          [--outbound DESTINATION]
 * </pre>
 */
public class DataloaderExample {

	/**
	 * With no arguments only the usage line is printed, and System.exit is not reached.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("usage: DataloaderExample createTables|initial|delta [--key value]...");
			return;
		}
		final Map<String, String> options = new HashMap<String, String>();
		// Pairs start after the job name, so args[1] and args[2] form the first pair, and a
		// leading "--" is stripped from each key. A trailing key without a value is dropped, and a
		// repeated key keeps its last value. Example: "delta --seconds 5 --db-name x" gives
		// {seconds=5, db-name=x}.
		for (int i = 1; i + 1 < args.length; i += 2) {
			options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
		}
		final IDataloaderConfiguration configuration = configuration(options);
		final DataloaderFacadeImpl facade = new DataloaderFacadeImpl();
		final String job = args[0];

		if ("createTables".equals(job)) {
			facade.createTables(configuration.getTarget());
			System.out.println("tables created in " + configuration.getTarget().getDatabaseSetting().getDatabaseName());
		} else if ("initial".equals(job)) {
			facade.startInitialDownload(configuration, PROGRESS, EXCHANGE);
			System.out.println("initial download finished");
		} else if ("delta".equals(job)) {
			// The seconds option is read only for delta; a non-numeric value makes parseLong throw
			// NumberFormatException before any download starts.
			final long seconds = Long.parseLong(get(options, "seconds", "30"));
			// startDeltaDownload keeps the main thread busy until the download is stopped, so
			// stopDownload has to come from this second thread after the wait. Any exception, an
			// interrupt included, is printed, not rethrown.
			final Thread stopper = new Thread() {
				public void run() {
					try {
						Thread.sleep(seconds * 1000L);
						System.out.println("stopping delta download");
						facade.stopDownload(configuration);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// As a daemon, the stopper does not keep the JVM alive if the delta download returns
			// before the wait is over.
			stopper.setDaemon(true);
			stopper.start();
			facade.startDeltaDownload(configuration, PROGRESS, EXCHANGE);
			System.out.println("delta download stopped");
		} else {
			System.out.println("unknown job " + job);
		}
		// The explicit exit ends the JVM even if other non-daemon threads are still running, and
		// it also runs after an unknown job.
		System.exit(0);
	}

	/**
	 * Prints each reported progress through its toString.
	 */
	private static final DataloaderProgressListener PROGRESS = new DataloaderProgressListener() {
		public void progressReported(Progress progress) {
			System.out.println(progress);
		}
	};

	/**
	 * Keeps no state; each knowledge base or condition change is printed with its key or name.
	 */
	private static final DataExchangeListener EXCHANGE = new DataExchangeListener() {
		public void updatedKb(a_kb_data_key key) {
			System.out.println("knowledge base updated: " + key);
		}

		public void deletedKb(a_kb_data_key key) {
			System.out.println("knowledge base deleted: " + key);
		}

		public void updatedCondition(String name) {
			System.out.println("condition updated: " + name);
		}

		public void deletedCondition(String name) {
			System.out.println("condition deleted: " + name);
		}
	};

	/**
	 * The default is used only when the key is absent; an empty value given on the command line
	 * stays empty.
	 */
	private static String get(Map<String, String> options, String key, String defaultValue) {
		String value = options.get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * The values are fixed when the setting is created, unlike the database getters, which read
	 * the map on each call.
	 */
	private static IClientSetting client(final String client, final String user, final String password) {
		return new IClientSetting() {
			public String getClient() {
				return client;
			}

			public String getUser() {
				return user;
			}

			public String getPassword() {
				return password;
			}
		};
	}

	/**
	 * Public so that the facade tests can build configurations from a map. The database getters
	 * look options up on every call, but both client settings and the choice between Source and
	 * OutboundSource are fixed when this method runs.
	 */
	public static IDataloaderConfiguration configuration(final Map<String, String> options) {
		final IDatabaseSetting database = new IDatabaseSetting() {
			public String getDatabaseName() {
				return get(options, "db-name", "dataloader");
			}

			public String getDatabaseType() {
				return get(options, "db-type", "MySQL");
			}

			public String getHost() {
				return get(options, "db-host", "127.0.0.1");
			}

			// A non-numeric db-port makes Integer.valueOf throw NumberFormatException on every
			// call of this getter.
			public Integer getPort() {
				return Integer.valueOf(get(options, "db-port", "3306"));
			}
		};
		// The target client takes the database user and password as its credentials.
		final IClientSetting targetClient = client(get(options, "target-client", "000"), get(options, "db-user", "root"),
				get(options, "db-password", ""));
		final IDataloaderTarget target = new IDataloaderTarget() {
			public IDatabaseSetting getDatabaseSetting() {
				return database;
			}

			public IClientSetting getClientSetting() {
				return targetClient;
			}
		};
		// The connection is not load balanced, so there is no group; the ashost and sysnr options
		// fill the message server and system id getters.
		final IEccSetting ecc = new IEccSetting() {
			public boolean isLoadBalanced() {
				return false;
			}

			public String getGroup() {
				return null;
			}

			public String getMessageServer() {
				return get(options, "ashost", "127.0.0.1");
			}

			public String getSid() {
				return get(options, "sysnr", "00");
			}
		};
		final IClientSetting sourceClient = client(get(options, "client", "000"), get(options, "user", "DATALOADER"),
				get(options, "password", "secret"));
		// The presence of outbound, even as an empty string, selects OutboundSource; only an
		// absent key gives the plain Source.
		final String outbound = options.get("outbound");
		final IDataloaderSource source = outbound == null ? new Source(get(options, "rfcdest", "DATALOADER"), ecc, sourceClient)
				: new OutboundSource(get(options, "rfcdest", "DATALOADER"), ecc, sourceClient, outbound);
		return new IDataloaderConfiguration() {
			public IDataloaderSource getSource() {
				return source;
			}

			public IDataloaderTarget getTarget() {
				return target;
			}
		};
	}

	/**
	 * Immutable holder of the RFC destination, the connection settings and the client settings.
	 */
	private static class Source implements IDataloaderSource {
		private final String rfcDestination;
		private final IEccSetting ecc;
		private final IClientSetting client;

		Source(String rfcDestination, IEccSetting ecc, IClientSetting client) {
			this.rfcDestination = rfcDestination;
			this.ecc = ecc;
			this.client = client;
		}

		public String getRfcDestination() {
			return rfcDestination;
		}

		public IEccSetting getEccSetting() {
			return ecc;
		}

		public IClientSetting getClientSetting() {
			return client;
		}
	}

	/** A source whose delta queues go to an outbound destination of its own. */
	private static class OutboundSource extends Source implements IDataloaderSourceExtension {
		private final String outbound;

		OutboundSource(String rfcDestination, IEccSetting ecc, IClientSetting client, String outbound) {
			super(rfcDestination, ecc, client);
			this.outbound = outbound;
		}

		public String getOutboundDestinationName() {
			return outbound;
		}
	}
}
