/*
 * A checked exception that adds nothing beyond its serial version.
 */
package com.ericsson.cms.sites.core;

public class CISPersistenceException extends Exception {

	private static final long serialVersionUID = 1L;
}
