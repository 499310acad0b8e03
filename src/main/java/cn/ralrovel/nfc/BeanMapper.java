/*
 * Copies between plain objects and string-keyed maps by reflection over a class's own declared
 * fields, converting each value through convertValue. mapToBean fills fields from entries whose
 * keys match field names, and beanToMap writes out every declared field converted to its own type.
 */
package cn.ralrovel.nfc;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class BeanMapper {
    /**
     * Matches the target type by class name, so boxed and primitive numbers both parse; for
     * example, "42" with int.class gives Integer 42. Null or empty text gives null, and
     * non-numeric text for a numeric type throws NumberFormatException. Types other than the
     * listed numbers, String and BigDecimal get the value back unchanged.
     */
    public static Object convertValue(Object value, Class<?> type) {
        if (value == null || TextUtils.isEmpty(value.toString())) {
            return null;
        }
        if (Long.class.getName().equals(type.getName()) || long.class.getName().equals(type.getName())) {
            return Long.parseLong(value.toString());
        }
        if (Integer.class.getName().equals(type.getName()) || int.class.getName().equals(type.getName())) {
            return Integer.parseInt(value.toString());
        }
        if (Float.class.getName().equals(type.getName()) || float.class.getName().equals(type.getName())) {
            return Float.parseFloat(value.toString());
        }
        if (Double.class.getName().equals(type.getName()) || double.class.getName().equals(type.getName())) {
            return Double.parseDouble(value.toString());
        }
        return String.class.getName().equals(type.getName()) ? value.toString() :
                (BigDecimal.class.getName().equals(type.getName()) ? new BigDecimal(value.toString()) : value);
    }

    public static <T> T mapToBean(Map<?, ?> map, Class<T> component) throws IllegalAccessException, InstantiationException {
        Field[] fields = component.getDeclaredFields();
        // Needs an accessible no-argument constructor; otherwise newInstance throws the declared
        // exceptions.
        T bean = component.newInstance();
        for (Field field : fields) {
            Object value = map.get(field.getName());
            // Absent or null entries, and empty values for primitive fields, leave the field at its
            // constructor default instead of overwriting it.
            if (value == null || (field.getType().isPrimitive() && TextUtils.isEmpty(value.toString())))
                continue;
            field.setAccessible(true);
            field.set(bean, convertValue(value, field.getType()));
        }

        return bean;
    }

    public static Map<String, Object> beanToMap(Object bean) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        Field[] fields = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            // Null or empty field values become null entries. Static fields are included, but
            // inherited fields are not, because getDeclaredFields covers only this class.
            map.put(field.getName(), convertValue(field.get(bean), field.getType()));
        }

        return map;
    }
}
