/*
 * Looks up message texts in the T100 table by language, area and message number, and caches them
 * in one in-memory hashtable. sys_get_msg builds a key, checks the buffer, and on a miss calls
 * MessageLoad, which reads every row for that language and area once and then retries. If the text
 * is still missing it falls back to the default language, and finally returns "". The formatting
 * overloads replace & placeholders with arguments. A shared static instance is created by
 * t100_init, read by the static sys_get_t100_msg methods, and dropped by t100_exit, so t100_init
 * must run before any static lookup.
 */
package com.sap.sxe.db;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.sys.exc.SXERuntimeException;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.language;
import com.sap.sxe.sys.seq.hashtable;

import java.util.StringTokenizer;

/**
 * This class reads the T100 dictionary table. 
*/
public class sys_t100
{
    /**
     * Column names for the query and projection; sys_t100_with_single_lang_ids reuses these with a
     * different language value.
     */
    protected static final String C_T100_TABLE_NAME = "T100";
    protected static final String C_T100_LANG_NAME = "SPRSL";
    protected static final String C_T100_AREA_NAME = "ARBGB";
    protected static final String C_T100_MSGNR_NAME = "MSGNR";
    protected static final String C_T100_DESCRIPT_NAME = "TEXT";
    /**
     * Shared instance built by either t100_init overload, returned by get_instance and used by
     * every static sys_get_t100_msg.
     */
    private static sys_t100 c_t100 = null;
    /**
     * Raised only by t100_init(db) and lowered by t100_exit; the shared instance is cleared when
     * it returns to zero.
     */
    private static int ref_count = 0;

    private final db m_db;

    /**
     * Fallback language for sys_get_msg, starting as the two-character id of English.
     */
    private String m_default_language_name_string =
            language.C_ENGLISH.get_id2();
    
    /**
     * Holds two kinds of entries: language+area mapped to the marker "X", and
     * language+area+message number mapped to the text.
     */
    private hashtable m_t100_buffer = new hashtable(200);

    final db get_db() {return m_db;}
    final hashtable get_t100_buffer() {return m_t100_buffer;}

    /**
     * Plain concatenation; for example "EN" and "34" give "EN34".
     */
    static final Object hash_key( String language_name, String area )
    {
        return language_name + area;
    }


    /**
     * For example "EN", "34" and "001" give "EN34001", the same form MessageLoad stores under.
     */
    static final Object hash_key( String language_name,
                                  String area,
                                  String msg_number )
    {
        return language_name + area + msg_number;
    }


    /**
     * The number is padded to three digits, so 7 gives the same key as the string "007".
     */
    static final Object hash_key( String language_name,
                                  String area,
                                  int    msg_number )
    {
        return hash_key( language_name, area,
                convert_int_to_msg_no( msg_number ) );
    }


    /**
     * Only 1 to 999 are accepted; anything else throws.
     */
    static final String convert_int_to_msg_no( int msg_number )
    {
        if ( msg_number > 999 || msg_number < 1 )
            throw new SXERuntimeException( "sys_t100.convert_int_to_msg_no " +
                                           "argument " + msg_number +
                                           " out of range" );
        // Padding then keeping the last three characters: 7 gives "0007" and then "007"; 123 gives
        // "000123" and then "123".
        String result = "000" + msg_number;
        return result.substring( result.length() - 3 );
    }

    /** Mark a language and area as translated into in translation dict.
     *  T100. Once a language and area have been identified as translated,
     *  any attempts to identify a specific message ( specified by number )
     *  from a specific area and language will lookup from the local
     *  in-memory storage rather than causing a database access.
     *  @param lang    The 2 digit language id.
     *  @param area    The area name for t100.
     *  @return true if language and area already translated
     *               in dictionary table t100
     *  @return false if language and area not already translated
     *                in dictionary table t100.
     */
    final boolean test_and_set( String lang, String area )
    {
        Object key = hash_key( lang, area );
        if (get_t100_buffer().containsKey( key ))
            return true;
        // The marker is pushed before MessageLoad reads, so a language and area are read at most
        // once, even when the read finds no rows.
        get_t100_buffer().push( key, "X" );
        return false;
    }



    /** Loads all messages from a translation for a given
     *  language id and area name from the T100 dictionary table.
     *  Pass the loaded messages into the local buffer m_t100_buffer.
     *  Only messages that belong to the already cited
     *  language and area name are loaded.
     *  @param lang    the 2 digit language id
     *  @param area    the area name for t100.
     */
    void MessageLoad( String lang, String area )
    {
        // A repeated call for a language and area already marked returns here without reading
        // again.
        if (test_and_set( lang, area )) // Nur einmal je lang/area
            return;

        res           results = null;

        sys_query_pair query_pairs[] = new sys_query_pair[2];

        query_pairs[0]    = new sys_query_pair( C_T100_LANG_NAME, lang );
        query_pairs[1]    = new sys_query_pair( C_T100_AREA_NAME, area );

        String projection[] = new String[2];

        projection[0] = C_T100_MSGNR_NAME;
        projection[1] = C_T100_DESCRIPT_NAME;

        // Rows are filtered on language and area; column 0 is the message number and column 1 is
        // the text.
        results = get_db().db_read_table( C_T100_TABLE_NAME, query_pairs,
                                          projection );

        res first_results = results;
        // The do-while handles the current row before advancing, so it runs only when the result
        // is non-empty.
        if ( !res.db_empty_results_p( results ) )
            do {
                String msgnr = results.db_get_row_element_string( 0 );
                String msgtxt = results.db_get_row_element_string_no_nulls
                ( 1 );
                // The text is keyed by the number string exactly as read, so lookups from an int
                // match only if the column holds three-digit padded numbers.
                get_t100_buffer().push( hash_key( lang, area, msgnr ), msgtxt );
            } while ( results.db_next_row_p() );
        res last_results = results;
        // db_finish is called only when the result had rows.
        if ( !res.db_empty_results_p( results ) )
            results.db_finish();
    }


    final String MessageSearch( Object key )
    {
        // A null result means no text is buffered for the key; sys_get_msg relies on this to
        // decide whether to load.
        String msgtxt = (String)get_t100_buffer().find( key );
        
        return msgtxt;
    }


    /**
     * Package-private; callers get instances through new_sys_t100, which can pick a subclass.
     */
    sys_t100( db t100_db )
    {
        m_db = t100_db;
    }


    public static final sys_t100 new_sys_t100( db t100_db )
    {
        // A null db is rejected before the layout probe runs.
        if ( t100_db == null )
            throw new SXERuntimeException( "sys_t100: db connection not " +
                                           "specified" );
        // When the probe finds one-character language ids, the subclass converts two-character ids
        // before querying.
        if ( t100_contains_single_lang_ids( t100_db ) )
            return new sys_t100_with_single_lang_ids( t100_db );
        return new sys_t100( t100_db );
    }


    public static final void t100_init( String url,
                                        String user,
                                        String password,
                                        String driver )
    {
        if ( c_t100 == null )
        {
            // The connection is opened only when no shared instance exists yet; this overload
            // leaves ref_count unchanged.
            db t100_db = DbManager.getInstance().openDb(
                    url, user, password, driver );
            c_t100 = new_sys_t100( t100_db );
        }
    }


    public static final void t100_init( db t100_db )
    {
        // The count rises on every call, even when an instance already exists, so each call must
        // be paired with one t100_exit.
        ref_count++;
        if ( c_t100 == null )
            c_t100 = new_sys_t100( t100_db );
    }


    public static final sys_t100 get_instance() {
        return c_t100;
    }


    public static final void t100_exit()
    {
        ref_count--;
        // At zero the instance is dropped, so the next t100_init builds a new one with an empty
        // buffer.
        if ( ref_count == 0 )
            c_t100 = null;
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr )
    {
        // Delegates with the language's two-character id; this works only after t100_init.
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr );
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr, Object[] args )
    {
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr, args );
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr, Object arg0 )
    {
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr, arg0 );
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr, Object arg0,
                                                Object arg1 )
    {
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr, arg0, arg1 );
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr, Object arg0,
                                                Object arg1, Object arg2 )
    {
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr, arg0,
                                   arg1, arg2 );
    }


    public static final String sys_get_t100_msg( language lang, String area,
                                                int msgnr, Object arg0,
                                                Object arg1, Object arg2,
                                                Object arg3 )
    {
        return c_t100.sys_get_msg( lang.get_id2(), area, msgnr, arg0,
                                   arg1, arg2, arg3 );
    }


    public final String get_default_language_name_string()
    {
        return m_default_language_name_string;
    }


    public final void set_default_language_name_string( String default_language )
            throws exc_access_error
    {
        // Assert the setting of the default language to a valid value:
        language.find_language_for_id2( default_language );
        // Reached only if find_language_for_id2 returned normally for the given id.
        m_default_language_name_string = default_language;
    }


    public final String sys_get_msg( String lang, String areaParam, int msgnr )
    {
        // The area is trimmed so that "34 " and "34" share keys and load once.
        String area = areaParam.trim();
        Object key = hash_key( lang, area, msgnr );

        // Erstmal probieren, ob schon vorhanden
        String result = MessageSearch( key );

        if ( result != null )
            return result;

        // Nicht gefunden -- also lesen
        
        MessageLoad( lang, area );
        result = MessageSearch( key );

        // Missing in a non-default language, the lookup is retried once in the default language;
        // that call equals the default, so it cannot recurse further. For example "DE" falls back
        // to "EN", then to "".
        if ( result != null )
            return result;

        // Falls gar kein Text vorhanden, noergeln wir
        // zuletzt mit der Default-Sprache
        if ( !lang.equals( get_default_language_name_string() ) )
            return sys_get_msg( get_default_language_name_string(), area, msgnr );

        return "";
    }


    public final String sys_get_msg( String lang, String area,
                                     int msgnr, Object[] args )
    {
        String format_string = sys_get_msg( lang, area, msgnr );
        // With no text, the arguments are joined by default_format_string instead.
        if (format_string.length() == 0)
            return default_format_string( args );
        StringBuffer text = new StringBuffer( );
        // Delimiters are returned as tokens, so each '&' arrives alone and the next token holds
        // the placeholder and the literal text after it.
        StringTokenizer tokenizer = new StringTokenizer( format_string, "&", true );
        char lead_char;
        int arg_index;
        int var_cnt = 0;
        while (tokenizer.hasMoreTokens( ))
        {
            String token = tokenizer.nextToken( );
            // A token not starting with '&' is literal text; a trailing '&' with nothing after it
            // is dropped.
            if (token.charAt(0) != '&')
                text.append( token );
            else if (tokenizer.hasMoreTokens( ))
            {
                token = tokenizer.nextToken( );
                lead_char = token.charAt( 0 );
                // "&&" yields one literal '&'.
                if (lead_char == '&')
                    text.append( '&' );
                else
                {
                    // Numbered placeholders are 1-based and leave var_cnt unchanged. For "&2
                    // before &1" with {"a","b"}, the tokens "&", "2 before ", "&", "1" give "b
                    // before a".
                    if (Character.isDigit( lead_char ))
                    {
                        int char_index=1;
                        int token_length = token.length( );
                        while (char_index < token_length &&
                                Character.isDigit( token.charAt(char_index) ) )
                            char_index++;
                        arg_index = Integer.parseInt(token.substring( 0, char_index )) - 1;
                        token = token.substring( char_index );
                    }
                    else
                         arg_index = var_cnt++;
                    // A placeholder beyond the arguments is omitted, but its trailing text is
                    // kept.
                    if (arg_index < args.length)
                        text.append( args[arg_index] );
                    text.append( token );
                }
            }
        }
        return text.toString();
    }


    /**
     * Joins the non-null arguments with single spaces; {null,"a",null,"b"} gives "a b", and
     * all-null or empty arrays give "".
     */
    private static final String default_format_string( Object[] args )
    {
        StringBuffer text = new StringBuffer();
        Object token;
        for (int arg_index=0; arg_index < args.length; ++arg_index)
            if ((token = args[arg_index]) != null)
            {
                text.append( token );
                // After the first non-null argument, the inner loop consumes the rest and returns.
                while (++arg_index < args.length)
                    if ( (token = args[arg_index]) != null)
                    {
                        text.append( ' ' );
                        text.append( token );
                    }
                return text.toString();
            }
        return "";
    }


    public final String sys_get_msg( String lang, String area,
                                     int msgnr, Object arg0 )
    {
        // Each fixed-arity overload packs its arguments in order and uses the array formatter.
        Object[] args = new Object[1];
        args[0] = arg0;
        return sys_get_msg( lang, area, msgnr, args );
    }


    public final String sys_get_msg( String lang, String area, int msgnr,
                                     Object arg0, Object arg1 )
    {
        Object[] args = new Object[2];
        args[0] = arg0;
        args[1] = arg1;
        return sys_get_msg( lang, area, msgnr, args );
    }


    public final String sys_get_msg( String lang, String area, int msgnr,
                                     Object arg0, Object arg1, Object arg2 )
    {
        Object[] args = new Object[3];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        return sys_get_msg( lang, area, msgnr, args );
    }


    public final String sys_get_msg( String lang, String area, int msgnr,
                                     Object arg0, Object arg1, Object arg2,
                                     Object arg3 )
    {
        Object[] args = new Object[4];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        args[3] = arg3;
        return sys_get_msg( lang, area, msgnr, args );
    }


    /**
     * Reports false only when the probe read throws exc_database_error; any read result is
     * discarded.
     */
    static boolean t100_has_new_format_p( db t100_db )
    {
        try
        {
            // Attempt to perform a simple database read from t100:
            sys_query_pair query_pairs[] = new sys_query_pair[2];
            query_pairs[0]    = new sys_query_pair( C_T100_MSGNR_NAME, "001" );
            query_pairs[1]    = new sys_query_pair( C_T100_AREA_NAME, "34" );
            String projection[] = new String[1];
            projection[0] = C_T100_DESCRIPT_NAME;
            t100_db.db_read_table( C_T100_TABLE_NAME, query_pairs, projection );
        }
        // If the read succeeds, t100 has the new format
        catch (exc_database_error e ) { return false; }
        return true;
    }
    
    
    /**
     * Reads the language column of rows with message number "001" and area "34". The first id of
     * length 2 gives false and the first of length 1 gives true; other lengths are skipped. No
     * rows or a database error give false, which selects the base class.
     */
    static boolean t100_contains_single_lang_ids( db t100_db )
    {
        res result = null;
        try
        {
            sys_query_pair query[] = new sys_query_pair[2];
            query[0] = new sys_query_pair( C_T100_MSGNR_NAME, "001" );
            query[1] = new sys_query_pair( C_T100_AREA_NAME, "34" );
            String projection[] = new String[1];
            projection[0] = C_T100_LANG_NAME;
            result = t100_db.db_read_table( C_T100_TABLE_NAME, query, projection );
            if ( !res.db_empty_results_p( result ) )
            {
                do {
                    String langid = result.db_get_row_element_string( 0 );
                    if ( langid.length() == 2 )
                    {
                        // The result is finished on every early return, as well as after the loop.
                        result.db_finish();
                        return false;
                    }
                    if ( langid.length() == 1 )
                    {
                        result.db_finish();
                        return true;
                    }
                } while ( result.db_next_row_p() );
                result.db_finish();
            }
        }
        catch (exc_database_error e) { return false; }
        return false;
    }
}
