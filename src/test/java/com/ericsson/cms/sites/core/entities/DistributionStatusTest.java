/*
 * Checks each DistributionStatus predicate against the exact set of statuses it accepts. It also
 * checks that the static name arrays parse back through valueOf to those same sets.
 */
package com.ericsson.cms.sites.core.entities;

import static com.ericsson.cms.sites.core.entities.DistributionStatus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;

public class DistributionStatusTest {

	/**
	 * Filters every value into an EnumSet, so equality with EnumSet.of checks that no status is
	 * missing and no extra one matches.
	 */
	private static Set<DistributionStatus> matching(Predicate<DistributionStatus> rule) {
		return Arrays.stream(values()).filter(rule).collect(Collectors.toCollection(() -> EnumSet.noneOf(DistributionStatus.class)));
	}

	/**
	 * valueOf throws IllegalArgumentException for an unknown name, so a misspelled entry in a name
	 * array fails the test.
	 */
	private static Set<DistributionStatus> parsed(String[] names) {
		return Arrays.stream(names).map(DistributionStatus::valueOf).collect(Collectors.toSet());
	}

	@Test
	public void eachOperationAppliesToItsStatuses() {
		assertEquals(EnumSet.of(FAILED, IN_PROGRESS, DISTRIBUTED), matching(DistributionStatus::allowDirectUpdate));
		// These two are disjoint from the direct-update set, and WAITING_FOR_DEPENDENCY belongs to
		// neither set.
		assertEquals(EnumSet.of(TARGETED, READY_FOR_DISTRIBUTION), matching(DistributionStatus::shouldIgnoreDirectUpdate));
		assertEquals(EnumSet.of(FAILED), matching(DistributionStatus::allowDirectUpdateToInProgress));
		assertEquals(EnumSet.of(TARGETED, WAITING_FOR_DEPENDENCY, IN_PROGRESS), matching(DistributionStatus::allowDistributeRequest));
		assertEquals(EnumSet.of(FAILED), matching(DistributionStatus::isFailed));
		assertEquals(EnumSet.of(TARGETED), matching(DistributionStatus::isTargeted));
		assertEquals(EnumSet.of(WAITING_FOR_DEPENDENCY), matching(DistributionStatus::isWaitingForDependency));
	}

	@Test
	public void nameListsRoundTripThroughValueOf() {
		assertEquals(matching(DistributionStatus::allowDirectUpdate), parsed(getStatusesAllowDirectUpdate()));
		assertEquals(matching(DistributionStatus::allowDirectUpdateToInProgress), parsed(getStatusesAllowDirectUpdateToInProgress()));
		assertEquals(matching(DistributionStatus::allowDistributeRequest), parsed(getStatusesAllowDistributionRequest()));
		assertTrue(Arrays.asList(getStatusesAllowDirectUpdate()).contains("IN_PROGRESS"));
	}
}
