/*
 * The values Site.getType returns, one for each kind of site.
 */
package com.ericsson.cms.sites.core.entities;

public enum SiteType {
	DISTRIBUTION,
	LOGICAL,
	TRACKING
}
