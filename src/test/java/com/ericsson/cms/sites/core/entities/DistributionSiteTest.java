/*
 * Checks DistributionSite through its public methods. Tracking-site children are kept in name
 * order under a single parent, and getSiteChildren hands out copies. Equality needs the exact
 * class, and file lookup keys are stored comma-joined. The held resource sets are refilled by
 * their setters rather than replaced. AssociatedResource equality and the null-tolerant partial
 * flags are checked too.
 */
package com.ericsson.cms.sites.core.entities;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class DistributionSiteTest {

	/**
	 * Gives every site an external id of "ext-" plus its id, so id 1 yields "ext-1". Two sites
	 * built with the same id and name therefore match on all three values Site compares.
	 */
	private static <S extends Site> S named(S site, Integer id, String name) {
		site.setId(id);
		site.setName(name);
		site.setExternalId("ext-" + id);
		return site;
	}

	/**
	 * Collects names in the set's own iteration order, so comparing the result with a List checks
	 * order as well as membership.
	 */
	private static List<String> names(Set<? extends Site> sites) {
		List<String> names = new ArrayList<>();
		sites.forEach(site -> names.add(site.getName()));
		return names;
	}

	@Test
	public void hierarchyKeepsChildrenSortedAndOneParent() {
		DistributionSite site = named(new DistributionSite(), 1, "Dist");
		LogicalSite parent = named(new LogicalSite(), 2, "Logical");
		site.setParent(parent);
		TrackingSite beta = named(new TrackingSite(), 3, "beta");
		site.addChild(beta);
		// The children are added out of order, beta first, and the first assertion below still
		// expects Alpha, beta, gamma.
		site.addChild(named(new TrackingSite(), 4, "Alpha"));
		site.addChild(named(new TrackingSite(), 5, "gamma"));

		assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(site.getChildren()));
		assertEquals(Collections.singleton(parent), site.getSiteParents());
		assertEquals(SiteType.DISTRIBUTION, site.getType());
		assertEquals(SiteType.LOGICAL, parent.getType());
		assertEquals(SiteType.TRACKING, beta.getType());

		// Clearing this result must leave the site's own children untouched; the next assertion
		// expects all three still there.
		Set<Site> copy = site.getSiteChildren();
		copy.clear();
		assertEquals(3, site.getChildren().size());

		// The first removal reports true. The second reports false because beta is already gone.
		assertTrue(site.removeChild(beta));
		assertFalse(site.removeChild(beta));
		assertEquals(Arrays.asList("Alpha", "gamma"), names(site.getSiteChildren()));
		site.clearChildren();
		assertTrue(site.getChildren().isEmpty());
	}

	@Test
	public void siteWithoutChildrenOrParentGivesEmptySets() {
		DistributionSite site = named(new DistributionSite(), 1, "Dist");
		// A site that never had children reports false on removal. It survives clearChildren and
		// gives empty sets for both children and parents.
		assertFalse(site.removeChild(named(new TrackingSite(), 3, "t")));
		site.clearChildren();
		assertTrue(site.getSiteChildren().isEmpty());
		assertTrue(site.getSiteParents().isEmpty());
	}

	@Test
	public void equalityNeedsExactClassAndOrderIgnoresCase() {
		DistributionSite site = named(new DistributionSite(), 1, "Dist");
		DistributionSite same = named(new DistributionSite(), 1, "Dist");
		assertEquals(site, same);
		assertEquals(site.hashCode(), same.hashCode());
		assertNotEquals(site, named(new DistributionSite(), 1, "Other"));
		// This anonymous subclass has the same id, name and external id, yet the test expects
		// inequality. DistributionSite equality therefore needs the exact class, unlike the
		// instanceof check in Site.
		assertNotEquals(site, named(new DistributionSite() {
			private static final long serialVersionUID = 1L;
		}, 1, "Dist"));
		assertNotEquals(site, named(new LogicalSite(), 1, "Dist"));

		// Ordering ignores case and id: "Dist" with id 1 against "DIST" with id 2 gives 0,
		// although the two sites are not equal.
		assertEquals(0, site.compareTo(named(new DistributionSite(), 2, "DIST")));
		// "dist" sorts before "echo", so the result is negative.
		assertTrue(site.compareTo(named(new DistributionSite(), 2, "echo")) < 0);
		// Compared ignoring case, "b" against "a" is positive.
		assertTrue(named(new TrackingSite(), 3, "b").compareTo(named(new TrackingSite(), 4, "A")) > 0);
	}

	@Test
	public void fileLookupKeysAreStoredCommaJoined() {
		DistributionSite site = new DistributionSite();
		site.setFileLookupKeys(Arrays.asList("movie", "poster"));
		// The keys are joined with bare commas and no spaces, and splitting the stored string
		// gives the same list back.
		assertEquals("movie,poster", site.getCommaSeparatedFileLookupKeys());
		assertEquals(Arrays.asList("movie", "poster"), site.getFileLookupKeys());

		site.setFileLookupKeys(Collections.emptyList());
		// An empty list is stored as null, not as an empty string. A null list is stored the same
		// way, and the getter still returns an empty list that accepts add.
		assertNull(site.getCommaSeparatedFileLookupKeys());
		assertTrue(site.getFileLookupKeys().isEmpty());
		site.setFileLookupKeys(null);
		assertNull(site.getCommaSeparatedFileLookupKeys());
		site.getFileLookupKeys().add("mutable");
	}

	@Test
	public void resourceSetsAreCreatedOnDemandAndRefilled() {
		DistributionSite site = new DistributionSite();
		// The first get creates the set and later gets return that same instance. The setter
		// copies new contents into it, so a reference held from earlier sees the replacement.
		Set<AssociatedResource> associated = site.getAssociatedResources();
		associated.add(new AssociatedResource("encoders", null));
		site.setAssociatedResources(new HashSet<>(Arrays.asList(new AssociatedResource("packagers", 5L))));
		assertSame(associated, site.getAssociatedResources());
		assertEquals(Collections.singleton(new AssociatedResource("packagers", 5L)), associated);

		Set<AssociatedResource> monitored = site.getMonitoredResources();
		site.setMonitoredResources(Collections.singleton(new AssociatedResource("encoders", 6L)));
		assertSame(monitored, site.getMonitoredResources());
		assertEquals(Collections.singleton(new AssociatedResource("encoders", 6L)), monitored);

		// Passing back the held set after changing it keeps its contents.
		associated.add(new AssociatedResource("muxers", 7L));
		// Two entries remain: encoders was dropped by the earlier refill, and muxers has just been
		// added.
		site.setAssociatedResources(associated);
		assertEquals(2, site.getAssociatedResources().size());
		monitored.add(new AssociatedResource("muxers", 7L));
		site.setMonitoredResources(monitored);
		assertEquals(2, site.getMonitoredResources().size());

		// A site with no monitored set yet adopts the given set instance itself instead of copying
		// it.
		DistributionSite adopting = new DistributionSite();
		Set<AssociatedResource> given = new HashSet<>();
		adopting.setMonitoredResources(given);
		assertSame(given, adopting.getMonitoredResources());
	}

	@Test
	public void associatedResourceEqualityAndPartialFlags() {
		DistributionSite site = named(new DistributionSite(), 1, "Dist");
		AssociatedResource resource = new AssociatedResource("encoders", 5L);
		resource.setDistributionSite(site);
		resource.setId(100L);
		AssociatedResource same = new AssociatedResource("encoders", 5L);
		same.setDistributionSite(named(new DistributionSite(), 1, "Renamed"));
		// These are equal despite id 100 on only one side and sites named differently. Resource
		// equality therefore ignores the resource id and the site's name.
		assertEquals(resource, same);
		assertEquals(resource.hashCode(), same.hashCode());
		// The only differences from resource are the missing site and id. Since the id is ignored,
		// whether a site is set affects equality.
		assertNotEquals(resource, new AssociatedResource("encoders", 5L));
		// Changing the type to MONITORED breaks equality, as do a different resource id or group
		// name in the next two checks.
		same.setType(AssociatedResourceType.MONITORED);
		assertNotEquals(resource, same);
		assertNotEquals(new AssociatedResource("encoders", 5L), new AssociatedResource("encoders", 6L));
		assertNotEquals(new AssociatedResource("encoders", 5L), new AssociatedResource("packagers", 5L));

		// The flag defaults to false, and setting null reads back as false rather than failing.
		assertFalse(site.isPartialOfferDistribution());
		site.setPartialOfferDistribution(true);
		assertTrue(site.isPartialOfferDistribution());
		site.setPartialOfferDistribution(null);
		assertFalse(site.isPartialOfferDistribution());
		site.setPartialDependsOnDistribution(null);
		assertFalse(site.isPartialDependsOnDistribution());
	}
}
