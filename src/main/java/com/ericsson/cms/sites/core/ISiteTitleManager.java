package com.ericsson.cms.sites.core;

import com.ericsson.cms.sites.core.entities.DistributionStatus;
import com.tandbergtv.watchpoint.pmm.core.TitleValidationException;
import com.tandbergtv.watchpoint.pmm.entities.Title;

import java.util.Map;
import java.util.Set;

import javax.ejb.Local;

/**
 * Local EJB business interface, so the calls run in the same process and parameters are passed by
 * reference.
 */
@Local
public interface ISiteTitleManager {

    // site title creation
    Title createSiteCopy(long masterTitleId, int siteId) throws SiteManagementException;
    
    Title getMasterTitle(long siteTitleId);

    // deletion
    void deleteDistributionSiteTitles(int siteId);

    void deleteTrackingSiteTitle(long masterTitleId, int siteId);

    /**
     * The master title id is an int here but a long in deleteTrackingSiteTitle. Ids above
     * 2147483647 cannot be passed to this method without narrowing.
     */
    void deleteTrackingSiteTitles(int masterTitleId, int siteId);

    void deleteTitle(long siteTitleId);
    
    void deleteTitle(long siteTitleId, boolean isForced);

    /**
     * The result maps each Title to an Exception, so callers must check the entries rather than
     * rely only on a thrown exception.
     */
    Map<Title, Exception> purgeSiteTitles(long titleId);

    
    /**
     * The boxed site id lets callers pass null.
     */
    Long getTargetedTitlesCount(Set<Long>titleIds, Integer siteId);
    Map<Long, Long> getMasterTitleIdAndSiteTitleIdMap(Set<Long> ids,
            Integer siteId);
    Long getReferencedSiteTitleCountByStatus(Set<Long> titleIds,
            Integer siteId, Set<DistributionStatus> statuses);

    /**
	 * Notifies VMS for targeting of titles according to rules.
	 * 
	 * @param isTargetedEnabled if false, then rules will not be evaluated and distribution will be tried.
	 * @param masterTitleId master title id.
	 * @param siteId        site id.
	 * @throws TitleValidationException
	 */
    void notifyTargeted(boolean isTargetedEnabled, Long masterTitleId, Long siteId) throws TitleValidationException;
    
    /**
	 * Creates the target title offer command for the given title and site id.
	 * @param masterTitleId master title id.
	 * @param siteId        site id.
	 */
	void targetOffer(Long masterTitleId, int siteId);
	
	/**
	 * Notifies VMS for the target offer failure.
	 * @param titleId            title id.
	 * @param partitionId        partition id
	 * @param distributionSiteId distribution site id.
	 */
	void notifyTargetOfferFail(Long titleId, Long partitionId, Integer distributionSiteId);
	
	void checkTargetedOffer();
}
