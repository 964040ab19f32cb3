package com.ixlera.sdk.error;

import cn.d0_2;

import com.google.gson.j_2;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.core.config.DefaultApiConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Classifies a failure as a network, HTTP, missing-token or unknown error. Only HTTP errors carry
 * a real code and category; every other type gets UNKNOWN_CODE and UNKNOWN.
 */
public class ApiError {
    public static final int UNKNOWN_CODE = -1;

    private final Throwable throwable;
    private final int httpCode;
    private final ErrorType errorType;
    private final HttpErrorCategory httpErrorCategory;
    private ApiErrorBody errorBody;

    private final j_2 gson = DefaultApiConfig.getInstance().getGson();

    public ApiError(Throwable throwable) {
        this.throwable = throwable;

        // Connection-level failures never reach the server, so they have no HTTP status.
        if (throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException) {
            errorType = ErrorType.NETWORK_ERROR;
            httpErrorCategory = HttpErrorCategory.UNKNOWN;
            httpCode = UNKNOWN_CODE;
        } else if (throwable instanceof cn.j_2) {
            cn.j_2 exception = (cn.j_2) throwable;
            errorType = ErrorType.HTTP_ERROR;
            httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(exception.b);
            httpCode = exception.b;
            // The body is parsed on a best-effort basis. On any failure errorBody stays null, so
            // callers must null-check getErrorBody().
            try {
                errorBody = (ApiErrorBody) gson.b(ApiErrorBody.class, exception.d.c.string());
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
     * Built from a completed response. Here throwable is null, so printStackTrace() prints
     * nothing.
     */
    public ApiError(d0_2<?> response) {
        throwable = null;
        errorType = ErrorType.HTTP_ERROR;
        httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(response.a.f);
        httpCode = response.a.f;
        try {
            errorBody = (ApiErrorBody) gson.b(ApiErrorBody.class, response.c.string());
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
