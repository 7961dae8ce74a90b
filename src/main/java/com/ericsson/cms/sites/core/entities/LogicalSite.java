package com.ericsson.cms.sites.core.entities;

/**
 * A site that groups distribution sites; the parent of a DistributionSite.
 */
public class LogicalSite extends Site {

	private static final long serialVersionUID = 1L;

	@Override
	public SiteType getType() {
		return SiteType.LOGICAL;
	}
}
