/*
 * Supplies the calling thread's ThreadLocalRandom as this RandomSource's random generator.
 */
package random2

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomSource() {

    override fun getRandom(): Random = ThreadLocalRandom.current()

}
