/*
 * Checks how DistributionSiteTitle tracks distribution state. Leaving FAILED clears the failure
 * detail and reason, and the reason-taking constructors start a title as FAILED.
 * isDistributionStatusChanged compares status, and compares detail and reason only while failed,
 * logging one line per call. Change-after-distribution compares versions, and equality rests on
 * the id.
 */
package com.ericsson.cms.sites.core.entities;

import static org.junit.Assert.*;

import com.tandbergtv.watchpoint.pmm.entities.Title;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class DistributionSiteTitleTest {

	/**
	 * The version set here is what isChangedAfterDistribution compares against the distributed
	 * version.
	 */
	private static Title title(long id, String version) {
		Title title = new Title();
		title.setId(id);
		title.setVersion(version);
		return title;
	}

	private static DistributionSite site(int id) {
		DistributionSite site = new DistributionSite();
		site.setId(id);
		return site;
	}

	private static DistributionFailureInfo info(DistributionStatusDetail detail, String reason) {
		return new DistributionFailureInfo(detail, reason);
	}

	@Test
	public void statusChangeClearsFailureInfoUnlessFailed() {
		DistributionSiteTitle siteTitle = new DistributionSiteTitle(site(3), title(7, "1"), DistributionStatus.IN_PROGRESS);
		// A new title is stamped with an update time and starts with detail NONE.
		assertNotNull(siteTitle.getStatusUpdatedTime());
		assertEquals(DistributionStatusDetail.NONE.ordinal(), siteTitle.getStatusDetail());

		// The failure info is recorded before the status becomes FAILED and survives that
		// setStatus call, so this order keeps the detail and reason.
		siteTitle.updateDistributionFailureInfo(info(DistributionStatusDetail.VALIDATION_FAILED, "bad metadata"));
		siteTitle.setStatus(DistributionStatus.FAILED);
		assertEquals(DistributionStatusDetail.VALIDATION_FAILED.ordinal(), siteTitle.getStatusDetail());
		assertEquals("bad metadata", siteTitle.getFailureReason());

		// Moving out of FAILED resets the detail to NONE and the reason to null.
		siteTitle.setStatus(DistributionStatus.DISTRIBUTED);
		assertEquals(DistributionStatus.DISTRIBUTED, siteTitle.getStatus());
		assertEquals(DistributionStatusDetail.NONE.ordinal(), siteTitle.getStatusDetail());
		assertNull(siteTitle.getFailureReason());
	}

	@Test
	public void failureReasonConstructorsGiveFailedTitleKeepingReason() {
		// Taking a failure reason, with the extra title argument, yields a FAILED title that keeps
		// the reason.
		DistributionSiteTitle siteTitle = new DistributionSiteTitle(site(3), title(7, "1"), title(1, "1"), "no space");
		assertEquals(DistributionStatus.FAILED, siteTitle.getStatus());
		assertEquals("no space", siteTitle.getFailureReason());
	}

	@Test
	public void statusChangedCountsDetailAndReasonOnlyWhileFailed() {
		List<String> logged = new ArrayList<>();
		// Captures each rendered message from DistributionSiteTitle's logger so the test can count
		// the checks. The finally block removes the appender so later tests are not affected.
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				logged.add(event.getRenderedMessage());
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger(DistributionSiteTitle.class).addAppender(appender);
		try {
			DistributionSiteTitle failed = new DistributionSiteTitle(site(3), title(7, "1"), "timeout");
			failed.updateDistributionFailureInfo(info(DistributionStatusDetail.DISTRIBUTION_FAILED, "timeout"));
			DistributionFailureInfo same = info(DistributionStatusDetail.DISTRIBUTION_FAILED, "timeout");
			// Same status, detail and reason report no change. A different detail, a different
			// reason or a different status each report a change.
			assertFalse(failed.isDistributionStatusChanged(DistributionStatus.FAILED, same));
			assertTrue(failed.isDistributionStatusChanged(DistributionStatus.FAILED, info(DistributionStatusDetail.VALIDATION_FAILED, "timeout")));
			assertTrue(failed.isDistributionStatusChanged(DistributionStatus.FAILED, info(DistributionStatusDetail.DISTRIBUTION_FAILED, "refused")));
			assertTrue(failed.isDistributionStatusChanged(DistributionStatus.IN_PROGRESS, same));

			DistributionSiteTitle inProgress = new DistributionSiteTitle(site(3), title(7, "1"), DistributionStatus.IN_PROGRESS);
			// While IN_PROGRESS, the title's NONE detail and null reason are not compared with the
			// failure info passed in, so the result is still unchanged.
			assertFalse(inProgress.isDistributionStatusChanged(DistributionStatus.IN_PROGRESS, same));
			assertTrue(inProgress.isDistributionStatusChanged(DistributionStatus.DISTRIBUTED, same));
		} finally {
			Logger.getLogger(DistributionSiteTitle.class).removeAppender(appender);
		}
		// Six calls give six messages, one logged per isDistributionStatusChanged call.
		assertEquals(6, logged.size());
		// Details print as ordinals: DISTRIBUTION_FAILED is third after NONE and
		// VALIDATION_FAILED, so it prints as 2 on both sides.
		assertEquals("checking status changed: FAILED -> FAILED, 2 -> 2, 'timeout' -> 'timeout'", logged.get(0));
	}

	@Test
	public void changedAfterDistributionComparesVersions() {
		DistributionSiteTitle siteTitle = new DistributionSiteTitle(site(3), title(7, "4"), DistributionStatus.DISTRIBUTED);
		// With no distributed version yet there is no change. Version "4" against title version
		// "4" is also unchanged. "3" counts as changed, and so does a null title.
		assertFalse(siteTitle.isChangedAfterDistribution());
		siteTitle.setDistributedVersion("4");
		assertFalse(siteTitle.isChangedAfterDistribution());
		siteTitle.setDistributedVersion("3");
		assertTrue(siteTitle.isChangedAfterDistribution());
		siteTitle.setTitle(null);
		assertTrue(siteTitle.isChangedAfterDistribution());
	}

	@Test
	public void equalityByIdAndToString() {
		DistributionSiteTitle a = new DistributionSiteTitle(site(3), title(7, "1"), DistributionStatus.TARGETED);
		DistributionSiteTitle b = new DistributionSiteTitle(site(4), title(8, "1"), DistributionStatus.FAILED);
		// Without ids two titles differ, while a title always equals itself. Giving both id 11
		// makes them equal despite different sites, titles and statuses.
		assertNotEquals(a, b);
		assertEquals(a, a);
		a.setId(11L);
		b.setId(11L);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// toString prints the site id, the title id and the status, separated by " | ".
		assertEquals("3 | 7 | TARGETED", a.toString());
	}
}
