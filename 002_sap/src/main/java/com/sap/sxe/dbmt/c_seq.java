/*
 * Adds nothing to Vector; it only gives Vector its own type name.
 */
package com.sap.sxe.dbmt;

import java.util.Vector;

class c_seq extends Vector
{
}
