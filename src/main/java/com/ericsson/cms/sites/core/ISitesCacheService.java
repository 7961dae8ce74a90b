/*
 * Declares a site cache contract: callers write entries with update and remove them with delete,
 * then read sites by integer id or by name, grouped by SiteType, or as distribution-site id maps.
 */
package com.ericsson.cms.sites.core;

import com.ericsson.cms.sites.core.entities.Site;
import com.ericsson.cms.sites.core.entities.SiteCachable;
import com.ericsson.cms.sites.core.entities.SiteType;
import com.tandbergtv.watchpoint.pmm.entities.ResourceStatus;

import java.util.List;
import java.util.Map;

public interface ISitesCacheService {

	public void update(Site site);

	/**
	 * Takes the cached SiteCachable form, whereas update takes the full Site entity.
	 */
	public void delete(SiteCachable site);

	public SiteCachable getSite(Integer id);

	public SiteCachable getSite(String name);

	public List<SiteCachable> getSitesByType(SiteType type);

	public Map<String, Integer> getDistSiteIdAndNameIndexMap();

	public Map<SiteType, List<SiteCachable>> getAllSiteTypeMap();

	public List<Integer> getAllDistributionSiteIds();
	
	public void updateResourceStatus(ResourceStatus resourceStatus);
}
