package app.favorites.usecase

import androidx.datastore.preferences.protobuf.n_2
import app.coroutines.AppDispatchers
import app.favorites.data.FavoriteRepository
import app.stream.UseCase
import com.google.android.gms.internal.cast.i0_2

class FavoritesFlowAction(private val repository: FavoriteRepository) : n_2() {

    /**
     * Takes no parameters; passes the repository's favorites together with the background
     * dispatcher.
     */
    override fun d(params: UseCase.NoParams) =
        i0_2.y(repository.getFavorites(), AppDispatchers.background)
}
