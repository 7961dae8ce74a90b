package com.ericsson.cms.sites.core;

import com.ericsson.cms.sites.core.entities.CISNotificationData;
import com.ericsson.cms.sites.core.entities.CISNotificationType;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.ejb.Local;

/**
 * Exposes methods for persistence of CIS notification data.
 */

@Local
public interface ICISPersistenceManager {

	/**
	 * Persists the given CISNotificationData object. If an entity with same (siteId, entityType, entityExternalId)
	 * triad exists then the existing entity with is updated. Otherwise a new entity created.
	 * 
	 * @param notData CISNotificationData entity to be persisted
	 * @return persisted entity.
	 * @throws CISPersistenceException
	 * @throws UnsupportedEncodingException
	 * 
	 * @throws NullPointerException
	 *             if common validation error occurs.
	 */
	CISNotificationData save(CISNotificationData notData) throws CISPersistenceException, UnsupportedEncodingException;

	/**
	 * Gets CISNotificationData entity with given id.
	 * 
	 * @param id of entity.
	 * @return entity.
	 * @throws CISPersistenceException
	 */
	CISNotificationData getById(Integer id) throws CISPersistenceException;
	

	/**
	 * Gets all entities with given site id.
	 * 
	 * @param siteId site id.
	 * @return entities.
	 * @throws CISPersistenceException
	 */
	List<CISNotificationData> get(Integer siteId) throws CISPersistenceException;

	/**
	 * Gets all entities with the given site id, entityType.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @return entities.
	 * @throws CISPersistenceException
	 */
	List<CISNotificationData> get(Integer siteId, String entityType) throws CISPersistenceException;

	/**
	 * Gets all entities with the given site id, entityType, entityExtrenalId.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @param entityExternalId external id.
	 * @return entities.
	 * @throws CISPersistenceException
	 */
	List<CISNotificationData> get(Integer siteId, String entityType, String entityExternalId) throws CISPersistenceException;
	
	/**
	 * Gets all entities with the given site id, entityType, entityExrenalId, notificationType.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @param entityExternalId external id.
	 * @param notificationType notification type.
	 * @return entities.
	 * @throws CISPersistenceException
	 */
	List<CISNotificationData> get(Integer siteId, String entityType, String entityExternalId,
			CISNotificationType notificationType) throws CISPersistenceException;
	
	/**
	 * Deletes data entity with given id.
	 * 
	 * @param id id of entity to be deleted.
	 * @return 1 if succeeded, otherwise 0.
	 * @throws CISPersistenceException
	 */
	int delete(Integer id) throws CISPersistenceException;

	/**
	 * Deletes all entities with given entityType, entityExternalId.
	 * 
	 * @param entityType entity type.
	 * @param entityExternalId external id.
	 * @return number of deleted entities.
	 * @throws CISPersistenceException
	 */
	int delete(String entityType, String entityExternalId) throws CISPersistenceException;

	/**
	 * Deletes all entities with given site id and entityType.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @return number of deleted entities.
	 * @throws CISPersistenceException
	 */
	int delete(Integer siteId, String entityType) throws CISPersistenceException;

	/**
	 * Deletes all entities with given site id, entityType, entityExternalId.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @param entityExternalId external id.
	 * @return number of deleted entities.
	 * @throws CISPersistenceException
	 */
	int delete(Integer siteId, String entityType, String entityExternalId) throws CISPersistenceException;

	/**
	 * Deletes all entities with given site id, entityType, entityExternalId, notificationType.
	 * 
	 * @param siteId site id.
	 * @param entityType entity type.
	 * @param entityExternalId external id.
	 * @param notificationType notification type.
	 * @return number of deleted entities.
	 * @throws CISPersistenceException
	 */
	int delete(Integer siteId, String entityType, String entityExternalId,
			CISNotificationType notificationType)
			throws CISPersistenceException;
}
