// Stand-in for the title entity of the title management part of the larger system: only the
// id and version that DistributionSiteTitle reads.
package com.tandbergtv.watchpoint.pmm.entities;

import java.io.Serializable;

public class Title implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String version;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
