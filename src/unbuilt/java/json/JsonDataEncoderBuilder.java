/*
 * Keeps two registries keyed by class: object encoders, whose output JsonValueWriter wraps in a
 * JSON object, and value encoders, which write a bare value. The constructor seeds the value map
 * with string, boolean and date encoders. Registering through a moves a class into the object map,
 * so each class sits in at most one map.
 */
package json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements za.a_2<JsonDataEncoderBuilder> {
    public static final BooleanEncoder booleanEncoder;
    public static final UnsupportedTypeEncoder unsupportedEncoder;
    public static final StringEncoder stringEncoder;
    public static final DateEncoder dateEncoder;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final UnsupportedTypeEncoder fallbackEncoder = unsupportedEncoder;
    public boolean ignoreNullValues = false;

    static {
        unsupportedEncoder = new UnsupportedTypeEncoder();
        stringEncoder = new StringEncoder();
        booleanEncoder = new BooleanEncoder();
        dateEncoder = new DateEncoder();
    }

    public JsonDataEncoderBuilder() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Returns this so calls can be chained; a second call for the same class replaces the earlier
     * encoder.
     */
    public final za.a_2 a(Class type, ya.c_2 objectEncoder) {
        this.objectEncoders.put(type, objectEncoder);
        this.valueEncoders.remove(type);
        return this;
    }

    public static final class DateEncoder implements ya.e_2 {
        public static final SimpleDateFormat format;

        static {
            // The pattern quotes T and Z as literal text, and the UTC zone makes that Z accurate;
            // for example, epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z.
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void a(Object obj, Object objectEncoderContext) throws IOException {
            Date date = (Date) obj;
            ya.f_2 context = (ya.f_2) objectEncoderContext;
            context.b(format.format(date));
        }
    }
}
