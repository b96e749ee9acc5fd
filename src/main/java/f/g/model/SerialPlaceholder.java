/*
 * An empty Serializable class whose fixed serialVersionUID keeps its serialized form stable.
 */
package f.g.model;

import java.io.Serializable;

public class SerialPlaceholder implements Serializable {
	private static final long serialVersionUID = 1L;

}
