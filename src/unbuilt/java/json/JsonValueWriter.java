/*
 * Writes Java values as JSON through one android.util.JsonWriter and serves as the context that
 * encoders receive, both for named fields and for bare values. encodeValue chooses the output by
 * runtime type, in this order: null, numbers, arrays, collections, maps, registered object
 * encoders, registered value encoders, enums, and finally the fallback encoder. encodeField writes
 * a key and then delegates to encodeValue. Encoders are handed this writer, and their callbacks
 * re-enter these methods, so nested objects stream straight into the same JsonWriter.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ya.d_2, ya.f_2 {
    public final boolean active = true;
    /**
     * When true, encodeField drops a null field entirely, writing neither its key nor a null
     * value.
     */
    public final boolean ignoreNullValues;
    /**
     * Looked up by the value's exact class, so a subclass does not match an encoder registered for
     * its parent.
     */
    public final Map<Class<?>, ya.c_2<?>> objectEncoders;
    public final Map<Class<?>, ya.e_2<?>> valueEncoders;
    public final JsonWriter writer;
    /**
     * Tried last, after the enum check; the constructor takes an UnsupportedTypeEncoder, which
     * throws EncodingException naming the class.
     */
    public final ya.c_2<Object> fallbackEncoder;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders,
                           UnsupportedTypeEncoder unsupportedTypeEncoder, boolean ignoreNullValues) {
        // All output goes through this one JsonWriter; nothing here flushes or closes the caller's
        // Writer.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = unsupportedTypeEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ya.d_2 a(ya.b_2 fieldDescriptor, Object obj) throws
            IOException {
        // The descriptor's string becomes the key, and null handling follows ignoreNullValues
        // through encodeField.
        String str = fieldDescriptor.a;
        encodeField(obj, str);
        return this;
    }

    @Override
    public final ya.f_2 b(String str) throws IOException {
        checkActive();
        writer.value(str);
        return this;
    }

    @Override
    public final ya.f_2 c(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * d, e and f write a key and then a primitive value directly; a primitive cannot be null, so
     * ignoreNullValues does not apply.
     */
    @Override
    public final ya.d_2 d(ya.b_2 fieldDescriptor, int value)
            throws IOException {
        String str = fieldDescriptor.a;
        checkActive();
        writer.name(str);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ya.d_2 e(ya.b_2 fieldDescriptor, long value)
            throws IOException {
        String str = fieldDescriptor.a;
        checkActive();
        writer.name(str);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ya.d_2 f(ya.b_2 fieldDescriptor, boolean value)
            throws IOException {
        String str = fieldDescriptor.a;
        checkActive();
        writer.name(str);
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * Order of the branches matters: Number, arrays, Collection and Map are tested before the
     * registries, so an encoder registered for, say, Integer or ArrayList is never reached.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // Null becomes JSON null here whatever ignoreNullValues says, because only encodeField
        // checks that flag; Object[]{"a", null} gives ["a",null].
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            // A byte[] becomes one Base64 string rather than an array; flag 2 is Base64.NO_WRAP,
            // so no line breaks appear, and {1,2,3} gives "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkActive();
                String encodeToString = Base64.encodeToString(bytes, 2);
                jsonWriter.value(encodeToString);
                return this;
            }
            jsonWriter.beginArray();
            // Primitive arrays are written element by element, so int[]{1,2} gives [1,2].
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof long[]) {
                for (long value : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(value);
                }
            } else if (obj instanceof double[]) {
                for (double value : (double[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean value : (boolean[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof Number[]) {
                // Number[] and other object arrays recurse through encodeValue, so null elements
                // become null and nested arrays nest.
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            // Any Collection, including a Set, becomes a JSON array in its iteration order.
            jsonWriter.beginArray();
            for (Object item : (Collection) obj) {
                encodeValue(item);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Map entries go through encodeField, so ignoreNullValues applies: {a=1, b=null} gives
            // {"a":1} when the flag is set and {"a":1,"b":null} otherwise.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently " +
                            "supported in maps, got %s of type %s instead.",
                            new Object[]{key, key.getClass()}), e);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            Class<?> type = obj.getClass();
            ya.a_2 objectEncoder = this.objectEncoders.get(type);
            // The object encoder's output is wrapped in beginObject and endObject, and it receives
            // this writer, so any fields it adds land inside that object.
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
            Class<?> valueType = obj.getClass();
            ya.a_2 valueEncoder = this.valueEncoders.get(valueType);
            // A value encoder writes a bare value with no enclosing object; StringEncoder, for
            // instance, calls b, which writes a JSON string.
            if (valueEncoder != null) {
                valueEncoder.a(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkActive();
                writer.value(name);
                return this;
            } else {
                // An unknown type reaches the fallback inside an object that has been opened; with
                // UnsupportedTypeEncoder the exception is thrown before endObject runs.
                jsonWriter.beginObject();
                fallbackEncoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // With the flag set, a null value skips the name call as well, so the key is missing
        // rather than null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                checkActive();
                jsonWriter.name(str);
                encodeValue(obj);
            }
            return this;
        }
        checkActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    /**
     * Returns when active holds and otherwise throws IllegalStateException, which is unchecked and
     * so gets past the IOException signature.
     */
    public final void checkActive() throws IOException {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. " +
                "Cannot use this context anymore.");
    }
}
