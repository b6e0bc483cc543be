/*
 * Sink for named fields, with one general method and three typed ones; each returns a context for
 * chaining and may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
	ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

	ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

	ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

	ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;
}
