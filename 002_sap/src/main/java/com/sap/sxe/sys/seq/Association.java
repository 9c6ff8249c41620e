/*
 * Keeps a caller-supplied map from each key to a synchronized set of values, adding a key on its
 * first push and dropping it once remove empties its set.
 */
package com.sap.sxe.sys.seq;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

//*************************************************
public class Association
//*************************************************
{

  private AbstractMap map = null;

  public Association(AbstractMap m)
  {
    map = m;
  }


  public Set push(Object key, Object val)
  {
    // The set found here is changed in place, so any set returned earlier also shows later pushes.
    Set values = (Set) map.get(key);

    if (values == null)
    {
      values = Collections.synchronizedSet(new HashSet());
      values.add(val);
      map.put(key, values);
    }
    else
    {
      values.add(val);
    }
    return values;
  }

  public Set getValues(Object key)
  {
    return (Set) map.get(key);
  }

  public Set remove(Object key, Object val)
  {
    Set values = (Set) map.get(key);
    if (values != null)
    {
      values.remove(val);

      // Returning null here matches what getValues gives for an absent key.
      if (values.size() == 0)
      {
        map.remove(key);
        return null;
      }
    }
    return values;
  }

  public void clear()
  {
    map.clear();
  }
}  // End of class Association
