/*
 * Retrofit interface for the app's HTTP calls. Each method takes its target address per call
 * through @Url and returns a Call that the caller must execute or enqueue. Responses are converted
 * into the mode classes, into Object, or left as a raw ResponseBody. Requests carry data in one of
 * three ways: form fields, a Cookie header, or query parameters built from a map.
 */
package com.obdara.app.api;

import com.obdara.app.modes.AdveMode;
import com.obdara.app.modes.BaseMode;
import com.obdara.app.modes.HongbaoMode;
import com.obdara.app.modes.IpBean;
import com.obdara.app.modes.LinkageLeftDataModel;
import com.obdara.app.modes.LinkageRightDataModel;
import com.obdara.app.modes.MainDataModel;
import com.obdara.app.modes.MemberModel;
import com.obdara.app.modes.ThreepartyAdModel;
import com.obdara.app.modes.UpdateMode;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public interface ApiService {

    /**
     * The ResponseBody comes back unconverted, so the caller reads and closes it; loadRawBody
     * declares the same request shape.
     */
    @GET
    Call<ResponseBody> loadRaw(@Url String url);

    /**
     * The User-Agent header is chosen per call, and the configured converter decides what concrete
     * type lands in Object.
     */
    @GET
    Call<Object> loadWithAgent(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<ResponseBody> loadRawBody(@Url String url);

    @GET
    Call<Object> loadWithAgentBody(@Url String url, @Header("User-Agent") String userAgent);

    /**
     * The User-Agent is fixed by the annotation, so no caller can override it here.
     */
    @GET
    @Headers("User-Agent:App android")
    Call<UpdateMode> getUpdate(@Url String updateUrl);

    @FormUrlEncoded
    @Headers("User-Agent:App android")
    @POST
    Call<UpdateMode> checkUpdate(@Url String url, @Field("appid") String appid, @Field("version") String version, @Field("mainurl") String mainurl, @Field("jsno") String jsno, @Field("cssno") String cssno, @Field("brand") String brand, @Field("model") String model, @Field("osver") String osver);

    @FormUrlEncoded
    @POST
    Call<IpBean> getIpInfo(@Url String url, @Field("vno") String vno);

    /**
     * POST with no body; only the Cookie header is sent along with the URL.
     */
    @POST
    Call<BaseMode> fetchBase(@Url String url, @Header("Cookie") String cookie);

    @POST
    Call<LinkageLeftDataModel> getLinkageLeft(@Url String url, @Header("Cookie") String cookie);

    /**
     * QueryMap entries are appended to the URL query string even though the method is POST; in
     * Retrofit a null key or value in the map throws.
     */
    @POST
    Call<LinkageRightDataModel> fetchLinkageRight(@Url String url, @Header("Cookie") String cookie, @QueryMap Map<String, String> map);

    @GET
    Call<MainDataModel> getMainData(@Url String url, @Header("Cookie") String cookies);

    /**
     * Same parameter kinds as fetchMemberByCookie below, only in a different argument order, so
     * callers must match the order of the method they pick.
     */
    @POST
    Call<MemberModel> fetchMember(@Url String url, @QueryMap Map<String, String> map, @Header("Cookie") String cookie);

    //根据Cookie
    @POST
    Call<MemberModel> fetchMemberByCookie(@Url String url, @Header("Cookie") String cookies, @QueryMap Map<String, String> map);

    /**
     * Unlike getAdvert, the User-Agent here comes from the caller, alongside the form fields.
     */
    @FormUrlEncoded
    @POST
    Call<ThreepartyAdModel> fetchThirdPartyAd(@Url String url, @Header("User-Agent") String userAgent, @Field("mark") String mark, @Field("inid") String inid, @Field("type") String type, @Field("advtype") String advtype, @Field("data") String data);
    //红包
    @FormUrlEncoded
    @POST
    Call<HongbaoMode> claimRedPacket(@Url String url,@Field("mark") String mark, @Field("inid") String inid,@Field("type") String type,@Field("deviceid") String deviceid,@Field("redpacket_id") String redpacket_id);
    @FormUrlEncoded
    @POST
    Call<Object> submitRedPacket(@Url String url,@Field("mark") String mark, @Field("inid") String inid,@Field("type") String type,@Field("redpacket_id") String redpacket_id);

    //广告
    @Headers("User-Agent:App android")
    @GET
    Call<AdveMode> getAdvert(@Url String url);

}
