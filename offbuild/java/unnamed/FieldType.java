/*
 * Lists field value kinds, each carrying the default value for that kind. ENUM and MESSAGE have no
 * default and hold null.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType {
	
	INT(Integer.valueOf(0)),
	LONG((Serializable)Long.valueOf(0L)),
	FLOAT((Serializable)Float.valueOf(0.0F)),
	DOUBLE((Serializable)Double.valueOf(0.0)),
	BOOLEAN((Serializable)Boolean.FALSE),
	STRING(""),
	BYTE_STRING((Serializable)ImmutableBytes.EMPTY),
	ENUM(null),
	MESSAGE(null);

	public final Object defaultValue;

    private FieldType(Serializable defaultValue) {
		this.defaultValue = defaultValue;
	}
}
