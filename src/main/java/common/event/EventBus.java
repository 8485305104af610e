/*
 * Holds subscribers that point weakly at a target and at an @Callback method on it, and calls each
 * one when a subclass dispatches. Registration and removal lock the bus. Dispatch copies the list
 * under the lock, invokes outside it, then drops dead subscribers. Each call gets the subscriber's
 * stored arguments followed by the dispatched ones, and their total must match the method's
 * parameter count.
 */
package common.event;

import com.google.common.collect.Lists;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Implements an event bus whose subscribers are removed once their receiver is GC'ed.
 */
public class EventBus {
    private final List listeners = Lists.newArrayList();
    /**
     * Number of arguments each dispatch passes, set by the subclass, such as 2 for TwoArgEventBus.
     */
    private final int fixedArgCount;

    public EventBus(int fixedArgCount) {
        this.fixedArgCount = fixedArgCount;
    }

    private void validateArgs(Subscriber s) {
        // A two-argument bus registering with one stored argument needs a three-parameter method;
        // a mismatch throws before the subscriber is added.
        if (fixedArgCount + s.args.length != s.method.getParameterTypes().length)
            throw new IllegalArgumentException(
                String.format("Wrong number of parameters. Expected %d, actual %d",
                    fixedArgCount + s.args.length, s.method.getParameterTypes().length));
    }

    /**
     * Matching uses target identity plus method name, so one target can subscribe again only under
     * another method name.
     */
    private synchronized boolean isRegistered(Object target, String methodName) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            Subscriber s = (Subscriber) iterator.next();

            if (s.matches(target, methodName))
                return true;
        }

        return false;
    }

    /**
     * Registers the given target and method name as receiver of all dispatches
     * until it is unregistered or its target is garbage collected.
     */
    public synchronized void register(Object target, String methodName, Object... args) {
        // A repeat registration for the same target and method is ignored and keeps its first
        // stored arguments and call limit.
        if (!isRegistered(target, methodName)) {
            Subscriber s = new Subscriber(target, findCallbackMethod(target, methodName), args);
            validateArgs(s);
            listeners.add(s);
        }
    }

    /**
     * Registers the given target and method name as receiver of one dispatch.
     */
    public synchronized void registerOnce(Object target, String methodName, Object... args) {
        if (!isRegistered(target, methodName)) {
            // With a call limit of one, isAlive turns false after the first invocation, and the
            // cleanup at the end of that dispatch removes it.
            Subscriber s = new Subscriber(1, target, findCallbackMethod(target, methodName), args);
            validateArgs(s);
            listeners.add(s);
        }
    }

    public synchronized void unregister(Object target, String methodName) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            Subscriber s = (Subscriber) iterator.next();
            if (s.matches(target, methodName)) {
                iterator.remove();
                break;
            }
        }
    }

    private Method findCallbackMethod(Object target, String methodName) {
        List methods = Lists.newArrayList();
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation[] annotationArray = method.getAnnotations();
            for (Annotation annotation : annotationArray) {
                if (annotation instanceof Callback && method.getName().equals(methodName))
                    methods.add(method);
            }
        }

        if (methods.isEmpty())
            throw new IllegalArgumentException(
                String.format("Method %s with @Callback not found in %s", methodName, target.getClass().getName()));

        if (methods.size() > 1)
            throw new IllegalArgumentException(
                String.format("Duplicate @Callback %s in %s", methodName, target.getClass().getName()));
        else {
            return (Method) methods.get(0);
        }
    }

    protected void dispatch(Object... args) {
        List listenersCopy;
        synchronized (this) {
            // Copying lets callbacks register or unregister without disturbing this iteration or
            // running under the lock.
            listenersCopy = Lists.newArrayList(listeners);
        }

        for (Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            Subscriber s = (Subscriber) iterator.next();
            try {
                s.invoke(args);
            } catch (Exception exception) {
                // A failing callback is printed and skipped, so later subscribers still receive
                // the event.
                exception.printStackTrace();
            }
        }

        synchronized (this) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                Subscriber s = (Subscriber) iterator.next();
                // Removes subscribers whose target was collected or whose call count is spent.
                if (!s.isAlive())
                    iterator.remove();
            }
        }
    }
}
