package com.ericsson.cms.sites.core;

import com.ericsson.cms.scheduler.entities.Job;
import com.ericsson.cms.sites.core.entities.DistributionFailureInfo;
import com.ericsson.cms.sites.core.entities.DistributionSite;
import com.ericsson.cms.sites.core.entities.DistributionSiteTitle;
import com.ericsson.cms.sites.core.entities.DistributionStatus;
import com.ericsson.cms.sites.core.entities.DistributionStatusDetail;
import com.ericsson.cms.sites.core.entities.LogicalSite;
import com.ericsson.cms.sites.core.entities.Site;
import com.ericsson.cms.sites.core.entities.SitePartner;
import com.ericsson.cms.sites.core.entities.SiteType;
import com.ericsson.cms.sites.core.entities.TargetResult;
import com.ericsson.cms.sites.core.entities.TrackingSite;
import com.ericsson.cms.sites.core.entities.TrackingSiteTitle;
import com.ericsson.cms.sites.core.entities.TrackingStatus;
import com.ericsson.cms.sites.distribution.TemplateInfo;
import com.tandbergtv.watchpoint.pmm.core.TitleValidationException;
import com.tandbergtv.watchpoint.pmm.entities.ITitleActionSource;
import com.tandbergtv.watchpoint.pmm.entities.Title;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Local;

/**
 * Local EJB business interface, so only callers in the same application can use it. Arguments and
 * results are passed by reference, not serialized, so a caller's later changes to a passed entity
 * or list are visible to the bean.
 */
@Local
public interface ISiteManager {
    // site query
    Site getSite(int siteId);

    Site getSiteByName(String siteName);

    /**
     * A list comes back because several sites may share one external id. The uniqueness check
     * below, isExternalSiteIdAlreadyUsed, also takes a SiteType.
     */
    List<Site> getSitesByExternalId(String externalId);

    List<Site> getAllSites();

    List<Site> getTopLevelSites();

    List<DistributionSite> getAllDistributionSites();

    List<DistributionSite> getActiveDistributionSites();

    /**
     * The boxed parameter lets callers pass null. The no-argument getAllTrackingSites further down
     * is a separate overload.
     */
    List<TrackingSite> getAllTrackingSites(Integer siteId);

    List<TrackingSite> getShareableTrackingSites(int distSiteId);

    List<LogicalSite> getAllLogicalSites();
    
    List<Title> getSiteCopies(long titleId);
    
    List<Long> getSiteCopyIds(long titleId);

    DistributionSite getAssociatedDistributionSite(long titleId);

    DistributionSiteTitle getDistributionSiteTitleById(long siteTitleId);

    DistributionSiteTitle getDistributionSiteTitle(long titleId);

    List<DistributionSiteTitle> getDistributionSiteTitles(long titleId);
    
    List<DistributionSiteTitle> getDistributionSiteTitles(int siteId, List<Long> siteTitleIds);

    List<DistributionSiteTitle> getDistributionSiteTitlesByStatus(DistributionStatus status);

    List<DistributionSiteTitle> getDistributionSiteTitlesBySiteAndStatus(int siteId, DistributionStatus status);
    
    List<Long> getDistributionSiteTitleIdsBySiteAndStatus(int siteId, DistributionStatus status);

    List<TrackingSiteTitle> getTrackingSiteTitlesByStatus(TrackingStatus status);

    List<DistributionSiteTitle> getDistributionSiteTitlesOfLogicalSite(int siteId, List<Long> sortedTrackingSiteTitleIds);

    List<TrackingSiteTitle> getTrackingSiteTitles(long titleId);

    TrackingSiteTitle getTrackingSiteTitle(long titleId, int siteId);

    // site creation
    LogicalSite createLogicalSite(LogicalSite logicalSite);

    LogicalSite createLogicalSite(LogicalSite logicalSite, SitePartner sitePartner);

    DistributionSite createDistributionSite(DistributionSite distSite, Integer parentSiteId);

    DistributionSite createDistributionSite(DistributionSite distSite, Integer parentSiteId, SitePartner sitePartner);

    TrackingSite createTrackingSite(TrackingSite trackSite, Integer distSiteId);

    /**
     * This takes the set of ids first and the logical site id last, while associateLogicalSite
     * takes the single id first. The Set parameter type stops a swapped call from compiling.
     */
    void associateTrackingSites(Set<Integer> trackingSiteIds, int logicalSiteId);

    void associateLogicalSite(int distSiteId, Set<Integer> logicalSiteIds);

    void dissociateTrackingSite(int logicalSiteId, int trackingSiteId);

    // site management
    Site save(Site site);

    /**
     * The overload with a partner returns the SitePartner, not the Site.
     */
    SitePartner save(Site site, SitePartner partner);

    Site updateSiteProperties(Site site);

    SitePartner updateSitePartnerProperties(Site site, SitePartner partner);

    void delete(int siteId);

    void activate(int siteId);
    
    void activateNoCascade(int siteId);

    void inactivate(int siteId);
    
    void inactivateNoCascade(int siteId);

    // distribution templates
    Set<TemplateInfo> getDistributionTemplatesInfo();

    Set<String> getDistributionTemplateNames();

    List<Long> getDependencySiteTitleIds(DistributionSiteTitle siteTitle);

    // distribution
    Set<Site> target(long titleId, List<Integer> siteIds);

    TargetResult targetWithRules(long titleId);

    void distribute(long titleId) throws TitleValidationException;
    
    void distribute(long titleId, boolean isCalledFromWorkflow) throws TitleValidationException;
    
    /**
     * A single long, or a long with a map, selects the per-title forms. An int site id followed by
     * a List selects the per-site batch. A lone null argument can only match the
     * DistributionSiteTitle overload, because it cannot bind to a primitive long.
     */
    void distributeImmediately(long titleId);
    
    void distributeImmediately(long titleId, Map<String, String> siteNameAndExtIdMap);

    void distributeImmediately(int siteId, List<Long> titleIds);

    void distributeReadyTitlesImmediately(int siteId);
    
    void updateDistributionStatusInProgress(long titleId);
    
    void updateDistributionStatusFailed(long siteTitleId, DistributionStatusDetail detail);

    /**
     * The int overload picks the site by internal id. The String overload picks it by external
     * site id.
     */
    void updateTrackingStatus(int siteId, long titleId, TrackingStatus status);

    void updateTrackingStatus(String externalSiteId, long titleId, TrackingStatus status);

    void updateTitlesStatusFromInProgressToFailed(
            List<DistributionSiteTitle> inProgressTitles);

    List<DistributionSiteTitle> getDistributionSiteTitlesByMasterTitleId(
            long masterTitleId);

    int getMasterTitleCountOfLogicalSite(int siteId, List<Long> sortedTrackingSiteTitleIds);

    int getMasterTitleCountOfDistributionSite(int siteId, List<Long> sortedTrackingSiteTitleIds);

    List<Long> getMasterTitleIdsOfLogicalSite(int siteId, int offset, int limit,
            boolean isAscending, List<Long> sortedTrackingSiteTitleIds);

    List<Long> getMasterTitleIdsOfDistributionSite(int siteId, int offset, int limit,
            boolean isAscending, List<Long> sortedTrackingSiteTitleIds);

    /**
     * Each inner list is an untyped row, so callers must cast the values by position. The range
     * bounds here are long, while the paging arguments above are int.
     */
    List<List<Object>> getAggDistStatusCountsOfLogicalSite(
            int siteId, boolean isAscending, long fromIdx, long toIdx,
            List<Long> sortedTrackingSiteTitleIds);

    List<List<Object>> getAggDistStatusCountsOfDistributionSite(
            int siteId, boolean isAscending, long fromIdx, long toIdx,
            List<Long> sortedTrackingSiteTitleIds);

    List<List<Object>> getAggTrackStatusCountsOfLogicalSite(int siteId,
            boolean isAscending, long fromIdx, long toIdx,
            List<Long> sortedTrackingSiteTitleIds);

    List<List<Object>> getAggTrackStatusCountsOfDistributionSite(int siteId,
            boolean isAscending, long fromIdx, long toIdx,
            List<Long> sortedTrackingSiteTitleIds);

    /**
     * Sites in error come back as Integer ids for distribution sites but as String values for
     * tracking sites.
     */
    Set<Integer> getActiveDistributionSitesInError(
            List<Long> filteredTrackingSiteTitleIds);

    Set<String> getActiveTrackingSitesInError(List<Long> filteredTrackingSiteTitleIds);

    /**
     * Interface methods are implicitly public, so the explicit modifier changes nothing.
     */
    public boolean isSiteNameAlreadyUsed(String siteName);
    
    public boolean isExternalSiteIdAlreadyUsed(String externalId, SiteType siteType);
    
    public Job getTimerJob(DistributionSite site);
	
	Integer getDistributionSiteId(Long siteTitleId);

    public void validateDistributionSiteforDistribution(Site site);

    public void validateTitleforDistribution(DistributionSiteTitle sTitle,
            long titleId, int siteId);

    public List<Long> getSiteTitleIds(long titleId, Set<String> formats);
    
    public List<Long> getSiteTitleIdsInDependencyOrder(long titleId);

    Map<Integer, Long> getDistributionSiteTitleIdsByMasterTitleIdForTrackingSite(long masterTitleId, String ingestSiteName);

    public List<TrackingSite> getAllTrackingSites();

    public boolean isDistributionOrDeploymentInError(long titleId);

    List<Long> getRecentDistributionActivity(int siteId, int offset,
            boolean isAscending, List<Long> sortedTrackingSiteTitleIds);
    
    public void restartTimerForWaitingForDependencyTitles();
    
    List<Integer> getDependsOnSites(Integer siteId);
    
    List<String> getSiteNamesBySiteIds(List<Integer> siteIds);
    
    public List<Site> getSitesByIds(List<Integer> siteIds);

    /**
     * Removes SiteTitle attempts for the given site title id.
     * @param siteTitleId
     */
    void removeSiteTitleAttempts(Long siteTitleId);
    
    /**
     * Executes the given action on all the distribution sites which were notified at the
     * time of Action failure and for which the title status has changed to Failed.
     * @param titleId
     * @param siteId
     * @param action
     */
    public void executeActionOnFailure(Long titleId, Long siteId, String action);
    
	/**
	 * Updates the status of the site title and notifies the state change in case
	 * the offer is linked to VMS.
	 * 
	 * @param siteTitleId site title id.
	 * @param newStatus distribution status to set on the site title.
	 * @param source action source initiating the transition.
	 */
	void updateDistributionStatus(long siteTitleId, DistributionStatus newStatus, ITitleActionSource source);
    
    /**
     * Distribute immediately the given distributionSiteTitle.
     * @param distributionSiteTitle
     */
    public void distributeImmediately(DistributionSiteTitle distributionSiteTitle);
    
    public void distributeImmediately(DistributionSiteTitle distributionSiteTitle, Map<String, String> siteNameAndExtIdMap);

    public Map<String, String> getDistSiteConfParams(int distSiteId);

    public void updateAggregatedDistributionStatus(DistributionSiteTitle siteTitle);

    public void updateAggregatedDistributionStatus(Long distributionSiteTitleId);

    /**
     * This overload and the next take the same two ids in opposite order. A call with two int
     * arguments, such as getDistributionSiteTitle(5, 7), fits both through widening and will not
     * compile. Pass a long for titleId so the call resolves.
     */
    public DistributionSiteTitle getDistributionSiteTitle(int siteId, long titleId);

    public DistributionSiteTitle getDistributionSiteTitle(long titleId, int siteId);
    
    public List<Long> getSiteTitleIdsForMasterTitleAndSiteIds(long masterTitleId, Set<Integer> siteIds);

    DistributionSite getDistributionSite(int distSiteId);
    
    /**
	 * Updates the status of the site title to FAILED and notifies the state change in case the offer is linked to VMS.
	 * 
	 * @param siteTitleId site title id.
	 * @param failureInfo failure info.
	 * @param source action source initiating the transition.
	 */
	void updateDistributionStatusFailed(long siteTitleId, DistributionFailureInfo failureInfo, ITitleActionSource source);
	
	/**
	 * Retrieves the active distribution site ids for the given title and status.
	 * 
	 * @param titleId title id.
	 * @param status  distribution status.
	 * @return list of active distribution site ids.
	 */
	List<Integer> getActiveSiteIdsByTitleAndStatus(long titleId, DistributionStatus status);
	
	/**
     * Creates, removes or updates site titles if the distribution site dependency changes.
     * Does this by comparing and evaluating old and new values of the distribution site.
     * 
     * @param oldDistributionSite old value of distribution site.
     * @param newDistributionSite new value of distribution site.
     */
    void handleDependsOnAndDistributionOptionChanges(DistributionSite oldDistributionSite, DistributionSite newDistributionSite);
    
    /**
     * Returns titles on sites enabled for partial distribution and in WAITING_FOR_DEPENDENCY or CANCELLED state.
     * 
     * @param siteTitles all site titles.
     * @return filtered site titles.
     */
    List<DistributionSiteTitle> getOfferTitlesOnSiteEnablePartialDistribution(List<DistributionSiteTitle> siteTitles);

	/**
	 * Release the distribution lock for the given site title and try to re-distribute if the dependencies are already resolved.
	 * 
	 * @param siteTitleId site title id.
	 */
	void toReleaseDistributionLockAndTryReDistribute(Long siteTitleId);
}
