/*
 * Event types grouped by screen area, each an enum whose constants are single instances. A poster
 * stores a payload on the constant, and a subscriber reads it from the same constant. The constant
 * is shared by every poster and subscriber, so the payload outlives the post. LoadEvent carries
 * nothing, and OrderAmountDiffEvent carries an index next to its object.
 */
package external.event;

/**
 * The older family's events, posted through external.eventbus.EventBus. Each constant carries
 * the payload of its last post (setObject before posting, getObject in the subscriber).
 */
public class MyEvent {

    public enum CommonEvent {
        EVENT_ADD_ADDRESS_SUCCESS, EVENT_AFTER_LOOK_PRODUCT, EVENT_APPLY_RETURN_ORDER, EVENT_BUTTOM_HOME_NEW,
        EVENT_CANCEL_ORDER, EVENT_CANCEL_ORDER_SUCCESS, EVENT_CART_COUNT_REFLASH, EVENT_CATEGORY_NEW_PRODUCT_CLICK,
        EVENT_CATEGORY_TWO_LEVEL, EVENT_CHOSE_ADDRESS, EVENT_CLICK_ITEM, EVENT_GOTO_ALLCATEGORY,
        EVENT_GOTO_INTERESTED, EVENT_GO_TO_HOME_SHOPPING_CART, EVENT_HAS_COMMITED, EVENT_HOME, EVENT_HOME_ACCOUNT,
        EVENT_HOME_ITEM_RELASH, EVENT_LOGIN_SUCCESS, EVENT_LOGOUT, EVENT_MODIFY_ADDRESS_SUCCESS,
        EVENT_MODIFY_ORDER_COD_SUCCESS, EVENT_MODIFY_PHONE_SUCESS, EVENT_NEW_CATEGORY, EVENT_NOT_LOGIN,
        EVENT_ORDER_CONFIRM_RECEIPT, EVENT_ORDER_CONFIRM_RECEIPT_SUCCESS, EVENT_PHOTOCHANNELPICKED,
        EVENT_PHOTO_LOOK_ONBACK, EVENT_PHOTO_PICKER_FINISH, EVENT_PHOTO_SELECT_FINISH, EVENT_POST_COMMIT_CONTENT,
        EVENT_REGIST_SUCEESS_NEW, EVENT_REORDER_BUY, EVENT_SHOWUSERFACE, EVENT_UPDATA_EXPRESS, EVENT_UPDATA_INVOICE,
        EVENT_UPDATE_BOTTOM_USERACCOUNT;

        /**
         * As a field of an enum constant, this value is shared app-wide and stays until the next
         * setObject. A poster that skips setObject hands its subscribers whatever the previous
         * post left, or null before any set.
         */
        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    public enum GeneralEvent {
        EVENT_CLICK_BOTTON_MENU, EVENT_CLOSE, EVENT_CLOSE_ALL_ACTIVITY, EVENT_HAS_NEW_VERSION,
        EVENT_PERFORM_CLICK_CATEGORY, EVENT_PERFORM_CLICK_HOME, EVENT_PERFORM_CLICK_SHOPPING_CART,
        EVENT_REFRESH_CART_LIST, EVENT_TEST;

        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    /**
     * These carry no payload, so the constant alone tells a subscriber which of the two it
     * received.
     */
    public enum LoadEvent {
        EVENT_NEED_RELOAD_SHOPINGCART, EVENT_RELOAD_SHOPINGCART
    }

    public enum ProductInfoEvent {
        EVENT_SELECT_ATTS;

        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    public enum OrderAmountDiffEvent {
        Apply;

        private Object object;
        /**
         * This belongs to the single constant Apply and is kept between posts like the object. An
         * unset index reads as the last one stored, or 0 before any set.
         */
        private int index;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
