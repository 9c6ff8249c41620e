/*
 * Background thread that, about once a minute, checks every configured dataloader alias and
 * launches a download for the scheduled tasks that have come due. For each alias, the source
 * database must be an R3 system and the target must be a known database. Active tasks whose latest
 * due time, from getNextBeforeCurrent, is later than their stored last run time have their request
 * classes gathered into one launch. The outcome is then written back through the scheduler info.
 * When a launch fails, blockedLoad keeps a snapshot of the existing download's received bytes, and
 * that download is stopped once it has made no progress for more than thirty minutes.
 */
package com.sap.sxe.loader.scheduler;

import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.constants.SchedulerConstants;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.loader.download.Download;
import com.sap.sxe.loader.download.DownloadMgr;
import com.sap.sxe.loader.receiver.DataLoaderInfo;
import com.sap.sxe.loader.receiver.DataloaderInfoParameters;
import com.sap.sxe.log.ExceptionLog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class DownloadScheduler extends Thread implements SchedulerConstants
{
	private static LocalizableCategory _category = LocalizableCategory.getCategory( "/Dataloader" );
	/**
	 * Maps a task's numeric frequency code to a step in hours; codes 0 and 12, and any code
	 * outside 0..12, give 0, which makes the task run once at its start time, while 720 is stepped
	 * by calendar month in getNextBeforeCurrent.
	 */
	private final int[] nbHoursFrequency = { 0, 1, 2, 3, 4, 6, 12, 24, 48, 168, 336, 720, 0 };

	/**
	 * Snapshot taken at the first failed launch for an alias: the bytes its existing download had
	 * received, and the time of that pass in milliseconds.
	 */
	class Blocked
	{
		protected double bytesReceived = 0.0;
		protected long date = 0;

		public Blocked( double bytes, long d )
		{
			bytesReceived = bytes;
			date = d;
		}

		public double getBytesReceived()
		{
			return bytesReceived;
		}

		public long getDate()
		{
			return date;
		}
	}

	/**
	 * Keyed by DataloaderInfoParameters.createAlias(source, dest) and used only by run; an entry
	 * exists while launches for that pair keep failing without progress.
	 */
	protected Hashtable blockedLoad = new Hashtable();

	public void run()
	{
		int ngp = 0;
		int ntk = 0;

		for( ; ; )
		{
		    try
	        {
                // Waits 10 seconds before each pass; with the 50-second wait at the end, a normal
                // pass repeats about every 60 seconds.
                sleep( 10000 );

                Vector DBInfos = ConfigParameters.getDatabaseInfos();
                ConfigParameters._gotXMLDocument = false;
                Enumeration enumeration = DBInfos.elements();
                DatabaseInfo dbArray[] = new DatabaseInfo[ DBInfos.size() ];
                int k = 0;
                while( enumeration.hasMoreElements() )
                {
                    dbArray[ k ] = ( DatabaseInfo )enumeration.nextElement();

                    k++;
                }

                String[] aliasArray = DataloaderInfoParameters.getAliases();
                for( int i = 0; i < aliasArray.length; i++ )
                {
                    Vector groups = new Vector();
                    Vector groupNumber = new Vector();
                    Vector taskNumber = new Vector();

                    String source = DataloaderInfoParameters.getSource( aliasArray[ i ] );
                    String dest = DataloaderInfoParameters.getRfcDest( aliasArray[ i ] );

                    DataLoaderInfo dli = DataloaderInfoParameters.getDataLoader( source, dest );
                    String target = dli.getTarget();

                    // The search stops at the first database whose alias matches, so a matching
                    // database that is not an R3 system rejects the source.
                    boolean goodSource = false;
                    int j = 0;
                    for( ; j < dbArray.length; j++ )
                    {
                        if( dbArray[ j ].getAlias().equals( source ) )
                        {
                            if( dbArray[ j ].isR3System() )
                            {
                                goodSource = true;
                            }
                            break;
                        }
                    }

                    // The target only has to match some configured database alias; its kind is not
                    // checked.
                    boolean goodTarget = false;
                    for( j = 0; j < dbArray.length; j++ )
                    {
                        if( dbArray[ j ].getAlias().equals( target ) )
                        {
                            goodTarget = true;
                            break;
                        }
                    }

                    if( goodSource && goodTarget )
                    {
                        SchedulerInfo schedulerInfo = dli.getSchedulerInfo();
                        // One timestamp serves the whole alias, both for due-time checks and as
                        // the last run time stored after a launch.
                        Date currentDate = new Date();
                        if( schedulerInfo != null )
                        {
                            for( ngp = 0; ngp < schedulerInfo.getNumberOfGroups(); ngp++ )
                            {
                                for( ntk = 0; ntk < schedulerInfo.getNumberOfTasks( ngp ); ntk++ )
                                {
                                    Boolean active = new Boolean( schedulerInfo.getActive( ngp, ntk ) );

                                    if( active.booleanValue() )
                                    {
                                        String startDate = schedulerInfo.getStartDate( ngp, ntk );
                                        String startTime = schedulerInfo.getStartTime( ngp, ntk );
                                        String frequency = schedulerInfo.getFrequency( ngp, ntk );
                                        // A non-numeric frequency throws here; the outer catch
                                        // then logs it and abandons the rest of this pass.
                                        int nbHours = Integer.parseInt( frequency );

                                        int deltaHours = 0;
                                        if( nbHours >= 0 && nbHours < nbHoursFrequency.length )
                                        {
                                            deltaHours = nbHoursFrequency[ nbHours ];
                                        }

                                        // Example: start 08:00, step 6 hours, now 15:30 gives
                                        // 14:00 today; with a stored last time before 14:00 the
                                        // task is due, and after a launch it is stored as 15:30,
                                        // so the same slot is not launched again.
                                        long nextTime = getNextBeforeCurrent( startDate, startTime,
                                                deltaHours, currentDate );
                                        long lastTime = 0;
                                        String lastTimeStr = schedulerInfo.getLastTime( ngp, ntk );
                                        // An empty last time means the task has never run, so any
                                        // nonzero due time makes it due.
                                        if( !lastTimeStr.equals( "" ) )
                                        {
                                            lastTime = Long.parseLong( schedulerInfo.getLastTime( ngp, ntk ) );
                                        }

                                        if( nextTime > lastTime )
                                        {
                                            schedulerInfo.getLastResult( ngp, ntk );
                                            // The three vectors grow in step, so index k in groups
                                            // belongs to the group and task stored at index k in
                                            // the other two.
                                            groups.add( schedulerInfo.getRequestClass( ngp, ntk ) );
                                            Integer intngp = new Integer( ngp );
                                            Integer intntk = new Integer( ntk );
                                            groupNumber.add( intngp );
                                            taskNumber.add( intntk );
                                        }
                                    }
                                }
                            }

                            System.out.println( aliasArray[ i ] + " " + groups.size() + " requests" );
                            if( groups.size() > 0 )
                            {
                                target = dli.getTarget();

                                String reqs[] = new String[ groups.size() ];
                                for( j = 0; j < groups.size(); j++ )
                                {
                                    reqs[ j ] = ( String )groups.elementAt( j );
                                }

                                // All due request classes for this alias go out in a single
                                // launch, and a null return is treated as failure.
                                Download download = DownloadMgr.launchDownload( source, target, dest, reqs,
                                        null );

                                if( download != null )
                                {
                                    Long currentTime = new Long( currentDate.getTime() );
                                    for( int k2 = 0; k2 < groups.size(); k2++ )
                                    {
                                        Integer intngp = ( Integer )groupNumber.elementAt( k2 );
                                        Integer intntk = ( Integer )taskNumber.elementAt( k2 );
                                        // Storing this pass's time, which is not earlier than any
                                        // due time computed in it, keeps those tasks from being
                                        // due again until their next slot passes.
                                        schedulerInfo.setLastTime( intngp, intntk, currentTime.toString() );
                                        schedulerInfo.setLastResult( intngp, intntk, "1" ); // no errors
                                    }
                                    schedulerInfo.setData();
                                    // The updated times and results are persisted for this source
                                    // and destination pair.
                                    DataloaderInfoParameters.saveScheduler( source, dest, schedulerInfo );

                                    // A successful launch clears any stall record, so a later
                                    // failure starts a fresh thirty-minute window.
                                    blockedLoad.remove( DataloaderInfoParameters.createAlias( source, dest ) );
                                }
                                else
                                {
                                    for( int k2 = 0; k2 < groups.size(); k2++ )
                                    {
                                        Integer intngp = ( Integer )groupNumber.elementAt( k2 );
                                        Integer intntk = ( Integer )taskNumber.elementAt( k2 );
                                        schedulerInfo.setLastResult( intngp, intntk, "3" ); // unsuccessful
                                    }
                                    schedulerInfo.setData();
                                    DataloaderInfoParameters.saveScheduler( source, dest, schedulerInfo );

                                    String id = DataloaderInfoParameters.createAlias( source, dest );
                                    long currentTime = currentDate.getTime();
                                    double currentBytesReceived = DownloadMgr.getDownload( id ).getReceiver()
                                            .getBytesReceived();

                                    // The first failure only records a snapshot; a stop is
                                    // considered on later passes.
                                    if( blockedLoad.get( id ) == null )
                                    {
                                        blockedLoad.put( id, new Blocked( currentBytesReceived, currentTime ) );
                                    }
                                    else
                                    {
                                        Blocked blocked = ( Blocked )blockedLoad.get( id );
                                        // Any growth in received bytes counts as progress and
                                        // drops the snapshot.
                                        if( currentBytesReceived > blocked.getBytesReceived() )
                                        {
                                            blockedLoad.remove( id );
                                        }
                                        else
                                        {
                                            // The window is measured from the first recorded
                                            // failure, because the snapshot is never refreshed
                                            // while bytes stay flat. Example: a snapshot at 10:00
                                            // with 5000 bytes, still 5000 at 10:31, triggers the
                                            // stop.
                                            if( currentTime > ( blocked.getDate() + 1800000 ) ) // blocked
                                            // since
                                            // 30min
                                            {
                                                DownloadMgr.stopDownload( id );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                sleep( 50000 );
	        }
		    catch (Exception e) 
		    { 
		    	// Any exception ends the current pass after being logged; the loop keeps running,
		    	// and the next pass starts after only the 10-second wait.
		    	ExceptionLog.getInstance().exception(_category, 500, e);
		    }
		}
	}

	/**
	 * Returns, in milliseconds, the latest scheduled time that is strictly before currentDate, or
	 * 0 when the start date or time is empty, the date does not parse, or no slot has passed yet.
	 */
	private long getNextBeforeCurrent( String sd, String st, int deltaHours, Date currentDate )
	{
		Date sDate;
		long nextTime = 0;

		if( ( sd == null ) || sd.equals( "" ) || ( st == null ) || st.equals( "" ) )
			return nextTime;

		// The start date must be in the long US-English format with a spelled-out month name; the
		// calendars below use the JVM's default time zone.
		DateFormat df = DateFormat.getDateInstance( DateFormat.LONG, new Locale( "en", "US" ) );
		try
		{
			sDate = df.parse( sd );
		}
		catch( Exception e )
		{
	    	ExceptionLog.getInstance().exception(_category, 500, e);
			return nextTime;
		}

		GregorianCalendar nextGC = new GregorianCalendar();
		nextGC.setTime( sDate );
		// The start time is read as two-digit hours at positions 0-1 and minutes at 3-4; a shorter
		// string throws to the caller.
		nextGC.set( Calendar.HOUR_OF_DAY, Integer.parseInt( st.substring( 0, 2 ) ) );
		nextGC.set( Calendar.MINUTE, Integer.parseInt( st.substring( 3, 5 ) ) );

		GregorianCalendar currentGC = new GregorianCalendar();
		currentGC.setTime( currentDate );

		// With no step, the task has a single slot: the start time itself, returned only if it has
		// already passed.
		if( nextGC.before( currentGC ) && ( deltaHours == 0 ) )
		{
			nextTime = nextGC.getTime().getTime();
		}
		else
		{
			if( deltaHours != 0 )
			{
				GregorianCalendar oldGC = null;
				// Steps forward until a slot reaches or passes now; oldGC keeps the last slot that
				// was still before now.
				while( nextGC.before( currentGC ) )
				{
					oldGC = ( GregorianCalendar )nextGC.clone();
					// Code 720 advances one calendar month at a time, so a monthly task keeps its
					// day of the month instead of drifting by fixed 30-day steps.
					if( deltaHours == 720 )
					{
						nextGC.add( Calendar.MONTH, 1 );
					}
					else
					{
						nextGC.add( Calendar.HOUR_OF_DAY, deltaHours );
					}
				}

				// oldGC stays null only when the start is not before now, so nothing has come due
				// and the result stays 0.
				if( oldGC != null )
				{
					nextTime = oldGC.getTime().getTime();
				}
				else
				{
					if( nextGC.before( currentGC ) )
					{
						nextTime = nextGC.getTime().getTime();
					}
				}
			}
		}

		return nextTime;
	}
}
