/*
 * Presents a map from keys to lists of values as a flat String-to-String map with one entry per
 * key-value pair, and rebuilds the entries each time they are read.
 */
package data.remote

import java.util.AbstractMap.SimpleEntry

class MultiValueStringMap(
    valuesByKey: LinkedHashMap<String, List<String>>,
) : AbstractMap<String, String>() {
    val valuesByKey: Map<String, List<String>> = valuesByKey

    override val entries: Set<Map.Entry<String, String>>
        get() {
            // A key with an empty list gives no entry, and repeated identical pairs under one key
            // merge into a single entry in the resulting set.
            return valuesByKey.flatMap { (key, values) ->
                values.map {
                    SimpleEntry(key, it)
                }
            }.toSet()
        }
}
