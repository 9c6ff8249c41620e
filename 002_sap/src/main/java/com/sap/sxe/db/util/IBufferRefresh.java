package com.sap.sxe.db.util;

import com.sap.sxe.util.timer.TaskDescription;

public interface IBufferRefresh{

   /** 
	* Set Period for refreshing.
	*
	* @param bufferRefreshDescriptions array of TaskDescription objects containing the period.
	*/
   public void setBufferRefresh(TaskDescription[] bufferRefreshDescriptions);

   /**
	* Returns the period for refreshing buffer
	*
	* @return TaskDescription[] representing the array of TaskDescription objects containing the period. 
	*/
   public TaskDescription[] getBufferRefresh();

}
