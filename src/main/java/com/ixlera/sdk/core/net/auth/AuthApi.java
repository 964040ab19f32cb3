package com.ixlera.sdk.core.net.auth;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.ixlera.sdk.core.net.auth.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;
import com.ixlera.sdk.core.net.auth.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.auth.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.auth.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.auth.response.AuthTokenResponse;

/**
 * Retrofit-style endpoint definitions for authentication. Paths are relative to the configured
 * base URL; all but the identity-provider login sit under "v4/auth". Every call returns an Observable
 * that wraps the parsed response.
 */
public interface AuthApi {

    /**
     * Login using Facebook token. If there is no user in database, login request will be blocked
     *
     * @param loginRequest {@link FacebookLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/login/client/facebook/no-registration")
    Observable<AuthTokenResponse> loginWithFacebookNoRegistration(@Body FacebookLoginRequest loginRequest);

    /**
     * Login using Facebook token. If there is no user in database, register request will be done
     *
     * @param loginRequest {@link FacebookLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/login/client/facebook")
    Observable<AuthTokenResponse> loginWithFacebook(@Body FacebookLoginRequest loginRequest);

    /**
     * Login using OAuth. If there is no user in database, login request will be blocked
     *
     * @param loginRequest {@link OAuthLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/login/client/oauth/no-registration")
    Observable<AuthTokenResponse> loginWithOAuthNoRegistration(@Body OAuthLoginRequest loginRequest);

    /**
     * Login using OAuth. If there is no user in database, register request will be done
     *
     * @param loginRequest {@link OAuthLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/login/client/oauth")
    Observable<AuthTokenResponse> loginWithOAuth(@Body OAuthLoginRequest loginRequest);

    /**
     * Login anonymously with Ixlera servers
     *
     * @param loginRequest {@link AnonymousLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/login/client/anonymous")
    Observable<AuthTokenResponse> loginAnonymously(@Body AnonymousLoginRequest loginRequest);

    /**
     * Login with Ixlera identity provider
     *
     * @param loginRequest {@link ClientLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @POST("sauth/v2/auth/login/client")
    Observable<AuthTokenResponse> loginWithIdentityProvider(@Body ClientLoginRequest loginRequest);

    /**
     * Request a new token with validated bearer partially expired token
     *
     * @param refreshTokenRequest {@link RefreshTokenRequest} request model with parameters for refresh request
     * @return {@link AuthTokenResponse}
     */
    @POST("v4/auth/refresh/client")
    Observable<AuthTokenResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    /**
     * Request a new token with validated bearer partially expired token
     *
     * @return {@link AuthTokenResponse} new token response
     */
    @GET("v4/auth/refresh/client")
    Observable<AuthTokenResponse> refreshSession();

    /**
     * Get Ixlera JWT public key
     *
     * @return {@link ResponseBody} public key
     */
    @GET("v4/public.pem")
    Observable<ResponseBody> getPublicKey();
}
