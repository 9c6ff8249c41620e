package com.sap.sxe.dbmt;

import java.util.Vector;

/** This class represents a real instance of a snippet, including
*   a sequence of terms and the snippet code identification. */
public class c_snippet
{
  /**
   * Shared snippet with code id zero and no terms; treat it as read-only since instances are
   * mutable.
   */
  static final c_snippet   c_null_snippet = new c_snippet (c_pms.C_ZERO_INTEGER);
  
  public Integer           m_code_id;
  public Integer           m_code_idx;

    /** internal m_terms[0] always contains root term as header */
  public Vector            m_terms;
  
  /** Creates an empty c_snippet instance. */
  public c_snippet (Integer code_id)
  {
    m_code_id  = code_id; 
    m_terms    = new Vector();
    m_code_idx = c_pms.C_ZERO_INTEGER;
  }

  /** Creates and returns a c_snippet instance containing the 
    * action. */
  public c_snippet x_pms_get_action_snippet (int control_id, int segm_id)
  {
    // With no terms or a root other than type 209, the action is this snippet itself rather than a
    // copy.
    if (m_terms.size() == 0) 
    {
      return this;
    }

    // 209: snippet code root term
    c_code_term root_term = (c_code_term)m_terms.firstElement();
    if (root_term.m_term_type != 209)
    {
      return this;
    }

    c_snippet action_snippet = new c_snippet (m_code_id);
    action_snippet.m_code_idx = c_pms.C_INVALID_IDX;

    // m_arg1 is a 1-based position into m_terms, so arg1 = 3 picks m_terms.elementAt(2).
    c_code_term arg1_term = (c_code_term)m_terms.elementAt(root_term.m_arg1 - 1);
    action_snippet.m_terms = arg1_term.x_pms_collect_terms (m_terms, 
                                                        action_snippet.m_terms,
                                                        control_id, segm_id);
    return action_snippet;
  }


  /** Returns a c_snippet instance containing the undo action */
  public c_snippet x_pms_get_undo_snippet(int control_id, int segm_id)
  {
    // Unlike the action case, an undo request on an unstructured snippet returns a fresh empty
    // snippet, never this.
    c_snippet undo_snippet = new c_snippet(m_code_id);
    if (m_terms.size() == 0) {
      return undo_snippet;
    }

    c_code_term root_term = (c_code_term) m_terms.firstElement();
    if (root_term.m_term_type != 209) {
      return undo_snippet;
    }
    // The index is set to invalid only for a 209 root, even when arg2 is 0 and the undo snippet
    // stays empty.
    undo_snippet.m_code_idx = c_pms.C_INVALID_IDX;
    int arg2 = root_term.m_arg2;

    /* Note: A snippet may have no undo-action (arg2 == 0). */

    if (arg2 > 0)  {
      c_code_term arg2_term = (c_code_term)m_terms.elementAt (arg2 - 1);
      undo_snippet.m_terms = arg2_term.x_pms_collect_terms (m_terms, 
                                                        undo_snippet.m_terms,
                                                        control_id, segm_id);
    }
    return undo_snippet;
  }


} // end class c_snippet
