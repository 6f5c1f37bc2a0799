/*
 * Loads a class by name at runtime, builds it with its no-argument constructor, calls its
 * getOAID(Context) and returns the result as a String. Each caught reflective failure gives null,
 * including an exception thrown inside getOAID, which arrives wrapped in
 * InvocationTargetException. A null result also gives null.
 */
package io.openinstall.sdk;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * {@link ValueProvider} that reads the OAID through reflection against
 * {@code com.android.id.impl.IdProviderImpl}.
 */
public class OaidReflectionProvider implements ValueProvider {

    @Override
    public String provide(Context context) {
        Class<?> providerClass;
        Object instance;
        Method getOaid;
        Object result;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // This needs an accessible no-argument constructor; otherwise IllegalAccessException
            // or InstantiationException leads to null.
            instance = providerClass.newInstance();
            getOaid = providerClass.getMethod("getOAID", Context.class);
            result = getOaid.invoke(instance, context);
            if (result != null) {
                return (String) result;
            }
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NoSuchMethodException e) {
        } catch (ClassNotFoundException e) {
        } catch (InvocationTargetException e) {
        }
        return null;
    }
}
