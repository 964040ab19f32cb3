package tabs

import data.remote.MultiValueStringMap

/**
 * The tab's parameters as a query map for Retrofit: a key given several times (types[]=1,
 * types[]=2) keeps every value, in order.
 */
fun UrlTabParams.toQueryMap(): MultiValueStringMap {
    val valuesByKey = LinkedHashMap<String, List<String>>()
    urlQueryParams.forEach { param ->
        valuesByKey[param.key] = valuesByKey[param.key].orEmpty() + param.value
    }
    return MultiValueStringMap(valuesByKey)
}
