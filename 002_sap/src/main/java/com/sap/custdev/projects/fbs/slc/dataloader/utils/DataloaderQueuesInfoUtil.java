package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that read queue depths through RFC calls.
 */
public final class DataloaderQueuesInfoUtil {

  /**
   * Fetches the number of entries of the given queues.
   * 
   * @param jcoDestination
   *          The {@link JCoDestination} which shall be used for the RFC calls.
   * @param queueDestinationName
   *          The destination name, which is necessary to retrieve the info of
   *          queues.
   * @param queueNames
   *          The set of queues, for which the info should be returned.
   * @return Returns a {@link Map}, which contains the info of the requested
   *         queues. The key of the {@link Map} is the queue name. The value is
   *         the number of entries in the queue.
   * @throws JCoException
   *           will be thrown, in case any kind of error occurs during the
   *           queue info fetching process.
   */
  public static Map<String, Integer> getQueuesInfo(final JCoDestination jcoDestination,
      final String queueDestinationName, final Set<String> queueNames) throws JCoException {
    if (jcoDestination == null) {
      throw new IllegalArgumentException("jcoDestination may not be null");
    }

    if (queueDestinationName == null) {
      throw new IllegalArgumentException("queueDestinationName may not be null");
    }

    if (queueNames == null) {
      throw new IllegalArgumentException("queueNames may not be null");
    }

    Map<String, Integer> queueInfos = new HashMap<String, Integer>();

    // Each queue name costs one RFC round trip. An empty set returns an empty map without any
    // call.
    for (String queueName : queueNames) {
      int numberOfEntries = getQueueInfo(jcoDestination, queueName, queueDestinationName);

      // Duplicate names cannot occur because the input is a set, so every key is written exactly
      // once.
      queueInfos.put(queueName, numberOfEntries);
    }

    return queueInfos;
  }

  /**
   * Fetch the number of entries in the specified queue.
   * 
   * @param jcoDestination
   *          The {@link JCoDestination} which can be used for this RFC call.
   * @param queueName
   *          The queue name.
   * @param queueDestinationName
   *          The queue destination name.
   * @return Returns the number of entries in the queue.
   * @throws JCoException
   *           In case an exception occurred during the RFC processing.
   */
  protected static int getQueueInfo(final JCoDestination jcoDestination,
      final String queueName, final String queueDestinationName) throws JCoException {
    if (jcoDestination == null) {
      throw new IllegalArgumentException("jcoDestination may not be null");
    }

    if (queueName == null) {
      throw new IllegalArgumentException("queueName may not be null");
    }

    if (queueDestinationName == null) {
      throw new IllegalArgumentException("queueDestinationName may not be null");
    }

    String jcoFunctionName = "TRFC_GET_QUEUE_INFO";

    // The function metadata is looked up in the destination's repository on every call; nothing
    // here caches it.
    JCoFunction jcoFunction = jcoDestination.getRepository().getFunction(jcoFunctionName);

    if (jcoFunction == null) {
      // The missing function module is reported as a JCoException, so callers handle it the same
      // way as an RFC failure.
      throw new JCoException(123, "Function module "
          + jcoFunctionName + " not found");
    }

    // import parameters
    jcoFunction.getImportParameterList().setValue("QNAME",
        queueName);

    jcoFunction.getImportParameterList().setValue("DEST",
        queueDestinationName);

    // The export parameters are filled only after execute returns. Any RFC error is thrown from
    // here as a JCoException.
    jcoFunction.execute(jcoDestination);

    // export parameters
    int numberOfEntries = jcoFunction.getExportParameterList()
        .getInt("QDEEP");

    return numberOfEntries;
  }

}
