package com.sap.sxe.util.zip;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * This utility class provides String and byte
 * array compression and decompression utility
 * methods using the Java ZIP support classes.
 *
 */
public class SAPZip
{
    private int _level = 4;
    private int _limit = 4000; // minimum size limit

    private byte[] _buffer;

    private static final String CHARACTER_ENCODING = "8859_1";
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(SAPZip.class);


    /**
     * Construct a zip utility object with
    * specified compression level.
    *
    * @param compressionLevel Level of compression to use, as passed to
    * {@link ZipOutputStream#setLevel(int)}.
    *
    */
    public SAPZip(int compressionLevel)
    {
        _level = compressionLevel;
        // The buffer is allocated per instance and reused by unzipBytes, which limits decompressed
        // output to 1,000,000 bytes.
        _buffer = new byte[1000000]; // this one instance might be enough if used sequentially
    }


   /*
    * Compress the specified Java string, returning a Java string.<br>
    * Returned compressed string includes tag "C" as first character if
    * the Java string was successfully compressed or tag "U" as first
    * character if not compressed.
    *
    * @param uncompressed the string to compress and tag
    * @return a tagged, compressed string.
    *
    * @throws ZipException if any exception occurs compressing String
    */
    public String zipString(String uncompressed)
        throws ZipException
    {
        // Strings shorter than _limit (4000 chars) are stored uncompressed with a "U" tag; a null
        // argument throws NullPointerException here.
        if(uncompressed.length()<_limit)
        {
            // too short to be worth compressing
            return "U"+uncompressed;
        }

        try
        {
            // ISO-8859-1 encodes one byte per char; chars above 255 cannot be represented, so such
            // strings are stored uncompressed with a "U" tag.
            byte[] data = uncompressed.getBytes(CHARACTER_ENCODING);
            if(!new String(data, CHARACTER_ENCODING).equals(uncompressed))
            {
                return "U" + uncompressed;
            }
            byte[] compressed = zipBytes(data);
            // The tag is prepended after compression, so unzipString must strip exactly one
            // character before decoding.
            String result = "C" + _convertToString(compressed);
            return result;
        }
        catch(ZipException zipException)
        {
        	m_location.traceThrowableT(500, "Exception Details", zipException);
            throw zipException;
        }
    	catch (Exception e)
		{
    		m_location.traceThrowableT(500, "Exception Details", e);
			// Failures other than ZipException fall back to the uncompressed tagged form instead
			// of throwing.
			return ("U" + uncompressed);
		}
    }


    /*
     * Uncompress the specified tagged Java string, returning a Java string.
     * Examines the tag of the input string before attempting to unzip the
     * rest of the string.  If the first char of the value is "U" then
     * the rest of the value is returned unchanged; otherwise it assumes that
     * the rest of the string is a compressed string and attempts
     * to uncompress it.
     */

    public String unzipString(String compressed)
        throws ZipException
    {
        // Any string not starting with "U" is treated as compressed, including an empty string,
        // whose substring(1) throws and is reported as a ZipException.
        if(compressed.startsWith("U"))
        {
            return (String) compressed.substring(1);
        }

        try
        {
            byte[] data = _convertToBytes(compressed.substring(1));
            // unzipBytes() is synchronized, so the shared buffer is safe.
            byte[] uncompressed = unzipBytes(data);
            return new String(uncompressed, CHARACTER_ENCODING);
        }
		catch (ZipException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
			throw e;
		}
        catch(Exception exception)
        {
        	m_location.traceThrowableT(500, "Exception Details", exception);
            // Wraps every other failure so callers only need to handle ZipException.
            throw new ZipException("String zip failed: " + exception.getMessage());
        }
    }


    /*
     * This utility method is used to convert a Java byte array
     * into a Java String.
     *
     * @see #convertToBytes(String)
     */
    private static String _convertToString(byte[] b)
    {
        StringBuffer buffer = new StringBuffer(b.length);
        for (int i = 0; i < b.length; i++)
            buffer.append((char) (((int) b[i]) & 0xFF));
        return buffer.toString();
    }


    /*
     * This utility method is used to convert a Java String into
     * a Java byte array.
     *
     * @see #convertToString(byte[])
     */
    private static byte[] _convertToBytes(String data)
    {
        char[] chars = data.toCharArray();
        byte[] result = new byte[chars.length];
        for (int i = 0; i < chars.length; i++)
            result[i] = (byte) chars[i];
        return result;
    }


   /**
    * Compress the specified byte array, returning a compressed byte array.
    *
    * @param uncompressed The byte array to be compressed
    * @return The compressed byte array
    * @throws ZipException if zip operation fails
    */
    public byte[] zipBytes(byte[] uncompressed)
        throws ZipException
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // name is required for zipped archive, use stock name "X"
            ZipOutputStream zos = new ZipOutputStream(bos);
            // The entry name is arbitrary; unzipBytes reads only the first entry and ignores its
            // name.
            zos.putNextEntry(new ZipEntry("X"));
            // Setting the level after putNextEntry still applies, because deflation starts with
            // the first write.
            zos.setLevel(_level);
            zos.write(uncompressed, 0, uncompressed.length);

            // this also calls flush and close on bos
            zos.close();

            byte[] result = bos.toByteArray();
            return result;
        }
        catch (Exception e)
        {
        	m_location.traceThrowableT(500, "Exception Details", e);
            throw new ZipException("Zip Failed: " + e.getMessage());
        }
    }


   /**
    * Uncompress the specified byte array, returning the uncompressed byte array.
    *
    * @param compressed The byte array to be uncompressed
    * @return The uncompressed byte array
    * @throws ZipException if unzip operation fails
    */
    public synchronized byte[] unzipBytes(byte[] compressed)
        throws ZipException
    {
        try
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
            ZipInputStream zis = new ZipInputStream(bis);
            // If the data holds no entry, the reads below return -1 at once and an empty array is
            // returned.
            zis.getNextEntry();

            int size=0;
            boolean finished = false;
            while(!finished)
            {
                // the shared buffer bounds the size of the uncompressed data
                if(size == _buffer.length)
                {
                    // At exactly the buffer size, a single extra read distinguishes data that fits
                    // exactly from data that overflows.
                    if(zis.read() == -1)
                    {
                        finished = true;
                        continue;
                    }
                    throw new ZipException("uncompressed data exceeds " + _buffer.length + " bytes");
                }
                // Reads at most 1024 bytes per call and never past the buffer end, so size never
                // exceeds _buffer.length.
                int num = zis.read(_buffer,size,Math.min(1024, _buffer.length - size));
                if(num==-1)
                {
                    finished=true;
                }
                else
                {
                    size+=num;
                }
            }
            // this also calls close on bis
            zis.close();

            byte[] result = new byte[size];
            // Copies out of the shared buffer so the returned array is independent of later calls
            // reusing it.
            System.arraycopy(_buffer,0,result,0,size);

            return result;
        }
        catch(Exception e)
        {
        	m_location.traceThrowableT(500, "Exception Details", e);
            throw new ZipException("Unzip failed: " + e.getMessage());
        }
    }


	public static String convertToString(byte[] data) {
		return  _convertToString(data);
		
	}


	public static byte[] convertToBytes(String data) {
		return _convertToBytes(data);
	}



}
