package com.ericsson.cms.sites.core.entities;

/**
 * A child of a DistributionSite. Natural order is by name ignoring case.
 */
public class TrackingSite extends Site implements Comparable<TrackingSite> {

	private static final long serialVersionUID = 1L;

	@Override
	public SiteType getType() {
		return SiteType.TRACKING;
	}

	@Override
	public int compareTo(TrackingSite o) {
		return getName().compareToIgnoreCase(o.getName());
	}
}
