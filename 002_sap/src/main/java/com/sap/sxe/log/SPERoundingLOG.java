package com.sap.sxe.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * Static-only rounding log that writes an HTML file in the working directory and echoes every
 * message to the console.
 */
public abstract class SPERoundingLOG
{

	/**
		* Max. number of dumps in one file.
	*/
	private static final int C_MAX_DUMP = 500;


	/**
		* Constant for log file name.
	*/
	private static final String C_LOG_NAME = "SPERoundingLOG.html";


	/**
		* Path and log file name.
	*/
	private static String c_log_file = null;


	/**
		* Current print writer.
	*/
	private static PrintWriter c_log_stream = null;


	/**
		* General possibility of a file output.
	*/
	private static boolean c_file_out_possible_p = true;

	/**
		* Dump counter for the messages written to the current file.
	*/
	private static int c_dump_cnt = 0;

	/**
		* Get the full qualified log file.
		*
		* @return File.
	*/
	public static String log_get_file()
		{
			// The default path is built once from the working directory, for example "/app" and
			// "/" give "/app/SPERoundingLOG.html".
			if (c_log_file == null)
			{
				Properties props = System.getProperties();
				String separator = (String)props.get("file.separator");
				String dir = (String)props.get("user.dir");
				c_log_file = dir + separator + C_LOG_NAME;
			}

			return c_log_file;

	}

		/**
		 * Requires an open stream; called while none exists, it throws a NullPointerException.
		 */
		public static void logx_write_header()
			{
				c_log_stream.println("<html> <pre>");
				c_log_stream.println("<title>SPE Rounding Log</title>");
	}


	/**
		* Get the stream for the i/o.
	*/
	public static PrintWriter log_get_output_stream()
		{
			// A failed open clears c_file_out_possible_p for good, so later calls return null
			// without retrying.
			if (c_log_stream == null && c_file_out_possible_p)
			{
				try
				{
					String log_file = log_get_file();
					log_set_output_stream(log_file);
					// The header is written a second time here, since log_set_output_stream
					// already writes it.
					logx_write_header();
				}
			catch(Exception ex)
			{
			c_file_out_possible_p = false;
			}
	}

	return c_log_stream;
}


/**
* Set a stream for the i/o.
*
	* @param The file name including path for the new log stream.
*/
public static void log_set_output_stream(String log_file_name) throws IOException
{
try
	{
	// Opens the file without append, so an existing log is overwritten.
	FileOutputStream fos =  new FileOutputStream(log_file_name);
	// Autoflush makes every println reach the file immediately.
	c_log_stream = new PrintWriter(fos, true);
	c_log_file = log_file_name;
	logx_write_header();
	}

catch (Exception ex)
	{
	c_file_out_possible_p = false;
	}
}


/**
	* Write a rounding log message to the log file (limited to the first messages) and to the console.
	*
	* @param input  Input value.
	* @param decimals  Number of decimals.
	* @param resultConventional  Result of conventional rounding.
	* @param roundedInput  Rounded input value.
	* @param resultRoundedInput  Result for the rounded input.
	* @param significantDigits  Number of significant digits.
*/
	public static void log_write_msg(double input,
							   int decimals,
							   double resultConventional,
							   double roundedInput,
							   double resultRoundedInput,
							   int significantDigits)
		{
	PrintWriter pw = log_get_output_stream();

	// The counter is incremented only when a stream exists; the file receives at most 500
	// messages, and later ones increase the counter up to 501 only.
	if (pw != null && ++c_dump_cnt <= C_MAX_DUMP)
		{
			pw.println();
			pw.println("<b>SPE Rounding Message No "+String.valueOf(c_dump_cnt) + "</b>");
			pw.println("<b>Date:</b> " + new Date());
			pw.println();
			pw.println("<b>Input                    :</b> " + input);
			pw.println("<b>Decimals                 :</b> " + decimals);
			pw.println("<b>Conventional rounding    :</b> " + resultConventional);
			pw.println("<b>Rounded input            :</b> " + roundedInput);
			pw.println("<b>Significant digits       :</b> " + significantDigits);
			pw.println("<b>Result for rounded input :</b> " + resultRoundedInput);
			pw.println("<b>Difference               :</b> " + (resultConventional - resultRoundedInput));
			pw.println();
			pw.println("------------------------------------------------");
			}

			{
		// Console output is always written, even beyond the file limit or without a file.
		System.out.println();
			System.out.println("SPE Rounding Message No "+String.valueOf(c_dump_cnt));
			System.out.println("Input                    : " + input);
			System.out.println("Decimals                 : " + decimals);
			System.out.println("Conventional rounding    : " + resultConventional);
			System.out.println("Rounded input            : " + roundedInput);
			System.out.println("Significant digits       : " + significantDigits);
			System.out.println("Result for rounded input : " + resultRoundedInput);
			System.out.println("Difference               : " + (resultConventional - resultRoundedInput));
			System.out.println();
			System.out.println("------------------------------------------------");
		}
	}

}
