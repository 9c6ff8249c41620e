package com.sap.sxe.sys.exc;

/**
 * This is the base type for SAP NetWeaver NW Java exception types. It uses the same
 * concept of ABAP Exception Types: Errors, Warnings, Information, Abend and Success.
 */
public final class ExceptionType {
	private final String _type;
	private final String _description;

	/**
	 * Create a ExceptionType with description only. Will be
	 * ERROR.
	 *
	 * @param description
	 *            a description
	 */
	public ExceptionType(String description) {
		_description = description;
		_type = ExceptionTypes.ERROR_TYPE;
	}

	/**
	 * Create a ExceptionType with type and description.
	 *
	 * @param type
	 *            ExceptionType
	 * @param description
	 *            description
	 */
	public ExceptionType(String type, String description)
			throws SXEIllegalArgumentException {
		// Only the five letters A, E, I, S and W are accepted; DEBUG_TYPE is rejected here. A null
		// type throws NullPointerException before the check.
		if ( type.equals(ExceptionTypes.ABEND_TYPE) ||
			 type.equals(ExceptionTypes.ERROR_TYPE) ||
			 type.equals(ExceptionTypes.INFORMATION_TYPE) ||
		     type.equals(ExceptionTypes.SUCCESS_TYPE) ||
		     type.equals(ExceptionTypes.WARNING_TYPE) ) {
			_description = description;
			_type = type;
        } else {
			// Building this exception logs it, and the log call receives ExceptionTypes.ERROR, so
			// the constants class must be initialized by then.
			throw new SXEIllegalArgumentException(
					ExceptionTypes.ERROR,
					"Message type must be '"+ExceptionTypes.ABEND_TYPE+"', '"+ExceptionTypes.ERROR_TYPE+"', '"+ExceptionTypes.INFORMATION_TYPE+"', '"+ExceptionTypes.SUCCESS_TYPE+"' or '"+ExceptionTypes.WARNING_TYPE+"', not >"+type+"<!");
		}
	}

	/**
	 * Returns the description
	 *
	 * @return description
	 */
	public final String getDescription() {
		return _description;
	}

	/**
	 * @return type
	 */
	public final String getType() {
		return _type;
	}
	
	/**
	 * Equality compares only the type letter; two instances with different descriptions but the
	 * same letter are equal. hashCode is not overridden to match.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o instanceof ExceptionType) {
			final ExceptionType other = (ExceptionType) o;
			return other.getType().equals(this.getType());
		} else
			return false;
	}
}
