package com.talrevo.blw.app;

import android.content.res.Resources;

import java.lang.reflect.Field;

public class Utility {

    /**
     * Return a unique hex string for each Resources instance
     *
     * @param res The Resources instance
     * @return The unique string
     */
    public static String hexString(Resources res) {
        // If the field cannot be read, the Resources object itself is hashed instead.
        Object resImpl = getPrivateField("android.content.res.Resources", "mResourcesImpl", res);
        if (resImpl == null) resImpl = res;

        // For example, a hash of 0x1a2b3c gives "@1a2b3c".
        return '@' + Integer.toHexString(resImpl.hashCode());
    }

    /**
     * Get private fields using reflection
     *
     * @param classPath Full package path of the class
     * @param fieldName Name of the private field. e.g. mResourcesImpl
     * @param obj       Instance of the class to which the field belong
     * @return Object if the field found or null if not found
     */
    public static Object getPrivateField(String classPath, String fieldName, Object obj) {
        try {
            Class<?> clazz = Class.forName(classPath);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
