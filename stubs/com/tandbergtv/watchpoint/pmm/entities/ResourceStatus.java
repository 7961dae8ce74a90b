// Stand-in for the resource status entity of the resource monitoring part of the larger system:
// a resource's id, its status string and the names of the groups it belongs to.
package com.tandbergtv.watchpoint.pmm.entities;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ResourceStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String status;

	private Set<String> groupNames = new HashSet<>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set<String> getGroupNames() {
		return groupNames;
	}
}
