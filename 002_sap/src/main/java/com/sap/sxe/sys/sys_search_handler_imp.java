package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.SXENoSuchElementException;
import com.sap.sxe.sys.exc.SXENullPointerException;
import com.sap.sxe.sys.exc.exc_not_found;
import com.sap.sxe.sys.seq.cons_cell;
import com.sap.sxe.sys.seq.hashtable;

import java.util.Enumeration;

/**
 * Search handler implementation class for newly created classes.
 * For the interface description and documentation, please see
 * the super type sys_search_handler.
 */
public abstract class sys_search_handler_imp implements sys_search_handler {

  /**
   * Constructor.
   *
   * @param size_estimate Estimated quantity of data (maybe 0)
   */
  protected sys_search_handler_imp(int size_estimate) {
    // A zero estimate leaves the table null until the first push creates it.
    if(0 != size_estimate) {
      // Sized 1.5 times the estimate to leave headroom in the table.
      m_hashed_data = sys_create_hashtable( (int)(size_estimate * 1.5));
    }
  }


  /**
   * Object creation with m_hashed_data.
   *
   * @param hashed_data Content of handler table
   */
  protected sys_search_handler_imp( hashtable hashed_data) {
    m_hashed_data = hashed_data;
  }


  /**
   * Calculates all elements out of the given enumeration, that satisfy the given functor.
   *
   * @param functor boolean_unary_functor A functor that must return true or false for an object
   * @param full_enumeration java.util.Enumeration the enumeration on that the search will be done
   * @return Matching result set
   */
  public static java.util.Enumeration /* @T@ */ sys_match(com.sap.sxe.sys.boolean_unary_functor functor,
                                                          java.util.Enumeration /* @T@ */ full_enumeration) {
    return new Enumeration() {

      // The element comes from the cache filled by hasMoreElements, so nextElement must first call
      // it to advance.
      public Object nextElement() {
        if(!hasMoreElements()) {
          throw new SXENoSuchElementException();
        }

        Object result = m_cached_result;
        // Clearing the cache lets the next hasMoreElements search further instead of returning the
        // same object.
        m_cached_result = null;
        return result;
      }


      public boolean hasMoreElements() {
        if(null != m_cached_result) {
          return true;
        }

        // Consumes the underlying enumeration lazily; skipped elements cannot be revisited.
        while(full_enumeration.hasMoreElements()) {
          Object o = full_enumeration.nextElement();
          if(functor.execute( o)) {
            // Matching object found!
            m_cached_result = o;
            return true;
          }
        } // end of while loop

        return false;
      } // end of hasMoreElements()

      // next matching element, found in advance by hasMoreElements()
      private  Object m_cached_result;
    } ; // end of anonymous inner class
  } // end of sys_match(..)


  /**
   * Pushes an object to the handler.
   *
   * @param new_object object to be pushed
   */
  public void sys_push(java.lang.Object new_object) {
    if (null == new_object) {
      throw new SXENullPointerException("obj");
    }

    sysx_check_data();

    // The key comes from the subclass; how a second object with an equal key is handled is left to
    // the hashtable.
    m_hashed_data.push( sys_get_key( new_object), new_object);
  } // end of sys_push(..)


  /**
   * Removes an object from the handler.
   *
   * @param new_object Object to be removed
   */
  public void sys_pop(java.lang.Object new_object) {
    if (null == new_object) {
      throw new SXENullPointerException("obj");
    }

    // Removing from an empty handler, or removing an unknown key, throws exc_not_found.
    if(null == m_hashed_data                                                                      ||
       ! m_hashed_data.delete( sys_get_key( new_object))) {
      throw new exc_not_found( new_object.toString());
    }
  } // end of sys_pop(..)


  /**
   * All elements of handler will be listed in a readonly enumeration.
   *
   * @return The enumeration  of the handler
   */
  public java.util.Enumeration /* @T@ */ sys_get_all() {
    if(null == m_hashed_data) {
      // An empty handler gives an empty enumeration without allocating a table.
      return cons_cell.C_NIL.elements();
    }

    return m_hashed_data.elements();
  } // end of sys_get_all(..)
  

  /**
   * Returns the count of elements in the content of the handler. 
   *
   * @return Count of elements in handler 
   */
  public int sys_get_count() {
    if(null == m_hashed_data) {
      return 0;
    }

    return m_hashed_data.length();
  } // end of sys_get_count(..)


  /**
   * Matches all existing objects inside the handler against the functor given as parameter.
   * For other functions, please see sys_search_handler.
   * The result is a readonly enumeration, containing all found elements.
   *
   * @param functor boolean_unary_functor functor, must return true or false for an object
   * @return Readonly enumeration of all found objects
   */
  public java.util.Enumeration /* @T@ */ sys_match( final com.sap.sxe.sys.boolean_unary_functor functor) {
    if(null == m_hashed_data) {
      return cons_cell.C_NIL.elements();
    }

    return sys_match(functor, m_hashed_data.elements());
  } // end of sys_match(..)


  /**
   * Returns a read-only sequence, containing all objects which are currently in the handler.
   * Please note that if the handlers contents changes, elements of this
   * read-only sequence can belong to some invalid stacks.
   *
   * @return Readonly sequence containing all elements of the handler
   */
  public read_only_sequence sys_get_read_only_sequence() {
    // Creates the table if needed, so the returned sequence is never null and it is the live table
    // itself.
    sysx_check_data();

    return m_hashed_data;
  } // end of sys_get_read_only_sequence(..)


  /**
   * Returns a specific object. The sought object is determined by <tt>key</tt>.
   *
   * @param key Key of searched value
   * @return Found object, or null if the handler holds no data
   */
  protected Object sys_hash_find(Object key) {
    if(null == key) {
      throw new SXENullPointerException("key");
    }

    if(null == m_hashed_data) {
      return null;
    }

    return m_hashed_data.find( key);
  } // end of sys_hash_find(..)


  /**
   * Returns the key under which the given object is stored in the handler.
   *
   * @param data_to_search Object to get the key of
   * @return Key of the object
   */
  protected abstract Object sys_get_key(Object data_to_search);


  /**
   * Creates the hashtable that holds the data of the handler.
   *
   * @param initial_size Size estimation for memory function
   * @return Created hashtable
   */
  protected hashtable sys_create_hashtable(int initial_size) {
    return new hashtable( initial_size);
  }


  /**
   * Creates the hashtable if it does not exist yet.
   */
  private void sysx_check_data() {
    if(null == m_hashed_data) {
      // Created lazily with a minimal size.
      m_hashed_data = sys_create_hashtable( 1);
    }
  } // end of sysx_check_data(..)

  /**
   * Data
   */
  private hashtable m_hashed_data;
} // end of class sys_search_handler_imp
