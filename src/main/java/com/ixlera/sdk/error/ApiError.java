/*
 * Turns a failed API call into one error object, whether the failure was a thrown Throwable or an
 * unsuccessful Retrofit Response. The object holds an ErrorType, the HTTP status code and an
 * HttpErrorCategory, and for HTTP failures it also holds the server's JSON error body, parsed with
 * the SDK's Gson instance. Callers then branch on the type or category instead of checking
 * exception classes.
 */
package com.ixlera.sdk.error;

import com.google.gson.Gson;
import retrofit2.HttpException;
import retrofit2.Response;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.core.config.DefaultApiConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiError {
    /**
     * Value of httpCode when the failure carried no HTTP status, which covers network,
     * missing-token and unclassified errors.
     */
    public static final int UNKNOWN_CODE = -1;

    private final Throwable throwable;
    private final int httpCode;
    private final ErrorType errorType;
    private final HttpErrorCategory httpErrorCategory;
    /**
     * Stays null unless an HTTP error body was read and parsed without throwing. It is not final
     * because it is assigned inside a try.
     */
    private ApiErrorBody errorBody;

    private final Gson gson = DefaultApiConfig.getInstance().getGson();

    public ApiError(Throwable throwable) {
        this.throwable = throwable;

        // UnknownHostException, SocketTimeoutException and ConnectException all count as network
        // errors with no HTTP code.
        if (throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException) {
            errorType = ErrorType.NETWORK_ERROR;
            httpErrorCategory = HttpErrorCategory.UNKNOWN;
            httpCode = UNKNOWN_CODE;
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            errorType = ErrorType.HTTP_ERROR;
            httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(exception.code());
            httpCode = exception.code();
            // Any failure while reading or parsing the body, such as a missing body or non-JSON
            // text, is only printed. errorBody then stays null, while the code and category are
            // still set.
            try {
                errorBody = (ApiErrorBody) gson.fromJson(exception.response().errorBody().string(), ApiErrorBody.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (throwable instanceof NoTokenException) {
            errorType = ErrorType.NO_TOKEN;
            httpErrorCategory = HttpErrorCategory.UNKNOWN;
            httpCode = UNKNOWN_CODE;
        } else {
            errorType = ErrorType.UNKNOWN;
            httpErrorCategory = HttpErrorCategory.UNKNOWN;
            httpCode = UNKNOWN_CODE;
        }
    }

    /**
     * Builds an HTTP error from a response that completed but was not successful. There is no
     * Throwable in this case, so printStackTrace prints nothing.
     */
    public ApiError(Response<?> response) {
        throwable = null;
        errorType = ErrorType.HTTP_ERROR;
        httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(response.code());
        httpCode = response.code();
        try {
            errorBody = (ApiErrorBody) gson.fromJson(response.errorBody().string(), ApiErrorBody.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ApiErrorBody getErrorBody() {
        return errorBody;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public HttpErrorCategory getHttpErrorCategory() {
        return httpErrorCategory;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void printStackTrace(){
        if(throwable != null){
            throwable.printStackTrace();
        }
    }

}
