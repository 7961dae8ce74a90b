/*
 * Lifecycle states of a title on a distribution site, plus fixed groups that decide which updates
 * apply. Direct updates are allowed from FAILED, IN_PROGRESS and DISTRIBUTED, and ignored for
 * TARGETED and READY_FOR_DISTRIBUTION. A direct move to IN_PROGRESS is allowed only from FAILED.
 * Distribute requests are allowed from TARGETED, WAITING_FOR_DEPENDENCY and IN_PROGRESS. Instance
 * methods test membership in a group, and the static getters return a group's names as strings.
 */
package com.ericsson.cms.sites.core.entities;

import java.util.Arrays;

public enum DistributionStatus {
	TARGETED, 
	READY_FOR_DISTRIBUTION,
	IN_PROGRESS, 
	DISTRIBUTED, 
	FAILED, 
	WAITING_FOR_DEPENDENCY;
    
	public boolean isWaitingForDependency() {
		
		return equals(WAITING_FOR_DEPENDENCY);
	}
	
	public boolean isFailed() {
		
		return equals(FAILED);
	}

	public boolean isTargeted() {
		
		return equals(TARGETED);
	}
	
	/**
	 * WAITING_FOR_DEPENDENCY is in neither direct-update group, so allowDirectUpdate and
	 * shouldIgnoreDirectUpdate are both false for it.
	 */
	private static final DistributionStatus[] STATUSES_ALLOW_DIRECT_UPDATE = { 
		FAILED, IN_PROGRESS, DISTRIBUTED
	};
	
	private static final DistributionStatus[] STATUSES_IGNORED_FOR_DIRECT_UPDATE = {
		TARGETED, READY_FOR_DISTRIBUTION
	};
	
	private static final DistributionStatus[] STATUSES_ALLOW_DIRECT_UPDATE_TO_IN_PROGRESS = { 
		FAILED
	};
	
	private static final DistributionStatus[] STATUSES_ALLOW_DISTRIBUTE_REQUEST = { 
		TARGETED, WAITING_FOR_DEPENDENCY, IN_PROGRESS
	};
	
	public boolean allowDirectUpdate() {
		return containedInArray(STATUSES_ALLOW_DIRECT_UPDATE);
	}
		
	public boolean shouldIgnoreDirectUpdate() {
		return containedInArray(STATUSES_IGNORED_FOR_DIRECT_UPDATE);
	}
		
	public boolean allowDirectUpdateToInProgress() {
		return containedInArray(STATUSES_ALLOW_DIRECT_UPDATE_TO_IN_PROGRESS);
	}
	
	public boolean allowDistributeRequest() {
		return containedInArray(STATUSES_ALLOW_DISTRIBUTE_REQUEST);
	}

	public static String[] getStatusesAllowDirectUpdate() {
		
		return getStringsFromDistributionStatuses(STATUSES_ALLOW_DIRECT_UPDATE);
	}

	public static String[] getStatusesAllowDirectUpdateToInProgress() {
		
		return getStringsFromDistributionStatuses(STATUSES_ALLOW_DIRECT_UPDATE_TO_IN_PROGRESS);
	}

	public static String[] getStatusesAllowDistributionRequest() {
		
		return getStringsFromDistributionStatuses(STATUSES_ALLOW_DISTRIBUTE_REQUEST);
	}
	
	private boolean containedInArray(DistributionStatus[] statuses) {
		
		// A linear scan; for enum constants, equals is identity.
		return Arrays.stream(statuses).anyMatch(this::equals);
	}
	
	private static String[] getStringsFromDistributionStatuses(DistributionStatus[] statuses) {
		
		// Builds a new array on each call, so callers cannot alter the groups. Example: the
		// direct-update group gives ["FAILED", "IN_PROGRESS", "DISTRIBUTED"].
		String statusStrings[] = new String[statuses.length];
		
		for (int i = 0; i < statuses.length; i++) {
			
			statusStrings[i] =  statuses[i].name();
		}
		
		return statusStrings;
	}

	
}
