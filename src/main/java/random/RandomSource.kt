package random

import java.util.Random

/** A source of java.util.Random instances. */
abstract class RandomSource {
    abstract fun getRandom(): Random
}
