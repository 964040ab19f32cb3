package connection

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Watches the default network. connectionState follows it while observed (MainActivity observes it
 * from onStart to onDestroy); observer copies each change into connectionFlow, which the playback
 * view models read for the Wi-Fi-only rule.
 */
class ConnectionReceiver(application: Application) {

    /**
     * isConnected: the default network is Wi-Fi.
     */
    data class Connection(val isConnected: Boolean)

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val connectionFlow = MutableLiveData(currentConnection())

    val observer = Observer<Connection> { connectionFlow.value = it }

    val connectionState: MutableLiveData<Connection> = object : MutableLiveData<Connection>(currentConnection()) {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(currentConnection())

            override fun onLost(network: Network) = postValue(currentConnection())

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
                postValue(currentConnection())
        }

        override fun onActive() {
            value = currentConnection()
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    private fun currentConnection(): Connection {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return Connection(capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
    }
}
