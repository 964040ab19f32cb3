/*
 * Runs a client's identity, sign-in, sign-up, account and push operations against remote services
 * and keeps local client storage in step with the results. Most public methods build an RxJava
 * Observable that runs on the io scheduler and delivers on the Android main thread, then wrap it
 * in an IApiCall or IDataApiCall for the caller to execute. Success or data callbacks save tokens,
 * mark the client signed in or registered, and call onSessionStarted. Sign-in and sign-up derive
 * the client UUID through resolveUuid. The instance also receives session events and passes
 * sign-in and sign-out on to a state listener.
 */
package com.ixlera.sdk.client;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.ixlera.sdk.client.auth.ClientMapper;
import com.ixlera.sdk.client.account.AccountService;
import com.ixlera.sdk.client.account.AccountServiceImpl;
import com.ixlera.sdk.client.model.AuthConditions;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.ConditionalAuthenticationStatus;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.ClientEventsQuery;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.listener.OnClientStateChangeListener;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.storage.ClientStorage;
import com.ixlera.sdk.client.storage.PromoScreenKt;
import com.ixlera.sdk.client.storage.signin.SignInCache;
import com.ixlera.sdk.core.auth.PushPreferences;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.DataCallback;
import com.ixlera.sdk.core.net.DataForwardingApiCall;
import com.ixlera.sdk.core.net.ErrorCallback;
import com.ixlera.sdk.core.net.ErrorNotifyingApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.SuccessCallback;
import com.ixlera.sdk.core.net.SuccessNotifyingApiCall;
import com.ixlera.sdk.core.net.service.client.ClientApi;
import com.ixlera.sdk.core.net.service.client.ClientApiImpl;
import com.ixlera.sdk.core.net.service.client.ClientPayload;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.core.session.events.ClientSignedInEvent;
import com.ixlera.sdk.core.session.events.ClientSignedOutEvent;
import com.ixlera.sdk.core.session.events.ExternalNavigator;
import com.ixlera.sdk.core.session.events.PushRegistrationEvent;
import com.ixlera.sdk.core.session.events.SessionEvent;
import com.ixlera.sdk.core.session.events.SignOutRemoteEvent;
import com.ixlera.sdk.core.reinit.Reinitializer;
import com.ixlera.sdk.core.session.reinit.SessionHandler;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.DateFormatter;
import com.ixlera.sdk.core.utils.DeviceInfo;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.RecognizeClientEvent;
import com.ixlera.sdk.injector.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Implements ExternalNavigator so the constructor can register this instance with the session
 * event singletons; onEvent is the callback they reach.
 */
class ClientManager implements ExternalNavigator {

    /**
     * Shared local state that nearly every method reads or writes: the token and signing key, the
     * client UUID, and the signed-in or registered state.
     */
    private final ClientStorage storage;
    /**
     * Account requests: deletion, password and credential changes, conditional authentication,
     * activation, confirmations, events and push registration.
     */
    private final AccountService clientApi;
    /**
     * Used only for registerClient, which signIn and the sign-up methods call; its ClientPayload
     * name and key are saved as the token and signing key.
     */
    private final ClientApi identityApi;
    /**
     * Token retrieval and refresh for getToken and refreshToken, and the remote sign-out request
     * in signOutRemote.
     */
    private final ClientMapper tokenApi;
    /**
     * Asked to register for push each time a session starts, when a PushRegistrationEvent arrives,
     * and at construction if an earlier push registration failed.
     */
    private final OnRegisterForPushListener pushListener;
    /**
     * Holds the push-registration-required flag: registerForPush sets it on error and
     * checkPushRegistration clears it after asking the listener.
     */
    private final PushPreferences pushPreferences;
    private final SessionHandler sessionHandler;
    /**
     * Never null: both setStateListener and clearStateListener fall back to the NULL listener, so
     * onEvent calls it without a null check.
     */
    private OnClientStateChangeListener stateListener=OnClientStateChangeListener.NULL;

    /**
     * The steps run in a fixed order: gather the service singletons, register for session events,
     * start the session handler, then replay any push registration still pending.
     */
    public ClientManager(OnRegisterForPushListener pushListener) {
        this.storage = PromoScreenKt.getClientStorage();
        this.clientApi = AccountServiceImpl.getInstance();
        this.identityApi = ClientApiImpl.getInstance();
        this.tokenApi = ClientMapper.getInstance();
        this.pushPreferences = PushPreferences.getInstance();
        this.sessionHandler = new SessionHandler();
        this.pushListener = pushListener;

        // Registration comes before sessionHandler.start(), so this instance is already subscribed
        // to the four event types when the handler starts.
        registerSessionListeners();
        this.sessionHandler.start();
        // Picks up a failure left by registerForPush, whose error callback sets the flag that this
        // check reads.
        checkPushRegistration();
    }

    /**
     * Subscribes this instance to four singleton event sources; onEvent tells them apart by exact
     * class.
     */
    private void registerSessionListeners() {
        ClientSignedOutEvent.getInstance().register(this);
        ClientSignedInEvent.getInstance().register(this);
        PushRegistrationEvent.getInstance().register(this);
        SignOutRemoteEvent.getInstance().register(this);
    }

    private void checkPushRegistration() {
        // The listener is called first and the flag is then cleared, so one failed registration
        // leads to one request here, not one on every later construction.
        if (pushPreferences.isPushRegistrationRequired()) {
            pushListener.onRegisterForPushRequired();
            pushPreferences.setPushRegistrationRequired(false);
        }
    }

    /**
     * Method for deleting an account; on success the session ends and a new client identity is created
     *
     * @return {@link IApiCall}
     */
    public IApiCall deleteAccount(String password, String birthday, String email) {

        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread; the other request-building methods use the same pairing.
        Observable<ResponseBody> apiSingle = clientApi.deleteAccount(password, birthday, email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new SuccessNotifyingApiCall<>(apiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                // On success the session is ended with USER_ACCOUNT_DELETED, storage is cleared
                // and given a fresh time-based UUID, and a new session is started for push and
                // banners.
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                resetClientIdentity();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for changing the password to Ixlera account
     *
     * @param oldPassword Old password
     * @param newPassword New password
     * @return {@link IApiCall}
     */
    public IApiCall changePassword(String oldPassword, String newPassword, String email) {

        // Returned as a BasicApiCall with no success callback, so a password change leaves local
        // storage untouched.
        Observable<ResponseBody> changePasswordSingle = clientApi.changePassword(oldPassword, newPassword, email);
        changePasswordSingle = changePasswordSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(changePasswordSingle);
    }

    /**
     * Method for signing in into Ixlera account
     *
     * @param email    Account identifier
     * @param password Password
     * @return {@link IApiCall}
     */
    public IApiCall signIn(final String email, String password, String customId) {

        // The UUID comes from the email alone; customId is only passed along with the request. No
        // provider token is sent and the provider is IXLERA.
        Observable<ClientPayload> clientPayloadApiSingle = identityApi.registerClient(null,
                ClientIdentityProvider.IXLERA, this.storage.getApiKey(), resolveUuid(email),
                DeviceInfo.getDeviceId(), email, password, null, null, customId);

        clientPayloadApiSingle = clientPayloadApiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                // The token is saved inside map, so it is stored before the result reaches the
                // success callback; an exception thrown here turns the stream into an error
                // instead of an emission.
                storage.saveToken(payload.getName(), payload.getKey());

                return payload;
            }
        };

        Observable<ClientPayload> apiSingle = clientPayloadApiSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(apiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                // Marks the client signed in and then starts the session, so push re-registration
                // and banner fetching see the signed-in state.
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    public IDataApiCall<AuthConditions> signInConditional(String email,
                                                          String password,
                                                          String customIdentity) {

        String uuid = resolveUuid(email);
        // A one-element array lets the mapper and the data callback, both anonymous classes, share
        // a flag that can change while the local reference stays effectively final.
        final boolean[] tokenSaved = {false};

        Observable<ConditionalAuthResponse> response = clientApi.authenticateConditionally(
                null,
                ClientIdentityProvider.IXLERA,
                uuid,
                customIdentity,
                email,
                password,
                null,
                null,
                null
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ConditionalAuthResponse, AuthConditions> responseMapper = new Function<ConditionalAuthResponse, AuthConditions>() {
            @Override
            public AuthConditions apply(ConditionalAuthResponse response) throws JSONException {
                Token token = response.getToken();

                AuthConditions conditions = new AuthConditions(
                        ConditionalAuthenticationStatus.valueOf(response.getStatus()),
                        response.getConditions()
                );
                // Both conditions must hold: a SUCCESS status with a null token leaves the flag
                // false, so nothing is saved and no session is started; any other status with a
                // token does the same.
                tokenSaved[0] = token != null && ConditionalAuthenticationStatus.valueOf(response.getStatus()) == ConditionalAuthenticationStatus.SUCCESS;
                if (tokenSaved[0]) {
                    storage.saveToken(
                            response.getToken(),
                            response.getSigningKey()
                    );
                }

                return conditions;
            }
        };

        DataCallback<AuthConditions> dataCallback = new DataCallback<AuthConditions>() {
            @Override
            public void onData(AuthConditions authConditions) {
                // The callback receives items from the mapped stream, so the mapper has already
                // set the flag for this response; conditions other than success reach the caller
                // without changing the session.
                if (tokenSaved[0]) {
                    storage.onSignedIn();
                    onSessionStarted();
                }
            }
        };

        // The caller receives the AuthConditions built by the mapper; dataCallback runs for the
        // same item.
        return new DataForwardingApiCall<>(
                response.map(responseMapper),
                dataCallback
        );

    }

    public IApiCall sendActivationCode(String code) {
        // The activation code is sent with the UUID currently in storage and this device's id.
        Observable<ResponseBody> objectApiSingle = clientApi.sendActivationCode(getUuid(), code, DeviceInfo.getDeviceId());
        objectApiSingle = objectApiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(objectApiSingle);
    }

    /**
     * Wipes storage and installs a new time-based UUID; the account deletion callbacks use this
     * before they start a new session.
     */
    public void resetClientIdentity() {
        storage.clear();
        String uuid = UuidGenerator.generateUuidFromTime();
        storage.setUuid(uuid);
    }

    public void clearStateListener(){
        // Resets to the NULL listener rather than null, which keeps the invariant onEvent relies
        // on.
        stateListener= OnClientStateChangeListener.NULL;
    }

    /**
     * @param identifier Third party unique user identifier
     * @param provider   Third party provider identifier enumerator
     * @param token      An authorization token from a third party
     */
    public IApiCall signUpWithProvider(String identifier,
                                       ClientIdentityProvider provider,
                                       String token,
                                       Agreements agreements,
                                       Attributes attributes,
                                       String customId) {

        // IXLERA is rejected before resolveUuid runs, so no identity request is made and storage
        // is left as it was.
        if (provider == ClientIdentityProvider.IXLERA) {
            return new BasicApiCall<>(
                    Observable.error(
                                    new Throwable(
                                            "Please use signIn method to log in with Ixlera"
                                    )
                    )
            );
        }

        // customId, when present, decides the UUID: with customId "c-7" and identifier "u1" the
        // UUID is derived from "c-7"; with customId null it comes from "u1".
        String uid = customId != null
                ? customId
                : identifier;

        String uuid = resolveUuid(uid);
        // The provider token goes in the first position and email and password are null;
        // agreements, attributes and customId are sent as given.
        Observable<ClientPayload> clientSingle = identityApi.registerClient(token,
                provider, this.storage.getApiKey(), uuid, DeviceInfo.getDeviceId(), null, null, agreements, attributes, customId);

        clientSingle = clientSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                storage.saveToken(payload.getName(), payload.getKey());

                return payload; }
        };

        Observable<ClientPayload> apiSingle = clientSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(apiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    /**
     * Conditional provider sign-in: the response status and conditions are returned to the caller
     * as AuthConditions, and a token is stored only when one arrives with a SUCCESS status.
     */
    public IDataApiCall<AuthConditions> signInWithProviderConditional(
            String identifier,
            ClientIdentityProvider provider,
            String token,
            Agreements agreements,
            Attributes attributes,
            String customId
    ) {

        if (provider == ClientIdentityProvider.IXLERA) {
            // Rejects IXLERA as signUpWithProvider does, but wraps the error in a BasicDataApiCall
            // so the return type matches.
            return new BasicDataApiCall<>(
                    Observable.error(
                                    new Throwable(
                                            "Please use signIn method to log in with Ixlera"
                                    )
                    )
            );
        }

        // As in signUpWithProvider, a non-null customId takes precedence over identifier as the
        // UUID source.
        String uid = customId != null
                ? customId
                : identifier;

        String uuid = resolveUuid(uid);

        // The third-party identifier and token are sent with null email and password, along with
        // agreements, attributes and customId.
        Observable<ConditionalAuthResponse> response = clientApi.authenticateConditionally(
                identifier,
                provider,
                uuid,
                token,
                null,
                null,
                agreements,
                attributes,
                customId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ConditionalAuthResponse, AuthConditions> responseMapper = new Function<ConditionalAuthResponse, AuthConditions>() {
            @Override
            public AuthConditions apply(ConditionalAuthResponse response) throws JSONException {
                Token token = response.getToken();

                AuthConditions conditions = new AuthConditions(
                        ConditionalAuthenticationStatus.valueOf(response.getStatus()),
                        response.getConditions()
                );
                // Stores the token and signing key only when the response has a token and its
                // status is SUCCESS.
                if (token != null && ConditionalAuthenticationStatus.valueOf(response.getStatus()) == ConditionalAuthenticationStatus.SUCCESS) {
                    storage.saveToken(
                            response.getToken(),
                            response.getSigningKey()
                    );
                }

                return conditions;
            }
        };

        DataCallback<AuthConditions> dataCallback = new DataCallback<AuthConditions>() {
            @Override
            public void onData(AuthConditions authConditions) {
                storage.onSignedIn();
                onSessionStarted();
            }
        };

        return new DataForwardingApiCall<>(
                response.map(responseMapper),
                dataCallback
        );

    }

    /**
     * Method for deleting an account; on success the session ends and a new client identity is created
     *
     * @return {@link IApiCall}
     */
    public IApiCall deleteAccountByIdentity(String identifier, String password, String customId) {
        // Deletion by identifier and password; its success path matches deleteAccount: end
        // session, reset identity, start a new session.
        Observable<ResponseBody> apiSingle = clientApi.deleteAccountByIdentity(identifier, password, customId);
        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new SuccessNotifyingApiCall<>(apiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                resetClientIdentity();
                onSessionStarted();
            }
        });
    }

    /**
     * Reached from onEvent for SignOutRemoteEvent. Unlike the public methods, it executes the call
     * at once instead of returning it.
     */
    private void signOutRemote(String identifier) {
        Observable signOutCall = tokenApi.signOut(identifier);
        new BasicApiCall<>(signOutCall).execute(new ActionListener() {
            @Override
            public void onAction() {
                // nothing to do on success
            }
        }, new DataActionListener<ApiError>() {
            @Override
            public void onDataAction(ApiError apiError) {
                // Only a failed remote sign-out changes local state: the session ends with
                // SYSTEM_SIGN_OUT, and a success does nothing.
                endSession(ClientSessionEndReason.SYSTEM_SIGN_OUT);
            }
        });
    }

    public String getUuid() {
        // Reads the UUID straight from storage with no request; sendActivationCode,
        // activateWithCode and buildDeleteAccountBody send this value.
        return storage.getUuid();
    }

    public IApiCall refreshToken() {
        // Asks tokenApi for a refresh; the emitted ClientStorage is mapped to its token below.
        Observable<ClientStorage> apiSingle = tokenApi.refreshToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientStorage, Token> responseMapper = new Function<ClientStorage, Token>() {
            @Override
            public Token apply(ClientStorage clientStorage) throws NoTokenException {
                Token token = clientStorage.getToken();
                // A missing token becomes a NoTokenException, which turns the stream into an error
                // instead of emitting null.
                if (token == null) {
                    throw new NoTokenException();
                }
                return token;
            }
        };

        Observable<Token> tokenSingle = apiSingle.map(responseMapper);

        // Wrapped as a plain IApiCall, so the refreshed token is not handed to the caller as data;
        // getToken is the method that returns a Token.
        return new BasicApiCall<>(tokenSingle);
    }

    // Derives the UUID for the identifier and clears stored data when it differs from the current one
    private String resolveUuid(String identifier) {
        String uuid = storage.createUuid(identifier);
        // The derived UUID is compared with Client.getUuid(), and storage is cleared while the
        // request is still being built, before any response. This method does not call setUuid
        // itself; callers put the returned value into their request.
        if (!uuid.equals(Client.getUuid())) {
            storage.clear();
        }
        return uuid;
    }

    /**
     * Method for deleting an account
     *
     * @param identifier Client identifier
     * @return {@link IApiCall}
     */
    public IApiCall deleteAccountById(String identifier) {
        // Deletion by identifier alone; success goes through the same end, reset and restart
        // sequence as the other deletion methods.
        Observable<ResponseBody> objectApiSingle = clientApi.deleteAccountById(identifier);
        objectApiSingle = objectApiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new SuccessNotifyingApiCall<>(objectApiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                resetClientIdentity();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for verifying if the user is currently signed in
     *
     * @return true if the user is currently signed in, false otherwise
     */
    public boolean isSignedIn() {
        // A local check answered from storage, with no network request.
        return this.storage.isSignedIn();
    }

    /**
     * Method for sending a confirmation message again
     */
    public IApiCall resendConfirmation(String email) {

        // The confirmation request carries this device's id along with the email.
        Observable<ResponseBody> objectApiSingle = clientApi.resendConfirmation(email, DeviceInfo.getDeviceId());
        objectApiSingle = objectApiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(objectApiSingle);
    }

    /**
     * Method for reseting client identifier value in the SDK
     *
     * @param uuid [optional] if set, next UUID will be set based on this value
     */
    public void resetIdentity(String uuid) {
        // Storage is cleared before the new UUID is set. A given uuid string is turned into an id
        // through generateUuidFromString; null falls back to a time-based UUID.
        this.storage.clear();
        String id = uuid != null ? UuidGenerator.generateUuidFromString(uuid)
                : UuidGenerator.generateUuidFromTime();
        this.storage.setUuid(id);
    }

    /**
     * Method for getting currently available token
     *
     * @return {@link Token}
     */
    public IDataApiCall<Token> getToken() {
        // Same token mapping as refreshToken, but it uses retrieveToken and returns the token as
        // data through BasicDataApiCall.
        Observable<ClientStorage> apiSingle = tokenApi.retrieveToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientStorage, Token> responseMapper = new Function<ClientStorage, Token>() {
            @Override
            public Token apply(ClientStorage clientStorage) throws NoTokenException {
                Token token = clientStorage.getToken();
                if (token == null) {
                    // No stored token means the caller gets a NoTokenException error instead of a
                    // null Token.
                    throw new NoTokenException();
                }
                return token;
            }
        };

        Observable<Token> tokenSingle = apiSingle.map(responseMapper);

        return new BasicDataApiCall<>(tokenSingle);
    }

    private void onSessionStarted() {
        // Called after each successful sign-in, sign-up, registration or account deletion, and
        // from onSessionRestored; it asks for push registration and fetches banners.
        pushListener.onRegisterForPushRequired();
        Injector.fetchBanners();
    }

    private void onSessionRestored() {
        // Used only by completeSignIn: it does the usual session start and then runs a full
        // reinitialize.
        onSessionStarted();

        Reinitializer reinitializer = new Reinitializer();
        reinitializer.reinitialize();

    }

    /**
     * Method for registering into Ixlera account
     *
     * @param email    Account identifier
     * @param password Password
     */
    public IApiCall signUp(String email, String password, Agreements agreements, Attributes attributes, String customId) {

        // With customId null the email decides the UUID, so signing up twice with the same email
        // derives the same UUID through storage.createUuid.
        String uid = customId != null
                ? customId
                : email;

        String uuid = resolveUuid(uid);
        // Email and password go in the IXLERA credential slots with no provider token; agreements,
        // attributes and customId are sent as given.
        Observable<ClientPayload> apiSingle = identityApi.registerClient(null, ClientIdentityProvider.IXLERA, this.storage.getApiKey(),
                uuid, DeviceInfo.getDeviceId(), email, password, agreements, attributes, customId);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                // As in signIn, saving the token inside map keeps it ahead of the success
                // callback.
                storage.saveToken(payload.getName(), payload.getKey());

                return payload;
            }
        };

        Observable<ClientPayload> clientPayloadApiSingle = apiSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(clientPayloadApiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for registering into Ixlera account
     *
     * @param rawIdentifier Raw identifier
     * @param password      Password
     * @param customId      Custom identifier
     */
    public IApiCall signUpWithCustomId(String rawIdentifier, String password, Agreements agreements, Attributes attributes, String customId) {

        // customId, when present, is the UUID source; otherwise rawIdentifier is.
        String uid = customId != null
                ? customId
                : rawIdentifier;

        String uuid = resolveUuid(uid);
        // rawIdentifier takes the email position in the request, with the password, agreements and
        // attributes.
        Observable<ClientPayload> apiSingle = identityApi.registerClient(null, ClientIdentityProvider.IXLERA, this.storage.getApiKey(),
                uuid, DeviceInfo.getDeviceId(), rawIdentifier, password, agreements, attributes, null);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                storage.saveToken(payload.getName(), payload.getKey());

                return payload;
            }
        };

        Observable<ClientPayload> clientPayloadApiSingle = apiSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(clientPayloadApiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for registering into Ixlera account with credentials
     *
     * @param rawIdentifier Raw identifier
     * @param password      Password
     * @param customId      Custom identifier
     */
    public IApiCall signUpWithCredentials(String rawIdentifier, String password, String customId) {
        // Same UUID choice as signUpWithCustomId; this variant sends no agreements or attributes,
        // and it passes customId through.
        String uid = customId != null
                ? customId
                : rawIdentifier;

        String uuid = resolveUuid(uid);

        Observable<ClientPayload> apiSingle = identityApi.registerClient(null, ClientIdentityProvider.IXLERA, this.storage.getApiKey(),
                uuid, DeviceInfo.getDeviceId(), rawIdentifier, password, null, null, customId);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                storage.saveToken(payload.getName(), payload.getKey());

                return payload;
            }
        };

        Observable<ClientPayload> clientPayloadApiSingle = apiSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(clientPayloadApiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                // Success marks the client signed in and starts the session, like the other
                // sign-up methods.
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for registration into Ixlera account
     *
     * @param rawIdentifier Raw identifier
     * @param password      Password
     * @param customId      Custom identifier
     */
    public IApiCall signUpSimple(String rawIdentifier, String password, String customId) {

        // customId, when present, decides the UUID; rawIdentifier and password are the credentials
        // sent.
        String uid = customId != null
                ? customId
                : rawIdentifier;

        String uuid = resolveUuid(uid);

        Observable<ClientPayload> apiSingle = identityApi.registerClient(null, ClientIdentityProvider.IXLERA, this.storage.getApiKey(), uuid,
                DeviceInfo.getDeviceId(), rawIdentifier, password, null, null, null);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function<ClientPayload, ClientPayload> responseMapper = new Function<ClientPayload, ClientPayload>() {
            @Override
            public ClientPayload apply(ClientPayload payload) throws JSONException {

                storage.saveToken(payload.getName(), payload.getKey());

                return payload;
            }
        };

        Observable<ClientPayload> clientPayloadApiSingle = apiSingle.map(responseMapper);

        return new SuccessNotifyingApiCall<>(clientPayloadApiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                storage.onSignedIn();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for resending email confirmation
     *
     * @param email client's email
     */
    public IApiCall resendEmailConfirmation(String email) {
        // A plain request with no success side effects on local state.
        Observable<ResponseBody> apiSingle = clientApi.resendEmailConfirmation(email);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method for registering a client in the Ixlera engine
     *
     * @param registerClient {@link RegisterClient}
     */
    public IApiCall registerClient(RegisterClient registerClient) {

        // Mutates the caller's RegisterClient: its UUID is derived from its email, which may clear
        // storage, and its device id is filled in before sending.
        registerClient.setUuid(resolveUuid(registerClient.getEmail()));
        registerClient.setDeviceId(DeviceInfo.getDeviceId());

        Observable<ResponseBody> apiSingle = clientApi.registerClient(registerClient);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new SuccessNotifyingApiCall<>(apiSingle, new SuccessCallback() {
            @Override
            public void onSuccess() {
                // Calls onRegistered rather than onSignedIn, and no token is saved on this path.
                storage.onRegistered();
                onSessionStarted();
            }
        });
    }

    /**
     * Method for retrieving client information
     */
    public IDataApiCall<GetAccountInformation> getAccountInformation() {

        // The account information is returned to the caller as data.
        Observable<GetAccountInformation> apiSingle = clientApi.getAccountInformation();

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new DataForwardingApiCall<>(
                apiSingle,
                new DataCallback<GetAccountInformation>() {
                    @Override
                    public void onData(GetAccountInformation getAccountInformation) {
                        // Each received GetAccountInformation is also written to the shared cache
                        // as it is forwarded.
                        CacheManager.getInstance()
                                .save(getAccountInformation);
                    }
                }
        );
    }

    public void signOut() {
        // Soft-resets the SDK first, then ends the session with SESSION_DESTROYED. A new
        // time-based UUID is set without a storage.clear call in this method.
        Reinitializer reinitializer = new Reinitializer();
        reinitializer.softReset();

        endSession(ClientSessionEndReason.SESSION_DESTROYED);

        String id = UuidGenerator.generateUuidFromTime();
        storage.setUuid(id);
    }

    public IApiCall changeEmail(String previousEmail,
                                   String password,
                                   String uuid,
                                   String deviceId,
                                   String externalToken,
                                   String customId) {
        // Unlike most methods, the uuid and deviceId come from the caller instead of storage and
        // DeviceInfo.
        EmailChangeRequestBody changeRequestBody = buildEmailChangeBody(
                previousEmail,
                password,
                uuid,
                deviceId,
                externalToken,
                customId
        );
        Observable<ResponseBody> objectApiSingle = clientApi.changeEmail(changeRequestBody);
        objectApiSingle = objectApiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(objectApiSingle);
    };

    public void endSession(ClientSessionEndReason endReason) {
        // Every session end goes through storage with its reason: SESSION_DESTROYED on sign-out,
        // USER_ACCOUNT_DELETED after deletion, SYSTEM_SIGN_OUT after a failed remote sign-out.
        storage.endSession(endReason);
    }

    /**
     * Method activating an account
     *
     * @param activateClient {@link ActivateClient}
     */
    public IApiCall activateClient(ActivateClient activateClient) {

        // The ActivateClient object is sent as is, and no local state changes on success.
        Observable<ResponseBody> apiSingle = clientApi.activateClient(activateClient);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    public IApiCall activateWithCode(String activateClient, String code) {

        // Sends the current stored UUID and device id along with the given value and code.
        Observable<ResponseBody> apiSingle = clientApi.activateWithCode(activateClient, getUuid(), code, DeviceInfo.getDeviceId());

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method for sending a request for restoring a client's password
     *
     * @param passwordResetRequest {@link PasswordResetRequest}
     */
    public IApiCall requestPasswordReset(PasswordResetRequest passwordResetRequest) {

        // Starts a password reset; the matching confirmPasswordReset completes it.
        Observable<ResponseBody> apiSingle = clientApi.requestPasswordReset(passwordResetRequest);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    public IApiCall deleteAccountWithProvider(String password,
                                              ClientIdentityProvider provider,
                                              String customIdentity) {

        // password is sent as the password for IXLERA and as the provider token for other
        // providers; see buildDeleteAccountBody.
        DeleteAccountRequestBody deleteAccountRequestBody = buildDeleteAccountBody(
                password,
                provider,
                customIdentity
        );

        Observable<ResponseBody> apiSingle = clientApi.deleteAccount(deleteAccountRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new SuccessNotifyingApiCall<>(
                apiSingle,
                new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // Same three-step success path as deleteAccount.
                        endSession(ClientSessionEndReason.USER_ACCOUNT_DELETED);
                        resetClientIdentity();
                        onSessionStarted();
                    }
                }
        );
    }

    /**
     * Method for confirming resetting password
     *
     * @param passwordResetConfirmation {@link PasswordResetConfirmation}
     */
    public IApiCall confirmPasswordReset(PasswordResetConfirmation passwordResetConfirmation) {

        // Completes a reset started by requestPasswordReset; the call has no local side effects.
        Observable<ResponseBody> apiSingle = clientApi.confirmPasswordReset(passwordResetConfirmation);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method for registering a push notifications token in the Ixlera engine
     *
     * @param pushRequestBody {@link RegisterForPushRequest}
     */
    public IApiCall registerForPush(RegisterForPushRequest pushRequestBody) {

        // The UUID comes from Client.getUuid(), not from storage.getUuid() as in getUuid.
        Observable<ResponseBody> apiSingle = clientApi.registerForPush(Client.getUuid(), pushRequestBody);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new ErrorNotifyingApiCall<>(apiSingle, new ErrorCallback() {
            @Override
            public void onError(ApiError apiError) {
                // Marks push registration as still required, so checkPushRegistration asks the
                // listener again when the next ClientManager is constructed.
                pushPreferences.setPushRegistrationRequired(true);
            }
        });
    }

    public IApiCall updateAccountInformation(final UpdateAccountInformation updateAccountInformation) {

        // The update object is sent as given, and no cache or storage write follows.
        Observable<ResponseBody> apiSingle = clientApi.updateAccountInformation(updateAccountInformation);
        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    public IApiCall confirmPhoneUpdate(String phone, String code, Boolean optIn) {

        // optIn is a boxed Boolean passed through unchanged, together with this device's id.
        Observable<ResponseBody> apiSingle = clientApi.confirmPhoneUpdate(phone, code, DeviceInfo.getDeviceId(), optIn);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method to change the login data of the Ixlera account
     *
     * @param currentPassword Current user's password
     * @param newPassword     New password
     * @param newLogin        New login
     * @param customIdentify  Custom identifier
     */
    public IApiCall changeCredentials(String currentPassword, String newPassword, String newLogin, String customIdentify) {

        // Login and password change; local storage is left as it was.
        Observable<ResponseBody> apiSingle = clientApi.changeCredentials(currentPassword, newPassword, newLogin, customIdentify);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method for setting the customer's desire to be contacted
     *
     * @param email   Account identifier
     * @param optedIn true if the customer wants to be contacted, false if not
     */
    public IApiCall updateOptIn(String email, boolean optedIn) {

        // Sends the opt-in choice for the given email, with no local side effects.
        Observable<ResponseBody> apiSingle = clientApi.updateOptIn(email, optedIn);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    public IApiCall updateIdentity(String email, String phone) {

        // Sends email and phone along with this device's id.
        Observable<ResponseBody> apiSingle = clientApi.updateIdentity(email, phone, DeviceInfo.getDeviceId());

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(apiSingle);
    }

    /**
     * Method for retrieving client events
     *
     * @param clientEventsQuery {@link ClientEventsQuery}
     * @return {@link List<ClientEventData>}
     */
    public IDataApiCall<List<ClientEventData>> getClientEvents(ClientEventsQuery clientEventsQuery) {

        // A null or empty actions list becomes null; otherwise the actions are joined with commas.
        final String actionsPath = joinActions(clientEventsQuery.actions);
        final Date timeFrom = clientEventsQuery.timeFrom;
        // Each bound is formatted in the device's default time zone, and a missing bound stays
        // null.
        final String timeFromISO = timeFrom != null ? new DateFormatter(timeFrom).format(TimeZone.getDefault()) : null;
        final Date timeTo = clientEventsQuery.timeTo;
        final String timeToISO = timeTo != null ? new DateFormatter(timeTo).format(TimeZone.getDefault()) : null;

        // The joined actions, the two formatted bounds and the query's limit are passed through as
        // built.
        Observable<List<ClientEventData>> apiSingle = clientApi.getClientEvents(actionsPath, timeToISO, timeFromISO, clientEventsQuery.limit);

        apiSingle = apiSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicDataApiCall<>(apiSingle);
    }

    /**
     * Provides a simple way for an anonymous customer to be recognized in Ixlera
     *
     * @param email          Client's email
     * @param customIdentify Custom identifier
     * @param params Client's parameters
     */
    public void recognizeAnonymous(
        String email,
        String customIdentify,
        HashMap<String, Object> params
    ) {
        // At least one of the two ids is required; with both null an explicit NullPointerException
        // is thrown before params or storage change.
        if (email == null && customIdentify == null) {
            throw new NullPointerException("recognizeAnonymous method. Both arguments are null. At least one parameter is needed.");
        }

        String id = customIdentify;

        if (customIdentify != null){
            params.put("customIdentify", customIdentify);
        }

        if (email != null){
            id = email;
            params.put("email", id);
        }

        // Storage is cleared and the derived UUID set before the event is sent, so the recognize
        // event goes out under the new identity.
        this.storage.clear();

        String uuid = UuidGenerator.generateUuidFromString(id);
        this.storage.setUuid(uuid);

        Tracker.send(
            new RecognizeClientEvent(
                params
            )
        );
    }

    /**
     * Completes signing in with the given link.
     *
     * @param link link passed to the client storage
     */
    public void completeSignIn(String link) {
        // The pending sign-in entry is cleared before the link is applied.
        SignInCache.getInstance().setPending(null);

        // Storage is cleared and a time-based UUID is set before the link is applied. The session
        // is then treated as restored: push, banners and reinitialization.
        this.storage.clear();
        String uuid = UuidGenerator.generateUuidFromTime();
        this.storage.setUuid(uuid);

        this.storage.applySignInLink(link);

        onSessionRestored();
    }

    @Override
    public void onEvent(SessionEvent e, HashMap<String, Object> data) {
        // Exact class comparison, so subclasses of these events do not match. The checks are
        // independent ifs, not else-if branches.
        if (e.getClass() == PushRegistrationEvent.class) {
            pushListener.onRegisterForPushRequired();
        }
        if (e.getClass() == ClientSignedOutEvent.class) {
            ClientSignedOutEvent clientSignedOutEvent=((ClientSignedOutEvent)e);
            // The end reason is read from the event data under REASON_KEY and cast to
            // ClientSessionEndReason before the listener is told.
            ClientSessionEndReason endReason= (ClientSessionEndReason)data.get(ClientSignedOutEvent.REASON_KEY);
            stateListener.onClientSignedOut(endReason);
        }
        if(e.getClass()==ClientSignedInEvent.class){
            stateListener.onClientSignedIn();
        }
        if (e.getClass() == SignOutRemoteEvent.class) {
            // The identifier for the remote sign-out is read from the event data under
            // SignOutRemoteEvent.KEY.
            signOutRemote((String) data.get(SignOutRemoteEvent.KEY));
        }
    }

    public void setStateListener(OnClientStateChangeListener clientStateListener){
        // A null argument is replaced with the NULL listener, which keeps stateListener non-null.
        if (clientStateListener==null){
            stateListener=OnClientStateChangeListener.NULL;
        } else {
        stateListener=clientStateListener;
        }
    }

    /**
     * Builds a comma-separated list: ["open", "buy"] is first built as "open,buy," and then
     * returned as "open,buy".
     */
    private String joinActions(List<String> actionList) {

        if (actionList == null || actionList.isEmpty()) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            for (String action : actionList) {
                stringBuilder.append(action + ",");
            }

            String comma = ",";

            String actionsString = stringBuilder.toString();

            // Removes the one trailing comma added after the last action.
            return actionsString.substring(0, actionsString.length() - comma.length());
        }
    }

    private DeleteAccountRequestBody buildDeleteAccountBody(
            String customRawIdentifier,
            ClientIdentityProvider provider,
            String customIdentifier
    ) {
        DeleteAccountRequestBody requestBody = new DeleteAccountRequestBody();

        // The body carries the current stored UUID and this device's id, whatever the provider.
        requestBody.setUuid(getUuid());
        requestBody.setDeviceId(DeviceInfo.getDeviceId());

        // For IXLERA the first argument is sent as the password. For any other provider it is
        // sent as the provider token, together with customIdentifier. uuid and deviceId are set in
        // both cases. A null provider fails the IXLERA check and throws NullPointerException at
        // getProvider.
        if (provider == ClientIdentityProvider.IXLERA) {
            requestBody.setIdentityProvider(provider.getProvider());
            requestBody.setPassword(customRawIdentifier);
        } else {
            requestBody.setIdentityProvider(provider.getProvider());
            requestBody.setIdentityProviderToken(customRawIdentifier);
            requestBody.setCustomId(customIdentifier);
        }
        return requestBody;
    }

    private EmailChangeRequestBody buildEmailChangeBody(
            String previousEmail,
            String password,
            String uuid,
            String deviceId,
            String externalToken,
            String customId
    ) {
        // Copies each argument into the body unchanged; previousEmail goes into the email field.
        EmailChangeRequestBody emailChangeBody = new EmailChangeRequestBody();

        emailChangeBody.setEmail(previousEmail);
        emailChangeBody.setPassword(password);
        emailChangeBody.setExternalToken(externalToken);
        emailChangeBody.setUuid(uuid);
        emailChangeBody.setDeviceId(deviceId);
        emailChangeBody.setCustomId(customId);

        return emailChangeBody;
    }

}
