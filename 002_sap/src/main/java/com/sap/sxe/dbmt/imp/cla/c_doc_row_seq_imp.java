/*
 * Reads a delimited document flat file and turns each run of consecutive lines that share the same
 * first four fields into one row, joining their decoded data blocks. hasNext reads one line ahead
 * into current_line and next consumes that pending line, so next must follow a true hasNext. next
 * keeps reading while the key matches and leaves the first differing line pending for the
 * following call. get_doc_data splits each line into eight raw fields, which transform_data
 * narrows to six values, the last being hex data decoded to bytes.
 */
package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_byte_array_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Implementation of i_row_seq for documents
 * 
 * 
 */
public class c_doc_row_seq_imp extends c_row_seq_imp
{
	c_doc_row_seq_imp(i_table_data_update owner, String column_delimiter, String filename)
	{
		super(owner, column_delimiter, filename, true);
	}

	public i_row_iterator row_iterator(int fetch_size)
	{
		return new x_row_iterator(fetch_size);
	}

	private class x_row_iterator extends c_row_seq_imp.x_row_iterator
	{
		private String current_line = null;
		private final int DOCUMENT = 0;
		private final int DOCTYPE = 1;
		private final int DOCPART = 2;
		private final int DOCVERS = 3;
		/**
		 * ORLN indexes the six-value block built by transform_data, where slot 5 holds the decoded
		 * bytes; BLKLEN and ORBLK name raw field positions instead.
		 */
		private final int ORLN = 5;
		private final int BLKLEN = 6;
		private final int ORBLK = 7;
		private final int FIELD_NUM = 8;

		x_row_iterator(int fetch_size)
		{
			super(fetch_size);
		}

		public boolean hasNext()
		{
			boolean result = false;
			try
			{
				// hasNext reads a line only when no line is pending from a previous call or from next.
				if (current_line == null && buf_reader != null)
				{
					current_line = buf_reader.readLine();
					// the file is closed at its end
					if (current_line == null)
					{
						buf_reader.close();
						buf_reader = null;
					}
				}
				if (current_line != null)
				{
					result = true;
				}
				return result;
			}
			catch (IOException e)
			{
				throw new exc_access_error("Error reading file " + filename_ + " in c_doc_row_seq_imp.hasNext()!");
			}
		}

		public i_row next()
		{
			c_row_imp current_row = null;
			try
			{
				i_value[] first_block = get_doc_data(current_line, FIELD_NUM);
				String first_key = get_doc_key(first_block);
				while ((current_line = buf_reader.readLine()) != null)
				{
					i_value[] current_block = get_doc_data(current_line, FIELD_NUM);
					String current_key = get_doc_key(current_block);
					// The differing line stays in current_line and becomes the first line of the
					// next row, because hasNext does not read over a pending line.
					if (!first_key.equals(current_key))
					{
						break;
					}
					// appends current_block's 6th (with index 5) value
					// to first_block's
					first_block[ORLN] = x_append(first_block[ORLN], current_block[ORLN]);
				}
				current_row = new c_row_imp(c_doc_row_seq_imp.this, first_block);
				// The external values follow the six document values, so every row from this
				// iterator carries them after its own fields.
				Enumeration e = external_values_.elements();
				while (e.hasMoreElements())
				{
					current_row.add_value((i_value) e.nextElement());
				}
				return current_row;
			}
			catch (IOException e)
			{
				throw new exc_access_error("Error reading file " + filename_ + " in c_doc_roe_seq_imp.next()!");
			}
		}

		/**
		 * Builds a new byte value of the first array followed by the second, keeping the first
		 * value's column; for example 3 bytes then 2 bytes give 5 bytes. A null on either side
		 * raises exc_illegal_type_arg.
		 */
		private i_value x_append(i_value first_block, i_value second_block)
		{
			byte[] tmp_buf = null;
			if (first_block != null && second_block != null)
			{
				tmp_buf = new byte[first_block.to_byte_array().length + second_block.to_byte_array().length];
				System.arraycopy(first_block.to_byte_array(), 0, tmp_buf, 0, first_block.to_byte_array().length);
				System.arraycopy(second_block.to_byte_array(), 0, tmp_buf, first_block.to_byte_array().length,
						second_block.to_byte_array().length);
				return new c_byte_array_value(first_block.get_column(), tmp_buf);
			}
			else
			{
				throw new exc_illegal_type_arg("Cannot append null!");
			}
		}

		/**
		 * The four key fields are joined with no separator, and next compares the result by string
		 * equality.
		 */
		private String get_doc_key(i_value[] data_block)
		{
			return (data_block[DOCUMENT].to_string() + data_block[DOCTYPE].to_string() + data_block[DOCPART]
					.to_string() + data_block[DOCVERS].to_string());
		}

		private i_value[] get_doc_data(String line, int column_count)
		{
			// A line with more than column_count tokens overflows raw_data and is reported as an
			// access error; a blank field between two delimiters, or before a leading one, gives
			// an empty value.
			i_value[] raw_data = new i_value[column_count];
			i_value[] document_block = new i_value[6];
			try
			{
				StringTokenizer stok = new StringTokenizer(line, column_delimiter_, true);
				int column_index = 0;
				String last_value = column_delimiter_;
				while (stok.hasMoreTokens())
				{
					String current_value = stok.nextToken();
					boolean empty = current_value.equals(column_delimiter_);
					// A value token is always kept; a delimiter becomes an empty field only right
					// after another delimiter or at line start. With delimiter ';' the line A;;B
					// gives A, empty, B, and a trailing ';' adds no field, so slots past the last
					// value stay null.
					if (!empty || last_value.equals(column_delimiter_))
					{
						raw_data[column_index] = new c_value_imp(null, empty ? "" : current_value);
						column_index++;
					}
					last_value = current_value;
				}
			}
			catch (Exception e)
			{
				System.out.println("Error in setValuesForDocuments!");
				e.printStackTrace(log_api.log_get_output_stream());
				log_api.log_write_dump("dbmt.imp.cla.c_doc_row_seq_imp", "get_doc_data", e);
				throw new exc_access_error("get_doc_data!");
			}
			transform_data(document_block, raw_data);
			return document_block;
		}

		/**
		 * Keeps raw fields 0 to 3 and 5, drops field 4, and replaces fields 6 and 7 by one value:
		 * field 6 is parsed as a decimal count and field 7 is decoded to that many bytes.
		 */
		private void transform_data(i_value[] document_block, i_value[] block_to_transform)
		{

			document_block[0] = block_to_transform[0];
			document_block[1] = block_to_transform[1];
			document_block[2] = block_to_transform[2];
			document_block[3] = block_to_transform[3];
			document_block[4] = block_to_transform[5];
			int blocklen = block_to_transform[6].to_int();
			document_block[5] = hex_to_byte(block_to_transform[7], blocklen);
		}

		private i_value hex_to_byte(i_value value, int blocklen)
		{
			String hex_buffer = null;
			if ((value.to_string().charAt(0)) == 'x')
			{
				// Only the first blocklen*2 hex digits after the leading 'x' are used, two per
				// byte, and any characters beyond them are ignored. For blocklen 2 and x41FF00,
				// hex_buffer is 41FF.
				hex_buffer = value.to_string().substring(1, (blocklen * 2) + 1);
				byte[] byte_buffer = new byte[blocklen];

				int i = 0;
				int j = 0;
				String hex_value;
				byte byte_value;
				int int_value;
				while (i < (hex_buffer.length() - 1))
				{
					hex_value = hex_buffer.substring(i, i + 2);
					int_value = java.lang.Integer.parseInt(hex_value, 16);
					// The cast keeps the low eight bits, so FF becomes the signed byte -1.
					byte_value = (byte) int_value;
					byte_buffer[j] = byte_value;
					i += 2;
					j++;
				}

				// The decoded bytes take the sixth column of the owning table, not the column of
				// the raw value.
				return new c_byte_array_value(get_owner().get_columns()[5], byte_buffer);
			}
			else
			{
				throw new exc_inconsistent_database("Invalid format for document data found in "
						+ "c_doc_row_seq_imp.transform_data. \nThe data need to start with leading 'x'!");
			}
		}
	}
}
