package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectsHelper {
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    /**
     * Builds "ClassName{key=value, key=value}".
     */
    public static final class ToStringHelper {
        private final Object object;
        private final List<String> parts = new ArrayList<>();

        private ToStringHelper(Object object) {
            this.object = object;
        }

        public ToStringHelper add(String name, Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return object.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
        }
    }
}
