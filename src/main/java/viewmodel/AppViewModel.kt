package viewmodel

typealias AppViewModel = connection.ConnectionReceiver
