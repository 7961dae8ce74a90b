/*
 * Collects resource statuses for one monitored link and reduces them to online or offline. Built
 * from an AssociatedResource: a null resource id makes it group-only, and its map starts empty and
 * is filled through addResourceStatus. Otherwise the map is seeded with one status carrying that
 * id and group name. calculateOperationStatus then reads whatever the map holds.
 */
package com.ericsson.cms.sites.core.entities;

import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;
import com.tandbergtv.workflow.message.ResourceStatusEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MonitoredResource implements Serializable {
	private static final long serialVersionUID = 1233222342311233822L;
	private String groupName;
	private boolean groupOnly;
	private HashMap<Long, ResourceStatus> resourceStatuses;

	public MonitoredResource(AssociatedResource monitoredResource) {
		this.groupName = monitoredResource.getGroupName();
		// A link without a resource id stands for its whole group.
		this.groupOnly = monitoredResource.getResourceId() == null;
		if(this.groupOnly) {
			this.resourceStatuses = new HashMap<>();
		} else {
			// Sized for the single seeded entry.
			this.resourceStatuses = new HashMap<>(1);
			ResourceStatus resourceStatus = new ResourceStatus();
			resourceStatus.setId(monitoredResource.getResourceId());
			resourceStatus.getGroupNames().add(monitoredResource.getGroupName());
			this.resourceStatuses.put(resourceStatus.getId(), resourceStatus);
		}
	}
	
	public Map<Long, ResourceStatus> getResourceStatuses() {
		return resourceStatuses;
	}
	
	public void addResourceStatus(ResourceStatus resourceStatus) {
		// Keyed by id, so a status with an id already present replaces the earlier one.
		this.resourceStatuses.put(resourceStatus.getId(), resourceStatus);
	}
	
	public boolean isGroupOnly() {
		return groupOnly;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public OperationStatus calculateOperationStatus() {
		if(this.resourceStatuses.isEmpty()) {
			// no resources monitored do not check resources
			return OperationStatus.OFFLINE;
		}
		
		if(groupOnly) {
			// Any ONLINE member makes the group online. Example: OFFLINE and ONLINE give ONLINE,
			// and ERROR alone gives OFFLINE.
			for (ResourceStatus resourceStatus : this.resourceStatuses.values()) {
				ResourceStatusEnum status = toResourceStatus(resourceStatus.getStatus());
				if (status == ResourceStatusEnum.ONLINE) {
					return OperationStatus.ONLINE;
				}
			}
			
			return OperationStatus.OFFLINE;
		} else {
			// a single specific resource: only the first entry decides
			for (ResourceStatus resourceStatus : this.resourceStatuses.values()) {
				// If more entries were added, the first one in HashMap iteration order decides,
				// and that is not insertion order.
				ResourceStatusEnum status = toResourceStatus(resourceStatus.getStatus());
				if (status == ResourceStatusEnum.ONLINE) {
					return OperationStatus.ONLINE;
				} else {
					return OperationStatus.OFFLINE;
				}
			}
			return OperationStatus.OFFLINE;
		}
	}
	
	ResourceStatusEnum toResourceStatus(String status) {
		// Matches the exact string form, case included. An unknown or null string gives ERROR,
		// which counts as offline.
		for(ResourceStatusEnum value : ResourceStatusEnum.values()) {
			if(value.toString().equals(status)) {
				return value;
			}
		}
		return ResourceStatusEnum.ERROR;
	}
}
