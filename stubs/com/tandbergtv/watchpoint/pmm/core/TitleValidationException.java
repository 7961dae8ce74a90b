// Stand-in for the title management part's checked validation exception; only named in signatures.
package com.tandbergtv.watchpoint.pmm.core;

public class TitleValidationException extends Exception {

	private static final long serialVersionUID = 1L;
}
