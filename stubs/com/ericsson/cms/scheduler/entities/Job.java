// Stand-in for the scheduler part's job entity, held as a DistributionSite's timer job.
package com.ericsson.cms.scheduler.entities;

public class Job {
}
