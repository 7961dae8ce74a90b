/*
 * Builds a logical region holding a distribution site with two trackers and a monitored encoder
 * group. It then derives the site's operation status as one encoder goes online and then offline.
 * It drives a title through a failure and a success, and prints the site as formatted XML.
 */
package example;

import com.ericsson.cms.sites.core.entities.AssociatedResource;
import com.ericsson.cms.sites.core.entities.AssociatedResourceType;
import com.ericsson.cms.sites.core.entities.DistributionFailureInfo;
import com.ericsson.cms.sites.core.entities.DistributionSite;
import com.ericsson.cms.sites.core.entities.DistributionSiteTitle;
import com.ericsson.cms.sites.core.entities.DistributionStatus;
import com.ericsson.cms.sites.core.entities.DistributionStatusDetail;
import com.ericsson.cms.sites.core.entities.LogicalSite;
import com.ericsson.cms.sites.core.entities.MonitoredResource;
import com.ericsson.cms.sites.core.entities.SiteCachable;
import com.ericsson.cms.sites.core.entities.TrackingSite;
import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;
import com.tandbergtv.watchpoint.pmm.entities.Title;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * A caller of the library: builds a site hierarchy, follows its operation status and a title's
 * distribution state, and prints the site as XML.
 */
public class SitesExample {

	public static void main(String[] args) throws Exception {
		LogicalSite region = new LogicalSite();
		region.setId(1);
		region.setName("North");
		DistributionSite cdn = new DistributionSite();
		cdn.setId(2);
		cdn.setName("CDN");
		cdn.setExternalId("cdn-2");
		cdn.setActive(true);
		cdn.setParent(region);
		// The trackers are added "tracker-b" first, yet the children print as "Tracker-A,
		// tracker-b" in name order ignoring case.
		for (String name : new String[] { "tracker-b", "Tracker-A" }) {
			TrackingSite tracker = new TrackingSite();
			tracker.setName(name);
			cdn.addChild(tracker);
		}
		cdn.setFileLookupKeys(Arrays.asList("movie", "poster"));
		// Adds straight into the held set the getter returns. The resource has a null id, so its
		// status is matched by the group name "encoders".
		cdn.getMonitoredResources().add(new AssociatedResource("encoders", null, AssociatedResourceType.MONITORED));
		// reduce gives an Optional that is empty with no children, and get would then throw
		// NoSuchElementException. Two trackers were added, so it holds a value.
		System.out.println("site " + cdn.getName() + " (" + cdn.getType() + ") under " + cdn.getParent().getName()
				+ ", children " + cdn.getSiteChildren().stream().map(s -> s.getName()).reduce((a, b) -> a + ", " + b).get()
				+ ", file lookup keys " + cdn.getFileLookupKeys());

		// The cached copy starts offline until status updates arrive for its monitored resources.
		SiteCachable cached = new SiteCachable(cdn);
		List<MonitoredResource> monitored = new ArrayList<>();
		for (AssociatedResource resource : cdn.getMonitoredResources()) {
			monitored.add(new MonitoredResource(resource));
		}
		cached.setMonitoredResources(monitored);
		ResourceStatus encoder = new ResourceStatus();
		encoder.setId(7L);
		encoder.getGroupNames().add("encoders");
		// The same status object is reused with its status changed. Encoder 7 sits in group
		// encoders, so the site prints ONLINE and then OFFLINE.
		for (String status : new String[] { "ONLINE", "OFFLINE" }) {
			encoder.setStatus(status);
			cached.updateResourcesStatus(encoder);
			System.out.println("encoder 7 " + status + ": site " + cached.getOperationStatus());
		}

		Title title = new Title();
		title.setId(42L);
		title.setVersion("1");
		DistributionSiteTitle siteTitle = new DistributionSiteTitle(cdn, title, DistributionStatus.IN_PROGRESS);
		// The failure info is recorded before FAILED so the first print shows DISTRIBUTION_FAILED
		// and "upload refused". The later DISTRIBUTED status clears them to NONE and null.
		siteTitle.updateDistributionFailureInfo(
				new DistributionFailureInfo(DistributionStatusDetail.DISTRIBUTION_FAILED, "upload refused"));
		siteTitle.setStatus(DistributionStatus.FAILED);
		print(siteTitle);
		siteTitle.setStatus(DistributionStatus.DISTRIBUTED);
		print(siteTitle);

		// The XML holds the site's identity, active flag and type but not its parent, trackers or
		// lookup keys.
		Marshaller marshaller = JAXBContext.newInstance(DistributionSite.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		StringWriter xml = new StringWriter();
		marshaller.marshal(cdn, xml);
		System.out.println(xml);
	}

	private static void print(DistributionSiteTitle siteTitle) {
		// The detail is held as an ordinal, so values() indexed by it gives the enum back. Ordinal
		// 2 maps to DISTRIBUTION_FAILED.
		System.out.println("title " + siteTitle + ": detail "
				+ DistributionStatusDetail.values()[siteTitle.getStatusDetail()] + ", reason " + siteTitle.getFailureReason());
	}
}
