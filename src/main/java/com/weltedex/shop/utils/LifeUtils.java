/*
 * Routes link strings from app content to native screens, web pages or event-bus events. jumpwhere
 * applies an optional login check and then passes the string, by prefix, to jumpHttp, jumpAPP or
 * jumpInner. Each of these tests further prefixes or substrings in a fixed order and acts on the
 * first match only. Login state is read fresh each time from the stored USER_SESSION value: an
 * empty value counts as logged out and opens the login screen. setTextViewImage and
 * JumpClickListener attach these jumps to clicks, and hasResponse reports whether a string has one
 * of a set of recognised forms.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.ui.ActivityShelfAct_;
import com.weltedex.shop.ui.CategoryActivity_;
import com.weltedex.shop.ui.CheckPhoneActivity_;
import com.weltedex.shop.ui.CustomServiceActivity_;
import com.weltedex.shop.ui.DiscountSaleActivity_;
import com.weltedex.shop.ui.ExpressInfoActivity_;
import com.weltedex.shop.ui.GiftExchangeAct;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.MemberDiscountActivity_;
import com.weltedex.shop.ui.MyCouponActivity_;
import com.weltedex.shop.ui.MyFavoriteActivity_;
import com.weltedex.shop.ui.MyOrderActivity_;
import com.weltedex.shop.ui.OrderDiffActivity_;
import com.weltedex.shop.ui.OrderInfoActivity_;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.ui.SettingActivity_;
import com.weltedex.shop.ui.SiginActivity_;
import com.weltedex.shop.ui.single.AddManagerAct_;
import com.weltedex.shop.ui.single.DailyPostAct;
import com.weltedex.shop.ui.single.NewWebViewAct_;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LifeUtils {

    /**
     * Same as the five-argument form with needLogin false, so no login check is made on this path.
     */
    public static void jumpwhere(Context act,String uri,String otherString,boolean isFinishMySelf){
        jumpwhere(act,uri,otherString,isFinishMySelf,false);
    }

    public static void jumpwhere(Context act,String uri,String otherString,boolean isFinishMySelf,boolean needLogin){
        if(!TextUtils.isEmpty(uri)){
            if(needLogin){
                String session = MyUtils.getPara("USER_SESSION", act);
                if (TextUtils.isEmpty(session)) {
                    LoginRegistActivity_.intent(act).start();
                    return;
                }
            }
            if(uri.startsWith("http")){
                jumpHttp(act,uri,otherString,isFinishMySelf);
            } else if(uri.startsWith("app")){
                jumpAPP(act,uri,otherString,isFinishMySelf);
            } else if(uri.startsWith("inner")){
                jumpInner(act,uri,otherString,isFinishMySelf);
            }
        }
    }

    /**
     * Opens the URL in the in-app web view after filling in placeholders. "OperationSystem" and
     * "AppVersion" are replaced first, with every occurrence matched case-sensitively. The session
     * is then filled in by either the [SESSION] rule or the brace rule below.
     */
    public static void jumpHttp(Context act,String uri,String otherString,boolean isFinishMySelf){
        String session = MyUtils.getPara("USER_SESSION", act);
        String s = uri;
        s = s.replaceAll("OperationSystem", MyUtils.getOS(act)).replaceAll("AppVersion", MyUtils.getVersion(act));
        Intent intent = new Intent(act, NewWebViewAct_.class);
        // URLs marked with [SESSION] can only be opened by a logged-in user
        if(s.toUpperCase().contains("[SESSION]")){
            if (TextUtils.isEmpty(session)) {
                LoginRegistActivity_.intent(act).start();
                return;
            } else {
                try {
                    String encodeSession = URLEncoder.encode(session, "utf-8");
                    intent.putExtra("urlStr", replaceIgCaseAndDel(s, "session", encodeSession)
                            .replace("[", "").replace("]", ""));
                    act.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (!TextUtils.isEmpty(session)) {
                    String encodeSession = URLEncoder.encode(session, "utf-8");
                    s = replaceIgCaseAndDel(s, "session", encodeSession);
                    s = s.replace("{", "").replace("}", "");
                } else {
                    s = replaceIgCaseAndDel(s, "session", "");
                    s = s.replace("{", "").replace("}", "");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("urlStr", s);
            // Share data is attached only on this non-bracket path.
            if (!StringUtils.isEmpty(otherString)) {
                intent.putExtra("Share", otherString);
            }
            act.startActivity(intent);
        }
    }

    /**
     * Returns the stored session URL-encoded as UTF-8. If encoding throws, the raw stored value is
     * returned.
     */
    public static String getURLEncodeSession(Context context){
        String session = MyUtils.getPara("USER_SESSION", context);
        try {
            session = URLEncoder.encode(session, "utf-8");
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return session;
    }

    /**
     * Replaces every occurrence of "session", in any letter case and anywhere in uri, including
     * inside longer words. Example: "a?SESSION=x&Session2" with replaceStr "9" gives "a?9=x&92".
     */
    public static String replaceIgCaseAndDel(String uri,String content,String replaceStr){
        String regex = "(?i)session";
        uri = uri.replaceAll(regex, replaceStr);
        return uri;
    }

    /**
     * Applies the same login check as jumpwhere, then dispatches through the four-argument form.
     */
    public static void jumpAPP(Context act, String uri, String otherString,
                               boolean isFinishMySelf,boolean needLogin){
        if(needLogin){
            String session = MyUtils.getPara("USER_SESSION", act);
            if (TextUtils.isEmpty(session)) {
                LoginRegistActivity_.intent(act).start();
                return;
            }
        }
        jumpAPP(act,uri,otherString,isFinishMySelf);
    }

    /**
     * Matches by prefix in order and acts on the first match only. An app link that fits none of
     * these prefixes does nothing.
     */
    public static void jumpAPP(Context act,String uri,String otherString,boolean isFinishMySelf){
        if(uri.startsWith("app://discount/activities")){
            DiscountSaleActivity_.intent(act).start();
        } else if(uri.startsWith("app://spokesman")){
            // spokesman links are not handled
        } else if(uri.startsWith("app://newarrival")){
            // New-arrival links open nothing here. They only post this event for whichever
            // subscriber handles it.
            MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_NEW_PRODUCT_CLICK;
            EventBus.getDefault().post(evt);
        } else if(uri.startsWith("app://tabpage/activities/ActivityShelf?code")){
            String param = uri.replace("app://tabpage/activities/ActivityShelf?code=", "");
            ActivityShelfAct_.intent(act).code(param).start();
        }
    }

    /**
     * Same login check as jumpAPP's five-argument form, then dispatches through the four-argument
     * form.
     */
    public static void jumpInner(Context act,String uri,String otherString,boolean isFinishMySelf,boolean needLogin){
        if(needLogin){
            String session = MyUtils.getPara("USER_SESSION", act);
            if (TextUtils.isEmpty(session)) {
                LoginRegistActivity_.intent(act).start();
                return;
            }
        }
        jumpInner(act,uri,otherString,isFinishMySelf);
    }

    public static void jumpInner(Context act,String uri,String otherString,boolean isFinishMySelf){
        String session = MyUtils.getPara("USER_SESSION", act);
        if(uri.startsWith("inner:///login")){
            String[] kv = uri.split("=");
            if(kv.length>1){
                String value = kv[1];
                if(value.equals("0")||value.equals("1")){
                    LoginRegistActivity_.intent(act).selectTab(0).start();
                }
            }
        } else if(uri.startsWith("inner:///")&&uri.contains("item")&&uri.substring(9,13).equals("item")){
            try{
                Intent intent = new Intent(act,ProductInfoActivity_.class);
                intent.putExtra("productID",Integer.valueOf(uri.substring(14)));
                act.startActivity(intent);
            } catch(Exception e){
                // an invalid product id is ignored
            }
        } else if(uri.startsWith("inner:///usercenter/userorderdiff")){
            OrderDiffActivity_.intent(act).start();
        } else if(uri.startsWith("inner:///category")){
            // The +1 skips the "/" after the prefix. The parsed ids are only posted as an event,
            // while the newcategory branch opens the category screen directly.
            CategoryTwo cateTwo = getCategoryTwo(uri, "inner:///category".length() + 1);
            MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_TWO_LEVEL;
            evt.setObject(cateTwo);
            EventBus.getDefault().post(evt);
        } else if(uri.startsWith("inner:///newcategory")){
            CategoryTwo cateTwo = getCategoryTwo(uri, "inner:///newcategory".length()+1);
            Intent intent = new Intent(act,CategoryActivity_.class);
            intent.putExtra("CATEGORY",cateTwo);
            act.startActivity(intent);
        } else if(uri.startsWith("inner:///")&&isContain(uri, "activity".trim())){
            // activity links are not handled
        } else if(uri.startsWith("inner:///")&&isContain(uri, "instruction/pricereturn".trim())){
            MemberDiscountActivity_.intent(act).start();
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/userorder".trim())){
            // typeId stays 0 when "=" is absent, "&" is absent, "=" does not come before "&", the
            // value between them is empty, or the value is not a number.
            int typeId = 0;
            int indexOf1 = uri.indexOf("=");
            int indexOf2 = uri.indexOf("&");
            if(indexOf1>0&&indexOf2>0&&indexOf1+1<indexOf2){
                String s = uri.substring(indexOf1+1,indexOf2);
                try{
                    typeId = Integer.valueOf(s);
                } catch(Exception e){
                    // a non-numeric type keeps the default tab
                }
            }
            if(typeId>0){
                typeId = typeId-1;
            }
            MyOrderActivity_.intent(act).typeId(typeId).start();
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/coupon".trim())){
            MyCouponActivity_.intent(act).start();
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/integral".trim())){
            SiginActivity_.intent(act).signStatus(1).start();
        }  else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/giftsexchange".trim())){
            Intent intent = new Intent(act, GiftExchangeAct.class);
            act.startActivity(intent);
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/viewlogistics?ordercode=")){
            // The order code is the text between the first and second "=", e.g.
            // "...viewlogistics?ordercode=A12" gives "A12". A link that ends right after "="
            // splits into one element, because trailing empty pieces are dropped, so nothing
            // opens.
            String[] codeValue = uri.split("=");
            if(codeValue!=null&&codeValue.length>=2){
                String value = codeValue[1];
                if(!TextUtils.isEmpty(value)){
                    ExpressInfoActivity_.intent(act).orderCode(value).start();
                }
            }
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/vieworder?ordercode=")){
            // The order code is parsed the same way as for logistics, and the order screen opens
            // with status 0.
            String[] codeValue = uri.split("=");
            if(codeValue!=null&&codeValue.length>=2){
                String value = codeValue[1];
                if(!TextUtils.isEmpty(value)){
                    OrderInfoActivity_.intent(act).orderCode(value).orderStatus(0).start();
                }
            }
        } else if(uri.startsWith("inner:///")&&isContain(uri, "pay/ordercode".trim())){
            // payment links are not handled
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/editorder?ordercode".trim())){
            // order edit links are not handled
        } else if(Utils.compareIgCase(uri,"inner:///needlogin/home/homereflash//")){
            // The needlogin links check the session read at the top of this method, regardless of
            // the needLogin flag.
            if(TextUtils.isEmpty(session)){
                LoginRegistActivity_.intent(act).start();
            } else {
                EventBus.getDefault().post(MyEvent.CommonEvent.EVENT_HOME_ITEM_RELASH);
            }
        } else if(Utils.compareIgCase(uri,"inner:///needlogin/usercenter//")){
            if(TextUtils.isEmpty(session)){
                // Passing "usercenter" tells the login screen what to do after a successful login
                // or registration.
                LoginRegistActivity_.intent(act).afterLoginOrRegistWhattoDo("usercenter").start();
            } else {
                EventBus.getDefault().post(MyEvent.CommonEvent.EVENT_HOME_ACCOUNT);
            }
        } else if(Utils.compareIgCase(uri,"inner:///shoppingcart")){
            EventBus.getDefault().post(MyEvent.CommonEvent.EVENT_GO_TO_HOME_SHOPPING_CART);
        } else if(Utils.compareIgCase(uri,"inner:///news/dailyposts")){
            Intent intent = new Intent(act, DailyPostAct.class);
            act.startActivity(intent);
        } else if(Utils.compareIgCase(uri,"inner:///allgoods")){
            EventBus.getDefault().post(MyEvent.CommonEvent.EVENT_GOTO_ALLCATEGORY);
        } else if(Utils.compareIgCase(uri,"inner:///interested")){
            EventBus.getDefault().post(MyEvent.CommonEvent.EVENT_GOTO_INTERESTED);
        } else if(uri.startsWith("inner:///usercenter/settings")){
            SettingActivity_.intent(act).start();
        } else if(uri.startsWith("inner:///usercenter/customerservice")){
            CustomServiceActivity_.intent(act).start();
        } else if(uri.startsWith("inner:///usercenter/addresses")){
            AddManagerAct_.intent(act).start();
        } else if(uri.startsWith("inner:///usercenter/checkphone")){
            CheckPhoneActivity_.intent(act).start();
        } else if(uri.toLowerCase().equals("inner:///close")){
            MyEvent.GeneralEvent event = MyEvent.GeneralEvent.EVENT_CLOSE;
            EventBus.getDefault().post(event);
        } else if(uri.startsWith("inner:///")&&isContain(uri, "usercenter/attention".trim())){
            MyFavoriteActivity_.intent(act).start();
        }
    }

    private static CategoryTwo getCategoryTwo(String uri,int prefixLength){
        CategoryTwo categoryTwo = new CategoryTwo();
        try{
            String ItemInfoIds = uri.substring(prefixLength);
            String[] ids = ItemInfoIds.split("/");
            if(ids!=null&&ids.length==2) {
                categoryTwo.parentItemIndexId = Integer.valueOf(ids[0]);
                categoryTwo.childItemIndexId = Integer.valueOf(ids[1]);
            } else {
                categoryTwo.parentItemIndexId = Integer.valueOf(ItemInfoIds.replace("/",""));
            }
        } catch(Exception e){
            // a missing or invalid category id keeps the default values
        }
        return  categoryTwo;
    }

    /**
     * Shortest form: no share data and no login check.
     */
    public static void jumpwhere(Context act,String uri,boolean isFinishMySelf){
        jumpwhere(act,uri,null,isFinishMySelf);
    }

    /**
     * Case-insensitive substring test. A null argument throws a NullPointerException.
     */
    public static boolean isContain(String one,String two){
        return one.toUpperCase().contains(two.toUpperCase());
    }

    /**
     * Puts content into tv followed by a clickable icon that follows uri when tapped. Does nothing
     * for a null view or empty content.
     */
    public static void setTextViewImage(final TextView tv,String content,final String uri,int resId){
        if(tv == null || TextUtils.isEmpty(content)) return;
        Context ctx = tv.getContext();

        // The text gets one trailing space, and the image span covers exactly that space. For
        // content "Sale" (length 4) the span covers index 4 to 5.
        int lenght = content.length();
        SpannableString ss=new SpannableString(content+" ");
        ImageSpan is=new ImageSpan(ctx, resId);
        ss.setSpan(is, lenght, lenght + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                Log.i("ABC", "click clickableSpan");
                if(!TextUtils.isEmpty(uri)){
                    LifeUtils.jumpwhere(tv.getContext(), uri, false);
                }
            }
        };
        // The click span covers the same single character, so only the icon reacts to taps. A tap
        // follows uri with no share data and no login check.
        ss.setSpan(cs, lenght, lenght + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Click handler that follows its stored link through jumpwhere when tapped. The three- and
     * four-argument constructors leave needLogin false.
     */
    public static class JumpClickListener implements View.OnClickListener{

        private Context act;
        private String uri;
        private String otherString;
        private boolean isFinishMySelf;
        private boolean needLogin;

        public JumpClickListener(Context act,String uri,boolean isFinishMySelf) {
            this(act,uri,null,isFinishMySelf);
        }

        public JumpClickListener(Context act,String uri,String otherString,boolean isFinishMySelf) {
            this.act = act;
            this.uri = uri;
            this.otherString = otherString;
            this.isFinishMySelf = isFinishMySelf;
        }

        public JumpClickListener(Context act,String uri,String otherString,boolean isFinishMySelf,boolean needLogin) {
            this.act = act;
            this.uri = uri;
            this.otherString = otherString;
            this.needLogin = needLogin;
            this.isFinishMySelf = isFinishMySelf;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            LifeUtils.jumpwhere(act,uri,otherString, isFinishMySelf, needLogin);
        }
    }

    /**
     * Returns true for any http-prefixed string, and for app or inner strings that contain one of
     * the listed forms anywhere, compared case-insensitively. Null, empty and all other strings
     * give false.
     */
    public static boolean hasResponse(String uri) {
        boolean flag = false;
        if(TextUtils.isEmpty(uri)) return flag;
        if(uri.startsWith("http")){
            flag = true;
        } else if(uri.startsWith("app")){
            // The tabpage test is a separate if statement, so a tabpage match sets the flag even
            // when no test in the discount chain below matches.
            if(LifeUtils.isContain(uri, "app://tabpage")){
                flag = true;
            } if(LifeUtils.isContain(uri, "app://discount")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "app://spokesman")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "app://newarrival")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "app://discount/activities/discount?activityId")){
                flag = true;
            }
        } else if(uri.startsWith("inner")){
            if(LifeUtils.isContain(uri, "inner:///item/")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///channel/")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///shoppingcart")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///instruction/pricereturn")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/userorder")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/coupon")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/integral")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/giftsexchange")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/viewlogistics?ordercode")){
                flag = true;
            } else if(LifeUtils.isContain(uri, "inner:///usercenter/vieworder?ordercode")){
                flag = true;
            }
        }
        return flag;
    }
}
