/*
 * Result of reducing monitored resource statuses: online or offline.
 */
package com.ericsson.cms.sites.core.entities;

public enum OperationStatus {
	ONLINE,
	OFFLINE
}
