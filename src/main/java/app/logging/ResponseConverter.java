/*
 * Turns the error body of a Retrofit response into gift card or hosted payment error objects,
 * using the converter that the shared Retrofit instance provides for the caller's Type. When that
 * instance is absent, convertErrorBody returns null while the other two return an empty object. An
 * IOException during conversion also yields an empty object, and only the hosted variant reports
 * it to Logger.
 */
package app.logging;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.giftcard.GetGiftCardError;
import app.giftcard.PutGiftCardError;
import app.network2.RetrofitFactory;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.ErrorResponse;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResponseConverter {

    /**
     * Returns true if the supplied object has a valid error.
     */
    public static boolean hasErrors(GetGiftCardError candidate) {
        // True only when an error object with a non-null code is present.
        return (candidate != null && candidate.getError() != null && candidate.getError().getCode() != null);
    }

    /**
     * Returns the error response from the error body message, or null
     * if no Retrofit instance is available.
     */
    public static PutGiftCardError convertErrorBody(Response<?> response, Type type) {
        Retrofit retrofit = RetrofitFactory.getRetrofit();
        if(retrofit == null) return null;

        // The Type given decides what the converter builds, so it must describe the class being
        // returned.
        Converter<ResponseBody, PutGiftCardError> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        PutGiftCardError error;

        try {
            // Reads the response's error body; Retrofit fills that body only for unsuccessful
            // responses.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            error = new PutGiftCardError();
        }

        return error;
    }

    /**
     * Returns the error response from the error body.
     */
    public static GetGiftCardError convertError(Response<?> response, Type type) {
        Retrofit retrofit = RetrofitFactory.getRetrofit();
        if(retrofit == null) return new GetGiftCardError();

        Converter<ResponseBody, GetGiftCardError> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        GetGiftCardError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            error = new GetGiftCardError();
        }

        return error;
    }

    /**
     * Returns the error response from the error body.
     */
    public static ErrorResponse convertHostedResponse(Response<?> response, Type type) {
        Retrofit retrofit = RetrofitFactory.getRetrofit();
        if(retrofit == null) return new ErrorResponse();

        Converter<ResponseBody, ErrorResponse> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        ErrorResponse error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // Passing true forwards the exception to the error handler set on Logger, if any.
            Logger.reportError(e, true);
            error = new ErrorResponse();
        }

        return error;
    }
}
