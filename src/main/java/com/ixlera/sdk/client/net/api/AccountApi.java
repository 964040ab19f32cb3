/*
 * Retrofit turns each method into an HTTP call on Ixlera's v4 API: @GET and @POST pick the verb,
 * @Path fills a placeholder in the URL, @Query adds a URL parameter and @Body is serialized to
 * JSON. Each call returns an RxJava Observable; most give the raw ResponseBody, while a few return
 * parsed models. Relative paths such as "v4/clients/registered" resolve against the base URL of
 * the Retrofit instance that creates this interface.
 */
package com.ixlera.sdk.client.net.api;

import com.ixlera.sdk.client.model.ChangePasswordPayload;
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
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.DeleteClientPayload;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.events.ClientEventData;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.core.net.auth.request.ClientLoginRequest;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Ixlera's client account API (sent with the client's session token).
 */
public interface AccountApi {

    /**
     * The same path answers GET here for reading and POST below for writing; only the verb tells
     * them apart.
     */
    @GET("v4/my-account/personal-information")
    Observable<GetAccountInformation> getAccountInformation();

    @POST("v4/my-account/personal-information")
    Observable<ResponseBody> updateAccountInformation(@Body UpdateAccountInformation body);

    /**
     * The three delete variants share the my-account prefix and differ by proof:
     * DeleteAccountRequestBody, a Facebook token, or an OAuth provider token.
     */
    @POST("v4/my-account/delete")
    Observable<ResponseBody> deleteAccount(@Body DeleteAccountRequestBody body);

    @POST("v4/my-account/facebook/delete")
    Observable<ResponseBody> deleteAccountByFacebook(@Body DeleteAccountByFacebook body);

    @POST("v4/my-account/oauth/delete")
    Observable<ResponseBody> deleteAccountByOAuth(@Body DeleteAccountByOAuth body);

    @POST("v4/clients/registered")
    Observable<ResponseBody> registerClient(@Body RegisterClient body);

    @POST("v4/clients/activation")
    Observable<ResponseBody> activateClient(@Body ActivateClient body);

    /**
     * Reset is a request and then a confirmation, two separate POSTs, each with its own body type.
     */
    @POST("v4/clients/password-reset/request")
    Observable<ResponseBody> requestPasswordReset(@Body PasswordResetRequest body);

    @POST("v4/clients/password-reset/confirmation")
    Observable<ResponseBody> confirmPasswordReset(@Body PasswordResetConfirmation body);

    /** The key the server signs session tokens with. */
    @GET("v4/public.pem")
    Observable<ResponseBody> getSigningKey();

    /**
     * The parsed reply never carries signingKey, because that field is transient in
     * ConditionalAuthResponse; a caller that needs it calls getSigningKey and sets it.
     */
    @POST("v4/auth/login/client/conditional")
    Observable<ConditionalAuthResponse> authenticateConditionally(@Body ClientLoginRequest body);

    @POST("v4/clients/{uuid}/push-registration")
    Observable<ResponseBody> registerForPush(@Path("uuid") String clientId, @Body RegisterForPushRequest body);

    /**
     * The caller formats from and to as strings, and Retrofit drops a null query value, while the
     * int limit is always sent, for example limit=100.
     */
    @GET("v4/clients/{uuid}/events")
    Observable<List<ClientEventData>> getClientEvents(@Path("uuid") String clientId, @Query("from") String from,
                                                      @Query("to") String to, @Query("limit") int limit);

    @POST("v4/my-account/phone/confirmation")
    Observable<ResponseBody> confirmPhoneUpdate(@Body ConfirmPhoneUpdate body);

    @POST("v4/my-account/email/confirmation")
    Observable<ResponseBody> confirmEmailChange(@Body ConfirmEmailChange body);

    @POST("v4/my-account/facebook/email/request")
    Observable<ResponseBody> requestFacebookEmailChange(@Body RequestFacebookEmailChange body);

    @POST("v4/my-account/email/request")
    Observable<ResponseBody> requestEmailChange(@Body RequestEmailChange body);

    @POST("v4/clients/confirmation")
    Observable<ResponseBody> confirmClient(@Body ConfirmClient body);

    @POST("v4/my-account/password")
    Observable<ResponseBody> changePassword(@Body ChangePasswordPayload body);

    /**
     * This posts to v4/clients/delete, apart from the three v4/my-account delete calls above, each
     * with its own body type.
     */
    @POST("v4/clients/delete")
    Observable<ResponseBody> deleteClient(@Body DeleteClientPayload body);

    @POST("v4/my-account/phone/request")
    Observable<ResponseBody> requestPhoneUpdate(@Body RequestPhoneUpdate body);

    /**
     * Both PIN calls return the raw body unparsed, so callers read or discard it themselves.
     */
    @POST("v4/clients/pin/request")
    Observable<ResponseBody> requestPin(@Body RequestPinBody body);

    @POST("v4/clients/pin/confirmation")
    Observable<ResponseBody> confirmPin(@Body ClientPinConfirmationPayload body);

    @POST("v4/my-account/email")
    Observable<ResponseBody> changeEmail(@Body EmailChangeRequestBody body);

    /** The account calls whose few fields go as a plain JSON object. */
    @POST("v4/my-account/{action}")
    Observable<ResponseBody> accountAction(@Path("action") String action, @Body Map<String, Object> body);
}
