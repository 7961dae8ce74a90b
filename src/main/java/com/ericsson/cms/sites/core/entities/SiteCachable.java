/*
 * Holds a serializable copy of a Site's identity fields together with the resources monitored for
 * it, and derives an online/offline operation status from those resources. The constructor copies
 * the fields through update, which later calls can reuse to refresh them. Setting the resource
 * list or feeding in a ResourceStatus through updateResourcesStatus recomputes the status. The
 * site counts as offline if any resource reports OFFLINE, and online when it has no resources.
 */
package com.ericsson.cms.sites.core.entities;

import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;

import java.io.Serializable;
import java.util.List;

public class SiteCachable implements Serializable {

    private static final long serialVersionUID = 1233222342311233822L;

    private Integer id;
    private String externalId;
    private String name;
    private boolean active;
    private SiteType type;
    /**
     * Stays OFFLINE until a resource list is set, because updateResourcesStatus returns early
     * while the list is null.
     */
    private OperationStatus operationStatus = OperationStatus.OFFLINE;

    private List<MonitoredResource> monitoredResources;

    public SiteCachable(Site site) {
        super();
        this.update(site);
    }

    /**
     * Only the identity fields are copied; the resource list and operation status keep their
     * current values.
     */
    public void update(Site site) {
        this.id = site.getId();
        this.externalId = site.getExternalId();
        this.name = site.getName();
        this.active = site.isActive();
        this.type = site.getType();
    }

    public Integer getId() {
        return id;
    }

    void setId(Integer id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    public SiteType getType() {
        return type;
    }

    void setType(SiteType type) {
        this.type = type;
    }

    public List<MonitoredResource> getMonitoredResources() {
        return monitoredResources;
    }

    public void setMonitoredResources(List<MonitoredResource> monitoredResources) {
        this.monitoredResources = monitoredResources;
        // A null or empty list makes the site ONLINE here.
        calculateOperationStatus();
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    /**
     * 
     * This method will update monitored resources with the given status. It will
     * return true if it updated something.
     */
    public boolean updateResourcesStatus(ResourceStatus status) {
        boolean updated = false;
        if (monitoredResources == null) {
            return false;
        }
        for (MonitoredResource monitoredResource : monitoredResources) {

            // Group-only resources match on group name, so one status can reach several of them;
            // other resources accept it only if they already track a status with that id.
            if (monitoredResource.isGroupOnly()) {
                if (status.getGroupNames().contains(monitoredResource.getGroupName())) {
                    monitoredResource.addResourceStatus(status);
                    updated = true;
                }
            } else if (monitoredResource.getResourceStatuses().containsKey(status.getId())) {
                monitoredResource.addResourceStatus(status);
                updated = true;
            }
        }
        // Runs even when nothing matched, so the result reflects any change in the resources' own
        // calculations.
        calculateOperationStatus();
        return updated;
    }

    private void calculateOperationStatus() {
        if (monitoredResources == null || monitoredResources.isEmpty()) {
            operationStatus = OperationStatus.ONLINE;
        } else {

            /*
             * We calculate for each resource and return is offline as soon as possible.
             */
            for (MonitoredResource monitoredResource : monitoredResources) {
                // The first OFFLINE result ends the loop, so later resources are not calculated;
                // two ONLINE resources and one OFFLINE give OFFLINE.
                OperationStatus status = monitoredResource.calculateOperationStatus();
                if (status == OperationStatus.OFFLINE) {
                    operationStatus = OperationStatus.OFFLINE;
                    return;
                }
            }
            operationStatus = OperationStatus.ONLINE;
        }
    }

    /**
     * The value set here is replaced by the next call that recomputes the status.
     */
    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

}
