/*
 * Extends DashBoard with menu descriptions, a Prolocutor TitleEntity, the user face, user level
 * and account control data.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.DashBoard;
import com.weltedex.shop.bean.AccountControl;
import com.weltedex.shop.bean.data.UserLevel;

import java.io.Serializable;
import java.util.List;

public class DashBoardResp extends DashBoard {


    /**
     * The field and its element type are both named MenuDesc. Where a bare MenuDesc could mean
     * either, Java picks the field over the type.
     */
    public List<MenuDesc> MenuDesc;
    public TitleEntity Prolocutor;

    public String UserFace;

    public UserLevel UserLevel;

    public AccountControl AccountControl;




    public class MenuDesc implements Serializable {
        public String Desc;
        public String Code;
    }


}
