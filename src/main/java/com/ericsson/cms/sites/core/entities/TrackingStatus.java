/*
 * An enum with no constants, so no value of it can exist.
 */
package com.ericsson.cms.sites.core.entities;

public enum TrackingStatus {
}
