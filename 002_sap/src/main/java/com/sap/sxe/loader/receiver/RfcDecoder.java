/*
 * Turns flat byte records received over RFC into vectors of strings, one vector per table
 * description or per record. The extractFieldDescription overloads come first: they store field
 * definitions in Metadata objects keyed by flat field name ("data", "varkey", "vadat") and then by
 * table name. extractTableDescription then returns a header vector ("metadata", table name, field
 * names) once per table, tracked in ddicDataSend. extractTableValues slices each record by the
 * stored offsets and lengths and converts each slice according to its field type. setAttributes
 * must run before any extraction, because every path reads systemEncoding, and the record paths
 * also read _jcoAttribs.
 */
package com.sap.sxe.loader.receiver;

import com.sap.conn.jco.JCoAttributes;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.dbconnector.DBConnector;
import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.IR3AdapterType;
import com.sap.sxe.loader.rfc.decoder.BCD;
import com.sap.sxe.loader.rfc.decoder.BYTE;
import com.sap.sxe.loader.rfc.decoder.CHAR;
import com.sap.sxe.loader.rfc.decoder.DBL;
import com.sap.sxe.loader.rfc.decoder.INT;
import com.sap.sxe.loader.rfc.decoder.SHORT;
import com.sap.sxe.loader.rfc.decoder.TAB;
import com.sap.sxe.loader.rfc.decoder.TAB2;
import com.sap.sxe.loader.rfc.structures.BAPICONDDD_DATA;
import com.sap.sxe.loader.rfc.structures.BAPICONDDD_KEY;
import com.sap.sxe.loader.rfc.structures.BAPITABSTR;
import com.sap.sxe.loader.rfc.structures_unicode.BAPICONDCT;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.ExceptionType;
import com.sap.sxe.sys.exc.SXERuntimeException;
import com.sap.sxe.util.converter.Converter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RfcDecoder
{
	//Receiver
	private Receiver _receiver = null;

	//attributes of the DB connection
	private JCoAttributes _jcoAttribs = null;

	// Stores field description data
	private final Hashtable metadataTable = new Hashtable(); 

	// Stores table names for which description has already been sent
	private Vector ddicDataSend = new Vector();

	/**
	 * Maps a table name to the name of its field flagged as language key (spraskey), recorded when
	 * that field's description arrives.
	 */
	private final Hashtable languageFieldNames = new Hashtable();

	/**
	 * Maps a table name to the definition of its SFALAISO field. Its bytes select the encoding for
	 * a record in extractTableValues(String, byte[]), and it is renamed to the language key field
	 * name once that name is known.
	 */
	private final Hashtable isoLanguageFieldDefs = new Hashtable();

	/**
	 * Java encoding derived from the partner codepage by setAttributes; it is the default for all
	 * string decoding here.
	 */
	private String  systemEncoding = null;
	/**
	 * These two flags are passed along with the partner codepage when a record's language picks a
	 * different codepage.
	 */
	private boolean systemIsEBCDIC = false;
	private boolean isCodedOn2Bytes = false;
	/**
	 * Passed to the numeric decoders (SHORT, BYTE, INT, DBL) and to IR3AdapterType.toString.
	 */
	private boolean _endianConversion = false;

	private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(RfcDecoder.class);

	/**
	 * Only the receiver is kept; theConnection is not stored. An exception while reading the
	 * receiver properties is rethrown wrapped by RfcDecoderException.
	 */
	public RfcDecoder(DBConnector theConnection, Receiver receiver)
	{
		_receiver = receiver;

		try
		{
			Receiver.getProperties().get("TRACE_CMDWND");
		}
		catch ( Exception ex )
		{
			throw RfcDecoderException(ex);
		}
	}




	/**
	 * reinit Vector "ddicDataSend" with DDIC table information already send out
	 */
	public void reinitDdicDataSend()
	{
		// Replacing the vector means every table's description is built and returned again on its
		// next extractTableDescription call, and isDecoded reports false until then.
		this.ddicDataSend = new Vector();
	}

	/**
	 * Wraps any exception in a new internal exception
	 */
	public SXERuntimeException RfcDecoderException(Exception ex) {
		// Returns the exception rather than throwing it, so callers write "throw
		// RfcDecoderException(ex)". For example, a NullPointerException with no message becomes
		// "java.lang.NullPointerException in RfcDecoder. Message: none".
		String msg = ex.getMessage();
		if (msg == null || msg.length() == 0) msg = "none";
		msg = ex.getClass().getName() + " in RfcDecoder. Message: " + msg;
		return new SXERuntimeException(new ExceptionType("Error"), msg, "IPC Data Loader");
	}

	/**
	 * Set attributes.
	 * Called in constructor and if necessary in "daemonLoop" after reconnects
	 */
	public void setAttributes(JCoAttributes attribs)
	{
		try
		{
			_jcoAttribs = attribs;

			// All three values come from the same partner codepage, so they stay consistent until
			// the next call, for example after a reconnect.
			systemIsEBCDIC   = Converter.isEBCDICCodepage(_jcoAttribs.getPartnerCodepage());
			isCodedOn2Bytes  = Converter.isCodedOn2Bytes(_jcoAttribs.getPartnerCodepage());
			systemEncoding   = Converter.getEncodingForSapCodepage(_jcoAttribs.getPartnerCodepage());


		}
		catch ( Exception ex )
		{
			throw RfcDecoderException(ex);
		}
	}

	/**
	 * Set _endianConversion.
	 */
	public void setEndianConversion(boolean endianConversion) {
		// Affects numeric decoding in both extractTableValues overloads from the next call on.
		this._endianConversion = endianConversion;
	}

	public JCoAttributes getAttributes()
	{
		return _jcoAttribs;
	}

	/* Extract field description from function interface
	 */

	public void extractFieldDescription(BAPITABSTR structure) {
		// All table-field entries go into the single "data" Metadata, grouped by the trimmed table
		// name decoded with the system encoding.
		String flatDataField = "data";
		try
		{
			String encoding  = systemEncoding;
			String tabname = new String(structure.fddTabname(), encoding).trim();
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());

			// The language key field's own definition is never stored. It is replaced by the
			// stored SFALAISO definition renamed to the key's name, so that column is read from
			// the ISO field's bytes. If SFALAISO has not arrived yet, nothing is added now.
			if (fd.isSpraskey()) {
				String fieldname = fd.getFieldname();
				languageFieldNames.put(tabname, fieldname);
				fd = (FieldDefinition)isoLanguageFieldDefs.get(tabname);
				if (fd == null) return;
				fd.setFieldname(fieldname);
			}

			// Either arrival order ends with exactly one definition under the language key name:
			// SFALAISO first is stored and skipped, then added when the key arrives; key first is
			// remembered, then SFALAISO is renamed and added here.
			if(fd.getFieldname().equals("SFALAISO")) {
				isoLanguageFieldDefs.put(tabname, fd);
				String fieldname = (String)languageFieldNames.get(tabname);
				if (fieldname == null) return;
				fd.setFieldname(fieldname);
			}

			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	/**
	 * Key-part definitions go into the "varkey" Metadata under the table name decoded from the
	 * condition table bytes with TAB. No language handling is done for these.
	 */
	public void extractFieldDescription(BAPICONDDD_KEY structure) {
		String flatDataField = "varkey";
		try
		{
			String encoding  = systemEncoding;
			String tabname = TAB.decode(structure.getCondtab(),encoding);
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());
			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	/**
	 * Same as the key variant, but the definitions go into the "vadat" Metadata.
	 */
	public void extractFieldDescription(BAPICONDDD_DATA structure) {
		String flatDataField = "vadat";
		try
		{
			String encoding  = systemEncoding;
			String tabname = TAB.decode(structure.getCondtab(),encoding);
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());
			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	public void extractFieldDescription(com.sap.sxe.loader.rfc.structures_unicode.BAPITABSTR structure) {
		String flatDataField = "data";
		try
		{
			String encoding  = systemEncoding;
			String tabname = new String(structure.fddTabname(), encoding).trim();
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());
			
			// Unlike the single-byte overload, the key's own definition is kept under its name
			// plus '_' and flagged. It stays in the offset ordering, so its length still counts
			// when recalculateOffset recomputes the later offsets, and is removed there. The ISO
			// definition is added under the key's name when it already exists.
			if (fd.isSpraskey()) {
				String fieldname = fd.getFieldname();
				languageFieldNames.put(tabname, fieldname);
				FieldDefinition fd2 = (FieldDefinition)isoLanguageFieldDefs.get(tabname);
				if (fd2 != null) {
					fd2.setFieldname(fieldname);
					metadata.addFieldDef(tabname,fd2);
				}
				// keep the original SPRASKEY field under another name, removed later
				fd.setToBeRemoved(true);
				fd.setFieldname(fieldname+'_');
			}
			
			// If the language key was seen first, this adds the ISO definition under the key's
			// name alongside the flagged "_" copy.
			if(fd.getFieldname().equals("SFALAISO")) {
				isoLanguageFieldDefs.put(tabname, fd);
				String fieldname = (String)languageFieldNames.get(tabname);
				if (fieldname == null) return;
				fd.setFieldname(fieldname);
			}
			
			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	/**
	 * The table name is decoded with TAB2 here instead of TAB, and the definition gets
	 * updateFieldLength(2), which the single-byte KEY and DATA overloads do not apply.
	 */
	public void extractFieldDescription(com.sap.sxe.loader.rfc.structures_unicode.BAPICONDDD_KEY structure) {
		String flatDataField = "varkey";
		try
		{
			String encoding  = systemEncoding;
			String tabname = TAB2.decode(structure.getCondtab(),encoding);
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());
			fd.updateFieldLength(2);
			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	public void extractFieldDescription(com.sap.sxe.loader.rfc.structures_unicode.BAPICONDDD_DATA structure) {
		String flatDataField = "vadat";
		try
		{
			String encoding  = systemEncoding;
			String tabname = TAB2.decode(structure.getCondtab(),encoding);
			Metadata metadata = (Metadata)metadataTable.get(flatDataField);
			if ( metadata == null )
			{
				metadata = new Metadata();
				metadataTable.put(flatDataField, metadata);
			}
			FieldDefinition fd = new FieldDefinition(encoding);
			fd.setFieldname(structure.fddName());
			fd.setOffset(structure.fddOffset());
			fd.setLength(structure.fddLength());
			fd.setType(structure.fddType());
			fd.setSpraskey(structure.fddSpraskey());
			fd.setPrecision(structure.fddPrecision());
			fd.setScale(structure.fddScale());
			fd.updateFieldLength(2);
			metadata.addFieldDef(tabname,fd);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}
	}

	/**
	 * Only the "data" definitions are recomputed, in place. The first loop just counts them,
	 * because an Enumeration cannot be sized up front.
	 */
	protected void recalculateOffset(String tabname)
	{
		Metadata md = (Metadata)metadataTable.get("data");
		if (null == md) return;

		Enumeration fielddefs = md.getFieldDefs(tabname);
		if (fielddefs == null) return;

		//SAP method to recalculate the offset ----------------------
		//need to sort it first

		int nb = 0;
		while(fielddefs.hasMoreElements()) 
		{
			nb++;
			fielddefs.nextElement();
		}

		FieldDefinition[] orderedFielDef = new FieldDefinition[nb];

		int off = -1;

		// Selection by offset: each pass takes the definition with the smallest offset above the
		// previous pick, so offsets are expected to be distinct.
		for(int i = 0; i < nb; i++ )
		{
			FieldDefinition tempFd= null;
			int tempOff = java.lang.Integer.MAX_VALUE;

			Enumeration fds = md.getFieldDefs(tabname);
			while (fds.hasMoreElements())
			{
				FieldDefinition fielddef = (FieldDefinition)fds.nextElement();
				if (fielddef.getOffset() > off	&& fielddef.getOffset() < tempOff )
				{
					tempOff = fielddef.getOffset();
					tempFd = fielddef;
				}
			}
			orderedFielDef[i] = tempFd;
			off = tempOff;
		}


		//Then calculate the new Offset
		try
		{

			int offset = 0;
			int alignment = 0;

			for (int i = 0; i < nb; i++)
			{
				FieldDefinition fd = orderedFielDef[i];
				int length = fd.getLength();

				// Character-like types double their byte length, and the new length is written
				// back as decimal text; for example, length 10 becomes "20". The local length is
				// then used to advance the offset.
				if    ( fd.getType().equals("C")
				|| fd.getType().equals("N")
				|| fd.getType().equals("D")
				|| fd.getType().equals("T")
				|| fd.getType().equals(" ")
				)
				{
					length *= 2;
					fd.setLength(("" + length).getBytes(systemEncoding));
				}
				else
				{
					// A float is moved by 4 when its offset is not a multiple of 8; for example,
					// offset 12 becomes 16.
					if( fd.getType().equals("F") )
					{
						double d = offset / 8.0;
						if( Math.ceil(d) != Math.floor(d) )
						{
							offset += 4;
						}
					}
					else
					{
						// A four-byte integer is moved by 2 when its offset is not a multiple of
						// 4; for example, offset 6 becomes 8.
						if (  fd.getType().equals("I")
						&& fd.getLength() == 4
						)
						{
							double d = offset / 4.0;
							if( Math.ceil(d) != Math.floor(d) )
							{
								offset += 2;
							}
						}
						else
						{
							// A short or two-byte integer at an odd offset moves up by one; for
							// example, 7 becomes 8.
							if (  fd.getType().equals("s")
							|| (  fd.getType().equals("I")	&& fd.getLength() == 2 )
							)
							{
								//align length
								double d = offset / 2.0;
								if( Math.ceil(d) != Math.floor(d) )
								{
									offset++;
									alignment = 0;
								}
							}
						}
					}
				}

				// Remove the previous field definition if it is marked for removal
				if ( i > 0 && ((FieldDefinition)orderedFielDef[i-1]).getToBeRemoved() )
				{
					md.removeFieldDef(tabname,((FieldDefinition)orderedFielDef[i-1]).getFieldname());
				}

				// Parity carry: with getLength values 3 then 2, the first field sets alignment to
				// 1 and adds nothing; the second computes alignment 1, adds 1 to the offset and
				// resets alignment to 0.
				alignment = (fd.getLength() + alignment) % 2;
				if ((fd.getLength() + alignment) % 2 != 0)
				{
					offset += alignment;
					alignment = 0;
				}

				// The offset is stored as decimal text; extractTableValues(String, byte[]) reads
				// it back through getOffset.
				fd.setOffset(("" + offset).getBytes(systemEncoding));
				offset += length;
			}

		}
		catch (UnsupportedEncodingException ex)
		{
			// An encoding failure is only traced, so some definitions may already hold new offsets
			// and lengths.
			m_location.traceThrowableT(500, "Exception Details", ex);
		}
		//End SAP method to recalculate the offset ----------------------
	}


	/**
	 * Returns null when there is no "data" Metadata or no definitions for the table. Otherwise the
	 * vector holds "initial", the table name and one value per definition, in enumeration order.
	 */
	public Vector extractTableValues(String tabname, byte[] data)
	{
		Vector tableValues = new Vector();
		try
		{
			String    encoding  = systemEncoding;
			Metadata  md        = (Metadata)metadataTable.get("data");
			if ( md == null ) return null;

			Enumeration fielddefs = md.getFieldDefs(tabname);
			if (fielddefs == null) return null;

			tableValues.addElement("initial");
			tableValues.addElement(trimRight(tabname));

			// When the table has an ISO language field, its bytes are read with the system
			// encoding. A non-blank value picks a codepage for this record; a blank value keeps
			// the partner codepage. The resulting encoding is used for every field of this record.
			FieldDefinition fd = (FieldDefinition) isoLanguageFieldDefs.get(tabname);
			if (fd != null)
			{

				int begin = fd.getOffset();
				int end   = begin + fd.getLength();
				String language = new String(Util.region(data, begin, end), encoding);
				String partnerCodepage = _jcoAttribs.getPartnerCodepage();
				String sapCodepage;
				sapCodepage = partnerCodepage;
				if (language.trim().length() != 0) { // it can be ""
					sapCodepage = Converter.getSapCodepageForIsoLanguage(language, partnerCodepage, systemIsEBCDIC, isCodedOn2Bytes);
				}
				encoding = Converter.getEncodingForSapCodepage(sapCodepage);
			}

			while (fielddefs.hasMoreElements())
			{
				FieldDefinition fielddef = (FieldDefinition)fielddefs.nextElement();
				// MANDT is never read from the record; the receiver's local database client is
				// used instead.
				if (fielddef.getFieldname().equalsIgnoreCase("MANDT"))
				{
					tableValues.addElement(trimRight(_receiver.getLocalDbClient()));
				}
				else
				{
					int begin = fielddef.getOffset();
					int end   = begin + fielddef.getLength();
					byte[] fielddata = Util.region(data, begin, end);
					tableValues.addElement(trimRight(convertBytesToString(fielddef, fielddata, encoding)));
				}
			}
		}
		catch ( Exception ex )
		{
			throw RfcDecoderException(ex);
		}

		return tableValues;
	}



	/**
	 * For two-byte partners the offsets are recalculated here, so extractTableValues(String,
	 * byte[]) only sees the new offsets after this call. A null return from missing metadata does
	 * not mark the table as sent.
	 */
	public Vector extractTableDescription(String tabname, boolean isCodedOn2Bytes)
	{
		if ( ddicDataSend.contains(tabname) )
		{
			return null;
		}

		if (isCodedOn2Bytes) {
			recalculateOffset(tabname);
		}

		Vector tableDefinition = new Vector();
		try
		{
			tableDefinition.addElement(trimRight("metadata"));
			tableDefinition.addElement(trimRight(tabname));

			Metadata  md =(Metadata)metadataTable.get("data");
			if (md == null) return null;
			Enumeration fielddefs = md.getFieldDefs(tabname);
			if (fielddefs == null) return null;

			while(fielddefs.hasMoreElements())
			{
				FieldDefinition fielddef = (FieldDefinition)fielddefs.nextElement();
				tableDefinition.addElement(trimRight(fielddef.getFieldname()));
			}
			// The table is marked only after the whole header has been built, so a failed build is
			// retried on the next call.
			ddicDataSend.addElement(tabname);
		}
		catch ( Exception ex )
		{
			throw RfcDecoderException(ex);
		}

		return tableDefinition;
	}


	/* Extract table description from interface (tables)
	*/

	public Vector extractTableDescription(IR3AdapterStructure structure, boolean isCodedOn2Bytes)
	{
		// Field names come from reflection over the structure's public declared fields, in the
		// same getDeclaredFields order that extractTableValues(IR3AdapterStructure, boolean) uses
		// for values, so both vectors line up.
		Vector tableDefinition = new Vector();

		try
		{
			String encoding  = systemEncoding;
			String tabname = structure.getTabname();

			if (tabname.length() == 0) return null;

			// For "A***" the real table name comes from the condition table bytes. The structure
			// must then be the BAPICONDCT class that matches isCodedOn2Bytes, because it is cast
			// without a check.
			if ( tabname.equalsIgnoreCase("A***") )
			{
				byte[] contab=null;
				if (isCodedOn2Bytes) {
					contab = ((BAPICONDCT)structure).getCondtab();
					tabname = TAB2.decode(contab,encoding);
				} else {
					contab = ((com.sap.sxe.loader.rfc.structures.BAPICONDCT)structure).getCondtab();
					tabname = TAB.decode(contab,encoding);
				}
			}

			if (ddicDataSend.contains(tabname))
			{
				return null;
			}

			tableDefinition.addElement("metadata");
			tableDefinition.addElement(trimRight(tabname));

			Field[] fields = structure.getClass().getDeclaredFields();
			String fname = null;

			for ( int i = 0; i < fields.length; i++ )
			{
				if (Modifier.isPublic(fields[i].getModifiers()))
				{
					fname = fields[i].getName();

					// varkey and vadat expand into the field names stored for this table. If there
					// is no Metadata or no definitions, the field adds no names at all.
					if (fname.equalsIgnoreCase("varkey") || fname.equalsIgnoreCase("vadat"))
					{
						Metadata md = (Metadata)metadataTable.get(fname);
						if (md == null) continue;
						Enumeration fielddefs = md.getFieldDefs(tabname);
						if (fielddefs == null) continue;
						while (fielddefs.hasMoreElements())
						{
							FieldDefinition fielddef = (FieldDefinition)fielddefs.nextElement();
							tableDefinition.addElement(trimRight(fielddef.getFieldname()));
						}
					}
					else
					{
						tableDefinition.addElement(trimRight(fname));
					}
				}
			}
			ddicDataSend.addElement(tabname);
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}

		return tableDefinition;
	}

	/**
	 * The isCodedOn2Bytes parameter, not the field, chooses TAB2 or TAB and the codepage lookup.
	 * The vector holds the operation word, the table name, then values in the header's order.
	 */
	public Vector extractTableValues(IR3AdapterStructure structure, boolean isCodedOn2Bytes) {
		Vector tableValues = new Vector();
		try
		{
			String encoding  = systemEncoding;
			byte[] contab=null;
			String tabname = structure.getTabname();
			if (tabname.length() == 0) return null;
			if (tabname.equalsIgnoreCase("A***")) {
				if (isCodedOn2Bytes) {
					contab = ((BAPICONDCT)structure).getCondtab();
					tabname = TAB2.decode(contab,encoding);
				} else {
					contab = ((com.sap.sxe.loader.rfc.structures.BAPICONDCT)structure).getCondtab();
					tabname = TAB.decode(contab,encoding);
				}
			}
			byte[] language = structure.getLanguage();
			// Unlike the byte-record overload, there is no blank check here: any non-null language
			// bytes go through the codepage lookup.
			if (language != null) {
				String lang = new String(language, encoding);
				String partnerCodepage = _jcoAttribs.getPartnerCodepage();
				String sapCodepage = Converter.getSapCodepageForIsoLanguage(lang, partnerCodepage, systemIsEBCDIC,isCodedOn2Bytes);
				encoding = Converter.getEncodingForSapCodepage(sapCodepage);
			}
			Field[] fs = null;

			tableValues.addElement( trimRight(getOperationString(structure.getOperation(),encoding)));
			tableValues.addElement(trimRight(tabname));
			fs = structure.getClass().getDeclaredFields();

			String fname = null;
			Class ftype  = null;
			Object fobj = null;

			for ( int i = 0; i < fs.length; i++ )
			{
				if (Modifier.isPublic(fs[i].getModifiers()))
				{
					fname = fs[i].getName();
					fobj = fs[i].get(structure);
					ftype = fs[i].getType();

					// varkey and vadat are sliced by their stored definitions; any other byte
					// array is decoded whole as text with the chosen encoding.
					if( ftype == byte[].class)
					{
						if (fname.equalsIgnoreCase("varkey") || fname.equalsIgnoreCase("vadat"))
						{
							Metadata md = (Metadata)metadataTable.get(fname);
							if (md == null) continue;
							Enumeration fielddefs = md.getFieldDefs(tabname);
							if (fielddefs == null) continue;

							while (fielddefs.hasMoreElements())
							{
								FieldDefinition fielddef = (FieldDefinition)fielddefs.nextElement();

								if (fielddef.getFieldname().equalsIgnoreCase("MANDT"))
								{
									tableValues.addElement(trimRight(_receiver.getLocalDbClient()));
								}
								else
								{
									int begin = fielddef.getOffset();
									int end   = begin + fielddef.getLength();
									byte[] fielddata = Util.region((byte[])fobj, begin, end);
									tableValues.addElement(trimRight(convertBytesToString(fielddef, fielddata, encoding)));
								}
							}
						}
						else
						{
							tableValues.addElement(trimRight(new String((byte[])fobj, encoding)));
						}
					}
					else
					{
						// Non-array public fields must implement IR3AdapterType. A field named
						// MANDT is replaced by the local database client.
						if (fname.equalsIgnoreCase("MANDT"))
						{
							tableValues.addElement(trimRight(_receiver.getLocalDbClient()));
						}
						else
						{
							tableValues.addElement(trimRight(((IR3AdapterType)fobj).toString(encoding, _endianConversion)));
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			throw RfcDecoderException(ex);
		}

		return tableValues;
	}

	/**
	 * A null op code counts as three blanks. Both blanks and "005" give "initial", and any
	 * unlisted code gives "undefined"; for example, "009" gives "insert".
	 */
	private String getOperationString(byte[] opCode, String encoding) throws UnsupportedEncodingException
	{
		String sOperation = (opCode == null)?"   ":new String(opCode, encoding);
		if(sOperation.equals("   "))
		{
			return "initial";
		}
		else if(sOperation.equals("000"))
		{
			return "noop";
		}
		else if(sOperation.equals("003"))
		{
			return "delete";
		}
		else if(sOperation.equals("004"))
		{
			return "update";
		}
		else if(sOperation.equals("005"))
		{
			return "initial";
		}
		else if(sOperation.equals("009"))
		{
			return "insert";
		}
		else if(sOperation.equals("018"))
		{
			return "request";
		}
		else {
			return "undefined";
		}
	}

	/**
	 * Dispatches on the first character of the type. An empty type string throws, and callers wrap
	 * that in RfcDecoderException. 'P' also uses the field's precision and scale.
	 */
	private String convertBytesToString(FieldDefinition fielddef, byte[] fielddata, String encoding)
	{
		char fieldtype = fielddef.getType().charAt(0);

		switch(fieldtype)
		{
			case 's':
				return SHORT.decode(fielddata, _endianConversion);

			case 'b':
				return BYTE.decode(fielddata, _endianConversion);

			case 'C':
			case 'N':
			case ' ':
			case 'D':
			case 'T':
				return CHAR.decode(fielddata, encoding);

			case 'P':
				return BCD.decode(fielddata, fielddef.getPrecision(), fielddef.getScale(), encoding);

			// Hex fields are read as numbers, and only lengths 1, 2 and 4 are accepted; any other
			// length throws.
			case 'X':                                  // Hexfeld
				if (fielddata.length == 1)
				{
					return BYTE.decode(fielddata, _endianConversion);
				}
				else if (fielddata.length == 2)
				{
					return SHORT.decode(fielddata, _endianConversion);
				}
				else if (fielddata.length == 4)
				{
					return INT.decode(fielddata, _endianConversion);
				}
				else throw new SXERuntimeException("RfcDecoder.scanValues(): unsupported length of HEX value");

			case 'F':
				return DBL.decode(fielddata,_endianConversion);

			case 'I':
				return INT.decode(fielddata,_endianConversion);

			default:
				throw new SXERuntimeException("RfcDecoder.scanValues(): unknown fieldtype");
		}
	}

	/**
	 * Removes only trailing spaces: "ABC  " becomes "ABC" and an all-blank string becomes "".
	 * Null, empty or unpadded input is returned as the same instance.
	 */
	private String trimRight(String s)
	{
		if (s == null || s.length() == 0 || s.charAt(s.length()-1) != ' ')
		{
			return s;
		}
		int index = 0;
		for (index = s.length();index>0 && s.charAt(index-1) == ' ';index--);
		return s.substring(0,index);
	}

	/**
	 * True once a description for the table has been returned since the last reinitDdicDataSend.
	 */
	public boolean isDecoded(String tableName) {
		return ddicDataSend.contains(tableName);
	}

}
