/*
 * A MyResponse envelope whose InnerData is a single MemberProEntity. The Message, Result,
 * ResultCode and Status fields come from MyResponse.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.MemberProEntity;

public class MenberPromotionsResp extends MyResponse {


    /**
     * InnerData : {"Index":0,"Confirm":{"FontColor":"ffffff","Uri":"promote:viewMemberOrder","LowColor":"86c166","HeightColor":"a5ca7e"},"UserCenter":{"FontColor":"ffffff","Uri":"home:member/","LowColor":"ffae00","HeightColor":"ffc100"}}
     */

    public MemberProEntity InnerData;


}
