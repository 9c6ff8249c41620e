/*
 * Generates database tables from a script through LocalAdminManager. With a target alias, it looks
 * that alias up among the configured database infos and passes that database's connection details.
 * With no target, it passes null for every connection detail.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.db;

import com.sap.spc.base.admin.LocalAdminManager;
import com.sap.spc.base.exc.SPCException;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;

import java.util.Enumeration;
import java.util.Vector;

public final class TableCreator
{
	public static void generateTables(final String scriptPath, final String target) throws SPCException
	{
		final LocalAdminManager localAdminManager = new LocalAdminManager();
		if (target != null)
		{
			DatabaseInfo targetDB = null;
			// The Vector's elements are copied into an array of equal size, so the index never
			// runs past its end.
			final Vector DBInfos = ConfigParameters.getDatabaseInfos();
			final Enumeration enumeration = DBInfos.elements();
			final DatabaseInfo[] databaseInfo = new DatabaseInfo[DBInfos.size()];
			int i = 0;
			while (enumeration.hasMoreElements())
			{
				databaseInfo[i] = (DatabaseInfo) enumeration.nextElement();
				i++;
			}
			// The loop never breaks, so if several entries share the alias, the last one wins.
			for (DatabaseInfo element : databaseInfo)
			{
				if (element.getAlias().equals(target))
				{
					targetDB = element;
				}
			}

			// Reached when no configured entry has the given alias.
			if (null == targetDB) { throw new SPCException("cannot create targetDB database information. No target DB definition found in parameters.xml"); }
			localAdminManager.generateTables(scriptPath, targetDB.getDatabase(), targetDB.getSystem(), targetDB.getServer(), targetDB.getPort(), targetDB.getUser(), targetDB.getPassword(),
					targetDB.getDriver());
		}
		else
		{
			// A null target passes null for every connection detail, leaving the choice of
			// database to LocalAdminManager.
			localAdminManager.generateTables(scriptPath, null, null, null, null, null, null, null);
		}

	}
}
