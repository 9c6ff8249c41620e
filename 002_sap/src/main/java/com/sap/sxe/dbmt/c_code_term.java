package com.sap.sxe.dbmt;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Vector;

/** One term of a snippet code (SCEDEPCOM row): term type, operator and two arguments.
*   An argument that holds the 1-based position of a later term of the same snippet
*   links to that term as its operand. */
class c_code_term
{
  int m_term_type;
  int m_op;
  int m_arg1;
  int m_arg2;

  c_code_term ()
  {
  }

  // check parameters: type and arguments are written as short values into the blob
  void x_check_term (StringBuffer err_msg)
  {
    // Only type and arguments are range-checked, not m_op; an argument of 40000 is rejected.
    if (m_term_type < Short.MIN_VALUE || m_term_type > Short.MAX_VALUE ||
        m_arg1 < Short.MIN_VALUE || m_arg1 > Short.MAX_VALUE ||
        m_arg2 < Short.MIN_VALUE || m_arg2 > Short.MAX_VALUE) {
      throw new exc_internal_error ("illegal term: type " + m_term_type + " arg1 " + m_arg1 +
                                    " arg2 " + m_arg2 + "\n\t" + err_msg);
    }
  }

  /** Appends a copy of this term and of the terms it links to (depth first) to collected,
    * with the links renumbered to the positions in collected, and returns collected. */
  Vector x_pms_collect_terms (Vector all, Vector collected, int control_id, int segm_id)
  {
    // If this term is not in all, own_pos is 0 and no links are followed.
    int own_pos = all.indexOf (this) + 1;
    c_code_term copy = new c_code_term();
    copy.m_term_type = m_term_type;
    copy.m_op = m_op;
    copy.m_arg1 = m_arg1;
    copy.m_arg2 = m_arg2;
    collected.addElement (copy);
    if (x_links_to (all, own_pos, m_arg1)) {
      // The linked term's copy is appended next, so its 1-based position is the current size plus
      // one. For example, with 3 copies collected, it lands at 4. A term reached through two links
      // is copied twice.
      copy.m_arg1 = collected.size() + 1;
      ((c_code_term) all.elementAt (m_arg1 - 1)).x_pms_collect_terms (all, collected, control_id, segm_id);
    }
    if (x_links_to (all, own_pos, m_arg2)) {
      copy.m_arg2 = collected.size() + 1;
      ((c_code_term) all.elementAt (m_arg2 - 1)).x_pms_collect_terms (all, collected, control_id, segm_id);
    }
    return collected;
  }

  private static boolean x_links_to (Vector all, int own_pos, int arg)
  {
    // Only forward links count, which rules out cycles and ends the recursion. Any other argument
    // is kept as a plain value.
    return own_pos > 0 && arg > own_pos && arg <= all.size();
  }

} // end c_code_term
