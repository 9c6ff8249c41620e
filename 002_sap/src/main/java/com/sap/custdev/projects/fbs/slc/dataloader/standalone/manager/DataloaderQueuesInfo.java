/*
 * Holds one snapshot of the four queue depths; the constructor sets them once and they never
 * change. equals, hashCode and toString all read the same four int fields, so two snapshots with
 * the same depths are equal, hash alike and print alike.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

/**
 * Depths of the four delta queues.
 */
public class DataloaderQueuesInfo {
	private final int sceQueueDepth;
	private final int conditionsQueueDepth;
	private final int materialQueueDepth;
	private final int customizingQueueDepth;

	public DataloaderQueuesInfo(int sceQueueDepth, int conditionsQueueDepth, int materialQueueDepth,
			int customizingQueueDepth) {
		this.sceQueueDepth = sceQueueDepth;
		this.conditionsQueueDepth = conditionsQueueDepth;
		this.materialQueueDepth = materialQueueDepth;
		this.customizingQueueDepth = customizingQueueDepth;
	}

	public int getSceQueueDepth() {
		return sceQueueDepth;
	}

	public int getConditionsQueueDepth() {
		return conditionsQueueDepth;
	}

	public int getMaterialQueueDepth() {
		return materialQueueDepth;
	}

	public int getCustomizingQueueDepth() {
		return customizingQueueDepth;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DataloaderQueuesInfo)) {
			return false;
		}
		DataloaderQueuesInfo other = (DataloaderQueuesInfo) obj;
		// Compares all four depths, in the same order hashCode mixes them.
		return sceQueueDepth == other.sceQueueDepth && conditionsQueueDepth == other.conditionsQueueDepth
				&& materialQueueDepth == other.materialQueueDepth
				&& customizingQueueDepth == other.customizingQueueDepth;
	}

	@Override
	public int hashCode() {
		// Base-31 mix of the depths in declaration order. For example, depths 1, 2, 3, 4 give
		// ((1*31+2)*31+3)*31+4 = 31810. Large depths wrap around in int arithmetic, which still
		// agrees with equals.
		return ((sceQueueDepth * 31 + conditionsQueueDepth) * 31 + materialQueueDepth) * 31 + customizingQueueDepth;
	}

	@Override
	public String toString() {
		// Prints the depths with short labels, for example "DataloaderQueuesInfo [sce=1,
		// conditions=2, material=3, customizing=4]".
		return "DataloaderQueuesInfo [sce=" + sceQueueDepth + ", conditions=" + conditionsQueueDepth
				+ ", material=" + materialQueueDepth + ", customizing=" + customizingQueueDepth + "]";
	}
}
