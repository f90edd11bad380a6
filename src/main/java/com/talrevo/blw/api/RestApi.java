/*
 * Declares the Retrofit endpoints the app calls on its recipe server, each returning a Call for
 * the caller to execute or enqueue. Every endpoint except languages takes a language_code query
 * parameter.
 */
package com.talrevo.blw.api;

import com.talrevo.blw.model.Categories;
import com.talrevo.blw.model.CommunitySupport;
import com.talrevo.blw.model.Detail.CategoryDetail;
import com.talrevo.blw.model.Languages;
import com.talrevo.blw.restModel.ListResponse;
import com.talrevo.blw.restModel.RestResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestApi {

    /**
     * The relative paths below resolve against this base, which ends in a slash as Retrofit
     * requires.
     */
    String BASE_URL = "http://203.0.113.10:9898/api/v1/";

    @GET("languages")
    Call<ListResponse<Languages>> getLanguages();

    @GET("categories")
    Call<ListResponse<Categories>> getCategories(@Query("language_code")String language_code);

    @GET("recipes")
    Call<ListResponse<CategoryDetail>> getRecipesDetail(@Query("category_id") String category_id, @Query("language_code") String language_code);

    @GET("recipes/popular")
    Call<ListResponse<CategoryDetail>> getPopularData(@Query("language_code") String language_code);

    @GET("community-support-link")
    Call<RestResponse<CommunitySupport>> communitySupport(@Query("language_code") String language_code);

    /**
     * The id fills the path, so id 42 requests recipe/42 with language_code as a query parameter.
     */
    @GET("recipe/{id}")
    Call<RestResponse<CategoryDetail>> getSpecificRecipesDetail(@Path("id") String id, @Query("language_code") String language_code);

    /**
     * The recipe ids travel in the JSON request body, not the query, so an explicit JSON content
     * type is declared.
     */
    @Headers("Content-Type: application/json")
    @POST("recipes/favorite")
    Call<ListResponse<CategoryDetail>> getFavouriteRecipe(@Body JsonObject recipeIds, @Query("language_code") String language_code);


}
