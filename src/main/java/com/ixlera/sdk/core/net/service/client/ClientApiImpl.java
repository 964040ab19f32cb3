/*
 * Implements ClientApi over a Retrofit AuthApi proxy built from the shared ClientContext. Each
 * create, register, identify and update method chains two requests on one ClientPayload. It first
 * fetches the server's public key and stores the body text with setKey, then calls one AuthApi
 * login endpoint and stores the returned token with setName. Because flatMap joins the steps, the
 * login request is sent only after the key request emits, and a failure in either step ends the
 * stream with an error instead of a payload. The two fetch methods return AuthApi results
 * unchanged.
 */
package com.ixlera.sdk.core.net.service.client;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import java.io.IOException;
import com.ixlera.sdk.client.context.ClientContext;
import com.ixlera.sdk.client.context.ClientContextProvider;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.auth.AuthApi;
import com.ixlera.sdk.core.net.auth.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;
import com.ixlera.sdk.core.net.auth.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.auth.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.auth.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.auth.response.AuthTokenResponse;
import com.ixlera.sdk.core.net.service.BaseService;


/**
 * Inherits the service field from BaseService, so every call below goes through the AuthApi proxy
 * built once in the constructor.
 */
public class ClientApiImpl extends BaseService<AuthApi> implements ClientApi {

    /**
     * Held once per class loader and created lazily by getInstance; callers see it only as
     * ClientApi.
     */
    private static ClientApi instance;

    /**
     * Private, so instances come only from getInstance; the ClientContext serves as the ApiConfig
     * that BaseService uses to build Retrofit.
     */
    private ClientApiImpl(ClientContext clientEnvironment) {
        super(clientEnvironment, AuthApi.class);
    }

    public static ClientApi getInstance() {
        if (instance == null) {
            // The context is looked up only on the first call; later calls return the instance
            // built with it and do not consult the provider again.
            ClientContext clientEnvironment = ClientContextProvider.getInstance();
            instance = new ClientApiImpl(clientEnvironment);
        }
        return instance;
    }

    /**
     * Fetches the public key, then logs in through loginWithIdentityProvider with every argument
     * packed into one ClientLoginRequest. The identity provider is sent as its getProvider value,
     * and the emitted payload holds both the key and the token.
     */
    @Override
    public Observable<ClientPayload> registerClient(String clientEmail, ClientIdentityProvider identityProvider,
            String accessToken, String kid, String brand, String clientPassword,
            String deviceType, Agreements agreements, Attributes attributes, String customIdProvider) {
        // The payload is created when this method runs, not on subscription, so subscribing twice
        // to the returned Observable repeats both requests and overwrites the same object.
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // Called inside flatMap, so the key request is made only when a subscriber
                        // causes just to emit.
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {

                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        // Reads the whole body as text; RxJava's Function allows
                                        // the IOException, which reaches the subscriber as
                                        // onError.
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        // setKey returns the same payload, so this step emits the
                                        // object seeded above, now carrying the key.
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // Runs only once the key step has emitted. identityProvider is
                        // dereferenced here, so a null provider shows up as an error on the stream
                        // at subscription, not as an exception thrown by registerClient itself.
                        return service.loginWithIdentityProvider(new ClientLoginRequest(identityProvider.getProvider(),
                                        accessToken, kid, brand, clientEmail, clientPassword, deviceType,
                                        agreements, attributes, customIdProvider)
                                ).map(new Function<AuthTokenResponse, ClientPayload>() {

                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        // The token from the login response goes into the name
                                        // field; this is the payload the returned Observable
                                        // emits.
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Returns the refreshSession response as is; unlike the methods around it, it fetches no
     * public key and builds no ClientPayload.
     */
    @Override
    public Observable<AuthTokenResponse> fetchClientData() {
        return service.refreshSession();
    }

    /**
     * Sends customIdProvider as the sole argument of a RefreshTokenRequest to the token refresh
     * endpoint and returns the response unchanged.
     */
    @Override
    public Observable<AuthTokenResponse> fetchClientByCustomIdProvider(String customIdProvider) {
        return service.refreshToken(new RefreshTokenRequest(customIdProvider));
    }

    /**
     * Same key-then-login chain as registerClient, but the second request is an anonymous login
     * that sends only kid, brand and deviceType, with no access token or credentials.
     */
    @Override
    public Observable<ClientPayload> identifyClient(String kid, String brand, String deviceType) {
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // The key is fetched again on every call and every subscription; this
                        // class keeps nothing between calls.
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {

                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // Sent only after the key step emits; the token from the anonymous login
                        // becomes the payload's name.
                        return service.loginAnonymously(new AnonymousLoginRequest(kid, brand, deviceType)).map(new Function<AuthTokenResponse, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Key-then-login chain ending at loginWithFacebook, with agreements and attributes included.
     * updateClient uses the same request type but a no-registration endpoint, with agreements and
     * attributes left null.
     */
    @Override
    public Observable<ClientPayload> updateClientAgreements(String accessToken, String kid, String brand, String deviceType,
            Agreements agreements, Attributes attributes) {
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // Agreements and attributes are passed through as given, null included;
                        // the returned token becomes the payload's name.
                        return service.loginWithFacebook(new FacebookLoginRequest(accessToken,
                                        kid, brand, deviceType, agreements, attributes)).map(new Function<AuthTokenResponse, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Fetches the public key, then calls loginWithFacebookNoRegistration with a
     * FacebookLoginRequest that carries no agreements or attributes.
     */
    @Override
    public Observable<ClientPayload> updateClient(String accessToken, String kid, String brand, String deviceType) {
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // The two trailing nulls fill the agreements and attributes slots that
                        // updateClientAgreements fills from its arguments.
                        return service.loginWithFacebookNoRegistration(new FacebookLoginRequest(accessToken,
                                        kid, brand, deviceType, null, null)).map(new Function<AuthTokenResponse, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Key-then-login chain ending at loginWithOAuth. The OAuthLoginRequest carries
     * customIdProvider together with agreements and attributes, and the payload ends up holding
     * the key and the returned token.
     */
    @Override
    public Observable<ClientPayload> createClientWithAgreements(String accessToken, String kid, String brand,
            String deviceType, String customIdProvider, Agreements agreements, Attributes attributes) {
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {

                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // The argument order matches createClient's request except for the last
                        // two, which carry the caller's agreements and attributes.
                        return service.loginWithOAuth(new OAuthLoginRequest(accessToken,
                                        kid, brand, deviceType, customIdProvider, agreements, attributes)).map(new Function<AuthTokenResponse, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Same chain as createClientWithAgreements, but it goes through loginWithOAuthNoRegistration
     * and leaves agreements and attributes null.
     */
    @Override
    public Observable<ClientPayload> createClient(String accessToken, String kid, String brand, String deviceType,
            String customIdProvider) {
        return Observable.just(new ClientPayload())
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        return service.getPublicKey().map(new Function<ResponseBody, String>() {

                                    @Override
                                    public String apply(ResponseBody responseBody) throws IOException {
                                        return responseBody.string();
                                    }
                                }).map(new Function<String, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(String key) {
                                        return payload.setKey(key);
                                    }
                                });
                    }
                })
                .flatMap(new Function<ClientPayload, ObservableSource<? extends ClientPayload>>() {
                    @Override
                    public ObservableSource<? extends ClientPayload> apply(ClientPayload payload) {
                        // Sent only after the public key arrives; a failure here ends the stream
                        // with an error, although setKey has already changed the payload.
                        return service.loginWithOAuthNoRegistration(new OAuthLoginRequest(
                                        accessToken, kid, brand, deviceType, customIdProvider, null, null)).map(new Function<AuthTokenResponse, ClientPayload>() {
                                    @Override
                                    public ClientPayload apply(AuthTokenResponse authTokenResponse) {
                                        // Every chain in this class ends with this step: the token
                                        // becomes the payload's name, and the completed payload is
                                        // emitted.
                                        return payload.setName(authTokenResponse.getToken());
                                    }
                                });
                    }
                });
    }
}
