// Stand-in for the workflow part's resource status values, matched by MonitoredResource.
package com.tandbergtv.workflow.message;

public enum ResourceStatusEnum {
	ONLINE,
	OFFLINE,
	ERROR
}
