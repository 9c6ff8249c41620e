/*
 * Upgrades a database schema and its data, one version step at a time, to a target version given
 * on the command line or by a caller. main parses options into static fields and calls update,
 * which opens the database, checks the target version and the product name, and then calls
 * db_update until the target is reached or a pass fails. Each db_update pass reads the current
 * version from SCEDBVERS, picks a processor that implements both the scheme and content
 * interfaces, and runs its steps in a fixed order. All state lives in static fields, so every call
 * shares it.
 */
package com.sap.sxe.dbmt;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.dbmt.updateDb.update_2_3;
import com.sap.sxe.dbmt.updateDb.update_4_5;
import com.sap.sxe.log.log_api;

import java.io.PrintWriter;

/**
 *  Update database scheme and data from view 4 to view 5 or from view 2 to view 5.
 */
public class update_db {

    /**
     * Prepended to each affected table's name while the new schema is built. The prefixed copies
     * are dropped at the end of db_update.
     */
    public static final String prefix = "QCM";

    // step reached, reported when the update fails
    private static String updateStep = "0";

    /**
     * update resets this to 0, and db_update overwrites it with the version read from the
     * database. After a successful step it is set to the new version.
     */
    private static int actual_version = 0;
    // set update_version to 4 for update to version 4!
    private static int update_version = 5;
    private static db xdb;
    private static metadata meta_data = null;

    private static PrintWriter log_printer = null;

    /**
     * Filled by the content processor and kept from the rename loop to the final drop loop, so
     * both loops handle the same names.
     */
    private static String[] tableNames = null;

    /**
     * Cleared for one product name. Then update neither commits nor rolls back, and it prints a
     * restore notice instead.
     */
    public static boolean transactional = true;

    /**
     * Defaults used when main gets no matching option; each option below overwrites one of these
     * fields.
     */
    private static String database = "jdbc:inetdae:localHost?database=kbsce&sql7=true";
    private static String driver = "net.sourceforge.jtds.jdbc.Driver";
    private static String usr = "sa";
    private static String pwd = "";
    private static String path = "../db/";
    private static String version = "5";

    /**
     *  @param args
     *      -drv:database driver
     *      -ds: database ("jdbc:inetdae:localHost?database=kbsce&sql7=true")
     *      -vers: version to update to
     *      -path: path to updateFiles
     *      -pwd: password
     *      -user: user
     *
     */
    public static void main(String[] args) {
        log_printer = log_api.log_get_output_stream();

        // Options match case-insensitively on their prefix, and the value is the rest of the
        // argument after the colon. For example, -VERS:5 sets version to "5". Unknown arguments
        // are ignored, and a repeated option keeps its last value.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-help")
                    || args[i].equalsIgnoreCase("-h") || args[i].equals("-?")) {
                System.out.println("\t-drv:<database driver>");
                System.out.println("\t-ds:<data source (default:" + database
                        + ")>");
                System.out.println("\t-vers:<database version>");
                System.out.println("\t-path:<path>");
                System.out.println("\t-pwd:<password>");
                System.out.println("\t-user:<user>");

                // Help prints the option list and then throws instead of exiting, so no update
                // runs.
                throw new UnsupportedOperationException(
                        "System.Exit call is not allowed in a J2EE Enviroment");
            } else if ((args[i].regionMatches(true, 0, ("-drv:"), 0, 5))) {
                driver = args[i].substring(5);
            } else if ((args[i].regionMatches(true, 0, ("-ds:"), 0, 4))) {
                database = args[i].substring(4);
            } else if ((args[i].regionMatches(true, 0, ("-vers:"), 0, 6))) {
                version = args[i].substring(6);
            } else if ((args[i].regionMatches(true, 0, ("-pwd:"), 0, 5))) {
                pwd = args[i].substring(5);
            } else if ((args[i].regionMatches(true, 0, ("-user:"), 0, 6))) {
                usr = args[i].substring(6);
            } else if ((args[i].regionMatches(true, 0, ("-path:"), 0, 6))) {
                path = args[i].substring(6);
            }
        }

        update(driver, database, version, pwd, usr, path);
    }

    /**
     *  Update
     */
    public static void update(String driver, String database, String version,
            String pwd, String usr, String path) {

        // The connection is opened before any check, so each rejecting branch below closes it
        // before throwing.
        xdb = DbManager.getInstance().openDb(database, usr, pwd, driver);

        meta_data = xdb.db_get_connection().db_get_meta_data();
        // A version string that is not an integer makes new Integer throw NumberFormatException at
        // this point.
        update_version = new Integer(version);

        // Only targets 4 and 5 pass. Any other target prints a message, closes the database and
        // throws.
        if (update_version >= 4 && update_version <= 5) {
            String db_product_name = meta_data.get_db_product_name();

            // Three product names are accepted, compared without regard to case. Any other product
            // is rejected further below.
            if (db_product_name.equalsIgnoreCase("Microsoft SQL Server")
                    || db_product_name.equalsIgnoreCase("Microsoft SQL Server 2")
                    || db_product_name.equalsIgnoreCase("Sybase SQL Anywhere")) {

                transactional = true;
                // Starting at 0 makes the loop run at least once, since the target is at least 4.
                // db_update then reads the real version itself.
                actual_version = 0;
                if (db_product_name.equalsIgnoreCase("Sybase SQL Anywhere")) {
                    transactional = false;
                }

                System.out.println("Connected");

                boolean update_p = true;

                if (actual_version < update_version && transactional) {
                    xdb.db_start_trans();
                }

                // Each pass moves one step. For example, with target 5 and no SCEDBVERS table, the
                // first pass treats the database as version 2 and moves it to 4. The next pass
                // reads the version again and runs the 4 to 5 update if it is still below 5. A
                // false result ends the loop.
                while (actual_version < update_version && update_p) {
                    update_p = db_update();
                }

                if (transactional) {
                    // Commits only if every pass returned true; otherwise the whole run is rolled
                    // back.
                    if (update_p) {
                        xdb.db_commit();
                        System.out.println("\n\nUpdate OK!");
                        log_printer.println("\n<b>UPDATE:</b> OK!");
                    } else {
                        xdb.db_rollback();
                    }
                } else {
                    System.out.print(" Restore database!");
                }

            } else {
                System.out.print(" Update for " + db_product_name
                        + " not supported!");
                DbManager.getInstance().closeDb(xdb);

                throw new UnsupportedOperationException(
                        "System.Exit call is not allowed in a J2EE Enviroment");
            }

        } else {
            System.out.print(" Update to version " + version
                    + " not supported!");
            DbManager.getInstance().closeDb(xdb);

            throw new UnsupportedOperationException(
                    "System.Exit call is not allowed in a J2EE Enviroment");
        }

        DbManager.getInstance().closeDb(xdb);
    }

    /**
     *  Update databse scheme and content.
     */
    private static boolean db_update() {
        // Returns true after a completed step or when the database is already at or past the
        // target, and false after any exception.
        try {

            conn connection = xdb.db_get_connection();
            schema sc = connection.db_get_current_schema();
            tables tables_md = sc.get_tables();
            table table1 = null;

            updateStep = "1";

            int newVersion = 0;
            update_db_scheme schemeProcessor;
            update_db_content contentProcessor;

            // Without SCEDBVERS the database is taken to be version 2. Otherwise the first column
            // of that table's first row holds the version.
            if (tables_md.get_table("SCEDBVERS") == null) {
                actual_version = 2;
            } else {
                res rows = connection.db_read_first_row("SCEDBVERS", null, null,
                        null);
                actual_version = rows.db_get_row_element_int(0);
            }

            if (update_version > actual_version) {

                // Version 2 goes to 4 through update_2_3. Every other version below the target
                // goes to 5 through update_4_5.
                switch (actual_version) {
                case 2:
                    newVersion = 4;
                    update_2_3 updateProcessor_4 = new update_2_3(prefix);

                    schemeProcessor = updateProcessor_4;
                    contentProcessor = updateProcessor_4;

                    break;
                default:
                    newVersion = 5;
                    update_4_5 updateProcessor_5 = new update_4_5(prefix);

                    schemeProcessor = updateProcessor_5;
                    contentProcessor = updateProcessor_5;

                    break;
                }

                log_printer
                        .println("<b>UPDATE DATABASE FROM VERSION "
                                + actual_version + " TO " + newVersion
                                + "</b>\n");
                System.out.println("\nUpdate database from version "
                        + actual_version + " to " + newVersion);
                System.out.println("--------------------------------------------------");

                xdb.db_start_trans();

                // drop constraints
                updateStep = "2";

                // The steps run in a fixed order: drop constraints, rename tables to the prefixed
                // names, build the new schema, update the content, add constraints, add indexes,
                // drop tables, and then drop the prefixed copies.
                System.out.println("\nDrop constraints:");

                schemeProcessor.drop_constraints(xdb, path);
                log_printer.println("<b>DROP CONSTRAINTS:\t</b> OK!");

                // rename tables
                updateStep = "3";

                tableNames = contentProcessor.get_tables(xdb, path);

                System.out.println("\nRename tables:");

                // Tables missing from the schema are skipped. For example, X becomes QCMX only if
                // table X exists.
                for (int i = 0; i < tableNames.length; i++) {
                    table1 = tables_md.get_table(tableNames[i]);
                    if (table1 != null) {
                        tables_md.get_table(tableNames[i]).rename_table(
                                prefix + tableNames[i]);
                        System.out.print(".");
                    }
                }
                log_printer.println("<b>RENAME TABLES:\t\t</b> OK!");

                updateStep = "3";

                System.out.println("\nModify database scheme:");

                schemeProcessor.update_scheme(xdb, path);
                log_printer.println("<b>MODIFY DATABASE SCHEME:\t</b> OK!");

                updateStep = "4";
                System.out.println("\nUpdate database content:");
                contentProcessor.update_content(xdb, path);
                log_printer.println("<b>UPDATE DATABASE CONTENT:</b> OK!");

                updateStep = "5";

                System.out.println("\nUpdate database constraints:");
                schemeProcessor.add_constraints(xdb, path);

                updateStep = "6";

                System.out.println("\nUpdate database indexes:");
                schemeProcessor.add_index(xdb, path);

                updateStep = "7";

                System.out.println("\nDrop tables:");
                schemeProcessor.drop_tables(xdb, path);

                // Drop old tables
                updateStep = "8";
                // Drops the prefixed copies made by the rename loop, again skipping any that do
                // not exist.
                for (int i = 0; i < tableNames.length; i++) {
                    table1 = tables_md.get_table(prefix + tableNames[i]);
                    if (table1 != null) {
                        tables_md.drop_table(prefix + tableNames[i]);
                        System.out.print(".");
                    }
                }

                log_printer.println("<b>DROP TABLES:\t\t</b> OK!");
                // Storing the new version makes the loop in update either run the next step or
                // stop.
                actual_version = newVersion;
                return true;
            } else {
                // actual_version already holds a version at or above the target, so the loop in
                // update ends.
                return true;
            }

        } catch (Exception ex) {
            // updateStep tells which stage was reached. Returning false stops the loop in update
            // and, when transactional, leads to a rollback.
            System.out.print("\n\nUpdate failed at step " + updateStep + ".");
            log_printer.println("\n<b>UPDATE FAILED AT STEP: " + updateStep
                    + ".</b>");
            return false;
        }
    }
}
