/*
 * Holds an Activities list of ActivitiesEntity entries, which is null until filled.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.ActivitiesEntity;

import java.util.ArrayList;

public class PerTailorResp {

    public ArrayList<ActivitiesEntity> Activities = null;

}
