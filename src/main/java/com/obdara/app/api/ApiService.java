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

import g.d0;

import j.b_2;
import j.q.c_2;
import j.q.e_2;
import j.q.f_2;
import j.q.i_2;
import j.q.j_2;
import j.q.m;
import j.q.s;
import j.q.v;

import java.util.Map;

/**
 * Every method takes a full request URL as its first argument rather than a path relative to a
 * base address.
 */
public interface ApiService {

    @f_2
    b_2<d0> loadRaw(@v String url);

    /**
     * The second argument is bound to the "User-Agent" name even though the parameter is called
     * baseUrl.
     */
    @f_2
    b_2<Object> loadWithAgent(@v String url, @i_2("User-Agent") String baseUrl);

    @f_2
    b_2<d0> loadRawBody(@v String url);

    @f_2
    b_2<Object> loadWithAgentBody(@v String url, @i_2("User-Agent") String baseUrl);

    @f_2
    @j_2("User-Agent:App android")
    b_2<UpdateMode> getUpdate(@v String updateUrl);

    /**
     * The fixed "User-Agent:App android" line is applied together with the nine named fields, each
     * sent under the key shown beside it.
     */
    @e_2
    @j_2("User-Agent:App android")
    @m
    b_2<UpdateMode> checkUpdate(@v String url, @c_2("appid") String appid, @c_2("version") String version, @c_2("mainurl") String mainurl, @c_2("jsno") String jsno, @c_2("cssno") String cssno, @c_2("brand") String brand, @c_2("model") String model, @c_2("osver") String osver);

    @e_2
    @m
    b_2<IpBean> getIpInfo(@v String url, @c_2("vno") String vno);

    @m
    b_2<BaseMode> fetchBase(@v String url, @i_2("Cookie") String cookie);

    @m
    b_2<LinkageLeftDataModel> getLinkageLeft(@v String url, @i_2("Cookie") String cookie);

    /**
     * Alongside the URL and the "Cookie" value, every entry of the map is passed on by its own
     * key.
     */
    @m
    b_2<LinkageRightDataModel> fetchLinkageRight(@v String url, @i_2("Cookie") String cookie, @s Map<String, String> map);

    @f_2
    b_2<MainDataModel> getMainData(@v String url, @i_2("Cookie") String cookies);

    /**
     * The argument order differs from fetchMemberByCookie, with the map second and the cookie
     * last.
     */
    @m
    b_2<MemberModel> fetchMember(@v String url, @s Map<String, String> map, @i_2("Cookie") String cookie);

    //根据Cookie
    @m
    b_2<MemberModel> fetchMemberByCookie(@v String url, @i_2("Cookie") String cookies, @s Map<String, String> map);

    /**
     * The parameter named Cookie is bound to "User-Agent", so callers must pass the agent string
     * here.
     */
    @e_2
    @m
    b_2<ThreepartyAdModel> fetchThirdPartyAd(@v String url, @i_2("User-Agent") String Cookie, @c_2("mark") String mark, @c_2("inid") String inid, @c_2("type") String type, @c_2("advtype") String advtype, @c_2("data") String data);
    //红包
    @e_2
    @m
    b_2<HongbaoMode> claimRedPacket(@v String url,@c_2("mark") String mark, @c_2("inid") String inid,@c_2("type") String type,@c_2("deviceid") String deviceid,@c_2("redpacket_id") String redpacket_id);
    /**
     * This takes the same fields as claimRedPacket except deviceid.
     */
    @e_2
    @m
    b_2<Object> submitRedPacket(@v String url,@c_2("mark") String mark, @c_2("inid") String inid,@c_2("type") String type,@c_2("redpacket_id") String redpacket_id);

    //广告
    @j_2("User-Agent:App android")
    @f_2
    b_2<AdveMode> getAdvert(@v String Url);

}
