package com.ixlera.sdk.client.account;

import ae.d_2;

import cg.e_2;
import cg.f_2;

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
import com.ixlera.sdk.core.auth.Token;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;
import com.ixlera.sdk.core.net.service.BaseService;

import gg.c_2;

import ig.a_2;

import java.util.List;

import mg.i_2;
import mg.p_2;

import vh.d0_2;

/**
 * Account operations for the client. Each method asks tokenManager.getToken() first and builds its
 * AccountApi request inside the callback that receives the token.
 */
public class AccountServiceImpl extends BaseService<AccountApi> implements AccountService {

    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterwards.
     */
    private static AccountService instance;

    /**
     * Private, so instances come only from getInstance. The API is set up from DefaultApiConfig's
     * shared configuration.
     */
    private AccountServiceImpl() {
        super(DefaultApiConfig.getInstance(), AccountApi.class);
    }

    /**
     * Passed as the combiner for the two results in authenticateConditionally. The first argument
     * supplies only the signing key. The second supplies token, status and conditions.
     */
    public static ConditionalAuthResponse mergeAuthResponse(ConditionalAuthResponse keyResponse, ConditionalAuthResponse authResponse) {
        return combineAuthResponses(keyResponse, authResponse);
    }

    /**
     * Lazily creates the single instance, so every caller shares one service and one API
     * configuration.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountServiceImpl();
        }
        return instance;
    }

    @Override
    public e_2<ConditionalAuthResponse> authenticateConditionally(String email, ClientIdentityProvider identityProvider,
                                                          String uuid, String clientCustomId,
                                                          String password, String deviceId, Agreements agreements,
                                                          Attributes attributes, String registrationCustomId){

        // Starts empty and only its signing key is filled in. combineAuthResponses reads nothing
        // else from it, so other fields set here would be lost.
        final ConditionalAuthResponse response = new ConditionalAuthResponse();
        e_2<ConditionalAuthResponse> observableWithKey = e_2.d(response)
                .c(new c_2<ConditionalAuthResponse, f_2<? extends ConditionalAuthResponse>>() {
                    @Override
                    public f_2<? extends ConditionalAuthResponse> apply(final ConditionalAuthResponse conditionalAuthResponse) {
                        // The signing key is the whole body returned by getSigningKey, taken as a
                        // String.
                        i_2 signingKeyText = new i_2<>(service.getSigningKey(), new c_2<d0_2, String>() {
                            @Override
                            public String apply(d0_2 body) {
                                return body.string();
                            }
                        });
                        return new i_2<>(signingKeyText, new c_2<String, ConditionalAuthResponse>() {
                            @Override
                            public ConditionalAuthResponse apply(String signingKey) {
                                // Sets the key on the response created above. Each call of
                                // authenticateConditionally creates its own response, so calls do
                                // not share a key.
                                return conditionalAuthResponse.setSigningKey(signingKey);
                            }
                        });

                    }
                });

        e_2<ConditionalAuthResponse> observableWithTokenAndStatus = tokenManager
                .getToken()
                .c(new c_2<ClientToken, f_2<ConditionalAuthResponse>>() {
                    @Override
                    public f_2<ConditionalAuthResponse> apply(ClientToken sessionToken) {
                        // identityProvider must not be null, because getProvider() is called on it
                        // while the request is built. The other caller values go into
                        // ClientLoginRequest unchanged, with null as its second argument.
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
        a_2.a_3 zipper = new a_2.a_3<>(AccountServiceImpl::mergeAuthResponse);
        int bufferSize = cg.c_2.a;
        // Order must match mergeAuthResponse: key source first, authentication source second.
        // Swapped, the token, status and conditions would be read from the response that holds
        // only the signing key.
        f_2[] sources = {observableWithKey, observableWithTokenAndStatus};
        d_2.e(bufferSize, "bufferSize");
        return new p_2<>(sources, zipper, bufferSize);
    }

    @Override
    public e_2<d0_2> confirmPin(final String clientIdentifier, final String code, final String hash, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.confirmPin(new ClientPinConfirmationPayload(clientIdentifier, code, hash, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> changePassword(final String oldPassword, final String newPassword, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.changePassword(new ChangePasswordPayload(oldPassword, newPassword, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> requestPhoneUpdate(final String phone, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.requestPhoneUpdate(new RequestPhoneUpdate(phone, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> deleteAccountByOAuth(final String provider, final String code, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.deleteAccountByOAuth(new DeleteAccountByOAuth(provider, code, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> requestEmailChange(final String email, final String oldEmail, final String code, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.requestEmailChange(new RequestEmailChange(email, oldEmail, code, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> requestFacebookEmailChange(final String email, final String facebookProviderId, final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.requestFacebookEmailChange(new RequestFacebookEmailChange(email, facebookProviderId, countryCallingCode));
            }
        });
    }

    /**
     * Example: a key response carrying signing key K and an auth response with token T, status S
     * and conditions C produce a new response (T, K, S, C). The key response's own token, status
     * and conditions are dropped. A null argument throws NullPointerException.
     */
    private static ConditionalAuthResponse combineAuthResponses(ConditionalAuthResponse keyResponse, ConditionalAuthResponse authResponse) {
        return new ConditionalAuthResponse(authResponse.getToken(), keyResponse.getSigningKey(), authResponse.getStatus(),
                authResponse.getConditions());
    }

    @Override
    public e_2<d0_2> updateAccountInformation(final UpdateAccountInformation information) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                // The caller's object is forwarded as the body; no payload object is built here,
                // unlike the methods that take separate fields.
                return service.updateAccountInformation(information);
            }
        });
    }

    @Override
    public e_2<GetAccountInformation> getAccountInformation() {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<GetAccountInformation>>() {
            @Override
            public f_2<GetAccountInformation> apply(ClientToken token) {
                return service.getAccountInformation();
            }
        });
    }

    @Override
    public e_2<d0_2> confirmPhoneUpdate(final String clientId, final String pin, final String countryCallingCode, final Boolean uuidConfirmed){
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.confirmPhoneUpdate(new ConfirmPhoneUpdate(clientId, pin, countryCallingCode, uuidConfirmed));
            }
        });
    }

    @Override
    public e_2<d0_2> changeEmail(final EmailChangeRequestBody body){
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.changeEmail(body);
            }
        });
    }

    @Override
    public e_2<d0_2> confirmEmailChange(final String token, final boolean uuidConfirmed) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            // Named sessionToken so it does not shadow the email-change token parameter, which is
            // the value that must go into ConfirmEmailChange.
            @Override
            public f_2<d0_2> apply(ClientToken sessionToken) {
                return service.confirmEmailChange(new ConfirmEmailChange(token, uuidConfirmed));
            }
        });
    }

    @Override
    public e_2<d0_2> deleteAccount(final DeleteAccountRequestBody body) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.deleteAccount(body);
            }
        });

    }

    @Override
    public e_2<d0_2> deleteAccountByFacebook(final String email, final String facebookProviderId,
                                             final String countryCallingCode){
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {

                return service.deleteAccountByFacebook(new DeleteAccountByFacebook(email, facebookProviderId, countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> registerClient(final RegisterClient body) {
        // This callback receives a Token rather than a ClientToken, as do activateClient,
        // requestPasswordReset, confirmPasswordReset, registerForPush and confirmClient. Keep the
        // type when editing these methods.
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.registerClient(body);
            }
        });
    }

    @Override
    public e_2<d0_2> activateClient(final ActivateClient body) {
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.activateClient(body);
            }
        });
    }

    @Override
    public e_2<d0_2> requestPasswordReset(final PasswordResetRequest body) {
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.requestPasswordReset(body);
            }
        });
    }

    @Override
    public e_2<d0_2> confirmPasswordReset(final PasswordResetConfirmation body) {
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.confirmPasswordReset(body);
            }
        });
    }

    /**
     * clientId is passed to the API separately from the body rather than inside it.
     */
    @Override
    public e_2<d0_2> registerForPush(final String clientId, final RegisterForPushRequest body) {
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.registerForPush(clientId, body);
            }
        });
    }

    @Override
    public e_2<d0_2> deleteClient(final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.deleteClient(new DeleteClientPayload(countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> confirmClient(final String countryCallingCode) {
        return tokenManager.getToken().c(new c_2<Token, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(Token token) {
                return service.confirmClient(new ConfirmClient(countryCallingCode));
            }
        });
    }

    @Override
    public e_2<d0_2> requestPin(final String email, final String countryCallingCode, final String password) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<d0_2>>() {
            @Override
            public f_2<d0_2> apply(ClientToken token) {
                return service.requestPin(new RequestPinBody(email, countryCallingCode, password));
            }
        });
    }

    /**
     * The value named offset here is forwarded as the last argument of the API's getClientEvents.
     */
    @Override
    public e_2<List<ClientEventData>> getClientEvents(final String clientId, final String startTime, final String endTime, final int offset) {
        return tokenManager.getToken().c(new c_2<ClientToken, f_2<List<ClientEventData>>>() {
            @Override
            public f_2<List<ClientEventData>> apply(ClientToken token) {
                return service.getClientEvents(clientId, endTime, startTime, offset);
            }
        });
    }
}
