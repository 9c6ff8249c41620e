/*
 * Pairs an object id with a characteristic id as a hash key. Equality compares both i_value parts,
 * and the hash comes from their string forms, which are joined once at construction.
 */
package com.sap.sce.kbmt.db;

import com.sap.sxe.dbmt.i_value;

class _local_cistic_id { 
  i_value objid_value_;
  i_value charid_value_;
  String value_;

  _local_cistic_id( i_value objid, i_value charid ) {
    objid_value_ = objid;
    charid_value_ = charid;
    value_ = objid_value_.to_string() + charid_value_.to_string();
  }

  public boolean equals( Object cistic_id ) {
    if ( cistic_id instanceof _local_cistic_id &&
       objid_value_.equals(((_local_cistic_id)cistic_id).objid_value_) &&
       charid_value_.equals(((_local_cistic_id)cistic_id).charid_value_) ) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return value_.hashCode();
  }

}
