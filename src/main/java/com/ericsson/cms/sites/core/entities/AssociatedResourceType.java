/*
 * Kinds a site-to-resource link can take: associated or monitored.
 */
package com.ericsson.cms.sites.core.entities;

public enum AssociatedResourceType {
	ASSOCIATED,
	MONITORED
}
