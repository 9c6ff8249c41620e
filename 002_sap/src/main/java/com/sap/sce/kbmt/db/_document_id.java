/*
 * Holds the four string parts that identify a document (value, type, part and version) so they can
 * serve as a hash key. Two ids are equal only when all four parts match.
 */
package com.sap.sce.kbmt.db;

class _document_id { 
  String document_value_;
  String document_type_value_;
  String document_part_value_;
  String document_vers_value_;

  _document_id( String document_value, String document_type_value, String document_part_value, String document_vers_value ) {
    document_value_ = document_value;
    document_type_value_ = document_type_value;
    document_part_value_ = document_part_value;
    document_vers_value_ = document_vers_value;

  }

  public boolean equals( Object document_id ) {
    if ( document_id instanceof _document_id &&
       document_value_.equals(((_document_id)document_id).document_value_) &&
       document_type_value_.equals(((_document_id)document_id).document_type_value_) &&
       document_part_value_.equals(((_document_id)document_id).document_part_value_) &&
       document_vers_value_.equals(((_document_id)document_id).document_vers_value_) ) {
      return true;
    }
    return false;
  }

  /**
   * Hashes only the document value. Ids that are equal under equals share that value, so the hash
   * stays consistent with equals. Ids that differ only in type, part or version land in the same
   * bucket.
   */
  public int hashCode() {
    return   document_value_.hashCode();
  }

}
