package com.sap.sxe.dbmt;

/**
 * This class is the representation of a 
 * classical dependency with its variables and patterns.
 * @see c_pms
 * @see c_seq
 */
class  c_dependency
{
/*
 * data components
 */ 
 /**
 * The id of this dependency
 */
 Integer m_uid;
 /**
  * The name of this dependency
  */
  String m_name;
 /**
  * The type of this dependency
  */
  Integer m_dep_type; 
 /**
  * A list of variable indices
  * <br>An object of the c_seq class
  * @see c_seq
  */
  c_seq m_variables;
 /**
  * a list of patterns of this dependency
  * <br>An object of the c_seq class
  * @see c_seq
  */
  c_seq m_patterns;
/**
 * Constructor of class C_DEPENDENCY
 * Only the id of the dependency is required
 */
  c_dependency(Integer dep_id){
  // Only the id is set here; the name and type stay null until assigned, and both lists start
  // empty.
  m_uid       = dep_id;
  m_variables = new c_seq();
  m_patterns  = new c_seq();
  }
}
