/*
 * Fails every call with an EncodingException naming the value's canonical class name, for example
 * java.lang.Thread, and writes no output.
 */
package json;

import com.google.firebase.encoders.EncodingException;

public final class UnsupportedTypeEncoder implements ya.c_2 {
    @Override
    public final void a(Object obj, Object objectEncoderContext) {
        ya.d_2 context = (ya.d_2) objectEncoderContext;
        throw new EncodingException("Couldn't find encoder for type "
                + obj.getClass().getCanonicalName());
    }
}
