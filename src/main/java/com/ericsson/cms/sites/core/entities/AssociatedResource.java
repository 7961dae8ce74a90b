/*
 * Links a group name and an optional resource id to a distribution site, tagged by type, and can
 * be serialized and bound as an XML root element. Equality and hashing use the site's id rather
 * than the site object, together with group name, resource id and type. Two links built from
 * different site instances therefore match once the ids agree.
 */
package com.ericsson.cms.sites.core.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="associatedResource")
public class AssociatedResource implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long id;
	private DistributionSite distributionSite;
	private String groupName;

	private Long resourceId;
	/**
	 * Defaults to ASSOCIATED, so the two-argument constructor always yields an associated link.
	 */
	private AssociatedResourceType type = AssociatedResourceType.ASSOCIATED;
	
	
	public AssociatedResource() {
	}
	
	public AssociatedResource(String groupName, Long resourceId) {
		this.groupName = groupName;
		this.resourceId = resourceId;
	}
	
	public AssociatedResource(String groupName, Long resourceId, AssociatedResourceType type) {
		this.groupName = groupName;
		this.resourceId = resourceId;
		this.type = type;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public DistributionSite getDistributionSite() {
		return distributionSite;
	}

	public void setDistributionSite(DistributionSite distributionSite) {
		this.distributionSite = distributionSite;
	}
	public AssociatedResourceType getType() {
		return type;
	}

	public void setType(AssociatedResourceType type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssociatedResource that = (AssociatedResource) o;
        // The site is compared through getSiteId, so an unsaved site with a null id and a missing
        // site both count as null.
        return Objects.equals(getSiteId(), that.getSiteId()) &&
                groupName.equals(that.groupName) &&
                Objects.equals(resourceId, that.resourceId) &&
                type == that.type;
    }

    /**
     * Returns null when no site is set, so unattached links compare and hash only on group name,
     * resource id and type.
     */
    private Integer getSiteId() {
		return this.distributionSite == null ? null : this.distributionSite.getId();
	}

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal links hash alike.
        return Objects.hash(getSiteId(), groupName, resourceId, type);
    }
}
