/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
package random

import java.util.concurrent.ThreadLocalRandom
import rng.RandomSource

class ThreadLocalRandomSource : RandomSource() {

    override fun nextInt(bound: Int): Int = ThreadLocalRandom.current().nextInt(0, bound)

    override fun getRandom(): java.util.Random {
        val t = ThreadLocalRandom.current();return t!!
    }

}
