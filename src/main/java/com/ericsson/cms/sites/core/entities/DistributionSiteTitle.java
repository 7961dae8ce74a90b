/*
 * Records the distribution state of one title on one distribution site: status, when it last
 * changed, the version distributed, and failure detail and reason. setStatus drives every
 * transition; it stamps the time and clears failure info unless the new status is FAILED.
 * isDistributionStatusChanged lets callers skip updates that would change nothing.
 * isChangedAfterDistribution reports titles whose version moved since they were distributed.
 * Identity rests only on the id.
 */
package com.ericsson.cms.sites.core.entities;

import com.mediakind.neptune.common.log.TitleWoContextLogger;
import com.tandbergtv.watchpoint.pmm.entities.Title;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DistributionSiteTitle implements Serializable {
	
	private static final Logger logger = new TitleWoContextLogger(Logger.getLogger(DistributionSiteTitle.class));
	private static final long serialVersionUID = 1L;
	
	
	private Long id;
	private Title title;
	private Title masterTitle;
	private DistributionSite distributionSite;
	private DistributionStatus status;
	private Date statusUpdatedTime;
	private String distributedVersion;
	private int statusDetail;
	private String failureReason;
	
	public DistributionSiteTitle() {
	}
	
	public DistributionSiteTitle(DistributionSite distSite, Title title, DistributionStatus status) {
		// Forwards with no master title.
		this(distSite, title, null, status);
	}
	
	public DistributionSiteTitle(DistributionSite distSite, Title title, Title masterTitle, DistributionStatus status) {
		setDistributionSite(distSite);
		setTitle(title);
		setStatus(status);
		setMasterTitle(masterTitle);
	}
	
	public DistributionSiteTitle(DistributionSite distSite, Title title, String failureReason){
		this(distSite, title, null, failureReason);
	}
	
	public DistributionSiteTitle(DistributionSite distSite, Title title, Title masterTitle, String failureReason){
		// The status is set to FAILED before the reason, because setStatus with any other status
		// would clear the reason again.
		this(distSite, title, masterTitle, DistributionStatus.FAILED);
		setFailureReason(failureReason);
	}

	/**
	 * @return id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public Title getTitle() {
		return title;
	}
	
	/**
	 * @param title the title to set
	 */
	public void setTitle(Title title) {
		this.title = title;
	}
	
	/**
	 * @return the masterTitle
	 */
	public Title getMasterTitle() {
		return masterTitle;
	}
	
	/**
	 * @param masterTitle the masterTitle to set
	 */
	public void setMasterTitle(Title masterTitle) {
		this.masterTitle = masterTitle;
	}
	
	/**
	 * @return the distributionSite
	 */
	public DistributionSite getDistributionSite() {
		return distributionSite;
	}
	
	/**
	 * @param distributionSite the distributionSite to set
	 */
	public void setDistributionSite(DistributionSite distributionSite) {
		this.distributionSite = distributionSite;
	}
	
	/**
	 * @return the status
	 */
	public DistributionStatus getStatus() {
		return status;
	}
	
	/**
	 * @param status the status to set
	 */
	public void setStatus(DistributionStatus status) {
		// Every call sets the time to now, even when the status is unchanged. Any status other
		// than FAILED, null included, clears detail and reason. Passing FAILED keeps the existing
		// failure info, so it must be set afterwards.
		this.status = status;
		
		if (status != DistributionStatus.FAILED) {
			clearFailureInfo();
		}
		
		setStatusUpdatedTime(new Date());
	}
	
	/**
	 * @return the statusUpdatedTime
	 */
	public Date getStatusUpdatedTime() {
		return statusUpdatedTime;
	}
	
	/**
	 * @param statusUpdatedTime the statusUpdatedTime to set
	 */
	private void setStatusUpdatedTime(Date statusUpdatedTime) {
		this.statusUpdatedTime = statusUpdatedTime;
	}
	
	public String getDistributedVersion() {
		return distributedVersion;
	}

	public void setDistributedVersion(String distributedVersion) {
		this.distributedVersion = distributedVersion;
	}
	
	public boolean isChangedAfterDistribution() {
		
		// Example: distributed "2" with title version "3" gives true, and the same version gives
		// false. Never distributed (null) gives false, and a missing title with a distributed
		// version gives true.
		String version = getTitle() != null ? getTitle().getVersion() : null;
		
		return getDistributedVersion() != null && !getDistributedVersion().equals(version);
	}

	public int getStatusDetail() {
		return statusDetail;
	}
	
	public void setStatusDetail(int statusDetail) {
		this.statusDetail = statusDetail;
	}
	
	public String getFailureReason() {
		return failureReason;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	public void clearFailureInfo() {
		// The detail is stored as the ordinal of a DistributionStatusDetail constant, so
		// reordering that enum changes the meaning of stored values.
		statusDetail = DistributionStatusDetail.NONE.ordinal();
		failureReason = null;
	}
   
	public void updateDistributionFailureInfo(DistributionFailureInfo failureInfo) {
		
		// Overwrites detail and reason without touching the status or its time.
		statusDetail = failureInfo.getFailureDetail().ordinal();
		failureReason = failureInfo.getFailureReason();
	}

	public boolean isDistributionStatusChanged(DistributionStatus newStatus, DistributionFailureInfo failureInfo) {
		
		// failureInfo is read before any branch, so it must be non-null even when the current
		// status is not FAILED.
		int newDetail = failureInfo.getFailureDetail().ordinal();
		String newFailureReason = failureInfo.getFailureReason();
		
		logger.debug(String.format("checking status changed: %s -> %s, %d -> %d, '%s' -> '%s'", 
				status, newStatus, statusDetail, newDetail, failureReason, newFailureReason));
		
		// Example: with FAILED, detail 2 and reason "x", a new FAILED with 2 and "x" gives false,
		// and reason "y" gives true. From any other status only the status is compared, so
		// IN_PROGRESS to IN_PROGRESS gives false whatever the failure info says.
		if (status == DistributionStatus.FAILED) {
		
			boolean statusChanged = newStatus != DistributionStatus.FAILED;
			boolean detailChanged = statusDetail != newDetail;
			boolean failureReasonChanged = !StringUtils.equals(failureReason, newFailureReason);
			
			return statusChanged || detailChanged || failureReasonChanged;
		}
		
		return status != newStatus;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Without an id this falls back to the identity hash, so the hash changes once an id is
		// set. Set the id before putting an instance into a hash-based set.
		result = prime * result + ((id == null) ? super.hashCode() : id.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof DistributionSiteTitle))
			return false;
		// An instance without an id equals only itself.
		if (id == null)
			return false;
		DistributionSiteTitle other = (DistributionSiteTitle) obj;
		return id.equals(other.id);
	}
	
	

	@Override
	public String toString() {
		// Expects both the site and the title to be set.
		return distributionSite.getId() + " | " + title.getId() + " | " + status;
	}

	
	

}
