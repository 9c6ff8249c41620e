package com.sap.sxe.db;

import com.sap.sxe.sys.language;

/** Reads from the T100 table in the layout with a one character
 *  language column.
 */
class sys_t100_with_single_lang_ids extends sys_t100
{
    sys_t100_with_single_lang_ids( db t100_db )
    {
        super( t100_db );
    }

    /** Loads all messages for a given language id and area name
     *  from the T100 table into the local buffer.
     *  @param lang    The 2 digit language id.
     *  @param area    The area name for t100.
     */
    @Override
    void MessageLoad( String lang, String area )
    {
        if (test_and_set( lang, area )) // Nur einmal je lang/area
            return;

        res           results = null;

        sys_query_pair query_pairs[] = new sys_query_pair[2];

        // Convert the 2 digit language id to the single character id:
        query_pairs[0]    = new sys_query_pair( C_T100_LANG_NAME, language.find_language_for_id2( lang ).get_id( ) );
        query_pairs[1]    = new sys_query_pair( C_T100_AREA_NAME, area );

        String projection[] = new String[2];

        projection[0] = C_T100_MSGNR_NAME;
        projection[1] = C_T100_DESCRIPT_NAME;

        results = get_db().db_read_table( C_T100_TABLE_NAME, query_pairs,
                                          projection );

        res first_results = results;
        if ( !res.db_empty_results_p( results ) )
            do {
                String msgnr = results.db_get_row_element_string( 0 );
                String msgtxt = results.db_get_row_element_string_no_nulls
                ( 1 );
                // Messages are cached under the 2 digit id, matching the keys that sys_get_msg
                // builds.
                get_t100_buffer().push( hash_key( lang, area, msgnr ), msgtxt );
            } while ( results.db_next_row_p() );
        res last_results = results;
        // Finish is called only for a non-empty result.
        if ( !res.db_empty_results_p( results ) )
            results.db_finish();
    }
}
