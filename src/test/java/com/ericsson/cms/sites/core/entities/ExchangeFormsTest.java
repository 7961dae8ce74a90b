/*
 * Builds a fully populated DistributionSite and checks three exchange forms. JAXB XML leaves out
 * the parent, children, timer job, configuration parameters and lookup keys but keeps identity,
 * active flag and option. JSON omits the listed properties. Java serialization drops the timer job
 * but keeps the lookup keys and a SiteCachable's status.
 */
package com.ericsson.cms.sites.core.entities;

import static org.junit.Assert.*;

import com.ericsson.cms.scheduler.entities.Job;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class ExchangeFormsTest {

	/**
	 * Each call builds a new site equal to the last, because equality rests on id, name and
	 * external id. The parent and child are given names only.
	 */
	private static DistributionSite site() {
		DistributionSite site = new DistributionSite();
		site.setId(1);
		site.setName("Dist");
		site.setExternalId("ext-1");
		site.setActive(true);
		site.setDistributionOption(DistributionOption.TIMED);
		LogicalSite parent = new LogicalSite();
		parent.setName("Logical");
		site.setParent(parent);
		TrackingSite child = new TrackingSite();
		child.setName("Tracking");
		site.addChild(child);
		site.setTimerJob(new Job());
		site.setDistConfParams(Collections.singletonMap("host", "cdn"));
		site.setFileLookupKeys(Arrays.asList("movie"));
		return site;
	}

	private static String xml(Object entity) throws Exception {
		StringWriter out = new StringWriter();
		// A context is created for the runtime class on every call, so the same helper serves both
		// entity types.
		JAXBContext.newInstance(entity.getClass()).createMarshaller().marshal(entity, out);
		return out.toString();
	}

	private static Object fromXml(Class<?> type, String xml) throws Exception {
		return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new StringReader(xml));
	}

	@SuppressWarnings("unchecked")
	private static <T> T throughSerialization(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}

	@Test
	public void distributionSiteXmlLeavesOutTransientParts() throws Exception {
		String xml = xml(site());
		assertTrue(xml, xml.contains("<distributionSite>"));
		assertTrue(xml, xml.contains("<type>DISTRIBUTION</type>"));
		// Each word occurs only in the left-out parts, so finding it anywhere in the XML means
		// that part leaked.
		for (String left : new String[] { "Logical", "Tracking", "timerJob", "distConfParams", "cdn", "movie" }) {
			assertFalse(left + " in " + xml, xml.contains(left));
		}
		DistributionSite back = (DistributionSite) fromXml(DistributionSite.class, xml);
		// A freshly built site equals the unmarshalled one because id, name and external id come
		// through.
		assertEquals(site(), back);
		assertTrue(back.isActive());
		assertEquals(DistributionOption.TIMED, back.getDistributionOption());
		// The parent is not restored from XML.
		assertNull(back.getParent());
	}

	@Test
	public void associatedResourceXmlRoundTrip() throws Exception {
		AssociatedResource resource = new AssociatedResource("encoders", 5L, AssociatedResourceType.MONITORED);
		resource.setDistributionSite(site());
		String xml = xml(resource);
		assertTrue(xml, xml.contains("<associatedResource>"));
		assertEquals(resource, fromXml(AssociatedResource.class, xml));
	}

	@Test
	public void jsonLeavesOutIgnoredProperties() throws Exception {
		String json = new ObjectMapper().writeValueAsString(site());
		assertTrue(json, json.contains("\"name\":\"Dist\""));
		assertTrue(json, json.contains("\"distributionOption\":\"TIMED\""));
		// Names are matched with their quotes, so "type" is caught as a property name only. It is
		// absent from JSON although the XML above writes a type element.
		for (String left : new String[] { "type", "children", "parent", "timerJob", "distConfParams", "fileLookupKeys", "monitoredResources" }) {
			assertFalse(left + " in " + json, json.contains("\"" + left + "\""));
		}
	}

	@Test
	public void javaSerializationDropsTimerJobAndKeepsCachedStatus() throws Exception {
		DistributionSite back = throughSerialization(site());
		// The round-tripped site still equals a fresh one and keeps its lookup keys, but the timer
		// job comes back null.
		assertEquals(site(), back);
		assertNull(back.getTimerJob());
		assertEquals(Arrays.asList("movie"), back.getFileLookupKeys());

		// Status id 5 matches the packagers resource with id 5, turning the site ONLINE. Both that
		// status and the per-id status map survive serialization.
		SiteCachable cachable = new SiteCachable(site());
		cachable.setMonitoredResources(Collections.singletonList(new MonitoredResource(new AssociatedResource("packagers", 5L))));
		ResourceStatus online = new ResourceStatus();
		online.setId(5L);
		online.setStatus("ONLINE");
		cachable.updateResourcesStatus(online);
		SiteCachable cachedBack = throughSerialization(cachable);
		assertEquals(OperationStatus.ONLINE, cachedBack.getOperationStatus());
		assertEquals("ONLINE", cachedBack.getMonitoredResources().get(0).getResourceStatuses().get(5L).getStatus());
	}
}
