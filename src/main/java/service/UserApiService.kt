package service

typealias UserApiService = data.remote.UserApi
