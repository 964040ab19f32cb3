/*
 * Subclasses n_2, holding a stream repository, with no members of its own.
 */
package account

import androidx.datastore.preferences.protobuf.n_2
import repository.StreamRepository

class GetStatusInteractor(val repository: StreamRepository) : n_2()
