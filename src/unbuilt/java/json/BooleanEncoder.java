/*
 * Casts the value to Boolean and passes it to the context's c method, which JsonValueWriter writes
 * as JSON true or false.
 */
package json;

import java.io.IOException;

public final class BooleanEncoder implements ya.e_2 {
    @Override
    public final void a(Object obj, Object objectEncoderContext) throws IOException {
        Boolean bool = (Boolean) obj;
        ya.f_2 context = (ya.f_2) objectEncoderContext;
        context.c(bool);
    }
}
