package com.sap.sxe.dbmt;

import com.sap.sxe.db.type_info;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

/**
 * Class DB_TYPE_ADAPTER "maps" (or adapts)
 * the internal type handling of blob-writing externals to that
 * of DB type handling.<br>
 * Use of this class may hide any DB specific types!
 */
public class  abap_db_type_adapter
{

/**
 * Maps an abap type to the numeric DB data type id.
 * Unknown abap types are returned as their type character.
 */
static public int map( abap_type_info abap_type ) {
    // The two map methods are not inverses: INTEGER maps to 4 but 4 maps back to INTEGER, while
    // SMALLINT maps to 3 and TINYINT to 2, which both map back to INTEGER.
    switch( abap_type.get_type() ) {
    case abap_type_info.CHARACTER  : return( 21 );
    case abap_type_info.DATE       : return( 14 );
    // A 16-byte float maps to 8 and any other size maps to 6; both map back to FLOAT.
    case abap_type_info.FLOAT      : return( abap_type.get_size() == 16 ? 8 : 6 );
    case abap_type_info.INTEGER    : return( 4 );
    case abap_type_info.NUMC       : return( 11 );
    case abap_type_info.SMALLINT   : return( 3 );
    case abap_type_info.TIME       : return( 15 );
    case abap_type_info.HEXADECIMAL  : return( 19 );
	case abap_type_info.TINYINT  : return( 2 );

    // Falling through returns the type character as an int, for example 'C' as 67, so callers can
    // get numbers outside the listed DB ids.
    default:return abap_type.get_type();
	}
    }

/**
 * Maps the DB data type (type_info.get_data_type()) to an abap type.
 * @exception exc_illegal_type_arg if the DB data type cannot be mapped
 */

static public char map( type_info db_type) {
    // Any DB type id outside 2 to 22 throws instead of returning a default.
    switch( db_type.get_data_type()) {
	case 2:
	case 3:
	case 4:  return( abap_type_info.INTEGER );
	// Ids 5, 9 and 10 become NUMC, and ids 11 to 13 become CHARACTER even though NUMC maps out to
	// 11.
	case 5:  return( abap_type_info.NUMC );
	case 6:
	case 7:
	case 8:  return( abap_type_info.FLOAT );
	case 9:
	case 10: return( abap_type_info.NUMC );
	case 11:
	case 12:
	case 13:
	case 20:
	case 21:
	case 22: return( abap_type_info.CHARACTER );
	case 14: return( abap_type_info.DATE );
	case 15:
	case 16: return( abap_type_info.TIME );
	case 17:
	case 18:
	case 19: return( abap_type_info.HEXADECIMAL );
	default:
	    throw new exc_illegal_type_arg( "Type conversion imposible for " + db_type + " in abap_db_type_adapter.map(db_type)!" );
	}
    }
}
