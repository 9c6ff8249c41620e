package com.sap.sxe.dbmt;

import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.pp_stream;

import java.util.Enumeration;

/**
 * This class is the representation of a cause-effect network (control).
 * Simple pattern nodes (c_sp_node) represent assignments,
 * dependency nodes (c_dn_node) represent classical dependencies.
 * The simple pattern nodes are indexed by their type
 * ("type of", "part of", "pos dom", "pos qty", "val", "dom", "required",
 * "invisible", "nil", "all offers", "all requires", "multi value" and
 * "aggregating cstics").
 */
class  c_control
{
/*
 * data components
 */ 
 /**
  * The client of the KB using this control
  */
  String m_client;
 /**
  * The KB id of the KB using this control
  */
  Integer m_kb_id;
 /**
  * The id of this control
  */
  Integer m_uid;
 /**
  * The name of this control
  */
  String m_name;
 /**
  * the segments of this control
  * <br>An object of the c_seq class
  * @see c_seq
  */
  c_seq m_segments;
 /**
  * a list of simple pattern nodes
  * <br>An object of the c_seq class
  * @see c_seq
  * @see c_sp_node
  */
  c_seq m_sp_nodes;
 /**
  * a list of dependency network nodes
  * @see c_dn_node
  */
  c_seq m_dn_nodes;
 /**
  * hashtables where the spns are indexed by their types (index = type - 1),
  * then by their key and then by their class id
  */
  private hashtable[] m_spns_by_type;

  /*
  * internal id's for invariant types of SPN
  */
 static final int C_SPTYPE_TYPE_OF      = 1;
 static final int C_SPTYPE_PART_OF      = 2;
 static final int C_SPTYPE_POS_DOM      = 3;
 static final int C_SPTYPE_POS_QTY      = 4;
 static final int C_SPTYPE_VAL          = 5;
 static final int C_SPTYPE_DOM          = 6;
 static final int C_SPTYPE_REQ          = 7;
 static final int C_SPTYPE_INV          = 8;
 static final int C_SPTYPE_NIL          = 9;
 static final int C_SPTYPE_ALL_OFFERS   = 10;
 static final int C_SPTYPE_ALL_REQUIRES = 11;
 static final int C_SPTYPE_MULTI_VALUE  = 12;
 static final int C_SPTYPE_AGGR_VALUE   = 13;


/**
 * Constructor of class C_CONTROL
*/
  c_control(String client,Integer kb_id,Integer cont_id,String cont_name){
  m_client   = client;
  m_kb_id    = kb_id;
  m_uid      = cont_id;
  m_name     = cont_name;
  m_segments = new c_seq();
  m_sp_nodes = new c_seq();
  m_dn_nodes = new c_seq(); 
  // The array has 13 slots, one for each SPN type, reached at index type - 1, so a type outside 1
  // to 13 throws ArrayIndexOutOfBoundsException.
  m_spns_by_type = new hashtable[C_SPTYPE_AGGR_VALUE];
  }

 /**
  * Looks for a spn in this control by table search
  * over its type, key and class id.
  * @see hashtable
  * @see c_sp_node
  * @param spn the simple pattern node to look for, as supplied by this control's caller
  * @return the reference to the c_sp_node object corresponding to the arg node or null
  */
  c_sp_node x_pms_find_spn(c_sp_node spn){
      // The lookup goes type, then key, then class id, and returns null as soon as a level is
      // missing.
      hashtable spns_by_type = m_spns_by_type[spn.m_sp_type.intValue()-1];
      if(spns_by_type==null) return null;
      hashtable spns_by_key=(hashtable)spns_by_type.get(spn.m_sp_key);
      if(spns_by_key==null) return null;
      return (c_sp_node)spns_by_key.get(spn.m_class1_id);      
  }
 /**
  * Adds a spn to this control and indexes it
  * by its type, key and class id.
  * @see hashtable
  * @see c_sp_node
  * @param spn the simple pattern node to add
  */
  void x_pms_put_spn(c_sp_node spn){
    //store in vector
  m_sp_nodes.addElement(spn);
    //store in table
  hashtable spns_by_type = m_spns_by_type[spn.m_sp_type.intValue()-1];
  if(spns_by_type==null){
      spns_by_type=m_spns_by_type[spn.m_sp_type.intValue()-1] = new hashtable();
    }  
  // A spn with the same type, key and class id as an existing one replaces it in the index, but
  // both stay in m_sp_nodes.
  hashtable spns_by_key=(hashtable)spns_by_type.get(spn.m_sp_key);
  if(spns_by_key==null){
    spns_by_type.put(spn.m_sp_key,new hashtable());
    spns_by_key=(hashtable)spns_by_type.get(spn.m_sp_key);
    }      
  spns_by_key.put(spn.m_class1_id,spn);
  }
 /**
  * dump the content of a control, along with all the nodes
  * of this control (by calling c_sp_node.pms_dump 
  * or c_dn_node.pms_dump).
  * @see c_sp_node
  * @see c_dn_node
  * @param pp the output stream on which the message will be printed
  */
  void pms_dump(pp_stream pp){
    Enumeration e;
  //initialize marks
    e=m_sp_nodes.elements();
    while(e.hasMoreElements()){
    c_sp_node spn=(c_sp_node)e.nextElement();
    // The marks are reset before dumping, so the nodes' own dump calls can set them afresh.
    spn.m_mark=0;
    }
    e=m_dn_nodes.elements();
    while(e.hasMoreElements()){
    c_dn_node dnn=(c_dn_node)e.nextElement();
    dnn.m_mark=0;
    }
  //dump all
  pp.println("**"+"*** DBMT DUMP for KB: "+m_kb_id+" Control -"+m_name+"- (UID: "+m_uid+")"+"*****");
  // These counts come from static fields of c_pms, not from this control's own lists.
  pp.println("\tNo SPNs: "+c_pms.c_max_spn_idx+" No DNNs: "+c_pms.c_max_dnn_idx);
  pp.println();
  for(int i=0;i<m_spns_by_type.length;i++){
    switch(i+1){
    case 1:
      pp.println("\n\tType of simple patterns (sv cstic):");
      break;
    case 2:
      pp.println("\n\tPart of simple patterns (sv cstic):");
      break;
    case 3:
      pp.println("\n\tPOS_QTY domain facet simple patterns:");
      break;
    case 4:
      pp.println("\n\tPOS_QTY value facet simple patterns:");
      break;
    case 5:
      pp.println("\n\tValue facet simple patterns (sv cstic):");
      break;
    case 6:
      pp.println("\n\tDomain facet simple patterns:");
      break;
    case 7:
      pp.println("\n\tRequired facet simple patterns:");
      break;
    case 8:
      pp.println("\n\tInvisible facet simple patterns:");
      break;
    case 9:
      pp.println("\n\tNIL facet simple patterns:");
      break;
    case 10:
      pp.println("\n\tALL_OFFERS facet simple patterns:");
      break;
    case 11:
      pp.println("\n\tALL_REQUIRES facet simple patterns:");
      break;
    case 12:
      pp.println("\n\t Value facet simple patterns (mv cstic):");
      break;
    case 13:
      pp.println("\n\tAggregating cstic simple patterns:");
      break;
    default:
      throw new exc_internal_error("pms_dump(control)"+this);
      }
  if(m_spns_by_type[i]!=null){
    e=m_spns_by_type[i].keys();
    while(e.hasMoreElements()){
      Integer sp_key=(Integer)e.nextElement();
      hashtable spns_by_key=(hashtable)m_spns_by_type[i].get(sp_key);
      // This compares references, not values, so only the C_ZERO_INTEGER instance itself is dumped
      // without a CSTIC heading.
      if(sp_key!=c_pms.C_ZERO_INTEGER){
        pp.println("\t\tCSTIC: "+sp_key);
        Enumeration ee=spns_by_key.elements();
        while(ee.hasMoreElements()){
          c_sp_node spn=(c_sp_node)ee.nextElement();
          spn.pms_dump(3,pp);
          }
        }
      else{
        Enumeration ee=spns_by_key.elements();
        while(ee.hasMoreElements()){
          c_sp_node spn=(c_sp_node)ee.nextElement();
          spn.pms_dump(2,pp);
          }
        }
      }
    }
  else{
    pp.println("\t\tNo simple patterns");
    }
  };
  pp.println("\n\tDNN Nodes: ");
  e=m_dn_nodes.elements();
  while(e.hasMoreElements()){
  c_dn_node dnn=(c_dn_node)e.nextElement();
  dnn.pms_dump(2,pp);
  }
  pp.println("\n\tUnmarked SPNs:");
  e=m_sp_nodes.elements();
  while(e.hasMoreElements()){
  c_sp_node spn=(c_sp_node)e.nextElement();
  // Despite the heading, only nodes with a non-zero mark are printed here.
  if(spn.m_mark!=0){spn.pms_dump(1,pp);}
  };
}
}
