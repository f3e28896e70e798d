// Stand-in for the components library's registrar interface.
package com.google.firebase.components;

import java.util.List;

/** Lists the components that a library registers. */
public interface ComponentRegistrar {
	List getComponents();
}
