/*
 * Wraps an enumeration of report components and yields each component's id in place of the
 * component itself, reading from the wrapped enumeration one step at a time.
 */
package com.sap.sxe.util.xml;

import java.util.Enumeration;

class IDEnumeration implements Enumeration
{
        private final Enumeration componentEnum;

        public IDEnumeration(Enumeration componentEnum)
        {
            this.componentEnum = componentEnum;
        }

        public boolean hasMoreElements()
        {
            return componentEnum.hasMoreElements();
        }

        public Object nextElement()
        {
            ReportComponent c = (ReportComponent)componentEnum.nextElement();
            return c.id;
        }
    }
