package com.ericsson.cms.sites.core.entities;

/**
 * Stored by ordinal in DistributionSiteTitle.statusDetail: NONE must stay first.
 */
public enum DistributionStatusDetail {
	NONE,
	VALIDATION_FAILED,
	DISTRIBUTION_FAILED
}
