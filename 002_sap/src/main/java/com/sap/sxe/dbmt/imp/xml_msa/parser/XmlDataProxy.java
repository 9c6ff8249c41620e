package com.sap.sxe.dbmt.imp.xml_msa.parser;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml_msa.c_import_data;
import com.sap.sxe.dbmt.imp.xml_msa.c_kb_data_key_imp;
import com.sap.sxe.log.Categories;

import java.util.Vector;

/**
 * <b>Class description:</b>
 * XmlDataProxy - datatype to buffer the amount of data necessary for parsing
 * the xml data.
 *
 * <b>Functional area:</b> Import
 *
 */
public final class XmlDataProxy {

    //object members
    private c_import_data             mImportData;
    /**
     * Rows of the import table are called blocks and are numbered from 1 by BLKCNT. Only one
     * window of mReadLineCount blocks is held in memory at a time.
     */
    private c_table_key               mTableKey;
    private int                       mRowCount;
    private StringBuilder           mXmlString = null;

    /**
     * Absolute character offset, in the whole XML, of the first character in mXmlString.
     */
    private int                       mCurrentStartIndex;
    /**
     * Absolute offset of the last buffered character (inclusive), so the window covers
     * mCurrentStartIndex..mCurrentEndIndex.
     */
    private int                       mCurrentEndIndex;
    private int                       mCurrentStartBlock;
    /**
     * Index i holds the length of block i. Index 0 is a 0 placeholder, so block numbers and vector
     * indexes line up.
     */
    private Vector                    mStringLengths;
    /**
     * Sum of all BLKLEN values. It is the total length of the XML, known before any data is read.
     */
    private int                       mXmlLength;
    private int                       mReadLineCount;
    sys_query_pair[]                  mQuery = null;
    Ranges                            mRange = null;
    static String                     C_CLIENT = "MANDT";
    static String                     C_LOGSYS = "LOGSYS";
    static String                     C_KBNAME = "KBOBJNAME";
    static String                     C_KBVERSION  = "VERSION";
    static String                     C_BUILD  = "BUILD";
    static String                     C_SEGMNO  = "SEGMNO";
    /**
     * 3600 is the nominal block length. A full window therefore holds at most 500 * 3600 =
     * 1,800,000 characters.
     */
    static int                        C_BlockLength = 3600;
    double                            mUseMemory;

    protected static ILoggingHandle          mLocation = LoggingServiceFactory.getLoggingHandle(XmlDataProxy.class);
    protected static LocalizableCategory  mCategory = Categories.getCategory("ImportManager");


    /**
     * Constructor of the class
     * @param   aImportData    - object of c_import_data
     * @param   aClient        - actual Client
     * @param   aImportDataKey - c_import_data.primary_key
     * @param   aTableKey      - c_table_key
     */
    public XmlDataProxy(c_import_data                aImportData,
                        String                       aClient,
                        c_import_data.primary_key    aImportDataKey,
                        c_table_key                  aTableKey) {

      mImportData = aImportData;
      mTableKey  = aTableKey;

      mRowCount = 0;
      mStringLengths = new Vector();
      // Placeholder for index 0, so that block n, which is numbered from 1, is stored at index n.
      mStringLengths.add(new Integer(0));

      // Window size in blocks. It is used both for the length scan below and for every later
      // reload.
      mReadLineCount = 500;

      // get all data from import data
      sys_query_pair[] query = new sys_query_pair[8];
      // Slots 5 and 7 are left open here. They carry the BLKCNT range, which changes on every pass
      // of the loop.
      query[0] = new sys_query_pair(C_CLIENT, aClient);
      query[1] = new sys_query_pair(C_LOGSYS, aImportDataKey.get_logsys());
      query[2] = new sys_query_pair(C_KBNAME,  aImportDataKey.get_kbname());
      query[3] = new sys_query_pair(C_KBVERSION,  aImportDataKey.get_kbversion());
      query[4] = new sys_query_pair(C_BUILD,  aImportDataKey.get_build());
      query[6] = new sys_query_pair(C_SEGMNO,  aTableKey.get_segmno());

      String[] projection = new String[3];
      projection[0] =  c_import_data.C_BLKLEN;
      projection[1] =  c_import_data.C_DATA;
      projection[2] =  c_import_data.C_BLKCNT;
      String[] order_by = new String[1];
      order_by[0] = c_import_data.C_BLKCNT;

      res result = null;
      int aBlock = 0;

      // Scans the block lengths in windows of 500 (BLKCNT 1..500, then 501..1000, and so on) until
      // a window returns fewer than 500 rows.
      do {

        query[5] = new sys_query_pair(c_import_data.C_BLKCNT, aBlock, ">");

        aBlock=aBlock+mReadLineCount;

        query[7] = new sys_query_pair(c_import_data.C_BLKCNT, aBlock, "<=");

        result = aImportData.get_indb().db_read_table(
            ((c_kb_data_key_imp)aTableKey.get_kb_data_key()).get_table_name(),
            query,
            projection,
            order_by);


        if (!res.db_empty_results_p(result)) {


          do {


            mRowCount++;

            // Column 0 of the projection is BLKLEN. The text in column 1 is not kept here; only
            // the lengths are.
            mXmlLength += result.db_get_row_element_int(0).intValue();

            mStringLengths.addElement(result.db_get_row_element_int(0));


          } while(result.db_next_row_p());

          result.db_finish();
        }

  } while (mRowCount == aBlock);


      // Compares against the capacity of one window, 500 * 3600 chars. Larger data needs reloads
      // during parsing.
      if (mXmlLength > (mReadLineCount * C_BlockLength))
      {
        mCategory.logT(100, mLocation, "Length of XML String: " + mXmlLength + " chars - reload required!");
      }
      else
      {
        mCategory.logT(100, mLocation, "Length of XML String: " + mXmlLength + " chars - no reload required!");
      }

      // Persistent filter for every later reload. readDataFromDB fills slots 5 and 7 with the
      // window bounds.
      mQuery = new sys_query_pair[8];
      mQuery[0] = new sys_query_pair(C_CLIENT, aClient);
      mQuery[1] = new sys_query_pair(C_LOGSYS, aImportDataKey.get_logsys());
      mQuery[2] = new sys_query_pair(C_KBNAME,  aImportDataKey.get_kbname());
      mQuery[3] = new sys_query_pair(C_KBVERSION,  aImportDataKey.get_kbversion());
      mQuery[4] = new sys_query_pair(C_BUILD,  aImportDataKey.get_build());
      mQuery[6] = new sys_query_pair(C_SEGMNO,  aTableKey.get_segmno());

      // Loads the first window, blocks 1..500, so the buffer is ready before the first search.
      readDataFromDB(1);

   }


   /**
   * reads a new set of data from database if the given index is not buffered
   * @param aStartIndex - character index that has to be available in the buffer
   */
  private void loadData(int aStartIndex)
  {
    // Reloads only when the requested absolute offset lies outside the buffered window.
    if (aStartIndex < mCurrentStartIndex || aStartIndex > mCurrentEndIndex) {
      int length = 0;
      int blocknumber = 0;

      // Adds block lengths until the running total reaches aStartIndex. Example: lengths
      // [0,3600,3600] and index 4000 stop at block 2 with total 7200.
      for (blocknumber = 0; blocknumber < mStringLengths.size() ; blocknumber++) {
        length += ((Integer)mStringLengths.elementAt(blocknumber)).intValue();

        if (length >= aStartIndex) {
          break;
        }

      }

      // When the total has passed the index, the loop steps back one block. In the example, 7200 >
      // 4000 gives block 1.
      if (length > aStartIndex) {
        blocknumber--;
      }

      // Block 0 is only the placeholder, so the first real block is 1.
      if (blocknumber == 0) {
        blocknumber++;
      }


      readDataFromDB(blocknumber);
    }

  }


  /**
   * reads the next set of data from database
   */
  private void loadNext()
  {
    // Loads the window that follows the current one directly, for example 501..1000 after 1..500.
    readDataFromDB(mCurrentStartBlock + mReadLineCount);
  }


  /**
   * Reads data from Database using Range - Expression
   * @param aStartBlock - Block-Number to start reading from DB
   */
  private void readDataFromDB(int aStartBlock)
  {

    mXmlString = null;
    // Capacity for one window plus one spare block, 3600 * 501 chars.
    mXmlString = new StringBuilder(C_BlockLength * (mReadLineCount + 1));

    res result=null;
    mQuery[5] = new sys_query_pair(c_import_data.C_BLKCNT, aStartBlock, ">=");
    // The bounds are inclusive on both sides, so a window is aStartBlock..aStartBlock+499.
    mQuery[7] = new sys_query_pair(c_import_data.C_BLKCNT, aStartBlock + mReadLineCount - 1, "<=");
    String[] projection = new String[3];
    projection[0] =  c_import_data.C_BLKLEN;
    projection[1] =  c_import_data.C_DATA;
    projection[2] =  c_import_data.C_BLKCNT;
    String[] order_by = new String[1];
    order_by[0] = c_import_data.C_BLKCNT;

    result = mImportData.get_indb().db_read_table(
        ((c_kb_data_key_imp)mTableKey.get_kb_data_key()).get_table_name(),
        mQuery,
        projection,
        order_by);


    if (!res.db_empty_results_p(result)) {
      do {
        // Column 1 of the projection is DATA. Rows arrive ordered by BLKCNT, so the text is
        // appended in document order.
        mXmlString.append(result.db_get_row_element_string(1));
      } while(result.db_next_row_p());

      result.db_finish();
    }


    // The window start is the sum of the lengths of all blocks before aStartBlock.
    mCurrentStartIndex = getStringLengthBeginning(aStartBlock);
    // The sum through the last block of the window, minus one, gives an inclusive end offset. Past
    // the last row the sum stops at mRowCount.
    mCurrentEndIndex = getStringLengthEnd(aStartBlock + mReadLineCount -1) - 1;

    mCurrentStartBlock = aStartBlock;

  }


  /**
   * looks for the first incidence of a substring starting from a given index
   * @param aSearchString - String to search for
   * @param aStartIndex - starting index where we start searching from
   * @return the index of the first incidence
   */
  public int indexOf(String aSearchString, int aStartIndex)
  {

     // Searches to the end of the whole XML, not just the buffered window.
     return indexOf(aSearchString, aStartIndex, mXmlLength-1);

  }

  /**
   * looks for the first incidence of a substring starting from a given index
   * @param aSearchString - String to search for
   * @param aStartIndex - starting index where we start searching from
   * @param aEndIndex - end index where we stop searching
   * @return the index of the first incidence
   */
  public int indexOf(String aSearchString, int aStartIndex, int aEndIndex)
  {
    int     vStartIndex  = aStartIndex;
    int     retIndex     = -1;

    // does data need to be loaded first?
    loadData(vStartIndex);

    // The buffer is searched with a position relative to the window start.
    retIndex = mXmlString.indexOf(aSearchString, vStartIndex-mCurrentStartIndex);

    // try loading first
    while (retIndex == -1 &&
           mCurrentEndIndex < mXmlLength - 1 &&  mCurrentEndIndex <= aEndIndex)
    {
      int vTailStart = Math.max(Math.max(0, vStartIndex - mCurrentStartIndex),
                                mXmlString.length() - aSearchString.length() + 1);
      String vTail = mXmlString.substring(vTailStart);
      loadNext();
      mXmlString.insert(0, vTail);
      mCurrentStartIndex -= vTail.length();
      retIndex = mXmlString.indexOf(aSearchString, 0);
    }

    if (retIndex != -1) {
      // Converts the buffer-relative hit back to an absolute offset.
      retIndex += mCurrentStartIndex;
    }

    return retIndex;
  }

  /**
   * same as substring of Java Stringbuffer: returns a substring of the current string
   * @param aStartIndex - starting index
   * @param aEndIndex - end index
   * @return - the substring
   */
  public String substring(int aStartIndex, int aEndIndex)
  {
    int          vStartIndex  = aStartIndex;

    // does data need to be loaded first?
    loadData(vStartIndex);

    // we are on the right spot
    if (aEndIndex - 1 <= mCurrentEndIndex)
    {
      return mXmlString.substring(vStartIndex - mCurrentStartIndex, aEndIndex - mCurrentStartIndex);
    }
    else // we need several DB calls
    {
      StringBuffer vDataBuffer = new StringBuffer();
      // Takes the tail of the current window, then adds whole or partial following windows until
      // aEndIndex is covered.
      vDataBuffer.append(mXmlString.substring(vStartIndex - mCurrentStartIndex, mXmlString.length()));

      while (aEndIndex - 1 > mCurrentEndIndex)
      {
        loadNext();
        if (aEndIndex - 1 > mCurrentEndIndex)
        {
          vDataBuffer.append(mXmlString);
        }
        else
        {
          // Last window: only the part up to the exclusive end offset is taken.
          vDataBuffer.append(mXmlString.substring(0, aEndIndex - mCurrentStartIndex));
        }
      }
      return vDataBuffer.toString();
    }
  }

  /**
   * get the length of the stored data without assuring that this is the
   * size stored in the system
   * @return - the length
   */
  public int length()
  {
    return(this.mXmlLength);
  }

  /**
   * get the number of characters of the rows starting from row 1 up to aEndRows
   * @param aEndRow - last Row for which number of characters has to be get
   * @return - the number of characters
   */
  private int getStringLengthBeginning(int aEndRow)
  {
    // do we go over last row?
    if (aEndRow < mRowCount+1)  {

        // The sum covers blocks 0..aEndRow-1, which is the absolute offset where block aEndRow
        // starts. It is limited to existing rows.
        return(getStringLength(0, aEndRow - 1));
    } else {
        return(getStringLength(0, mRowCount - 1));
    }
  }


  /**
     * get the number of characters of the rows starting from row 1 to up to aEndRows (incl.)
     * @param aEndRow - last Row for which number of characters has to be get
     * @return - the number of characters
     */
    private int getStringLengthEnd(int aEndRow)
    {
      // do we go over last row?
      if (aEndRow < mRowCount)  {

          // Includes block aEndRow itself. Requests past the last row are limited to mRowCount.
          return(getStringLength(0, aEndRow));
      } else {
          return(getStringLength(0, mRowCount));
      }
    }


  /**
   * Sums up the number of characters of the rows aStartRow up to aEndRow (incl.).
   * @param aStartRow - first Row for which number of characters has to be get
   * @param aEndRow - last Row for which number of characters has to be get
   * @return - the number of characters
   */
  private int getStringLength(int aStartRow, int aEndRow)
  {
    int retInt = 0;
    for (int i=aStartRow; i<=aEndRow; i++) {
      try {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index that is out of
        // range. Such a block is logged and counts as 0.
        retInt += ((Integer)mStringLengths.elementAt(i)).intValue();
      } catch (ArrayIndexOutOfBoundsException e) {
        mLocation.traceThrowableT(500, "Exception Details", e);
      }
    }
   return retInt;
  }


}
