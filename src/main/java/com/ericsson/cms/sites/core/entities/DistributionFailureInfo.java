package com.ericsson.cms.sites.core.entities;

/**
 * Why a title failed to distribute: a detail and a free-text reason.
 */
public class DistributionFailureInfo {

	private final DistributionStatusDetail failureDetail;

	private final String failureReason;

	public DistributionFailureInfo(DistributionStatusDetail failureDetail, String failureReason) {
		this.failureDetail = failureDetail;
		this.failureReason = failureReason;
	}

	public DistributionStatusDetail getFailureDetail() {
		return failureDetail;
	}

	public String getFailureReason() {
		return failureReason;
	}
}
