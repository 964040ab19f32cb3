package favourites

/** The favourites grid's item types: the same lambda as the list's. */
typealias GridItemTypeLambda = app.favourites.ItemTypeLambda
