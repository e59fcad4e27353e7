/*
 * Declares Retrofit calls for store-level customer operations that need no customer id: account
 * creation, password reset and newsletter signup. Each one is addressed by storeName and sends
 * channel as a query parameter.
 */
package com.privirio.meshcommercesdk.retrofit.service.customer;

import app.data.model.ApiResponse;
import app.data.model.Customer2;
import app.data.model.EmailRequest;

import com.vallario.domain.entities.customer.ResetPasswordRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomersService {

    /**
     * The new customer is sent as the body, and the reply is expanded with loyalty and nikeConnect
     * like the single-customer reads.
     */
    @POST("/stores/{storeName}/customers?expand=loyalty,nikeConnect")
    Call<Customer2> createCustomer(@Path("storeName") String storeName,
                                   @Query("channel") String channel,
                                   @Body Customer2 customer
    );


    @POST("/stores/{storeName}/customers/passwordreset")
    Call<ApiResponse> resetPassword(@Body ResetPasswordRequest passwordResetRequest,
                                  @Path("storeName") String storeName,
                                  @Query("channel") String channel
    );



    /**
     * Returns Call<Void>, so only the HTTP status shows whether the signup succeeded.
     */
    @POST("/stores/{storeName}/customers/newsletter")
    Call<Void> subscribeToNewsLetter(@Path("storeName") String storeName,
                                       @Query("channel") String channel,
                                       @Body EmailRequest emailParam
    );
}
