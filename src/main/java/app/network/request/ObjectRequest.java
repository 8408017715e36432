/*
 * Request whose data is one object of the subclass's type argument.
 */
package app.network.request;

import java.lang.reflect.Type;

/**
 * 返回单个对象的请求
 */
public abstract class ObjectRequest<T> extends BaseRequest<T> {
    @Override
    protected Type getDataType() {
        return getTypeArgument();
    }
}
