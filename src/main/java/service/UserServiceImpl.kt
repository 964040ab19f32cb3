package service

typealias UserServiceImpl = data.remote.UserService2
