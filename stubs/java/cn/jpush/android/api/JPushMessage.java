// Plain stand-in for JPush's JPushMessage (cn.jpush.android.api, not served by any registry): the result of an alias
// operation.
package cn.jpush.android.api;

public class JPushMessage {

    private String alias;

    JPushMessage(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
