/*
 * Holds one pattern record: its dep_id, rule number and priority, the dnn index register, the code
 * id, and the action and undo snippets, all stored as passed. m_undo_code_idx is not set by the
 * constructor and stays null until assigned.
 */
package com.sap.sxe.dbmt;

class c_pattern
{
  Integer  m_dep_id;
  Integer  m_rule_no;
  Integer  m_priority;     // priority of pattern
  Integer  m_dnn_idx;      // index register of dnn
  Integer  m_code_id;      // code id of snippet
  Integer  m_undo_code_idx;  
  c_snippet m_action_snippet;
  c_snippet m_undo_snippet;

  c_pattern (Integer dep_id, Integer rule_no, Integer priority,
                     Integer dnn_idx, Integer code_id, 
                     c_snippet action_snippet, c_snippet undo_snippet)

  {
    m_dep_id   = dep_id;
    m_rule_no  = rule_no;
    m_priority = priority;
    m_dnn_idx  = dnn_idx;
    m_code_id  = code_id;
    m_action_snippet = action_snippet;
    m_undo_snippet   = undo_snippet;
  }

} // end c_pattern
