package com.sap.sxe.util.sequences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * <P>
 * This class implements some set-theoretic operations on sequences.
 * Methods implemented in this class treat vectors as simulating
 * sequences where each object of the vector can be accessed by it's index
 * position (index position 0 to size-1).
 * <P>
 * Though there are operations which are particularly tailored for
 * treating vectors as sets of distinct elements, essentially no
 * constraints on the input sequences are placed
 * between input and output of these functions
 *
 */
public abstract class Sequences {
/**
 * Find an object in a given list, which has an attribute which is
 * the same object as a given attribute, the attribute can be accessed by
 * a getter method
 * @param elt the element to be found
 * @param list the list in which to search
 * @param key the getter method to access possible matches
 * @return the element found, or null if no such element exists
 */
  public static Object findObject(Object elt,Vector list,Method key)
           throws IllegalAccessException,InvocationTargetException {
    // Matches by identity (==), not equals(), so an equal but distinct key object is not found;
    // the getter is invoked with no arguments on every element.
    for (int i=0;i<list.size();i++) {
      Object x = list.elementAt(i);
      // A getter returning null matches a null elt, so findObject(null, list, key) returns the
      // first element whose key is null.
      if (elt == key.invoke(x,null)) return x;
    }
    return null;
  }
/**
 * find an object in a list, which has an attribute considered to be
 * equivalent to a key attribute of a given object. Both the key
 * attribute and the objects which can be accessed by a getter
 * function provided must be non-null
 * @param elt elemt to be found
 * @param list the list in which to search
 * @param test the method which checks for equivalence between the two given
 * arguments. The object is considered found if calling the method with
 * key attributes as arguments returns a non-null result
 * @param key the getter method to provide objects to be compared
 * @return the first element in the list passing the test, or null if there
 * is none
 */
  public static Object findObject(Object elt,Vector list,Method test,Method key)
           throws IllegalAccessException,InvocationTargetException {
    // The key of elt is read once, outside the loop; the test is invoked statically (null target)
    // with the pair (eltKey, key of x).
    Object eltKey = key.invoke(elt,null);
    for (int i=0;i<list.size();i++) {
      Object x = list.elementAt(i);
      Object [] args = {eltKey,key.invoke(x,null)};
      // Any non-null return counts as a match, so a test returning Boolean.FALSE still matches.
      if (test.invoke(null,args) != null) return x;
    }
    return null;
  }
/**
 * find the first object identical to the given object
 * @param elt the element to be compared
 * @param list the list to search in
 * @return the element in the list that is the same as the one given
 */
  public static Object findObject(Object elt,Vector list) {
    // Identity search only: an equal but distinct object yields null.
    for (int i=0;i<list.size();i++) {
      Object x = list.elementAt(i);
      if (x == elt) return x;
    }
    return null;
  }
/**
 * push elements whose id does not exist in the given list yet
 * assumes that the getter method returns distinct values
 * for objects not to be added
 * @param elt the element to be added
 * @param list the list to which this shall be added
 * @param key the getter method to fetch the componenet of the object
 * which is to be verified
 * @return
 * <UL>
 * <LI> the original list with the new element added if the <CODE>elt</CODE>
 * could be successfully added, i.e. if no target object with
 * getter method result existed before</LI>
 * <LI> the original list, if elt did not pass the test</LI>
 * </UL>
 */
  public static Vector pushNew(Object elt,Vector list,Method key)
           throws IllegalAccessException,InvocationTargetException {
    // The key of elt is compared by identity against the keys of the list elements, so a key that
    // is equal but a different object is still added.
    if (findObject(key.invoke(elt,null),list,key) == null) {
      // The given list is changed in place and returned; no copy is made.
      list.addElement(elt);
    }
    return list;
  }
/**
 * push objects not yet contained into a given vector
 * @param elt the element to be pushed
 * @param list the list to push it on
 * @return <I>list</I> extended by <I>elt</I> if no duplicate existed,
 * list otherwise
 */
  public static Vector pushNew(Object elt,Vector list) {
    // Duplicates are judged by identity, unlike getIntersection and getSetDifference, which use
    // equals() through contains().
    if (findObject(elt,list) == null) list.addElement(elt);
    return list;
  }
/**
 * Union of two sequences defined by getting all elements from
 * the first sequence and all elements from the second sequence
 * not already included in list1
 * @param list1 the first sequence
 * @param list2 the set to be added
 * @return the union of both sequences
 */
  public static Vector getUnion(Vector list1,Vector list2) {
    // A copy of list1, so list1 stays unchanged, but duplicates already inside list1 are kept;
    // only list2 elements are filtered.
    Vector result = new Vector(list1);
    for (int i=0;i<list2.size();i++) pushNew(list2.elementAt(i),result);
    return result;
  }
/**
 * same as getUnion, but target sequence is given
 * @param list1 the first sequence
 * @param list2 the set to be added
 * @return the union of both sequences
 */
  public static Vector appendNew(Vector list1,Vector list2) {
    // Unlike getUnion, this modifies and returns list2, adding list1 elements not already in it by
    // identity.
    for (int i=0;i<list1.size();i++) pushNew(list1.elementAt(i),list2);
    return list2;
  }
/**
 * computes a sequence containing all the elements of the first
 * list which are also in the second sequence
 * @param list1 first sequence
 * @param list2 second sequence
 * @return sequence of interset elements, sorted as their appearance
 * in the first sequence
 */
  public static Vector getIntersection(Vector list1,Vector list2) {
    Vector result=new Vector();
    for (int i=0;i<list1.size();i++) {
      Object x=list1.elementAt(i);
      // contains() uses equals(), so duplicates in list1 are all kept if present in list2; a
      // linear scan gives O(n*m).
      if (list2.contains(x)) result.addElement(x);
    }
    return result;
  }
/**
 * This operation is basically setdiff(list1,list2) or
 * list1 - list2 in set theory. The ordering of resulting
 * elements is determined by the position in list1, therefore:
 * list1.removeAll(list2) is the same as
 * list1=Sequences.getSetDifference(list1,list2)
 * @param list1 first sequence
 * @param list2 second sequence
 * @return all elements of list1 which are not in list2
 */
  public static Vector getSetDifference(Vector list1,Vector list2) {
    Vector result = new Vector();
    for (int i=0;i<list1.size();i++) {
      Object x=list1.elementAt(i);
      // Membership uses equals(); list1 order and duplicates are preserved.
      if (!list2.contains(x)) result.addElement(x);
    }
    return result;
  }
}
