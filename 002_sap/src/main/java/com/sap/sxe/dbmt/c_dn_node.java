/*
 * Holds one dn node record: its segment, uid, type, the ids and indexes of its left and right
 * predecessors, and its snippet. x_check_dn_node checks the type against a fixed set of allowed
 * codes. pms_dump prints the node, and the type code decides whether each predecessor index is
 * labelled SPN or DNN, or not printed at all.
 */
package com.sap.sxe.dbmt;

import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.pp_stream;

class c_dn_node
{
  Integer  m_segm_id;       // segment id
  Integer  m_uid;           // uid of dn node
  Integer  m_dnn_type;      // dn node type
  Integer  m_code_id;       // code id 
  Integer  m_l_pred_id;     // left predecessor
  Integer  m_r_pred_id;     // right predecessor
  c_snippet m_snippet;       // snippet in dn node
  Integer  m_dnn_idx;       // index of current dnn
  /**
   * m_l_pred_idx and m_r_pred_idx are not set by the constructor, so pms_dump prints them as null
   * until they are assigned from outside.
   */
  Integer  m_l_pred_idx;    // index of left predecessor
  Integer  m_r_pred_idx;    // index of right predecessor
  /**
   * Starts at 0 because the constructor does not set it.
   */
  int     m_mark;          // visit mark

  /**
   * The idx argument becomes m_dnn_idx. The predecessor indexes and the mark are left at their
   * defaults.
   */
  c_dn_node (Integer segm_id, Integer dnn_id, Integer idx,
                    Integer dnn_type, Integer l_pred_id, Integer r_pred_id, 
                    Integer code_id, c_snippet snippet)
  {
    m_segm_id = segm_id;       
    m_uid= dnn_id;         
    m_dnn_idx = idx;       
    m_dnn_type = dnn_type;      
    m_l_pred_id= l_pred_id;    
    m_r_pred_id= r_pred_id;    
    m_snippet = snippet;       
  }

  /**
   * Accepts only the sixteen type codes listed and throws exc_internal_error for any other,
   * appending err_msg so the message says which node failed. A null m_dnn_type throws
   * NullPointerException from intValue instead.
   */
  void x_check_dn_node (StringBuffer err_msg)
  {
    // valid dn node types
    switch (m_dnn_type.intValue())
    {
      case 10  :
      case 11  :
      case 20  :
      case 21  :
      case 22  :
      case 23  :
      case 24  :
      case 25  :
      case 110 :
      case 111 :
      case 120 :
      case 121 :
      case 122 :
      case 123 :
      case 124 :
      case 125 :
        break;
      default :
        throw new exc_internal_error("illegal dnn type: " + m_dnn_type + " " + err_msg);
    }
  }

  void pms_dump (int lvl, pp_stream pp)
  {
    StringBuffer prefix= new StringBuffer();
    for (int i=0; i< lvl ; i++) {  prefix.append("\t"); }
    pp.println (prefix + "DNN Segm-UID: " + m_segm_id + " Uid: " + m_uid + 
                   " Index: " + m_dnn_idx + " DNN-Type: " + m_dnn_type);
    // Types 10, 20, 21, 22 and 110, 120, 121, 122 label the left index SPN, and 11, 23, 24, 25 and
    // 111, 123, 124, 125 label it DNN.
    switch (m_dnn_type.intValue())
    {
    case 10  :
    case 20  :
    case 21  :
    case 22  :
    case 110 :
    case 120 :
    case 121 :
    case 122 :
      pp.print (prefix + "\tLeft Pred idx SPN: " + m_l_pred_idx);
      break;

    case 11  :
    case 23  :
    case 24  :
    case 25  :
    case 111 :
    case 123 :
    case 124 :
    case 125 :
      pp.print (prefix + "\tLeft Pred idx DNN: " + m_l_pred_idx);
      break;
    }

    // Types 10, 11, 24, 110, 111 and 124 print no right index. For example, type 21 prints a left
    // SPN and a right SPN index, and type 23 prints DNN for both.
    switch (m_dnn_type.intValue())
    {
    case 20  :
    case 23  :
    case 25  :
    case 120 :
    case 123 :
    case 125 :
      pp.print (prefix + "\tRight Pred idx DNN: " + m_r_pred_idx);
      break;

    case 21  :
    case 22  :
    case 121 :
    case 122 :
      pp.print (prefix + "\tRight Pred idx SPN: " + m_r_pred_idx);
      break;
    }
    // Ends the line begun by the pp.print calls, which leave it open.
    pp.println();
  }

} // end c_dn_node
