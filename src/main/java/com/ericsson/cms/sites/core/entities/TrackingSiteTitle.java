/*
 * An empty class with no state or behaviour of its own.
 */
package com.ericsson.cms.sites.core.entities;

public class TrackingSiteTitle {
}
