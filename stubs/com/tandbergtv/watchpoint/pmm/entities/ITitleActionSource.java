// Stand-in for the title management part's source of a title action; only named in signatures.
package com.tandbergtv.watchpoint.pmm.entities;

public interface ITitleActionSource {
}
