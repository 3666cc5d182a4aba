package external.base;

import java.io.Serializable;

import external.utils.MyLogger;

/**
 * Base of the beans. The logger is static, so Gson and serialization leave it out.
 */
public class BaseObject implements Serializable {

    protected static final MyLogger log = MyLogger.getLogger("BaseObject");
}
