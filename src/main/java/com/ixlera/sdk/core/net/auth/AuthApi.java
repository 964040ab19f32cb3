package com.ixlera.sdk.core.net.auth;

import cg.e_2;

import com.ixlera.sdk.core.net.auth.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;
import com.ixlera.sdk.core.net.auth.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.auth.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.auth.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.auth.response.AuthTokenResponse;

import gn.a_2;
import gn.f_2;
import gn.o_2;

import vh.d0_2;

/**
 * Retrofit-style endpoint definitions for authentication. Paths are relative to the configured
 * base URL; all but the identity-provider login sit under "v4/auth". Every call returns an e_2
 * that wraps the parsed response.
 */
public interface AuthApi {

    /**
     * Login using Facebook token. If there is no user in database, login request will be blocked
     *
     * @param loginRequest {@link FacebookLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/login/client/facebook/no-registration")
    e_2<AuthTokenResponse> loginWithFacebookNoRegistration(@a_2 FacebookLoginRequest loginRequest);

    /**
     * Login using Facebook token. If there is no user in database, register request will be done
     *
     * @param loginRequest {@link FacebookLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/login/client/facebook")
    e_2<AuthTokenResponse> loginWithFacebook(@a_2 FacebookLoginRequest loginRequest);

    /**
     * Login using OAuth. If there is no user in database, login request will be blocked
     *
     * @param loginRequest {@link OAuthLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/login/client/oauth/no-registration")
    e_2<AuthTokenResponse> loginWithOAuthNoRegistration(@a_2 OAuthLoginRequest loginRequest);

    /**
     * Login using OAuth. If there is no user in database, register request will be done
     *
     * @param loginRequest {@link OAuthLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/login/client/oauth")
    e_2<AuthTokenResponse> loginWithOAuth(@a_2 OAuthLoginRequest loginRequest);

    /**
     * Login anonymously with Ixlera servers
     *
     * @param loginRequest {@link AnonymousLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/login/client/anonymous")
    e_2<AuthTokenResponse> loginAnonymously(@a_2 AnonymousLoginRequest loginRequest);

    /**
     * Login with Ixlera identity provider
     *
     * @param loginRequest {@link ClientLoginRequest} login request model with parameters for authentication request
     * @return {@link AuthTokenResponse}
     */
    @o_2("sauth/v2/auth/login/client")
    e_2<AuthTokenResponse> loginWithIdentityProvider(@a_2 ClientLoginRequest loginRequest);

    /**
     * Request a new token with validated bearer partially expired token
     *
     * @param refreshTokenRequest {@link RefreshTokenRequest} request model with parameters for refresh request
     * @return {@link AuthTokenResponse}
     */
    @o_2("v4/auth/refresh/client")
    e_2<AuthTokenResponse> refreshToken(@a_2 RefreshTokenRequest refreshTokenRequest);

    /**
     * Request a new token with validated bearer partially expired token
     *
     * @return {@link AuthTokenResponse} new token response
     */
    @f_2("v4/auth/refresh/client")
    e_2<AuthTokenResponse> refreshSession();

    /**
     * Get Ixlera JWT public key
     *
     * @return {@link d0_2} public key
     */
    @f_2("v4/public.pem")
    e_2<d0_2> getPublicKey();
}
