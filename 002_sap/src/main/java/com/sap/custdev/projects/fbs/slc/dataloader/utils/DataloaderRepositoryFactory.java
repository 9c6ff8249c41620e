package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoCustomRepository;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;

/**
 * Builds a JCo repository from hand-written metadata, so the listed functions can be used without
 * reading their metadata from a backend.
 */
public class DataloaderRepositoryFactory {

  public static final String FM_NAME_SMOF0_SEND_CRM_RELEASE = "SMOF0_SEND_CRM_RELEASE";

  /**
   * This class is used as a utility class. Therefore the constructor should not
   * be called.
   */
  private DataloaderRepositoryFactory() {
    // Throws even when the constructor is called through reflection, so no instance ever exists.
    throw new UnsupportedOperationException("object creation is not allowed");
  }

  public static JCoRepository getInstance() {

    return DataloaderRepositoryHolder.INSTANCE;
  }

  /**
   * Holder idiom: INSTANCE is built lazily the first time getInstance runs, and class
   * initialization makes that creation thread-safe and one-time.
   */
  private static class DataloaderRepositoryHolder {
    private static final JCoRepository INSTANCE = createDataloaderRepository();
  }

  private static JCoRepository createDataloaderRepository() {
    String DATALOADER_REPOSITORY_NAME = "DATALOADER_REPOSITORY";

    JCoCustomRepository customRepository = JCo.createCustomRepository(DATALOADER_REPOSITORY_NAME);

    // RecordMetaData of BAPICRMDH2
    JCoRecordMetaData BAPICRMDH2 = JCo.createRecordMetaData("BAPICRMDH2");

    BAPICRMDH2.add(
        "REF_ID" // name
        , 0 // type
        , 32 // byte length
        , 0 /* byte offset */
        , 64 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // This field has type 6 with 6 bytes in both layouts' non-Unicode form. The next field
    // therefore starts at 32+6=38 non-Unicode and 64+12=76 Unicode.
    BAPICRMDH2.add(
        "BLOCKSIZE" // name
        , 6 // type
        , 6 // byte length
        , 32 /* byte offset */
        , 12 // unicode byte length
        , 64 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "RFCOLTP" // name
        , 0 // type
        , 32 // byte length
        , 38 /* byte offset */
        , 64 // unicode byte length
        , 76 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "SEND_R3REL" // name
        , 0 // type
        , 4 // byte length
        , 70 /* byte offset */
        , 8 // unicode byte length
        , 140 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "UPLOADSTAT" // name
        , 0 // type
        , 1 // byte length
        , 74 /* byte offset */
        , 2 // unicode byte length
        , 148 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "DWNLOADTYP" // name
        , 0 // type
        , 1 // byte length
        , 75 /* byte offset */
        , 2 // unicode byte length
        , 150 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "DELTA_OP" // name
        , 0 // type
        , 1 // byte length
        , 76 /* byte offset */
        , 2 // unicode byte length
        , 152 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "LASTBLOCK" // name
        , 0 // type
        , 1 // byte length
        , 77 /* byte offset */
        , 2 // unicode byte length
        , 154 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "BLOCKNO" // name
        , 0 // type
        , 10 // byte length
        , 78 /* byte offset */
        , 20 // unicode byte length
        , 156 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "RECORDNO" // name
        , 0 // type
        , 10 // byte length
        , 88 /* byte offset */
        , 20 // unicode byte length
        , 176 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "SEND_IFREL" // name
        , 0 // type
        , 4 // byte length
        , 98 /* byte offset */
        , 8 // unicode byte length
        , 196 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "RFCSERVER" // name
        , 0 // type
        , 32 // byte length
        , 102 /* byte offset */
        , 64 // unicode byte length
        , 204 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "QUEUENAME" // name
        , 0 // type
        , 32 // byte length
        , 134 /* byte offset */
        , 64 // unicode byte length
        , 268 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "IN_Q_USED" // name
        , 0 // type
        , 1 // byte length
        , 166 /* byte offset */
        , 2 // unicode byte length
        , 332 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "LOGSYS" // name
        , 0 // type
        , 10 // byte length
        , 167 /* byte offset */
        , 20 // unicode byte length
        , 334 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "OLTP_CLNT" // name
        , 0 // type
        , 3 // byte length
        , 177 /* byte offset */
        , 6 // unicode byte length
        , 354 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "DATAFORMAT" // name
        , 0 // type
        , 4 // byte length
        , 180 /* byte offset */
        , 8 // unicode byte length
        , 360 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "CHKENDEBC" // name
        , 0 // type
        , 2 // byte length
        , 184 /* byte offset */
        , 4 // unicode byte length
        , 368 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "CONSUMER" // name
        , 0 // type
        , 10 // byte length
        , 186 /* byte offset */
        , 20 // unicode byte length
        , 372 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "UC_SYSTEM" // name
        , 0 // type
        , 1 // byte length
        , 196 /* byte offset */
        , 2 // unicode byte length
        , 392 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "OLTP_WPPID" // name
        , 0 // type
        , 8 // byte length
        , 197 /* byte offset */
        , 16 // unicode byte length
        , 394 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "TEMP_INFO" // name
        , 0 // type
        , 32 // byte length
        , 205 /* byte offset */
        , 64 // unicode byte length
        , 410 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMDH2.add(
        "LOAD_TYPE" // name
        , 0 // type
        , 1 // byte length
        , 237 /* byte offset */
        , 2 // unicode byte length
        , 474 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Type 4 keeps the same length, 16, in both layouts, unlike the character fields, whose
    // Unicode length is twice their byte length. The record therefore ends at 238+16=254 and
    // 476+16=492.
    BAPICRMDH2.add(
        "R3_GUID" // name
        , 4 // type
        , 16 // byte length
        , 238 /* byte offset */
        , 16 // unicode byte length
        , 476 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // These lengths must match the end of the last field, 254 and 492. A mismatch makes the record
    // layout disagree with the partner system.
    BAPICRMDH2.setRecordLength(254, 492);
    // The structure is cached under its name, so the function parameters below can refer to it.
    customRepository.addRecordMetaDataToCache(BAPICRMDH2);

    // RecordMetaData of BAPIMTCS
    JCoRecordMetaData BAPIMTCS = JCo.createRecordMetaData("BAPIMTCS");

    BAPIMTCS.add(
        "TABNAME" // name
        , 0 // type
        , 30 // byte length
        , 0 /* byte offset */
        , 60 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "SEGTYPE" // name
        , 0 // type
        , 2 // byte length
        , 30 /* byte offset */
        , 4 // unicode byte length
        , 60 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Type 8 fields keep 4 bytes in both layouts. From here on, the Unicode offsets are aligned
    // differently from the plain doubling of the character fields. For example, SUBHEXIST ends at
    // 68+2=70, but HIERNO starts at 72.
    BAPIMTCS.add(
        "CURRDNO" // name
        , 8 // type
        , 4 // byte length
        , 32 /* byte offset */
        , 4 // unicode byte length
        , 64 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "SUBHEXIST" // name
        , 0 // type
        , 1 // byte length
        , 36 /* byte offset */
        , 2 // unicode byte length
        , 68 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "HIERNO" // name
        , 8 // type
        , 4 // byte length
        , 40 /* byte offset */
        , 4 // unicode byte length
        , 72 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "PARENTDNO" // name
        , 8 // type
        , 4 // byte length
        , 44 /* byte offset */
        , 4 // unicode byte length
        , 76 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // DATA is a binary field of 8000 bytes in both layouts. It therefore moves the following
    // offsets by the same amount in both layouts: OBJKEY sits at 48+8000=8048 and 80+8000=8080.
    BAPIMTCS.add(
        "DATA" // name
        , 4 // type
        , 8000 // byte length
        , 48 /* byte offset */
        , 8000 // unicode byte length
        , 80 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "OBJKEY" // name
        , 0 // type
        , 32 // byte length
        , 8048 /* byte offset */
        , 64 // unicode byte length
        , 8080 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // RELKEY ends at 8080+120=8200 non-Unicode and 8144+240=8384 Unicode, which are exactly the
    // offsets where GEN_CHRSTR begins.
    BAPIMTCS.add(
        "RELKEY" // name
        , 0 // type
        , 120 // byte length
        , 8080 /* byte offset */
        , 240 // unicode byte length
        , 8144 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "GEN_CHRSTR" // name
        , 0 // type
        , 30 // byte length
        , 8200 /* byte offset */
        , 60 // unicode byte length
        , 8384 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIMTCS.add(
        "ALIAS" // name
        , 0 // type
        , 30 // byte length
        , 8230 /* byte offset */
        , 60 // unicode byte length
        , 8444 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Matches the end of ALIAS: 8230+30=8260 and 8444+60=8504.
    BAPIMTCS.setRecordLength(8260, 8504);
    customRepository.addRecordMetaDataToCache(BAPIMTCS);

    // RecordMetaData of BAPIIDLIST
    JCoRecordMetaData BAPIIDLIST = JCo.createRecordMetaData("BAPIIDLIST");

    BAPIIDLIST.add(
        "ID" // name
        , 0 // type
        , 32 // byte length
        , 0 /* byte offset */
        , 64 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPIIDLIST.add(
        "DDICNAME" // name
        , 0 // type
        , 30 // byte length
        , 32 /* byte offset */
        , 60 // unicode byte length
        , 64 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Two character fields: 32+30=62 bytes, doubled to 124 in Unicode.
    BAPIIDLIST.setRecordLength(62, 124);
    customRepository.addRecordMetaDataToCache(BAPIIDLIST);

    // RecordMetaData of BAPICRMKEY
    JCoRecordMetaData BAPICRMKEY = JCo.createRecordMetaData("BAPICRMKEY");

    BAPICRMKEY.add(
        "RECNO" // name
        , 0 // type
        , 4 // byte length
        , 0 /* byte offset */
        , 8 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "TABNAME" // name
        , 0 // type
        , 30 // byte length
        , 4 /* byte offset */
        , 60 // unicode byte length
        , 8 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "SFA_KEY" // name
        , 0 // type
        , 32 // byte length
        , 34 /* byte offset */
        , 64 // unicode byte length
        , 68 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "SFA_KEY_P" // name
        , 0 // type
        , 32 // byte length
        , 66 /* byte offset */
        , 64 // unicode byte length
        , 132 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "R3K_NAMES" // name
        , 0 // type
        , 128 // byte length
        , 98 /* byte offset */
        , 256 // unicode byte length
        , 196 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "R3K_VALUES" // name
        , 0 // type
        , 128 // byte length
        , 226 /* byte offset */
        , 256 // unicode byte length
        , 452 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "UPLOADSTAT" // name
        , 0 // type
        , 1 // byte length
        , 354 /* byte offset */
        , 2 // unicode byte length
        , 708 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMKEY.add(
        "CHANGE_ID" // name
        , 0 // type
        , 1 // byte length
        , 355 /* byte offset */
        , 2 // unicode byte length
        , 710 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // UPLOADSTAT and CHANGE_ID close the record at 355+1=356 and 710+2=712.
    BAPICRMKEY.setRecordLength(356, 712);
    customRepository.addRecordMetaDataToCache(BAPICRMKEY);

    // RecordMetaData of BAPICRMMSG
    JCoRecordMetaData BAPICRMMSG = JCo.createRecordMetaData("BAPICRMMSG");

    BAPICRMMSG.add(
        "RECNO" // name
        , 0 // type
        , 4 // byte length
        , 0 /* byte offset */
        , 8 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MSG_TYPE" // name
        , 0 // type
        , 1 // byte length
        , 4 /* byte offset */
        , 2 // unicode byte length
        , 8 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MSG_AREA" // name
        , 0 // type
        , 20 // byte length
        , 5 /* byte offset */
        , 40 // unicode byte length
        , 10 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGENO" // name
        , 0 // type
        , 3 // byte length
        , 25 /* byte offset */
        , 6 // unicode byte length
        , 50 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGETXT" // name
        , 0 // type
        , 220 // byte length
        , 28 /* byte offset */
        , 440 // unicode byte length
        , 56 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "LANGU" // name
        , 0 // type
        , 1 // byte length
        , 248 /* byte offset */
        , 2 // unicode byte length
        , 496 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGE_V1" // name
        , 0 // type
        , 50 // byte length
        , 249 /* byte offset */
        , 100 // unicode byte length
        , 498 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGE_V2" // name
        , 0 // type
        , 50 // byte length
        , 299 /* byte offset */
        , 100 // unicode byte length
        , 598 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGE_V3" // name
        , 0 // type
        , 50 // byte length
        , 349 /* byte offset */
        , 100 // unicode byte length
        , 698 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "MESSAGE_V4" // name
        , 0 // type
        , 50 // byte length
        , 399 /* byte offset */
        , 100 // unicode byte length
        , 798 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "SYSTEM" // name
        , 0 // type
        , 10 // byte length
        , 449 /* byte offset */
        , 20 // unicode byte length
        , 898 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "USER" // name
        , 0 // type
        , 12 // byte length
        , 459 /* byte offset */
        , 24 // unicode byte length
        , 918 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Type 2 with 11 bytes and 7 decimals keeps the same length in both layouts. The character
    // field that follows therefore starts at 471+11=482.
    BAPICRMMSG.add(
        "TIMESTAMP" // name
        , 2 // type
        , 11 // byte length
        , 471 /* byte offset */
        , 11 // unicode byte length
        , 942 /* unicode byte offset */
        , 7 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "ADDTEXT1" // name
        , 0 // type
        , 10 // byte length
        , 482 /* byte offset */
        , 20 // unicode byte length
        , 954 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMMSG.add(
        "ADDTEXT2" // name
        , 0 // type
        , 30 // byte length
        , 492 /* byte offset */
        , 60 // unicode byte length
        , 974 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // Matches the end of ADDTEXT2: 492+30=522 and 974+60=1034. Keep both values consistent with
    // the partner definition whenever a field changes.
    BAPICRMMSG.setRecordLength(522, 1034);
    customRepository.addRecordMetaDataToCache(BAPICRMMSG);

    // RecordMetaData of BAPICRMEXT
    JCoRecordMetaData BAPICRMEXT = JCo.createRecordMetaData("BAPICRMEXT");

    BAPICRMEXT.add(
        "FIELD1" // name
        , 0 // type
        , 250 // byte length
        , 0 /* byte offset */
        , 500 // unicode byte length
        , 0 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMEXT.add(
        "FIELD2" // name
        , 0 // type
        , 250 // byte length
        , 250 /* byte offset */
        , 500 // unicode byte length
        , 500 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    // FIELD2, FIELD3 and FIELD4 step by 250 non-Unicode and by 500 Unicode each time. The record
    // lengths of 1000 and 2000 follow both steppings.
    BAPICRMEXT.add(
        "FIELD3" // name
        , 0 // type
        , 250 // byte length
        , 500 /* byte offset */
        , 500 // unicode byte length
        , 1000 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMEXT.add(
        "FIELD4" // name
        , 0 // type
        , 250 // byte length
        , 750 /* byte offset */
        , 500 // unicode byte length
        , 1500 /* unicode byte offset */
        , 0 /* decimals */
        , null /* description */
        , null
        , null
    );

    BAPICRMEXT.setRecordLength(1000, 2000);
    customRepository.addRecordMetaDataToCache(BAPICRMEXT);

    // The second argument gives the capacity of the parameter list. It must cover the number of
    // add calls below: 3 imports and 5 tables.
    JCoListMetaData imports = JCo.createListMetaData("IMPORTS", 3);
    JCoListMetaData tablesMeta = JCo.createListMetaData("TABLES", 5);

    // A structure parameter takes its length from the record metadata passed with it, so both
    // length values here are 0.
    imports.add(
        "DOWNLOAD_HEADER" // name
        , JCoMetaData.TYPE_STRUCTURE // Type 17 = Structure
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 2
        , BAPICRMDH2 /* record metadata */
        , null
        , null
    );

    imports.add(
        "OBJECT_CLASS" // name
        , 0 // Type 0 = CHAR
        , 15 // byte length
        , 30 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 2
        , null /* record metadata */
        , null
        , null
    );

    imports.add(
        "OBJECT_NAME" // name
        , 0 // Type 0 = CHAR
        , 15 // byte length
        , 30 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 2
        , null /* record metadata */
        , null
        , null
    );

    tablesMeta.add(
      "BAPISTRUCTURES" // name
        , JCoMetaData.TYPE_TABLE // Type 99 = Table
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 0
        , BAPIMTCS /* record metadata */
        , null
        , null
    );

    tablesMeta.add(
      "ID_LIST" // name
        , JCoMetaData.TYPE_TABLE // Type 99 = Table
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 0
        , BAPIIDLIST /* record metadata */
        , null
        , null
    );

    tablesMeta.add(
        "KEY_INFO"  // name
        , JCoMetaData.TYPE_TABLE // Type 99 = Table
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 0
        , BAPICRMKEY /* record metadata */
        , null
        , null
    );

    tablesMeta.add(
        "MESSAGES" // name
        , JCoMetaData.TYPE_TABLE // Type 99 = Table
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 0
        , BAPICRMMSG /* record metadata */
        , null
        , null
    );

    tablesMeta.add(
        "OTHER_INFO" // name
        , JCoMetaData.TYPE_TABLE // Type 99 = Table
        , 0 // byte length
        , 0 // unicode byte length
        , 0 /* decimals */
        , null /* default value */
        , null /* description */
        , 0
        , BAPICRMEXT /* record metadata */
        , null
        , null
    );

    // The lists are locked before they are wrapped into a function template, so they can no longer
    // change.
    imports.lock();
    tablesMeta.lock();

    // BAPI_CRM_SAVE has only import and table parameters. The export, changing and exception lists
    // are null.
    JCoFunctionTemplate functionTemplate = JCo.createFunctionTemplate(
        "BAPI_CRM_SAVE", imports, null, null, tablesMeta, null);

    customRepository.addFunctionTemplateToCache(functionTemplate);

    customRepository.addFunctionTemplateToCache(createFunctionTemplateForSMOF0_SEND_CRM_RELEASE());

    return customRepository;
  }

  private static JCoFunctionTemplate createFunctionTemplateForSMOF0_SEND_CRM_RELEASE() {
    String exportParameterNameLogicalSystem = "E_LOGSYS";

    JCoListMetaData exports = JCo.createListMetaData("EXPORTS", 1);

    // One character export, 10 bytes (20 in Unicode), with no record metadata.
    exports.add(exportParameterNameLogicalSystem, 0, 10, 20, 0, null, "Logical system", 2, null,
        null);

    exports.lock();

    return JCo.createFunctionTemplate(FM_NAME_SMOF0_SEND_CRM_RELEASE, null, exports, null, null,
        null);
  }
}
