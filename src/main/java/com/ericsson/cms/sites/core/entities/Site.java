/*
 * Holds the identity and active flag that every kind of site shares. Subclasses supply getType,
 * and may override the child and parent views, which are empty sets here. The active flag and the
 * type play no part in equality. Under this equals, sites of two different subclasses with the
 * same three values compare equal unless a subclass overrides it.
 */
package com.ericsson.cms.sites.core.entities;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * The base of every site. Equality and hash come from id, name and external id.
 */
public abstract class Site implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null before the site is stored. Two null ids count as equal in equals.
	 */
	private Integer id;

	private String name;

	private String externalId;

	private boolean active;

	public Site() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public abstract SiteType getType();

	/**
	 * Collections.emptySet is unmodifiable, so adding to this result throws
	 * UnsupportedOperationException.
	 */
	public Set<Site> getSiteChildren() {
		return Collections.emptySet();
	}

	public Set<Site> getSiteParents() {
		return Collections.emptySet();
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts null parts. The hash changes when id, name or external id is set,
		// so a site must not be mutated while it sits in a hash-based set.
		return Objects.hash(id, name, externalId);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Site))
			return false;
		Site other = (Site) obj;
		return Objects.equals(id, other.id) && Objects.equals(name, other.name)
				&& Objects.equals(externalId, other.externalId);
	}
}
