package com.sap.sxe.db;

import com.sap.sxe.sys.seq.vector;

/**
 * The data types a database offers, in the order the driver lists them.
 */
public class type_infos extends vector
{
    public type_infos()
    {
        super();
    }

    /**
     * @param data_type an sxe data type code
     * @return the first type with that code, or null
     */
    public type_info get_type_info(int data_type)
    {
        // This is a linear scan; when the driver lists several types with the same code, the first
        // one listed wins.
        for (int i = 0; i < size(); i++)
        {
            type_info ti = (type_info) elementAt(i);
            if (ti.get_data_type() == data_type)
            {
                return ti;
            }
        }
        return null;
    }
}
