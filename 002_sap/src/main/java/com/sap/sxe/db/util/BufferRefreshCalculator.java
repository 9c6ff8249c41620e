/*
 * Finds the first refresh instant after now, starting at today's given hour and minute or at now,
 * stepping by the period in minutes, and installs it as one type 2 task.
 */
package com.sap.sxe.db.util;

import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.util.timer.TaskDescription;

import java.util.Calendar;

public class BufferRefreshCalculator {

	public static void calculateBufferRefresh(IBufferRefresh bufferRefresh, Integer bufferRefreshingPeriod, 
			Integer bufferRefreshingHour, Integer bufferRefreshingMinute){
		Calendar cal = Calendar.getInstance();
		
		long bufferRefreshingTime = 0;
		if(bufferRefreshingHour!= null && bufferRefreshingMinute != null){
			cal.set(Calendar.HOUR_OF_DAY, bufferRefreshingHour);
			cal.set(Calendar.MINUTE, bufferRefreshingMinute);
			bufferRefreshingTime = cal.getTime().getTime();
		}else 
			bufferRefreshingTime = cal.getTime().getTime();
		
		
		// Example: 02:00, period 240, now 10:30 gives 06:00, 10:00, then 14:00; a zero period
		// leaves the start unchanged.
		while (bufferRefreshingTime <= SAPTimestamp.now().getTime()) {
			if(bufferRefreshingPeriod == 0){
				break;
			}
			bufferRefreshingTime += (bufferRefreshingPeriod*60*1000L);
		}
		SAPTimestamp time = new SAPTimestamp(bufferRefreshingTime);
		TaskDescription t[] = {new TaskDescription(time,bufferRefreshingPeriod*60,2)};
		bufferRefresh.setBufferRefresh(t);
	}
	
}
