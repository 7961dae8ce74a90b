/*
 * A distribution site in the site tree, with at most one logical-site parent and a sorted set of
 * tracking-site children. It carries the settings used when distributing to it: metadata format,
 * file lookup keys, distribution option, template and export parameters, linked and monitored
 * resources, site dependencies and failure handling. Many getters are hidden from JSON and XML, so
 * the tree links, parameter maps, resource sets and timer job stay out of those forms. Equality
 * and hashing come from Site, narrowed to the exact class, and ordering is by name ignoring case.
 */
package com.ericsson.cms.sites.core.entities;

import com.ericsson.cms.scheduler.entities.Job;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.StringUtils;

@XmlRootElement(name = "distributionSite")
public class DistributionSite extends Site
		implements Comparable<DistributionSite> {
	

	private static final long serialVersionUID = -6462042194756033513L;

	private String metadataFormat;
	
	/**
	 * Lookup keys are kept as one comma-joined string, and getFileLookupKeys and setFileLookupKeys
	 * convert between that string and a list.
	 */
	private String commaSeparatedFileLookupKeys;
	
	private DistributionOption distributionOption;

	private Integer alertDelayPeriod;

	private String distTemplateName;

	private Map<String, String> distConfParams;
	
	
	private String exportPluginName;


	private Map<String, String> exportConfParams;
	
	private Set<AssociatedResource> associatedResources;
	
	private Set<AssociatedResource> monitoredResources;
	
	private CISMode cisMode;

	private LogicalSite parent;

	private Set<TrackingSite> children;
	
	private Set<DistributionSiteTitle> distributionSiteTitles;
	
	/**
	 * Holds other sites' ids and starts empty, but setDependsOnSites stores whatever it is given,
	 * including null.
	 */
	private List<Integer> dependsOnSites = new ArrayList<>();
	
	/**
	 * Both Boolean flags start false, and their setters map null to false.
	 */
	private Boolean partialDependsOnDistribution = false;
	
	/**
	 * Transient, so Java serialization skips the timer job, and its getter is hidden from JSON and
	 * XML as well.
	 */
	private transient Job timerJob;
	
	private ActionOnFailureOption actionOnFailure;
	
	private Integer retryAttempt;
	
	private Integer retryWaitTime;
	
	private Boolean partialOfferDistribution = false;

	public DistributionSite() {
		super();
	}

	public void setChildren(Set<TrackingSite> children) {
		this.children = children;
	}

	public void addChild(TrackingSite child) {

		if (children == null) {
			// Created lazily as a TreeSet, so children stay in natural order and a child comparing
			// equal to one already held is not added.
			children = new TreeSet<>();
		}
		children.add(child);
	}

	public boolean removeChild(TrackingSite child) {

		// Returns false when no child set has been created yet.
		if (children != null) {

			return children.remove(child);
		}

		return false;
	}

	public void clearChildren() {

		if (children != null) {

			children.clear();
		}
	}

	@JsonIgnore
	@XmlTransient
	public Set<TrackingSite> getChildren() {

		return children;
	}

	@Override
	@JsonIgnore
	@XmlTransient
	public Set<Site> getSiteChildren() {

		if (children != null) {

			// Returns a sorted copy, so changing the result leaves the children untouched, while
			// the empty-case result is an immutable set.
			return new TreeSet<Site>(children);
		}

		return Collections.emptySet();
	}

	public void setParent(LogicalSite parent) {

		this.parent = parent;
	}

	@JsonIgnore
	@XmlTransient
	public LogicalSite getParent() {

		return parent;
	}

	@Override
	@JsonIgnore
	@XmlElement(nillable = true)
	public SiteType getType() {
		// Always DISTRIBUTION; XML writes it even though JSON ignores it.
		return SiteType.DISTRIBUTION;
	}

	@Override
	@JsonIgnore
	@XmlTransient
	public Set<Site> getSiteParents() {
	
		// A new set on each call, holding the parent or nothing.
		Set<Site> parents = new HashSet<>();
		
		if (parent != null) {
			parents.add(parent);
		}
		
		return parents;
	}
	
	@JsonIgnore
	@XmlTransient
	public Set<DistributionSiteTitle> getDistributionSiteTitles() {
		return distributionSiteTitles;
	}

	public void setDistributionSiteTitles(
			Set<DistributionSiteTitle> distributionSiteTitles) {
		this.distributionSiteTitles = distributionSiteTitles;
	}

	@XmlElement(nillable = true)
	public String getMetadataFormat() {
		return metadataFormat;
	}

	public void setMetadataFormat(String metadataFormat) {
		this.metadataFormat = metadataFormat;
	}
	
	@JsonIgnore
	@XmlTransient
	public List<String> getFileLookupKeys() {
		// Example: "a,b" gives [a, b]; null or "" gives a new empty list. Split drops trailing
		// empty pieces, so "a,," also gives [a]. The list from Arrays.asList is fixed-size, so
		// adding to it fails.
		if (commaSeparatedFileLookupKeys != null && !commaSeparatedFileLookupKeys.isEmpty()) {
			return Arrays.asList(commaSeparatedFileLookupKeys.split(","));
		}
		
		return new ArrayList<>();
	}
	
	public void setFileLookupKeys(List<String> fileLookupKeys) {
		// Example: [x, y] is stored as "x,y", while null or an empty list stores null. A key that
		// itself holds a comma comes back as two keys.
		if (fileLookupKeys != null && !fileLookupKeys.isEmpty()) {
			commaSeparatedFileLookupKeys = StringUtils.join(fileLookupKeys, ",");
		} else {
			commaSeparatedFileLookupKeys = null;
		}
	}
	
	@JsonIgnore
	@XmlTransient
	protected String getCommaSeparatedFileLookupKeys() {
		return commaSeparatedFileLookupKeys;
	}
	
	protected void setCommaSeparatedFileLookupKeys(String commaSeparatedFileLookupKeys) {
		this.commaSeparatedFileLookupKeys = commaSeparatedFileLookupKeys;
	}

	@XmlElement(nillable = true)
	public DistributionOption getDistributionOption() {
		return distributionOption;
	}

	public void setDistributionOption(DistributionOption distributionOption) {
		this.distributionOption = distributionOption;
	}
	
	@XmlElement(nillable = true)
	public Integer getAlertDelayPeriod() {
		return alertDelayPeriod;
	}

	public void setAlertDelayPeriod(Integer alertDelayPeriod) {
		this.alertDelayPeriod = alertDelayPeriod;
	}

	public String getDistTemplateName() {
		return distTemplateName;
	}

	public void setDistTemplateName(String distTemplateName) {
		this.distTemplateName = distTemplateName;
	}
	
	@JsonIgnore
	@XmlTransient
	public Map<String, String> getDistConfParams() {
		return distConfParams;
	}

	public void setDistConfParams(Map<String, String> distConfParams) {
		this.distConfParams = distConfParams;
	}
	@JsonIgnore
	@XmlTransient
	public String getExportPluginName() {
		return exportPluginName;
	}

	public void setExportPluginName(String exportPluginName) {
		this.exportPluginName = exportPluginName;
	}

	@JsonIgnore
	@XmlTransient
	public Map<String, String> getExportConfParams() {
		return exportConfParams;
	}

	public void setExportConfParams(Map<String, String> exportConfParams) {
		this.exportConfParams = exportConfParams;
	}

	@JsonIgnore
	@XmlTransient
	public Set<AssociatedResource> getAssociatedResources() {
		// Creates the set on first use, so callers always get a set to add to, and that set is the
		// held instance itself.
		if (associatedResources == null) {
			associatedResources = new HashSet<AssociatedResource>();
		}
		return associatedResources;
	}
	
	public void setAssociatedResources(Set<AssociatedResource> associatedResources) {
		// When a different set is already held, it is cleared and refilled rather than replaced,
		// so references handed out earlier see the new contents.
		if (this.associatedResources != null && this.associatedResources != associatedResources) {
			this.associatedResources.clear();
			this.associatedResources.addAll(associatedResources);
		} else {
			// With no set held yet, the caller's set is adopted as is, not copied; the held set
			// passed back is kept as it is.
			this.associatedResources = associatedResources;
		}
	}

	@JsonIgnore
	@XmlTransient
	public Set<AssociatedResource> getMonitoredResources() {
		if (monitoredResources == null) {
			monitoredResources = new HashSet<AssociatedResource>();
		}
		return monitoredResources;
	}
	
	public void setMonitoredResources(Set<AssociatedResource> monitoredResources) {
		// Follows the same in-place replacement rule as setAssociatedResources.
		if (this.monitoredResources != null && this.monitoredResources != monitoredResources) {
			this.monitoredResources.clear();
			this.monitoredResources.addAll(monitoredResources);
		} else {
			this.monitoredResources = monitoredResources;
		}
	}

	public CISMode getCisMode() {
		return cisMode;
	}

	public void setCisMode(CISMode cisMode) {
		this.cisMode = cisMode;
	}
	
	@JsonIgnore
	@XmlTransient
	public Job getTimerJob() {
		return timerJob;
	}

	public void setTimerJob(Job timerJob) {
		this.timerJob = timerJob;
	}

	@XmlElement(nillable = true)
	public Boolean isPartialOfferDistribution() {
		return partialOfferDistribution;
	}

	public void setPartialOfferDistribution(Boolean partialOfferDistribution) {
		this.partialOfferDistribution = 
			    (partialOfferDistribution != null && partialOfferDistribution);
	}

	@Override
	public int hashCode() {
		
		// Delegates to Site. equals only adds an exact-class check, so equal objects still hash
		// alike.
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			
			return true;
		}
		
		if (!super.equals(obj)) {
		
			return false;
		}
		
		// After Site's equality holds, this also requires the exact same runtime class, so another
		// Site subclass never equals a distribution site.
		return getClass() == obj.getClass();
	}

	@Override
	public int compareTo(DistributionSite o) {
		
		// Ignores case, so "Alpha" and "alpha" compare as 0, and a sorted set of sites would keep
		// only one of them.
		return getName().compareToIgnoreCase(o.getName());
	}
	
	public List<Integer> getDependsOnSites() {
		
		// Returns the held list itself, so changes made by the caller change this site.
		return dependsOnSites;
	}
	
	public void setDependsOnSites(List<Integer> dependsOn) {
		
		
		this.dependsOnSites = dependsOn;
	}

	@XmlElement(nillable = true)
	public Boolean isPartialDependsOnDistribution() {
		return partialDependsOnDistribution;
	}

	public void setPartialDependsOnDistribution(Boolean partialDependsOnDistribution) {
		this.partialDependsOnDistribution = 
			    (partialDependsOnDistribution != null && partialDependsOnDistribution);
	}

	public ActionOnFailureOption getActionOnFailure() {
		return actionOnFailure;
	}

	public void setActionOnFailure(ActionOnFailureOption actionOnFailure) {
		this.actionOnFailure = actionOnFailure;
	}

	public Integer getRetryAttempt() {
		return retryAttempt;
	}

	public void setRetryAttempt(Integer retryAttempt) {
		this.retryAttempt = retryAttempt;
	}

	public Integer getRetryWaitTime() {
		return retryWaitTime;
	}

	public void setRetryWaitTime(Integer retryWaitTime) {
		this.retryWaitTime = retryWaitTime;
	}

}
