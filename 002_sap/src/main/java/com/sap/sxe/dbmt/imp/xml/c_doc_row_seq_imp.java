package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_byte_array_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Special implementation of a i_row_seq that works on document tables
 * The elements in this row_seq are not rows of the document table
 * but whole documents.
 *
 */
public class c_doc_row_seq_imp
	extends c_row_seq_imp
{

	/**
	 * Minimal constructor
	 */
	public c_doc_row_seq_imp(i_table_data_update p_owner,
							   Node p_element,
							   String p_tokenizer_str,
							   String p_default_operation)
	{
		super(p_owner, p_element, p_tokenizer_str, p_default_operation, true);
	}

	/**
	 * Returns an iterator to iterate over the row sequence.
	 * Elements of the sequence are of type i_row
	 */
	public i_row_iterator row_iterator(int p_start_ind)
	{
		// Each call returns a new iterator at p_start_ind, so separate iterators never share a
		// read position.
		return new x_row_iterator(p_start_ind);
	}

	/*------------------------------------------------------------------*
	 *  P R I V A T E     I M P L E M E N T A T I O N                    *
	 *------------------------------------------------------------------*/

	private class x_row_iterator
		extends c_row_seq_imp.x_row_iterator
	{

		/* Constants for different types in kbcode_t */
		private final int DOCUMENT = 0;
		/**
		 * DOCUMENT to DOCVERS index both the raw row and the transformed block. ORLN indexes the
		 * transformed block, where slot 5 holds the bytes decoded from the raw data column.
		 * transform_data uses literal indexes that match BLKLEN and ORBLK.
		 */
		private final int DOCTYPE = 1;
		private final int DOCPART = 2;
		private final int DOCVERS = 3;
		private final int ORLN = 5;
		private final int BLKLEN = 6;
		private final int ORBLK = 7;

		/**
		 * Constructor
		 * Starts the iteration at the given row index.
		 */
		private x_row_iterator(int p_start_ind)
		{
			super(p_start_ind);
		}

		/**
		 * Returns the next element in the row sequence. The returned element
		 * is of type i_row and does not directly corresponds with a line in
		 * kbcode_t. It may be a document that is assembled out of multiple blocks.
		 */
		public i_row next()
		{
			/* row to be returned */
			c_row_imp ret_row = null;
			/* current row part */
			Element current_element = (Element) rows_.item(current_row_ind_++);
			/* Get all the data from the current row */
			i_value[] first_block = get_doc_data(current_element, get_owner().get_columns().length);
			/* key of the first block string */
			String first_key = get_doc_key(first_block);
			/* data of the next row part */
			i_value[] current_block = null;
			/* key of the current string */
			String current_key = null;

			/* get all other parts up to the end of the rows */
			while (hasNext())
			{
			    /* get next block */
			    current_element = (Element) rows_.item(current_row_ind_++);
			    // Consecutive rows with equal keys are merged into one document. The blocks of a
			    // document must be adjacent and in order, because a differing key ends the
			    // document and a later equal key starts a new one.
			    current_block = get_doc_data(current_element, get_owner().get_columns().length);
				/* check, if next block belongs to the same doc as the first */
				current_key = get_doc_key(current_block);
				
				/* Same key means the block belongs to the same document */
			    if (!first_key.equals(current_key))
			    {
					/* block belongs to the next document; step back so that
					   it is read by the next call */
			    	current_row_ind_--;
			    	break;
				}
				/* concat to previous block */
			    first_block[ORLN] = x_append(first_block[ORLN], 
                                             current_block[ORLN]);
			}
			// The row holds six values: the four key values, raw column 5, and the concatenated
			// data bytes.
			ret_row = new c_row_imp(c_doc_row_seq_imp.this,
									   first_block);

			/* add external values */
			Enumeration e = external_values_.elements();
			// External values are added after the document data, so an external value with the
			// same column name replaces the imported one.
			while (e.hasMoreElements())
			{
				ret_row.add_value((i_value) e.nextElement());

			}
			return ret_row;
		}


		/**
		 * Appends second_block to first_block and returns the result as new i_value.
		 * If one or both blocks are null, an exc_illegal_type_arg is thrown.
		 */
		private i_value x_append(i_value p_first_block, i_value p_second_block)
		{
		
			/* buffer for the result */
			byte[] tmp_buf = null;

			// Example: a 3-byte first block and a 2-byte second block give a 5-byte buffer, with
			// the second block starting at offset 3.
			if (p_first_block != null && p_second_block != null)
			{
				/* Create buffer of the combined lenth */
				tmp_buf = new byte[p_first_block.to_byte_array().length + 
									p_second_block.to_byte_array().length];
				/* copy first block into buffer */
				System.arraycopy(p_first_block.to_byte_array(), 0, tmp_buf, 0,
								   p_first_block.to_byte_array().length);
				/* copy second block into buffer */
				System.arraycopy(p_second_block.to_byte_array(), 0, tmp_buf,
								   p_first_block.to_byte_array().length,
								   p_second_block.to_byte_array().length);
                /* the buffer is used to construct the result and 
                   thus can be used directly */
				return new c_byte_array_value(p_first_block.get_column(), tmp_buf);
			}
			else
			{
				throw new exc_illegal_type_arg("Cannot append null!");
			}		
		}

		/**
		 * Returns a string to be used as key for the data-block given
		 * with data_block. The key is built from the document, document
		 * type, document part and document version entries of the block.
		 */
		private String get_doc_key(i_value[] p_data_block)
		{
			/* key to be returned */
		    String ret_key = null;
			/* document columns for the key */
		    ret_key = p_data_block[DOCUMENT].to_string() +
					  p_data_block[DOCTYPE].to_string() +
                      p_data_block[DOCPART].to_string() +
                      p_data_block[DOCVERS].to_string();
		    // The parts are joined without a separator, so "AB"+"C" and "A"+"BC" produce the same
		    // key.
		    return ret_key;
		}

        /**
         * Transforms the data into a document block depending on the content
         * type.
         * Returns an array with a document column, a line column and a
         * document data block column.
         */
		private i_value[] get_doc_data(Element p_row_element, int p_ncols)
		{
		    /* values of all columns of the row-element */
            i_value[] raw_data = new i_value[p_ncols];
		    /* return-value that is transformed from raw_data */
		    i_value[] document_block = new i_value[6];
			/* column list of the row-element */
			NodeList cols = p_row_element.getChildNodes();
			/* number of columns in the row-element */
			int ncols = cols.getLength();
			/* data of an element */
			Node value_node = null;
			/* value if the node */
			String node_value = null;
			


			/* iterate through the element-nodes and transform them
			   into i_values. */
			for (int i = 0;i < ncols; i++)
			{
				/*
				 * For documents, there is no <cell> element. Instead the data
				 * of a field is given inside the correspondend <xxx> element
				 */

				value_node = cols.item(i).getFirstChild();
				/*
				 * In case of an empty attribute, value_node will be null
				 */
				if (value_node != null)
					node_value = value_node.getNodeValue();
				else
					node_value = "";
				
				/* create the return value */
				raw_data[i] = 
				  new c_value_imp(get_owner().get_columns()[i], node_value);
			}
			// The row needs at least 8 columns for transform_data. An element with more children
			// than the table has columns overflows raw_data.
			transform_data(document_block, raw_data);
			return document_block;
		}

        /**
         * Transforms the data in structure needed in this row_iterator.
         */
		private void transform_data(i_value[] p_document_block, i_value[] p_block_to_transform)
		{
		    // Raw column 4 is dropped. Raw column 5 moves to slot 4, and slot 5 receives the
		    // decoded data.
		    p_document_block[0] = p_block_to_transform[0];
		    p_document_block[1] = p_block_to_transform[1];
		    p_document_block[2] = p_block_to_transform[2];
		    p_document_block[3] = p_block_to_transform[3];
		    p_document_block[4] = p_block_to_transform[5];
            // The block length counts bytes, not hex digits, and controls how much of the hex
            // string is read.
            int blocklen = p_block_to_transform[6].to_int();
            p_document_block[5] = hex_to_byte(p_block_to_transform[7], blocklen);
		}
        /**
         * Converts data from SCE hexadecimal string to jave byte[].
         */
		private i_value hex_to_byte(i_value p_value, int p_blocklen)
		{
			/* store the hex string */
			String hex_buffer = p_value.to_string();
			/* buffer in byte-array format */
			byte[] byte_buffer = new byte[p_blocklen];
			/* each byte is given by two hex digits */
			int j = 0;

			for(int i = 0; j < p_blocklen; ++i,++j)
			{
                // i advances twice per pass (here and below), so byte j reads hex characters 2j
                // and 2j+1. Example: blocklen 3 reads 6 characters. A shorter string throws
                // StringIndexOutOfBoundsException, extra characters are ignored, and non-hex
                // digits throw NumberFormatException.
                String tmp_str = hex_buffer.substring(i, i+2);
                int tmp_int = Integer.parseInt(tmp_str, 16);
                // The cast keeps the low 8 bits, so "FF" gives 255 and is stored as -1.
                byte tmp_byte = (byte) tmp_int;
    			byte_buffer[j] = tmp_byte;
    			++i;
			}

			return new c_byte_array_value(p_value.get_column(),
											byte_buffer);
		}


	}
}
