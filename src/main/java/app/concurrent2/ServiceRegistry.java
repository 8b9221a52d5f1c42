package app.concurrent2;

import W1.m_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import v3.l_2;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new y3.a_2()).iterator();
        } catch (Throwable th) {
            // Being an Error, this propagates unwrapped out of class initialization, and later
            // uses of the class then fail.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        m_2 wrapper = new m_2(2, it);
        services = l_2.k0(new v3.a_2(wrapper));
    }
}
