/*
 * Value type that pairs a field name with a map of properties keyed by class. Equality and the
 * hash code use both parts, so two descriptors with the same name but different properties are not
 * equal.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
	public final String name;
	public final Map<Class<?>, Object> properties;

	public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
		this.name = name;
		this.properties = properties;
	}

	/**
	 * Gives an empty property map, equal to any other descriptor with this name and no properties.
	 */
	public static FieldDescriptor of(final String name) {
		return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FieldDescriptor)) {
			return false;
		}
		FieldDescriptor that = (FieldDescriptor)o;
		return this.name.equals(that.name) && this.properties.equals(that.properties);
	}

	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + properties.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Prints only the property values, without their class keys.
		return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
	}
}
