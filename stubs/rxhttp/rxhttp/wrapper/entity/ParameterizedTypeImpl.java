// Stand-in for RxHttp (not served): rawType<actualTypes...>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] actualTypes;

    public ParameterizedTypeImpl(Type rawType, Type... actualTypes) {
        this.rawType = rawType;
        this.actualTypes = actualTypes;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypes.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterizedType && rawType.equals(((ParameterizedType) o).getRawType())
                && ((ParameterizedType) o).getOwnerType() == null
                && Arrays.equals(actualTypes, ((ParameterizedType) o).getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Objects.hash(rawType) ^ Arrays.hashCode(actualTypes);
    }
}
