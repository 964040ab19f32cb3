/*
 * Implements the account operations as RxJava pipelines that first get a client token from the
 * shared ClientMapper and then issue the matching request through the inherited service field.
 * Most methods wrap their arguments in a payload model, or pass a prepared body through, and
 * return the request's Observable as it is. The calls that take a few plain fields build a
 * name-to-value map in accountAction instead. authenticateConditionally is the one composite call:
 * it fetches the signing key and the authentication result as two separate requests and zips them.
 * combineAuthResponses then takes the key from the first and the token, status and conditions from
 * the second. A single instance is created lazily by getInstance.
 */
package com.ixlera.sdk.client.account;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import java.io.IOException;

import com.ixlera.sdk.client.auth.ClientMapper;
import com.ixlera.sdk.client.auth.ClientToken;
import com.ixlera.sdk.client.model.ChangePasswordPayload;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ClientPinConfirmationPayload;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.ConfirmEmailChange;
import com.ixlera.sdk.client.model.ConfirmPhoneUpdate;
import com.ixlera.sdk.client.model.DeleteAccountByFacebook;
import com.ixlera.sdk.client.model.DeleteAccountByOAuth;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.RequestEmailChange;
import com.ixlera.sdk.client.model.RequestFacebookEmailChange;
import com.ixlera.sdk.client.model.RequestPhoneUpdate;
import com.ixlera.sdk.client.model.RequestPinBody;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.DeleteClientPayload;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.net.api.AccountApi;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;
import com.ixlera.sdk.core.net.service.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Extends BaseService parameterised with AccountApi, and that base class supplies the service
 * field that every request below goes through.
 */
public class AccountServiceImpl extends BaseService<AccountApi> implements AccountService {

    /**
     * Null until getInstance first runs, then holds the one object that getInstance hands out.
     */
    private static AccountService instance;

    /**
     * Token source shared by every request method; each call subscribes to its getToken() and
     * issues its request only once a token is emitted. It is taken from ClientMapper.getInstance()
     * when this object is constructed.
     */
    private final ClientMapper tokenManager = ClientMapper.getInstance();

    /**
     * Private, so instances come only from getInstance; the configuration is
     * DefaultApiConfig.getInstance() and the API type is fixed to AccountApi.
     */
    private AccountServiceImpl() {
        super(DefaultApiConfig.getInstance(), AccountApi.class);
    }

    /**
     * Used as the zip function in authenticateConditionally and only delegates to
     * combineAuthResponses, so the same argument order applies: key response first, authentication
     * response second.
     */
    public static ConditionalAuthResponse mergeAuthResponse(ConditionalAuthResponse keyResponse, ConditionalAuthResponse authResponse) {
        return combineAuthResponses(keyResponse, authResponse);
    }

    /**
     * Creates the service on the first call and returns that same object on every later call.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountServiceImpl();
        }
        return instance;
    }

    @Override
    public Observable<ConditionalAuthResponse> authenticateConditionally(String email, ClientIdentityProvider identityProvider,
                                                          String uuid, String clientCustomId,
                                                          String password, String deviceId, Agreements agreements,
                                                          Attributes attributes, String registrationCustomId){

        // A fresh, empty response is created for each call and is the object the signing key is
        // written into; the authentication half never touches it.
        final ConditionalAuthResponse response = new ConditionalAuthResponse();
        // Starting from just(response) means the signing-key request is made only on subscription,
        // when flatMap receives the emitted value. Unlike the authentication half, this request
        // does not wait for a client token.
        Observable<ConditionalAuthResponse> observableWithKey = Observable.just(response)
                .flatMap(new Function<ConditionalAuthResponse, ObservableSource<? extends ConditionalAuthResponse>>() {
                    @Override
                    public ObservableSource<? extends ConditionalAuthResponse> apply(final ConditionalAuthResponse conditionalAuthResponse) {
                        // The key arrives as a raw body and is read whole as text; an IOException
                        // from string() becomes an onError that reaches the zipped result.
                        Observable<String> signingKeyText = service.getSigningKey().map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody body) throws IOException {
                                return body.string();
                            }
                        });
                        return signingKeyText.map(new Function<String, ConditionalAuthResponse>() {
                            @Override
                            public ConditionalAuthResponse apply(String signingKey) {
                                // The value returned by setSigningKey is what travels on to the
                                // zip, not the response captured above.
                                return conditionalAuthResponse.setSigningKey(signingKey);
                            }
                        });

                    }
                });

        // Authentication starts only after the token manager emits a token, and the token value
        // itself is not put into the request. zip below emits only once both this stream and the
        // key stream have produced a value, and an error from either one ends the result with that
        // error.
        Observable<ConditionalAuthResponse> observableWithTokenAndStatus = tokenManager
                .getToken()
                .flatMap(new Function<ClientToken, ObservableSource<ConditionalAuthResponse>>() {
                    @Override
                    public ObservableSource<ConditionalAuthResponse> apply(ClientToken sessionToken) {
                        // Builds the login request from the caller's arguments, with the provider
                        // name read from identityProvider and null passed as the second argument.
                        // A null identityProvider therefore fails here with a NullPointerException
                        // raised inside the stream.
                        return service.authenticateConditionally(new ClientLoginRequest(identityProvider.getProvider(),
                                null, uuid, clientCustomId, email, password,
                                deviceId, agreements, attributes, registrationCustomId));
                    }
                });

        // zips the signing key response with the authentication response
        if (observableWithKey == null) {
            throw new NullPointerException("source1 is null");
        }
        if (observableWithTokenAndStatus == null) {
            throw new NullPointerException("source2 is null");
        }
        // The parameter order of mergeAuthResponse decides which source gives the signing key and
        // which gives the rest.
        // Order must match mergeAuthResponse: key source first, authentication source second.
        // Swapped, the token, status and conditions would be read from the response that holds
        // only the signing key.
        return Observable.zip(observableWithKey, observableWithTokenAndStatus, AccountServiceImpl::mergeAuthResponse);
    }

    /**
     * Waits for a client token, then sends the identifier, code, hash and calling code as one
     * ClientPinConfirmationPayload; the emitted token only decides when the request is made.
     */
    @Override
    public Observable<ResponseBody> confirmPin(final String clientIdentifier, final String code, final String hash, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.confirmPin(new ClientPinConfirmationPayload(clientIdentifier, code, hash, countryCallingCode));
            }
        });
    }

    /**
     * Same token-then-request pattern, with both passwords and the calling code carried in a
     * ChangePasswordPayload; nothing here compares the old password with the new one.
     */
    @Override
    public Observable<ResponseBody> changePassword(final String oldPassword, final String newPassword, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.changePassword(new ChangePasswordPayload(oldPassword, newPassword, countryCallingCode));
            }
        });
    }

    /**
     * Wraps the new phone number and calling code in RequestPhoneUpdate once the token arrives.
     */
    @Override
    public Observable<ResponseBody> requestPhoneUpdate(final String phone, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.requestPhoneUpdate(new RequestPhoneUpdate(phone, countryCallingCode));
            }
        });
    }

    /**
     * Wraps the three arguments in DeleteAccountByOAuth in the order given and sends them after
     * the token arrives.
     */
    @Override
    public Observable<ResponseBody> deleteAccountByOAuth(final String provider, final String code, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.deleteAccountByOAuth(new DeleteAccountByOAuth(provider, code, countryCallingCode));
            }
        });
    }

    /**
     * The four arguments go into RequestEmailChange in the same order they were received.
     */
    @Override
    public Observable<ResponseBody> requestEmailChange(final String email, final String oldEmail, final String code, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.requestEmailChange(new RequestEmailChange(email, oldEmail, code, countryCallingCode));
            }
        });
    }

    /**
     * Same pattern as requestEmailChange, with the provider id in place of the old email and the
     * password.
     */
    @Override
    public Observable<ResponseBody> requestFacebookEmailChange(final String email, final String facebookProviderId, final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.requestFacebookEmailChange(new RequestFacebookEmailChange(email, facebookProviderId, countryCallingCode));
            }
        });
    }

    /**
     * Builds a new response instead of changing either input. Example: a key response holding
     * signing key K and an auth response holding token T, status S and conditions C give a
     * response of (T, K, S, C). Any signing key in the auth response and any token, status or
     * conditions in the key response are dropped.
     */
    private static ConditionalAuthResponse combineAuthResponses(ConditionalAuthResponse keyResponse, ConditionalAuthResponse authResponse) {
        return new ConditionalAuthResponse(authResponse.getToken(), keyResponse.getSigningKey(), authResponse.getStatus(),
                authResponse.getConditions());
    }

    /**
     * The caller's model is sent unchanged as the request body.
     */
    @Override
    public Observable<ResponseBody> updateAccountInformation(final UpdateAccountInformation information) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.updateAccountInformation(information);
            }
        });
    }

    /**
     * The result is the parsed account model returned by the service, passed on with no further
     * mapping here.
     */
    @Override
    public Observable<GetAccountInformation> getAccountInformation() {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<GetAccountInformation>>() {
            @Override
            public ObservableSource<GetAccountInformation> apply(ClientToken token) {
                return service.getAccountInformation();
            }
        });
    }

    /**
     * uuidConfirmed is a boxed Boolean, so a null value is passed into ConfirmPhoneUpdate as
     * given.
     */
    @Override
    public Observable<ResponseBody> confirmPhoneUpdate(final String clientId, final String pin, final String countryCallingCode, final Boolean uuidConfirmed){
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.confirmPhoneUpdate(new ConfirmPhoneUpdate(clientId, pin, countryCallingCode, uuidConfirmed));
            }
        });
    }

    /**
     * The prepared body is sent as it is; no fields are added or checked here.
     */
    @Override
    public Observable<ResponseBody> changeEmail(final EmailChangeRequestBody body){
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.changeEmail(body);
            }
        });
    }

    /**
     * The lambda parameter is named sessionToken because token already names the email-change
     * token captured from the arguments, and that captured value is the one that goes into
     * ConfirmEmailChange.
     */
    @Override
    public Observable<ResponseBody> confirmEmailChange(final String token, final boolean uuidConfirmed) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken sessionToken) {
                return service.confirmEmailChange(new ConfirmEmailChange(token, uuidConfirmed));
            }
        });
    }

    /**
     * Sends the caller's body unchanged once a token has been obtained.
     */
    @Override
    public Observable<ResponseBody> deleteAccount(final DeleteAccountRequestBody body) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.deleteAccount(body);
            }
        });

    }

    /**
     * Packs email, provider id and calling code into DeleteAccountByFacebook after the token
     * arrives.
     */
    @Override
    public Observable<ResponseBody> deleteAccountByFacebook(final String email, final String facebookProviderId,
                                             final String countryCallingCode){
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {

                return service.deleteAccountByFacebook(new DeleteAccountByFacebook(email, facebookProviderId, countryCallingCode));
            }
        });
    }

    /**
     * This flatMap function takes a Token, not a ClientToken; the emitted value is ignored and
     * only makes the registration request wait until token retrieval.
     */
    @Override
    public Observable<ResponseBody> registerClient(final RegisterClient body) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.registerClient(body);
            }
        });
    }

    /**
     * Same token-gated pass-through as registerClient, with the activation body.
     */
    @Override
    public Observable<ResponseBody> activateClient(final ActivateClient body) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.activateClient(body);
            }
        });
    }

    /**
     * Sends the reset request body unchanged after the token arrives.
     */
    @Override
    public Observable<ResponseBody> requestPasswordReset(final PasswordResetRequest body) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.requestPasswordReset(body);
            }
        });
    }

    /**
     * Sends the reset confirmation body unchanged after the token arrives.
     */
    @Override
    public Observable<ResponseBody> confirmPasswordReset(final PasswordResetConfirmation body) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.confirmPasswordReset(body);
            }
        });
    }

    /**
     * Both the client id and the body are forwarded as they are; the id is passed as a separate
     * argument rather than inside the body.
     */
    @Override
    public Observable<ResponseBody> registerForPush(final String clientId, final RegisterForPushRequest body) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.registerForPush(clientId, body);
            }
        });
    }

    /**
     * Wraps the calling code in DeleteClientPayload, which is the whole request body.
     */
    @Override
    public Observable<ResponseBody> deleteClient(final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.deleteClient(new DeleteClientPayload(countryCallingCode));
            }
        });
    }

    /**
     * Same single-field pattern as deleteClient, using ConfirmClient.
     */
    @Override
    public Observable<ResponseBody> confirmClient(final String countryCallingCode) {
        return tokenManager.getToken().flatMap(new Function<Token, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Token token) {
                return service.confirmClient(new ConfirmClient(countryCallingCode));
            }
        });
    }

    /**
     * The first argument goes into RequestPinBody first, followed by the calling code and the
     * password.
     */
    @Override
    public Observable<ResponseBody> requestPin(final String email, final String countryCallingCode, final String password) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientToken token) {
                return service.requestPin(new RequestPinBody(email, countryCallingCode, password));
            }
        });
    }

    /**
     * Forwards the time bounds and the int argument to the service once a token arrives; the
     * returned list is passed on without filtering or sorting here.
     */
    @Override
    public Observable<List<ClientEventData>> getClientEvents(final String clientId, final String startTime, final String endTime, final int offset) {
        return tokenManager.getToken().flatMap(new Function<ClientToken, ObservableSource<List<ClientEventData>>>() {
            @Override
            public ObservableSource<List<ClientEventData>> apply(ClientToken token) {
                return service.getClientEvents(clientId, endTime, startTime, offset);
            }
        });
    }

    /**
     * Sends password, birthday and email to the delete action as a three-field map.
     */
    @Override
    public Observable<ResponseBody> deleteAccount(String password, String birthday, String email) {
        return accountAction("delete", "password", password, "birthday", birthday, "email", email);
    }

    /**
     * The uuid, code and device id become three named fields of the activation-code action.
     */
    @Override
    public Observable<ResponseBody> sendActivationCode(String uuid, String code, String deviceId) {
        return accountAction("activation-code", "uuid", uuid, "code", code, "deviceId", deviceId);
    }

    /**
     * The identifier, password and custom id are sent together in one map to the
     * delete-by-identity action.
     */
    @Override
    public Observable<ResponseBody> deleteAccountByIdentity(String identifier, String password, String customId) {
        return accountAction("delete-by-identity", "identifier", identifier, "password", password, "customId", customId);
    }

    /**
     * A single-field map is sent, holding only the identifier.
     */
    @Override
    public Observable<ResponseBody> deleteAccountById(String identifier) {
        return accountAction("delete-by-id", "identifier", identifier);
    }

    /**
     * Sends the email and device id as two fields.
     */
    @Override
    public Observable<ResponseBody> resendConfirmation(String email, String deviceId) {
        return accountAction("confirmation-resend", "email", email, "deviceId", deviceId);
    }

    /**
     * Only the email is sent, in a one-field map.
     */
    @Override
    public Observable<ResponseBody> resendEmailConfirmation(String email) {
        return accountAction("email-confirmation-resend", "email", email);
    }

    /**
     * Four fields are sent, under the same names as the parameters.
     */
    @Override
    public Observable<ResponseBody> activateWithCode(String email, String uuid, String code, String deviceId) {
        return accountAction("activation", "email", email, "uuid", uuid, "code", code, "deviceId", deviceId);
    }

    /**
     * Eight arguments, four name-value pairs; the new login and custom id go in the same map as
     * the passwords.
     */
    @Override
    public Observable<ResponseBody> changeCredentials(String currentPassword, String newPassword, String newLogin, String customId) {
        return accountAction("credentials", "currentPassword", currentPassword, "newPassword", newPassword,
                "newLogin", newLogin, "customId", customId);
    }

    /**
     * optedIn is autoboxed to Boolean and stored under the name optIn, not optedIn.
     */
    @Override
    public Observable<ResponseBody> updateOptIn(String email, boolean optedIn) {
        return accountAction("opt-in", "email", email, "optIn", optedIn);
    }

    /**
     * Sends email, phone and device id as three fields, nulls included.
     */
    @Override
    public Observable<ResponseBody> updateIdentity(String email, String phone, String deviceId) {
        return accountAction("identity", "email", email, "phone", phone, "deviceId", deviceId);
    }

    /** Sends the named fields (name, value, name, value, ...) to v4/my-account/{action}. */
    private Observable<ResponseBody> accountAction(final String action, final Object... fields) {
        // A HashMap does not keep insertion order, so iterating the body need not follow the
        // argument order.
        final Map<String, Object> body = new HashMap<>();
        // Steps by two, reading each even index as a name and the next index as its value. An odd
        // count of fields throws ArrayIndexOutOfBoundsException: with three fields, i reaches 2
        // and fields[3] is read.
        for (int i = 0; i < fields.length; i += 2) {
            // Names must be Strings, or the cast throws ClassCastException. A repeated name keeps
            // only its last value, and null values are stored as null.
            body.put((String) fields[i], fields[i + 1]);
        }
        // The map is built when this method is called, before any subscription, and the same map
        // is reused if the returned Observable is subscribed more than once. The request itself
        // waits for the token.
        return tokenManager.getToken().flatMap(token -> service.accountAction(action, body));
    }
}
