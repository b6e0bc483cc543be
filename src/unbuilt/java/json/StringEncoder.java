/*
 * Casts the value to String and passes it to the context's b method, which JsonValueWriter writes
 * as a JSON string.
 */
package json;

import java.io.IOException;

public final class StringEncoder implements ya.e_2 {
    @Override
    public final void a(Object obj, Object objectEncoderContext) throws IOException {
        String str = (String) obj;
        ya.f_2 context = (ya.f_2) objectEncoderContext;
        context.b(str);
    }
}
