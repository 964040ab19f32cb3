package com.ixlera.sdk.client.account;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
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

/**
 * Account operations for a client. Most calls yield a ResponseBody body. getAccountInformation yields a
 * model, getClientEvents yields a list of events, and authenticateConditionally yields a merged
 * ConditionalAuthResponse.
 */
public interface AccountService {

    /**
     * The only call here whose result is an account model rather than a ResponseBody body.
     */
    Observable<GetAccountInformation> getAccountInformation();

    Observable<ResponseBody> updateAccountInformation(UpdateAccountInformation information);

    /**
     * Everything needed for deletion travels in the request body; nothing else is added.
     */
    Observable<ResponseBody> deleteAccount(DeleteAccountRequestBody requestBody);

    /**
     * Email, provider id and calling code are packed together into one DeleteAccountByFacebook
     * payload.
     */
    Observable<ResponseBody> deleteAccountByFacebook(String email, String facebookProviderId,
                                       String countryCallingCode);
    /**
     * AccountServiceImpl names the second argument code and passes it to DeleteAccountByOAuth
     * right after provider.
     */
    Observable<ResponseBody> deleteAccountByOAuth(
        String provider,
        String facebookProviderId,
        String countryCallingCode
    );

    /**
     * The body is forwarded to the API as given, as in activateClient and the password reset pair
     * below.
     */
    Observable<ResponseBody> registerClient(RegisterClient body);

    Observable<ResponseBody> activateClient(ActivateClient body);

    Observable<ResponseBody> requestPasswordReset(PasswordResetRequest body);

    Observable<ResponseBody> confirmPasswordReset(PasswordResetConfirmation body);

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
    Observable<ConditionalAuthResponse> authenticateConditionally(String email, ClientIdentityProvider identityProvider,
                                                          String uuid, String clientCustomId,
                                                          String password, String deviceId, Agreements agreements,
                                                          Attributes attributes, String registrationCustomId);

    /**
     * clientId travels outside the body, as a separate argument to the API.
     */
    Observable<ResponseBody> registerForPush(String clientId, RegisterForPushRequest body);

    /**
     * AccountServiceImpl names the last argument offset and forwards it as the last argument of
     * the API call.
     */
    Observable<List<ClientEventData>> getClientEvents(String clientId, String startTime, String endTime, int limit);

    /**
     * uuidConfirmed is a boxed Boolean, so null is accepted and passed on in ConfirmPhoneUpdate.
     */
    Observable<ResponseBody> confirmPhoneUpdate(String clientId, String pin, String countryCallingCode, Boolean uuidConfirmed);

    /**
     * Confirm client's email change
     *
     * @param token         email change token
     * @param uuidConfirmed whether changing the uuid is confirmed
     * @return call request result
     */
    Observable<ResponseBody> confirmEmailChange(String token, boolean uuidConfirmed);

    /**
     * Request email change for client's profile
     *
     * @param email              new email address
     * @param facebookProviderId client's facebook provider id
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> requestFacebookEmailChange(String email, String facebookProviderId, String countryCallingCode);

    /**
     * Request email change for client's profile
     *
     * @param email              new email address
     * @param oldEmail           old email address
     * @param password           client's password
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> requestEmailChange(String email, String oldEmail, String password, String countryCallingCode);

    /**
     * Confirm client registration on backend
     *
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> confirmClient(String countryCallingCode);

    /**
     * Change client's password
     *
     * @param oldPassword        client's old password
     * @param newPassword        client's new password
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> changePassword(String oldPassword, String newPassword, String countryCallingCode);

    /**
     * Sends only the calling code, wrapped in a DeleteClientPayload.
     */
    Observable<ResponseBody> deleteClient(String countryCallingCode);

    /**
     * Request client's phone update on the backend.
     *
     * @param phone              new phone number
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> requestPhoneUpdate(String phone, String countryCallingCode);

    /**
     * Request pin
     *
     * @param countryCallingCode country calling code
     * @param clientId           client's identifier
     * @param password           current password
     * @return call request result
     */
    Observable<ResponseBody> requestPin(String clientId, String countryCallingCode, String password);

    /**
     * Confirm pin
     *
     * @param clientIdentifier   client's identifier
     * @param code               pin code
     * @param hash               hash sent with the pin
     * @param countryCallingCode country calling code
     * @return call request result
     */
    Observable<ResponseBody> confirmPin(String clientIdentifier, String code, String hash, String countryCallingCode);

    /**
     * Changes client's email address
     *
     * @param body Request body
     * @return call request result
     */
    Observable<ResponseBody> changeEmail(EmailChangeRequestBody body);

    // The account calls with a few plain fields.

    Observable<ResponseBody> deleteAccount(String password, String birthday, String email);

    Observable<ResponseBody> sendActivationCode(String uuid, String code, String deviceId);

    Observable<ResponseBody> deleteAccountByIdentity(String identifier, String password, String customId);

    Observable<ResponseBody> deleteAccountById(String identifier);

    Observable<ResponseBody> resendConfirmation(String email, String deviceId);

    Observable<ResponseBody> resendEmailConfirmation(String email);

    Observable<ResponseBody> activateWithCode(String email, String uuid, String code, String deviceId);

    Observable<ResponseBody> changeCredentials(String currentPassword, String newPassword, String newLogin, String customId);

    Observable<ResponseBody> updateOptIn(String email, boolean optedIn);

    Observable<ResponseBody> updateIdentity(String email, String phone, String deviceId);
}
