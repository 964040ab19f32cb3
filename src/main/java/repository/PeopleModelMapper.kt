package repository

import app.domain.Image2
import app.domain.People2
import pl.zalsavan.stream.data.model.People

/**
 * The domain form of people from the content API, in the same order.
 */
internal fun List<People>.toPeopleModels(): List<People2> = map { person ->
    People2(
        id = person.id,
        name = person.name,
        type = person.type,
        description = person.description,
        image = person.image?.let {
            Image2(it.type, it.title, it.origin, it.url, it.width, it.height, it.description)
        },
    )
}
