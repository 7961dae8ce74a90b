/*
 * An empty class with no state or behaviour of its own.
 */
package com.ericsson.cms.sites.distribution;

public class TemplateInfo {
}
