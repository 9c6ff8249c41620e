/*
 * Turns XML row elements holding SCE document blocks into rows, one row per document rather than
 * per block. next reads an element, get_doc_data turns its children into column values, and
 * transform_data packs them into a six-slot block whose last slot holds the hex data decoded by
 * hex_to_byte. Later elements with the same get_doc_key key have their decoded bytes appended by
 * x_append. The first element with another key is pushed back, so blocks of one document must be
 * adjacent.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_byte_array_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;
import com.sap.sxe.dbmt.imp.xml_msa.parser.NodeList;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.util.Enumeration;

/**
 *  Special implementation for handling SCE data (documents).
 */

public final class c_doc_row_seq_imp extends c_row_seq_imp
{
  public c_doc_row_seq_imp(i_table_data_update owner, Node root, 
    String column_delimiter, String row_operation)
  {
    super(owner, root, column_delimiter, row_operation, true);
  }
  
/**
 *  Returns an iterator that merges consecutive blocks of the same document into one row.
 */
  @Override
  public i_row_iterator row_iterator(int index)
  {
    return new x_row_iterator(index);
  }

  /**
   *  This private class implements the i_row_iterator interface for this data sequence.
   */
  private class x_row_iterator extends c_row_seq_imp.x_row_iterator
  {
    /**
     * DOCUMENT to DOCVERS index both the raw columns and the six-slot block; slot ORLN holds the
     * decoded data that next concatenates.
     */
    private final int DOCUMENT = 0;
    private final int DOCTYPE = 1;
    private final int DOCPART = 2;
    private final int DOCVERS = 3;
    private final int ORLN = 5;
    private final int BLKLEN = 6;
    private final int ORBLK = 7;

    private x_row_iterator(int index)
    {
      super(index);
    }

    @Override
    public i_row next()
    {
      c_row_imp current_row = null;
      // Requires hasNext to be true; the element at current_row_ind_ starts a new document.
      Node current_element = rows_.item(current_row_ind_);
      current_row_ind_++;
      i_value[] first_block = get_doc_data(current_element, get_owner().get_columns().length);
      String first_key = get_doc_key(first_block);
      while(hasNext())
      {
        current_element = rows_.item(current_row_ind_);
        current_row_ind_++;
        i_value[] current_block = get_doc_data(current_element, get_owner().get_columns().length);
        String current_key = get_doc_key(current_block);
        if (first_key.equals(current_key))
        {
          // Each further block extends the data, e.g. 3 bytes then 2 bytes give 5, while the other
          // slots keep the first block's values.
          first_block[ORLN] = x_append(first_block[ORLN], current_block[ORLN]);
        }
        else
        {
          // leave the first block of the next document for the next call
          current_row_ind_--;
          break;
        }
      }
      current_row = new c_row_imp(c_doc_row_seq_imp.this, first_block);
      // external_values_ are added to every row after the document values.
      Enumeration e = external_values_.elements();
      while (e.hasMoreElements())
      {
        current_row.add_value((i_value)e.nextElement());
      }
      return current_row;
    }
    
    private i_value x_append(i_value first_block, i_value second_block)
    {
      byte[] tmp_buf = null;
      // The result takes the first value's column; a null on either side throws
      // exc_illegal_type_arg.
      if (first_block != null && second_block != null)
      {
        tmp_buf = new byte[first_block.to_byte_array().length + 
          second_block.to_byte_array().length];
        System.arraycopy(first_block.to_byte_array(), 0, tmp_buf, 0, 
          first_block.to_byte_array().length);
        System.arraycopy(second_block.to_byte_array(), 0, tmp_buf, 
          first_block.to_byte_array().length, second_block.to_byte_array().length);
        return new c_byte_array_value(first_block.get_column(), tmp_buf);
      }
      throw new exc_illegal_type_arg("Cannot append null!");
    }
    
    private String get_doc_key(i_value[] data_block)
    {
      // The four values are joined without separators, e.g. D1, T, P and 01 give D1TP01.
      return data_block[DOCUMENT].to_string() + data_block[DOCTYPE].to_string() +
        data_block[DOCPART].to_string() + data_block[DOCVERS].to_string();
    }

    private i_value[] get_doc_data(Node element, int column_count)
    {
      // raw_data is sized by the column count, so an element with more children than columns
      // throws ArrayIndexOutOfBoundsException.
      i_value[] raw_data = new i_value[column_count];
      i_value[] document_block = new i_value[6];
      NodeList cols = element.getChildNodes();
      int ncols = cols.getLength();
      Node value_node = null;
      String node_value = null;
      // fill array with table column values
      for (int i = 0; i < ncols; i++)
      {
        value_node = cols.item(i);
        if (value_node != null)
        {
          node_value = ((Node) value_node).getElement();
        }
        else
        {
          node_value = "";
        }
        raw_data[i] = new c_value_imp(get_owner().get_columns()[i], node_value);
      }
      transform_data(document_block, raw_data);
      return document_block;
    }
    
    /**
     * Needs at least eight raw columns: raw 0-3 keep their places, raw 5 goes to slot 4, raw 4 is
     * dropped, and raw 7 decoded with the length in raw 6 fills slot 5.
     */
    private void transform_data(i_value[] document_block, i_value[] block_to_transform)
    {
      document_block[DOCUMENT] = block_to_transform[0];
      document_block[DOCTYPE] = block_to_transform[1];
      document_block[DOCPART] = block_to_transform[2];
      document_block[DOCVERS] = block_to_transform[3];
      document_block[4] = block_to_transform[5];
      i_value blocklen = block_to_transform[6];
      document_block[5] = hex_to_byte(block_to_transform[7], blocklen.to_int());
    }
    
    private i_value hex_to_byte(i_value value, int blocklen)
    {
      byte[] byte_buffer = null;
      String hex_buffer = value.to_string();
      // blocklen counts bytes of two hex digits each; with 0A0B0C and blocklen 2 the result is 0A
      // 0B and the trailing 0C is ignored.
      if (blocklen < 0 || blocklen > hex_buffer.length() / 2)
      {
        throw new exc_illegal_type_arg("Block length " + blocklen
          + " does not match the length of the block data!");
      }
      byte_buffer = new byte[blocklen];
      for(int i = 0, j = 0; j < blocklen; i+=2, j++)
      {
        String hex_value = hex_buffer.substring(i, i + 2);
        int int_value = Integer.parseInt(hex_value, 16);
        // The cast keeps the low eight bits, so FF (255) becomes -1; a non-hex digit makes
        // parseInt throw NumberFormatException.
        byte byte_value = (byte)int_value;
        byte_buffer[j] = byte_value;
      }
      return new c_byte_array_value(value.get_column(), byte_buffer);
    }
  }
}
