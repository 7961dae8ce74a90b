/*
 * Checks how SiteCachable derives a site's operation status from its monitored resources. The site
 * is online only when each resource has an online match. A resource with no id is matched by group
 * name, and one online member is enough. A resource with an id is matched by id whatever its
 * group. A missing list means offline, and an empty list means online.
 */
package com.ericsson.cms.sites.core.entities;

import static org.junit.Assert.*;

import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SiteCachableTest {

	/**
	 * Builds a status in exactly one group, so group matching can be tested apart from id
	 * matching.
	 */
	private static ResourceStatus status(long id, String status, String group) {
		ResourceStatus resourceStatus = new ResourceStatus();
		resourceStatus.setId(id);
		resourceStatus.setStatus(status);
		resourceStatus.getGroupNames().add(group);
		return resourceStatus;
	}

	private static SiteCachable cachable() {
		DistributionSite site = new DistributionSite();
		site.setId(1);
		site.setName("Dist");
		SiteCachable cachable = new SiteCachable(site);
		// SiteCachable reports the type of the site it wraps.
		assertEquals(SiteType.DISTRIBUTION, cachable.getType());
		return cachable;
	}

	@Test
	public void siteGoesOnlineOnlyWhenEveryMonitoredResourceIs() {
		SiteCachable cachable = cachable();
		cachable.setMonitoredResources(Arrays.asList(
				new MonitoredResource(new AssociatedResource("encoders", null)),
				new MonitoredResource(new AssociatedResource("packagers", 5L))));
		// Neither resource has a status yet, so the site starts offline.
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());

		// Status id 9 matches the id-less encoders resource through its group name. The packagers
		// resource is still unmatched, so the site stays offline.
		assertTrue(cachable.updateResourcesStatus(status(9, "ONLINE", "encoders")));
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());
		// Id 5 matches packagers even though the status names group "other".
		assertTrue(cachable.updateResourcesStatus(status(5, "ONLINE", "other")));
		assertEquals(OperationStatus.ONLINE, cachable.getOperationStatus());

		assertTrue(cachable.updateResourcesStatus(status(9, "OFFLINE", "encoders")));
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());
		// Member 9 is now offline but member 10 is online, and that is enough for the encoders
		// group.
		assertTrue(cachable.updateResourcesStatus(status(10, "ONLINE", "encoders")));
		assertEquals("one group member online is enough", OperationStatus.ONLINE, cachable.getOperationStatus());

		// The lowercase "online" does not match the expected status value and is treated as
		// offline.
		assertTrue(cachable.updateResourcesStatus(status(5, "online", "packagers")));
		assertEquals("unknown status counts as offline", OperationStatus.OFFLINE, cachable.getOperationStatus());
	}

	@Test
	public void missingEmptyAndUnmatchedResourceLists() {
		SiteCachable cachable = cachable();
		// With no resource list set, the site is offline and an update matches nothing, returning
		// false.
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());
		assertFalse(cachable.updateResourcesStatus(status(9, "ONLINE", "encoders")));
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());

		cachable.setMonitoredResources(new ArrayList<>());
		// An empty list has nothing that can be offline, so the site is online.
		assertEquals(OperationStatus.ONLINE, cachable.getOperationStatus());

		cachable.setMonitoredResources(Collections.singletonList(new MonitoredResource(new AssociatedResource("packagers", 5L))));
		cachable.setOperationStatus(OperationStatus.ONLINE);
		// No resource matches id 9, so the update returns false. The status is still recomputed
		// from the unseen packagers resource, overriding the ONLINE set just before.
		assertFalse(cachable.updateResourcesStatus(status(9, "ONLINE", "encoders")));
		assertEquals(OperationStatus.OFFLINE, cachable.getOperationStatus());
	}
}
