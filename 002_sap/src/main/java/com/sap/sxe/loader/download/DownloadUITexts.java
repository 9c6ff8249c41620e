/*
 * Keeps the download status and request texts as shared static strings that other code reads
 * directly. Every field starts as an empty string until setUITexts runs. setUITexts sets the
 * language on a single shared UIText and replaces each field with the text fetched for that
 * field's key. A later call replaces all of them again. Code that copied a string before that call
 * keeps the earlier text, because only the field references change.
 */
package com.sap.sxe.loader.download;

import com.sap.sxe.text.UIText;

/**
 * Texts which are used for DataDownload
*/

public class DownloadUITexts {
    /**
     * These fields remain empty strings until setUITexts has been called at least once.
     */
    public static String dl_testing = new String();
    public static String dl_test_ok = new String();
    public static String dl_test_ko = new String();
    public static String dl_initial_running = new String();
    public static String dl_initial_finished = new String();
    public static String dl_initial_stopped = new String();
    public static String dl_initial_failed = new String();
    public static String dl_delta_running = new String();
    public static String dl_delta_stopped = new String();
    public static String dl_delta_failed = new String();
    public static String dl_delta_recovering = new String();
    /**
     * The three mode texts are loaded from keys 1780 to 1782, apart from the running and stopped
     * texts.
     */
    public static String dl_deltareq_mode = new String();
    public static String dl_ipcFilter_mode = new String();
    public static String dl_r3Filter_mode = new String();
    public static String dl_propagating_r3filters = new String();
    public static String dl_r3filters_propagated = new String();
    public static String dl_r3filters_overwritten = new String();
    public static String dl_r3filters_added = new String();
    /**
     * Each dl_req_ field gets its own key in setUITexts, and those keys are not all consecutive
     * with the declaration order.
     */
    public static String dl_req_conditions = new String();
    public static String dl_req_user = new String();
    public static String dl_req_data = new String();
    public static String dl_req_currency = new String();
    public static String dl_req_product = new String();
    public static String dl_req_sce = new String();
    public static String dl_req_units = new String();
    public static String dl_req_dimensions = new String();
    public static String dl_req_payments = new String();
    public static String dl_req_messages = new String();
    public static String dl_req_T681 = new String();
    public static String dl_req_T681A = new String();
    public static String dl_req_T681V = new String();
    public static String dl_req_T681M = new String();
    public static String dl_req_T682x = new String();
    public static String dl_req_T683x = new String();
    public static String dl_req_T684x = new String();
    public static String dl_req_T685x = new String();
    public static String dl_req_T686x = new String();
    public static String dl_req_tcurc = new String();
    public static String dl_req_tcure = new String();   
    public static String dl_req_tcurf = new String();
    public static String dl_req_tcurn = new String();
    public static String dl_req_tcurp = new String();
    public static String dl_req_tcurr = new String();
    public static String dl_req_tmc1t = new String();
    public static String dl_req_tstl = new String();
    public static String dl_req_user_data = new String();
    public static String dl_ready = new String();
    public static String dl_receiving = new String();
    public static String dl_requesting = new String();
    public static String dl_requested = new String();
    public static String dl_emptyFilters = new String();
    public static String dl_null_consumer = new String();
    public static String dl_request_pb = new String();
    public static String dl_plugin_info = new String();
    public static String dl_pi2003 = new String();
    public static String dl_filter_note = new String();
    public static String dl_pb_with_filter_counter = new String(); 
    public static String dl_req_UEx = new String();
    public static String dl_req_SLCC = new String();
    public static String dl_unicode_only = new String();
    
    /**
     * One UIText instance serves every call. The language set on it stays in effect until
     * setUITexts is called again.
     */
    private static UIText _text = new UIText();

    /**
     * Loads the texts for the language passed in argument
     * @param language the language chosen
     */
    public static void setUITexts(String language) {
        // The language is set before any lookup, so all the texts below are fetched after that
        // language has been applied to _text.
        _text.setLanguage(language);
        // Each assignment swaps in a new String. The empty placeholders from the declarations are
        // no longer used once this runs.
        dl_testing = _text.get("1700");
        dl_test_ok = _text.get("1701");
        dl_test_ko = _text.get("1702");
        dl_initial_running = _text.get("1703");
        dl_initial_finished = _text.get("1704");
        dl_initial_stopped = _text.get("1705");
        dl_initial_failed = _text.get("1706");
        dl_delta_running = _text.get("1707");
        dl_delta_stopped = _text.get("1708");
        dl_delta_failed = _text.get("1709");
        dl_delta_recovering = _text.get("1710");
        dl_deltareq_mode = _text.get("1780");
        dl_ipcFilter_mode = _text.get("1781");
        dl_r3Filter_mode = _text.get("1782");
        dl_propagating_r3filters = _text.get("1785");
        dl_r3filters_propagated = _text.get("1786");
        dl_r3filters_overwritten = _text.get("1793");
        dl_r3filters_added = _text.get("1794");
        // dl_pb_with_filter_counter is loaded here among the filter texts, although it is declared
        // near the end of the field list.
        dl_pb_with_filter_counter = _text.get("1795");
        dl_req_conditions = _text.get("1711");
        dl_req_user = _text.get("1712");
        dl_req_data = _text.get("1713");
        dl_req_currency = _text.get("1714");
        dl_req_product = _text.get("1715");
        dl_req_sce = _text.get("1716");
        dl_req_units = _text.get("1717");
        dl_req_dimensions = _text.get("1718");
        dl_req_payments = _text.get("1719");
        dl_req_messages = _text.get("1720");
        dl_req_T681 = _text.get("1721");
        dl_req_T681A = _text.get("1722");
        dl_req_T681V = _text.get("1723");
        // dl_req_T681M uses key 1778 instead of following on from 1723, so its key is out of
        // sequence with its neighbours.
        dl_req_T681M = _text.get("1778");
        dl_req_T682x = _text.get("1724");
        dl_req_T683x = _text.get("1725");
        dl_req_T684x = _text.get("1726");
        dl_req_T685x = _text.get("1727");
        dl_req_T686x = _text.get("1728");
        dl_req_tcurc = _text.get("1729");
        // dl_req_tcure uses key 1774, outside the 1729 to 1733 run used by the other tcur texts.
        dl_req_tcure = _text.get("1774");
        dl_req_tcurf = _text.get("1730");
        dl_req_tcurn = _text.get("1731");
        dl_req_tcurp = _text.get("1732");
        dl_req_tcurr = _text.get("1733");
        dl_req_tmc1t = _text.get("1734");
        // dl_req_tstl, dl_req_UEx and dl_req_SLCC use keys from the 1850s, separate from the other
        // dl_req_ texts.
        dl_req_tstl = _text.get("1851");
        dl_req_user_data = _text.get("1735");
        dl_req_UEx = _text.get("1853");
        dl_req_SLCC = _text.get("1854");
        // The keys for dl_ready and dl_receiving come in reverse order (1745, then 1744). Each
        // field still gets its own key.
        dl_ready = _text.get("1745");
        dl_receiving = _text.get("1744");
        dl_requesting = _text.get("1746");
        dl_requested = _text.get("1747");
        dl_emptyFilters = _text.get("1787");
        dl_null_consumer = _text.get("1788");
        dl_request_pb = _text.get("1789");
        dl_plugin_info = _text.get("1790");
        dl_pi2003 = _text.get("1791");
        dl_filter_note = _text.get("1792");
        // dl_unicode_only is loaded last, from key 1798.
        dl_unicode_only = _text.get("1798");
    }
    
}
