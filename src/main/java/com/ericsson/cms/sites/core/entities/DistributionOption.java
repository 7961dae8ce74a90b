/*
 * Distribution options a site can hold, bound to XML as enum names.
 */
package com.ericsson.cms.sites.core.entities;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum DistributionOption {
	AUTOMATIC,
	TIMED,
	MANUAL
}
