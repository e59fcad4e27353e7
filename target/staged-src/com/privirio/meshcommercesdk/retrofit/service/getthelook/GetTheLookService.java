package com.privirio.meshcommercesdk.retrofit.service.getthelook;

import app.inspiration.Board;
import app.inspiration.Inspiration2;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GetTheLookService {
    @GET("/stores/{storeName}/inspirations/{newID}")
    Call<Inspiration2> getInspiration(
             @Path("storeName") String storeName,
             @Path("newID") String newID,
            @QueryMap HashMap<String,String> args);


    @GET("/stores/{storeName}/inspirationcollections/{pageID}")
    Call<Board> getInspirationCollection(
             @Path("storeName") String storeName,
             @Path("pageID") String pageID,
            @QueryMap HashMap<String,String> args);

}
