package external.base;

/**
 * A string handed through the business callbacks.
 */
public class BaseString extends BaseObject {

    public String value;
}
