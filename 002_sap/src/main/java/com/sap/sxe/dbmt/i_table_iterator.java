package com.sap.sxe.dbmt;

/**
 *  An iterator over table data. This is the database independent implementation.
 */
public interface i_table_iterator {
    
    /**
     *  Returns true if and only if this table iterator has more elements in the forward direction.
     */
    boolean hasNext();
    
    /**
     *  Returs the next table data in the iteration.
     */
    i_table_data next();
    
    /**
     *  Returns true if and only if this table iterator has more elements in the backward direction.
     */
    boolean hasPrevious();
    
    /**
     *  Returns the previous table data in the iteration
     */
    i_table_data previous();

}
