package com.ixlera.sdk.client.account;

import cg.e_2;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.DeleteAccountRequestBody;
import com.ixlera.sdk.client.model.EmailChangeRequestBody;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;

import java.util.List;

import vh.d0_2;

/**
 * Account operations for a client. Most calls yield a d0_2 body. getAccountInformation yields a
 * model, getClientEvents yields a list of events, and authenticateConditionally yields a merged
 * ConditionalAuthResponse.
 */
public interface AccountService {

    /**
     * The only call here whose result is an account model rather than a d0_2 body.
     */
    e_2<GetAccountInformation> getAccountInformation();

    e_2<d0_2> updateAccountInformation(UpdateAccountInformation information);

    /**
     * Everything needed for deletion travels in the request body; nothing else is added.
     */
    e_2<d0_2> deleteAccount(DeleteAccountRequestBody requestBody);

    /**
     * Email, provider id and calling code are packed together into one DeleteAccountByFacebook
     * payload.
     */
    e_2<d0_2> deleteAccountByFacebook(String email, String facebookProviderId,
                                       String countryCallingCode);
    /**
     * AccountServiceImpl names the second argument code and passes it to DeleteAccountByOAuth
     * right after provider.
     */
    e_2<d0_2> deleteAccountByOAuth(
        String provider,
        String facebookProviderId,
        String countryCallingCode
    );

    /**
     * The body is forwarded to the API as given, as in activateClient and the password reset pair
     * below.
     */
    e_2<d0_2> registerClient(RegisterClient body);

    e_2<d0_2> activateClient(ActivateClient body);

    e_2<d0_2> requestPasswordReset(PasswordResetRequest body);

    e_2<d0_2> confirmPasswordReset(PasswordResetConfirmation body);

    /**
     * Method for getting client's conditional authentication token and signing key.
     * Requests the signing key and authenticates the client, then merges both responses.
     *
     * @param uuid uuid of the device
     * @param password client's password
     * @param deviceId client's device id
     * @param agreements client's agreements
     * @param attributes client's attributes
     * @param registrationCustomId client's registration custom id
     * @return {@link ConditionalAuthResponse} containing the token, status and conditions of the authentication
     * and the signing key
     */
    e_2<ConditionalAuthResponse> authenticateConditionally(String email, ClientIdentityProvider identityProvider,
                                                          String uuid, String clientCustomId,
                                                          String password, String deviceId, Agreements agreements,
                                                          Attributes attributes, String registrationCustomId);

    /**
     * clientId travels outside the body, as a separate argument to the API.
     */
    e_2<d0_2> registerForPush(String clientId, RegisterForPushRequest body);

    /**
     * AccountServiceImpl names the last argument offset and forwards it as the last argument of
     * the API call.
     */
    e_2<List<ClientEventData>> getClientEvents(String clientId, String startTime, String endTime, int limit);

    /**
     * uuidConfirmed is a boxed Boolean, so null is accepted and passed on in ConfirmPhoneUpdate.
     */
    e_2<d0_2> confirmPhoneUpdate(String clientId, String pin, String countryCallingCode, Boolean uuidConfirmed);

    /**
     * Confirm client's email change
     *
     * @param token         email change token
     * @param uuidConfirmed whether changing the uuid is confirmed
     * @return call request result
     */
    e_2<d0_2> confirmEmailChange(String token, boolean uuidConfirmed);


    /**
     * Request email change for client's profile
     *
     * @param email              new email address
     * @param facebookProviderId client's facebook provider id
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> requestFacebookEmailChange(String email, String facebookProviderId, String countryCallingCode);

    /**
     * Request email change for client's profile
     *
     * @param email              new email address
     * @param oldEmail           old email address
     * @param password           client's password
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> requestEmailChange(String email, String oldEmail, String password, String countryCallingCode);

    /**
     * Confirm client registration on backend
     *
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> confirmClient(String countryCallingCode);

    /**
     * Change client's password
     *
     * @param oldPassword        client's old password
     * @param newPassword        client's new password
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> changePassword(String oldPassword, String newPassword, String countryCallingCode);

    /**
     * Sends only the calling code, wrapped in a DeleteClientPayload.
     */
    e_2<d0_2> deleteClient(String countryCallingCode);

    /**
     * Request client's phone update on the backend.
     *
     * @param phone              new phone number
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> requestPhoneUpdate(String phone, String countryCallingCode);

    /**
     * Request pin
     *
     * @param countryCallingCode country calling code
     * @param clientId           client's identifier
     * @param password           current password
     * @return call request result
     */
    e_2<d0_2> requestPin(String clientId, String countryCallingCode, String password);

    /**
     * Confirm pin
     *
     * @param clientIdentifier   client's identifier
     * @param code               pin code
     * @param hash               hash sent with the pin
     * @param countryCallingCode country calling code
     * @return call request result
     */
    e_2<d0_2> confirmPin(String clientIdentifier, String code, String hash, String countryCallingCode);

    /**
     * Changes client's email address
     *
     * @param body Request body
     * @return call request result
     */
    e_2<d0_2> changeEmail(EmailChangeRequestBody body);
}
